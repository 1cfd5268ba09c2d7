/*
 * Moves an object from a start point toward either a Board target (mode 0) or a LevelEntry (mode
 * 1), turning in 15-degree steps and speeding up each update. It arrives when it is within 16
 * pixels on both axes or has run for more than 60 updates. spawn and spawnWave build an instance
 * and pass it to GameData.addEntity on the main list; update steers and moves it, then on arrival
 * calls MathUtil.shootAt or sets the entry's hit flag. Static tables built by cinitclone map the
 * movement angle to a sprite row and transform, and a static Vector of trail sprites is shared by
 * every instance, as are speedBonus and ticks. Each accessor returns its field only when another
 * class's readiness check passes, and 0, false or null otherwise.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class Enemy2 extends Layer {

    /**
     * Pixel position; each move adds the fixed-point step shifted right by 10.
     */
    private int x;

    /**
     * Sprite row from pattern for the current direction bucket; draw multiplies it by 23 to get
     * the source y.
     */
    private int anim = 0;

    private int y;

    /**
     * Heading in degrees; applyAngle and update recompute velocityX and velocityY whenever it
     * changes.
     */
    private int angle;

    /**
     * Velocity components are speed times the cos or sin lookup, shifted right by 10.
     */
    private int velocityX;

    private int velocityY;

    private Board target;

    private LevelEntry owner;

    /**
     * Trail sprites shared by all instances: every update of any instance appends one and advances
     * every sprite in the list.
     */
    private static Vector enemies;

    private int kind;

    private boolean active;

    /**
     * Set by the latest spawnWave call and shared by all instances; its range picks the trail
     * sprite type and the body image size.
     */
    private static int speedBonus;

    private int level;

    /**
     * Fixed-point speed; update adds 1024 while it is below 8192, so from 256 it climbs 1280,
     * 2304, … 7424 and stops at 8448.
     */
    private short speed = 256;

    /**
     * Counts updates; once above 60 the object arrives whatever its distance.
     */
    private int frame;

    /**
     * Passed as the drawRegion transform and set from kindTable by whichever instance updated
     * last, so all bodies use it.
     */
    private static int ticks;

    private static byte[] pattern;

    public static byte[] getPattern() { return Crypto.isCryptoReady() <= 0 ? pattern : null; }

    /**
     * Value copied into ticks for each direction bucket; buckets 0 to 2 keep the default 0.
     */
    private static int[] kindTable;

    public static int[] getKindTable() { return Lists.isListsReady() > 0 ? kindTable : null; }

    /**
     * Ascending bucket bounds in degrees from 0 to 370; bucket i covers angleSteps[i] to
     * angleSteps[i + 1].
     */
    private static int[] angleSteps;

    public static int[] getAngleSteps() { return Crypto.isCryptoReady() < 0 ? angleSteps : null; }

    /**
     * Static counter read through getKindOf, cycling 1, 2, 3 across swapped enemies from the first
     * constructor.
     */
    private static int step = 1;

    /**
     * Direction bucket chosen in update, 0 to 15, used to index pattern and kindTable.
     */
    private int index;

    /**
     * Passed unchanged to MathUtil.shootAt on arrival.
     */
    private int spawnDelay;

    /**
     * Builds the static tables and an empty trail list; update indexes these arrays, so this must
     * run again after clears before any update.
     */
    public static void cinitclone() {

        enemies = new Vector<>();

        ticks = 0;

        pattern = new byte[]{0, 1, 2, 1,

            0, 1, 2, 1,

            0, 1, 2, 1,

            0, 1, 2, 1,

            0, 1, 2, 1,

            0, 1, 2, 1,

            0};

        kindTable = new int[16];

        kindTable[3] = 7;

        kindTable[4] = 6;

        kindTable[5] = 6;

        kindTable[6] = 6;

        kindTable[7] = 2;

        kindTable[8] = 2;

        kindTable[9] = 3;

        kindTable[10] = 3;

        kindTable[11] = 4;

        kindTable[12] = 5;

        kindTable[13] = 5;

        kindTable[14] = 5;

        kindTable[15] = 1;

        angleSteps = new int[18];

        angleSteps[1] = 15;

        angleSteps[2] = 37;

        angleSteps[3] = 52;

        angleSteps[4] = 75;

        angleSteps[5] = 105;

        angleSteps[6] = 127;

        angleSteps[7] = 142;

        angleSteps[8] = 165;

        angleSteps[9] = 195;

        angleSteps[10] = 217;

        angleSteps[11] = 232;

        angleSteps[12] = 255;

        angleSteps[13] = 285;

        angleSteps[14] = 307;

        angleSteps[15] = 322;

        angleSteps[16] = 345;

        angleSteps[17] = 370;
    }


    /**
     * Mode 0: flies to a Board; swapped becomes active, which also selects the draw path. The
     * initial heading comes from the shared step or from the side of the board the start lies on.
     */
    private Enemy2(int nx, int ny, boolean swapped, int k, int h, int spawn, Board board) {

        this.mode = 0;

        this.x = nx;

        this.y = ny;

        this.active = swapped;

        this.kind = k;

        this.level = h;

        this.spawnDelay = spawn;

        this.target = board;

        if (swapped) {

            // step is shared by all enemies, so successive swapped enemies start at 90, 180 and
            // 270 degrees in turn.
            setAngle(this, getKindOf(this) * 90);

            this.step = getKindOf(this) + 1;

            if (getKindOf(this) > 3) { this.step = 1; }

        }

        else if (nx > StringDecoder.boardX(board)) { setAngle(this, 240); }

        else { setAngle(this, 300); }

    }

    // 0: flies to a board target, 1: flies to a level entry
    private int mode;

    /**
     * Mode 1: flies to a LevelEntry, with no board target.
     */
    private Enemy2(int sx, int sy, LevelEntry target) {

        this.mode = 1;

        this.x = sx;

        this.y = sy;

        this.owner = target;

        if (sx > StringDecoder.entryX(target)) { setAngle(this, 240); }

        else { setAngle(this, 300); }

        this.speed = 256;

        // Velocity is recomputed right after from this 180-degree heading, so it is the heading
        // the object starts with.
        this.angle = 180;

        this.velocityX = (getSpeed(this) * GameData.cosOf(getAngle(this))) >> 10;

        this.velocityY = (getSpeed(this) * Lists.sinOf(getAngle(this))) >> 10;

    }

    /**
     * Keeps velocity consistent with the new heading; uses the current speed, so calling it before
     * speed changes gives a smaller velocity.
     */
    private void applyAngle(int deg) {

        this.angle = deg;

        this.velocityX = (getSpeed(this) * GameData.cosOf(deg)) >> 10;

        this.velocityY = (getSpeed(this) * Lists.sinOf(deg)) >> 10;

    }

    public static void spawn(int sx, int sy, LevelEntry target) {

        GameData.addEntity(MathUtil.getMainList(), new Enemy2(sx, sy, target));

    }

    /**
     * Stores speedBonus in the shared static before building, so it applies to every instance from
     * then on, not only the new one.
     */
    public static void spawnWave(int nx, int ny, boolean corrupted, short speedBonus, int k, int h, int spawn, Board target) {

        Enemy2.speedBonus = speedBonus;

        GameData.addEntity(MathUtil.getMainList(), new Enemy2(nx, ny, corrupted, k, h, spawn, target));

    }

    @Override
    public final void update() {

        // One trail sprite per update, its type by speedBonus range: above 100 uses 2, 51 to 100
        // uses 5, 31 to 50 uses 4, 1 to 30 uses 3; 0 or less adds none.
        if (getSpeedBonus() > 100) {

            AnimatedSprite2 sprite = new AnimatedSprite2(getX(this), getY(this), 2);

            MathUtil.addSprite(getEnemies(), sprite);

        }

        else if (getSpeedBonus() > 50 && getSpeedBonus() <= 100) {

            AnimatedSprite2 sprite = new AnimatedSprite2(getX(this), getY(this), 5);

            MathUtil.addSprite(getEnemies(), sprite);

        }

        else if (getSpeedBonus() > 30 && getSpeedBonus() <= 50) {

            AnimatedSprite2 sprite = new AnimatedSprite2(getX(this), getY(this), 4);

            MathUtil.addSprite(getEnemies(), sprite);

        }

        else if (getSpeedBonus() > 0 && getSpeedBonus() <= 30) {

            AnimatedSprite2 sprite = new AnimatedSprite2(getX(this), getY(this), 3);

            MathUtil.addSprite(getEnemies(), sprite);

        }

        if (getTarget(this) != null) {

            int dx = (StringDecoder.boardX(getTarget(this)) - getX(this));

            // Aims at the vertical middle of the target by subtracting half its height.
            int dy = (GameData.targetY(getTarget(this)) - (GameData.targetHeight(getTarget(this)) >> 1) - getY(this));

            this.frame = getFrame(this) + 1;

            // This first pass runs only while still far from the target and within 60 frames;
            // otherwise the arrival check below ends the update.
            if ((Lists.absOf(dx) >= 16 || Lists.absOf(dy) >= 16) &&

                getFrame(this) <= 60) {

                int targetAngle = StringDecoder.atan2Deg(dx, dy);

                // Turns only if the heading is within 90 degrees of the target or it is farther
                // than 64 pixels (4096 squared). A gap under 15 snaps; otherwise it turns 15 the
                // short way: target 30, heading 350 gives -320, below -180, so heading becomes
                // 365, normalized to 5.
                if (GameUtil.absValue(targetAngle - getAngle(this)) < 90 ||

                    (dx * dx + dy * dy) > 4096) {

                    if (GameUtil.absValue(targetAngle - getAngle(this)) < 15) {

                        angle = targetAngle;

                    }

                    else if ((targetAngle - getAngle(this) >= 0 &&

                        (targetAngle - getAngle(this)) < 180) ||

                        (targetAngle - getAngle(this)) < -180) {

                        angle = MathUtil.normalizeAngle(getAngle(this) + 15);

                    }

                    else {

                        angle = MathUtil.normalizeAngle(getAngle(this) - 15);

                    }

                }

                if (getSpeed(this) < 8192) { speed = (short) (getSpeed(this) + 1024); }

                velocityX = (getSpeed(this) * GameData.cosOf(getAngle(this))) >> 10;

                velocityY = (getSpeed(this) * Lists.sinOf(getAngle(this))) >> 10;

                // The step is the remaining distance plus velocity, shifted right by 10: dx 200
                // and velocityX 1024 give 1224 >> 10 = 1 pixel.
                dx += getDx(this);

                dx >>= 10;

                x = getX(this) + dx;

                dy += getDy(this);

                dy >>= 10;

                y = getY(this) + dy;

                // The angle of the step just taken, with dy negated, chooses the sprite direction.
                int calcAngle = StringDecoder.atan2Deg(dx, -dy);

                // pick the sprite direction whose angle range holds the movement angle
                int found = 0;

                // For example 100 degrees lies between angleSteps[4] = 75 and angleSteps[5] = 105,
                // so the bucket is 4, giving pattern row 0 and ticks 6.
                for (int i = 0; i < getAngleSteps().length - 1; i++) {

                    if (calcAngle >= getAngleSteps()[i] && calcAngle <= getAngleSteps()[i + 1]) {

                        found = i;

                        // The last range, 345 to 370, wraps to bucket 0 so headings near 0 and 360
                        // share one sprite.
                        if (i >= 16) { found = 0; }

                        break;

                    }

                }

                index = found;

                anim = (getPattern()[getIndex(this)]);

                ticks = getKindTable()[getIndex(this)];

            }

        }

        int dx;

        int dy;

        // This second steering and move pass runs for both modes, so a mode 0 object with a target
        // can turn and move twice in one update.
        if (getMode(this) == 0) {

            dx = (StringDecoder.boardX(getTarget(this)) - getX(this));

            dy = (GameData.targetY(getTarget(this)) - 10 - getY(this));

            // Target types 5 and 14 pull the object halfway to the target at once.
            if (GameUtil.targetType(getTarget(this)) == 5 || GameUtil.targetType(getTarget(this)) == 14) {

                x = getX(this) + (StringDecoder.boardX(getTarget(this)) - getX(this)) / 2;

                y = getY(this) + (GameData.targetY(getTarget(this)) - getY(this)) / 2;

            }

            // Arrival fires the shot with the stored level, spawn delay, active flag and kind,
            // then registers itself on the main list and skips the move below.
            if ((Lists.absOf(dx) < 16 && Lists.absOf(dy) < 16) ||

                getFrame(this) > 60) {

                MathUtil.shootAt(getTarget(this), getLevel(this), getSpawnDelay(this), isActive(this), getKind(this));

                Lists.addToList(MathUtil.getMainList(), this);

                return;

            }

        }

        else if (getMode(this) == 1) {

            dx = (StringDecoder.entryX(getOwner(this)) - getX(this));

            dy = (ObfuscatedHelpers.entryY(getOwner(this)) - 10 - getY(this));

            // Mode 1 has no board target, so its frame count is advanced here instead of in the
            // first pass.
            this.frame = getFrame(this) + 1;

            if ((Lists.absOf(dx) < 16 && Lists.absOf(dy) < 16) ||

                getFrame(this) > 60) {

                // Flags the owning entry as hit on arrival.
                getOwner(this).hit = true;

                Lists.addToList(MathUtil.getMainList(), this);

                return;

            }

        }

        else {

            // Any other mode keeps its position except for velocity drift.
            dx = 0;

            dy = 0;

        }

        int targetAngle = StringDecoder.atan2Deg(dx, dy);

        if (GameUtil.absValue(targetAngle - getAngle(this)) < 90 ||

            (dx * dx + dy * dy) > 4096) {

            if (GameUtil.absValue(targetAngle - getAngle(this)) < 15) {

                angle = targetAngle;

            }

            else if ((targetAngle - getAngle(this) >= 0 &&

                (targetAngle - getAngle(this)) < 180) ||

                (targetAngle - getAngle(this)) < -180) {

                angle = MathUtil.normalizeAngle(getAngle(this) + 15);

            }

            else {

                angle = MathUtil.normalizeAngle(getAngle(this) - 15);

            }

        }

        // With a board target the first pass has already recomputed velocity, so only targetless
        // objects do it here.
        if (getTarget(this) == null) {
            velocityX = (getSpeed(this) * GameData.cosOf(getAngle(this))) >> 10;
            velocityY = (getSpeed(this) * Lists.sinOf(getAngle(this))) >> 10;
        }

        dx += getDx(this);

        dx >>= 10;

        x = getX(this) + dx;

        dy += getDy(this);

        dy >>= 10;

        y = getY(this) + dy;

        // Every sprite advances once per update of each instance; those past frame 3 are removed
        // and i is stepped back so the next sprite is not skipped.
        for (int i = 0; i < ObfuscatedHelpers.listSize(getEnemies()); i++) {

            AnimatedSprite2 sprite = (AnimatedSprite2) GuardedAccessors.listGet(getEnemies(), i);

            Lists.advanceSprite(sprite);

            if (GuardedAccessors.spriteFrameOf(sprite) > 3) {

                ObfuscatedHelpers.removeAt(getEnemies(), i);

                i--;

            }

        }

    }

    /**
     * Active objects draw one randomly chosen flicker frame by kind and no trail; inactive ones
     * draw the body by speedBonus and then the trail.
     */
    @Override
    public final void draw(ScaledGraphics g) {

        if (isActive(this)) {

            int roll = MathUtil.randomInt();

            if (getKind(this) == 114) {

                // roll % 7 below 4 draws 1299, otherwise 1307; any kind not listed here draws
                // nothing.
                if ((roll % 7) < 4) {

                    GameUtil.drawFrame(g, 1299, getX(this), getY(this), 0, 3);

                }

                else { GameUtil.drawFrame(g, 1307, getX(this), getY(this), 0, 3); }

            }

            else if (getKind(this) == 115) {

                // Only 0 to 15 draw a frame, so 16 to 19 leave this object undrawn this frame.
                roll = MathUtil.randomInt() % 20;

                if (roll < 4) {

                    GameUtil.drawFrame(g, 1379, getX(this), getY(this), 0, 3);

                }

                else if (roll < 8) {

                    GameUtil.drawFrame(g, 1380, getX(this), getY(this), 0, 3);

                }

                else if (roll < 12) {

                    GameUtil.drawFrame(g, 1381, getX(this), getY(this), 0, 3);

                }

                else if (roll < 16) {

                    GameUtil.drawFrame(g, 1382, getX(this), getY(this), 0, 3);

                }

            }

            else if (getKind(this) == 116) {

                // With modulo 17 only 16 draws nothing.
                roll = MathUtil.randomInt() % 17;

                if (roll < 4) {

                    GameUtil.drawFrame(g, 1399, getX(this), getY(this), 0, 3);

                }

                else if (roll < 8) {

                    GameUtil.drawFrame(g, 1400, getX(this), getY(this), 0, 3);

                }

                else if (roll < 12) {

                    GameUtil.drawFrame(g, 1401, getX(this), getY(this), 0, 3);

                }

                else if (roll < 16) {

                    GameUtil.drawFrame(g, 1402, getX(this), getY(this), 0, 3);

                }

            }

            else if (getKind(this) == 139) {

                roll = MathUtil.randomInt() % 20;

                if (roll < 4) {

                    GameUtil.drawFrame(g, 1459, getX(this), getY(this), 0, 3);

                }

                else if (roll < 8) {

                    GameUtil.drawFrame(g, 1380, getX(this), getY(this), 0, 3);

                }

                else if (roll < 12) {

                    GameUtil.drawFrame(g, 1461, getX(this), getY(this), 0, 3);

                }

                else if (roll < 16) {

                    GameUtil.drawFrame(g, 1382, getX(this), getY(this), 0, 3);

                }

            } else if (getKind(this) == 144 || getKind(this) == 163) {

			roll = MathUtil.randomInt() % 20;

			if (roll < 4) {

				GameUtil.drawFrame(g, 1459, getX(this), getY(this), 0, 3);

			}

			else if (roll < 8) {

				GameUtil.drawFrame(g, 1380, getX(this), getY(this), 0, 3);

			}

			else if (roll < 12) {

				GameUtil.drawFrame(g, 1461, getX(this), getY(this), 0, 3);

			}

			else if (roll < 16) {

				GameUtil.drawFrame(g, 1382, getX(this), getY(this), 0, 3);

			}

		}

        }

        else {

            if (getSpeedBonus() > 100) {

                // The large body takes a 31 by 23 region whose row is anim * 23; the smaller sizes
                // always use the region at the origin.
                drawRegion(g, ObfuscatedHelpers.getSpriteImage(), 0, getAnim(this) * 23, 31, 23, getTicks(), getX(this), getY(this), 0);

            }

            else if (getSpeedBonus() > 50 && getSpeedBonus() <= 100) {

                drawRegion(g, ObfuscatedHelpers.getSpriteImage(), 0, 0, 14, 14, getTicks(), getX(this), getY(this), 0);

            }

            else if (getSpeedBonus() > 30 && getSpeedBonus() <= 50) {

                drawRegion(g, ObfuscatedHelpers.getSpriteImage(), 0, 0, 8, 8, getTicks(), getX(this), getY(this), 0);

            }

            else if (getSpeedBonus() > 0 && getSpeedBonus() <= 30) {

                drawRegion(g, ObfuscatedHelpers.getSpriteImage(), 0, 0, 8, 8, getTicks(), getX(this), getY(this), 0);

            }

            // Null entries are skipped when painting the trail.
            for (int i = 0; i < ObfuscatedHelpers.listSize(getEnemies()); i++) {

                AnimatedSprite2 sprite = (AnimatedSprite2) GuardedAccessors.listGet(getEnemies(), i);

                if (sprite != null) { GuardedAccessors.paintSprite(sprite, g); }

            }

        }

    }

    /**
     * Releases the static tables and the trail list and zeroes the shared values; cinitclone
     * rebuilds them.
     */
    public static void clears() {

        angleSteps = null;

        speedBonus = 0;

        enemies = null;

        ticks = 0;

        pattern = null;

        kindTable = null;

    }

    /**
     * Each accessor below casts its argument to Enemy2, so any other object type throws
     * ClassCastException when the readiness check passes.
     */
    public static int getMode(Object x) { return Crypto.isCryptoReady() < 0 ? ((Enemy2) x).mode : 0; }

    public static int getLevel(Object x) { return GameUtil.isGameUtilReady() > 0 ? ((Enemy2) x).level : 0; }

    public static int getFrame(Object x) { return Lists.isListsReady() > 0 ? ((Enemy2) x).frame : 0; }

    public static boolean isActive(Object x) { return ObfuscatedHelpers.isObfReady() < 0 ? ((Enemy2) x).active : false; }

    public static int getDy(Object x) { return GuardedAccessors.isGAReady() >= 0 ? ((Enemy2) x).velocityY : 0; }

    public static int getAnim(Object x) { return MathUtil.isMathReady() >= 0 ? ((Enemy2) x).anim : 0; }

    public static short getSpeed(Object x) { return MathUtil.isMathReady() >= 0 ? ((Enemy2) x).speed : 0; }

    /**
     * When Lists.isListsReady() is not positive nothing changes, leaving both angle and velocity
     * as they were.
     */
    public static void setAngle(Object x, int deg) { if (Lists.isListsReady() > 0) { ((Enemy2) x).applyAngle(deg); } }

    public static int getKind(Object x) { return Lists.isListsReady() > 0 ? ((Enemy2) x).kind : 0; }

    public static int getIndex(Object x) { return ObfuscatedHelpers.isObfReady() < 0 ? ((Enemy2) x).index : 0; }

    public static int getY(Object x) { return GuardedAccessors.isGAReady() >= 0 ? ((Enemy2) x).y : 0; }

    public static int getSpeedBonus() { return GuardedAccessors.isGAReady() >= 0 ? speedBonus : 0; }

    public static void drawRegion(Object g, Object src, int xSrc, int ySrc, int width, int height, int transform, int x_dest, int y_dest, int anchor) {

        // Casts to ScaledGraphics and Image and forwards every argument unchanged to drawRegion8.
        if (Lists.isListsReady() >= 0) { ((ScaledGraphics) g).drawRegion8((Image) src, xSrc, ySrc, width, height, transform, x_dest, y_dest, anchor); }

    }

    public static int getSpawnDelay(Object x) { return ObfuscatedHelpers.isObfReady() <= 0 ? ((Enemy2) x).spawnDelay : 0; }

    /**
     * Returns the shared step counter, not the kind field.
     */
    public static int getKindOf(Object x) { return GameData.isGameDataReady() <= 0 ? ((Enemy2) x).step : 0; }

    public static int getTicks() { return GuardedAccessors.isGAReady() >= 0 ? ticks : 0; }

    public static int getDx(Object x) { return Lists.isListsReady() >= 0 ? ((Enemy2) x).velocityX : 0; }

    public static Board getTarget(Object x) { return ObfuscatedHelpers.isObfReady() <= 0 ? ((Enemy2) x).target : null; }

    public static int getAngle(Object x) { return GameUtil.isGameUtilReady() > 0 ? ((Enemy2) x).angle : 0; }

    public static Vector getEnemies() { return MathUtil.isMathReady() >= 0 ? enemies : null; }

    public static int getX(Object x) { return ObfuscatedHelpers.isObfReady() < 0 ? ((Enemy2) x).x : 0; }

    public static LevelEntry getOwner(Object x) { return Crypto.isCryptoReady() <= 0 ? ((Enemy2) x).owner : null; }

    static {

        // Registers the class under 98 with Static, then builds the tables when the class first
        // loads.
        Static.regClass(98);

        cinitclone();

    }
}
