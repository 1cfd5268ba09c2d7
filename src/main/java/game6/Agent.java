/*
 * Drives one automated unit through three stages, 198, 199 and 200, and each call to update is one
 * decision tick. When the unit's kind matches MainAccess.getKindCode, update looks for a live
 * enemy in the shared item list whose group equals the current stage and whose side equals the
 * phase. It may first spend a type-4 card on an item whose mover has no energy left, and otherwise
 * picks a card, sends its command and marks the card's cooldown. If no enemy turns up, it moves to
 * the next stage, and once every stage has been found empty the run ends. The instance fields
 * stage, phase and flags, plus the inherited pathIndex and lastStepTime, carry state from one tick
 * to the next. The static helpers at the bottom read each field or make each inherited call only
 * when a probe check passes, and otherwise return 0, false or null.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class Agent extends Unit3 {
    /**
     * Fixed table that toString decodes through decodeString; cinitclone fills it and clears
     * empties it.
     */
    private static short[] labelChars;
    /**
     * Current stage, always 198, 199 or 200 in the shown code; flags is indexed by stage minus
     * 198.
     */
    private int stage;
    /**
     * Side a target must have. It starts at 0 and is only ever set to 4, when stage 198 hands over
     * while the phase is still 0.
     */
    private int phase;

    /**
     * One entry per stage (198, 199, 200), set once that stage was found without enemies.
     */
    private boolean[] flags;

    static {
        // The class registers under 72, and the label table is filled before any toString call can
        // read it.
        Static.regClass(72);
        cinitclone();
    }

    public static void cinitclone() {
        labelChars = new short[]{279, 318, 305, 312, 383, 358, 295, 383, 275, 297, 307, 383};
    }

    /**
     * Starts at stage 199 with pathIndex 157, the same pairing that the stage switch uses when 198
     * hands over to 199 (200 pairs with 158 and 198 with 159).
     */
    public Agent() {
        super.initUnit();
        this.pathIndex = 157;
        this.moving = true;
        this.currentDirection = -2;
        this.stage = 199;
        this.phase = 0;
        // One flag per stage, all false at start.
        this.flags = new boolean[3];
    }

    @Override
    public final void update() {
        // A targetable unit only refreshes its state through guardUpdateState(true) and makes no
        // decision this tick.
        if (super.isTargetable()) {
            guardUpdateState(true);
        } else if (StringTable.typeOf(this) == MainAccess.getKindCode()) {
            // Own mover, the source of position, energy, cards and buffs for every check below.
            Mover selfMover = StringTable.getMover();

            // Each break out of decide ends this tick's decision, but selectTargets(this, -1)
            // still runs afterwards.
            decide:
            {
                // While a nearby threat is reported, the unit makes no decision at all this tick.
                if (!hasThreat()) {
                    Actor2 target = StringTable.findActor(selfMover);

                    // lastStepTime is refreshed only after an action is attempted, so a unit that
                    // has not acted for more than 5000 ms drops even a target that is still valid.
                    if (target == null
                            || Strings.getEntityType(target) == 0
                            || !ConstantsHolder.isActive(target)
                            || Strings.currentTime() - getLastStepTime(this) > 5000L) {
                        // current target is gone or stale; look for an enemy of this stage and phase
                        SynchronizedVector items = ConstantsHolder.getItemList();
                        // The first match wins: alive, entity type neither 0 nor 1, group equal to
                        // the stage, and side equal to the phase. For example, at stage 199 with
                        // phase 0, the first live enemy with group 199 and side 0 is taken.
                        Actor2 newTarget = null;

                        for (int itemIdx = 0; itemIdx < Controls.size(items); ++itemIdx) {
                            Actor2 candidate = (Actor2) MainAccess.getAt(items, itemIdx);

                            if (candidate != null
                                    && Strings.getHealth(candidate) > 0) {
                                if (Strings.getEntityType(candidate) != 0) {
                                    if (Strings.getEntityType(candidate) != 1) {
                                        if (StringTable2.getGroup(candidate) == getStage(this)) {
                                            if (Strings.getSide(candidate) == getPhase(this)) {
                                                newTarget = candidate;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The target is replaced even when nothing matched, so a stale target
                        // never survives a search.
                        target = newTarget;
                        // The stage changes only when the search failed, more than 1000 ms have
                        // passed since the last step, and canAct is false.
                        if (newTarget == null && Strings.currentTime() - getLastStepTime(this) > 1000L) {
                            if (!canAct(this)) {
                                // nothing to fight here; move on to the next stage (198 -> 199 -> 200 -> 198)
                                SynchronizedVector itemsb = ConstantsHolder.getItemList();
                                // Looks at every live enemy of any group or side, so a stage's
                                // flag is set only when the whole item list holds no enemy at all.
                                boolean areaEmpty = true;

                                for (int enemyIdx = 0; enemyIdx < Controls.size(itemsb); ++enemyIdx) {
                                    Actor2 enemyx = (Actor2) MainAccess.getAt(itemsb, enemyIdx);
                                    if (enemyx != null && Strings.getHealth(enemyx) > 0
                                            && Strings.getEntityType(enemyx) != 0
                                            && Strings.getEntityType(enemyx) != 1) {
                                        areaEmpty = false;
                                        break;
                                    }
                                }

                                if (areaEmpty) {
                                    // Marks the current stage as cleared: 198 maps to index 0, 199
                                    // to 1 and 200 to 2.
                                    getFlags(this)[getStage(this) - 198] = true;
                                    // When all three stages are cleared, the state is reset and
                                    // the run finished, and the stage switch below is skipped.
                                    if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) {
                                        MainAccess.resetState();
                                        MainAccess.finish();
                                        break decide;
                                    }
                                }
                                switch (getStage(this)) {
                                    case 198: {
                                        this.stage = 199;
                                        this.pathIndex = 157;

                                        // The phase moves to 4 only on the first hand-over from
                                        // 198, so every later round keeps side 4.
                                        if (getPhase(this) == 0) {
                                            this.phase = 4;
                                        }

                                        break;
                                    }

                                    case 199: {
                                        this.stage = 200;
                                        this.pathIndex = 158;

                                        break;
                                    }

                                    case 200: {
                                        this.stage = 198;
                                        this.pathIndex = 159;

                                        break;
                                    }

                                    default:
                                        break;
                                }
                                // The new stage and path take effect on the next tick's search.
                                break decide;
                            }
                        }
                    }

                    // Use a type-4 card on an item whose mover has run out of energy.
                    if (Strings.hasPending() && Controls.size(StringTable.getItems()) > 0) {
                        // The card step runs only when the own move kind classifies as 6 and the
                        // own energy is positive.
                        if (Strings.classify(Controls.getMoveKind(selfMover)) == 6) {
                            if (Strings.getEnergy(selfMover) > 0) {
                                // Only the first non-null card of type 4 matters: the break after
                                // it stops the scan whether or not an item was helped.
                                for (int cardIdx = 0; cardIdx < Controls.size(ValueLookup.getIcons(selfMover)); ++cardIdx) {
                                    CooldownIcon card = (CooldownIcon) MainAccess.getAt(ValueLookup.getIcons(selfMover), cardIdx);
                                    if (card != null) {
                                        if (Strings.getCardType(StringTable2.getActionKind(card)) == 4) {
                                            if (!Controls.isMarked(card)) {
                                                for (int itemIdx = 0; itemIdx < Controls.size(StringTable.getItems()); ++itemIdx) {
                                                    Item2 item = (Item2) MainAccess.getAt(StringTable.getItems(), itemIdx);
                                                    // Needs an item other than the unit itself whose
                                                    // mover exists and has energy at or below 0.
                                                    if (ValueLookup.getItemId(item) != StringTable.getMoverId(selfMover)
                                                            && StringTable2.getCbMover(item) != null
                                                            && Strings.getEnergy(StringTable2.getCbMover(item)) <= 0) {
                                                        Mover otherMover = StringTable2.getCbMover(item);
                                                        // The unit walks over only when it is more than 50
                                                        // away on either axis. For example, dx 60 with dy 10
                                                        // triggers a move, while dx 40 with dy 40 does not.
                                                        if (Strings.absValue(StringTable.getX(selfMover) - StringTable.getX(otherMover)) > 50
                                                                || Strings.absValue(ValueLookup.getPosY(selfMover) - ValueLookup.getPosY(otherMover)) > 50) {
                                                            StringTable.sendMove(StringTable.getX(otherMover), ValueLookup.getPosY(otherMover));
                                                        }

                                                        // The card's packet comes from the step table at the
                                                        // card's category. It is sent only after the item id
                                                        // has been queued in the source list and the card
                                                        // marked as started.
                                                        ValueLookup.delay(500L);
                                                        Controls.addEntry(StringTable.getSourceList(), ValueLookup.getItemId(item));
                                                        card.startTime = Strings.currentTime();
                                                        card.visible = true;
                                                        Controls.sendPacket(selfMover,
                                                                StringTable2.getStepTable()[ConstantsHolder.getCategory(StringTable2.getActionKind(card))],
                                                                0);
                                                        ValueLookup.delay(1000L);
                                                        // Handles at most one item per tick and skips the
                                                        // attack step entirely.
                                                        break decide;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Act on the target only while it belongs to this stage and phase.
                    if (ValueLookup.getActiveIcon() != null && target != null
                            && ConstantsHolder.isActive(target)
                            && StringTable2.getGroup(target) == getStage(this)
                            && Strings.getSide(target) == getPhase(this)) {
                        // Falls back to the active icon when no other card is picked below.
                        CooldownIcon activeIcon = ValueLookup.getActiveIcon();
                        CooldownIcon currentIcon;

                        pickIcon:
                        {
                            // While the active icon is marked, try another ready card that fits the situation.
                            if (Controls.isMarked(activeIcon)
                                    && Controls.isReady()) {
                                for (int cardIdx = 0; cardIdx < Controls.size(ValueLookup.getIcons(selfMover)); ++cardIdx) {
                                    currentIcon = (CooldownIcon) MainAccess.getAt(ValueLookup.getIcons(selfMover), cardIdx);
                                    // A card counts as ready 300 ms before its cooldown end. With
                                    // a cooldown end of 2000, a card last used 1700 ms ago already
                                    // qualifies.
                                    if (currentIcon != null && Strings.currentTime() - Controls.getLastUsed(currentIcon)
                                            >= ValueLookup.getCooldownEnd(currentIcon) - 300L) {
                                        usable:
                                        {
                                            // Type-2 cards pass only these filters. Categories 67
                                            // to 72 need no owner and an empty state. Category 31
                                            // needs flag A. Category 15 needs energy below the
                                            // percent of max HP: with max HP 1000 and percent 40,
                                            // energy must be under 400.
                                            if (Strings.getCardType(StringTable2.getActionKind(currentIcon))
                                                    == 2) {
                                                if ((StringTable2.getOwner(selfMover) == null
                                                        && ConstantsHolder.isEmpty()
                                                        || ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                        < 67
                                                        || ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                        > 72)
                                                        && (StringTable.isFlagA()
                                                        || ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                        != 31)
                                                        && (ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                        != 15 || Strings.getEnergy(selfMover)
                                                        < ValueLookup.getMaxHp(selfMover) * ConstantsHolder.getPercent() / 100)) {
                                                    // Whole seconds, to match the buffs' start seconds.
                                                    int nowSeconds = (int) (Strings.currentTime() / 1000L);
                                                    int buffIdx = 0;
                                                    // Reaching the end of the buff list picks the card.
                                                    // A matching buff with at least 2 s left exits the
                                                    // loop and skips the card: duration 10, started 9 s
                                                    // ago, leaves 1 s and does not block.
                                                    while (true) {
                                                        if (buffIdx >= Controls.size(Strings.getBuffs(selfMover))) {
                                                            // no matching buff is still running, so the card is worth using
                                                            break usable;
                                                        }
                                                        Buff buff = (Buff) MainAccess.getAt(Strings.getBuffs(selfMover), buffIdx);
                                                        if (buff != null
                                                                && (ConstantsHolder.getBuffGroup(Controls.getBuffKind(buff))
                                                                == MainAccess.getSkillGroup(StringTable2.getActionKind(currentIcon))
                                                                || ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                                == 58
                                                                && MainAccess.getKindType(Controls.getBuffKind(buff)) == 7)
                                                                && MainAccess.getDuration(buff)
                                                                - (nowSeconds - StringTable.getStartSecond(buff)) >= 2) {
                                                            break;
                                                        }
                                                        buffIdx++;
                                                    }
                                                }
                                                // Reached when the type-2 filters fail or a matching
                                                // buff is still running.
                                                continue;
                                            }

                                            // For a type-3 card against a side-0 target above half
                                            // health, only category 4 is skipped, and only when
                                            // not idle or when energy is at or above the percent
                                            // threshold. Every other case skips cards outside
                                            // categories 7, 16, 25, 34 and 43. It also skips any
                                            // card when a side-0 target is below half health, 7 or
                                            // 16 when hasTarget holds, 25 or 34 when the target is
                                            // not frozen, and 43 when it is not blocked.
                                            boolean skipCard = Strings.getCardType(StringTable2.getActionKind(currentIcon))
                                                    == 3
                                                    && Strings.getSide(target) == 0 && Strings.getHealth(target)
                                                    > StringTable2.getMaxHpEn(target) / 2
                                                    ? ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    == 4 && (!MainAccess.isIdleMode()
                                                    || Strings.getEnergy(selfMover) >= ValueLookup.getMaxHp(selfMover) * ConstantsHolder.getPercent() / 100)
                                                    : ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    != 7 && ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    != 16 && ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    != 25 && ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    != 34 && ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    != 43 || Strings.getSide(target) == 0
                                                    && Strings.getHealth(target) < StringTable2.getMaxHpEn(target) / 2
                                                    || (ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    == 7 || ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    == 16)
                                                    && MainAccess.hasTarget(target)
                                                    || (ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    == 25 || ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    == 34)
                                                    && !StringTable2.isFrozen(target)
                                                    || ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                                    == 43 && !Controls.isBlocked(target);
                                            if (skipCard) {
                                                continue;
                                            }
                                        }
                                        // Waits 500 ms after choosing a card. If the loop ends
                                        // without a pick, control falls through to the active icon
                                        // instead.
                                        ValueLookup.delay(500L);
                                        break pickIcon;
                                    }
                                }
                            }
                            currentIcon = activeIcon;
                        }

                        // Only types 1 and 3 check reach. getDelay bounds the horizontal gap and
                        // getMaxUses the vertical one. For example, dx 120 against a limit of 100
                        // sets the target as the active event.
                        if (Strings.getCardType(StringTable2.getActionKind(currentIcon)) == 1
                                || Strings.getCardType(StringTable2.getActionKind(currentIcon)) == 3) {
                            boolean outOfRange = MainAccess.absValue(StringTable.getX(selfMover) - StringTable.getEntityX(target))
                                    > ValueLookup.getDelay(currentIcon)
                                    || MainAccess.absValue(ValueLookup.getPosY(selfMover) - StringTable.getEntityY(target))
                                    > Controls.getMaxUses(currentIcon);
                            if (outOfRange) {
                                setActiveEvent(this, target);
                            }
                        }

                        // The command for the card's category is sent before the target lists are
                        // rebuilt.
                        ConstantsHolder.sendCommand(StringTable.getSourceList(),
                                ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon)));

                        // Type-2 cards clear the source list; all other types collect targets
                        // around the current target.
                        if (Strings.getCardType(StringTable2.getActionKind(currentIcon)) == 2) {
                            ConstantsHolder.clearList(StringTable.getSourceList());
                        } else {
                            MainAccess.prepareList(ConstantsHolder.getFirstList());
                            MainAccess.prepareList(StringTable2.getSecondList());
                            if (target != null) {
                                // The target goes first. Then live enemies within 100 horizontally
                                // and 50 vertically of it, not overlapping it, are added until
                                // both lists together reach the card's limit.
                                ValueLookup.addToList(ConstantsHolder.getFirstList(), target);

                                for (int itemIdx = 0; itemIdx < Controls.size(ConstantsHolder.getItemList())
                                        && Controls.size(ConstantsHolder.getFirstList()) + Controls.size(StringTable2.getSecondList())
                                        < Strings.getLimit(currentIcon); ++itemIdx) {
                                    Actor2 enemyx = (Actor2) MainAccess.getAt(ConstantsHolder.getItemList(), itemIdx);
                                    if (enemyx != null && Strings.getHealth(enemyx) > 0
                                            && Strings.getEntityType(enemyx) != 0
                                            && Strings.getEntityType(enemyx) != 1
                                            && !StringTable.overlaps(enemyx, target)
                                            && StringTable.getEntityX(target) - 100
                                            <= StringTable.getEntityX(enemyx)
                                            && StringTable.getEntityX(enemyx)
                                            <= StringTable.getEntityX(target) + 100
                                            && StringTable.getEntityY(target) - 50
                                            <= StringTable.getEntityY(enemyx)
                                            && StringTable.getEntityY(enemyx)
                                            <= StringTable.getEntityY(target) + 50) {
                                        ValueLookup.addToList(ConstantsHolder.getFirstList(), enemyx);
                                    }
                                }
                            }

                            // Merges both collected lists into the source list with mode 1.
                            MainAccess.mergeLists(
                                    StringTable.getSourceList(),
                                    ConstantsHolder.getFirstList(),
                                    StringTable2.getSecondList(),
                                    1);
                        }

                        // Unlike the 300 ms early window used when picking, the packet needs the
                        // full cooldown. The card is still marked as started when the controls are
                        // busy and nothing is sent.
                        if (Strings.currentTime() - Controls.getLastUsed(currentIcon)
                                >= ValueLookup.getCooldownEnd(currentIcon)) {
                            currentIcon.startTime = Strings.currentTime();
                            currentIcon.visible = true;
                            if (!Controls.isBusy()) {
                                Controls.sendPacket(selfMover,
                                        StringTable2.getStepTable()[ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))],
                                        0);
                            }
                        }

                        // Restarts both the 1000 ms and the 5000 ms windows used by the target
                        // search.
                        this.lastStepTime = Strings.currentTime();
                        if (ConstantsHolder.getCategory(StringTable2.getActionKind(currentIcon))
                                == 15) {
                            // Category 15 adds a 2000 ms pause after acting.
                            ValueLookup.delay(2000L);
                        }
                    }
                }
            }

            // Runs on every tick of a matching kind, including ticks that ended early or made no
            // decision under a threat.
            selectTargets(this, -1);
        } else {
            // Units of any other kind delegate to the inherited action with their type, column, x
            // position and row.
            performAction(
                    this,
                    StringTable.typeOf(this),
                    Strings.getColumn(this),
                    StringTable2.getCurrentX(this),
                    Strings.getRow(this));
        }
    }

    /**
     * Returns the table only when probeA is non-negative, otherwise null.
     */
    public static short[] getLabelChars() {
        return ConstantsHolder.probeA() >= 0 ? labelChars : null;
    }

    /**
     * Returns null when probeE is negative; otherwise the three keys are passed to decodeChars
     * unchanged.
     */
    public static String decodeString(Object keyParam, int key1, int key2, int keyE)
    {
        return Strings.probeE() < 0 ? null : Strings.decodeChars((short[])keyParam, key1, key2, keyE);
    }

    /**
     * Unlike most guards here, the code is read only when probeC is negative, and 0 is returned
     * otherwise.
     */
    public static int getCode(Object self)
    {
        int i1;
        if(Controls.probeC() < 0)
            i1 = Controls.getCodeOf(self);
        else i1 = 0;
        return i1;
    }

    /**
     * Returns 0 when probeF is negative, which matches the starting phase.
     */
    public static int getPhase(Object obj)
    {
        int i1;
        if(StringTable2.probeF() >= 0)
            i1 = ((Agent)obj).phase;
        else i1 = 0;
        return i1;
    }

    /**
     * Decodes the label with three keys, each XORed with a code derived from a different seed,
     * then appends the current phase.
     */
    @Override
    public final String toString() {
        short[] labelParams = getLabelChars();
        int actorParamKey = getCode(ConstantsHolder.getSeedC());
        int paramDefault = getCode(ValueLookup.getSeedA());
        int paramDefault2 = getCode(StringTable2.getSeedB());

        StringBuffer sbuf = new StringBuffer(decodeString(labelParams, 0x001aa79d ^ paramDefault, 0x001abda9 ^ paramDefault2, 0x001aa6be ^ actorParamKey));

        return ValueLookup.asString(Strings.append(sbuf, getPhase(this)));
    }

    /**
     * False whenever probeB is positive. A false result lets update move to the next stage once no
     * target is found.
     */
    public static boolean canAct(Object obj) {
        boolean b1;
        if (ValueLookup.probeB() <= 0)
            b1 = ((Unit3) obj).canAct();
        else b1 = false;
        return b1;
    }

    /**
     * Reports a threat only when probeF is strictly positive, while getPhase accepts 0 as well.
     */
    public static boolean hasThreat() {
        return StringTable2.probeF() <= 0 ? false : Unit3.hasNearbyThreat();
    }

    /**
     * Returns the stage only when checkStage is at most 0. A 0 stage would index flags at -198.
     */
    public static int getStage(Object h) {
        int i1;
        if (StringDecoder.checkStage() <= 0)
            i1 = ((Agent) h).stage;
        else i1 = 0;
        return i1;
    }

    /**
     * Returns null unless probeD is strictly positive.
     */
    public static boolean[] getFlags(Object h) {
        return MainAccess.probeD() > 0 ? ((Agent) h).flags : null;
    }

    /**
     * When probeC is non-negative this returns 0. The elapsed time then equals the current time,
     * so both the 1000 ms and 5000 ms checks pass once the clock is past those values.
     */
    public static long getLastStepTime(Object o) {
        long l1;
        if (Controls.probeC() < 0)
            l1 = ((Unit3) o).lastStepTime;
        else l1 = 0L;
        return l1;
    }

    /**
     * Forwards to the inherited static updateState only when probeA is non-negative.
     */
    public static void guardUpdateState(boolean z) {
        if (ConstantsHolder.probeA() >= 0)
            Unit3.updateState(z);
    }

    /**
     * Forwards the range argument only when probeE is non-negative.
     */
    public static void selectTargets(Object obj, int i) {
        if (Strings.probeE() >= 0)
            ((Unit3) obj).selectTargetsByRange(i);
    }

    /**
     * Forwards all four values in order only when probeD is non-negative.
     */
    public static void performAction(Object scan, int scanT, int scanL, int scanC, int scanK) {
        if (MainAccess.probeD() >= 0)
            ((Unit3) scan).performAction(scanT, scanL, scanC, scanK);
    }

    /**
     * Casts the target to Actor2 before forwarding, only when probeC is negative.
     */
    public static void setActiveEvent(Object self, Object target) {
        if (Controls.probeC() < 0)
            ((Unit3) self).setActiveEvent((Actor2) target);
    }

    /**
     * After this call getLabelChars returns null until cinitclone runs again.
     */
    public static void clears() {
        labelChars = null;
    }
}
