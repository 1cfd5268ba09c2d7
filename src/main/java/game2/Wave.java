/*
 * Keeps a list of Bullet particles for one Effect, seeded at random spots in a band around the
 * view, then moved on each update and drawn on each paint according to the kind. Kind 1 always
 * uses ten particles drawn from a 16-by-10 tile set cut from the shadow image. Kind 3 uses size
 * particles drawn from a 5-by-5 tile set cut from the icon image. Kind 2 builds size particles but
 * neither moves nor draws them. The tile sets and images are static, so they are shared by every
 * Wave until clears() drops them.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

import javax.microedition.lcdui.Image;

public final class Wave extends Effect {
    /**
     * Shared by every kind 1 Wave; built by the first constructor that finds the getter returning
     * null.
     */
    private static TileSet largeMap;
    private static TileSet smallMap;
    private static Image iconImage;
    private static Image shadowImage;
    /**
     * Source that decodeText reads to get the two image names; cinitclone must assign it before
     * decoding.
     */
    private static short[] keyTable;
    static {
        // Registers under the number 104, then loads the table and both images once, when the
        // class is first initialised.
        Static.regClass(104);
        cinitclone();
    }
    /**
     * Can be called again after clears() to restore the table and both images; the tile sets are
     * not rebuilt here.
     */
    public static void cinitclone() {
        keyTable = new short[] {2341, 2431, 2341, 2430, 2431, 2419, 2415, 2430, 2340, 2426, 2404, 2413, 3049, 2995, 3049, 2981, 2985, 2980, 2983, 3007, 3048, 2998, 2984, 2977};
        iconImage = loadImage(decodeText(getKeyTable(), 1749603 ^ safeInt(ConstantAccessors.getA()), 1750768 ^ safeInt(ResourceStrings.getBase()), 1745172 ^ safeInt(ResourceStrings.getStride())));
        shadowImage = loadImage(decodeText(getKeyTable(), 1751620 ^ safeInt(ErrorHandler.getFlagB()), 1751699 ^ safeInt(Levels.getOffsetA()), 55079 ^ safeInt(Levels.getLevelCount())));
    }
    private byte kind = 0;
    private int size = 0;
    /**
     * Holds the particles in creation order; update and paint reach them by index, so the order
     * must not change.
     */
    private SyncVector entries = new SyncVector();
    /**
     * item is the number of particles to create: 10 for kind 1, size for every other kind.
     */
    public Wave(byte kind, int size) {
        this.kind = kind;
        this.size = size;
        int item = size;
        int bullet;
        switch (kind) {
            case 1: {
                // The tile set is built only when the getter returns null, so later Waves reuse
                // the existing one.
                if (getLargeMap() == null) {
                    largeMap = new TileSet(getShadowImage(), 16, 10);
                    item = 10;
                    break;
                }
                item = 10;
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                item = size;
                if (getSmallMap() == null) {
                    smallMap = new TileSet(getIconImage(), 5, 5);
                    item = size;
                    break;
                }
                break;
            }
        }
        for (bullet = 0; bullet < item; bullet++) {
        	// Positions are kept in tenths of a pixel. With centerX 100, a pick of 3 gives x = 10
        	// * (100 - 20 + 15) = 950, that is pixel 95, and the band starts 20 pixels left of the
        	// view.
        	Bullet b = new Bullet(10 * (Platform.getCenterX() - 20 + 5 * Platform.random((ConstantAccessor.getSpan() + 40) / 5)), 10 * (Levels.getCenterY() - 20 + 5 * Platform.random(ConstantAccessor.getHeight() / 5)));
            // Kind 3 draws the type from random(3); every other kind draws it from random(4).
            if (kind == 3) {
                b.type = Platform.random(3);
            }
            else {
                b.type = Platform.random(4);
            }
            // Size is 16 plus a multiple of 4.
            b.size = 16 + (4 * Platform.random(3));
            b.velocity = ConstantAccessor.randomRange(-1, 1);
            b.frame = Platform.random(ConstantAccessors.getFrameCount(b));
            // The entry's index matches this loop's counter.
            ErrorHandler.addItem(entriesOf(this), b);
        }
    }
    public static SyncVector entriesOf(Object o) {
    	SyncVector entries;
    	if(StringDecoder.getFlag() < 0) {
    		entries = ((Wave)o).entries;
    	}
    	else {
    		entries = null;
    	}
    	
        return entries;
    }

    public static byte kindOf(Object o) {
    	byte kind;
    	if(StringHelper.getState() < 0) {
    		kind = ((Wave)o).kind;
    	}
    	else {
    		kind = 0;
    	}
    	
        return kind;
    }

    public static int sizeOf(Object o) {
    	int size;
    	if(StringHelper.getState() < 0) {
    		size = ((Wave)o).size;
    	}
    	else {
    		size = 0;
    	}
    	
        return size;
    }
    // Places the bullet at a new random position around the view.
    private void resetPosition(Bullet bullet) {
        // x uses the same band as the constructor. y is offset by getBaseY instead of a fixed 20,
        // and size, velocity and frame keep their values.
        bullet.x = 10 * (Platform.getCenterX() - 20 + 5 * Platform.random((ConstantAccessor.getSpan() + 40) / 5));
        bullet.y = 10 * (Levels.getCenterY() - ConstantAccessor.getBaseY() + 5 * Platform.random(ConstantAccessor.getHeight() / 5));
        
        if (kindOf(this) == 3) {
            bullet.type = Platform.random(3);
        }
        else {
            bullet.type = Platform.random(4);
        }
    }

    /**
     * Re-seeds the bullet only when getFlagF is positive; otherwise it is left where it is. A
     * ClassCastException is thrown if the arguments are not a Wave and a Bullet.
     */
    public static void resetBullet(Object wave, Object bullet) {
        if (ConstantAccessors.getFlagF() > 0) {
            ((Wave) wave).resetPosition((Bullet) bullet);
        }
    }

    @Override
    public final void update() {
    	Bullet b = null;
        int i=0;
        switch (kindOf(this)) {
            case 1: {
                for (i = 0; i < 10; i++) {
                	b = (Bullet)ConstantAccessor.getAt(entriesOf(this), i);
                    // Adding 10 moves the particle down one pixel per update.
                    b.y = ConstantAccessors.getY(b) + 10;
                    b.x = ConstantAccessor.getX(b) + 10 * Levels.getSpeed(b);
                    // The frame counter wraps to 0 when it reaches the bullet's frame count.
                    int nextFrame = ConstantAccessors.getFrame(b) + 1;
                    b.frame = nextFrame;
                    if (nextFrame >= ConstantAccessors.getFrameCount(b)) {
                        b.frame = 0;
                    }
                    // A particle is re-seeded when it falls below a depth limit or drifts past the
                    // side margins. With centerY 0, height 320 and dir 1, the limit is 320 - 2 *
                    // 40 = 240 pixels, so higher dir values fall further.
                    if (ConstantAccessors.getY(b) / 10 > Levels.getCenterY() + ConstantAccessor.getHeight() - (3 - ConstantAccessors.getDir(b)) * 40 || ConstantAccessor.getX(b) / 10 < Platform.getCenterX() - StringHelper.getMargin() || ConstantAccessor.getX(b) / 10 > Platform.getCenterX() + ConstantAccessor.getSpan() + StringHelper.getMargin()) {
                        resetBullet(this, b);
                    }
                }
                return;
            }
            case 2: {
            	return;
            	
            }
            case 3: {
                for (i = 0; i < sizeOf(this); i++) {
                	b = (Bullet)ConstantAccessor.getAt(entriesOf(this), i);
                    // Speed grows with dir: dir 2 moves 15 tenths down and 6 tenths right per
                    // update.
                    b.y = ConstantAccessors.getY(b) + (ConstantAccessors.getDir(b) + 1) * 5;
                    b.x = ConstantAccessor.getX(b) + ((ConstantAccessors.getDir(b) + 1) << 1);
                    if (ConstantAccessors.getY(b) / 10 > Levels.getCenterY() + ConstantAccessor.getHeight() - (3 - ConstantAccessors.getDir(b)) * 30) {
                        resetBullet(this, b);
                    }
                    // Parallax offset; the multiply runs before the divide. With centerX 120 and
                    // dir 0 the result is 120 * 2 * 20 / 120 = 40 pixels.
                    int penguinRange = Platform.getCenterX() * (2 - ConstantAccessors.getDir(b)) * 20 / 120;
                    // A particle leaving one side is shifted by span + 20 pixels so it reappears
                    // on the other side.
                    if (ConstantAccessor.getX(b) / 10 + penguinRange < Platform.getCenterX() - 10) {
                        b.x = ConstantAccessor.getX(b) + 10 * (ConstantAccessor.getSpan() + 20);
                    }
                    if (ConstantAccessor.getX(b) / 10 + penguinRange > Platform.getCenterX() + ConstantAccessor.getSpan() + 10) {
                        b.x = ConstantAccessor.getX(b) - 10 * (ConstantAccessor.getSpan() + 20);
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void paint(ScaledPainter graphics) {
    	Bullet b = null;
        int i;
        // Undoes the painter's offset and clips to the view, extending 200 pixels above the top so
        // particles starting above it are still drawn.
        StringHelper.translate(graphics, -ErrorHandler.offsetX(graphics), -ErrorHandler.offsetY(graphics));
        ConstantAccessors.setClip(graphics, 0, -200, ConstantAccessor.getSpan(), ConstantAccessor.getHeight() + 200);
        switch (kindOf(this)) {
            case 1: {
                for (i = 0; i < 10; i++) {
                	b = (Bullet)ConstantAccessor.getAt(entriesOf(this), i);
                	// Maps the frame counter onto four tiles: with a frame count of 8, frames 0 to
                	// 7 give tiles 0 to 3.
                	int frame = ConstantAccessors.getFrame(b) / (ConstantAccessors.getFrameCount(b) / 4);
                    ErrorHandler.drawFrame(getLargeMap(), frame, ConstantAccessor.getX(b) / 10 - Platform.getCenterX(), ConstantAccessors.getY(b) / 10 - Levels.getCenterY(), 0, 3, graphics);
                }
                return;
            }
            case 2: {
            	
                return;
                
            }
            case 3: {
                for (i = 0; i < sizeOf(this); i++) {
                	b = (Bullet)ConstantAccessor.getAt(entriesOf(this), i);
                    // Particles with dir 0 are moved but never drawn.
                    if (ConstantAccessors.getDir(b) > 0) {
                        // Creates ListScroller.current whenever ResourceStrings.getCurrent()
                        // returns null.
                        if (ResourceStrings.getCurrent() == null) {
                            ListScroller.current = new ListScroller();
                        }
                        // Uses the same offset as the wrap test in update, so the drawn x matches
                        // the position that was tested.
                        int penguinSize = Platform.getCenterX() * (2 - ConstantAccessors.getDir(b)) * 20 / 120;
                        int bottleType = Platform.getCenterX();
                        int dir = ConstantAccessors.getDir(b);
                        int posX = ConstantAccessor.getX(b) / 10;
                        int penguinX = penguinSize;
                        // The tile index is the particle's dir.
                        ErrorHandler.drawFrame(getSmallMap(), dir, penguinX - bottleType + posX, ConstantAccessors.getY(b) / 10 - Levels.getCenterY(), 2, 0, graphics);
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Returns the shared tile set only when ErrorHandler.getFlagA() is negative; otherwise it
     * returns null.
     */
    public static TileSet getLargeMap() {
    	if(ErrorHandler.getFlagA() < 0) {
    		return largeMap;
    	}
    	
        return null;
    }

    public static TileSet getSmallMap() {
    	if(ConstantAccessors.getFlagF() > 0) {
    		return smallMap;
    	}
    	else {
    		return null;
    	}
    }

    public static Image getIconImage() {
    	if(Levels.getFlagD() >= 0) {
    		return iconImage;
    	}
        return null;
    }

    /**
     * Passes the name to GameCanvas.showMessage and returns its result only when getFlagA is
     * negative; otherwise it returns null.
     */
    public static Image loadImage(Object e) {
        Image img = null;
        if(ErrorHandler.getFlagA() < 0) {
        	img = GameCanvas.showMessage((String) e);
        }
        return img;
    }

    public static Image getShadowImage() {
    	if(ErrorHandler.getFlagA() < 0) {
    		return shadowImage;
    	}
        return null;
    }

    /**
     * Returns the table only when getFlagF is zero or more.
     */
    public static short[] getKeyTable() {
    	if(ConstantAccessors.getFlagF() >= 0) {
    		return keyTable;
    	}
        return null;
    }

    /**
     * Delegates to Levels.decode only when Platform.getFlagE() is positive; otherwise it returns
     * null.
     */
    public static String decodeText(Object keyTable, int offsetA, int offsetB, int decodeLen) {
    	String text = null;
    	if(Platform.getFlagE() > 0) {
    		text = Levels.decode((short[]) keyTable, offsetA, offsetB, decodeLen);
    	}
        return text;
    }

    /**
     * Converts through StringHelper.toInt only when StringHelper's state is zero or less;
     * otherwise it returns 0.
     */
    public static int safeInt(Object s) {
    	int len;
    	if(StringHelper.getState() <= 0) {
    		len = StringHelper.toInt(s);
    	}
    	else {
    		len = 0;
    	}
        return len;
    }

    /**
     * After this call, the next constructor rebuilds a tile set because its field is null. The
     * images and table come back only through cinitclone.
     */
    public static void clears() {
        largeMap = null;
        smallMap = null;
        iconImage = null;
        shadowImage = null;
        keyTable = null;
    }
}
