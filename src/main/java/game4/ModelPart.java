package game4;

import javax.microedition.lcdui.Image;

/**
 * No copy holds this class; it carries the members the accessors of StaticValues and StringTable use,
 * and the images of a creature type (AnimatedSprite2.handlers).
 */
public class ModelPart {
    public byte a;
    public byte valueB;
    public byte valueC;
    public byte valueD;
    public short e;
    public Image[] images;
}
