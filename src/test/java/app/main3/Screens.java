package app.main3;

import game4.ByteStream;
import game4.Connection3;
import game4.MessagePump;
import game4.SyncVector;

/**
 * What the screen tests share: the start-up check's success path, and the connection's queue.
 */
final class Screens {
    private Screens() {
    }

    /**
     * Waits until the frame loop has run the start-up check (it fails and shows its message), then
     * does what its success path does: no failure dialog, then its screen.
     */
    static void passTheCheck() {
        while (game4.ScheduledTask.ticks <= 7) {
            Thread.yield();
        }
        game4.main.GameCanvas.currentDialog = null;
        StringTable.resetCodes();
        GameStringsKt.showResult(game4.ConfigAccessor.resultOf());
    }

    static SyncVector queue() {
        return MessagePump.getQueue(Connection3.writerOf(Connection3.getInstance()));
    }

    /** The last record of that type on the queue: its type, then its body. */
    static byte[] last(int type) {
        SyncVector queue = queue();
        for (int i = queue.size() - 1; i >= 0; i--) {
            ByteStream record = (ByteStream) queue.elementAt(i);
            if (record.type == type) {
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
