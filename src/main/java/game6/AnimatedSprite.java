/*
 * Keeps short-lived animated sprites in a shared sprite list and draws them from two static caches
 * keyed by sprite id: parsed frame data and decoded images. Each update tick makes sure both are
 * present, scheduling a pump request (type 1 for frame data, 0 for the image) and retrying after a
 * timeout, then advances the frame index and decides whether the sprite loops or leaves the list.
 * spawn and cacheImage fill the caches when data arrives, and expireImages and expireSprites prune
 * entries that have gone unused. cinitclone must have built the static tables before any other
 * call, and clears nulls them again.
 */
package game6;

import game.main6.StringTable;
import game6.StorageUtil;
import game6.DisplayUtil;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite extends Unit
{

    static
    {
        Static.regClass(117);
        cinitclone();
    }

    public static void cinitclone()
    {
        // Text source for decodeString and getText, which pick their text out of it using three
        // numbers built from hashKey results XORed with constants.
        charTable = (new short[] {
            864, 867, 867, 868, 880, 881, 874, 805, 3057, 3058, 
            3058, 3061, 3041, 3040, 3067, 2996, 2719, 2728, 2728, 2810, 
            2735, 2730, 2750, 2747, 2734, 2751, 2810, 2751, 2748, 2748, 
            2747, 2735, 2734, 2741, 2784
        });
        // Holds the current frame data per sprite id, so ids must lie in 0..19; a larger id makes
        // update throw, and its catch prints the error instead of animating.
        frameTable = new LevelData[20];
        imageCache = new SyncHashtable();
        spriteCache = new SyncHashtable();
    }

    public AnimatedSprite()
    {
        direction = 0;
        expireTime = 0L;
    }

    // Reads the rects, the frame layers and the frame code sequence; null if the data is broken.
    private static LevelData parseSprite(byte data[])
    {
        try
        {
            ByteArrayInputStream baInput;
            baInput = new ByteArrayInputStream(data);
            DataInputStream input;
            input = new DataInputStream(baInput);
            LevelData sprInfo = new LevelData();
            // The rect count is one byte. Each rect then has a byte that is read and ignored,
            // followed by left, top, right and bottom.
            sprInfo.rects = new Rect[Controls.readByte(input)];
            for(int i = 0; i < StringTable2.getRects(sprInfo).length; i++)
            {
                StringTable2.getRects(sprInfo)[i] = new Rect();
                Controls.readByte(input);
                StringTable2.getRects(sprInfo)[i].left = StringTable.readInt(input);
                StringTable2.getRects(sprInfo)[i].top = StringTable.readInt(input);
                StringTable2.getRects(sprInfo)[i].right = StringTable.readInt(input);
                StringTable2.getRects(sprInfo)[i].bottom = StringTable.readInt(input);
            }
            // Layer count is a short; each layer has a byte entry count, then per entry an x
            // offset, a y offset and a rect index. A negative byte count throws and ends up as
            // null through the catch.
            sprInfo.objects = new FrameLayer[StringTable2.readShort(input)];
            for(int i = 0; i < DisplayUtil.getObjects(sprInfo).length; i++)
            {
                DisplayUtil.getObjects(sprInfo)[i] = new FrameLayer();
                byte rectCount = Controls.readByte(input);
                DisplayUtil.getObjects(sprInfo)[i].xOffsets = new short[rectCount];
                DisplayUtil.getObjects(sprInfo)[i].yOffsets = new short[rectCount];
                DisplayUtil.getObjects(sprInfo)[i].flags = new byte[rectCount];
                for(int j = 0; j < rectCount; j++)
                {
                    DisplayUtil.getXOffsets(DisplayUtil.getObjects(sprInfo)[i])[j] = StringTable2.readShort(input);
                    StringTable.getYOffsets(DisplayUtil.getObjects(sprInfo)[i])[j] = StringTable2.readShort(input);
                    byte rectIdx = Controls.readByte(input);
                    // Rect indexes are checked here so render can index rects without a bounds
                    // check.
                    if(rectIdx < 0 || rectIdx >= StringTable2.getRects(sprInfo).length)
                        return null;
                    DisplayUtil.getFlags(DisplayUtil.getObjects(sprInfo)[i])[j] = rectIdx;
                }

            }

            // The frame sequence lists layer indexes in play order; each is checked against the
            // layer count, so a sequence entry of 4 with only 3 layers rejects the whole sprite.
            short frames = StringTable2.readShort(input);
            sprInfo.codes = new short[frames];
            for(int i = 0; i < frames; i++)
            {
                short code = StringTable2.readShort(input);
                if(code < 0 || code >= DisplayUtil.getObjects(sprInfo).length)
                    return null;
                StringTable.getCodes(sprInfo)[i] = code;
            }

            return sprInfo;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Stores newly arrived image bytes under the id, reusing an existing entry so sprites already
     * holding it see the new image. Outside mode 1 the bytes also go to ConstantsHolder.send under
     * a name made of decoded text plus the id.
     */
    public static void cacheImage(byte id, byte data[])
    {
        AnimFrame imgEntry = (AnimFrame)Controls.get(getImageCache(), ConstantsHolder.key(id));
        if(imgEntry == null)
        {
            imgEntry = new AnimFrame();
            DisplayUtil.put(getImageCache(), ConstantsHolder.key(id), imgEntry);
        }
        imgEntry.image = decodeImage(data);
        if(DisplayUtil.getMode() != 1)
        {
            short chars[] = getCharTable();
            int ofs = hashKey(ValueLookup.getKeyA());
            ConstantsHolder.send(ValueLookup.toStr(Strings.append(new StringBuffer(decodeString(chars, 0x1aaf9f ^ hashKey(Controls.getKeyB()), 0x1ab9c3 ^ hashKey(ValueLookup.getKeyC()), 0x1aa4d9 ^ ofs)), id)), data);
        }
    }

    /**
     * Adds a sprite to the shared list. A duration in seconds gives an absolute expiry, for
     * example 5 gives now + 5000 ms; zero or less stores -1, meaning no time limit. A negative
     * direction marks the sprite mirrored, which update treats as looping forever. anim becomes
     * delay, which picks the drawing branch in render.
     */
    public static void cacheSprite(short id, int x, int y, byte direction, short duration, int anim)
    {
        AnimatedSprite sprite = new AnimatedSprite();
        sprite.spriteId = (short)id;
        sprite.x = x;
        sprite.y = y;
        sprite.direction = (byte)direction;
        if(getDirection(sprite) < 0)
            sprite.mirrored = true;
        else
            sprite.mirrored = false;
        if(duration > 0)
            sprite.expireTime = Strings.now() + (long)(duration * 1000);
        else
            sprite.expireTime = -1L;
        sprite.delay = anim;
        ValueLookup.put(StringTable2.getSpriteList(), sprite);
    }

    /**
     * Only parses when the cached entry has no frame sequence yet, so a placeholder left by update
     * gets replaced while a complete entry is kept. The deadline is stamped on arrival so
     * expireSprites counts from then.
     */
    public static void spawn(short id, byte data[])
    {
        LevelData frames = (LevelData)Controls.get(getSpriteCache(), ConstantsHolder.key(id));
        if(StringTable.getCodes(frames) == null)
        {
            frames = new LevelData();
            frames = parseSpriteData(data);
            if(frames != null)
                frames.deadline = Strings.now();
            DisplayUtil.put(getSpriteCache(), ConstantsHolder.key(id), frames);
        }
    }

    // Drops images that have not been touched for a minute.
    public static void expireImages()
    {
        try
        {
            // Any exception while walking or removing ends the sweep quietly; remaining entries
            // are checked on the next call.
            Enumeration e = Controls.keys(getImageCache());
            do
            {
                if(!DisplayUtil.hasNext(e))
                    break;
                String key = (String)StringTable2.next(e);
                AnimFrame entry = (AnimFrame)Controls.get(getImageCache(), key);
                // Entries whose start time and last use are both more than 60000 ms old are dropped,
                // so an image goes a minute after its last request or use.
                if(Strings.now() - Math.max(StringTable.getStartTime(entry), entry.end) > 60000L)
                    StringTable.remove(getImageCache(), key);
            } while(true);
        }
        catch(Exception e) { }
    }

    // Drops frame data older than ten minutes.
    public static void expireSprites()
    {
        try
        {
            Enumeration e = Controls.keys(getSpriteCache());
            do
            {
                if(!DisplayUtil.hasNext(e))
                    break;
                String key = (String)StringTable2.next(e);
                LevelData frames = (LevelData)Controls.get(getSpriteCache(), key);
                // The deadline is refreshed on every tick that animates, so frame data goes ten
                // minutes after its last use; with a deadline of 0 and now at 600001 ms the entry
                // is removed.
                if(Strings.now() - StringTable.getDeadline(frames) > 600000L)
                    StringTable.remove(getSpriteCache(), key);
            } while(true);
        }
        catch(Exception e) { }
    }

    /**
     * Reads the table slot for this sprite's id, which update refreshes from the sprite cache at
     * the start of every tick.
     */
    private LevelData currentFrames()
    {
        return getFrameTable()[getSpriteId(this)];
    }

    @Override
    public final void update()
    {
        try
        {
            // Frame data: request it when missing, retry after a timeout.
            getFrameTable()[getSpriteId(this)] = (LevelData)Controls.get(getSpriteCache(), ConstantsHolder.key(getSpriteId(this)));
            if(getFrameTable()[getSpriteId(this)] == null)
            {
                // An empty placeholder is cached first, so later ticks and other sprites with the
                // same id find it and wait on the retry timer instead of sending another request.
                getFrameTable()[getSpriteId(this)] = new LevelData();
                DisplayUtil.put(getSpriteCache(), ConstantsHolder.key(getSpriteId(this)), getFrameTable()[getSpriteId(this)]);
                getSpriteLevel(this).deadline = Strings.now();
                Strings.schedule(StringTable.getPump(), (byte)1, getSpriteId(this));
            } else
            if(StringTable.getCodes(getSpriteLevel(this)) == null && Strings.now() - StringTable.getRequestTime(getSpriteLevel(this)) > 3000L)
            {
                getSpriteLevel(this).deadline = Strings.now();
                Strings.schedule(StringTable.getPump(), (byte)1, getSpriteId(this));
            }
            // Image: load it locally first, otherwise request it, retry after a timeout.
            if(StringTable.getCodes(getSpriteLevel(this)) != null)
            {
                // The image is only looked for once frame data is complete, so both requests never
                // start on the same tick.
                imageEntry = (AnimFrame)Controls.get(getImageCache(), ConstantsHolder.key(getSpriteId(this)));
                if(getImage(this) == null)
                {
                    imageEntry = new AnimFrame();
                    DisplayUtil.put(getImageCache(), ConstantsHolder.key(getSpriteId(this)), getImage(this));
                    AnimFrame anim = getImage(this);
                    short chars[] = getCharTable();
                    int ofs = hashKey(ConstantsHolder.keyC());
                    // Tries bytes stored locally under a name built from decoded text plus the id;
                    // an entry whose image stays null is then requested through the pump with type
                    // 0.
                    anim.image = decodeImage(DisplayUtil.toBytes(ValueLookup.toStr(Strings.append(new StringBuffer(decodeString(chars, 0x1aaee8 ^ hashKey(Strings.keyD()), 0x1aaeac ^ hashKey(Strings.keyE()), 0x1aca1c ^ ofs)), getSpriteId(this)))));
                    if(ValueLookup.isNull(getImage(this)) == null)
                    {
                        getImage(this).start = Strings.now();
                        Strings.schedule(StringTable.getPump(), (byte)0, getSpriteId(this));
                    }
                } else
                if(ValueLookup.isNull(getImage(this)) == null && Strings.now() - StringTable2.getStartTime(getImage(this)) > 6000L)
                {
                    getImage(this).start = Strings.now();
                    Strings.schedule(StringTable.getPump(), (byte)0, getSpriteId(this));
                }
            }
            // Nothing animates until both the image and the frame sequence are present, so the
            // frame index stays put while loading.
            if(getImage(this) == null || ValueLookup.isNull(getImage(this)) == null || StringTable.getCodes(getSpriteLevel(this)) == null)
                return;
            frameIndex = getFrameIndex(this) + 1;
            // At the end of the sequence one of three rules applies: a timed sprite loops until
            // its expiry time passes, a non-mirrored sprite uses direction as a count of remaining
            // passes, and a mirrored sprite loops forever.
            if(getFrameIndex(this) >= StringTable.getCodes(getSpriteLevel(this)).length)
            {
                if(getExpireTime(this) != -1L)
                {
                    if(getExpireTime(this) - Strings.now() <= 0L)
                        DisplayUtil.remove(StringTable2.getSpriteList(), this);
                    else
                        frameIndex = 0;
                } else
                if(!isMirrored(this))
                {
                    // With direction 3 the sprite plays its sequence three times: the count goes
                    // 2, 1, 0 at the ends of passes, and it is removed at 0.
                    direction = (byte)(byte)(getDirection(this) - 1);
                    if(getDirection(this) <= 0)
                        DisplayUtil.remove(StringTable2.getSpriteList(), this);
                    else
                        frameIndex = 0;
                } else
                {
                    frameIndex = 0;
                }
            }
            // Marks the image entry and the frame data as used on this tick, so expireSprites keeps
            // frame data that is still animating.
            getImage(this).end = Strings.now();
            getSpriteLevel(this).deadline = Strings.now();
        }
        catch(Exception e)
        {
            // Any failure during the tick is printed to the error stream as decoded text followed
            // by the exception text, and the sprite stays in the list.
            PrintStream _tmp = ConstantsHolder.err();
            short chars[] = getCharTable();
            int ofs = hashKey(Strings.keyD());
            Strings.print(_tmp, ValueLookup.toStr(ValueLookup.concat(new StringBuffer(getText(chars, 0x1abe58 ^ hashKey(DisplayUtil.keyG()), 0x1abe8d ^ hashKey(StringTable2.keyH()), 0x1aa43a ^ ofs)), ConstantsHolder.text(e))));
        }
    }

    @Override
    public final void render(ScaledGraphics g)
    {
        if(getImage(this) == null || ValueLookup.isNull(getImage(this)) == null || StringTable.getCodes(getSpriteLevel(this)) == null)
            return;
        // Guards against an index left out of range, such as when the frame data was replaced by a
        // shorter sequence.
        if(getFrameIndex(this) < 0 || getFrameIndex(this) >= StringTable.getCodes(getSpriteLevel(this)).length)
            return;
        // The frame index picks a sequence entry, which in turn names the layer to draw; each
        // layer entry draws one source rect at its own offset.
        FrameLayer frame = DisplayUtil.getObjects(getSpriteLevel(this))[StringTable.getCodes(getSpriteLevel(this))[getFrameIndex(this)]];
        for(int i = 0; i < DisplayUtil.getXOffsets(frame).length; i++)
        {
            LevelData frames = getSpriteLevel(this);
            byte rectIdx = DisplayUtil.getFlags(frame)[i];
            Rect rect = StringTable2.getRects(frames)[rectIdx];
            // With a positive delay the layer is drawn at x plus its offset with 0 and 20 as the
            // last arguments; otherwise x minus the offset is used with 2 and 24, placing each
            // layer on the other side of x. Both branches draw one pixel above y plus the offset.
            if(getDelay(this) > 0)
                drawFrame(g, ValueLookup.isNull(getImage(this)), StringTable.getLeft(rect), ValueLookup.getTop(rect), Controls.getRight(rect), ValueLookup.getBottom(rect), 0, getX(this) + DisplayUtil.getXOffsets(frame)[i], (getY(this) + StringTable.getYOffsets(frame)[i]) - 1, 20);
            else
                drawFrame(g, ValueLookup.isNull(getImage(this)), StringTable.getLeft(rect), ValueLookup.getTop(rect), Controls.getRight(rect), ValueLookup.getBottom(rect), 2, getX(this) - DisplayUtil.getXOffsets(frame)[i], (getY(this) + StringTable.getYOffsets(frame)[i]) - 1, 24);
        }

    }

    /**
     * After this the static accessors hand out nulls, so no sprite may update or render until
     * cinitclone runs again.
     */
    public static void clears()
    {
        frameTable = null;
        imageCache = null;
        spriteCache = null;
        charTable = null;
    }

    private static LevelData frameTable[];
    private static SyncHashtable imageCache;
    private static SyncHashtable spriteCache;
    private static short charTable[];
    private short spriteId;
    private AnimFrame imageEntry;
    private int x;
    private int y;
    private int frameIndex;
    private int delay;
    private byte direction;
    private long expireTime;
    private boolean mirrored;

    /**
     * Like the other static accessors below, reads the field only when a check on another class
     * holds and otherwise returns 0, false or null; a 0 here makes cacheSprite leave the sprite
     * unmirrored.
     */
    public static byte getDirection(Object _this)
    {
        byte _tmp;
        if(ConstantsHolder.flag() > 0)
            _tmp = ((AnimatedSprite)_this).direction;
        else
            _tmp = 0;
        return _tmp;
    }

    public static boolean isMirrored(Object _this)
    {
        boolean _tmp;
        if(DisplayUtil.guardB() >= 0)
            _tmp = ((AnimatedSprite)_this).mirrored;
        else
            _tmp = false;
        return _tmp;
    }

    public static short[] getCharTable()
    {
        short _tmp[];
        if(StorageUtil.guard() <= 0)
            _tmp = charTable;
        else
            _tmp = null;
        return _tmp;
    }

    public static int getX(Object _this)
    {
        int _tmp;
        if(StorageUtil.guard() <= 0)
            _tmp = ((AnimatedSprite)_this).x;
        else
            _tmp = 0;
        return _tmp;
    }

    public static LevelData[] getFrameTable()
    {
        LevelData _tmp[];
        if(ValueLookup.guardD() <= 0)
            _tmp = frameTable;
        else
            _tmp = null;
        return _tmp;
    }

    public static SyncHashtable getImageCache()
    {
        SyncHashtable _tmp;
        if(StringTable2.guardC() > 0)
            _tmp = imageCache;
        else
            _tmp = null;
        return _tmp;
    }

    public static SyncHashtable getSpriteCache()
    {
        SyncHashtable _tmp;
        if(ValueLookup.guardD() <= 0)
            _tmp = spriteCache;
        else
            _tmp = null;
        return _tmp;
    }

    /**
     * The result is XORed with constants by callers to form the three numbers decodeString and
     * getText need; when checkA is not negative it is 0.
     */
    public static int hashKey(Object _obj)
    {
        int _tmp;
        if(Controls.checkA() < 0)
            _tmp = Controls.hashOf(_obj);
        else
            _tmp = 0;
        return _tmp;
    }

    public static long getExpireTime(Object _this)
    {
        long _tmp;
        if(ValueLookup.guardD() < 0)
            _tmp = ((AnimatedSprite)_this).expireTime;
        else
            _tmp = 0L;
        return _tmp;
    }

    public static int getFrameIndex(Object _this)
    {
        int _tmp;
        if(Strings.guardA() > 0)
            _tmp = ((AnimatedSprite)_this).frameIndex;
        else
            _tmp = 0;
        return _tmp;
    }

    public static AnimFrame getImage(Object _this)
    {
        AnimFrame _tmp;
        if(Strings.guardA() > 0)
            _tmp = ((AnimatedSprite)_this).imageEntry;
        else
            _tmp = null;
        return _tmp;
    }

    /**
     * Goes through currentFrames, so the result is the table slot for this sprite's id rather than
     * a reference the sprite holds itself.
     */
    public static LevelData getSpriteLevel(Object _this)
    {
        LevelData _tmp;
        if(StringTable2.guardC() >= 0)
            _tmp = ((AnimatedSprite)_this).currentFrames();
        else
            _tmp = null;
        return _tmp;
    }

    /**
     * Forwards to Strings.decodeChars with the table and the three numbers, and returns null when
     * the guard fails.
     */
    public static String decodeString(Object _names, int _array, int _itemHash, int _hostNameHash)
    {
        String _tmp;
        if(Strings.guardA() >= 0)
            _tmp = Strings.decodeChars((short[])_names, _array, _itemHash, _hostNameHash);
        else
            _tmp = null;
        return _tmp;
    }

    public static int getY(Object _this)
    {
        int _tmp;
        if(StringTable2.guardC() >= 0)
            _tmp = ((AnimatedSprite)_this).y;
        else
            _tmp = 0;
        return _tmp;
    }

    /**
     * ImageLoader builds the image from raw bytes; callers test the entry's image through
     * ValueLookup.isNull before drawing or requesting.
     */
    public static Image decodeImage(Object _ascii)
    {
        Image _tmp;
        if(Strings.guardA() >= 0)
            _tmp = ImageLoader.load((byte[])_ascii);
        else
            _tmp = null;
        return _tmp;
    }

    public static LevelData parseSpriteData(Object _names)
    {
        LevelData _tmp;
        if(DisplayUtil.guardB() > 0)
            _tmp = parseSprite((byte[])_names);
        else
            _tmp = null;
        return _tmp;
    }

    public static int getDelay(Object _this)
    {
        int _tmp;
        if(DisplayUtil.guardB() > 0)
            _tmp = ((AnimatedSprite)_this).delay;
        else
            _tmp = 0;
        return _tmp;
    }

    /**
     * Passes the image, the rect's four values, the branch value, the destination point and the
     * last value straight to drawRegion7, and draws nothing when the flag check fails.
     */
    public static void drawFrame(Object _g, Object _img, int _x1, int _y1, int _x2, int _y2, int _sx, int _sy, int _w, int _h)
    {
        if(ConstantsHolder.flag() >= 0)
            ((ScaledGraphics)_g).drawRegion7((Image)_img, _x1, _y1, _x2, _y2, _sx, _sy, _w, _h);
    }

    public static short getSpriteId(Object _this)
    {
        short _tmp;
        if(DisplayUtil.guardB() >= 0)
            _tmp = ((AnimatedSprite)_this).spriteId;
        else
            _tmp = 0;
        return _tmp;
    }

    /**
     * Same pattern as decodeString but goes through Controls.decodeShorts, and is used only for
     * the error label in update.
     */
    public static String getText(Object _mailMsg, int _skipBytes, int _readBytes, int _startIndex)
    {
        String _tmp;
        if(Strings.guardA() > 0)
            _tmp = Controls.decodeShorts((short[])_mailMsg, _skipBytes, _readBytes, _startIndex);
        else
            _tmp = null;
        return _tmp;
    }

}
