package game4;

/**
 * Carries the member the accessors of StringTable use.
 */
public class SlotHolder {
    public Sprite2 itemC;
}
