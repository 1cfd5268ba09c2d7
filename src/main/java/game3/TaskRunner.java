/*
 * Drives one unit's automated behaviour each tick through update(), which reads the current board
 * from StringTable and issues commands through the Accessors, FieldReader, StringPool and
 * ConnectionFactory helpers. A tick revives on zero health, switches to key 33 when another key is
 * selected, and otherwise either sends command 17 when the board has no target or approaches that
 * target and picks an effect. The chosen effect is aimed at a nearby board or actor and fired once
 * its cooldown has elapsed, and mana and health thresholds then set state 17 or 16. The static
 * wrappers check a guard value from a helper class before delegating, and toString decodes the
 * static encodedChars table.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class TaskRunner extends NamedEntity {

    /**
     * Set by cinitclone from the static initializer and set to null by clears; getEncodedKeys
     * hands it to toString.
     */
    private static short[] encodedChars;


    /**
     * Calls the superclass reset before choosing the initial slot, so the slot value is written
     * onto freshly reset state.
     */
    public TaskRunner() {
        super.reset();
        selectedSlot = StringPool.initialSlot();
    }

    /**
     * Points the current board at the entity's coordinates and records it as bestTarget, then
     * waits 100 ms. A null entity does nothing.
     */
    private static void queueEntity(Board entity) {
        if (entity != null) {
            Board currentBoard = StringTable.currentBoard();
            StringTable.setTarget(StringTable.xOf(entity), Accessors.yOf(entity));
            currentBoard.bestTarget = entity;
            Accessors.pause(100L);
        }

    }

    /**
     * Decodes count shorts of data starting at start with key, only while guardLevel() is
     * negative; otherwise returns null. data must be a short[] or the cast fails.
     */
    public static String buildString(Object data, int start, int count, int key) {
        String result;
        if (FieldReader.guardLevel() < 0) {
            result = Accessors.formatString((short[]) data, start, count, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the shared encodedChars table, or null when guardValue() is negative.
     */
    public static short[] getEncodedKeys() {
        short[] keys;
        if (ValueLookup.guardValue() >= 0) {
            keys = encodedChars;
        } else {
            keys = null;
        }
        return keys;
    }

    /**
     * Delegates to the superclass refresh only when layer() is positive; at zero or below the call
     * has no effect.
     */
    public static void refresh(boolean flag) {
        if (StringPool.layer() > 0) {
            NamedEntity.refresh(flag);
        }
    }

    /**
     * Converts data through FieldReader.toInt when guardCode() is non-negative, else yields 0,
     * which would make the XOR keys in toString reduce to the constants alone.
     */
    public static int readInt(Object data) {
        int result;
        if (ArrayUtil.guardCode() >= 0) {
            result = FieldReader.toInt(data);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Unlike refresh, this accepts layer() equal to zero; target must be a NamedEntity or the cast
     * fails.
     */
    public static void applyActionTo(Object target, int a, int b, int c, int d) {
        if (StringPool.layer() >= 0) {
            ((NamedEntity) target).applyAction(a, b, c, d);
        }
    }

    /**
     * target must be a NamedEntity and entity an Actor3; nothing happens when portCode() is
     * negative.
     */
    public static void attachEntryTo(Object target, Object entity) {
        if (ConnectionFactory.portCode() >= 0) {
            ((NamedEntity) target).attachEntry((Actor3) entity);
        }
    }

    /**
     * Needs a positive layer() and a Board target before queueing.
     */
    public static void queueEntityTo(Object target) {
        if (StringPool.layer() > 0) {
            queueEntity((Board) target);
        }
    }

    @Override
    protected final void update() {
        // Fixed at 0, so the low-health scan below always starts at the first enemy entry.
        int startIndex = 0;
        // Zero or negative health takes priority over everything else in the tick.
        if (ValueLookup.currentHealth(StringTable.currentBoard()) <= 0) {
            refresh(true);
        } else if (StringPool.currentKey() == 33) {
            Board board = StringTable.currentBoard();
            // Requires board type 17 and a current index short of the table's last entry; reaching
            // the last entry falls through to flush and clearState.
            if (Accessors.typeOf(board) == 17
                    && Accessors.currentIndex(Accessors.unitIndex(board)) < ValueLookup.getTableFor(Accessors.unitIndex(board)).length - 1) {
                if (ConnectionFactory.targetOf(board) == null) {
                    // With no target, command 17 is sent and the tick waits 2 s before doing
                    // anything else, so the effect logic only runs once a target exists.
                    Accessors.sendCommand(17, 0, 0);
                    Accessors.pause(2000L);
                } else {
                    // Targets more than 200 units away are queued so the unit closes in before
                    // choosing an effect.
                    if (StringTable.distance(StringTable.xOf(board), Accessors.yOf(board),
                            StringTable.xOf(ConnectionFactory.targetOf(board)),
                            Accessors.yOf(ConnectionFactory.targetOf(board))) > 200) {
                        queueEntityTo(ConnectionFactory.targetOf(board));
                    }
                    Board self = StringTable.currentBoard();
                    Effect defaultEffect = Accessors.defaultEffect();
                    Effect effect;
                    // use the first eligible effect whose type no enemy entry carries yet, else the default one
                    effectSearch:
                    {
                        // When isActive() is false the loop is skipped and the default effect is
                        // used.
                        if (FieldReader.isActive()) {
                            for (int effectIndex = 0; effectIndex < FieldReader.sizeOf(Accessors.effectListOf(self)); effectIndex++) {
                                effect = (Effect) StringPool.itemAt(Accessors.effectListOf(self), effectIndex);
                                // An effect qualifies only when visible and of tier 2; template
                                // index 47 additionally requires health below the threshold
                                // percent, e.g. 400 max health at 30 percent allows it below 120.
                                if (effect != null && !FieldReader.isHidden(effect) && ValueLookup.tierOf(ArrayUtil.templateOf(effect)) == 2
                                        && (ConnectionFactory.indexFor(ArrayUtil.templateOf(effect)) != 47
                                        || ValueLookup.currentHealth(self) < Accessors.maxHealth(self)
                                        * ConnectionFactory.thresholdPercent() / 100)) {
                                    int enemyIndex = 0;
                                    // Scans every enemy entry; running off the end means no entry
                                    // matches this effect's type, so the unit waits 500 ms and
                                    // keeps this effect.
                                    while (true) {
                                        if (enemyIndex >= FieldReader.sizeOf(ValueLookup.enemyListOf(self))) {
                                            Accessors.pause(500L);
                                            break effectSearch;
                                        }
                                        Enemy enemy = (Enemy) StringPool.itemAt(ValueLookup.enemyListOf(self), enemyIndex);
                                        if (enemy != null
                                                && ConnectionFactory.resolveType(FieldReader.typeKeyOf(enemy)) == StringPool.typeKey(ArrayUtil.templateOf(effect))) {
                                            // A matching entry rejects this effect and the outer
                                            // loop moves to the next one.
                                            break;
                                        }
                                        enemyIndex++;
                                    }
                                }
                            }
                        }
                        effect = defaultEffect;
                    }
                    // skipped as a whole when no target is found for the effect
                    effectUse:
                    {
                        // Tier 2 effects need no target and only mark the unit ready before the
                        // cooldown check.
                        if (ValueLookup.tierOf(ArrayUtil.templateOf(effect)) == 2) {
                            ConnectionFactory.markReady(StringTable.selfId());
                        } else {
                            Board unit = StringTable.currentBoard();
                            Board nearest;
                            nearestSearch:
                            {
                                if (ConnectionFactory.targetOf(unit) != null) {
                                    ItemList items = FieldReader.getItems();
                                    for (int itemIndex = 0; itemIndex < FieldReader.sizeOf(items); itemIndex++) {
                                        Board candidate = (Board) StringPool.itemAt(items, itemIndex);
                                        // Takes the first board, not the closest, that is not kind
                                        // 14, 5 or 15, is related to the unit by group 3, shared
                                        // group 1, link or parent id, and lies within 200 of the
                                        // unit's target.
                                        if (candidate != null && ValueLookup.kindOf(candidate) != 14 && ValueLookup.kindOf(candidate) != 5
                                                && ValueLookup.kindOf(candidate) != 15
                                                && (ArrayUtil.groupOf(candidate) == 3 || ArrayUtil.groupOf(unit) == 3 || ArrayUtil.groupOf(candidate) == 1
                                                && ArrayUtil.groupOf(unit) == 1 || FieldReader.linkOf(unit) >= 0
                                                && FieldReader.linkOf(unit) == StringTable.idOf(candidate) || ValueLookup.parentOf(unit) >= 0
                                                && ValueLookup.parentOf(unit) == StringTable.idOf(candidate))
                                                && StringTable.distance(StringTable.xOf(candidate), Accessors.yOf(candidate),
                                                StringTable.xOf(ConnectionFactory.targetOf(unit)),
                                                Accessors.yOf(ConnectionFactory.targetOf(unit))) < 200) {
                                            nearest = candidate;
                                            break nearestSearch;
                                        }
                                    }
                                    nearest = null;
                                } else {
                                    nearest = null;
                                }
                            }
                            if (nearest != null) {
                                // Moves toward the chosen board only when it is near the target
                                // and beyond the effect's reach on either axis; e.g. reachX 50
                                // with boards 80 apart on x triggers a move.
                                if (StringTable.distance(StringTable.xOf(nearest), Accessors.yOf(nearest),
                                        StringTable.xOf(ConnectionFactory.targetOf(self)),
                                        Accessors.yOf(ConnectionFactory.targetOf(self))) < 200 && (StringPool.absValue(
                                        StringTable.xOf(self) - StringTable.xOf(nearest)) > Accessors.reachX(effect)
                                        || StringPool.absValue(Accessors.yOf(self) - Accessors.yOf(nearest)) > FieldReader.reachY(effect))) {
                                    queueEntityTo(nearest);
                                }

                                // Connects, frees both indices and then binds the board to the
                                // slot index with link mode 2; the release must come before
                                // bindSlot so the slot is cleared first.
                                ConnectionFactory.connectTo(StringTable.selfId(), ConnectionFactory.indexFor(ArrayUtil.templateOf(effect)));
                                StringPool.release(ConnectionFactory.targetIndex());
                                StringPool.release(ArrayUtil.slotIndex());
                                Accessors.bindSlot(ArrayUtil.slotIndex(), nearest);
                                StringPool.link(StringTable.selfId(), ConnectionFactory.targetIndex(), ArrayUtil.slotIndex(), 2);
                            } else {
                                Board safeWrap = StringTable.currentBoard();
                                Actor3 actor;
                                actorSearch:
                                {
                                    if (ConnectionFactory.targetOf(safeWrap) != null) {
                                        ItemList entities = ConnectionFactory.getEntities();
                                        for (int actorIndex = 0; actorIndex < FieldReader.sizeOf(entities); actorIndex++) {
                                            Actor3 candidateActor = (Actor3) StringPool.itemAt(entities, actorIndex);
                                            // Falls back to actors that are alive, in a state
                                            // other than 0 or 1, and within 200 of the target; as
                                            // before the first match wins.
                                            if (candidateActor != null && ValueLookup.healthOf(candidateActor) > 0
                                                    && ValueLookup.stateOf(candidateActor) != 0 && ValueLookup.stateOf(candidateActor) != 1
                                                    && StringTable.distance(ArrayUtil.actorX(candidateActor), ArrayUtil.actorY(candidateActor),
                                                    StringTable.xOf(ConnectionFactory.targetOf(safeWrap)),
                                                    Accessors.yOf(ConnectionFactory.targetOf(safeWrap))) < 200) {
                                                actor = candidateActor;
                                                break actorSearch;
                                            }
                                        }
                                        actor = null;
                                    } else {
                                        actor = null;
                                    }
                                }

                                if (actor != null) {
                                    if (StringTable.distance(ArrayUtil.actorX(actor), ArrayUtil.actorY(actor), StringTable.xOf(ConnectionFactory.targetOf(self)),
                                            Accessors.yOf(ConnectionFactory.targetOf(self))) < 200 && (StringPool.absValue(
                                            StringTable.xOf(self) - ArrayUtil.actorX(actor)) > Accessors.reachX(effect) || StringPool.absValue(
                                            Accessors.yOf(self) - ArrayUtil.actorY(actor)) > FieldReader.reachY(effect))) {
                                        // Same reach rule as for boards, but movement goes through
                                        // attachEntry on this runner rather than queueEntity.
                                        attachEntryTo(this, actor);
                                    }

                                    ConnectionFactory.connectTo(StringTable.selfId(), ConnectionFactory.indexFor(ArrayUtil.templateOf(effect)));
                                    StringPool.release(ConnectionFactory.targetIndex());
                                    StringPool.release(ArrayUtil.slotIndex());
                                    // Actors are bound to the target index with link mode 1,
                                    // whereas boards above use the slot index and mode 2.
                                    Accessors.bindSlot(ConnectionFactory.targetIndex(), actor);
                                    StringPool.link(StringTable.selfId(), ConnectionFactory.targetIndex(), ArrayUtil.slotIndex(), 1);
                                } else {
                                    break effectUse;
                                }
                            }
                        }

                        // Fires only when the time since the effect's last start is at least its
                        // cooldown; startTime and active are written first so the next tick sees
                        // the new start.
                        if (ValueLookup.now() - FieldReader.startTimeOf(effect) >= Accessors.cooldown(effect)) {
                            effect.startTime = ValueLookup.now();
                            effect.active = true;
                            if (!FieldReader.isPaused()) {
                                // The spawn type is looked up in the type table by the effect
                                // template's index; a paused state keeps the timestamp update but
                                // skips the spawn.
                                FieldReader.spawn(self,
                                        ArrayUtil.getTypeTable()[ConnectionFactory.indexFor(ArrayUtil.templateOf(effect))], 0);
                            }
                        }
                    }

                    // Multiplying before dividing keeps integer precision; e.g. 200 max mana at 40
                    // percent sets state 17 below 80.
                    if (Accessors.currentMana(StringTable.currentBoard())
                            < Accessors.maxMana(StringTable.currentBoard()) * FieldReader.percent() / 100) {
                        FieldReader.setState(StringTable.currentBoard(), 17);
                    }

                    if (ValueLookup.currentHealth(StringTable.currentBoard())
                            < Accessors.maxHealth(StringTable.currentBoard()) * ConnectionFactory.thresholdPercent() / 100) {
                        // Whole seconds since the epoch reference of now(), compared with each
                        // entry's delayOf value below.
                        int nowSeconds = (int) (ValueLookup.now() / 1000L);
                        int enemyIndex = startIndex;
                        while (true) {
                            if (enemyIndex >= FieldReader
                                    .sizeOf(ValueLookup.enemyListOf(StringTable.currentBoard()))) {
                                // No enemy entry of kind 21 with at least 2 left means state 16 is
                                // set and the tick ends.
                                FieldReader.setState(StringTable.currentBoard(), 16);
                                return;
                            }
                            Enemy enemy = (Enemy) StringPool
                                    .itemAt(ValueLookup.enemyListOf(StringTable.currentBoard()), enemyIndex);
                            if (enemy != null && ArrayUtil.enemyKind(FieldReader.typeKeyOf(enemy)) == 21
                                    && StringPool.countOf(enemy) - (nowSeconds - StringTable.delayOf(enemy)) >= 2) {
                                break;
                            }
                            enemyIndex++;
                        }
                    }
                }
            } else {
                StringPool.flush();
                ArrayUtil.clearState();
            }
        } else {
            // Any selected key other than 33 is replaced by applying action 33 with this runner's
            // default key.
            applyActionTo(this, 33, ValueLookup.defaultKey(this), -1, -1);
        }
    }


    @Override
    public final String toString() {
        // getEncodedKeys and readInt may return null or 0 when their guards fail, and buildString
        // then passes them on unchanged.
        short[] keys = getEncodedKeys();
        int seed = readInt(StringPool.root());
        // Start, count and key are each a fixed constant XORed with an integer read from a shared
        // key object, so the decoded text depends on those runtime values.
        return buildString(keys, 0x1ab62b ^ readInt(ValueLookup.valueKey()), 0x1abea7 ^ readInt(StringTable.nameKey()),
                0x1ac98b ^ seed);
    }

    public static void clears() {
        // After this, getEncodedKeys returns null until cinitclone runs again.
        encodedChars = null;
    }

    static {
        // Registers the class with id 55 before filling the table, so both steps run once when the
        // class loads.
        Static.regClass(55);
        cinitclone();
    }

    public static void cinitclone() {
        // Replaces any existing table with a new seven-entry array, restoring it after clears.
        encodedChars = new short[]{3205, 4714, 3247, 3297, 3253, 3251, 4730};
    }
}
