/*
 * Runs a staged task for one sprite. processInput reads the sprite's stage (9 to 16) and a
 * per-stage parameter. For each pair it either steps the actor toward a required operation code
 * or, once that code is current, does the stage's work: sending items, packing slot parts into a
 * selected item, choosing targets or moving the screen index. Stages below 9 go to the superclass.
 * Each instance's index (0 to 6) picks a column in the static tables built by initTables, and
 * static wrappers check a global state value before every table read, decode or actor call.
 */
package game5;

import game5.Config;
import game5.StringDecoder;
import game5.GameStateGuards;
import game5.ConfigAccessor;
import game5.StringTable;
import game5.Math2;
import game5.Constants;

/**
 * Instances differ only in their index field; all lookup data is static and shared by every
 * instance, so a rebuild or clear affects them all at once.
 */
public class CommandHandler extends MenuScreen3
{
    /**
     * Read in stage 9 by handler index. Entry 0 is -1 and is never used there, because index 0
     * takes a separate branch before any table is read.
     */
    private static int[] tableA;
    /**
     * Read in stage 14 by the map index of the sprite's target, to find a bonus crop type.
     */
    private static int[] tableB;
    /**
     * Read in stage 16 by the map index of the sprite's target, the same way stage 14 uses tableB.
     */
    private static int[] tableC;
    /**
     * Encoded text. It is only ever handed to a decode helper together with three int keys and is
     * never read as characters here.
     */
    private static short[] encodedStrings;
    /**
     * Per handler index, the operation code the actor must be in before stage 9 does its work.
     */
    private static int[] tableW;
    /**
     * Per handler index, the first argument to sendOp in stage 9.
     */
    private static int[] tableX;
    /**
     * Per handler index, the third argument to sendOp in stage 9. It is 1 for indices 2, 4 and 6
     * and 0 elsewhere.
     */
    private static int[] tableY;
    /**
     * Per handler index, the crop type that stage 9 waits for.
     */
    private static int[] tableZ;

    static {
        // Runs once at class load, so the tables exist before any instance or accessor is used
        // unless clears() is called later.
        Static.regClass(18);
        initTables();
    }

    /**
     * Public, so it can rebuild the tables after clears(). Each call allocates new arrays and
     * replaces the old references.
     */
    public static void initTables() {
        encodedStrings = new short[] {
            2804, 2655, 2757, 2716, 2762, 2652, 2771, 2716, 2768, 5223, 2764, 2717,
            2986, 5423, 2945, 3010, 2961, 2819, 2945, 2954, 3010, 2953, 2763, 3010,
            2956, 2785, 2956, 2949, 2697, 5132, 2722, 2785, 2738, 2592, 2722, 2729,
            2785, 2730, 3048, 2785, 2735, 3010, 2735, 2726, 1411, 1463, 1462, 1453,
            1506, 1420, 1450, 1451, 6917, 1455, 1506, 1428, 6951, 1506, 1520, 1522
        };
        // Columns line up by handler index. For example, index 3 needs op 72, sends sendOp(10, 1,
        // 0) and then waits for crop 99; index 6 needs op 27, sends sendOp(11, 1, 1) and waits for
        // crop 119.
        tableW = new int[7];
        tableW[1] = 1;
        tableW[2] = 1;
        tableW[3] = 72;
        tableW[4] = 72;
        tableW[5] = 27;
        tableW[6] = 27;
        tableX = new int[7];
        tableX[1] = 9;
        tableX[2] = 9;
        tableX[3] = 10;
        tableX[4] = 10;
        tableX[5] = 11;
        tableX[6] = 11;
        tableY = new int[7];
        tableY[2] = 1;
        tableY[4] = 1;
        tableY[6] = 1;
        tableZ = new int[7];
        // Entries 1 to 6 equal entries 1 to 6 of typesByMap in stage 12, so both stages look for
        // the same crop type for a given index.
        tableZ[1] = 94;
        tableZ[2] = 114;
        tableZ[3] = 99;
        tableZ[4] = 109;
        tableZ[5] = 105;
        tableZ[6] = 119;
        // Each of tableA, tableB and tableC rises by 9 per index from entry 1. tableA[k] is 31 +
        // 9k, tableB is one more and tableC is two more; for k = 2 that gives 49, 50 and 51.
        tableA = new int[] {
            -1, 40, 49, 58, 67, 76, 85
        };
        tableB = new int[] {
            -1, 41, 50, 59, 68, 77, 86
        };
        tableC = new int[] {
            -1, 42, 51, 60, 69, 78, 87
        };
    }

    /**
     * Picks the table column in stage 9. It is set once by the constructor and has no setter.
     */
    private int index;

    /**
     * The superclass init runs before the index is stored.
     */
    public CommandHandler(final int index_) {
        super.init();
        this.index = index_;
    }

    /**
     * Does nothing when levelState() is positive. Otherwise it casts its arguments, so passing the
     * wrong types throws ClassCastException.
     */
    public static void sendFlagged(final Object sender, final Object crop, final Object crops, final boolean flag) {
        if (StringTable.levelState() > 0) {
            return;
        }
        ((MessageSender) sender).sendItemsFlagged((Crop) crop, (Crop[]) crops, flag);
    }

    /**
     * Returns null when levelState() is positive. A caller that indexes the result then throws
     * NullPointerException.
     */
    public static int[] tableA() {
        if (StringTable.levelState() > 0) {
            return null;
        }
        return tableA;
    }

    /**
     * Returns null only when modeA() is negative.
     */
    public static int[] tableC() {
        if (Accessors.modeA() < 0) {
            return null;
        }
        return tableC;
    }

    /**
     * Returns null when guardA() is negative; otherwise it passes the array and all three keys
     * unchanged to GameStateGuards.decodeString.
     */
    public static String decodeIfA(final Object data, final int part1, final int part2, final int part3) {
        if (Constants.guardA() < 0) {
            return null;
        }
        return GameStateGuards.decodeString((short[]) data, part1, part2, part3);
    }

    /**
     * Returns the table only when levelD() is negative. Stage 9 indexes the result directly, so a
     * null here throws NullPointerException there.
     */
    public static int[] tableW() {
        if (ConfigAccessor.levelD() >= 0) {
            return null;
        }
        return tableW;
    }

    /**
     * Returns the table only when getLevel() is positive.
     */
    public static int[] tableY() {
        if (GameStateGuards.getLevel() <= 0) {
            return null;
        }
        return tableY;
    }

    /**
     * Skips the move when levelD() is positive. The two ints go unchanged to Actor.moveTo.
     */
    public static void moveActor(final Object actor, final int first, final int second) {
        if (ConfigAccessor.levelD() > 0) {
            return;
        }
        ((Actor) actor).moveTo(first, second);
    }

    /**
     * Unlike sendFlagged, this acts only when guardA() is positive, and it calls writeFlaggedArray
     * instead of sendItemsFlagged.
     */
    public static void writeFlagged(final Object sender, final Object crop, final Object crops, final boolean flag) {
        if (Constants.guardA() <= 0) {
            return;
        }
        ((MessageSender) sender).writeFlaggedArray((Crop) crop, (Crop[]) crops, flag);
    }

    /**
     * Returns 0 when stateCode() is positive. Every key that XORs in this hash is then just its
     * constant.
     */
    public static int hashOf(final Object value) {
        if (StringDecoder.stateCode() > 0) {
            return 0;
        }
        return StringTable.hashOf(value);
    }

    /**
     * Used by stage 14 and toString. It returns null only when getLevel() is negative.
     */
    public static String decodeIfLevel(final Object data, final int part1, final int part2, final int part3) {
        if (GameStateGuards.getLevel() < 0) {
            return null;
        }
        return StringDecoder.decodeString((short[]) data, part1, part2, part3);
    }

    /**
     * Skipped when levelD() is positive, the same check moveActor uses.
     */
    public static void awaitMoveIfReady() {
        if (ConfigAccessor.levelD() > 0) {
            return;
        }
        Actor.awaitMove();
    }

    /**
     * Collects only when levelState() is negative. A zero or positive value skips the call
     * entirely.
     */
    public static void collectActor(final Object actor, final int value) {
        if (StringTable.levelState() >= 0) {
            return;
        }
        ((Actor) actor).collectCandidates(value);
    }

    /**
     * Returns null when modeA() is zero or negative. The decode helpers then receive a null array.
     */
    public static short[] encodedStrings() {
        if (Accessors.modeA() <= 0) {
            return null;
        }
        return encodedStrings;
    }

    /**
     * Decodes only when stateCode() is negative, the reverse of the check in hashOf.
     */
    public static String decodeIfState(final Object data, final int part1, final int part2, final int part3) {
        if (StringDecoder.stateCode() >= 0) {
            return null;
        }
        return Constants.decodeStringB((short[]) data, part1, part2, part3);
    }

    /**
     * Moves only when modeA() is positive. Callers pass -2 as the first extra argument when a
     * specific op is pending, -1 otherwise, and stage 14 passes the current index.
     */
    public static void moveStepActor(final Object actor, final int op, final int first, final int second, final int third) {
        if (Accessors.modeA() <= 0) {
            return;
        }
        ((Actor) actor).moveStep(op, first, second, third);
    }

    /**
     * Returns null only when guardB() is negative.
     */
    public static int[] tableB() {
        if (Math2.guardB() < 0) {
            return null;
        }
        return tableB;
    }

    /**
     * Returns null only when guardA() is negative.
     */
    public static int[] tableZ() {
        if (Constants.guardA() < 0) {
            return null;
        }
        return tableZ;
    }

    /**
     * Returns 0 when modeA() is zero or negative. That sends stage 9 into its index-0 branch
     * whatever index was stored.
     */
    public static int getIndex(final Object handler) {
        if (Accessors.modeA() <= 0) {
            return 0;
        }
        return ((CommandHandler) handler).index;
    }

    /**
     * Unlike the other accessors, this returns the table when its check passes and null otherwise.
     * It gives tableX when stateCode() is zero or negative.
     */
    public static int[] tableXAccessor() {
        if (StringDecoder.stateCode() <= 0) {
            return tableX;
        }
        return null;
    }
    
    /**
     * Each call does one step. In most branches it either moves the actor toward a required op or,
     * if that op is already current, acts on it, so acting needs at least two calls. Stages above
     * 16 match no case and return without doing anything. Every case ends in break, so no case
     * falls into the next.
     */
    @Override
    public void processInput(final Sprite4 sprite, final byte targetOp, final byte action) {
        if (ConfigAccessor.stateOf(sprite) >= 9) {
            switch (ConfigAccessor.stateOf(sprite)) {
                case 9: {
                    // Stage 9 splits on map index 0 versus any other map. Map 0 runs the full
                    // exchange sequence; other maps only walk to op 28.
                    if (Constants.mapIndex(StringTable.getTarget(sprite)) == 0) {
                        // Index 0 reads no tables. It decodes and sends one message, resets state
                        // and flushes.
                        if (getIndex(this) == 0) {
                            final short[] strings = encodedStrings();
                            // Each key is a constant XOR a tag hash. key3 uses the hash computed
                            // first, so the hashOf calls run in the order tagF, tagD, seedB.
                            int key1 = 0x1aab9b;
                            final int hash = hashOf(StringTable.tagF());
                            key1 ^= hashOf(Constants.tagD());
                            int key2 = 0x1abe08;
                            key2 ^= hashOf(Config.seedB());
                            int key3 = 0x1aaddd;
                            key3 ^= hash;
                            Math2.sendString(decodeIfA(strings, key1, key2, key3));
                            GameStateGuards.resetState();
                            Math2.flushBuffer();
                            break;
                        }
                        // If the actor is not yet in the required op, it steps there and stops.
                        // The item sequence below runs on a later call.
                        final int requiredOp = tableW()[getIndex(this)];
                        if (GameStateGuards.currentOp() != requiredOp) {
                            moveStepActor(this, requiredOp, -2, -1, -1);
                            break;
                        }
                        // After sendOp(5, 1, 0), sends each non-null slot crop whose kind code is
                        // 22 or 27. The slots are re-read on every pass, so the loop sees any
                        // changes made meanwhile.
                        ConfigAccessor.sendOp(5, 1, 0);
                        for (int i = 0; i < Math2.getSlots(sprite).length; ++i) {
                            final Crop crop = Math2.getSlots(sprite)[i];
                            if (crop != null && (Math2.toKindCode(Accessors.getKind(crop)) == 22 || Math2.toKindCode(Accessors.getKind(crop)) == 27)) {
                                GameStateGuards.sendItem(Config.session(), GameStateGuards.cropId(crop));
                            }
                        }
                        // One-second pauses separate the send groups throughout this sequence.
                        ConfigAccessor.pause(1000L);
                        // The held item is slot 1 of getItems. Its kind code is sent only when
                        // that slot is non-null.
                        final Crop held = StringTable.getItems(sprite)[1];
                        if (held != null) {
                            Constants.sendKind(Config.session(), Math2.toKindCode(Accessors.getKind(held)));
                            Math2.flushPending();
                        }
                        // For index 4 this becomes sendOp(10, 1, 1).
                        ConfigAccessor.sendOp(tableXAccessor()[getIndex(this)], 1, tableY()[getIndex(this)]);
                        // wait until the expected crop shows up
                        do {
                            // Polls once a second with no attempt cap; it ends only when findCrop
                            // returns non-null. Every poll calls tableZ() and getIndex() again.
                            ConfigAccessor.pause(1000L);
                        } while (Constants.findCrop(tableZ()[getIndex(this)]) == null);
                        // Sends the tableA crop and then the tableZ crop, each only if found. The
                        // tableZ crop is looked up again rather than reused from the wait loop.
                        final Crop cropA = Constants.findCrop(tableA()[getIndex(this)]);
                        if (cropA != null) {
                            GameStateGuards.sendItem(Config.session(), GameStateGuards.cropId(cropA));
                        }
                        final Crop cropZ = Constants.findCrop(tableZ()[getIndex(this)]);
                        if (cropZ != null) {
                            GameStateGuards.sendItem(Config.session(), GameStateGuards.cropId(cropZ));
                        }
                        ConfigAccessor.pause(1000L);
                        // After sendOp(4, 0, 0), sends each slot crop with kind code below 10, 16
                        // or 17, or with kindOf 23. Each is sent as a pair with its own id in both
                        // positions.
                        ConfigAccessor.sendOp(4, 0, 0);
                        for (int j = 0; j < Math2.getSlots(sprite).length; ++j) {
                            final Crop crop = Math2.getSlots(sprite)[j];
                            if (crop != null && (Math2.toKindCode(Accessors.getKind(crop)) < 10 || Math2.toKindCode(Accessors.getKind(crop)) == 16 || Math2.toKindCode(Accessors.getKind(crop)) == 17 || ConfigAccessor.kindOf(Accessors.getKind(crop)) == 23)) {
                                GameStateGuards.sendPair(Config.session(), GameStateGuards.cropId(crop), GameStateGuards.cropId(crop));
                            }
                        }
                        // Closing the session and finishing the turn end the stage 9 sequence.
                        Constants.closeSession(Config.session());
                        Constants.finishTurn();
                        break;
                    }
                    else {
                        // Other maps only wait for op 28, then collect with -1 and move with (-1,
                        // 1).
                        if (GameStateGuards.currentOp() == 28) {
                            collectActor(this, -1);
                            moveActor(this, -1, 1);
                            break;
                        }
                        moveStepActor(this, 28, -1, -1, -1);
                        break;
                    }
                }
                case 10: {
                    // Parameters 0, 1 and 2 need ops 28, 4 and 46 and then move with first
                    // arguments 5, 6 and 7. Any other parameter does nothing.
                    if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 0) {
                        if (GameStateGuards.currentOp() == 28) {
                            collectActor(this, -1);
                            moveActor(this, 5, 1);
                            break;
                        }
                        moveStepActor(this, 28, -1, -1, -1);
                        break;
                    }
                    else if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 1) {
                        if (GameStateGuards.currentOp() == 4) {
                            collectActor(this, -1);
                            moveActor(this, 6, 1);
                            break;
                        }
                        moveStepActor(this, 4, -1, -1, -1);
                        break;
                    }
                    else {
                        if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) != 2) {
                            break;
                        }
                        if (GameStateGuards.currentOp() == 46) {
                            collectActor(this, -1);
                            moveActor(this, 7, 1);
                            break;
                        }
                        moveStepActor(this, 46, -1, -1, -1);
                        break;
                    }
                }
                case 11: {
                    // Parameter 0 walks to op 28, then collects and moves with (-1, 1).
                    if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 0) {
                        if (GameStateGuards.currentOp() == 28) {
                            collectActor(this, -1);
                            moveActor(this, -1, 1);
                            break;
                        }
                        moveStepActor(this, 28, -1, -1, -1);
                        break;
                    }
                    else if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 1) {
                        // Parameter 1 first sends a sprite reference for each non-null entry of
                        // the shared list.
                        for (int k = 0; k < StringTable.sizeOf(StringTable.getList()); ++k) {
                            final Sprite4 other = (Sprite4) GameStateGuards.listGet(StringTable.getList(), k);
                            if (other != null) {
                                Accessors.sendSpriteRef(Config.session(), StringTable.getSpriteRef(other));
                            }
                        }
                        final int currentIndex = Constants.currentIndex(this);
                        final GameScreen screen = Constants.getScreen();
                        final OverlayMarker marker = Constants.getMarker(13);
                        // With no marker 13, or a marker of type 15, the target index falls back
                        // to the anchor and nothing else happens on this call.
                        if (marker == null || Constants.markerType(marker) == 15) {
                            targetIndex = GameStateGuards.getAnchor();
                            break;
                        }
                        // Moves toward the marker only if it is more than 22 away on either axis.
                        // A gap of 23 moves; a gap of 22 does not.
                        if (Constants.abs(Config.getX(marker) - Config.getX(Config.localPlayer())) > 22 || Constants.abs(ConfigAccessor.getY(marker) - ConfigAccessor.getY(Config.localPlayer())) > 22) {
                            Config.moveTo(Config.getX(marker), ConfigAccessor.getY(marker));
                        }
                        Math2.flushSession(Config.session());
                        Constants.clearScreen();
                        int start;
                        // A current index out of range is pinned to an end: -1 starts at the last
                        // entry, and any index at or past the length starts at 0.
                        if (currentIndex < 0) {
                            start = Math2.valuesOf(screen).length - 1;
                        }
                        else if (currentIndex >= Math2.valuesOf(screen).length) {
                            start = 0;
                        }
                        else {
                            start = currentIndex;
                        }
                        // pick the entry with the highest value below 20, starting after the current one
                        int next = (start + 1) % Math2.valuesOf(screen).length;
                        // bestValue starts at 0, so only values 1 to 19 can win. The strict
                        // comparison keeps the first of equal values, and the start entry itself
                        // is never checked. Example: values {5, 19, 20, 3} with start 0 visit 1, 2
                        // and 3; 19 at index 1 wins and 20 is skipped. A one-entry array skips the
                        // loop and leaves best at -1. An empty array makes the first modulo throw
                        // ArithmeticException.
                        int best = -1;
                        int bestValue = 0;
                        while (next != start) {
                            if (Math2.valuesOf(screen)[next] < 20) {
                                if (Math2.valuesOf(screen)[next] > bestValue) {
                                    bestValue = Math2.valuesOf(screen)[next];
                                    best = next;
                                }
                            }
                            next = (next + 1) % Math2.valuesOf(screen).length;
                        }
                        targetIndex = best;
                        // The chosen index is sent even when it is -1, followed by a pending reset
                        // and a 100 ms pause.
                        Constants.sendNotify(Config.session(), best, -1);
                        GameStateGuards.resetPending();
                        ConfigAccessor.pause(100L);
                        break;
                    }
                    else {
                        break;
                    }
                }
                case 12: {
                    // itemType and crop stay -1 and null for parameters above 3. Such calls reach
                    // the collect branch and collect with -1.
                    int itemType = -1;
                    boolean fromSlot = false;
                    Crop crop = null;
                    if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 0) {
                        // Parameter 0 only walks to op 3, then collects and moves.
                        if (GameStateGuards.currentOp() == 3) {
                            collectActor(this, -1);
                            moveActor(this, -1, 1);
                            break;
                        }
                        moveStepActor(this, 3, -1, -1, -1);
                        break;
                    }
                    else {
                        if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 1) {
                            // Parameter 1 picks the type from typesByMap by map index. Map 2 gives
                            // 114. A map index outside 0 to 6 throws
                            // ArrayIndexOutOfBoundsException.
                            final int mapIndex = Constants.mapIndex(StringTable.getTarget(sprite));
                            final int[] typesByMap = { 194, 94, 114, 99, 109, 105, 119 };
                            itemType = typesByMap[mapIndex];
                            // fromSlot records whether the crop came from the sprite's own item
                            // slot. Only such crops get a command sent before packing.
                            crop = StringTable.getItems(sprite)[1];
                            if (crop == null) {
                                crop = Constants.findCrop(itemType);
                                fromSlot = false;
                            }
                            else {
                                fromSlot = true;
                            }
                        }
                        else if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 2) {
                            // Parameter 2 uses type 174 and item slot 9. Parameter 3 uses type 124
                            // or 125 by flag and item slot 8.
                            itemType = 174;
                            crop = StringTable.getItems(sprite)[9];
                            if (crop == null) {
                                crop = Constants.findCrop(itemType);
                                fromSlot = false;
                            }
                            else {
                                fromSlot = true;
                            }
                        }
                        else if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 3) {
                            if (StringTable.getFlag(sprite) == 1) {
                                itemType = 124;
                            }
                            else {
                                itemType = 125;
                            }
                            crop = StringTable.getItems(sprite)[8];
                            if (crop == null) {
                                crop = Constants.findCrop(itemType);
                                fromSlot = false;
                            }
                            else {
                                fromSlot = true;
                            }
                        }
                    }
                    // With no crop, the actor walks to op 4 and then collects the wanted type.
                    if (crop == null) {
                        if (GameStateGuards.currentOp() == 4) {
                            collectActor(this, itemType);
                            moveActor(this, -1, 1);
                            break;
                        }
                        moveStepActor(this, 4, -1, -1, -1);
                        break;
                    }
                    else {
                        // Sizes come from one of three table pairs, chosen by the crop's category
                        // and indexed by its type. A crop in none of them gets 0 and 0, which pass
                        // the check whenever maxX() and getLimitA are non-negative.
                        int halfWidth;
                        int height;
                        if (StringTable.isTall(crop)) {
                            halfWidth = Constants.slotSizes()[GameStateGuards.typeOf(crop)] / 2;
                            height = Math2.widthTable()[GameStateGuards.typeOf(crop)];
                        }
                        else if (Math2.isKindB(crop)) {
                            halfWidth = Accessors.cellHeights()[GameStateGuards.typeOf(crop)] / 2;
                            height = Config.sizeYs()[GameStateGuards.typeOf(crop)];
                        }
                        else if (Accessors.isKindC(crop)) {
                            halfWidth = Constants.cellWidths()[GameStateGuards.typeOf(crop)] / 2;
                            height = ConfigAccessor.heights()[GameStateGuards.typeOf(crop)];
                        }
                        else {
                            height = 0;
                            halfWidth = 0;
                        }
                        // Halving and then doubling drops an odd remainder. A slot size of 7 gives
                        // halfWidth 3 and is compared as 6; a height of 5 is compared as 10.
                        if ((halfWidth << 1) <= Accessors.maxX() && (height << 1) <= Math2.getLimitA(sprite)) {
                            if (GameStateGuards.currentOp() != 22) {
                                moveStepActor(this, 22, -2, -1, -1);
                                break;
                            }
                            if (fromSlot) {
                                Config.sendCommand(Config.session(), Math2.toKindCode(Accessors.getKind(crop)));
                                Math2.flushPending();
                            }
                            // The type is captured before any sends. The loop below runs at most
                            // two rounds and stops early once the type changes.
                            final int originalType = GameStateGuards.typeOf(crop);
                            ConfigAccessor.sendOp(6, 0, 0);
                            Math2.flushPending();
                            GameScreen.selectedItem = crop;
                            for (int round = 0; round < 2; ++round) {
                                if (GameStateGuards.typeOf(crop) != originalType) {
                                    break;
                                }
                                // Each round starts a fresh 18-entry row.
                                GameScreen.blockRowB = new Crop[18];
                                int filled = 0;
                                int count = 0;
                                // Moves parts with kind code 26 and kindOf at most 3 out of the
                                // sprite slots into cropSlots, adding each part's size until the
                                // total reaches halfWidth. With halfWidth 5 and parts of size 2,
                                // three parts are taken and filled ends at 6.
                                for (int slot = 0; slot < Math2.getSlots(sprite).length && filled < halfWidth; ++slot) {
                                    final Crop part = Math2.getSlots(sprite)[slot];
                                    if (part != null && Math2.toKindCode(Accessors.getKind(part)) == 26 && ConfigAccessor.kindOf(Accessors.getKind(part)) <= 3) {
                                        Math2.getSlots(sprite)[slot] = null;
                                        Constants.cropSlots()[count++] = part;
                                        filled += Constants.slotSizes()[ConfigAccessor.kindOf(Accessors.getKind(part))];
                                    }
                                }
                                // Resends every 3 seconds until the first crop slot is cleared.
                                do {
                                    ConfigAccessor.pause(3000L);
                                    sendFlagged(Config.session(), crop, Constants.cropSlots(), false);
                                    Math2.flushPending();
                                } while (Constants.cropSlots()[0] != null);
                            }
                            // The selection is cleared before the final send. A type higher than
                            // before also clears the shared selection.
                            GameScreen.selectedItem = null;
                            GameStateGuards.sendItem(Config.session(), GameStateGuards.cropId(crop));
                            if (GameStateGuards.typeOf(crop) > originalType) {
                                StringTable.clearSelection();
                                break;
                            }
                            break;
                        }
                        else {
                            // Items too large for the space walk to op 46 and collect with 1.
                            if (GameStateGuards.currentOp() == 46) {
                                collectActor(this, 1);
                                moveActor(this, -1, 1);
                                break;
                            }
                            moveStepActor(this, 46, -1, -1, -1);
                            break;
                        }
                    }
                }
                case 13: {
                    // A held item of type 0 or 1 takes the packing path below. No held item, or
                    // type 2 or higher, uses the parameter branches instead.
                    Crop held = StringTable.getItems(sprite)[1];
                    if (held == null || GameStateGuards.typeOf(held) >= 2) {
                        if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 0) {
                            if (GameStateGuards.currentOp() == 4) {
                                collectActor(this, -1);
                                moveActor(this, -1, 1);
                                break;
                            }
                            moveStepActor(this, 4, -1, -1, -1);
                            break;
                        }
                        else {
                            // The expected op is 56, 0 or 73 for parameter 1, parameter 2 and
                            // anything else.
                            int expectedOp;
                            if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 1) {
                                expectedOp = 56;
                            }
                            else if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 2) {
                                expectedOp = 0;
                            }
                            else {
                                expectedOp = 73;
                            }
                            if (GameStateGuards.currentOp() == expectedOp) {
                                // Integer division applies: with a max of 9 the half is 4, so
                                // counts 1 to 3 set flag 16. Flag 17 compares hp with half of max
                                // hp but, as written, also requires a positive count.
                                if (Constants.getCount(sprite) < ConfigAccessor.getMaxCount(sprite) / 2 && Constants.getCount(sprite) > 0) {
                                    StringTable.setFlag(sprite, 16);
                                }
                                if (ConfigAccessor.getHp(sprite) < ConfigAccessor.getMaxHp(sprite) / 2 && Constants.getCount(sprite) > 0) {
                                    StringTable.setFlag(sprite, 17);
                                }
                                if (StringTable.sizeOf(StringTable.getList()) > 0) {
                                    // Only the first list entry is used as the target.
                                    final Sprite4 target = (Sprite4) GameStateGuards.listGet(StringTable.getList(), 0);
                                    if (target != null) {
                                        // A new Cooldown is made on each call. Its frame delay
                                        // bounds the x distance and its max bounds the y distance
                                        // before a move is made.
                                        final Cooldown cooldown = ConfigAccessor.newCooldown();
                                        if (GameStateGuards.withinRange(Config.getX(sprite) - Config.getX(target)) > ConfigAccessor.getFrameDelay(cooldown) || GameStateGuards.withinRange(ConfigAccessor.getY(sprite) - ConfigAccessor.getY(target)) > StringTable.getCooldownMax(cooldown)) {
                                            final int targetX = Config.getX(target);
                                            int moveX;
                                            // Targets at or beyond the screen width are clamped.
                                            // With a width of 800, a target at x 820 moves to 750.
                                            if (targetX < ConfigAccessor.screenWidth()) {
                                                moveX = Config.getX(target);
                                            }
                                            else {
                                                moveX = ConfigAccessor.screenWidth() - 50;
                                            }
                                            Config.moveTo(moveX, ConfigAccessor.getY(target));
                                        }
                                        // The last and selected ids are pushed before the
                                        // selection changes, then sent together with 1.
                                        GameStateGuards.pushValue(Accessors.lastId());
                                        GameStateGuards.pushValue(Math2.selectedId());
                                        ConfigAccessor.setSelection(Math2.selectedId(), target);
                                        GameStateGuards.sendTriple(Config.session(), Accessors.lastId(), Math2.selectedId(), 1);
                                        // When at least the cooldown time has passed since its
                                        // start, the cooldown is stamped and marked active, and an
                                        // animation from tableIds is set.
                                        if (Constants.now() - StringTable.getStart(cooldown) >= ConfigAccessor.getCooldown(cooldown)) {
                                            cooldown.lastUsed = Constants.now();
                                            cooldown.active = true;
                                            StringTable.setAnim(sprite, Math2.tableIds()[Accessors.indexOf(Math2.indexOfCooldown(cooldown))], 0);
                                        }
                                    }
                                }
                                break;
                            }
                            // Here the op comes from the caller's targetOp, and the step goes
                            // through the superclass directly rather than the gated wrapper.
                            if (GameStateGuards.currentOp() != targetOp) {
                                super.moveStep(targetOp, -2, -1, -1);
                                break;
                            }
                            // Below level 10, the limit must cover 300 per missing level. At level
                            // 7 that needs 900 or more, and 3 is sent as the remaining amount.
                            if (Math2.getLevelB() < 10 && Math2.getLimitA(sprite) >= (10 - Math2.getLevelB()) * 300) {
                                ConfigAccessor.sendOp(3, 0, 0);
                                StringTable.sendInfo(Config.session(), 7, 1, 10 - Math2.getLevelB());
                                Math2.tickBoard();
                                break;
                            }
                            // Otherwise the caller's action byte is sent both as an op and as a
                            // byte message.
                            ConfigAccessor.sendOp(action, 0, 0);
                            StringTable.sendByte(Config.session(), action, 0);
                            GameStateGuards.resetPending();
                            break;
                        }
                    }
                    else {
                        // This follows the stage 12 packing path, with two differences. The
                        // command is always sent because the item came from the slot, and
                        // writeFlagged replaces sendFlagged.
                        final int halfWidth = Constants.cellWidths()[GameStateGuards.typeOf(held)] / 2;
                        final int height = ConfigAccessor.heights()[GameStateGuards.typeOf(held)];
                        if ((halfWidth << 1) <= Accessors.maxX() && (height << 1) <= Math2.getLimitA(sprite)) {
                            if (GameStateGuards.currentOp() != 22) {
                                moveStepActor(this, 22, -2, -1, -1);
                                break;
                            }
                            Config.sendCommand(Config.session(), Math2.toKindCode(Accessors.getKind(held)));
                            Math2.flushPending();
                            final int originalType = GameStateGuards.typeOf(held);
                            ConfigAccessor.sendOp(6, 0, 0);
                            Math2.flushPending();
                            GameScreen.selectedItem = held;
                            // Both the two-round limit and the type check sit in the loop header.
                            for (int round = 0; round < 2 && GameStateGuards.typeOf(held) == originalType; ++round) {
                                GameScreen.blockRowB = new Crop[18];
                                int filled = 0;
                                int count = 0;
                                for (int slot = 0; slot < Math2.getSlots(sprite).length && filled < halfWidth; ++slot) {
                                    final Crop part = Math2.getSlots(sprite)[slot];
                                    if (part != null && Math2.toKindCode(Accessors.getKind(part)) == 26 && ConfigAccessor.kindOf(Accessors.getKind(part)) <= 3) {
                                        Math2.getSlots(sprite)[slot] = null;
                                        Constants.cropSlots()[count++] = part;
                                        filled += Constants.slotSizes()[ConfigAccessor.kindOf(Accessors.getKind(part))];
                                    }
                                }
                                do {
                                    ConfigAccessor.pause(3000L);
                                    writeFlagged(Config.session(), held, Constants.cropSlots(), false);
                                    Math2.flushPending();
                                } while (Constants.cropSlots()[0] != null);
                            }
                            GameScreen.selectedItem = null;
                            GameStateGuards.sendItem(Config.session(), GameStateGuards.cropId(held));
                            break;
                        }
                        // A held item too large for the space walks to op 4 and collects with 1.
                        if (GameStateGuards.currentOp() == 4) {
                            collectActor(this, 1);
                            moveActor(this, -1, 1);
                            break;
                        }
                        moveStepActor(this, 4, -1, -1, -1);
                        break;
                    }
                }
                case 14: {
                    // From rank 15, if the tableB crop for this map is present, a decoded message
                    // is sent along with that crop's id.
                    if (GameStateGuards.rankOf(sprite) >= 15) {
                        final Crop bonusCrop = Constants.findCrop(tableB()[Constants.mapIndex(StringTable.getTarget(sprite))]);
                        if (bonusCrop != null) {
                            final short[] strings = encodedStrings();
                            final int hash = hashOf(Constants.tagE());
                            int key1 = 0x1aba25;
                            key1 ^= hashOf(Math2.tagC());
                            int key2 = 0x1aab71;
                            key2 ^= hashOf(ConfigAccessor.seedE());
                            int key3 = 0x1aca6f;
                            key3 ^= hash;
                            Math2.sendString(decodeIfLevel(strings, key1, key2, key3));
                            GameStateGuards.sendItem(Config.session(), GameStateGuards.cropId(bonusCrop));
                            ConfigAccessor.pause(1000L);
                        }
                    }
                    // Parameter 0 walks to op 29, then collects and moves.
                    if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 0) {
                        if (GameStateGuards.currentOp() == 29) {
                            collectActor(this, -1);
                            moveActor(this, -1, 1);
                            break;
                        }
                        moveStepActor(this, 29, -1, -1, -1);
                        break;
                    }
                    else if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 1) {
                        // Parameter 1 needs op 29 and the current index equal to the anchor.
                        // Otherwise it steps, passing the current index along.
                        if (GameStateGuards.currentOp() != 29 || Constants.currentIndex(this) != GameStateGuards.getAnchor()) {
                            moveStepActor(this, 29, Constants.currentIndex(this), -1, -1);
                            break;
                        }
                        Cursor cursor = null;
                        int bestDistance;
                        // A negative radius gives -1, meaning no limit. Otherwise squared
                        // distances are compared with the squared radius: with radius 10 the bound
                        // is 100, so dx 6, dy 8 (100) is rejected and dx 6, dy 7 (85) is kept.
                        if (StringTable.getRadius() < 0) {
                            bestDistance = -1;
                        }
                        else {
                            bestDistance = StringTable.getRadius() * StringTable.getRadius();
                        }
                        // nearest free candidate of kind 212 within the radius
                        for (int c = 0; c < StringTable.sizeOf(GameStateGuards.candidates()); ++c) {
                            final Cursor candidate = (Cursor) GameStateGuards.listGet(GameStateGuards.candidates(), c);
                            final int dx = Constants.abs(Config.cursorX(candidate) - Config.getX(sprite));
                            final int dy = Constants.abs(GameStateGuards.cursorYAlt(candidate) - ConfigAccessor.getY(sprite));
                            final int distance = dx * dx + dy * dy;
                            // A candidate must be unblocked and of kind 212, and either countA
                            // must exceed 2 or kind 212 must be preferred. Among these the nearest
                            // wins, and ties keep the earlier one.
                            if (!StringTable.isBlocked(candidate) && ConfigAccessor.kindOf(Config.getType(candidate)) == 212 && (StringTable.getCountA() > 2 || Math2.isPreferred(212)) && (bestDistance < 0 || distance < bestDistance)) {
                                cursor = candidate;
                                bestDistance = distance;
                            }
                        }
                        if (cursor != null) {
                            // After moving and sending the id, the loop checks isDone up to five
                            // times with no wait between checks. The cursor is then marked as
                            // moving.
                            Config.moveTo(Config.cursorPosX(cursor), GameStateGuards.cursorY(cursor));
                            Accessors.sendSpriteId(Config.session(), Accessors.cursorId(cursor));
                            int tries = 0;
                            while (tries < 5 && !Config.isDone()) {
                                ++tries;
                            }
                            cursor.moving = true;
                            break;
                        }
                        // When nothing is found, the index advances modulo 30, so 29 wraps to 0.
                        targetIndex = (Constants.currentIndex(this) + 1) % 30;
                        break;
                    }
                    else if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 2) {
                        // Parameter 2 waits for op 40. In this branch the move comes before the
                        // collect with 213, the reverse of the other branches.
                        if (GameStateGuards.currentOp() == 40) {
                            moveActor(this, 15, 1);
                            collectActor(this, 213);
                            break;
                        }
                        moveStepActor(this, 40, -1, -1, -1);
                        break;
                    }
                    else {
                        break;
                    }
                }
                case 15: {
                    // Parameter 0 walks to op 8. Any other parameter walks to the caller's
                    // targetOp, sends the action, clears the selection and waits for the move.
                    if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 0) {
                        if (GameStateGuards.currentOp() == 8) {
                            collectActor(this, -1);
                            moveActor(this, -1, 1);
                            break;
                        }
                        moveStepActor(this, 8, -1, -1, -1);
                        break;
                    }
                    else {
                        if (GameStateGuards.currentOp() != targetOp) {
                            super.moveStep(targetOp, -2, -1, -1);
                            break;
                        }
                        ConfigAccessor.sendOp(action, 0, 0);
                        StringTable.clearSelection();
                        awaitMoveIfReady();
                        break;
                    }
                }
                case 16: {
                    // From rank 20, which is also the isFinished threshold, the tableC crop for
                    // this map is handled the same way stage 14 handles its bonus. This one
                    // decodes with decodeIfState.
                    if (GameStateGuards.rankOf(sprite) >= 20) {
                        final Crop bonusCrop = Constants.findCrop(tableC()[Constants.mapIndex(StringTable.getTarget(sprite))]);
                        if (bonusCrop != null) {
                            final short[] strings = encodedStrings();
                            final int hash = hashOf(ConfigAccessor.seedA());
                            int key1 = 0x1aab1e;
                            key1 ^= hashOf(StringTable.tagH());
                            int key2 = 0x1ab6ad;
                            key2 ^= hashOf(Accessors.tagI());
                            int key3 = 0x1acfcd;
                            key3 ^= hash;
                            Math2.sendString(decodeIfState(strings, key1, key2, key3));
                            GameStateGuards.sendItem(Config.session(), GameStateGuards.cropId(bonusCrop));
                            ConfigAccessor.pause(1000L);
                        }
                    }
                    // Parameters 0, 1 and 2 need ops 8, 63 and 47 and then move with first
                    // arguments -1, 23 and 24. Any other parameter does nothing.
                    if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 0) {
                        if (GameStateGuards.currentOp() == 8) {
                            collectActor(this, -1);
                            moveActor(this, -1, 1);
                            break;
                        }
                        moveStepActor(this, 8, -1, -1, -1);
                        break;
                    }
                    else {
                        if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) == 1) {
                            if (GameStateGuards.currentOp() == 63) {
                                collectActor(this, -1);
                                moveActor(this, 23, 1);
                                break;
                            }
                            moveStepActor(this, 63, -1, -1, -1);
                            break;
                        }
                        else {
                            if (ConfigAccessor.paramKind(ConfigAccessor.getParam(sprite)) != 2) {
                                break;
                            }
                            if (GameStateGuards.currentOp() == 47) {
                                collectActor(this, -1);
                                moveActor(this, 24, 1);
                                break;
                            }
                            moveStepActor(this, 47, -1, -1, -1);
                            break;
                        }
                    }
                }
            }
            // Returning here stops any stage from 9 up from reaching the superclass handler.
            return;
        }
        super.processInput(sprite, targetOp, action);
    }
    
    @Override
    public boolean isFinished(final Sprite4 sprite) {
        // The same rank threshold that turns on the stage 16 bonus.
        return GameStateGuards.rankOf(sprite) >= 20;
    }
    
    @Override
    public String toString() {
        // Decodes again on every call rather than caching. It returns null when decodeIfLevel
        // returns null.
        final short[] strings = encodedStrings();
        final int hash = hashOf(Math2.tagA());
        int key1 = 0x1aa795;
        key1 ^= hashOf(Math2.tagB());
        int key2 = 0x1aaaf7;
        key2 ^= hashOf(StringTable.tagG());
        int key3 = 0x1ac0ef;
        key3 ^= hash;
        return decodeIfLevel(strings, key1, key2, key3);
    }
    
    /**
     * Drops every table reference. Until initTables runs again, the accessors return null and any
     * table indexing in processInput throws NullPointerException.
     */
    public static void clears() {
        tableA = null;
        tableB = null;
        tableC = null;
        encodedStrings = null;
        tableW = null;
        tableX = null;
        tableY = null;
        tableZ = null;
    }
}
