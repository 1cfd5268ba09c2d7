/*
 * Animates a field of particles in one of two modes chosen by kind, keeping positions in tenths of
 * a drawing unit. The constructor scatters particles over the play area. tick moves them and sends
 * any that leave their band back through placeItem. draw renders them from tile sheets shared by
 * every instance. Kind 1 moves ten particles by one unit down and by their dx sideways each tick,
 * cycling animation frames. Kind 3 drifts a level-sized set at speeds set by each particle's type
 * and wraps them sideways with a parallax shift. The static initializer loads the images, the
 * constructor builds the sheets lazily, and clears nulls all five static fields.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;
import game3.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class Swarm extends PathBase {
    private static Image smallGridImage;
    private static TileSheet grid;
    private static TileSheet smallGrid;
    private static Image gridImage;
    /**
     * Source array for both image-name decodes in initTables; it stays in memory until clears
     * drops it.
     */
    private static short[] packedData;
    /**
     * Bound for the loops in tick and draw, so it must equal the number of particles added; kind 1
     * forces it to 10 to match its fixed spawn count.
     */
    private int level;
    private byte kind;
    private SyncVector items;

    static {
        // Runs once at class load, so both images are decoded before the first Swarm is
        // constructed.
        Static.regClass(104);
        initTables();
    }

    public Swarm(byte kind, int level) {
        this.level = 0;
        this.kind = 0;
        this.items = new SyncVector();
        this.kind = (byte)kind;
        this.level = level;
        int count = level;
        switch (kind) {
            case 1: {
                // The first kind-1 swarm builds the shared sheet. After clears it is rebuilt from
                // whatever gridImage holds then, so initTables must run again first.
                if (getGrid() == null) {
                    Swarm.grid = new TileSheet(getGridImage(), 16, 10);
                }
                // this kind always spawns ten particles
                count = 10;
                this.level = count;
                break;
            }
            case 3: {
                if (getSmallGrid() == null) {
                    Swarm.smallGrid = new TileSheet(getSmallGridImage(), 5, 5);
                }
                break;
            }
        }
        // Positions snap to steps of 5 and are scaled by 10. For example, if random returns 3 with
        // centerX 100, x = (100 - 20 + 15) * 10 = 950.
        for (int n = 0; n < count; ++n) {
            final Particle particle = new Particle((ArrayUtil.centerX() - 20 + ArrayUtil.random((StringPool.gridWidth() + 40) / 5) * 5) * 10, (ValueLookup.centerY() - 20 + ArrayUtil.random(StringPool.gridHeight() / 5) * 5) * 10);
            // Kind 3 draws type from random(3), and draw skips type 0 for that kind.
            if (kind == 3) {
                particle.type = ArrayUtil.random(3);
            }
            else {
                particle.type = ArrayUtil.random(4);
            }
            // Shifting by 2 multiplies the random pick by 4, so size grows in steps of 4 from 16.
            particle.size = 16 + (ArrayUtil.random(3) << 2);
            particle.dx = StringPool.randomRange(-1, 1);
            particle.frame = ArrayUtil.random(ParticleAccess.getFrameCount(particle));
            Accessors.addItem(getItems(this), particle);
        }
    }
    
    /**
     * Respawns a particle that left its band. The vertical start subtracts offsetY rather than the
     * constructor's fixed 20. Size, dx and frame keep their old values.
     */
    private void placeItem(final Particle particle) {
        particle.x = (ArrayUtil.centerX() - 20 + ArrayUtil.random((StringPool.gridWidth() + 40) / 5) * 5) * 10;
        particle.y = (ValueLookup.centerY() - StringPool.offsetY() + ArrayUtil.random(StringPool.gridHeight() / 5) * 5) * 10;
        if (getKind(this) == 3) {
            particle.type = ArrayUtil.random(3);
        }
        else {
            particle.type = ArrayUtil.random(4);
        }
    }
    
    public static void initTables() {
        Swarm.packedData = new short[] { 2341, 2431, 2341, 2430, 2431, 2419, 2415, 2430, 2340, 2426, 2404, 2413, 3049, 2995, 3049, 2981, 2985, 2980, 2983, 3007, 3048, 2998, 2984, 2977 };
        final short[] array = getPackedData();
        // Each decode takes a start, a length and a mask, each formed by XORing a constant with a
        // key read through readKey. The decoded text is passed to loadImage.
        final int key = readKey(StringTable.smallImageMaskKey());
        Swarm.smallGridImage = loadImage(decodeString(array, 1749603 ^ readKey(ParticleAccess.smallImageStartKey()), 1750768 ^ readKey(StringTable.smallImageLengthKey()), 1745172 ^ key));
        final short[] array2 = getPackedData();
        final int key2 = readKey(ValueLookup.gridImageMaskKey());
        Swarm.gridImage = loadImage(decodeString(array2, 1751620 ^ readKey(Accessors.gridImageStartKey()), 1751699 ^ readKey(ValueLookup.gridImageLengthKey()), 55079 ^ key2));
    }
    
    /**
     * Nulls every static field. getGrid and getSmallGrid then return null, so the next constructor
     * rebuilds the sheets.
     */
    public static void clears() {
        Swarm.grid = null;
        Swarm.smallGrid = null;
        Swarm.smallGridImage = null;
        Swarm.gridImage = null;
        Swarm.packedData = null;
    }
    
    /**
     * This and the other static accessors cast their argument, so a non-Swarm object throws
     * ClassCastException. Each returns its field only when its gate test passes, and otherwise
     * returns null or 0.
     */
    public static int getLevel(final Object o) {
        int level = 0;
        if (FieldReader.readerGate() < 0) {
            level = ((Swarm)o).level;
        }
        return level;
    }
    
    public static SyncVector getItems(final Object o) {
        SyncVector items = null;
        if (StringDecoder.decoderGate() < 0) {
            items = ((Swarm)o).items;
        }
        return items;
    }
    
    public static Image getSmallGridImage() {
        Image smallGridImage = null;
        if (ValueLookup.lookupGate() >= 0) {
            smallGridImage = Swarm.smallGridImage;
        }
        return smallGridImage;
    }

    public static TileSheet getGrid() {
        TileSheet grid = null;
        if (Accessors.accessGate() < 0) {
            grid = Swarm.grid;
        }
        return grid;
    }

    public static Image loadImage(final Object o) {
        Image loadImage = null;
        if (Accessors.accessGate() < 0) {
            loadImage = GameCanvas.loadImage((String)o);
        }
        return loadImage;
    }

    public static void placeItemIn(final Object o, final Object o2) {
        if (ParticleAccess.particleGate() > 0) {
            ((Swarm)o).placeItem((Particle)o2);
        }
    }

    public static Image getGridImage() {
        Image gridImage = null;
        if (Accessors.accessGate() < 0) {
            gridImage = Swarm.gridImage;
        }
        return gridImage;
    }

    public static short[] getPackedData() {
        short[] packedData = null;
        if (ParticleAccess.particleGate() >= 0) {
            packedData = Swarm.packedData;
        }
        return packedData;
    }

    public static byte getKind(final Object o) {
        byte kind = 0;
        if (FieldReader.readerGate() < 0) {
            kind = ((Swarm)o).kind;
        }
        return kind;
    }

    /**
     * Yields 0 without reading the key when readerGate is positive; the XOR constants in
     * initTables then pass through unchanged.
     */
    public static int readKey(final Object o) {
        int n = 0;
        if (FieldReader.readerGate() <= 0) {
            n = FieldReader.toInt(o);
        }
        return n;
    }

    public static TileSheet getSmallGrid() {
        TileSheet smallGrid = null;
        if (ParticleAccess.particleGate() > 0) {
            smallGrid = Swarm.smallGrid;
        }
        return smallGrid;
    }

    public static String decodeString(final Object o, final int n, final int n2, final int n3) {
        String decodeShorts = null;
        if (ArrayUtil.arrayGate() > 0) {
            decodeShorts = ValueLookup.decodeShorts((short[])o, n, n2, n3);
        }
        return decodeShorts;
    }

    @Override
    public final void tick() {
        switch (getKind(this)) {
            case 1: {
                // The loop bound is level, which the constructor sets to the count spawned.
                for (int i = 0; i < getLevel(this); ++i) {
                    final Particle particle = (Particle)StringPool.getItem(getItems(this), i);
                    // One unit down per tick in tenths. dx is multiplied by 10 so that a velocity
                    // of 1 moves one whole unit sideways.
                    particle.y = ParticleAccess.getY(particle) + 10;
                    particle.x = StringPool.getX(particle) + ValueLookup.getVelocityX(particle) * 10;
                    final int nextFrame = ParticleAccess.getFrame(particle) + 1;
                    particle.frame = nextFrame;
                    if (nextFrame >= ParticleAccess.getFrameCount(particle)) {
                        particle.frame = 0;
                    }
                    // Higher types fall further before resetting. With centerY 0 and gridHeight
                    // 200, type 1 resets once y/10 exceeds 200 - 2*40 = 120, and type 3 resets at
                    // 200. Leaving by more than the margin on either side also resets.
                    if ((ParticleAccess.getY(particle) / 10 > ValueLookup.centerY() + StringPool.gridHeight() - (3 - ParticleAccess.getType(particle)) * 40) || StringPool.getX(particle) / 10 < ArrayUtil.centerX() - FieldReader.getMargin() || StringPool.getX(particle) / 10 > ArrayUtil.centerX() + StringPool.gridWidth() + FieldReader.getMargin()) {
                        placeItemIn(this, particle);
                    }
                }
                break;
            }
            case 3: {
                for (int j = 0; j < getLevel(this); ++j) {
                    final Particle particle3 = (Particle)StringPool.getItem(getItems(this), j);
                    // Type t falls (t+1)*5 tenths and moves right (t+1)*2 tenths per tick.
                    // Addition binds before the shift, so type 2 moves 6 tenths right.
                    particle3.y = ParticleAccess.getY(particle3) + (ParticleAccess.getType(particle3) + 1) * 5;
                    particle3.x = StringPool.getX(particle3) + (ParticleAccess.getType(particle3) + 1 << 1);
                    if (ParticleAccess.getY(particle3) / 10 > ValueLookup.centerY() + StringPool.gridHeight() - (3 - ParticleAccess.getType(particle3)) * 30) {
                        placeItemIn(this, particle3);
                    }
                    // wrap particles horizontally around the visible area
                    final int n = ArrayUtil.centerX() * (2 - ParticleAccess.getType(particle3)) * 20 / 120;
                    // n is the parallax shift. With centerX 120, type 0 gives 120*2*20/120 = 40
                    // and type 2 gives 0. Wrapping moves x by gridWidth + 20 units in the opposite
                    // direction.
                    if (StringPool.getX(particle3) / 10 + n < ArrayUtil.centerX() - 10) {
                        particle3.x = StringPool.getX(particle3) + (StringPool.gridWidth() + 20) * 10;
                    }
                    if (n + StringPool.getX(particle3) / 10 > ArrayUtil.centerX() + StringPool.gridWidth() + 10) {
                        particle3.x = StringPool.getX(particle3) - (StringPool.gridWidth() + 20) * 10;
                    }
                }
            }
        }
    }

    @Override
    public final void draw(final Painter painter) {
        // Undoes the painter's origin so that cells are placed relative to centerX and centerY.
        // The fill starts 200 units above the top so particles spawned above it have a background.
        FieldReader.translate(painter, -Accessors.getOriginX(painter), -Accessors.getOriginY(painter));
        ParticleAccess.fillBackground(painter, 0, -200, StringPool.gridWidth(), StringPool.gridHeight() + 200);
        switch (getKind(this)) {
            case 1: {
                for (int i = 0; i < getLevel(this); ++i) {
                    final Particle particle = (Particle)StringPool.getItem(getItems(this), i);
                    // Frames map onto four cells. With a frame count of 8, frame 5 gives 5 / 2 =
                    // cell 2.
                    Accessors.drawCell(getGrid(), ParticleAccess.getFrame(particle) / (ParticleAccess.getFrameCount(particle) / 4), StringPool.getX(particle) / 10 - ArrayUtil.centerX(), ParticleAccess.getY(particle) / 10 - ValueLookup.centerY(), 0, 3, painter);
                }
                break;
            }
            case 3: {
                for (int j = 0; j < getLevel(this); ++j) {
                    final Particle particle2 = (Particle)StringPool.getItem(getItems(this), j);
                    if (ParticleAccess.getType(particle2) > 0) {
                        // The shared scroll state is created on first use here, so scrollOffset
                        // always has an instance to read.
                        if (StringTable.scrollState() == null) {
                            ScrollState.instance = new ScrollState();
                        }
                        // The x shift uses scrollOffset in place of centerX in the same formula as
                        // tick's wrap. This keeps the drawn offset in step with the parallax used
                        // for wrapping; type 2 gets no shift.
                        Accessors.drawCell(getSmallGrid(), ParticleAccess.getType(particle2), ParticleAccess.scrollOffset(StringTable.scrollState()) * (2 - ParticleAccess.getType(particle2)) * 20 / 120 - ArrayUtil.centerX() + StringPool.getX(particle2) / 10, ParticleAccess.getY(particle2) / 10 - ValueLookup.centerY(), 2, 0, painter);
                    }
                }
                break;
            }
        }
    }
}
