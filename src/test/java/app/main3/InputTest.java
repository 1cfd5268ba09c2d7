package app.main3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.ByteStream;
import game4.Connection3;
import game4.MessagePump;
import game4.SyncVector;
import game4.main.GameCanvas;

/**
 * The code input: the packet handler that asks for a code stands in no copy, so the try begins at
 * the command it gives the canvas (88836), then types on the keypad as a user would.
 */
public class InputTest {

    /** Opens the code input as the command 88836 does, behind the start-up check. */
    public static class Open implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameCanvas.instance.handleMessage(88836, null);
            assertSame(GameCanvas.sceneController, GameCanvas.currentDialog);
            // A user sees the screen before typing on it.
            Screens.frames();
            return null;
        }
    }

    /**
     * Waits until the command has closed the input, then gives the open dialog, the number of
     * packets waiting on the connection's queue and the kind of the last one.
     */
    public static class State implements Callable {
        public Object call() throws Exception {
            for (int i = 0; i < 100 && GameCanvas.currentDialog == GameCanvas.sceneController; i++) {
                Thread.sleep(50);
            }
            // The command's frame goes on after it closes the input: a send or a message follows.
            Thread.sleep(300);
            Object dialog = GameCanvas.currentDialog == GameCanvas.stateManager ? "message"
                    : String.valueOf(GameCanvas.currentDialog);
            SyncVector queue = MessagePump.getQueue(Connection3.writerOf(Connection3.getInstance()));
            return dialog + " " + queue.size() + " " + ((ByteStream) queue.lastElement()).getBytes()[0];
        }
    }

    public static class Queued implements Callable {
        public Object call() {
            return new Integer(MessagePump.getQueue(Connection3.writerOf(Connection3.getInstance())).size());
        }
    }

    /** Types the digits on the keypad, then presses fire, the input's command. */
    private static String enter(String digits) throws Exception {
        Host.run(Open.class);
        for (int i = 0; i < digits.length(); i++) {
            Host.press(digits.charAt(i));
        }
        Host.press(-5);
        return (String) Host.run(State.class);
    }

    @Test(timeout = 60000)
    public void aCodeOfSixDigitsIsSentAndAShortOrEmptyOneShowsTheLengthError() throws Exception {
        int before = ((Integer) Host.run(Queued.class)).intValue();
        // One code record (kind -108) is sent.
        String sent = (before + 1) + " -108";
        assertEquals("null " + sent, enter("123456"));
        assertEquals("message " + sent, enter("123"));
        assertEquals("message " + sent, enter(""));
    }
}
