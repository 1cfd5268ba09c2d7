package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * Session unit that keeps one group and level, hands out a fixed slot and drives the per-tick
 * actions in onTick.
 */
public final class GameSession extends Actor {

    private static short[] encodedData;
    public static boolean paused;
    public static long lastTime2;
    public int slot;
    private Message3 holder;

    static {
        Static.regClass(24);
        cinitclone();
    }

    /**
     * Each static wrapper below forwards only when its status check passes; otherwise it returns
     * null or 0, or does nothing.
     */
    public static String decodeString(Object encoded, int a, int b, int c) {
        if (ConfigAccessor.level() >= 0) return StaticValues.decodeChars((short[]) encoded, a, b, c);
        return null;
    }

    public static short[] getEncodedData() {
        if (StringDecoder.flag() < 0) return encodedData;
        return null;
    }

    public static void refreshBase(boolean b) {
        if (ConfigAccessor.level() >= 0) Actor.runUpdate(b);
    }

    public static Message3 getHolder(Object obj) {
        if (StringDecoder.flag() <= 0) return ((GameSession) obj).holder;
        return null;
    }

    public static String decodeText(Object encoded, int a, int b, int c) {
        if (ConfigAccessor.level() >= 0) return StaticValues.decodeText((short[]) encoded, a, b, c);
        return null;
    }

    public static int hashOf(Object obj) {
        if (StringDecoder.flag() <= 0) return GameStringsKt.hashOf(obj);
        return 0;
    }

    public static String decodeSegment(Object encoded, int a, int b, int c) {
        if (ConfigAccessor.level() >= 0) return GameStringsKt.decodeRange((short[]) encoded, a, b, c);
        return null;
    }

    public static void setPosition(Object obj, int x, int y) {
        if (ConfigAccessor.level() >= 0) ((Actor) obj).processTurn(x, y);
    }

    public static void setBoundsOf(Object obj, int x, int y, int w, int h) {
        if (StringDecoder.flag() <= 0) ((Actor) obj).performAction(x, y, w, h);
    }

    // Accessors of the session's slot and of its holder; each only reads while its gate passes.
    public static int slotOf(Object obj) {
        if (StringDecoder.flag() <= 0) return ((GameSession) obj).slot;
        return 0;
    }

    public static int slotIndexOf(Object holder) {
        if (ConfigAccessor.level() >= 0) return ((Message3) holder).x;
        return 0;
    }

    public static void showMessage(Object text) {
        if (ConfigAccessor.level() >= 0) game4.main.GameCanvas.showMessage((String) text);
    }

    public static boolean isReady() {
        if (StringDecoder.flag() <= 0) return GameSession.paused;
        return false;
    }

    public static long getLastSeen() {
        if (StringDecoder.flag() <= 0) return GameSession.lastTime2;
        return 0L;
    }

    public static String getSeed() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getAlias() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getToken() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getValueA() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getValueB() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getKeyA() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getKey() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getKeyB() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getKeyC() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getKeyD() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getKeyE() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    public static String getLabel() {
        if (ConfigAccessor.level() >= 0) return "";
        return null;
    }

    @Override
    public final void reset() {
        super.reset();
        this.holder = Config.createPending(1);
        if (GameSession.getHolder(this) != null) {
            this.slot = GameSession.slotOf(GameSession.getHolder(this));
            this.destMap = GameSession.slotIndexOf(GameSession.getHolder(this));
            // The current slot is kept only when the index matches and the slot is a multiple of
            // 5, so 10 is kept but 12 falls back to 5.
            if (GameMain.getMapId() != GameSession.slotIndexOf(GameSession.getHolder(this)) || GameMain.getCurrentIndex() % 5 != 0) {
                this.destScreen = 5;
                GameSession.paused = false;
            } else {
                this.destScreen = GameMain.getCurrentIndex();
            }
        } else {
            this.destScreen = 5;
            GameSession.paused = false;
        }
    }

    /**
     * Works like reset but takes the slot values as given and keeps no holder, and it leaves the
     * paused flag unchanged.
     */
    public final void resetWithSlot(int slotIdx, int slot) {
        super.reset();
        this.holder = null;
        this.slot = slot;
        this.destMap = slotIdx;
        if (GameMain.getMapId() != slotIdx || GameMain.getCurrentIndex() % 5 != 0) this.destScreen = 5;
        else this.destScreen = GameMain.getCurrentIndex();
    }

    @Override
    public final void onExpire() {
        // The holder is replaced before the base stop runs, so the base sees the new one.
        this.holder = Config.createPending(1);
        super.onExpire();
    }

    @Override
    public final void onTick() {
        // Stop when there is no group, or when a scheduled session has run for an hour or more
        if (getDestMap(this) < 0 || Game.getOwner(this) instanceof DailyTask && StaticValues.currentTimeMillis() - StringTable.getActorH(this) >= 3600000L) {
            GameMain.saveState();
            GameMain.resetSession();
            return;
        }
        if (super.isTargetBlocked()) {
            boolean blocked = false;
            // Integer division, so with a max of 400 the target must be under 20; any skill node
            // still above zero suppresses the refresh.
            if (GameStringsKt.isEnabled() && GameMain.getMapId() == getDestMap(this) && GameMain.getCurrentIndex() == getDestScreen(this) && ConfigAccessor.getTarget(StringTable.getCurrentBoard()) != null && StaticValues.getHp(ConfigAccessor.getTarget(StringTable.getCurrentBoard())) < StringDecoder.capacityOf(ConfigAccessor.getTarget(StringTable.getCurrentBoard())) / 20) {
                for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getSlotList()); i++) {
                    Upgrade upgrade = (Upgrade) GameMain.getAt(GameStringsKt.getSlotList(), i);
                    if (ValueAccessors.getUpgradeTarget(upgrade) != null && StaticValues.getCount(ValueAccessors.getUpgradeTarget(upgrade)) > 0) {
                        blocked = true;
                        break;
                    }
                }
            }
            if (!blocked) GameSession.refreshBase(true);
            return;
        }
        // When the session is away from its own group or level, it only moves there and does
        // nothing else this tick.
        if (GameMain.getMapId() != getDestMap(this) || GameMain.getCurrentIndex() != getDestScreen(this)) {
            GameSession.setBoundsOf(this, getDestMap(this), getDestScreen(this), getDestX(this), getDestY(this));
            return;
        }
        // Once the holder's count is reached, the session shows a message and clears its state
        // instead of acting.
        if (GameSession.getHolder(this) != null && StringTable.getProgress(GameSession.getHolder(this)) >= GameMain.getMaxCount(GameSession.getHolder(this))) {
            {
                short[] enc = GameSession.getEncodedData();
                int sf = GameSession.hashOf(GameSession.getToken());
                GameSession.showMessage(GameSession.decodeString(enc, 0x1aaead ^ GameSession.hashOf(GameSession.getSeed()), 0xdc8f ^ GameSession.hashOf(GameSession.getAlias()), 0x1aa323 ^ sf));
            }
            GameMain.saveState();
            GameMain.resetSession();
            return;
        }

        boolean active;
        if (isSameKind(getOwner(StringTable.getCurrentBoard()), getTargetRef())) {
            active = false;
            // Fires below a tenth of max, so a max of 400 means under 40; a max below 10 gives a
            // threshold of 0 and never fires.
            if (ConfigAccessor.getTarget(StringTable.getCurrentBoard()) != null && StaticValues.getHp(ConfigAccessor.getTarget(StringTable.getCurrentBoard())) < StringDecoder.capacityOf(ConfigAccessor.getTarget(StringTable.getCurrentBoard())) / 10) {
                if (!GameState.isMuted()) {
                    PacketSender sender = StringTable.getDq1();
                    {
                        short[] enc = GameSession.getEncodedData();
                        int ti = GameSession.hashOf(GameSession.getKeyA());
                        StaticValues.packetSenderB(sender, GameSession.decodeSegment(enc, 0x1ab33b ^ GameSession.hashOf(GameSession.getValueA()), 0x1ac54f ^ GameSession.hashOf(GameSession.getValueB()), 0x1acfb1 ^ ti));
                    }
                    // The pause keeps the two packets apart instead of sending them back to back.
                    StringDecoder.sleep(200000L);
                    PacketSender sender2 = StringTable.getDq1();
                    {
                        short[] enc = GameSession.getEncodedData();
                        int ti = GameSession.hashOf(GameSession.getKeyB());
                        StaticValues.packetSenderB(sender2, GameSession.decodeString(enc, 0x1ac9e6 ^ GameSession.hashOf(GameSession.getKey()), 0x1ac60f ^ GameSession.hashOf(GameSession.getKeyC()), 0x1aab06 ^ ti));
                    }
                }
            }
        } else {
            // With times in milliseconds, 120000 is two minutes since the source was last seen.
            if (GameSession.isReady() && StaticValues.currentTimeMillis() - GameSession.getLastSeen() > 120000L) GameSession.paused = false;
            active = GameSession.isReady();
        }

        if (!active) GameSession.setPosition(this, GameSession.slotOf(this), 8);
        // The product is taken before dividing, so max 500 at scale 40 sets action 17 below 200; a
        // very large product can overflow int.
        if (GameState.getHp(StringTable.getCurrentBoard()) < GameState.getHpMax(StringTable.getCurrentBoard()) * GameStringsKt.getPercent() / 100) GameStringsKt.setBoardState(StringTable.getCurrentBoard(), 17);
        if (StaticValues.getCount(StringTable.getCurrentBoard()) < StringDecoder.getMaxCount(StringTable.getCurrentBoard()) * ConfigAccessor.getThresholdPercent() / 100) {
            // Seconds, to match the ticks and delays of the children.
            int nowSeconds = (int) (StaticValues.currentTimeMillis() / 1000L);
            // Skip action 16 while a kind-21 child still has at least 2 ticks left
            for (int i = 0; i < GameStringsKt.sizeOf(StaticValues.getBoardSlots(StringTable.getCurrentBoard())); i++) {
                Spawn spawn = (Spawn) GameMain.getAt(StaticValues.getBoardSlots(StringTable.getCurrentBoard()), i);
                // The remaining ticks are the start tick minus the elapsed time; at 2 or more, the
                // whole update ends here.
                if (spawn != null && GameMain.getCategory(GameState.getItemType(spawn)) == 21 && GameMain.getDuration(spawn) - (nowSeconds - GameStringsKt.getStartSecond(spawn)) >= 2) return;
            }
            GameStringsKt.setBoardState(StringTable.getCurrentBoard(), 16);
        }
    }

    @Override
    public final String toString() {
        short[] enc = GameSession.getEncodedData();
        int ti = GameSession.hashOf(GameSession.getLabel());
        return GameSession.decodeText(enc, 0x1ab9fe ^ GameSession.hashOf(GameSession.getKeyD()), 0x1ac1ce ^ GameSession.hashOf(GameSession.getKeyE()), 0x1ac0c5 ^ ti);
    }

    /**
     * After this, getEncodedData gives null until cinitclone fills the table again.
     */
    public static void clears() {
        encodedData = null;
        paused = false;
        lastTime2 = 0L;
    }

    public static void cinitclone() {
        encodedData = new short[] { 1846, 1824, 1832, 1845, 1798, 1843, 3127, 3126, 3117, 3120, 3135, 3104, 3102, 3115, 3161, 3182, 3183, 3174, 3105, 3157, 3297, 3105, 3157, 3177, 3323, 490, 478, 479, 452, 395, 511, 331, 395, 511, 451, 337 };
    }
}
