/*
 * Draws numbered animation frames from a frame table and five sheet images. loadTable reads the
 * table as rows of five ints: sheet index, x, y, width and height. loadImages loads the five
 * sheets, whose names are decoded from the codes table. A frame whose rectangle does not fit
 * inside its sheet is drawn from a standalone image instead. That image sits in a shared cache of
 * ImageEntry objects, filled from stored bytes, by storeBytes or by queued loads, and thinned by
 * evictExpired. Most accessors return their field, or null or 0, depending on a guard value.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class Drawer
{

	/**
	 * Sheet images, indexed by column 0 of a frame row; assigned only once all five sheets have
	 * loaded.
	 */
	private static Image[] images;
	/**
	 * One row per frame: sheet index, then x, y, width and height of the region inside that sheet.
	 */
	public static int[][] frames;
	/**
	 * Standalone frame images keyed by AccessorHub.keyFor(frame); built in cinitclone and dropped
	 * by clears.
	 */
	private static SyncHashtable cache;
	/**
	 * Stored as shorts, so constructor arguments outside the short range are truncated.
	 */
	public short left,top,right,bottom;

	public Drawer(int l,int t,int r,int b)
	{
		left=(short)l;
		top=(short)t;
		right=(short)r;
		bottom=(short)b;
	}

	/**
	 * Creating an instance only triggers ensureLoaded; initialize relies on this side effect.
	 */
	public Drawer()
	{
		ensureLoaded();
	}

	/**
	 * Walks every cache key and removes entries whose StringConstants.timeOf stamp is more than
	 * 180000 ms (three minutes) old. Any exception, such as a null cache from the guarded
	 * accessor, ends the walk silently.
	 */
	public static void evictExpired()
	{
		try
		{
			final Enumeration keys=GameResources2.cacheKeys(getCache());
			while(GameResources.hasMore(keys))
			{
				final String key=(String)StringTable.nextKey(keys);
				final ImageEntry entry=(ImageEntry)GameResources2.get(getCache(),key);
				if(ConstantAccessors.now()-StringConstants.timeOf(entry)>180000L)
					StringConstants.remove(getCache(),key);
			}
		}
		catch(Exception e)
		{
			// ignored
		}
	}

	/**
	 * Creates the cache entry if it is missing and replaces its decoded image. The raw bytes are
	 * also persisted through AccessorHub.store unless GameResources.getMode() is 1. No timestamp
	 * is touched here.
	 */
	public static void storeBytes(final int i,final byte[] bytes)
	{
		ImageEntry entry=(ImageEntry)GameResources2.get(getCache(),AccessorHub.keyFor(i));
		if(entry==null)
		{
			entry=new ImageEntry();
			GameResources.put(getCache(),AccessorHub.keyFor(i),entry);
		}
		entry.data=decodeImage(bytes);
		if(GameResources.getMode()!=1)
			AccessorHub.store(AccessorHub.keyFor(i),bytes);
	}

	public static void drawFrame(final Painter g,final int frame,final int x,final int y,final int anchor,final int flip)
	{
		// A frame index past the table, or a rectangle whose coordinates or offset plus size reach
		// past its sheet's width or height, is treated as a standalone image kept in the cache
		// under the frame's key instead of a region of a loaded sheet.
		if(frame>=AccessorHub.getFrames().length||AccessorHub.getFrames()[frame][1]>=imageWidth(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][3]>=imageWidth(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][2]>=imageHeight(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][4]>=imageHeight(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][1]+AccessorHub.getFrames()[frame][3]>imageWidth(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][2]+AccessorHub.getFrames()[frame][4]>imageHeight(getImages()[AccessorHub.getFrames()[frame][0]]))
		{
			// Example: row {0, 100, 0, 40, 30} on a sheet 128 wide fails the test because
			// 100+40=140 exceeds 128, so this branch runs.
			ImageEntry entry=(ImageEntry)GameResources2.get(getCache(),AccessorHub.keyFor(frame));
			if(entry==null)
			{
				entry=new ImageEntry();
				GameResources.put(getCache(),AccessorHub.keyFor(frame),entry);
				// On a first miss the stored bytes are tried at once. Only if they yield no image
				// is the request stamped and a load queued.
				entry.data=decodeImage(GameResources.readBytes(AccessorHub.keyFor(frame)));
				if(StaticAccessors.getImage(entry)==null)
				{
					entry.requestedAt=ConstantAccessors.now();
					GameResources.queueLoad(StringConstants.getLoadKey(),frame);
				}
			}
			else
				if(StaticAccessors.getImage(entry)==null&&ConstantAccessors.now()-StringTable.timeOf(entry)>60000L)
				{
					// A still-empty entry is requeued only after 60000 ms, so a missing image is
					// not requested on every frame.
					entry.requestedAt=ConstantAccessors.now();
					GameResources.queueLoad(StringConstants.getLoadKey(),frame);
				}
			if(entry!=null)
			{
				// The whole standalone image is drawn from its origin at full size; nothing is
				// drawn while it is absent.
				if(StaticAccessors.getImage(entry)!=null)
					drawImage(g,StaticAccessors.getImage(entry),0,0,imageWidth(StaticAccessors.getImage(entry)),imageHeight(StaticAccessors.getImage(entry)),anchor,x,y,flip);
				// usedAt is refreshed even while the image is still missing.
				entry.usedAt=ConstantAccessors.now();
			}
		}
		else
			drawImage(g,getImages()[AccessorHub.getFrames()[frame][0]],AccessorHub.getFrames()[frame][1],AccessorHub.getFrames()[frame][2],AccessorHub.getFrames()[frame][3],AccessorHub.getFrames()[frame][4],anchor,x,y,flip);
	}

	/**
	 * Uses the same fallback test as drawFrame, but returns false while the standalone image is
	 * absent, also for an entry still inside its sixty second wait.
	 */
	public static boolean isFrameReady(final int frame)
	{
		if(frame>=AccessorHub.getFrames().length||AccessorHub.getFrames()[frame][1]>=imageWidth(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][3]>=imageWidth(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][2]>=imageHeight(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][4]>=imageHeight(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][1]+AccessorHub.getFrames()[frame][3]>imageWidth(getImages()[AccessorHub.getFrames()[frame][0]])||AccessorHub.getFrames()[frame][2]+AccessorHub.getFrames()[frame][4]>imageHeight(getImages()[AccessorHub.getFrames()[frame][0]]))
		{
			final ImageEntry entry=(ImageEntry)GameResources2.get(getCache(),AccessorHub.keyFor(frame));
			if(entry==null)
			{
				final ImageEntry newEntry=new ImageEntry();
				GameResources.put(getCache(),AccessorHub.keyFor(frame),newEntry);
				// The first call for a frame reports not ready even when the stored bytes decode;
				// later calls see the image.
				newEntry.data=decodeImage(GameResources.readBytes(AccessorHub.keyFor(frame)));
				if(StaticAccessors.getImage(newEntry)==null)
				{
					newEntry.requestedAt=ConstantAccessors.now();
					GameResources.queueLoad(StringConstants.getLoadKey(),frame);
				}
				return false;
			}
			if(StaticAccessors.getImage(entry)!=null)
				return true;
			if(StaticAccessors.getImage(entry)==null&&ConstantAccessors.now()-StringTable.timeOf(entry)>60000L)
			{
				entry.requestedAt=ConstantAccessors.now();
				GameResources.queueLoad(StringConstants.getLoadKey(),frame);
				return false;
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns column 4 of the row, the value drawFrame uses as region height; a frame past the
	 * table throws.
	 */
	public static int getFrameDuration(final int frame)
	{
		return AccessorHub.getFrames()[frame][4];
	}

	/**
	 * Drops only the sheet images; the frame table and the cache are kept.
	 */
	public static void unload()
	{
		images=null;
		StaticAccessors.flush();
	}

	public static void loadImages()
	{
		images=null;
		StaticAccessors.flush();
		short[] table=getCodes();
		// Each sheet name is decoded from the codes table with a start, end and key pair, each one
		// XORed with a constant. getCodes is fetched again before every decode.
		int key=asInt(ConstantAccessors.getFirstSheetKey());
		final Image first=loadImageByName(decodeWithStringDecoder(table,0x1abe80^asInt(StringTable.getFirstSheetStart()),0x1ac146^asInt(GameResources2.getFirstSheetEnd()),0x1aa7af^key));
		table=getCodes();
		key=asInt(StringTable.getSecondSheetKey());
		final Image second=loadImageByName(decodeWithDisplay(table,0x1ab6cb^asInt(StringTable.getSecondSheetStart()),0x1aaf96^asInt(StringTable.getSecondSheetEnd()),0x1abf9f^key));
		table=getCodes();
		key=asInt(GameResources2.getThirdSheetKey());
		final Image third=loadImageByName(decodeWithStringDecoder(table,0x1aab7b^asInt(StaticAccessors.getThirdSheetStart()),0x1ab352^asInt(GameResources2.getThirdSheetEnd()),0x1ac339^key));
		table=getCodes();
		key=asInt(GameResources.getFourthSheetKey());
		final Image fourth=loadImageByName(decodeWithStatics(table,0x1aa7e6^asInt(ConstantAccessors.getFourthSheetStart()),0x1abab2^asInt(StringTable.getFourthSheetEnd()),0x1ab55d^key));
		table=getCodes();
		key=asInt(StringTable.getFifthSheetKey());
		images=new Image[]{first,second,third,fourth,loadImageByName(decodeWithStatics(table,0x1aae8b^asInt(StringTable.getFifthSheetStart()),0x1ac506^asInt(GameResources.getFifthSheetEnd()),0x1ab26e^key))};
		createRgbImage(new int[]{-2013265920},1,1,true);
	}

	public static void initialize()
	{
		new Drawer();
	}

	public static SyncHashtable getCache()
	{
		return (GameResources2.guard()>0)?null:cache;
	}

	public static short[] getCodes()
	{
		return (StringTable.guard()<0)?null:codes;
	}

	public static Image[] getImages()
	{
		return (StaticAccessors.guard()<0)?images:null;
	}

	/**
	 * Reads a count as a short, allocates count rows of five ints, then reads per row an id and
	 * four shorts. Any failure is logged, and the table may be left partly filled.
	 */
	private static void loadTable()
	{
		try
		{
			final short[] table=getCodes();
			final int key=asInt(StringConstants.getTableKey());
			final DataInputStream in=new DataInputStream(new ByteArrayInputStream(GameResources.readBytes(decodeWithStringDecoder(table,0x1aaaa6^asInt(GameResources2.getStartKey2()),0xdc2f^asInt(GameResources2.getEndKey()),0x1ab2c7^key))));
			final short n=StringTable.readShort(in);
			frames=(int[][])ConstantAccessors.newArray(StaticAccessors.arrayType(),new int[]{n,5});
			for(int i=0;i<n;++i)
			{
				AccessorHub.getFrames()[i][0]=StringConstants.readId(in);
				AccessorHub.getFrames()[i][1]=StringTable.readShort(in);
				AccessorHub.getFrames()[i][2]=StringTable.readShort(in);
				AccessorHub.getFrames()[i][3]=StringTable.readShort(in);
				AccessorHub.getFrames()[i][4]=StringTable.readShort(in);
			}
		}
		catch(Exception e)
		{
			StaticAccessors.logError(e);
		}
	}

	public static int imageWidth(final Object image)
	{
		return (AccessorHub.guard()>0)?((Image)image).getWidth():0;
	}

	public static int imageHeight(final Object image)
	{
		return (StaticAccessors.guard()>=0)?0:((Image)image).getHeight();
	}

	/**
	 * Does nothing when StaticAccessors.guard() is positive; otherwise draws the region through
	 * Painter.
	 */
	public static void drawImage(final Object g,final Object image,final int x1,final int y1,final int x2,final int y2,final int anchor,final int x,final int y,final int trans)
	{
		if(StaticAccessors.guard()>0)
			;
		else
			((Painter)g).drawImage((Image)image,x1,y1,x2,y2,anchor,x,y,trans);
	}

	public static Image createRgbImage(final Object rgb,final int width,final int height,final boolean processAlpha)
	{
		return (GameResources.guard()>=0)?Image.createRGBImage((int[])rgb,width,height,processAlpha):null;
	}

	public static String decodeWithStringDecoder(final Object a,final int b,final int c,final int d)
	{
		return (GameResources.guard()>0)?StringDecoder.decode((short[])a,b,c,d):null;
	}

	/**
	 * Registers the class, then builds codes and an empty cache, so both exist before any other
	 * static method runs.
	 */
	static
	{
		Static.regClass(39);
		cinitclone();
	}

	public static String decodeWithDisplay(final Object a,final int b,final int c,final int d)
	{
		return (GameResources.guard()>=0)?GameResources.decodeString((short[])a,b,c,d):null;
	}

	public static int asInt(final Object o)
	{
		return (AccessorHub.guard()>=0)?GameResources2.toInt(o):0;
	}

	public static String decodeWithStatics(final Object a,final int b,final int c,final int d)
	{
		return (GameResources.guard()>=0)?StaticAccessors.decodeString((short[])a,b,c,d):null;
	}

	/**
	 * Loads the table only when StringDecoder.guard() is negative; each such call reads the table
	 * again.
	 */
	public static void ensureLoaded()
	{
		if(StringDecoder.guard()<0)
			loadTable();
	}

	public static Image decodeImage(final Object a)
	{
		return (GameResources.guard()>0)?ImageLoader.load((byte[])a):null;
	}

	/**
	 * Resets the four static fields set by cinitclone, loadTable and loadImages.
	 */
	public static void clears()
	{
		frames=null;
		images=null;
		cache=null;
		codes=null;
	}

	private static short[] codes;

	/**
	 * Calling this again also replaces the cache with an empty one, dropping every standalone
	 * image.
	 */
	public static void cinitclone()
	{
		codes=new short[]{3131,3197,3193,3187,3131,3158,3197,3187,3108,3130,3172,3194,3187,1425,1495,1491,1497,1425,1532,1495,1497,1423,1424,1486,1488,1497,1561,1631,1627,1617,1561,1652,1631,1617,1540,1560,1606,1624,1617,2234,2300,2296,2290,2234,2263,2300,2290,2214,2235,2277,2299,2290,2950,3008,3012,3022,2950,3051,3008,3022,2973,2951,3033,3015,3022,500,496,453,499,503,507,509,511};
		cache=new SyncHashtable();
	}

	public static Image loadImageByName(final Object a)
	{
		return (StringTable.guard()>0)?MainCanvas.loadImage((String)a):null;
	}

}
