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

    // No copy shows what the handler does after a connect, a failed connect, a read error or a
    // resend of the pending command: these stay empty.
    public void sessionReady() {
    }

    public void reportError() {
    }

    public void sendNow() {
    }

    public void refresh() {
    }

    public void sendCommand(int command, Object data) {
    }
}
