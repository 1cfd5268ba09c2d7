/*
 * Steers the player unit returned by StringTables.getPlayer(): subclasses implement run(), and the
 * shared methods here pick creatures or other units to fight, choose skill bars, collect Body
 * entries for pickup, switch channels and menu items, and back off. Position changes go through
 * StringTables.setPosition, and actions are sent on the session from StringTables.getSession().
 * Static lists hold the state shared between actors: units in listX, marked creatures in
 * ConstantTable.getListX() and pickup bodies in pendingEntries, and most filters consult them
 * through canReach and hasNearby before a point or target is accepted. The static call* helpers
 * forward to the real method only when a flag read from another class passes a sign test, and
 * otherwise return false, zero or null or do nothing. begin() resets per-run fields, and clears()
 * drops the static state that cinitclone() creates.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;

public abstract class Actor3 {
    /**
     * Set to -1 by begin(); resolveCreature sets it to the opcode index of
     * StaticValues.getOpcode() when a hero's search has stalled and that index is not negative.
     */
    public int state;
    /**
     * Last chosen channel or menu item, written by pickNext, moveOrAttack and pickDirection, and
     * set to StaticValues.getMode() when pickDirection finds nothing to switch; begin() sets it to
     * -1.
     */
    public int index;
    /**
     * startX and startY hold the player position recorded by setTarget when a creature is taken;
     * resolveCreature sets both to -1 when a hero's search stalls.
     */
    public int startX;
    public int startY;
    public boolean flagD;
    /**
     * Set in begin() from ArrayUtil.getStatValue of the player.
     */
    public int targetX;
    /**
     * Clock time of the last skill use in fight. resolveCreature counts more than 1000 ms since
     * then as a stalled search, and fight forces a fresh creature search after 5000 ms.
     */
    protected long waitStart = 0L;
    /**
     * Clock time of the last approach move toward a blocked target in fight; another approach is
     * made only once more than 1500 ms have passed.
     */
    protected long waitEnd = 0L;
    /**
     * Clock time of the last pass that removes message 257 in fight, which repeats only after more
     * than 5000 ms.
     */
    protected long lastTick = 0L;
    /**
     * Set when signal 3 is sent on the session; fight sends signal 0 and clears it once no unit
     * target remains.
     */
    protected boolean hasPending = false;
    /**
     * savedX and savedY are read through callSavedX and callSavedY in fight to move back after a
     * missed search. selectTarget stores the player position here, while setTarget stores
     * ArrayUtil.getCurrentFrame and ConstantTable.getMouseX of this actor.
     */
    private int savedX;
    private int savedY;
    public boolean enabled;
    /**
     * begin() records ConnectionFactory.getSessionTime of the player in timeH and the clock in
     * timeI.
     */
    public long timeH;
    public long timeI;
    public Actor3 parent;
    static {
       // Runs once when the class loads: registers through Static.regClass(89), then builds the
       // static state through cinitclone().
       Static.regClass(89);
    cinitclone();
    }
    /**
     * Gives the static fields their starting values. clears() sets the same fields back to null,
     * false or zero, so the lists exist again only after another call here. activatedAt starts at
     * -1 here but is 0 after clears().
     */
    public static void cinitclone()
    {
            encodedStrings = new short[] { 2003, 2040, 6477, 1968, 2040, 6467, 2041, 1968, 2019, 2041, 2046, 2040, 1969, 2454, 2453, 2440, 2525, 1558, 1557, 1544, 1629, 559, 648 };
        cache = new SyncVector();
        listX = new SyncVector();
        counter = 0;
        active = false;
        activatedAt = (long)-1;
        listA = new SyncVector();
        listB = new SyncVector();
        pendingEntries = new SyncVector();
    }

    /**
     * Code table handed to decodeSegment, decodeChunk and decodeBlock together with keys built by
     * XOR of constants with hashOf on seed objects. The decoded text is either shown through
     * ArrayUtil.setText or sent on the session.
     */
    private static short[] encodedStrings;

    public static SyncVector cache;

    public static SyncVector listA;

    public static SyncVector listB;

    /**
     * Units kept by updateAlly: a unit is in the list while its tile type is 3 or its team equals
     * the player's id. hasNearby reads it to reject points within 300 of such a unit.
     */
    private static SyncVector listX;

    public static int counter;

    /**
     * Body entries chosen for pickup by pickUpItems, emptied and refilled on each call.
     */
    private static SyncVector pendingEntries;

    /**
     * active and activatedAt form a 2000 ms hold for finish(true): while the hold is set and
     * younger than 2000 ms, finish(true) returns without clearing anything.
     */
    private static boolean active;

    private static long activatedAt;

    /**
     * Snapshot of StringConstants.getActiveBar for the player, taken in begin().
     */
    public static HealthBar lastUpdate;

    /**
     * Snapshot of ArrayUtil.isReadyToAct for the player, taken in begin().
     */
    public static boolean playerReady;

    /**
     * Set to false by onFinish(), finish() and clears().
     */
    public static boolean busy;

    /**
     * Returns the shared list only while StaticValues.getCount() is positive, else null.
     * pickUpItems reaches the list only through here.
     */
    public static SyncVector getPendingEntries() {
        SyncVector entries;
        if (StaticValues.getCount() > 0) {
            entries = Actor3.pendingEntries;
        } else {
            entries = null;
        }
        return entries;
    }

    /**
     * Reports the hold as set only when ArrayUtil.getFlagA() is positive. Otherwise it returns
     * false, and finish(true) goes on to its page check.
     */
    public static boolean isActiveFlag() {
        boolean isActive;
        if (ArrayUtil.getFlagA() > 0) {
            isActive = Actor3.active;
        } else {
            isActive = false;
        }
        return isActive;
    }

    public static long getActivatedAt() {
        long time;
        if (ArrayUtil.getFlagA() >= 0) {
            time = Actor3.activatedAt;
        } else {
            time = 0L;
        }
        return time;
    }

    public static SyncVector getListX() {
        SyncVector list;
        if (StaticAccessors.getFlagE() <= 0) {
            list = Actor3.listX;
        } else {
            list = null;
        }
        return list;
    }

    /**
     * Instance fields and methods are reached through these static forms, which take an Object and
     * cast it to Actor3. Once the guard passes, any other argument type raises a
     * ClassCastException.
     */
    public static long callLastTick(final Object self) {
        long tick;
        if (StringConstants.getFlag() < 0) {
            tick = ((Actor3)self).lastTick;
        } else {
            tick = 0L;
        }
        return tick;
    }

    public static long callWaitStart(final Object self) {
        long time;
        if (ConnectionFactory.getFlagB() >= 0) {
            time = ((Actor3)self).waitStart;
        } else {
            time = 0L;
        }
        return time;
    }

    public static long callWaitEnd(final Object self) {
        long time;
        if (ArrayUtil.getFlagA() >= 0) {
            time = ((Actor3)self).waitEnd;
        } else {
            time = 0L;
        }
        return time;
    }

    /**
     * Calls retreat() only when ConnectionFactory.getFlagB() is strictly positive. moveOrAttack
     * uses it when the current opcode lies in 139–148 and the requested one does not.
     */
    public static void callReset() {
        if (ConnectionFactory.getFlagB() > 0) {
            retreat();
        }
    }

    /**
     * Casts to Unit, not Actor3, because isIdle takes any unit. fight, findTarget, findClosest and
     * hasNearby pass other units here.
     */
    public static boolean callIsIdle(final Object self) {
        boolean idle;
        if (StringConstants.getFlag() <= 0) {
            idle = isIdle((Unit)self);
        } else {
            idle = false;
        }
        return idle;
    }

    public static int callSavedX(final Object self) {
        int x;
        if (StaticValues.getCount() > 0) {
            x = ((Actor3)self).savedX;
        } else {
            x = 0;
        }
        return x;
    }

    public static int callSavedY(final Object self) {
        int y;
        if (ArrayUtil.getFlagA() >= 0) {
            y = ((Actor3)self).savedY;
        } else {
            y = 0;
        }
        return y;
    }

    /**
     * onFinish runs only when StringDecoder.getDepthState() is zero or negative. begin() ends with
     * this call.
     */
    public static void callOnFinish(final Object self) {
        if (StringDecoder.getDepthState() <= 0) {
            ((Actor3)self).onFinish();
        }
    }

    /**
     * pickNext runs only for a negative StringDecoder.getDepthState(). Unlike callOnFinish, a zero
     * value skips it.
     */
    public static void callPick(final Object self) {
        if (StringDecoder.getDepthState() < 0) {
            ((Actor3)self).pickNext();
        }
    }

    /**
     * Returns 0 instead of the hash when ConstantTable.getFlagC() is not positive, and that
     * changes every decode key XORed with it.
     */
    public static int hashOf(final Object obj) {
        int hash;
        if (ConstantTable.getFlagC() > 0) {
            hash = StringConstants.hashOf(obj);
        } else {
            hash = 0;
        }
        return hash;
    }

    /**
     * The table is returned only for a negative StaticAccessors.getFlagE(). Otherwise the callers
     * pass null on to the decoder.
     */
    public static short[] getEncodedStrings() {
        short[] result;
        if (StaticAccessors.getFlagE() < 0) {
            result = Actor3.encodedStrings;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The three decode forms differ only in the decoder class they call and in their flag test.
     * Each casts codes to short[] and returns null when its guard fails.
     */
    public static String decodeSegment(final Object codes, final int param2, final int accum, final int shift) {
        String s;
        if (ConnectionFactory.getFlagB() >= 0) {
            s = StaticAccessors.decodeText((short[]) codes, param2, accum, shift);
        } else {
            s = null;
        }
        return s;
    }

    public static String decodeChunk(final Object codes, final int param2, final int accum, final int shift) {
        String s;
        if (ConstantTable.getFlagC() > 0) {
            s = ConstantTable.decodeText((short[]) codes, param2, accum, shift);
        } else {
            s = null;
        }
        return s;
    }

    public static String decodeBlock(final Object codes, final int param2, final int accum, final int shift) {
        String s;
        if (ArrayUtil.getFlagA() >= 0) {
            s = StringTables.decodeText((short[]) codes, param2, accum, shift);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Forwards to hasLootNearby. resolveCreature declares its search stalled only when this
     * returns false.
     */
    public static boolean callCanMove(final Object self) {
        boolean result;
        if (StringConstants.getFlag() <= 0) {
            result = ((Actor3)self).hasLootNearby();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the nearest live creature around a point, or null; findCreatureAt defines the search
     * box.
     */
    public static Actor2 callFindCreatureAt(final int x, final int y) {
        Actor2 creature;
        if (ArrayUtil.getFlagA() >= 0) {
            creature = findCreatureAt(x, y);
        } else {
            creature = null;
        }
        return creature;
    }

    /**
     * kindCode and flags narrow the creatures, leader limits their distance, and allowPick lets a
     * stalled search call pickNext.
     */
    public static Actor2 callResolve(final Object self, final Object unit, final int kindCode, final int flags, final Object leader, final boolean allowPick) {
        Actor2 creature;
        if (ArrayUtil.getFlagA() >= 0) {
            creature = ((Actor3)self).resolveCreature((Unit)unit, kindCode, flags, (Unit)leader, allowPick);
        } else {
            creature = null;
        }
        return creature;
    }

    public static boolean callHasPending(final Object self) {
        boolean pending;
        if (StringConstants.getFlag() <= 0) {
            pending = ((Actor3)self).hasPending;
        } else {
            pending = false;
        }
        return pending;
    }

    public static boolean callHasReadyItem() {
        boolean ready;
        if (StringConstants.getFlag() < 0) {
            ready = hasReadyItem();
        } else {
            ready = false;
        }
        return ready;
    }

    /**
     * Returns isLeader() for a negative StringDecoder.getDepthState(), else false. pickNext and
     * pickDirection announce their choice only when this is true.
     */
    public static boolean callIsQueued(final Object self) {
        boolean leader;
        if (StringDecoder.getDepthState() < 0) {
            leader = ((Actor3)self).isLeader();
        } else {
            leader = false;
        }
        return leader;
    }

    /**
     * A kindCode of -1 accepts any kind; matchesKind also rejects kind code 202 in state 8.
     */
    public static boolean callMatchesFilter(final Object crt, final int kindCode) {
        boolean matches;
        if (ConstantTable.getFlagC() >= 0) {
            matches = matchesKind((Actor2) crt, kindCode);
        } else {
            matches = false;
        }
        return matches;
    }

    public static Unit callFindClosest(final Object self, final Object player) {
        Unit closest;
        if (StringConstants.getFlag() <= 0) {
            closest = ((Actor3)self).findClosest((Unit)player);
        } else {
            closest = null;
        }
        return closest;
    }

    public static void callSelectTarget(final Object self, final int flags, final boolean flag) {
        if (ConstantTable.getFlagC() > 0) {
            ((Actor3)self).selectTarget(flags, flag);
        }
    }

    /**
     * Returns isFriendly(attacker, defender). findClosest requires this to be true for a unit, and
     * fight requires it unless the target is StaticAccessors.isBlocked.
     */
    public static boolean callCanAttack(final Object attacker, final Object defender) {
        boolean friendly;
        if (ArrayUtil.getFlagA() >= 0) {
            friendly = isFriendly((Unit) attacker, (Unit) defender);
        } else {
            friendly = false;
        }
        return friendly;
    }

    public static Unit callFindTarget(final Object self, final Object player, final int flags) {
        Unit target;
        if (StringConstants.getFlag() < 0) {
            target = ((Actor3)self).findTarget((Unit)player, flags);
        } else {
            target = null;
        }
        return target;
    }

    /**
     * Forwards to canReach, which is true when a marked creature that blocks this actor lies
     * within 90 of the point. Every caller rejects a point when this is true.
     */
    public static boolean callCanReach(final Object self, final int flags, final int x, final int y) {
        boolean near;
        if (StaticValues.getCount() >= 0) {
            near = ((Actor3)self).canReach(flags, x, y);
        } else {
            near = false;
        }
        return near;
    }

    /**
     * Returns matchesCellType(cellType, flags), the bit test that maps cell types 0 to 3 onto flag
     * bits 1, 2, 4 and 8.
     */
    public static boolean callInitWith(final int cellType, final int flags) {
        boolean matches;
        if (ConnectionFactory.getFlagB() >= 0) {
            matches = matchesCellType(cellType, flags);
        } else {
            matches = false;
        }
        return matches;
    }

    /**
     * Makes crt the player's target through setTarget, which also records start and saved fields.
     */
    public static void callSetActiveEffect(final Object self, final Object crt) {
        if (ConnectionFactory.getFlagB() >= 0) {
            ((Actor3)self).setTarget((Actor2)crt);
        }
    }

    /**
     * pickSpawn runs only for a strictly positive ConnectionFactory.getFlagB().
     */
    public static void callPickSpawn(final int channel) {
        if (ConnectionFactory.getFlagB() > 0) {
            pickSpawn(channel);
        }
    }

    public static void callMoveOrAttack(final Object self, final int opcode, final int channel, final int x, final int y) {
        if (ConstantTable.getFlagC() >= 0) {
            ((Actor3)self).moveOrAttack(opcode, channel, x, y);
        }
    }

    public static void callPickDirection(final Object self, final int current) {
        if (ConstantTable.getFlagC() >= 0) {
            ((Actor3)self).pickDirection(current);
        }
    }

    public static void callMoveTo(final Object player) {
        if (StaticValues.getCount() > 0) {
            moveTo((Unit) player);
        }
    }

    /**
     * Forwards to hasNearby only for a strictly positive ConnectionFactory.getFlagB(); otherwise
     * every point counts as free of listX units.
     */
    public static boolean callHasNearby(final Object self, final int x, final int y) {
        boolean near;
        if (ConnectionFactory.getFlagB() > 0) {
            near = ((Actor3)self).hasNearby(x, y);
        } else {
            near = false;
        }
        return near;
    }

    /**
     * Searches ConnectionFactory.getCreatures() for the creature, in a state other than 0 or 1,
     * with the smallest max(|dx|, |dy|) inside a box sized from the player. The box spans width+10
     * on each side in x, and in y runs from y-height-yOff to the lesser of y+height and y+30.
     * Example: x=100, y=200, width 20, height 50, yOff 40 gives x 70..130 and y 110..230, because
     * y+height=250 is capped at 230.
     */
    protected static Actor2 findCreatureAt(final int x, final int y) {
        Actor2 found = null;
        Unit player = StringTables.getPlayer();
        int halfW = StringTables.getWidth(player);
        int halfW2 = StringTables.getWidth(player);
        int height = ArrayUtil.getHeight(player);
        int yOff;
        // Terrain values 0, 1, 3 and 5 widen the box by 40 toward smaller y; any other terrain
        // adds nothing.
        if (ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 0 && ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 1 && ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 3) {
            if (ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) == 5) {
                yOff = 40;
            } else {
                yOff = 0;
            }
        } else {
            yOff = 40;
        }
        int maxY = ArrayUtil.getHeight(player) + y;
        if (maxY > y + 30) {
            maxY = y + 30;
        }
        int best = -1;
        for (int i = 0; i < StringConstants.size(ConnectionFactory.getCreatures()); i++) {
            Actor2 c = (Actor2) StaticValues.get(ConnectionFactory.getCreatures(), i);
            int dx = ConstantTable.abs(x - ArrayUtil.actorX(c));
            int dy = ConstantTable.abs(y - ArrayUtil.actorY(c));
            // The distance is the larger of the two axis gaps, so a creature 30 away in x and 10
            // away in y scores 30.
            if (dx > dy) {
                dy = dx;
            }
            // best == -1 lets the first creature in the box win before any distance is known. The
            // strict less-than keeps the earlier creature on ties.
            if (x - halfW - 10 <= ArrayUtil.actorX(c) && ArrayUtil.actorX(c) <= halfW2 + x + 10
                    && y - height - yOff <= ArrayUtil.actorY(c) && ArrayUtil.actorY(c) <= maxY
                    && ConstantTable.getState(c) != 0 && ConstantTable.getState(c) != 1
                    && (best == -1 || dy < best)) {
                found = c;
                best = dy;
            }
        }
        return found;
    }

    /**
     * Empties the marked-creature list shared through ConstantTable.getListX(). canReach and the
     * marked fallback in fight read from that list.
     */
    public static void reset() {
        StaticValues.clear(ConstantTable.getListX());
    }

    /**
     * Switches to channel unless StaticValues.getMode() already equals it. When sprite 13 exists
     * with a frame other than 15, the player is first moved onto it if it is more than 22 away on
     * either axis, and slot -1 is used. Without that sprite, the switch happens only under opcodes
     * 99, 103 or 134–137. It then uses the first index found for 37, else 35, and sends nothing if
     * neither exists.
     */
    protected static void pickSpawn(final int channel) {
        if (StaticValues.getMode() != channel) {
            AnimatedSprite ct = ConstantTable.getSprite(13);
            int none = -1;
            int slot;
            if (ct != null && ConstantTable.getFrame(ct) != 15) {
                if (ConstantTable.abs(StringTables.getX(ct) - StringTables.getX(StringTables.getPlayer())) <= 22) {
                    slot = none;
                    if (ConstantTable.abs(StaticAccessors.getY(ct) - StaticAccessors.getY(StringTables.getPlayer())) > 22) {
                        StringTables.setPosition(StringTables.getX(ct), StaticAccessors.getY(ct));
                        slot = none;
                    }
                } else {
                    StringTables.setPosition(StringTables.getX(ct), StaticAccessors.getY(ct));
                    slot = none;
                }
            } else {
                if (StaticValues.getOpcode() != 99 && StaticValues.getOpcode() != 103 && StaticValues.getOpcode() != 134 && StaticValues.getOpcode() != 135 && StaticValues.getOpcode() != 136 && StaticValues.getOpcode() != 137) {
                    return;
                }
                int first = ArrayUtil.findFirstIndex(37);
                slot = first;
                if (first < 0) {
                    int second = ArrayUtil.findFirstIndex(35);
                    slot = second;
                    if (second < 0) {
                        return;
                    }
                }
            }
            ConstantTable.moveCursor(StringTables.getSession(), channel, slot);
            StaticValues.commit();
            StaticAccessors.pause(100L);
        }
    }

    /**
     * Builds one Scene per entry of ConnectionFactory.getSlots(), holding a creature, followed by
     * one per entry of ArrayUtil.getSlots2(), holding a unit, and stores the array as the player's
     * entries. With both lists empty nothing changes. ArrayUtil.getMenuId(menu) must be at least
     * 1, because it indexes getMenuTypes() after subtracting one.
     */
    public static void prepareTargets(final Menu menu) {
        if (StringConstants.size(ConnectionFactory.getSlots()) > 0 || StringConstants.size(ArrayUtil.getSlots2()) > 0) {
            // The length is the sum of both list sizes. Creatures fill indices 0..n-1 and units
            // continue from n, so 2 creatures and 3 units put the units at 2, 3 and 4.
            Scene[] scenes = new Scene[StringConstants.size(ConnectionFactory.getSlots()) + StringConstants.size(ArrayUtil.getSlots2())];
            for (int i = 0; i < StringConstants.size(ConnectionFactory.getSlots()); i++) {
                scenes[i] = new Scene();
                scenes[i].menuType = StringConstants.getMenuTypes()[ArrayUtil.getMenuId(menu) - 1];
                scenes[i].creature = (Actor2) StaticValues.get(ConnectionFactory.getSlots(), i);
            }
            for (int i = 0; i < StringConstants.size(ArrayUtil.getSlots2()); i++) {
                scenes[StringConstants.size(ConnectionFactory.getSlots()) + i] = new Scene();
                scenes[StringConstants.size(ConnectionFactory.getSlots()) + i].menuType = StringConstants.getMenuTypes()[ArrayUtil.getMenuId(menu) - 1];
                scenes[StringConstants.size(ConnectionFactory.getSlots()) + i].unit = (Unit) StaticValues.get(ArrayUtil.getSlots2(), i);
            }
            // With a single scene no points are added. The origin comes from the first scene's
            // model, else its view, else the default GameStrings.
            if (scenes.length > 1) {
                GameStrings origin = new GameStrings();
                if (StaticValues.getModel(scenes[0]) != null) {
                    origin = new GameStrings(ArrayUtil.actorX(StaticValues.getModel(scenes[0])), ArrayUtil.actorY(StaticValues.getModel(scenes[0])));
                } else if (StaticAccessors.getView(scenes[0]) != null) {
                    origin = new GameStrings(StringTables.getX(StaticAccessors.getView(scenes[0])), StaticAccessors.getY(StaticAccessors.getView(scenes[0])));
                }
                SyncVector points = new SyncVector();
                // at most six further points are collected
                for (int i = 1; i < scenes.length; i++) {
                    if (StaticValues.getModel(scenes[i]) != null) {
                        StaticAccessors.addItem(points, new GameStrings(ArrayUtil.actorX(StaticValues.getModel(scenes[i])), ArrayUtil.actorY(StaticValues.getModel(scenes[i]))));
                    } else if (StaticAccessors.getView(scenes[i]) != null) {
                        StaticAccessors.addItem(points, new GameStrings(StringTables.getX(StaticAccessors.getView(scenes[i])), StaticAccessors.getY(StaticAccessors.getView(scenes[i]))));
                    }
                    // The test follows the add, so scenes 1 through 6 are read and the loop stops
                    // once i reaches 6.
                    if (i > 5) {
                        break;
                    }
                }
                // The points go to StringConstants.addPoints with the first scene's position as
                // origin and the player's ConstantTable.getRadius.
                StringConstants.addPoints(points, origin, ConstantTable.getRadius(StringTables.getPlayer()));
            }
            StringTables.getPlayer().entries = scenes;
        }
    }

    /**
     * Keeps listX in step with a single unit. A unit belongs there while its tile type is 3 or its
     * team equals the player's id, and the player itself is never added. On a fresh add, the
     * player is reset through StringTables.resetPlayer() if StaticValues.isWaiting() holds and the
     * unit is within 300 of the player on both axes.
     */
    public static void updateAlly(final Unit unit) {
        if (unit != StringTables.getPlayer()) {
            // The removal test is the exact negation of the add test below, so one call never both
            // adds and removes a unit.
            if (ArrayUtil.contains(getListX(), unit)) {
                if (ArrayUtil.getTileType(unit) != 3 && StringConstants.getTeam(unit) != StringTables.getId(StringTables.getPlayer())) {
                    StaticValues.remove(getListX(), unit);
                }
            } else if (ArrayUtil.getTileType(unit) == 3 || StringConstants.getTeam(unit) == StringTables.getId(StringTables.getPlayer())) {
                StaticAccessors.addItem(getListX(), unit);
                if (StaticValues.isWaiting()
                        && StaticValues.absValue(StringTables.getX(StringTables.getPlayer()) - StringTables.getX(unit)) <= 300
                        && StaticValues.absValue(StaticAccessors.getY(StringTables.getPlayer()) - StaticAccessors.getY(unit)) <= 300) {
                    StringTables.resetPlayer();
                }
            }
        }
    }

    /**
     * Adds a creature to the marked list at most once. It qualifies when
     * ConnectionFactory.isNoEffect holds, or when its state is not 0, its cell type is not 3 and
     * its kind differs from the max level of its type. A cell type 0 creature without the
     * no-effect mark also needs a kind of ten times that max level, which gives rank 1. Otherwise
     * it needs a hundred times that level or kind code 89, which gives rank 2. Example: max level
     * 5 gives rank 1 for kind 50 and rank 2 for kind 500. Kind 7 is not added unless the kind code
     * is 89.
     */
    public static void markCreature(final Actor2 creature) {
        if (ConnectionFactory.isNoEffect(creature) || ConstantTable.getState(creature) != 0
                && ConstantTable.getCellType(creature) != 3
                && ArrayUtil.getKind(creature) != StringConstants.getMaxLevel(StringConstants.getType(creature))) {
            if (!ConnectionFactory.isNoEffect(creature) && ConstantTable.getCellType(creature) == 0) {
                if (ArrayUtil.getKind(creature) == StringConstants.getMaxLevel(StringConstants.getType(creature)) * 10) {
                    creature.rank = (short) 1;
                } else {
                    if (ArrayUtil.getKind(creature) != StringConstants.getMaxLevel(StringConstants.getType(creature)) * 100
                            && ArrayUtil.getKindCode(creature) != 89) {
                        return;
                    }
                    creature.rank = (short) 2;
                }
            }
            if (!ArrayUtil.contains(ConstantTable.getListX(), creature)) {
                StaticAccessors.addItem(ConstantTable.getListX(), creature);
            }
        }
    }

    /**
     * Ends a round: it clears the marked list, sets busy to false and sends through the session,
     * with GateState.ready true only during that send. With flag true, two checks come first. A
     * hold under 2000 ms old makes the call return at once. With no hold, the first cached page of
     * another player's unit that has positive size on terrain 6 sets text, starts the hold and
     * returns without clearing.
     */
    protected static void finish(final boolean flag) {
        Unit player = StringTables.getPlayer();
        if (flag) {
            if (isActiveFlag()) {
                // Example: activatedAt 10000 and clock 11500 give 1500 < 2000, so the call
                // returns. At clock 12000 the hold ends and the clearing below runs, without
                // another page check.
                if (ConstantTable.getClock() - getActivatedAt() < 2000L) {
                    return;
                }
                active = false;
            } else if (ConstantTable.hasSprites() && StringConstants.size(StringTables.getCachedPages()) > 0) {
                for (int i = 0; i < StringConstants.size(StringTables.getCachedPages()); i++) {
                    Item2 page = (Item2) StaticValues.get(StringTables.getCachedPages(), i);
                    if (StaticAccessors.getIndex(page) != StringTables.getId(player) && ArrayUtil.getPage(page) != null && ConstantTable.getSize(ArrayUtil.getPage(page)) > 0 && ConstantTable.getTerrain(StringConstants.getTerrainOf(ArrayUtil.getPage(page))) == 6) {
                        short[] ss = getEncodedStrings();
                        int key = hashOf(StaticAccessors.getSeedA());
                        ArrayUtil.setText(decodeChunk(ss, 0x1aab02 ^hashOf(StringConstants.getSeedB()), 0x1aaf50 ^hashOf(StringConstants.getSeedC()), 0x1abdf4 ^key));
                        // Starting the hold here makes any finish(true) within the next 2000 ms
                        // return early. Returning skips the clearing below for this call.
                        Actor3.activatedAt = ConstantTable.getClock();
                        active = true;
                        return;
                    }
                }
            }
        }
        StaticValues.clear(ConstantTable.getListX());
        busy = false;
        GateState.ready = true;
        // When StringTables.isDebug() is on and the player has effects,
        // ConnectionFactory.removeAll is sent instead of StaticValues.sendAll.
        if (StringTables.isDebug() && ConstantTable.countEffects(StringTables.getPlayer()) > 0) {
            ConnectionFactory.removeAll(StringTables.getSession());
        } else {
            StaticValues.sendAll(StringTables.getSession());
        }
        GateState.ready = false;
    }

    /**
     * Returns true when an entry of the marked list both blocks this actor and lies within 90 of
     * (x, y) on both axes; flags of 4 or more skip the scan and return false. Cell type 3 blocks
     * unless this actor is a SessionTask or Sprite. Otherwise an entry blocks if it has cell type
     * 1 without flag bit 2, cell type 2 without bit 4, or the no-effect mark without bits 2 and 4
     * together. Example: the hero flags -1 from buildFlags carry every bit, so only cell type 3
     * blocks.
     */
    private boolean canReach(final int flags, final int x, final int y) {
        boolean found = false;
        boolean result;
        if (flags < 4) {
            int i = 0;
            while (true) {
                result = found;
                if (i >= StringConstants.size(ConstantTable.getListX())) {
                    break;
                }
                Actor2 marked = (Actor2) StaticValues.get(ConstantTable.getListX(), i);
                int next;
                // Entries with cell type 0, a level of 0 or less, or state 0 are removed from the
                // shared list during this scan.
                if (ConstantTable.getCellType(marked) != 0 && ConstantTable.getLevel(marked) > 0 && ConstantTable.getState(marked) != 0) {
                    int blocking;
                    if (ConstantTable.getCellType(marked) == 3) {
                        if (this instanceof SessionTask || this instanceof Sprite) {
                            blocking = 0;
                        } else {
                            blocking = 1;
                        }
                    } else if ((!ConnectionFactory.isNoEffect(marked) || (flags & 6) == 6) && (ConstantTable.getCellType(marked) != 1 || (flags & 2) != 0) && (ConstantTable.getCellType(marked) != 2 || (flags & 4) != 0)) {
                        blocking = 0;
                    } else {
                        blocking = 1;
                    }
                    next = i;
                    // Example: a blocking creature at (500, 300) stops the point (580, 250), with
                    // gaps 80 and 50, but not (600, 300), with an x gap of 100.
                    if (blocking != 0 && StaticValues.absValue(x - StringTables.getCreatureX(marked)) <= 90 && StaticValues.absValue(y - StringTables.getCreatureY(marked)) <= 90) {
                        return true;
                    }
                } else {
                    StaticValues.remove(ConstantTable.getListX(), marked);
                    // Stepping back one means i = next + 1 revisits slot i, which now holds the
                    // entry that shifted down after the removal.
                    next = i - 1;
                }
                i = next + 1;
            }
        } else {
            result = found;
        }
        return result;
    }

    /**
     * Returns true only when the defender's frame is not 14, 5 or 15 and one relation holds. The
     * relations are: either unit has tile type 3; both have tile type 1; the tile types are 4 and
     * 5 in either order; the attacker's team or owner, when not negative, equals the defender's
     * id; or the defender's team, when not negative, equals the attacker's id.
     */
    protected static boolean isFriendly(final Unit attacker, final Unit defender) {
        boolean yes = true;
        boolean z1;
        if (ConstantTable.getFrame(defender) != 14 && ConstantTable.getFrame(defender) != 5 && ConstantTable.getFrame(defender) != 15) {
            z1 = yes;
            if (ArrayUtil.getTileType(defender) == 3) {
                return z1;
            }
            z1 = yes;
            if (ArrayUtil.getTileType(attacker) == 3) {
                return z1;
            }
            if (ArrayUtil.getTileType(defender) == 1) {
                z1 = yes;
                if (ArrayUtil.getTileType(attacker) == 1) {
                    return z1;
                }
            }
            if (ArrayUtil.getTileType(defender) == 5) {
                z1 = yes;
                if (ArrayUtil.getTileType(attacker) == 4) {
                    return z1;
                }
            }
            if (ArrayUtil.getTileType(defender) == 4) {
                z1 = yes;
                if (ArrayUtil.getTileType(attacker) == 5) {
                    return z1;
                }
            }
            if (StringConstants.getTeam(attacker) >= 0) {
                z1 = yes;
                if (StringConstants.getTeam(attacker) == StringTables.getId(defender)) {
                    return z1;
                }
            }
            if (ConstantTable.getOwner(attacker) >= 0) {
                z1 = yes;
                if (ConstantTable.getOwner(attacker) == StringTables.getId(defender)) {
                    return z1;
                }
            }
            if (StringConstants.getTeam(defender) >= 0 && StringConstants.getTeam(defender) == StringTables.getId(attacker)) {
                return yes;
            }
        }
        z1 = false;
        return z1;
    }

    /**
     * A creature with kind code 202 in state 8 never matches. Otherwise a negative kindCode
     * matches any kind and a non-negative one must equal the creature's kind code; fight passes
     * its command here, so -1 means any kind.
     */
    private static boolean matchesKind(final Actor2 creature, final int kindCode) {
        boolean result = false;
        if ((ArrayUtil.getKindCode(creature) != 202 || ConstantTable.getState(creature) != 8)
                && (kindCode < 0 || ArrayUtil.getKindCode(creature) == kindCode)) {
            result = true;
        }
        return result;
    }

    public static void clearAllies() {
        StaticValues.clear(getListX());
    }

    public static void unmark(final Actor2 item) {
        StaticValues.remove(ConstantTable.getListX(), item);
    }

    /**
     * A unit counts as idle when ConstantTable.getSize is 0 or less or its frame is 14 or 5; frame
     * 15, which isFriendly also rejects, is not idle here.
     */
    protected static boolean isIdle(final Unit unit) {
        boolean z;
        if (ConstantTable.getSize(unit) > 0 && ConstantTable.getFrame(unit) != 14 && ConstantTable.getFrame(unit) != 5) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    /**
     * Does nothing for null. The y coordinate is adjusted through ArrayUtil.getOffsetY for the
     * target's x, and targetUnit is set before the 100 ms wait.
     */
    protected static void moveTo(final Unit target) {
        if (target != null) {
            Unit player = StringTables.getPlayer();
            StringTables.setPosition(StringTables.getX(target), ArrayUtil.getOffsetY(StringTables.getX(target), StaticAccessors.getY(target)));
            player.targetUnit = target;
            StaticAccessors.pause(100L);
        }
    }

    /**
     * Maps cell types to flag bits: 0 to 1, 1 to 2, 2 to 4 and 3 to 8. A negative flags value,
     * which buildFlags returns for a hero, accepts every cell type. With non-negative flags any
     * other cell type is rejected. Example: flags 6 accepts types 1 and 2 only.
     */
    private static boolean matchesCellType(final int cellType, final int flags) {
        boolean yes = true;
        boolean z1 = yes;
        if (flags >= 0) {
            if (cellType == 0) {
                z1 = yes;
                if ((flags & 1) > 0) {
                    return z1;
                }
            }
            if (cellType == 1) {
                z1 = yes;
                if ((flags & 2) > 0) {
                    return z1;
                }
            }
            if (cellType == 2) {
                z1 = yes;
                if ((flags & 4) > 0) {
                    return z1;
                }
            }
            if (cellType == 3) {
                z1 = yes;
                if ((flags & 8) > 0) {
                    return z1;
                }
            }
            z1 = false;
        }
        return z1;
    }

    /**
     * Returns true only when ConnectionFactory.isAllyCheckOn() is set, this actor is not a
     * SessionTask, and some non-idle unit from listX lies within 300 of (x, y) on both axes.
     */
    private boolean hasNearby(final int x, final int y) {
        boolean found = false;
        boolean result = found;
        if (ConnectionFactory.isAllyCheckOn()) {
            if (!(this instanceof SessionTask)) {
                for (int i = 0; i < StringConstants.size(getListX()); i++) {
                    Unit ally = (Unit) StaticValues.get(getListX(), i);
                    if (!callIsIdle(ally)
                            && StaticValues.absValue(x - StringTables.getX(ally)) <= 300
                            && StaticValues.absValue(y - StaticAccessors.getY(ally)) <= 300) {
                        return true;
                    }
                }
                return found;
            }
            result = found;
        }
        return result;
    }

    /**
     * Moves the player off its current spot, then polls every 100 ms until ConstantTable.getSize
     * of the player is 0 or less or 5000 ms have passed. With flag 37 or 35 set, the player moves
     * to StaticValues.getTargetY() at the same x. Otherwise, if sprite 13 lies within 400 on both
     * axes, the player moves to 400 from it along x at its y, and a reset is sent whether or not
     * that move happened.
     */
    protected static void retreat() {
        Unit player = StringTables.getPlayer();
        if (ArrayUtil.isFlagSet(37) || ArrayUtil.isFlagSet(35)) {
            StringTables.setPosition(StringTables.getX(player), StaticValues.getTargetY());
        } else {
            AnimatedSprite ct = ConstantTable.getSprite(13);
            if (ct != null && ConstantTable.abs(StringTables.getX(ct) - StringTables.getX(player)) <= 400 && ConstantTable.abs(StaticAccessors.getY(ct) - StaticAccessors.getY(player)) <= 400) {
                int x;
                // Example: a sprite at x 1000 gives x 600; at x 300 the subtraction would give
                // -100, so x 700 is used.
                if (StringTables.getX(ct) > 400) {
                    x = StringTables.getX(ct) - 400;
                } else {
                    x = StringTables.getX(ct) + 400;
                }
                StringTables.setPosition(x, StaticAccessors.getY(ct));
            }
            ArrayUtil.sendReset(StringTables.getSession());
        }
        long l = ConstantTable.getClock();
        while (ConstantTable.getSize(player) > 0 && ConstantTable.getClock() - l < (long)5000) {
            StaticAccessors.pause(100L);
        }
    }

    /**
     * True when the player is ready to act, ConstantTable.getSize is below
     * StaticAccessors.getMaxHp, and some spawn's template has kind 12. fight and pickUpItems do
     * nothing while this holds.
     */
    protected static boolean hasReadyItem() {
        boolean found = false;
        Unit player = StringTables.getPlayer();
        boolean result = found;
        if (ArrayUtil.isReadyToAct(player)) {
            result = found;
            if (ConstantTable.getSize(player) < StaticAccessors.getMaxHp(player)) {
                for (int i = 0; i < StringConstants.size(ConstantTable.getSpawns(player)); i++) {
                    Spawn spawn = (Spawn) StaticValues.get(ConstantTable.getSpawns(player), i);
                    if (spawn != null && StaticValues.getKindOf(StringConstants.getTemplate(spawn)) == 12) {
                        return true;
                    }
                }
                return found;
            }
        }
        return result;
    }

    /**
     * True when this actor is interactable and the first cached page's index is the player's id.
     * isFollower tests the same page for a different id.
     */
    private boolean isLeader() {
        boolean z;
        if (ConstantTable.isInteractable(this) && StringConstants.size(StringTables.getCachedPages()) > 0 && StaticAccessors.getIndex((Item2) ConstantTable.getCached(StringTables.getCachedPages())) == StringTables.getId(StringTables.getPlayer())) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Advances to the next frame id when ArrayUtil.isAnimating(); otherwise it steps the menu
     * through pickDirection from the current mode. The position wraps, so three ids and frame
     * index 2 give next 0. The position goes to valueY.slot and the id to index before the switch.
     * The decoded prefix plus this actor's text is sent only when callIsQueued is true.
     */
    private void pickNext() {
        if (ArrayUtil.isAnimating()) {
            int[] ids = StaticValues.frameIds();
            int next = (StaticValues.getFrameIndex() + 1) % StaticValues.frameIds().length;
            valueY.slot = next;
            int channel = ids[next];
            index = channel;
            callPickSpawn(channel);
            if (callIsQueued(this)) {
                PacketWriter writer = StringTables.getSession();
                short[] ss = getEncodedStrings();
                int key = hashOf(StaticAccessors.getSeedB());
                ConnectionFactory.sendText(writer, StaticAccessors.toStringValue(ConstantTable.append(new StringBuffer(decodeSegment(ss, 0xdcd2 ^hashOf(StringTables.getSeedC()), 0x1abab9 ^hashOf(ArrayUtil.getSeedD()), 0x1aa680 ^key)), ConstantTable.getTextOf(this))));
            }
        } else {
            callPickDirection(this, StaticValues.getMode());
        }
    }

    /**
     * A hero gets -1, which matchesCellType treats as every cell type and canReach as having every
     * flag bit. Other actors get bits 1, 2 and 4 for first, second and third, so first and third
     * give 5.
     */
    public final int buildFlags(final boolean first, final boolean second, final boolean third, final boolean fourth) {
        int flags;
        if (StringTables.isHero(this)) {
            flags = -1;
        } else {
            int base = 0;
            if (first) {
                base = 1;
            }
            int withSecond = base;
            if (second) {
                withSecond = base | 2;
            }
            flags = withSecond;
            if (third) {
                flags = withSecond | 4;
            }
        }
        return flags;
    }

    /**
     * Scans StringConstants.getUnitsList() for a unit that is not idle, has no marked blocker or
     * listX unit near it, and whose team is not a blocked type but does satisfy
     * StaticAccessors.isBlocked. It returns the first such unit with tile type 1 or with a team
     * equal to the given unit's id. When the given unit's level is under 15, the first qualifying
     * unit is returned whatever its tile or team.
     */
    protected final Unit findTarget(final Unit unit, final int flags) {
        Unit found;
        for (int i = 0; i < StringConstants.size(StringConstants.getUnitsList()); i++) {
            Unit candidate = (Unit) StaticValues.get(StringConstants.getUnitsList(), i);
            if (candidate != null && !callIsIdle(candidate)
                    && !callCanReach(this, flags, StringTables.getX(candidate), StaticAccessors.getY(candidate))
                    && !callHasNearby(this, StringTables.getX(candidate), StaticAccessors.getY(candidate))
                    && !ConstantTable.isBlockedType(StringConstants.getTeamFor(candidate))
                    && StaticAccessors.isBlocked(StringConstants.getTeamFor(candidate))) {
                found = candidate;
                if (ArrayUtil.getTileType(candidate) == 1) {
                    return found;
                }
                found = candidate;
                if (StringConstants.getTeam(candidate) == StringTables.getId(unit)) {
                    return found;
                }
                found = candidate;
                if (StaticAccessors.getLevel(unit) < 15) {
                    return found;
                }
            }
        }
        // Null when the scan ends without a return; fight then tries findClosest.
        found = null;
        return found;
    }

    /**
     * Finds a creature for unit to fight. When ArrayUtil.isActive() holds and the index list is
     * not empty, it defers to selectTarget and returns the creature at unit's position. Otherwise
     * it scans creatures with a positive level, a state other than 0 or 1, a matching kind and
     * cell type, and no marked blocker or listX unit near them, keeping a ranked best. A found
     * creature becomes the player's target through setTarget; with none found, a stalled search
     * may reset a hero's fields or call pickNext.
     */
    protected Actor2 resolveCreature(final Unit unit, final int kindCode, final int flags, final Unit leader, final boolean allowPick) {
        Actor2 result;
        if (!ArrayUtil.isActive() || StringConstants.size(StringTables.getIndexList()) <= 0) {
            int unitX = StringTables.getX(unit);
            int unitY = StaticAccessors.getY(unit);
            int bestDistance = -1;
            int bestX = -1;
            int bestRank = -1;
            Actor2 best = null;
            SyncVector creatures = ConnectionFactory.getCreatures();
            int i = 0;
            while (true) {
                if (i >= StringConstants.size(creatures)) {
                    result = best;
                    break;
                }
                Actor2 c = (Actor2) StaticValues.get(creatures, i);
                int nextDistance = bestDistance;
                int nextRank = bestRank;
                // A null leader, or the player as leader, skips the limit of 1000 around the
                // leader.
                if (c != null && ConstantTable.getLevel(c) > 0 && ConstantTable.getState(c) != 0
                        && ConstantTable.getState(c) != 1 && callMatchesFilter(c, kindCode)
                        && callInitWith(ConstantTable.getCellType(c), flags) && (leader == null
                        || StringTables.getId(leader) == StringTables.getId(StringTables.getPlayer())
                        || StringTables.distance(StringTables.getCreatureX(c), StringTables.getCreatureY(c), StringTables.getX(leader), StaticAccessors.getY(leader)) <= 1000)
                        && !callCanReach(this, flags, ArrayUtil.actorX(c), ArrayUtil.actorY(c))
                        && !callHasNearby(this, ArrayUtil.actorX(c), ArrayUtil.actorY(c))) {
                    if (StringTables.isHero(this)) {
                        if (StringTables.getActorCode(this) != 157 && StringTables.getActorCode(this) != 158 && StringTables.getActorCode(this) != 159) {
                            // For heroes outside codes 157–159, bestRank holds a cell type and
                            // bestDistance holds a y. A candidate replaces the best when its cell
                            // type is lower, its y is lower, or its y is equal and its x lower.
                            // The tests are joined by or, so a lower y wins even with a higher
                            // cell type.
                            if (bestDistance == -1 || ConstantTable.getCellType(c) < bestRank
                                    || StringTables.getCreatureY(c) < bestDistance
                                    || StringTables.getCreatureY(c) == bestDistance && StringTables.getCreatureX(c) < bestX) {
                                nextRank = ConstantTable.getCellType(c);
                                nextDistance = StringTables.getCreatureY(c);
                                bestX = StringTables.getCreatureX(c);
                                best = c;
                            }
                        } else {
                            // For actor codes 157–159, a no-effect creature ends the scan and is
                            // returned. When the scan instead reaches its end, result is taken
                            // from best.
                            result = c;
                            if (ConnectionFactory.isNoEffect(c)) {
                                break;
                            }
                        }
                    } else if (StaticAccessors.getRangeType() == -1 || StringTables.distance(StaticAccessors.getRangeTable(), ArrayUtil.getMode(), StringTables.getCreatureX(c), StringTables.getCreatureY(c)) <= StaticAccessors.getRangeType()) {
                        // counts the creatures grouped around the candidate
                        int nearby = 0;
                        for (int j = 0; j < StringConstants.size(creatures); j++) {
                            Actor2 other = (Actor2) StaticValues.get(creatures, j);
                            if (other != null && ConstantTable.getLevel(other) > 0 && ConstantTable.getState(other) != 0 && ConstantTable.getState(other) != 1 && callMatchesFilter(other, kindCode) && callInitWith(ConstantTable.getCellType(other), flags) && StaticValues.absValue(ArrayUtil.actorX(other) - ArrayUtil.actorX(c)) <= 100 && StaticValues.absValue(ArrayUtil.actorY(other) - ArrayUtil.actorY(c)) <= 50) {
                                nearby++;
                            }
                        }
                        if (nearby > ConstantTable.getMaxOf(StaticAccessors.getSelected())) {
                            nearby = ConstantTable.getMaxOf(StaticAccessors.getSelected());
                        }
                        // Cell type fills the high bits and the group count the low four, so cell
                        // type decides first: type 2 with 3 nearby gives 35, and type 1 with 15
                        // nearby gives 31. The count includes c itself, since c passed the same
                        // filters, and is capped first at ConstantTable.getMaxOf for the selected
                        // bar.
                        int rank = ConstantTable.getCellType(c) << 4 | nearby & 0xf;
                        int distance;
                        // Distance is measured from a leader other than the player when there is
                        // one, else from unit.
                        if (leader != null && StringTables.getId(leader) != StringTables.getId(StringTables.getPlayer())) {
                            distance = StringTables.distance(StringTables.getX(leader), StaticAccessors.getY(leader), StringTables.getCreatureX(c), StringTables.getCreatureY(c));
                        } else {
                            distance = StringTables.distance(unitX, unitY, StringTables.getCreatureX(c), StringTables.getCreatureY(c));
                        }
                        // Equal ranks go to the nearer creature. bestRank starts at -1, so the
                        // first candidate in range is always taken.
                        if (rank > bestRank || rank == bestRank && distance < bestDistance) {
                            nextDistance = distance;
                            best = c;
                            nextRank = rank;
                        }
                    }
                }
                // nextRank and nextDistance start as the current best, so a rejected creature
                // leaves the best unchanged when they are copied back.
                i++;
                bestRank = nextRank;
                bestDistance = nextDistance;
            }
            if (result != null) {
                callSetActiveEffect(this, result);
                return result;
            }
            // The search counts as stalled only when more than 1000 ms have passed since waitStart
            // and no pickup body qualifies. A hero then takes the opcode index as state when it is
            // not negative, sets startX and startY to -1 and waits 500 ms. Any other actor calls
            // pickNext when allowPick and StringTables.canAct() both hold.
            if (ConstantTable.getClock() - callWaitStart(this) > (long)1000 && !callCanMove(this)) {
                if (StringTables.isHero(this)) {
                    int opcodeIndex = StringTables.getOpcodeIndex(StaticValues.getOpcode());
                    if (opcodeIndex >= 0) {
                        state = opcodeIndex;
                    }
                    startY = -1;
                    startX = -1;
                    StaticAccessors.pause(500L);
                } else if (allowPick && StringTables.canAct()) {
                    callPick(this);
                }
            }
            return null;
        }
        callSelectTarget(this, flags, allowPick);
        result = callFindCreatureAt(StringTables.getX(unit), StaticAccessors.getY(unit));
        return result;
    }

    /**
     * Carries out an opcode and channel request. When the current opcode lies in 139–148 and the
     * requested one does not, it only calls callReset. A special opcode with a player level above
     * zero becomes opcode 23 on channel StringConstants.getSlotX() with no position. Channel -1
     * picks the first frame id or steps the menu, a non-negative channel switches directly, and
     * lower values such as -2 switch nothing. Positive x and y then either move the player there
     * (Sprite, AutoTask) or target the creature found there.
     */
    protected final void moveOrAttack(final int opcode, final int channel, final int x, final int y) {
        int requestedChannel = channel;
        int requestedOpcode = opcode;
        // Example: current opcode 140 with a request for 22 takes the callReset branch, while
        // current 140 with a request for 141, or current 22 with any request, continues.
        if (requestedOpcode >= 139 && requestedOpcode <= 148 || StaticValues.getOpcode() < 139 || StaticValues.getOpcode() > 148) {
            int targetOpcode = requestedOpcode;
            int targetChannel = requestedChannel;
            int targetPosX = x;
            int targetPosY = y;
            if (ArrayUtil.isSpecialOpcode(requestedOpcode) && StaticAccessors.getLevel(StringTables.getPlayer()) > 0) {
                targetOpcode = 23;
                targetChannel = StringConstants.getSlotX();
                if (ArrayUtil.getTileType(StringTables.getPlayer()) != 3) {
                    // hasPending and signal 3 are set only when the player's tile type is not 3;
                    // fight later sends signal 0 to clear the pending state.
                    hasPending = true;
                    ConnectionFactory.sendSignal(StringTables.getSession(), 3);
                }
                targetPosY = -1;
                targetPosX = -1;
            }
            // When the current opcode differs from the target, an invalid target opcode ends the
            // call, after a 2000 ms wait if it is special; a valid one waits 100 ms and continues.
            if (StaticValues.getOpcode() != targetOpcode) {
                if (!ArrayUtil.isValidOpcode(targetOpcode)) {
                    if (ArrayUtil.isSpecialOpcode(targetOpcode)) {
                        StaticAccessors.pause(2000L);
                    }
                    return;
                }
                StaticAccessors.pause(100L);
            }
            if (targetChannel == -1) {
                if (ArrayUtil.isAnimating()) {
                    int[] ids = StaticValues.frameIds();
                    // Channel -1 while animating restarts at frame position 0 and switches to that
                    // id.
                    valueY.slot = 0;
                    int first = ids[0];
                    index = first;
                    callPickSpawn(first);
                } else {
                    callPickDirection(this, targetChannel);
                }
            } else if (targetChannel >= 0) {
                callPickSpawn(targetChannel);
            }
            if (targetPosX > 0 && targetPosY > 0) {
                if (!(this instanceof Sprite) && !(this instanceof AutoTask)) {
                    callSetActiveEffect(this, callFindCreatureAt(targetPosX, targetPosY));
                } else {
                    StringTables.setPosition(targetPosX, targetPosY);
                }
            }
        } else {
            callReset();
        }
    }

    /**
     * Walks the paired lists StringTables.getIndexList() (x values) and
     * StaticAccessors.getPositions() (y values) from ArrayUtil.getSlotIndex(). It looks for a
     * point with no marked blocker or listX unit near it and a creature there that is not blocked
     * either. On success the player's position goes into savedX and savedY, the player moves to
     * the point, the creature becomes the target, ConstantTable.setTarget is sent and a 100 ms
     * wait follows.
     */
    protected final void selectTarget(final int flags, final boolean flag) {
        // An index outside the list restarts valueY.counter at 0.
        if (ArrayUtil.getSlotIndex() < 0 || ArrayUtil.getSlotIndex() >= StringConstants.size(StringTables.getIndexList())) {
            valueY.counter = 0;
        }
        // The loop leaves only through the return on success. Each failure advances valueY.counter
        // and wraps it to 0 at the list end, where pickNext is called if StringTables.canAct() and
        // flag hold.
        while (true) {
            int x = ConstantTable.toInt((Integer) StaticValues.get(StringTables.getIndexList(), ArrayUtil.getSlotIndex()));
            int y = ConstantTable.toInt((Integer) StaticValues.get(StaticAccessors.getPositions(), ArrayUtil.getSlotIndex()));
            Actor2 creature = callFindCreatureAt(x, y);
            if (!callCanReach(this, flags, x, y) && !callHasNearby(this, x, y) && creature != null && !callCanReach(this, flags, ArrayUtil.actorX(creature), ArrayUtil.actorY(creature))) {
                savedX = StringTables.getX(StringTables.getPlayer());
                savedY = StaticAccessors.getY(StringTables.getPlayer());
                StringTables.setPosition(x, y);
                StringTables.getPlayer().targetCreature = creature;
                ConstantTable.setTarget(StringTables.getSession(), StaticAccessors.getItemX(creature));
                StaticAccessors.pause(100L);
                return;
            }
            int next = ArrayUtil.getSlotIndex() + 1;
            valueY.counter = next;
            if (next == StringConstants.size(StringTables.getIndexList())) {
                valueY.counter = 0;
                if (StringTables.canAct() && flag) {
                    callPick(this);
                }
            }
        }
    }

    /**
     * Moves to another menu item and announces it, but only when this actor is not interactable,
     * there is no target, or the target is in the player's group. Before choosing, it either moves
     * onto sprite 13 with slot -1, or, under opcodes 99, 103 or 134–137, takes the slot found for
     * 37 or 35. If neither applies, index becomes the current mode and nothing is sent.
     */
    protected final void pickDirection(final int current) {
        int requested = current;
        if (!ConstantTable.isInteractable(this) || ConstantTable.getTarget() == null || StringTables.isSameGroup(StringConstants.getTeamFor(StringTables.getPlayer()), ConstantTable.getTarget())) {
            Settings3 menu = ConstantTable.getMenuItems();
            AnimatedSprite ct = ConstantTable.getSprite(13);
            int slot;
            if (ct != null && ConstantTable.getFrame(ct) != 15) {
                if (ConstantTable.abs(StringTables.getX(ct) - StringTables.getX(StringTables.getPlayer())) <= 22 && ConstantTable.abs(StaticAccessors.getY(ct) - StaticAccessors.getY(StringTables.getPlayer())) <= 22) {
                    slot = -1;
                } else {
                    StringTables.setPosition(StringTables.getX(ct), StaticAccessors.getY(ct));
                    slot = -1;
                }
            } else {
                if (StaticValues.getOpcode() != 99 && StaticValues.getOpcode() != 103 && StaticValues.getOpcode() != 134 && StaticValues.getOpcode() != 135 && StaticValues.getOpcode() != 136 && StaticValues.getOpcode() != 137) {
                    index = StaticValues.getMode();
                    return;
                }
                int first = ArrayUtil.findFirstIndex(37);
                slot = first;
                if (first < 0) {
                    int second = ArrayUtil.findFirstIndex(35);
                    slot = second;
                    if (second < 0) {
                        index = StaticValues.getMode();
                        return;
                    }
                }
            }
            ArrayUtil.sendReset(StringTables.getSession());
            ConstantTable.clearTargets();
            int start;
            // A negative request starts from the last item, and a request past the end starts from
            // 0.
            if (requested < 0) {
                start = ArrayUtil.getItems(menu).length - 1;
            } else {
                start = requested;
                if (requested >= ArrayUtil.getItems(menu).length) {
                    start = 0;
                }
            }
            int chosen;
            if (this instanceof SessionTask) {
                // A SessionTask jumps to the next multiple of 5, wrapping: with 12 items, start 7
                // gives 10 and start 11 gives 15 % 12 = 3.
                chosen = (start / 5 + 1) * 5 % ArrayUtil.getItems(menu).length;
            } else if (StaticValues.isRandomMode()) {
                // picks the index holding the smallest value, starting after the current one
                int i = (start + 1) % ArrayUtil.getItems(menu).length;
                // Example: values [5, 2, 9, 2] with start 0 read indices 1, 2 and 3 and choose 1,
                // since only a strictly lower value replaces the lowest; the start index itself is
                // never read.
                int lowest = -1;
                int lowestIndex = -1;
                while (i != start) {
                    int value;
                    if (lowest != -1) {
                        value = lowest;
                        if (ArrayUtil.getItems(menu)[i] < lowest) {
                            value = ArrayUtil.getItems(menu)[i];
                            lowestIndex = i;
                        }
                    } else {
                        value = ArrayUtil.getItems(menu)[i];
                        lowestIndex = i;
                    }
                    i = (i + 1) % ArrayUtil.getItems(menu).length;
                    lowest = value;
                }
                chosen = lowestIndex;
            } else {
                // Otherwise the next item in order is taken, wrapping from the last item to 0.
                chosen = (start + 1) % ArrayUtil.getItems(menu).length;
            }
            // The chosen item and slot are sent, stored in index and committed. Leaders also send
            // the decoded prefix followed by the item number.
            ConstantTable.moveCursor(StringTables.getSession(), chosen, slot);
            index = chosen;
            StaticValues.commit();
            if (callIsQueued(this)) {
                PacketWriter writer = StringTables.getSession();
                short[] ss = getEncodedStrings();
                int key = hashOf(ConnectionFactory.getSeedA());
                ConnectionFactory.sendText(writer, StaticAccessors.toStringValue(ConstantTable.append(new StringBuffer(decodeBlock(ss, 0x1ac1bd ^hashOf(ConnectionFactory.getSeedB()), 0x1ac523 ^hashOf(ConstantTable.getSeedE()), 0x1aacbf ^key)), chosen)));
            }
            StaticAccessors.pause(100L);
        }
    }

    /**
     * Runs one combat step for the player and does nothing while hasReadyItem holds. When
     * StaticAccessors.isAiEnabled(), it picks a unit target from the nearest neighbour, else
     * findTarget, else findClosest. It picks a creature from the nearest one, else
     * resolveCreature, else a marked creature. It may stop early for a cached page on terrain 6 or
     * after calling pickNext, then chooses a skill bar and sends it with targets gathered into the
     * two slot lists.
     */
    protected final void fight(final int command, final int rangeFlags) {
        Unit player = StringTables.getPlayer();
        if (!callHasReadyItem()) {
            Unit leader;
            // The leader is the unit of the first cached page when this actor is interactable;
            // resolveCreature measures distances from it.
            if (ConstantTable.isInteractable(this) && StringConstants.size(StringTables.getCachedPages()) > 0) {
                leader = ArrayUtil.getPage((Item2)ConstantTable.getCached(StringTables.getCachedPages()));
            } else {
                leader = null;
            }
            boolean allowPick;
            // allowPick is false while an interactable actor has a target outside the player's
            // group, or StringTables.isAllowed() is false. It blocks the pickNext calls below and
            // in resolveCreature.
            if (ConstantTable.isInteractable(this) && ConstantTable.getTarget() != null
                    && (!StringTables.isSameGroup(StringConstants.getTeamFor(player), ConstantTable.getTarget()) || !StringTables.isAllowed())) {
                allowPick = false;
            } else {
                allowPick = true;
            }
            Actor2 nearest = StringTables.findNearestCreature(player);
            Unit neighbor = StringConstants.findNearestNeighbor(player);
            Unit target = neighbor;
            if (StaticAccessors.isAiEnabled()) {
                // The nearest neighbour is replaced when it is missing, is of a blocked type, or
                // is neither StaticAccessors.isBlocked nor related to the player by isFriendly.
                if (neighbor == null || ConstantTable.isBlockedType(StringConstants.getTeamFor(neighbor)) || !StaticAccessors.isBlocked(StringConstants.getTeamFor(neighbor)) && !callCanAttack(player, neighbor)) {
                    target = callFindTarget(this, player, rangeFlags);
                    if (target == null) {
                        target = callFindClosest(this, player);
                    }
                }
            }
            boolean targetBlocked;
            if (target != null && StaticAccessors.isBlocked(StringConstants.getTeamFor(target))) {
                targetBlocked = true;
            } else {
                targetBlocked = false;
            }
            // With no unit target left, a pending signal 3 is answered with signal 0.
            if (target == null && callHasPending(this)) {
                ConnectionFactory.sendSignal(StringTables.getSession(), 0);
                hasPending = false;
            }
            // With AI on and player level 5 or more, at most once per 5000 ms, the message at 257
            // is removed when its kind maps to opcode 257.
            if (StaticAccessors.isAiEnabled() && StaticAccessors.getLevel(player) >= 5 && ConstantTable.getClock() - callLastTick(this) > (long)5000) {
                Message2 message = ConstantTable.getItemAt(257);
                if (message != null && StaticAccessors.getOpcodeOf(ConnectionFactory.getKindOf(message)) == 257) {
                    StaticValues.sendRemove(StringTables.getSession(), StaticValues.getIdOf(message));
                }
                lastTick = ConstantTable.getClock();
            }
            // With an active, non-empty index list and no current slot, selection goes to
            // selectTarget and this step ends.
            if (ArrayUtil.isActive() && StringConstants.size(StringTables.getIndexList()) > 0 && ArrayUtil.getSlotIndex() < 0) {
                callSelectTarget(this, rangeFlags, allowPick);
            } else {
                boolean missed;
                Actor2 creature;
                // The nearest creature is kept only when neither the player's position nor that
                // creature is near a marked blocker and no listX unit is near the player.
                // Otherwise text is set, and pickNext, when allowed, ends the step.
                if (!callCanReach(this, rangeFlags, StringTables.getX(player), StaticAccessors.getY(player))
                        && !callHasNearby(this, StringTables.getX(player), StaticAccessors.getY(player))
                        && (nearest == null || !callCanReach(this, rangeFlags, ArrayUtil.actorX(nearest), ArrayUtil.actorY(nearest)))) {
                    missed = false;
                    creature = nearest;
                } else {
                    short[] ss = getEncodedStrings();
                    int key = hashOf(StaticAccessors.getSeedC());
                    ArrayUtil.setText(decodeChunk(ss, 0x1ac1d7 ^hashOf(ConstantTable.getSeedF()), 0x1ac247 ^hashOf(ConstantTable.getSeedG()), 0xdeba ^key));
                    boolean picked;
                    if (StringTables.canAct() && allowPick) {
                        callPick(this);
                        picked = true;
                    } else {
                        picked = false;
                    }
                    if (picked) {
                        return;
                    }
                    missed = true;
                    creature = null;
                }
                // A new search runs when the creature is missing, in state 0, of the wrong kind or
                // cell type, or when more than 5000 ms have passed since the last skill use.
                if (creature == null || ConstantTable.getState(creature) == 0 || !callMatchesFilter(creature, command)
                        || !callInitWith(ConstantTable.getCellType(creature), rangeFlags)
                        || ConstantTable.getClock() - callWaitStart(this) > (long)5000) {
                    creature = callResolve(this, player, command, rangeFlags, leader, allowPick);
                }
                // After a miss with no creature found, the player goes back to savedX and savedY,
                // provided both are positive.
                if (creature == null && missed && callSavedX(this) > 0 && callSavedY(this) > 0) {
                    StringTables.setPosition(callSavedX(this), callSavedY(this));
                }
                // Applies on terrain 6 with cached pages and a player of positive size. If the
                // first bar with skill type 4 is not visible and some other page's unit has a size
                // of 0 or less, the player moves there when more than 50 away on either axis. It
                // then sends sendMove for that page, records the cast, sets the order and ends the
                // step.
                if (ConstantTable.hasSprites() && StringConstants.size(StringTables.getCachedPages()) > 0 && ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) == 6 && ConstantTable.getSize(player) > 0) {
                    for (int i = 0; i < StringConstants.size(StaticAccessors.getAnimations(player)); i++) {
                        HealthBar bar = (HealthBar) StaticValues.get(StaticAccessors.getAnimations(player), i);
                        if (bar != null && ConstantTable.getType(ArrayUtil.getSkillOf(bar)) == 4) {
                            if (!StringConstants.isVisible(bar)) {
                                for (int j = 0; j < StringConstants.size(StringTables.getCachedPages()); j++) {
                                    Item2 page = (Item2) StaticValues.get(StringTables.getCachedPages(), j);
                                    if (StaticAccessors.getIndex(page) != StringTables.getId(player) && ArrayUtil.getPage(page) != null && ConstantTable.getSize(ArrayUtil.getPage(page)) <= 0) {
                                        Unit fallen = ArrayUtil.getPage(page);
                                        if (ConstantTable.abs(StringTables.getX(player) - StringTables.getX(fallen)) > 50 || ConstantTable.abs(StaticAccessors.getY(player) - StaticAccessors.getY(fallen)) > 50) {
                                            StringTables.setPosition(StringTables.getX(fallen), StaticAccessors.getY(fallen));
                                        }
                                        StaticAccessors.pause(500L);
                                        StringConstants.sendMove(StringTables.getSession(), StaticAccessors.getIndex(page));
                                        bar.lastCast = ConstantTable.getClock();
                                        bar.casting = true;
                                        StringConstants.setOrder(player, ArrayUtil.getNames()[ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(bar))], 0);
                                        StaticAccessors.pause(1000L);
                                        return;
                                    }
                                }
                            }
                            // Only the first type-4 bar is considered, whether or not it led to
                            // action.
                            break;
                        }
                    }
                }
                // Non-hero actors with no creature, or with a cell type 0 creature while bit 2 or
                // 4 is requested, fall back to the first marked creature of a wanted cell type (1
                // with bit 2, 2 with bit 4). That creature must pass the same reach, listX and
                // kind checks, and it becomes the target.
                if (ConstantTable.isFlagOn() && !StringTables.isHero(this) && (creature == null || ConstantTable.getCellType(creature) == 0 && (rangeFlags & 6) != 0)) {
                    boolean wantType1 = (rangeFlags & 2) != 0;
                    boolean wantType2 = (rangeFlags & 4) != 0;
                    for (int i = 0; i < StringConstants.size(ConstantTable.getListX()); i++) {
                        Actor2 marked = (Actor2) StaticValues.get(ConstantTable.getListX(), i);
                        if (ConstantTable.getLevel(marked) > 0 && ConstantTable.getState(marked) != 0 && ConstantTable.getState(marked) != 1
                                && !callCanReach(this, rangeFlags, ArrayUtil.actorX(marked), ArrayUtil.actorY(marked))
                                && !callHasNearby(this, ArrayUtil.actorX(marked), ArrayUtil.actorY(marked))
                                && callMatchesFilter(marked, command)
                                && (wantType1 && ConstantTable.getCellType(marked) == 1 || wantType2 && ConstantTable.getCellType(marked) == 2)) {
                            callSetActiveEffect(this, marked);
                            creature = marked;
                            break;
                        }
                    }
                }
                // The selected bar is the default skill. When it is visible and debug view is on
                // or this actor is a Turret, the first bar among the player's animations that is
                // ready and passes the tests below replaces it after a 500 ms wait.
                if (StaticAccessors.getSelected() != null) {
                    HealthBar bar = StaticAccessors.getSelected();
                    if (StringConstants.isVisible(bar) && (StringConstants.isDebugView() || this instanceof Turret)) {
                        for (int i = 0; i < StringConstants.size(StaticAccessors.getAnimations(player)); i++) {
                            HealthBar candidate = (HealthBar) StaticValues.get(StaticAccessors.getAnimations(player), i);
                            // A bar counts as ready 300 ms before its cooldown ends: with cooldown
                            // 3000 and last use at 10000, it qualifies from clock 12700.
                            if (candidate != null && ConstantTable.getClock() - StringConstants.getLastTime(candidate) >= StaticAccessors.getCooldown(candidate) - (long)300) {
                                usable: {
                                    // A type-2 bar is chosen only when its conditions hold and no
                                    // matching spawn has 2 or more seconds left; in every other
                                    // case the continue below skips it.
                                    if (ConstantTable.getType(ArrayUtil.getSkillOf(candidate)) == 2) {
                                        // Skill codes 67–72 need a player without a target and
                                        // ConnectionFactory.isNoTarget(). Code 31 needs extra
                                        // mode. Code 15 in fast mode needs health below the ratio
                                        // share of max hp and readiness to act, and code 6 needs
                                        // readiness.
                                        if ((ArrayUtil.getTargetOf(player) == null && ConnectionFactory.isNoTarget()
                                                || ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) < 67
                                                || ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) > 72)
                                                && (StringTables.isExtraMode()
                                                || ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) != 31)
                                                && (ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) != 15
                                                || !StaticValues.isFastMode() || ConstantTable.getSize(player)
                                                < StaticAccessors.getMaxHp(player) * ConnectionFactory.getRatio()
                                                / 100 && ArrayUtil.isReadyToAct(player))
                                                && (ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) != 6
                                                || ArrayUtil.isReadyToAct(player))) {
                                            // the skill is used unless a matching effect still lasts two seconds or more
                                            int nowSeconds = (int) (ConstantTable.getClock() / 1000L);
                                            boolean running = false;
                                            // Time left is getTimeLeft minus the seconds since the
                                            // spawn started: 10 left, a start at 100 and now 107
                                            // give 3, which still counts as running. Skill code 58
                                            // also matches spawns of kind 7.
                                            for (int j = 0; j < StringConstants.size(ConstantTable.getSpawns(player)); j++) {
                                                Spawn spawn = (Spawn) StaticValues.get(ConstantTable.getSpawns(player), j);
                                                if (spawn != null
                                                        && (ConnectionFactory.getTypeOf(StringConstants.getTemplate(spawn))
                                                        == StaticValues.getSkillId(ArrayUtil.getSkillOf(candidate))
                                                        || ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) == 58
                                                        && StaticValues.getKindOf(StringConstants.getTemplate(spawn)) == 7)
                                                        && StaticValues.getTimeLeft(spawn) - (nowSeconds - StringTables.getStartTime(spawn)) >= 2) {
                                                    running = true;
                                                    break;
                                                }
                                            }
                                            if (!running) {
                                                break usable;
                                            }
                                        }
                                        continue;
                                    }
                                    // Non-type-2 bars meet this test. Against a cell type 0
                                    // creature whose level is above half its kind, a type-3 bar is
                                    // skipped only when its code is 4 and fast mode is off or
                                    // health is at least the ratio. In every other case a bar is
                                    // skipped unless its code is 7, 16, 25, 34 or 43 and there is
                                    // a creature that is not cell type 0 below half its kind.
                                    // Codes 7 and 16 also need that creature not pending, 25 and
                                    // 34 need it no-hit, and 43 needs it flagged.
                                    if (ConstantTable.getType(ArrayUtil.getSkillOf(candidate)) == 3
                                            && creature != null && ConstantTable.getCellType(creature) == 0
                                            && ConstantTable.getLevel(creature) > ArrayUtil.getKind(creature) / 2
                                            ? ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) == 4
                                            && (!StaticValues.isFastMode() || ConstantTable.getSize(player)
                                            >= StaticAccessors.getMaxHp(player) * ConnectionFactory.getRatio() / 100)
                                            : ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) != 7
                                            && ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) != 16
                                            && ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) != 25
                                            && ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) != 34
                                            && ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) != 43
                                            || creature == null || ConstantTable.getCellType(creature) == 0
                                            && ConstantTable.getLevel(creature) < ArrayUtil.getKind(creature) / 2
                                            || (ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) == 7
                                            || ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) == 16)
                                            && StaticValues.isPending(creature)
                                            || (ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) == 25
                                            || ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) == 34)
                                            && !ArrayUtil.isNoHit(creature)
                                            || ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(candidate)) == 43
                                            && !StringConstants.isFlagged(creature)) {
                                        continue;
                                    }
                                }
                                StaticAccessors.pause(500L);
                                bar = candidate;
                                break;
                            }
                        }
                    }
                    // The chosen or default bar's skill code is sent first; what follows depends
                    // on the bar type and on the unit target.
                    ConnectionFactory.sendSkill(StringTables.getSession(), ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(bar)));
                    // Type-2 skills take no target and send only the command.
                    if (ConstantTable.getType(ArrayUtil.getSkillOf(bar)) == 2) {
                        ConnectionFactory.sendCommandFrom(StringTables.getSession());
                    } else if (StaticAccessors.isAiEnabled() && target != null && !callIsIdle(target) && (targetBlocked || callCanAttack(player, target))) {
                        // For a blocked target of a type 1 or 3 bar, the player approaches when
                        // the target lies beyond radius+30 on x or extra radius+30 on y, at most
                        // once per 1500 ms. Signal 3 is raised unless the target's team is the
                        // player's id or its tile type is 3.
                        if (targetBlocked) {
                            if ((ConstantTable.getType(ArrayUtil.getSkillOf(bar)) == 1 || ConstantTable.getType(ArrayUtil.getSkillOf(bar)) == 3)
                                    && (StaticValues.absValue(StringTables.getX(player) - StringTables.getX(target)) > StaticAccessors.getRadius(bar) + 30
                                    || StaticValues.absValue(StaticAccessors.getY(player) - StaticAccessors.getY(target)) > StringConstants.getExtraRadius(bar) + 30)
                                    && ConstantTable.getClock() - callWaitEnd(this) > (long)1500) {
                                callMoveTo(target);
                                waitEnd = ConstantTable.getClock();
                            }
                            if (StringConstants.getTeam(target) != StringTables.getId(player) && ArrayUtil.getTileType(target) != 3) {
                                hasPending = true;
                                ConnectionFactory.sendSignal(StringTables.getSession(), 3);
                            }
                        }
                        int rangeX = StaticAccessors.getRadius(bar);
                        int rangeY = StringConstants.getExtraRadius(bar);
                        // Both slot lists are rebuilt: the target unit first, then live units in
                        // the same relations to the player as isFriendly checks, then matching
                        // creatures, all within the bar's radius box around the target, until both
                        // lists together reach ConstantTable.getMaxOf(bar). Example: a max of 3,
                        // filled by the target and two units, leaves no room for creatures.
                        // sendItems gets 2 on this path.
                        StaticValues.clear(ConnectionFactory.getSlots());
                        StaticValues.clear(ArrayUtil.getSlots2());
                        StaticAccessors.addItem(ArrayUtil.getSlots2(), target);
                        for (int i = 0; i < StringConstants.size(StringConstants.getUnitsList()) && StringConstants.size(ConnectionFactory.getSlots()) + StringConstants.size(ArrayUtil.getSlots2()) < ConstantTable.getMaxOf(bar); i++) {
                            Unit other = (Unit) StaticValues.get(StringConstants.getUnitsList(), i);
                            if (ConstantTable.getSize(other) > 0 && ConstantTable.getFrame(other) != 14 && ConstantTable.getFrame(other) != 5 && ConstantTable.getFrame(other) != 15 && !StringTables.isSame(other, target) && (ArrayUtil.getTileType(other) == 3 || ArrayUtil.getTileType(player) == 3 || ArrayUtil.getTileType(other) == 1 && ArrayUtil.getTileType(player) == 1 || StringConstants.getTeam(player) >= 0 && StringConstants.getTeam(player) == StringTables.getId(other) || ConstantTable.getOwner(player) >= 0 && ConstantTable.getOwner(player) == StringTables.getId(other) || StringConstants.getTeam(other) == StringTables.getId(player)) && !ConstantTable.isBlockedType(StringConstants.getTeamFor(other)) && StringTables.getX(target) - rangeX <= StringTables.getX(other) && StringTables.getX(other) <= StringTables.getX(target) + rangeX && StaticAccessors.getY(target) - rangeY <= StaticAccessors.getY(other) && StaticAccessors.getY(other) <= StaticAccessors.getY(target) + rangeY) {
                                StaticAccessors.addItem(ArrayUtil.getSlots2(), other);
                            }
                        }
                        for (int i = 0; i < StringConstants.size(ConnectionFactory.getCreatures()) && StringConstants.size(ConnectionFactory.getSlots()) + StringConstants.size(ArrayUtil.getSlots2()) < ConstantTable.getMaxOf(bar); i++) {
                            Actor2 other = (Actor2) StaticValues.get(ConnectionFactory.getCreatures(), i);
                            if (ConstantTable.getState(other) != 0 && ConstantTable.getState(other) != 1 && StringTables.getX(target) - rangeX <= ArrayUtil.actorX(other) && ArrayUtil.actorX(other) <= StringTables.getX(target) + rangeX && StaticAccessors.getY(target) - rangeY <= ArrayUtil.actorY(other) && ArrayUtil.actorY(other) <= StaticAccessors.getY(target) + rangeY && callInitWith(ConstantTable.getCellType(other), rangeFlags) && (command == -1 || ArrayUtil.getKindCode(other) == command)) {
                                StaticAccessors.addItem(ConnectionFactory.getSlots(), other);
                            }
                        }
                        StaticValues.sendItems(StringTables.getSession(), ConnectionFactory.getSlots(), ArrayUtil.getSlots2(), 2);
                    } else {
                        // Without a unit target, a creature of the commanded kind and an allowed
                        // cell type is required, or nothing is sent.
                        if (creature == null || command != -1 && ArrayUtil.getKindCode(creature) != command || !callInitWith(ConstantTable.getCellType(creature), rangeFlags)) {
                            return;
                        }
                        // Example: radius 120 with the player 200 away on x gives 200 > 150, so
                        // the creature stops being the target and nothing is sent.
                        if ((ConstantTable.getType(ArrayUtil.getSkillOf(bar)) == 1 || ConstantTable.getType(ArrayUtil.getSkillOf(bar)) == 3)
                                && (StaticValues.absValue(StringTables.getX(player) - StringTables.getCreatureX(creature)) > StaticAccessors.getRadius(bar) + 30
                                || StaticValues.absValue(StaticAccessors.getY(player) - StringTables.getCreatureY(creature)) > StringConstants.getExtraRadius(bar) + 30)) {
                            player.targetCreature = null;
                            return;
                        }
                        int rangeX = StaticAccessors.getRadius(bar);
                        int rangeY = StringConstants.getExtraRadius(bar);
                        // Here the creature leads the slot list. It is joined by creatures within
                        // 100 on x and 50 on y of it and by units inside the bar's radius box
                        // around it, again up to getMaxOf(bar), and sendItems gets 1.
                        StaticValues.clear(ConnectionFactory.getSlots());
                        StaticValues.clear(ArrayUtil.getSlots2());
                        StaticAccessors.addItem(ConnectionFactory.getSlots(), creature);
                        for (int i = 0; i < StringConstants.size(ConnectionFactory.getCreatures()) && StringConstants.size(ConnectionFactory.getSlots()) + StringConstants.size(ArrayUtil.getSlots2()) < ConstantTable.getMaxOf(bar); i++) {
                            Actor2 other = (Actor2) StaticValues.get(ConnectionFactory.getCreatures(), i);
                            if (ConstantTable.getState(other) != 0 && ConstantTable.getState(other) != 1 && !StringTables.isSame(other, creature) && StringTables.getCreatureX(creature) - 100 <= StringTables.getCreatureX(other) && StringTables.getCreatureX(other) <= StringTables.getCreatureX(creature) + 100 && StringTables.getCreatureY(creature) - 50 <= StringTables.getCreatureY(other) && StringTables.getCreatureY(other) <= StringTables.getCreatureY(creature) + 50 && callInitWith(ConstantTable.getCellType(other), rangeFlags) && (command == -1 || ArrayUtil.getKindCode(other) == command)) {
                                StaticAccessors.addItem(ConnectionFactory.getSlots(), other);
                            }
                        }
                        for (int i = 0; i < StringConstants.size(StringConstants.getUnitsList()) && StringConstants.size(ConnectionFactory.getSlots()) + StringConstants.size(ArrayUtil.getSlots2()) < ConstantTable.getMaxOf(bar); i++) {
                            Unit other = (Unit) StaticValues.get(StringConstants.getUnitsList(), i);
                            if (ConstantTable.getSize(other) > 0 && ConstantTable.getFrame(other) != 14 && ConstantTable.getFrame(other) != 5 && ConstantTable.getFrame(other) != 15 && (ArrayUtil.getTileType(other) == 3 || ArrayUtil.getTileType(player) == 3 || ArrayUtil.getTileType(other) == 1 && ArrayUtil.getTileType(player) == 1 || StringConstants.getTeam(player) >= 0 && StringConstants.getTeam(player) == StringTables.getId(other) || ConstantTable.getOwner(player) >= 0 && ConstantTable.getOwner(player) == StringTables.getId(other) || StringConstants.getTeam(other) == StringTables.getId(player)) && !ConstantTable.isBlockedType(StringConstants.getTeamFor(other)) && ArrayUtil.actorX(creature) - rangeX <= StringTables.getX(other) && StringTables.getX(other) <= ArrayUtil.actorX(creature) + rangeX && ArrayUtil.actorY(creature) - rangeY <= StaticAccessors.getY(other) && StaticAccessors.getY(other) <= ArrayUtil.actorY(creature) + rangeY) {
                                StaticAccessors.addItem(ArrayUtil.getSlots2(), other);
                            }
                        }
                        StaticValues.sendItems(StringTables.getSession(), ConnectionFactory.getSlots(), ArrayUtil.getSlots2(), 1);
                    }
                    // The cast is recorded only once the full cooldown has passed; the 300 ms
                    // early readiness above does not count here. setOrder is skipped while
                    // StringConstants.isFlagSet() holds.
                    if (ConstantTable.getClock() - StringConstants.getLastTime(bar) >= StaticAccessors.getCooldown(bar)) {
                        bar.lastCast = ConstantTable.getClock();
                        bar.casting = true;
                        if (!StringConstants.isFlagSet()) {
                            StringConstants.setOrder(player, ArrayUtil.getNames()[ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(bar))], 0);
                        }
                    }
                    // waitStart is stamped even when the cooldown had not passed, restarting the
                    // 1000 and 5000 ms checks. The returns on the creature path above leave it
                    // untouched.
                    waitStart = ConstantTable.getClock();
                    if (ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(bar)) == 15) {
                        StaticAccessors.pause(2000L);
                    }
                }
            }
        }
    }

    /**
     * Prepares this actor for a new run. It marks state and index unset with -1, snapshots player
     * stats, readiness and the active bar, and sets valueY.counter to -1 and valueY.slot to 0. It
     * ends with onFinish, which clears busy and stamps valueY.lastStamp.
     */
    public void begin() {
        state = -1;
        index = -1;
        flagD = false;
        parent = null;
        targetX = ArrayUtil.getStatValue(StringTables.getPlayer());
        timeH = ConnectionFactory.getSessionTime(StringTables.getPlayer());
        timeI = ConstantTable.getClock();
        enabled = false;
        valueY.counter = -1;
        valueY.slot = 0;
        playerReady = ArrayUtil.isReadyToAct(StringTables.getPlayer());
        lastUpdate = StringConstants.getActiveBar(StringTables.getPlayer());
        callOnFinish(this);
    }

    /**
     * Collects pickup bodies into pendingEntries and visits each one; it does nothing while paused
     * or while hasReadyItem holds. A body qualifies when it is not attacking and either has opcode
     * 218 on terrain 1, or matches param or a flagged action under the extra tests. It must also
     * have no marked blocker or listX unit near it and lie within StringConstants.getCountOf() of
     * the player, when that value is not negative.
     */
    protected final void pickUpItems(final int param) {
        if (ConnectionFactory.isPaused()) {
            return;
        }
        Unit player = StringTables.getPlayer();
        if (callHasReadyItem()) {
            return;
        }
        StaticValues.clear(getPendingEntries());
        // The reach flags for canReach come from StaticAccessors.getLayerOffset for this actor and
        // the current layer, not from a caller.
        int reachFlags = StaticAccessors.getLayerOffset(this, StaticValues.isRandomMode(), ConstantTable.getLayer(), ConstantTable.getCount(), false);
        for (int i = 0; i < StringConstants.size(StaticValues.getActionList()); i++) {
            Body body = (Body) StaticValues.get(StaticValues.getActionList(), i);
            if (!StringConstants.isAttacking(body) && (ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) == 1 && StaticAccessors.getOpcodeOf(StringTables.getAction(body)) == 218 || (StringTables.isFlagSet(StringTables.getAction(body)) || StaticAccessors.getOpcodeOf(StringTables.getAction(body)) == param) && (StringConstants.getFlagCount() > 2 || ArrayUtil.getSkillOf2(StringTables.getAction(body)) == 19 || ConnectionFactory.getMode(StringTables.getAction(body)) && ArrayUtil.isFlagSet(StaticAccessors.getOpcodeOf(StringTables.getAction(body))))) && !callCanReach(this, reachFlags, StringTables.getPosOf(body), StaticValues.getCommandOf(body)) && !callHasNearby(this, StringTables.getPosOf(body), StaticValues.getCommandOf(body)) && (StringConstants.getCountOf() < 0 || StringTables.distance(StringTables.getX(player), StaticAccessors.getY(player), StringTables.getPosOf(body), StaticValues.getCommandOf(body)) < StringConstants.getCountOf())) {
                StaticAccessors.addItem(getPendingEntries(), body);
            }
        }
        if (StringConstants.size(getPendingEntries()) > 0) {
            int originX = StringTables.getX(player);
            int originY = StaticAccessors.getY(player);
            // The nearest creature is read before any move so that it can be restored as the
            // target at the end.
            Actor2 nearest = StringTables.findNearestCreature(player);
            outer:
            for (int i = 0; i < StringConstants.size(getPendingEntries()); i++) {
                Body body = (Body) StaticValues.get(getPendingEntries(), i);
                StringTables.setPosition(StringTables.getPosOf(body), ArrayUtil.getOffsetY(StringTables.getPosOf(body), StaticValues.getCommandOf(body)));
                player.targetBody = body;
                // At most four region requests are made per body, stopping once its phase is 2 or
                // it is attacking, or when StringTables.isReadyCheck() holds.
                for (int attempt = 0; attempt < 4 && StringTables.getPhase(body) != 2 && !StringConstants.isAttacking(body); attempt++) {
                    ConnectionFactory.sendRegion(StringTables.getSession(), ConnectionFactory.getDirection(body));
                    if (StringTables.isReadyCheck()) {
                        break;
                    }
                    // A listX unit near the new position, or a player size of 0 or less, abandons
                    // all remaining bodies. The current body is then left unmarked, while the
                    // restore below still runs.
                    if (callHasNearby(this, StringTables.getX(player), StaticAccessors.getY(player)) || ConstantTable.getSize(player) <= 0) {
                        break outer;
                    }
                }
                // handled and handledAt are set even when the attempts end without reaching phase
                // 2.
                body.handled = true;
                body.handledAt = ConstantTable.getClock();
            }
            StringTables.setPosition(originX, originY);
            player.targetCreature = nearest;
        }
    }

    /**
     * Makes creature the player's target when StringTables.canReachActor accepts its position. It
     * records ArrayUtil.getCurrentFrame and ConstantTable.getMouseX of this actor in savedX and
     * savedY and the player's position in startX and startY, then waits 200 ms. An unreachable
     * creature clears the player's target, and null does nothing.
     */
    protected final void setTarget(final Actor2 creature) {
        if (creature != null) {
            Unit player = StringTables.getPlayer();
            if (StringTables.canReachActor(StringTables.getCreatureX(creature), StringTables.getCreatureY(creature))) {
                savedX = ArrayUtil.getCurrentFrame(this);
                savedY = ConstantTable.getMouseX(this);
                startX = StringTables.getX(player);
                startY = StaticAccessors.getY(player);
                player.targetCreature = creature;
                StaticAccessors.pause(200L);
            } else {
                player.targetCreature = null;
            }
        }
    }

    /**
     * Finds the unit nearest to unit by max(|dx|, |dy|) inside a box built from the player's size
     * around unit. Candidates must not be idle, must pass isFriendly from the player, and must not
     * be of a blocked type. The result, possibly null, is also stored as unit.targetUnit.
     */
    protected final Unit findClosest(final Unit unit) {
        int unitX = StringTables.getX(unit);
        int unitY = StaticAccessors.getY(unit);
        Unit closest = null;
        Unit player = StringTables.getPlayer();
        int halfW = StringTables.getWidth(player);
        int halfW2 = StringTables.getWidth(player);
        int height = ArrayUtil.getHeight(player);
        int yOff;
        if (ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 0 && ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 1 && ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 3) {
            if (ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) == 5) {
                yOff = 40;
            } else {
                yOff = 0;
            }
        } else {
            yOff = 40;
        }
        // The second height and offset repeat the first, so the box is symmetric in y with no 30
        // cap: unitY 200, height 50 and offset 40 give y 110..290.
        int height2 = ArrayUtil.getHeight(player);
        int yOff2;
        if (ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 0 && ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 1 && ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) != 3) {
            if (ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) == 5) {
                yOff2 = 40;
            } else {
                yOff2 = 0;
            }
        } else {
            yOff2 = 40;
        }
        int i = 0;
        int best = -1;
        while (true) {
            if (i >= StringConstants.size(StringConstants.getUnitsList())) {
                break;
            }
            Unit other = (Unit)StaticValues.get(StringConstants.getUnitsList(), i);
            int dx = ConstantTable.abs(unitX - StringTables.getX(other));
            int dy = ConstantTable.abs(unitY - StaticAccessors.getY(other));
            if (dx > dy) {
                dy = dx;
            }
            // best == -1 admits the first unit in the box; later units replace it only when
            // strictly nearer.
            if (other != null && unitX - halfW - 10 <= StringTables.getX(other) && StringTables.getX(other) <= halfW2 + unitX + 10 && unitY - height - yOff <= StaticAccessors.getY(other) && StaticAccessors.getY(other) <= unitY + height2 + yOff2
                    && !callIsIdle(other) && callCanAttack(player, other)
                    && !ConstantTable.isBlockedType(StringConstants.getTeamFor(other)) && (best == -1 || dy < best)) {
                closest = other;
                best = dy;
            }
            i++;
        }
        unit.targetUnit = closest;
        return closest;
    }

    /**
     * Clears busy and stamps valueY.lastStamp with the clock; begin() reaches it through
     * callOnFinish, and subclasses may override it.
     */
    protected void onFinish() {
        Actor3.busy = false;
        valueY.lastStamp = ConstantTable.getClock();
    }

    /**
     * True when the player is idle by isIdle, meaning size 0 or less or frame 14 or 5, and false
     * when the guard in callIsIdle fails.
     */
    protected final boolean isPlayerDead() {
        return callIsIdle(StringTables.getPlayer());
    }

    /**
     * Counterpart of isLeader: true when the first cached page belongs to someone other than the
     * player.
     */
    protected final boolean isFollower() {
        boolean z;
        if (ConstantTable.isInteractable(this) && StringConstants.size(StringTables.getCachedPages()) > 0 && StaticAccessors.getIndex((Item2) ConstantTable.getCached(StringTables.getCachedPages())) != StringTables.getId(StringTables.getPlayer())) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Reports whether any pickup body qualifies, with tests close to those in pickUpItems. It
     * differs in three ways: skill 19 alone qualifies, param and canReach are not used, and the
     * listX check uses getTargetOf and getCommandOf2 of the body. It is false for a SessionTask or
     * while paused, and resolveCreature does not declare a stall while it holds.
     */
    protected boolean hasLootNearby() {
        boolean found = false;
        boolean result;
        if (!(this instanceof SessionTask)) {
            if (ConnectionFactory.isPaused()) {
                result = found;
            } else {
                Unit player = StringTables.getPlayer();
                int range;
                // A negative count means no distance limit.
                if (StringConstants.getCountOf() < 0) {
                    range = -1;
                } else {
                    range = StringConstants.getCountOf();
                }
                for (int i = 0; i < StringConstants.size(StaticValues.getActionList()); i++) {
                    Body body = (Body) StaticValues.get(StaticValues.getActionList(), i);
                    if (!StringConstants.isAttacking(body) && (ConstantTable.getTerrain(StringConstants.getTerrainOf(player)) == 1 && StaticAccessors.getOpcodeOf(StringTables.getAction(body)) == 218 || ArrayUtil.getSkillOf2(StringTables.getAction(body)) == 19 || StringTables.isFlagSet(StringTables.getAction(body)) && (StringConstants.getFlagCount() > 2 || ConnectionFactory.getMode(StringTables.getAction(body)) && ArrayUtil.isFlagSet(StaticAccessors.getOpcodeOf(StringTables.getAction(body))))) && (range < 0 || StringTables.distance(StringTables.getX(player), StaticAccessors.getY(player), StringTables.getPosOf(body), StaticValues.getCommandOf(body)) < range) && !callHasNearby(this, StringTables.getTargetOf(body), StaticValues.getCommandOf2(body))) {
                        return true;
                    }
                }
                result = found;
            }
        } else {
            result = found;
        }
        return result;
    }

    /**
     * Under opcode 22 with no player target, it casts the first hidden bar whose skill code is
     * 67–72, resets the flags when such a bar exists, and waits 200 ms. With a target it sends
     * sendBoth(12, 3, 0) and resets the flags.
     */
    protected final void useReturnSkill() {
        if (StaticValues.getOpcode() == 22) {
            Unit player = StringTables.getPlayer();
            if (ArrayUtil.getTargetOf(player) == null) {
                for (int i = 0; i < StringConstants.size(StaticAccessors.getAnimations(player)); i++) {
                    HealthBar bar = (HealthBar) StaticValues.get(StaticAccessors.getAnimations(player), i);
                    if (bar != null && !StringConstants.isVisible(bar) && ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(bar)) >= 67 && ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(bar)) <= 72) {
                        ConnectionFactory.sendSkill(StringTables.getSession(), ConnectionFactory.getSkillCode(ArrayUtil.getSkillOf(bar)));
                        ConnectionFactory.sendCommandFrom(StringTables.getSession());
                        ArrayUtil.resetFlags();
                        break;
                    }
                }
                StaticAccessors.pause(200L);
                return;
            }
            StaticAccessors.sendBoth(12, 3, 0);
            ArrayUtil.resetFlags();
        } else {
            // Any other opcode asks moveOrAttack for 22 with channel -2 and position -1. These
            // match neither channel branch nor the position test there, unless the opcode is
            // replaced as special.
            callMoveOrAttack(this, 22, -2, -1, -1);
        }
    }

    /**
     * Implemented by each concrete subclass.
     */
    protected abstract void run();

    /**
     * The text comes from StaticValues.describe() and does not depend on this actor's fields.
     */
    @Override
    public String toString() {
        return StaticValues.describe();
    }

    /**
     * Drops the static state: lists become null, flags false and counters zero, with activatedAt
     * at 0 rather than the -1 set by cinitclone. Getters such as getListX then return null until
     * cinitclone runs again.
     */
    public static void clears() {
        Actor3.pendingEntries = null;
        Actor3.playerReady = false;
        Actor3.lastUpdate = null;
        Actor3.busy = false;
        Actor3.cache = null;
        Actor3.counter = 0;
        Actor3.listA = null;
        Actor3.listB = null;
        Actor3.encodedStrings = null;
        Actor3.listX = null;
        Actor3.active = false;
        Actor3.activatedAt = 0L;
    }
}
