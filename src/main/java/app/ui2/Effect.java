/*
 * Drives a game object that starts at the current context's unit and row, idle and facing the
 * active direction. On each step it ticks when finished, or ends its action when unpaused and
 * ready. Otherwise, when idle and selected or active, it schedules and chooses with -1 arguments,
 * and if neither applies and Config is enabled it moves. searchEvent looks up a creature at the
 * context's position, dispatching input first under a busy condition. GameObject calls go through
 * static wrappers, each gated on its own config check.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main.MathUtil2;
import game.main2.StringTable;

public final class Effect extends GameObject {
    // Encoded characters of the text built in toString
    private static short[] encodedStrings;

    @Override
    public final void reset() {
        // super.reset runs first so these four assignments are not overwritten by inherited
        // defaults.
        super.reset();
        this.state = GameConfig.idleState();
        this.direction = GameConfig.activeState();
        this.posX = GameContext.unitOf(GameContext.current());
        this.posY = Constants.rowOf(GameContext.current());
    }

    @Override
    public final void step() {
        if(super.checkFinished()) {
            if(Config.isEnabled()) {
                // A finished effect ticks only when MathUtil2.pendingCount() is positive, unlike
                // Actor, whose tick wrapper checks Constants.sign() instead.
                tickIfBusy(true);
            }

        } else {
            // Paused, or not yet ready, keeps the effect alive. The end-of-action branch below
            // needs both an unpaused game and a ready context.
            if(GameContext.isPaused() || !MathUtil2.isReadyFor(GameContext.current())) {
                if(GameContext.stateOf(this) == GameConfig.idleState() && (GameContext.isSelected(this) || ConfigAccess.phase(this) == GameConfig.activeState())) {
                    // The -1 arguments pass no sprite, actor index or candidate. The return skips
                    // the move below.
                    scheduleObj(this, -1);
                    chooseObj(this, -1, -1);
                    return;
                }

                // When Config is disabled, nothing happens on this step.
                if(Config.isEnabled()) {
                    moveObj(this, GameContext.stateOf(this), ConfigAccess.phase(this), MathUtil2.xOf(this), ConfigAccess.yOf(this));
                    return;
                }
            } else {
                endObj(this);
            }

        }
    }

    @Override
    protected final HudStatusRenderer searchEvent(BattleUnit context, int targetRow, int slot, BattleUnit target, boolean all) {
        HudStatusRenderer candidate;
        // Input is dispatched only when busy and the snapshot holds at least one entry. Either way
        // the result is the creature found at the context's unit and row.
        if(MathUtil2.isBusy() && StringTable.countIn(GameContext.snapshot()) > 0) {
            dispatchInput(this, slot, all);
            candidate = findCreature(GameContext.unitOf(context), Constants.rowOf(context));
        } else {
            candidate = findCreature(GameContext.unitOf(context), Constants.rowOf(context));
        }

        return candidate;
    }

    @Override
    public final String toString() {
        // Key arguments are constants XORed with codes from codeOrZero.
        return decodeIfPending(keysOrNull(), 0x1ab267 ^ codeOrZero(Constants.effectOffsetSeed()), 0x1ab705 ^ codeOrZero(MathUtil2.effectLengthSeed()), 0x1abcb8 ^ codeOrZero(GameContext.ownerTag()));
    }

    public static void clears() {
        encodedStrings = null;
    }

    static {
        // Registers the class under 127 before the table is filled.
        Static.regClass(127);
        cinitclone();
    }

    public static void cinitclone() {
        encodedStrings = new short[]{261, 8096, 369, 64, 432, 319, 313};
    }

    public static void tickIfBusy(boolean force) {
        if(MathUtil2.pendingCount() > 0) {
            GameObject.tick(force);
        }
    }

    public static void moveObj(Object actor, int face, int level, int x, int y) {
        // Moves only when StringTable.mark() is negative, the same check used by chooseObj and
        // keysOrNull.
        if(StringTable.mark() < 0) {
            ((GameObject)actor).moveTo(face, level, x, y);
        }
    }

    public static void scheduleObj(Object actor, int spriteIndex) {
        if(Constants.sign() <= 0) {
            ((GameObject) actor).scheduleMove(spriteIndex);
        }
    }

    public static void chooseObj(Object actor, int actorIndex, int candidate) {
        if(StringTable.mark() < 0) {
            ((GameObject)actor).chooseNext(actorIndex, candidate);
        }
    }

    public static void endObj(Object actor) {
        // Ending requires Config.level() to be strictly positive.
        if(Config.level() > 0) {
            ((GameObject)actor).endAction();
        }
    }

    public static void dispatchInput(Object actor, int slot, boolean all) {
        if(ConfigAccess.ready() >= 0) {
            ((GameObject)actor).dispatchInput(slot, all);
        }
    }

    /**
     * Returns null when Config.level() is negative, so searchEvent can yield null.
     */
    public static HudStatusRenderer findCreature(int unit, int row) {
        HudStatusRenderer candidate;
        if(Config.level() >= 0) {
            candidate = GameObject.findCreature(unit, row);
        } else {
            candidate = null;
        }

        return candidate;
    }

    public static String decodeIfPending(Object keyFlag, int keyRef, int modeXor, int stateXor) {
        String text;
        // pendingCount() of zero still decodes. Only a negative value gives null.
        if(MathUtil2.pendingCount() >= 0) {
            text = Config.decodeAt((short[])keyFlag, keyRef, modeXor, stateXor);
        } else {
            text = null;
        }

        return text;
    }

    public static int codeOrZero(Object label) {
        int code;
        // Uses ConfigAccess.ready() as its guard, unlike the StringDecoder.flag() check in Actor
        // and Counter.
        if(ConfigAccess.ready() > 0) {
            code = StringTable.codeOf(label);
        } else {
            code = 0;
        }

        return code;
    }

    public static short[] keysOrNull() {
        short[] keys;
        if(StringTable.mark() < 0) {
            keys = encodedStrings;
        } else {
            keys = null;
        }

        return keys;
    }
}
