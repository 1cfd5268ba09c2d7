package game4;

/**
 * Takes the packets to send; Connection3 queues each one for its writer thread.
 */
public interface MessageSink {
    void send(ByteStream packet);
}
