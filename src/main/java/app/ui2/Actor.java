/*
 * Runs one game object's per-tick behaviour and builds its display label. step either finishes
 * with a tick, ends the current action, picks and schedules a new target, or moves the object.
 * Which branch runs depends on pause, readiness, idle state and selection. Each action it triggers
 * on GameObject goes through a static wrapper that runs only while a config value passes its own
 * sign check. toString decodes text from a shared character table, which the static initializer
 * fills and clears sets to null.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main.MathUtil2;
import game.main2.StringDecoder;
import game.main2.StringTable;

public final class Actor extends GameObject {
    /**
     * Level given to findCandidate, stored apart from the inherited state and direction.
     */
    public int level;
    // Encoded characters of the texts built in toString
    private static short[] encodedStrings;

    /**
     * Calls super.reset first so the inherited defaults are in place before state, direction and
     * level are overwritten. dirty is derived from the new state through GameConfig.dimension.
     */
    public final void findCandidate(int level, int state, int direction) {
        super.reset();
        this.state = state;
        this.direction = direction;
        this.dirty = GameConfig.dimension(state);
        this.level = level;
    }

    @Override
    public final void step() {
        // Once the inherited check reports the object finished, the only work left is a forced
        // tick, and only while Config is enabled.
        if(super.checkFinished()) {
            if(Config.isEnabled()) {
                tickIfIdle(true);
            }

        } else {
            // Ending the action is checked first: it happens whenever the game is not paused and
            // the current context is ready, before any idle handling.
            if(!GameContext.isPaused() && MathUtil2.isReadyFor(GameContext.current())) {
                endObj(this);
            } else if(GameContext.stateOf(this) == GameConfig.idleState() && (GameContext.isSelected(this) || ConfigAccess.phase(this) == GameConfig.activeState())) {
                // Pending objects are refreshed instead of choosing a target when the table flag
                // is set, acting is allowed, the table holds fewer than 5 entries (0 to 4) and the
                // idle state is not matched.
                if(StringTable.hasFlag() && MathUtil2.canAct() && StringTable.count() < 5 && !MathUtil2.matchesState(GameConfig.idleState())) {
                    flushIfPending();
                } else {
                    // Chooses the next target from this actor's table index and a candidate found
                    // at the configured row and column, then schedules with -1 as the sprite
                    // index.
                    chooseObj(this, StringTable.indexOf(this), Constants.findTarget(this, GameConfig.defaultTarget(), ConfigAccess.targetRow(), ConfigAccess.targetCol(), false));
                    scheduleObj(this, -1);
                }
            } else {
                // Every other case moves the object using its current state, phase and position.
                moveObj(this, GameContext.stateOf(this), ConfigAccess.phase(this), MathUtil2.xOf(this), ConfigAccess.yOf(this));
            }

        }
    }

    public static void clears() {
        encodedStrings = null;
    }

    @Override
    public final String toString() {
        // An index below zero or at or past the length of ConfigAccess.names() gives a fixed
        // decoded text, which also keeps the array lookup in bounds. With three names, index 3
        // gives that text, while index 1 gives the decoded prefix followed by the name of entry 1.
        // Each decoder argument is a constant XORed with a code from codeOrZero.
        return StringTable.indexOf(this) < 0 || StringTable.indexOf(this) >= ConfigAccess.names().length ? decodeIfMode(keysOrNull(), 0xdc0a ^ codeOrZero(StringTable.labelKey()), 0x1aaace ^ codeOrZero(Constants.labelLengthSeed()), 0x1aaad9 ^ codeOrZero(StringTable.textKey())) : Constants.finish(Constants.append(new StringBuffer(decodeIfReady(keysOrNull(), 0x1ac16b ^ codeOrZero(GameContext.prefixSeed()), 0x1ab66c ^ codeOrZero(GameConfig.prefixLengthSeed()), 0x1aca8c ^ codeOrZero(Config.prefixKeySeed()))), StringTable.nameOf(ConfigAccess.names()[StringTable.indexOf(this)])));
    }

    static {
        // Registers the class under 149 before the table is filled.
        Static.regClass(149);
        cinitclone();
    }

    /**
     * Refills the table that clears sets to null, so toString can decode again after a clear.
     */
    public static void cinitclone() {
        encodedStrings = new short[]{2879, 2955, 2821, 2891, 2840, 2954, 2847, 2891, 1488, 1380, 1514, 1444, 1527, 1381, 1520};
    }

    public static void flushIfPending() {
        if(MathUtil2.pendingCount() > 0) {
            GameObject.refreshAll();
        }
    }

    public static void tickIfIdle(boolean force) {
        if(Constants.sign() <= 0) {
            GameObject.tick(force);
        }
    }

    /**
     * Moves only when Constants.sign() is strictly negative, while tickIfIdle and endObj also run
     * at zero. The cast throws ClassCastException for anything that is not a GameObject.
     */
    public static void moveObj(Object actor, int face, int level, int x, int y) {
        if(Constants.sign() < 0) {
            ((GameObject)actor).moveTo(face, level, x, y);
        }
    }

    public static void endObj(Object actor) {
        if(Constants.sign() <= 0) {
            ((GameObject)actor).endAction();
        }
    }

    public static void scheduleObj(Object actor, int spriteIndex) {
        if(StringTable.mark() < 0) {
            ((GameObject) actor).scheduleMove(spriteIndex);
        }
    }

    public static void chooseObj(Object actor, int actorIndex, int candidate) {
        if(Config.level() >= 0) {
            ((GameObject)actor).chooseNext(actorIndex, candidate);
        }
    }

    /**
     * Returns null unless ConfigAccess.ready() is positive, whereas decodeIfMode only needs
     * GameConfig.mode() to be zero or more.
     */
    public static String decodeIfReady(Object keyFlag, int keyRef, int modeXor, int stateXor) {
        String text;
        if(ConfigAccess.ready() > 0) {
            text = StringDecoder.decodeText((short[])keyFlag, keyRef, modeXor, stateXor);
        } else {
            text = null;
        }

        return text;
    }

    public static String decodeIfMode(Object obj, int keyRef, int modeXor, int stateXor) {
        String text;
        if(GameConfig.mode() >= 0) {
            text = ConfigAccess.decodeChars((short[])obj, keyRef, modeXor, stateXor);
        } else {
            text = null;
        }

        return text;
    }

    /**
     * Gives 0 when StringDecoder.flag() is positive, so the XOR in toString leaves its constant
     * unchanged.
     */
    public static int codeOrZero(Object label) {
        int code;
        if(StringDecoder.flag() <= 0) {
            code = StringTable.codeOf(label);
        } else {
            code = 0;
        }

        return code;
    }

    /**
     * Null when Config.level() is negative, otherwise the shared table itself.
     */
    public static short[] keysOrNull() {
        short[] keys;
        if(Config.level() >= 0) {
            keys = encodedStrings;
        } else {
            keys = null;
        }

        return keys;
    }
}
