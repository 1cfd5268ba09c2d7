package app.main3;

import game4.ByteStream;
import game4.Connection3;
import game4.MessagePump;
import game4.SyncVector;
import game4.main.GameCanvas;

/**
 * What the screen tests share: the start-up check's success path, and the connection's queue.
 */
final class Screens {
    private Screens() {
    }

    /**
     * Waits until the frame loop has run the start-up check (it fails and shows its message), then
     * does what its success path does: its screen, and no failure dialog. The check shows its
     * message on each of its frames, so the dialog goes once the frame under way is over.
     */
    static void passTheCheck() {
        while (game4.ScheduledTask.ticks <= 7) {
            Thread.yield();
        }
        StringTable.resetCodes();
        GameStringsKt.showResult(game4.ConfigAccessor.resultOf());
        frames();
        GameCanvas.currentDialog = null;
    }

    /**
     * Waits, about 5 s at most, until the frame loop has run a whole frame (the counter moves
     * twice; it may wrap to 0), as a user sees a screen before the next key. Then 20 ms more: the
     * key comes between frames, not in a frame's first moment, where the frame reads and clears
     * the keys.
     */
    static void frames() {
        int seen = GameCanvas.frameCounter;
        try {
            for (int moved = 0, i = 0; moved < 2 && i < 5000; i++) {
                Thread.sleep(1);
                if (GameCanvas.frameCounter != seen) {
                    seen = GameCanvas.frameCounter;
                    moved++;
                }
            }
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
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
