package game4;

import javax.microedition.lcdui.Image;

/**
 * No copy holds this class; it carries the members the accessors of StaticValues and StringTable use,
 * and a creature type (AnimatedSprite2.handlers): its images, its frame rows and how it moves and
 * acts. No copy fills the type table; the handler of incoming packets, which stands in no copy,
 * would.
 */
public class ModelPart {
    public byte a;
    public byte valueB;
    public byte valueC;
    public byte valueD;
    public short e;
    public Image[] images;

    /**
     * The movement kind: 0 stands, 1 to 3 walk, 4 and 5 also move up and down.
     */
    public byte moveSpeed;

    /**
     * The walking step, and how far from home the creature goes before it turns back.
     */
    public byte speed;
    public int range;

    /**
     * The code of the creature's action, which picks the effects of its hits.
     */
    public short actionId;

    /**
     * The frame rows of the attacks, the idle row, and the two rows a passive creature walks.
     */
    public byte[][] attackFrames;
    public byte[] idleFrames;
    public byte[][] attackPatterns;
}
