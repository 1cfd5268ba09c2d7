package game4;

/**
 * Receives the kind and the data of an activated Sprite2 whose target it is, and the ids of the
 * timers and commands it set up.
 */
public interface Handler {
    void handleMessage(int kind, Object data);
}
