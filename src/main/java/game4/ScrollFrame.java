package game4;

/**
 * The result of one Scroller2.step: whether the scroller is still settling (a), the index it
 * settles on (b) and whether it was settling before the step (c).
 */
public class ScrollFrame {
    public boolean a;
    public int b;
    public boolean c;
}
