package game4;

/**
 * The listener a TimerHub keeps while its input state is in use.
 */
public interface Drawable {
    void refresh();

    /**
     * Takes the text entered in a TimerHub and its label.
     */
    void poll(Object value, String label);
}
