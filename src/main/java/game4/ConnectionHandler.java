package game4;

/**
 * The handler the program hands to its connection (Connection3.session). Other copies call its type
 * MessageHandler, ConnectionHandler, PacketHandler, Dispatcher, ReceiveListener or DataSink; no copy
 * holds a class that implements it, so it carries the interface's members only. What the packets
 * that come back hold, type by type, stands in no copy either.
 */
public final class ConnectionHandler implements Session2 {
    /**
     * A packet that came back (every type but the key exchange) answers the request that
     * ConnectionWorker waits for on the connection's lock, so it wakes the worker.
     */
    public void deliver(ByteStream packet) {
        Connection3.notifyLock();
    }

    /**
     * PacketReader calls it when the socket fails after the connection was up for a while (one
     * other copy calls it reportLost): the connection is lost, so the worker that waits, connects
     * again and logs in again starts (Connection3.launch).
     */
    public void sendNow() {
        Connection3.instance.launch();
    }

    // No copy shows what the handler does after a connect, a failed connect, a failure right after
    // a connect or a resend of the pending command: these stay empty.
    public void sessionReady() {
    }

    public void reportError() {
    }

    public void refresh() {
    }

    public void sendCommand(int command, Object data) {
    }
}
