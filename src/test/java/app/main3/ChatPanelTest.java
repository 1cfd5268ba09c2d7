package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.ChatState;

/**
 * The chat panel at the foot of the screen: a line queued as chat's replies are (ValueAccessors
 * .submit) is taken by the frames, slides in, is held for its time, then scrolls out.
 */
public class ChatPanelTest {

    public static class Queue implements Callable {
        public Object call() throws Exception {
            Screens.passTheCheck();
            ValueAccessors.submit("a line of chat");
            String shown = null;
            boolean held = false;
            for (int i = 0; i < 2000 && ChatState.getPhase() != 3; i++) {
                if (ChatState.getCurrent() != null) {
                    shown = StringTable.textOf(ChatState.getCurrent());
                }
                held |= ChatState.getPhase() == 2;
                Thread.sleep(5);
            }
            return shown + " " + held + " " + ChatState.getPhase();
        }
    }

    @Test(timeout = 60000)
    public void aQueuedLineSlidesInIsHeldThenScrollsOut() throws Exception {
        assertEquals("a line of chat true 3", Host.run(Queue.class));
    }
}
