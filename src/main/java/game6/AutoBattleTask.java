/*
 * Runs one tick of automatic combat for the player each time step is called. A dead player only
 * triggers a state refresh. When the key code is not 33, the task hands action 33 back to Unit3.
 * Otherwise it picks a skill icon, finds an enemy or actor near the player's target, casts, and
 * uses supplies when energy or hp runs low. Static wrappers route calls to Unit3 and the player
 * through state-code checks. A short table filled at class load feeds toString.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class AutoBattleTask extends Unit3 {

    /**
     * Starts from a reset Unit3 state, facing the direction MainAccess reports as default.
     */
    public AutoBattleTask() {
        reset();
        currentDirection = MainAccess.defaultDirection();
    }

    @Override
    protected final void step() {
        // A dead player only refreshes state, which refreshState skips unless
        // MainAccess.stateCode() is positive.
        if (Strings.hpOf(StringTable.player()) <= 0) {
            refreshState(true);
            return;
        }
        if (MainAccess.getKeyCode() == 33) {
            Mover player = StringTable.player();
            // Automation stops entirely once the player leaves state 17 or its route progress
            // reaches the last index of the pattern; with a pattern of length 5, progress 4 stops
            // it.
            if (ValueLookup.stateOf(player) != 17 || ValueLookup.progressOf(ValueLookup.routeOf(player)) >= Strings.patternOf(ValueLookup.routeOf(player)).length - 1) {
                MainAccess.resetAll();
                StringTable2.flushPending();
                return;
            }
            // Without a target the task starts action 17 and waits two seconds instead of casting.
            if (GameAccess.targetOf(player) == null) {
                ValueLookup.startAction(17, 0, 0);
                ValueLookup.pause(2000);
                return;
            }
            // Farther than 200 from the target, the player is steered to it through
            // setBestCandidate, which points at the target's coordinates.
            if (StringTable.distance(StringTable.xOf(player), ValueLookup.yOf(player), StringTable.xOf(GameAccess.targetOf(player)), ValueLookup.yOf(GameAccess.targetOf(player))) > 200) {
                setBestCandidate(GameAccess.targetOf(player));
            }
            Mover player2 = StringTable.player();
            CooldownIcon defaultIcon = ValueLookup.emptyIcon();
            CooldownIcon cooldownIcon;
            // a buff skill whose effect is not active takes precedence over the default skill
            pickIcon:
            {
                // Takes the first enabled group-2 icon. Slot 47 qualifies only below the hp
                // threshold; with max hp 1000 and a threshold of 30, hp must be under 300. The
                // icon is kept only if no template on the player carries the card's key, meaning
                // its effect is not already running.
                if (Controls.isReady()) {
                    for (int i = 0; i < Controls.sizeOf(ValueLookup.iconsOf(player2)); i++) {
                        cooldownIcon = (CooldownIcon) MainAccess.itemAt(ValueLookup.iconsOf(player2), i);
                        if (cooldownIcon != null && !Controls.isDisabled(cooldownIcon) && Strings.groupOf(StringTable2.cardOf(cooldownIcon)) == 2 && (GameAccess.slotOf(StringTable2.cardOf(cooldownIcon)) != 47 || Strings.hpOf(player2) < ValueLookup.maxHpOf(player2) * GameAccess.thresholdPercent() / 100)) {
                            boolean buffActive = false;
                            for (int i2 = 0; i2 < Controls.sizeOf(Strings.templatesOf(player2)); i2++) {
                                TileTemplate template = (TileTemplate) MainAccess.itemAt(Strings.templatesOf(player2), i2);
                                if (template != null && GameAccess.codeOf(Controls.kindOf(template)) == MainAccess.keyOf(StringTable2.cardOf(cooldownIcon))) {
                                    buffActive = true;
                                    break;
                                }
                            }
                            if (!buffActive) {
                                ValueLookup.pause(500);
                                break pickIcon;
                            }
                        }
                    }
                }
                // Reached only when no icon broke out of the search, so the empty icon is used.
                cooldownIcon = defaultIcon;
            }
            // without an enemy or actor in range nothing is cast
            useSkill:
            {
                // A group-2 icon acts on the player's own slot, so no enemy or actor is sought and
                // the cooldown check below still runs.
                if (Strings.groupOf(StringTable2.cardOf(cooldownIcon)) == 2) {
                    GameAccess.clearSlot(StringTable.playerSlot());
                } else {
                    Mover player3 = StringTable.player();
                    Mover mover2 = null;
                    if (GameAccess.targetOf(player3) != null) {
                        SynchronizedVector enemyList = Controls.enemyList();
                        for (int i3 = 0; i3 < Controls.sizeOf(enemyList); i3++) {
                            Mover mover3 = (Mover) MainAccess.itemAt(enemyList, i3);
                            // Takes the first enemy that is not type 14, 5 or 15 and lies within
                            // 200 of the player's target. It must also match by relation: either
                            // side flagged 3, both flagged 1, or its id equal to the player's type
                            // index or party id, each compared only when non-negative.
                            if (mover3 != null && Strings.typeCodeOf(mover3) != 14 && Strings.typeCodeOf(mover3) != 5 && Strings.typeCodeOf(mover3) != 15 && ((StringTable2.flagOf(mover3) == 3 || StringTable2.flagOf(player3) == 3 || (StringTable2.flagOf(mover3) == 1 && StringTable2.flagOf(player3) == 1) || (Controls.typeIndexOf(player3) >= 0 && Controls.typeIndexOf(player3) == StringTable.idOf(mover3)) || (Strings.partyIdOf(player3) >= 0 && Strings.partyIdOf(player3) == StringTable.idOf(mover3))) && StringTable.distance(StringTable.xOf(mover3), ValueLookup.yOf(mover3), StringTable.xOf(GameAccess.targetOf(player3)), ValueLookup.yOf(GameAccess.targetOf(player3))) < 200)) {
                                mover2 = mover3;
                                break;
                            }
                        }
                    }
                    if (mover2 != null) {
                        // The player moves only when the enemy is near the target but lies outside
                        // the icon's width on x or its height on y, so a skill already in reach is
                        // cast in place.
                        if (StringTable.distance(StringTable.xOf(mover2), ValueLookup.yOf(mover2), StringTable.xOf(GameAccess.targetOf(player2)), ValueLookup.yOf(GameAccess.targetOf(player2))) < 200 && (MainAccess.absOf(StringTable.xOf(player2) - StringTable.xOf(mover2)) > ValueLookup.widthOf(cooldownIcon) || MainAccess.absOf(ValueLookup.yOf(player2) - ValueLookup.yOf(mover2)) > Controls.heightOf(cooldownIcon))) {
                            setBestCandidate(mover2);
                        }
                        GameAccess.assignSlot(StringTable.playerSlot(), GameAccess.slotOf(StringTable2.cardOf(cooldownIcon)));
                        MainAccess.releaseSlot(GameAccess.freeSlot());
                        MainAccess.releaseSlot(StringTable2.newId());
                        ValueLookup.setAction(StringTable2.newId(), mover2);
                        // Kind 2 marks the relation as aimed at an enemy; the actor branch below
                        // uses kind 1.
                        MainAccess.setRelation(StringTable.playerSlot(), GameAccess.freeSlot(), StringTable2.newId(), 2);
                    } else {
                        Mover player4 = StringTable.player();
                        Actor2 actor2 = null;
                        if (GameAccess.targetOf(player4) != null) {
                            SynchronizedVector actorList = GameAccess.actorList();
                            for (int i4 = 0; i4 < Controls.sizeOf(actorList); i4++) {
                                Actor2 actor22 = (Actor2) MainAccess.itemAt(actorList, i4);
                                // Actors count only if alive and not in mode 0 or 1, and they are
                                // searched only when no enemy qualified.
                                if (actor22 != null && Strings.healthOf(actor22) > 0 && Strings.modeOf(actor22) != 0 && Strings.modeOf(actor22) != 1 && StringTable.distance(StringTable2.xOfActor(actor22), StringTable2.yOfActor(actor22), StringTable.xOf(GameAccess.targetOf(player4)), ValueLookup.yOf(GameAccess.targetOf(player4))) < 200) {
                                    actor2 = actor22;
                                    break;
                                }
                            }
                        }
                        if (actor2 != null) {
                            if (StringTable.distance(StringTable2.xOfActor(actor2), StringTable2.yOfActor(actor2), StringTable.xOf(GameAccess.targetOf(player2)), ValueLookup.yOf(GameAccess.targetOf(player2))) < 200 && (MainAccess.absOf(StringTable.xOf(player2) - StringTable2.xOfActor(actor2)) > ValueLookup.widthOf(cooldownIcon) || MainAccess.absOf(ValueLookup.yOf(player2) - StringTable2.yOfActor(actor2)) > Controls.heightOf(cooldownIcon))) {
                                setEvent(this, actor2);
                            }
                            GameAccess.assignSlot(StringTable.playerSlot(), GameAccess.slotOf(StringTable2.cardOf(cooldownIcon)));
                            MainAccess.releaseSlot(GameAccess.freeSlot());
                            MainAccess.releaseSlot(StringTable2.newId());
                            ValueLookup.setAction(GameAccess.freeSlot(), actor2);
                            MainAccess.setRelation(StringTable.playerSlot(), GameAccess.freeSlot(), StringTable2.newId(), 1);
                        } else {
                            // With nothing in range the cooldown is left untouched and control
                            // goes on to the supply checks.
                            break useSkill;
                        }
                    }
                }
                // When the full duration has passed since the last use, the timer restarts and the
                // icon is shown. Unless the game is paused, the direction indexed by the card's
                // slot is then applied.
                if (Strings.currentTime() - Controls.startTimeOf(cooldownIcon) >= ValueLookup.durationOf(cooldownIcon)) {
                    cooldownIcon.startTime = Strings.currentTime();
                    cooldownIcon.visible = true;
                    if (!Controls.isPaused()) {
                        Controls.applyState(player2, StringTable2.directions()[GameAccess.slotOf(StringTable2.cardOf(cooldownIcon))], 0);
                    }
                }
            }
            // Energy below the configured share of its maximum uses supply 17; with a maximum of
            // 200 and 50 percent, that means energy under 100.
            if (ValueLookup.energyOf(StringTable.player()) < ValueLookup.maxEnergyOf(StringTable.player()) * Controls.percentEnergy() / 100) {
                Controls.useSupply(StringTable.player(), 17);
            }
            if (Strings.hpOf(StringTable.player()) < ValueLookup.maxHpOf(StringTable.player()) * GameAccess.thresholdPercent() / 100) {
                // Converted to whole seconds so it can be compared with the templates' start times
                // and delays.
                int currentTime = (int) (Strings.currentTime() / 1000);
                int i5 = 0;
                // a healing effect with at least two seconds left makes the supply unnecessary
                while (true) {
                    // Having scanned every template without finding a lasting heal, supply 16 is
                    // used and the tick ends.
                    if (i5 >= Controls.sizeOf(Strings.templatesOf(StringTable.player()))) {
                        Controls.useSupply(StringTable.player(), 16);
                        return;
                    }
                    TileTemplate template = (TileTemplate) MainAccess.itemAt(Strings.templatesOf(StringTable.player()), i5);
                    // Remaining time is delay minus elapsed; a delay of 10 started 7 seconds ago
                    // leaves 3, which is at least 2, so the supply is skipped.
                    if (template != null && StringTable2.categoryOf(Controls.kindOf(template)) == 21 && MainAccess.delayOf(template) - (currentTime - StringTable.timeOf(template)) >= 2) {
                        return;
                    }
                    i5++;
                }
            }
        } else {
            // Any other key code passes action 33 with this unit's sequence and -1 for both
            // remaining arguments.
            performActionOn(this, 33, Strings.sequenceOf(this), -1, -1);
        }
    }

    @Override
    public final String toString() {
        // Combines the static table with three constants, each XORed with the measured length of a
        // seed. The result is null whenever buildString or getLookupTable declines.
        short[] lookupTable = getLookupTable();
        int i = lengthOf(MainAccess.keySeed());
        return buildString(lookupTable, 0x1ab62b ^ lengthOf(Strings.offsetSeed()),
                0x1abea7 ^ lengthOf(StringTable.lengthSeed()), 0x1ac98b ^ i);
    }

    /**
     * Ignores null; otherwise points at the mover, records it as the player's best candidate, and
     * waits 100.
     */
    private static void applyBestCandidate(Mover mover) {
        if (mover != null) {
            Mover player = StringTable.player();
            StringTable.pointTo(StringTable.xOf(mover), ValueLookup.yOf(mover));
            player.bestCandidate = mover;
            ValueLookup.pause(100);
        }
    }

    /**
     * Builds the string only while Controls.getMode() is negative and returns null otherwise.
     */
    public static String buildString(Object obj, int i, int i2, int i3) {
        String str = null;
        if (Controls.getMode() < 0) {
            str = ValueLookup.makeString((short[]) obj, i, i2, i3);
        }
        return str;
    }

    /**
     * Returns 0 without measuring when StringTable2.configLevel() is negative.
     */
    public static int lengthOf(Object obj) {
        int i = 0;
        if (StringTable2.configLevel() >= 0) {
            i = Controls.measure(obj);
        }
        return i;
    }

    /**
     * Filled by the static initializer through cinitclone and emptied by clears.
     */
    private static short[] lookupTable;

    /**
     * Hides the table by returning null while the lookup state is negative.
     */
    public static short[] getLookupTable() {
        if (Strings.lookupState() < 0) {
            return null;
        }
        return lookupTable;
    }

    /**
     * Skipped only for a negative state code, so zero still acts; obj must be a Unit3 or the cast
     * throws ClassCastException.
     */
    public static void performActionOn(Object obj, int i, int i2, int i3, int i4) {
        if (MainAccess.stateCode() < 0) {
            return;
        }
        ((Unit3) obj).performAction(i, i2, i3, i4);
    }

    /**
     * Skipped while the connect state is negative; obj2 must be an Actor2.
     */
    public static void setEvent(Object obj, Object obj2) {
        if (GameAccess.connectState() < 0) {
            return;
        }
        ((Unit3) obj).setActiveEvent((Actor2) obj2);
    }

    /**
     * Requires a strictly positive state code, so zero blocks movement here even though it lets
     * performActionOn run.
     */
    public static void setBestCandidate(Object obj) {
        if (MainAccess.stateCode() > 0) {
            applyBestCandidate((Mover) obj);
        }
    }

    /**
     * Uses the same strictly positive state-code gate as setBestCandidate.
     */
    public static void refreshState(boolean z) {
        if (MainAccess.stateCode() > 0) {
            Unit3.updateState(z);
        }
    }

    public static void clears() {
        lookupTable = null;
    }

    /**
     * Replaces any previous table with a freshly allocated array each time it is called.
     */
    public static void cinitclone() {
        lookupTable = new short[]{
                3205,
                4714,
                3247,
                3297,
                3253,
                3251,
                4730
        };
    }

    static {
        // Registration comes before the table fill, and both run before any instance can call
        // toString.
        Static.regClass(55);
        cinitclone();
    }
}
