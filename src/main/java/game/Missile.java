/*
 * Moves and draws guided projectiles that fly toward an Actor2 target (state 0) or toward a point
 * in a CodeReader level (state 1). Each instance is created through spawn or spawnTargeted, which
 * add it to the list from StringTable.getList(); the game then calls update each tick and draw
 * each frame. update steers the heading toward the goal, moves the position, counts ticks, and on
 * arrival or after 60 ticks applies the hit or sets the level's exploded flag before removing
 * itself. All instances share the static trail Vector, the last spawnTargeted targetType, the
 * sprite frame and the lookup tables that cinitclone builds.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Missile extends Entity {
    /**
     * Angle in the units angleOf and normalizeAngle use; steering compares it against 15, 90 and
     * 180, and dx and dy are always recomputed from it.
     */
    private int heading;
    /**
     * Starts at 256. Targeted flight raises it by 1024 per tick until it reaches at least 8192.
     */
    private short speed = 256;

    /**
     * Velocity from speed times cos or sin, shifted right by 10. Moving adds it to the position
     * after a second 10-bit shift.
     */
    private int dx;
    private int dy;
    private int x;
    private int y;

    /**
     * 0 means fly at target and apply a hit, 1 means fly at the level point and set exploded; any
     * other value has no goal.
     */
    private int state;
    /**
     * Ticks counted toward the 60-tick limit; past 60, update ends the flight wherever the missile
     * is.
     */
    private int step;
    private int lifetime;
    private int range;
    private Actor2 target;
    private CodeReader level;
    private boolean homing;
    private int kind;
    /**
     * Static, so it is shared by every missile. Each homing spawn reads it and advances it 1, 2,
     * 3, 1, giving successive headings of 90, 180 and 270.
     */
    private static int phase = 1;

    /**
     * Trail Animators shared by all missiles: every update appends to it and ages every entry in
     * it.
     */
    private static Vector missiles;
    private int frameIndex = 0;
    private static byte[] frameIndexes;
    private static int[] frameSteps;
    private int frameSeq;
    private static int frame;
    private static int targetType;
    private static int[] angleBounds;

    /**
     * Level-bound missile in state 1. Field initializers run first, so speed is already 256 when
     * setHeadingOf computes dx and dy. The side-dependent heading of 240 or 300 is then
     * overwritten by 180, and the velocity is recomputed from headingOf.
     */
    private Missile(int x, int y, CodeReader level) {
        this.state = 1;
        this.x = x;
        this.y = y;
        this.level = level;
        if (x > StringConstants.bufferX(level)) setHeadingOf(this, 240);
        else setHeadingOf(this, 300);
        this.speed = 256;
        this.heading = 180;
        this.dx = (speedOf(this) * StaticAccessors.cos(headingOf(this))) >> 10;
        this.dy = (speedOf(this) * GameResources.sin(headingOf(this))) >> 10;
    }

    /**
     * Actor-bound missile in state 0. Homing missiles take their start heading from the shared
     * phase counter; others start at 240 when right of the target's x and at 300 otherwise.
     */
    private Missile(int x, int y, boolean homing, int kind, int lifetime, int range, Actor2 target) {
        this.state = 0;
        this.x = x;
        this.y = y;
        this.homing = homing;
        this.kind = kind;
        this.lifetime = lifetime;
        this.range = range;
        this.target = target;
        if (homing) {
            setHeadingOf(this, 90 * phaseOf(this));
            this.phase = phaseOf(this) + 1;
            if (phaseOf(this) > 3) this.phase = 1;
        } else {
            if (x > StringConstants.targetX(target)) setHeadingOf(this, 240);
            else setHeadingOf(this, 300);
        }
    }

    /**
     * Sets the heading and the velocity together, so dx and dy never lag behind a new heading.
     */
    private void setHeading(int heading) {
        this.heading = heading;
        this.dx = (speedOf(this) * StaticAccessors.cos(heading)) >> 10;
        this.dy = (speedOf(this) * GameResources.sin(heading)) >> 10;
    }

    public static void spawn(int x, int y, CodeReader level) {
        Missile missile = new Missile(x, y, level);
        StaticAccessors.add(StringTable.getList(), missile);
    }

    /**
     * targetType is static, so this call changes the trail and sprite size for every live missile,
     * not only the new one.
     */
    public static void spawnTargeted(int x, int y, boolean homing, short targetType, int kind, int lifetime, int range, Actor2 target) {
        Missile.targetType = targetType;
        Missile missile = new Missile(x, y, homing, kind, lifetime, range, target);
        StaticAccessors.add(StringTable.getList(), missile);
    }

    /**
     * This and the accessors after it return the field only while the named class's getGate()
     * meets the comparison; otherwise they return 0, false or null.
     */
    public static int kindOf(Object o) {
        return (GameResources.getGate() > 0) ? ((Missile) o).kind : 0;
    }

    public static Vector getMissiles() {
        return (StringTable.getGate() >= 0) ? missiles : null;
    }

    public static byte[] getFrameIndexes() {
        return (StringDecoder.getGate() <= 0) ? frameIndexes : null;
    }

    public static void setHeadingOf(Object o, int heading) {
        if (GameResources.getGate() > 0) ((Missile) o).setHeading(heading);
    }

    public static int stepOf(Object o) {
        return (GameResources.getGate() > 0) ? ((Missile) o).step : 0;
    }

    public static int xOf(Object o) {
        return (GameResources2.getGate() < 0) ? ((Missile) o).x : 0;
    }

    public static int getTargetType() {
        return (ConnectionFactory.getGate() >= 0) ? targetType : 0;
    }

    /**
     * Casts o to Painter and passes the arguments to drawRegion unchanged; the value named frame
     * goes in the sixth position.
     */
    public static void drawImage(Object o, Object image, int srcX, int srcY, int w, int h, int frame, int destX, int destY, int flip) {
        if (GameResources.getGate() >= 0) ((Painter) o).drawRegion((Image) image, srcX, srcY, w, h, frame, destX, destY, flip);
    }

    public static int stateOf(Object o) {
        return (StringDecoder.getGate() < 0) ? ((Missile) o).state : 0;
    }

    public static CodeReader bufferOf(Object o) {
        return (StringDecoder.getGate() <= 0) ? ((Missile) o).level : null;
    }

    public static short speedOf(Object o) {
        return (StringTable.getGate() >= 0) ? ((Missile) o).speed : 0;
    }

    public static int rangeOf(Object o) {
        return (GameResources2.getGate() <= 0) ? ((Missile) o).range : 0;
    }

    public static int phaseOf(Object o) {
        return (StaticAccessors.getGate() <= 0) ? ((Missile) o).phase : 0;
    }

    public static int headingOf(Object o) {
        return (ConstantAccessors.getGate() > 0) ? ((Missile) o).heading : 0;
    }

    public static Actor2 targetOf(Object o) {
        return (GameResources2.getGate() <= 0) ? ((Missile) o).target : null;
    }

    public static int[] getFrameSteps() {
        return (GameResources.getGate() > 0) ? frameSteps : null;
    }

    public static int dyOf(Object o) {
        return (ConnectionFactory.getGate() >= 0) ? ((Missile) o).dy : 0;
    }

    public static boolean homingOf(Object o) {
        return (GameResources2.getGate() < 0) ? ((Missile) o).homing : false;
    }

    public static int yOf(Object o) {
        return (ConnectionFactory.getGate() >= 0) ? ((Missile) o).y : 0;
    }

    public static int[] getAngleBounds() {
        return (StringDecoder.getGate() < 0) ? angleBounds : null;
    }

    public static int lifetimeOf(Object o) {
        return (ConstantAccessors.getGate() > 0) ? ((Missile) o).lifetime : 0;
    }

    public static int frameSeqOf(Object o) {
        return (GameResources2.getGate() < 0) ? ((Missile) o).frameSeq : 0;
    }

    public static int getFrame() {
        return (ConnectionFactory.getGate() >= 0) ? frame : 0;
    }

    public static int frameIndexOf(Object o) {
        return (StringTable.getGate() >= 0) ? ((Missile) o).frameIndex : 0;
    }

    public static int dxOf(Object o) {
        return (GameResources.getGate() >= 0) ? ((Missile) o).dx : 0;
    }

    @Override
    public final void update() {
        Animator bullet;
        int index;
        int dx;
        int dy;
        int desired;
        int delta;
        int deltaY;
        int diff;
        // Trail variant by targetType: above 100 gives 2, 51 to 100 gives 5, 31 to 50 gives 4, 1
        // to 30 gives 3, and 0 or less adds no trail.
        if (getTargetType() > 100) {
            bullet = new Animator(xOf(this), yOf(this), 2);
            StringTable.addItem(getMissiles(), bullet);
        } else if (getTargetType() > 50 && getTargetType() <= 100) {
            bullet = new Animator(xOf(this), yOf(this), 5);
            StringTable.addItem(getMissiles(), bullet);
        } else if (getTargetType() > 30 && getTargetType() <= 50) {
            bullet = new Animator(xOf(this), yOf(this), 4);
            StringTable.addItem(getMissiles(), bullet);
        } else if (getTargetType() > 0 && getTargetType() <= 30) {
            bullet = new Animator(xOf(this), yOf(this), 3);
            StringTable.addItem(getMissiles(), bullet);
        }
        if (targetOf(this) != null) {
            dx = StringConstants.targetX(targetOf(this)) - xOf(this);
            // Aims at the target's vertical middle: targetY minus half of targetHeight.
            dy = StaticAccessors.targetY(targetOf(this)) - (StaticAccessors.targetHeight(targetOf(this)) >> 1) - yOf(this);
            this.step = stepOf(this) + 1;
            // Steering stops once both axes are within 16 or the missile is past 60 ticks.
            if ((GameResources.abs(dx) >= 16 || GameResources.abs(dy) >= 16) && stepOf(this) <= 60) {
                desired = StringConstants.angleOf(dx, dy);
                // The else branches belong to the inner if. When the turn is 90 or more and the
                // target is within 64 units (4096 = 64 squared), the heading stays unchanged.
                // Otherwise it snaps to the goal angle within 15, or turns 15 the shorter way.
                if (ConstantAccessors.abs(desired - headingOf(this)) < 90 || (dx * dx) + (dy * dy) > 4096) if (ConstantAccessors.abs(desired - headingOf(this)) < 15) this.heading = desired;
                else if (desired - headingOf(this) >= 0 && desired - headingOf(this) < 180 || desired - headingOf(this) < -180) this.heading = StringTable.normalizeAngle(headingOf(this) + 15);
                else this.heading = StringTable.normalizeAngle(headingOf(this) - 15);
                // Starting at 256, eight steps of 1024 reach 8448, after which the speed stays
                // fixed.
                if (speedOf(this) < 8192) this.speed = (short) (short) (speedOf(this) + 1024);
                this.dx = (speedOf(this) * StaticAccessors.cos(headingOf(this))) >> 10;
                this.dy = (speedOf(this) * GameResources.sin(headingOf(this))) >> 10;
                // The offset to the target is added to the velocity before the shift, so a far
                // target pulls the step toward it.
                delta = (dx + dxOf(this)) >> 10;
                this.x = xOf(this) + delta;
                deltaY = (dy + dyOf(this)) >> 10;
                this.y = yOf(this) + deltaY;
                // deltaY is negated, which flips the y axis before angleOf. For example, a result
                // of 40 falls between bounds 37 and 52, giving index 2.
                diff = StringConstants.angleOf(delta, -deltaY);
                // pick the sprite direction whose angle range contains the travel direction
                index = 0;
                for (int i = 0; i < getAngleBounds().length - 1; ++i) if (diff >= getAngleBounds()[i] && diff <= getAngleBounds()[i + 1]) {
                    index = i;
                    break;
                }
                // The last range, 345 to 370, gives index 16, which folds back to 0 because
                // frameSteps has 16 entries.
                if (index >= 16) index = 0;
                this.frameSeq = index;
                this.frameIndex = getFrameIndexes()[frameSeqOf(this)];
                frame = getFrameSteps()[frameSeqOf(this)];
            }
        }
        if (stateOf(this) == 0) {
            dx = StringConstants.targetX(targetOf(this)) - xOf(this);
            dy = StaticAccessors.targetY(targetOf(this)) - 10 - yOf(this);
            // The targeted block has already counted this tick, so the step is added here only
            // when there is no target.
            if (targetOf(this) == null) this.step = stepOf(this) + 1;
            // Target types 5 and 14 also pull the missile halfway to the target's point each tick,
            // so the gap halves every tick.
            if (ConstantAccessors.typeOf(targetOf(this)) == 5 || ConstantAccessors.typeOf(targetOf(this)) == 14) {
                this.x = xOf(this) + (StringConstants.targetX(targetOf(this)) - xOf(this)) / 2;
                this.y = yOf(this) + (StaticAccessors.targetY(targetOf(this)) - yOf(this)) / 2;
            }
            if (GameResources.abs(dx) < 16 && GameResources.abs(dy) < 16 || stepOf(this) > 60) {
                // Passes lifetime, range, homing and kind to the target, then removes this missile
                // from the list. The return skips the movement and trail ageing below.
                StringTable.applyHit(targetOf(this), lifetimeOf(this), rangeOf(this), homingOf(this), kindOf(this));
                GameResources.remove(StringTable.getList(), this);
                return;
            }
        } else if (stateOf(this) == 1) {
            dx = StringConstants.bufferX(bufferOf(this)) - xOf(this);
            dy = GameResources2.bufferY(bufferOf(this)) - 10 - yOf(this);
            this.step = stepOf(this) + 1;
            if (GameResources.abs(dx) < 16 && GameResources.abs(dy) < 16 || stepOf(this) > 60) {
                // Arrival at the level point, or timing out, marks the level as exploded rather
                // than applying a hit.
                bufferOf(this).exploded = true;
                GameResources.remove(StringTable.getList(), this);
                return;
            }
        } else {
            dx = 0;
            dy = 0;
        }
        desired = StringConstants.angleOf(dx, dy);
        if (ConstantAccessors.abs(desired - headingOf(this)) < 90 || dx * dx + dy * dy > 4096) if (ConstantAccessors.abs(desired - headingOf(this)) < 15) this.heading = desired;
        else if (desired - headingOf(this) >= 0 && desired - headingOf(this) < 180 || desired - headingOf(this) < -180) this.heading = StringTable.normalizeAngle(headingOf(this) + 15);
        else this.heading = StringTable.normalizeAngle(headingOf(this) - 15);
        // With a target, the velocity from the targeted block is reused, so the heading change
        // here only affects later ticks.
        if (targetOf(this) == null) {
            this.dx = (speedOf(this) * StaticAccessors.cos(headingOf(this))) >> 10;
            this.dy = (speedOf(this) * GameResources.sin(headingOf(this))) >> 10;
        }
        this.x = ((dx + dxOf(this)) >> 10) + xOf(this);
        // Addition binds tighter than the shift, so this matches the x formula.
        this.y = (dyOf(this) + dy >> 10) + yOf(this);
        int i;
        // The trail Vector is shared, so each live missile's update ages every trail once; with
        // two missiles, trails age twice per tick.
        for (i = 0; i < GameResources2.size(getMissiles()); ++i) {
            bullet = (Animator) ConnectionFactory.get(getMissiles(), i);
            GameResources.updateBullet(bullet);
            // Removing at index i shifts the next entry into slot i, so the index steps back and
            // that entry still ages this tick.
            if (ConnectionFactory.getAge(bullet) > 3) {
                GameResources2.removeAt(getMissiles(), i);
                --i;
            }
        }
    }

    @Override
    public final void draw(Painter o) {
        int i;
        // Homing missiles pick a random sprite from a set chosen by kind each frame. For kinds
        // 115, 116, 139, 144 and 163, remainders of 16 and above draw nothing that frame, and any
        // other kind draws nothing.
        if (homingOf(this)) {
            int r = StringTable.random();
            if (kindOf(this) == 114) {
                if (r % 7 < 4) ConstantAccessors.drawSprite(o, 1299, xOf(this), yOf(this), 0, 3);
                else ConstantAccessors.drawSprite(o, 1307, xOf(this), yOf(this), 0, 3);
            } else if (kindOf(this) == 115) {
                r = StringTable.random() % 20;
                if (r < 4) ConstantAccessors.drawSprite(o, 1379, xOf(this), yOf(this), 0, 3);
                else if (r < 8) ConstantAccessors.drawSprite(o, 1380, xOf(this), yOf(this), 0, 3);
                else if (r < 12) ConstantAccessors.drawSprite(o, 1381, xOf(this), yOf(this), 0, 3);
                else if (r < 16) ConstantAccessors.drawSprite(o, 1382, xOf(this), yOf(this), 0, 3);
            } else if (kindOf(this) == 116) {
                r = StringTable.random() % 17;
                if (r < 4) ConstantAccessors.drawSprite(o, 1399, xOf(this), yOf(this), 0, 3);
                else if (r < 8) ConstantAccessors.drawSprite(o, 1400, xOf(this), yOf(this), 0, 3);
                else if (r < 12) ConstantAccessors.drawSprite(o, 1401, xOf(this), yOf(this), 0, 3);
                else if (r < 16) ConstantAccessors.drawSprite(o, 1402, xOf(this), yOf(this), 0, 3);
            } else if (kindOf(this) == 139) {
                r = StringTable.random() % 20;
                if (r < 4) ConstantAccessors.drawSprite(o, 1459, xOf(this), yOf(this), 0, 3);
                else if (r < 8) ConstantAccessors.drawSprite(o, 1380, xOf(this), yOf(this), 0, 3);
                else if (r < 12) ConstantAccessors.drawSprite(o, 1461, xOf(this), yOf(this), 0, 3);
                else if (r < 16) ConstantAccessors.drawSprite(o, 1382, xOf(this), yOf(this), 0, 3);
            } else if ((kindOf(this) == 144 || kindOf(this) == 163)) {
                r = StringTable.random() % 20;
                if (r < 4) ConstantAccessors.drawSprite(o, 1459, xOf(this), yOf(this), 0, 3);
                else if (r < 8) ConstantAccessors.drawSprite(o, 1380, xOf(this), yOf(this), 0, 3);
                else if (r < 12) ConstantAccessors.drawSprite(o, 1461, xOf(this), yOf(this), 0, 3);
                else if (r < 16) ConstantAccessors.drawSprite(o, 1382, xOf(this), yOf(this), 0, 3);
            }
        } else {
            // Sprite size follows the shared targetType: above 100 draws a 31 by 23 cell whose row
            // is frameIndex times 23, and smaller types draw 14 or 8 square cells at the origin.
            if (getTargetType() > 100) drawImage(o, GameResources2.getImage(), 0, frameIndexOf(this) * 23, 31, 23, getFrame(), xOf(this), yOf(this), 0);
            else if (getTargetType() > 50 && getTargetType() <= 100) drawImage(o, GameResources2.getImage(), 0, 0, 14, 14, getFrame(), xOf(this), yOf(this), 0);
            else if (getTargetType() > 30 && getTargetType() <= 50) drawImage(o, GameResources2.getImage(), 0, 0, 8, 8, getFrame(), xOf(this), yOf(this), 0);
            else if (getTargetType() > 0 && getTargetType() <= 30) drawImage(o, GameResources2.getImage(), 0, 0, 8, 8, getFrame(), xOf(this), yOf(this), 0);
            // Draws the whole shared trail list, so each non-homing missile draws every missile's
            // trail.
            for (i = 0; i < GameResources2.size(getMissiles()); ++i) {
                Animator bullet = (Animator) ConnectionFactory.get(getMissiles(), i);
                if (bullet != null) ConnectionFactory.drawBullet(bullet, o);
            }
        }
    }

    /**
     * Drops the shared tables and the trail list; update and draw use them, so cinitclone has to
     * run again before either is called.
     */
    public static void clears() {
        angleBounds = null;
        targetType = 0;
        missiles = null;
        frame = 0;
        frameIndexes = null;
        frameSteps = null;
    }

    public static void cinitclone() {
        // Builds a fresh trail list and the lookup tables. frameIndexes and frameSteps are indexed
        // by the direction index 0 to 15, and angleBounds holds 18 ascending bounds that update
        // scans in pairs.
        missiles = new Vector();
        frame = 0;
        byte[] t = new byte[25];
        t[1] = 1;
        t[2] = 2;
        t[3] = 1;
        t[5] = 1;
        t[6] = 2;
        t[7] = 1;
        t[9] = 1;
        t[10] = 2;
        t[11] = 1;
        t[13] = 1;
        t[14] = 2;
        t[15] = 1;
        t[17] = 1;
        t[18] = 2;
        t[19] = 1;
        t[21] = 1;
        t[22] = 2;
        t[23] = 1;
        frameIndexes = t;
        int[] t2 = new int[16];
        t2[3] = 7;
        t2[4] = 6;
        t2[5] = 6;
        t2[6] = 6;
        t2[7] = 2;
        t2[8] = 2;
        t2[9] = 3;
        t2[10] = 3;
        t2[11] = 4;
        t2[12] = 5;
        t2[13] = 5;
        t2[14] = 5;
        t2[15] = 1;
        frameSteps = t2;
        int[] t3 = new int[18];
        t3[1] = 15;
        t3[2] = 37;
        t3[3] = 52;
        t3[4] = 75;
        t3[5] = 105;
        t3[6] = 127;
        t3[7] = 142;
        t3[8] = 165;
        t3[9] = 195;
        t3[10] = 217;
        t3[11] = 232;
        t3[12] = 255;
        t3[13] = 285;
        t3[14] = 307;
        t3[15] = 322;
        t3[16] = 345;
        t3[17] = 370;
        angleBounds = t3;
    }

    static {
        // Registers the class with Static under 98, then builds the shared state once when the
        // class loads.
        Static.regClass(98);
        cinitclone();
    }
}
