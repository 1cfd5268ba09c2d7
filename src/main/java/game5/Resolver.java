/*
 * Defines an actor that updates route state each tick and answers route lookups with the entity at
 * the source's coordinates. As in the sibling actor classes, every inherited call goes through a
 * static wrapper that acts only when a guard passes. When the guard fails, a wrapper returns null
 * or 0, or does nothing. reset seeds the path indices and last position from shared game state.
 * tick then uses those indices to pick one branch per call.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class Resolver extends Actor {

    private static short[] encodedStrings;
    static { Static.regClass(127); cinitclone(); }

    public static void cinitclone(){
        encodedStrings = new short[]{261,8096,369,64,432,319,313};
    }

    public static void pollGuarded(boolean flush) {
        if (Math2.modeA() > 0) Actor.pollActions(flush);
    }

    /**
     * Returns null when flagA is negative, so findRoute can return null too.
     */
    public static AnimationPlayer findEntity(int x, int y) {
        if (Accessors.flagA() >= 0) return Actor.findEntityAt(x, y);
        return null;
    }

    public static void stepGuarded(Object _self, int s, int x, int y, int cy) {
        if (StringTable.flagD() < 0) ((Actor) _self).moveStep(s, x, y, cy);
    }

    public static void collectGuarded(Object _self, int req) {
        if (ConfigAccessor.countA() <= 0) ((Actor) _self).collectCandidates(req);
    }

    public static String decodeString(Object _x, int _s, int _k, int _m) {
        if (Math2.modeA() >= 0) return Accessors.decodeAt((short[]) _x, _s, _k, _m);
        return null;
    }

    public static void tryRoutesGuarded(Object _self, int req, boolean flag) {
        if (Constants.flagC() >= 0) ((Actor) _self).tryRoutes(req, flag);
    }

    public static short[] getEncodedStrings() {
        if (StringTable.flagD() < 0) return encodedStrings;
        return null;
    }

    public static int codeOf(Object _o) {
        if (Constants.flagC() > 0) return StringTable.hashOf(_o);
        return 0;
    }

    public static void chooseGuarded(Object _self, int pc, int tc) {
        if (StringTable.flagD() < 0) ((Actor) _self).chooseMove(pc, tc);
    }

    public static void handleGuarded(Object _self) {
        if (Accessors.flagA() > 0) ((Actor) _self).handleTargetNeeded();
    }

    @Override
    protected final AnimationPlayer findRoute(Sprite4 source, int startNode, int targetNode, Sprite4 target, boolean flag) {
        if (Math2.isEnabled() && StringTable.countB(Config.sourceB()) > 0) {
            tryRoutesGuarded(this, targetNode, flag);
            return findEntity(Config.xOf(source), ConfigAccessor.yOf(source));
        }
        return findEntity(Config.xOf(source), ConfigAccessor.yOf(source));
    }

    @Override
    public final void reset() {
        // super.reset must come first or these assignments would be overwritten. pathIndex and
        // targetIndex take the current handler and pending ids, which are the same ids tick
        // compares against.
        super.reset();
        this.pathIndex = GameStateGuards.currentHandlerId();
        this.targetIndex = GameStateGuards.pendingId();
        this.lastX = Config.xOf(Config.currentTime());
        this.lastY = ConfigAccessor.yOf(Config.currentTime());
    }

    @Override
    public final void tick() {
        // The branches are exclusive: a set target only polls, and a paused or unexpired state
        // reaches the later tests.
        if (super.isTargetSet()) {
            if (Accessors.canFlush()) pollGuarded(true);
        }
        else if (!Config.isPaused() && Math2.isExpired(Config.currentTime())) handleGuarded(this);
        else if (Config.getX(this) == GameStateGuards.currentHandlerId() && (Config.hasTarget(this) || Constants.getY(this) == GameStateGuards.pendingId())) {
            // Candidates are collected with -1 before a move is chosen with -1 for both arguments,
            // so the choice sees the fresh candidates.
            collectGuarded(this, -1);
            chooseGuarded(this, -1, -1);
        } else if (Accessors.canFlush()) stepGuarded(this, Config.getX(this), Constants.getY(this), Math2.getDX(this), Constants.getDY(this));
    }

    @Override
    public final String toString() {
        // If clears has run, the array passed here is null.
        short[] _d = getEncodedStrings();
        int keyPart = codeOf(Config.sourceA());
        return decodeString(_d, 0x1ab267 ^ codeOf(ConfigAccessor.labelC()), 0x1ab705 ^ codeOf(Math2.labelD()), 0x1abcb8 ^ keyPart);
    }

    /**
     * Nulls the shared array; only cinitclone refills it.
     */
    public static void clears() {
        encodedStrings = null;
    }
}
