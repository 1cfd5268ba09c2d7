/*
 * Runs one agent's per-tick behaviour on a board, with static wrappers that each return a default
 * (null, 0 or false) unless a gate check passes. update() refreshes when disabled, and hands
 * control to Agent.applyAction when the target index does not match the reference mode. Otherwise
 * it tries three stages in order: a muted type-4 effect aimed at a page unit or an idle unit, a
 * flagged type-2 effect aimed at the first cached page's unit, and general target selection that
 * gathers nearby units into a shared list and fires on cooldown. The flags set by initialize
 * choose which stages may run. The timestamps lastActionTime3, lastMoveTime and lastEventTime
 * throttle repeats.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

/**
 * Final Agent subclass. At class load it registers id 49 and fills the short table that toString
 * passes to the decoders.
 */
public final class ActionRunner extends Agent {

    /**
     * Stays non-null from class load until clears() sets it to null.
     */
    private static short[] dataTable;
    /**
     * Set by initialize. It enables the rival-targeting stage of update and selects one of the
     * toString branches.
     */
    private boolean flagged3;
    /**
     * Set only when a muted type-4 action succeeds, and compared against a 3000 ms gap.
     */
    private long lastActionTime3 = 0;
    private boolean muted;

    static {
        // Registration runs before the table is filled, so getDataTable sees a filled table from
        // the first access on.
        Static.regClass(49);
        initDataTable();
    }

    public static void initDataTable() {
        dataTable = new short[] {
            2673, 2630, 2645, 2645, 2579, 2683, 2656, 2579, 2667, 2642,
            1810, 1801, 1843, 1844, 1842, 1914, 1794, 1851,
            1142, 1089, 1106, 1106, 1044, 1132, 1109
        };
    }

    /**
     * Returns null unless checkLevel() is positive. data must be a short[], or the cast throws
     * ClassCastException.
     */
    public static String decodeString(Object data, int offset1, int offset2, int mask) {
        String res = null;
        if (ArrayUtil.checkLevel() > 0) {
            res = StringDecoder.decodeChars(
                (short[]) data,
                offset1,
                offset2,
                mask
            );
        }
        return res;
    }

    /**
     * Casts to ActionRunner, so passing any other Agent throws once checkConn() is non-negative.
     */
    public static long getLastActionTime(Object agent) {
        long t = 0L;
        if (ConnectionFactory.checkConn() >= 0) {
            t = ((ActionRunner) agent).lastActionTime3;
        }
        return t;
    }

    /**
     * Reads the field declared on Agent, so it accepts any Agent, unlike the ActionRunner-only
     * getters.
     */
    public static long getLastMoveTime(Object agent) {
        long t = 0L;
        if (ArrayUtil.checkLevel() >= 0) {
            t = ((Agent) agent).lastMoveTime;
        }
        return t;
    }

    /**
     * Needs checkConn() to be strictly positive, unlike getLastActionTime, which accepts zero.
     */
    public static boolean isMuted(Object agent) {
        boolean m = false;
        if (ConnectionFactory.checkConn() > 0) {
            m = ((ActionRunner) agent).muted;
        }
        return m;
    }

    public static boolean hasRivalOf(Object agent) {
        boolean s = false;
        if (ValueLookup.checkMode() > 0) {
            s = ((Agent) agent).hasRival();
        }
        return s;
    }

    /**
     * Calls Agent.refresh only when checkDecoder() is zero or negative. update uses it as the
     * whole action of a disabled agent.
     */
    public static void refreshIfReady(boolean flag) {
        if (StringDecoder.checkDecoder() <= 0) {
            Agent.refresh(flag);
        }
    }

    /**
     * The two trailing arguments are forwarded unchanged; update passes -1 for both.
     */
    public static void applyActionTo(Object agent, int ownerId, int pageIndex, int spare1, int spare2) {
        if (StringPool.checkPool() >= 0) {
            ((Agent) agent).applyAction(ownerId, pageIndex, spare1, spare2);
        }
    }

    /**
     * Returns the flag only when guardMin() is negative; otherwise false.
     */
    public static boolean isFlagged3(Object agent) {
        boolean f = false;
        if (FieldReader.guardMin() < 0) {
            f = ((ActionRunner) agent).flagged3;
        }
        return f;
    }

    /**
     * minDist is forwarded as given; update passes -1. The result is null when the gate fails or
     * nothing is found.
     */
    public static Board findTargetUnitOf(Object agent, Object source, int minDist) {
        Board tgt = null;
        if (ArrayUtil.checkLevel() > 0) {
            tgt = ((Agent) agent).findTargetUnit((Board) source, minDist);
        }
        return tgt;
    }

    public static boolean isIdleUnit(Object tgt) {
        boolean i = false;
        if (ValueLookup.checkMode() >= 0) {
            i = Agent.isIdle((Board) tgt);
        }
        return i;
    }

    public static boolean canTargetUnit(Object source, Object tgt) {
        boolean c = false;
        if (ConnectionFactory.checkConn() >= 0) {
            c = Agent.canTarget((Board) source, (Board) tgt);
        }
        return c;
    }

    /**
     * Gated on guardMin() < 0. When the gate fails it returns 0, so update's 5000 ms test compares
     * against zero.
     */
    public static long getLastEventTime(Object agent) {
        long t = 0L;
        if (FieldReader.guardMin() < 0) {
            t = ((Agent) agent).lastEventTime;
        }
        return t;
    }

    /**
     * Uses StringTable.decodeShortStr instead of StringDecoder, and only when checkDecoder() is
     * negative.
     */
    public static String decodeStringAlt(Object data, int offset1, int offset2, int mask) {
        String res = null;
        if (StringDecoder.checkDecoder() < 0) {
            res = StringTable.decodeShortStr(
                (short[]) data,
                offset1,
                offset2,
                mask
            );
        }
        return res;
    }

    public static short[] getDataTable() {
        short[] dt = null;
        if (ConnectionFactory.checkConn() >= 0) {
            dt = ActionRunner.dataTable;
        }
        return dt;
    }

    /**
     * Last fallback in update's target chain, tried after findTargetUnitOf returns null.
     */
    public static Board findNearestSlotOf(Object agent, Object source) {
        Board slot = null;
        if (FieldReader.guardMin() <= 0) {
            slot = ((Agent) agent).findNearestSlot(
                (Board) source
            );
        }
        return slot;
    }

    public static boolean isStalled(Object agent) {
        boolean s = false;
        if (ValueLookup.checkMode() > 0) {
            s = ((Agent) agent).stalled;
        }
        return s;
    }

    public static void focusOnUnit(Object tgt) {
        if (ValueLookup.checkMode() > 0) {
            Agent.focusOn(
                (Board) tgt
            );
        }
    }

    /**
     * Gives 0 unless guardB() is negative. toString XORs this result with constants to form the
     * decode offsets.
     */
    public static int hashCodeOf(Object str) {
        int h = 0;
        if (Accessors.guardB() < 0) {
            h = FieldReader.hashOf(str);
        }
        return h;
    }

    /**
     * super.reset() runs first so the values assigned afterwards are not undone by it. active is
     * derived from whether targetIndex is a valid target, and dirty is set so the new state is
     * picked up.
     */
    public final void initialize(int targetIndex, int selectedSlot, boolean flagged3, boolean muted) {
        super.reset();
        this.targetIndex = targetIndex;
        this.selectedSlot = selectedSlot;
        this.active = StringPool.isValidTarget(targetIndex);
        this.flagged3 = flagged3;
        this.muted = muted;
        this.dirty = true;
    }

    /**
     * Every branch ends with at most one moveTo-and-return action, or falls through to target
     * selection. A return restores the unit's original coordinates before leaving.
     */
    @Override
    public final void update() {

        if (super.isDisabled()) {
            refreshIfReady(true);
        } else if (StringTable.getTargetIndex(this) == StringPool.getRefMode() && (StringPool.isValidTarget(StringTable.getTargetIndex(this)) ||
          ValueLookup.getModeOf(this) == StringPool.getDefaultMode())) {
            // cp is the source unit for every distance check, move and sound below.
            Board cp = StringTable.getCurrentUnit();

            // The muted stage needs more than one cached page or a non-empty bonus, and cp's type
            // must map to 6.
            if (isMuted(this) && (FieldReader.sizeOf(StringTable.getCachedPages()) > 1 || (FieldReader.sizeOf(ConnectionFactory.getBonus()) > 0)) && (ValueLookup.typeOf(FieldReader.getTypeId(cp)) == 6)) {
                // Only the first type-4 effect is considered; the break below ends the scan
                // whether or not it fired.
                for (int i = 0; i < FieldReader.sizeOf(Accessors.getEffects(cp)); i++) {
                    Effect effect = (Effect) StringPool.getAt(Accessors.getEffects(cp), i);
                    if (effect != null) {
                        if (ValueLookup.typeOfEffect(ArrayUtil.getEffectId(effect)) == 4) {

                            // Throttle example: with the last action at 10000 ms, now 12500 skips
                            // this stage, while now 13001 proceeds.
                            if (ValueLookup.getNow() - getLastActionTime(this) > 3000L) {

                                Unit page = null;

                                // First pass looks for a page not owned by cp's unit id whose unit
                                // exists and has a count of zero or less.
                                for (int j = 0; j < FieldReader.sizeOf(StringTable.getCachedPages()); j++) {
                                    page = (Unit) StringPool.getAt(StringTable.getCachedPages(), j);
                                    if ((Accessors.getOwnerOfUnit(page) != StringTable.getUnitId(cp)) && (ArrayUtil.getUnitOf(page) != null) && (ValueLookup.getCountOf(ArrayUtil.getUnitOf(page)) <= 0)) {
                                        // cp's coordinates are saved so that moveTo can restore
                                        // them after acting on the target.
                                        int scX = StringTable.getX(cp);
                                        int scY = Accessors.getY(cp);

                                        Board targ = ArrayUtil.getUnitOf(page);
                                        StringTable.moveTo(StringTable.getX(targ), Accessors.getY(targ));
                                        // Idleness is checked after the 500 ms wait, so the action
                                        // is recorded only if the target is still idle then.
                                        Accessors.waitMillis(500L);

                                        if (isIdleUnit(targ)) {
                                            // The timestamp moves only on success. A failed
                                            // attempt still returns, but can retry on the next
                                            // tick.
                                            lastActionTime3 = ValueLookup.getNow();
                                            FieldReader.linkIds(StringTable.getOwnerId(), Accessors.getOwnerOfUnit(page));
                                            effect.startTime = ValueLookup.getNow();
                                            effect.active = true;
                                            // The sound is picked by the index that toIndex
                                            // derives from the effect id.
                                            FieldReader.emit(cp, ArrayUtil.getSoundTable()[ConnectionFactory.toIndex(ArrayUtil.getEffectId(effect))], 0);
                                            Accessors.waitMillis(1000L);
                                        }

                                        StringTable.moveTo(scX, scY);
                                        // Returns after the first qualifying page whether or not
                                        // the action fired, so there is at most one attempt per
                                        // tick.
                                        return;
                                    }
                                }

                                // Second pass, reached only when no page qualified: any idle board
                                // unit whose slot is available.
                                for (int j = 0; j < FieldReader.sizeOf(FieldReader.getUnitList()); j++) {
                                    Board targ = (Board) StringPool.getAt(FieldReader.getUnitList(), j);
                                    if ((targ != null) && isIdleUnit(targ) && StringPool.isAvailable(FieldReader.getSlotId(targ))) {
                                        int scX = StringTable.getX(cp);
                                        int scY = Accessors.getY(cp);
                                        StringTable.moveTo(StringTable.getX(targ), Accessors.getY(targ));
                                        Accessors.waitMillis(500L);

                                        if (isIdleUnit(targ)) {
                                            lastActionTime3 = ValueLookup.getNow();
                                            FieldReader.linkIds(StringTable.getOwnerId(), StringTable.getUnitId(targ));
                                            effect.startTime = ValueLookup.getNow();
                                            effect.active = true;
                                            FieldReader.emit(cp, ArrayUtil.getSoundTable()[ConnectionFactory.toIndex(ArrayUtil.getEffectId(effect))], 0);
                                            Accessors.waitMillis(1000L);
                                        }

                                        // Return to the original position
                                        StringTable.moveTo(scX, scY);
                                        return;
                                    }
                                }
                            }
                            // Reached when the throttle blocks the stage or neither pass found a
                            // target.
                            break;
                        }
                    }
                }
            }

            // bTgt is the unit of the first cached page, or null when the list is empty.
            Board bTgt = null;

            if (FieldReader.sizeOf(StringTable.getCachedPages()) > 0) {
                bTgt = ArrayUtil.getUnitOf(
                    (Unit) ValueLookup.getFirst(
                        StringTable.getCachedPages()
                    )
                );
            }

            // The rival stage needs flagged3, a rival, a page unit and cp's type mapped to 6.
            if (isFlagged3(this) && hasRivalOf(this) && (bTgt != null) && (ValueLookup.typeOf(FieldReader.getTypeId(cp)) == 6)) {
                for (int i = 0; i < FieldReader.sizeOf(Accessors.getEffects(cp)); i++) {
                    Effect effect = (Effect) StringPool.getAt(Accessors.getEffects(cp), i);
                    if (effect != null) {
                        // Skips finished effects, effects not of type 2, and effects whose index
                        // falls in 67..72 inclusive.
                        if (!FieldReader.isEffectDone(effect)) {
                            if (ValueLookup.typeOfEffect(ArrayUtil.getEffectId(effect)) == 2) {
                                if (!((ConnectionFactory.toIndex(ArrayUtil.getEffectId(effect)) >= 67) && (ConnectionFactory.toIndex(ArrayUtil.getEffectId(effect)) <= 72))) {

                                    // Index 47 is skipped once bTgt's count reaches the threshold
                                    // share of its max. Example: max 200 at 50 percent gives 100,
                                    // so counts of 100 or more skip. The division truncates.
                                    if (!((ConnectionFactory.toIndex(ArrayUtil.getEffectId(effect)) == 47) && (ValueLookup.getCountOf(bTgt) >= (Accessors.getMaxValue(bTgt) * ConnectionFactory.getThresholdPercent())/100))) {

                                        ValueLookup.getNow();
                                        // The elements are read but not used
                                        for (int j = 0; j < FieldReader.sizeOf(ValueLookup.getFieldList(bTgt)); j++) {
                                            StringPool.getAt(ValueLookup.getFieldList(bTgt), j);
                                        }

                                        int scX = StringTable.getX(cp);
                                        int scY = Accessors.getY(cp);

                                        StringTable.moveTo(StringTable.getX(bTgt), Accessors.getY(bTgt));
                                        // The value for the owner is set before the flush sends
                                        // it.
                                        ConnectionFactory.setValue(StringTable.getOwnerId(), ConnectionFactory.toIndex(ArrayUtil.getEffectId(effect)));
                                        ConnectionFactory.flush(StringTable.getOwnerId());

                                        effect.startTime = ValueLookup.getNow();
                                        effect.active = true;
                                        FieldReader.emit(cp, ArrayUtil.getSoundTable()[ConnectionFactory.toIndex(ArrayUtil.getEffectId(effect))], 0);
                                        Accessors.waitMillis(1000L);

                                        StringTable.moveTo(scX, scY);
                                        // Acts on the first qualifying effect only.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Target selection and firing run only while Accessors.isActive() holds.
            if (Accessors.isActive()) {

                // Target selection

                Board eTgt = FieldReader.findTarget(cp);

                // Fallback chain: keep the found target unless it is null, or it is unblocked and
                // not targetable. Then try findTargetUnitOf, and finally findNearestSlotOf.
                if ((eTgt == null) || (!Accessors.isBlocked(FieldReader.getSlotId(eTgt)) && !canTargetUnit(cp, eTgt))) {
                    eTgt = findTargetUnitOf(this, cp, -1);
                    if (eTgt == null) {
                        eTgt = findNearestSlotOf(this, cp);
                    }
                }

                // moved marks a target whose slot is blocked, which also makes it eligible below
                // without passing canTarget.
                boolean moved = (eTgt != null) && Accessors.isBlocked(FieldReader.getSlotId(eTgt));

                // With no target, a stalled agent clears the flag to 0 and resets stalled.
                if ((eTgt == null) && isStalled(this)) {
                    ConnectionFactory.setFlag(StringTable.getOwnerId(), 0);
                    stalled = false;
                }

                // Needs energy of at least 5 and a 5000 ms gap. lastEventTime is updated even when
                // listing 257 is missing or its id does not match.
                if (Accessors.getEnergy(cp) >= 5 && (ValueLookup.getNow() - getLastEventTime(this) > 5000L)) {
                    Listing listing = ValueLookup.getListing(257);
                    if (listing != null) {
                        if (Accessors.toInt(ConnectionFactory.getListingId(listing)) == 257) {
                            StringPool.setEntry(StringTable.getOwnerId(), StringPool.getKeyOf(listing));
                        }
                    }
                    lastEventTime = ValueLookup.getNow();
                }

                // Fires only at a non-idle target that is blocked or targetable.
                if ((eTgt != null) && (eTgt != null) && !isIdleUnit(eTgt) && (moved || canTargetUnit(cp, eTgt))) {

                    Effect effect = Accessors.createEffect();

                    if (moved) {
                        // For effect types 1 and 3, the target is out of reach when it lies more
                        // than range plus 30 away on either axis. Example: rangeX 100 and dx 131
                        // is out. Focus then follows, at most once per 1500 ms.
                        if ((ValueLookup.typeOfEffect(ArrayUtil.getEffectId(effect)) == 1) || (ValueLookup.typeOfEffect(ArrayUtil.getEffectId(effect)) == 3)) {
                            if (StringPool.absDiff(StringTable.getX(cp) - StringTable.getX(eTgt)) > Accessors.getRangeX(effect) + 30 ||
                                StringPool.absDiff(Accessors.getY(cp) - Accessors.getY(eTgt)) > FieldReader.getRangeY(effect) + 30) {
                                if ((ValueLookup.getNow() - getLastMoveTime(this) > 1500L)) {
                                    focusOnUnit(eTgt);
                                    lastMoveTime = ValueLookup.getNow();
                                }
                            }
                        }
                        // A blocked target owned by another unit and not of type 3 marks the agent
                        // stalled and sends flag 3.
                        if ((FieldReader.getOwner(eTgt) != StringTable.getUnitId(cp)) && (ArrayUtil.getTypeOf(eTgt) != 3)) {
                            stalled = true;
                            ConnectionFactory.setFlag(StringTable.getOwnerId(), 3);
                        }
                    }

                    // Collect the units around the target
                    int rangeX = Accessors.getRangeX(effect);
                    int rangeY = FieldReader.getRangeY(effect);

                    // Both lists are passed to addToBuffer before the self list is filled.
                    StringPool.addToBuffer(ConnectionFactory.getCounter());
                    StringPool.addToBuffer(ArrayUtil.getSelfList());

                    // The target is added first, so it takes the first place in the self list.
                    Accessors.addToList(ArrayUtil.getSelfList(), eTgt);

                    // Stops once the counter and self-list sizes together reach the effect's frame
                    // count.
                    for (int i = 0; i < FieldReader.sizeOf(FieldReader.getUnitList()) && (FieldReader.sizeOf(ConnectionFactory.getCounter()) + FieldReader.sizeOf(ArrayUtil.getSelfList())) < ValueLookup.getFrameCount(effect); i++) {
                        Board board = (Board) StringPool.getAt(FieldReader.getUnitList(), i);
                        // Candidates need a positive count, a kind other than 14, 5 or 15, and a
                        // different owner from the target.
                        if ((ValueLookup.getCountOf(board) > 0) && (ValueLookup.getKindOf(board) != 14) && (ValueLookup.getKindOf(board) != 5) && (ValueLookup.getKindOf(board) != 15) && !StringTable.sameOwner(board, eTgt)) {
                            // The candidate also needs a type relation to cp (either unit of type
                            // 3, or both of type 1), or must be cp's owner or cp's linked unit.
                            if ((ArrayUtil.getTypeOf(board) == 3) || (ArrayUtil.getTypeOf(cp) == 3) || ((ArrayUtil.getTypeOf(board) == 1) && (ArrayUtil.getTypeOf(cp) == 1)) || ((FieldReader.getOwner(cp) >= 0) && (FieldReader.getOwner(cp) == StringTable.getUnitId(board))) || ((ValueLookup.getLinkOf(cp) >= 0) && (ValueLookup.getLinkOf(cp) == StringTable.getUnitId(board)))) {
                                if (!ValueLookup.isLocked(FieldReader.getSlotId(board))) {
                                    // The bounds are inclusive on both axes. Example: target x 200
                                    // with rangeX 50 accepts x from 150 to 250.
                                    if ((StringTable.getX(eTgt) - rangeX <= StringTable.getX(board)) && (StringTable.getX(board) <= StringTable.getX(eTgt) + rangeX)) {
                                        if ((Accessors.getY(eTgt) - rangeY <= Accessors.getY(board)) && (Accessors.getY(board) <= Accessors.getY(eTgt) + rangeY)) {
                                            Accessors.addToList(ArrayUtil.getSelfList(), board);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The gathered lists are registered for the owner with mode 2, whether or not
                    // the cooldown below allows firing.
                    StringPool.addEntry(StringTable.getOwnerId(), ConnectionFactory.getCounter(), ArrayUtil.getSelfList(), 2);

                    // Fire
                    if ((ValueLookup.getNow() - FieldReader.getStartTime(effect)) >= Accessors.getCooldown(effect)) {
                        effect.startTime = ValueLookup.getNow();
                        effect.active = true;

                        if (!FieldReader.isPaused()) {
                            FieldReader.emit(
                                cp,
                                ArrayUtil.getSoundTable()[
                                    ConnectionFactory.toIndex(
                                        ArrayUtil.getEffectId(effect)
                                    )
                                ],
                                0
                            );
                        }
                    }

                    // Updated on every pass that reaches here, including passes where the cooldown
                    // blocked firing.
                    lastFireTime = ValueLookup.getNow();

                }

            }

        } else {
            // Reached when the target index does not match the reference mode, or when neither the
            // validity nor the default-mode condition holds.
            applyActionTo(this, StringTable.getTargetIndex(this), ValueLookup.getModeOf(this), -1, -1);
        }

    }

    /**
     * After this, getDataTable returns null and toString passes null to the decoders.
     */
    public static void clears() {
        dataTable = null;
    }

    /**
     * One of three decode calls is chosen: flagged and muted, muted only, or neither. The three
     * offsets of each are label hashes XORed with fixed constants.
     */
    @Override
    public final String toString() {
        String str;
        if (isFlagged3(this) && isMuted(this)) {
            str = decodeStringAlt (
                getDataTable(),
                hashCodeOf(Accessors.getLabelI()) ^ 0x1aa7f8,
                hashCodeOf(ConnectionFactory.getLabelD()) ^ 0x1aba4c,
                hashCodeOf(StringPool.getLabelG()) ^ 0x1ab0f3
            );
        } else if (isMuted(this)) {
            str = decodeString(
                getDataTable(),
                hashCodeOf(Accessors.getLabelF()) ^ 0x1ab2ab,
                hashCodeOf(ConnectionFactory.getLabelE()) ^ 0x1ac905,
                hashCodeOf(StringTable.getLabelH()) ^ 0x1acedd
            );
        } else {
            str = decodeString(
                getDataTable(),
                hashCodeOf(FieldReader.getLabelB()) ^ 0x1ab713,
                hashCodeOf(FieldReader.getLabelC()) ^ 0x1aabd9,
                hashCodeOf(FieldReader.getLabelA()) ^ 0xd8aa
            );
        }
        return str;
    }

}
