package game4;

import app.main3.Attributes;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.RuntimeState;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;
import game4.main.Display;

/*
 * Scripted handler for opcodes 9 to 16; lower opcodes are left to the base handler.
 */
public class Dispatcher extends Component {

    private static int[] codesA;
    private static int[] codesB;
    private static int[] codesC;

    private static short[] encodedChars;
    private static int[] groupOne;
    private static int[] groupTwo;
    private static int[] flags;
    private static int[] markers;
    private int index;

    static {
        Static.regClass(18);
        cinitclone();
    }

    /**
     * Tables filled here are read by the interpreter's index, 1 to 6. Entry 0 is a placeholder,
     * because index 0 takes the branch in opcode 9 that never reads them. For index 3, for
     * example, the entries are groupOne 72, groupTwo 10, flags 0, markers 99 and codesA 58.
     */
    public static void cinitclone() {
        encodedChars = new short[]{2804, 2655, 2757, 2716, 2762, 2652, 2771, 2716, 2768, 5223, 2764, 2717, 2986, 5423, 2945, 3010, 2961, 2819, 2945, 2954, 3010, 2953, 2763, 3010, 2956, 2785, 2956, 2949, 2697, 5132, 2722, 2785, 2738, 2592, 2722, 2729, 2785, 2730, 3048, 2785, 2735, 3010, 2735, 2726, 1411, 1463, 1462, 1453, 1506, 1420, 1450, 1451, 6917, 1455, 1506, 1428, 6951, 1506, 1520, 1522};
        groupOne = new int[7];
        groupOne[1] = 1;
        groupOne[2] = 1;
        groupOne[3] = 72;
        groupOne[4] = 72;
        groupOne[5] = 27;
        groupOne[6] = 27;
        groupTwo = new int[7];
        groupTwo[1] = 9;
        groupTwo[2] = 9;
        groupTwo[3] = 10;
        groupTwo[4] = 10;
        groupTwo[5] = 11;
        groupTwo[6] = 11;
        flags = new int[7];
        flags[2] = 1;
        flags[4] = 1;
        flags[6] = 1;
        markers = new int[7];
        markers[1] = 94;
        markers[2] = 114;
        markers[3] = 99;
        markers[4] = 109;
        markers[5] = 105;
        markers[6] = 119;
        codesA = new int[]{-1, 40, 49, 58, 67, 76, 85};
        codesB = new int[]{-1, 41, 50, 59, 68, 77, 86};
        codesC = new int[]{-1, 42, 51, 60, 69, 78, 87};
    }

    /**
     * The base state is reset before the index is stored, so the reset cannot overwrite it.
     */
    public Dispatcher(int index) {
        super.reset();
        this.index = index;
    }

    /**
     * Sends only while RuntimeState.getPhase() is at most zero; otherwise the call does nothing.
     */
    public static void sendFlagged(Object sender, Object card, Object cards, boolean flag) {
        if (RuntimeState.getPhase() <= 0) {
            ((PacketSender) sender).sendSkillGroup((Skill) card, (Skill[]) cards, flag);
        }
    }

    /**
     * Each gated getter returns its table only while its own condition holds, and null otherwise.
     * dispatch indexes the result directly.
     */
    public static int[] getCodesAIfEnabled() {
        return RuntimeState.getPhase() <= 0 ? codesA : null;
    }

    public static int[] getCodesCIfEnabled() {
        return Config.gate() >= 0 ? codesC : null;
    }

    public static String decodeWith(Object chars, int first, int second, int third) {
        return Config.gate() >= 0 ? "" : null;
    }

    public static int[] getGroupOne() {
        return RuntimeState.getPhase() < 0 ? groupOne : null;
    }

    public static int[] getFlags() {
        return Config.gate() > 0 ? flags : null;
    }

    public static void engageAt(Object agent, int target, int mode) {
        if (RuntimeState.getPhase() <= 0) {
            ((Actor) agent).processTurn(target, mode);
        }
    }

    public static void encodeFlagged(Object sender, Object card, Object cards, boolean flag) {
        if (Config.gate() > 0) {
            ((PacketSender) sender).sendSkillGroup((Skill) card, (Skill[]) cards, flag);
        }
    }

    public static int readValue(Object source) {
        return RuntimeState.getPhase() <= 0 ? GameState.hashCodeOf(source) : 0;
    }

    public static String decodeAlt(Object chars, int first, int second, int third) {
        return Config.gate() >= 0 ? "" : null;
    }

    public static void waitReady() {
        if (RuntimeState.getPhase() <= 0) {
            Actor.waitReady();
        }
    }

    public static void scanOnce(Object agent, int code) {
        if (RuntimeState.getPhase() < 0) {
            ((Actor) agent).updateTargets(code);
        }
    }

    public static short[] getEncodedChars() {
        return Config.gate() > 0 ? encodedChars : null;
    }

    public static String decodeVariant(Object chars, int first, int second, int third) {
        return RuntimeState.getPhase() < 0 ? "" : null;
    }

    public static void applyAction(Object agent, int code, int mode, int cx, int cy) {
        if (Config.gate() > 0) {
            ((Actor) agent).performAction(code, mode, cx, cy);
        }
    }

    public static int[] getCodesB() {
        return Config.gate() >= 0 ? codesB : null;
    }

    public static int[] getMarkers() {
        return Config.gate() >= 0 ? markers : null;
    }

    /**
     * Yields 0 unless Config.gate() is positive. The value 0 sends opcode 9 into its
     * session-ending branch.
     */
    public static int readIndex(Object interpreter) {
        return Config.gate() > 0 ? ((Dispatcher) interpreter).index : 0;
    }

    public static int[] getGroupTwo() {
        return RuntimeState.getPhase() <= 0 ? groupTwo : null;
    }

    @Override
    public void dispatch(Board board, byte expectedCode, byte command) {
        // Opcodes below 9 go to the base handler. Opcodes above 16 reach the default case and do
        // nothing.
        if (GameState.stateOf(board) < 9) {
            super.dispatch(board, expectedCode, command);
            return;
        }
        switch (GameState.stateOf(board)) {
            case 9: {
                if (GameState.toIndex(getBoardState(board)) == 0) {
                    // Index 0 shows the decoded text, resets the session and ends the round
                    // without touching the item tables.
                    if (readIndex(this) == 0) {
                        short[] chars = getEncodedChars();
                        int playerKey = readValue(getPlayerKey());
                        Display.showText(decodeWith(chars, 0x1aab9b ^ readValue(getSeedA()),
                                0x1abe08 ^ readValue(getBufferRef()), 0x1aaddd ^ playerKey));
                        GameMain.resetKeys();
                        GameMain.resetState();
                        break;
                    }
                    int wanted = getGroupOne()[readIndex(this)];
                    // The whole sequence runs only once the top code equals groupOne[index]. Until
                    // then, applyAction below requests that code with -2.
                    if (GameMain.getMapId() == wanted) {
                        GameState.setSlotState(5, 1, 0);
                        for (int slot = 0; slot < ValueAccessors.getSlots(board).length; ++slot) {
                            Skill item = ValueAccessors.getSlots(board)[slot];
                            // Only slots of type 22 or 27 are sent before the pause.
                            if (item != null && (getActionTypeOf(getSkillInfo(item)) == 22
                                    || getActionTypeOf(getSkillInfo(item)) == 27)) {
                                sendItemMsg(StringTable.getDq1(), itemCodeOf(item));
                            }
                        }
                        StringDecoder.sleep(1000L);
                        // Slot 1 is sent only when it is occupied.
                        Skill held = ValueAccessors.getSlots(board)[1];
                        if (held != null) {
                            sendRecord(StringTable.getDq1(),
                                    getActionTypeOf(getSkillInfo(held)));
                            GameStringsKt.flush();
                        }
                        GameState.setSlotState(getGroupTwo()[readIndex(this)], 1, getFlags()[readIndex(this)]);
                        // Wait until the marker item becomes available.
                        do {
                            StringDecoder.sleep(1000L);
                        } while (StaticValues.boardG(getMarkers()[readIndex(this)]) == null);
                        // The codesA item and the marker are each sent only when StaticValues.boardG
                        // finds them.
                        Skill first = StaticValues.boardG(getCodesAIfEnabled()[readIndex(this)]);
                        if (first != null) {
                            sendItemMsg(StringTable.getDq1(), itemCodeOf(first));
                        }
                        Skill marker = StaticValues.boardG(getMarkers()[readIndex(this)]);
                        if (marker != null) {
                            sendItemMsg(StringTable.getDq1(), itemCodeOf(marker));
                        }
                        StringDecoder.sleep(1000L);
                        GameState.setSlotState(4, 0, 0);
                        for (int slot = 0; slot < ValueAccessors.getSlots(board).length; ++slot) {
                            Skill item = ValueAccessors.getSlots(board)[slot];
                            // Types below 10, types 16 and 17, and subtype 23 are encoded. Both
                            // key arguments are the same item.
                            if (item != null && (getActionTypeOf(getSkillInfo(item)) < 10
                                    || getActionTypeOf(getSkillInfo(item)) == 16
                                    || getActionTypeOf(getSkillInfo(item)) == 17
                                    || getActionCode(getSkillInfo(item)) == 23)) {
                                encodeFlaggedIds(StringTable.getDq1(), itemCodeOf(item),
                                        itemCodeOf(item));
                            }
                        }
                        flushOne(StringTable.getDq1());
                        flushAll();
                        break;
                    }
                    applyAction(this, wanted, -2, -1, -1);
                    break;
                }
                // While boardState is not index 0, the handler needs top code 28 before scanning
                // and engaging with no target.
                if (GameMain.getMapId() == 28) {
                    scanOnce(this, -1);
                    engageAt(this, -1, 1);
                    break;
                }
                applyAction(this, 28, -1, -1, -1);
                break;
            }
            case 10: {
                // Selectors 0, 1 and 2 pair top codes 28, 4 and 46 with targets 5, 6 and 7. Any
                // other selector leaves this opcode idle.
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.getMapId() == 28) {
                        scanOnce(this, -1);
                        engageAt(this, 5, 1);
                    } else {
                        applyAction(this, 28, -1, -1, -1);
                    }
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    if (GameMain.getMapId() == 4) {
                        scanOnce(this, -1);
                        engageAt(this, 6, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    if (GameMain.getMapId() == 46) {
                        scanOnce(this, -1);
                        engageAt(this, 7, 1);
                    } else {
                        applyAction(this, 46, -1, -1, -1);
                    }
                }
                break;
            }
            case 11: {
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.getMapId() == 28) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 28, -1, -1, -1);
                    }
                    break;
                }
                if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    // Every non-null board in the list is sent before the menu is read.
                    for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getEntities()); ++i) {
                        Board other = (Board) GameMain.getAt(GameStringsKt.getEntities(), i);
                        if (other != null) {
                            Attributes.sendBoard(StringTable.getDq1(), StringTable.getBoardId(other));
                        }
                    }

                    int position = getDestScreen(this);
                    Config screen = getZoneInfo();
                    Tile2 tile = StaticValues.configI(13);
                    if (tile != null && StringDecoder.kindOf(tile) != 15) {
                        // The handler moves only when the tile is more than 22 columns or 22
                        // rows away. An offset of exactly 22 stays put.
                        if (GameMain.abs(StringTable.getTile2B(tile) - StringTable.getTile2B(StringTable.getCurrentBoard())) > 22
                                || GameMain.abs(GameState.getY(tile) - GameState.getY(StringTable.getCurrentBoard())) > 22) {
                            StringTable.setPosition(StringTable.getTile2B(tile), GameState.getY(tile));
                        }

                        clearPending(StringTable.getDq1());
                        pauseStep();
                        int start;
                        // The position is clamped into the menu. A negative value wraps to the
                        // last entry and a value past the end wraps to 0. The menu must be
                        // non-empty, because the modulo below divides by its length.
                        if (position < 0) {
                            start = getCounts(screen).length - 1;
                        } else if (position >= getCounts(screen).length) {
                            start = 0;
                        } else {
                            start = position;
                        }

                        // Walk once around the menu and pick the largest entry below 20.
                        int candidate = (start + 1) % getCounts(screen).length;
                        int best = -1;
                        int bestValue = 0;
                        while (candidate != start) {
                            if (getCounts(screen)[candidate] < 20
                                    && getCounts(screen)[candidate] > bestValue) {
                                bestValue = getCounts(screen)[candidate];
                                best = candidate;
                            }
                            candidate = (candidate + 1) % getCounts(screen).length;
                        }

                        destScreen = best;
                        StaticValues.sendPacket(StringTable.getDq1(), best, -1);
                        GameMain.onLoopTick();
                        StringDecoder.sleep(100L);
                        break;
                    }
                    destScreen = GameMain.getCurrentIndex();
                }
                break;
            }
            case 12: {
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.getMapId() == 3) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 3, -1, -1, -1);
                    }
                    break;
                }

                int itemCode;
                Skill card;
                boolean fromSlot;
                // Selector 1 uses slot 1 and a code chosen by board state. Selector 2 uses slot 9
                // with code 174. Selector 3 uses slot 8 with code 124 when keyC is 1, and 125
                // otherwise. fromSlot records whether the card came from the board slot rather
                // than from StaticValues.boardG.
                if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    int stateIndex = GameState.toIndex(getBoardState(board));
                    // Entries 1 to 6 match markers; state 0 uses 194.
                    itemCode = (new int[]{194, 94, 114, 99, 109, 105, 119})[stateIndex];
                    card = ValueAccessors.getSlots(board)[1];
                    if (card == null) {
                        card = StaticValues.boardG(itemCode);
                        fromSlot = false;
                    } else {
                        fromSlot = true;
                    }
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    itemCode = 174;
                    card = ValueAccessors.getSlots(board)[9];
                    if (card == null) {
                        card = StaticValues.boardG(174);
                        fromSlot = false;
                    } else {
                        fromSlot = true;
                    }
                } else if (GameState.toIndex(GameState.readChoice(board)) != 3) {
                    fromSlot = false;
                    card = null;
                    itemCode = -1;
                } else {
                    if (getKeyC(board) == 1) {
                        itemCode = 124;
                    } else {
                        itemCode = 125;
                    }
                    card = ValueAccessors.getSlots(board)[8];
                    if (card == null) {
                        card = StaticValues.boardG(itemCode);
                        fromSlot = false;
                    } else {
                        fromSlot = true;
                    }
                }

                if (card == null) {
                    if (GameMain.getMapId() == 4) {
                        scanOnce(this, itemCode);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                    break;
                }

                int half;
                int limit;
                // Cards that are neither weapon, special nor armour get zero cost, which always
                // passes the budget check.
                if (isWeapon(card)) {
                    half = getStrideA()[getSkillLevel(card)] / 2;
                    limit = getStrideB()[getSkillLevel(card)];
                } else if (isSpecial(card)) {
                    half = getStrideC()[getSkillLevel(card)] / 2;
                    limit = getRowTable()[getSkillLevel(card)];
                } else if (isArmor(card)) {
                    half = getStrideD()[getSkillLevel(card)] / 2;
                    limit = getStrideE()[getSkillLevel(card)];
                } else {
                    limit = 0;
                    half = 0;
                }

                // Doubling half restores the full stride rounded down to even. Example: stride 7
                // gives half 3, which is checked as 6 against the budget. A limit of 40 needs
                // getLimit of at least 80.
                if (half << 1 <= getBudget() && limit << 1 <= getLimit(board)) {
                    if (GameMain.getMapId() != 22) {
                        applyAction(this, 22, -2, -1, -1);
                        break;
                    }
                    // Only a card taken from the board slot is appended before the upgrade is
                    // emitted.
                    if (fromSlot) {
                        StringTable.appendId(StringTable.getDq1(), getActionTypeOf(getSkillInfo(card)));
                        GameStringsKt.flush();
                    }

                    int startIndex = getSkillLevel(card);
                    GameState.setSlotState(6, 0, 0);
                    GameStringsKt.flush();
                    // heldCard stays set for both attempts and is cleared right after them.
                    Config.heldCard = card;

                    // At most two passes. The loop stops as soon as the card's index moves away
                    // from startIndex.
                    for (int attempt = 0; attempt < 2 && getSkillLevel(card) == startIndex; ++attempt) {
                        Config.enemiesQ = new Skill[18];
                        int total = 0;
                        int count = 0;

                        // Type 26 materials of subtype 0 to 3 are taken out of their slot until
                        // their summed stride reaches half.
                        for (int slot = 0; slot < ValueAccessors.getSlots(board).length && total < half; ++slot) {
                            Skill material = ValueAccessors.getSlots(board)[slot];
                            if (material != null && getActionTypeOf(getSkillInfo(material)) == 26
                                    && getActionCode(getSkillInfo(material)) <= 3) {
                                ValueAccessors.getSlots(board)[slot] = null;
                                getEnemies()[count++] = material;
                                total += getStrideA()[getActionCode(getSkillInfo(material))];
                            }
                        }

                        // The send repeats every 3 seconds until the first enemies entry is
                        // cleared.
                        do {
                            StringDecoder.sleep(3000L);
                            sendFlagged(StringTable.getDq1(), card, getEnemies(), false);
                            GameStringsKt.flush();
                        } while (getEnemies()[0] != null);
                    }

                    Config.heldCard = null;
                    sendItemMsg(StringTable.getDq1(), itemCodeOf(card));
                    // advance runs only when the upgrade raised the index.
                    if (getSkillLevel(card) > startIndex) {
                        advance();
                    }
                    break;
                }

                // When budget or limit is short, the handler requests top code 46 and scans with
                // code 1.
                if (GameMain.getMapId() == 46) {
                    scanOnce(this, 1);
                    engageAt(this, -1, 1);
                } else {
                    applyAction(this, 46, -1, -1, -1);
                }
                break;
            }
            case 13: {
                Skill card = ValueAccessors.getSlots(board)[1];
                // Only a slot-1 card whose index is below 2 takes this upgrade path. Here the card
                // is always appended, and the flagged fields are encoded instead of sent.
                if (card != null && getSkillLevel(card) < 2) {
                    int half = getStrideD()[getSkillLevel(card)] / 2;
                    int limit = getStrideE()[getSkillLevel(card)];
                    if (half << 1 <= getBudget() && limit << 1 <= getLimit(board)) {
                        if (GameMain.getMapId() != 22) {
                            applyAction(this, 22, -2, -1, -1);
                            break;
                        }

                        StringTable.appendId(StringTable.getDq1(), getActionTypeOf(getSkillInfo(card)));
                        GameStringsKt.flush();
                        int startIndex = getSkillLevel(card);
                        GameState.setSlotState(6, 0, 0);
                        GameStringsKt.flush();
                        Config.heldCard = card;

                        for (int attempt = 0; attempt < 2 && getSkillLevel(card) == startIndex; ++attempt) {
                            Config.enemiesQ = new Skill[18];
                            int total = 0;
                            int count = 0;

                            for (int slot = 0; slot < ValueAccessors.getSlots(board).length && total < half; ++slot) {
                                Skill material = ValueAccessors.getSlots(board)[slot];
                                if (material != null && getActionTypeOf(getSkillInfo(material)) == 26
                                        && getActionCode(getSkillInfo(material)) <= 3) {
                                    ValueAccessors.getSlots(board)[slot] = null;
                                    getEnemies()[count++] = material;
                                    total += getStrideA()[getActionCode(getSkillInfo(material))];
                                }
                            }

                            do {
                                StringDecoder.sleep(3000L);
                                encodeFlagged(StringTable.getDq1(), card, getEnemies(), false);
                                GameStringsKt.flush();
                            } while (getEnemies()[0] != null);
                        }

                        Config.heldCard = null;
                        sendItemMsg(StringTable.getDq1(), itemCodeOf(card));
                        break;
                    }

                    if (GameMain.getMapId() == 4) {
                        scanOnce(this, 1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                    break;
                }

                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.getMapId() == 4) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                    break;
                }

                int targetCode;
                if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    targetCode = 56;
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    targetCode = 0;
                } else {
                    targetCode = 73;
                }

                if (GameMain.getMapId() != targetCode) {
                    // When neither the target code nor expectedCode is on top, the base handler
                    // requests expectedCode.
                    if (GameMain.getMapId() != expectedCode) {
                        super.performAction(expectedCode, -2, -1, -1);
                        break;
                    }

                    // The bonus is bought up to 10 only when the limit covers 300 per missing
                    // point. Example: bonus 7 needs at least 900, and the notice asks for 3.
                    if (getRoundBonus() < 10
                            && getLimit(board) >= (10 - getRoundBonus()) * 300) {
                        GameState.setSlotState(3, 0, 0);
                        sendNotice(StringTable.getDq1(), 7, 1, 10 - getRoundBonus());
                        scheduleNext();
                        break;
                    }

                    GameState.setSlotState(command, 0, 0);
                    sendCommand(StringTable.getDq1(), command, 0);
                    GameMain.onLoopTick();
                    break;
                }

                // Integer half: a max of 75 means health 36 or less triggers item type 16. Both
                // checks skip a board whose health is zero or below.
                if (StaticValues.getCount(board) < StringDecoder.getMaxCount(board) / 2 && StaticValues.getCount(board) > 0) {
                    GameStringsKt.setBoardState(board, 16);
                }
                if (getMana(board) < getMaxMana(board) / 2 && StaticValues.getCount(board) > 0) {
                    GameStringsKt.setBoardState(board, 17);
                }

                if (GameStringsKt.sizeOf(GameStringsKt.getEntities()) > 0) {
                    Board target = (Board) GameMain.getAt(GameStringsKt.getEntities(), 0);
                    if (target != null) {
                        Effect2 effect = StringDecoder.getCurrentEffect();
                        if (GameMain.abs(StringTable.getTile2B(board) - StringTable.getTile2B(target)) > StringDecoder.getRangeX(effect)
                                || GameMain.abs(GameState.getY(board) - GameState.getY(target)) > GameState.getRangeY(effect)) {
                            int column;
                            // A target at or beyond the cap is approached at cap minus 50 instead.
                            if (StringTable.getTile2B(target) < getCap()) {
                                column = StringTable.getTile2B(target);
                            } else {
                                column = getCap() - 50;
                            }
                            StringTable.setPosition(column, GameState.getY(target));
                        }

                        GameMain.clearList(ConfigAccessor.getPrimaryTargets());
                        GameMain.clearList(ValueAccessors.getSecondaryTargets());
                        GameState.addElement(ValueAccessors.getSecondaryTargets(), target);
                        GameMain.applyTargets(StringTable.getDq1(), ConfigAccessor.getPrimaryTargets(), ValueAccessors.getSecondaryTargets(), 1);
                        // The effect fires once its duration has elapsed since startTime.
                        // startTime and visible are set before playSound.
                        if (StaticValues.currentTimeMillis() - GameState.getLastUseTime(effect) >= StringDecoder.getCooldown(effect)) {
                            effect.startTime = StaticValues.currentTimeMillis();
                            effect.visible = true;
                            GameState.playSound(board,
                                    ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(effect))], 0);
                        }
                    }
                }
                break;
            }
            case 14: {
                // Progress of 15 or more sends the codesB item for the board state on every
                // dispatch where StaticValues.boardG finds it.
                if (getProgress(board) >= 15) {
                    Skill card = StaticValues.boardG(getCodesB()[GameState.toIndex(getBoardState(board))]);
                    if (card != null) {
                        short[] chars = getEncodedChars();
                        int seed = readValue(getLookupSeedB());
                        Display.showText(decodeAlt(chars, 0x1aba25 ^ readValue(getSeedC()),
                                0x1aab71 ^ readValue(getSeedD()), 0x1aca6f ^ seed));
                        sendItemMsg(StringTable.getDq1(), itemCodeOf(card));
                        StringDecoder.sleep(1000L);
                    }
                }

                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.getMapId() == 29) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 29, -1, -1, -1);
                    }
                    break;
                }

                if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    // The search runs only with top code 29 and the read position equal to the
                    // position key. Otherwise applyAction requests code 29 at the read position.
                    if (GameMain.getMapId() == 29 && getDestScreen(this) == GameMain.getCurrentIndex()) {
                        int bestDistance;
                        // A negative range leaves bestDistance at -1, which accepts any distance.
                        // Otherwise distances are compared squared. Example: range 10 allows
                        // squared distance up to 99; exactly 100 is excluded.
                        if (getSpeedB() < 0) {
                            bestDistance = -1;
                        } else {
                            bestDistance = getSpeedB() * getSpeedB();
                        }

                        // Find the closest visible actor of kind 212 within range.
                        Scroller nearest = null;
                        for (int i = 0; i < GameStringsKt.sizeOf(getOutgoing()); ++i) {
                            Scroller actor = (Scroller) GameMain.getAt(getOutgoing(), i);
                            int deltaX = GameMain.abs(getActionX(actor) - StringTable.getTile2B(board));
                            int deltaY = GameMain.abs(getActionY(actor) - GameState.getY(board));
                            int distance = deltaX * deltaX + deltaY * deltaY;
                            if (!isDisabled(actor)
                                    && getActionCode(getActionId(actor)) == 212
                                    && (getSpeedA() > 2 || hasFlag(212))
                                    && (bestDistance < 0 || distance < bestDistance)) {
                                nearest = actor;
                                bestDistance = distance;
                            }
                        }

                        if (nearest == null) {
                            // With no match, the position steps modulo 30, so 29 becomes 0.
                            destScreen = (getDestScreen(this) + 1) % 30;
                            break;
                        }

                        StringTable.setPosition(getActionPosX(nearest), getActionPosY(nearest));
                        sendOne(StringTable.getDq1(), getActionTimeOf(nearest));
                        // Polls the completion flag up to five times before locking the actor.
                        int attempt = 0;
                        // This loop does not pause. The actor is locked whether or not isDone
                        // turned true.
                        while (attempt < 5 && !isIdleBusy()) {
                            ++attempt;
                        }
                        nearest.paused = true;
                        break;
                    }
                    applyAction(this, 29, getDestScreen(this), -1, -1);
                    break;
                }

                if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    // Unlike the other selectors, this one engages first and scans kind 213
                    // afterwards.
                    if (GameMain.getMapId() == 40) {
                        engageAt(this, 15, 1);
                        scanOnce(this, 213);
                    } else {
                        applyAction(this, 40, -1, -1, -1);
                    }
                }
                break;
            }
            case 15: {
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.getMapId() == 8) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 8, -1, -1, -1);
                    }
                    break;
                }
                // Selector 0 needs top code 8. Other selectors need expectedCode, then emit the
                // command, advance and wait.
                if (GameMain.getMapId() != expectedCode) {
                    super.performAction(expectedCode, -2, -1, -1);
                    break;
                }
                GameState.setSlotState(command, 0, 0);
                advance();
                waitReady();
                break;
            }
            case 16: {
                // Progress of 20 or more also makes isFinished true, so this send happens on the
                // final dispatches.
                if (getProgress(board) >= 20) {
                    Skill card = StaticValues.boardG(getCodesCIfEnabled()[GameState.toIndex(getBoardState(board))]);
                    if (card != null) {
                        short[] chars = getEncodedChars();
                        int seed = readValue(getCodeSlot());
                        Display.showText(decodeVariant(chars, 0x1aab1e ^ readValue(getKeyA()),
                                0x1ab6ad ^ readValue(getKeyB()), 0x1acfcd ^ seed));
                        sendItemMsg(StringTable.getDq1(), itemCodeOf(card));
                        StringDecoder.sleep(1000L);
                    }
                }

                // Selectors 0, 1 and 2 pair top codes 8, 63 and 47 with targets -1, 23 and 24.
                if (GameState.toIndex(GameState.readChoice(board)) == 0) {
                    if (GameMain.getMapId() == 8) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 8, -1, -1, -1);
                    }
                } else if (GameState.toIndex(GameState.readChoice(board)) == 1) {
                    if (GameMain.getMapId() == 63) {
                        scanOnce(this, -1);
                        engageAt(this, 23, 1);
                    } else {
                        applyAction(this, 63, -1, -1, -1);
                    }
                } else if (GameState.toIndex(GameState.readChoice(board)) == 2) {
                    if (GameMain.getMapId() == 47) {
                        scanOnce(this, -1);
                        engageAt(this, 24, 1);
                    } else {
                        applyAction(this, 47, -1, -1, -1);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean canHandle(Board board) {
        // Done at progress 20, the same threshold opcode 16 checks before its final send.
        return getProgress(board) >= 20;
    }

    @Override
    public String toString() {
        short[] chars = getEncodedChars();
        int seed = readValue(getSeedE());
        return decodeAlt(chars, 0x1aa795 ^ readValue(getSeedF()),
                0x1aaaf7 ^ readValue(getKeyC2()), 0x1ac0ef ^ seed);
    }

    // Accessors of the values this class reads; each only reads while its
    // gate passes.
    public static Object getBoardState(Object board) {
        return Config.gate() >= 0 ? ((Board) board).boardState : null;
    }

    public static int getKeyC(Object board) {
        return RuntimeState.getPhase() < 0 ? ((Board) board).keyC : 0;
    }

    public static int getMana(Object board) {
        return Config.gate() >= 0 ? ((Board) board).mana : 0;
    }

    public static int getMaxMana(Object board) {
        return RuntimeState.getPhase() < 0 ? ((Board) board).maxMana : 0;
    }

    public static int getLimit(Object board) {
        return Config.gate() >= 0 ? ((Board) board).limit : 0;
    }

    public static int getProgress(Object board) {
        return RuntimeState.getPhase() < 0 ? ((Board) board).progress : 0;
    }

    public static int getBudget() {
        return Config.gate() >= 0 ? Board.budget : 0;
    }

    public static int getRoundBonus() {
        return RuntimeState.getPhase() < 0 ? Board.roundBonus : 0;
    }

    public static int getCap() {
        return Config.gate() >= 0 ? Board.cap : 0;
    }

    public static int getSkillLevel(Object card) {
        return RuntimeState.getPhase() < 0 ? ((Skill) card).level : 0;
    }

    public static boolean isWeapon(Object card) {
        return Config.gate() >= 0 ? ((Skill) card).isLowStateCode() : false;
    }

    public static boolean isSpecial(Object card) {
        return RuntimeState.getPhase() < 0 ? ((Skill) card).isStateCode34() : false;
    }

    public static boolean isArmor(Object card) {
        return Config.gate() >= 0 ? ((Skill) card).isHighStateCode() : false;
    }

    public static int[] getStrideA() {
        return RuntimeState.getPhase() < 0 ? Board.strideA : null;
    }

    public static int[] getStrideB() {
        return Config.gate() >= 0 ? Board.strideB : null;
    }

    public static int[] getStrideC() {
        return RuntimeState.getPhase() < 0 ? Board.strideC : null;
    }

    public static int[] getStrideD() {
        return Config.gate() >= 0 ? Board.strideD : null;
    }

    public static int[] getStrideE() {
        return RuntimeState.getPhase() < 0 ? Board.strideE : null;
    }

    public static int[] getRowTable() {
        return Config.gate() >= 0 ? Board.rowTable : null;
    }

    public static Skill[] getEnemies() {
        return RuntimeState.getPhase() < 0 ? Config.enemiesQ : null;
    }

    public static void scheduleNext() {
        if (Config.gate() >= 0) {
            Board.scheduleNext();
        }
    }

    public static void advance() {
        if (RuntimeState.getPhase() < 0) {
            Board.advance();
        }
    }

    public static void sendRecord(Object sender, int type) {
        if (Config.gate() >= 0) {
            ((PacketSender) sender).sendValue(type);
        }
    }

    public static void encodeFlaggedIds(Object sender, int first, int second) {
        if (RuntimeState.getPhase() < 0) {
            ((PacketSender) sender).sendIntPair(first, second);
        }
    }

    public static void flushOne(Object sender) {
        if (Config.gate() >= 0) {
            ((PacketSender) sender).saveRecordA();
        }
    }

    public static void flushAll() {
        if (RuntimeState.getPhase() < 0) {
            PacketSender.getInstance().saveRecordB();
        }
    }

    public static void sendNotice(Object sender, int kind, int count, int value) {
        if (Config.gate() >= 0) {
            ((PacketSender) sender).sendIntTriple(kind, count, value);
        }
    }

    public static void sendCommand(Object sender, int command, int value) {
        if (RuntimeState.getPhase() < 0) {
            ((PacketSender) sender).sendIntPair(command, value);
        }
    }

    public static String getPlayerKey() {
        return Config.gate() >= 0 ? "" : null;
    }

    public static String getBufferRef() {
        return RuntimeState.getPhase() < 0 ? "" : null;
    }

    public static String getLookupSeedB() {
        return Config.gate() >= 0 ? "" : null;
    }

    public static String getCodeSlot() {
        return RuntimeState.getPhase() < 0 ? "" : null;
    }

    public static String getKeyA() {
        return Config.gate() >= 0 ? "" : null;
    }

    public static String getKeyB() {
        return RuntimeState.getPhase() < 0 ? "" : null;
    }

    public static String getKeyC2() {
        return Config.gate() >= 0 ? "" : null;
    }

    /**
     * Drops every table. cinitclone must run again before dispatch or toString uses them.
     */
    public static void clears() {
        codesA = null;
        codesB = null;
        codesC = null;
        encodedChars = null;
        groupOne = null;
        groupTwo = null;
        flags = null;
        markers = null;
    }
}
