/*
 * Keeps a list of text lines for a writer, adding plain text or label-prefixed text after wrapping
 * it into pieces of at most 160 characters. Both append methods first check whether this writer is
 * the one owning Platform.currentWriter() and whether StringHelper.currentIndex() sits on the last
 * line; if so, they call ErrorHandler.flushMarker after adding. Prefixes come from decoding the
 * static codes array through decodeFirst and decodeSecond. Each append ends with trimOf. Class
 * loading registers id 70 and fills codes through cinitclone, and clears sets it back to null.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class TextWriter 
{   public SyncVector chars;
	/**
	 * Set to zero by the constructor and not read in this class.
	 */
	public long lastTick;
	/**
	 * Stored by the constructor; appendPair takes its own label parameter instead.
	 */
	public String label;
	public int width;

	/**
	 * Five values filled by cinitclone, read through getCodes and passed to both decoders.
	 */
	private static short[] codes;

	public TextWriter(String label, int width)
	{	chars = new SyncVector();
		lastTick = 0L;
		this.label = label;
		this.width = width;
	}

	/**
	 * Calls trim with a count of 1 for as long as the list has more than 50 entries, so the loop
	 * ends only once trim has brought the size to 50 or below.
	 */
	private void trimToLimit()
	{	while(StringHelper.size(ErrorHandler.getChars(this)) > 50) 
            ResourceStrings.trim(ErrorHandler.getChars(this), 1);
    }

	/**
	 * Casts ref to TextWriter, so any other type throws ClassCastException; trimming runs only
	 * when StringHelper.count() is negative.
	 */
	public static void trimOf(Object ref)
	{  if(StringHelper.count() < 0) ((TextWriter) ref).trimToLimit();
	}

	/**
	 * Returns the decoded string when ErrorHandler.phase() is at most zero, otherwise null; a null
	 * from the decoder also comes back as null.
	 */
	public static String decodeFirst(Object codes, int offset, int a, int b)
{  String s;
   return ErrorHandler.phase() <= 0 ? (s = ConstantAccessors.decodeString((short[]) codes, offset, a, b)) != null ? s : null : null;
}

/**
 * Same shape as decodeFirst, but the guard is ConstantAccessor.limit() being non-negative and the
 * decoder is Levels.decodeString2.
 */
public static String decodeSecond(Object codes, int offset, int a, int b)
{  String s;
   return ConstantAccessor.limit() >= 0 ? (s = Levels.decodeString2((short[]) codes, offset, a, b)) != null ? s : null : null;
}

/**
 * Returns codes while StringHelper.count() is at most zero, otherwise null.
 */
public static short[] getCodes()
{  return StringHelper.count() <= 0 ? TextWriter.codes : null;
}

public static int sizeOf(Object ref)
{  return ConstantAccessors.modeFlag() >= 0 ? StringHelper.countOf(ref) : 0;
}

/**
 * active is worked out before any line is added, because the added lines change the size it
 * compares against.
 */
public final void appendChars(String text)
	{	int i;
		boolean active = ResourceStrings.isEnabled() && ErrorHandler.ownerOf(Platform.currentWriter()) == this && 
													StringHelper.currentIndex() == StringHelper.size(ErrorHandler.getChars(this)) - 1 ? true : false;
        // text is split into lines of at most 160
        SyncVector lines = ErrorHandler.splitText(ErrorHandler.newList(), text, 160);
        // Each wrapped piece becomes its own entry, in order.
        for(i = 0; i < StringHelper.size(lines); i++) 
            ErrorHandler.addItem(ErrorHandler.getChars(this), ConstantAccessor.charAt(lines, i));
		if(active) 
            ErrorHandler.flushMarker(Levels.flushToken()); 
		trimOf(this);	
        }

	/**
	 * Adds one header line made of the first decoded prefix plus label, then one line per wrapped
	 * piece with the second prefix in front. Each offset argument is a fixed constant XORed with
	 * sizeOf of a seed object, so it equals the constant exactly when that size is zero.
	 */
	public final void appendPair(String label, String text)
	{	int i;
		boolean active = ResourceStrings.isEnabled() && ErrorHandler.ownerOf(Platform.currentWriter()) == this && 
									StringHelper.currentIndex() == StringHelper.size(ErrorHandler.getChars(this)) - 1 ? true : false;
        // first line: decoded prefix followed by the label
        ErrorHandler.addItem(ErrorHandler.getChars(this), 
        ErrorHandler.concat(
        ErrorHandler.toText(new StringBuffer(
        decodeFirst(getCodes(), 0x001ac90f ^ sizeOf(StringHelper.seedC()), 
        0x001ac165 ^ sizeOf(ErrorHandler.seedB()), 
        0x001acdeb ^ sizeOf(ErrorHandler.seedA())
        ))
        , label)));
        // Wraps at 160 like appendChars.
        SyncVector lines = ErrorHandler.splitText(ErrorHandler.newList(), text, 160);
        for(i = 0; i < StringHelper.size(lines); i++) 
        {   ErrorHandler.addItem(ErrorHandler.getChars(this), 
                    ErrorHandler.concat(
                    ResourceStrings.buildString(
                    new StringBuffer(
                    decodeSecond(getCodes(), 
                    0x001aae87 ^ sizeOf(ConstantAccessor.seedD()), 
                    0x001ac50a ^ sizeOf(ResourceStrings.seedE()), 
                    0x001ab6bf ^ sizeOf(Platform.seedF()))
                    ), 
                    ConstantAccessor.charAt(lines, i))));
        }
		if(active) 
                ErrorHandler.flushMarker(Levels.flushToken()); 		
		trimOf(this);	
		}
		
    /**
     * After this, cinitclone must run again before getCodes can supply anything but null.
     */
    public static void clears()
    {   codes = null;
    }
    
    static
    {  Static.regClass(70);
       cinitclone();
    }
    
    /**
     * Fills the array that clears empties; the static block runs this once when the class loads.
     */
    public static void cinitclone()
    {   codes = new short[5];
	    codes[0] = 0x04EF;		        
	    codes[1] = 0x04BF;
	    codes[2] = 0x04CC;
	    codes[3] = 0x0C7A;
	    codes[4] = 0x0C29;
    }	
}
