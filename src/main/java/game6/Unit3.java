package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public abstract class Unit3 {
    private static SynchronizedVector pendingEvents;
    public static boolean paused;
    public static CooldownIcon playerRecord;
    public static boolean busy;
    public static SynchronizedVector waitQueue;
    public static int tickCount;
    public static SynchronizedVector incomingQueue;
    public static SynchronizedVector outgoingQueue;
    private static short[] encodedTable;
    private static SynchronizedVector commandQueue;
    protected long lastStepTime = 0;
    protected long lastSkillTime = 0;
    protected long lastRetargetTime = 0;
    protected boolean interrupted = false;
    private static boolean wakeScheduled;
    private static long wakeTime;
    private int stepX;
    private int stepY;
    public boolean active;
    public int pathIndex;
    public int currentDirection;
    public boolean moving;
    public int targetX;
    public int targetY;
    public int lastMoveTime;
    public long lastAttackTime;
    public long spawnTime;
    public Unit3 target;
    static {
        Static.regClass(89);
        initStatics();
    }

    public static void initStatics() {
        encodedTable = new short[]{2003, 2040, 6477, 1968, 2040, 6467, 2041, 1968, 2019, 2041, 2046, 2040, 1969, 2454, 2453, 2440, 2525, 1558, 1557, 1544, 1629, 559, 648};
        waitQueue = new SynchronizedVector();
        commandQueue = new SynchronizedVector();
        tickCount = 0;
        wakeScheduled = false;
        wakeTime = -1;
        incomingQueue = new SynchronizedVector();
        outgoingQueue = new SynchronizedVector();
        pendingEvents = new SynchronizedVector();
    }

    protected static Actor2 findNearestEntity(int cx, int cy) {
        Actor2 best = null;
        Mover player = StringTable.getPlayer();
        int leftOffset = StringTable.getExtent(player);
        int rightOffset = StringTable.getExtent(player);
        int topOffset = StringTable2.getYOffset(player);
        int bottomOffset = 0;
        if (Strings.codeOf(Controls.getTypeCode(player)) == 0 ||
                Strings.codeOf(Controls.getTypeCode(player)) == 1 ||
                Strings.codeOf(Controls.getTypeCode(player)) == 3 ||
                Strings.codeOf(Controls.getTypeCode(player)) == 5) {
            bottomOffset = 40;
        }
        int yBottom = StringTable2.getYOffset(player);
        int bestDist = -1;
        if (cy + yBottom > cy + 30) yBottom = 30;
        for (int i = 0; i < Controls.sizeOf(ConstantsHolder.getEntities()); i++) {
            Actor2 e = (Actor2) MainAccess.getAt(ConstantsHolder.getEntities(), i);
            int dx = Strings.abs(cx - StringTable2.xOf(e));
            int dy = Strings.abs(cy - StringTable2.yOf(e));
            if (dx > dy) dy = dx;
            if (cx - leftOffset - 10 <= StringTable2.xOf(e) && StringTable2.xOf(e) <= rightOffset + cx + 10 &&
                    cy - topOffset - bottomOffset <= StringTable2.yOf(e) && StringTable2.yOf(e) <= cy + yBottom &&
                    Strings.getCode(e) != 0 && Strings.getCode(e) != 1 &&
                    (bestDist == -1 || dy < bestDist)) {
                best = e;
                bestDist = dy;
            }
        }
        return best;
    }

    public static void flushEvents() {
        MainAccess.clearList(Strings.getActorList());
    }

    protected static void selectPath(int screen) {
        int entryIndex = -1;
        if (MainAccess.currentScreen() != screen) {
            AnimatedTile tile = Strings.findUnitByType(13);
            if (tile == null || Strings.kindOf(tile) == 15) {
                if (MainAccess.currentTileId() != 99 && MainAccess.currentTileId() != 103 &&
                        MainAccess.currentTileId() != 134 && MainAccess.currentTileId() != 135 &&
                        MainAccess.currentTileId() != 136 && MainAccess.currentTileId() != 137) {
                    return;
                }
                entryIndex = StringTable2.lookupOffset(37);
                if (entryIndex  < 0) {
                    int result = StringTable2.lookupOffset(35);
                    entryIndex = result;
                    if(result  < 0) {
                        return;
                    }
                }
            } else if (Strings.abs(StringTable.getX(tile) - StringTable.getX(StringTable.getPlayer())) <= 22 &&
                    Strings.abs(ValueLookup.getY(tile) - ValueLookup.getY(StringTable.getPlayer())) <= 22) {
            } else {
                StringTable.moveToTile(StringTable.getX(tile), ValueLookup.getY(tile));
            }
            Strings.sendMove(StringTable.getSender(), screen, entryIndex);
            MainAccess.refreshView();
            ValueLookup.pause(100L);
        }
    }

    public static void buildTargetList(Layout layout) {
        if (Controls.sizeOf(ConstantsHolder.getRoster()) > 0 || Controls.sizeOf(StringTable2.getPathSteps()) > 0) {
            Slot2[] trail = new Slot2[Controls.sizeOf(ConstantsHolder.getRoster()) + Controls.sizeOf(StringTable2.getPathSteps())];
            int i;
            for (i = 0; i < Controls.sizeOf(ConstantsHolder.getRoster()); i++) {
                trail[i] = new Slot2();
                trail[i].descriptor = Controls.getDescriptors()[StringTable2.getIndexOf(layout) - 1];
                trail[i].actor = (Actor2) MainAccess.getAt(ConstantsHolder.getRoster(), i);
            }
            for (i = 0; i < Controls.sizeOf(StringTable2.getPathSteps()); i++) {
                trail[Controls.sizeOf(ConstantsHolder.getRoster()) + i] = new Slot2();
                trail[Controls.sizeOf(ConstantsHolder.getRoster()) + i].descriptor = Controls.getDescriptors()[StringTable2.getIndexOf(layout) - 1];
                trail[Controls.sizeOf(ConstantsHolder.getRoster()) + i].mover = (Mover) MainAccess.getAt(StringTable2.getPathSteps(), i);
            }
            if (trail.length > 1) {
                GameConfig firstPosition = new GameConfig();
                if (MainAccess.getSlotPos(trail[0]) != null) {
                    firstPosition = new GameConfig(StringTable2.xOf(MainAccess.getSlotPos(trail[0])), StringTable2.yOf(MainAccess.getSlotPos(trail[0])));
                } else if (ValueLookup.getLinked(trail[0]) != null) {
                    firstPosition = new GameConfig(StringTable.getX(ValueLookup.getLinked(trail[0])), ValueLookup.getY(ValueLookup.getLinked(trail[0])));
                }
                SynchronizedVector vectorPositions = new SynchronizedVector();
                for (i = 1; i < trail.length; i++) {
                    if (MainAccess.getSlotPos(trail[i]) != null) {
                        ValueLookup.addEntry(vectorPositions, new GameConfig(StringTable2.xOf(MainAccess.getSlotPos(trail[i])), StringTable2.yOf(MainAccess.getSlotPos(trail[i]))));
                    } else if (ValueLookup.getLinked(trail[i]) != null) {
                        ValueLookup.addEntry(vectorPositions, new GameConfig(StringTable.getX(ValueLookup.getLinked(trail[i])), ValueLookup.getY(ValueLookup.getLinked(trail[i]))));
                    }
                    if (i > 5) break;
                }
                Controls.sendItemsOnPath(vectorPositions, firstPosition, Strings.getGroupKey(StringTable.getPlayer()));
            }
            StringTable.getPlayer().targetSlots = trail;
        }
    }

    public static void handleTarget(Mover action) {
        if (action != StringTable.getPlayer()) {
            if (StringTable2.isInList(getCommandQueue(), action)) {
                if (StringTable2.getGroupId(action) != 3 && Controls.getOwnerId(action) != StringTable.getId(StringTable.getPlayer())) {
                    MainAccess.removeFromList(getCommandQueue(), action);
                }
            } else if (StringTable2.getGroupId(action) == 3 || Controls.getOwnerId(action) == StringTable.getId(StringTable.getPlayer())) {
                ValueLookup.addEntry(getCommandQueue(), action);
                if (MainAccess.isCyclic() &&
                        MainAccess.absOf(StringTable.getX(StringTable.getPlayer()) - StringTable.getX(action)) <= 300 &&
                        MainAccess.absOf(ValueLookup.getY(StringTable.getPlayer()) - ValueLookup.getY(action)) <= 300) {
                    StringTable.attackNearby();
                }
            }
        }
    }

    public static void handleEvent(Actor2 e) {
        if (ConstantsHolder.isPassive(e) || Strings.getCode(e) != 0 &&
                Strings.getType(e) != 3 && StringTable2.getMaxHpOf(e) != Controls.getCategory(Controls.getMode(e))) {
            if (!ConstantsHolder.isPassive(e) && Strings.getType(e) == 0) {
                if (StringTable2.getMaxHpOf(e) == Controls.getCategory(Controls.getMode(e)) * 10) {
                    e.rank = 1;
                } else if (StringTable2.getMaxHpOf(e) == Controls.getCategory(Controls.getMode(e)) * 100 || StringTable2.getKindCode(e) == 89) {
                    e.rank = 2;
                } else {
                    return;
                }
            }
            if (!StringTable2.isInList(Strings.getActorList(), e)) {
                ValueLookup.addEntry(Strings.getActorList(), e);
            }
        }
    }

    protected static void updateState(boolean checkTrap) {
        Mover player = StringTable.getPlayer();
        if (checkTrap) {
            if (isWakeScheduled()) {
                if (Strings.currentTime() - gatedLastTime() < 2000) {
                    return;
                }
                wakeScheduled = false;
            } else if (Strings.canFlush() && Controls.sizeOf(StringTable.getBagItems()) > 0) {
                for (int i = 0; i < Controls.sizeOf(StringTable.getBagItems()); i++) {
                    Item2 item = (Item2) MainAccess.getAt(StringTable.getBagItems(), i);
                    if (ValueLookup.getItemOwner(item) != StringTable.getId(player) &&
                            StringTable2.targetOf(item) != null && Strings.getHp(StringTable2.targetOf(item)) > 0 &&
                            Strings.codeOf(Controls.getTypeCode(StringTable2.targetOf(item))) == 6) {
                        short[] table = getEncodedTable();
                        int seed = gatedValue(ValueLookup.getCommandSeed());
                        StringTable2.sendText(decodeC(table, 0x1aab02 ^ gatedValue(Controls.getSeedA()),
                                0x1aaf50 ^ gatedValue(Controls.getSeedB()), 0x1abdf4 ^ seed));
                        wakeTime = Strings.currentTime();
                        wakeScheduled = true;
                        return;
                    }
                }
            }
        }
        MainAccess.clearList(Strings.getActorList());
        busy = false;
        SignalGate.started = true;
        if (StringTable.isPathLocked() && Strings.getSpeed(StringTable.getPlayer()) > 0) {
            ConstantsHolder.flushSender(StringTable.getSender());
        } else {
            MainAccess.queueMove(StringTable.getSender());
        }
        SignalGate.started = false;
    }

    private boolean isBlocked(int flags, int x, int y) {
        boolean blocked = false;
        if (flags < 4) {
            for (int i = 0; i < Controls.sizeOf(Strings.getActorList()); i++) {
                Actor2 e = (Actor2) MainAccess.getAt(Strings.getActorList(), i);
                boolean check = false;
                if (Strings.getType(e) != 0 && Strings.hpOf(e) > 0 && Strings.getCode(e) != 0) {
                    if (Strings.getType(e) == 3) {
                        if ((this instanceof WorkerTask || this instanceof Probe)) {
                            check = false;
                        } else {
                            check = true;
                        }
                    } else if (ConstantsHolder.isPassive(e) && (flags & 6) != 6 || Strings.getType(e) == 1 && (flags & 2) == 0 || Strings.getType(e) == 2 && (flags & 4) == 0) {
                        check = true;
                    }
                    if (check && MainAccess.absOf(x - StringTable.getActorX(e)) <= 90 &&
                            MainAccess.absOf(y - StringTable.getActorY(e)) <= 90) {
                        return true;
                    }
                } else {
                    MainAccess.removeFromList(Strings.getActorList(), e);
                    // after removing a stale entry the scan jumps 256 entries ahead
                    i += 255;
                }
            }
        }
        return blocked;
    }

    protected static boolean isValidTarget(Mover a, Mover b) {
        boolean valid = false;
        if (Strings.kindOf(b) != 14 && Strings.kindOf(b) != 5 && Strings.kindOf(b) != 15) {
            valid = true;
            if (StringTable2.getGroupId(b) == 3) {
                return valid;
            }
            if (StringTable2.getGroupId(a) == 3) {
                return valid;
            }
            if (StringTable2.getGroupId(b) == 1 && StringTable2.getGroupId(a) == 1) {
                return valid;
            }
            if (StringTable2.getGroupId(b) == 5 && StringTable2.getGroupId(a) == 4) {
                return valid;
            }
            if (StringTable2.getGroupId(b) == 4 && StringTable2.getGroupId(a) == 5) {
                return valid;
            }
            if (Controls.getOwnerId(a) >= 0 && Controls.getOwnerId(a) == StringTable.getId(b)) {
                return valid;
            }
            if (Strings.getSuperGroup(a) >= 0 && Strings.getSuperGroup(a) == StringTable.getId(b)) {
                return valid;
            }
            if (Controls.getOwnerId(b) < 0 || Controls.getOwnerId(b) != StringTable.getId(a)) {
                valid = false;
            }
        }
        return valid;
    }

    private static boolean matchesFilter(Actor2 e, int filter) {
        boolean matches = false;
        if ((StringTable2.getKindCode(e) != 202 || Strings.getCode(e) != 8) && (filter < 0 || StringTable2.getKindCode(e) == filter)) {
            matches = true;
        }
        return matches;
    }

    public static void clearCommandQueue() {
        MainAccess.clearList(getCommandQueue());
    }

    public static void queueEvent(Actor2 e) {
        MainAccess.removeFromList(Strings.getActorList(), e);
    }

    protected static boolean isIdleTarget(Mover m) {
        return Strings.getHp(m) <= 0 || Strings.kindOf(m) == 14 || Strings.kindOf(m) == 5;
    }

    protected static void moveTowards(Mover target) {
        if (target != null) {
            Mover player = StringTable.getPlayer();
            StringTable.moveToTile(StringTable.getX(target), StringTable2.getYOffsetOf(StringTable.getX(target), ValueLookup.getY(target)));
            player.bestCandidate = target;
            ValueLookup.pause(100L);
        }
    }

    private static boolean matchesDirection(int direction, int flags) {
        boolean matches = true;
        if (flags >= 0 && (direction != 0 || (flags & 1) <= 0) && (direction != 1 || (flags & 2) <= 0) && ((direction != 2 || (flags & 4) <= 0) && (direction != 3 || (flags & 8) <= 0))) {
            matches = false;
        }
        return matches;
    }

    private boolean hasTargetNear(int cx, int cy) {
        boolean has = false;
        if (ConstantsHolder.isBattleFlag() && !(this instanceof WorkerTask)) {
            for (int s = 0; s < Controls.sizeOf(getCommandQueue()); s++) {
                Mover targ = (Mover) MainAccess.getAt(getCommandQueue(), s);
                if (!gatedIdleTarget(targ) && MainAccess.absOf(cx - StringTable.getX(targ)) <= 300 && MainAccess.absOf(cy - ValueLookup.getY(targ)) <= 300) {
                    return true;
                }
            }
        }
        return has;
    }

    protected static void stopAll() {
        Mover player = StringTable.getPlayer();
        if (StringTable2.hasFlag(37) || StringTable2.hasFlag(35)) {
            StringTable.moveToTile(StringTable.getX(player), MainAccess.getSelectedY());
        } else {
            AnimatedTile tile = Strings.findUnitByType(13);
            if (tile != null && Strings.abs(StringTable.getX(tile) - StringTable.getX(player)) <= 400 &&
                    Strings.abs(ValueLookup.getY(tile) - ValueLookup.getY(player)) <= 400) {
                int x = StringTable.getX(tile) > 400 ? StringTable.getX(tile) - 400 : StringTable.getX(tile) + 400;
                StringTable.moveToTile(x, ValueLookup.getY(tile));
            }
            StringTable2.clearPending(StringTable.getSender());
        }
        long start = Strings.currentTime();
        while (Strings.getHp(player) > 0 && Strings.currentTime() - start < 5000L) {
            ValueLookup.pause(100L);
        }
    }

    protected static boolean hasNearbyThreat() {
        Mover player = StringTable.getPlayer();
        if (StringTable2.isTrapped(player) && Strings.getHp(player) < ValueLookup.getMaxHp(player)) {
            for (int i = 0; i < Controls.sizeOf(Strings.getTemplates(player)); i++) {
                TileTemplate template = (TileTemplate) MainAccess.getAt(Strings.getTemplates(player), i);
                if (template == null || MainAccess.typeOfTemplate(Controls.getTemplateOf(template)) != 12) continue;
                return true;
            }
        }
        return false;
    }

    private boolean isFollowingPlayer() {
        boolean following = false;
        if (Strings.isFlagged(this) && Controls.sizeOf(StringTable.getBagItems()) > 0
                && ValueLookup.getItemOwner((Item2) Strings.getFirst(StringTable.getBagItems())) == StringTable.getId(StringTable.getPlayer())) {
            following = true;
        }
        return following;
    }

    private void updatePath() {
        int[] tiles;
        if (StringTable2.useFixedSlots()) {
            tiles = MainAccess.getTileIndices();
            int index = (MainAccess.currentIndex() + 1) % MainAccess.getTileIndices().length;
            Host.tableIndex = index;
            int direction = tiles[index];
            currentDirection = direction;
            gatedSelectPath(direction);
            if (gatedIsFollowing(this)) {
                Connection connection = StringTable.getSender();
                short[] table = getEncodedTable();
                int seed = gatedValue(ValueLookup.getSeedF());
                ConstantsHolder.sendText(connection, ValueLookup.toText(Strings.append(new StringBuffer(decodeB(table, 0xdcd2 ^ gatedValue(StringTable.getValueA()), 0x1abab9 ^ gatedValue(StringTable2.getSeedG()), 0x1aa680 ^ seed)), Strings.getPathId(this))));
            }
        } else {
            gatedMoveToIndex(this, MainAccess.currentScreen());
        }
    }

    // The static accessors below only forward when their gate check passes.
    public static Mover gatedFindClosest(Object task, Object mover) {
        Mover m = null;
        if (Controls.gateCount() <= 0) {
            m = ((Unit3) task).findClosest((Mover) mover);
        }
        return m;
    }

    public static long gatedLastTime() {
        long time = 0;
        if (StringTable2.gateOk() >= 0) {
            time = wakeTime;
        }
        return time;
    }

    public static Actor2 gatedFindBest(Object self, Object mover, int filter, int flags, Object target, boolean flag) {
        Actor2 best = null;
        if (StringTable2.gateOk() >= 0) {
            best = ((Unit3) self).findBestEvent((Mover) mover, filter, flags, (Mover) target, flag);
        }
        return best;
    }

    public static void gatedSelectPath(int dir) {
        if (ConstantsHolder.gateEnabled() > 0) {
            selectPath(dir);
        }
    }

    public static boolean gatedInterrupted(Object obj) {
        boolean result = false;
        if (Controls.gateCount() <= 0) {
            result = ((Unit3) obj).interrupted;
        }
        return result;
    }

    public static boolean gatedMatchesFilter(Object obj, int filter) {
        boolean result = false;
        if (Strings.gateAny() >= 0) {
            result = matchesFilter((Actor2) obj, filter);
        }
        return result;
    }

    public static long gatedRetargetTime(Object obj) {
        long last = 0;
        if (Controls.gateCount() < 0) {
            last = ((Unit3) obj).lastRetargetTime;
        }
        return last;
    }

    public static int gatedValue(Object obj) {
        int value = 0;
        if (Strings.gateAny() > 0) {
            value = Controls.getValueOf(obj);
        }
        return value;
    }

    public static void gatedTryAction(Object obj, int flags, boolean flag) {
        if (Strings.gateAny() > 0) {
            ((Unit3) obj).tryAction(flags, flag);
        }
    }

    public static int gatedStepX(Object obj) {
        int sx = 0;
        if (MainAccess.gateLevel() > 0) {
            sx = ((Unit3) obj).stepX;
        }
        return sx;
    }

    public static void gatedUpdatePath(Object obj) {
        if (StringDecoder.decodeMode() < 0) {
            ((Unit3) obj).updatePath();
        }
    }

    public static Mover gatedFindTarget(Object obj, Object mover, int flags) {
        Mover target = null;
        if (Controls.gateCount() < 0) {
            target = ((Unit3) obj).findTargetAt((Mover) mover, flags);
        }
        return target;
    }

    public static boolean gatedIsBlocked(Object obj, int flags, int x, int y) {
        boolean blocked = false;
        if (MainAccess.gateLevel() >= 0) {
            blocked = ((Unit3) obj).isBlocked(flags, x, y);
        }
        return blocked;
    }

    public static boolean gatedIdleTarget(Object obj) {
        boolean result = false;
        if (Controls.gateCount() <= 0) {
            result = isIdleTarget((Mover) obj);
        }
        return result;
    }

    public static boolean gatedHasNearby(Object obj, int cx, int cy) {
        boolean result = false;
        if (ConstantsHolder.gateEnabled() > 0) {
            result = ((Unit3) obj).hasTargetNear(cx, cy);
        }
        return result;
    }

    public static boolean gatedMatchesDirection(int dir, int flags) {
        boolean result = false;
        if (ConstantsHolder.gateEnabled() >= 0) {
            result = matchesDirection(dir, flags);
        }
        return result;
    }

    public static void gatedSetActiveEvent(Object obj, Object event) {
        if (ConstantsHolder.gateEnabled() >= 0) {
            ((Unit3) obj).setActiveEvent((Actor2) event);
        }
    }

    public static long gatedLastStep(Object obj) {
        long last = 0;
        if (ConstantsHolder.gateEnabled() >= 0) {
            last = ((Unit3) obj).lastStepTime;
        }
        return last;
    }

    public static boolean gatedCanAct(Object obj) {
        boolean result = false;
        if (Controls.gateCount() <= 0) {
            result = ((Unit3) obj).canAct();
        }
        return result;
    }

    public static void gatedMoveTowards(Object mover) {
        if (MainAccess.gateLevel() > 0) {
            moveTowards((Mover) mover);
        }
    }

    public static String decodeA(Object table, int start, int end, int flags) {
        String result = null;
        if (StringTable2.gateOk() >= 0) {
            result = StringTable.decodeRange((short[]) table, start, end, flags);
        }
        return result;
    }

    public static String decodeB(Object table, int start, int end, int flags) {
        String result = null;
        if (ConstantsHolder.gateEnabled() >= 0) {
            result = ValueLookup.decodeRange((short[]) table, start, end, flags);
        }
        return result;
    }

    public static SynchronizedVector getCommandQueue() {
        SynchronizedVector queue = null;
        if (ValueLookup.gateMode() <= 0) {
            queue = commandQueue;
        }
        return queue;
    }

    public static int gatedStepY(Object obj) {
        int sy = 0;
        if (StringTable2.gateOk() >= 0) {
            sy = ((Unit3) obj).stepY;
        }
        return sy;
    }

    public static long gatedLastSkill(Object obj) {
        long last = 0;
        if (StringTable2.gateOk() >= 0) {
            last = ((Unit3) obj).lastSkillTime;
        }
        return last;
    }

    public static void gatedStopAll() {
        if (ConstantsHolder.gateEnabled() > 0) {
            stopAll();
        }
    }

    public static boolean gatedIsValidTarget(Object source, Object target) {
        boolean result = false;
        if (StringTable2.gateOk() >= 0) {
            result = isValidTarget((Mover) source, (Mover) target);
        }
        return result;
    }

    public static String decodeC(Object table, int start, int end, int flags) {
        String result = null;
        if (Strings.gateAny() > 0) {
            result = Strings.decodeRange((short[]) table, start, end, flags);
        }
        return result;
    }

    public static boolean gatedIsFollowing(Object obj) {
        boolean result = false;
        if (StringDecoder.decodeMode() < 0) {
            result = ((Unit3) obj).isFollowingPlayer();
        }
        return result;
    }

    public static boolean gatedHasNearbyThreat() {
        boolean result = false;
        if (Controls.gateCount() < 0) {
            result = hasNearbyThreat();
        }
        return result;
    }

    public static boolean isWakeScheduled() {
        boolean wake = false;
        if (StringTable2.gateOk() > 0) {
            wake = wakeScheduled;
        }
        return wake;
    }

    public static SynchronizedVector gatedPendingEvents() {
        SynchronizedVector events = null;
        if (MainAccess.gateLevel() > 0) {
            events = pendingEvents;
        }
        return events;
    }

    public static void gatedOnFinish(Object obj) {
        if (StringDecoder.decodeMode() <= 0) {
            ((Unit3) obj).onFinish();
        }
    }

    public static short[] getEncodedTable() {
        short[] table = null;
        if (ValueLookup.gateMode() < 0) {
            table = encodedTable;
        }
        return table;
    }

    public static void gatedMoveToIndex(Object obj, int dir) {
        if (Strings.gateAny() >= 0) {
            ((Unit3) obj).moveToIndex(dir);
        }
    }

    public static void gatedPerformAction(Object obj, int code, int mode, int cx, int cy) {
        if (Strings.gateAny() >= 0) {
            ((Unit3) obj).performAction(code, mode, cx, cy);
        }
    }

    public static Actor2 findNearestEntityGated(int cx, int cy) {
        Actor2 result = null;
        if (StringTable2.gateOk() >= 0) {
            result = findNearestEntity(cx, cy);
        }
        return result;
    }

    public final int computeFlags(boolean up, boolean down, boolean left, boolean right) {
        if (StringTable.isPlayer(this)) {
            return -1;
        }
        int flags = 0;
        if (up) flags |= 1;
        if (down) flags |= 2;
        if (left) flags |= 4;
        return flags;
    }

    protected final Mover findTargetAt(Mover m, int flags) {
        Mover target = null;
        for (int i = 0; i < Controls.sizeOf(Controls.getMoverList()); i++) {
            Mover candidate = (Mover) MainAccess.getAt(Controls.getMoverList(), i);
            if (candidate != null && !gatedIdleTarget(candidate) &&
                    !gatedIsBlocked(this, flags, StringTable.getX(candidate), ValueLookup.getY(candidate)) &&
                    !gatedHasNearby(this, StringTable.getX(candidate), ValueLookup.getY(candidate)) &&
                    !Strings.isEmpty(Controls.getOwner(candidate)) && ValueLookup.isPassable(Controls.getOwner(candidate))) {
                target = candidate;
                if (StringTable2.getGroupId(candidate) == 1) {
                    return target;
                }
                if (Controls.getOwnerId(candidate) == StringTable.getId(m)) {
                    return target;
                }
                if (ValueLookup.getLevel(m) < 15) {
                    return target;
                }
            }
        }
        return null;
    }

    protected Actor2 findBestEvent(Mover m, int filter, int flags, Mover target, boolean checkBusy) {
        if (!StringTable2.isAutoFlag() || Controls.sizeOf(StringTable.getPath()) <= 0) {
            int cx = StringTable.getX(m);
            int cy = ValueLookup.getY(m);
            int bestDist = -1;
            int bestX = -1;
            int bestKey = -1;
            Actor2 best = null;
            SynchronizedVector entities = ConstantsHolder.getEntities();
            for (int i = 0; i < Controls.sizeOf(entities); i++) {
                Actor2 e = (Actor2) MainAccess.getAt(entities, i);
                if (e != null && Strings.hpOf(e) > 0 && Strings.getCode(e) != 0 && Strings.getCode(e) != 1
                        && gatedMatchesFilter(e, filter) && gatedMatchesDirection(Strings.getType(e), flags)
                        && (target == null || StringTable.getId(target) == StringTable.getId(StringTable.getPlayer())
                        || StringTable.distance(StringTable.getActorX(e), StringTable.getActorY(e), StringTable.getX(target), ValueLookup.getY(target)) <= 1000)
                        && !gatedIsBlocked(this, flags, StringTable2.xOf(e), StringTable2.yOf(e))
                        && !gatedHasNearby(this, StringTable2.xOf(e), StringTable2.yOf(e))) {
                    if (StringTable.isPlayer(this)) {
                        if (StringTable.getStateCode(this) == 157 || StringTable.getStateCode(this) == 158 ||
                                StringTable.getStateCode(this) == 159) {
                            if (ConstantsHolder.isPassive(e)) {
                                best = e;
                                break;
                            }
                        } else if (bestDist == -1 || Strings.getType(e) < bestKey
                                || StringTable.getActorY(e) < bestDist
                                || (StringTable.getActorY(e) == bestDist && StringTable.getActorX(e) < bestX)) {
                            bestKey = Strings.getType(e);
                            bestDist = StringTable.getActorY(e);
                            bestX = StringTable.getActorX(e);
                            best = e;
                        }
                    } else if (ValueLookup.getCapacity() == -1
                            || StringTable.distance(ValueLookup.getRefPoint(), StringTable2.getTargetY(), StringTable.getActorX(e), StringTable.getActorY(e)) <= ValueLookup.getCapacity()) {
                        int localCount = 0;
                        for (int k = 0; k < Controls.sizeOf(entities); k++) {
                            Actor2 peer = (Actor2) MainAccess.getAt(entities, k);
                            if (peer != null && Strings.hpOf(peer) > 0 && Strings.getCode(peer) != 0
                                    && Strings.getCode(peer) != 1 && gatedMatchesFilter(e, filter)
                                    && gatedMatchesDirection(Strings.getType(e), flags)
                                    && MainAccess.absOf(StringTable2.xOf(peer) - StringTable2.xOf(e)) <= 100
                                    && MainAccess.absOf(StringTable2.yOf(peer) - StringTable2.yOf(e)) <= 50) {
                                ++localCount;
                            }
                        }
                        if (localCount > Strings.getMaxCount(ValueLookup.getSelectedAnim())) {
                            localCount = Strings.getMaxCount(ValueLookup.getSelectedAnim());
                        }
                        int key = (Strings.getType(e) << 4) | (localCount & 15);
                        int dist;
                        if (target != null && StringTable.getId(target) != StringTable.getId(StringTable.getPlayer())) {
                            dist = StringTable.distance(StringTable.getX(target), ValueLookup.getY(target), StringTable.getActorX(e), StringTable.getActorY(e));
                        } else {
                            dist = StringTable.distance(cx, cy, StringTable.getActorX(e), StringTable.getActorY(e));
                        }
                        if (key > bestKey || (key == bestKey && dist < bestDist)) {
                            bestKey = key;
                            bestDist = dist;
                            best = e;
                        }
                    }
                }
            }
            if (best != null) {
                gatedSetActiveEvent(this, best);
                return best;
            }
            if (Strings.currentTime() - gatedLastStep(this) > 1000L && !gatedCanAct(this)) {
                if (StringTable.isPlayer(this)) {
                    int idx = StringTable.findFreeIndex(MainAccess.currentTileId());
                    if (idx >= 0) {
                        pathIndex = idx;
                    }
                    targetX = targetY = -1;
                    ValueLookup.pause(500L);
                } else if (checkBusy && StringTable.isBattleMode()) {
                    gatedUpdatePath(this);
                }
            }
            return null;
        }
        gatedTryAction(this, flags, checkBusy);
        return findNearestEntityGated(StringTable.getX(m), ValueLookup.getY(m));
    }

    protected final void performAction(int code, int mode, int cx, int cy) {
        int x = cx;
        int y = cy;
        if (((code < 139) || (code > 148)) && ((MainAccess.currentTileId() >= 139) && (MainAccess.currentTileId() <= 148))) {
            gatedStopAll();
            return;
        }
        if (StringTable2.isSpecialAction(code) && ValueLookup.getLevel(StringTable.getPlayer()) > 0) {
            code = 23;
            mode = Controls.getSpeedValue();
            if (StringTable2.getGroupId(StringTable.getPlayer()) != 3) {
                interrupted = true;
                ConstantsHolder.setStatus(StringTable.getSender(), 3);
            }
            y = x = -1;
        }
        if (MainAccess.currentTileId() != code) {
            if (!StringTable2.isAllowed(code)) {
                if (StringTable2.isSpecialAction(code)) {
                    ValueLookup.pause(2000L);
                }
                return;
            }
            ValueLookup.pause(100L);
        }
        if (mode == -1) {
            if (StringTable2.useFixedSlots()) {
                int[] slots = MainAccess.getTileIndices();
                Host.tableIndex = 0;
                int dir = slots[0];
                currentDirection = dir;
                gatedSelectPath(dir);
            } else {
                gatedMoveToIndex(this, mode);
            }
        } else if (mode >= 0) {
            gatedSelectPath(mode);
        }
        if (x > 0 && y > 0) {
            if (!(this instanceof Probe) && !(this instanceof AutoTask)) {
                gatedSetActiveEvent(this, findNearestEntityGated(x, y));
            } else {
                StringTable.moveToTile(x, y);
            }
        }
    }

    protected final void tryAction(int code, boolean mode) {
        if (StringTable2.getLoopIndex() < 0 || StringTable2.getLoopIndex() >= Controls.sizeOf(StringTable.getPath())) {
            Host.loopIndex = 0;
        }
        while (true) {
            int cx = Strings.getIntAt((Integer) MainAccess.getAt(StringTable.getPath(), StringTable2.getLoopIndex()));
            int cy = Strings.getIntAt((Integer) MainAccess.getAt(ValueLookup.getSecondary(), StringTable2.getLoopIndex()));
            Actor2 nearest = findNearestEntityGated(cx, cy);
            if (!gatedIsBlocked(this, code, cx, cy) && !gatedHasNearby(this, cx, cy) && nearest != null &&
                    !gatedIsBlocked(this, code, StringTable2.xOf(nearest), StringTable2.yOf(nearest))) {
                stepX = StringTable.getX(StringTable.getPlayer());
                stepY = ValueLookup.getY(StringTable.getPlayer());
                StringTable.moveToTile(cx, cy);
                StringTable.getPlayer().bestNode = nearest;
                Strings.setTime(StringTable.getSender(), ValueLookup.getRowOf(nearest));
                ValueLookup.pause(100L);
                return;
            }
            int next = StringTable2.getLoopIndex() + 1;
            Host.loopIndex = next;
            if (next == Controls.sizeOf(StringTable.getPath())) {
                Host.loopIndex = 0;
                if (StringTable.isBattleMode() && mode) {
                    gatedUpdatePath(this);
                }
            }
        }
    }

    protected final void moveToIndex(int dir) {
        if (!Strings.isFlagged(this) || Strings.getTargetRef() == null || StringTable.isSameKind(Controls.getOwner(StringTable.getPlayer()), Strings.getTargetRef())) {
            ZoneInfo zoneInfo = Strings.getZoneInfo();
            int targetRef = -1;
            AnimatedTile tile = Strings.findUnitByType(13);
            if (tile == null || Strings.kindOf(tile) == 15) {
                if (MainAccess.currentTileId() == 99 || MainAccess.currentTileId() == 103 || MainAccess.currentTileId() == 134 || MainAccess.currentTileId() == 135 || MainAccess.currentTileId() == 136 || MainAccess.currentTileId() == 137) {
                    targetRef = StringTable2.lookupOffset(37);
                    if (targetRef < 0) {
                        targetRef = StringTable2.lookupOffset(35);
                        if (targetRef < 0) {
                            currentDirection = MainAccess.currentScreen();
                            return;
                        }
                    }
                } else {
                    currentDirection = MainAccess.currentScreen();
                    return;
                }
            } else if (Strings.abs(StringTable.getX(tile) - StringTable.getX(StringTable.getPlayer())) <= 22 && Strings.abs(ValueLookup.getY(tile) - ValueLookup.getY(StringTable.getPlayer())) <= 22) {
            } else {
                StringTable.moveToTile(StringTable.getX(tile), ValueLookup.getY(tile));
            }
            StringTable2.clearPending(StringTable.getSender());
            Strings.pauseStep();
            int length = StringTable2.getCounts(zoneInfo).length;
            if (dir < 0) {
                dir = length - 1;
            } else if (dir >= length) {
                dir = 0;
            }
            int nextDir;
            if (this instanceof WorkerTask) {
                nextDir = (((dir / 5) + 1) * 5) % length;
            } else if (MainAccess.isAutoBalance()) {
                // pick the zone with the smallest count, skipping the current one
                nextDir = -1;
                int bestKey = -1;
                int k = (dir + 1) % length;
                while (k != dir) {
                    if (bestKey == -1 || StringTable2.getCounts(zoneInfo)[k] < bestKey) {
                        bestKey = StringTable2.getCounts(zoneInfo)[k];
                        nextDir = k;
                    }
                    k = (k + 1) % length;
                }
            } else {
                nextDir = (dir + 1) % length;
            }
            Strings.sendMove(StringTable.getSender(), nextDir, targetRef);
            currentDirection = nextDir;
            MainAccess.refreshView();
            if (gatedIsFollowing(this)) {
                Connection connection = StringTable.getSender();
                short[] table = getEncodedTable();
                int seed = gatedValue(ConstantsHolder.getSeedB());
                ConstantsHolder.sendText(connection, ValueLookup.toText(Strings.append(new StringBuffer(decodeA(table, 0x1ac1bd ^ gatedValue(ConstantsHolder.getSeedA()), 0x1ac523 ^ gatedValue(Strings.getSeedC()), 0x1aacbf ^ seed)), nextDir)));
            }
            ValueLookup.pause(100L);
        }
    }

    protected final void attackAt(int filter, int flags) {
        Actor2 best;
        Mover owner;
        Mover player = StringTable.getPlayer();
        if (!gatedHasNearbyThreat()) {
            if (!Strings.isFlagged(this) || Controls.sizeOf(StringTable.getBagItems()) <= 0) {
                owner = null;
            } else {
                owner = StringTable2.targetOf((Item2) Strings.getFirst(StringTable.getBagItems()));
            }
            boolean checkBusy = !Strings.isFlagged(this) || Strings.getTargetRef() == null || StringTable.isSameKind(Controls.getOwner(player), Strings.getTargetRef()) && StringTable.isHolding();
            Actor2 rec = StringTable.findNearestActor(player);
            Mover targ = Controls.findCloser(player);
            if (ValueLookup.isCoopMode()) {
                if (targ != null && !Strings.isEmpty(Controls.getOwner(targ))) {
                    if (!ValueLookup.isPassable(Controls.getOwner(targ)) && !gatedIsValidTarget(player, targ)) {
                        targ = gatedFindTarget(this, player, flags);
                        if (targ == null) {
                            targ = gatedFindClosest(this, player);
                        }
                    }
                } else {
                    targ = gatedFindTarget(this, player, flags);
                    if (targ == null) {
                        targ = gatedFindClosest(this, player);
                    }
                }
            }
            boolean empty = targ != null && ValueLookup.isPassable(Controls.getOwner(targ));
            if (targ == null && gatedInterrupted(this)) {
                ConstantsHolder.setStatus(StringTable.getSender(), 0);
                interrupted = false;
            }
            if (ValueLookup.isCoopMode() && ValueLookup.getLevel(player) >= 5 && Strings.currentTime() - gatedRetargetTime(this) > 5000L) {
                Post cd = Strings.getPostAt(257);
                if (cd != null && ValueLookup.getActionCode(ConstantsHolder.getActionId(cd)) == 257) {
                    MainAccess.sendItemMsg(StringTable.getSender(), MainAccess.itemCodeOf(cd));
                }
                lastRetargetTime = Strings.currentTime();
            }
            if (StringTable2.isAutoFlag() && Controls.sizeOf(StringTable.getPath()) > 0 && StringTable2.getLoopIndex() < 0) {
                gatedTryAction(this, flags, checkBusy);
                return;
            }
            boolean wasBlocked;
            if (!gatedIsBlocked(this, flags, StringTable.getX(player), ValueLookup.getY(player))
                    && !gatedHasNearby(this, StringTable.getX(player), ValueLookup.getY(player))
                    && (rec == null || !gatedIsBlocked(this, flags, StringTable2.xOf(rec), StringTable2.yOf(rec)))) {
                wasBlocked = false;
                best = rec;
            } else {
                short[] table = getEncodedTable();
                int seed = gatedValue(ValueLookup.getSeedD());
                StringTable2.sendText(decodeC(table, 0x1ac1d7 ^ gatedValue(Strings.getSeedE()), 0x1ac247 ^ gatedValue(Strings.getSeedF()), 0xdeba ^ seed));
                if (StringTable.isBattleMode() && checkBusy) {
                    gatedUpdatePath(this);
                    return;
                }
                wasBlocked = true;
                best = null;
            }
            if (best == null || Strings.getCode(best) == 0 || !gatedMatchesFilter(best, filter)
                    || !gatedMatchesDirection(Strings.getType(best), flags)
                    || Strings.currentTime() - gatedLastStep(this) > 5000L) {
                best = gatedFindBest(this, player, filter, flags, owner, checkBusy);
            }
            if (best == null && wasBlocked && gatedStepX(this) > 0 && gatedStepY(this) > 0) {
                StringTable.moveToTile(gatedStepX(this), gatedStepY(this));
            }
            if (Strings.canFlush() && Controls.sizeOf(StringTable.getBagItems()) > 0 && Strings.codeOf(Controls.getTypeCode(player)) == 6 && Strings.getHp(player) > 0) {
                for (int i = 0; i < Controls.sizeOf(ValueLookup.getAnims(player)); i++) {
                    CooldownIcon actionInstance = (CooldownIcon) MainAccess.getAt(ValueLookup.getAnims(player), i);
                    if (actionInstance != null && Strings.getActionType(StringTable2.getFrameKind(actionInstance)) == 4) {
                        if (!Controls.isFinished(actionInstance)) {
                            for (int idx = 0; idx < Controls.sizeOf(StringTable.getBagItems()); idx++) {
                                Item2 item = (Item2) MainAccess.getAt(StringTable.getBagItems(), idx);
                                if (ValueLookup.getItemOwner(item) != StringTable.getId(player) && StringTable2.targetOf(item) != null
                                        && Strings.getHp(StringTable2.targetOf(item)) <= 0) {
                                    Mover fallen = StringTable2.targetOf(item);
                                    if (Strings.abs(StringTable.getX(player) - StringTable.getX(fallen)) > 50 || Strings.abs(ValueLookup.getY(player) - ValueLookup.getY(fallen)) > 50) {
                                        StringTable.moveToTile(StringTable.getX(fallen), ValueLookup.getY(fallen));
                                    }
                                    ValueLookup.pause(500L);
                                    Controls.sendItemAt(StringTable.getSender(), ValueLookup.getItemOwner(item));
                                    actionInstance.startTime = Strings.currentTime();
                                    actionInstance.visible = true;
                                    Controls.applySlot(player, StringTable2.getSkillDescriptors()[ConstantsHolder.mapKind(StringTable2.getFrameKind(actionInstance))], 0);
                                    ValueLookup.pause(1000L);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            if (Strings.isAutoFlagB() && !StringTable.isPlayer(this) && (best == null || Strings.getType(best) == 0 && (flags & 6) != 0)) {
                boolean allowY = (flags & 2) != 0;
                boolean allowX = (flags & 4) != 0;
                for (int idx = 0; idx < Controls.sizeOf(Strings.getActorList()); idx++) {
                    Actor2 e = (Actor2) MainAccess.getAt(Strings.getActorList(), idx);
                    if (Strings.hpOf(e) > 0 && Strings.getCode(e) != 0 && Strings.getCode(e) != 1 && !gatedIsBlocked(this, flags, StringTable2.xOf(e), StringTable2.yOf(e)) && !gatedHasNearby(this, StringTable2.xOf(e), StringTable2.yOf(e)) && gatedMatchesFilter(e, filter) && ((allowY && Strings.getType(e) == 1) || (allowX && Strings.getType(e) == 2))) {
                        gatedSetActiveEvent(this, e);
                        best = e;
                        break;
                    }
                }
            }
            if (ValueLookup.getSelectedAnim() != null) {
                CooldownIcon actionInstance = ValueLookup.getSelectedAnim();
                if (Controls.isFinished(actionInstance) && (Controls.isAutoMode() || this instanceof PacketDispatcher)) {
                    for (int i = 0; i < Controls.sizeOf(ValueLookup.getAnims(player)); i++) {
                        CooldownIcon populated = (CooldownIcon) MainAccess.getAt(ValueLookup.getAnims(player), i);
                        if (populated != null && Strings.currentTime() - Controls.getTimestamp(populated) >= ValueLookup.getCooldownMs(populated) - 300L) {
                            boolean optimalAction = true;
                            if (Strings.getActionType(StringTable2.getFrameKind(populated)) == 2) {
                                if ((StringTable2.getTargetOf(player) == null && ConstantsHolder.hasDefault()
                                        || ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) < 67
                                        || ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) > 72)
                                        && (StringTable.isAllowedA() || ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) != 31)
                                        && (ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) != 15
                                        || !MainAccess.isPrimed() || Strings.getHp(player)
                                        < ValueLookup.getMaxHp(player) * ConstantsHolder.getThresholdPct() / 100
                                        && StringTable2.isTrapped(player))
                                        && (ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) != 6
                                        || StringTable2.isTrapped(player))) {
                                    int ticks = (int) (Strings.currentTime() / 1000L);
                                    for (int j = 0; j < Controls.sizeOf(Strings.getTemplates(player)); j++) {
                                        TileTemplate template = (TileTemplate) MainAccess.getAt(Strings.getTemplates(player), j);
                                        if (template != null && (ConstantsHolder.classOfTemplate(Controls.getTemplateOf(template)) == MainAccess.frameOf(StringTable2.getFrameKind(populated)) || ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) == 58 && MainAccess.typeOfTemplate(Controls.getTemplateOf(template)) == 7) && MainAccess.getCooldown(template) - (ticks - StringTable.getSpawn(template)) >= 2) {
                                            optimalAction = false;
                                            break;
                                        }
                                    }
                                } else {
                                    optimalAction = false;
                                }
                            } else if (Strings.getActionType(StringTable2.getFrameKind(populated)) == 3
                                    && best != null && Strings.getType(best) == 0
                                    && Strings.hpOf(best) > StringTable2.getMaxHpOf(best) / 2
                                    ? ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) == 4
                                    && (!MainAccess.isPrimed() || Strings.getHp(player)
                                    >= ValueLookup.getMaxHp(player) * ConstantsHolder.getThresholdPct() / 100)
                                    : ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) != 7
                                    && ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) != 16
                                    && ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) != 25
                                    && ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) != 34
                                    && ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) != 43
                                    || best == null || Strings.getType(best) == 0
                                    && Strings.hpOf(best) < StringTable2.getMaxHpOf(best) / 2
                                    || (ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) == 7
                                    || ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) == 16)
                                    && MainAccess.isLinked(best)
                                    || (ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) == 25
                                    || ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) == 34)
                                    && !StringTable2.isMarked(best)
                                    || ConstantsHolder.mapKind(StringTable2.getFrameKind(populated)) == 43
                                    && !Controls.isSkipped(best)) {
                                optimalAction = false;
                            }
                            if (optimalAction) {
                                ValueLookup.pause(500L);
                                actionInstance = populated;
                                break;
                            }
                        }
                    }
                }
                ConstantsHolder.setStatusFor(StringTable.getSender(), ConstantsHolder.mapKind(StringTable2.getFrameKind(actionInstance)));
                if (Strings.getActionType(StringTable2.getFrameKind(actionInstance)) == 2) {
                    ConstantsHolder.finishMoveAll(StringTable.getSender());
                } else if (ValueLookup.isCoopMode() && targ != null && !gatedIdleTarget(targ) && (empty || gatedIsValidTarget(player, targ))) {
                    if (empty) {
                        if ((Strings.getActionType(StringTable2.getFrameKind(actionInstance)) == 1 || Strings.getActionType(StringTable2.getFrameKind(actionInstance)) == 3) && (MainAccess.absOf(StringTable.getX(player) - StringTable.getX(targ)) > ValueLookup.getRangeX(actionInstance) + 30 || MainAccess.absOf(ValueLookup.getY(player) - ValueLookup.getY(targ)) > Controls.getRangeY(actionInstance) + 30) && Strings.currentTime() - gatedLastSkill(this) > 1500L) {
                            gatedMoveTowards(targ);
                            lastSkillTime = Strings.currentTime();
                        }
                        if (Controls.getOwnerId(targ) != StringTable.getId(player) && StringTable2.getGroupId(targ) != 3) {
                            interrupted = true;
                            ConstantsHolder.setStatus(StringTable.getSender(), 3);
                        }
                    }
                    int rangeX = ValueLookup.getRangeX(actionInstance);
                    int rangeY = Controls.getRangeY(actionInstance);
                    MainAccess.clearList(ConstantsHolder.getRoster());
                    MainAccess.clearList(StringTable2.getPathSteps());
                    ValueLookup.addEntry(StringTable2.getPathSteps(), targ);
                    for (int i = 0; i < Controls.sizeOf(Controls.getMoverList()) && Controls.sizeOf(ConstantsHolder.getRoster()) + Controls.sizeOf(StringTable2.getPathSteps()) < Strings.getMaxCount(actionInstance); i++) {
                        Mover closest = (Mover) MainAccess.getAt(Controls.getMoverList(), i);
                        if (Strings.getHp(closest) > 0 && Strings.kindOf(closest) != 14 && Strings.kindOf(closest) != 5 && Strings.kindOf(closest) != 15 && !StringTable.isSameTarget(closest, targ) && (StringTable2.getGroupId(closest) == 3 || StringTable2.getGroupId(player) == 3 || StringTable2.getGroupId(closest) == 1 && StringTable2.getGroupId(player) == 1 || Controls.getOwnerId(player) >= 0 && Controls.getOwnerId(player) == StringTable.getId(closest) || Strings.getSuperGroup(player) >= 0 && Strings.getSuperGroup(player) == StringTable.getId(closest) || Controls.getOwnerId(closest) == StringTable.getId(player)) && !Strings.isEmpty(Controls.getOwner(closest)) && StringTable.getX(targ) - rangeX <= StringTable.getX(closest) && StringTable.getX(closest) <= StringTable.getX(targ) + rangeX && ValueLookup.getY(targ) - rangeY <= ValueLookup.getY(closest) && ValueLookup.getY(closest) <= ValueLookup.getY(targ) + rangeY) {
                            ValueLookup.addEntry(StringTable2.getPathSteps(), closest);
                        }
                    }
                    for (int i = 0; i < Controls.sizeOf(ConstantsHolder.getEntities()) && Controls.sizeOf(ConstantsHolder.getRoster()) + Controls.sizeOf(StringTable2.getPathSteps()) < Strings.getMaxCount(actionInstance); i++) {
                        Actor2 event = (Actor2) MainAccess.getAt(ConstantsHolder.getEntities(), i);
                        if (Strings.getCode(event) != 0 && Strings.getCode(event) != 1 && StringTable.getX(targ) - rangeX <= StringTable2.xOf(event) && StringTable2.xOf(event) <= StringTable.getX(targ) + rangeX && ValueLookup.getY(targ) - rangeY <= StringTable2.yOf(event) && StringTable2.yOf(event) <= ValueLookup.getY(targ) + rangeY && gatedMatchesDirection(Strings.getType(event), flags) && (filter == -1 || StringTable2.getKindCode(event) == filter)) {
                            ValueLookup.addEntry(ConstantsHolder.getRoster(), event);
                        }
                    }
                    MainAccess.sendUnits(StringTable.getSender(), ConstantsHolder.getRoster(), StringTable2.getPathSteps(), 2);
                } else {
                    if (best == null || (filter != -1 && StringTable2.getKindCode(best) != filter) || !gatedMatchesDirection(Strings.getType(best), flags)) {
                        return;
                    }
                    if ((Strings.getActionType(StringTable2.getFrameKind(actionInstance)) == 1 || Strings.getActionType(StringTable2.getFrameKind(actionInstance)) == 3) && (MainAccess.absOf(StringTable.getX(player) - StringTable.getActorX(best)) > ValueLookup.getRangeX(actionInstance) + 30 || MainAccess.absOf(ValueLookup.getY(player) - StringTable.getActorY(best)) > Controls.getRangeY(actionInstance) + 30)) {
                        player.bestNode = null;
                        return;
                    }
                    int rangeX = ValueLookup.getRangeX(actionInstance);
                    int rangeY = Controls.getRangeY(actionInstance);
                    MainAccess.clearList(ConstantsHolder.getRoster());
                    MainAccess.clearList(StringTable2.getPathSteps());
                    ValueLookup.addEntry(ConstantsHolder.getRoster(), best);
                    for (int i = 0; i < Controls.sizeOf(ConstantsHolder.getEntities()) && Controls.sizeOf(ConstantsHolder.getRoster()) + Controls.sizeOf(StringTable2.getPathSteps()) < Strings.getMaxCount(actionInstance); i++) {
                        Actor2 event = (Actor2) MainAccess.getAt(ConstantsHolder.getEntities(), i);
                        if (Strings.getCode(event) != 0 && Strings.getCode(event) != 1 && !StringTable.isSameTarget(event, best) && StringTable.getActorX(best) - 100 <= StringTable.getActorX(event) && StringTable.getActorX(event) <= StringTable.getActorX(best) + 100 && StringTable.getActorY(best) - 50 <= StringTable.getActorY(event) && StringTable.getActorY(event) <= StringTable.getActorY(best) + 50 && gatedMatchesDirection(Strings.getType(event), flags) && (filter == -1 || StringTable2.getKindCode(event) == filter)) {
                            ValueLookup.addEntry(ConstantsHolder.getRoster(), event);
                        }
                    }
                    for (int i = 0; i < Controls.sizeOf(Controls.getMoverList()) && Controls.sizeOf(ConstantsHolder.getRoster()) + Controls.sizeOf(StringTable2.getPathSteps()) < Strings.getMaxCount(actionInstance); i++) {
                        Mover closest = (Mover) MainAccess.getAt(Controls.getMoverList(), i);
                        if (Strings.getHp(closest) > 0 && Strings.kindOf(closest) != 14 && Strings.kindOf(closest) != 5 && Strings.kindOf(closest) != 15 && (StringTable2.getGroupId(closest) == 3 || StringTable2.getGroupId(player) == 3 || StringTable2.getGroupId(closest) == 1 && StringTable2.getGroupId(player) == 1 || Controls.getOwnerId(player) >= 0 && Controls.getOwnerId(player) == StringTable.getId(closest) || Strings.getSuperGroup(player) >= 0 && Strings.getSuperGroup(player) == StringTable.getId(closest) || Controls.getOwnerId(closest) == StringTable.getId(player)) && !Strings.isEmpty(Controls.getOwner(closest)) && StringTable2.xOf(best) - rangeX <= StringTable.getX(closest) && StringTable.getX(closest) <= StringTable2.xOf(best) + rangeX && StringTable2.yOf(best) - rangeY <= ValueLookup.getY(closest) && ValueLookup.getY(closest) <= StringTable2.yOf(best) + rangeY) {
                            ValueLookup.addEntry(StringTable2.getPathSteps(), closest);
                        }
                    }
                    MainAccess.sendUnits(StringTable.getSender(), ConstantsHolder.getRoster(), StringTable2.getPathSteps(), 1);
                }
                if (Strings.currentTime() - Controls.getTimestamp(actionInstance) >= ValueLookup.getCooldownMs(actionInstance)) {
                    actionInstance.startTime = Strings.currentTime();
                    actionInstance.visible = true;
                    if (!Controls.isBusyFlag()) {
                        Controls.applySlot(player, StringTable2.getSkillDescriptors()[ConstantsHolder.mapKind(StringTable2.getFrameKind(actionInstance))], 0);
                    }
                }
                lastStepTime = Strings.currentTime();
                if (ConstantsHolder.mapKind(StringTable2.getFrameKind(actionInstance)) == 15) {
                    ValueLookup.pause(2000L);
                }
            }
        }
    }

    public void reset() {
        this.pathIndex = -1;
        this.currentDirection = -1;
        this.moving = false;
        this.target = null;
        this.lastMoveTime = StringTable2.getLastMove(StringTable.getPlayer());
        this.lastAttackTime = ConstantsHolder.getLastAttack(StringTable.getPlayer());
        this.spawnTime = Strings.currentTime();
        this.active = false;
        Host.loopIndex = -1;
        Host.tableIndex = 0;
        paused = StringTable2.isTrapped(StringTable.getPlayer());
        playerRecord = Controls.getRecordOf(StringTable.getPlayer());
        gatedOnFinish(this);
    }

    protected final void pickUpItems(int code) {
        if (!ConstantsHolder.isPaused()) {
            Mover player = StringTable.getPlayer();
            if (!gatedHasNearbyThreat()) {
                MainAccess.clearList(gatedPendingEvents());
                int dir = ValueLookup.findSlotIndex(this, MainAccess.isAutoBalance(), Strings.getDirA(), Strings.getDirB(), false);
                for (int j = 0; j < Controls.sizeOf(MainAccess.getOutgoing()); j++) {
                    Actor pickup = (Actor) MainAccess.getAt(MainAccess.getOutgoing(), j);
                    if (!Controls.isDisabled(pickup)
                            && (Strings.codeOf(Controls.getTypeCode(player)) == 1 && ValueLookup.getActionCode(StringTable.getActionId(pickup)) == 218
                            || (StringTable.isSkillFlag(StringTable.getActionId(pickup)) || ValueLookup.getActionCode(StringTable.getActionId(pickup)) == code)
                            && (Controls.getSpeedA() > 2 || StringTable2.getActionTypeOf(StringTable.getActionId(pickup)) == 19
                            || ConstantsHolder.isMarkedItem(StringTable.getActionId(pickup)) && StringTable2.hasFlag(ValueLookup.getActionCode(StringTable.getActionId(pickup)))))
                            && !gatedIsBlocked(this, dir, StringTable.getActionX(pickup), MainAccess.getActionY(pickup))
                            && !gatedHasNearby(this, StringTable.getActionX(pickup), MainAccess.getActionY(pickup))
                            && (Controls.getSpeedB() < 0 || StringTable.distance(StringTable.getX(player), ValueLookup.getY(player), StringTable.getActionX(pickup), MainAccess.getActionY(pickup)) < Controls.getSpeedB())) {
                        ValueLookup.addEntry(gatedPendingEvents(), pickup);
                    }
                }
                if (Controls.sizeOf(gatedPendingEvents()) > 0) {
                    int originalX = StringTable.getX(player);
                    int originalY = ValueLookup.getY(player);
                    Actor2 marker = StringTable.findNearestActor(player);
                    batches:
                    for (int batch = 0; batch < Controls.sizeOf(gatedPendingEvents()); batch++) {
                        Actor pickup = (Actor) MainAccess.getAt(gatedPendingEvents(), batch);
                        StringTable.moveToTile(StringTable.getActionX(pickup), StringTable2.getYOffsetOf(StringTable.getActionX(pickup), MainAccess.getActionY(pickup)));
                        player.bestEntry = pickup;
                        for (int retry = 0; retry < 4 && StringTable.getSkillCode(pickup) != 2 && !Controls.isDisabled(pickup); retry++) {
                            ConstantsHolder.sendOne(StringTable.getSender(), ConstantsHolder.getActionTimeOf(pickup));
                            if (StringTable.isIdleBusy()) {
                                break;
                            }
                            if (gatedHasNearby(this, StringTable.getX(player), ValueLookup.getY(player)) || Strings.getHp(player) <= 0) {
                                break batches;
                            }
                        }
                        pickup.active = true;
                        pickup.timer = Strings.currentTime();
                    }
                    StringTable.moveToTile(originalX, originalY);
                    player.bestNode = marker;
                }
            }
        }
    }

    protected final void setActiveEvent(Actor2 event) {
        if (event != null) {
            Mover player = StringTable.getPlayer();
            if (!StringTable.isNearPosition(StringTable.getActorX(event), StringTable.getActorY(event))) {
                player.bestNode = null;
                return;
            }
            stepX = StringTable2.readStepX(this);
            stepY = Strings.readStepY(this);
            targetX = StringTable.getX(player);
            targetY = ValueLookup.getY(player);
            player.bestNode = event;
            ValueLookup.pause(200L);
        }
    }

    protected final Mover findClosest(Mover m) {
        int x = StringTable.getX(m);
        int y = ValueLookup.getY(m);
        Mover best = null;
        int bestDist = -1;
        Mover player = StringTable.getPlayer();
        int leftOffset = StringTable.getExtent(player);
        int rightOffset = StringTable.getExtent(player);
        int topOffset = StringTable2.getYOffset(player);
        int bottomOffset = 0;
        if (Strings.codeOf(Controls.getTypeCode(player)) == 0 || Strings.codeOf(Controls.getTypeCode(player)) == 1 || Strings.codeOf(Controls.getTypeCode(player)) == 3 || Strings.codeOf(Controls.getTypeCode(player)) == 5) {
            bottomOffset = 40;
        }
        int yBottom = StringTable2.getYOffset(player);
        int bottomExtra = 0;
        if (Strings.codeOf(Controls.getTypeCode(player)) == 0 || Strings.codeOf(Controls.getTypeCode(player)) == 1 || Strings.codeOf(Controls.getTypeCode(player)) == 3 || Strings.codeOf(Controls.getTypeCode(player)) == 5) {
            bottomExtra = 40;
        }
        for (int i = 0; i < Controls.sizeOf(Controls.getMoverList()); i++) {
            Mover candidate = (Mover) MainAccess.getAt(Controls.getMoverList(), i);
            int dist = Strings.abs(x - StringTable.getX(candidate));
            int dy = Strings.abs(y - ValueLookup.getY(candidate));
            if (dist <= dy) {
                dist = dy;
            }
            if (candidate != null && x - leftOffset - 10 <= StringTable.getX(candidate) && StringTable.getX(candidate) <= rightOffset + x + 10 && y - topOffset - bottomOffset <= ValueLookup.getY(candidate) && ValueLookup.getY(candidate) <= y + yBottom + bottomExtra && !gatedIdleTarget(candidate) && gatedIsValidTarget(player, candidate) && !Strings.isEmpty(Controls.getOwner(candidate))) {
                if (bestDist == -1 || dist < bestDist) {
                    best = candidate;
                    bestDist = dist;
                }
            }
        }
        m.bestCandidate = best;
        return best;
    }

    protected void onFinish() {
        busy = false;
        Host.lastTime = Strings.currentTime();
    }

    protected final boolean isTargetable() {
        return gatedIdleTarget(StringTable.getPlayer());
    }

    protected final boolean isPlayerTracked() {
        boolean tracked = true;
        if (!Strings.isFlagged(this) || Controls.sizeOf(StringTable.getBagItems()) <= 0
                || ValueLookup.getItemOwner((Item2) Strings.getFirst(StringTable.getBagItems())) == StringTable.getId(StringTable.getPlayer())) {
            tracked = false;
        }
        return tracked;
    }

    protected boolean canAct() {
        if (!(this instanceof WorkerTask) && !ConstantsHolder.isPaused()) {
            Mover player = StringTable.getPlayer();
            int limit = Controls.getSpeedB() < 0 ? -1 : Controls.getSpeedB();
            for (int i = 0; i < Controls.sizeOf(MainAccess.getOutgoing()); i++) {
                Actor pickup = (Actor) MainAccess.getAt(MainAccess.getOutgoing(), i);
                if (!Controls.isDisabled(pickup)
                        && (Strings.codeOf(Controls.getTypeCode(player)) == 1 && ValueLookup.getActionCode(StringTable.getActionId(pickup)) == 218
                        || StringTable2.getActionTypeOf(StringTable.getActionId(pickup)) == 19
                        || StringTable.isSkillFlag(StringTable.getActionId(pickup)) && (Controls.getSpeedA() > 2
                        || ConstantsHolder.isMarkedItem(StringTable.getActionId(pickup)) && StringTable2.hasFlag(ValueLookup.getActionCode(StringTable.getActionId(pickup)))))
                        && (limit < 0 || StringTable.distance(StringTable.getX(player), ValueLookup.getY(player), StringTable.getActionX(pickup), MainAccess.getActionY(pickup)) < limit)
                        && !gatedHasNearby(this, StringTable.getActionPosX(pickup), MainAccess.getActionPosY(pickup))) {
                    return true;
                }
            }
        }
        return false;
    }

    protected final void checkSkills() {
        if (MainAccess.currentTileId() == 22) {
            Mover player = StringTable.getPlayer();
            if (StringTable2.getTargetOf(player) == null) {
                for (int i = 0; i < Controls.sizeOf(ValueLookup.getAnims(player)); i++) {
                    CooldownIcon actionInstance = (CooldownIcon) MainAccess.getAt(ValueLookup.getAnims(player), i);
                    if (actionInstance != null && !Controls.isFinished(actionInstance) && ConstantsHolder.mapKind(StringTable2.getFrameKind(actionInstance)) >= 67 && ConstantsHolder.mapKind(StringTable2.getFrameKind(actionInstance)) <= 72) {
                        ConstantsHolder.setStatusFor(StringTable.getSender(), ConstantsHolder.mapKind(StringTable2.getFrameKind(actionInstance)));
                        ConstantsHolder.finishMoveAll(StringTable.getSender());
                        StringTable2.finishMove();
                        break;
                    }
                }
                ValueLookup.pause(200L);
            } else {
                ValueLookup.setText(12, 3, 0);
                StringTable2.finishMove();
            }
        } else {
            gatedPerformAction(this, 22, -2, -1, -1);
        }
    }

    protected abstract void k();

    @Override
    public String toString() {
        return MainAccess.describe();
    }

    public static void clears() {
        pendingEvents = null;
        paused = false;
        playerRecord = null;
        busy = false;
        waitQueue = null;
        tickCount = 0;
        incomingQueue = null;
        outgoingQueue = null;
        encodedTable = null;
        commandQueue = null;
        wakeScheduled = false;
        wakeTime = 0;
    }
}
