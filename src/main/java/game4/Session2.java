package game4;

/**
 * The handler a Connection3 reports to (Connection3.session). No class of the program implements
 * it.
 */
public interface Session2 {
    void sendCommand(int command, Object data);

    void refresh();

    void sendNow();

    void sessionReady();

    void deliver(ByteStream packet);

    void reportError();
}
