/*
 * Wraps field reads, fixed literals and forwarded calls into game and platform classes behind a
 * sign test on a guard value. Each wrapper either performs its one action or falls back to null,
 * 0, false or doing nothing. The guard comes from this class's guardState() or from the
 * guardState() of AccessorHub, GameResources2, StringDecoder, StaticAccessors, ConstantAccessors
 * or MathUtil2, tested with >0, >=0, <0 or <=0 and re-evaluated on every call. Arguments arrive as
 * Object and are cast only inside the taken branch. decodeChars and unpackDigits transform data
 * instead, and unpackDigits relies on the guarded emptyString() and indexOfChar().
 */
package app.main;

import game.Static;
import game.AccessorHub;
import game.SessionLimiter;
import game.ItemRegistry;
import app.Session;
import game.SyncFlags;
import game.MenuPanel;
import app.Config;
import game.MapData;
import game.Sprite2;
import game.SpriteSheet;
import game.FrameLayout;
import game.TileSheet;
import game.TileAnimation;
import app.Tile;
import app.ItemList;
import app.Animator;
import game.Walker;
import game.ListEntry;
import game.HistoryEntry;
import game.History;
import game.EntryParser;
import game.Sprite3;
import app.Item2;
import app.Item3;
import game.Body;
import game.TileInfo;
import game.InfoRegistry;
import game.Effect;
import app.Option;
import game.Scroller;
import app.Enemy2;
import game.Position;
import game.SpriteAnimation;
import game.Lesson;
import game.UiPainter;
import game.Sprite5;
import game.Sprite6;
import app.Stat;
import game.SyncHashtable;
import app.Animation;
import app.FrameData;
import game.TextLabel;
import app.PlayerList;
import app.Kind;
import game.Unit2;
import app.ImageDecoder;
import app.Connection2;
import app.Packet;
import game.PacketSender;
import app.Cursor;
import game.Actor2;
import game.NetworkManager;
import game.MenuScreen;
import game.SyncVector;
import game.TextScreen;
import game.MainMenu;
import game.ListMenu;
import app.GameScreen;
import game.AnimatedSprite2;
import game.MessageBox;
import game.TrigMath;
import game.Palette;
import game.MapRenderer;
import app.BaseScreen;
import game.Inventory;
import game.ReportBuilder;
import game.RecordEntry;
import game.SocketClient;
import game.GameCanvas;
import game.TextEntry;
import app.Painter;
import game.Unit3;
import game.GameSystem;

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

// Guarded accessors: each member runs its action only when the guard value allows it
public class DisplayInfo{
  public static int guardSeed=-65;
  
  static{
    // Runs during class initialization, so this registration happens once per class load, before
    // any wrapper below can execute and before cinitclone() is called on the next line.
    Static.regClass(57);
    cinitclone();
  }
  public static void cinitclone(){
  }

  public static void resetGuarded(){
    // Only a strictly negative StringDecoder guard runs the call. A guard of 0 or above skips
    // GameSystem.c() without any signal, so callers cannot tell whether the reset happened.
    if(StringDecoder.guardState()<0){
      GameSystem.c();
    }
  }

  /**
   * The cast sits inside the branch. When GameResources2's guard is 0 or positive, any argument,
   * including null or an object that is not a Position, yields 0 without an exception. When the
   * guard is negative, null throws NullPointerException and a wrong type throws
   * ClassCastException.
   */
  public static int getOriginYOrZero(Object o){
    int result=0;
    if(GameResources2.guardState()<0){
      result=((Position)o).a;
    }
    return result;
  }

  public static Actor2 getSlotOrNull(int x){
    Actor2 result=null;
    // The test is strict, so an AccessorHub guard of exactly 0 returns null here. getCmdList reads
    // the same guard with >=0 and still reads its field for that same 0, so the two can disagree
    // for one guard value.
    if(AccessorHub.guardState()>0){
      result=MenuScreen.e(x);
    }
    return result;
  }

  public static void sendTextIfReady(Object o,int x,int y){
    // Zero passes this test because it is <=0. x and y go to the sender unchanged and in the same
    // order, and nothing is checked about their range here.
    if(GameResources2.guardState()<=0){
      ((PacketSender)o).h(x,y);
    }
  }

  /**
   * The IOException in the signature can only come from the forwarded call. When StringDecoder's
   * guard is positive no call is made, so nothing can be thrown.
   */
  public static void initPendingIfNeeded() throws IOException{
    if(StringDecoder.guardState()<=0){
      MapRenderer.i();
    }
  }

  /**
   * All eight arguments reach the Scroller in their declared positions, a through h, with no range
   * or sign checks in this wrapper. Any limits belong to the receiver.
   */
  public static void paintCentered(Object o,int a,int b,int c,int d,int e,int f,boolean g,int h){
    if(MathUtil2.guardState()>0){
      ((Scroller)o).a(a,b,c,d,e,f,g,h);
    }
  }

  public static String getLabelA(){
    String result=null;
    // Returns one fixed literal or null. Joining the result into a string with + gives the text
    // "null" when ConstantAccessors' guard is 0 or negative, so check for null before building
    // output.
    if(ConstantAccessors.guardState()>0){
      result="\u06e4\u06e8\u06e4";
    }
    return result;
  }

  public static String getAJ(){
    String result=null;
    // Uses this class's own guardState(). That method calls GameResources2.tokenValue each time
    // and does not cache the result, so this check repeats the token lookup on every call.
    if(guardState()>0){
      result=Config.aJ;
    }
    return result;
  }

  public static String getO(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result=Config.o;
    }
    return result;
  }

  public static void closeSession(Object o){
    if(AccessorHub.guardState()>0){
      ((PacketSender)o).c();
    }
  }

  public static SyncVector getCmdList(){
    SyncVector result=null;
    // Hands back the reference held in MenuScreen.F rather than a new list, so anything a caller
    // adds or removes through it is seen by every other holder of that reference.
    if(AccessorHub.guardState()>=0){
      result=MenuScreen.F;
    }
    return result;
  }

  public static String tagDFDFE8(){
    String result=null;
    // Like the other tag methods, this yields its literal unchanged when the guard allows it. No
    // decoding happens in this class, so any meaning is applied by whoever consumes the text.
    if(GameResources2.guardState()<=0){
      result="\u06df\u06df\u06e8";
    }
    return result;
  }

  public static boolean isFlagB(){
    boolean result=false;
    // false serves both as the fallback and as a real value of SyncFlags.b. A caller cannot tell a
    // blocked guard from a cleared flag, because both return false.
    if(AccessorHub.guardState()>=0){
      result=SyncFlags.b;
    }
    return result;
  }

  public static String getFU(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result="\u06e0\u06e0\u06df";
    }
    return result;
  }

  public static int getPageIndexOrZero(Object o){
    int result=0;
    // Zero passes the >=0 test. A null argument therefore throws NullPointerException for a guard
    // of 0 or above, and returns 0 silently only when ConstantAccessors' guard is negative.
    if(ConstantAccessors.guardState()>=0){
      result=((Actor2)o).F;
    }
    return result;
  }

  public static String getEW(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e4\u06df\u06e1";
    }
    return result;
  }

  public static String getDd(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result=Config.dd;
    }
    return result;
  }

  public static byte getFieldBOrZero(Object o){
    byte result=0;
    if(MathUtil2.guardState()>0){
      // The byte is returned as stored and widening keeps its sign: a stored -3 becomes int -3
      // after promotion, while -3 & 0xFF gives 253 if an unsigned reading is needed.
      result=((Sprite5)o).b;
    }
    return result;
  }

  public static boolean isHFlag(){
    boolean result=false;
    if(GameResources2.guardState()<=0){
      result=TextEntry.h;
    }
    return result;
  }

  public static TileInfo getStatOrNull(Object o){
    TileInfo result=null;
    // The result is whatever object the RecordEntry holds, possibly null itself, so null from this
    // wrapper does not prove that the guard blocked the read.
    if(StaticAccessors.guardState()<=0){
      result=((RecordEntry)o).a;
    }
    return result;
  }

  public static void setRangeIfActive(Object o,int x,int y){
    // Zero passes the >=0 test on this class's own guard, so the forward happens whenever
    // tokenValue returns a non-negative int. Both ints go through unchanged.
    if(guardState()>=0){
      ((PacketSender)o).e(x,y);
    }
  }

  public static int getRowCountOrZero(Object o){
    int result=0;
    if(ConstantAccessors.guardState()>0){
      result=((FrameData)o).i;
    }
    return result;
  }

  public static int getSelectedIndex(){
    int result=0;
    // The fallback 0 is also a legal index value. A result of 0 therefore cannot separate a
    // blocked guard from a real MainCanvas.S of 0.
    if(ConstantAccessors.guardState()>=0){
      result=MainCanvas.S;
    }
    return result;
  }

  public static byte getBOrZero(Object o){
    byte result=0;
    // A strict test on this class's guard: the read happens only for a positive guard, which needs
    // a non-negative token other than the exact value that XORs to 0.
    if(guardState()>0){
      result=((Option)o).b;
    }
    return result;
  }

  public static String getLabelS(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result="\u06e1\u06df\u06df";
    }
    return result;
  }

  public static String getM(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e8\u06e6\u06e5";
    }
    return result;
  }

  public static String getEs(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result=Config.eS;
    }
    return result;
  }

  public static byte[] getBytesFromName(Object o){
    byte[] result=null;
    if(AccessorHub.guardState()>0){
      // The argument is cast to String before the static call. A non-String throws
      // ClassCastException only when AccessorHub's guard is positive. Otherwise null comes back
      // and the argument is never inspected.
      result=RecordEntry.b((String)o);
    }
    return result;
  }

  public static long getTimestampOrZero(Object o){
    long result=0;
    // Returns a long. Under a blocked guard the fallback is 0L, the same as a stored zero, so a
    // zero result alone does not show that the read took place.
    if(GameResources2.guardState()<0){
      result=((Item3)o).t;
    }
    return result;
  }

  public static String tagDFE6E0(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06df\u06e6\u06e0";
    }
    return result;
  }

  public static int getDamageOrZero(Object o){
    int result=0;
    if(ConstantAccessors.guardState()>0){
      result=((Body)o).d_4;
    }
    return result;
  }

  public static String getNameOrNull(Object o){
    String result=null;
    // Reads the String field of a RecordEntry directly. When the guard blocks, null comes back,
    // and when it passes the field itself may also be null.
    if(guardState()>0){
      result=((RecordEntry)o).b;
    }
    return result;
  }

  public static String getFF(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result=Config.fF;
    }
    return result;
  }

  public static String getFb(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result=Config.fb;
    }
    return result;
  }

  public static BaseScreen getBaseScreen(){
    BaseScreen result=null;
    // Returns the shared BaseScreen reference from MainCanvas.D. A strict ConstantAccessors test
    // means a guard of 0 yields null even when D is set.
    if(ConstantAccessors.guardState()>0){
      result=MainCanvas.D;
    }
    return result;
  }

  public static String getDB(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e5\u06e0\u06e1";
    }
    return result;
  }

  public static int getIndexOrZero(Object o){
    int result=0;
    // StringDecoder's guard passes at 0 and below here, which is the opposite side from the strict
    // <0 tests this class uses with the same source elsewhere.
    if(StringDecoder.guardState()<=0){
      result=((PlayerList)o).e;
    }
    return result;
  }

  public static void updateIfReady(Object o){
    if(guardState()>=0){
      ((Walker)o).a();
    }
  }

  public static boolean canActivate(Object o,int x,int y,int q){
    boolean result=false;
    // Forwards x, y and q to the given MainCanvas instance in that order and returns its boolean.
    // A positive StaticAccessors guard yields false without touching the object.
    if(StaticAccessors.guardState()<=0){
      result=((MainCanvas)o).a(x,y,q);
    }
    return result;
  }

  public static void setLabelIfActive(long s){
    if(AccessorHub.guardState()>0){
      // The long value passes to SyncFlags.d unchanged, with no narrowing. With AccessorHub's
      // guard at 0 or below the value is dropped.
      SyncFlags.d(s);
    }
  }

  public static boolean isBwFlag(){
    boolean result=false;
    if(StaticAccessors.guardState()<=0){
      result=Actor2.bw;
    }
    return result;
  }

  public static void resetIfReady(){
    if(MathUtil2.guardState()>=0){
      ReportBuilder.a();
    }
  }

  public static boolean isBmFlag(){
    boolean result=false;
    if(StringDecoder.guardState()<0){
      result=Actor2.bm;
    }
    return result;
  }

  public static String getEP(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result=Config.ep;
    }
    return result;
  }

  public static Lesson getOptionOrNull(Object o){
    Lesson result=null;
    // The field is typed Lesson. A caller needs a SpriteAnimation argument only when
    // GameResources2's guard is negative, because the cast never runs otherwise.
    if(GameResources2.guardState()<0){
      result=((SpriteAnimation)o).b;
    }
    return result;
  }

  public static String tagE4E6E6(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e4\u06e6\u06e6";
    }
    return result;
  }

  public static String tagE8DFE5(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e8\u06df\u06e5";
    }
    return result;
  }

  public static void paintFrame(Object o,int a,int b,int c,int d){
    if(AccessorHub.guardState()>=0){
      ((Painter)o).b(a,b,c,d);
    }
  }

  public static SessionLimiter getLimiter(){
    SessionLimiter result=null;
    // Reads GameSystem.d_4 only for a strictly positive guard from this class. Callers holding the
    // result should be ready for null under every other guard value.
    if(guardState()>0){
      result=GameSystem.d_4;
    }
    return result;
  }

  public static String getStringOf(Object o){
    String result=null;
    // String.toString returns the same object, so this works as a checked cast to String. With
    // MathUtil2's guard negative it returns null even for a non-null string.
    if(MathUtil2.guardState()>=0){
      result=((String)o).toString();
    }
    return result;
  }

  public static int getBeOrZero(Object o){
    int result=0;
    if(ConstantAccessors.guardState()>=0){
      result=((Actor2)o).be;
    }
    return result;
  }

  public static int indexOfIn(Object o,Object e){
    int result=0;
    if(AccessorHub.guardState()>=0){
      // Vector.indexOf compares with equals and returns -1 when e is absent. A blocked guard
      // returns 0, which reads like a hit in the first slot. For a Vector holding [x, y],
      // searching y gives 1, searching z gives -1, and under a negative AccessorHub guard both
      // give 0.
      result=((Vector)o).indexOf(e);
    }
    return result;
  }

  public static boolean isLevelOne(Object o){
    boolean result=false;
    // Returns the boolean from the Item3 call. A negative guard from this class gives false
    // without calling it, so any side effects of that call are skipped as well.
    if(guardState()>=0){
      result=((Item3)o).l();
    }
    return result;
  }

  public static String getB(){
    String result=null;
    if(GameResources2.guardState()<0){
      result="\u06df\u06e1\u06e0";
    }
    return result;
  }

  public static String tagE4E0E0(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result="\u06e4\u06e0\u06e0";
    }
    return result;
  }

  public static String tagE1E1E3(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e1\u06e1\u06e3";
    }
    return result;
  }

  public static byte getTileFlagByte(){
    byte result=0;
    // Reads the static byte MapRenderer.l. The result is signed, so values stored above 127 as
    // unsigned bits read back negative, for example 0xF0 reads as -16.
    if(guardState()>0){
      result=MapRenderer.l;
    }
    return result;
  }

  public static String tagE4E8E7(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e4\u06e8\u06e7";
    }
    return result;
  }

  public static String tagE2E1E2(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06e2\u06e1\u06e2";
    }
    return result;
  }

  public static String tagE6E5E1(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e6\u06e5\u06e1";
    }
    return result;
  }

  public static boolean isSpecialFlag(Object o){
    boolean result=false;
    // This forwards a method call, not a field read, so the Actor2 method runs only under a
    // positive ConstantAccessors guard, and any work it does happens only then.
    if(ConstantAccessors.guardState()>0){
      result=((Actor2)o).E();
    }
    return result;
  }

  public static Item3[] getSlotsOrNull(Object o){
    Item3[] result=null;
    // Returns the array reference held by the actor. Writing into its elements changes the actor's
    // own slots, because Java arrays are passed by reference.
    if(StaticAccessors.guardState()<0){
      result=((Actor2)o).aE;
    }
    return result;
  }

  public static String tagE6DFE6(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e6\u06df\u06e6";
    }
    return result;
  }

  public static String getEDate(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result=Config.eD;
    }
    return result;
  }

  public static String getDb(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result=Config.db;
    }
    return result;
  }

  public static boolean isBlockedOther(Object o){
    boolean result=false;
    if(StaticAccessors.guardState()<0){
      // Passes the cast actor to a static Actor2 method. The cast only runs when StaticAccessors'
      // guard is strictly negative, so a wrong type goes unnoticed in every other case.
      result=Actor2.a((Actor2)o);
    }
    return result;
  }

  public static String tagE5E1E2(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e5\u06e1\u06e2";
    }
    return result;
  }

  public static String tagE4E0E7(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e4\u06e0\u06e7";
    }
    return result;
  }

  public static String tagE2E4E1(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e2\u06e4\u06e1";
    }
    return result;
  }

  public static String tagE8E7DF(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e8\u06e7\u06df";
    }
    return result;
  }

  public static String tagE6E0E3(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e6\u06e0\u06e3";
    }
    return result;
  }

  public static String tagE1DFE2(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e1\u06df\u06e2";
    }
    return result;
  }

  public static String tagE3E8E6(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result="\u06e3\u06e8\u06e6";
    }
    return result;
  }

  public static String tagE0E5E1(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e0\u06e5\u06e1";
    }
    return result;
  }

  public static String getCapitalB(){
    String result=null;
    if(guardState()>0){
      result=Config.B;
    }
    return result;
  }

  // Guard value derived from a fixed token
  public static int guardState(){
    // The constant is below 2^21, so the XOR flips only low bits and leaves the sign bit to the
    // token. The result is negative exactly when tokenValue returns a negative int, and 0 exactly
    // when it returns 0x1ab602. For example, a token value of 0x1ab603 gives 1.
    return 0x1ab602^GameResources2.tokenValue("\u06e3\u06df\u06e7");
  }

  public static void touchIfReady(Object o,int n){
    // Zero passes the >=0 test. The int n goes to the sender unchanged, and a null sender throws
    // NullPointerException whenever AccessorHub's guard is 0 or higher.
    if(AccessorHub.guardState()>=0){
      ((PacketSender)o).w(n);
    }
  }

  public static String[] getFVArray(){
    String[] result=null;
    if(StringDecoder.guardState()<0){
      // Hands out Config.fV itself. Array elements stay writable through this reference, so
      // assigning into it changes the shared configuration array for every reader.
      result=Config.fV;
    }
    return result;
  }

  public static void disconnectIfReady(Object o){
    // The SocketClient call runs only for a strictly negative StringDecoder guard. At 0 or above
    // the wrapper returns quietly, so nothing here shows whether the call ran.
    if(StringDecoder.guardState()<0){
      ((SocketClient)o).d();
    }
  }

  public static void startIfReady(Object o){
    if(StaticAccessors.guardState()<0){
      ((MainMenu)o).d();
    }
  }

  public static String getHL(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result=Config.hL;
    }
    return result;
  }

  public static void writeIntIfReady(Object o,int e) throws IOException{
    // DataOutputStream.writeInt writes four bytes, high byte first, so 258 goes out as 00 00 01
    // 02. A positive StaticAccessors guard writes nothing, which leaves the stream four bytes
    // shorter than a reader may expect.
    if(StaticAccessors.guardState()<=0){
      ((DataOutputStream)o).writeInt(e);
    }
  }

  public static TextEntry getPainterOrNull(Object o){
    TextEntry result=null;
    if(guardState()>=0){
      result=((TextScreen)o).e;
    }
    return result;
  }

  public static String tagDFE8E8(){
    String result=null;
    if(guardState()>0){
      result="\u06df\u06e8\u06e8";
    }
    return result;
  }

  public static DataOutputStream getOutputStreamOrNull(Object o){
    DataOutputStream result=null;
    // Returns the socket client's output stream field. Under a positive GameResources2 guard the
    // result is null, so writing to it without a check throws NullPointerException.
    if(GameResources2.guardState()<=0){
      result=((SocketClient)o).b;
    }
    return result;
  }

  public static String[] getGJArray(){
    String[] result=null;
    if(MathUtil2.guardState()>=0){
      result=Config.gJ;
    }
    return result;
  }

  public static String getIg(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result=Config.ig;
    }
    return result;
  }

  public static String getClose1OrNull(){
    String result=null;
    // Yields a two-character literal instead of the three-character form most tag methods use.
    // Zero passes because the test is <=0.
    if(StaticAccessors.guardState()<=0){
      result="\u06e0\u06df";
    }
    return result;
  }

  public static boolean isLockedFlag(Object o){
    boolean result=false;
    if(GameResources2.guardState()<0){
      result=((Animation)o).l;
    }
    return result;
  }

  public static int getFIfSet(){
    int result=0;
    // Reads a static int from GameMidlet. Because the test is strict on this class's guard, a
    // token giving a guard of exactly 0 returns 0 here.
    if(guardState()>0){
      result=GameMidlet.f;
    }
    return result;
  }

  public static void stopIfReady(){
    if(StringDecoder.guardState()<0){
      MenuScreen.j();
    }
  }

  public static String tagE3E3E4(){
    String result=null;
    if(guardState()>0){
      result="\u06e3\u06e3\u06e4";
    }
    return result;
  }

  public static void resetTilesIfReady(){
    if(StaticAccessors.guardState()<0){
      MenuScreen.x();
    }
  }

  public static short[] getStateCounters(Object o){
    short[] result=null;
    if(StringDecoder.guardState()<0){
      // Returns the actor's short array as is. Its elements are 16-bit signed values, and a caller
      // that widens them keeps the sign.
      result=((Actor2)o).aY;
    }
    return result;
  }

  public static void drawSpriteIfReady(short b,int a,int c,byte d,short e,int f){
    // Arguments reach Sprite2.a in declaration order, b, a, c, d, e, f. The letters are parameter
    // names, not positions, so swapping the names at a call site changes meaning.
    if(ConstantAccessors.guardState()>0){
      Sprite2.a(b,a,c,d,e,f);
    }
  }

  public static String getAA(){
    String result=null;
    if(guardState()>0){
      result=Config.aa;
    }
    return result;
  }

  public static String tagE2E5(){
    String result=null;
    if(guardState()>0){
      // Yields a two-character literal, and only for a strictly positive guard from this class.
      // Any other guard value gives null.
      result="\u06e2\u06e5";
    }
    return result;
  }

  public static int getGOrZero(Object o){
    int result=0;
    if(AccessorHub.guardState()>0){
      result=((Kind)o).g;
    }
    return result;
  }

  public static String[] getCNArray(){
    String[] result=null;
    if(AccessorHub.guardState()>0){
      result=Config.cN;
    }
    return result;
  }

  public static int getEntryParserC(Object o){
    int result=0;
    if(StringDecoder.guardState()<0){
      // Reads the int field c of an EntryParser. A negative StringDecoder guard is needed, and any
      // other guard returns 0 without casting.
      result=((EntryParser)o).c;
    }
    return result;
  }

  public static String tagE3E6DF(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e3\u06e6\u06df";
    }
    return result;
  }

  public static int getFOrZeroMenu(){
    int result=0;
    if(AccessorHub.guardState()>=0){
      result=MenuScreen.f;
    }
    return result;
  }

  public static int[] getActorAd(Object o){
    int[] result=null;
    if(StaticAccessors.guardState()<0){
      result=((Actor2)o).ad;
    }
    return result;
  }

  public static byte[] getTileAnimationF(Object o){
    byte[] result=null;
    if(StringDecoder.guardState()<=0){
      // Hands back the byte array held by the TileAnimation. Its entries are shared with that
      // object, and the result is null under a positive StringDecoder guard.
      result=((TileAnimation)o).f;
    }
    return result;
  }

  public static String tagE8DFE3(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e8\u06df\u06e3";
    }
    return result;
  }

  public static int getItemI(Object o){
    int result=0;
    if(StringDecoder.guardState()<0){
      result=((Item3)o).i;
    }
    return result;
  }

  public static void cursorDIfReady(){
    if(StaticAccessors.guardState()<0){
      Cursor.d();
    }
  }

  public static boolean removeElementIfReady(Object o,Object element){
    boolean result=false;
    if(MathUtil2.guardState()>0){
      // false from a blocked guard looks the same as false from the call itself, so a caller
      // cannot use this result alone to learn whether the element was there.
      result=((SyncVector)o).removeElement(element);
    }
    return result;
  }

  public static String tagE4E0E6(){
    String result=null;
    if(guardState()>=0){
      result="\u06e4\u06e0\u06e6";
    }
    return result;
  }

  public static int getGameCanvasC(Object o){
    int result=0;
    if(AccessorHub.guardState()>0){
      // A method call on the canvas, run only for a strictly positive AccessorHub guard. Otherwise
      // 0 is returned and the canvas is untouched.
      result=((GameCanvas)o).c();
    }
    return result;
  }

  public static String tagE1E5DF(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e1\u06e5\u06df";
    }
    return result;
  }

  public static int getTypeOrZero2(){
    int result=0;
    if(ConstantAccessors.guardState()>=0){
      result=MenuScreen.k;
    }
    return result;
  }

  public static int getUiPainterB(){
    int result=0;
    if(AccessorHub.guardState()>=0){
      result=UiPainter.b;
    }
    return result;
  }

  public static String tagE7E2E3(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e7\u06e2\u06e3";
    }
    return result;
  }

  public static String tagE6E6E2(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e6\u06e6\u06e2";
    }
    return result;
  }

  public static String tagDFE4E4(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06df\u06e4\u06e4";
    }
    return result;
  }

  public static int getLoadedOrZero(){
    int result=0;
    if(StaticAccessors.guardState()<0){
      result=MenuScreen.bT;
    }
    return result;
  }

  public static String tagE3E8E3(){
    String result=null;
    if(guardState()>=0){
      result="\u06e3\u06e8\u06e3";
    }
    return result;
  }

  public static int getRendererD(){
    int result=0;
    if(AccessorHub.guardState()>=0){
      result=MapRenderer.d_4;
    }
    return result;
  }

  public static String tagE8E7E0(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e8\u06e7\u06e0";
    }
    return result;
  }

  public static String tagDFE2DF(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06df\u06e2\u06df";
    }
    return result;
  }

  public static int getFrameDataE(Object o){
    int result=0;
    if(StringDecoder.guardState()<0){
      result=((FrameData)o).e;
    }
    return result;
  }

  public static String tagDFE1E5(){
    String result=null;
    if(guardState()>0){
      result="\u06df\u06e1\u06e5";
    }
    return result;
  }

  public static String tagE1E5E1(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e1\u06e5\u06e1";
    }
    return result;
  }

  public static String integerToString(int value){
    String result=null;
    // Integer.toString gives decimal text with a leading minus for negatives, so -42 becomes
    // "-42". With MathUtil2's guard at 0 the strict test fails and null comes back.
    if(MathUtil2.guardState()>0){
      result=Integer.toString(value);
    }
    return result;
  }

  public static int rendererA(int x,int y){
    int result=0;
    // Passes x and y to a static MapRenderer method and returns its int. Only a strictly negative
    // StringDecoder guard lets it run.
    if(StringDecoder.guardState()<0){
      result=MapRenderer.a(x,y);
    }
    return result;
  }

  public static GameSystem getGameSystem(){
    GameSystem result=null;
    if(MathUtil2.guardState()>0){
      // Returns the shared GameSystem reference a_14. Under MathUtil2 guards of 0 or below it
      // returns null, whatever that field holds.
      result=GameSystem.a_14;
    }
    return result;
  }

  public static String tagE6E1DF(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result="\u06e6\u06e1\u06df";
    }
    return result;
  }

  public static void trigMathAIfReady(){
    if(AccessorHub.guardState()>=0){
      TrigMath.a();
    }
  }

  public static String tagE4DFE4(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e4\u06df\u06e4";
    }
    return result;
  }

  public static void pushIfReady(Object o,Object a,Object b,int c){
    // The two middle arguments are cast to SyncVector and passed with c in the same order. Both
    // casts run only under a negative GameResources2 guard.
    if(GameResources2.guardState()<0){
      ((PacketSender)o).a((SyncVector)a,(SyncVector)b,c);
    }
  }

  public static String tagE5E2DF(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e5\u06e2\u06df";
    }
    return result;
  }

  public static String tagE5E8E7(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e5\u06e8\u06e7";
    }
    return result;
  }

  public static String getIM(){
    String result=null;
    if(guardState()>0){
      result=Config.iM;
    }
    return result;
  }

  public static void rendererGIfReady(){
    if(MathUtil2.guardState()>0){
      MapRenderer.g();
    }
  }

  public static String tagE5E6E4(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e5\u06e6\u06e4";
    }
    return result;
  }

  public static int getMenuN(){
    int result=0;
    if(guardState()>0){
      result=MenuScreen.N;
    }
    return result;
  }

  public static Item3[] getMenuAj(){
    Item3[] result=null;
    if(StaticAccessors.guardState()<0){
      result=MenuScreen.aj;
    }
    return result;
  }

  public static String getTextEntryF(Object o){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result=((TextEntry)o).f;
    }
    return result;
  }

  public static void senderIIfReady(Object o,int value){
    if(GameResources2.guardState()<0){
      ((PacketSender)o).I(value);
    }
  }

  public static String tagE2E6E3(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e2\u06e6\u06e3";
    }
    return result;
  }

  public static byte getListEntryB(Object o){
    byte result=0;
    if(guardState()>0){
      result=((ListEntry)o).b;
    }
    return result;
  }

  public static void baseScreenMIfReady(Object o){
    if(MathUtil2.guardState()>=0){
      ((BaseScreen)o).M();
    }
  }

  public static int getSystemV(){
    int result=0;
    if(StringDecoder.guardState()<0){
      result=GameSystem.v;
    }
    return result;
  }

  public static int getTextLabelA(Object o){
    int result=0;
    if(guardState()>=0){
      result=((TextLabel)o).a;
    }
    return result;
  }

  public static String tagE6E3E4(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e6\u06e3\u06e4";
    }
    return result;
  }

  public static String tagE5E6E3(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result="\u06e5\u06e6\u06e3";
    }
    return result;
  }

  public static boolean menuG(){
    boolean result=false;
    if(StringDecoder.guardState()<0){
      result=MenuScreen.g();
    }
    return result;
  }

  public static boolean isEnemyE(Object o){
    boolean result=false;
    if(MathUtil2.guardState()>0){
      result=((Enemy2)o).e;
    }
    return result;
  }

  public static String tagE7E4DF(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06e7\u06e4\u06df";
    }
    return result;
  }

  public static int getFrameCountOrZero(Object o){
    int result=0;
    if(StringDecoder.guardState()<0){
      result=((Actor2)o).D;
    }
    return result;
  }

  public static String getWideOrNull(){
    String result=null;
    if(guardState()>0){
      result=Config.z;
    }
    return result;
  }

  public static String getEH(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result=Config.eH;
    }
    return result;
  }

  public static String getAB(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result=Config.ab;
    }
    return result;
  }

  public static String getDX(){
    String result=null;
    if(guardState()>=0){
      result=Config.dx;
    }
    return result;
  }

  public static Item3 getItemOrNull(int x){
    Item3 result=null;
    if(AccessorHub.guardState()>=0){
      // Calls a static Actor2 method with x. Zero passes the AccessorHub test, and the result may
      // itself be null, so null here does not prove the guard blocked the call.
      result=Actor2.f(x);
    }
    return result;
  }

  public static boolean isUnusedFlag(Object o){
    boolean result=false;
    if(StaticAccessors.guardState()<=0){
      result=((Actor2)o).cm;
    }
    return result;
  }

  public static String tagE4E2E8(){
    String result=null;
    if(GameResources2.guardState()<0){
      result="\u06e4\u06e2\u06e8";
    }
    return result;
  }

  public static String tagE5E2E7(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e5\u06e2\u06e7";
    }
    return result;
  }

  public static String toLowerCaseOf(Object o){
    String result=null;
    if(guardState()>=0){
      // String.toLowerCase works character by character using the default locale, so "AbC" becomes
      // "abc". A null argument throws NullPointerException under a guard of 0 or above.
      result=((String)o).toLowerCase();
    }
    return result;
  }

  public static int sizeOf(Object o){
    int result=0;
    if(MathUtil2.guardState()>0){
      // Hashtable.size counts entries. The fallback 0 equals the size of an empty table, so a 0
      // result does not tell a blocked guard apart from an empty table.
      result=((Hashtable)o).size();
    }
    return result;
  }

  public static String tagE0E2E7(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e0\u06e2\u06e7";
    }
    return result;
  }

  public static int getActorI(Object o){
    int result=0;
    if(AccessorHub.guardState()>=0){
      result=((Actor2)o).I;
    }
    return result;
  }

  public static String tagE3E2E3(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e3\u06e2\u06e3";
    }
    return result;
  }

  public static String getEO(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result=Config.eo;
    }
    return result;
  }

  public static String getCapitalX(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result=Config.X;
    }
    return result;
  }

  public static short[] getFrameLayoutA(Object o){
    short[] result=null;
    if(guardState()>=0){
      result=((FrameLayout)o).a;
    }
    return result;
  }

  public static String tagE4E0E3(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06e4\u06e0\u06e3";
    }
    return result;
  }

  public static String recordEntryC(Object o){
    String result=null;
    if(GameResources2.guardState()<=0){
      // The argument is cast to String and handed to a static RecordEntry method. The cast is
      // skipped, and null returned, when GameResources2's guard is positive.
      result=RecordEntry.c((String)o);
    }
    return result;
  }

  public static String tagE6E2E2(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e6\u06e2\u06e2";
    }
    return result;
  }

  public static int getTypeOrZero(Object o){
    int result=0;
    if(GameResources2.guardState()<=0){
      result=((Body)o).b;
    }
    return result;
  }

  public static String tagE7E4E7(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e7\u06e4\u06e7";
    }
    return result;
  }

  public static void menuBIfReady(Object o){
    if(GameResources2.guardState()<=0){
      ((MenuScreen)o).B();
    }
  }

  public static String tagE8E1E5(){
    String result=null;
    if(guardState()>0){
      result="\u06e8\u06e1\u06e5";
    }
    return result;
  }

  public static void senderZIfReady(Object o){
    if(GameResources2.guardState()<0){
      ((PacketSender)o).z();
    }
  }

  public static boolean isBHFlag(){
    boolean result=false;
    if(guardState()>0){
      result=Actor2.bH;
    }
    return result;
  }

  public static void cursorBIfReady(){
    if(StringDecoder.guardState()<0){
      Cursor.b();
    }
  }

  public static int getDamageOrZero2(Object o){
    int result=0;
    if(ConstantAccessors.guardState()>0){
      result=((Actor2)o).w;
    }
    return result;
  }

  public static boolean isAnimatedSpriteP(Object o){
    boolean result=false;
    if(AccessorHub.guardState()>=0){
      result=((AnimatedSprite2)o).p;
    }
    return result;
  }

  public static int getLessonC(Object o){
    int result=0;
    if(StringDecoder.guardState()<=0){
      result=((Lesson)o).c;
    }
    return result;
  }

  public static Item3[] getMenuAt(){
    Item3[] result=null;
    if(StringDecoder.guardState()<=0){
      result=MenuScreen.at;
    }
    return result;
  }

  public static String tagE3E2E0(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result="\u06e3\u06e2\u06e0";
    }
    return result;
  }

  public static void rendererAIfReady(int value){
    if(MathUtil2.guardState()>=0){
      MapRenderer.a(value);
    }
  }

  public static String getHY(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result=Config.hy;
    }
    return result;
  }

  public static int indexOfFrom(Object o,Object part,int from){
    int result=0;
    if(StringDecoder.guardState()<=0){
      // String.indexOf(String, from) treats a negative start as 0 and returns -1 past the end. In
      // "abcabc", searching "c" from 3 gives 5, and from 6 gives -1. A blocked guard returns 0.
      result=((String)o).indexOf((String)part,from);
    }
    return result;
  }

  public static int getEffectC(Object o){
    int result=0;
    if(GameResources2.guardState()<=0){
      result=((Effect)o).c;
    }
    return result;
  }

  public static String tagE4DFE7(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e4\u06df\u06e7";
    }
    return result;
  }

  public static Object putIfReady(Object o,Object key,Object value){
    Object result=null;
    if(guardState()>=0){
      // Returns whatever SyncHashtable.put returns. null from a blocked guard may be
      // indistinguishable from a null result of the call itself.
      result=((SyncHashtable)o).put(key,value);
    }
    return result;
  }

  public static int getBodyE(Object o){
    int result=0;
    if(ConstantAccessors.guardState()>0){
      result=((Body)o).e;
    }
    return result;
  }

  public static String tagE1DFE5(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e1\u06df\u06e5";
    }
    return result;
  }

  public static String tagE7E0E2(){
    String result=null;
    if(guardState()>=0){
      result="\u06e7\u06e0\u06e2";
    }
    return result;
  }

  public static void uiPainterCIfReady(int first,int second,int third,int fourth,Object painter){
    if(ConstantAccessors.guardState()>=0){
      // The four ints go to UiPainter.c first, with the painter cast and passed last, matching the
      // static method's parameter order.
      UiPainter.c(first,second,third,fourth,(Painter)painter);
    }
  }

  public static String tagE1E1E5(){
    String result=null;
    if(guardState()>0){
      result="\u06e1\u06e1\u06e5";
    }
    return result;
  }

  public static String tagE1E5E3(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e1\u06e5\u06e3";
    }
    return result;
  }

  public static short getRendererO(){
    short result=0;
    if(StaticAccessors.guardState()<0){
      result=MapRenderer.o_2;
    }
    return result;
  }

  public static short getUnitC(Object o){
    short result=0;
    if(ConstantAccessors.guardState()>=0){
      result=((Unit2)o).c;
    }
    return result;
  }

  public static String[] getCLArray(){
    String[] result=null;
    if(ConstantAccessors.guardState()>=0){
      result=Config.cl;
    }
    return result;
  }

  public static void senderKIfReady(Object o){
    if(MathUtil2.guardState()>0){
      ((PacketSender)o).k();
    }
  }

  public static Object elementAtIfReady(Object o,int index){
    Object result=null;
    if(StaticAccessors.guardState()<0){
      // Reads by position from the SyncVector. Range checks belong to that class, and a
      // non-negative StaticAccessors guard returns null without reading.
      result=((SyncVector)o).elementAt(index);
    }
    return result;
  }

  public static String tagE5E2(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e5\u06e2";
    }
    return result;
  }

  public static String getBI(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result=Config.bI;
    }
    return result;
  }

  public static long getTileSheetB(Object o){
    long result=0;
    if(GameResources2.guardState()<=0){
      result=((TileSheet)o).b;
    }
    return result;
  }

  public static void menuAIfReady(Object o,int value){
    if(ConstantAccessors.guardState()>=0){
      MenuScreen.a((AnimatedSprite2)o,value);
    }
  }

  public static String tagE3E0(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e3\u06e0";
    }
    return result;
  }

  public static String tagE8E2E8(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06e8\u06e2\u06e8";
    }
    return result;
  }

  public static void senderXIfReady(Object o){
    if(StaticAccessors.guardState()<=0){
      ((PacketSender)o).x();
    }
  }

  public static String tagDFE1E8(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06df\u06e1\u06e8";
    }
    return result;
  }

  public static String tagDFE2(){
    String result=null;
    if(GameResources2.guardState()<0){
      result="\u06df\u06e2";
    }
    return result;
  }

  public static int getPaletteB(){
    int result=0;
    if(MathUtil2.guardState()>=0){
      result=Palette.b;
    }
    return result;
  }

  public static boolean isBNFlag(){
    boolean result=false;
    if(AccessorHub.guardState()>0){
      result=Actor2.bn;
    }
    return result;
  }

  public static int getSprite6A(Object o){
    int result=0;
    if(MathUtil2.guardState()>0){
      result=((Sprite6)o).a;
    }
    return result;
  }

  public static boolean isSystemX(){
    boolean result=false;
    if(ConstantAccessors.guardState()>=0){
      result=GameSystem.x;
    }
    return result;
  }

  public static int getItemQ(Object o){
    int result=0;
    if(MathUtil2.guardState()>0){
      result=((Item3)o).q;
    }
    return result;
  }

  public static int getRecordEntryI(){
    int result=0;
    if(GameResources2.guardState()<=0){
      result=RecordEntry.i;
    }
    return result;
  }

  public static int getStatA(Object o){
    int result=0;
    if(GameResources2.guardState()<=0){
      result=((Stat)o).a;
    }
    return result;
  }

  public static int getMenuBV(){
    int result=0;
    if(MathUtil2.guardState()>=0){
      result=MenuScreen.bV;
    }
    return result;
  }

  public static boolean hasMoreElementsOf(Object o){
    boolean result=false;
    if(StaticAccessors.guardState()<0){
      // false from a blocked guard ends any loop that polls this wrapper, even if the Enumeration
      // still has elements.
      result=((Enumeration)o).hasMoreElements();
    }
    return result;
  }

  public static String getHP(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result=Config.hP;
    }
    return result;
  }

  public static void networkAIfReady(Object o,Object text){
    // The text argument is cast to String before the NetworkManager call, and only under a
    // strictly negative GameResources2 guard.
    if(GameResources2.guardState()<0){
      ((NetworkManager)o).a((String)text);
    }
  }

  public static int getMainCanvasZ(){
    int result=0;
    if(StaticAccessors.guardState()<=0){
      result=MainCanvas.z;
    }
    return result;
  }

  public static void cursorCIfReady(){
    if(guardState()>0){
      Cursor.c();
    }
  }

  public static String tagE7E4E1(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e7\u06e4\u06e1";
    }
    return result;
  }

  public static String tagDFE0E3(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result="\u06df\u06e0\u06e3";
    }
    return result;
  }

  public static String tagE7E1E4(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e7\u06e1\u06e4";
    }
    return result;
  }

  public static String[] getInventoryPP(){
    String[] result=null;
    if(GameResources2.guardState()<=0){
      result=Inventory.pp;
    }
    return result;
  }

  public static void senderUpperCIfReady(Object o){
    if(StringDecoder.guardState()<0){
      ((PacketSender)o).C();
    }
  }

  public static String tagDFE8E5(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06df\u06e8\u06e5";
    }
    return result;
  }

  public static boolean isMapDataH(Object o){
    boolean result=false;
    if(StringDecoder.guardState()<0){
      result=((MapData)o).h;
    }
    return result;
  }

  public static int getEntryParserF(Object o){
    int result=0;
    if(guardState()>0){
      result=((EntryParser)o).f;
    }
    return result;
  }

  public static String[] getCVArray(){
    String[] result=null;
    if(ConstantAccessors.guardState()>0){
      result=Config.cV;
    }
    return result;
  }

  public static String tagE7E8E0(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e7\u06e8\u06e0";
    }
    return result;
  }

  public static void senderBIfReady(Object o,Object first,Object second,Object third){
    // The three String casts happen in argument order. A non-String among them throws
    // ClassCastException before the sender method is entered.
    if(AccessorHub.guardState()>0){
      ((PacketSender)o).b((String)first,(String)second,(String)third);
    }
  }

  public static RecordEntry itemRegistryA(Object o){
    RecordEntry result=null;
    if(GameResources2.guardState()<=0){
      result=ItemRegistry.a((String)o);
    }
    return result;
  }

  public static String tagE7E7E2(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e7\u06e7\u06e2";
    }
    return result;
  }

  public static String tagE2E2E7(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e2\u06e2\u06e7";
    }
    return result;
  }

  public static String tagE5E5(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06e5\u06e5";
    }
    return result;
  }

  public static String getBD(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result=Config.bD;
    }
    return result;
  }

  public static String tagE4E7E3(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e4\u06e7\u06e3";
    }
    return result;
  }

  public static byte getMidletH(){
    byte result=0;
    if(AccessorHub.guardState()>=0){
      result=GameMidlet.h;
    }
    return result;
  }

  public static void textEntryAIfReady(Object o,Object text){
    // Passes the string to a TextEntry method. The call runs only for a negative StringDecoder
    // guard.
    if(StringDecoder.guardState()<0){
      ((TextEntry)o).a((String)text);
    }
  }

  public static int getActorQ(Object o){
    int result=0;
    if(StaticAccessors.guardState()<0){
      result=((Actor2)o).q;
    }
    return result;
  }

  public static String tagE4E1E0(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e4\u06e1\u06e0";
    }
    return result;
  }

  public static String tagE5DFE7(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result="\u06e5\u06df\u06e7";
    }
    return result;
  }

  public static boolean mainCanvasB(int first,int second,int third,int fourth){
    boolean result=false;
    if(ConstantAccessors.guardState()>=0){
      result=MainCanvas.b(first,second,third,fourth);
    }
    return result;
  }

  public static String tagE1E5E2(){
    String result=null;
    if(guardState()>0){
      result="\u06e1\u06e5\u06e2";
    }
    return result;
  }

  public static String tagE5DFE3(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e5\u06df\u06e3";
    }
    return result;
  }

  public static String tagE5E0E6(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e5\u06e0\u06e6";
    }
    return result;
  }

  public static String getMidletG(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result=GameMidlet.g;
    }
    return result;
  }

  public static void textEntryCIfReady(Object o,int value){
    if(StaticAccessors.guardState()<0){
      ((TextEntry)o).c(value);
    }
  }

  public static String tagE1E2E2(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e1\u06e2\u06e2";
    }
    return result;
  }

  public static boolean isBXFlag(){
    boolean result=false;
    if(StaticAccessors.guardState()<0){
      result=Actor2.bx;
    }
    return result;
  }

  public static void menuKIfReady(){
    if(guardState()>=0){
      MenuScreen.k();
    }
  }

  public static String tagE7E5E3(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e7\u06e5\u06e3";
    }
    return result;
  }

  public static HistoryEntry historyB(Object o,Object text){
    HistoryEntry result=null;
    if(StaticAccessors.guardState()<=0){
      // Casts the text to String and returns the HistoryEntry from the History object. Zero passes
      // this test because it is <=0.
      result=((History)o).b((String)text);
    }
    return result;
  }

  public static String getIX(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result=Config.ix;
    }
    return result;
  }

  public static void connectionAIfReady(Object o,Object packet){
    // The packet is cast to Packet inside the branch and handed to the connection. With
    // MathUtil2's guard negative, nothing is sent.
    if(MathUtil2.guardState()>=0){
      ((Connection2)o).a((Packet)packet);
    }
  }

  public static String[] getIPArray(){
    String[] result=null;
    if(MathUtil2.guardState()>=0){
      result=Config.iP;
    }
    return result;
  }

  public static void senderDIfReady(Object o,int value){
    if(GameResources2.guardState()<=0){
      ((PacketSender)o).D(value);
    }
  }

  public static int readIfReady(Object o,Object buffer) throws IOException{
    int result=0;
    // InputStream.read(byte[]) returns the count of bytes placed, or -1 at end of stream. A
    // 16-byte buffer with 5 bytes waiting may return 5. A blocked guard returns 0 and leaves the
    // buffer untouched, which looks like an empty read.
    if(ConstantAccessors.guardState()>0){
      result=((InputStream)o).read((byte[])buffer);
    }
    return result;
  }

  public static void syncFlagsLIfReady(){
    if(GameResources2.guardState()<0){
      SyncFlags.l();
    }
  }

  public static FrameLayout[] getSpriteSheetB(Object o){
    FrameLayout[] result=null;
    if(StringDecoder.guardState()<=0){
      result=((SpriteSheet)o).b;
    }
    return result;
  }

  public static int getRendererE(){
    int result=0;
    if(guardState()>0){
      result=MapRenderer.E;
    }
    return result;
  }

  public static boolean isBLFlag(){
    boolean result=false;
    if(AccessorHub.guardState()>0){
      result=Actor2.bL;
    }
    return result;
  }

  public static int getPOrZero(){
    int result=0;
    if(MathUtil2.guardState()>0){
      result=MenuScreen.d_4;
    }
    return result;
  }

  public static int getMainCanvasC(){
    int result=0;
    if(MathUtil2.guardState()>0){
      result=MainCanvas.C;
    }
    return result;
  }

  public static String getDK(){
    String result=null;
    if(guardState()>0){
      result=Config.dk;
    }
    return result;
  }

  public static byte getMidletE(){
    byte result=0;
    if(StringDecoder.guardState()<0){
      result=GameMidlet.e;
    }
    return result;
  }

  public static String tagE7E7DF(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e7\u06e7\u06df";
    }
    return result;
  }

  public static String tagE4E1E6(){
    String result=null;
    if(guardState()>0){
      result="\u06e4\u06e1\u06e6";
    }
    return result;
  }

  public static String tagE5E1E1(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result="\u06e5\u06e1\u06e1";
    }
    return result;
  }

  public static int getKindC(Object o){
    int result=0;
    if(MathUtil2.guardState()>=0){
      result=((Kind)o).c;
    }
    return result;
  }

  public static String tagDFE7E4(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06df\u06e7\u06e4";
    }
    return result;
  }

  public static String tagE7E1E3(){
    String result=null;
    if(GameResources2.guardState()<0){
      result="\u06e7\u06e1\u06e3";
    }
    return result;
  }

  public static String tagE4E6E2(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e4\u06e6\u06e2";
    }
    return result;
  }

  public static String tagE1E8E1(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e1\u06e8\u06e1";
    }
    return result;
  }

  public static MenuPanel menuPanelA(Object o,int value,Object actor){
    MenuPanel result=null;
    // The first argument is cast to String and the third to Actor2. The int goes between them,
    // matching MenuPanel.a's order.
    if(MathUtil2.guardState()>0){
      result=MenuPanel.a((String)o,value,(Actor2)actor);
    }
    return result;
  }

  public static String tagDFDF(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06df\u06df";
    }
    return result;
  }

  public static String getGP(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result=Config.gp;
    }
    return result;
  }

  public static int getActorZ(Object o){
    int result=0;
    if(MathUtil2.guardState()>0){
      result=((Actor2)o).z;
    }
    return result;
  }

  public static int getWalkerA(Object o){
    int result=0;
    if(guardState()>=0){
      result=((Walker)o).a;
    }
    return result;
  }

  public static void itemListAIfReady(Object o,byte kind,int value){
    // The byte kind and the int value are forwarded in that order. Zero passes because the
    // AccessorHub test is >=0.
    if(AccessorHub.guardState()>=0){
      ((ItemList)o).a(kind,value);
    }
  }

  public static String getEJ(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result=Config.ej;
    }
    return result;
  }

  public static String getBE(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result=Config.bE;
    }
    return result;
  }

  public static String tagE2E6E5(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e2\u06e6\u06e5";
    }
    return result;
  }

  public static boolean isActorCo(Object o){
    boolean result=false;
    if(ConstantAccessors.guardState()>0){
      result=((Actor2)o).co;
    }
    return result;
  }

  public static TimeZone timeZoneOf(Object o){
    TimeZone result=null;
    if(AccessorHub.guardState()>=0){
      // TimeZone.getTimeZone looks up a zone by its ID string. A null argument under a passing
      // guard reaches that library method, and a blocked guard returns null without a lookup.
      result=TimeZone.getTimeZone((String)o);
    }
    return result;
  }

  public static String tagE2E7E0(){
    String result=null;
    if(guardState()>=0){
      result="\u06e2\u06e7\u06e0";
    }
    return result;
  }

  public static String getGameScreenB(){
    String result=null;
    if(guardState()>0){
      result=GameScreen.b;
    }
    return result;
  }

  public static String getFW(){
    String result=null;
    if(guardState()>0){
      result=Config.fw;
    }
    return result;
  }

  public static short infoRegistryB(short value){
    short result=0;
    if(guardState()>=0){
      // Passes and returns a 16-bit short. The caller's value is narrowed only if it was already
      // cast to short before the call.
      result=InfoRegistry.b(value);
    }
    return result;
  }

  public static void senderAIfReady(Object o,int value){
    if(GameResources2.guardState()<=0){
      ((PacketSender)o).a(value);
    }
  }

  public static NetworkManager getNetworkManager(){
    NetworkManager result=null;
    if(guardState()>=0){
      // Obtains the NetworkManager through a static call on each guarded invocation. This wrapper
      // does not store it.
      result=NetworkManager.a();
    }
    return result;
  }

  public static int getItemX(Object o){
    int result=0;
    if(MathUtil2.guardState()>0){
      result=((Item3)o).x;
    }
    return result;
  }

  public static byte getRendererM(){
    byte result=0;
    if(StaticAccessors.guardState()<=0){
      result=MapRenderer.m;
    }
    return result;
  }

  public static int getMenuBx(Object o){
    int result=0;
    if(GameResources2.guardState()<0){
      result=((MenuScreen)o).bx;
    }
    return result;
  }

  public static ImageDecoder getImageDecoder(){
    ImageDecoder result=null;
    if(ConstantAccessors.guardState()>0){
      result=ImageDecoder.a();
    }
    return result;
  }

  public static String getIJ(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result=Config.iJ;
    }
    return result;
  }

  public static int getPainterB(){
    int result=0;
    if(StringDecoder.guardState()<=0){
      result=Painter.b;
    }
    return result;
  }

  public static AnimatedSprite2 getItem2B(Object o){
    AnimatedSprite2 result=null;
    if(StaticAccessors.guardState()<=0){
      result=((Item2)o).b;
    }
    return result;
  }

  public static int getActorBc(Object o){
    int result=0;
    if(GameResources2.guardState()<=0){
      result=((Actor2)o).bc;
    }
    return result;
  }

  public static SpriteAnimation getActorAnimation(Object o){
    SpriteAnimation result=null;
    if(GameResources2.guardState()<0){
      result=((Actor2)o).aS;
    }
    return result;
  }

  public static void writeShortIfReady(Object o,int value) throws IOException{
    // DataOutputStream.writeShort keeps only the low 16 bits: 70000 becomes 70000 - 65536 = 4464,
    // written as bytes 0x11 0x70.
    if(StaticAccessors.guardState()<=0){
      ((DataOutputStream)o).writeShort(value);
    }
  }

  public static String tagE4E2(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e4\u06e2";
    }
    return result;
  }

  public static boolean isActorCH(Object o){
    boolean result=false;
    if(AccessorHub.guardState()>=0){
      result=((Actor2)o).cH;
    }
    return result;
  }

  public static String getHF(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result=Config.hF;
    }
    return result;
  }

  public static String tagE6E7E0(){
    String result=null;
    if(guardState()>0){
      result="\u06e6\u06e7\u06e0";
    }
    return result;
  }

  public static String getER(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result=Config.eR;
    }
    return result;
  }

  public static String[] getGGArray(){
    String[] result=null;
    if(StaticAccessors.guardState()<0){
      result=Config.gg;
    }
    return result;
  }

  public static boolean isMenuAG(){
    boolean result=false;
    if(guardState()>0){
      result=MenuScreen.aG;
    }
    return result;
  }

  public static int[] getMidletD(){
    int[] result=null;
    if(MathUtil2.guardState()>0){
      result=GameMidlet.d_4;
    }
    return result;
  }

  public static boolean isBRFlag(){
    boolean result=false;
    if(guardState()>0){
      result=Actor2.bR;
    }
    return result;
  }

  public static String tagE0DFE7(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e0\u06df\u06e7";
    }
    return result;
  }

  public static String tagE4E2E6(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e4\u06e2\u06e6";
    }
    return result;
  }

  public static int getSystemI(){
    int result=0;
    if(ConstantAccessors.guardState()>=0){
      result=GameSystem.I;
    }
    return result;
  }

  public static SyncVector getHistoryG(Object o){
    SyncVector result=null;
    if(GameResources2.guardState()<0){
      result=((History)o).g;
    }
    return result;
  }

  public static String tagE8E3E3(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e8\u06e3\u06e3";
    }
    return result;
  }

  public static int trigMathB(int x,int y){
    int result=0;
    if(StaticAccessors.guardState()<0){
      // Forwards x and y to TrigMath.b. The result is 0 for any StaticAccessors guard of 0 or
      // above, which may also be a legitimate result of the call.
      result=TrigMath.b(x,y);
    }
    return result;
  }

  public static String tagE7E0E7(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06e7\u06e0\u06e7";
    }
    return result;
  }

  public static void senderFIfReady(Object o,int value){
    if(ConstantAccessors.guardState()>0){
      ((PacketSender)o).f(value);
    }
  }

  public static int recordEntryD(Object o){
    int result=0;
    if(StaticAccessors.guardState()<0){
      result=RecordEntry.d((String)o);
    }
    return result;
  }

  public static String tagDFE3E0(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06df\u06e3\u06e0";
    }
    return result;
  }

  public static String tagE1E6E7(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e1\u06e6\u06e7";
    }
    return result;
  }

  public static String tagE0E2E5(){
    String result=null;
    if(GameResources2.guardState()<0){
      result="\u06e0\u06e2\u06e5";
    }
    return result;
  }

  public static String tagE3E4E8(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e3\u06e4\u06e8";
    }
    return result;
  }

  public static String tagE8E0(){
    String result=null;
    if(GameResources2.guardState()<0){
      result="\u06e8\u06e0";
    }
    return result;
  }

  public static void mainCanvasFIfReady(){
    if(MathUtil2.guardState()>0){
      MainCanvas.f();
    }
  }

  public static int getEntryParserI(Object o){
    int result=0;
    if(AccessorHub.guardState()>=0){
      result=((EntryParser)o).i;
    }
    return result;
  }

  public static boolean isMenuAF(){
    boolean result=false;
    if(MathUtil2.guardState()>=0){
      result=MenuScreen.aF;
    }
    return result;
  }

  public static boolean isMainCanvasU(){
    boolean result=false;
    if(StringDecoder.guardState()<0){
      result=MainCanvas.U;
    }
    return result;
  }

  public static String tagE2E6E6(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e2\u06e6\u06e6";
    }
    return result;
  }

  public static Item3 itemA(Object o){
    Item3 result=null;
    if(AccessorHub.guardState()>0){
      result=((Item3)o).a();
    }
    return result;
  }

  public static String tagE8E6E8(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e8\u06e6\u06e8";
    }
    return result;
  }

  public static String emptyString(){
    String result=null;
    // unpackDigits uses this for both of its starting accumulators. When StringDecoder's guard is
    // positive they start as null instead of the literal, and the appends that follow receive that
    // null.
    if(StringDecoder.guardState()<=0){
      result="";
    }
    return result;
  }

  public static String getIV(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result=Config.iv;
    }
    return result;
  }

  public static boolean isItemO(Object o){
    boolean result=false;
    if(GameResources2.guardState()<0){
      result=((Item3)o).o;
    }
    return result;
  }

  public static void animatorAIfReady(Object o){
    if(MathUtil2.guardState()>0){
      ((Animator)o).a();
    }
  }

  public static Session getSession(){
    Session result=null;
    if(GameResources2.guardState()<=0){
      result=GameSystem.e;
    }
    return result;
  }

  public static String getEN(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result=Config.en;
    }
    return result;
  }

  public static String configA(Object o,Object other){
    String result=null;
    if(StringDecoder.guardState()<=0){
      // Casts both arguments to String before the static Config call. A null argument is passed on
      // unchanged, and what happens then depends on Config.a.
      result=Config.a((String)o,(String)other);
    }
    return result;
  }

  public static SyncVector getActorCa(Object o){
    SyncVector result=null;
    if(StringDecoder.guardState()<=0){
      result=((Actor2)o).ca;
    }
    return result;
  }

  public static boolean systemA(Object o){
    boolean result=false;
    if(StringDecoder.guardState()<0){
      result=GameSystem.a((String)o);
    }
    return result;
  }

  public static String getDH(){
    String result=null;
    if(guardState()>=0){
      result=Config.dH;
    }
    return result;
  }

  public static String tagE3E3(){
    String result=null;
    if(guardState()>0){
      result="\u06e3\u06e3";
    }
    return result;
  }

  public static String[] getCCArray(){
    String[] result=null;
    if(ConstantAccessors.guardState()>=0){
      result=Config.cC;
    }
    return result;
  }

  // XORs each value of the slice with the key and turns it into chars
  public static String decodeChars(short[] data,int offset,int length,int key){
    // Exactly length chars are allocated. A negative length throws NegativeArraySizeException, and
    // offset + length beyond data.length throws ArrayIndexOutOfBoundsException before the String
    // is built. No guard applies here.
    char[] chars=new char[length];
    for(int i=0;i<length;i++){
      // The XOR happens in int and the char cast keeps the low 16 bits, so only key & 0xFFFF
      // matters. A data value of 0x0041 with key 0x10020 gives 0x0061. Negative shorts sign-extend
      // before the XOR, and the cast trims the extra bits back.
      chars[i]=(char)(data[offset+i]^key);
    }
    return new String(chars);
  }

  public static String tagE5E5E7(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e5\u06e5\u06e7";
    }
    return result;
  }

  public static String tagE5E1E4(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result="\u06e5\u06e1\u06e4";
    }
    return result;
  }

  public static int calendarGet(Object o,int field){
    int result=0;
    if(StringDecoder.guardState()<=0){
      // Calendar.get returns the value of the given field constant. A blocked guard returns 0,
      // which is a valid value for several calendar fields.
      result=((Calendar)o).get(field);
    }
    return result;
  }

  public static String tagE1E7E2(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e1\u06e7\u06e2";
    }
    return result;
  }

  public static int getItemD(Object o){
    int result=0;
    if(GameResources2.guardState()<=0){
      result=((Item3)o).d_4;
    }
    return result;
  }

  public static int getMenuP(){
    int result=0;
    if(AccessorHub.guardState()>0){
      result=MenuScreen.p_2;
    }
    return result;
  }

  public static String tagE1E1E2(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e1\u06e1\u06e2";
    }
    return result;
  }

  public static String tagE2E2DF(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e2\u06e2\u06df";
    }
    return result;
  }

  // Builds a digit table and a generated key, then packs digit pairs of the input into bytes XORed with the key
  public static String unpackDigits(String encoded){
    // start stays 0 for the whole method, so the XOR pass at the end covers every byte from the
    // first one.
    int start=0;
    // Both accumulators start from emptyString(), so their initial value depends on
    // StringDecoder's guard.
    String digits=emptyString();
    String key=emptyString();
    // round counts the building passes. It also feeds the values appended to digits and key.
    int round=0;
    while(true){
      // The table and key are built during rounds 0 to 14, one piece each per round, before any
      // decoding starts. The only exit is the return inside the inner loop, so the outer loop
      // never resumes after round reaches 15.
      if(round>=15){
        // The initial capacity is half the input length because each output byte consumes two
        // input characters. A 20-character input presizes the buffer for 10 bytes, and the stream
        // can still grow beyond that.
        ByteArrayOutputStream stream=new ByteArrayOutputStream(StaticAccessors.lengthOf(encoded)/2);
        while(true){
          // Decoding ends only when the input's length is zero or less. The buffered bytes are
          // then taken out as one array for the key pass.
          if(StaticAccessors.lengthOf(encoded)<=0){
            byte[] bytes=MathUtil2.toByteArrayOf(stream);
            int length=bytes.length;
            int keyLength=StaticAccessors.lengthOf(key);
            // Each byte is combined with one key character, with the key cycling. With a
            // 4-character key, bytes 0 to 5 use key positions 0, 1, 2, 3, 0, 1.
            for(int i=start;i<length;i++){
              // The XOR works on the char's int value, and the byte cast keeps only the low 8
              // bits, so key characters above 0xFF contribute just their lowest byte.
              bytes[i]=(byte)(bytes[i]^ConstantAccessors.charAtOf(key,i%keyLength));
            }
            // new String(byte[]) decodes with the platform default character encoding. Bytes above
            // 0x7F may therefore map to different characters on different devices.
            return new String(bytes);
          }
          // Packs two character positions into one byte: the first character's index in digits
          // fills the high four bits and the second fills the low four. For example, positions 3
          // and 10 give 3<<4|10 = 58. A character missing from digits gives -1, and -1<<4 | 10 is
          // -6.
          AccessorHub.writeTo(stream,
              indexOfChar(digits,ConstantAccessors.charAtOf(encoded,-2))<<4
              |indexOfChar(digits,ConstantAccessors.charAtOf(encoded,-1)));
        }
      }
      // digits grows by the text of each round from 0 to 14 in ascending order. A character's
      // position in the finished table therefore depends on every earlier round's text.
      digits=StaticAccessors.toStringOf(StaticAccessors.appendTo(StaticAccessors.appendTo(new StringBuffer(),
          digits),StaticAccessors.intToText(round)));
      // The cast applies to randomValue()*10 before the XOR. A draw of 0.57 gives (int)5.7 = 5,
      // and in round 3 that piece is 5^3 = 6. The key varies between calls whenever randomValue()
      // does.
      key=StaticAccessors.toStringOf(ConstantAccessors.appendValue(StaticAccessors.appendTo(new StringBuffer(),
          key),(int)(ConstantAccessors.randomValue()*10)^round));
      // Incrementing after both appends keeps digits and key in step: each has received exactly
      // round pieces when the check above runs again.
      round++;
    }
  }

  public static String tagE7DFE3(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e7\u06df\u06e3";
    }
    return result;
  }

  public static Item3[] getItemsArray(){
    Item3[] result=null;
    if(guardState()>0){
      result=MenuScreen.X;
    }
    return result;
  }

  public static void resumeIfReady(Object o){
    if(guardState()>0){
      ((PacketSender)o).H();
    }
  }

  public static int getSocketI(Object o){
    int result=0;
    if(guardState()>0){
      result=((SocketClient)o).i;
    }
    return result;
  }

  public static int getMainCanvasA(){
    int result=0;
    if(GameResources2.guardState()<0){
      result=MainCanvas.A;
    }
    return result;
  }

  public static int actorF(Object o){
    int result=0;
    if(GameResources2.guardState()<=0){
      result=((Actor2)o).f();
    }
    return result;
  }

  public static void scrollerAIfReady(Object o){
    if(MathUtil2.guardState()>0){
      ((Scroller)o).a();
    }
  }

  public static String tagE2E5E7(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e2\u06e5\u06e7";
    }
    return result;
  }

  public static int indexOfChar(Object o,int ch){
    int result=0;
    if(MathUtil2.guardState()>=0){
      // String.indexOf(int) returns -1 when the character is absent. A blocked MathUtil2 guard
      // returns 0 instead, which unpackDigits would treat as the first table position.
      result=((String)o).indexOf(ch);
    }
    return result;
  }

  public static String[] getCArray(){
    String[] result=null;
    if(MathUtil2.guardState()>=0){
      result=Config.C;
    }
    return result;
  }

  public static boolean isTextEntryE(Object o){
    boolean result=false;
    if(MathUtil2.guardState()>0){
      result=((TextEntry)o).e;
    }
    return result;
  }

  public static byte getTileD(Object o){
    byte result=0;
    if(GameResources2.guardState()<=0){
      result=((Tile)o).d_4;
    }
    return result;
  }

  public static String tagE7E4(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e7\u06e4";
    }
    return result;
  }

  public static String tagE0E2E3(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result="\u06e0\u06e2\u06e3";
    }
    return result;
  }

  public static short[] getSystemK(){
    short[] result=null;
    if(GameResources2.guardState()<=0){
      result=GameSystem.k;
    }
    return result;
  }

  public static String tagE6E0E2(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e6\u06e0\u06e2";
    }
    return result;
  }

  public static String tagDFE1E1(){
    String result=null;
    if(guardState()>0){
      result="\u06df\u06e1\u06e1";
    }
    return result;
  }

  public static String tagE2E8(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e2\u06e8";
    }
    return result;
  }

  public static boolean isUnit3M(){
    boolean result=false;
    if(GameResources2.guardState()<0){
      result=Unit3.m;
    }
    return result;
  }

  public static boolean isItemS(Object o){
    boolean result=false;
    if(AccessorHub.guardState()>0){
      result=((Item3)o).s;
    }
    return result;
  }

  public static String[] getHSArray(){
    String[] result=null;
    if(StringDecoder.guardState()<0){
      result=Config.hS;
    }
    return result;
  }

  public static String getBS(){
    String result=null;
    if(GameResources2.guardState()<0){
      result=Config.bs;
    }
    return result;
  }

  public static String tagDFE2E3(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result="\u06df\u06e2\u06e3";
    }
    return result;
  }

  public static String getBK(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result=Config.bk;
    }
    return result;
  }

  public static byte getTileInfoF(Object o){
    byte result=0;
    if(MathUtil2.guardState()>0){
      result=((TileInfo)o).f;
    }
    return result;
  }

  public static int[] getMenuAV(){
    int[] result=null;
    if(guardState()>0){
      result=MenuScreen.aV;
    }
    return result;
  }

  public static boolean isMenuCe(){
    boolean result=false;
    if(MathUtil2.guardState()>=0){
      result=MenuScreen.ce;
    }
    return result;
  }

  public static int getActorBV(){
    int result=0;
    if(StaticAccessors.guardState()<=0){
      result=Actor2.bV;
    }
    return result;
  }

  public static int getFrameDataD(Object o){
    int result=0;
    if(AccessorHub.guardState()>=0){
      result=((FrameData)o).d_4;
    }
    return result;
  }

  public static String[] getIFArray(){
    String[] result=null;
    if(MathUtil2.guardState()>=0){
      result=Config.iF;
    }
    return result;
  }

  public static int getMenuCa(){
    int result=0;
    if(MathUtil2.guardState()>=0){
      result=MenuScreen.ca;
    }
    return result;
  }

  public static String tagE5E5DF(){
    String result=null;
    if(GameResources2.guardState()<0){
      result="\u06e5\u06e5\u06df";
    }
    return result;
  }

  public static String tagE5E7E1(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e5\u06e7\u06e1";
    }
    return result;
  }

  public static String tagE0E1E5(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e0\u06e1\u06e5";
    }
    return result;
  }

  public static void actorXIfReady(Object o){
    if(StringDecoder.guardState()<=0){
      ((Actor2)o).x();
    }
  }

  public static String tagDFE7E2(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06df\u06e7\u06e2";
    }
    return result;
  }

  public static void senderStringsIfReady(Object o,Object first,Object second,Object third,Object fourth,Object fifth,Object sixth,Object seventh){
    // The seven arguments are cast to String one by one in order and forwarded in that same order.
    // Any non-String among them stops the call with ClassCastException.
    if(MathUtil2.guardState()>0){
      ((PacketSender)o).a((String)first,(String)second,(String)third,(String)fourth,(String)fifth,(String)sixth,(String)seventh);
    }
  }

  public static byte[] getFrameLayoutC(Object o){
    byte[] result=null;
    if(StaticAccessors.guardState()<0){
      result=((FrameLayout)o).c;
    }
    return result;
  }

  public static String getCH(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result=Config.ch;
    }
    return result;
  }

  public static String tagE5E5E8(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e5\u06e5\u06e8";
    }
    return result;
  }

  public static String getAj(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result=Config.aj;
    }
    return result;
  }

  public static void setTimeZoneIfReady(Object o,Object zone){
    // Casts the zone to TimeZone and sets it on the calendar. Later get calls on that Calendar,
    // such as through calendarGet, reflect the new zone.
    if(StaticAccessors.guardState()<=0){
      ((Calendar)o).setTimeZone((TimeZone)zone);
    }
  }

  public static String tagE3E3E5(){
    String result=null;
    if(AccessorHub.guardState()>0){
      result="\u06e3\u06e3\u06e5";
    }
    return result;
  }

  public static int[] getSystemW(){
    int[] result=null;
    if(ConstantAccessors.guardState()>=0){
      result=GameSystem.w;
    }
    return result;
  }

  public static int getListMenuB(Object o){
    int result=0;
    if(ConstantAccessors.guardState()>0){
      result=((ListMenu)o).b;
    }
    return result;
  }

  public static String tagE6E3E0(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e6\u06e3\u06e0";
    }
    return result;
  }

  public static String substringFrom(Object o,int from){
    String result=null;
    if(MathUtil2.guardState()>=0){
      // String.substring(from) keeps the tail: "hello" from 2 gives "llo", and from 5 gives "". A
      // from that is negative or greater than the length throws StringIndexOutOfBoundsException.
      result=((String)o).substring(from);
    }
    return result;
  }

  public static boolean rendererG(int value){
    boolean result=false;
    if(ConstantAccessors.guardState()>=0){
      result=MapRenderer.g(value);
    }
    return result;
  }

  public static String[] getBXArray(){
    String[] result=null;
    if(StaticAccessors.guardState()<=0){
      result=Config.bX;
    }
    return result;
  }

  public static int getScrollerF(Object o){
    int result=0;
    if(StaticAccessors.guardState()<=0){
      result=((Scroller)o).f;
    }
    return result;
  }

  public static String getBi(){
    String result=null;
    if(StringDecoder.guardState()<0){
      result=Config.bi;
    }
    return result;
  }

  public static String tagE4E5(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result="\u06e4\u06e5";
    }
    return result;
  }

  public static String tagE0E7E6(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e0\u06e7\u06e6";
    }
    return result;
  }

  public static String tagE6E1(){
    String result=null;
    if(MathUtil2.guardState()>0){
      result="\u06e6\u06e1";
    }
    return result;
  }

  public static boolean menuA(int x,int y,int z){
    boolean result=false;
    if(MathUtil2.guardState()>0){
      // Passes x, y and z to a static MenuScreen method. A false result may mean the guard blocked
      // the call or that the call itself returned false.
      result=MenuScreen.a(x,y,z);
    }
    return result;
  }

  public static void menuHIfReady(int value){
    if(AccessorHub.guardState()>=0){
      MenuScreen.h(value);
    }
  }

  public static int getItem2A(Object o){
    int result=0;
    if(ConstantAccessors.guardState()>0){
      result=((Item2)o).a;
    }
    return result;
  }

  public static String getFL(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result=Config.fL;
    }
    return result;
  }

  public static void removeAllIfReady(Object o){
    // Empties the SyncVector in place, affecting every holder of that reference. It runs only
    // under a strictly negative StringDecoder guard.
    if(StringDecoder.guardState()<0){
      ((SyncVector)o).removeAllElements();
    }
  }

  public static void messageBoxBIfReady(Object o){
    if(guardState()>0){
      ((MessageBox)o).b();
    }
  }

  public static String tagE2E1E1(){
    String result=null;
    if(GameResources2.guardState()<=0){
      result="\u06e2\u06e1\u06e1";
    }
    return result;
  }

  public static Image getMenuImage(){
    Image result=null;
    if(StaticAccessors.guardState()<0){
      // Returns the shared Image from MenuScreen.bJ. Drawing with a null result fails, so check it
      // when StaticAccessors' guard may be 0 or above.
      result=MenuScreen.bJ;
    }
    return result;
  }

  public static int getMenuAY(Object o){
    int result=0;
    if(guardState()>0){
      result=((MenuScreen)o).aY;
    }
    return result;
  }

  public static String tagE6E7E3(){
    String result=null;
    if(MathUtil2.guardState()>=0){
      result="\u06e6\u06e7\u06e3";
    }
    return result;
  }

  public static String tagE5E3DF(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e5\u06e3\u06df";
    }
    return result;
  }

  public static String tagE7E1E1(){
    String result=null;
    if(AccessorHub.guardState()>=0){
      result="\u06e7\u06e1\u06e1";
    }
    return result;
  }

  public static String getBW(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result=Config.bW;
    }
    return result;
  }

  public static boolean isLocItem(Object o){
    boolean result=false;
    if(GameResources2.guardState()<0){
      // The argument is cast to Item3 and passed to a static Inventory method. A negative
      // GameResources2 guard is needed, and otherwise false comes back.
      result=Inventory.locitem((Item3)o);
    }
    return result;
  }

  public static int readUnsignedShortIfReady(Object o) throws IOException{
    int result=0;
    if(guardState()>=0){
      // readUnsignedShort reads two bytes, high byte first, into 0 to 65535, so 0xFF 0xFE gives
      // 65534. Fewer than two remaining bytes throws EOFException. A blocked guard reads nothing
      // and returns 0.
      result=((DataInputStream)o).readUnsignedShort();
    }
    return result;
  }

  public static Sprite3 inventoryA(Object o,int value){
    Sprite3 result=null;
    if(ConstantAccessors.guardState()>0){
      // The string and int are forwarded to Inventory.a in order. A strictly positive
      // ConstantAccessors guard is needed for the lookup to run.
      result=Inventory.a((String)o,value);
    }
    return result;
  }

  public static int trigMathA(int value){
    int result=0;
    if(ConstantAccessors.guardState()>=0){
      // The same TrigMath class is reached through different guards here and in trigMathE below,
      // so one guard state can enable one wrapper and block the other.
      result=TrigMath.a(value);
    }
    return result;
  }

  public static int trigMathE(int value){
    int result=0;
    if(StringDecoder.guardState()<0){
      result=TrigMath.e(value);
    }
    return result;
  }

  public static String tagE5E4E3(){
    String result=null;
    if(StringDecoder.guardState()<=0){
      result="\u06e5\u06e4\u06e3";
    }
    return result;
  }

  public static String getBP(){
    String result=null;
    if(StaticAccessors.guardState()<=0){
      result=Config.bp;
    }
    return result;
  }

  public static String tagE1E0E4(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result="\u06e1\u06e0\u06e4";
    }
    return result;
  }

  public static String tagE2E6E1(){
    String result=null;
    if(ConstantAccessors.guardState()>0){
      result="\u06e2\u06e6\u06e1";
    }
    return result;
  }

  public static byte getMenuBo(){
    byte result=0;
    if(AccessorHub.guardState()>=0){
      result=MenuScreen.bo;
    }
    return result;
  }

  public static Walker getActorWalker(Object o){
    Walker result=null;
    if(guardState()>=0){
      // Returns the actor's Walker reference. Calling updateIfReady on it later goes through this
      // class's own guard a second time.
      result=((Actor2)o).cB;
    }
    return result;
  }

  public static String getStatC(Object o){
    String result=null;
    if(GameResources2.guardState()<=0){
      result=((Stat)o).c;
    }
    return result;
  }

  public static String getGA(){
    String result=null;
    if(ConstantAccessors.guardState()>=0){
      result=Config.ga;
    }
    return result;
  }

  public static String getEK(){
    String result=null;
    if(StaticAccessors.guardState()<0){
      result=Config.ek;
    }
    return result;
  }

  public static boolean isAnimatedSpriteD(Object o){
    boolean result=false;
    if(StringDecoder.guardState()<0){
      // Forwards a method call on the AnimatedSprite2, not a field read. Any effect of that method
      // happens only under a negative StringDecoder guard.
      result=((AnimatedSprite2)o).d();
    }
    return result;
  }

  public static void clears(){
  }
}
