package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.ByteStream;
import game4.Connection3;
import game4.MessagePump;
import game4.Sprite2;
import game4.SyncVector;
import game4.main.GameCanvas;

/**
 * A chat line typed into the input and sent with its command (88832) goes onto the connection's
 * queue as a text record. The handler of incoming packets, which opens the input with that
 * command, stands in no copy, so the try begins at the input it opens.
 */
public class ChatLineTest {

    public static class Open implements Callable {
        public Object call() {
            Screens.passTheCheck();
            StringTable.showInput(Attributes.getInputScreen(), "",
                    new Sprite2("", GameCanvas.instance, 88832, null), 0);
            // A user sees the screen before typing on it.
            Screens.frames();
            return null;
        }
    }

    /** Waits until the command has closed the input, then gives the last record on the queue. */
    public static class Sent implements Callable {
        public Object call() throws Exception {
            for (int i = 0; i < 100 && GameCanvas.currentDialog == GameCanvas.sceneController; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(300);
            SyncVector queue = MessagePump.getQueue(Connection3.writerOf(Connection3.getInstance()));
            byte[] body = ((ByteStream) queue.lastElement()).getBytes();
            return body[0] + " " + new String(body, 3, body.length - 3, "UTF-8");
        }
    }

    @Test(timeout = 60000)
    public void aTypedLineIsSentAsATextRecord() throws Exception {
        Host.run(Open.class);
        // Letter keys show a typing keyboard, so each key is typed as it is.
        Host.press('h');
        Host.press('i');
        Host.press(-5);
        // The text record (kind -122), then the line as UTF text after its two-byte length.
        assertEquals("-122 hi", Host.run(Sent.class));
    }
}
