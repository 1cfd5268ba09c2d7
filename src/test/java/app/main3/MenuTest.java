package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.Connection3;
import game4.MessagePump;
import game4.Sprite2;
import game4.SyncVector;
import game4.main.GameCanvas;

/**
 * The command menu: two entries set as the canvas's command 88820 does, a key to the second one,
 * then fire runs its command.
 */
public class MenuTest {

    /** The menu opens over the screen that the start-up check's success path opens. */
    public static class Open implements Callable {
        public Object call() {
            Screens.passTheCheck();
            // The menu opens over the play screen, whose commands nothing sets; the two-choice
            // screen stands in for it here, its fire command taken off.
            GameCanvas.gameScreen.secondaryTool = null;
            SyncVector commands = new SyncVector();
            // The first entry would show a notice; the second sends the default record.
            commands.addElement(new Sprite2("", GameCanvas.instance, 88823, null));
            commands.addElement(new Sprite2("", GameCanvas.instance, 88842, null));
            Attributes.setItems(GameState.getPopupMenu(), commands);
            // A user sees the menu before pressing its keys.
            Screens.frames();
            return new Integer(queued());
        }
    }

    /** Waits until the menu has closed, then gives the selected entry, the dialog and the queue. */
    public static class State implements Callable {
        public Object call() throws Exception {
            for (int i = 0; i < 100 && GameState.getPopupMenu().active; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(200);
            return GameMain.getIndex(GameState.getPopupMenu()) + " " + GameCanvas.currentDialog + " " + queued();
        }
    }

    /** Waits for the next frames, as a user's keys come frames apart. */
    public static class Frames implements Callable {
        public Object call() {
            Screens.frames();
            return null;
        }
    }

    static int queued() {
        return MessagePump.getQueue(Connection3.writerOf(Connection3.getInstance())).size();
    }

    @Test(timeout = 60000)
    public void aKeyMovesToTheSecondEntryAndFireRunsItsCommand() throws Exception {
        int before = ((Integer) Host.run(Open.class)).intValue();
        // The device has a pointer, so the menu opens with no entry selected: the first right key
        // selects the first entry, the second moves to the second entry.
        Host.press(-4);
        Host.run(Frames.class);
        Host.press(-4);
        Host.run(Frames.class);
        Host.press(-5);
        assertEquals("1 null " + (before + 1), Host.run(State.class));
    }
}
