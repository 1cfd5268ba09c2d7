/*
 * Runs a one-line scrolling message banner whose state is all static and shared. enqueue and
 * enqueueWithTarget first pass text to handleInput, which drops exact repeats or appends the new
 * text to a shown or queued message with the same first 8 characters; anything else joins the
 * queue. Each update call advances a state machine one step: take the next message, slide it in
 * from the right edge, hold it, scroll it out to the left, pause, then fetch again. draw paints
 * the current message at posY, and in the large layout it also resets cursor, which moves where
 * update stops the slide. Fields are read through getters that give 0 or null when outside flags
 * fail their tests.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main.ArrayUtil;
import game.main3.ValueLookup;

public final class Dialog
{

    /**
     * Pending messages in arrival order; update takes index 0. enqueue drops the oldest once more
     * than 10 are held, so adding only through these methods keeps at most 11.
     */
    private static SyncVector queue;
    private static Message2 current;
    /**
     * Banner phase: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 wait for a message. Any other
     * value makes update do nothing.
     */
    private static int state;
    private static int timer;
    /**
     * Despite the name, this is the x coordinate drawText gets for the text's left edge.
     */
    private static int posY;
    /**
     * Added to posY in state 3 to test whether the text's far end has passed cursor. It is
     * recomputed whenever the text or message changes.
     */
    private static int offset;
    /**
     * Left margin where the slide-in stops: 2 by default, 1 on 128-wide screens, and i + 2 in
     * draw's large layout.
     */
    private static int cursor;
    private static int lineHeight;
    private static short[] keyBytes;

    static 
    {
        Static.regClass(43);
        cinitclone();
    }
    public Dialog()
    {
    }

    /**
     * Sets the starting values: an empty queue, the idle state 5, margin 2, box height 20. The key
     * array feeds decode when handleInput joins two texts.
     */
    public static void cinitclone()
    {
        keyBytes = (new short[] {
            2903, 2907, 1836, 1824
        });
        queue = new SyncVector();
        state = 5;
        cursor = 2;
        lineHeight = 20;
    }

    public static void update()
    {
        // Eases posY a third of the way toward cursor on each step. With width 240 and cursor 2,
        // the first step gives 240 + (-238 / 3) = 240 - 79 = 161.
        if(getState() == 0)
        {
            int i = getPosY() + (getCursor() - getPosY()) / 3;
            posY = i;
            // Because integer division truncates, the last small gaps would close slowly, so
            // within 3 pixels it snaps to cursor + 2 and starts the hold.
            if(i - getCursor() < 3)
            {
                posY = getCursor() + 2;
                state = 2;
                timer = 0;
            }
            return;
        }
        if(getState() == 2)
        {
            int j = getTimer() + 1;
            timer = j;
            // The hold lasts until timer exceeds measure(current), so the length varies with the
            // message.
            if(j > ValueLookup.measure(getCurrent()))
            {
                state = 3;
                timer = 0;
            }
            return;
        }
        if(getState() == 3)
        {
            // With width 240 and cursor 2, the text moves 6 pixels once its end is left of x = 222
            // and 2 pixels while it still reaches past that.
            if(getPosY() + getOffset() < getCursor() + StringPool.getWidth() - 20)
            {
                posY = getPosY() - 6;
            } else
            {
                posY = getPosY() - 2;
            }
            // The message is gone once its end is left of the margin; then a pause starts.
            if(getPosY() + getOffset() < getCursor())
            {
                state = 4;
                timer = 0;
            }
            return;
        }
        if(getState() == 4)
        {
            int k = getTimer() + 1;
            timer = k;
            // Pauses for 11 steps, since timer must go above 10.
            if(k > 10)
            {
                state = 5;
                timer = 0;
            }
            return;
        }
        if(getState() == 5)
        {
            if(FieldReader.size(getQueue()) > 0)
            {
                Message2 s = (Message2)ValueLookup.first(getQueue());//get first item in queue
                StringTable.removeAt(getQueue(), 0);//remove first item from queue
                // Text equal to the current message is thrown away without showing it. The state
                // stays 5, so the next update tries the following entry.
                if(getCurrent() == null || !StringTable.equals(StringTable.textOf(s), StringTable.textOf(getCurrent())))
                {
                    current = s;
                    // current was just replaced, so the offset is measured on the new text.
                    offset = ConnectionFactory.computeOffset(getTarget(s), StringTable.textOf(getCurrent()));
                    timer = 0;
                    state = 0;
                    // Starts the text at the right edge of the screen so state 0 can slide it in.
                    posY = StringPool.getWidth();
                }
            } else
            {
                // With nothing queued, current is cleared and draw paints nothing.
                current = null;
            }
            return;
        } else
        {
            return;
        }
    }

    public static void enqueue(String s)
    {
        // A message that handleInput merged or found to be a repeat is not queued.
        if(isHandled(s))
            return;
        if(StringPool.getWidth() == 128)
            cursor = 1;
        // Drops the oldest entry before adding when more than 10 are waiting.
        if(FieldReader.size(getQueue()) > 10)
            StringTable.removeAt(getQueue(), 0);
        Accessors.add(getQueue(), new Message2(s));
    }

    /**
     * Same as enqueue, but the caller picks the font and the ttl instead of the default font and
     * 20.
     */
    public static void enqueueWithTarget(String s, int i, BitmapFont font)
    {
        if(isHandled(s))
            return;
        if(StringPool.getWidth() == 128)
            cursor = 1;
        if(FieldReader.size(getQueue()) > 10)
            StringTable.removeAt(getQueue(), 0);
        Accessors.add(getQueue(), new Message2(s, font, i));
    }

    public static void draw(Painter painter)
    {
        int i = getCursor();
        int j = StringPool.getHeight() - 23;
        int k = StringPool.getWidth();
        // In the large layout the box is inset and raised. At width 640 it runs from x = 130 and
        // is 380 wide; at width 320 it runs from x = 80 and is 150 wide. Its y is height - 60.
        if(StringTable.isLarge())
        {
            if(StringPool.getWidth() >= 450)
            {
                i = 130;
                k = StringPool.getWidth() - 260;
            } else
            {
                i = 80;
                k = (StringPool.getWidth() - 160) - 10;
            }
            j = StringPool.getHeight();
            // Writes the shared margin, so update's slide-in stops at the new inset.
            cursor = i + 2;
            j -= 60;
        }
        if(getCurrent() == null)
        {
            return;
        } else
        {
            // Draws only when ArrayUtil.pending() or its FieldReader.lookup result is null;
            // otherwise it returns without painting.
            if(ArrayUtil.pending() == null || FieldReader.lookup(ArrayUtil.pending()) == null)
            {
                // drawPanel is called here with the full screen bounds and below with the box
                // bounds, around the background fill.
                ConnectionFactory.drawPanel(painter, 0, 0, StringPool.getWidth(), StringPool.getHeight());
                if(StringTable.isLarge())
                    ConnectionFactory.fillPanel(i, j - 4, k + 10, getLineHeight() + 8, painter);
                else
                {
                    Accessors.setColor(painter, 0);
                    StringTable.drawBox(painter, i - 2, j, k + 2, getLineHeight());
                }
                ConnectionFactory.drawPanel(painter, i, j, k, getLineHeight());
                // The text is drawn at the animated posY and 3 pixels below the box top, in the
                // message's own font.
                ValueLookup.drawText(getTarget(getCurrent()), painter, StringTable.textOf(getCurrent()), getPosY(), j + 3, 0);
                return;
            }
            return;
        }
    }

    public static boolean isIdle()
    {
        // True only when waiting for a message with an empty queue. If a message is shown or still
        // in its pause, it returns false.
        if(getState() == 5 && FieldReader.size(getQueue()) == 0)
            return true;
        else
            return false;
    }

    // Returns true when the message duplicates one already shown or queued,
    // or when it shares the first 8 characters with one and is merged into it.
    private static boolean handleInput(String s)
    {
        int i = 7;
        if(getCurrent() != null && StringTable.textOf(getCurrent()) != null && StringTable.equals(s, StringTable.textOf(getCurrent())))
            return true;
        if(FieldReader.size(getQueue()) > 0 && StringTable.equals(s, StringTable.textOf((Message2)StringTable.peek(getQueue()))))
            return true;
        // Texts shorter than 8 characters are never merged, only checked for exact repeats.
        if(Accessors.length(s) < 8)
            return false;
        // Merges into the current message only before it starts scrolling out (state below 3).
        // Example: current "You got 3 coins" and s "You got 5 gems" share "You got ".
        if(getCurrent() != null && StringTable.textOf(getCurrent()) != null && getState() < 3 && Accessors.length(StringTable.textOf(getCurrent())) >= 8 && StringTable.equals(ConnectionFactory.substring(s, 0, 8), ConnectionFactory.substring(StringTable.textOf(getCurrent()), 0, 8)))
        {
            int j;
            // Starting at index 7, skips further equal non-digit characters and stops at the first
            // digit ('0' to '9') or mismatch. In the example it stops at 8, so s1 is "5 gems".
            for(j = 7; j < Accessors.length(s) && j < Accessors.length(StringTable.textOf(getCurrent())) && (ValueLookup.charAt(s, j) < 0x30 || ValueLookup.charAt(s, j) > 0x39) && ValueLookup.charAt(s, j) == ValueLookup.charAt(StringTable.textOf(getCurrent()), j); j++);
            String s1 = ConnectionFactory.substring(s, j, Accessors.length(s));
            Message2 message2 = getCurrent();
            StringBuffer stringbuffer = new StringBuffer(ConnectionFactory.toText(StringTable.textOf(getCurrent())));
            short aword0[] = getKeyBytes();
            int k = hashOf(FieldReader.getKeyE());
            // The current text becomes its old text, then a decoded joiner built from keyBytes and
            // hashed keys, then s1.
            message2.text = Accessors.toStr(Accessors.append(Accessors.append(stringbuffer, decode(aword0, hashOf(StringTable.getKeyA()) ^ 0x6e5, hashOf(ConnectionFactory.getKeyC()) ^ 0x1ab6e3, k ^ 0xd7ff)), s1));
            offset = ConnectionFactory.computeOffset(getTarget(message2), StringTable.textOf(message2));
            // Going back to the hold with timer reset shows the longer text for a full hold.
            state = 2;
            timer = 0;
            return true;
        }
        // No state check applies to the queued message, because it is not on screen yet.
        if(FieldReader.size(getQueue()) <= 0)
            return false;
        String s2 = StringTable.textOf((Message2)StringTable.peek(getQueue()));
        if(Accessors.length(s2) < 8 || !StringTable.equals(ConnectionFactory.substring(s, 0, 8), ConnectionFactory.substring(s2, 0, 8)))
            return false;
        for(; i < Accessors.length(s) && i < Accessors.length(s2) && (ValueLookup.charAt(s, i) < 0x30 || ValueLookup.charAt(s, i) > 0x39) && ValueLookup.charAt(s, i) == ValueLookup.charAt(s2, i); i++);
        String s3 = ConnectionFactory.substring(s, i, Accessors.length(s));
        StringBuffer stringbuffer1 = new StringBuffer(ConnectionFactory.toText(s2));
        short aword1[] = getKeyBytes();
        int l = hashOf(StringPool.getSeed());
        // Appends to a fresh buffer built from the queued text and stores it back as the queued text.
        ((Message2)StringTable.peek(getQueue())).text = Accessors.toStr(Accessors.append(Accessors.append(stringbuffer1, decode(aword1, 0xdc0a ^ hashOf(ConnectionFactory.getKeyD()), 0x1ab60a ^ hashOf(StringTable.getKeyB()), l ^ 0x1abac5)), s3));
        return true;
    }

    /**
     * Like the getters below, returns the field only while an outside count or flag passes its
     * test, and otherwise 0 or null. Here timer reads 0 unless ArrayUtil.getCount() is positive.
     */
    public static int getTimer()
    {
        return ArrayUtil.getCount() <= 0 ? 0 : timer;
    }

    public static int getLineHeight()
    {
        return StringDecoder.getSignA() >= 0 ? 0 : lineHeight;
    }

    public static int getOffset()
    {
        return Accessors.getFlagC() >= 0 ? 0 : offset;
    }

    public static int getPosY()
    {
        return Accessors.getFlagC() >= 0 ? 0 : posY;
    }

    public static int getCursor()
    {
        return ConnectionFactory.isReady() <= 0 ? 0 : cursor;
    }

    public static short[] getKeyBytes()
    {
        return ConnectionFactory.isReady() <= 0 ? null : keyBytes;
    }

    public static BitmapFont getTarget(Object obj)
    {
        return ValueLookup.getFlag() <= 0 ? null : ((Message2)obj).target;
    }

    public static Message2 getCurrent()
    {
        return FieldReader.getFlagB() > 0 ? null : current;
    }

    public static SyncVector getQueue()
    {
        return ValueLookup.getFlag() < 0 ? null : queue;
    }

    public static int hashOf(Object obj)
    {
        return ArrayUtil.getCount() <= 0 ? 0 : FieldReader.hash(obj);
    }

    public static boolean isHandled(Object obj)
    {
        // When ConnectionFactory.isReady() is not positive, nothing is merged or dropped and every
        // message is queued.
        return ConnectionFactory.isReady() <= 0 ? false : handleInput((String)obj);
    }

    public static String decode(Object obj, int i, int j, int k)
    {
        return ValueLookup.getFlag() <= 0 ? null : Accessors.decode((short[])obj, i, j, k);
    }

    public static int getState()
    {
        return StringPool.getStateFlag() < 0 ? 0 : state;
    }

    /**
     * Nulls the queue and zeroes every field; cinitclone restores working values.
     */
    public static void clears()
    {
        queue = null;
        current = null;
        state = 0;
        timer = 0;
        posY = 0;
        offset = 0;
        cursor = 0;
        lineHeight = 0;
        keyBytes = null;
    }
}
