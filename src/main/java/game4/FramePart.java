package game4;

/**
 * One frame of an animation: a list of parts, each an offset pair and the index of its region.
 * AnimatedSprite.parseSprite fills the three arrays with one entry per part.
 */
public class FramePart {
    public short[] offsetX;
    public short[] offsetY;
    public byte[] regionIndex;
}
