package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

/*
 * Scripted handler for opcodes 9 to 16; lower opcodes are left to the base handler.
 */
public class OpcodeInterpreter extends ActionHandler {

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
    public OpcodeInterpreter(int index) {
        super.reset();
        this.index = index;
    }

    /**
     * Sends only while FieldReader.state() is at most zero; otherwise the call does nothing.
     */
    public static void sendFlagged(Object sender, Object card, Object cards, boolean flag) {
        if (FieldReader.state() <= 0) {
            ((PacketSender) sender).sendItemsFlagged((Listing) card, (Listing[]) cards, flag);
        }
    }

    /**
     * Each gated getter returns its table only while its own condition holds, and null otherwise.
     * dispatch indexes the result directly.
     */
    public static int[] getCodesAIfEnabled() {
        return FieldReader.state() <= 0 ? codesA : null;
    }

    public static int[] getCodesCIfEnabled() {
        return ConnectionFactory.status() >= 0 ? codesC : null;
    }

    public static String decodeWith(Object chars, int first, int second, int third) {
        return ValueLookup.checkIndex() >= 0 ? StringPool.decodeShorts((short[]) chars, first, second, third) : null;
    }

    public static int[] getGroupOne() {
        return Accessors.level() < 0 ? groupOne : null;
    }

    public static int[] getFlags() {
        return StringPool.count() > 0 ? flags : null;
    }

    public static void engageAt(Object agent, int target, int mode) {
        if (Accessors.level() <= 0) {
            ((Agent) agent).engageTarget(target, mode);
        }
    }

    public static void encodeFlagged(Object sender, Object card, Object cards, boolean flag) {
        if (ValueLookup.checkIndex() > 0) {
            ((PacketSender) sender).encodeFlaggedFields((Listing) card, (Listing[]) cards, flag);
        }
    }

    public static int readValue(Object source) {
        return StringDecoder.offset() <= 0 ? FieldReader.readSlot(source) : 0;
    }

    public static String decodeAlt(Object chars, int first, int second, int third) {
        return StringPool.count() >= 0 ? StringDecoder.decodeAlt((short[]) chars, first, second, third) : null;
    }

    public static void waitReady() {
        if (Accessors.level() <= 0) {
            Agent.waitForReady();
        }
    }

    public static void scanOnce(Object agent, int code) {
        if (FieldReader.state() < 0) {
            ((Agent) agent).scanCandidates(code);
        }
    }

    public static short[] getEncodedChars() {
        return ConnectionFactory.status() > 0 ? encodedChars : null;
    }

    public static String decodeVariant(Object chars, int first, int second, int third) {
        return StringDecoder.offset() < 0 ? ValueLookup.decodeVariant((short[]) chars, first, second, third) : null;
    }

    public static void applyAction(Object agent, int code, int arg1, int arg2, int arg3) {
        if (ConnectionFactory.status() > 0) {
            ((Agent) agent).applyAction(code, arg1, arg2, arg3);
        }
    }

    public static int[] getCodesB() {
        return ArrayUtil.rank() >= 0 ? codesB : null;
    }

    public static int[] getMarkers() {
        return ValueLookup.checkIndex() >= 0 ? markers : null;
    }

    /**
     * Yields 0 unless ConnectionFactory.status() is positive. The value 0 sends opcode 9 into its
     * session-ending branch.
     */
    public static int readIndex(Object interpreter) {
        return ConnectionFactory.status() > 0 ? ((OpcodeInterpreter) interpreter).index : 0;
    }

    public static int[] getGroupTwo() {
        return StringDecoder.offset() <= 0 ? groupTwo : null;
    }

    @Override
    public void dispatch(Board board, byte expectedCode, byte command) {
        // Opcodes below 9 go to the base handler. Opcodes above 16 reach the default case and do
        // nothing.
        if (Accessors.getOpcode(board) < 9) {
            super.dispatch(board, expectedCode, command);
            return;
        }
        switch (Accessors.getOpcode(board)) {
            case 9: {
                if (ValueLookup.toIndex(FieldReader.boardState(board)) == 0) {
                    // Index 0 shows the decoded text, resets the session and ends the round
                    // without touching the item tables.
                    if (readIndex(this) == 0) {
                        short[] chars = getEncodedChars();
                        int playerKey = readValue(FieldReader.getPlayerId());
                        ArrayUtil.emitText(decodeWith(chars, 0x1aab9b ^ readValue(ValueLookup.getSeedA()),
                                0x1abe08 ^ readValue(StringTable.bufferRef()), 0x1aaddd ^ playerKey));
                        StringPool.resetSession();
                        ArrayUtil.finishRound();
                        break;
                    }
                    int wanted = getGroupOne()[readIndex(this)];
                    // The whole sequence runs only once the top code equals groupOne[index]. Until
                    // then, applyAction below requests that code with -2.
                    if (StringPool.getTopCode() == wanted) {
                        Accessors.emit(5, 1, 0);
                        for (int slot = 0; slot < ArrayUtil.getSlots(board).length; ++slot) {
                            Listing item = ArrayUtil.getSlots(board)[slot];
                            // Only slots of type 22 or 27 are sent before the pause.
                            if (item != null && (ArrayUtil.typeOfId(ConnectionFactory.idOf(item)) == 22
                                    || ArrayUtil.typeOfId(ConnectionFactory.idOf(item)) == 27)) {
                                StringPool.sendId(StringTable.currentSession(), StringPool.keyOf(item));
                            }
                        }
                        Accessors.pause(1000L);
                        // Slot 1 is sent only when it is occupied.
                        Listing held = FieldReader.slotsOf(board)[1];
                        if (held != null) {
                            ValueLookup.sendRecord(StringTable.currentSession(),
                                    ArrayUtil.typeOfId(ConnectionFactory.idOf(held)));
                            ArrayUtil.flushBuffer();
                        }
                        Accessors.emit(getGroupTwo()[readIndex(this)], 1, getFlags()[readIndex(this)]);
                        // Wait until the marker item becomes available.
                        do {
                            Accessors.pause(1000L);
                        } while (ValueLookup.fetchItem(getMarkers()[readIndex(this)]) == null);
                        // The codesA item and the marker are each sent only when fetchItem finds
                        // them.
                        Listing first = ValueLookup.fetchItem(getCodesAIfEnabled()[readIndex(this)]);
                        if (first != null) {
                            StringPool.sendId(StringTable.currentSession(), StringPool.keyOf(first));
                        }
                        Listing marker = ValueLookup.fetchItem(getMarkers()[readIndex(this)]);
                        if (marker != null) {
                            StringPool.sendId(StringTable.currentSession(), StringPool.keyOf(marker));
                        }
                        Accessors.pause(1000L);
                        Accessors.emit(4, 0, 0);
                        for (int slot = 0; slot < ArrayUtil.getSlots(board).length; ++slot) {
                            Listing item = ArrayUtil.getSlots(board)[slot];
                            // Types below 10, types 16 and 17, and subtype 23 are encoded. Both
                            // key arguments are the same item.
                            if (item != null && (ArrayUtil.typeOfId(ConnectionFactory.idOf(item)) < 10
                                    || ArrayUtil.typeOfId(ConnectionFactory.idOf(item)) == 16
                                    || ArrayUtil.typeOfId(ConnectionFactory.idOf(item)) == 17
                                    || Accessors.subtypeOfId(ConnectionFactory.idOf(item)) == 23)) {
                                StringPool.encodeFlaggedIds(StringTable.currentSession(), StringPool.keyOf(item),
                                        StringPool.keyOf(item));
                            }
                        }
                        ValueLookup.flushOne(StringTable.currentSession());
                        ValueLookup.flushAll();
                        break;
                    }
                    applyAction(this, wanted, -2, -1, -1);
                    break;
                }
                // While boardState is not index 0, the handler needs top code 28 before scanning
                // and engaging with no target.
                if (StringPool.getTopCode() == 28) {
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
                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 0) {
                    if (StringPool.getTopCode() == 28) {
                        scanOnce(this, -1);
                        engageAt(this, 5, 1);
                    } else {
                        applyAction(this, 28, -1, -1, -1);
                    }
                } else if (Accessors.decodeSelector(Accessors.getSelector(board)) == 1) {
                    if (StringPool.getTopCode() == 4) {
                        scanOnce(this, -1);
                        engageAt(this, 6, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                } else if (Accessors.decodeSelector(Accessors.getSelector(board)) == 2) {
                    if (StringPool.getTopCode() == 46) {
                        scanOnce(this, -1);
                        engageAt(this, 7, 1);
                    } else {
                        applyAction(this, 46, -1, -1, -1);
                    }
                }
                break;
            }
            case 11: {
                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 0) {
                    if (StringPool.getTopCode() == 28) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 28, -1, -1, -1);
                    }
                    break;
                }
                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 1) {
                    // Every non-null board in the list is sent before the menu is read.
                    for (int i = 0; i < FieldReader.sizeOf(FieldReader.getBoardList()); ++i) {
                        Board other = (Board) StringPool.elementAt(FieldReader.getBoardList(), i);
                        if (other != null) {
                            ConnectionFactory.sendIdOf(StringTable.currentSession(), FieldReader.sizeOfBoard(other));
                        }
                    }

                    int position = ValueLookup.readPos(this);
                    GameScreen screen = ValueLookup.currentScreen();
                    Message2 message = ValueLookup.findMessage(13);
                    if (message != null && ValueLookup.getMessageCode(message) != 15) {
                        // The handler moves only when the message is more than 22 columns or 22
                        // rows away. An offset of exactly 22 stays put.
                        if (ValueLookup.abs(StringTable.columnOf(message) - StringTable.columnOf(StringTable.localPlayer())) > 22
                                || ValueLookup.abs(Accessors.rowOf(message) - Accessors.rowOf(StringTable.localPlayer())) > 22) {
                            StringTable.placeAt(StringTable.columnOf(message), Accessors.rowOf(message));
                        }

                        ArrayUtil.resetBuffer(StringTable.currentSession());
                        ValueLookup.sendPending();
                        int start;
                        // The position is clamped into the menu. A negative value wraps to the
                        // last entry and a value past the end wraps to 0. The menu must be
                        // non-empty, because the modulo below divides by its length.
                        if (position < 0) {
                            start = ArrayUtil.menuArray(screen).length - 1;
                        } else if (position >= ArrayUtil.menuArray(screen).length) {
                            start = 0;
                        } else {
                            start = position;
                        }

                        // Walk once around the menu and pick the largest entry below 20.
                        int candidate = (start + 1) % ArrayUtil.menuArray(screen).length;
                        int best = -1;
                        int bestValue = 0;
                        while (candidate != start) {
                            if (ArrayUtil.menuArray(screen)[candidate] < 20
                                    && ArrayUtil.menuArray(screen)[candidate] > bestValue) {
                                bestValue = ArrayUtil.menuArray(screen)[candidate];
                                best = candidate;
                            }
                            candidate = (candidate + 1) % ArrayUtil.menuArray(screen).length;
                        }

                        chosen = best;
                        ValueLookup.setIndexAt(StringTable.currentSession(), best, -1);
                        StringPool.clearPending();
                        Accessors.pause(100L);
                        break;
                    }
                    chosen = StringPool.getPosKey();
                }
                break;
            }
            case 12: {
                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 0) {
                    if (StringPool.getTopCode() == 3) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 3, -1, -1, -1);
                    }
                    break;
                }

                int itemCode;
                Listing card;
                boolean fromSlot;
                // Selector 1 uses slot 1 and a code chosen by board state. Selector 2 uses slot 9
                // with code 174. Selector 3 uses slot 8 with code 124 when keyC is 1, and 125
                // otherwise. fromSlot records whether the card came from the board slot rather
                // than from fetchItem.
                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 1) {
                    int stateIndex = ValueLookup.toIndex(FieldReader.boardState(board));
                    // Entries 1 to 6 match markers; state 0 uses 194.
                    itemCode = (new int[]{194, 94, 114, 99, 109, 105, 119})[stateIndex];
                    card = FieldReader.slotsOf(board)[1];
                    if (card == null) {
                        card = ValueLookup.fetchItem(itemCode);
                        fromSlot = false;
                    } else {
                        fromSlot = true;
                    }
                } else if (Accessors.decodeSelector(Accessors.getSelector(board)) == 2) {
                    itemCode = 174;
                    card = FieldReader.slotsOf(board)[9];
                    if (card == null) {
                        card = ValueLookup.fetchItem(174);
                        fromSlot = false;
                    } else {
                        fromSlot = true;
                    }
                } else if (Accessors.decodeSelector(Accessors.getSelector(board)) != 3) {
                    fromSlot = false;
                    card = null;
                    itemCode = -1;
                } else {
                    if (FieldReader.getKeyC(board) == 1) {
                        itemCode = 124;
                    } else {
                        itemCode = 125;
                    }
                    card = FieldReader.slotsOf(board)[8];
                    if (card == null) {
                        card = ValueLookup.fetchItem(itemCode);
                        fromSlot = false;
                    } else {
                        fromSlot = true;
                    }
                }

                if (card == null) {
                    if (StringPool.getTopCode() == 4) {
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
                if (FieldReader.isWeapon(card)) {
                    half = ValueLookup.getStrideA()[StringPool.indexOf(card)] / 2;
                    limit = ArrayUtil.getStrideB()[StringPool.indexOf(card)];
                } else if (ArrayUtil.isSpecial(card)) {
                    half = ConnectionFactory.getStrideC()[StringPool.indexOf(card)] / 2;
                    limit = StringTable.rowTable()[StringPool.indexOf(card)];
                } else if (ConnectionFactory.isArmor(card)) {
                    half = ValueLookup.getStrideD()[StringPool.indexOf(card)] / 2;
                    limit = Accessors.getStrideE()[StringPool.indexOf(card)];
                } else {
                    limit = 0;
                    half = 0;
                }

                // Doubling half restores the full stride rounded down to even. Example: stride 7
                // gives half 3, which is checked as 6 against the budget. A limit of 40 needs
                // getLimit of at least 80.
                if (half << 1 <= ConnectionFactory.getBudget() && limit << 1 <= ArrayUtil.getLimit(board)) {
                    if (StringPool.getTopCode() != 22) {
                        applyAction(this, 22, -2, -1, -1);
                        break;
                    }
                    // Only a card taken from the board slot is appended before the upgrade is
                    // emitted.
                    if (fromSlot) {
                        StringTable.appendId(StringTable.currentSession(), ArrayUtil.typeOfId(ConnectionFactory.idOf(card)));
                        ArrayUtil.flushBuffer();
                    }

                    int startIndex = StringPool.indexOf(card);
                    Accessors.emit(6, 0, 0);
                    ArrayUtil.flushBuffer();
                    // heldCard stays set for both attempts and is cleared right after them.
                    GameScreen.heldCard = card;

                    // At most two passes. The loop stops as soon as the card's index moves away
                    // from startIndex.
                    for (int attempt = 0; attempt < 2 && StringPool.indexOf(card) == startIndex; ++attempt) {
                        GameScreen.enemiesQ = new Listing[18];
                        int total = 0;
                        int count = 0;

                        // Type 26 materials of subtype 0 to 3 are taken out of their slot until
                        // their summed stride reaches half.
                        for (int slot = 0; slot < ArrayUtil.getSlots(board).length && total < half; ++slot) {
                            Listing material = ArrayUtil.getSlots(board)[slot];
                            if (material != null && ArrayUtil.typeOfId(ConnectionFactory.idOf(material)) == 26
                                    && Accessors.subtypeOfId(ConnectionFactory.idOf(material)) <= 3) {
                                ArrayUtil.getSlots(board)[slot] = null;
                                ValueLookup.getEnemies()[count++] = material;
                                total += ValueLookup.getStrideA()[Accessors.subtypeOfId(ConnectionFactory.idOf(material))];
                            }
                        }

                        // The send repeats every 3 seconds until the first enemies entry is
                        // cleared.
                        do {
                            Accessors.pause(3000L);
                            sendFlagged(StringTable.currentSession(), card, ValueLookup.getEnemies(), false);
                            ArrayUtil.flushBuffer();
                        } while (ValueLookup.getEnemies()[0] != null);
                    }

                    GameScreen.heldCard = null;
                    StringPool.sendId(StringTable.currentSession(), StringPool.keyOf(card));
                    // advance runs only when the upgrade raised the index.
                    if (StringPool.indexOf(card) > startIndex) {
                        FieldReader.advance();
                    }
                    break;
                }

                // When budget or limit is short, the handler requests top code 46 and scans with
                // code 1.
                if (StringPool.getTopCode() == 46) {
                    scanOnce(this, 1);
                    engageAt(this, -1, 1);
                } else {
                    applyAction(this, 46, -1, -1, -1);
                }
                break;
            }
            case 13: {
                Listing card = FieldReader.slotsOf(board)[1];
                // Only a slot-1 card whose index is below 2 takes this upgrade path. Here the card
                // is always appended, and the flagged fields are encoded instead of sent.
                if (card != null && StringPool.indexOf(card) < 2) {
                    int half = ValueLookup.getStrideD()[StringPool.indexOf(card)] / 2;
                    int limit = Accessors.getStrideE()[StringPool.indexOf(card)];
                    if (half << 1 <= ConnectionFactory.getBudget() && limit << 1 <= ArrayUtil.getLimit(board)) {
                        if (StringPool.getTopCode() != 22) {
                            applyAction(this, 22, -2, -1, -1);
                            break;
                        }

                        StringTable.appendId(StringTable.currentSession(), ArrayUtil.typeOfId(ConnectionFactory.idOf(card)));
                        ArrayUtil.flushBuffer();
                        int startIndex = StringPool.indexOf(card);
                        Accessors.emit(6, 0, 0);
                        ArrayUtil.flushBuffer();
                        GameScreen.heldCard = card;

                        for (int attempt = 0; attempt < 2 && StringPool.indexOf(card) == startIndex; ++attempt) {
                            GameScreen.enemiesQ = new Listing[18];
                            int total = 0;
                            int count = 0;

                            for (int slot = 0; slot < ArrayUtil.getSlots(board).length && total < half; ++slot) {
                                Listing material = ArrayUtil.getSlots(board)[slot];
                                if (material != null && ArrayUtil.typeOfId(ConnectionFactory.idOf(material)) == 26
                                        && Accessors.subtypeOfId(ConnectionFactory.idOf(material)) <= 3) {
                                    ArrayUtil.getSlots(board)[slot] = null;
                                    ValueLookup.getEnemies()[count++] = material;
                                    total += ValueLookup.getStrideA()[Accessors.subtypeOfId(ConnectionFactory.idOf(material))];
                                }
                            }

                            do {
                                Accessors.pause(3000L);
                                encodeFlagged(StringTable.currentSession(), card, ValueLookup.getEnemies(), false);
                                ArrayUtil.flushBuffer();
                            } while (ValueLookup.getEnemies()[0] != null);
                        }

                        GameScreen.heldCard = null;
                        StringPool.sendId(StringTable.currentSession(), StringPool.keyOf(card));
                        break;
                    }

                    if (StringPool.getTopCode() == 4) {
                        scanOnce(this, 1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                    break;
                }

                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 0) {
                    if (StringPool.getTopCode() == 4) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                    break;
                }

                int targetCode;
                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 1) {
                    targetCode = 56;
                } else if (Accessors.decodeSelector(Accessors.getSelector(board)) == 2) {
                    targetCode = 0;
                } else {
                    targetCode = 73;
                }

                if (StringPool.getTopCode() != targetCode) {
                    // When neither the target code nor expectedCode is on top, the base handler
                    // requests expectedCode.
                    if (StringPool.getTopCode() != expectedCode) {
                        super.applyAction(expectedCode, -2, -1, -1);
                        break;
                    }

                    // The bonus is bought up to 10 only when the limit covers 300 per missing
                    // point. Example: bonus 7 needs at least 900, and the notice asks for 3.
                    if (ArrayUtil.getRoundBonus() < 10
                            && ArrayUtil.getLimit(board) >= (10 - ArrayUtil.getRoundBonus()) * 300) {
                        Accessors.emit(3, 0, 0);
                        FieldReader.sendNotice(StringTable.currentSession(), 7, 1, 10 - ArrayUtil.getRoundBonus());
                        ArrayUtil.scheduleNext();
                        break;
                    }

                    Accessors.emit(command, 0, 0);
                    FieldReader.sendCommand(StringTable.currentSession(), command, 0);
                    StringPool.clearPending();
                    break;
                }

                // Integer half: a max of 75 means health 36 or less triggers item type 16. Both
                // checks skip a board whose health is zero or below.
                if (ValueLookup.healthOf(board) < Accessors.maxHealthOf(board) / 2 && ValueLookup.healthOf(board) > 0) {
                    FieldReader.useItemType(board, 16);
                }
                if (Accessors.manaOf(board) < Accessors.maxManaOf(board) / 2 && ValueLookup.healthOf(board) > 0) {
                    FieldReader.useItemType(board, 17);
                }

                if (FieldReader.sizeOf(FieldReader.getBoardList()) > 0) {
                    Board target = (Board) StringPool.elementAt(FieldReader.getBoardList(), 0);
                    if (target != null) {
                        Effect effect = Accessors.getEffect();
                        if (StringPool.absDiff(StringTable.columnOf(board) - StringTable.columnOf(target)) > Accessors.getRangeA(effect)
                                || StringPool.absDiff(Accessors.rowOf(board) - Accessors.rowOf(target)) > FieldReader.getRangeB(effect)) {
                            int column;
                            // A target at or beyond the cap is approached at cap minus 50 instead.
                            if (StringTable.columnOf(target) < Accessors.getCap()) {
                                column = StringTable.columnOf(target);
                            } else {
                                column = Accessors.getCap() - 50;
                            }
                            StringTable.placeAt(column, Accessors.rowOf(target));
                        }

                        StringPool.addSlotA(ConnectionFactory.getSlotKey());
                        StringPool.addSlotA(ArrayUtil.getDrawSlot());
                        Accessors.setSlot(ArrayUtil.getDrawSlot(), target);
                        StringPool.appendEntry(StringTable.currentSession(), ConnectionFactory.getSlotKey(), ArrayUtil.getDrawSlot(), 1);
                        // The effect fires once its duration has elapsed since startTime.
                        // startTime and active are set before placeUnit.
                        if (ValueLookup.getTick() - FieldReader.getStartTime(effect) >= Accessors.getDuration(effect)) {
                            effect.startTime = ValueLookup.getTick();
                            effect.active = true;
                            FieldReader.placeUnit(board,
                                    ArrayUtil.getTargetTable()[ConnectionFactory.getIndexOf(ArrayUtil.getTargetId(effect))], 0);
                        }
                    }
                }
                break;
            }
            case 14: {
                // Progress of 15 or more sends the codesB item for the board state on every
                // dispatch where fetchItem finds it.
                if (StringPool.progressOf(board) >= 15) {
                    Listing card = ValueLookup.fetchItem(getCodesB()[ValueLookup.toIndex(FieldReader.boardState(board))]);
                    if (card != null) {
                        short[] chars = getEncodedChars();
                        int seed = readValue(ValueLookup.getSeedB());
                        ArrayUtil.emitText(decodeAlt(chars, 0x1aba25 ^ readValue(ArrayUtil.getSeedC()),
                                0x1aab71 ^ readValue(Accessors.getSeedD()), 0x1aca6f ^ seed));
                        StringPool.sendId(StringTable.currentSession(), StringPool.keyOf(card));
                        Accessors.pause(1000L);
                    }
                }

                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 0) {
                    if (StringPool.getTopCode() == 29) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 29, -1, -1, -1);
                    }
                    break;
                }

                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 1) {
                    // The search runs only with top code 29 and the read position equal to the
                    // position key. Otherwise applyAction requests code 29 at the read position.
                    if (StringPool.getTopCode() == 29 && ValueLookup.readPos(this) == StringPool.getPosKey()) {
                        int bestDistance;
                        // A negative range leaves bestDistance at -1, which accepts any distance.
                        // Otherwise distances are compared squared. Example: range 10 allows
                        // squared distance up to 99; exactly 100 is excluded.
                        if (FieldReader.getRange() < 0) {
                            bestDistance = -1;
                        } else {
                            bestDistance = FieldReader.getRange() * FieldReader.getRange();
                        }

                        // Find the closest visible actor of kind 212 within range.
                        Actor2 nearest = null;
                        for (int i = 0; i < FieldReader.sizeOf(StringPool.getActors()); ++i) {
                            Actor2 actor = (Actor2) StringPool.elementAt(StringPool.getActors(), i);
                            int deltaX = ValueLookup.abs(StringTable.actorXOf(actor) - StringTable.columnOf(board));
                            int deltaY = ValueLookup.abs(StringPool.actorYOf(actor) - Accessors.rowOf(board));
                            int distance = deltaX * deltaX + deltaY * deltaY;
                            if (!FieldReader.isHidden(actor)
                                    && Accessors.subtypeOfId(StringTable.getActorKey(actor)) == 212
                                    && (FieldReader.countMoves() > 2 || ArrayUtil.hasAction(212))
                                    && (bestDistance < 0 || distance < bestDistance)) {
                                nearest = actor;
                                bestDistance = distance;
                            }
                        }

                        if (nearest == null) {
                            // With no match, the position steps modulo 30, so 29 becomes 0.
                            chosen = (ValueLookup.readPos(this) + 1) % 30;
                            break;
                        }

                        StringTable.placeAt(StringTable.cellXOf(nearest), StringPool.cellYOf(nearest));
                        ConnectionFactory.setActorCell(StringTable.currentSession(), ConnectionFactory.getCellKey(nearest));
                        // Polls the completion flag up to five times before locking the actor.
                        int attempt = 0;
                        // This loop does not pause. The actor is locked whether or not isDone
                        // turned true.
                        while (attempt < 5 && !StringTable.isDone()) {
                            ++attempt;
                        }
                        nearest.locked = true;
                        break;
                    }
                    applyAction(this, 29, ValueLookup.readPos(this), -1, -1);
                    break;
                }

                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 2) {
                    // Unlike the other selectors, this one engages first and scans kind 213
                    // afterwards.
                    if (StringPool.getTopCode() == 40) {
                        engageAt(this, 15, 1);
                        scanOnce(this, 213);
                    } else {
                        applyAction(this, 40, -1, -1, -1);
                    }
                }
                break;
            }
            case 15: {
                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 0) {
                    if (StringPool.getTopCode() == 8) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 8, -1, -1, -1);
                    }
                    break;
                }
                // Selector 0 needs top code 8. Other selectors need expectedCode, then emit the
                // command, advance and wait.
                if (StringPool.getTopCode() != expectedCode) {
                    super.applyAction(expectedCode, -2, -1, -1);
                    break;
                }
                Accessors.emit(command, 0, 0);
                FieldReader.advance();
                waitReady();
                break;
            }
            case 16: {
                // Progress of 20 or more also makes isFinished true, so this send happens on the
                // final dispatches.
                if (StringPool.progressOf(board) >= 20) {
                    Listing card = ValueLookup.fetchItem(getCodesCIfEnabled()[ValueLookup.toIndex(FieldReader.boardState(board))]);
                    if (card != null) {
                        short[] chars = getEncodedChars();
                        int seed = readValue(Accessors.getCodeSlot());
                        ArrayUtil.emitText(decodeVariant(chars, 0x1aab1e ^ readValue(FieldReader.getKeyA()),
                                0x1ab6ad ^ readValue(ConnectionFactory.getKeyB()), 0x1acfcd ^ seed));
                        StringPool.sendId(StringTable.currentSession(), StringPool.keyOf(card));
                        Accessors.pause(1000L);
                    }
                }

                // Selectors 0, 1 and 2 pair top codes 8, 63 and 47 with targets -1, 23 and 24.
                if (Accessors.decodeSelector(Accessors.getSelector(board)) == 0) {
                    if (StringPool.getTopCode() == 8) {
                        scanOnce(this, -1);
                        engageAt(this, -1, 1);
                    } else {
                        applyAction(this, 8, -1, -1, -1);
                    }
                } else if (Accessors.decodeSelector(Accessors.getSelector(board)) == 1) {
                    if (StringPool.getTopCode() == 63) {
                        scanOnce(this, -1);
                        engageAt(this, 23, 1);
                    } else {
                        applyAction(this, 63, -1, -1, -1);
                    }
                } else if (Accessors.decodeSelector(Accessors.getSelector(board)) == 2) {
                    if (StringPool.getTopCode() == 47) {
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
    public boolean isFinished(Board board) {
        // Done at progress 20, the same threshold opcode 16 checks before its final send.
        return StringPool.progressOf(board) >= 20;
    }

    @Override
    public String toString() {
        short[] chars = getEncodedChars();
        int seed = readValue(ArrayUtil.getSeedE());
        return decodeAlt(chars, 0x1aa795 ^ readValue(ArrayUtil.getSeedF()),
                0x1aaaf7 ^ readValue(FieldReader.getKeyC2()), 0x1ac0ef ^ seed);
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
