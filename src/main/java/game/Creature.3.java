/*
 * Creature holds one creature's movement flags, position, health and animation counters, and picks
 * its action code and frame numbers from its kind or type code. The constructor copies the
 * arguments into fields, forces mode 8 for certain priority values, and for priority 202 also sets
 * the static tile and Tile2.sharedFont. The two static lookups walk the shared entity list from
 * its last index down to zero. pickFrame and sequenceStep turn a step counter into a frame number.
 * updateState chooses an action, then either nudges posX while frames remain or resets mode and
 * counters once none remain.
 */
package game;

import game.main.GameContext;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import javax.microedition.lcdui.Image;

public final class Creature extends Entity2 {
    public int count;
    public int clipX;
    public int posX;
    public int posY;
    /**
     * Starts at 1; updateState later sets it to the negated direction of the target.
     */
    public int direction = 1;
    public int mode;
    public int baseX;
    public int baseY;
    public short delay2;
    public boolean canMove;
    public boolean canJump;
    public boolean canFall;
    public boolean blocked;
    public boolean canTurn;
    public int priority;
    public int health;
    public short attackPower;
    public short level;
    public boolean hostile;
    private boolean dirty;
    /**
     * Static, so all creatures share one tile; each priority-202 creature that is built replaces
     * it.
     */
    private static Tile2 tile;
    /**
     * Static and shared; every constructor call overwrites it.
     */
    private static long nextEventTime;
    public Settings2 buffer;
    private int action;
    private int height;
    private int counter;
    private int frameSize;
    private int phase;
    private int frameCount;
    private ItemList buffer2;
    private long lastUpdateTime;
    private int counter2;
    public boolean active;
    public boolean closed;
    /**
     * Starts at -1 in the constructor.
     */
    private byte animFrame;
    public static Cell4[] cellPool;
    
    /**
     * posX and posY come in as shorts, and baseX and baseY keep that starting position as a fixed
     * anchor while posX can change.
     */
    public Creature(final short delay, final boolean canMove, final boolean canJump, final boolean canFall, final boolean blocked, final boolean canTurn, final int priority, final int health, final int count, final int level, final int clipX, final short posX, final short posY, final byte mode, final byte attackPower, final boolean hostile, final boolean dirty) {
        this.height = 1;
        this.buffer2 = new ItemList();
        this.lastUpdateTime = 0L;
        this.counter2 = 0;
        this.active = true;
        this.closed = false;
        this.animFrame = -1;
        this.canMove = canMove;
        this.canJump = canJump;
        this.canFall = canFall;
        this.blocked = blocked;
        this.canTurn = canTurn;
        this.health = health;
        this.delay2 = (short)delay;
        this.priority = priority;
        this.count = count;
        this.level = (short)level;
        this.posX = posX;
        this.baseX = posX;
        this.posY = posY;
        this.baseY = posY;
        // For these five priorities the mode argument is ignored and mode becomes 8.
        if (priority == 168 || priority == 179 || priority == 175 || priority == 177 || priority == 202) {
            this.mode = 8;
        }
        else {
            this.mode = mode;
        }
        this.clipX = clipX;
        this.attackPower = attackPower;
        this.hostile = hostile;
        // For priority 202 the tile is placed 100 units above this creature's base point, a layout
        // is applied, and this creature becomes Tile2.sharedFont, so the most recently built one
        // wins.
        if (priority == 202) {
            Creature.tile = new Tile2(GameContext.getBaseX(this), GameContext.getBaseY(this) - 100);
            Constants.applyLayout(StringTable.getLayouts(), getLayoutId());
            Tile2.sharedFont = this;
        }
        // Sprites not yet loaded for this kind get an empty image set and are registered for loading
        if (Constants.resolve(ConfigAccess.getSprites()[priority]) == null) {
            ConfigAccess.getSprites()[priority].app = new Image[0];
            GameConfig.registerType(GameContext.getRegistry(), priority);
        }
        // Every new creature resets the shared timer to a value from GameConfig.randomRange(2000,
        // 3500).
        Creature.nextEventTime = GameConfig.randomRange(2000, 3500);
        this.dirty = dirty;
    }
    
    /**
     * Because the scan runs from the highest index down, the matching entry with the highest index
     * is returned. Null entries are skipped, and the result is null when the list is empty or
     * nothing matches.
     */
    public static Creature findById(final int n) {
        for (int i = StringTable.sizeOf(Config.getEntityList()) - 1; i >= 0; --i) {
            final Creature creature;
            if ((creature = (Creature)GameConfig.getEntry(Config.getEntityList(), i)) != null && Constants.getId(creature) == n) {
                return creature;
            }
        }
        return null;
    }

    /**
     * Matches on slot rather than id, and only accepts a creature for which Config.isActive
     * returns false. As in findById, the highest-index match wins, with null if none.
     */
    public static Creature findActiveById(final int n) {
        for (int i = StringTable.sizeOf(Config.getEntityList()) - 1; i >= 0; --i) {
            final Creature creature;
            if ((creature = (Creature)GameConfig.getEntry(Config.getEntityList(), i)) != null && Constants.getSlot(creature) == n && !Config.isActive(creature)) {
                return creature;
            }
        }
        return null;
    }

    private int pickFrame(final int n) {
        // The pattern row is chosen by kind minus 168. Its length is read before the kind check,
        // so the row is looked up even for the kinds that later yield 0.
        final int length = getPatterns()[Display2.getKind(this) - 168].length;
        byte b;
        // Other kinds cycle through their row with n modulo its length, so a row of length 4 with
        // n = 6 gives row[2]. Kinds 198 to 201, 203 and 204 always give 0.
        if (Display2.getKind(this) != 198 && Display2.getKind(this) != 199 && Display2.getKind(this) != 200 && Display2.getKind(this) != 201 && Display2.getKind(this) != 203 && Display2.getKind(this) != 204) {
            b = getPatterns()[Display2.getKind(this) - 168][n % length];
        }
        else {
            b = 0;
        }
        return b;
    }

    // Frame for the given step of a five-step cycle, depending on the kind
    private int sequenceStep(final int n) {
        // For a non-negative n the step is 0 to 4. For kind 178 with n = 7 the step is 2, giving
        // frame 7, and step 4 falls to the default of 0. A negative n gives a negative step, which
        // always reaches a default and returns 0. Kinds 175 and 179 use the same table, and kinds
        // not listed always return 0.
        final int n2 = n % 5;
        if (Display2.getKind(this) == 178) {
            switch (n2) {
                case 0: {
                    return 5;
                }
                case 1: {
                    return 6;
                }
                case 2: {
                    return 7;
                }
                case 3: {
                    return 8;
                }
                default: {
                    return 0;
                }
            }
        }
        else if (Display2.getKind(this) == 168) {
            switch (n2) {
                case 0: {
                    return 1;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
                default: {
                    return 0;
                }
            }
        }
        else if (Display2.getKind(this) == 179) {
            switch (n2) {
                case 0: {
                    return 0;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
                default: {
                    return 0;
                }
            }
        }
        else if (Display2.getKind(this) == 175) {
            switch (n2) {
                case 0: {
                    return 0;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
                default: {
                    return 0;
                }
            }
        }
        else if (Display2.getKind(this) == 176) {
            switch (n2) {
                case 0: {
                    return 2;
                }
                case 1: {
                    return 3;
                }
                case 2: {
                    return 4;
                }
                case 3: {
                    return 5;
                }
                case 4: {
                    return 6;
                }
                default: {
                    return 0;
                }
            }
        }
        else if (Display2.getKind(this) == 177) {
            switch (n2) {
                case 0: {
                    return 1;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
                default: {
                    return 0;
                }
            }
        }
        else if (Display2.getKind(this) == 174) {
            switch (n2) {
                case 0: {
                    return 5;
                }
                case 1: {
                    return 6;
                }
                case 2: {
                    return 7;
                }
                case 3: {
                    return 8;
                }
                case 4: {
                    return 9;
                }
                default: {
                    return 0;
                }
            }
        }
        else {
            return 0;
        }
    }

    private void updateState() {
        // While disabled, nothing changes, including action, position and mode.
        if (Constants.isDisabled()) {
            return;
        }
        // The first choice depends on whether the creature counts as active. Inactive creatures
        // start from action 2, and active ones from a value based on type.
        if (Config.isActive(this)) {
            if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 204) {
                this.action = 9;
            }
            else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 203) {
                this.action = 9;
            }
            else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 139) {
                this.action = 4;
            }
            else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 160) {
                this.action = 12;
            }
            else {
                this.action = 10;
            }
        }
        else {
            this.action = 2;
        }
        // This chain overrides the first choice for the listed type codes, and other types keep
        // it. For example, an inactive creature of type 175 gets 2 and then 8.
        if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 209 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 210) {
            this.action = 3;
        }
        else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 141) {
            this.action = 13;
        }
        else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 169 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 170 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 171 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 172 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 182) {
            this.action = 3;
        }
        else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 168 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 176 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 177 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 179 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 180) {
            this.action = 7;
        }
        else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 173 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 184) {
            this.action = 6;
        }
        else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 181 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 178 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 185 || ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 202) {
            this.action = 4;
        }
        else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 174) {
            this.action = 10;
        }
        else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 183) {
            this.action = 5;
        }
        else if (ConfigAccess.normalizeType(StringTable.getTypeCode(this)) == 175) {
            this.action = 8;
        }
        // If no frames remain this becomes -1. The mode-5 path below resets it to 0, but the
        // mode-1 path leaves it at -1.
        this.frameCount = getRemainingFrames(this) - 1;
        if (getRemainingFrames(this) > 0) {
            // The nudge only happens when this kind's sprite has at least one entry.
            if (GameContext.getEntryCount(ConfigAccess.getSprites()[Display2.getKind(this)]) != 0) {
                // n is the negated direction of the target, so posX moves by twice the target's
                // direction. A direction of 1 gives n = -1 and posX = current x + 2.
                final int n = -ConfigAccess.getDirection(GameContext.getTarget(this));
                // The shift only applies while the current x lies strictly within half the sprite
                // width of the base x.
                if (Display2.getPosX(this) > GameContext.getBaseX(this) - ConfigAccess.getHalfWidth(ConfigAccess.getSprites()[Display2.getKind(this)]) && Display2.getPosX(this) < GameContext.getBaseX(this) + ConfigAccess.getHalfWidth(ConfigAccess.getSprites()[Display2.getKind(this)])) {
                    this.posX = Display2.getPosX(this) - (n << 1);
                }
            }
        }
        else {
            // A valid target, or an idle time of zero, starts mode 1. frameSize is the target's
            // direction times 8, so a direction of -1 gives -8, and counter starts at -5.
            if ((GameContext.getTarget(this) != null && StringTable.isTargetValid(this)) || ConfigAccess.getIdleTime(this) == 0) {
                this.mode = 1;
                this.frameSize = ConfigAccess.getDirection(GameContext.getTarget(this)) << 3;
                this.counter = -5;
                this.phase = 0;
            }
            else {
                // Otherwise the creature waits in mode 5, turned to face against the target's
                // direction. It switches to mode 2 if the target is less than 24 units away
                // horizontally, measured by magnitude.
                this.mode = 5;
                if (GameContext.getTarget(this) != null) {
                    this.direction = -ConfigAccess.getDirection(GameContext.getTarget(this));
                    if (GameConfig.magnitude(Display2.getPosX(this) - GameContext.getTargetX(GameContext.getTarget(this))) < 24) {
                        this.mode = 2;
                    }
                }
                this.phase = 0;
                this.frameSize = 0;
                this.counter = 0;
                this.frameCount = 0;
            }
            // Both branches of the no-frames case drop the buffer.
            this.buffer = null;
        }
    }
}
