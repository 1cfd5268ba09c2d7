package game4;

/**
 * The result of one Scroller2.step: whether the scroller is still settling, the index it settles
 * on and whether it was settling before the step.
 */
public class ScrollFrame {
    public boolean settling;
    public int targetIndex;
    public boolean wasSettling;
}
