/*
 * Stand-in for the messaging API (JSR 120) that the program sends its paid text messages through:
 * a billing service, which is not rebuilt. Only the members the program calls. Nothing here
 * implements it, so the host finds no connection for a message address and every send fails:
 * the program takes its unpaid path.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    TextMessage newMessage(String type);

    void send(TextMessage message) throws IOException;
}
