/*
 * Runs a single shared network client that owns two channel widgets, a settings editor and
 * connection state such as the pending flag, the last ping time, the host and the listener. The
 * widgets are given ids 8000 and 8001, which are the two codes handleEvent acts on. connect and
 * send store the host on both this client and the editor from ConnectionFactory.getEditor, and set
 * pending only when no request is active. Event 8000 sends a ping at most once per second, and
 * event 8001 resets the editor timer and closes the channel once the editor reports the connected
 * state.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class NetworkClient
    implements Drawable
{

    protected NetworkClient()
    {
        pending = false;
        lastTick = 0L;
        // The data channel uses id 8000, the ping event in handleEvent. Its last argument is the
        // inclusive row span, so minimum row 10 and maximum row 20 give 11.
        dataChannel = new Widget(FieldReader.defaultHandle(), this, 8000, null, 1, StringPool.getMaxRows() - StringTable.getMinRow() + 1);
        // The control channel uses id 8001, whose event resets the timer, and it is placed 53
        // units short of the row limit.
        controlChannel = new Widget(StringPool.getDefaultHandle(), this, 8001, null, StringPool.getRowLimit() - 53, StringPool.getMaxRows() - StringTable.getMinRow() + 1);
        spareChannel = null;
        settings = new MultiTapEditor();
        MultiTapEditor p1 = ConnectionFactory.getEditor(this);
        short as[] = getShortKeys();
        int i = getIntField(StringTable.getSeed());
        // The hint text is decoded from the key table using three XOR-combined offsets. It stays
        // null when decodeString declines because checkLevel is above zero.
        p1.hintText = decodeString(as, 0x1aaedf ^ getIntField(ArrayUtil.getSeedA()), 0x1abe42 ^ getIntField(ArrayUtil.getSeedB()), 0x1aba59 ^ i);
        ConnectionFactory.getEditor(this).startIndex = 16;
        MultiTapEditor p2 = ConnectionFactory.getEditor(this);
        FieldReader.prepare();
        p2.index = StringPool.widthOf(FieldReader.getPitch()) - 32;
        ConnectionFactory.getEditor(this).width = Accessors.getPadding() + 2;
        ConnectionFactory.getEditor(this).valid = true;
        FieldReader.setClock(ConnectionFactory.getEditor(this), 40);
    }

    /**
     * Builds and stores a new client whenever peekInstance reports null, which includes the case
     * where probe is negative even though instance is already set.
     */
    public static NetworkClient getInstance()
    {
        NetworkClient c;
        if (peekInstance() == null)
        {
            c = new NetworkClient();
            instance  = c;
        } else
        {
            c = peekInstance();
        }
        return c;
    }

    public static NetworkClient peekInstance()
    {
        NetworkClient c;
        if (ArrayUtil.probe() >= 0)
        {
            c = instance;
        } else
        {
            c = null;
        }
        return c;
    }

    /**
     * Stamps the frame time, records the host and passes i to the editor. The listener and pending
     * flag are set only while the editor is not connected and no request is active, but the editor
     * host is updated in every case.
     */
    public final void connect(int i, Drawable2 l, String s)
    {
        StringTable.getScreen(this).currentScreen = ValueLookup.getFrameTime();
        host = s;
        ValueLookup.setPending(ConnectionFactory.getEditor(this), i);
        if (!StringTable.isSameState(ArrayUtil.getState(ConnectionFactory.getEditor(this)), StringPool.getConnectedState()) && ArrayUtil.getActiveRequest() == null)
        {
            listener = l;
            pending = true;
        }
        ConnectionFactory.getEditor(this).host = s;
    }

    @Override
    public final void handleEvent(int i, Object obj)
    {
        switch (i)
        {
        default:
            break;

        // Pings are throttled against lastTick. With a tick at 5000, a call at 5600 is skipped and
        // one at 6000 sends the ping, marks the editor connected and stamps the frame time.
        case 8000: // '\u1F40'
            if (ValueLookup.getChannel(this) != null)
            {
                long l = ValueLookup.currentTime();
                if (l - getLastTick(this) >= 1000L)
                {
                    lastTick = l;
                    ConnectionFactory.sendPing(ValueLookup.getChannel(this), ArrayUtil.getState(ConnectionFactory.getEditor(this)), ConnectionFactory.getHostOf(this));
                    StringPool.setStatus(ConnectionFactory.getEditor(this), StringPool.getConnectedState());
                    StringTable.getScreen(this).currentScreen = ValueLookup.getFrameTime();
                }
            }
            break;

        // The timer is always reset, and pending is cleared and the channel closed only when the
        // editor state already matches the connected state.
        case 8001: // '\u1F41'
            ConnectionFactory.resetTimer(ConnectionFactory.getEditor(this));
            if (StringTable.isSameState(ArrayUtil.getState(ConnectionFactory.getEditor(this)), StringPool.getConnectedState()))
            {
                pending = false;
                ValueLookup.closeChannel(ValueLookup.getChannel(this));
            }
            break;
        }
    }

    /**
     * Works like connect, but it actually starts the send only when no request is active and
     * StringTable reports availability.
     */
    public final void send(String s)
    {
        StringTable.getScreen(this).currentScreen = ValueLookup.getFrameTime();
        host = s;
        if (ArrayUtil.getActiveRequest() == null)
        {
            pending = true;
            if (StringTable.isAvailable())
            {
                FieldReader.startSend(ConnectionFactory.getEditor(this));
            }
        }
        ConnectionFactory.getEditor(this).host = s;
    }

    public final void paint(Painter image)
    {
        if (ValueLookup.isConnected(this))
        {
            ConnectionFactory.drawNetwork(ConnectionFactory.getEditor(this), image);
        }
    }

    public boolean pending;
    /**
     * Time of the last ping, compared in handleEvent with a 1000 ms spacing.
     */
    private long lastTick;
    public MultiTapEditor settings;
    public String host;
    public Widget dataChannel;
    public Widget controlChannel;
    public Widget spareChannel;
    public Drawable2 listener;
    private static NetworkClient instance;

    private static short keyTable[];

    public static void clears() {
        instance = null;
        keyTable = null;
    }

    public static void cinitclone() {
        keyTable = new short[] { 1151, 1140, 1149, 1128
        };
    }

    public static String decodeString(Object o, int i, int i2, int i3) {
        String s = null;
        if (Accessors.checkLevel() <= 0)
            s = ConnectionFactory.decodeChars((short[])o, i, i2, i3);
        return s;
    }

    public static short[] getShortKeys() {
        // Returns the key table only when probeKeys is negative, and null otherwise.
        return FieldReader.probeKeys() < 0 ? keyTable : null;
    }

    public static long getLastTick(Object o) {
        // Returns 0 instead of the stored tick when probeKeys is positive, so the one-second check
        // then measures from zero.
        return FieldReader.probeKeys() <= 0 ? ((NetworkClient)o).lastTick : 0L;
    }

    public static int getIntField(Object o) {
        return FieldReader.probeKeys() < 0 ? FieldReader.readInt(o) : 0;
    }

    static {
        // Registers the class before filling the key table that the constructor's decodeString
        // call reads.
        Static.regClass(83);
        cinitclone();
    }
}
