package game4;

/**
 * The handler a Connection3 reports to (Connection3.session). Other copies call it
 * MessageHandler, ConnectionHandler, PacketHandler, Dispatcher, ReceiveListener or DataSink; no
 * copy holds its file or a class that implements it.
 */
public interface Session2 {
    void sendCommand(int command, Object data);

    void refresh();

    void sendNow();

    void sessionReady();

    void deliver(ByteStream packet);

    void reportError();
}
