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

    public static class Continued implements Callable {
        public Object call() throws Exception {
            // While a line is shown, a line that begins as the last waiting one does (the same
            // first 8 characters) is joined to that waiting line instead of queued on its own.
            ValueAccessors.submit("another line");
            ValueAccessors.submit("second one: x");
            ValueAccessors.submit("second one: y");
            String waiting = StringTable.textOf((game4.ChatMessage) ChatState.getModel().lastElement());
            return waiting.substring(0, 13) + " " + (waiting.length() > 13 && waiting.endsWith("y"));
        }
    }

    @Test(timeout = 60000)
    public void aQueuedLineSlidesInIsHeldThenScrollsOut() throws Exception {
        assertEquals("a line of chat true 3", Host.run(Queue.class));
        assertEquals("second one: x true", Host.run(Continued.class));
    }
}
