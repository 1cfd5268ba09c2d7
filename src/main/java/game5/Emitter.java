/*
 * Defines an actor whose per-tick step forwards to inherited movement, targeting and polling
 * behaviour. Each forward goes through a static wrapper that acts only when a guard value from a
 * helper class passes its check. The wrappers that return values give null or 0 when the guard
 * fails. tick picks exactly one branch per call, and the first matching condition wins. toString
 * builds its text from the class's encoded array, whose state is shared with cinitclone and
 * clears.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class Emitter extends Actor {

    /**
     * Holds a value while the class is in use: it is set by cinitclone during class loading, read
     * only through getEncodedStrings, and set to null by clears, after which toString passes null
     * on to the decoders.
     */
    private static short[] encodedStrings;
    public int level;
    static { Static.regClass(149); cinitclone(); }

    /**
     * Runs from the static initializer, so the array is filled before any instance's toString can
     * read it.
     */
    public static void cinitclone(){
        encodedStrings = new short[]{2879,2955,2821,2891,2840,2954,2847,2891,1488,1380,1514,1444,1527,1381,1520};
    }

    /**
     * Every wrapper of this kind does nothing when its guard fails, so the caller cannot tell a
     * skipped call from a completed one.
     */
    public static void flushIfReady() {
        if (Math2.modeA() > 0) Actor.awaitMove();
    }

    public static void pollIfReady(boolean flush) {
        if (ConfigAccessor.countA() <= 0) Actor.pollActions(flush);
    }

    /**
     * Returns null when the guard fails, so toString can also return null.
     */
    public static String decodeString(Object _x, int _s, int _k, int _m) {
        if (GameStateGuards.flagB() >= 0) return Constants.decodeChars((short[]) _x, _s, _k, _m);
        return null;
    }

    public static short[] getEncodedStrings() {
        if (Accessors.flagA() >= 0) return encodedStrings;
        return null;
    }

    public static void stepIfReady(Object _self, int s, int x, int y, int cy) {
        if (ConfigAccessor.countA() < 0) ((Actor) _self).moveStep(s, x, y, cy);
    }

    public static void handleIfReady(Object _self) {
        if (ConfigAccessor.countA() <= 0) ((Actor) _self).handleTargetNeeded();
    }

    public static void collectIfReady(Object _self, int req) {
        if (StringTable.flagD() < 0) ((Actor) _self).collectCandidates(req);
    }

    public static String decodeFallback(Object _x, int s, int k, int m) {
        if (Constants.flagC() > 0) return StringDecoder.decodeChars((short[]) _x, s, k, m);
        return null;
    }

    public static void chooseIfReady(Object _self, int pc, int tc) {
        if (Accessors.flagA() >= 0) ((Actor) _self).chooseMove(pc, tc);
    }

    /**
     * Yields 0 when the guard fails; the key built in toString then equals its bare constant,
     * since x XOR 0 is x.
     */
    public static int codeOf(Object _o) {
        if (StringDecoder.flagE() <= 0) return StringTable.hashOf(_o);
        return 0;
    }

    /**
     * Calls super.reset first so the assignments that follow are not cleared by it. It then stores
     * startX as pathIndex, startY as targetIndex, a stall value derived from startX, and the
     * level.
     */
    public final void isNear(int lvl, int startX, int startY) {
        super.reset();
        this.pathIndex = startX;
        this.targetIndex = startY;
        this.stalled = GameStateGuards.stallFor(startX);
        this.level = lvl;
    }

    @Override
    public final void tick() {
        // The branches are exclusive, and an actor that already has a target only ever polls, even
        // when other conditions also hold.
        if (super.isTargetSet()) {
            if (Accessors.canFlush()) pollIfReady(true);
        } else if (!Config.isPaused() && Math2.isExpired(Config.currentTime())) {
            handleIfReady(this);
        } else if (Config.getX(this) == GameStateGuards.currentHandlerId() && (Config.hasTarget(this) || Constants.getY(this) == GameStateGuards.pendingId())) {
            // Flushing depends on emitCount staying below 5: at a count of 4 this branch can
            // flush, and at 5 control falls through to choose-and-collect.
            if (StringTable.canEmit() && Math2.isReady() && StringTable.emitCount() < 5 && !Math2.matchesMode(GameStateGuards.currentHandlerId())) {
                flushIfReady();
            } else {
                // A move is chosen from the slot and a tuned range before candidates are collected
                // with -1.
                chooseIfReady(this, StringTable.slotOf(this), ConfigAccessor.tuneRange(this, GameStateGuards.lookupId(), Constants.minX(), Constants.maxX(), false));
                collectIfReady(this, -1);
            }
        } else {
            // Reached when none of the branches above match, and steps using the current position
            // and delta.
            stepIfReady(this, Config.getX(this), Constants.getY(this), Math2.getDX(this), Constants.getDY(this));
        }
    }

    @Override
    public final String toString() {
        // The slot is bounds-checked before it indexes tableRows; a slot of -1, or one equal to
        // the row count, takes the second decode below.
        if (StringTable.slotOf(this) >= 0 && StringTable.slotOf(this) < Constants.tableRows().length) {
            short[] _d = getEncodedStrings();
            int keyPart = codeOf(Accessors.sourceC());
            // Each decode argument is a constant XORed with codeOf of a value from a helper class.
            // The decoded text is then followed by the label for this slot's table row.
            return ConfigAccessor.toStr(ConfigAccessor.concat(new StringBuffer(decodeFallback(_d, 0x1ac16b ^ codeOf(Config.screenWidth()), 0x1ab66c ^ codeOf(GameStateGuards.fieldB()), 0x1aca8c ^ keyPart)), StringTable.labelFor(Constants.tableRows()[StringTable.slotOf(this)])));
        }
        short[] _d = getEncodedStrings();
        int keyPart = codeOf(StringTable.sourceD());
        return decodeString(_d, 0xdc0a ^ codeOf(StringTable.sourceE()), 0x1aaace ^ codeOf(ConfigAccessor.labelA()), 0x1aaad9 ^ keyPart);
    }

    /**
     * After this call getEncodedStrings hands null to the decoders; cinitclone must run again to
     * restore the array.
     */
    public static void clears() {
        encodedStrings = null;
    }
}
