package app.main3;

import static org.junit.Assert.assertArrayEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.ByteStream;
import game4.Connection3;
import game4.MessagePump;
import game4.PacketSender;
import game4.SyncVector;

/**
 * A send of the merged groups puts its record, code and values, on the connection's queue.
 */
public class SendTest {

    @Test(timeout = 60000)
    public void aMergedSendQueuesItsCodeAndValues() throws Exception {
        // Code 42, then the two ints.
        assertArrayEquals(new byte[] {42, 0, 0, 0, 7, -1, -1, -1, -2}, (byte[]) Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            PacketSender.getInstance().sendTwoInts(7, -2);
            SyncVector queue = MessagePump.getQueue(Connection3.writerOf(Connection3.getInstance()));
            for (int i = queue.size() - 1; i >= 0; i--) {
                ByteStream record = (ByteStream) queue.elementAt(i);
                if (record.type == 42) {
                    byte[] body = record.getBytes();
                    byte[] all = new byte[body.length + 1];
                    all[0] = record.type;
                    System.arraycopy(body, 0, all, 1, body.length);
                    return all;
                }
            }
            return null;
        }
    }
}
