/*
 * Runs a per-tick actor routine and rebuilds a string from a static code table. tick reads the
 * current sprite and, depending on its count, kind, group position and the guard phase, may poll,
 * reset guards, or set action 17 or 16. Each static helper makes one call only when a state value
 * from StringTable, ConfigAccessor, Accessors or LimitGuard allows it. After clears, toString
 * passes a null table.
 */
package game;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;
import game.main.LimitGuard;

public final class StringDecoder extends Actor {
    private static short[] codes;
    public StringDecoder() {
        super();
        reset();
    }
    public static void moveIfEnabled(Object actor, int first, int second) {
        if (StringTable.state() < 0) ((Actor) actor).chooseMove(first, second);
    }

    static {
        Static.regClass(93);
        cinitclone();
    }
    // Encoded table for toString()
    public static void cinitclone() {
        codes = new short[]{1944, 1641, 1766, 1760, 1704, 1728, 1773, 1767};
    }
    public static void clears() {
        codes = null;
    }
    public static void pollIfEnabled(boolean enabled) {
        if (ConfigAccessor.level() <= 0) pollActions(enabled);
    }
    public static void collectIfEnabled(Object actor, int value) {
        if (ConfigAccessor.level() <= 0) ((Actor) actor).collectCandidates(value);
    }
    public static short[] currentCodes() {
        return StringTable.state() > 0 ? null : codes;
    }
    public static void stepIfEnabled(Object actor, int first, int second, int third, int fourth) {
        if (Accessors.mode() > 0) ((Actor) actor).moveStep(first, second, third, fourth);
    }
    public static int lookupIfEnabled(Object key) {
        return StringTable.state() > 0 ? 0 : StringTable.lookup(key);
    }
    public static String decodeIfEnabled(Object data, int offset, int length, int key) {
        return LimitGuard.limit() < 0 ? ConfigAccessor.decode((short[]) data, offset, length, key) : null;
    }
    @Override
    protected final void tick() {
        Sprite4 rs = Config.currentSprite();
        if (Constants.count(rs) <= 0) {
            pollIfEnabled(true);
            return;
        }
        // Resets when the kind is not 20 or the group position is at or past the last index of its
        // sequence; for a sequence of length 5, position 4 already resets.
        if (ConfigAccessor.kind(rs) != 20 || ConfigAccessor.position(ConfigAccessor.group(rs)) >= Constants.sequence(ConfigAccessor.group(rs)).length - 1) {
            GameStateGuards.reset();
            Math2.flush();
            return;
        }
        if (GameStateGuards.phase() == 74) {
            moveIfEnabled(this, 69, -1);
            collectIfEnabled(this, 221);
            // Integer halving: maxHp 31 gives 15, so action 17 is set only at 14 or less.
            if (ConfigAccessor.currentHp(Config.currentSprite()) < ConfigAccessor.maxHp(Config.currentSprite()) / 2) {
                StringTable.setAction(Config.currentSprite(), 17);
            }
            // With capacity 28, the threshold is 21, so a count of 21 or more ends the tick here.
            if (Constants.count(Config.currentSprite()) >= ConfigAccessor.capacity(Config.currentSprite()) * 3 / 4) return;
            int now = (int)(Constants.timeMillis() / 1000L);
            for (int i = 0; i < StringTable.size(Constants.items(Config.currentSprite())); i++) {
                Level entry = (Level) GameStateGuards.at(Constants.items(Config.currentSprite()), i);
                if (Math2.category(StringTable.kind(entry)) == 21) {
                    // Seconds left on the entry: deadline 10, start 100, now 105 gives 5, which
                    // returns early.
                    int remain = GameStateGuards.deadline(entry) - (now - Config.start(entry));
                    if (remain >= 2) return;
                }
            }
            // Reached only when no category-21 entry has two or more seconds left.
            StringTable.setAction(Config.currentSprite(), 16);
        } else stepIfEnabled(this, 74, -2, -1, -1);

    }
    @Override
    public final String toString() {
        short[] table = currentCodes();
        int key = lookupIfEnabled(Config.currentKey());
        // When StringTable.state() is positive, lookupIfEnabled yields 0, so offset and length are
        // the bare constants.
        int offset = 0x1ac94b ^ lookupIfEnabled(Accessors.key());
        int length = 0x1ac9ab ^ lookupIfEnabled(ConfigAccessor.label());
        return decodeIfEnabled(table, offset, length, 0x1ac0ab ^ key);
    }
}
