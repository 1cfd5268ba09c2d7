/*
 * Wraps reads and calls on the game6 screen, mover, post, packet-sender, config, save and stream
 * types in static methods. Most methods first compare one of seven state values (decoderState,
 * controlState, holderState, stringsState, arrayState, lookupState or guardValue) with zero, and
 * only then cast their Object arguments and read or call the target. When the comparison fails, a
 * method does nothing or returns null, 0 or false, so callers must tolerate those defaults. Each
 * gate is evaluated again on every call. Two text helpers, xorChars and decodeString, build
 * strings from numbers; decodeString also relies on emptyString, indexOfCharIfReady and the lookup
 * helpers.
 */
package game.main6;

import game6.Static;
import game6.ConstantsHolder;
import game6.Scheduler;
import game6.Inventory;
import game6.WorkerTask;
import game6.SignalGate;
import game6.PageLoader;
import game6.GameConfig;
import game6.ResourceCache;
import game6.AnimatedSprite;
import game6.LevelData;
import game6.FrameLayer;
import game6.TimedImage;
import game6.AnimatedSprite2;
import game6.FrameEntry;
import game6.SpriteGroup;
import game6.Character;
import game6.Sprite;
import game6.Label;
import game6.MessageLog;
import game6.Playlist;
import game6.TextDecoder;
import game6.Button;
import game6.Slot2;
import game6.Post;
import game6.Actor;
import game6.ItemInfo;
import game6.ItemManager;
import game6.TileTemplate;
import game6.Template;
import game6.Scroller;
import game6.Unit2;
import game6.Point;
import game6.AnimatedTile;
import game6.LevelData2;
import game6.FrameRenderer;
import game6.Slot3;
import game6.Particle;
import game6.ItemInfo2;
import game6.SyncHashtable;
import game6.CooldownIcon;
import game6.FrameData;
import game6.Caption;
import game6.Stage;
import game6.Group;
import game6.Notice;
import game6.ImageLoader;
import game6.OutputSink;
import game6.PacketBuffer;
import game6.PacketSender;
import game6.Tracker;
import game6.Mover;
import game6.TimerController;
import game6.GameScreen2;
import game6.SynchronizedVector;
import game6.ArenaScreen;
import game6.ChoiceScreen;
import game6.ListScreen;
import game6.MainMenuCanvas;
import game6.Actor2;
import game6.MessageBox2;
import game6.GeoMath;
import game6.Layout2;
import game6.GameData;
import game6.GameCanvas;
import game6.ItemStore;
import game6.ReportBuilder;
import game6.SaveSlot;
import game6.SocketClient;
import game6.GameCanvas2;
import game6.MultiTapField;
import game6.ScaledGraphics;
import game6.Unit3;
import game6.Core;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class MainAccess
{
	public static int keyOffset = -65;

	/**
	 * Runs once, when the class is initialised. It registers this class with Static under the
	 * number 57 and only then calls initStatics, so registration always comes first.
	 */
	static
	{
		Static.regClass( 57 /* game.main6.MainAccess */);
		initStatics();
	}

	/**
	 * Has an empty body. Calling it from the static block or again later changes nothing.
	 */
	public static void initStatics()
	{
	}

	/**
	 * Calls Core.c() only while StringDecoder.decoderState() is negative. At zero or above it
	 * returns without any effect.
	 */
	public static void runCoreTick()
	{
		if( StringDecoder.decoderState() < 0)
			Core.c();
	}

	/**
	 * Returns field a of the given Point when Controls.controlState() is negative, and 0
	 * otherwise. The argument is cast and read only inside the branch, so a null or non-Point
	 * argument throws only when the gate passes.
	 */
	public static int getPointX( Object objIn)
	{
		int result = 0;
		if( Controls.controlState() < 0)
		{
			Point po = ( Point) ( ( Object)( objIn));
			result = po.a;
		}
		return result;
	}

	/**
	 * Asks GameScreen2.e for the id only when holderState is positive. A state of 0 or below gives
	 * null without consulting GameScreen2, so a null result does not by itself show that the
	 * lookup was made.
	 */
	public static Mover findGameEntry( int idIn)
	{
		Mover result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = GameScreen2.e( idIn);
		}
		return result;
	}

	/**
	 * Forwards both ints to PacketSender.h when controlState is zero or negative. A positive state
	 * drops the call silently, with no exception and no return value to report it.
	 */
	public static void sendCodeAndCountIfOk( Object objIn, int a, int b)
	{
		if( Controls.controlState() <= 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.h( a, b);
		}
	}

	/**
	 * Runs GameData.i() when decoderState is 0 or below. The declared IOException can only come
	 * from that call, so a failed gate never throws.
	 */
	public static void loadGameDataIfReady() throws IOException
	{
		if( StringDecoder.decoderState() <= 0)
		{
			GameData.i();
		}
	}

	/**
	 * Passes all eight values, in the order given, to the eight-argument Scroller.a when
	 * stringsState is positive. Each parameter maps one-to-one onto that call, so reordering them
	 * here changes what the Scroller receives.
	 */
	public static void configureScrollerIfReady( Object objIn, int a, int b, int c, int d, int e, int f, boolean g, int h)
	{
		if( Strings.stringsState() > 0)
		{
			Scroller scrRef = ( Scroller) ( ( Object)( objIn));
			scrRef.a( a, b, c, d, e, f, g, h);
		}
	}

	/**
	 * Returns a fixed three-character literal when arrayState is positive and null otherwise.
	 * Every constantStringN method has this same literal-or-null shape, each with its own gate and
	 * comparison.
	 */
	public static String constantString1()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e4\u06e8\u06e4";
		}
		return result;
	}

	/**
	 * Reads GameConfig.aJ only when guardValue() is positive. The mask 0x1ab602 is positive and
	 * fits in 21 bits, so guardValue is negative exactly when the looked-up code is negative, and
	 * zero only when that code equals 0x1ab602. Both of those cases return null here.
	 */
	public static String getConfigAJ()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = GameConfig.aJ;
		}
		return result;
	}

	/**
	 * Strict and inclusive gates differ at zero. If holderState() returns 0, this method yields
	 * null, while getBoardList, which tests >= 0, still returns GameScreen2.F.
	 */
	public static String getConfigO()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = GameConfig.o;
		}
		return result;
	}

	/**
	 * Calls the no-argument PacketSender.c() only when holderState is strictly positive. A zero
	 * state skips the call.
	 */
	public static void sendEmptyIfReady( Object objIn)
	{
		if( ConstantsHolder.holderState() > 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.c();
		}
	}

	/**
	 * Returns the object that GameScreen2.F refers to at the moment of the call, not a copy made
	 * here, so whatever the caller does through it acts on that same object.
	 */
	public static SynchronizedVector getBoardList()
	{
		SynchronizedVector result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = GameScreen2.F;
		}
		return result;
	}

	/**
	 * Returns its literal when controlState is 0 or below. Unlike constantString1's strict test, a
	 * zero state still yields the string here.
	 */
	public static String constantString2()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06df\u06df\u06e8";
		}
		return result;
	}

	/**
	 * Reads SignalGate.b when holderState is 0 or more. A negative state gives false, which the
	 * caller cannot tell apart from the flag itself being false.
	 */
	public static boolean isSignalFlagB()
	{
		boolean result = false;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = SignalGate.b;
		}
		return result;
	}

	public static String constantString3()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = "\u06e0\u06e0\u06df";
		}
		return result;
	}

	/**
	 * Reads the int field F of a Mover when arrayState is 0 or more. The value 0 comes back both
	 * for a failed gate and for a Mover whose F is 0.
	 */
	public static int getBonusScore(Object objIn)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() >= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.F;
		}
		return result;
	}

	public static String constantString4()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e4\u06df\u06e1";
		}
		return result;
	}

	public static String getConfigDd()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameConfig.dd;
		}
		return result;
	}

	/**
	 * Returns the byte field b of a Slot3 when stringsState is positive. Being a byte, the value
	 * lies in -128..127; negative values stay negative when the caller widens them to int.
	 */
	public static byte getSlot3Kind(Object objIn)
	{
		byte result = 0;
		if( Strings.stringsState() > 0)
		{
			Slot3 od = ( Slot3) ( ( Object)( objIn));
			result = od.b;
		}
		return result;
	}

	public static boolean isMultiTapFlagH()
	{
		boolean result = false;
		if( Controls.controlState() <= 0)
		{
			result = MultiTapField.h;
		}
		return result;
	}

	/**
	 * Returns the SaveSlot's ItemInfo field a when lookupState is 0 or below. The result is the
	 * reference the slot holds at that moment.
	 */
	public static ItemInfo getSaveOwner(Object objIn)
	{
		ItemInfo result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			SaveSlot ax = ( SaveSlot) ( ( Object)( objIn));
			result = ax.a;
		}
		return result;
	}

	/**
	 * Forwards a and b to PacketSender.e when guardValue() is 0 or more. That holds unless the
	 * looked-up code is negative, so this wrapper passes in more states than the strict
	 * guardValue() > 0 readers.
	 */
	public static void writeTaggedIntPairIfOk( Object objIn, int a, int b)
	{
		if( guardValue() >= 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.e( a, b);
		}
	}

	/**
	 * Reads FrameData.i for a positive arrayState. getFrameDataE and getFrameDataD read the same
	 * type's e and d under different gates, so one state can allow some of them and not others.
	 */
	public static int getFrameDataI(Object objIn)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() > 0)
		{
			FrameData fd = ( FrameData) ( ( Object)( objIn));
			result = fd.i;
		}
		return result;
	}

	/**
	 * Returns MainGameCanvas.S when arrayState is 0 or more. MainGameCanvas is not imported, so it
	 * resolves within package game.main6. With no argument there is no cast that could fail.
	 */
	public static int getLastKey()
	{
		int result = 0;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = MainGameCanvas.S;
		}
		return result;
	}

	/**
	 * Reads byte b of a Template when guardValue() is positive. A zero guard result, which happens
	 * only when the looked-up code equals the mask, also returns 0.
	 */
	public static byte getTemplateB(Object objIn)
	{
		byte result = 0;
		if( guardValue() > 0)
		{
			Template stMaster = ( Template) ( ( Object)( objIn));
			result = stMaster.b;
		}
		return result;
	}

	public static String constantString5()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = "\u06e1\u06df\u06df";
		}
		return result;
	}

	public static String constantString6()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e8\u06e6\u06e5";
		}
		return result;
	}

	public static String getConfigEs()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = GameConfig.eS;
		}
		return result;
	}

	/**
	 * Casts the argument to String and hands it to SaveSlot.b when holderState is positive. A
	 * non-String argument throws ClassCastException before SaveSlot is reached. A failed gate
	 * returns null without touching the argument.
	 */
	public static byte[] readSaveRecord(Object objIn)
	{
		byte[] result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = SaveSlot.b(( String) ( ( Object)( objIn)));
		}
		return result;
	}

	/**
	 * Returns the long field t of a Post when controlState is negative, and 0L otherwise.
	 */
	public static long getPostTime( Object objIn)
	{
		long result = 0;
		if( Controls.controlState() < 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.t;
		}
		return result;
	}

	public static String constantString7()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06df\u06e6\u06e0";
		}
		return result;
	}

	/**
	 * Reads int d of an Actor for a positive arrayState. getActorB and getAttributeLevelCe read b
	 * and e of the same type under other gates.
	 */
	public static int getActorTargetY(Object objIn)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() > 0)
		{
			Actor ijArm = ( Actor) ( ( Object)( objIn));
			result = ijArm.d;
		}
		return result;
	}

	/**
	 * Reads String b of a SaveSlot when guardValue() is positive. getSaveOwner reads field a of
	 * the same slot under a lookupState gate.
	 */
	public static String getSaveName(Object objIn)
	{
		String result = null;
		if( guardValue() > 0)
		{
			SaveSlot ax = ( SaveSlot) ( ( Object)( objIn));
			result = ax.b;
		}
		return result;
	}

	public static String getConfigFF()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = GameConfig.fF;
		}
		return result;
	}

	public static String getConfigFb()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = GameConfig.fb;
		}
		return result;
	}

	/**
	 * Returns the GameCanvas held in MainGameCanvas.D for a positive arrayState.
	 * refreshCanvasIfReady can take this value and call its M() method.
	 */
	public static GameCanvas getCurrentScreen()
	{
		GameCanvas result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = MainGameCanvas.D;
		}
		return result;
	}

	public static String constantString8()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e5\u06e0\u06e1";
		}
		return result;
	}

	/**
	 * Reads int e of a Stage when decoderState is 0 or below.
	 */
	public static int getStageTimeLimit(Object objIn)
	{
		int result = 0;
		if( StringDecoder.decoderState() <= 0)
		{
			Stage jtmGrid = ( Stage) ( ( Object)( objIn));
			result = jtmGrid.e;
		}
		return result;
	}

	/**
	 * Calls the no-argument Sprite.a() on the given object when guardValue() is 0 or more.
	 * getMoverSprite supplies a Mover's Sprite under the same gate.
	 */
	public static void updateSpritePositionIfReady( Object objIn)
	{
		if( guardValue() >= 0)
		{
			Sprite spr = ( Sprite) ( ( Object)( objIn));
			spr.a();
		}
	}

	/**
	 * Casts the first argument to MainGameCanvas and returns its a(a, b, c) result when
	 * lookupState is 0 or below. A failed gate reports false, the same value a refused call would
	 * return.
	 */
	public static boolean claimSlotIfAllowed(Object objIn, int a, int b, int c)
	{
		boolean result = false;
		if( ValueLookup.lookupState() <= 0)
		{
			MainGameCanvas mc = ( MainGameCanvas) ( ( Object)( objIn));
			result = mc.a( a, b, c);
		}
		return result;
	}

	/**
	 * Hands the long argument to SignalGate.d when holderState is positive. Whatever SignalGate.d
	 * does runs on the caller's thread, since this is a plain static call.
	 */
	public static void waitForEndIfReady(long a)
	{
		if( ConstantsHolder.holderState() > 0)
		{
			SignalGate.d( a);
		}
	}

	/**
	 * Reads the static Mover.bw when lookupState is 0 or below. isFlagM0, isFlagBH, isFlagBn,
	 * isFlagBx, isFlagBL and isFlagBR read other static Mover flags, each behind a different gate.
	 */
	public static boolean isFlagW0()
	{
		boolean result = false;
		if( ValueLookup.lookupState() <= 0)
		{
			result = Mover.bw;
		}
		return result;
	}

	/**
	 * Calls ReportBuilder.a() when stringsState is 0 or more, and nothing otherwise.
	 */
	public static void buildReportIfReady()
	{
		if( Strings.stringsState() >= 0)
		{
			ReportBuilder.a();
		}
	}

	public static boolean isFlagM0()
	{
		boolean result = false;
		if( StringDecoder.decoderState() < 0)
		{
			result = Mover.bm;
		}
		return result;
	}

	public static String getConfigEp()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = GameConfig.ep;
		}
		return result;
	}

	/**
	 * Returns AnimatedTile.b, a LevelData2, when controlState is negative. Chained with
	 * getMoverTile and getLevelData2C, it walks from a Mover to that level object's c field.
	 */
	public static LevelData2 getAnimatedTileSet( Object objIn)
	{
		LevelData2 result = null;
		if( Controls.controlState() < 0)
		{
			AnimatedTile def = ( AnimatedTile) ( ( Object)( objIn));
			result = def.b;
		}
		return result;
	}

	public static String constantString9()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e4\u06e6\u06e6";
		}
		return result;
	}

	public static String constantString10()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e8\u06df\u06e5";
		}
		return result;
	}

	/**
	 * Casts to ScaledGraphics, not PacketSender, and calls its b(a, b, c, d) when holderState is 0
	 * or more. Passing a PacketSender here throws ClassCastException.
	 */
	public static void sendDoubleGuardIfReady( Object objIn, int a, int b, int c, int d)
	{
		if( ConstantsHolder.holderState() >= 0)
		{
			ScaledGraphics gr = ( ScaledGraphics) ( ( Object)( objIn));
			gr.b( a, b, c, d);
		}
	}

	/**
	 * Returns the Scheduler held in the static Core.d when guardValue() is positive. The field is
	 * read at call time, so a later reassignment in Core is seen on the next call.
	 */
	public static Scheduler getScheduler()
	{
		Scheduler result = null;
		if( guardValue() > 0)
		{
			result = Core.d;
		}
		return result;
	}

	/**
	 * Casts to String and returns its toString(), which for a String is that same object. The
	 * method therefore hands back its own argument when stringsState is 0 or more, and null
	 * otherwise. A non-String argument throws ClassCastException.
	 */
	public static String formatStringIfReady( Object objIn)
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			String str = ( String) ( ( Object)( objIn));
			result = str.toString();
		}
		return result;
	}

	/**
	 * Reads int be of a Mover when arrayState is 0 or more.
	 */
	public static int getTileDataBe( Object objIn)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() >= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.be;
		}
		return result;
	}

	/**
	 * Uses Vector.indexOf, which compares elements with equals and gives -1 when the element is
	 * absent. A failed holderState gate returns 0, the same value as a match at the first
	 * position, so a result of 0 alone does not prove the element is there.
	 */
	public static int indexOfIfReady( Object objIn, Object objOut)
	{
		int result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			Vector vec = ( Vector) ( ( Object)( objIn));
			result = vec.indexOf(objOut);
		}
		return result;
	}

	/**
	 * Returns Post.l() for the given post when guardValue() is 0 or more, and false otherwise.
	 */
	public static boolean isLowCodeIfReady( Object objIn)
	{
		boolean result = false;
		if( guardValue() >= 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.l();
		}
		return result;
	}

	public static String constantString11()
	{
		String result = null;
		if( Controls.controlState() < 0)
		{
			result = "\u06df\u06e1\u06e0";
		}
		return result;
	}

	public static String constantString12()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = "\u06e4\u06e0\u06e0";
		}
		return result;
	}

	public static String constantString13()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e1\u06e1\u06e3";
		}
		return result;
	}

	/**
	 * Reads the static byte GameData.l when guardValue() is positive.
	 */
	public static byte getLevelByteIfReady()
	{
		byte result = 0;
		if( guardValue() > 0)
		{
			result = GameData.l;
		}
		return result;
	}

	public static String constantString14()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e4\u06e8\u06e7";
		}
		return result;
	}

	public static String constantString15()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06e2\u06e1\u06e2";
		}
		return result;
	}

	public static String constantString16()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e6\u06e5\u06e1";
		}
		return result;
	}

	/**
	 * Calls Mover.E() when arrayState is positive, so false covers both a failed gate and a false
	 * answer from the mover.
	 */
	public static boolean isOpenEntryIfReady( Object objIn)
	{
		boolean result = false;
		if( ArrayUtil2.arrayState() > 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.E();
		}
		return result;
	}

	/**
	 * Returns the Mover's Post array aE itself. Writes made into its elements by the caller land
	 * in the mover's array.
	 */
	public static Post[] getMoverItems( Object objIn)
	{
		Post[] result = null;
		if( ValueLookup.lookupState() < 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.aE;
		}
		return result;
	}

	public static String constantString17()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e6\u06df\u06e6";
		}
		return result;
	}

	public static String getConfigED()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = GameConfig.eD;
		}
		return result;
	}

	public static String getConfigDb()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = GameConfig.db;
		}
		return result;
	}

	/**
	 * Passes the cast argument to the static Mover.a when lookupState is negative. The cast runs
	 * first, so a non-Mover fails before Mover.a is reached.
	 */
	public static boolean isMoverCompatible( Object objIn)
	{
		boolean result = false;
		if( ValueLookup.lookupState() < 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = Mover.a(aev);
		}
		return result;
	}

	public static String constantString18()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e5\u06e1\u06e2";
		}
		return result;
	}

	public static String constantString19()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e4\u06e0\u06e7";
		}
		return result;
	}

	public static String constantString20()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e2\u06e4\u06e1";
		}
		return result;
	}

	public static String constantString21()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e8\u06e7\u06df";
		}
		return result;
	}

	public static String constantString22()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e6\u06e0\u06e3";
		}
		return result;
	}

	public static String constantString23()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e1\u06df\u06e2";
		}
		return result;
	}

	public static String constantString24()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = "\u06e3\u06e8\u06e6";
		}
		return result;
	}

	public static String constantString25()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e0\u06e5\u06e1";
		}
		return result;
	}

	/**
	 * Reads GameConfig.B when guardValue() is positive. Like every guardValue reader, it calls
	 * Controls.keyCode once per invocation.
	 */
	public static String getCurrentStageName()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = GameConfig.B;
		}
		return result;
	}

	/**
	 * Recomputed on every call: Controls.keyCode is asked again each time, and the fixed mask
	 * 0x1ab602 (1750530) is XORed in. Because the mask's sign bit is clear, the result has the
	 * sign of the looked-up code. For example, a code of 2 gives 1750528 and a code of -1 gives
	 * -1750531.
	 */
	public static int guardValue()
	{
		return 0x1ab602 ^ Controls.keyCode("\u06e3\u06df\u06e7"); // value looked up by key; the accessors test its sign
	}

	/**
	 * Passes val to PacketSender.w when holderState is 0 or more.
	 */
	public static void setGuardIfReady(Object objIn, int val)
	{
		if( ConstantsHolder.holderState() >= 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.w( val);
		}
	}

	/**
	 * Returns the GameConfig.fV array itself when decoderState is negative. Writing into its
	 * elements changes what every later reader of GameConfig.fV sees.
	 */
	public static String[] getConfigFV()
	{
		String[] result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameConfig.fV;
		}
		return result;
	}

	/**
	 * Calls SocketClient.d() only when decoderState is negative. At zero or above the client is
	 * left untouched.
	 */
	public static void closeConnectionIfStopped( Object objIn)
	{
		if( StringDecoder.decoderState() < 0)
		{
			SocketClient st = ( SocketClient) ( ( Object)( objIn));
			st.d();
		}
	}

	/**
	 * Casts to ChoiceScreen and calls its d() when lookupState is negative.
	 */
	public static void closeStreamIfReady( Object objIn)
	{
		if( ValueLookup.lookupState() < 0)
		{
			ChoiceScreen sst = ( ChoiceScreen) ( ( Object)( objIn));
			sst.d();
		}
	}

	public static String getConfigHL()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameConfig.hL;
		}
		return result;
	}

	/**
	 * Writes i as four bytes, high byte first, through DataOutputStream.writeInt when lookupState
	 * is 0 or below; 258 becomes 00 00 01 02. An IOException from the stream propagates to the
	 * caller. A failed gate writes nothing.
	 */
	public static void writeIntIfReady(Object objIn, int i)
		throws IOException
	{
		if( ValueLookup.lookupState() <= 0)
		{
			DataOutputStream output = ( DataOutputStream) ( ( Object)( objIn));
			output.writeInt( i);
		}
	}

	/**
	 * Reads the MultiTapField held in ArenaScreen.e when guardValue() is 0 or more. The returned
	 * field can be passed to getMultiTapText, isMultiTapE, setMultiTapTextIfReady or
	 * setMultiTapCIfReady.
	 */
	public static MultiTapField getPanelIfReady( Object objIn)
	{
		MultiTapField result = null;
		if( guardValue() >= 0)
		{
			ArenaScreen gr = ( ArenaScreen) ( ( Object)( objIn));
			result = gr.e;
		}
		return result;
	}

	public static String constantString26()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06df\u06e8\u06e8";
		}
		return result;
	}

	/**
	 * Returns the SocketClient's DataOutputStream field b when controlState is 0 or below.
	 * writeIntIfReady and writeShortIfReady accept that stream, but they pass only for lookupState
	 * at or below 0, which is a separate gate.
	 */
	public static DataOutputStream getStreamOutput(Object objIn)
	{
		DataOutputStream result = null;
		if( Controls.controlState() <= 0)
		{
			SocketClient st = ( SocketClient) ( ( Object)( objIn));
			result = st.b;
		}
		return result;
	}

	public static String[] getConfigGJ()
	{
		String[] result = null;
		if( Strings.stringsState() >= 0)
		{
			result = GameConfig.gJ;
		}
		return result;
	}

	public static String getConfigIg()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = GameConfig.ig;
		}
		return result;
	}

	public static String constantString27()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			// Returns a two-character literal, one of the shorter ones among the constantStringN
			// methods, when lookupState is 0 or below.
			result = "\u06e0\u06df";
		}
		return result;
	}

	/**
	 * Reads boolean l of a CooldownIcon when controlState is negative.
	 */
	public static boolean isCooldownCode( Object objIn)
	{
		boolean result = false;
		if( Controls.controlState() < 0)
		{
			CooldownIcon lav = ( CooldownIcon) ( ( Object)( objIn));
			result = lav.l;
		}
		return result;
	}

	/**
	 * Reads GameMidlet.f, a class in this package, when guardValue() is positive. getGameMidletH,
	 * getGameMidletE, getGameMidletG and getGameMidletD read its other static fields under
	 * different gates.
	 */
	public static int getGameCodeF()
	{
		int result = 0;
		if( guardValue() > 0)
		{
			result = GameMidlet.f;
		}
		return result;
	}

	/**
	 * Runs GameScreen2.j() when decoderState is negative.
	 */
	public static void refreshGameScreenIfReady()
	{
		if( StringDecoder.decoderState() < 0)
		{
			GameScreen2.j();
		}
	}

	public static String constantString28()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06e3\u06e3\u06e4";
		}
		return result;
	}

	/**
	 * Runs GameScreen2.x() when lookupState is negative.
	 */
	public static void refreshNoticeIfReady()
	{
		if( ValueLookup.lookupState() < 0)
		{
			GameScreen2.x();
		}
	}

	/**
	 * Returns the Mover's short array aY itself, so a caller writing into it changes that mover's
	 * data.
	 */
	public static short[] getMoverAY(Object objIn)
	{
		short[] result = null;
		if( StringDecoder.decoderState() < 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.aY;
		}
		return result;
	}

	/**
	 * Forwards all six values to the static AnimatedSprite.a when arrayState is positive, keeping
	 * their short, int and byte types, so the call binds to the overload with exactly these
	 * parameter types.
	 */
	public static void addSpriteIfReady( short a, int b, int c, byte d, short e, int f)
	{
		if( ArrayUtil2.arrayState() > 0)
		{
			AnimatedSprite.a( a, b, c, d, e, f);
		}
	}

	public static String getConfigAa()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = GameConfig.aa;
		}
		return result;
	}

	public static String constantString29()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06e2\u06e5";
		}
		return result;
	}

	/**
	 * Reads int g of a Group when holderState is positive. getGroupC reads c of the same type when
	 * stringsState is 0 or more.
	 */
	public static int getGridCodeBy(Object objIn)
	{
		int result = 0;
		if( ConstantsHolder.holderState() > 0)
		{
			Group jtDecl = ( Group) ( ( Object)( objIn));
			result = jtDecl.g;
		}
		return result;
	}

	public static String[] getConfigCN()
	{
		String[] result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = GameConfig.cN;
		}
		return result;
	}

	/**
	 * Reads int c of a TextDecoder when decoderState is negative. getTextDecoderF and
	 * getTextDecoderI read f and i under other gates.
	 */
	public static int getTextBlockC(Object objIn)
	{
		int result = 0;
		if( StringDecoder.decoderState() < 0)
		{
			TextDecoder ld = ( TextDecoder) ( ( Object)( objIn));
			result = ld.c;
		}
		return result;
	}

	public static String constantString30()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e3\u06e6\u06df";
		}
		return result;
	}

	/**
	 * Reads the static int GameScreen2.f when holderState is 0 or more.
	 */
	public static int getScreenF()
	{
		int result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = GameScreen2.f;
		}
		return result;
	}

	public static int[] getMoverAd(Object objIn)
	{
		int[] result = null;
		if( ValueLookup.lookupState() < 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.ad;
		}
		return result;
	}

	/**
	 * Returns the byte array f of an AnimatedSprite2 when decoderState is 0 or below. The array is
	 * the sprite's own, not a copy made here.
	 */
	public static byte[] getAnimatedSpriteData(Object objIn)
	{
		byte[] result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			AnimatedSprite2 as = ( AnimatedSprite2) ( ( Object)( objIn));
			result = as.f;
		}
		return result;
	}

	public static String constantString42()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e8\u06df\u06e3";
		}
		return result;
	}

	/**
	 * Reads int i of a Post when decoderState is negative. getPostQ, getPostX and getPostD read
	 * other int fields of Post under their own gates.
	 */
	public static int getPostI(Object objIn)
	{
		int result = 0;
		if( StringDecoder.decoderState() < 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.i;
		}
		return result;
	}

	/**
	 * Calls Tracker.d() when lookupState is negative. runTrackerBIfReady and runTrackerCIfReady
	 * call b() and c() under decoderState and guardValue gates.
	 */
	public static void runTrackerDIfReady()
	{
		if( ValueLookup.lookupState() < 0)
		{
			Tracker.d();
		}
	}

	/**
	 * Returns SynchronizedVector.removeElement's result when stringsState is positive, and false
	 * otherwise, whether or not the element was present.
	 */
	public static boolean removeElementIfReady(Object objIn, Object element)
	{
		boolean result = false;
		if( Strings.stringsState() > 0)
		{
			SynchronizedVector tv = ( SynchronizedVector) ( ( Object)( objIn));
			result = tv.removeElement(element);
		}
		return result;
	}

	public static String constantString44()
	{
		String result = null;
		if( guardValue() >= 0)
		{
			result = "\u06e4\u06e0\u06e6";
		}
		return result;
	}

	/**
	 * Returns the result of the GameCanvas2 instance method c() when holderState is positive.
	 */
	public static int getCanvas2C(Object objIn)
	{
		int result = 0;
		if( ConstantsHolder.holderState() > 0)
		{
			GameCanvas2 gc = ( GameCanvas2) ( ( Object)( objIn));
			result = gc.c();
		}
		return result;
	}

	public static String constantString45()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e1\u06e5\u06df";
		}
		return result;
	}

	/**
	 * Reads the static int field GameScreen2.k. GameScreen2 also has a static method k(), called
	 * by runScreenKIfReady; Java keeps a field and a method with the same name apart.
	 */
	public static int getScreenK()
	{
		int result = 0;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = GameScreen2.k;
		}
		return result;
	}

	/**
	 * Reads the static int FrameRenderer.b when holderState is 0 or more.
	 */
	public static int getRendererB()
	{
		int result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = FrameRenderer.b;
		}
		return result;
	}

	public static String constantString46()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e7\u06e2\u06e3";
		}
		return result;
	}

	public static String constantString47()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e6\u06e6\u06e2";
		}
		return result;
	}

	public static String constantString48()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06df\u06e4\u06e4";
		}
		return result;
	}

	public static int getScreenBT()
	{
		int result = 0;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameScreen2.bT;
		}
		return result;
	}

	public static String constantString49()
	{
		String result = null;
		if( guardValue() >= 0)
		{
			result = "\u06e3\u06e8\u06e3";
		}
		return result;
	}

	/**
	 * Reads the static int GameData.d when holderState is 0 or more.
	 */
	public static int getGameDataD()
	{
		int result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = GameData.d;
		}
		return result;
	}

	public static String constantString50()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e8\u06e7\u06e0";
		}
		return result;
	}

	public static String constantString51()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06df\u06e2\u06df";
		}
		return result;
	}

	public static int getFrameDataE(Object objIn)
	{
		int result = 0;
		if( StringDecoder.decoderState() < 0)
		{
			FrameData fd = ( FrameData) ( ( Object)( objIn));
			result = fd.e;
		}
		return result;
	}

	public static String constantString52()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06df\u06e1\u06e5";
		}
		return result;
	}

	public static String constantString53()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e1\u06e5\u06e1";
		}
		return result;
	}

	/**
	 * Formats i in base 10, with a leading minus for negatives (-42 becomes "-42"), when
	 * stringsState is positive, and returns null otherwise.
	 */
	public static String intToStringIfReady(int i)
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = Integer.toString( i);
		}
		return result;
	}

	/**
	 * Returns GameData.a(a, b) when decoderState is negative. The one-argument GameData.a is a
	 * separate overload, reached through runGameDataAIfReady.
	 */
	public static int computeGameDataA(int a, int b)
	{
		int result = 0;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameData.a( a, b);
		}
		return result;
	}

	/**
	 * Returns the Core held in Core.instance when stringsState is positive, read fresh on each
	 * call.
	 */
	public static Core getCoreInstance()
	{
		Core result = null;
		if( Strings.stringsState() > 0)
		{
			result = Core.instance;
		}
		return result;
	}

	public static String constantString54()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = "\u06e6\u06e1\u06df";
		}
		return result;
	}

	/**
	 * Calls the no-argument GeoMath.a() when holderState is 0 or more. computeGeoMathA calls the
	 * int overload and uses its result.
	 */
	public static void runGeoMathAIfReady()
	{
		if( ConstantsHolder.holderState() >= 0)
		{
			GeoMath.a();
		}
	}

	public static String constantString55()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e4\u06df\u06e4";
		}
		return result;
	}

	/**
	 * Casts both middle arguments to SynchronizedVector and passes them, with a, to the
	 * three-argument PacketSender.a when controlState is negative. All three casts happen before
	 * the call, so one wrong type aborts it.
	 */
	public static void sendVectorsIfReady(Object objIn, Object first, Object second, int a)
	{
		if( Controls.controlState() < 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.a( ( SynchronizedVector) ( ( Object)( first)), ( SynchronizedVector) ( ( Object)( second)), a);
		}
	}

	public static String constantString56()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e5\u06e2\u06df";
		}
		return result;
	}

	public static String constantString57()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e5\u06e8\u06e7";
		}
		return result;
	}

	public static String getConfigIM()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = GameConfig.iM;
		}
		return result;
	}

	/**
	 * Calls the no-argument GameData.g() when stringsState is positive. checkGameDataG calls the
	 * boolean-returning g(int) overload instead.
	 */
	public static void runGameDataGIfReady()
	{
		if( Strings.stringsState() > 0)
		{
			GameData.g();
		}
	}

	public static String constantString43()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e5\u06e6\u06e4";
		}
		return result;
	}

	public static int getScreenN()
	{
		int result = 0;
		if( guardValue() > 0)
		{
			result = GameScreen2.N;
		}
		return result;
	}

	/**
	 * Returns the GameScreen2.aj Post array when lookupState is negative. getScreenPostsAt and
	 * getScreenPostsX return the at and X arrays under other gates.
	 */
	public static Post[] getScreenPostsAj()
	{
		Post[] result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameScreen2.aj;
		}
		return result;
	}

	/**
	 * Reads String f of a MultiTapField when arrayState is positive. The matching writer,
	 * setMultiTapTextIfReady, needs a negative decoderState, so a single state does not always
	 * allow both.
	 */
	public static String getMultiTapText(Object objIn)
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			MultiTapField mt = ( MultiTapField) ( ( Object)( objIn));
			result = mt.f;
		}
		return result;
	}

	/**
	 * Passes a to PacketSender.I, with a capital I, when controlState is negative.
	 */
	public static void sendCodeIIfReady(Object objIn, int a)
	{
		if( Controls.controlState() < 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.I( a);
		}
	}

	public static String constantString41()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e2\u06e6\u06e3";
		}
		return result;
	}

	/**
	 * Reads byte b of a Label when guardValue() is positive.
	 */
	public static byte getLabelB(Object objIn)
	{
		byte result = 0;
		if( guardValue() > 0)
		{
			Label lb = ( Label) ( ( Object)( objIn));
			result = lb.b;
		}
		return result;
	}

	/**
	 * Calls GameCanvas.M() when stringsState is 0 or more.
	 */
	public static void refreshCanvasIfReady(Object objIn)
	{
		if( Strings.stringsState() >= 0)
		{
			GameCanvas gc = ( GameCanvas) ( ( Object)( objIn));
			gc.M();
		}
	}

	/**
	 * Reads the static int Core.v when decoderState is negative.
	 */
	public static int getCoreV()
	{
		int result = 0;
		if( StringDecoder.decoderState() < 0)
		{
			result = Core.v;
		}
		return result;
	}

	/**
	 * Reads int a of a Caption when guardValue() is 0 or more.
	 */
	public static int getCaptionA(Object objIn)
	{
		int result = 0;
		if( guardValue() >= 0)
		{
			Caption cp = ( Caption) ( ( Object)( objIn));
			result = cp.a;
		}
		return result;
	}

	public static String constantString58()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e6\u06e3\u06e4";
		}
		return result;
	}

	public static String constantString59()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = "\u06e5\u06e6\u06e3";
		}
		return result;
	}

	/**
	 * Returns GameScreen2.g() when decoderState is negative. With no argument, this call goes to
	 * the static no-argument g.
	 */
	public static boolean checkScreenG()
	{
		boolean result = false;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameScreen2.g();
		}
		return result;
	}

	/**
	 * Reads boolean e of a Unit2 when stringsState is positive.
	 */
	public static boolean isUnit2E(Object objIn)
	{
		boolean result = false;
		if( Strings.stringsState() > 0)
		{
			Unit2 un = ( Unit2) ( ( Object)( objIn));
			result = un.e;
		}
		return result;
	}

	public static String constantString60()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06e7\u06e4\u06df";
		}
		return result;
	}

	/**
	 * Reads int D of a Mover when decoderState is negative. getMoverI, getMoverW, getMoverQ,
	 * getMoverZ and getMoverBc read other int fields of Mover, each behind its own gate.
	 */
	public static int getMoverD(Object objIn)
	{
		int result = 0;
		if( StringDecoder.decoderState() < 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.D;
		}
		return result;
	}

	public static String getConfigZ()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = GameConfig.z;
		}
		return result;
	}

	public static String getConfigEH()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = GameConfig.eH;
		}
		return result;
	}

	public static String getConfigAb()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = GameConfig.ab;
		}
		return result;
	}

	public static String getConfigDx()
	{
		String result = null;
		if( guardValue() >= 0)
		{
			result = GameConfig.dx;
		}
		return result;
	}

	/**
	 * Calls the static Mover.f(idIn) when holderState is 0 or more. getMoverFValue calls the
	 * instance method f() on a given mover, a different member.
	 */
	public static Post findPost(int idIn)
	{
		Post result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = Mover.f( idIn);
		}
		return result;
	}

	public static boolean isMoverCm(Object objIn)
	{
		boolean result = false;
		if( ValueLookup.lookupState() <= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.cm;
		}
		return result;
	}

	public static String constantString61()
	{
		String result = null;
		if( Controls.controlState() < 0)
		{
			result = "\u06e4\u06e2\u06e8";
		}
		return result;
	}

	public static String constantString62()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e5\u06e2\u06e7";
		}
		return result;
	}

	/**
	 * Returns String.toLowerCase() of the argument when guardValue() is 0 or more. A null argument
	 * throws NullPointerException only when that gate passes.
	 */
	public static String toLowerCaseIfReady(Object objIn)
	{
		String result = null;
		if( guardValue() >= 0)
		{
			String str = ( String) ( ( Object)( objIn));
			result = str.toLowerCase();
		}
		return result;
	}

	/**
	 * Returns Hashtable.size() when stringsState is positive. A result of 0 can mean an empty
	 * table or a failed gate.
	 */
	public static int sizeIfReady(Object objIn)
	{
		int result = 0;
		if( Strings.stringsState() > 0)
		{
			Hashtable table = ( Hashtable) ( ( Object)( objIn));
			result = table.size();
		}
		return result;
	}

	public static String constantString63()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e0\u06e2\u06e7";
		}
		return result;
	}

	public static int getMoverI(Object objIn)
	{
		int result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.I;
		}
		return result;
	}

	public static String constantString64()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e3\u06e2\u06e3";
		}
		return result;
	}

	public static String getConfigEo()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameConfig.eo;
		}
		return result;
	}

	public static String getConfigX()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = GameConfig.X;
		}
		return result;
	}

	public static short[] getFrameLayerA(Object objIn)
	{
		short[] result = null;
		if( guardValue() >= 0)
		{
			FrameLayer fl = ( FrameLayer) ( ( Object)( objIn));
			result = fl.a;
		}
		return result;
	}

	public static String constantString65()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06e4\u06e0\u06e3";
		}
		return result;
	}

	/**
	 * Casts the argument to String and returns SaveSlot.c of it when controlState is 0 or below.
	 */
	public static String convertSaveText(Object objIn)
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = SaveSlot.c(( String) ( ( Object)( objIn)));
		}
		return result;
	}

	public static String constantString66()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e6\u06e2\u06e2";
		}
		return result;
	}

	public static int getActorB(Object objIn)
	{
		int result = 0;
		if( Controls.controlState() <= 0)
		{
			Actor ijArm = ( Actor) ( ( Object)( objIn));
			result = ijArm.b;
		}
		return result;
	}

	public static String constantString67()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e7\u06e4\u06e7";
		}
		return result;
	}

	/**
	 * Calls the instance method B() of the given GameScreen2 when controlState is 0 or below.
	 */
	public static void runScreenBIfReady(Object objIn)
	{
		if( Controls.controlState() <= 0)
		{
			GameScreen2 gs = ( GameScreen2) ( ( Object)( objIn));
			gs.B();
		}
	}

	public static String constantString68()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06e8\u06e1\u06e5";
		}
		return result;
	}

	/**
	 * Calls PacketSender.z() when controlState is negative.
	 */
	public static void sendEmptyDoneIfReady( Object objIn)
	{
		if( Controls.controlState() < 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.z();
		}
	}

	public static boolean isFlagBH()
	{
		boolean result = false;
		if( guardValue() > 0)
		{
			result = Mover.bH;
		}
		return result;
	}

	public static void runTrackerBIfReady()
	{
		if( StringDecoder.decoderState() < 0)
		{
			Tracker.b();
		}
	}

	public static int getMoverW(Object objIn)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() > 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.w;
		}
		return result;
	}

	/**
	 * Reads boolean p of an Actor2 when holderState is 0 or more. isActor2D calls the instance
	 * method d() on the same type.
	 */
	public static boolean isActor2P(Object objIn)
	{
		boolean result = false;
		if( ConstantsHolder.holderState() >= 0)
		{
			Actor2 ay = ( Actor2) ( ( Object)( objIn));
			result = ay.p;
		}
		return result;
	}

	/**
	 * Reads int c of a LevelData2 when decoderState is 0 or below. This is the last step after
	 * getMoverTile and getAnimatedTileSet.
	 */
	public static int getLevelData2C(Object objIn)
	{
		int result = 0;
		if( StringDecoder.decoderState() <= 0)
		{
			LevelData2 ld = ( LevelData2) ( ( Object)( objIn));
			result = ld.c;
		}
		return result;
	}

	public static Post[] getScreenPostsAt()
	{
		Post[] result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = GameScreen2.at;
		}
		return result;
	}

	public static String constantString69()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = "\u06e3\u06e2\u06e0";
		}
		return result;
	}

	/**
	 * Calls GameData.a(a), the one-argument overload, when stringsState is 0 or more.
	 */
	public static void runGameDataAIfReady(int a)
	{
		if( Strings.stringsState() >= 0)
		{
			GameData.a( a);
		}
	}

	public static String getConfigHy()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameConfig.hy;
		}
		return result;
	}

	/**
	 * Searches the argument for part, starting at from, via String.indexOf(String, int). A
	 * negative from acts as 0, and a from past the end finds nothing and gives -1. For example,
	 * searching "abcab" for "ab" from 1 gives 3. A failed decoderState gate gives 0.
	 */
	public static int indexOfFromIfReady(Object objIn, Object part, int from)
	{
		int result = 0;
		if( StringDecoder.decoderState() <= 0)
		{
			String str = ( String) ( ( Object)( objIn));
			result = str.indexOf( ( String) ( ( Object)( part)), from);
		}
		return result;
	}

	/**
	 * Reads int c of a TileTemplate when controlState is 0 or below.
	 */
	public static int getTileTemplateC(Object objIn)
	{
		int result = 0;
		if( Controls.controlState() <= 0)
		{
			TileTemplate tt = ( TileTemplate) ( ( Object)( objIn));
			result = tt.c;
		}
		return result;
	}

	public static String constantString31()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e4\u06df\u06e7";
		}
		return result;
	}

	/**
	 * Returns SyncHashtable.put(key, value) when guardValue() is 0 or more, and null otherwise.
	 */
	public static Object putIfReady(Object objIn, Object key, Object value)
	{
		Object result = null;
		if( guardValue() >= 0)
		{
			SyncHashtable sh = ( SyncHashtable) ( ( Object)( objIn));
			result = sh.put(key, value);
		}
		return result;
	}

	/**
	 * Reads int e of an Actor when arrayState is positive.
	 */
	public static int getAttributeLevelCe(Object objIn)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() > 0)
		{
			Actor ijArm = ( Actor) ( ( Object)( objIn));
			result = ijArm.e;
		}
		return result;
	}

	public static String constantString32()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e1\u06df\u06e5";
		}
		return result;
	}

	public static String constantString33()
	{
		String result = null;
		if( guardValue() >= 0)
		{
			result = "\u06e7\u06e0\u06e2";
		}
		return result;
	}

	/**
	 * Takes the graphics object last. It casts that object to ScaledGraphics and calls the static
	 * FrameRenderer.c with the four ints in the same order, when arrayState is 0 or more.
	 */
	public static void drawTileDisplayIfReady( int a, int b, int c, int d, Object objIn)
	{
		if( ArrayUtil2.arrayState() >= 0)
		{
			ScaledGraphics sg = ( ScaledGraphics) ( ( Object)( objIn));
			FrameRenderer.c( a, b, c, d, sg);
		}
	}

	public static String constantString34()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06e1\u06e1\u06e5";
		}
		return result;
	}

	public static String constantString35()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e1\u06e5\u06e3";
		}
		return result;
	}

	/**
	 * Reads the static short GameData.statusCode when lookupState is negative.
	 */
	public static short getStaticShortO2()
	{
		short result = 0;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameData.statusCode;
		}
		return result;
	}

	/**
	 * Reads short c of a Notice when arrayState is 0 or more.
	 */
	public static short getDialogShortC(Object objIn)
	{
		short result = 0;
		if( ArrayUtil2.arrayState() >= 0)
		{
			Notice dg = ( Notice) ( ( Object)( objIn));
			result = dg.c;
		}
		return result;
	}

	public static String[] getConfigCL()
	{
		String[] result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = GameConfig.cl;
		}
		return result;
	}

	/**
	 * Calls PacketSender.k() when stringsState is positive.
	 */
	public static void flushIfReady(Object objIn)
	{
		if( Strings.stringsState() > 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.k();
		}
	}

	/**
	 * Returns SynchronizedVector.elementAt(i) when lookupState is negative. Otherwise it returns
	 * null without checking i, so an out-of-range index only matters when the gate passes.
	 */
	public static Object getElementAtIfReady(Object objIn, int i)
	{
		Object result = null;
		if( ValueLookup.lookupState() < 0)
		{
			SynchronizedVector tv = ( SynchronizedVector) ( ( Object)( objIn));
			result = tv.elementAt(i);
		}
		return result;
	}

	public static String constantString36()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e5\u06e2";
		}
		return result;
	}

	public static String getConfigBI()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = GameConfig.bI;
		}
		return result;
	}

	/**
	 * Reads the long field b of a TimedImage when controlState is 0 or below.
	 */
	public static long getRecordB(Object objIn)
	{
		long result = 0;
		if( Controls.controlState() <= 0)
		{
			TimedImage eg = ( TimedImage) ( ( Object)( objIn));
			result = eg.b;
		}
		return result;
	}

	/**
	 * Casts to Actor2 and passes it with i to the static GameScreen2.a when arrayState is 0 or
	 * more. getSlot2Actor can supply that Actor2.
	 */
	public static void markEntryIfReady(Object objIn, int i)
	{
		if( ArrayUtil2.arrayState() >= 0)
		{
			Actor2 ay = ( Actor2) ( ( Object)( objIn));
			GameScreen2.a( ay, i);
		}
	}

	public static String constantString37()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e3\u06e0";
		}
		return result;
	}

	public static String constantString38()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06e8\u06e2\u06e8";
		}
		return result;
	}

	/**
	 * Calls PacketSender.x() when lookupState is 0 or below.
	 */
	public static void sendXIfReady(Object objIn)
	{
		if( ValueLookup.lookupState() <= 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.x();
		}
	}

	public static String constantString39()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06df\u06e1\u06e8";
		}
		return result;
	}

	public static String constantString40()
	{
		String result = null;
		if( Controls.controlState() < 0)
		{
			result = "\u06df\u06e2";
		}
		return result;
	}

	/**
	 * Reads the static int Layout2.b when stringsState is 0 or more.
	 */
	public static int getLayoutB()
	{
		int result = 0;
		if( Strings.stringsState() >= 0)
		{
			result = Layout2.b;
		}
		return result;
	}

	public static boolean isFlagBn()
	{
		boolean result = false;
		if( ConstantsHolder.holderState() > 0)
		{
			result = Mover.bn;
		}
		return result;
	}

	/**
	 * Casts to Particle and reads its int a when stringsState is positive.
	 */
	public static int getBooleanByteTextA(Object objIn)
	{
		int result = 0;
		if( Strings.stringsState() > 0)
		{
			Particle ay = ( Particle) ( ( Object)( objIn));
			result = ay.a;
		}
		return result;
	}

	/**
	 * Reads the static boolean Core.x when arrayState is 0 or more.
	 */
	public static boolean isCoreX()
	{
		boolean result = false;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = Core.x;
		}
		return result;
	}

	public static int getPostQ(Object objIn)
	{
		int result = 0;
		if( Strings.stringsState() > 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.q;
		}
		return result;
	}

	/**
	 * Reads the static int SaveSlot.i when controlState is 0 or below. getSaveSlotD passes a
	 * String to the static SaveSlot.d instead.
	 */
	public static int getSaveSlotI()
	{
		int result = 0;
		if( Controls.controlState() <= 0)
		{
			result = SaveSlot.i;
		}
		return result;
	}

	/**
	 * Reads int a of an ItemInfo2 when controlState is 0 or below. getItemInfo2C reads its String
	 * c under the same gate.
	 */
	public static int getItemInfo2A(Object objIn)
	{
		int result = 0;
		if( Controls.controlState() <= 0)
		{
			ItemInfo2 ii = ( ItemInfo2) ( ( Object)( objIn));
			result = ii.a;
		}
		return result;
	}

	public static int getScreenBV()
	{
		int result = 0;
		if( Strings.stringsState() >= 0)
		{
			result = GameScreen2.bV;
		}
		return result;
	}

	/**
	 * Returns Enumeration.hasMoreElements() when lookupState is negative. A failed gate gives
	 * false, the same answer as an exhausted enumeration, so a loop that runs until false ends
	 * either way.
	 */
	public static boolean hasMoreElementsIfReady(Object objIn)
	{
		boolean result = false;
		if( ValueLookup.lookupState() < 0)
		{
			Enumeration en = ( Enumeration) ( ( Object)( objIn));
			result = en.hasMoreElements();
		}
		return result;
	}

	public static String getConfigHP()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = GameConfig.hP;
		}
		return result;
	}

	/**
	 * Casts text to String and passes it to TimerController.a when controlState is negative.
	 * getTimerController supplies the controller, but it passes on a guardValue test, not this
	 * one.
	 */
	public static void setTimerTextIfReady(Object objIn, Object text)
	{
		if( Controls.controlState() < 0)
		{
			TimerController tc = ( TimerController) ( ( Object)( objIn));
			tc.a( ( String) ( ( Object)( text)));
		}
	}

	/**
	 * Reads MainGameCanvas.z when lookupState is 0 or below. getCanvasC and getCanvasA read C and
	 * A of the same class under other gates.
	 */
	public static int getCanvasZ()
	{
		int result = 0;
		if( ValueLookup.lookupState() <= 0)
		{
			result = MainGameCanvas.z;
		}
		return result;
	}

	public static void runTrackerCIfReady()
	{
		if( guardValue() > 0)
		{
			Tracker.c();
		}
	}

	public static String constantString70()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e7\u06e4\u06e1";
		}
		return result;
	}

	public static String constantString71()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = "\u06df\u06e0\u06e3";
		}
		return result;
	}

	public static String constantString72()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e7\u06e1\u06e4";
		}
		return result;
	}

	/**
	 * Returns the ItemStore.pp array itself when controlState is 0 or below.
	 */
	public static String[] getItemStorePp()
	{
		String[] result = null;
		if( Controls.controlState() <= 0)
		{
			result = ItemStore.pp;
		}
		return result;
	}

	/**
	 * Calls PacketSender.C(), capital C, when decoderState is negative. This is a different member
	 * from c(), which sendEmptyIfReady calls.
	 */
	public static void sendCIfReady(Object objIn)
	{
		if( StringDecoder.decoderState() < 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.C();
		}
	}

	public static String constantString73()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06df\u06e8\u06e5";
		}
		return result;
	}

	/**
	 * Reads boolean h of a ResourceCache when decoderState is negative.
	 */
	public static boolean isResourceCacheH(Object objIn)
	{
		boolean result = false;
		if( StringDecoder.decoderState() < 0)
		{
			ResourceCache rc = ( ResourceCache) ( ( Object)( objIn));
			result = rc.h;
		}
		return result;
	}

	public static int getTextDecoderF(Object objIn)
	{
		int result = 0;
		if( guardValue() > 0)
		{
			TextDecoder ld = ( TextDecoder) ( ( Object)( objIn));
			result = ld.f;
		}
		return result;
	}

	public static String[] getConfigCV()
	{
		String[] result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = GameConfig.cV;
		}
		return result;
	}

	public static String constantString74()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e7\u06e8\u06e0";
		}
		return result;
	}

	/**
	 * Casts the three middle arguments to String and passes them in order to the three-argument
	 * PacketSender.b when holderState is positive.
	 */
	public static void sendTextTripleIfReady(Object objIn, Object first, Object second, Object third)
	{
		if( ConstantsHolder.holderState() > 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.b( ( String) ( ( Object)( first)), ( String) ( ( Object)( second)), ( String) ( ( Object)( third)));
		}
	}

	/**
	 * Casts the argument to String and returns the SaveSlot built by Inventory.a when controlState
	 * is 0 or below. getSaveName and getSaveOwner can then read the slot's b and a.
	 */
	public static SaveSlot loadSaveSlot(Object objIn)
	{
		SaveSlot result = null;
		if( Controls.controlState() <= 0)
		{
			result = Inventory.a( ( String) ( ( Object)( objIn)));
		}
		return result;
	}

	public static String constantString75()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e7\u06e7\u06e2";
		}
		return result;
	}

	public static String constantString76()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e2\u06e2\u06e7";
		}
		return result;
	}

	public static String constantString77()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06e5\u06e5";
		}
		return result;
	}

	public static String getConfigBD()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = GameConfig.bD;
		}
		return result;
	}

	public static String constantString78()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e4\u06e7\u06e3";
		}
		return result;
	}

	public static byte getGameMidletH()
	{
		byte result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = GameMidlet.h;
		}
		return result;
	}

	/**
	 * Casts text to String and passes it to MultiTapField.a when decoderState is negative.
	 */
	public static void setMultiTapTextIfReady(Object objIn, Object text)
	{
		if( StringDecoder.decoderState() < 0)
		{
			MultiTapField mt = ( MultiTapField) ( ( Object)( objIn));
			mt.a( ( String) ( ( Object)( text)));
		}
	}

	public static int getMoverQ(Object objIn)
	{
		int result = 0;
		if( ValueLookup.lookupState() < 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.q;
		}
		return result;
	}

	public static String constantString79()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e4\u06e1\u06e0";
		}
		return result;
	}

	public static String constantString80()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = "\u06e5\u06df\u06e7";
		}
		return result;
	}

	/**
	 * Returns the static MainGameCanvas.b(a, b, c, d) when arrayState is 0 or more.
	 * claimSlotIfAllowed instead calls the instance method a on a given canvas.
	 */
	public static boolean checkCanvasB(int a, int b, int c, int d)
	{
		boolean result = false;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = MainGameCanvas.b( a, b, c, d);
		}
		return result;
	}

	public static String constantString81()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06e1\u06e5\u06e2";
		}
		return result;
	}

	public static String constantString82()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e5\u06df\u06e3";
		}
		return result;
	}

	public static String constantString83()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e5\u06e0\u06e6";
		}
		return result;
	}

	public static String getGameMidletG()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = GameMidlet.g;
		}
		return result;
	}

	/**
	 * Passes a to MultiTapField.c when lookupState is negative.
	 */
	public static void setMultiTapCIfReady(Object objIn, int a)
	{
		if( ValueLookup.lookupState() < 0)
		{
			MultiTapField mt = ( MultiTapField) ( ( Object)( objIn));
			mt.c( a);
		}
	}

	public static String constantString84()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e1\u06e2\u06e2";
		}
		return result;
	}

	public static boolean isFlagBx()
	{
		boolean result = false;
		if( ValueLookup.lookupState() < 0)
		{
			result = Mover.bx;
		}
		return result;
	}

	/**
	 * Calls the static method GameScreen2.k() when guardValue() is 0 or more. getScreenK reads the
	 * field of the same name.
	 */
	public static void runScreenKIfReady()
	{
		if( guardValue() >= 0)
		{
			GameScreen2.k();
		}
	}

	public static String constantString85()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e7\u06e5\u06e3";
		}
		return result;
	}

	/**
	 * Casts name to String and returns Playlist.b(name), a MessageLog, when lookupState is 0 or
	 * below. getPlaylistEntries reads the playlist's vector g under a controlState gate.
	 */
	public static MessageLog findPlaylistEntry(Object objIn, Object name)
	{
		MessageLog result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			Playlist pl = ( Playlist) ( ( Object)( objIn));
			result = pl.b( ( String) ( ( Object)( name)));
		}
		return result;
	}

	public static String getConfigIx()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = GameConfig.ix;
		}
		return result;
	}

	/**
	 * Casts packet to PacketBuffer and hands it to OutputSink.a when stringsState is 0 or more.
	 */
	public static void writePacketIfReady(Object objIn, Object packet)
	{
		if( Strings.stringsState() >= 0)
		{
			OutputSink os = ( OutputSink) ( ( Object)( objIn));
			os.a( ( PacketBuffer) ( ( Object)( packet)));
		}
	}

	public static String[] getConfigIP()
	{
		String[] result = null;
		if( Strings.stringsState() >= 0)
		{
			result = GameConfig.iP;
		}
		return result;
	}

	/**
	 * Passes a to PacketSender.D when controlState is 0 or below.
	 */
	public static void sendDIfReady(Object objIn, int a)
	{
		if( Controls.controlState() <= 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.D( a);
		}
	}

	/**
	 * InputStream.read(byte[]) fills up to buffer.length bytes and returns the count read, or -1
	 * at the end of the stream, and an IOException propagates. When arrayState is 0 or below, this
	 * returns 0 without reading, the same count a zero-length buffer gives.
	 */
	public static int readIfReady(Object objIn, Object buffer) throws IOException
	{
		int result = 0;
		if( ArrayUtil2.arrayState() > 0)
		{
			InputStream input = ( InputStream) ( ( Object)( objIn));
			result = input.read( ( byte[]) ( ( Object)( buffer)));
		}
		return result;
	}

	/**
	 * Calls SignalGate.l() when controlState is negative. waitForEndIfReady reaches SignalGate.d
	 * under a holderState gate.
	 */
	public static void runSignalLIfReady()
	{
		if( Controls.controlState() < 0)
		{
			SignalGate.l();
		}
	}

	/**
	 * Returns the FrameLayer array b of a LevelData when decoderState is 0 or below.
	 * getFrameLayerA and getFrameLayerC read a layer's short and byte arrays.
	 */
	public static FrameLayer[] getLevelDataLayers(Object objIn)
	{
		FrameLayer[] result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			LevelData ld = ( LevelData) ( ( Object)( objIn));
			result = ld.b;
		}
		return result;
	}

	public static int getGameDataE()
	{
		int result = 0;
		if( guardValue() > 0)
		{
			result = GameData.E;
		}
		return result;
	}

	public static boolean isFlagBL()
	{
		boolean result = false;
		if( ConstantsHolder.holderState() > 0)
		{
			result = Mover.bL;
		}
		return result;
	}

	/**
	 * Reads the static int GameScreen2.d when stringsState is positive.
	 */
	public static int getScreenD()
	{
		int result = 0;
		if( Strings.stringsState() > 0)
		{
			result = GameScreen2.d;
		}
		return result;
	}

	public static int getCanvasC()
	{
		int result = 0;
		if( Strings.stringsState() > 0)
		{
			result = MainGameCanvas.C;
		}
		return result;
	}

	public static String getConfigDk()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = GameConfig.dk;
		}
		return result;
	}

	public static byte getGameMidletE()
	{
		byte result = 0;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameMidlet.e;
		}
		return result;
	}

	public static String constantString86()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e7\u06e7\u06df";
		}
		return result;
	}

	public static String constantString87()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06e4\u06e1\u06e6";
		}
		return result;
	}

	public static String constantString88()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = "\u06e5\u06e1\u06e1";
		}
		return result;
	}

	/**
	 * Reads int c of a Group when stringsState is 0 or more.
	 */
	public static int getGroupC(Object objIn)
	{
		int result = 0;
		if( Strings.stringsState() >= 0)
		{
			Group gp = ( Group) ( ( Object)( objIn));
			result = gp.c;
		}
		return result;
	}

	public static String constantString89()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06df\u06e7\u06e4";
		}
		return result;
	}

	public static String constantString90()
	{
		String result = null;
		if( Controls.controlState() < 0)
		{
			result = "\u06e7\u06e1\u06e3";
		}
		return result;
	}

	public static String constantString91()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e4\u06e6\u06e2";
		}
		return result;
	}

	public static String constantString92()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e1\u06e8\u06e1";
		}
		return result;
	}

	/**
	 * Casts name to String and mover to Mover, and returns PageLoader.a(name, a, mover) when
	 * stringsState is positive. A wrong type in either argument throws before PageLoader is
	 * called.
	 */
	public static PageLoader createPageLoader(Object name, int a, Object mover)
	{
		PageLoader result = null;
		if( Strings.stringsState() > 0)
		{
			result = PageLoader.a( ( String) ( ( Object)( name)), a, ( Mover) ( ( Object)( mover)));
		}
		return result;
	}

	public static String constantString93()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06df\u06df";
		}
		return result;
	}

	public static String getConfigGp()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = GameConfig.gp;
		}
		return result;
	}

	public static int getMoverZ(Object objIn)
	{
		int result = 0;
		if( Strings.stringsState() > 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.z;
		}
		return result;
	}

	/**
	 * Reads int a of a Sprite when guardValue() is 0 or more.
	 */
	public static int getSpriteA(Object objIn)
	{
		int result = 0;
		if( guardValue() >= 0)
		{
			Sprite spr = ( Sprite) ( ( Object)( objIn));
			result = spr.a;
		}
		return result;
	}

	/**
	 * Passes the byte and the int to SpriteGroup.a when holderState is 0 or more. The byte type
	 * decides which overload is chosen.
	 */
	public static void setSpriteGroupIfReady(Object objIn, byte a, int b)
	{
		if( ConstantsHolder.holderState() >= 0)
		{
			SpriteGroup sg = ( SpriteGroup) ( ( Object)( objIn));
			sg.a( a, b);
		}
	}

	public static String getConfigEj()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = GameConfig.ej;
		}
		return result;
	}

	public static String getConfigBE()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = GameConfig.bE;
		}
		return result;
	}

	public static String constantString94()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e2\u06e6\u06e5";
		}
		return result;
	}

	/**
	 * Reads boolean co of a Mover when arrayState is positive. isMoverCm and isMoverCH read cm and
	 * cH under lookupState and holderState gates.
	 */
	public static boolean isMoverCo(Object objIn)
	{
		boolean result = false;
		if( ArrayUtil2.arrayState() > 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.co;
		}
		return result;
	}

	/**
	 * Returns TimeZone.getTimeZone for the String ID when holderState is 0 or more.
	 * setTimeZoneIfReady applies such a zone to a Calendar, and getCalendarFieldIfReady then reads
	 * fields in that zone.
	 */
	public static TimeZone getTimeZoneIfReady(Object objIn)
	{
		TimeZone result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = TimeZone.getTimeZone( ( String) ( ( Object)( objIn)));
		}
		return result;
	}

	public static String constantString95()
	{
		String result = null;
		if( guardValue() >= 0)
		{
			result = "\u06e2\u06e7\u06e0";
		}
		return result;
	}

	/**
	 * Reads the static String MainMenuCanvas.b when guardValue() is positive.
	 */
	public static String getMenuText()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = MainMenuCanvas.b;
		}
		return result;
	}

	public static String getConfigFw()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = GameConfig.fw;
		}
		return result;
	}

	/**
	 * Returns ItemManager.b(a) for the short a when guardValue() is 0 or more.
	 */
	public static short lookupItemShort(short a)
	{
		short result = 0;
		if( guardValue() >= 0)
		{
			result = ItemManager.b( a);
		}
		return result;
	}

	/**
	 * Passes a to PacketSender.a(int). The int argument selects this overload rather than the
	 * three-argument or seven-argument a used by sendVectorsIfReady and sendTextSevenIfReady.
	 */
	public static void sendAIfReady(Object objIn, int a)
	{
		if( Controls.controlState() <= 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.a( a);
		}
	}

	/**
	 * Returns TimerController.a() when guardValue() is 0 or more. That value can go to
	 * setTimerTextIfReady.
	 */
	public static TimerController getTimerController()
	{
		TimerController result = null;
		if( guardValue() >= 0)
		{
			result = TimerController.a();
		}
		return result;
	}

	public static int getPostX(Object objIn)
	{
		int result = 0;
		if( Strings.stringsState() > 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.x;
		}
		return result;
	}

	public static byte getGameDataM()
	{
		byte result = 0;
		if( ValueLookup.lookupState() <= 0)
		{
			result = GameData.m;
		}
		return result;
	}

	/**
	 * Reads int bx of a GameScreen2 instance when controlState is negative. getScreenAY reads its
	 * aY field under a guardValue gate.
	 */
	public static int getScreenBx(Object objIn)
	{
		int result = 0;
		if( Controls.controlState() < 0)
		{
			GameScreen2 gs = ( GameScreen2) ( ( Object)( objIn));
			result = gs.bx;
		}
		return result;
	}

	/**
	 * Returns ImageLoader.a() when arrayState is positive.
	 */
	public static ImageLoader getImageLoader()
	{
		ImageLoader result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = ImageLoader.a();
		}
		return result;
	}

	public static String getConfigIJ()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = GameConfig.iJ;
		}
		return result;
	}

	/**
	 * Reads the static int ScaledGraphics.b when decoderState is 0 or below.
	 * sendDoubleGuardIfReady calls an instance method b of the same class, a separate member.
	 */
	public static int getScaledGraphicsB()
	{
		int result = 0;
		if( StringDecoder.decoderState() <= 0)
		{
			result = ScaledGraphics.b;
		}
		return result;
	}

	/**
	 * Returns Actor2 b of a Slot2 when lookupState is 0 or below. getSlot2A reads its int a under
	 * an arrayState gate.
	 */
	public static Actor2 getSlot2Actor(Object objIn)
	{
		Actor2 result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			Slot2 sl = ( Slot2) ( ( Object)( objIn));
			result = sl.b;
		}
		return result;
	}

	public static int getMoverBc(Object objIn)
	{
		int result = 0;
		if( Controls.controlState() <= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.bc;
		}
		return result;
	}

	/**
	 * Returns the AnimatedTile aS of a Mover when controlState is negative. It is the first step
	 * toward getAnimatedTileSet and getLevelData2C.
	 */
	public static AnimatedTile getMoverTile(Object objIn)
	{
		AnimatedTile result = null;
		if( Controls.controlState() < 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.aS;
		}
		return result;
	}

	/**
	 * Writes the low 16 bits of i as two bytes, high byte first, when lookupState is 0 or below.
	 * Higher bits are dropped: 70000 is written as 4464, that is 0x1170. IOException propagates.
	 */
	public static void writeShortIfReady(Object objIn, int i)
		throws IOException
	{
		if( ValueLookup.lookupState() <= 0)
		{
			DataOutputStream output = ( DataOutputStream) ( ( Object)( objIn));
			output.writeShort( i);
		}
	}

	public static String constantString96()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e4\u06e2";
		}
		return result;
	}

	public static boolean isMoverCH(Object objIn)
	{
		boolean result = false;
		if( ConstantsHolder.holderState() >= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.cH;
		}
		return result;
	}

	public static String getConfigHF()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameConfig.hF;
		}
		return result;
	}

	public static String constantString97()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06e6\u06e7\u06e0";
		}
		return result;
	}

	public static String getConfigER()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = GameConfig.eR;
		}
		return result;
	}

	public static String[] getConfigGg()
	{
		String[] result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameConfig.gg;
		}
		return result;
	}

	/**
	 * Reads the static boolean GameScreen2.aG when guardValue() is positive. isScreenAF and
	 * isScreenCe read aF and ce when stringsState is 0 or more.
	 */
	public static boolean isScreenAG()
	{
		boolean result = false;
		if( guardValue() > 0)
		{
			result = GameScreen2.aG;
		}
		return result;
	}

	public static int[] getGameMidletD()
	{
		int[] result = null;
		if( Strings.stringsState() > 0)
		{
			result = GameMidlet.d;
		}
		return result;
	}

	public static boolean isFlagBR()
	{
		boolean result = false;
		if( guardValue() > 0)
		{
			result = Mover.bR;
		}
		return result;
	}

	public static String constantString98()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e0\u06df\u06e7";
		}
		return result;
	}

	public static String constantString99()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e4\u06e2\u06e6";
		}
		return result;
	}

	public static int getCoreI()
	{
		int result = 0;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = Core.I;
		}
		return result;
	}

	/**
	 * Returns the SynchronizedVector g of a Playlist when controlState is negative.
	 */
	public static SynchronizedVector getPlaylistEntries(Object objIn)
	{
		SynchronizedVector result = null;
		if( Controls.controlState() < 0)
		{
			Playlist pl = ( Playlist) ( ( Object)( objIn));
			result = pl.g;
		}
		return result;
	}

	public static String constantString100()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e8\u06e3\u06e3";
		}
		return result;
	}

	/**
	 * Returns GeoMath.b(a, b) when lookupState is negative, and 0 otherwise.
	 */
	public static int computeGeoMathB(int a, int b)
	{
		int result = 0;
		if( ValueLookup.lookupState() < 0)
		{
			result = GeoMath.b( a, b);
		}
		return result;
	}

	public static String constantString101()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06e7\u06e0\u06e7";
		}
		return result;
	}

	/**
	 * Passes a to PacketSender.f when arrayState is positive.
	 */
	public static void sendCodeIfOk( Object objIn, int a)
	{
		if( ArrayUtil2.arrayState() > 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.f( a);
		}
	}

	/**
	 * Casts the argument to String and returns SaveSlot.d of it when lookupState is negative.
	 */
	public static int getSaveSlotD(Object objIn)
	{
		int result = 0;
		if( ValueLookup.lookupState() < 0)
		{
			result = SaveSlot.d( ( String) ( ( Object)( objIn)));
		}
		return result;
	}

	public static String constantString102()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06df\u06e3\u06e0";
		}
		return result;
	}

	public static String constantString103()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e1\u06e6\u06e7";
		}
		return result;
	}

	public static String constantString104()
	{
		String result = null;
		if( Controls.controlState() < 0)
		{
			result = "\u06e0\u06e2\u06e5";
		}
		return result;
	}

	public static String constantString105()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e3\u06e4\u06e8";
		}
		return result;
	}

	public static String constantString106()
	{
		String result = null;
		if( Controls.controlState() < 0)
		{
			result = "\u06e8\u06e0";
		}
		return result;
	}

	/**
	 * Calls the static MainGameCanvas.f() when stringsState is positive.
	 */
	public static void runCanvasFIfReady()
	{
		if( Strings.stringsState() > 0)
		{
			MainGameCanvas.f();
		}
	}

	/**
	 * Reads int i of a TextDecoder when holderState is 0 or more.
	 */
	public static int getTextDecoderI(Object objIn)
	{
		int result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			TextDecoder ld = ( TextDecoder) ( ( Object)( objIn));
			result = ld.i;
		}
		return result;
	}

	public static boolean isScreenAF()
	{
		boolean result = false;
		if( Strings.stringsState() >= 0)
		{
			result = GameScreen2.aF;
		}
		return result;
	}

	public static boolean isCanvasU()
	{
		boolean result = false;
		if( StringDecoder.decoderState() < 0)
		{
			result = MainGameCanvas.U;
		}
		return result;
	}

	public static String constantString107()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e2\u06e6\u06e6";
		}
		return result;
	}

	/**
	 * Returns whatever Post.a() gives for the argument when holderState is positive, and null
	 * otherwise.
	 */
	public static Post copyPost(Object objIn)
	{
		Post result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.a();
		}
		return result;
	}

	public static String constantString108()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e8\u06e6\u06e8";
		}
		return result;
	}

	/**
	 * Gives "" when decoderState is 0 or below, and null otherwise. decodeString starts both its
	 * alphabet and its key from this result.
	 */
	public static String emptyString()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "";
		}
		return result;
	}

	public static String getConfigIv()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameConfig.iv;
		}
		return result;
	}

	/**
	 * Reads boolean o of a Post when controlState is negative. isPostS reads s when holderState is
	 * positive.
	 */
	public static boolean isPostO(Object objIn)
	{
		boolean result = false;
		if( Controls.controlState() < 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.o;
		}
		return result;
	}

	/**
	 * Character here is game6.Character. The single-type import at the top takes precedence over
	 * java.lang.Character, so this cast and the a() call target the game type.
	 */
	public static void runCharacterIfReady(Object objIn)
	{
		if( Strings.stringsState() > 0)
		{
			Character ch = ( Character) ( ( Object)( objIn));
			ch.a();
		}
	}

	/**
	 * Returns the WorkerTask held in Core.e when controlState is 0 or below. getScheduler and
	 * getCoreInstance read Core.d and Core.instance.
	 */
	public static WorkerTask getWorkerTask()
	{
		WorkerTask result = null;
		if( Controls.controlState() <= 0)
		{
			result = Core.e;
		}
		return result;
	}

	public static String getConfigEn()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = GameConfig.en;
		}
		return result;
	}

	/**
	 * Casts both arguments to String and returns GameConfig.a(first, second) when decoderState is
	 * 0 or below.
	 */
	public static String formatConfigText(Object first, Object second)
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = GameConfig.a( ( String) ( ( Object)( first)), ( String) ( ( Object)( second)));
		}
		return result;
	}

	/**
	 * Returns the SynchronizedVector ca of a Mover when decoderState is 0 or below.
	 */
	public static SynchronizedVector getMoverCa(Object objIn)
	{
		SynchronizedVector result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.ca;
		}
		return result;
	}

	/**
	 * Casts to String and returns Core.a of it when decoderState is negative.
	 */
	public static boolean checkCoreText(Object objIn)
	{
		boolean result = false;
		if( StringDecoder.decoderState() < 0)
		{
			result = Core.a( ( String) ( ( Object)( objIn)));
		}
		return result;
	}

	public static String getConfigDH()
	{
		String result = null;
		if( guardValue() >= 0)
		{
			result = GameConfig.dH;
		}
		return result;
	}

	public static String constantString109()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06e3\u06e3";
		}
		return result;
	}

	public static String[] getConfigCC()
	{
		String[] result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = GameConfig.cC;
		}
		return result;
	}

	// XORs a slice of the array with the key and turns it into text
	public static String xorChars(short[] data, int offset, int length, int key)
	{
		// Allocates exactly length chars. A negative length throws NegativeArraySizeException, and
		// a length of 0 returns an empty String without reading data.
		char[] cs = new char[length];
		for( int i3 = 0; i3 < length; i3++)
		{
			// Each short is XORed with the int key and cast to char, which keeps the low 16 bits;
			// for example 5 ^ 3 = 6. The loop reads data[offset] through data[offset + length -
			// 1], so if offset + length exceeds data.length it throws
			// ArrayIndexOutOfBoundsException.
			cs[i3] = ( char)( data[offset + i3] ^ key);
		}
		return new String( cs);
	}

	public static String constantString110()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e5\u06e5\u06e7";
		}
		return result;
	}

	public static String constantString111()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = "\u06e5\u06e1\u06e4";
		}
		return result;
	}

	/**
	 * Returns Calendar.get(field) when decoderState is 0 or below. The result follows Calendar's
	 * own numbering; for example, Calendar.MONTH counts from 0, so January gives 0.
	 */
	public static int getCalendarFieldIfReady(Object objIn, int field)
	{
		int result = 0;
		if( StringDecoder.decoderState() <= 0)
		{
			Calendar cal = ( Calendar) ( ( Object)( objIn));
			result = cal.get( field);
		}
		return result;
	}

	public static String constantString112()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e1\u06e7\u06e2";
		}
		return result;
	}

	public static int getPostD(Object objIn)
	{
		int result = 0;
		if( Controls.controlState() <= 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.d;
		}
		return result;
	}

	/**
	 * Reads the static int GameScreen2.stateValue when holderState is strictly positive.
	 */
	public static int getScreenStateValue()
	{
		int result = 0;
		if( ConstantsHolder.holderState() > 0)
		{
			result = GameScreen2.stateValue;
		}
		return result;
	}

	public static String constantString113()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e1\u06e1\u06e2";
		}
		return result;
	}

	public static String constantString114()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e2\u06e2\u06df";
		}
		return result;
	}

	// builds an alphabet and a random key, turns pairs of alphabet positions into bytes and XORs them with the key
	public static String decodeString(String text)
	{
		// start is the first byte index the key is applied to. At 0, the whole output is XORed.
		int start = 0;
		// The alphabet and the key both start from emptyString(), which depends on decoderState.
		// Each is then extended once per round below.
		String alphabet = emptyString();
		String key = emptyString();
		// round counts the setup passes. Rounds 0 to 14 extend the alphabet and the key; when
		// round reaches 15 the method switches to decoding.
		int round = 0;
		while( true)
		{
			if( round >= 15)
			{
				// The capacity is half the text length because two text characters make one output
				// byte; 40 characters reserve 20 bytes.
				ByteArrayOutputStream stream = new ByteArrayOutputStream( ValueLookup.length( text) / 2);
				while( true)
				{
					// Decoding stops once ValueLookup.length(text) is 0 or less. Only then are the
					// collected bytes taken out and unmasked.
					if( ValueLookup.length( text) <= 0)
					{
						// Strings.toByteArray takes the bytes gathered in the stream so far. The
						// XOR pass below changes this array in place.
						byte[] bs = Strings.toByteArray( stream);
						int length = bs.length;
						// keyLength is the divisor used to cycle through the key. A key of length
						// 0 would make i3 % keyLength throw ArithmeticException.
						int keyLength = ValueLookup.length( key);
						for( int i3 = start; i3 < length; i3++)
						{
							// Byte i3 is XORed with key character i3 mod keyLength and cut back to
							// a byte. With a 15-character key, byte 17 uses key character 2.
							bs[i3] = ( byte)( bs[i3] ^ ArrayUtil2.charAt( key, i3 % keyLength));
						}
						// new String(byte[]) reads the unmasked bytes with the platform's default
						// character encoding.
						return new String( bs);
					}
					// Combines two alphabet positions into one value: the first, shifted left 4
					// bits, is the high nibble, and the second is ORed in as the low nibble, so
					// positions 3 and 10 give 58. A low position above 15 spills into the high
					// bits, so (2 << 4) | 20 and (3 << 4) | 4 both give 52. A character missing
					// from the alphabet yields -1, which makes the value negative.
					ConstantsHolder.write( stream,
							indexOfCharIfReady( alphabet, ArrayUtil2.charAt( text, -2)) << 4
							| indexOfCharIfReady( alphabet, ArrayUtil2.charAt( text, -1)));
				}
			}
			// Appends ValueLookup.textFor(round) to the alphabet through a fresh StringBuffer each
			// round. Positions in the finished alphabet therefore depend on the lengths of the
			// earlier rounds' texts.
			alphabet = ValueLookup.bufferText( ValueLookup.append( ValueLookup.append( new StringBuffer(),
					alphabet), ValueLookup.textFor( round)));
			// Appends one value per round: ArrayUtil2.random() times 10, cut to an int, then XORed
			// with the round number. In round 3, a product of 7.4 gives 7 ^ 3 = 4.
			key = ValueLookup.bufferText( ArrayUtil2.appendChar( ValueLookup.append( new StringBuffer(),
					key), ( int)( ArrayUtil2.random() * 10) ^ round));
			round++;
		}
	}

	public static String constantString115()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e7\u06df\u06e3";
		}
		return result;
	}

	public static Post[] getScreenPostsX()
	{
		Post[] result = null;
		if( guardValue() > 0)
		{
			result = GameScreen2.X;
		}
		return result;
	}

	/**
	 * Calls PacketSender.H() when guardValue() is positive.
	 */
	public static void sendHIfReady(Object objIn)
	{
		if( guardValue() > 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.H();
		}
	}

	/**
	 * Reads int i of a SocketClient when guardValue() is positive.
	 */
	public static int getSocketClientI(Object objIn)
	{
		int result = 0;
		if( guardValue() > 0)
		{
			SocketClient st = ( SocketClient) ( ( Object)( objIn));
			result = st.i;
		}
		return result;
	}

	public static int getCanvasA()
	{
		int result = 0;
		if( Controls.controlState() < 0)
		{
			result = MainGameCanvas.A;
		}
		return result;
	}

	/**
	 * Calls the instance method f() on the given Mover when controlState is 0 or below. This is a
	 * different member from the static Mover.f(int) used by findPost.
	 */
	public static int getMoverFValue(Object objIn)
	{
		int result = 0;
		if( Controls.controlState() <= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.f();
		}
		return result;
	}

	/**
	 * Calls the no-argument Scroller.a() under the same positive-stringsState gate as
	 * configureScrollerIfReady, so whenever one of the two passes, the other does too.
	 */
	public static void resetScrollerIfReady(Object objIn)
	{
		if( Strings.stringsState() > 0)
		{
			Scroller scrRef = ( Scroller) ( ( Object)( objIn));
			scrRef.a();
		}
	}

	public static String constantString116()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e2\u06e5\u06e7";
		}
		return result;
	}

	/**
	 * Returns String.indexOf(int), which is -1 when the character is absent. A failed stringsState
	 * gate returns 0, which decodeString then treats as alphabet position 0 for every character.
	 */
	public static int indexOfCharIfReady(Object objIn, int ch)
	{
		int result = 0;
		if( Strings.stringsState() >= 0)
		{
			String str = ( String) ( ( Object)( objIn));
			result = str.indexOf( ch);
		}
		return result;
	}

	public static String[] getConfigC()
	{
		String[] result = null;
		if( Strings.stringsState() >= 0)
		{
			result = GameConfig.C;
		}
		return result;
	}

	/**
	 * Reads boolean e of a MultiTapField when stringsState is positive. isMultiTapFlagH reads the
	 * static h instead.
	 */
	public static boolean isMultiTapE(Object objIn)
	{
		boolean result = false;
		if( Strings.stringsState() > 0)
		{
			MultiTapField mt = ( MultiTapField) ( ( Object)( objIn));
			result = mt.e;
		}
		return result;
	}

	/**
	 * Reads byte d of a FrameEntry when controlState is 0 or below.
	 */
	public static byte getFrameEntryD(Object objIn)
	{
		byte result = 0;
		if( Controls.controlState() <= 0)
		{
			FrameEntry fe = ( FrameEntry) ( ( Object)( objIn));
			result = fe.d;
		}
		return result;
	}

	public static String constantString117()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e7\u06e4";
		}
		return result;
	}

	public static String constantString118()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = "\u06e0\u06e2\u06e3";
		}
		return result;
	}

	/**
	 * Returns the Core.k short array when controlState is 0 or below. getCoreW returns Core.w and
	 * getCoreI reads Core.I when arrayState is 0 or more.
	 */
	public static short[] getCoreK()
	{
		short[] result = null;
		if( Controls.controlState() <= 0)
		{
			result = Core.k;
		}
		return result;
	}

	public static String constantString119()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e6\u06e0\u06e2";
		}
		return result;
	}

	public static String constantString120()
	{
		String result = null;
		if( guardValue() > 0)
		{
			result = "\u06df\u06e1\u06e1";
		}
		return result;
	}

	public static String constantString121()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e2\u06e8";
		}
		return result;
	}

	/**
	 * Reads the static boolean Unit3.m when controlState is negative.
	 */
	public static boolean isUnit3M()
	{
		boolean result = false;
		if( Controls.controlState() < 0)
		{
			result = Unit3.m;
		}
		return result;
	}

	public static boolean isPostS(Object objIn)
	{
		boolean result = false;
		if( ConstantsHolder.holderState() > 0)
		{
			Post auv = ( Post) ( ( Object)( objIn));
			result = auv.s;
		}
		return result;
	}

	public static String[] getConfigHS()
	{
		String[] result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameConfig.hS;
		}
		return result;
	}

	public static String getConfigBs()
	{
		String result = null;
		if( Controls.controlState() < 0)
		{
			result = GameConfig.bs;
		}
		return result;
	}

	public static String constantString122()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = "\u06df\u06e2\u06e3";
		}
		return result;
	}

	public static String getConfigBk()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = GameConfig.bk;
		}
		return result;
	}

	/**
	 * Reads byte f of an ItemInfo when stringsState is positive. getSaveOwner can supply that
	 * ItemInfo from a SaveSlot.
	 */
	public static byte getItemInfoF(Object objIn)
	{
		byte result = 0;
		if( Strings.stringsState() > 0)
		{
			ItemInfo ii = ( ItemInfo) ( ( Object)( objIn));
			result = ii.f;
		}
		return result;
	}

	public static int[] getScreenAV()
	{
		int[] result = null;
		if( guardValue() > 0)
		{
			result = GameScreen2.aV;
		}
		return result;
	}

	public static boolean isScreenCe()
	{
		boolean result = false;
		if( Strings.stringsState() >= 0)
		{
			result = GameScreen2.ce;
		}
		return result;
	}

	/**
	 * Reads the static int Mover.bV when lookupState is 0 or below.
	 */
	public static int getMoverBV()
	{
		int result = 0;
		if( ValueLookup.lookupState() <= 0)
		{
			result = Mover.bV;
		}
		return result;
	}

	public static int getFrameDataD(Object objIn)
	{
		int result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			FrameData fd = ( FrameData) ( ( Object)( objIn));
			result = fd.d;
		}
		return result;
	}

	public static String[] getConfigIF()
	{
		String[] result = null;
		if( Strings.stringsState() >= 0)
		{
			result = GameConfig.iF;
		}
		return result;
	}

	public static int getScreenCa()
	{
		int result = 0;
		if( Strings.stringsState() >= 0)
		{
			result = GameScreen2.ca;
		}
		return result;
	}

	public static String constantString123()
	{
		String result = null;
		if( Controls.controlState() < 0)
		{
			result = "\u06e5\u06e5\u06df";
		}
		return result;
	}

	public static String constantString124()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e5\u06e7\u06e1";
		}
		return result;
	}

	public static String constantString125()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e0\u06e1\u06e5";
		}
		return result;
	}

	/**
	 * Calls the instance method x() on the given Mover when decoderState is 0 or below.
	 */
	public static void runMoverXIfReady(Object objIn)
	{
		if( StringDecoder.decoderState() <= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			aev.x();
		}
	}

	public static String constantString126()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06df\u06e7\u06e2";
		}
		return result;
	}

	/**
	 * Casts the seven trailing arguments to String and passes them in order to the seven-argument
	 * PacketSender.a when stringsState is positive. A single non-String argument aborts the call
	 * before anything is sent.
	 */
	public static void sendTextSevenIfReady(Object objIn, Object a, Object b, Object c, Object d, Object e, Object f, Object g)
	{
		if( Strings.stringsState() > 0)
		{
			PacketSender ss = ( PacketSender) ( ( Object)( objIn));
			ss.a( ( String) ( ( Object)( a)), ( String) ( ( Object)( b)), ( String) ( ( Object)( c)), ( String) ( ( Object)( d)), ( String) ( ( Object)( e)), ( String) ( ( Object)( f)), ( String) ( ( Object)( g)));
		}
	}

	/**
	 * Returns the byte array c of a FrameLayer when lookupState is negative.
	 */
	public static byte[] getFrameLayerC(Object objIn)
	{
		byte[] result = null;
		if( ValueLookup.lookupState() < 0)
		{
			FrameLayer fl = ( FrameLayer) ( ( Object)( objIn));
			result = fl.c;
		}
		return result;
	}

	public static String getConfigCh()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = GameConfig.ch;
		}
		return result;
	}

	public static String constantString127()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e5\u06e5\u06e8";
		}
		return result;
	}

	public static String getConfigAj()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameConfig.aj;
		}
		return result;
	}

	/**
	 * Casts to Calendar and TimeZone and calls setTimeZone when lookupState is 0 or below. Fields
	 * read afterwards with getCalendarFieldIfReady follow that zone.
	 */
	public static void setTimeZoneIfReady(Object objIn, Object zone)
	{
		if( ValueLookup.lookupState() <= 0)
		{
			Calendar cal = ( Calendar) ( ( Object)( objIn));
			cal.setTimeZone( ( TimeZone) ( ( Object)( zone)));
		}
	}

	public static String constantString128()
	{
		String result = null;
		if( ConstantsHolder.holderState() > 0)
		{
			result = "\u06e3\u06e3\u06e5";
		}
		return result;
	}

	public static int[] getCoreW()
	{
		int[] result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = Core.w;
		}
		return result;
	}

	/**
	 * Reads int b of a ListScreen when arrayState is positive.
	 */
	public static int getListScreenB(Object objIn)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() > 0)
		{
			ListScreen ls = ( ListScreen) ( ( Object)( objIn));
			result = ls.b;
		}
		return result;
	}

	public static String constantString129()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e6\u06e3\u06e0";
		}
		return result;
	}

	/**
	 * Returns String.substring(from) when stringsState is 0 or more. A from equal to the length
	 * gives "", and a negative or larger from throws StringIndexOutOfBoundsException.
	 */
	public static String substringIfReady(Object objIn, int from)
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			String str = ( String) ( ( Object)( objIn));
			result = str.substring( from);
		}
		return result;
	}

	/**
	 * Returns GameData.g(a) when arrayState is 0 or more, and false otherwise.
	 */
	public static boolean checkGameDataG(int a)
	{
		boolean result = false;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = GameData.g( a);
		}
		return result;
	}

	public static String[] getConfigBX()
	{
		String[] result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = GameConfig.bX;
		}
		return result;
	}

	/**
	 * Reads int f of a Scroller when lookupState is 0 or below.
	 */
	public static int getScrollerF(Object objIn)
	{
		int result = 0;
		if( ValueLookup.lookupState() <= 0)
		{
			Scroller scrRef = ( Scroller) ( ( Object)( objIn));
			result = scrRef.f;
		}
		return result;
	}

	public static String getConfigBi()
	{
		String result = null;
		if( StringDecoder.decoderState() < 0)
		{
			result = GameConfig.bi;
		}
		return result;
	}

	public static String constantString130()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = "\u06e4\u06e5";
		}
		return result;
	}

	public static String constantString131()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e0\u06e7\u06e6";
		}
		return result;
	}

	public static String constantString132()
	{
		String result = null;
		if( Strings.stringsState() > 0)
		{
			result = "\u06e6\u06e1";
		}
		return result;
	}

	/**
	 * Returns the static GameScreen2.a(a, b, c) when stringsState is positive. markEntryIfReady
	 * uses the two-argument a that takes an Actor2.
	 */
	public static boolean checkScreenA(int a, int b, int c)
	{
		boolean result = false;
		if( Strings.stringsState() > 0)
		{
			result = GameScreen2.a( a, b, c);
		}
		return result;
	}

	/**
	 * Passes a to the static GameScreen2.h when holderState is 0 or more.
	 */
	public static void runScreenHIfReady(int a)
	{
		if( ConstantsHolder.holderState() >= 0)
		{
			GameScreen2.h( a);
		}
	}

	public static int getSlot2A(Object objIn)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() > 0)
		{
			Slot2 sl = ( Slot2) ( ( Object)( objIn));
			result = sl.a;
		}
		return result;
	}

	public static String getConfigFL()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = GameConfig.fL;
		}
		return result;
	}

	/**
	 * Calls SynchronizedVector.removeAllElements() only when decoderState is negative. At zero or
	 * above the vector keeps its elements.
	 */
	public static void removeAllElementsIfReady(Object objIn)
	{
		if( StringDecoder.decoderState() < 0)
		{
			SynchronizedVector tv = ( SynchronizedVector) ( ( Object)( objIn));
			tv.removeAllElements();
		}
	}

	/**
	 * Calls MessageBox2.b() when guardValue() is positive.
	 */
	public static void runMessageBoxIfReady(Object objIn)
	{
		if( guardValue() > 0)
		{
			MessageBox2 mb = ( MessageBox2) ( ( Object)( objIn));
			mb.b();
		}
	}

	public static String constantString133()
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			result = "\u06e2\u06e1\u06e1";
		}
		return result;
	}

	/**
	 * Returns the Image held in GameScreen2.bJ when lookupState is negative.
	 */
	public static Image getScreenImage()
	{
		Image result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameScreen2.bJ;
		}
		return result;
	}

	public static int getScreenAY(Object objIn)
	{
		int result = 0;
		if( guardValue() > 0)
		{
			GameScreen2 gs = ( GameScreen2) ( ( Object)( objIn));
			result = gs.aY;
		}
		return result;
	}

	public static String constantString134()
	{
		String result = null;
		if( Strings.stringsState() >= 0)
		{
			result = "\u06e6\u06e7\u06e3";
		}
		return result;
	}

	public static String constantString135()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e5\u06e3\u06df";
		}
		return result;
	}

	public static String constantString136()
	{
		String result = null;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = "\u06e7\u06e1\u06e1";
		}
		return result;
	}

	public static String getConfigBW()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameConfig.bW;
		}
		return result;
	}

	/**
	 * Casts the argument to Post and returns ItemStore.locitem of it when controlState is
	 * negative.
	 */
	public static boolean isLocItem(Object objIn)
	{
		boolean result = false;
		if( Controls.controlState() < 0)
		{
			result = ItemStore.locitem( ( Post) ( ( Object)( objIn)));
		}
		return result;
	}

	/**
	 * Reads two bytes, high byte first, as a value from 0 to 65535 when guardValue() is 0 or more;
	 * the bytes 01 02 give 258. With fewer than two bytes left, the stream throws EOFException.
	 */
	public static int readUnsignedShortIfReady(Object objIn) throws IOException
	{
		int result = 0;
		if( guardValue() >= 0)
		{
			DataInputStream input = ( DataInputStream) ( ( Object)( objIn));
			result = input.readUnsignedShort();
		}
		return result;
	}

	/**
	 * Casts the argument to String and returns ItemStore.a(name, a), a Button, when arrayState is
	 * positive.
	 */
	public static Button findButton(Object objIn, int a)
	{
		Button result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = ItemStore.a( ( String) ( ( Object)( objIn)), a);
		}
		return result;
	}

	public static int computeGeoMathA(int a)
	{
		int result = 0;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = GeoMath.a( a);
		}
		return result;
	}

	/**
	 * Returns GeoMath.e(a) when decoderState is negative. computeGeoMathA returns GeoMath.a(a)
	 * when arrayState is 0 or more.
	 */
	public static int computeGeoMathE(int a)
	{
		int result = 0;
		if( StringDecoder.decoderState() < 0)
		{
			result = GeoMath.e( a);
		}
		return result;
	}

	public static String constantString137()
	{
		String result = null;
		if( StringDecoder.decoderState() <= 0)
		{
			result = "\u06e5\u06e4\u06e3";
		}
		return result;
	}

	public static String getConfigBp()
	{
		String result = null;
		if( ValueLookup.lookupState() <= 0)
		{
			result = GameConfig.bp;
		}
		return result;
	}

	public static String constantString138()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = "\u06e1\u06e0\u06e4";
		}
		return result;
	}

	public static String constantString139()
	{
		String result = null;
		if( ArrayUtil2.arrayState() > 0)
		{
			result = "\u06e2\u06e6\u06e1";
		}
		return result;
	}

	/**
	 * Reads the static byte GameScreen2.bo when holderState is 0 or more.
	 */
	public static byte getScreenBo()
	{
		byte result = 0;
		if( ConstantsHolder.holderState() >= 0)
		{
			result = GameScreen2.bo;
		}
		return result;
	}

	/**
	 * Returns the Sprite cB of a Mover when guardValue() is 0 or more. That Sprite can go to
	 * getSpriteA or updateSpritePositionIfReady, which use the same gate.
	 */
	public static Sprite getMoverSprite(Object objIn)
	{
		Sprite result = null;
		if( guardValue() >= 0)
		{
			Mover aev = ( Mover) ( ( Object)( objIn));
			result = aev.cB;
		}
		return result;
	}

	public static String getItemInfo2C(Object objIn)
	{
		String result = null;
		if( Controls.controlState() <= 0)
		{
			ItemInfo2 ii = ( ItemInfo2) ( ( Object)( objIn));
			result = ii.c;
		}
		return result;
	}

	public static String getConfigGa()
	{
		String result = null;
		if( ArrayUtil2.arrayState() >= 0)
		{
			result = GameConfig.ga;
		}
		return result;
	}

	public static String getConfigEk()
	{
		String result = null;
		if( ValueLookup.lookupState() < 0)
		{
			result = GameConfig.ek;
		}
		return result;
	}

	/**
	 * Calls Actor2.d() when decoderState is negative. A failed gate returns false, the same value
	 * a false answer from d() gives.
	 */
	public static boolean isActor2D(Object objIn)
	{
		boolean result = false;
		if( StringDecoder.decoderState() < 0)
		{
			Actor2 ay = ( Actor2) ( ( Object)( objIn));
			result = ay.d();
		}
		return result;
	}

	/**
	 * Has an empty body, so calling it changes nothing.
	 */
	public static void clears()
	{
	}


}
