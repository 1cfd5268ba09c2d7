/*
 * A singleton form lets the user edit a timeout as three numeric fields and shows the current
 * value through refreshFields. When OK is chosen, commandAction reads the three fields back into
 * ChatState.timeout in milliseconds. Any command then returns the display to the shared canvas in
 * full-screen mode. Every UI call goes through a static helper that first checks a guard value
 * from another class; when the check fails, the helper skips the call or returns null or 0. The
 * clears method drops the static state, and cinitclone must run again before a new form is built.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class TimerForm extends Form implements CommandListener
{
    static
    {
        // Runs once at class load, before any instance exists, so the table the constructor reads
        // is filled first.
        Static.regClass(114);
        cinitclone();
    }
    
    /**
     * Read by the three decode helpers at positions given by the XOR expressions in the
     * constructor; set to null by clears.
     */
    private static short[] encodedStrings;

    public static void cinitclone()
    {
        encodedStrings = new short[] {
2445, 2350, 2471, 2542, 2491, 2494, 2542, 2490,
2471, 2467, 2475, 2542, 2531, 2542, 2445, 2350,
2471, 2542, 2479, 2466, 2466, 2542, 2558, 2542,
2271, 5901, 2542, 2491, 2494, 2542, 2472, 2491,
2466, 2466, 2542, 2490, 2471, 2467, 2475, 1179,
1202, 1077, 1196, 1269, 1184, 1189, 2567, 2601,
5277, 2656, 2613, 2608, 679, 671, 525, 643,
727, 642, 647, 738, 798, 731, 1525, 1481,
1486, 1344, 1493
        };
    }

    private TextField textFieldH;
    private TextField textFieldM;
    private TextField textFieldS;
    private Command okCommand;

    public TimerForm()
    {
        
        // Each label comes from one of three decode helpers, given the shared table and three
        // ints. Each int is a constant XORed with a key value through toInt, which gives 0 when
        // its guard fails, leaving the constant as it is.
        super(decodeWithLists(getEncodedStrings(), 0x1AC90E ^ toInt(GameUtil.key1()), 0x1AAB63 ^ toInt(MathUtil.key6()), 0x1AC80C ^ toInt(GameUtil.key2())));
        // A maximum size of 3 with NUMERIC input limits each field to values up to 999, so the
        // largest total in commandAction still fits in a long.
        textFieldH = new TextField(decodeWithAccessors(getEncodedStrings(), 0x1AAED8 ^ toInt(GameUtil.key3()), 0x1AAF9B ^ toInt(GameData.key13()), 0x1AB2FF ^ toInt(GuardedAccessors.key17())), Lists.emptyText(), 3, TextField.NUMERIC);
        this.appendItem(this, textFieldH);
        textFieldM = new TextField(decodeWithCrypto(getEncodedStrings(), 0x1AB6AD ^ toInt(StringDecoder.key10()), 0x1AAF18 ^ toInt(MathUtil.key7()), 0x1ACF87 ^ toInt(GameData.key14())), Lists.emptyText(), 3, TextField.NUMERIC);
        this.appendItem(this, textFieldM);
        textFieldS = new TextField(decodeWithCrypto(getEncodedStrings(), 0x1AA7CC ^ toInt(GameData.key15()), 0x1AAB7D ^ toInt(StringDecoder.key11()), 0x1AB813 ^ toInt(MathUtil.key8())), Lists.emptyText(), 3, TextField.NUMERIC);
        this.appendItem(this, textFieldS);
        okCommand = new Command(decodeWithLists(getEncodedStrings(), 0x1AC5DB ^ toInt(StringDecoder.key12()), 0x1AAB9C ^ toInt(MathUtil.key9()), 0x1AB8EA ^ toInt(ObfuscatedHelpers.key18())), Command.OK, 0);
        this.addCommandTo(this, okCommand);
        this.addCommandTo(this, new Command(decodeWithAccessors(getEncodedStrings(), 0x1ABABB ^ toInt(GameData.key16()), 0x1AA818 ^ toInt(GameUtil.key4()), 0x1AB6E0 ^ toInt(GameUtil.key5())), Command.EXIT, 0));
        // The form is its own listener, so both the OK and the EXIT command reach commandAction.
        this.setListener(this, this);
    }

    private static TimerForm instance;

    /**
     * Builds the form lazily; a new one is created only when the guarded read of the field gives
     * null.
     */
    public static TimerForm getInstance()
    {
        if (getInstanceField() == null)
        {
            instance = new TimerForm();
        }
        return getInstanceField();
    }

    /**
     * Aktualisiert den IntervallTimer auf dem Bildschirm
     */
    public final void refreshFields()
    {
        // Zeige den Timeout als Uhrzeit an
        long time = GuardedAccessors.getTime() / 60000L; // in Minuten
        // The field names don't match their contents: S holds minutes, M holds hours and H holds
        // days. For example, a time of 90,061,000 ms gives 1501 minutes, so S=1, M=1 (25 % 24) and
        // H=1; the leftover seconds are dropped.
        setText(getSecondsField(this), GameData.toText(time % 60L));
        long h = time / 60L;
        setText(getMinutesField(this), GameData.toText(h % 24L));
        long d = h / 24L;
        setText(getHoursField(this), GameData.toText(d));
        // zum Display zurückkehren
        setCurrentDisplay(getDisplay(MathUtil.getMidlet()), this);
    }
    
    @Override
    public final void commandAction(Command command, Displayable displayable)
    {
        // Compared by reference, so only the stored OK command parses the fields; the EXIT command
        // skips the parsing but still returns to the canvas below.
        if (command == getOkCommand(this))
        {
            int h = 0;
            int m = 0;
            int s = 0;
            // Fields are parsed in the order H, M, S, each on its own. A field that fails counts
            // as 0 and the others are still read. For example, a bad M field gives h days, m=0 and s.
            try
            {
              h = GameData.parseInt(getText(getHoursField(this)));
            }
            catch (Exception ex)
            {
              // 0 nehmen...
            }
            try
            {
              m = GameData.parseInt(getText(getMinutesField(this)));
            }
            catch (Exception ex)
            {
              // 0 nehmen...
            }
            try
            {
              s = GameData.parseInt(getText(getSecondsField(this)));
            }
            catch (Exception ex)
            {
              // 0 nehmen...
            }

            // The sum m + h*24 is worked out in int, then multiplying by 60L turns it into long.
            // This reverses refreshFields: h=1, m=1, s=1 gives (1+24)*60+1 = 1501 minutes, so
            // 90,060,000 ms.
            ChatState.timeout = ((m + (h*24))*60L + s)*60L*1000L;
        }
        // Runs for every command, so leaving the form always brings back the canvas in full-screen
        // mode.
        setCurrentDisplay(getDisplay(MathUtil.getMidlet()), ObfuscatedHelpers.getCanvas());
        setFullScreen(ObfuscatedHelpers.getCanvas(), true);
    }
    
    public static short[] getEncodedStrings() { 
        if (GameUtil.guardValue() >= 0)
        {
            return encodedStrings; 
        
        }
        else
        {
            return null;
        
        }    
    } 
    public static TimerForm getInstanceField() { 
        if (Lists.guardValue() > 0)
        {
            return instance; 
        
        }
        else
        {
            return null;
        
        }    
    } 
    /**
     * Like the other accessors below, it casts its argument, so it expects a TimerForm; it returns
     * null when the guard check fails.
     */
    public static TextField getHoursField(Object o) { 
        if (Crypto.guardValue() < 0)
        {
            return ((TimerForm) o).textFieldH; 
        
        }
        else
        {
            return null;
        
        }    
    } 
    public static TextField getMinutesField(Object o) { 
        if (Lists.guardValue() > 0)
        {
            return ((TimerForm) o).textFieldM; 
        
        }
        else
        {
            return null;
        
        }    
    } 
    public static TextField getSecondsField(Object o) { 
        if (GameData.guardValue() <= 0)
        {
            return ((TimerForm) o).textFieldS; 
        
        }
        else
        {
            return null;
        
        }    
    } 
    public static Command getOkCommand(Object o) { 
        if (Crypto.guardValue() < 0)
        {
            return ((TimerForm) o).okCommand; 
        
        }
        else
        {
            return null;
        
        }    
    } 
    /**
     * Passing a null field here would throw; in commandAction the surrounding try blocks turn that
     * into 0.
     */
    public static String getText(Object o) { 
        if (ObfuscatedHelpers.guardValue() <= 0)
        {
            return ((TextField) o).getString(); 
        
        }
        else
        {
            return null;
        
        }    
    } 
    /**
     * Does nothing when the guard is not positive, so the field keeps its old text.
     */
    public static void setText(Object o, Object o0) { 
        if (Lists.guardValue() > 0)
        {
            ((TextField) o).setString((String) o0);
        }    
    } 
    public static String decodeWithLists(Object o, int i, int i0, int i1) { 
        if (Lists.guardValue() > 0)
        {
            return Lists.decodeChars((short[]) o, i, i0, i1); 
        
        }
        else
        {
            return null;
        
        }    
    } 
    public static String decodeWithCrypto(Object o, int i, int i0, int i1) { 
        if (GameUtil.guardValue() >= 0)
        {
            return Crypto.decodeChars((short[]) o, i, i0, i1); 
        
        }
        else
        {
            return null;
        
        }    
    } 
    public static String decodeWithAccessors(Object o, int i, int i0, int i1) { 
        if (GameData.guardValue() < 0)
        {
            return GuardedAccessors.decodeChars((short[]) o, i, i0, i1); 
        
        }
        else
        {
            return null;
        
        }    
    } 
    /**
     * Returns 0 when the guard is not negative, which leaves the XOR constants in the constructor
     * unchanged.
     */
    public static int toInt(Object o) { 
        if (ObfuscatedHelpers.guardValue() < 0)
        {
            return ObfuscatedHelpers.intValueOf(o); 
        
        }
        else
        {
            return 0;
        
        }    
    } 
    /**
     * After this, getInstance builds a fresh form, which reads encodedStrings, so cinitclone must
     * run first.
     */
    public static void clears() { 
        instance = null; 
        encodedStrings = null;    
    } 
    /**
     * Returns the index the item was given in the form, or 0 when the guard check fails.
     */
    public static int appendItem(Object o, Object o0) { 
        if (GameData.guardValue() <= 0)
        {
            return ((Form) o).append((Item) o0); 
        
        }
        else
        {
            return 0;
        
        }    
    } 
    public static void setListener(Object o, Object o0) { 
        if (Lists.guardValue() >= 0)
        {
            ((Displayable) o).setCommandListener((CommandListener) o0); }    
    } 
    public static void addCommandTo(Object o, Object o0) { 
        if (GameData.guardValue() < 0)
        {
            ((Displayable) o).addCommand((Command) o0);
        }    
    } 
    /**
     * Whether the form or the canvas is shown depends on this call; when the guard check fails,
     * the display stays as it was.
     */
    public static void setCurrentDisplay(Object o, Object o0) { 
        if (GuardedAccessors.guardValue() >= 0)
        {
            ((Display) o).setCurrent((javax.microedition.lcdui.Displayable) o0); 
        }    
    } 
    public static Display getDisplay(Object o) { 
        if (Lists.guardValue() > 0)
        {
            return Display.getDisplay((MIDlet) o); 
        
        }
        else
        {
            return null;
        
        }    
    } 
    /**
     * Full-screen mode is set after setCurrent, so the canvas is already the current screen when
     * it changes mode.
     */
    public static void setFullScreen(Object o, boolean b) { 
        if (Lists.guardValue() > 0)
        {
            ((Canvas) o).setFullScreenMode(b); 
        }    
    }
}
