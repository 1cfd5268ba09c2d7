/*
 * Wraps field reads, static lookups and method calls on the game's classes in static helpers. Most
 * helpers first test the sign of a guard value, taken from this class or from Clock, StringHelper,
 * StringDecoder, Platform, Levels or ErrorHandler, with one of >, >=, < or <= against zero. When
 * the test holds, the helper casts its Object arguments to the expected type and forwards the
 * call. When it fails, the helper skips the call or returns null, zero or false, and the caller
 * gets no other sign that anything was skipped. Alongside these sit helpers that return fixed
 * short literals, and two decoders that rebuild text by XOR: one from a short array and one from a
 * hex string.
 */
package app.main2;

import game2.Static;
import app.main2.Clock;
import app.Settings;
import app.ResourceLoader;
import app.Renderer;
import app.TimeKeeper;
import app.ActorMessage;
import app.Texts;
import app.OptionState;
import app.Effects;
import app.ShapeSet;
import app.Shape;
import app.TimedEvent;
import app.Packet;
import app.StatusEntry;
import app.Channel;
import app.Task;
import app.Animation;
import app.Cell;
import app.Entry;
import app.Registry;
import app.Stats;
import app.Location;
import app.EventBinding;
import app.Item;
import app.Bounds;
import app.ResourceInfo;
import app.Codes;
import app.Slot;
import app.Tile;
import app.Sprite;
import app.Latch;
import app.Handle;
import app.Path;
import app.PathNode;
import app.Painter;
import app.Marker;
import game2.Level;
import app.Message;
import app.ObjectTable;
import app.Door;
import app.Box;
import app.Score;
import app.Damage;
import app.Position;
import app.Code;
import app.Session;
import app.Dispatcher;
import app.Command;
import app.Screen;
import app.Audio;
import game2.Actor;
import game2.Notifier;
import app.World;
import app.ElementList;
import app.ProfileHolder;
import app.Job;
import app.Reward;
import app.BuildInfo;
import game2.Event;
import app.Overlay;
import app.MathUtil;
import app.Limits;
import app.SaveData;
import app.Panel;
import app.LocationMap;
import app.Housekeeping;
import app.Resource;
import app.DataWriter;
import app.Counter;
import app.Profile;
import app.Surface;
import app.Flags;
import app.GameEngine;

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

/**
 * All members are static. The first use of any of them triggers class initialization, which runs
 * the static block below once per class loader before that first helper's body executes.
 */
public class ConstantAccessor {
  public static int guardSeed = -65;

  static {
    // Registration with Static happens during class initialization, so it comes before the body of
    // whichever helper first touched the class. The argument 57 is passed through as written.
    Static.regClass(57);
    cinitclone();
  }

  /**
   * Has an empty body, so the call from the static block returns at once and registration is the
   * only work done at initialization.
   */
  public static void cinitclone() {}

  /**
   * Runs a GameEngine update step only when StringDecoder's guard is strictly negative. A guard of
   * zero or above turns the call into a silent no-op, so a frame loop built on it cannot tell
   * whether an update happened.
   */
  public static void updateEngine()
  {
    if (StringDecoder.guardValue() < 0) {
      GameEngine.update();
    }
  }

  /**
   * The cast sits inside the taken branch, so the target is only checked when StringHelper's guard
   * is negative. In that case a non-Handle target throws ClassCastException and a null one throws
   * NullPointerException. With a guard of zero or above, any target, even null, simply yields 0.
   * The same pattern holds for every Object-taking helper in this class.
   */
  public static int handleId(Object target)
  {
    return StringHelper.guardValue() < 0 ? ((Handle)target).id : 0;
  }

  /**
   * Null comes back when Clock's guard is zero or negative, and also whenever World.actorAt itself
   * yields null. A null result therefore does not say on its own which case occurred.
   */
  public static Actor actorAt(int index)
  {
    return Clock.guardValue() > 0 ? World.actorAt(index) : null;
  }

  /**
   * StringHelper's guard must be zero or negative, and both ints reach Screen.moveTo unchanged.
   * screenScrollTo instead tests this class's guard with >= 0, so for the same screen one call can
   * run while the other is skipped.
   */
  public static void screenMoveTo(Object target, int first, int second)
  {
    if (StringHelper.guardValue() <= 0)
      ((Screen)target).moveTo(first, second);
  }

  /**
   * Declares IOException because SaveData.save may throw it. When StringDecoder's guard is
   * positive, nothing is saved and no exception is raised, so returning normally does not prove a
   * save happened.
   */
  public static void saveGame()
    throws IOException
  {
    if (StringDecoder.guardValue() <= 0)
      SaveData.save();
  }

  /**
   * All eight arguments pass to Sprite.draw in their given order. Only a strictly positive
   * Platform guard lets the draw happen, so a guard of 0 suppresses drawing just as a negative one
   * does.
   */
  public static void drawSprite(Object target, int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, int seventh)
  {
    if (Platform.guardValue() > 0)
      ((Sprite)target).draw(first, second, third, fourth, fifth, sixth, flag, seventh);
  }

  /**
   * Returns a fixed three-character literal when Levels' guard is positive, and null otherwise.
   * The literal has the same form as the one guardValue hands to StringHelper.lookupKey. Callers
   * should check for null before using the result as a key.
   */
  public static String keyE4E8E4()
  {
    return Levels.guardValue() > 0 ? "\u06e4\u06e8\u06e4" : null;
  }

  /**
   * Uses this class's own guard with a strict > 0 test. If lookupKey returned exactly 0x1ab602,
   * the guard would be 0: this helper would return null, while helpers testing >= 0, such as
   * screenScrollTo or tickWorld, would still run.
   */
  public static String getTitle()
  {
    return guardValue() > 0 ? Texts.title : null;
  }

  public static String getLoadingText()
  {
    return Clock.guardValue() > 0 ? Texts.loadingText : null;
  }

  /**
   * Closes the screen only when Clock's guard is strictly positive. Otherwise the screen stays
   * open and the caller is not told.
   */
  public static void screenClose(Object target)
  {
    if (Clock.guardValue() > 0)
      ((Screen)target).close();
  }

  /**
   * The test is >= 0, so a zero Clock guard still returns the list. What comes back is the
   * reference held in World.actors, with no copy made here, so changes made through it reach the
   * world's own list.
   */
  public static ElementList getWorldActors()
  {
    return Clock.guardValue() >= 0 ? World.actors : null;
  }

  public static String keyDFDFE8()
  {
    return StringHelper.guardValue() <= 0 ? "\u06df\u06df\u06e8" : null;
  }

  /**
   * A false result covers both a disabled TimeKeeper and a Clock guard below zero. The two cases
   * look the same to the caller.
   */
  public static boolean isTimeKeeperEnabled()
  {
    return Clock.guardValue() >= 0 ? TimeKeeper.enabled : false;
  }

  public static String keyE0E0DF()
  {
    return ErrorHandler.guardValue() < 0 ? "\u06e0\u06e0\u06df" : null;
  }

  /**
   * The default 0 is indistinguishable from an actor whose health really is 0. Logic that treats 0
   * as dead would act on a skipped read as though the actor had died.
   */
  public static int actorHealth(Object target)
  {
    return Levels.guardValue() >= 0 ? ((Actor)target).health : 0;
  }

  public static String keyE4DFE1()
  {
    return Clock.guardValue() > 0 ? "\u06e4\u06df\u06e1" : null;
  }

  public static String getSaveText()
  {
    return StringDecoder.guardValue() < 0 ? Texts.saveText : null;
  }

  /**
   * The conditional's type is byte because the literal 0 fits in a byte, so no widening happens. A
   * failed Platform guard reports kind 0.
   */
  public static byte markerKind(Object target)
  {
    return Platform.guardValue() > 0 ? ((Marker)target).kind : 0;
  }

  public static boolean isProfileLoggedIn()
  {
    return StringHelper.guardValue() <= 0 ? Profile.loggedIn : false;
  }

  public static ResourceInfo resourceInfo(Object target)
  {
    return ErrorHandler.guardValue() <= 0 ? ((Resource)target).info : null;
  }

  public static void screenScrollTo(Object target, int first, int second)
  {
    if (guardValue() >= 0)
      ((Screen)target).scrollTo(first, second);
  }

  public static int boxLeft(Object target)
  {
    return Levels.guardValue() > 0 ? ((Box)target).left : 0;
  }

  public static int getScreenWidth()
  {
    return Levels.guardValue() >= 0 ? MainCanvas.screenWidth : 0;
  }

  public static byte tileTerrain(Object target)
  {
    return guardValue() > 0 ? ((Tile)target).terrain : 0;
  }

  public static String keyE1DFDF()
  {
    return StringDecoder.guardValue() < 0 ? "\u06e1\u06df\u06df" : null;
  }

  public static String keyE8E6E5()
  {
    return Clock.guardValue() > 0 ? "\u06e8\u06e6\u06e5" : null;
  }

  public static String getExitText()
  {
    return Clock.guardValue() > 0 ? Texts.exitText : null;
  }

  /**
   * The name is cast to String only when Clock's guard is positive, so passing a non-String fails
   * only under that guard. Otherwise the result is null, with no bytes read.
   */
  public static byte[] readResourceBytes(Object name)
  {
    return Clock.guardValue() > 0 ? Resource.readBytes((String)name) : null;
  }

  public static long itemExpiry(Object target)
  {
    return StringHelper.guardValue() < 0 ? ((Item)target).expiry : 0L;
  }

  public static String keyDFE6E0()
  {
    return StringHelper.guardValue() <= 0 ? "\u06df\u06e6\u06e0" : null;
  }

  public static int boundsRight(Object target)
  {
    return Levels.guardValue() > 0 ? ((Bounds)target).right : 0;
  }

  public static String resourcePath(Object target)
  {
    return guardValue() > 0 ? ((Resource)target).path : null;
  }

  public static String getHelpText()
  {
    return Levels.guardValue() >= 0 ? Texts.helpText : null;
  }

  public static String getAboutText()
  {
    return Levels.guardValue() > 0 ? Texts.aboutText : null;
  }

  public static Panel getCanvasPanel()
  {
    return Levels.guardValue() > 0 ? MainCanvas.panel : null;
  }

  public static String keyE5E0E1()
  {
    return Platform.guardValue() >= 0 ? "\u06e5\u06e0\u06e1" : null;
  }

  public static int damageAmount(Object target)
  {
    return StringDecoder.guardValue() <= 0 ? ((Damage)target).amount : 0;
  }

  public static void advanceAnimation(Object target)
  {
    if (guardValue() >= 0)
      ((Animation)target).advance();
  }

  /**
   * The three ints reach MainCanvas.handleKey unchanged, and the target must be the canvas itself.
   * With ErrorHandler's guard above zero, every key is reported as unhandled (false).
   */
  public static boolean canvasHandleKey(Object target, int first, int second, int third)
  {
    return ErrorHandler.guardValue() <= 0 ? ((MainCanvas)target).handleKey(first, second, third) : false;
  }

  /**
   * When Clock's guard is zero or negative, this returns at once without sleeping. Any loop pacing
   * itself through this helper then runs without the pause.
   */
  public static void timeKeeperSleep(long duration)
  {
    if (Clock.guardValue() > 0)
      TimeKeeper.sleep(duration);
  }

  public static boolean actorsPaused()
  {
    return ErrorHandler.guardValue() <= 0 ? Actor.paused : false;
  }

  public static void runHousekeeping()
  {
    if (Platform.guardValue() >= 0)
      Housekeeping.run();
  }

  public static boolean actorsMuted()
  {
    return StringDecoder.guardValue() < 0 ? Actor.muted : false;
  }

  public static String getYesText()
  {
    return Platform.guardValue() > 0 ? Texts.yesText : null;
  }

  public static PathNode pathCurrent(Object target)
  {
    return StringHelper.guardValue() < 0 ? ((Path)target).current : null;
  }

  public static String keyE4E6E6()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e4\u06e6\u06e6" : null;
  }

  public static String keyE8DFE5()
  {
    return Clock.guardValue() >= 0 ? "\u06e8\u06df\u06e5" : null;
  }

  public static void fillSurfaceRect(Object target, int first, int second, int third, int fourth)
  {
    if (Clock.guardValue() >= 0)
      ((Surface)target).fillRect(first, second, third, fourth);
  }

  public static Settings getEngineSettings()
  {
    return guardValue() > 0 ? GameEngine.settings : null;
  }

  /**
   * String.toString returns the same string object. The only effects here are the cast check and
   * the null check on the target, and the result is the argument itself when Platform's guard is
   * zero or above.
   */
  public static String stringValue(Object target)
  {
    return Platform.guardValue() >= 0 ? ((String)target).toString() : null;
  }

  public static int actorEnergy(Object target)
  {
    return Levels.guardValue() >= 0 ? ((Actor)target).energy : 0;
  }

  /**
   * Vector.indexOf reports a missing element as -1, but a negative Clock guard yields 0, which is
   * a valid index. A 0 here can therefore mean the first position or a skipped lookup.
   */
  public static int vectorIndexOf(Object vector, Object element)
  {
    return Clock.guardValue() >= 0 ? ((Vector)vector).indexOf(element) : 0;
  }

  public static boolean isItemUsable(Object target)
  {
    return guardValue() >= 0 ? ((Item)target).isUsable() : false;
  }

  public static String keyDFE1E0()
  {
    return StringHelper.guardValue() < 0 ? "\u06df\u06e1\u06e0" : null;
  }

  public static String keyE4E0E0()
  {
    return ErrorHandler.guardValue() < 0 ? "\u06e4\u06e0\u06e0" : null;
  }

  public static String keyE1E1E3()
  {
    return Platform.guardValue() >= 0 ? "\u06e1\u06e1\u06e3" : null;
  }

  /**
   * The default 0 is also a plausible slot number. A caller cannot tell slot 0 from a skipped read
   * when this class's guard is zero or negative.
   */
  public static byte getSaveSlot()
  {
    return guardValue() > 0 ? SaveData.slot : 0;
  }

  public static String keyE4E8E7()
  {
    return Levels.guardValue() > 0 ? "\u06e4\u06e8\u06e7" : null;
  }

  public static String keyE2E1E2()
  {
    return StringHelper.guardValue() <= 0 ? "\u06e2\u06e1\u06e2" : null;
  }

  public static String keyE6E5E1()
  {
    return Platform.guardValue() > 0 ? "\u06e6\u06e5\u06e1" : null;
  }

  public static boolean isActorAlive(Object target)
  {
    return Levels.guardValue() > 0 ? ((Actor)target).isAlive() : false;
  }

  public static Item[] actorInventory(Object target)
  {
    return ErrorHandler.guardValue() < 0 ? ((Actor)target).inventory : null;
  }

  public static String keyE6DFE6()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e6\u06df\u06e6" : null;
  }

  public static String getNoText()
  {
    return Platform.guardValue() >= 0 ? Texts.noText : null;
  }

  public static String getBackText()
  {
    return StringHelper.guardValue() <= 0 ? Texts.backText : null;
  }

  public static boolean isActorHostile(Object target)
  {
    return ErrorHandler.guardValue() < 0 ? Actor.isHostile((Actor)target) : false;
  }

  public static String keyE5E1E2()
  {
    return Levels.guardValue() > 0 ? "\u06e5\u06e1\u06e2" : null;
  }

  public static String keyE4E0E7()
  {
    return Clock.guardValue() >= 0 ? "\u06e4\u06e0\u06e7" : null;
  }

  public static String keyE2E4E1()
  {
    return Platform.guardValue() > 0 ? "\u06e2\u06e4\u06e1" : null;
  }

  public static String keyE8E7DF()
  {
    return Platform.guardValue() >= 0 ? "\u06e8\u06e7\u06df" : null;
  }

  public static String keyE6E0E3()
  {
    return Levels.guardValue() >= 0 ? "\u06e6\u06e0\u06e3" : null;
  }

  public static String keyE1DFE2()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e1\u06df\u06e2" : null;
  }

  public static String keyE3E8E6()
  {
    return ErrorHandler.guardValue() < 0 ? "\u06e3\u06e8\u06e6" : null;
  }

  public static String keyE0E5E1()
  {
    return Clock.guardValue() >= 0 ? "\u06e0\u06e5\u06e1" : null;
  }

  public static String getOkText()
  {
    return guardValue() > 0 ? Texts.okText : null;
  }

  // Opaque predicate value checked by the guarded accessors in this class.
  public static int guardValue()
  {
    // The constant 0x1ab602 is positive and below 2^31, so the XOR leaves the sign bit of the
    // lookupKey result unchanged. The guard is negative exactly when lookupKey returns a negative
    // value, zero only when it returns 0x1ab602 itself, and positive otherwise. Each call repeats
    // the lookup, so a change in what lookupKey returns changes which helpers take their branch.
    return 0x1ab602 ^ StringHelper.lookupKey("\u06e3\u06df\u06e7");
  }

  public static void screenSelect(Object target, int value)
  {
    if (Clock.guardValue() >= 0)
      ((Screen)target).select(value);
  }

  /**
   * Returns the array held in Texts.menuItems, not a copy. Writing into its elements changes the
   * shared menu text for every later reader.
   */
  public static String[] getMenuItems()
  {
    return StringDecoder.guardValue() < 0 ? Texts.menuItems : null;
  }

  /**
   * Flushes only under a negative StringDecoder guard. With any other guard, buffered output can
   * remain in the writer after this returns.
   */
  public static void flushWriter(Object target)
  {
    if (StringDecoder.guardValue() < 0)
      ((DataWriter)target).flush();
  }

  public static void finishJob(Object target)
  {
    if (ErrorHandler.guardValue() < 0)
      ((Job)target).finish();
  }

  public static String getPauseText()
  {
    return StringDecoder.guardValue() < 0 ? Texts.pauseText : null;
  }

  /**
   * DataOutputStream.writeInt emits four bytes, high byte first. With ErrorHandler's guard above
   * zero nothing is written and no exception is thrown, so a record built from several of these
   * helpers can come out shorter than a reader of that format expects.
   */
  public static void writeInt(Object stream, int value)
    throws IOException
  {
    if (ErrorHandler.guardValue() <= 0)
      ((DataOutputStream)stream).writeInt(value);
  }

  public static Profile holderProfile(Object target)
  {
    return guardValue() >= 0 ? ((ProfileHolder)target).profile : null;
  }

  public static String keyDFE8E8()
  {
    return guardValue() > 0 ? "\u06df\u06e8\u06e8" : null;
  }

  /**
   * Exposes the DataOutputStream inside a DataWriter. That stream is the kind writeInt and
   * writeShort in this class expect as their first argument.
   */
  public static DataOutputStream writerOutput(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((DataWriter)target).output : null;
  }

  public static String[] getTips()
  {
    return Platform.guardValue() >= 0 ? Texts.tips : null;
  }

  public static String getWinText()
  {
    return Levels.guardValue() >= 0 ? Texts.winText : null;
  }

  public static String keyE0DF()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e0\u06df" : null;
  }

  public static boolean isDoorOpen(Object target)
  {
    return StringHelper.guardValue() < 0 ? ((Door)target).open : false;
  }

  public static int getDisplayWidth()
  {
    return guardValue() > 0 ? GameMidlet.displayWidth : 0;
  }

  /**
   * Loading is gated by StringDecoder's guard while unloadWorld is gated by ErrorHandler's. Either
   * call can run without the other.
   */
  public static void loadWorld()
  {
    if (StringDecoder.guardValue() < 0)
      World.load();
  }

  public static String keyE3E3E4()
  {
    return guardValue() > 0 ? "\u06e3\u06e3\u06e4" : null;
  }

  public static void unloadWorld()
  {
    if (ErrorHandler.guardValue() < 0)
      World.unload();
  }

  public static short[] actorAttributes(Object target)
  {
    return StringDecoder.guardValue() < 0 ? ((Actor)target).attributes : null;
  }

  /**
   * Arguments reach Effects.spawn in the same order: kind, two ints, flags, variant, then the last
   * int. Only a strictly positive Levels guard spawns anything.
   */
  public static void spawnEffect(short kind, int first, int second, byte flags, short variant, int third)
  {
    if (Levels.guardValue() > 0)
      Effects.spawn(kind, first, second, flags, variant, third);
  }

  public static String getLoseText()
  {
    return guardValue() > 0 ? Texts.loseText : null;
  }

  public static String keyE2E5()
  {
    return guardValue() > 0 ? "\u06e2\u06e5" : null;
  }

  public static int positionRow(Object target)
  {
    return Clock.guardValue() > 0 ? ((Position)target).row : 0;
  }

  public static String[] getSkillNames()
  {
    return Clock.guardValue() > 0 ? Texts.skillNames : null;
  }

  public static int statsStrength(Object target)
  {
    return StringDecoder.guardValue() < 0 ? ((Stats)target).strength : 0;
  }

  public static String keyE3E6DF()
  {
    return Clock.guardValue() > 0 ? "\u06e3\u06e6\u06df" : null;
  }

  public static int getWorldTime()
  {
    return Clock.guardValue() >= 0 ? World.time : 0;
  }

  public static int[] actorEquipment(Object target)
  {
    return ErrorHandler.guardValue() < 0 ? ((Actor)target).equipment : null;
  }

  public static byte[] packetPayload(Object target)
  {
    return StringDecoder.guardValue() <= 0 ? ((Packet)target).payload : null;
  }

  public static String keyE8DFE3()
  {
    return Levels.guardValue() > 0 ? "\u06e8\u06df\u06e3" : null;
  }

  public static int itemPrice(Object target)
  {
    return StringDecoder.guardValue() < 0 ? ((Item)target).price : 0;
  }

  public static void stopAudio()
  {
    if (ErrorHandler.guardValue() < 0)
      Audio.stop();
  }

  /**
   * The list must be an ElementList. A false result covers a Platform guard of zero or below as
   * well as whatever ElementList.removeElement reports.
   */
  public static boolean removeElement(Object list, Object element)
  {
    return Platform.guardValue() > 0 ? ((ElementList)list).removeElement(element) : false;
  }

  public static String keyE4E0E6()
  {
    return guardValue() >= 0 ? "\u06e4\u06e0\u06e6" : null;
  }

  /**
   * Calls Counter.value() rather than reading a field. Any work that method does happens only when
   * Clock's guard is positive.
   */
  public static int counterValue(Object target)
  {
    return Clock.guardValue() > 0 ? ((Counter)target).value() : 0;
  }

  public static String keyE1E5DF()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e1\u06e5\u06df" : null;
  }

  public static int getWorldPhase()
  {
    return Levels.guardValue() >= 0 ? World.phase : 0;
  }

  public static int getPainterDepth()
  {
    return Clock.guardValue() >= 0 ? Painter.depth : 0;
  }

  public static String keyE7E2E3()
  {
    return Levels.guardValue() >= 0 ? "\u06e7\u06e2\u06e3" : null;
  }

  public static String keyE6E6E2()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e6\u06e6\u06e2" : null;
  }

  public static String keyDFE4E4()
  {
    return Platform.guardValue() >= 0 ? "\u06df\u06e4\u06e4" : null;
  }

  public static int getWorldWidth()
  {
    return ErrorHandler.guardValue() < 0 ? World.width : 0;
  }

  public static String keyE3E8E3()
  {
    return guardValue() >= 0 ? "\u06e3\u06e8\u06e3" : null;
  }

  public static int getSaveVersion()
  {
    return Clock.guardValue() >= 0 ? SaveData.version : 0;
  }

  public static String keyE8E7E0()
  {
    return Clock.guardValue() >= 0 ? "\u06e8\u06e7\u06e0" : null;
  }

  public static String keyDFE2DF()
  {
    return Levels.guardValue() > 0 ? "\u06df\u06e2\u06df" : null;
  }

  public static int boxTop(Object target)
  {
    return StringDecoder.guardValue() < 0 ? ((Box)target).top : 0;
  }

  public static String keyDFE1E5()
  {
    return guardValue() > 0 ? "\u06df\u06e1\u06e5" : null;
  }

  public static String keyE1E5E1()
  {
    return Clock.guardValue() >= 0 ? "\u06e1\u06e5\u06e1" : null;
  }

  /**
   * Integer.toString gives the signed decimal form, so -5 becomes "-5". Null replaces the text
   * when Platform's guard is zero or negative.
   */
  public static String intToString(int value)
  {
    return Platform.guardValue() > 0 ? Integer.toString(value) : null;
  }

  /**
   * Both ints go to SaveData.readValue unchanged. A non-negative StringDecoder guard yields 0
   * without touching the save data.
   */
  public static int readSaveValue(int first, int second)
  {
    return StringDecoder.guardValue() < 0 ? SaveData.readValue(first, second) : 0;
  }

  public static GameEngine getEngine()
  {
    return Platform.guardValue() > 0 ? GameEngine.instance : null;
  }

  public static String keyE6E1DF()
  {
    return StringDecoder.guardValue() < 0 ? "\u06e6\u06e1\u06df" : null;
  }

  public static void initMath()
  {
    if (Clock.guardValue() >= 0)
      MathUtil.init();
  }

  public static String keyE4DFE4()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e4\u06df\u06e4" : null;
  }

  /**
   * Both list arguments are cast to ElementList before the call, in argument order. The int is
   * forwarded as the third argument of Screen.showLists.
   */
  public static void screenShowLists(Object target, Object firstList, Object secondList, int value)
  {
    if (StringHelper.guardValue() < 0)
      ((Screen)target).showLists((ElementList)firstList, (ElementList)secondList, value);
  }

  public static String keyE5E2DF()
  {
    return Platform.guardValue() > 0 ? "\u06e5\u06e2\u06df" : null;
  }

  public static String keyE5E8E7()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e5\u06e8\u06e7" : null;
  }

  public static String getLevelUpText()
  {
    return guardValue() > 0 ? Texts.levelUpText : null;
  }

  /**
   * Unlike saveGame, this declares no IOException and is gated by a strictly positive Platform
   * guard. A load and a save can therefore be allowed under different guard states.
   */
  public static void loadGame()
  {
    if (Platform.guardValue() > 0)
      SaveData.load();
  }

  public static String keyE5E6E4()
  {
    return Levels.guardValue() >= 0 ? "\u06e5\u06e6\u06e4" : null;
  }

  public static int getWorldHeight()
  {
    return guardValue() > 0 ? World.height : 0;
  }

  public static Item[] getGroundItems()
  {
    return ErrorHandler.guardValue() < 0 ? World.groundItems : null;
  }

  public static String profileName(Object target)
  {
    return Levels.guardValue() > 0 ? ((Profile)target).name : null;
  }

  public static void screenSetMode(Object target, int value)
  {
    if (StringHelper.guardValue() < 0)
      ((Screen)target).setMode(value);
  }

  public static String keyE2E6E3()
  {
    return Platform.guardValue() >= 0 ? "\u06e2\u06e6\u06e3" : null;
  }

  public static byte cellState(Object target)
  {
    return guardValue() > 0 ? ((Cell)target).state : 0;
  }

  public static void layoutPanel(Object target)
  {
    if (Platform.guardValue() >= 0)
      ((Panel)target).layout();
  }

  public static int getEngineFrame()
  {
    return StringDecoder.guardValue() < 0 ? GameEngine.frame : 0;
  }

  public static int scorePoints(Object target)
  {
    return guardValue() >= 0 ? ((Score)target).points : 0;
  }

  public static String keyE6E3E4()
  {
    return Platform.guardValue() > 0 ? "\u06e6\u06e3\u06e4" : null;
  }

  public static String keyE5E6E3()
  {
    return ErrorHandler.guardValue() < 0 ? "\u06e5\u06e6\u06e3" : null;
  }

  public static boolean isWorldFinished()
  {
    return StringDecoder.guardValue() < 0 ? World.isFinished() : false;
  }

  public static boolean isLatchClosed(Object target)
  {
    return Platform.guardValue() > 0 ? ((Latch)target).closed : false;
  }

  public static String keyE7E4DF()
  {
    return StringHelper.guardValue() <= 0 ? "\u06e7\u06e4\u06df" : null;
  }

  public static int actorDirection(Object target)
  {
    return StringDecoder.guardValue() < 0 ? ((Actor)target).direction : 0;
  }

  public static String getGoldText()
  {
    return guardValue() > 0 ? Texts.goldText : null;
  }

  public static String getHpText()
  {
    return Levels.guardValue() > 0 ? Texts.hpText : null;
  }

  public static String getMpText()
  {
    return StringDecoder.guardValue() <= 0 ? Texts.mpText : null;
  }

  public static String getBuyText()
  {
    return guardValue() >= 0 ? Texts.buyText : null;
  }

  public static Item actorItemFor(int index)
  {
    return Clock.guardValue() >= 0 ? Actor.itemFor(index) : null;
  }

  public static boolean isActorVisible(Object target)
  {
    return ErrorHandler.guardValue() <= 0 ? ((Actor)target).visible : false;
  }

  public static String keyE4E2E8()
  {
    return StringHelper.guardValue() < 0 ? "\u06e4\u06e2\u06e8" : null;
  }

  public static String keyE5E2E7()
  {
    return Clock.guardValue() >= 0 ? "\u06e5\u06e2\u06e7" : null;
  }

  public static String toLowerCase(Object text)
  {
    return guardValue() >= 0 ? ((String)text).toLowerCase() : null;
  }

  public static int tableSize(Object table)
  {
    return Platform.guardValue() > 0 ? ((Hashtable)table).size() : 0;
  }

  public static String keyE0E2E7()
  {
    return Platform.guardValue() >= 0 ? "\u06e0\u06e2\u06e7" : null;
  }

  public static int actorLevel(Object target)
  {
    return Clock.guardValue() >= 0 ? ((Actor)target).level : 0;
  }

  public static String keyE3E2E3()
  {
    return Clock.guardValue() >= 0 ? "\u06e3\u06e2\u06e3" : null;
  }

  public static String getSellText()
  {
    return ErrorHandler.guardValue() < 0 ? Texts.sellText : null;
  }

  public static String getContinueText()
  {
    return Levels.guardValue() > 0 ? Texts.continueText : null;
  }

  public static short[] shapePoints(Object target)
  {
    return guardValue() >= 0 ? ((Shape)target).points : null;
  }

  public static String keyE4E0E3()
  {
    return StringHelper.guardValue() <= 0 ? "\u06e4\u06e0\u06e3" : null;
  }

  public static String readResourceText(Object name)
  {
    return StringHelper.guardValue() <= 0 ? Resource.readText((String)name) : null;
  }

  public static String keyE6E2E2()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e6\u06e2\u06e2" : null;
  }

  public static int boundsBottom(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((Bounds)target).bottom : 0;
  }

  public static String keyE7E4E7()
  {
    return Platform.guardValue() >= 0 ? "\u06e7\u06e4\u06e7" : null;
  }

  public static void redrawWorld(Object target)
  {
    if (StringHelper.guardValue() <= 0)
      ((World)target).redraw();
  }

  public static String keyE8E1E5()
  {
    return guardValue() > 0 ? "\u06e8\u06e1\u06e5" : null;
  }

  public static void screenCancel(Object target)
  {
    if (StringHelper.guardValue() < 0)
      ((Screen)target).cancel();
  }

  public static boolean actorsBusy()
  {
    return guardValue() > 0 ? Actor.busy : false;
  }

  public static void playAudio()
  {
    if (StringDecoder.guardValue() < 0)
      Audio.play();
  }

  public static int actorWidth(Object target)
  {
    return Levels.guardValue() > 0 ? ((Actor)target).width : 0;
  }

  public static boolean isEventPending(Object target)
  {
    return Clock.guardValue() >= 0 ? ((Event)target).pending : false;
  }

  public static int pathNodeCost(Object target)
  {
    return StringDecoder.guardValue() <= 0 ? ((PathNode)target).cost : 0;
  }

  public static Item[] getShopItems()
  {
    return StringDecoder.guardValue() <= 0 ? World.shopItems : null;
  }

  public static String keyE3E2E0()
  {
    return StringDecoder.guardValue() < 0 ? "\u06e3\u06e2\u06e0" : null;
  }

  /**
   * The slot number goes to SaveData.delete as given. Platform's guard must be zero or above for
   * the delete to happen.
   */
  public static void deleteSave(int slot)
  {
    if (Platform.guardValue() >= 0)
      SaveData.delete(slot);
  }

  public static String getHintText()
  {
    return StringDecoder.guardValue() < 0 ? Texts.hintText : null;
  }

  /**
   * String.indexOf(String, int) treats a negative start as 0 and returns -1 when the part is
   * absent. For example, searching "abcabc" for "c" from 3 gives 5. A positive StringDecoder guard
   * returns 0, which is a real position.
   */
  public static int stringIndexOfFrom(Object text, Object part, int start)
  {
    return StringDecoder.guardValue() <= 0 ? ((String)text).indexOf((String)part, start) : 0;
  }

  public static int slotCapacity(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((Slot)target).capacity : 0;
  }

  public static String keyE4DFE7()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e4\u06df\u06e7" : null;
  }

  /**
   * Returns what ObjectTable.put returns, or null when this class's guard is negative. A null
   * result does not by itself show whether the key already existed.
   */
  public static Object putEntry(Object table, Object key, Object value)
  {
    return guardValue() >= 0 ? ((ObjectTable)table).put(key, value) : null;
  }

  public static int boundsLeft(Object target)
  {
    return Levels.guardValue() > 0 ? ((Bounds)target).left : 0;
  }

  public static String keyE1DFE5()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e1\u06df\u06e5" : null;
  }

  public static String keyE7E0E2()
  {
    return guardValue() >= 0 ? "\u06e7\u06e0\u06e2" : null;
  }

  /**
   * Unlike fillSurfaceRect, the surface comes last here. The four ints go first to
   * Painter.drawFrame in the order given.
   */
  public static void drawPainterFrame(int first, int second, int third, int fourth, Object surface)
  {
    if (Levels.guardValue() >= 0)
      Painter.drawFrame(first, second, third, fourth, (Surface)surface);
  }

  public static String keyE1E1E5()
  {
    return guardValue() > 0 ? "\u06e1\u06e1\u06e5" : null;
  }

  public static String keyE1E5E3()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e1\u06e5\u06e3" : null;
  }

  /**
   * Returns the stored short checksum, or 0 when ErrorHandler's guard is zero or above. A checksum
   * comparison against 0 would then pass or fail on the guard alone.
   */
  public static short getSaveChecksum()
  {
    return ErrorHandler.guardValue() < 0 ? SaveData.checksum : 0;
  }

  public static short codeValue(Object target)
  {
    return Levels.guardValue() >= 0 ? ((Code)target).value : 0;
  }

  public static String[] getRaceNames()
  {
    return Levels.guardValue() >= 0 ? Texts.raceNames : null;
  }

  public static void screenRefresh(Object target)
  {
    if (Platform.guardValue() > 0)
      ((Screen)target).refresh();
  }

  /**
   * Returns null when ErrorHandler's guard is zero or above. When the guard is negative, the index
   * goes straight to ElementList.elementAt with no range check here.
   */
  public static Object elementAt(Object list, int index)
  {
    return ErrorHandler.guardValue() < 0 ? ((ElementList)list).elementAt(index) : null;
  }

  public static String keyE5E2()
  {
    return Levels.guardValue() > 0 ? "\u06e5\u06e2" : null;
  }

  public static String getNewGameText()
  {
    return StringHelper.guardValue() <= 0 ? Texts.newGameText : null;
  }

  public static long timedEventTime(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((TimedEvent)target).time : 0L;
  }

  /**
   * Casts the event and calls World.fire with the value. Levels' guard must be zero or above, or
   * the event is dropped.
   */
  public static void fireEvent(Object event, int value)
  {
    if (Levels.guardValue() >= 0)
      World.fire((Event)event, value);
  }

  public static String keyE3E0()
  {
    return Platform.guardValue() > 0 ? "\u06e3\u06e0" : null;
  }

  public static String keyE8E2E8()
  {
    return StringHelper.guardValue() <= 0 ? "\u06e8\u06e2\u06e8" : null;
  }

  public static void screenClear(Object target)
  {
    if (ErrorHandler.guardValue() <= 0)
      ((Screen)target).clear();
  }

  public static String keyDFE1E8()
  {
    return StringHelper.guardValue() <= 0 ? "\u06df\u06e1\u06e8" : null;
  }

  public static String keyDFE2()
  {
    return StringHelper.guardValue() < 0 ? "\u06df\u06e2" : null;
  }

  public static int getMaxItems()
  {
    return Platform.guardValue() >= 0 ? Limits.maxItems : 0;
  }

  public static boolean actorsLocked()
  {
    return Clock.guardValue() > 0 ? Actor.locked : false;
  }

  public static int levelNumber(Object target)
  {
    return Platform.guardValue() > 0 ? ((Level)target).number : 0;
  }

  public static boolean isEngineRunning()
  {
    return Levels.guardValue() >= 0 ? GameEngine.running : false;
  }

  public static int itemQuantity(Object target)
  {
    return Platform.guardValue() > 0 ? ((Item)target).quantity : 0;
  }

  public static int getCacheSize()
  {
    return StringHelper.guardValue() <= 0 ? Resource.cacheSize : 0;
  }

  public static int messageType(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((Message)target).type : 0;
  }

  public static int getWorldTurn()
  {
    return Platform.guardValue() >= 0 ? World.turn : 0;
  }

  /**
   * Returns false when ErrorHandler's guard is zero or above. An enumeration loop driven by this
   * helper then ends on its first test, even if elements remain.
   */
  public static boolean hasMoreElements(Object enumeration)
  {
    return ErrorHandler.guardValue() < 0 ? ((Enumeration)enumeration).hasMoreElements() : false;
  }

  public static String getSoundOnText()
  {
    return StringHelper.guardValue() <= 0 ? Texts.soundOnText : null;
  }

  public static void showNotice(Object notifier, Object text)
  {
    // The text is cast to String and the notifier to Notifier only when StringHelper's guard is
    // negative. A guard of zero or above shows nothing.
    if (StringHelper.guardValue() < 0)
      ((Notifier)notifier).show((String)text);
  }

  public static int getScreenHeight()
  {
    return ErrorHandler.guardValue() <= 0 ? MainCanvas.screenHeight : 0;
  }

  public static void pauseAudio()
  {
    if (guardValue() > 0)
      Audio.pause();
  }

  public static String keyE7E4E1()
  {
    return Clock.guardValue() >= 0 ? "\u06e7\u06e4\u06e1" : null;
  }

  public static String keyDFE0E3()
  {
    return StringDecoder.guardValue() < 0 ? "\u06df\u06e0\u06e3" : null;
  }

  public static String keyE7E1E4()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e7\u06e1\u06e4" : null;
  }

  public static String[] getPlaceNames()
  {
    return StringHelper.guardValue() <= 0 ? LocationMap.placeNames : null;
  }

  public static void screenConfirm(Object target)
  {
    if (StringDecoder.guardValue() < 0)
      ((Screen)target).confirm();
  }

  public static String keyDFE8E5()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06df\u06e8\u06e5" : null;
  }

  public static boolean isOptionChecked(Object target)
  {
    return StringDecoder.guardValue() < 0 ? ((OptionState)target).checked : false;
  }

  public static int statsDefense(Object target)
  {
    return guardValue() > 0 ? ((Stats)target).defense : 0;
  }

  public static String[] getItemNames()
  {
    return Levels.guardValue() > 0 ? Texts.itemNames : null;
  }

  public static String keyE7E8E0()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e7\u06e8\u06e0" : null;
  }

  /**
   * The three Object arguments are each cast to String in order before Screen.showPrompt runs. A
   * non-String in any position throws under a positive Clock guard.
   */
  public static void screenShowPrompt(Object target, Object first, Object second, Object third)
  {
    if (Clock.guardValue() > 0)
      ((Screen)target).showPrompt((String)first, (String)second, (String)third);
  }

  public static Resource loadResource(Object name)
  {
    return StringHelper.guardValue() <= 0 ? ResourceLoader.load((String)name) : null;
  }

  public static String keyE7E7E2()
  {
    return Levels.guardValue() >= 0 ? "\u06e7\u06e7\u06e2" : null;
  }

  public static String keyE2E2E7()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e2\u06e2\u06e7" : null;
  }

  public static String keyE5E5()
  {
    return StringHelper.guardValue() <= 0 ? "\u06e5\u06e5" : null;
  }

  public static String getSoundOffText()
  {
    return StringHelper.guardValue() <= 0 ? Texts.soundOffText : null;
  }

  public static String keyE4E7E3()
  {
    return Clock.guardValue() >= 0 ? "\u06e4\u06e7\u06e3" : null;
  }

  public static byte getPlatform()
  {
    return Clock.guardValue() >= 0 ? GameMidlet.platform : 0;
  }

  public static void profileSetName(Object target, Object name)
  {
    if (StringDecoder.guardValue() < 0)
      ((Profile)target).setName((String)name);
  }

  public static int actorExperience(Object target)
  {
    return ErrorHandler.guardValue() < 0 ? ((Actor)target).experience : 0;
  }

  public static String keyE4E1E0()
  {
    return Clock.guardValue() > 0 ? "\u06e4\u06e1\u06e0" : null;
  }

  public static String keyE5DFE7()
  {
    return StringDecoder.guardValue() < 0 ? "\u06e5\u06df\u06e7" : null;
  }

  /**
   * The four ints pass to MainCanvas.contains unchanged. A negative Levels guard reports false, as
   * though the point were outside.
   */
  public static boolean canvasContains(int first, int second, int third, int fourth)
  {
    return Levels.guardValue() >= 0 ? MainCanvas.contains(first, second, third, fourth) : false;
  }

  public static String keyE1E5E2()
  {
    return guardValue() > 0 ? "\u06e1\u06e5\u06e2" : null;
  }

  public static String keyE5DFE3()
  {
    return Levels.guardValue() >= 0 ? "\u06e5\u06df\u06e3" : null;
  }

  public static String keyE5E0E6()
  {
    return Levels.guardValue() >= 0 ? "\u06e5\u06e0\u06e6" : null;
  }

  public static String getMidletVersion()
  {
    return Levels.guardValue() > 0 ? GameMidlet.version : null;
  }

  public static void profileSetAvatar(Object target, int value)
  {
    if (ErrorHandler.guardValue() < 0)
      ((Profile)target).setAvatar(value);
  }

  public static String keyE1E2E2()
  {
    return Platform.guardValue() > 0 ? "\u06e1\u06e2\u06e2" : null;
  }

  public static boolean actorsFrozen()
  {
    return ErrorHandler.guardValue() < 0 ? Actor.frozen : false;
  }

  public static void tickWorld()
  {
    if (guardValue() >= 0)
      World.tick();
  }

  public static String keyE7E5E3()
  {
    return Clock.guardValue() > 0 ? "\u06e7\u06e5\u06e3" : null;
  }

  /**
   * The name is cast to String and looked up through Registry.find. Null comes back either from
   * the lookup or from a positive ErrorHandler guard.
   */
  public static Entry findEntry(Object registry, Object name)
  {
    return ErrorHandler.guardValue() <= 0 ? ((Registry)registry).find((String)name) : null;
  }

  public static String getConfirmText()
  {
    return StringHelper.guardValue() <= 0 ? Texts.confirmText : null;
  }

  /**
   * Both arguments are cast, the dispatcher first and then the command. Dispatch happens only when
   * Platform's guard is zero or above.
   */
  public static void dispatchCommand(Object dispatcher, Object command)
  {
    if (Platform.guardValue() >= 0)
      ((Dispatcher)dispatcher).dispatch((Command)command);
  }

  public static String[] getQuestNames()
  {
    return Platform.guardValue() >= 0 ? Texts.questNames : null;
  }

  public static void screenSetFocus(Object target, int value)
  {
    if (StringHelper.guardValue() <= 0)
      ((Screen)target).setFocus(value);
  }

  /**
   * InputStream.read(byte[]) returns the number of bytes read, or -1 at end of stream. A failed
   * Levels guard returns 0 instead, so a loop that reads until -1 sees an empty read rather than
   * an end.
   */
  public static int readBytes(Object stream, Object buffer)
    throws IOException
  {
    return Levels.guardValue() > 0 ? ((InputStream)stream).read((byte[])buffer) : 0;
  }

  public static void resetTimeKeeper()
  {
    if (StringHelper.guardValue() < 0)
      TimeKeeper.reset();
  }

  public static Shape[] shapeSetShapes(Object target)
  {
    return StringDecoder.guardValue() <= 0 ? ((ShapeSet)target).shapes : null;
  }

  public static int getSaveSize()
  {
    return guardValue() > 0 ? SaveData.size : 0;
  }

  public static boolean actorsLoading()
  {
    return Clock.guardValue() > 0 ? Actor.loading : false;
  }

  public static int getWorldDay()
  {
    return Platform.guardValue() > 0 ? World.day : 0;
  }

  public static int getKeyState()
  {
    return Platform.guardValue() > 0 ? MainCanvas.keyState : 0;
  }

  public static String getEmptyText()
  {
    return guardValue() > 0 ? Texts.emptyText : null;
  }

  public static byte getLanguage()
  {
    return StringDecoder.guardValue() < 0 ? GameMidlet.language : 0;
  }

  public static String keyE7E7DF()
  {
    return Levels.guardValue() >= 0 ? "\u06e7\u06e7\u06df" : null;
  }

  public static String keyE4E1E6()
  {
    return guardValue() > 0 ? "\u06e4\u06e1\u06e6" : null;
  }

  public static String keyE5E1E1()
  {
    return StringDecoder.guardValue() < 0 ? "\u06e5\u06e1\u06e1" : null;
  }

  public static int positionColumn(Object target)
  {
    return Platform.guardValue() >= 0 ? ((Position)target).column : 0;
  }

  public static String keyDFE7E4()
  {
    return Levels.guardValue() >= 0 ? "\u06df\u06e7\u06e4" : null;
  }

  public static String keyE7E1E3()
  {
    return StringHelper.guardValue() < 0 ? "\u06e7\u06e1\u06e3" : null;
  }

  public static String keyE4E6E2()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e4\u06e6\u06e2" : null;
  }

  public static String keyE1E8E1()
  {
    return Levels.guardValue() > 0 ? "\u06e1\u06e8\u06e1" : null;
  }

  /**
   * Builds the message through ActorMessage.create with the text cast to String and the actor cast
   * to Actor. Null means Platform's guard was zero or below, or that create returned null.
   */
  public static ActorMessage createActorMessage(Object text, int value, Object actor)
  {
    return Platform.guardValue() > 0 ? ActorMessage.create((String)text, value, (Actor)actor) : null;
  }

  public static String keyDFDF()
  {
    return Platform.guardValue() > 0 ? "\u06df\u06df" : null;
  }

  public static String getFullText()
  {
    return Platform.guardValue() >= 0 ? Texts.fullText : null;
  }

  public static int actorGold(Object target)
  {
    return Platform.guardValue() > 0 ? ((Actor)target).gold : 0;
  }

  public static int animationFrame(Object target)
  {
    return guardValue() >= 0 ? ((Animation)target).frame : 0;
  }

  /**
   * The byte kind and int value reach Channel.send unchanged. Clock's guard must be zero or above
   * for anything to be sent.
   */
  public static void sendOnChannel(Object channel, byte kind, int value)
  {
    if (Clock.guardValue() >= 0)
      ((Channel)channel).send(kind, value);
  }

  public static String getEquipText()
  {
    return Platform.guardValue() >= 0 ? Texts.equipText : null;
  }

  public static String getUseText()
  {
    return Clock.guardValue() > 0 ? Texts.useText : null;
  }

  public static String keyE2E6E5()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e2\u06e6\u06e5" : null;
  }

  public static boolean isActorSelected(Object target)
  {
    return Levels.guardValue() > 0 ? ((Actor)target).selected : false;
  }

  /**
   * The id is cast to String before TimeZone.getTimeZone. The result can feed setCalendarTimeZone,
   * which is gated by ErrorHandler's guard rather than Clock's.
   */
  public static TimeZone getTimeZone(Object id)
  {
    return Clock.guardValue() >= 0 ? TimeZone.getTimeZone((String)id) : null;
  }

  public static String keyE2E7E0()
  {
    return guardValue() >= 0 ? "\u06e2\u06e7\u06e0" : null;
  }

  public static String getBuildVersion()
  {
    return guardValue() > 0 ? BuildInfo.version : null;
  }

  public static String getDropText()
  {
    return guardValue() > 0 ? Texts.dropText : null;
  }

  /**
   * Codes.translate gets the code unchanged. A negative guard from this class yields the short 0,
   * which callers cannot tell apart from a translated 0.
   */
  public static short translateCode(short code)
  {
    return guardValue() >= 0 ? Codes.translate(code) : 0;
  }

  public static void screenSetIndex(Object target, int value)
  {
    if (StringHelper.guardValue() <= 0)
      ((Screen)target).setIndex(value);
  }

  public static Notifier getNotifier()
  {
    return guardValue() >= 0 ? Notifier.getInstance() : null;
  }

  public static int itemWeight(Object target)
  {
    return Platform.guardValue() > 0 ? ((Item)target).weight : 0;
  }

  public static byte getSaveFlags()
  {
    return ErrorHandler.guardValue() <= 0 ? SaveData.flags : 0;
  }

  public static int worldOffsetX(Object target)
  {
    return StringHelper.guardValue() < 0 ? ((World)target).offsetX : 0;
  }

  public static Session getSession()
  {
    return Levels.guardValue() > 0 ? Session.current() : null;
  }

  public static String getTradeText()
  {
    return ErrorHandler.guardValue() <= 0 ? Texts.tradeText : null;
  }

  public static int getSurfaceColor()
  {
    return StringDecoder.guardValue() <= 0 ? Surface.color : 0;
  }

  public static Event bindingEvent(Object target)
  {
    return ErrorHandler.guardValue() <= 0 ? ((EventBinding)target).event : null;
  }

  public static int actorSpeed(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((Actor)target).speed : 0;
  }

  public static Path actorRoute(Object target)
  {
    return StringHelper.guardValue() < 0 ? ((Actor)target).route : null;
  }

  /**
   * DataOutputStream.writeShort keeps only the low 16 bits, so 70000 is written as 4464. As with
   * writeInt, nothing is written when ErrorHandler's guard is above zero.
   */
  public static void writeShort(Object stream, int value)
    throws IOException
  {
    if (ErrorHandler.guardValue() <= 0)
      ((DataOutputStream)stream).writeShort(value);
  }

  public static String keyE4E2()
  {
    return Platform.guardValue() >= 0 ? "\u06e4\u06e2" : null;
  }

  public static boolean isActorActive(Object target)
  {
    return Clock.guardValue() >= 0 ? ((Actor)target).active : false;
  }

  public static String getTalkText()
  {
    return StringDecoder.guardValue() < 0 ? Texts.talkText : null;
  }

  public static String keyE6E7E0()
  {
    return guardValue() > 0 ? "\u06e6\u06e7\u06e0" : null;
  }

  public static String getAttackText()
  {
    return Levels.guardValue() > 0 ? Texts.attackText : null;
  }

  public static String[] getMapNames()
  {
    return ErrorHandler.guardValue() < 0 ? Texts.mapNames : null;
  }

  public static boolean isRaining()
  {
    return guardValue() > 0 ? World.raining : false;
  }

  public static int[] getKeyCodes()
  {
    return Platform.guardValue() > 0 ? GameMidlet.keyCodes : null;
  }

  public static boolean actorsReady()
  {
    return guardValue() > 0 ? Actor.ready : false;
  }

  public static String keyE0DFE7()
  {
    return Levels.guardValue() >= 0 ? "\u06e0\u06df\u06e7" : null;
  }

  public static String keyE4E2E6()
  {
    return Platform.guardValue() > 0 ? "\u06e4\u06e2\u06e6" : null;
  }

  public static int getEngineState()
  {
    return Levels.guardValue() >= 0 ? GameEngine.state : 0;
  }

  public static ElementList registryEntries(Object target)
  {
    return StringHelper.guardValue() < 0 ? ((Registry)target).entries : null;
  }

  public static String keyE8E3E3()
  {
    return Clock.guardValue() >= 0 ? "\u06e8\u06e3\u06e3" : null;
  }

  public static int mathRange(int first, int second)
  {
    return ErrorHandler.guardValue() < 0 ? MathUtil.range(first, second) : 0;
  }

  public static String keyE7E0E7()
  {
    return StringHelper.guardValue() <= 0 ? "\u06e7\u06e0\u06e7" : null;
  }

  public static void screenSetPage(Object target, int value)
  {
    if (Levels.guardValue() > 0)
      ((Screen)target).setPage(value);
  }

  public static int readResourceInt(Object name)
  {
    return ErrorHandler.guardValue() < 0 ? Resource.readInt((String)name) : 0;
  }

  public static String keyDFE3E0()
  {
    return Clock.guardValue() > 0 ? "\u06df\u06e3\u06e0" : null;
  }

  public static String keyE1E6E7()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e1\u06e6\u06e7" : null;
  }

  public static String keyE0E2E5()
  {
    return StringHelper.guardValue() < 0 ? "\u06e0\u06e2\u06e5" : null;
  }

  public static String keyE3E4E8()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e3\u06e4\u06e8" : null;
  }

  public static String keyE8E0()
  {
    return StringHelper.guardValue() < 0 ? "\u06e8\u06e0" : null;
  }

  public static void repaintCanvas()
  {
    if (Platform.guardValue() > 0)
      MainCanvas.repaintAll();
  }

  public static int statsAgility(Object target)
  {
    return Clock.guardValue() >= 0 ? ((Stats)target).agility : 0;
  }

  public static boolean isDark()
  {
    return Platform.guardValue() >= 0 ? World.dark : false;
  }

  public static boolean isTouchEnabled()
  {
    return StringDecoder.guardValue() < 0 ? MainCanvas.touchEnabled : false;
  }

  public static String keyE2E6E6()
  {
    return Platform.guardValue() > 0 ? "\u06e2\u06e6\u06e6" : null;
  }

  public static Item copyItem(Object target)
  {
    return Clock.guardValue() > 0 ? ((Item)target).copy() : null;
  }

  public static String keyE8E6E8()
  {
    return Levels.guardValue() > 0 ? "\u06e8\u06e6\u06e8" : null;
  }

  /**
   * Returns an empty literal when StringDecoder's guard is zero or negative, and null when it is
   * positive. decodeHex starts both of its accumulators from this result.
   */
  public static String emptyString()
  {
    return StringDecoder.guardValue() <= 0 ? "" : null;
  }

  public static String getFleeText()
  {
    return ErrorHandler.guardValue() < 0 ? Texts.fleeText : null;
  }

  public static boolean isItemEquipped(Object target)
  {
    return StringHelper.guardValue() < 0 ? ((Item)target).equipped : false;
  }

  public static void runTask(Object target)
  {
    if (Platform.guardValue() > 0)
      ((Task)target).run();
  }

  public static Renderer getRenderer()
  {
    return StringHelper.guardValue() <= 0 ? GameEngine.renderer : null;
  }

  public static String getRestText()
  {
    return Levels.guardValue() > 0 ? Texts.restText : null;
  }

  public static String formatText(Object first, Object second)
  {
    return StringDecoder.guardValue() <= 0 ? Texts.format((String)first, (String)second) : null;
  }

  public static ElementList actorEffects(Object target)
  {
    return StringDecoder.guardValue() <= 0 ? ((Actor)target).effects : null;
  }

  public static boolean hasEngineFlag(Object name)
  {
    return StringDecoder.guardValue() < 0 ? GameEngine.hasFlag((String)name) : false;
  }

  public static String getWaitText()
  {
    return guardValue() >= 0 ? Texts.waitText : null;
  }

  public static String keyE3E3()
  {
    return guardValue() > 0 ? "\u06e3\u06e3" : null;
  }

  public static String[] getClassNames()
  {
    return Levels.guardValue() >= 0 ? Texts.classNames : null;
  }

  // XOR-decodes a slice of the table into a string.
  public static String decodeChars(short[] table, int offset, int length, int key)
  {
    // The length sizes the result directly. A negative length throws NegativeArraySizeException
    // before the table is read. With length 0 the loop never runs, so the table is never
    // dereferenced.
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // The index is offset + i, so offset + length must not exceed table.length or
      // ArrayIndexOutOfBoundsException ends the call. The XOR works on ints and the char cast
      // keeps the low 16 bits, so element 100 with key 7 becomes char code 99.
      chars[i] = (char)(table[(offset + i)] ^ key);
    }
    // The String constructor copies the char array, so the result does not share the local buffer.
    return new String(chars);
  }

  public static String keyE5E5E7()
  {
    return Levels.guardValue() >= 0 ? "\u06e5\u06e5\u06e7" : null;
  }

  public static String keyE5E1E4()
  {
    return Levels.guardValue() >= 0 ? "\u06e5\u06e1\u06e4" : null;
  }

  public static int calendarField(Object calendar, int field)
  {
    return StringDecoder.guardValue() <= 0 ? ((Calendar)calendar).get(field) : 0;
  }

  public static String keyE1E7E2()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e1\u06e7\u06e2" : null;
  }

  public static int itemId(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((Item)target).id : 0;
  }

  public static int getWorldRound()
  {
    return Clock.guardValue() > 0 ? World.round : 0;
  }

  public static String keyE1E1E2()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e1\u06e1\u06e2" : null;
  }

  public static String keyE2E2DF()
  {
    return Levels.guardValue() > 0 ? "\u06e2\u06e2\u06df" : null;
  }

  // Decodes a hex string and XORs the bytes with a generated key.
  public static String decodeHex(String input)
  {
    // Sets where the final XOR pass begins. At 0, every decoded byte is XORed with the key.
    int start = 0;
    // Both accumulators start from emptyString(), so their first value follows StringDecoder's
    // guard. The loop below then rebuilds them through ErrorHandler's buffer helpers.
    String digits = emptyString();
    String key = emptyString();
    // Runs fifteen rounds, numbered 0 to 14, and each round extends both digits and key by one
    // piece. Positions within digits later serve as four-bit values when the hex pairs are
    // unpacked.
    for (int round = 0; round < 15; round++)
    {
      // Each round makes a fresh StringBuffer, appends the current digits and then
      // ErrorHandler.intToString(round), and converts the buffer back to a String. digits is
      // replaced on every pass rather than edited in place.
      digits = ErrorHandler.bufferToString(ErrorHandler.append(ErrorHandler.append(new StringBuffer(), digits), ErrorHandler.intToString(round)));
      // The appended value is Levels.random() scaled by 10, truncated to int and XORed with the
      // round number. A scaled value of 6 in round 3 appends 6 ^ 3 = 5. The key therefore depends
      // on the values Levels.random() returns during this call.
      key = ErrorHandler.bufferToString(Levels.appendInt(ErrorHandler.append(new StringBuffer(), key), (int)(Levels.random() * 10) ^ round));
    }
    // The stream is sized at half the input length because each output byte comes from two input
    // characters, so 10 characters give a capacity of 5. That capacity is only a starting size,
    // and ByteArrayOutputStream grows if more is written.
    ByteArrayOutputStream stream = new ByteArrayOutputStream(ErrorHandler.length(input) / 2);
    while (ErrorHandler.length(input) > 0) {
      // Levels.charAt is asked for offsets -2 and -1 of input, and each character's position in
      // digits gives four bits. The first position is shifted left 4 and ORed with the second, so
      // positions 3 and 10 give (3 << 4) | 10 = 58, which Clock.write passes to the stream.
      // stringIndexOf returns 0 for both when Platform's guard is negative.
      Clock.write(stream, stringIndexOf(digits, Levels.charAt(input, -2)) << 4 | stringIndexOf(digits, Levels.charAt(input, -1)));
    }
    // Platform.toByteArray turns the collected stream into the array that the XOR pass changes in
    // place.
    byte[] bytes = Platform.toByteArray(stream);
    int length = bytes.length;
    int keyLength = ErrorHandler.length(key);
    // i % keyLength wraps the key so it repeats over longer input. With a 20-character key, byte
    // 23 is XORed with key character 3.
    for (int i = start; i < length; i++) {
      // The key character widens to int for the XOR, and the cast back to byte keeps the low 8
      // bits. Key characters above 255 contribute only their low byte.
      bytes[i] = (byte)(bytes[i] ^ Levels.charAt(key, i % keyLength));
    }
    // new String(byte[]) decodes with the platform's default character encoding, so bytes outside
    // ASCII turn into text according to that encoding.
    return new String(bytes);
  }

  public static String keyE7DFE3()
  {
    return Clock.guardValue() > 0 ? "\u06e7\u06df\u06e3" : null;
  }

  public static Item[] getDropItems()
  {
    return guardValue() > 0 ? World.dropItems : null;
  }

  public static void screenHide(Object target)
  {
    if (guardValue() > 0)
      ((Screen)target).hide();
  }

  public static int writerWritten(Object target)
  {
    return guardValue() > 0 ? ((DataWriter)target).written : 0;
  }

  public static int getLastKey()
  {
    return StringHelper.guardValue() < 0 ? MainCanvas.lastKey : 0;
  }

  public static int actorState(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((Actor)target).getState() : 0;
  }

  public static void resetSprite(Object target)
  {
    if (Platform.guardValue() > 0)
      ((Sprite)target).reset();
  }

  public static String keyE2E5E7()
  {
    return Clock.guardValue() >= 0 ? "\u06e2\u06e5\u06e7" : null;
  }

  /**
   * String.indexOf(int) returns -1 when the character is absent. A negative Platform guard returns
   * 0, which would read as the first position. decodeHex relies on this helper to turn characters
   * into nibble values.
   */
  public static int stringIndexOf(Object text, int character)
  {
    return Platform.guardValue() >= 0 ? ((String)text).indexOf(character) : 0;
  }

  public static String[] getOptionItems()
  {
    return Platform.guardValue() >= 0 ? Texts.optionItems : null;
  }

  public static boolean isProfileModified(Object target)
  {
    return Platform.guardValue() > 0 ? ((Profile)target).modified : false;
  }

  public static byte entryStatus(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((StatusEntry)target).status : 0;
  }

  public static String keyE7E4()
  {
    return Platform.guardValue() > 0 ? "\u06e7\u06e4" : null;
  }

  public static String keyE0E2E3()
  {
    return ErrorHandler.guardValue() < 0 ? "\u06e0\u06e2\u06e3" : null;
  }

  public static short[] getPalette()
  {
    return StringHelper.guardValue() <= 0 ? GameEngine.palette : null;
  }

  public static String keyE6E0E2()
  {
    return Clock.guardValue() > 0 ? "\u06e6\u06e0\u06e2" : null;
  }

  public static String keyDFE1E1()
  {
    return guardValue() > 0 ? "\u06df\u06e1\u06e1" : null;
  }

  public static String keyE2E8()
  {
    return Levels.guardValue() > 0 ? "\u06e2\u06e8" : null;
  }

  public static boolean isDebug()
  {
    return StringHelper.guardValue() < 0 ? Flags.debug : false;
  }

  public static boolean isItemStackable(Object target)
  {
    return Clock.guardValue() > 0 ? ((Item)target).stackable : false;
  }

  public static String[] getShopNames()
  {
    return StringDecoder.guardValue() < 0 ? Texts.shopNames : null;
  }

  public static String getStatusText()
  {
    return StringHelper.guardValue() < 0 ? Texts.statusText : null;
  }

  public static String keyDFE2E3()
  {
    return ErrorHandler.guardValue() < 0 ? "\u06df\u06e2\u06e3" : null;
  }

  public static String getLevelText()
  {
    return Clock.guardValue() >= 0 ? Texts.levelText : null;
  }

  public static byte resourceInfoType(Object target)
  {
    return Platform.guardValue() > 0 ? ((ResourceInfo)target).type : 0;
  }

  public static int[] getWorldLayers()
  {
    return guardValue() > 0 ? World.layers : null;
  }

  public static boolean isSafe()
  {
    return Platform.guardValue() >= 0 ? World.safe : false;
  }

  public static int getActorCount()
  {
    return ErrorHandler.guardValue() <= 0 ? Actor.count : 0;
  }

  public static int boxDepth(Object target)
  {
    return Clock.guardValue() >= 0 ? ((Box)target).depth : 0;
  }

  public static String[] getTownNames()
  {
    return Platform.guardValue() >= 0 ? Texts.townNames : null;
  }

  public static int getWorldPopulation()
  {
    return Platform.guardValue() >= 0 ? World.population : 0;
  }

  public static String keyE5E5DF()
  {
    return StringHelper.guardValue() < 0 ? "\u06e5\u06e5\u06df" : null;
  }

  public static String keyE5E7E1()
  {
    return Clock.guardValue() > 0 ? "\u06e5\u06e7\u06e1" : null;
  }

  public static String keyE0E1E5()
  {
    return Platform.guardValue() >= 0 ? "\u06e0\u06e1\u06e5" : null;
  }

  public static void stopActor(Object target)
  {
    if (StringDecoder.guardValue() <= 0)
      ((Actor)target).stop();
  }

  public static String keyDFE7E2()
  {
    return Platform.guardValue() > 0 ? "\u06df\u06e7\u06e2" : null;
  }

  /**
   * Seven Object arguments are cast to String left to right before Screen.showDetails runs. The
   * first non-String among them throws ClassCastException when Platform's guard is positive.
   */
  public static void screenShowDetails(Object target, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh)
  {
    if (Platform.guardValue() > 0)
      ((Screen)target).showDetails((String)first, (String)second, (String)third, (String)fourth, (String)fifth, (String)sixth, (String)seventh);
  }

  public static byte[] shapeColors(Object target)
  {
    return ErrorHandler.guardValue() < 0 ? ((Shape)target).colors : null;
  }

  public static String getExpText()
  {
    return Clock.guardValue() > 0 ? Texts.expText : null;
  }

  public static String keyE5E5E8()
  {
    return Levels.guardValue() > 0 ? "\u06e5\u06e5\u06e8" : null;
  }

  public static String getDayText()
  {
    return StringDecoder.guardValue() < 0 ? Texts.dayText : null;
  }

  /**
   * The calendar and time zone are cast in that order, and Calendar.setTimeZone affects later
   * field reads such as calendarField. ErrorHandler's guard must be zero or negative.
   */
  public static void setCalendarTimeZone(Object calendar, Object timeZone)
  {
    if (ErrorHandler.guardValue() <= 0)
      ((Calendar)calendar).setTimeZone((TimeZone)timeZone);
  }

  public static String keyE3E3E5()
  {
    return Clock.guardValue() > 0 ? "\u06e3\u06e3\u06e5" : null;
  }

  public static int[] getEngineKeys()
  {
    return Levels.guardValue() >= 0 ? GameEngine.keys : null;
  }

  public static int rewardAmount(Object target)
  {
    return Levels.guardValue() > 0 ? ((Reward)target).amount : 0;
  }

  public static String keyE6E3E0()
  {
    return Clock.guardValue() >= 0 ? "\u06e6\u06e3\u06e0" : null;
  }

  /**
   * String.substring(int) returns an empty string when start equals the length, and throws
   * StringIndexOutOfBoundsException when start is negative or past the end. A negative Platform
   * guard returns null without checking start.
   */
  public static String substring(Object text, int start)
  {
    return Platform.guardValue() >= 0 ? ((String)text).substring(start) : null;
  }

  public static boolean saveExists(int slot)
  {
    return Levels.guardValue() >= 0 ? SaveData.exists(slot) : false;
  }

  public static String[] getMonsterNames()
  {
    return ErrorHandler.guardValue() <= 0 ? Texts.monsterNames : null;
  }

  public static int spriteFrame(Object target)
  {
    return ErrorHandler.guardValue() <= 0 ? ((Sprite)target).frame : 0;
  }

  public static String getNightText()
  {
    return StringDecoder.guardValue() < 0 ? Texts.nightText : null;
  }

  public static String keyE4E5()
  {
    return ErrorHandler.guardValue() <= 0 ? "\u06e4\u06e5" : null;
  }

  public static String keyE0E7E6()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e0\u06e7\u06e6" : null;
  }

  public static String keyE6E1()
  {
    return Platform.guardValue() > 0 ? "\u06e6\u06e1" : null;
  }

  public static boolean isBlocked(int first, int second, int third)
  {
    return Platform.guardValue() > 0 ? World.isBlocked(first, second, third) : false;
  }

  /**
   * A phase set here under Clock's guard is read back by getWorldPhase under Levels' guard. A
   * write can succeed while the matching read returns 0.
   */
  public static void setWorldPhase(int phase)
  {
    if (Clock.guardValue() >= 0)
      World.setPhase(phase);
  }

  public static int bindingDelay(Object target)
  {
    return Levels.guardValue() > 0 ? ((EventBinding)target).delay : 0;
  }

  public static String getVictoryText()
  {
    return Clock.guardValue() >= 0 ? Texts.victoryText : null;
  }

  /**
   * With StringDecoder's guard zero or above, the list keeps its elements. Code that assumes the
   * list is empty afterwards cannot count on it.
   */
  public static void removeAllElements(Object list)
  {
    if (StringDecoder.guardValue() < 0)
      ((ElementList)list).removeAllElements();
  }

  public static void dismissOverlay(Object target)
  {
    if (guardValue() > 0)
      ((Overlay)target).dismiss();
  }

  public static String keyE2E1E1()
  {
    return StringHelper.guardValue() <= 0 ? "\u06e2\u06e1\u06e1" : null;
  }

  public static Image getBackground()
  {
    return ErrorHandler.guardValue() < 0 ? World.background : null;
  }

  public static int worldOffsetY(Object target)
  {
    return guardValue() > 0 ? ((World)target).offsetY : 0;
  }

  public static String keyE6E7E3()
  {
    return Platform.guardValue() >= 0 ? "\u06e6\u06e7\u06e3" : null;
  }

  public static String keyE5E3DF()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e5\u06e3\u06df" : null;
  }

  public static String keyE7E1E1()
  {
    return Clock.guardValue() >= 0 ? "\u06e7\u06e1\u06e1" : null;
  }

  public static String getDefeatText()
  {
    return ErrorHandler.guardValue() < 0 ? Texts.defeatText : null;
  }

  public static boolean isLocationItem(Object item)
  {
    return StringHelper.guardValue() < 0 ? LocationMap.locitem((Item)item) : false;
  }

  /**
   * Reads two bytes, high byte first, giving a value from 0 to 65535, and throws EOFException if
   * fewer remain. When this class's guard is negative, 0 comes back and the stream does not
   * advance.
   */
  public static int readUnsignedShort(Object stream)
    throws IOException
  {
    return guardValue() >= 0 ? ((DataInputStream)stream).readUnsignedShort() : 0;
  }

  public static Location findLocation(Object name, int value)
  {
    return Levels.guardValue() > 0 ? LocationMap.locate((String)name, value) : null;
  }

  /**
   * Sine is gated by Levels' guard and cosine by StringDecoder's, so at a given moment one can
   * compute while the other returns 0. A vector built from both can come out skewed.
   */
  public static int sine(int angle)
  {
    return Levels.guardValue() >= 0 ? MathUtil.sine(angle) : 0;
  }

  public static int cosine(int angle)
  {
    return StringDecoder.guardValue() < 0 ? MathUtil.cosine(angle) : 0;
  }

  public static String keyE5E4E3()
  {
    return StringDecoder.guardValue() <= 0 ? "\u06e5\u06e4\u06e3" : null;
  }

  public static String getScoreText()
  {
    return ErrorHandler.guardValue() <= 0 ? Texts.scoreText : null;
  }

  public static String keyE1E0E4()
  {
    return ErrorHandler.guardValue() < 0 ? "\u06e1\u06e0\u06e4" : null;
  }

  public static String keyE2E6E1()
  {
    return Levels.guardValue() > 0 ? "\u06e2\u06e6\u06e1" : null;
  }

  public static byte getWorldMode()
  {
    return Clock.guardValue() >= 0 ? World.mode : 0;
  }

  public static Animation actorAnimation(Object target)
  {
    return guardValue() >= 0 ? ((Actor)target).animation : null;
  }

  public static String messageText(Object target)
  {
    return StringHelper.guardValue() <= 0 ? ((Message)target).text : null;
  }

  public static String getRankText()
  {
    return Levels.guardValue() >= 0 ? Texts.rankText : null;
  }

  public static String getBonusText()
  {
    return ErrorHandler.guardValue() < 0 ? Texts.bonusText : null;
  }

  /**
   * Calls Event.trigger only under a negative StringDecoder guard. Otherwise the event is not
   * triggered and false comes back, the same value a refused trigger could give.
   */
  public static boolean triggerEvent(Object target)
  {
    return StringDecoder.guardValue() < 0 ? ((Event)target).trigger() : false;
  }

  /**
   * Has an empty body and returns at once. Calling it changes no state.
   */
  public static void clears() {}
}
