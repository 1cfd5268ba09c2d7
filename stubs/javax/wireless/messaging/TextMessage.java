/*
 * Stand-in for the text message of the messaging API (JSR 120); see MessageConnection.
 */
package javax.wireless.messaging;

public interface TextMessage {
    void setAddress(String address);

    void setPayloadText(String text);
}
