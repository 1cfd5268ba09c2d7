package game4;

/**
 * The listener a TimerHub keeps while its input state is in use.
 */
public interface Drawable {
    void refresh();
}
