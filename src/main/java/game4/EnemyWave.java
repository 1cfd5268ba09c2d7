/*
 * Keeps a group of falling entities of one kind, moves them each tick and draws them from image
 * strips. The static initializer decodes two image paths from a short table and loads both images.
 * The constructor builds the strip for its kind on first use and places entities at random points
 * on a grid of 5, storing coordinates at ten times screen units. tick moves kinds 1 and 3 and
 * respawns entities that leave the view through resetEntity, and draw renders them relative to the
 * view. Most field reads go through static accessors that return the field only when a guard
 * condition holds, and null or 0 otherwise.
 */
package game4;

import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;
import game4.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class EnemyWave extends TrailBase {
    /**
     * Built once from the header image with arguments 16 and 10. It is shared by every kind-1 wave
     * until clears sets it to null.
     */
    private static ImageStrip primaryGrid;
    private static ImageStrip secondaryGrid;
    private static Image sprite;
    private static Image header;
    private static short[] codeTable;
    /**
     * Kinds 1 and 3 are moved and drawn. Kind 2 and any other value leave the entities untouched
     * and undrawn.
     */
    private byte kind;
    /**
     * tick and draw read entries at indexes 0 to count-1, so count must never exceed the number of
     * entities added.
     */
    private int count;
    private SyncVector entries = new SyncVector();

    static {
        // Registers the class under id 104 before cinitclone loads the images.
        Static.regClass(104);
        cinitclone();
    }

    /** Decodes the encoded image paths and loads both images. */
    public static void cinitclone() {
        // Must be assigned before the getCodeTable calls below, because decodeText reads slices of
        // it.
        codeTable = new short[]{
            (short)2341, (short)2431, (short)2341, (short)2430, (short)2431, (short)2419,
            (short)2415, (short)2430, (short)2340, (short)2426, (short)2404, (short)2413,
            (short)3049, (short)2995, (short)3049, (short)2981, (short)2985, (short)2980,
            (short)2983, (short)3007, (short)3048, (short)2998, (short)2984, (short)2977
        };
        short[] ct = getCodeTable();
        int s2 = toInt(StringTable.getSeedA());
        // Each key is a constant XORed with a seed read from another class. The decoded text is
        // the path of the sprite image.
        String s3 = decodeText(ct, 0x1ab263 ^ toInt(ConfigAccessor.getSeedF()), 0x1ab6f0 ^ toInt(StringTable.getSeedB()), 0x1aa114 ^ s2);
        sprite = loadSprite(s3);
        short[] ct2 = getCodeTable();
        int s1d = toInt(StaticValues.getSeedC());
        // A second decode from the same table, with different keys, gives the path of the header
        // image.
        String s6 = decodeText(ct2, 0x1aba44 ^ toInt(GameState.getSeedE()), 0x1aba93 ^ toInt(StaticValues.getSeedD()), 0xd727 ^ s1d);
        header = loadSprite(s6);
    }

    public EnemyWave(byte kind, int count) {
        this.kind = kind;
        this.count = count;
        int limit = count;

        switch(kind) {
            case 1:
                if (getPrimaryGrid() == null) {
                    primaryGrid = new ImageStrip(getHeader(), 16, 10);
                }
                // Kind 1 creates at most 10 entities. For example, count 25 becomes limit 10 and
                // this.count 10, which keeps tick and draw inside entries.
                limit = 10;
                this.count = Math.min(count, limit);
                break;
            case 2:
                // Kind 2 creates count entities, but neither tick nor draw touches them.
                limit = count;
                break;
            case 3:
                if (getSecondaryGrid() == null) {
                    secondaryGrid = new ImageStrip(getSprite(), 5, 5);
                }
                break;
        }

        for (int i = 0; i < limit; i++) {
            int baseX = ValueAccessors.getBaseX();
            // With width 240, x is baseX-20 plus 5 times randomInt(56), and y is mapViewY-20 plus
            // a multiple of 5. Both are then multiplied by 10.
            Entity entity = new Entity(
                (
                    (
                        baseX
                        - 20
                        + (ValueAccessors.randomInt((GameMain.getWidth() + 40) / 5) * 5)
                    ) * 10
                ),
                (
                    (
                        StaticValues.getMapViewY()
                        - 20
                        + (ValueAccessors.randomInt(GameMain.getHeight() / 5) * 5)
                    ) * 10
                )
            );
            if (kind == 3) {
                entity.type = ValueAccessors.randomInt(3);
            } else {
                entity.type = ValueAccessors.randomInt(4);
            }
            // phase is 16 plus 4 times randomInt(3).
            entity.phase = (ValueAccessors.randomInt(3) << 2) + 16;
            entity.direction = GameMain.randomRange(-1, 1);
            // The start frame is drawn at random within the entity's frame count, which tick
            // cycles for kind 1.
            entity.frame = ValueAccessors.randomInt(ConfigAccessor.getFrameCount(entity));
            GameState.addEntity(getEntries(this), entity);
        }
    }

    /**
     * Respawns a single entity in place. x uses the same band as the constructor, but y is offset
     * by getOffsetY instead of 20. The entity's type is chosen again.
     */
    private void resetPosition(Entity entity) {
        int baseX = ValueAccessors.getBaseX();
        entity.x = (
            (
                baseX
                - 20
                + (ValueAccessors.randomInt((GameMain.getWidth() + 40) / 5) * 5)
            ) * 10
        );
        int baseY = StaticValues.getMapViewY();
        int offY = GameMain.getOffsetY();
        entity.y = (
            (
                baseY
                - offY
                + (ValueAccessors.randomInt(GameMain.getHeight() / 5) * 5)
            ) * 10
        );
        if (getKind(this) == 3) {
            entity.type = ValueAccessors.randomInt(3);
        } else {
            entity.type = ValueAccessors.randomInt(4);
        }
    }

    @Override
    public final void tick() {
        switch(getKind(this)) {
            case 3:
                for (int i = 0; i < getCount(this); i++) {
                    Entity entity = (Entity) GameMain.listGet(getEntries(this), i);
                    // Lower lanes move faster. Lane 0 moves y by 5 and x by 2 each tick, while
                    // lane 2 moves y by 15 and x by 6.
                    entity.y = ConfigAccessor.getEntityY(entity) + (ConfigAccessor.getEntityLane(entity) + 1) * 5;
                    entity.x = GameMain.getEntityX(entity) + (ConfigAccessor.getEntityLane(entity) + 1 << 1);
                    // Respawns once y passes the view bottom less (3-lane)*30. For lane 0 that
                    // point is 90 units above the bottom.
                    if (ConfigAccessor.getEntityY(entity) / 10 > StaticValues.getMapViewY() + GameMain.getHeight() - (3 - ConfigAccessor.getEntityLane(entity)) * 30) {
                        resetEntity(this, entity);
                    }
                    // Parallax offset of the lane; entities wrap around horizontally.
                    int xOffset = ValueAccessors.getBaseX() * (2 - ConfigAccessor.getEntityLane(entity)) * 20 / 120;
                    if (GameMain.getEntityX(entity) / 10 + xOffset < ValueAccessors.getBaseX() - 10) {
                        // Shifting by width+20, scaled by 10, moves the entity from just past one
                        // edge to just inside the other.
                        entity.x = GameMain.getEntityX(entity) + (GameMain.getWidth() + 20) * 10;
                    }
                    if (xOffset + GameMain.getEntityX(entity) / 10 > ValueAccessors.getBaseX() + GameMain.getWidth() + 10) {
                        entity.x = GameMain.getEntityX(entity) - (GameMain.getWidth() + 20) * 10;
                    }
                }
                break;
            case 2:
            default:
                break;
            case 1:
                for (int i = 0; i < getCount(this); i++) {
                    Entity entity = (Entity) GameMain.listGet(getEntries(this), i);
                    // Falls 10 in stored units, which is 1 screen unit per tick, and drifts
                    // sideways by direction*10.
                    entity.y = ConfigAccessor.getEntityY(entity) + 10;
                    entity.x = GameMain.getEntityX(entity) + (StaticValues.getEntityDirection(entity) * 10);
                    int frame = ConfigAccessor.getEntityFrame(entity) + 1;
                    entity.frame = frame;
                    // Wraps the animation back to frame 0 when it reaches the frame count.
                    if (frame >= ConfigAccessor.getFrameCount(entity)) {
                        entity.frame = 0;
                    }
                    // Respawns when the entity is below the view bottom less (3-lane)*40, or more
                    // than the margin past the left or right edge.
                    if (ConfigAccessor.getEntityY(entity) / 10 > (StaticValues.getMapViewY() + GameMain.getHeight()) - ((3 - ConfigAccessor.getEntityLane(entity)) * 40)) {
                        resetEntity(this, entity);
                    } else if (GameMain.getEntityX(entity) / 10 < ValueAccessors.getBaseX() - GameStringsKt.getMargin()) {
                        resetEntity(this, entity);
                    } else if ((GameMain.getEntityX(entity) / 10) > (ValueAccessors.getBaseX() + GameMain.getWidth()) + GameStringsKt.getMargin()) {
                        resetEntity(this, entity);
                    }
                }
                break;
        }
    }

    @Override
    public final void draw(Graphics3 graphics) {
        // Removes the existing translation so the coordinates below are screen-relative. The clip
        // then reaches 200 above the top, so entities can enter from above.
        GameStringsKt.translate(graphics, -GameState.getOriginX(graphics), -GameState.getOriginY(graphics));
        ConfigAccessor.setClipRegion(graphics, 0, -200, GameMain.getWidth(), GameMain.getHeight() + 200);

        switch (getKind(this)) {
            case 1:
                for (int i = 0; i < getCount(this); i++) {
                    Entity entity = (Entity) GameMain.listGet(getEntries(this), i);
                    // The frame is mapped to one of four strip cells. With 8 frames, frames 0–1
                    // use cell 0 and frames 6–7 use cell 3.
                    GameState.drawStripFrame(getPrimaryGrid(),
                            ConfigAccessor.getEntityFrame(entity) / (ConfigAccessor.getFrameCount(entity) / 4),
                            GameMain.getEntityX(entity) / 10 - ValueAccessors.getBaseX(),
                            ConfigAccessor.getEntityY(entity) / 10 - StaticValues.getMapViewY(), 0, 3, graphics);
                }
                break;
            case 3:
                for (int i = 0; i < getCount(this); i++) {
                    Entity entity = (Entity) GameMain.listGet(getEntries(this), i);
                    // Lane 0 entities are moved by tick but never drawn.
                    if (ConfigAccessor.getEntityLane(entity) > 0) {
                        // Creates a Scroller2 instance when no camera is returned, before the
                        // camera x is read.
                        if (StringTable.getCamera() == null) {
                            Scroller2.instance = new Scroller2();
                        }
                        int xOffset = ConfigAccessor.getCameraX(StringTable.getCamera())
                                * (2 - ConfigAccessor.getEntityLane(entity)) * 20 / 120;
                        int baseX = ValueAccessors.getBaseX();
                        // The strip cell is chosen by lane, and x adds the lane's parallax offset
                        // to the entity's screen position.
                        GameState.drawStripFrame(getSecondaryGrid(), ConfigAccessor.getEntityLane(entity),
                                xOffset - baseX + GameMain.getEntityX(entity) / 10,
                                ConfigAccessor.getEntityY(entity) / 10 - StaticValues.getMapViewY(), 2, 0, graphics);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Releases the static resources. */
    public static void clears() {
        // After this call the constructor can rebuild the grids, but sprite and header stay null
        // until cinitclone runs again.
        primaryGrid = null;
        secondaryGrid = null;
        sprite = null;
        header = null;
        codeTable = null;
    }

    /** Guarded static accessors */
    public static Image getSprite() { if (StaticValues.guardH() >= 0) return sprite; return null; }
    /**
     * Each accessor returns its value only while its guard test passes, and null or 0 otherwise.
     */
    public static SyncVector getEntries(Object wave) { if (StringDecoder.guardG() < 0) return ((EnemyWave)wave).entries; return null; }
    public static Image getHeader() { if (GameState.guardD() < 0) return header; return null; }
    public static ImageStrip getPrimaryGrid() { if (GameState.guardD() < 0) return primaryGrid; return null; }
    public static ImageStrip getSecondaryGrid() { if (ConfigAccessor.guardE() > 0) return secondaryGrid; return null; }
    public static int getCount(Object wave) { if (GameStringsKt.guardF() < 0) return ((EnemyWave)wave).count; return 0; }
    public static byte getKind(Object wave) { if (GameStringsKt.guardF() < 0) return ((EnemyWave)wave).kind; return 0; }
    public static short[] getCodeTable() { if (ConfigAccessor.guardE() >= 0) return codeTable; return null; }
    public static int toInt(Object s) { return GameStringsKt.guardF() <= 0 ? GameStringsKt.toIntValue(s) : 0; }
    public static Image loadSprite(Object path) { return GameState.guardD() < 0 ? GameCanvas.loadImage((String)path) : null; }
    /**
     * Acts only when guardE is positive. Otherwise the entity is left where it is.
     */
    public static void resetEntity(Object wave, Object entity) { if (ConfigAccessor.guardE() > 0) ((EnemyWave)wave).resetPosition((Entity)entity); }
    /**
     * The three ints are the XOR-derived keys from cinitclone. The result is null unless guardI is
     * positive.
     */
    public static String decodeText(Object ct, int s1, int s2, int s3) { return ValueAccessors.guardI() > 0 ? StaticValues.decodeShorts((short[])ct, s1, s2, s3) : null; }
}
