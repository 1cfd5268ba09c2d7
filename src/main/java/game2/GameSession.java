package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

/**
 * Session unit that keeps one group and level, hands out a fixed slot and drives the per-tick
 * actions in update.
 */
public final class GameSession extends Base {

    private static short[] encodedData;
    public static boolean paused;
    public static long lastTime2;
    public int slot;
    private Def holder;

    static {
        Static.regClass(24);
        cinitclone();
    }

    /**
     * Each static wrapper below forwards only when its status check passes; otherwise it returns
     * null or 0, or does nothing.
     */
    public static String decodeString(Object encoded, int a, int b, int c) {
        if (ConstantAccessor.validate() >= 0) return Levels.decodeChars((short[]) encoded, a, b, c);
        return null;
    }

    public static short[] getEncodedData() {
        if (StringDecoder.status() < 0) return encodedData;
        return null;
    }

    public static void refreshBase(boolean b) {
        if (ConstantAccessor.validate() >= 0) Base.refresh(b);
    }

    public static Def getHolder(Object obj) {
        if (ErrorHandler.verify() <= 0) return ((GameSession) obj).holder;
        return null;
    }

    public static String decodeText(Object encoded, int a, int b, int c) {
        if (Platform.platformValid() >= 0) return ResourceStrings.decodeResource((short[]) encoded, a, b, c);
        return null;
    }

    public static int hashOf(Object obj) {
        if (StringDecoder.status() <= 0) return StringHelper.getHash(obj);
        return 0;
    }

    public static String decodeSegment(Object encoded, int a, int b, int c) {
        if (ConstantAccessor.validate() >= 0) return ErrorHandler.decodeSegment((short[]) encoded, a, b, c);
        return null;
    }

    public static void setPosition(Object obj, int x, int y) {
        if (ConstantAccessors.checkLevel() >= 0) ((Base) obj).setPosition(x, y);
    }

    public static void setBoundsOf(Object obj, int x, int y, int w, int h) {
        if (ErrorHandler.verify() <= 0) ((Base) obj).setBounds(x, y, w, h);
    }

    @Override
    public final void reset() {
        super.reset();
        this.holder = ConstantAccessors.createDef(1);
        if (GameSession.getHolder(this) != null) {
            this.slot = Levels.getSlot(GameSession.getHolder(this));
            this.slotIndex = ConstantAccessor.getSlotIndex(GameSession.getHolder(this));
            // The current slot is kept only when the index matches and the slot is a multiple of
            // 5, so 10 is kept but 12 falls back to 5.
            if (ConstantAccessor.currentIndex() != ConstantAccessor.getSlotIndex(GameSession.getHolder(this)) || ConstantAccessor.currentSlot() % 5 != 0) {
                this.currentSlot = 5;
                GameSession.paused = false;
            } else {
                this.currentSlot = ConstantAccessor.currentSlot();
            }
        } else {
            this.currentSlot = 5;
            GameSession.paused = false;
        }
    }

    /**
     * Works like reset but takes the slot values as given and keeps no holder, and it leaves the
     * paused flag unchanged.
     */
    public final void matchesMask(int slotIdx, int slot) {
        super.reset();
        this.holder = null;
        this.slot = slot;
        this.slotIndex = slotIdx;
        if (ConstantAccessor.currentIndex() != slotIdx || ConstantAccessor.currentSlot() % 5 != 0) this.currentSlot = 5;
        else this.currentSlot = ConstantAccessor.currentSlot();
    }

    @Override
    public final void onStop() {
        // The holder is replaced before the base stop runs, so the base sees the new one.
        this.holder = ConstantAccessors.createDef(1);
        super.onStop();
    }

    @Override
    public final void update() {
        // Stop when there is no group, or when a scheduled session has run for an hour or more
        if (ResourceStrings.getGroupId(this) < 0 || ErrorHandler.getOwner(this) instanceof Scheduler && Levels.currentTime() - Platform.getCreatedAt(this) >= 3600000L) {
            ConstantAccessor.clearState();
            ConstantAccessor.resetState();
            return;
        }
        if (super.isBlockedNow()) {
            boolean blocked = false;
            // Integer division, so with a max of 400 the target must be under 20; any skill node
            // still above zero suppresses the refresh.
            if (Levels.isEnabled() && ConstantAccessor.currentIndex() == ResourceStrings.getGroupId(this) && ConstantAccessor.currentSlot() == Levels.getLevel(this) && ResourceStrings.getTarget(ResourceStrings.getSource()) != null && Levels.getCurrent(ResourceStrings.getTarget(ResourceStrings.getSource())) < Platform.getMax(ResourceStrings.getTarget(ResourceStrings.getSource())) / 20) {
                for (int i = 0; i < StringHelper.getSize(ResourceStrings.getList()); i++) {
                    Skill s = (Skill) ConstantAccessor.getElement(ResourceStrings.getList(), i);
                    if (Platform.getNodeOf(s) != null && Levels.getCurrentOf(Platform.getNodeOf(s)) > 0) {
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
        if (ConstantAccessor.currentIndex() != ResourceStrings.getGroupId(this) || ConstantAccessor.currentSlot() != Levels.getLevel(this)) {
            GameSession.setBoundsOf(this, ResourceStrings.getGroupId(this), Levels.getLevel(this), Platform.getX(this), Levels.getY(this));
            return;
        }
        // Once the holder's count is reached, the session shows a message and clears its state
        // instead of acting.
        if (GameSession.getHolder(this) != null && ResourceStrings.getNum(GameSession.getHolder(this)) >= ConstantAccessor.getCount(GameSession.getHolder(this))) {
            {
                short[] enc = GameSession.getEncodedData();
                int sf = GameSession.hashOf(ErrorHandler.getToken());
                Platform.showMessage(GameSession.decodeString(enc, 0x1aaead ^ GameSession.hashOf(Levels.getSeed()), 0xdc8f ^ GameSession.hashOf(StringHelper.getAlias()), 0x1aa323 ^ sf));
            }
            ConstantAccessor.clearState();
            ConstantAccessor.resetState();
            return;
        }

        boolean active;
        if (ResourceStrings.sameValue(StringHelper.getNode(ResourceStrings.getSource()), Levels.getKeyValue())) {
            active = false;
            // Fires below a tenth of max, so a max of 400 means under 40; a max below 10 gives a
            // threshold of 0 and never fires.
            if (ResourceStrings.getTarget(ResourceStrings.getSource()) != null && Levels.getCurrent(ResourceStrings.getTarget(ResourceStrings.getSource())) < Platform.getMax(ResourceStrings.getTarget(ResourceStrings.getSource())) / 10) {
                if (!ResourceStrings.isBusy()) {
                    PacketWriter wr = ResourceStrings.getWriter();
                    {
                        short[] enc = GameSession.getEncodedData();
                        int ti = GameSession.hashOf(Levels.getKeyA());
                        ConstantAccessors.sendPacket(wr, GameSession.decodeSegment(enc, 0x1ab33b ^ GameSession.hashOf(ConstantAccessor.getValueA()), 0x1ac54f ^ GameSession.hashOf(ConstantAccessor.getValueB()), 0x1acfb1 ^ ti));
                    }
                    // The pause keeps the two packets apart instead of sending them back to back.
                    Levels.waitFor(200000L);
                    PacketWriter wr2 = ResourceStrings.getWriter();
                    {
                        short[] enc = GameSession.getEncodedData();
                        int ti = GameSession.hashOf(Platform.getKeyB());
                        ConstantAccessors.sendPacket(wr2, GameSession.decodeString(enc, 0x1ac9e6 ^ GameSession.hashOf(ErrorHandler.getKey()), 0x1ac60f ^ GameSession.hashOf(Platform.getKeyC()), 0x1aab06 ^ ti));
                    }
                }
            }
        } else {
            // With times in milliseconds, 120000 is two minutes since the source was last seen.
            if (Platform.isReady() && Levels.currentTime() - ResourceStrings.getLastSeen() > 120000L) GameSession.paused = false;
            active = Platform.isReady();
        }

        if (!active) GameSession.setPosition(this, ResourceStrings.getRef(this), 8);
        // The product is taken before dividing, so max 500 at scale 40 sets action 17 below 200; a
        // very large product can overflow int.
        if (ErrorHandler.getValue(ResourceStrings.getSource()) < ErrorHandler.getMaxValue(ResourceStrings.getSource()) * StringHelper.getScale() / 100) StringHelper.setAction(ResourceStrings.getSource(), 17);
        if (Levels.getCurrentOf(ResourceStrings.getSource()) < ErrorHandler.getMaxLevel(ResourceStrings.getSource()) * ConstantAccessors.getPercent() / 100) {
            // Seconds, to match the ticks and delays of the children.
            int upright = (int) (Levels.currentTime() / 1000L);
            // Skip action 16 while a kind-21 child still has at least 2 ticks left
            for (int i = 0; i < StringHelper.getSize(Levels.getChildren(ResourceStrings.getSource())); i++) {
                Wave2 fw = (Wave2) ConstantAccessor.getElement(Levels.getChildren(ResourceStrings.getSource()), i);
                // The remaining ticks are the start tick minus the elapsed time; at 2 or more, the
                // whole update ends here.
                if (Platform.getKindOf(StringHelper.getKind(fw)) == 21 && ConstantAccessor.getStartTick(fw) - (upright - ResourceStrings.getDelay(fw)) >= 2) return;
            }
            StringHelper.setAction(ResourceStrings.getSource(), 16);
        }
    }

    @Override
    public final String toString() {
        short[] enc = GameSession.getEncodedData();
        int ti = GameSession.hashOf(ResourceStrings.getLabel());
        return GameSession.decodeText(enc, 0x1ab9fe ^ GameSession.hashOf(ConstantAccessor.getKeyD()), 0x1ac1ce ^ GameSession.hashOf(ConstantAccessors.getKeyE()), 0x1ac0c5 ^ ti);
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
