/*
 * Keeps a list of Critter items for one Swarm entity, moves them on each update and draws them
 * from a shared sprite strip, with behaviour chosen by kind 1 or 3; other kinds create items but
 * never move or draw them. Positions are held in tenths of a pixel in world space and become
 * screen positions by subtracting the base X and Y. Items that leave their band are given a new
 * random spot through placeItemOn and placeItem. The images and strips are static, loaded by the
 * class initialiser and shared by all instances; clears drops them, and the constructor rebuilds a
 * strip whose getter yields null.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main.GameCanvas;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

import javax.microedition.lcdui.Image;

public final class Swarm extends Entity {
    private byte kind;
    private int count;
    private SynchronizedVector list;
    /**
     * Strip cut from frameImageB, shared by every kind 1 swarm and built lazily by the first such
     * constructor.
     */
    private static ImageStrip sprite16;
    private static ImageStrip smallLayer;
    private static Image frameImage;
    private static Image frameImageB;
    /**
     * Encoded path data read by cinitclone, which runs it through decodeString.
     */
    private static short[] shortTable;

    public Swarm(byte kind, int count) {
        this.kind = 0;
        this.count = 0;
        this.list = new SynchronizedVector();
        this.kind = kind;
        this.count = count;
        int itemCount;
        switch(kind) {
            // Kind 1 always creates exactly 10 items, regardless of the count argument; count is
            // capped at 10 because update and render iterate up to count.
            case 1:
                if (getSprite16() == null) {
                    sprite16 = new ImageStrip(getFrameImageB(), 16, 10);
                    itemCount = 10;
                } else {
                    itemCount = 10;
                }
                this.count = Math.min(count, 10);
                break;
            case 2:
            default:
                itemCount = count;
                break;
            case 3:
                itemCount = count;
                if (getSmallLayer() == null) {
                    // Kind 3 draws from a strip of frameImage, created once and reused by later
                    // kind 3 swarms.
                    smallLayer = new ImageStrip(getFrameImage(), 5, 5);
                    itemCount = count;
                }
        }

        for(int i = 0; i < itemCount; ++i) {
            // Start X is a random multiple of 5 pixels from 20 left of baseX to about 20 past the
            // span, stored times ten; with baseX 100 and spanX 240 the random bound is (240+40)/5
            // = 56.
            Critter critter = new Critter((Math2.getBaseX() - 20 + Math2.randomInt((GameStateGuards.getSpanX() + 40) / 5) * 5) * 10, (Constants.getBaseY() - 20 + Math2.randomInt(GameStateGuards.getSpanY() / 5) * 5) * 10);
            if (kind == 3) {
                critter.type = Math2.randomInt(3);
            } else {
                critter.type = Math2.randomInt(4);
            }

            // Frame counts are 16 plus a multiple of 4, so render can always split them into four
            // tiles.
            critter.frameCount = (Math2.randomInt(3) << 2) + 16;
            critter.velocity = GameStateGuards.randomRange(-1, 1);
            // A random starting frame keeps the items from animating in step.
            critter.frame = Math2.randomInt(Accessors.getFrameCount(critter));
            ConfigAccessor.addItem(getList(this), critter);
        }

    }

    /**
     * Reseats an existing item with a fresh position and type; frame, frameCount and velocity are
     * kept.
     */
    private void placeItem(Critter critter) {
        critter.x = (Math2.getBaseX() - 20 + Math2.randomInt((GameStateGuards.getSpanX() + 40) / 5) * 5) * 10;
        critter.y = (Constants.getBaseY() - GameStateGuards.getOffsetY() + Math2.randomInt(GameStateGuards.getSpanY() / 5) * 5) * 10;
        if (getKind(this) == 3) {
            critter.type = Math2.randomInt(3);
        } else {
            critter.type = Math2.randomInt(4);
        }

    }

    @Override
    public final void update() {
        int i;
        Critter critter;
        switch(getKind(this)) {
            case 1:
                for(i = 0; i < getCount(this); ++i) {
                    critter = (Critter)GameStateGuards.getItem(getList(this), i);
                    // Kind 1 items fall one pixel per tick, since y is stored in tenths.
                    critter.y = Accessors.getY(critter) + 10;
                    critter.x = GameStateGuards.getX(critter) + Constants.getSpeed(critter) * 10;
                    int frame = Accessors.getFrame(critter) + 1;
                    critter.frame = frame;
                    // The frame wraps to 0 once it reaches frameCount, keeping it a valid tile
                    // input for render.
                    if (frame >= Accessors.getFrameCount(critter)) {
                        critter.frame = 0;
                    }

                    // The lower limit rises with lower type: for baseY 0, spanY 320 and type 1 an
                    // item is reseated past y 320 - 2*40 = 240; it is also reseated when it drifts
                    // more than the margin outside the horizontal span.
                    if (Accessors.getY(critter) / 10 > Constants.getBaseY() + GameStateGuards.getSpanY() - (3 - Accessors.getType(critter)) * 40 || GameStateGuards.getX(critter) / 10 < Math2.getBaseX() - StringTable.getMargin() || GameStateGuards.getX(critter) / 10 > Math2.getBaseX() + GameStateGuards.getSpanX() + StringTable.getMargin()) {
                        placeItemOn(this, critter);
                    }
                }
                break;
            case 2:
            default:
                break;
            case 3:
                for(i = 0; i < getCount(this); ++i) {
                    critter = (Critter)GameStateGuards.getItem(getList(this), i);
                    // Higher types move faster: type 2 adds 15 tenths to y and (2+1)<<1 = 6 tenths
                    // to x per tick.
                    critter.y = Accessors.getY(critter) + (Accessors.getType(critter) + 1) * 5;
                    critter.x = GameStateGuards.getX(critter) + (Accessors.getType(critter) + 1 << 1);
                    if (Accessors.getY(critter) / 10 > Constants.getBaseY() + GameStateGuards.getSpanY() - (3 - Accessors.getType(critter)) * 30) {
                        placeItemOn(this, critter);
                    }

                    // wrap items horizontally around the visible span, shifted by the layer's parallax
                    int parallax = Math2.getBaseX() * (2 - Accessors.getType(critter)) * 20 / 120;
                    if (GameStateGuards.getX(critter) / 10 + parallax < Math2.getBaseX() - 10) {
                        // Shifting by the span plus 20 pixels moves the item to the other edge of
                        // the 10 pixel border on each side.
                        critter.x = GameStateGuards.getX(critter) + (GameStateGuards.getSpanX() + 20) * 10;
                    }

                    if (parallax + GameStateGuards.getX(critter) / 10 > Math2.getBaseX() + GameStateGuards.getSpanX() + 10) {
                        critter.x = GameStateGuards.getX(critter) - (GameStateGuards.getSpanX() + 20) * 10;
                    }
                }
        }

    }

    @Override
    public final void render(Painter painter) {
        // Undoes the painter's current translation so drawing starts from the screen origin.
        StringTable.translate(painter, -ConfigAccessor.getTranslateX(painter), -ConfigAccessor.getTranslateY(painter));
        // The clip reaches 200 pixels above the screen so items just above the top edge stay
        // drawable.
        Accessors.clipRect(painter, 0, -200, GameStateGuards.getSpanX(), GameStateGuards.getSpanY() + 200);
        switch(getKind(this)) {
            case 1:
                for(int i = 0; i < getCount(this); ++i) {
                    Critter critter = (Critter)GameStateGuards.getItem(getList(this), i);
                    // The frame is divided by a quarter of frameCount to pick one of four tiles;
                    // with frameCount 20, frames 0 to 4 give tile 0 and 15 to 19 give tile 3.
                    ConfigAccessor.drawTile(getSprite16(), Accessors.getFrame(critter) / (Accessors.getFrameCount(critter) / 4), GameStateGuards.getX(critter) / 10 - Math2.getBaseX(), Accessors.getY(critter) / 10 - Constants.getBaseY(), 0, 3, painter);
                }
                break;
            case 2:
            default:
                break;
            case 3:
                for(int i = 0; i < getCount(this); ++i) {
                    Critter critter = (Critter)GameStateGuards.getItem(getList(this), i);
                    // Type 0 items of kind 3 move and wrap but are never drawn.
                    if (Accessors.getType(critter) > 0) {
                        if (Config.getScrollState() == null) {
                            // Creates the shared ScrollState on first use so the scroll value
                            // below can be read.
                            ScrollState.instance = new ScrollState();
                        }

                        // Same parallax formula as update, but scaled by the scroll Y value
                        // instead of baseX.
                        int parallax = Accessors.getScrollY(Config.getScrollState()) * (2 - Accessors.getType(critter)) * 20 / 120;
                        int baseX = Math2.getBaseX();
                        ConfigAccessor.drawTile(getSmallLayer(), Accessors.getType(critter), parallax - baseX + GameStateGuards.getX(critter) / 10, Accessors.getY(critter) / 10 - Constants.getBaseY(), 2, 0, painter);
                    }
                }
        }

    }

    /**
     * Like the other static getters below, this returns the field only when a readiness check on
     * another class passes, and otherwise 0 or null.
     */
    public static int getCount(Object swarm) {
        int result = 0;
        if (StringTable.stringReady() < 0) {
            result = ((Swarm)swarm).count;
        }

        return result;
    }

    public static byte getKind(Object swarm) {
        byte result = 0;
        if (StringTable.stringReady() < 0) {
            result = ((Swarm)swarm).kind;
        }

        return result;
    }

    public static ImageStrip getSprite16() {
        ImageStrip result = null;
        if (ConfigAccessor.readyState() < 0) {
            result = sprite16;
        }

        return result;
    }

    public static ImageStrip getSmallLayer() {
        ImageStrip result = null;
        if (Accessors.sessionState() > 0) {
            result = smallLayer;
        }

        return result;
    }

    public static Image getFrameImage() {
        Image result = null;
        if (Constants.isFrameReady() >= 0) {
            result = frameImage;
        }

        return result;
    }

    public static Image getFrameImageB() {
        Image result = null;
        if (ConfigAccessor.readyState() < 0) {
            result = frameImageB;
        }

        return result;
    }

    public static SynchronizedVector getList(Object swarm) {
        SynchronizedVector result = null;
        if (StringDecoder.decodeReady() < 0) {
            result = ((Swarm)swarm).list;
        }

        return result;
    }

    /**
     * Loads an image through GameCanvas from a path given as an Object that must be a String.
     */
    public static Image loadImage(Object path) {
        Image result = null;
        if (ConfigAccessor.readyState() < 0) {
            result = GameCanvas.loadImage((String)path);
        }

        return result;
    }

    /**
     * Forwards to placeItem only while the session state is positive; otherwise the item keeps its
     * position.
     */
    public static void placeItemOn(Object swarm, Object critter) {
        if (Accessors.sessionState() > 0) {
            ((Swarm)swarm).placeItem((Critter)critter);
        }

    }

    // Decodes the image paths from the short table and loads both sprite images.
    public static void cinitclone() {
        shortTable = new short[]{2341, 2431, 2341, 2430, 2431, 2419, 2415, 2430, 2340, 2426, 2404, 2413, 3049, 2995, 3049,
                2981, 2985, 2980, 2983, 3007, 3048, 2998, 2984, 2977};
        short[] table = getShortTable();
        int key = toInt(Config.getKeyE());
        // Each start, end and key value comes from a constant XORed with an integer from the key
        // accessors.
        frameImage = loadImage(decodeString(table, 0x1ab263 ^ toInt(Accessors.getKeyD()), 0x1ab6f0 ^ toInt(Config.getKeyF()), 0x1aa114 ^ key));
        table = getShortTable();
        key = toInt(Constants.getFrameTotal());
        frameImageB = loadImage(decodeString(table, 0x1aba44 ^ toInt(ConfigAccessor.getKeyC()), 0x1aba93 ^ toInt(Constants.getKeyB()), 0xd727 ^ key));
    }

    /**
     * Turns the slice of the short table between start and end into a String with the given key,
     * or returns null when the math check fails.
     */
    public static String decodeString(Object table, int start, int end, int key) {
        String result = null;
        if (Math2.mathReady() > 0) {
            result = Constants.decodeChars((short[])table, start, end, key);
        }

        return result;
    }

    public static short[] getShortTable() {
        short[] result = null;
        if (Accessors.sessionState() >= 0) {
            result = shortTable;
        }

        return result;
    }

    /**
     * Converts a key object into an int through StringTable; the result is 0 when stringReady is
     * positive.
     */
    public static int toInt(Object value) {
        int result = 0;
        if (StringTable.stringReady() <= 0) {
            result = StringTable.decodeInt(value);
        }

        return result;
    }

    static {
        // Registers the class before its images are loaded.
        Static.regClass(104);
        cinitclone();
    }

    /**
     * Drops every shared image, strip and table; strips are rebuilt by later constructors, but the
     * images and table are only set by cinitclone.
     */
    public static void clears() {
        sprite16 = null;
        smallLayer = null;
        frameImage = null;
        frameImageB = null;
        shortTable = null;
    }
}
