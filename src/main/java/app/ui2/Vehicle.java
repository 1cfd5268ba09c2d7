/*
 * Drives a homing projectile-like sprite that flies from a start point toward either a BattleUnit
 * or a Token's world point, then draws itself plus a shared trail of AnimatedSprite objects.
 * spawnTargeted and spawn build a Vehicle in mode 0 or mode 1 and add it to Display2's entity
 * list. Each tick, update steers the heading by at most 15 degrees and moves the position. It ends
 * the flight when the aim point is within 16 pixels or the age passes 60, and it advances the
 * trail list; draw then renders the body or a random effect frame. The level, frame offset, trail
 * list and lookup tables are static, so every Vehicle shares them, and cinitclone must have filled
 * them before any update or draw runs.
 */
package app.ui2;

import game.main.GameContext;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * A Sprite2 whose instance fields hold per-flight position, heading and target. The static fields
 * hold state read by all instances at once, so one spawnTargeted call changes the trail kind and
 * body size for every live Vehicle.
 */
public final class Vehicle extends Sprite2 {

    private Token world;
    private BattleUnit target;
    /**
     * Position in pixels; the trail sprites and drawRegion are placed at this point each tick.
     */
    private int x;
    private int y;
    private int width;
    /**
     * 0 means the flight aims at target, 1 means it aims at world; only the two constructors set
     * it.
     */
    private int mode;
    /**
     * Stored as a short. update grows it by 1024 per tick while under 8192, giving 256, 1280, 2304
     * and so on up to a cap of 8448, well inside short range.
     */
    private short speed;
    private int angle;
    /**
     * Per-tick velocity derived by setAngle and update as speed times cosOf or sinOf of angle,
     * shifted right by 10.
     */
    private int dx;
    private int dy;
    private boolean dead;
    private int age;
    private int stage;
    private int type;
    private int health;
    private int animIndex;
    /**
     * Static, so the frame offset chosen by the last Vehicle to steer is the one every Vehicle
     * draws with.
     */
    private static int frameOffset;
    /**
     * Static level set by spawnTargeted; it selects both the trail sprite kind in update and the
     * body size in draw.
     */
    private static int level;
    private int segment;
    private static Vector sprites;
    private static byte[] frameSequence;
    private static int[] frameTable;
    private static int[] angleBounds;

    static {
        // Registers the class with Static under the id 98, then fills the static tables.
        Static.regClass(98);
        cinitclone();
    }

    /**
     * Builds a fresh trail list and the lookup tables. It is called by the static initializer and
     * must be called again after clears before any Vehicle updates, because getSprites and the
     * table getters would otherwise hand back null.
     */
    public static void cinitclone() {
        sprites = new Vector();
        frameOffset = 0;
        // Indexed by segment to pick the source row in draw. It has 25 entries, but segments only
        // run 0 to 15.
        frameSequence = new byte[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0 };
        // Indexed by segment to pick the drawRegion transform; its 16 entries match the 16
        // possible segment values.
        frameTable = new int[] { 0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1 };
        // Sorted angle limits in degrees. The pair at index i and i+1 bounds segment i, and the
        // last pair, 345 to 370, wraps back to segment 0.
        angleBounds = new int[] { 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370 };
    }

    /**
     * Stores the heading and derives the velocity from the current speed. For example, at speed
     * 256 dx is 256 * cosOf(ang) >> 10.
     */
    private void setAngle(final int ang) {
        this.angle = ang;
        this.dx = getSpeed(this) * Constants.cosOf(ang) >> 10;
        this.dy = getSpeed(this) * GameConfig.sinOf(ang) >> 10;
    }

    /**
     * Mode-0 constructor for a flight toward target; width, health, dead and type are only carried
     * through to draw and to Display2.reportKill.
     */
    private Vehicle(final int x, final int y, final boolean dead, final int type, final int width, final int health, final BattleUnit target) {
        this.stage = 1;
        this.animIndex = 0;
        this.speed = 256;
        this.mode = 0;
        this.x = x;
        this.y = y;
        this.dead = dead;
        this.type = type;
        this.width = width;
        this.health = health;
        this.target = target;
        // stage is always 1 at this point, so a dead flight starts at heading 90 and leaves stage
        // at 2. The wrap back to 1 only matters if stage were larger.
        if (dead) {
            setAngle(this, getStage(this) * 90);
            this.stage = getStage(this) + 1;
            if (getStage(this) > 3) {
                this.stage = 1;
            }
        }
        else if (x > GameContext.targetX(target)) {
            setAngle(this, 240);
        }
        else {
            setAngle(this, 300);
        }
    }

    /**
     * Mode-1 constructor for a flight toward the world point given by GameContext.worldWidth and
     * StringTable.worldHeight.
     */
    private Vehicle(final int x, final int y, final Token world) {
        this.stage = 1;
        this.animIndex = 0;
        this.speed = 256;
        this.mode = 1;
        this.x = x;
        this.y = y;
        this.world = world;
        if (x > GameContext.worldWidth(world)) {
            setAngle(this, 240);
        }
        else {
            setAngle(this, 300);
        }
        // Whatever heading was picked above, the flight leaves here at angle 180 with dx and dy
        // recomputed for it at speed 256.
        this.speed = 256;
        this.angle = 180;
        this.dx = getSpeed(this) * Constants.cosOf(getAngle(this)) >> 10;
        this.dy = getSpeed(this) * GameConfig.sinOf(getAngle(this)) >> 10;
    }

    public static void spawn(final int x, final int y, final Token world) {
        Constants.add(Display2.entities(), new Vehicle(x, y, world));
    }

    /**
     * Writes the shared static level before adding the new Vehicle, so all existing Vehicles
     * switch trail kind and draw size too.
     */
    public static void spawnTargeted(final int x, final int y, final boolean dead, final short level, final int type, final int width, final int health, final BattleUnit target) {
        Vehicle.level = level;
        Constants.add(Display2.entities(), new Vehicle(x, y, dead, type, width, health, target));
    }

    /**
     * One tick runs in a fixed order: it first drops a trail sprite at the current position and
     * steers toward any target. It then runs the mode-specific approach, which may end the flight
     * and return early, and finally it advances and prunes the shared trail list.
     */
    @Override
    public final void update() {
        // Level picks the trail sprite kind: above 100 gives 2, 51 to 100 gives 5, 31 to 50 gives
        // 4, 1 to 30 gives 3, and 0 or below adds no trail.
        if (getLevel() > 100) {
            final AnimatedSprite spr = new AnimatedSprite(getX(this), getY(this), 2);
            Display2.addSprite(getSprites(), spr);
        }
        else if (getLevel() > 50 && getLevel() <= 100) {
            final AnimatedSprite spr = new AnimatedSprite(getX(this), getY(this), 5);
            Display2.addSprite(getSprites(), spr);
        }
        else if (getLevel() > 30 && getLevel() <= 50) {
            final AnimatedSprite spr = new AnimatedSprite(getX(this), getY(this), 4);
            Display2.addSprite(getSprites(), spr);
        }
        else if (getLevel() > 0 && getLevel() <= 30) {
            final AnimatedSprite spr = new AnimatedSprite(getX(this), getY(this), 3);
            Display2.addSprite(getSprites(), spr);
        }
        if (getTarget(this) != null) {
            final int dxx = GameContext.targetX(getTarget(this)) - getX(this);
            // Aims at the vertical middle of the target, taking half its height off targetY.
            final int dyy = Constants.targetY(getTarget(this)) - (Constants.targetHeight(getTarget(this)) >> 1) - getY(this);
            // Homing stops once both offsets are under 16 pixels or age reaches 60, leaving the
            // mode-0 branch below to end the flight.
            if ((GameConfig.abs(dxx) >= 16 || GameConfig.abs(dyy) >= 16) && getAge(this) < 60) {
                final int finalAngle = GameContext.angleOf(dxx, dyy);
                // turn toward the target by at most 15 degrees per tick
                if (ConfigAccess.abs(finalAngle - getAngle(this)) < 90 || dxx * dxx + dyy * dyy > 4096) {
                    // The turn runs only when the heading error is under 90 degrees or the target
                    // is farther than 64 pixels (64 squared is 4096). An error under 15 snaps to
                    // the target angle. Otherwise the sign picks the side, with a difference below
                    // -180 treated as a left turn across zero: heading 350 with target 10 gives
                    // -340, so 365 goes to normalizeAngle.
                    if (ConfigAccess.abs(finalAngle - getAngle(this)) < 15) {
                        this.angle = finalAngle;
                    }
                    else if ((finalAngle - getAngle(this) >= 0 && finalAngle - getAngle(this) < 180) || finalAngle - getAngle(this) < -180) {
                        this.angle = Display2.normalizeAngle(getAngle(this) + 15);
                    }
                    else {
                        this.angle = Display2.normalizeAngle(getAngle(this) - 15);
                    }
                }
                // Accelerates by 1024 per tick until speed is at least 8192, and dx and dy are
                // then rebuilt from the new speed and heading.
                if (getSpeed(this) < 8192) {
                    this.speed = (short) (getSpeed(this) + 1024);
                }
                this.dx = getSpeed(this) * Constants.cosOf(getAngle(this)) >> 10;
                this.dy = getSpeed(this) * GameConfig.sinOf(getAngle(this)) >> 10;
                // Shift binds looser than plus, so the step is (dxx + dx) >> 10, mixing the raw
                // offset to the target with the velocity before scaling down.
                final int moveX = dxx + getDx(this) >> 10;
                this.x = getX(this) + moveX;
                final int moveY = dyy + getDy(this) >> 10;
                this.y = getY(this) + moveY;
                // The y step is negated so the angle is measured with y pointing up, matching the
                // segment bounds.
                final int ang = GameContext.angleOf(moveX, -moveY);
                // find the direction segment the movement angle falls into
                int segg = 0;
                // Takes the first pair of bounds that holds ang, inclusive at both ends. For
                // example, 100 falls in 75 to 105, giving segment 4, sequence entry 0 and table
                // entry 6. An angle outside 0 to 370 matches nothing and keeps segment 0.
                for (int i = 0; i < getAngleBounds().length - 1; ++i) {
                    if (ang >= getAngleBounds()[i] && ang <= getAngleBounds()[i + 1]) {
                        segg = i;
                        if (i >= 16) {
                            segg = 0;
                            break;
                        }
                        break;
                    }
                }
                this.segment = segg;
                this.animIndex = getFrameSequence()[getSegment(this)];
                // Writes the static field, so the offset is shared by every Vehicle.
                this.frameOffset = getFrameTable()[getSegment(this)];
            }
        }
        // In mode 0, age counts ticks toward the 60-tick limit. The aim point here sits 10 pixels
        // above targetY rather than at half the target's height as above.
        if (getMode(this) == 0) {
            final int dxx2 = GameContext.targetX(getTarget(this)) - getX(this);
            final int dyy2 = Constants.targetY(getTarget(this)) - 10 - getY(this);
            this.age = getAge(this) + 1;
            // For target types 5 and 14, the position first jumps half the remaining distance each
            // tick, so 100 pixels away becomes 50, then 25.
            if (ConfigAccess.typeOf(getTarget(this)) == 5 || ConfigAccess.typeOf(getTarget(this)) == 14) {
                this.x = getX(this) + (GameContext.targetX(getTarget(this)) - getX(this)) / 2;
                this.y = getY(this) + (Constants.targetY(getTarget(this)) - getY(this)) / 2;
            }
            // Uses the dx and dy already computed in the homing block; this branch only re-steers
            // and moves.
            if ((GameConfig.abs(dxx2) >= 16 || GameConfig.abs(dyy2) >= 16) && getAge(this) <= 60) {
                final int finalAngle2 = GameContext.angleOf(dxx2, dyy2);
                if (ConfigAccess.abs(finalAngle2 - getAngle(this)) < 90 || dxx2 * dxx2 + dyy2 * dyy2 > 4096) {
                    if (ConfigAccess.abs(finalAngle2 - getAngle(this)) < 15) {
                        this.angle = finalAngle2;
                    }
                    else if ((finalAngle2 - getAngle(this) >= 0 && finalAngle2 - getAngle(this) < 180) || finalAngle2 - getAngle(this) < -180) {
                        this.angle = Display2.normalizeAngle(getAngle(this) + 15);
                    }
                    else {
                        this.angle = Display2.normalizeAngle(getAngle(this) - 15);
                    }
                }
                this.x = (dxx2 + getDx(this) >> 10) + getX(this);
                this.y = (getDy(this) + dyy2 >> 10) + getY(this);
            }
            else {
                // On arrival or timeout, reports the carried width, health, dead flag and type
                // against the target. It then passes itself to GameConfig.addTo with the entity
                // list and returns, so the trail list is not advanced on this tick.
                Display2.reportKill(getTarget(this), getWidth(this), getHealth(this), isDead(this), getType(this));
                GameConfig.addTo(Display2.entities(), this);
                return;
            }
        }
        else if (getMode(this) == 1) {
            // In mode 1, the flight finishes within 16 pixels of the world point or after more
            // than 60 ticks. On finishing, it sets world.selected and hands itself to
            // GameConfig.addTo.
            final int dxx2 = GameContext.worldWidth(getWorld(this)) - getX(this);
            final int dyy2 = StringTable.worldHeight(getWorld(this)) - 10 - getY(this);
            this.age = getAge(this) + 1;
            if ((GameConfig.abs(dxx2) < 16 && GameConfig.abs(dyy2) < 16) || getAge(this) > 60) {
                getWorld(this).selected = true;
                GameConfig.addTo(Display2.entities(), this);
                return;
            }
            final int finalAngle2 = GameContext.angleOf(dxx2, dyy2);
            if (ConfigAccess.abs(finalAngle2 - getAngle(this)) < 90 || dxx2 * dxx2 + dyy2 * dyy2 > 4096) {
                if (ConfigAccess.abs(finalAngle2 - getAngle(this)) < 15) {
                    this.angle = finalAngle2;
                }
                else if ((finalAngle2 - getAngle(this) >= 0 && finalAngle2 - getAngle(this) < 180) || finalAngle2 - getAngle(this) < -180) {
                    this.angle = Display2.normalizeAngle(getAngle(this) + 15);
                }
                else {
                    this.angle = Display2.normalizeAngle(getAngle(this) - 15);
                }
            }
            // Unlike mode 0, speed is never raised here, so dx and dy stay at the 256 speed set by
            // the constructor, only rotated.
            this.dx = getSpeed(this) * Constants.cosOf(getAngle(this)) >> 10;
            this.dy = getSpeed(this) * GameConfig.sinOf(getAngle(this)) >> 10;
            this.x = (dxx2 + getDx(this) >> 10) + getX(this);
            this.y = (getDy(this) + dyy2 >> 10) + getY(this);
        }
        else {
            // With a zero offset, the aim angle comes from angleOf(0, 0) and movement reduces to
            // dx and dy shifted right by 10.
            final int dxx2 = 0;
            final int dyy2 = 0;
            final int finalAngle2 = GameContext.angleOf(dxx2, dyy2);
            if (ConfigAccess.abs(finalAngle2 - getAngle(this)) < 90 || dxx2 * dxx2 + dyy2 * dyy2 > 4096) {
                if (ConfigAccess.abs(finalAngle2 - getAngle(this)) < 15) {
                    this.angle = finalAngle2;
                }
                else if ((finalAngle2 - getAngle(this) >= 0 && finalAngle2 - getAngle(this) < 180) || finalAngle2 - getAngle(this) < -180) {
                    this.angle = Display2.normalizeAngle(getAngle(this) + 15);
                }
                else {
                    this.angle = Display2.normalizeAngle(getAngle(this) - 15);
                }
            }
            this.x = (dxx2 + getDx(this) >> 10) + getX(this);
            this.y = (getDy(this) + dyy2 >> 10) + getY(this);
        }
        // The trail list is static, so each Vehicle's update advances every trail sprite once.
        // With several live Vehicles, each sprite ages several steps per frame.
        for (int i = 0; i < StringTable.listSize(getSprites()); ++i) {
            final AnimatedSprite spr2 = (AnimatedSprite)ConnectionFactory.listGet(getSprites(), i);
            GameConfig.advance(spr2);
            // A sprite whose kind has risen above 3 after advancing is dropped from the list.
            if (ConnectionFactory.kindOf(spr2) > 3) {
                // Removing at i steps back, so the element that shifts into slot i is advanced too.
                StringTable.removeAt(getSprites(), i);
                --i;
            }
        }
    }

    /**
     * A dead flight draws one random effect frame at its position and skips the trail. A live one
     * draws its body from StringTable's image and then every sprite in the shared trail list.
     */
    @Override
    public final void draw(final GfxHelper g) {
        if (isDead(this)) {
            final int r = Display2.random();
            // For type 114, a random value mod 7 of 0 to 3 picks one frame and any other remainder
            // picks the second.
            if (getType(this) == 114) {
                if (r % 7 < 4) {
                    ConfigAccess.drawFrame(g, 1299, getX(this), getY(this), 0, 3);
                }
                else {
                    ConfigAccess.drawFrame(g, 1307, getX(this), getY(this), 0, 3);
                }
            }
            else if (getType(this) == 115) {
                // For types 115, 116, 139, 144 and 163, the remainder is split into bands of four,
                // each choosing one frame. Remainders of 16 and up draw nothing, so the effect
                // flickers.
                final int mod = Display2.random() % 20;
                if (mod < 4) {
                    ConfigAccess.drawFrame(g, 1379, getX(this), getY(this), 0, 3);
                }
                else if (mod < 8) {
                    ConfigAccess.drawFrame(g, 1380, getX(this), getY(this), 0, 3);
                }
                else if (mod < 12) {
                    ConfigAccess.drawFrame(g, 1381, getX(this), getY(this), 0, 3);
                }
                else if (mod < 16) {
                    ConfigAccess.drawFrame(g, 1382, getX(this), getY(this), 0, 3);
                }
            }
            else if (getType(this) == 116) {
                final int mod = Display2.random() % 17;
                if (mod < 4) {
                    ConfigAccess.drawFrame(g, 1399, getX(this), getY(this), 0, 3);
                }
                else if (mod < 8) {
                    ConfigAccess.drawFrame(g, 1400, getX(this), getY(this), 0, 3);
                }
                else if (mod < 12) {
                    ConfigAccess.drawFrame(g, 1401, getX(this), getY(this), 0, 3);
                }
                else if (mod < 16) {
                    ConfigAccess.drawFrame(g, 1402, getX(this), getY(this), 0, 3);
                }
            }
            else if (getType(this) == 139) {
                final int mod = Display2.random() % 20;
                if (mod < 4) {
                    ConfigAccess.drawFrame(g, 1459, getX(this), getY(this), 0, 3);
                }
                else if (mod < 8) {
                    ConfigAccess.drawFrame(g, 1380, getX(this), getY(this), 0, 3);
                }
                else if (mod < 12) {
                    ConfigAccess.drawFrame(g, 1461, getX(this), getY(this), 0, 3);
                }
                else if (mod < 16) {
                    ConfigAccess.drawFrame(g, 1382, getX(this), getY(this), 0, 3);
                }
            }
            else if (getType(this) == 144 || getType(this) == 163) {
                final int mod = Display2.random() % 20;
                if (mod < 4) {
                    ConfigAccess.drawFrame(g, 1459, getX(this), getY(this), 0, 3);
                }
                else if (mod < 8) {
                    ConfigAccess.drawFrame(g, 1380, getX(this), getY(this), 0, 3);
                }
                else if (mod < 12) {
                    ConfigAccess.drawFrame(g, 1461, getX(this), getY(this), 0, 3);
                }
                else if (mod < 16) {
                    ConfigAccess.drawFrame(g, 1382, getX(this), getY(this), 0, 3);
                }
            }
        }
        else {
            if (getLevel() > 100) {
                // Above level 100, the body is 31 by 23 and the row is animIndex times 23. Lower
                // levels draw 14 by 14 or 8 by 8 from the top-left, and level 0 or below draws no
                // body.
                drawRegion(g, StringTable.getImage(), 0, getAnimIndex(this) * 23, 31, 23, getFrameOffset(), getX(this), getY(this), 0);
            }
            else if (getLevel() > 50 && getLevel() <= 100) {
                drawRegion(g, StringTable.getImage(), 0, 0, 14, 14, getFrameOffset(), getX(this), getY(this), 0);
            }
            else if (getLevel() > 30 && getLevel() <= 50) {
                drawRegion(g, StringTable.getImage(), 0, 0, 8, 8, getFrameOffset(), getX(this), getY(this), 0);
            }
            else if (getLevel() > 0 && getLevel() <= 30) {
                drawRegion(g, StringTable.getImage(), 0, 0, 8, 8, getFrameOffset(), getX(this), getY(this), 0);
            }
            // Null entries are skipped here, while update casts and advances every entry.
            for (int i = 0; i < StringTable.listSize(getSprites()); ++i) {
                final AnimatedSprite spr = (AnimatedSprite)ConnectionFactory.listGet(getSprites(), i);
                if (spr != null) {
                    ConnectionFactory.drawSprite(spr, g);
                }
            }
        }
    }

    /**
     * Each accessor below returns its field only when a gate value from another class passes its
     * check. Otherwise it returns 0, null or false, so a failed gate quietly zeroes that value for
     * update and draw.
     */
    public static int getType(final Object o) {
        return (GameConfig.configGate() > 0) ? ((Vehicle)o).type : 0;
    }

    public static Vector getSprites() {
        return (Display2.displayGate() >= 0) ? Vehicle.sprites : null;
    }

    public static byte[] getFrameSequence() {
        return (StringDecoder.decodeGate() <= 0) ? Vehicle.frameSequence : null;
    }

    /**
     * Routes to the private setAngle only when the config gate is positive, so a failed gate
     * leaves heading and velocity unchanged.
     */
    public static void setAngle(final Object o, final int ang) {
        if (GameConfig.configGate() > 0) {
            ((Vehicle)o).setAngle(ang);
        }
    }

    public static int getAge(final Object o) {
        return (GameConfig.configGate() > 0) ? ((Vehicle)o).age : 0;
    }

    public static int getX(final Object o) {
        return (StringTable.tableGate() < 0) ? ((Vehicle)o).x : 0;
    }

    public static int getLevel() {
        return (ConnectionFactory.connGate() >= 0) ? Vehicle.level : 0;
    }

    /**
     * Casts to GfxHelper and Image and forwards the source rectangle, transform and destination to
     * drawRegion3.
     */
    public static void drawRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (GameConfig.configGate() >= 0) {
            ((GfxHelper)o).drawRegion3((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }

    public static int getY(final Object o) {
        return (ConnectionFactory.connGate() >= 0) ? ((Vehicle)o).y : 0;
    }

    public static int getMode(final Object o) {
        return (StringDecoder.decodeGate() < 0) ? ((Vehicle)o).mode : 0;
    }

    public static Token getWorld(final Object o) {
        return (StringDecoder.decodeGate() <= 0) ? ((Vehicle)o).world : null;
    }

    public static short getSpeed(final Object o) {
        return (Display2.displayGate() >= 0) ? ((Vehicle)o).speed : 0;
    }

    public static int getHealth(final Object o) {
        return (StringTable.tableGate() <= 0) ? ((Vehicle)o).health : 0;
    }

    public static int getStage(final Object o) {
        return (Constants.constGate() <= 0) ? ((Vehicle)o).stage : 0;
    }

    public static int getAngle(final Object o) {
        return (ConfigAccess.accessGate() > 0) ? ((Vehicle)o).angle : 0;
    }

    public static BattleUnit getTarget(final Object o) {
        return (StringTable.tableGate() <= 0) ? ((Vehicle)o).target : null;
    }

    public static int[] getFrameTable() {
        return (GameConfig.configGate() > 0) ? Vehicle.frameTable : null;
    }

    public static int getDy(final Object o) {
        return (ConnectionFactory.connGate() >= 0) ? ((Vehicle)o).dy : 0;
    }

    /**
     * Returns false, not the field, when the table gate is 0 or above, which sends draw down the
     * live-body path.
     */
    public static boolean isDead(final Object o) {
        return StringTable.tableGate() < 0 && ((Vehicle)o).dead;
    }

    public static int[] getAngleBounds() {
        return (StringDecoder.decodeGate() < 0) ? Vehicle.angleBounds : null;
    }

    public static int getWidth(final Object o) {
        return (ConfigAccess.accessGate() > 0) ? ((Vehicle)o).width : 0;
    }

    public static int getSegment(final Object o) {
        return (StringTable.tableGate() < 0) ? ((Vehicle)o).segment : 0;
    }

    public static int getFrameOffset() {
        return (ConnectionFactory.connGate() >= 0) ? Vehicle.frameOffset : 0;
    }

    public static int getAnimIndex(final Object o) {
        return (Display2.displayGate() >= 0) ? ((Vehicle)o).animIndex : 0;
    }

    public static int getDx(final Object o) {
        return (GameConfig.configGate() >= 0) ? ((Vehicle)o).dx : 0;
    }

    /**
     * Drops the shared tables, the level, the frame offset and the trail list. cinitclone has to
     * run again before any Vehicle updates or draws.
     */
    public static void clears() {
        Vehicle.angleBounds = null;
        Vehicle.level = 0;
        Vehicle.sprites = null;
        Vehicle.frameOffset = 0;
        Vehicle.frameSequence = null;
        Vehicle.frameTable = null;
    }
}
