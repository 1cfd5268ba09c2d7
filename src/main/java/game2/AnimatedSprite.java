/*
 * Plays short sprite animations whose frame layouts and images are fetched on demand by id and
 * shared through two static caches. Each update looks up the layout in pageCache and requests it
 * (type 1) when it is absent or still empty. Once the layout is present, update finds the image in
 * byteCache, first trying a stored record and otherwise requesting it (type 0). storeFrame and
 * storeImage fill those caches when data arrives, and the purge methods evict old entries. With
 * both parts loaded, update steps frameIndex through the layout's code sequence and draw blits
 * each part's rectangle at the sprite position.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

/**
 * Each instance is one playing animation. Its id indexes slots and keys both caches, so an id
 * outside 0 to 19 makes update throw inside its handler and log on every call.
 */
public final class AnimatedSprite extends BaseTrail {

    /**
     * Per-id layout. update rewrites the entry each tick from pageCache, so sprites sharing an id
     * share one Frame.
     */
    private static Frame[] slots;

    /**
     * Image entries (Frame2) keyed by keyFor(id). Each holds the decoded image and the time of its
     * last request.
     */
    private static SyncHashtable byteCache;

    /**
     * Layout entries keyed by keyFor(id). An entry whose codes are null is a placeholder awaiting
     * data.
     */
    private static SyncHashtable pageCache;

    /**
     * Encoded table passed with derived keys to decodeText and decodeName to build record names
     * and log text.
     */
    private static short[] codeTable;

    private short id;

    /**
     * Image entry from byteCache. It stays null until the layout has codes.
     */
    private Frame2 state;

    private int x;

    private int y;

    /**
     * Position in the layout's code sequence, not a layer index.
     */
    private int frameIndex;

    /**
     * A positive value selects the unflipped placement in draw. Zero or negative uses the flipped
     * one.
     */
    private int layer;

    /**
     * For untimed, non-mirrored sprites this counts the remaining loops. add sets mirrored when it
     * is negative.
     */
    private byte direction = 0;

    /**
     * Absolute expiry time in milliseconds, or -1 for no limit.
     */
    private long expiresAt = 0;

    /**
     * An untimed sprite with this set loops forever.
     */
    private boolean mirrored;

    static {
        Static.regClass(117);
        // cinitclone rebuilds every static that clears nulls, so calling it after clears restores
        // working caches.
        cinitclone();
    }

    public static void cinitclone() {
        codeTable = new short[]{864, 867, 867, 868, 880, 881, 874, 805, 3057, 3058, 3058, 3061, 3041, 3040, 3067, 2996, 2719, 2728, 2728, 2810, 2735, 2730, 2750, 2747, 2734, 2751, 2810, 2751, 2748, 2748, 2747, 2735, 2734, 2741, 2784};
        slots = new Frame[20];
        byteCache = new SyncHashtable();
        pageCache = new SyncHashtable();
    }

    // Layout: rectangles, then layers of (x, y, rectangle index) parts, then the frame sequence.
    private static Frame parseFrame(byte[] bArr) {
        DataInputStream dataInputStream;
        Frame frame = null;
        try {
            Frame frame2 = new Frame();
            dataInputStream = new DataInputStream(new ByteArrayInputStream(bArr));
            // The rectangle count is one signed byte, so at most 127. A negative count throws and
            // the outer handler returns null.
            frame2.rects = new Rect2[StringHelper.readByte(dataInputStream)];
            int i = 0;
            while (true) {
                try {
                    if (i >= Platform.rectsOf(frame2).length) {
                        break;
                    }
                    Platform.rectsOf(frame2)[i] = new Rect2();
                    // The byte before each rectangle's four shorts is read only to skip it.
                    StringHelper.readByte(dataInputStream);
                    Platform.rectsOf(frame2)[i].left = ResourceStrings.readShort(dataInputStream);
                    Platform.rectsOf(frame2)[i].top = ResourceStrings.readShort(dataInputStream);
                    Platform.rectsOf(frame2)[i].right = ResourceStrings.readShort(dataInputStream);
                    Platform.rectsOf(frame2)[i].bottom = ResourceStrings.readShort(dataInputStream);
                    i++;
                } catch (Exception e) {
                    // Any read failure, such as truncated data, returns null rather than a partly
                    // built Frame.
                    return frame;
                }
            }
            // The layer count is a short. Each layer holds a byte part count, then (x short, y
            // short, rect index byte) per part.
            frame2.items = new FrameLayer[Platform.readShort(dataInputStream)];
            int i2 = 0;
            while (true) {
                try {
                    if (i2 >= ConstantAccessor.itemsOf(frame2).length) {
                        break;
                    }
                    ConstantAccessor.itemsOf(frame2)[i2] = new FrameLayer();
                    byte length = StringHelper.readByte(dataInputStream);
                    ConstantAccessor.itemsOf(frame2)[i2].offsetsX = new short[length];
                    ConstantAccessor.itemsOf(frame2)[i2].offsetsY = new short[length];
                    ConstantAccessor.itemsOf(frame2)[i2].rectIndices = new byte[length];
                    int i3 = 0;
                    while (true) {
                        if (i3 >= length) {
                            break;
                        }
                        ConstantAccessor.offsetsXOf(ConstantAccessor.itemsOf(frame2)[i2])[i3] = Platform.readShort(dataInputStream);
                        ResourceStrings.offsetsYOf(ConstantAccessor.itemsOf(frame2)[i2])[i3] = Platform.readShort(dataInputStream);
                        // Indices are stored as read. draw uses them directly to index rects.
                        ConstantAccessor.rectIndicesOf(ConstantAccessor.itemsOf(frame2)[i2])[i3] = StringHelper.readByte(dataInputStream);
                        i3++;
                    }
                    i2++;
                } catch (Exception e2) {
                    return frame;
                }
            }
            // Each code names the layer to draw for one animation step. Example: 1 rectangle, 1
            // layer of 2 parts and 3 codes take 10 + 13 + 8 = 31 bytes.
            short count = Platform.readShort(dataInputStream);
            frame2.codes = new short[count];
            int i4 = 0;
            while (true) {
                try {
                    if (i4 >= count) {
                        // The parse succeeds only after every code is read, and any trailing bytes
                        // are ignored.
                        return frame2;
                    }
                    ResourceStrings.codesOf(frame2)[i4] = Platform.readShort(dataInputStream);
                    i4++;
                } catch (Exception e3) {
                    return frame;
                }
            }
        } catch (Exception e4) {
            return frame;
        }
    }

    // Caches the image and, unless the mode is 1, also stores the raw bytes in a record.
    public static void storeImage(byte b, byte[] bArr) {
        // An existing entry is reused, which keeps the request time that update set on it.
        Frame2 frame2 = (Frame2) StringHelper.lookup(byteCache(), ConstantAccessors.keyFor(b));
        if (frame2 == null) {
            frame2 = new Frame2();
            ConstantAccessor.put(byteCache(), ConstantAccessors.keyFor(b), frame2);
        }
        // The image is replaced in place, so sprites holding this entry see it on their next draw.
        frame2.image = decodeImage(bArr);
        if (ConstantAccessor.mode() != 1) {
            short[] codeTable2 = codeTable();
            int hashOf = hashOf(ErrorHandler.seedKey());
            // The record name is a decoded prefix followed by the id. update later reads a record
            // named this way through loadRecord before falling back to the network.
            ConstantAccessors.saveRecord(ErrorHandler.asString(Levels.append(new StringBuffer(decodeText(codeTable2, 0x1aaf9f ^ hashOf(StringHelper.offsetKey()), 0x1ab9c3 ^ hashOf(ErrorHandler.lengthKey()), 0x1aa4d9 ^ hashOf)), b)), bArr);
        }
    }

    // A non-positive duration means the sprite has no time limit.
    public static void add(short id, int x, int y, byte direction, short seconds, int layer) {
        AnimatedSprite sprite = new AnimatedSprite();
        sprite.id = id;
        sprite.x = x;
        sprite.y = y;
        sprite.direction = direction;
        // directionOf yields 0 unless its guard is positive, and mirrored is then false.
        if (directionOf(sprite) < 0) {
            sprite.mirrored = true;
        } else {
            sprite.mirrored = false;
        }
        if (seconds > 0) {
            // Example: seconds 5 gives now + 5000 ms. Even 32767 seconds times 1000 fits in an
            // int.
            sprite.expiresAt = Levels.now() + seconds * 1000;
        } else {
            sprite.expiresAt = -1L;
        }
        sprite.layer = layer;
        // The sprite joins the shared list, and update later removes it from there.
        ErrorHandler.addElement(Platform.spriteList(), sprite);
    }

    public static void storeFrame(short s, byte[] bArr) {
        // A layout is stored only when the cached one has no codes, such as the placeholder update
        // creates. A loaded layout is never overwritten.
        if (ResourceStrings.codesOf((Frame) StringHelper.lookup(pageCache(), ConstantAccessors.keyFor(s))) == null) {
            new Frame();
            Frame frame = asFrameSet(bArr);
            // Replacing the placeholder lets the next update copy the new Frame into slots. The
            // placeholder's request time is dropped with it.
            ConstantAccessor.put(pageCache(), ConstantAccessors.keyFor(s), frame);
        }
    }

    public static void purgeImages() {
        try {
            Enumeration keys = StringHelper.keys(byteCache());
            while (ConstantAccessor.hasMoreElements(keys)) {
                String key = (String) Platform.nextElement(keys);
                Frame2 frame2 = (Frame2) StringHelper.lookup(byteCache(), key);
                // Entries more than 60 000 ms past their timestamp are evicted. The next update
                // for that id rebuilds the entry from the record or the network.
                if (Levels.now() - ResourceStrings.timestampOf(frame2) > 60000L) {
                    ResourceStrings.removeKey(byteCache(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void purgeFrames() {
        try {
            Enumeration keys = StringHelper.keys(pageCache());
            while (ConstantAccessor.hasMoreElements(keys)) {
                String key = (String) Platform.nextElement(keys);
                Frame frame = (Frame) StringHelper.lookup(pageCache(), key);
                // The layout limit is 600 000 ms, ten times the image limit. An evicted layout
                // gets a fresh placeholder and a new request on the next update.
                if (Levels.now() - ResourceStrings.frameTimestampOf(frame) > 600000L) {
                    ResourceStrings.removeKey(pageCache(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    private Frame slotFrame() {
        // This is valid only after update has stored this id's entry during the current tick.
        return slots()[idOf(this)];
    }

    public static byte directionOf(Object obj) {
        // Like every accessor below, this returns the field only while its guard check passes, and
        // otherwise returns a zero, false or null default.
        if (ConstantAccessors.guard() > 0) {
            return ((AnimatedSprite) obj).direction;
        }
        return 0;
    }

    public static short[] codeTable() {
        if (StringDecoder.guard() <= 0) {
            return codeTable;
        }
        return null;
    }

    public static String decodeText(Object obj, int i, int i2, int i3) {
        if (Levels.guard() >= 0) {
            return Levels.decode((short[]) obj, i, i2, i3);
        }
        return null;
    }

    public static int xOf(Object obj) {
        if (StringDecoder.guard() <= 0) {
            return ((AnimatedSprite) obj).x;
        }
        return 0;
    }

    public static int hashOf(Object obj) {
        // This returns 0 unless the guard is negative. The XOR keys in the decode calls then
        // reduce to their constants, so 0x1aa4d9 ^ 0 stays 0x1aa4d9.
        if (StringHelper.guard() < 0) {
            return StringHelper.hashOf(obj);
        }
        return 0;
    }

    public static Frame frameOf(Object obj) {
        if (Platform.guard() >= 0) {
            return ((AnimatedSprite) obj).slotFrame();
        }
        return null;
    }

    public static SyncHashtable byteCache() {
        // When the guard fails, callers receive null, and lookups on it throw inside the callers'
        // handlers.
        if (Platform.guard() > 0) {
            return byteCache;
        }
        return null;
    }

    public static SyncHashtable pageCache() {
        if (ErrorHandler.guard() <= 0) {
            return pageCache;
        }
        return null;
    }

    public static Frame[] slots() {
        if (ErrorHandler.guard() <= 0) {
            return slots;
        }
        return null;
    }

    public static int frameIndexOf(Object obj) {
        if (Levels.guard() > 0) {
            return ((AnimatedSprite) obj).frameIndex;
        }
        return 0;
    }

    public static void drawRegion(Object obj, Object obj2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (ConstantAccessors.guard() >= 0) {
            ((Graphics3) obj).drawRegionScaled((Image) obj2, i, i2, i3, i4, i5, i6, i7, i8);
        }
    }

    public static int yOf(Object obj) {
        if (Platform.guard() >= 0) {
            return ((AnimatedSprite) obj).y;
        }
        return 0;
    }

    public static Image decodeImage(Object obj) {
        if (Levels.guard() >= 0) {
            return ImageDecoder.createImage((byte[]) obj);
        }
        return null;
    }

    public static long expiresAtOf(Object obj) {
        if (ErrorHandler.guard() < 0) {
            return ((AnimatedSprite) obj).expiresAt;
        }
        return 0;
    }

    public static Frame asFrameSet(Object obj) {
        if (ConstantAccessor.guard() > 0) {
            return parseFrame((byte[]) obj);
        }
        return null;
    }

    public static int layerOf(Object obj) {
        if (ConstantAccessor.guard() > 0) {
            return ((AnimatedSprite) obj).layer;
        }
        return 0;
    }

    public static Frame2 stateOf(Object obj) {
        if (Levels.guard() > 0) {
            return ((AnimatedSprite) obj).state;
        }
        return null;
    }

    public static short idOf(Object obj) {
        if (ConstantAccessor.guard() >= 0) {
            return ((AnimatedSprite) obj).id;
        }
        return 0;
    }

    public static String decodeName(Object obj, int i, int i2, int i3) {
        if (Levels.guard() > 0) {
            return StringHelper.decode((short[]) obj, i, i2, i3);
        }
        return null;
    }

    public static boolean isMirrored(Object obj) {
        if (ConstantAccessor.guard() >= 0) {
            return ((AnimatedSprite) obj).mirrored;
        }
        return false;
    }

    // Loads or requests the frame data and the image, then advances the animation.
    @Override
    public final void update() {
        try {
            // The slot is refreshed from the cache every tick, so a purged or replaced layout
            // takes effect at once.
            slots()[idOf(this)] = (Frame) StringHelper.lookup(pageCache(), ConstantAccessors.keyFor(idOf(this)));
            if (slots()[idOf(this)] != null) {
                // A placeholder still lacking codes is requested again only after 3000 ms, which
                // limits repeat requests.
                if (ResourceStrings.codesOf(frameOf(this)) == null
                        && Levels.now() - ResourceStrings.requestTimeOf(frameOf(this)) > 3000L) {
                    frameOf(this).requestTime = Levels.now();
                    Levels.request(ResourceStrings.connection(), (byte) 1, idOf(this));
                }
            } else {
                // On first sight a placeholder is cached before the request, so other sprites with
                // this id wait instead of requesting again.
                slots()[idOf(this)] = new Frame();
                ConstantAccessor.put(pageCache(), ConstantAccessors.keyFor(idOf(this)), slots()[idOf(this)]);
                frameOf(this).requestTime = Levels.now();
                Levels.request(ResourceStrings.connection(), (byte) 1, idOf(this));
            }
            if (ResourceStrings.codesOf(frameOf(this)) != null) {
                // The image is looked up only once the layout is present, so it is never requested
                // before the layout.
                state = (Frame2) StringHelper.lookup(byteCache(), ConstantAccessors.keyFor(idOf(this)));
                if (stateOf(this) == null) {
                    state = new Frame2();
                    ConstantAccessor.put(byteCache(), ConstantAccessors.keyFor(idOf(this)), stateOf(this));
                    Frame2 frame2 = stateOf(this);
                    short[] codeTable2 = codeTable();
                    int hashOf = hashOf(ConstantAccessors.seedKey());
                    // A persisted record is tried first. A network request follows only when
                    // decoding gives no image.
                    frame2.image = decodeImage(ConstantAccessor.loadRecord(ErrorHandler.asString(Levels.append(new StringBuffer(decodeText(codeTable2, 0x1aaee8 ^ hashOf(Levels.offsetKey()), 0x1aaeac ^ hashOf(Levels.lengthKey()), 0x1aca1c ^ hashOf)), idOf(this)))));
                    if (ErrorHandler.imageOf(stateOf(this)) == null) {
                        stateOf(this).requestTime = Levels.now();
                        Levels.request(ResourceStrings.connection(), (byte) 0, idOf(this));
                    }
                } else if (ErrorHandler.imageOf(stateOf(this)) == null
                        && Levels.now() - Platform.requestTimeOf(stateOf(this)) > 6000L) {
                    stateOf(this).requestTime = Levels.now();
                    Levels.request(ResourceStrings.connection(), (byte) 0, idOf(this));
                }
            }
            // Nothing advances until the image and the layout codes are both present.
            if (stateOf(this) == null || ErrorHandler.imageOf(stateOf(this)) == null
                    || ResourceStrings.codesOf(frameOf(this)) == null) {
                return;
            }
            // Example: with 4 codes, a frameIndex of 3 becomes 4, which is at least 4, so the
            // end-of-sequence rules apply.
            frameIndex = frameIndexOf(this) + 1;
            if (frameIndexOf(this) >= ResourceStrings.codesOf(frameOf(this)).length) {
                // Expiry is checked only at the end of a sequence, so a timed sprite can outlive
                // expiresAt by up to one cycle.
                if (expiresAtOf(this) != -1L) {
                    if (expiresAtOf(this) - Levels.now() <= 0L) {
                        ConstantAccessor.removeElement(Platform.spriteList(), this);
                    } else {
                        frameIndex = 0;
                    }
                } else if (!isMirrored(this)) {
                    // Example: direction 2 replays once, then drops to 0 after the second pass and
                    // is removed. Direction 0 plays a single pass.
                    direction = (byte) (directionOf(this) - 1);
                    if (directionOf(this) <= 0) {
                        ConstantAccessor.removeElement(Platform.spriteList(), this);
                    } else {
                        frameIndex = 0;
                    }
                } else {
                    frameIndex = 0;
                }
            }
            // The entry's start time is refreshed on every advancing tick.
            stateOf(this).start = Levels.now();
        } catch (Exception e) {
            // Failures are logged as decoded text plus the error text, and the sprite stays in the
            // list.
            PrintStream stream = ConstantAccessors.out();
            short[] codeTable2 = codeTable();
            int hashOf = hashOf(Levels.offsetKey());
            Levels.println(stream, ErrorHandler.asString(ErrorHandler.append(new StringBuffer(decodeName(codeTable2, 0x1abe58 ^ hashOf(ConstantAccessor.offsetKey()), 0x1abe8d ^ hashOf(Platform.lengthKey()), 0x1aa43a ^ hashOf)), ConstantAccessors.errorText(e))));
        }
    }

    /**
     * Draws only under the same three conditions update checks. codes[frameIndex] picks the layer,
     * and each part draws its rectangle offset from the sprite.
     */
    @Override
    public final void draw(Graphics3 graphics3) {
        if (stateOf(this) != null && ErrorHandler.imageOf(stateOf(this)) != null
                && ResourceStrings.codesOf(frameOf(this)) != null) {
            FrameLayer frameLayer = ConstantAccessor.itemsOf(frameOf(this))[ResourceStrings.codesOf(frameOf(this))[frameIndexOf(this)]];
            for (int i = 0; i < ConstantAccessor.offsetsXOf(frameLayer).length; i++) {
                Frame frame = frameOf(this);
                byte b = ConstantAccessor.rectIndicesOf(frameLayer)[i];
                Rect2 rect2 = Platform.rectsOf(frame)[b];
                // A positive layer adds the part's x offset with transform 0 and anchor 20.
                // Otherwise the offset is subtracted and transform 2 with anchor 24 is passed.
                // Both branches raise y by one.
                if (layerOf(this) > 0) {
                    Image image = ErrorHandler.imageOf(stateOf(this));
                    int left = ResourceStrings.leftOf(rect2);
                    int top = ErrorHandler.topOf(rect2);
                    int right = StringHelper.rightOf(rect2);
                    int bottom = ErrorHandler.bottomOf(rect2);
                    int spriteX = xOf(this);
                    drawRegion(graphics3, image, left, top, right, bottom, 0, ConstantAccessor.offsetsXOf(frameLayer)[i] + spriteX,
                            yOf(this) + ResourceStrings.offsetsYOf(frameLayer)[i] - 1, 20);
                } else {
                    drawRegion(graphics3, ErrorHandler.imageOf(stateOf(this)),
                            ResourceStrings.leftOf(rect2), ErrorHandler.topOf(rect2),
                            StringHelper.rightOf(rect2), ErrorHandler.bottomOf(rect2), 2,
                            xOf(this) - ConstantAccessor.offsetsXOf(frameLayer)[i],
                            yOf(this) + ResourceStrings.offsetsYOf(frameLayer)[i] - 1, 24);
                }
            }
        }
    }

    /**
     * After this runs, the accessors return null, so until cinitclone runs again each update
     * throws and logs through its handler.
     */
    public static void clears() {
        slots = null;
        byteCache = null;
        pageCache = null;
        codeTable = null;
    }
}
