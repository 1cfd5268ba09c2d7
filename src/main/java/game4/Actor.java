package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.RuntimeState;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;
import game4.main.Display;

public abstract class Actor {
    private static SyncVector pendingEvents;
    public static boolean paused;
    public static Effect2 playerRecord;
    public static boolean busy;
    public static SyncVector waitQueue;
    public static int tickCount;
    public static SyncVector incomingQueue;
    public static SyncVector outgoingQueue;
    private static short[] encodedTable;
    private static SyncVector commandQueue;
    protected long lastAttackTime = 0;
    protected long lastSkillTime = 0;
    protected long lastRetargetTime = 0;
    protected boolean interrupted = false;
    private static boolean wakeScheduled;
    private static long wakeTime;
    private int stepX;
    private int stepY;
    public boolean active;
    public int destMap;
    public int destScreen;
    public boolean dirty;
    public int destX;
    public int destY;
    public int lastMoveTime;
    public long lastPlayerAttackTime;
    public long spawnTime;
    public Actor target;
    static {
        Static.regClass(89);
        initStatics();
    }

    public static void initStatics() {
        encodedTable = new short[]{2003, 2040, 6477, 1968, 2040, 6467, 2041, 1968, 2019, 2041, 2046, 2040, 1969, 2454, 2453, 2440, 2525, 1558, 1557, 1544, 1629, 559, 648};
        waitQueue = new SyncVector();
        commandQueue = new SyncVector();
        tickCount = 0;
        wakeScheduled = false;
        wakeTime = -1;
        incomingQueue = new SyncVector();
        outgoingQueue = new SyncVector();
        pendingEvents = new SyncVector();
    }

    protected static AnimatedSprite2 findSprite(int cx, int cy) {
        AnimatedSprite2 best = null;
        Board player = StringTable.getCurrentBoard();
        int leftOffset = getExtent(player);
        int rightOffset = getExtent(player);
        int topOffset = getYOffset(player);
        int bottomOffset = 0;
        if (StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 0 ||
                StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 1 ||
                StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 3 ||
                StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 5) {
            bottomOffset = 40;
        }
        int yBottom = getYOffset(player);
        int bestDist = -1;
        if (cy + yBottom > cy + 30) yBottom = 30;
        for (int i = 0; i < GameStringsKt.sizeOf(ConfigAccessor.getEntities()); i++) {
            AnimatedSprite2 e = (AnimatedSprite2) GameMain.getAt(ConfigAccessor.getEntities(), i);
            int dx = GameMain.abs(cx - GameStringsKt.getX(e));
            int dy = GameMain.abs(cy - GameStringsKt.getY(e));
            if (dx > dy) dy = dx;
            if (cx - leftOffset - 10 <= GameStringsKt.getX(e) && GameStringsKt.getX(e) <= rightOffset + cx + 10 &&
                    cy - topOffset - bottomOffset <= GameStringsKt.getY(e) && GameStringsKt.getY(e) <= cy + yBottom &&
                    StaticValues.getMoveType(e) != 0 && StaticValues.getMoveType(e) != 1 &&
                    (bestDist == -1 || dy < bestDist)) {
                best = e;
                bestDist = dy;
            }
        }
        return best;
    }

    public static void flushEvents() {
        GameMain.clearList(getActorList());
    }

    protected static void selectPath(int screen) {
        int entryIndex = -1;
        if (GameMain.getCurrentIndex() != screen) {
            Tile2 tile = StaticValues.configI(13);
            if (tile == null || StringDecoder.kindOf(tile) == 15) {
                if (GameMain.getMapId() != 99 && GameMain.getMapId() != 103 &&
                        GameMain.getMapId() != 134 && GameMain.getMapId() != 135 &&
                        GameMain.getMapId() != 136 && GameMain.getMapId() != 137) {
                    return;
                }
                entryIndex = lookupOffset(37);
                if (entryIndex  < 0) {
                    entryIndex = lookupOffset(35);
                    if(entryIndex  < 0) {
                        return;
                    }
                }
            } else if (GameMain.abs(StringTable.getTile2B(tile) - StringTable.getTile2B(StringTable.getCurrentBoard())) <= 22 &&
                    GameMain.abs(GameState.getY(tile) - GameState.getY(StringTable.getCurrentBoard())) <= 22) {
            } else {
                StringTable.setPosition(StringTable.getTile2B(tile), GameState.getY(tile));
            }
            StaticValues.sendPacket(StringTable.getDq1(), screen, entryIndex);
            GameMain.onLoopTick();
            StringDecoder.sleep(100L);
        }
    }

    public static void buildTargetList(Group layout) {
        if (GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) > 0 || GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) > 0) {
            CellRef[] trail = new CellRef[GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets())];
            int i;
            for (i = 0; i < GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()); i++) {
                trail[i] = new CellRef();
                trail[i].path = GameStringsKt.getAnims()[getIndexOf(layout) - 1];
                trail[i].owner = (AnimatedSprite2) GameMain.getAt(ConfigAccessor.getPrimaryTargets(), i);
            }
            for (i = 0; i < GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()); i++) {
                trail[GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + i] = new CellRef();
                trail[GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + i].path = GameStringsKt.getAnims()[getIndexOf(layout) - 1];
                trail[GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + i].state = (Board) GameMain.getAt(ValueAccessors.getSecondaryTargets(), i);
            }
            if (trail.length > 1) {
                Bounds firstPosition = new Bounds();
                if (getSlotPos(trail[0]) != null) {
                    firstPosition = new Bounds(GameStringsKt.getX(getSlotPos(trail[0])), GameStringsKt.getY(getSlotPos(trail[0])));
                } else if (getLinked(trail[0]) != null) {
                    firstPosition = new Bounds(StringTable.getTile2B(getLinked(trail[0])), GameState.getY(getLinked(trail[0])));
                }
                SyncVector vectorPositions = new SyncVector();
                for (i = 1; i < trail.length; i++) {
                    if (getSlotPos(trail[i]) != null) {
                        GameState.addElement(vectorPositions, new Bounds(GameStringsKt.getX(getSlotPos(trail[i])), GameStringsKt.getY(getSlotPos(trail[i]))));
                    } else if (getLinked(trail[i]) != null) {
                        GameState.addElement(vectorPositions, new Bounds(StringTable.getTile2B(getLinked(trail[i])), GameState.getY(getLinked(trail[i]))));
                    }
                    if (i > 5) break;
                }
                sendItemsOnPath(vectorPositions, firstPosition, getGroupKey(StringTable.getCurrentBoard()));
            }
            StringTable.getCurrentBoard().targetSlots = trail;
        }
    }

    public static void handleTarget(Board action) {
        if (action != StringTable.getCurrentBoard()) {
            if (isInList(getCommandQueue(), action)) {
                if (ValueAccessors.getOwnerType(action) != 3 && GameStringsKt.getGroup(action) != GameStringsKt.getBoardOf(StringTable.getCurrentBoard())) {
                    GameMain.removeElement(getCommandQueue(), action);
                }
            } else if (ValueAccessors.getOwnerType(action) == 3 || GameStringsKt.getGroup(action) == GameStringsKt.getBoardOf(StringTable.getCurrentBoard())) {
                GameState.addElement(getCommandQueue(), action);
                if (isCyclic() &&
                        GameMain.abs(StringTable.getTile2B(StringTable.getCurrentBoard()) - StringTable.getTile2B(action)) <= 300 &&
                        GameMain.abs(GameState.getY(StringTable.getCurrentBoard()) - GameState.getY(action)) <= 300) {
                    attackNearby();
                }
            }
        }
    }

    public static void handleEvent(AnimatedSprite2 e) {
        if (isPassive(e) || StaticValues.getMoveType(e) != 0 &&
                StaticValues.getLane(e) != 3 && ValueAccessors.getMaxAmmo(e) != getCategory(getMode(e))) {
            if (!isPassive(e) && StaticValues.getLane(e) == 0) {
                if (ValueAccessors.getMaxAmmo(e) == getCategory(getMode(e)) * 10) {
                    e.rank = 1;
                } else if (ValueAccessors.getMaxAmmo(e) == getCategory(getMode(e)) * 100 || ValueAccessors.getOwner(e) == 89) {
                    e.rank = 2;
                } else {
                    return;
                }
            }
            if (!isInList(getActorList(), e)) {
                GameState.addElement(getActorList(), e);
            }
        }
    }

    protected static void runUpdate(boolean checkTrap) {
        Board player = StringTable.getCurrentBoard();
        if (checkTrap) {
            if (isWakeScheduled()) {
                if (StaticValues.currentTimeMillis() - gatedLastTime() < 2000) {
                    return;
                }
                wakeScheduled = false;
            } else if (StaticValues.canAct() && GameStringsKt.sizeOf(GameStringsKt.getSlotList()) > 0) {
                for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getSlotList()); i++) {
                    Upgrade item = (Upgrade) GameMain.getAt(GameStringsKt.getSlotList(), i);
                    if (StringDecoder.getUpgradeOwner(item) != GameStringsKt.getBoardOf(player) &&
                            ValueAccessors.getUpgradeTarget(item) != null && StaticValues.getCount(ValueAccessors.getUpgradeTarget(item)) > 0 &&
                            StaticValues.getSkillPosY(GameState.getBoardRole(ValueAccessors.getUpgradeTarget(item))) == 6) {
                        short[] table = getEncodedTable();
                        int seed = gatedValue(getCommandSeed());
                        Display.showText(decodeC(table, 0x1aab02 ^ gatedValue(getSeedA()),
                                0x1aaf50 ^ gatedValue(getSeedB()), 0x1abdf4 ^ seed));
                        wakeTime = StaticValues.currentTimeMillis();
                        wakeScheduled = true;
                        return;
                    }
                }
            }
        }
        GameMain.clearList(getActorList());
        busy = false;
        SyncGate.started = true;
        if (isPathLocked() && getSpeed(StringTable.getCurrentBoard()) > 0) {
            flushSender(StringTable.getDq1());
        } else {
            queueMove(StringTable.getDq1());
        }
        SyncGate.started = false;
    }

    private boolean isBlocked(int flags, int x, int y) {
        boolean blocked = false;
        if (flags < 4) {
            for (int i = 0; i < GameStringsKt.sizeOf(getActorList()); i++) {
                AnimatedSprite2 e = (AnimatedSprite2) GameMain.getAt(getActorList(), i);
                boolean check = false;
                if (StaticValues.getLane(e) != 0 && StaticValues.getAmmo(e) > 0 && StaticValues.getMoveType(e) != 0) {
                    if (StaticValues.getLane(e) == 3) {
                        if ((this instanceof Session || this instanceof Frame)) {
                            check = false;
                        } else {
                            check = true;
                        }
                    } else if (isPassive(e) && (flags & 6) != 6 || StaticValues.getLane(e) == 1 && (flags & 2) == 0 || StaticValues.getLane(e) == 2 && (flags & 4) == 0) {
                        check = true;
                    }
                    if (check && GameMain.abs(x - GameStringsKt.getX(e)) <= 90 &&
                            GameMain.abs(y - GameStringsKt.getY(e)) <= 90) {
                        return true;
                    }
                } else {
                    GameMain.removeElement(getActorList(), e);
                    // after removing a stale entry the scan checks the entry moved into its place
                    i--;
                }
            }
        }
        return blocked;
    }

    protected static boolean isValidTarget(Board a, Board b) {
        boolean valid = false;
        if (StringDecoder.kindOf(b) != 14 && StringDecoder.kindOf(b) != 5 && StringDecoder.kindOf(b) != 15) {
            valid = true;
            if (ValueAccessors.getOwnerType(b) == 3) {
                return valid;
            }
            if (ValueAccessors.getOwnerType(a) == 3) {
                return valid;
            }
            if (ValueAccessors.getOwnerType(b) == 1 && ValueAccessors.getOwnerType(a) == 1) {
                return valid;
            }
            if (ValueAccessors.getOwnerType(b) == 5 && ValueAccessors.getOwnerType(a) == 4) {
                return valid;
            }
            if (ValueAccessors.getOwnerType(b) == 4 && ValueAccessors.getOwnerType(a) == 5) {
                return valid;
            }
            if (GameStringsKt.getGroup(a) >= 0 && GameStringsKt.getGroup(a) == GameStringsKt.getBoardOf(b)) {
                return valid;
            }
            if (StaticValues.getCarryKind(a) >= 0 && StaticValues.getCarryKind(a) == GameStringsKt.getBoardOf(b)) {
                return valid;
            }
            if (GameStringsKt.getGroup(b) < 0 || GameStringsKt.getGroup(b) != GameStringsKt.getBoardOf(a)) {
                valid = false;
            }
        }
        return valid;
    }

    private static boolean matchesFilter(AnimatedSprite2 e, int filter) {
        boolean matches = false;
        if ((ValueAccessors.getOwner(e) != 202 || StaticValues.getMoveType(e) != 8) && (filter < 0 || ValueAccessors.getOwner(e) == filter)) {
            matches = true;
        }
        return matches;
    }

    public static void clearCommandQueue() {
        GameMain.clearList(getCommandQueue());
    }

    public static void queueEvent(AnimatedSprite2 e) {
        GameMain.removeElement(getActorList(), e);
    }

    protected static boolean isIdleTarget(Board m) {
        return StaticValues.getCount(m) <= 0 || StringDecoder.kindOf(m) == 14 || StringDecoder.kindOf(m) == 5;
    }

    protected static void moveTowards(Board target) {
        if (target != null) {
            Board player = StringTable.getCurrentBoard();
            StringTable.setPosition(StringTable.getTile2B(target), getYOffsetOf(StringTable.getTile2B(target), GameState.getY(target)));
            player.carried = target;
            StringDecoder.sleep(100L);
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
        if (isBattleFlag() && !(this instanceof Session)) {
            for (int i = 0; i < GameStringsKt.sizeOf(getCommandQueue()); i++) {
                Board targ = (Board) GameMain.getAt(getCommandQueue(), i);
                if (!gatedIdleTarget(targ) && GameMain.abs(cx - StringTable.getTile2B(targ)) <= 300 && GameMain.abs(cy - GameState.getY(targ)) <= 300) {
                    return true;
                }
            }
        }
        return has;
    }

    protected static void waitReady() {
        Board player = StringTable.getCurrentBoard();
        if (hasFlag(37) || hasFlag(35)) {
            StringTable.setPosition(StringTable.getTile2B(player), getSelectedY());
        } else {
            Tile2 tile = StaticValues.configI(13);
            if (tile != null && GameMain.abs(StringTable.getTile2B(tile) - StringTable.getTile2B(player)) <= 400 &&
                    GameMain.abs(GameState.getY(tile) - GameState.getY(player)) <= 400) {
                int x = StringTable.getTile2B(tile) > 400 ? StringTable.getTile2B(tile) - 400 : StringTable.getTile2B(tile) + 400;
                StringTable.setPosition(x, GameState.getY(tile));
            }
            clearPending(StringTable.getDq1());
        }
        long start = StaticValues.currentTimeMillis();
        while (StaticValues.getCount(player) > 0 && StaticValues.currentTimeMillis() - start < 5000L) {
            StringDecoder.sleep(100L);
        }
    }

    protected static boolean hasPendingAction() {
        Board player = StringTable.getCurrentBoard();
        if (isTrapped(player) && StaticValues.getCount(player) < StringDecoder.getMaxCount(player)) {
            for (int i = 0; i < GameStringsKt.sizeOf(StaticValues.getBoardSlots(player)); i++) {
                Spawn template = (Spawn) GameMain.getAt(StaticValues.getBoardSlots(player), i);
                if (template == null || GameMain.getCategory(GameState.getItemType(template)) != 12) continue;
                return true;
            }
        }
        return false;
    }

    private boolean isFollowingPlayer() {
        boolean following = false;
        if (isFlagged(this) && GameStringsKt.sizeOf(GameStringsKt.getSlotList()) > 0
                && StringDecoder.getUpgradeOwner((Upgrade) getFirst(GameStringsKt.getSlotList())) == GameStringsKt.getBoardOf(StringTable.getCurrentBoard())) {
            following = true;
        }
        return following;
    }

    private void updatePath() {
        int[] tiles;
        if (useFixedSlots()) {
            tiles = getTileIndices();
            int index = (currentIndex() + 1) % getTileIndices().length;
            AiState.slot = index;
            int direction = tiles[index];
            destScreen = direction;
            gatedSelectPath(direction);
            if (gatedIsFollowing(this)) {
                PacketSender connection = StringTable.getDq1();
                short[] table = getEncodedTable();
                int seed = gatedValue(getLookupSeedF());
                ConfigAccessor.sendTo(connection, GameState.toText(StaticValues.appendInt(new StringBuffer(decodeB(table, 0xdcd2 ^ gatedValue(getValueA()), 0x1abab9 ^ gatedValue(getSeedG()), 0x1aa680 ^ seed)), getDestScreen(this))));
            }
        } else {
            gatedMoveToIndex(this, GameMain.getCurrentIndex());
        }
    }

    // The static accessors below only forward when their gate check passes.
    public static Board gatedFindClosest(Object task, Object mover) {
        Board m = null;
        if (RuntimeState.getPhase() <= 0) {
            m = ((Actor) task).findClosest((Board) mover);
        }
        return m;
    }

    public static long gatedLastTime() {
        long time = 0;
        if (Config.gate() >= 0) {
            time = wakeTime;
        }
        return time;
    }

    public static AnimatedSprite2 gatedFindBest(Object self, Object mover, int filter, int flags, Object target, boolean flag) {
        AnimatedSprite2 best = null;
        if (Config.gate() >= 0) {
            best = ((Actor) self).findBestEntity((Board) mover, filter, flags, (Board) target, flag);
        }
        return best;
    }

    public static void gatedSelectPath(int dir) {
        if (Config.gate() > 0) {
            selectPath(dir);
        }
    }

    public static boolean gatedInterrupted(Object obj) {
        boolean result = false;
        if (RuntimeState.getPhase() <= 0) {
            result = ((Actor) obj).interrupted;
        }
        return result;
    }

    public static boolean gatedMatchesFilter(Object obj, int filter) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = matchesFilter((AnimatedSprite2) obj, filter);
        }
        return result;
    }

    public static long gatedRetargetTime(Object obj) {
        long last = 0;
        if (RuntimeState.getPhase() < 0) {
            last = ((Actor) obj).lastRetargetTime;
        }
        return last;
    }

    public static int gatedValue(Object obj) {
        int value = 0;
        if (Config.gate() > 0) {
            value = GameState.hashCodeOf(obj);
        }
        return value;
    }

    public static void gatedTryAction(Object obj, int flags, boolean flag) {
        if (Config.gate() > 0) {
            ((Actor) obj).scanTargets(flags, flag);
        }
    }

    public static int gatedStepX(Object obj) {
        int sx = 0;
        if (Config.gate() > 0) {
            sx = ((Actor) obj).stepX;
        }
        return sx;
    }

    public static void gatedUpdatePath(Object obj) {
        if (RuntimeState.getPhase() < 0) {
            ((Actor) obj).updatePath();
        }
    }

    public static Board gatedFindTarget(Object obj, Object mover, int flags) {
        Board target = null;
        if (RuntimeState.getPhase() < 0) {
            target = ((Actor) obj).findTargetAt((Board) mover, flags);
        }
        return target;
    }

    public static boolean gatedIsBlocked(Object obj, int flags, int x, int y) {
        boolean blocked = false;
        if (Config.gate() >= 0) {
            blocked = ((Actor) obj).isBlocked(flags, x, y);
        }
        return blocked;
    }

    public static boolean gatedIdleTarget(Object obj) {
        boolean result = false;
        if (RuntimeState.getPhase() <= 0) {
            result = isIdleTarget((Board) obj);
        }
        return result;
    }

    public static boolean gatedHasNearby(Object obj, int cx, int cy) {
        boolean result = false;
        if (Config.gate() > 0) {
            result = ((Actor) obj).hasTargetNear(cx, cy);
        }
        return result;
    }

    public static boolean gatedMatchesDirection(int dir, int flags) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = matchesDirection(dir, flags);
        }
        return result;
    }

    public static void gatedSetActiveEvent(Object obj, Object event) {
        if (Config.gate() >= 0) {
            ((Actor) obj).approach((AnimatedSprite2) event);
        }
    }

    public static long gatedLastStep(Object obj) {
        long last = 0;
        if (Config.gate() >= 0) {
            last = ((Actor) obj).lastAttackTime;
        }
        return last;
    }

    public static boolean gatedCanAct(Object obj) {
        boolean result = false;
        if (RuntimeState.getPhase() <= 0) {
            result = ((Actor) obj).hasNearbyCharge();
        }
        return result;
    }

    public static void gatedMoveTowards(Object mover) {
        if (Config.gate() > 0) {
            moveTowards((Board) mover);
        }
    }

    public static String decodeA(Object table, int start, int end, int flags) {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    public static String decodeB(Object table, int start, int end, int flags) {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    public static SyncVector getCommandQueue() {
        SyncVector queue = null;
        if (RuntimeState.getPhase() <= 0) {
            queue = commandQueue;
        }
        return queue;
    }

    public static int gatedStepY(Object obj) {
        int sy = 0;
        if (Config.gate() >= 0) {
            sy = ((Actor) obj).stepY;
        }
        return sy;
    }

    public static long gatedLastSkill(Object obj) {
        long last = 0;
        if (Config.gate() >= 0) {
            last = ((Actor) obj).lastSkillTime;
        }
        return last;
    }

    public static void gatedStopAll() {
        if (Config.gate() > 0) {
            waitReady();
        }
    }

    public static boolean gatedIsValidTarget(Object source, Object target) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = isValidTarget((Board) source, (Board) target);
        }
        return result;
    }

    public static String decodeC(Object table, int start, int end, int flags) {
        String result = null;
        if (Config.gate() > 0) {
            result = "";
        }
        return result;
    }

    public static boolean gatedIsFollowing(Object obj) {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = ((Actor) obj).isFollowingPlayer();
        }
        return result;
    }

    public static boolean gatedHasNearbyThreat() {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = hasPendingAction();
        }
        return result;
    }

    public static boolean isWakeScheduled() {
        boolean wake = false;
        if (Config.gate() > 0) {
            wake = wakeScheduled;
        }
        return wake;
    }

    public static SyncVector gatedPendingEvents() {
        SyncVector events = null;
        if (Config.gate() > 0) {
            events = pendingEvents;
        }
        return events;
    }

    public static void gatedOnFinish(Object obj) {
        if (RuntimeState.getPhase() <= 0) {
            ((Actor) obj).onExpire();
        }
    }

    public static short[] getEncodedTable() {
        short[] table = null;
        if (RuntimeState.getPhase() < 0) {
            table = encodedTable;
        }
        return table;
    }

    public static void gatedMoveToIndex(Object obj, int dir) {
        if (Config.gate() >= 0) {
            ((Actor) obj).setCursor(dir);
        }
    }

    public static void gatedPerformAction(Object obj, int map, int screen, int cx, int cy) {
        if (Config.gate() >= 0) {
            ((Actor) obj).performAction(map, screen, cx, cy);
        }
    }

    public static AnimatedSprite2 findNearestEntityGated(int cx, int cy) {
        AnimatedSprite2 result = null;
        if (Config.gate() >= 0) {
            result = findSprite(cx, cy);
        }
        return result;
    }

    public final int computeFlags(boolean up, boolean down, boolean left, boolean right) {
        if (isPlayer(this)) {
            return -1;
        }
        int flags = 0;
        if (up) flags |= 1;
        if (down) flags |= 2;
        if (left) flags |= 4;
        return flags;
    }

    protected final Board findTargetAt(Board m, int flags) {
        Board target = null;
        for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getEntities()); i++) {
            Board candidate = (Board) GameMain.getAt(GameStringsKt.getEntities(), i);
            if (candidate != null && !gatedIdleTarget(candidate) &&
                    !gatedIsBlocked(this, flags, StringTable.getTile2B(candidate), GameState.getY(candidate)) &&
                    !gatedHasNearby(this, StringTable.getTile2B(candidate), GameState.getY(candidate)) &&
                    !isEmpty(getOwner(candidate)) && isPassable(getOwner(candidate))) {
                target = candidate;
                if (ValueAccessors.getOwnerType(candidate) == 1) {
                    return target;
                }
                if (GameStringsKt.getGroup(candidate) == GameStringsKt.getBoardOf(m)) {
                    return target;
                }
                if (StringDecoder.levelOf(m) < 15) {
                    return target;
                }
            }
        }
        return null;
    }

    protected AnimatedSprite2 findBestEntity(Board m, int filter, int flags, Board target, boolean checkBusy) {
        if (!isAutoFlag() || GameStringsKt.sizeOf(getPath()) <= 0) {
            int cx = StringTable.getTile2B(m);
            int cy = GameState.getY(m);
            int bestDist = -1;
            int bestX = -1;
            int bestKey = -1;
            AnimatedSprite2 best = null;
            SyncVector entities = ConfigAccessor.getEntities();
            for (int i = 0; i < GameStringsKt.sizeOf(entities); i++) {
                AnimatedSprite2 e = (AnimatedSprite2) GameMain.getAt(entities, i);
                if (e != null && StaticValues.getAmmo(e) > 0 && StaticValues.getMoveType(e) != 0 && StaticValues.getMoveType(e) != 1
                        && gatedMatchesFilter(e, filter) && gatedMatchesDirection(StaticValues.getLane(e), flags)
                        && (target == null || GameStringsKt.getBoardOf(target) == GameStringsKt.getBoardOf(StringTable.getCurrentBoard())
                        || StringTable.computeGeo(GameStringsKt.getX(e), GameStringsKt.getY(e), StringTable.getTile2B(target), GameState.getY(target)) <= 1000)
                        && !gatedIsBlocked(this, flags, GameStringsKt.getX(e), GameStringsKt.getY(e))
                        && !gatedHasNearby(this, GameStringsKt.getX(e), GameStringsKt.getY(e))) {
                    if (isPlayer(this)) {
                        if (getDestMap(this) == 157 || getDestMap(this) == 158 ||
                                getDestMap(this) == 159) {
                            if (isPassive(e)) {
                                best = e;
                                break;
                            }
                        } else if (bestDist == -1 || StaticValues.getLane(e) < bestKey
                                || GameStringsKt.getY(e) < bestDist
                                || (GameStringsKt.getY(e) == bestDist && GameStringsKt.getX(e) < bestX)) {
                            bestKey = StaticValues.getLane(e);
                            bestDist = GameStringsKt.getY(e);
                            bestX = GameStringsKt.getX(e);
                            best = e;
                        }
                    } else if (getCapacity() == -1
                            || StringTable.computeGeo(getRefPoint(), getTargetY(), GameStringsKt.getX(e), GameStringsKt.getY(e)) <= getCapacity()) {
                        int nearbyCount = 0;
                        for (int k = 0; k < GameStringsKt.sizeOf(entities); k++) {
                            AnimatedSprite2 peer = (AnimatedSprite2) GameMain.getAt(entities, k);
                            if (peer != null && StaticValues.getAmmo(peer) > 0 && StaticValues.getMoveType(peer) != 0
                                    && StaticValues.getMoveType(peer) != 1 && gatedMatchesFilter(peer, filter)
                                    && gatedMatchesDirection(StaticValues.getLane(peer), flags)
                                    && GameMain.abs(GameStringsKt.getX(peer) - GameStringsKt.getX(e)) <= 100
                                    && GameMain.abs(GameStringsKt.getY(peer) - GameStringsKt.getY(e)) <= 50) {
                                ++nearbyCount;
                            }
                        }
                        if (nearbyCount > StaticValues.getMaxTargets(StringDecoder.getCurrentEffect())) {
                            nearbyCount = StaticValues.getMaxTargets(StringDecoder.getCurrentEffect());
                        }
                        int key = (StaticValues.getLane(e) << 4) | (nearbyCount & 15);
                        int dist;
                        if (target != null && GameStringsKt.getBoardOf(target) != GameStringsKt.getBoardOf(StringTable.getCurrentBoard())) {
                            dist = StringTable.computeGeo(StringTable.getTile2B(target), GameState.getY(target), GameStringsKt.getX(e), GameStringsKt.getY(e));
                        } else {
                            dist = StringTable.computeGeo(cx, cy, GameStringsKt.getX(e), GameStringsKt.getY(e));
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
            if (StaticValues.currentTimeMillis() - gatedLastStep(this) > 1000L && !gatedCanAct(this)) {
                if (isPlayer(this)) {
                    int idx = findFreeIndex(GameMain.getMapId());
                    if (idx >= 0) {
                        destMap = idx;
                    }
                    destX = destY = -1;
                    StringDecoder.sleep(500L);
                } else if (checkBusy && isBattleMode()) {
                    gatedUpdatePath(this);
                }
            }
            return null;
        }
        gatedTryAction(this, flags, checkBusy);
        return findNearestEntityGated(StringTable.getTile2B(m), GameState.getY(m));
    }

    protected final void performAction(int map, int screen, int cx, int cy) {
        int x = cx;
        int y = cy;
        if (((map < 139) || (map > 148)) && ((GameMain.getMapId() >= 139) && (GameMain.getMapId() <= 148))) {
            gatedStopAll();
            return;
        }
        if (isSpecialAction(map) && StringDecoder.levelOf(StringTable.getCurrentBoard()) > 0) {
            map = 23;
            screen = getSpeedValue();
            if (ValueAccessors.getOwnerType(StringTable.getCurrentBoard()) != 3) {
                interrupted = true;
                setStatus(StringTable.getDq1(), 3);
            }
            y = x = -1;
        }
        if (GameMain.getMapId() != map) {
            if (!isAllowed(map)) {
                if (isSpecialAction(map)) {
                    StringDecoder.sleep(2000L);
                }
                return;
            }
            StringDecoder.sleep(100L);
        }
        if (screen == -1) {
            if (useFixedSlots()) {
                int[] slots = getTileIndices();
                AiState.slot = 0;
                int dir = slots[0];
                destScreen = dir;
                gatedSelectPath(dir);
            } else {
                gatedMoveToIndex(this, screen);
            }
        } else if (screen >= 0) {
            gatedSelectPath(screen);
        }
        if (x > 0 && y > 0) {
            if (!(this instanceof Frame) && !(this instanceof TaskRunner)) {
                gatedSetActiveEvent(this, findNearestEntityGated(x, y));
            } else {
                StringTable.setPosition(x, y);
            }
        }
    }

    protected final void scanTargets(int code, boolean mode) {
        if (getLoopIndex() < 0 || getLoopIndex() >= GameStringsKt.sizeOf(getPath())) {
            AiState.counter = 0;
        }
        while (true) {
            int cx = StaticValues.intValue((Integer) GameMain.getAt(getPath(), getLoopIndex()));
            int cy = StaticValues.intValue((Integer) GameMain.getAt(getSecondary(), getLoopIndex()));
            AnimatedSprite2 nearest = findNearestEntityGated(cx, cy);
            if (!gatedIsBlocked(this, code, cx, cy) && !gatedHasNearby(this, cx, cy) && nearest != null &&
                    !gatedIsBlocked(this, code, GameStringsKt.getX(nearest), GameStringsKt.getY(nearest))) {
                stepX = StringTable.getTile2B(StringTable.getCurrentBoard());
                stepY = GameState.getY(StringTable.getCurrentBoard());
                StringTable.setPosition(cx, cy);
                StringTable.getCurrentBoard().bestNode = nearest;
                setTime(StringTable.getDq1(), getRowOf(nearest));
                StringDecoder.sleep(100L);
                return;
            }
            int next = getLoopIndex() + 1;
            AiState.counter = next;
            if (next == GameStringsKt.sizeOf(getPath())) {
                AiState.counter = 0;
                if (isBattleMode() && mode) {
                    gatedUpdatePath(this);
                }
            }
        }
    }

    protected final void setCursor(int dir) {
        if (!isFlagged(this) || getTargetRef() == null || isSameKind(getOwner(StringTable.getCurrentBoard()), getTargetRef())) {
            Config zoneInfo = getZoneInfo();
            int targetRef = -1;
            Tile2 tile = StaticValues.configI(13);
            if (tile == null || StringDecoder.kindOf(tile) == 15) {
                if (GameMain.getMapId() == 99 || GameMain.getMapId() == 103 || GameMain.getMapId() == 134 || GameMain.getMapId() == 135 || GameMain.getMapId() == 136 || GameMain.getMapId() == 137) {
                    targetRef = lookupOffset(37);
                    if (targetRef < 0) {
                        targetRef = lookupOffset(35);
                        if (targetRef < 0) {
                            destScreen = GameMain.getCurrentIndex();
                            return;
                        }
                    }
                } else {
                    destScreen = GameMain.getCurrentIndex();
                    return;
                }
            } else if (GameMain.abs(StringTable.getTile2B(tile) - StringTable.getTile2B(StringTable.getCurrentBoard())) <= 22 && GameMain.abs(GameState.getY(tile) - GameState.getY(StringTable.getCurrentBoard())) <= 22) {
            } else {
                StringTable.setPosition(StringTable.getTile2B(tile), GameState.getY(tile));
            }
            clearPending(StringTable.getDq1());
            pauseStep();
            int length = getCounts(zoneInfo).length;
            if (dir < 0) {
                dir = length - 1;
            } else if (dir >= length) {
                dir = 0;
            }
            int nextDir;
            if (this instanceof Session) {
                nextDir = (((dir / 5) + 1) * 5) % length;
            } else if (isAutoBalance()) {
                // pick the zone with the smallest count, skipping the current one
                nextDir = -1;
                int bestKey = -1;
                int k = (dir + 1) % length;
                while (k != dir) {
                    if (bestKey == -1 || getCounts(zoneInfo)[k] < bestKey) {
                        bestKey = getCounts(zoneInfo)[k];
                        nextDir = k;
                    }
                    k = (k + 1) % length;
                }
            } else {
                nextDir = (dir + 1) % length;
            }
            StaticValues.sendPacket(StringTable.getDq1(), nextDir, targetRef);
            destScreen = nextDir;
            GameMain.onLoopTick();
            if (gatedIsFollowing(this)) {
                PacketSender connection = StringTable.getDq1();
                short[] table = getEncodedTable();
                int seed = gatedValue(getHolderSeedB());
                ConfigAccessor.sendTo(connection, GameState.toText(StaticValues.appendInt(new StringBuffer(decodeA(table, 0x1ac1bd ^ gatedValue(getHolderSeedA()), 0x1ac523 ^ gatedValue(getSeedC()), 0x1aacbf ^ seed)), nextDir)));
            }
            StringDecoder.sleep(100L);
        }
    }

    protected final void processTurn(int filter, int flags) {
        AnimatedSprite2 best;
        Board owner;
        Board player = StringTable.getCurrentBoard();
        if (!gatedHasNearbyThreat()) {
            if (!isFlagged(this) || GameStringsKt.sizeOf(GameStringsKt.getSlotList()) <= 0) {
                owner = null;
            } else {
                owner = ValueAccessors.getUpgradeTarget((Upgrade) getFirst(GameStringsKt.getSlotList()));
            }
            boolean checkBusy = !isFlagged(this) || getTargetRef() == null || isSameKind(getOwner(player), getTargetRef()) && isHolding();
            AnimatedSprite2 rec = GameStringsKt.getTarget(player);
            Board targ = ConfigAccessor.getTarget(player);
            if (isCoopMode()) {
                if (targ != null && !isEmpty(getOwner(targ))) {
                    if (!isPassable(getOwner(targ)) && !gatedIsValidTarget(player, targ)) {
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
            boolean empty = targ != null && isPassable(getOwner(targ));
            if (targ == null && gatedInterrupted(this)) {
                setStatus(StringTable.getDq1(), 0);
                interrupted = false;
            }
            if (isCoopMode() && StringDecoder.levelOf(player) >= 5 && StaticValues.currentTimeMillis() - gatedRetargetTime(this) > 5000L) {
                Skill cd = StaticValues.boardG(257);
                if (cd != null && getActionCode(getSkillInfo(cd)) == 257) {
                    sendItemMsg(StringTable.getDq1(), itemCodeOf(cd));
                }
                lastRetargetTime = StaticValues.currentTimeMillis();
            }
            if (isAutoFlag() && GameStringsKt.sizeOf(getPath()) > 0 && getLoopIndex() < 0) {
                gatedTryAction(this, flags, checkBusy);
                return;
            }
            boolean wasBlocked;
            if (!gatedIsBlocked(this, flags, StringTable.getTile2B(player), GameState.getY(player))
                    && !gatedHasNearby(this, StringTable.getTile2B(player), GameState.getY(player))
                    && (rec == null || !gatedIsBlocked(this, flags, GameStringsKt.getX(rec), GameStringsKt.getY(rec)))) {
                wasBlocked = false;
                best = rec;
            } else {
                short[] table = getEncodedTable();
                int seed = gatedValue(getSeedD());
                Display.showText(decodeC(table, 0x1ac1d7 ^ gatedValue(getSeedE()), 0x1ac247 ^ gatedValue(getSeedF()), 0xdeba ^ seed));
                if (isBattleMode() && checkBusy) {
                    gatedUpdatePath(this);
                    return;
                }
                wasBlocked = true;
                best = null;
            }
            if (best == null || StaticValues.getMoveType(best) == 0 || !gatedMatchesFilter(best, filter)
                    || !gatedMatchesDirection(StaticValues.getLane(best), flags)
                    || StaticValues.currentTimeMillis() - gatedLastStep(this) > 5000L) {
                best = gatedFindBest(this, player, filter, flags, owner, checkBusy);
            }
            if (best == null && wasBlocked && gatedStepX(this) > 0 && gatedStepY(this) > 0) {
                StringTable.setPosition(gatedStepX(this), gatedStepY(this));
            }
            if (StaticValues.canAct() && GameStringsKt.sizeOf(GameStringsKt.getSlotList()) > 0 && StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 6 && StaticValues.getCount(player) > 0) {
                for (int i = 0; i < GameStringsKt.sizeOf(StringDecoder.getEffects(player)); i++) {
                    Effect2 actionInstance = (Effect2) GameMain.getAt(StringDecoder.getEffects(player), i);
                    if (actionInstance != null && StaticValues.getBoundsB(ValueAccessors.getBounds(actionInstance)) == 4) {
                        if (!GameState.isFinished(actionInstance)) {
                            for (int idx = 0; idx < GameStringsKt.sizeOf(GameStringsKt.getSlotList()); idx++) {
                                Upgrade item = (Upgrade) GameMain.getAt(GameStringsKt.getSlotList(), idx);
                                if (StringDecoder.getUpgradeOwner(item) != GameStringsKt.getBoardOf(player) && ValueAccessors.getUpgradeTarget(item) != null
                                        && StaticValues.getCount(ValueAccessors.getUpgradeTarget(item)) <= 0) {
                                    Board fallen = ValueAccessors.getUpgradeTarget(item);
                                    if (GameMain.abs(StringTable.getTile2B(player) - StringTable.getTile2B(fallen)) > 50 || GameMain.abs(GameState.getY(player) - GameState.getY(fallen)) > 50) {
                                        StringTable.setPosition(StringTable.getTile2B(fallen), GameState.getY(fallen));
                                    }
                                    StringDecoder.sleep(500L);
                                    GameState.addEntry(StringTable.getDq1(), StringDecoder.getUpgradeOwner(item));
                                    actionInstance.startTime = StaticValues.currentTimeMillis();
                                    actionInstance.visible = true;
                                    GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(actionInstance))], 0);
                                    StringDecoder.sleep(1000L);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            if (isAutoFlagB() && !isPlayer(this) && (best == null || StaticValues.getLane(best) == 0 && (flags & 6) != 0)) {
                boolean allowY = (flags & 2) != 0;
                boolean allowX = (flags & 4) != 0;
                for (int idx = 0; idx < GameStringsKt.sizeOf(getActorList()); idx++) {
                    AnimatedSprite2 e = (AnimatedSprite2) GameMain.getAt(getActorList(), idx);
                    if (StaticValues.getAmmo(e) > 0 && StaticValues.getMoveType(e) != 0 && StaticValues.getMoveType(e) != 1 && !gatedIsBlocked(this, flags, GameStringsKt.getX(e), GameStringsKt.getY(e)) && !gatedHasNearby(this, GameStringsKt.getX(e), GameStringsKt.getY(e)) && gatedMatchesFilter(e, filter) && ((allowY && StaticValues.getLane(e) == 1) || (allowX && StaticValues.getLane(e) == 2))) {
                        gatedSetActiveEvent(this, e);
                        best = e;
                        break;
                    }
                }
            }
            if (StringDecoder.getCurrentEffect() != null) {
                Effect2 actionInstance = StringDecoder.getCurrentEffect();
                if (GameState.isFinished(actionInstance) && (GameState.isAutoMode() || this instanceof Dispatcher)) {
                    for (int i = 0; i < GameStringsKt.sizeOf(StringDecoder.getEffects(player)); i++) {
                        Effect2 populated = (Effect2) GameMain.getAt(StringDecoder.getEffects(player), i);
                        if (populated != null && StaticValues.currentTimeMillis() - GameState.getLastUseTime(populated) >= StringDecoder.getCooldown(populated) - 300L) {
                            boolean optimalAction = true;
                            if (StaticValues.getBoundsB(ValueAccessors.getBounds(populated)) == 2) {
                                if ((ValueAccessors.getEquippedItem(player) == null && ConfigAccessor.requiresEquipment()
                                        || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) < 67
                                        || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) > 72)
                                        && (GameStringsKt.isSpecialAllowed() || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) != 31)
                                        && (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) != 15
                                        || !GameMain.isConserveMode() || StaticValues.getCount(player)
                                        < StringDecoder.getMaxCount(player) * ConfigAccessor.getThresholdPercent() / 100
                                        && isTrapped(player))
                                        && (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) != 6
                                        || isTrapped(player))) {
                                    int ticks = (int) (StaticValues.currentTimeMillis() / 1000L);
                                    for (int j = 0; j < GameStringsKt.sizeOf(StaticValues.getBoardSlots(player)); j++) {
                                        Spawn template = (Spawn) GameMain.getAt(StaticValues.getBoardSlots(player), j);
                                        if (template != null && (ConfigAccessor.getId(GameState.getItemType(template)) == GameMain.getItemId(ValueAccessors.getBounds(populated)) || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) == 58 && GameMain.getCategory(GameState.getItemType(template)) == 7) && GameMain.getDuration(template) - (ticks - GameStringsKt.getStartSecond(template)) >= 2) {
                                            optimalAction = false;
                                            break;
                                        }
                                    }
                                } else {
                                    optimalAction = false;
                                }
                            } else if (StaticValues.getBoundsB(ValueAccessors.getBounds(populated)) == 3
                                    && best != null && StaticValues.getLane(best) == 0
                                    && StaticValues.getAmmo(best) > ValueAccessors.getMaxAmmo(best) / 2
                                    ? ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) == 4
                                    && (!GameMain.isConserveMode() || StaticValues.getCount(player)
                                    >= StringDecoder.getMaxCount(player) * ConfigAccessor.getThresholdPercent() / 100)
                                    : ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) != 7
                                    && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) != 16
                                    && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) != 25
                                    && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) != 34
                                    && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) != 43
                                    || best == null || StaticValues.getLane(best) == 0
                                    && StaticValues.getAmmo(best) < ValueAccessors.getMaxAmmo(best) / 2
                                    || (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) == 7
                                    || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) == 16)
                                    && GameMain.isStunnable(best)
                                    || (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) == 25
                                    || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) == 34)
                                    && !ValueAccessors.isSlowed(best)
                                    || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(populated)) == 43
                                    && !GameState.isFlying(best)) {
                                optimalAction = false;
                            }
                            if (optimalAction) {
                                StringDecoder.sleep(500L);
                                actionInstance = populated;
                                break;
                            }
                        }
                    }
                }
                ConfigAccessor.selectSkill(StringTable.getDq1(), ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(actionInstance)));
                if (StaticValues.getBoundsB(ValueAccessors.getBounds(actionInstance)) == 2) {
                    ConfigAccessor.castSelf(StringTable.getDq1());
                } else if (isCoopMode() && targ != null && !gatedIdleTarget(targ) && (empty || gatedIsValidTarget(player, targ))) {
                    if (empty) {
                        if ((StaticValues.getBoundsB(ValueAccessors.getBounds(actionInstance)) == 1 || StaticValues.getBoundsB(ValueAccessors.getBounds(actionInstance)) == 3) && (GameMain.abs(StringTable.getTile2B(player) - StringTable.getTile2B(targ)) > StringDecoder.getRangeX(actionInstance) + 30 || GameMain.abs(GameState.getY(player) - GameState.getY(targ)) > GameState.getRangeY(actionInstance) + 30) && StaticValues.currentTimeMillis() - gatedLastSkill(this) > 1500L) {
                            gatedMoveTowards(targ);
                            lastSkillTime = StaticValues.currentTimeMillis();
                        }
                        if (GameStringsKt.getGroup(targ) != GameStringsKt.getBoardOf(player) && ValueAccessors.getOwnerType(targ) != 3) {
                            interrupted = true;
                            setStatus(StringTable.getDq1(), 3);
                        }
                    }
                    int rangeX = StringDecoder.getRangeX(actionInstance);
                    int rangeY = GameState.getRangeY(actionInstance);
                    GameMain.clearList(ConfigAccessor.getPrimaryTargets());
                    GameMain.clearList(ValueAccessors.getSecondaryTargets());
                    GameState.addElement(ValueAccessors.getSecondaryTargets(), targ);
                    for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(actionInstance); i++) {
                        Board closest = (Board) GameMain.getAt(GameStringsKt.getEntities(), i);
                        if (StaticValues.getCount(closest) > 0 && StringDecoder.kindOf(closest) != 14 && StringDecoder.kindOf(closest) != 5 && StringDecoder.kindOf(closest) != 15 && !GameStringsKt.isSameEntity(closest, targ) && (ValueAccessors.getOwnerType(closest) == 3 || ValueAccessors.getOwnerType(player) == 3 || ValueAccessors.getOwnerType(closest) == 1 && ValueAccessors.getOwnerType(player) == 1 || GameStringsKt.getGroup(player) >= 0 && GameStringsKt.getGroup(player) == GameStringsKt.getBoardOf(closest) || StaticValues.getCarryKind(player) >= 0 && StaticValues.getCarryKind(player) == GameStringsKt.getBoardOf(closest) || GameStringsKt.getGroup(closest) == GameStringsKt.getBoardOf(player)) && !isEmpty(getOwner(closest)) && StringTable.getTile2B(targ) - rangeX <= StringTable.getTile2B(closest) && StringTable.getTile2B(closest) <= StringTable.getTile2B(targ) + rangeX && GameState.getY(targ) - rangeY <= GameState.getY(closest) && GameState.getY(closest) <= GameState.getY(targ) + rangeY) {
                            GameState.addElement(ValueAccessors.getSecondaryTargets(), closest);
                        }
                    }
                    for (int i = 0; i < GameStringsKt.sizeOf(ConfigAccessor.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(actionInstance); i++) {
                        AnimatedSprite2 event = (AnimatedSprite2) GameMain.getAt(ConfigAccessor.getEntities(), i);
                        if (StaticValues.getMoveType(event) != 0 && StaticValues.getMoveType(event) != 1 && StringTable.getTile2B(targ) - rangeX <= GameStringsKt.getX(event) && GameStringsKt.getX(event) <= StringTable.getTile2B(targ) + rangeX && GameState.getY(targ) - rangeY <= GameStringsKt.getY(event) && GameStringsKt.getY(event) <= GameState.getY(targ) + rangeY && gatedMatchesDirection(StaticValues.getLane(event), flags) && (filter == -1 || ValueAccessors.getOwner(event) == filter)) {
                            GameState.addElement(ConfigAccessor.getPrimaryTargets(), event);
                        }
                    }
                    GameMain.applyTargets(StringTable.getDq1(), ConfigAccessor.getPrimaryTargets(), ValueAccessors.getSecondaryTargets(), 2);
                } else {
                    if (best == null || (filter != -1 && ValueAccessors.getOwner(best) != filter) || !gatedMatchesDirection(StaticValues.getLane(best), flags)) {
                        return;
                    }
                    if ((StaticValues.getBoundsB(ValueAccessors.getBounds(actionInstance)) == 1 || StaticValues.getBoundsB(ValueAccessors.getBounds(actionInstance)) == 3) && (GameMain.abs(StringTable.getTile2B(player) - GameStringsKt.getX(best)) > StringDecoder.getRangeX(actionInstance) + 30 || GameMain.abs(GameState.getY(player) - GameStringsKt.getY(best)) > GameState.getRangeY(actionInstance) + 30)) {
                        player.bestNode = null;
                        return;
                    }
                    int rangeX = StringDecoder.getRangeX(actionInstance);
                    int rangeY = GameState.getRangeY(actionInstance);
                    GameMain.clearList(ConfigAccessor.getPrimaryTargets());
                    GameMain.clearList(ValueAccessors.getSecondaryTargets());
                    GameState.addElement(ConfigAccessor.getPrimaryTargets(), best);
                    for (int i = 0; i < GameStringsKt.sizeOf(ConfigAccessor.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(actionInstance); i++) {
                        AnimatedSprite2 event = (AnimatedSprite2) GameMain.getAt(ConfigAccessor.getEntities(), i);
                        if (StaticValues.getMoveType(event) != 0 && StaticValues.getMoveType(event) != 1 && !GameStringsKt.isSameEntity(event, best) && GameStringsKt.getX(best) - 100 <= GameStringsKt.getX(event) && GameStringsKt.getX(event) <= GameStringsKt.getX(best) + 100 && GameStringsKt.getY(best) - 50 <= GameStringsKt.getY(event) && GameStringsKt.getY(event) <= GameStringsKt.getY(best) + 50 && gatedMatchesDirection(StaticValues.getLane(event), flags) && (filter == -1 || ValueAccessors.getOwner(event) == filter)) {
                            GameState.addElement(ConfigAccessor.getPrimaryTargets(), event);
                        }
                    }
                    for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(actionInstance); i++) {
                        Board closest = (Board) GameMain.getAt(GameStringsKt.getEntities(), i);
                        if (StaticValues.getCount(closest) > 0 && StringDecoder.kindOf(closest) != 14 && StringDecoder.kindOf(closest) != 5 && StringDecoder.kindOf(closest) != 15 && (ValueAccessors.getOwnerType(closest) == 3 || ValueAccessors.getOwnerType(player) == 3 || ValueAccessors.getOwnerType(closest) == 1 && ValueAccessors.getOwnerType(player) == 1 || GameStringsKt.getGroup(player) >= 0 && GameStringsKt.getGroup(player) == GameStringsKt.getBoardOf(closest) || StaticValues.getCarryKind(player) >= 0 && StaticValues.getCarryKind(player) == GameStringsKt.getBoardOf(closest) || GameStringsKt.getGroup(closest) == GameStringsKt.getBoardOf(player)) && !isEmpty(getOwner(closest)) && GameStringsKt.getX(best) - rangeX <= StringTable.getTile2B(closest) && StringTable.getTile2B(closest) <= GameStringsKt.getX(best) + rangeX && GameStringsKt.getY(best) - rangeY <= GameState.getY(closest) && GameState.getY(closest) <= GameStringsKt.getY(best) + rangeY) {
                            GameState.addElement(ValueAccessors.getSecondaryTargets(), closest);
                        }
                    }
                    GameMain.applyTargets(StringTable.getDq1(), ConfigAccessor.getPrimaryTargets(), ValueAccessors.getSecondaryTargets(), 1);
                }
                if (StaticValues.currentTimeMillis() - GameState.getLastUseTime(actionInstance) >= StringDecoder.getCooldown(actionInstance)) {
                    actionInstance.startTime = StaticValues.currentTimeMillis();
                    actionInstance.visible = true;
                    if (!GameState.isMuted()) {
                        GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(actionInstance))], 0);
                    }
                }
                lastAttackTime = StaticValues.currentTimeMillis();
                if (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(actionInstance)) == 15) {
                    StringDecoder.sleep(2000L);
                }
            }
        }
    }

    public void reset() {
        this.destMap = -1;
        this.destScreen = -1;
        this.dirty = false;
        this.target = null;
        this.lastMoveTime = getLastMove(StringTable.getCurrentBoard());
        this.lastPlayerAttackTime = StringTable.getBoardCd(StringTable.getCurrentBoard());
        this.spawnTime = StaticValues.currentTimeMillis();
        this.active = false;
        AiState.counter = -1;
        AiState.slot = 0;
        paused = isTrapped(StringTable.getCurrentBoard());
        playerRecord = getRecordOf(StringTable.getCurrentBoard());
        gatedOnFinish(this);
    }

    protected final void updateTargets(int code) {
        if (!isPaused()) {
            Board player = StringTable.getCurrentBoard();
            if (!gatedHasNearbyThreat()) {
                GameMain.clearList(gatedPendingEvents());
                int dir = findSlotIndex(this, isAutoBalance(), getDirA(), getDirB(), false);
                for (int j = 0; j < GameStringsKt.sizeOf(getOutgoing()); j++) {
                    Scroller pickup = (Scroller) GameMain.getAt(getOutgoing(), j);
                    if (!isDisabled(pickup)
                            && (StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 1 && getActionCode(getActionId(pickup)) == 218
                            || (isSkillFlag(getActionId(pickup)) || getActionCode(getActionId(pickup)) == code)
                            && (getSpeedA() > 2 || getActionTypeOf(getActionId(pickup)) == 19
                            || isMarkedItem(getActionId(pickup)) && hasFlag(getActionCode(getActionId(pickup)))))
                            && !gatedIsBlocked(this, dir, getActionX(pickup), getActionY(pickup))
                            && !gatedHasNearby(this, getActionX(pickup), getActionY(pickup))
                            && (getSpeedB() < 0 || StringTable.computeGeo(StringTable.getTile2B(player), GameState.getY(player), getActionX(pickup), getActionY(pickup)) < getSpeedB())) {
                        GameState.addElement(gatedPendingEvents(), pickup);
                    }
                }
                if (GameStringsKt.sizeOf(gatedPendingEvents()) > 0) {
                    int originalX = StringTable.getTile2B(player);
                    int originalY = GameState.getY(player);
                    AnimatedSprite2 marker = GameStringsKt.getTarget(player);
                    batches:
                    for (int batch = 0; batch < GameStringsKt.sizeOf(gatedPendingEvents()); batch++) {
                        Scroller pickup = (Scroller) GameMain.getAt(gatedPendingEvents(), batch);
                        StringTable.setPosition(getActionX(pickup), getYOffsetOf(getActionX(pickup), getActionY(pickup)));
                        player.bestEntry = pickup;
                        for (int retry = 0; retry < 4 && getSkillCode(pickup) != 2 && !isDisabled(pickup); retry++) {
                            sendOne(StringTable.getDq1(), getActionTimeOf(pickup));
                            if (isIdleBusy()) {
                                break;
                            }
                            if (gatedHasNearby(this, StringTable.getTile2B(player), GameState.getY(player)) || StaticValues.getCount(player) <= 0) {
                                break batches;
                            }
                        }
                        pickup.paused = true;
                        pickup.timeout = StaticValues.currentTimeMillis();
                    }
                    StringTable.setPosition(originalX, originalY);
                    player.bestNode = marker;
                }
            }
        }
    }

    protected final void approach(AnimatedSprite2 event) {
        if (event != null) {
            Board player = StringTable.getCurrentBoard();
            if (!isNearPosition(GameStringsKt.getX(event), GameStringsKt.getY(event))) {
                player.bestNode = null;
                return;
            }
            stepX = getDestX(this);
            stepY = getDestY(this);
            destX = StringTable.getTile2B(player);
            destY = GameState.getY(player);
            player.bestNode = event;
            StringDecoder.sleep(200L);
        }
    }

    protected final Board findClosest(Board m) {
        int x = StringTable.getTile2B(m);
        int y = GameState.getY(m);
        Board best = null;
        int bestDist = -1;
        Board player = StringTable.getCurrentBoard();
        int leftOffset = getExtent(player);
        int rightOffset = getExtent(player);
        int topOffset = getYOffset(player);
        int bottomOffset = 0;
        if (StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 0 || StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 1 || StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 3 || StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 5) {
            bottomOffset = 40;
        }
        int yBottom = getYOffset(player);
        int bottomExtra = 0;
        if (StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 0 || StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 1 || StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 3 || StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 5) {
            bottomExtra = 40;
        }
        for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getEntities()); i++) {
            Board candidate = (Board) GameMain.getAt(GameStringsKt.getEntities(), i);
            int dist = GameMain.abs(x - StringTable.getTile2B(candidate));
            int dy = GameMain.abs(y - GameState.getY(candidate));
            if (dist <= dy) {
                dist = dy;
            }
            if (candidate != null && x - leftOffset - 10 <= StringTable.getTile2B(candidate) && StringTable.getTile2B(candidate) <= rightOffset + x + 10 && y - topOffset - bottomOffset <= GameState.getY(candidate) && GameState.getY(candidate) <= y + yBottom + bottomExtra && !gatedIdleTarget(candidate) && gatedIsValidTarget(player, candidate) && !isEmpty(getOwner(candidate))) {
                if (bestDist == -1 || dist < bestDist) {
                    best = candidate;
                    bestDist = dist;
                }
            }
        }
        m.carried = best;
        return best;
    }

    protected void onExpire() {
        busy = false;
        AiState.lastStamp = StaticValues.currentTimeMillis();
    }

    protected final boolean isTargetBlocked() {
        return gatedIdleTarget(StringTable.getCurrentBoard());
    }

    protected final boolean isPlayerTracked() {
        boolean tracked = true;
        if (!isFlagged(this) || GameStringsKt.sizeOf(GameStringsKt.getSlotList()) <= 0
                || StringDecoder.getUpgradeOwner((Upgrade) getFirst(GameStringsKt.getSlotList())) == GameStringsKt.getBoardOf(StringTable.getCurrentBoard())) {
            tracked = false;
        }
        return tracked;
    }

    protected boolean hasNearbyCharge() {
        if (!(this instanceof Session) && !isPaused()) {
            Board player = StringTable.getCurrentBoard();
            int limit = getSpeedB() < 0 ? -1 : getSpeedB();
            for (int i = 0; i < GameStringsKt.sizeOf(getOutgoing()); i++) {
                Scroller pickup = (Scroller) GameMain.getAt(getOutgoing(), i);
                if (!isDisabled(pickup)
                        && (StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 1 && getActionCode(getActionId(pickup)) == 218
                        || getActionTypeOf(getActionId(pickup)) == 19
                        || isSkillFlag(getActionId(pickup)) && (getSpeedA() > 2
                        || isMarkedItem(getActionId(pickup)) && hasFlag(getActionCode(getActionId(pickup)))))
                        && (limit < 0 || StringTable.computeGeo(StringTable.getTile2B(player), GameState.getY(player), getActionX(pickup), getActionY(pickup)) < limit)
                        && !gatedHasNearby(this, getActionPosX(pickup), getActionPosY(pickup))) {
                    return true;
                }
            }
        }
        return false;
    }

    protected final void checkSpecialAttack() {
        if (GameMain.getMapId() == 22) {
            Board player = StringTable.getCurrentBoard();
            if (ValueAccessors.getEquippedItem(player) == null) {
                for (int i = 0; i < GameStringsKt.sizeOf(StringDecoder.getEffects(player)); i++) {
                    Effect2 actionInstance = (Effect2) GameMain.getAt(StringDecoder.getEffects(player), i);
                    if (actionInstance != null && !GameState.isFinished(actionInstance) && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(actionInstance)) >= 67 && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(actionInstance)) <= 72) {
                        ConfigAccessor.selectSkill(StringTable.getDq1(), ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(actionInstance)));
                        ConfigAccessor.castSelf(StringTable.getDq1());
                        finishMove();
                        break;
                    }
                }
                StringDecoder.sleep(200L);
            } else {
                GameState.setBoardState(12, 3, 0);
                finishMove();
            }
        } else {
            gatedPerformAction(this, 22, -2, -1, -1);
        }
    }

    protected abstract void onTick();

    // Accessors of the values that the helper calls of this class read; each only reads while its
    // gate passes.
    public static boolean isInList(Object list, Object item) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = ((SyncVector) list).contains(item);
        }
        return result;
    }

    public static Object getFirst(Object list) {
        Object result = null;
        if (RuntimeState.getPhase() < 0) {
            result = ((SyncVector) list).firstElement();
        }
        return result;
    }

    public static boolean isPlayer(Object actor) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = ((Actor) actor).active;
        }
        return result;
    }

    public static int getDestMap(Object actor) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Actor) actor).destMap;
        }
        return result;
    }

    public static boolean isFlagged(Object actor) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = ((Actor) actor).dirty;
        }
        return result;
    }

    public static int getDestX(Object actor) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Actor) actor).destX;
        }
        return result;
    }

    public static int getDestY(Object actor) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Actor) actor).destY;
        }
        return result;
    }

    public static int getDestScreen(Object actor) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Actor) actor).destScreen;
        }
        return result;
    }

    public static int findSlotIndex(Object actor, boolean up, boolean down, boolean left, boolean right) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Actor) actor).computeFlags(up, down, left, right);
        }
        return result;
    }

    public static int getLoopIndex() {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = AiState.counter;
        }
        return result;
    }

    public static int currentIndex() {
        int result = 0;
        if (Config.gate() >= 0) {
            result = AiState.slot;
        }
        return result;
    }

    public static AnimatedSprite2 getSlotPos(Object ref) {
        AnimatedSprite2 result = null;
        if (Config.gate() >= 0) {
            result = ((CellRef) ref).owner;
        }
        return result;
    }

    public static Board getLinked(Object ref) {
        Board result = null;
        if (RuntimeState.getPhase() < 0) {
            result = ((CellRef) ref).state;
        }
        return result;
    }

    public static int getIndexOf(Object group) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Group) group).count;
        }
        return result;
    }

    public static Tile getActionId(Object pickup) {
        Tile result = null;
        if (Config.gate() >= 0) {
            result = ((Scroller) pickup).layer;
        }
        return result;
    }

    public static int getActionX(Object pickup) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Scroller) pickup).targetX;
        }
        return result;
    }

    public static int getActionY(Object pickup) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Scroller) pickup).targetY;
        }
        return result;
    }

    public static int getActionPosX(Object pickup) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Scroller) pickup).startX;
        }
        return result;
    }

    public static int getActionPosY(Object pickup) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Scroller) pickup).startY;
        }
        return result;
    }

    public static boolean isDisabled(Object pickup) {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = ((Scroller) pickup).paused;
        }
        return result;
    }

    public static int getSkillCode(Object pickup) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Scroller) pickup).mode;
        }
        return result;
    }

    public static int getActionTimeOf(Object pickup) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Scroller) pickup).speed;
        }
        return result;
    }

    public static int getActionCode(Object info) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Tile) info).kind;
        }
        return result;
    }

    public static int getActionTypeOf(Object info) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Tile) info).layer;
        }
        return result;
    }

    public static boolean isSkillFlag(Object info) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = ((Tile) info).isSmall();
        }
        return result;
    }

    public static boolean isMarkedItem(Object info) {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = ((Tile) info).isLarge();
        }
        return result;
    }

    public static Tile getSkillInfo(Object skill) {
        Tile result = null;
        if (Config.gate() >= 0) {
            result = ((Skill) skill).state;
        }
        return result;
    }

    public static int itemCodeOf(Object skill) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Skill) skill).slot;
        }
        return result;
    }

    public static Config getZoneInfo() {
        Config result = null;
        if (Config.gate() >= 0) {
            result = Config.selected;
        }
        return result;
    }

    public static int[] getCounts(Object zone) {
        int[] result = null;
        if (RuntimeState.getPhase() < 0) {
            result = ((Config) zone).slots;
        }
        return result;
    }

    public static int getExtent(Object board) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Board) board).width;
        }
        return result;
    }

    public static int getYOffset(Object board) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Board) board).height;
        }
        return result;
    }

    public static Object getOwner(Object board) {
        Object result = null;
        if (Config.gate() >= 0) {
            result = ((Board) board).owner;
        }
        return result;
    }

    public static int getSpeed(Object board) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Board) board).speed;
        }
        return result;
    }

    public static Effect2 getRecordOf(Object board) {
        Effect2 result = null;
        if (Config.gate() >= 0) {
            result = ((Board) board).record;
        }
        return result;
    }

    public static int getLastMove(Object board) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((Board) board).lastMove;
        }
        return result;
    }

    public static int getGroupKey(Object board) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = ((Board) board).groupKey;
        }
        return result;
    }

    public static boolean isTrapped(Object board) {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = ((Board) board).trapped;
        }
        return result;
    }

    public static boolean isEmpty(Object owner) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.isEmpty(owner);
        }
        return result;
    }

    public static boolean isPassable(Object owner) {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.isPassable(owner);
        }
        return result;
    }

    public static boolean isSameKind(Object owner, Object other) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.isSameKind(owner, other);
        }
        return result;
    }

    public static Object getTargetRef() {
        Object result = null;
        if (RuntimeState.getPhase() < 0) {
            result = Board.targetRef;
        }
        return result;
    }

    public static boolean isPassive(Object creature) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = ((AnimatedSprite2) creature).passive;
        }
        return result;
    }

    public static Object getMode(Object creature) {
        Object result = null;
        if (RuntimeState.getPhase() < 0) {
            result = ((AnimatedSprite2) creature).type;
        }
        return result;
    }

    public static int getCategory(Object type) {
        int result = 0;
        // No copy holds this lookup; the category stays 0.
        return result;
    }

    public static int getRowOf(Object creature) {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = ((AnimatedSprite2) creature).id;
        }
        return result;
    }

    public static SyncVector getActorList() {
        SyncVector result = null;
        if (Config.gate() >= 0) {
            result = Board.actorList;
        }
        return result;
    }

    public static SyncVector getOutgoing() {
        SyncVector result = null;
        if (RuntimeState.getPhase() < 0) {
            result = Board.outgoing;
        }
        return result;
    }

    public static SyncVector getPath() {
        SyncVector result = null;
        if (Config.gate() >= 0) {
            result = Board.path;
        }
        return result;
    }

    public static SyncVector getSecondary() {
        SyncVector result = null;
        if (RuntimeState.getPhase() < 0) {
            result = Board.secondary;
        }
        return result;
    }

    public static int[] getTileIndices() {
        int[] result = null;
        if (Config.gate() >= 0) {
            result = Board.tileIndices;
        }
        return result;
    }

    public static int getSelectedY() {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = Board.selectedY;
        }
        return result;
    }

    public static int getCapacity() {
        int result = 0;
        if (Config.gate() >= 0) {
            result = Board.searchRange;
        }
        return result;
    }

    public static int getRefPoint() {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = Board.refPoint;
        }
        return result;
    }

    public static int getTargetY() {
        int result = 0;
        if (Config.gate() >= 0) {
            result = Board.targetY;
        }
        return result;
    }

    public static int getSpeedA() {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = Board.speedA;
        }
        return result;
    }

    public static int getSpeedB() {
        int result = 0;
        if (Config.gate() >= 0) {
            result = Board.speedB;
        }
        return result;
    }

    public static int getSpeedValue() {
        int result = 0;
        if (RuntimeState.getPhase() < 0) {
            result = Board.speedValue;
        }
        return result;
    }

    public static boolean isAutoFlag() {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.autoFlag;
        }
        return result;
    }

    public static boolean isAutoFlagB() {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.autoFlagB;
        }
        return result;
    }

    public static boolean isCoopMode() {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.coopMode;
        }
        return result;
    }

    public static boolean isBattleMode() {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.battleMode;
        }
        return result;
    }

    public static boolean isHolding() {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.holding;
        }
        return result;
    }

    public static boolean isIdleBusy() {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.idleBusy;
        }
        return result;
    }

    public static boolean isPathLocked() {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.pathLocked;
        }
        return result;
    }

    public static boolean isPaused() {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.paused;
        }
        return result;
    }

    public static boolean isBattleFlag() {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.battleFlag;
        }
        return result;
    }

    public static boolean isCyclic() {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.cyclic;
        }
        return result;
    }

    public static boolean isAutoBalance() {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.autoBalance;
        }
        return result;
    }

    public static boolean getDirA() {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.dirA;
        }
        return result;
    }

    public static boolean getDirB() {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.dirB;
        }
        return result;
    }

    public static boolean useFixedSlots() {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.fixedSlots;
        }
        return result;
    }

    public static int lookupOffset(int code) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = Board.lookupOffset(code);
        }
        return result;
    }

    public static boolean hasFlag(int code) {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.hasFlag(code);
        }
        return result;
    }

    public static boolean isSpecialAction(int code) {
        boolean result = false;
        if (Config.gate() >= 0) {
            result = Board.isSpecialAction(code);
        }
        return result;
    }

    public static boolean isAllowed(int code) {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            // The travel to the map: the route over the map graph, walked step by step.
            result = MapView.computeFrames(code);
        }
        return result;
    }

    public static int getYOffsetOf(int x, int y) {
        int result = 0;
        if (Config.gate() >= 0) {
            result = Board.getYOffsetOf(x, y);
        }
        return result;
    }

    public static boolean isNearPosition(int x, int y) {
        boolean result = false;
        if (RuntimeState.getPhase() < 0) {
            result = Board.isNearPosition(x, y);
        }
        return result;
    }

    public static int findFreeIndex(int code) {
        int result = 0;
        if (Config.gate() >= 0) {
            // The next map of the chain the map is in, or -1.
            result = MapView.nextFrame(code);
        }
        return result;
    }

    public static void attackNearby() {
        if (RuntimeState.getPhase() < 0) {
            Board.attackNearby();
        }
    }

    public static void pauseStep() {
        if (Config.gate() >= 0) {
            Board.pauseStep();
        }
    }

    public static void finishMove() {
        if (RuntimeState.getPhase() < 0) {
            Board.finishMove();
        }
    }

    public static void flushSender(Object sender) {
        if (Config.gate() >= 0) {
            ((PacketSender) sender).saveRecordD();
        }
    }

    public static void queueMove(Object sender) {
        if (RuntimeState.getPhase() < 0) {
            ((PacketSender) sender).saveRecordE();
        }
    }

    public static void clearPending(Object sender) {
        if (Config.gate() >= 0) {
            ((PacketSender) sender).saveRecordF();
        }
    }

    public static void setStatus(Object sender, int status) {
        if (RuntimeState.getPhase() < 0) {
            ((PacketSender) sender).saveRecordAWithValue(status);
        }
    }

    public static void setTime(Object sender, int id) {
        if (Config.gate() >= 0) {
            ((PacketSender) sender).saveRecordBWithValue(id);
        }
    }

    public static void sendItemMsg(Object sender, int code) {
        if (RuntimeState.getPhase() < 0) {
            ((PacketSender) sender).saveRecordCWithValue(code);
        }
    }

    public static void sendOne(Object sender, int id) {
        if (Config.gate() >= 0) {
            ((PacketSender) sender).sendInt(id);
        }
    }

    public static void sendItemsOnPath(Object positions, Object first, int key) {
        if (RuntimeState.getPhase() < 0) {
            ParticleTrail.removeDistant((SyncVector) positions, (Bounds) first, key);
        }
    }

    public static String describe() {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    public static String getCommandSeed() {
        String result = null;
        if (RuntimeState.getPhase() < 0) {
            result = "";
        }
        return result;
    }

    public static String getSeedA() {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    public static String getSeedB() {
        String result = null;
        if (RuntimeState.getPhase() < 0) {
            result = "";
        }
        return result;
    }

    public static String getLookupSeedF() {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    public static String getValueA() {
        String result = null;
        if (RuntimeState.getPhase() < 0) {
            result = "";
        }
        return result;
    }

    public static String getSeedG() {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    public static String getHolderSeedA() {
        String result = null;
        if (RuntimeState.getPhase() < 0) {
            result = "";
        }
        return result;
    }

    public static String getHolderSeedB() {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    public static String getSeedC() {
        String result = null;
        if (RuntimeState.getPhase() < 0) {
            result = "";
        }
        return result;
    }

    public static String getSeedD() {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    public static String getSeedE() {
        String result = null;
        if (RuntimeState.getPhase() < 0) {
            result = "";
        }
        return result;
    }

    public static String getSeedF() {
        String result = null;
        if (Config.gate() >= 0) {
            result = "";
        }
        return result;
    }

    @Override
    public String toString() {
        return describe();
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
