/*
 * Implements a projectile actor that steers either toward a target sprite (mode 0) or back to its
 * owner (mode 1), turning at most 15 degrees per update, and leaves the flight on arrival within
 * 16 pixels or after 60 updates. The two private constructors choose the mode, and spawn and
 * spawnTyped add the new instance to the list from Math2.getActors(). Each update adds a trail
 * sprite to a Vector shared by all missiles, steers, moves and ages the trail; render draws a
 * randomly chosen weapon sprite for special missiles, or else a region of StringTable's image plus
 * the whole trail. The range, trail list, frame index and stage values are static and shared, so
 * the latest spawnTyped call sets range for every live missile. Field reads go through static
 * accessors that return the field only when some guard value has the required sign, and otherwise
 * return 0, false or null.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main.StringUtil;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Missile – projectile entity (Cell).
 * Moves, homes and renders bullets / special weapons.
 */
public final class Missile extends Cell {

    /* ---------- shared state ---------- */
    private static int[] angleBounds;
    /**
     * Written by each spawnTyped call and read by every missile; thresholds at 100, 50, 30 and 0
     * choose both the trail sprite kind and the image region drawn, and a value of 0 or less gives
     * neither.
     */
    private static int range;
    /**
     * Trail sprites of all missiles in one list; each update call appends one and drops those
     * whose frame has passed 3.
     */
    private static Vector entities;
    /**
     * Set from frameTable by the most recent homing step of any missile and passed as the
     * transform argument of drawRegion, so all missiles draw with the same value.
     */
    private static int frameIndex;
    /**
     * Row selector indexed by angleBand; render multiplies it by 23 to get the source y of the
     * largest region.
     */
    private static byte[] animSequence;
    private static int[] frameTable;

    /* ---------- kinematics ---------- */
    private short speed = (short) 256;         // fixed-point speed
    private int angle;                         // 0-359°
    private int posX, posY;                    // pixels
    private int velX, velY;                    // cached fixed-point velocity
    private int size;
    private int power;
    /**
     * Counts update calls in either mode; a value above 60 ends the flight even without arrival.
     */
    private int age;

    /* ---------- flags / targets ---------- */
    private int mode;                          // 0 = homing to target ; 1 = flying back to owner
    private boolean special;                   // true = drawn with the weapon-type sprites
    private int type;
    private NamedOffset owner;
    /**
     * Used by both the homing pass and mode 0; the homing pass is skipped only when this is null.
     */
    private Sprite4 target;

    private int frameOffset = 0;
    /**
     * Shared by all missiles, so each special missile advances it for the next one.
     */
    private static int stage = 1;
    /**
     * Sector 0..15 of the last homing step's direction, used to index animSequence and frameTable.
     */
    private int angleBand;


    static {
        // Runs before cinitclone fills the shared tables.
        Static.regClass(98);
        cinitclone();
    }

    /**
     * Rebuilds all shared tables and the trail list; after clears() this must run again before any
     * update or render, since those read the tables without null checks.
     */
    public static void cinitclone() {
        entities = new Vector();
        frameIndex = 0;

        // animSequence index = angleBand – mostly zero, a few values per band
        animSequence = new byte[25];
        animSequence[1] = 1;
        animSequence[2] = 2;
        animSequence[3] = 1;
        animSequence[5] = 1;
        animSequence[6] = 2;
        animSequence[7] = 1;
        animSequence[9] = 1;
        animSequence[10] = 2;
        animSequence[11] = 1;
        animSequence[13] = 1;
        animSequence[14] = 2;
        animSequence[15] = 1;
        animSequence[17] = 1;
        animSequence[18] = 2;
        animSequence[19] = 1;
        animSequence[21] = 1;
        animSequence[22] = 2;
        animSequence[23] = 1;

        // screen frame indices for each of the 16 angle bands
        frameTable = new int[16];
        frameTable[3] = 7;
        frameTable[4] = 6;
        frameTable[5] = 6;
        frameTable[6] = 6;
        frameTable[7] = 2;
        frameTable[8] = 2;
        frameTable[9] = 3;
        frameTable[10] = 3;
        frameTable[11] = 4;
        frameTable[12] = 5;
        frameTable[13] = 5;
        frameTable[14] = 5;
        frameTable[15] = 1;

        // band boundaries in degrees for direction sectorisation
        angleBounds = new int[18];
        angleBounds[1] = 15;
        angleBounds[2] = 37;
        angleBounds[3] = 52;
        angleBounds[4] = 75;
        angleBounds[5] = 105;
        angleBounds[6] = 127;
        angleBounds[7] = 142;
        angleBounds[8] = 165;
        angleBounds[9] = 195;
        angleBounds[10] = 217;
        angleBounds[11] = 232;
        angleBounds[12] = 255;
        angleBounds[13] = 285;
        angleBounds[14] = 307;
        angleBounds[15] = 322;
        angleBounds[16] = 345;
        angleBounds[17] = 370;
    }

    /**
     * Return flight: mode 1 toward owner, speed reset to 256.
     */
    private Missile(int x, int y, NamedOffset buffer) {
        mode = 1;   // flying back to owner
        posX = x;
        posY = y;
        owner = buffer;
        // Starting right of the owner gives an initial heading of 240 degrees, otherwise 300.
        if (x > Config.bufferX(buffer)) {
            setAngleOf(this, 240);
        } else {
            setAngleOf(this, 300);
        }
        speed = (short) 256;
        // The angle is then written directly as 180 and velX/velY are recomputed from it, so the
        // first step uses 180 degrees.
        angle = 180;
        velX = getSpeed(this) * StringUtil.cos(getAngle(this)) >> 10;
        velY = getSpeed(this) * GameStateGuards.sin(getAngle(this)) >> 10;
    }

    /**
     * Keeps velX/velY in step with the angle; places that write angle directly leave velocity
     * stale until it is recomputed.
     */
    private void setAngle(int angle) {
        this.angle = angle;
        velX = getSpeed(this) * StringUtil.cos(angle) >> 10;
        velY = getSpeed(this) * GameStateGuards.sin(angle) >> 10;
    }

    private Missile(int x, int y, boolean special, int type,
                    int size, int power, Sprite4 target) {
        mode = 0;   // homing to target
        posX = x;
        posY = y;
        this.special = special;
        this.type = type;
        this.size = size;
        this.power = power;
        this.target = target;

        if (special) {
            // stage is shared by all missiles, so successive special missiles start at 90°, 180°
            // and 270°. The wrap keeps stage within 1..3.
            setAngleOf(this, getStage(this) * 90);
            stage = getStage(this) + 1;
            if (getStage(this) > 3) {
                stage = 1;
            }
        } else if (x > Config.targetX(target)) {
            setAngleOf(this, 240);
        } else {
            setAngleOf(this, 300);
        }
    }

    /* ---------- factory methods ---------- */
    public static void spawn(int x, int y, NamedOffset buffer) {
        // Adds a mode-1 missile to the actor list.
        StringUtil.addItem(Math2.getActors(), new Missile(x, y, buffer));
    }

    /**
     * rangeValue goes into the shared static range, not into the new instance.
     */
    public static void spawnTyped(int x, int y, boolean special, short rangeValue,
                                  int type, int size, int power, Sprite4 target) {
        range = rangeValue;
        StringUtil.addItem(Math2.getActors(),
                new Missile(x, y, special, type, size, power, target));
    }

    /* ---------- simulation step ---------- */
    @Override
    public final void update() {

        /* add a trail sprite whose kind depends on range */
        if (getRange() > 100) {
            // Trail kind 2 for range above 100, 5 for 51..100, 4 for 31..50, 3 for 1..30; nothing
            // is added for range 0 or less.
            AnimatedSprite bullet = new AnimatedSprite(getPosX(this), getPosY(this), 2);
            Math2.addActor(getEntities(), bullet);
        } else if (getRange() > 50 && getRange() <= 100) {
            AnimatedSprite bullet = new AnimatedSprite(getPosX(this), getPosY(this), 5);
            Math2.addActor(getEntities(), bullet);
        } else if (getRange() > 30 && getRange() <= 50) {
            AnimatedSprite bullet = new AnimatedSprite(getPosX(this), getPosY(this), 4);
            Math2.addActor(getEntities(), bullet);
        } else if (getRange() > 0 && getRange() <= 30) {
            AnimatedSprite bullet = new AnimatedSprite(getPosX(this), getPosY(this), 3);
            Math2.addActor(getEntities(), bullet);
        }

        /* ---------- homing to explicit target ---------- */
        if (getTarget(this) != null) {
            // This pass runs whenever a target is set, whatever the mode; it aims at the target's
            // vertical middle, targetY minus half its height.
            int dx = Config.targetX(getTarget(this)) - getPosX(this);
            int dy = StringUtil.targetY(getTarget(this)) - (StringUtil.targetHeight(getTarget(this)) >> 1) - getPosY(this);
            // Steering stops once inside a 16-pixel box around the aim point or once age reaches
            // 60.
            if ((GameStateGuards.abs(dx) >= 16 || GameStateGuards.abs(dy) >= 16) && getAge(this) < 60) {
                int requiredAngle = Config.angleOf(dx, dy);
                // Turns only when the goal is within 90 degrees of the heading or farther than 64
                // pixels (squared 4096); at dx = dy = 40 the square is 3200, so a goal behind the
                // missile leaves the heading unchanged.
                if (Constants.absAngle(requiredAngle - getAngle(this)) < 90 || dx * dx + dy * dy > 4096) {
                    if (Constants.absAngle(requiredAngle - getAngle(this)) < 15) {
                        // Within 15 degrees the heading snaps onto the goal; otherwise it turns by
                        // 15 toward the shorter side.
                        angle = requiredAngle;
                    } else if (requiredAngle - getAngle(this) >= 0 && requiredAngle - getAngle(this) < 180
                            || requiredAngle - getAngle(this) < -180) {
                        // A positive difference under 180, or a difference below -180 (wrapping
                        // past 0), is the shorter way counter to the decreasing direction, so the
                        // angle increases.
                        angle = Math2.normalize(getAngle(this) + 15);
                    } else {
                        angle = Math2.normalize(getAngle(this) - 15);
                    }
                }
                // accelerate (cap speed)
                if (getSpeed(this) < 8192) {
                    speed = (short) (getSpeed(this) + 1024);
                }
                velX = getSpeed(this) * StringUtil.cos(getAngle(this)) >> 10;
                velY = getSpeed(this) * GameStateGuards.sin(getAngle(this)) >> 10;
                // Addition binds tighter than the shift, so the whole offset to the target plus
                // velocity is shifted right by 10; dx = 2048 with velX 0 gives a step of 2.
                int stepX = dx + getVelX(this) >> 10;
                posX = getPosX(this) + stepX;
                int stepY = dy + getVelY(this) >> 10;
                posY = getPosY(this) + stepY;

                // stepY is negated before angleOf, so the sector comes from the step with its
                // vertical sign flipped.
                int dirAngle = Config.angleOf(stepX, -stepY);
                int band = 0;
                for (int i = 0; i < getAngleBounds().length - 1; i++) {
                    if (dirAngle >= getAngleBounds()[i] && dirAngle <= getAngleBounds()[i + 1]) {
                        band = i;
                        // Sector 16 (345 to 370) folds into band 0, so directions on both sides of
                        // 0 share a frame.
                        if (band >= 16) {
                            band = 0;
                        }
                        break;
                    }
                }
                angleBand = band;

                // frameOffset is per missile, but frameIndex is static and overwritten by
                // whichever missile steps last.
                frameOffset = getAnimSequence()[getAngleBand(this)];
                frameIndex = getFrameTable()[getAngleBand(this)];
            }
        }

        /* ---------- travel logic ---------- */
        int dx, dy;
        // Mode 0 aims 10 pixels above targetY rather than at the middle used by the homing pass.
        if (getMode(this) == 0) {          // homing to target
            dx = Config.targetX(getTarget(this)) - getPosX(this);
            dy = StringUtil.targetY(getTarget(this)) - 10 - getPosY(this);
            age = getAge(this) + 1;

            /* target types 5 and 14: move halfway toward the target */
            if (Constants.targetType(getTarget(this)) == 5 || Constants.targetType(getTarget(this)) == 14) {
                // Target types 5 and 14 also close half the remaining gap each update: at posX 100
                // and target x 140 the missile jumps to 120 before the normal move.
                posX = getPosX(this) + (Config.targetX(getTarget(this)) - getPosX(this)) / 2;
                posY = getPosY(this) + (StringUtil.targetY(getTarget(this)) - getPosY(this)) / 2;
            }

            /* impact test */
            if (GameStateGuards.abs(dx) < 16 && GameStateGuards.abs(dy) < 16 || getAge(this) > 60) {
                // Hit is applied both on arrival and on timeout; the missile is then handed to
                // GameStateGuards.insertInto with the actor list and the method returns, skipping
                // movement and trail aging.
                Math2.applyHit(getTarget(this), getSize(this), getPower(this),
                        isSpecial(this), getType(this));
                GameStateGuards.insertInto(Math2.getActors(), this);
                return;
            }
        } else if (getMode(this) == 1) {   // flying back to owner
            // The return flight aims 10 pixels above the owner's y.
            dx = Config.bufferX(getOwner(this)) - getPosX(this);
            dy = StringTable.bufferY(getOwner(this)) - 10 - getPosY(this);
            age = getAge(this) + 1;

            if (GameStateGuards.abs(dx) < 16 && GameStateGuards.abs(dy) < 16 || getAge(this) > 60) {
                // Arrival or timeout marks the owner as selected.
                getOwner(this).selected = true;
                GameStateGuards.insertInto(Math2.getActors(), this);
                return;
            }
        } else {
            dx = dy = 0;
        }

        /* angle clamp during cruise */
        int desired = Config.angleOf(dx, dy);
        // Same turn rule as the homing pass, applied to this branch's offset.
        if (Constants.absAngle(desired - getAngle(this)) < 90 || dx * dx + dy * dy > 4096) {
            if (Constants.absAngle(desired - getAngle(this)) < 15) {
                angle = desired;
            } else if (desired - getAngle(this) >= 0 && desired - getAngle(this) < 180
                    || desired - getAngle(this) < -180) {
                angle = Math2.normalize(getAngle(this) + 15);
            } else {
                angle = Math2.normalize(getAngle(this) - 15);
            }
        }
        // Velocity is recomputed here only for mode 1; in mode 0 it comes from the homing pass, so
        // a heading change made here takes effect on the next homing pass.
        if (getMode(this) == 1) {
            velX = getSpeed(this) * StringUtil.cos(getAngle(this)) >> 10;
            velY = getSpeed(this) * GameStateGuards.sin(getAngle(this)) >> 10;
        }

        /* ---------- integrate position ---------- */
        posX = getPosX(this) + (dx + getVelX(this) >> 10);
        // As with posX, the remaining offset is added to velocity before the shift by 10, so the
        // step grows with distance.
        posY = getPosY(this) + (getVelY(this) + dy >> 10);

        /* advance trail sprites and drop finished ones */
        for (int i = 0; i < StringTable.size(getEntities()); i++) {
            // Each trail sprite is advanced once per update of any missile, so several live
            // missiles age the shared trail faster.
            AnimatedSprite bullet = (AnimatedSprite) (Accessors.getAt(getEntities(), i));
            GameStateGuards.advanceBullet(bullet);
            if (Accessors.getFrame(bullet) > 3) {
                // Stepping i back keeps the element shifted into slot i from being skipped.
                StringTable.removeAt(getEntities(), i);
                i--;
            }

        }
    }

    /* ---------- render ---------- */
    @Override
    public final void render(Painter painter) {
        int i;
        // Special missiles pick one of several sprites from a random value on each draw, so the
        // image flickers between frames.
        if (isSpecial(this)) {
            i = Math2.random();
            if (getType(this) == 114) {
                // Remainders 0..3 of 7 give the first sprite, 4..6 the second.
                if (i % 7 < 4) {
                    Constants.drawSprite(painter, 1299, getPosX(this), getPosY(this), 0, 3);
                } else {
                    Constants.drawSprite(painter, 1307, getPosX(this), getPosY(this), 0, 3);
                }
            } else if (getType(this) == 115) {
                int random = Math2.random();
                int index = random % 20;
                // Remainders 16..19 of 20 draw nothing, so on those frames the missile is not
                // shown.
                if (index < 4) {
                    Constants.drawSprite(painter, 1379, getPosX(this), getPosY(this), 0, 3);
                } else if (index < 8) {
                    Constants.drawSprite(painter, 1380, getPosX(this), getPosY(this), 0, 3);
                } else if (index < 12) {
                    Constants.drawSprite(painter, 1381, getPosX(this), getPosY(this), 0, 3);
                } else if (index < 16) {
                    Constants.drawSprite(painter, 1382, getPosX(this), getPosY(this), 0, 3);
                }
            } else if (getType(this) == 116) {
                int i2 = Math2.random();
                int i3 = i2 % 17;
                // Here the modulus is 17, so only remainder 16 draws nothing.
                if (i3 < 4) {
                    Constants.drawSprite(painter, 1399, getPosX(this), getPosY(this), 0, 3);
                } else if (i3 < 8) {
                    Constants.drawSprite(painter, 1400, getPosX(this), getPosY(this), 0, 3);
                } else if (i3 < 12) {
                    Constants.drawSprite(painter, 1401, getPosX(this), getPosY(this), 0, 3);
                } else if (i3 < 16) {
                    Constants.drawSprite(painter, 1402, getPosX(this), getPosY(this), 0, 3);
                }
            } else if (getType(this) == 139) {
                // Shares sprites 1380 and 1382 with type 115 and swaps in 1459 and 1461 for the
                // other two slots.
                int i3 = Math2.random() % 20;
                if (i3 < 4) {
                    Constants.drawSprite(painter, 1459, getPosX(this), getPosY(this), 0, 3);
                } else if (i3 < 8) {
                    Constants.drawSprite(painter, 1380, getPosX(this), getPosY(this), 0, 3);
                } else if (i3 < 12) {
                    Constants.drawSprite(painter, 1461, getPosX(this), getPosY(this), 0, 3);
                } else if (i3 < 16) {
                    Constants.drawSprite(painter, 1382, getPosX(this), getPosY(this), 0, 3);
                }
            } else if (getType(this) == 144 || getType(this) == 163) {
                // Types 144 and 163 use exactly the same choice as type 139.
                int index = Math2.random() % 20;
                if (index < 4) {
                    Constants.drawSprite(painter, 1459, getPosX(this), getPosY(this), 0, 3);
                } else if (index < 8) {
                    Constants.drawSprite(painter, 1380, getPosX(this), getPosY(this), 0, 3);
                } else if (index < 12) {
                    Constants.drawSprite(painter, 1461, getPosX(this), getPosY(this), 0, 3);
                } else if (index < 16) {
                    Constants.drawSprite(painter, 1382, getPosX(this), getPosY(this), 0, 3);
                }
            }
        } else {
            // Range above 100 draws a 31x23 region whose row comes from frameOffset; smaller
            // ranges draw a 14x14 or 8x8 region from the image origin; range 0 or less draws
            // nothing.
            if (getRange() > 100) {
                drawRegion(painter, StringTable.getImage(), 0, getFrameOffset(this) * 23, 31, 23, getFrameIndex(), getPosX(this), getPosY(this), 0);
            } else if (getRange() > 50 && getRange() <= 100) {
                drawRegion(painter, StringTable.getImage(), 0, 0, 14, 14, getFrameIndex(), getPosX(this), getPosY(this), 0);
            } else if (getRange() > 30 && getRange() <= 50) {
                drawRegion(painter, StringTable.getImage(), 0, 0, 8, 8, getFrameIndex(), getPosX(this), getPosY(this), 0);
            } else if (getRange() > 0 && getRange() <= 30) {
                drawRegion(painter, StringTable.getImage(), 0, 0, 8, 8, getFrameIndex(), getPosX(this), getPosY(this), 0);
            }

            // Each non-special missile draws the whole shared trail list, so with several missiles
            // the trail is drawn more than once.
            for (i = 0; i < StringTable.size(getEntities()); i++) {
                AnimatedSprite bullet = (AnimatedSprite) (Accessors.getAt(getEntities(), i));
                if (bullet != null) {
                    Accessors.renderBullet(bullet, painter);
                }
            }
        }
    }

    /* ===== Static accessors ===== */
    public static int getType(Object o) {
        // Each accessor returns the field only when its guard has the shown sign, else a default;
        // callers in update and render use these defaults without checking for them.
        return GameStateGuards.guardB() > 0
                ? ((Missile) o).type
                : 0;
    }

    public static Vector getEntities() {
        return Math2.guardH() >= 0
                ? entities
                : null;
    }

    public static byte[] getAnimSequence() {
        return StringDecoder.guard() <= 0
                ? animSequence
                : null;
    }

    /**
     * Skips the angle and velocity update entirely when the guard is not positive.
     */
    public static void setAngleOf(Object o, int angle) {
        if (GameStateGuards.guardB() > 0) {
            ((Missile) o).setAngle(angle);
        }
    }

    public static int getAge(Object o) {
        return GameStateGuards.guardB() > 0
                ? ((Missile) o).age
                : 0;
    }

    public static int getPosX(Object o) {
        return StringTable.guardG() < 0
                ? ((Missile) o).posX
                : 0;
    }

    public static int getRange() {
        return Accessors.guardJ() >= 0
                ? range
                : 0;
    }

    /**
     * Casts its arguments to Painter and Image and forwards them to drawRegion5 when the guard is
     * not negative.
     */
    public static void drawRegion(Object o, Object image, int srcX, int srcY,
                                  int srcW, int srcH, int transform, int dstX, int dstY, int anchor) {
        if (GameStateGuards.guardB() >= 0) {
            ((Painter) o).drawRegion5((Image) image, srcX, srcY, srcW, srcH, transform, dstX, dstY, anchor);
        }
    }

    public static int getMode(Object o) {
        return StringDecoder.guard() < 0
                ? ((Missile) o).mode
                : 0;
    }

    public static NamedOffset getOwner(Object o) {
        return StringDecoder.guard() <= 0
                ? ((Missile) o).owner
                : null;
    }

    public static short getSpeed(Object o) {
        return Math2.guardH() >= 0
                ? ((Missile) o).speed
                : 0;
    }

    public static int getPower(Object o) {
        return StringTable.guardG() <= 0
                ? ((Missile) o).power
                : 0;
    }

    /**
     * stage is static, so the cast object only supplies the type for the field access.
     */
    public static int getStage(Object o) {
        return StringUtil.guardC() <= 0
                ? ((Missile) o).stage
                : 0;
    }

    public static int getAngle(Object o) {
        return Constants.guardI() > 0
                ? ((Missile) o).angle
                : 0;
    }

    public static Sprite4 getTarget(Object o) {
        return StringTable.guardG() <= 0
                ? ((Missile) o).target
                : null;
    }

    public static int[] getFrameTable() {
        return GameStateGuards.guardB() > 0
                ? frameTable
                : null;
    }

    public static int getVelY(Object o) {
        return Accessors.guardJ() >= 0
                ? ((Missile) o).velY
                : 0;
    }

    public static boolean isSpecial(Object o) {
        return StringTable.guardG() < 0
                ? ((Missile) o).special
                : false;
    }

    public static int getPosY(Object o) {
        return Accessors.guardJ() >= 0
                ? ((Missile) o).posY
                : 0;
    }

    public static int[] getAngleBounds() {
        return StringDecoder.guard() < 0
                ? angleBounds
                : null;
    }

    public static int getSize(Object o) {
        return Constants.guardI() > 0
                ? ((Missile) o).size
                : 0;
    }

    public static int getAngleBand(Object o) {
        return StringTable.guardG() < 0
                ? ((Missile) o).angleBand
                : 0;
    }

    public static int getFrameIndex() {
        return Accessors.guardJ() >= 0
                ? frameIndex
                : 0;
    }

    public static int getFrameOffset(Object o) {
        return Math2.guardH() >= 0
                ? ((Missile) o).frameOffset
                : 0;
    }

    public static int getVelX(Object o) {
        return GameStateGuards.guardB() >= 0
                ? ((Missile) o).velX
                : 0;
    }

    /**
     * Nulls the shared tables and trail list and zeroes range and frameIndex; cinitclone must run
     * before missiles are used again.
     */
    public static void clears() {
        angleBounds = null;
        range = 0;
        entities = null;
        frameIndex = 0;
        animSequence = null;
        frameTable = null;
    }
}
