/*
 * Gives other classes one static entry point for reading fields, calling methods and fetching
 * fixed short literals across many classes. Each accessor first tests the sign of a guard value
 * from one of six imported classes, or from guardHelper, and each accessor picks its own source
 * and comparison. When the test fails, getters return null, 0, 0L, false or '\0', and void
 * wrappers return without acting, so callers cannot tell a failed guard from a real default value.
 * Only xorDecode and decodeHex compute anything themselves. decodeHex writes its bytes through
 * writeByte, so its output also depends on guardHelper.
 */
package app.ui;

import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.MathUtil2;
import game.main.ArrayUtil2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

// Static accessors; each one only reads, calls or returns when its guard value passes.
public class ConstantLookup {
    /**
     * Public, static and not final, so any class can change it after this class has been
     * initialised.
     */
    public static int manualOffset = -28;

    // Registers this class with the runtime.
    static {
        // Runs once, when the JVM first initialises this class, so it happens before any accessor
        // below can execute. It also runs before cinitclone.
        Static.regClass(58);
        // cinitclone has an empty body, so regClass is the only call in the static initialiser
        // that can have any effect.
        cinitclone();
    }

    /**
     * Empty body, so calling it again later changes nothing.
     */
    public static void cinitclone() {}

    /**
     * Hands back the array stored in b.main.a.t itself, not a copy, so writing through the result
     * changes shared state. Passes for a MathUtil2 guard of zero or more, the same test mainUpperK
     * uses, so those two always succeed or fail together.
     */
    public static cy[] mainT() {
        return (MathUtil2.guardValue() >= 0) ? b.main.a.t : null;
    }

    /**
     * Passes id to ae.a unchanged. StringPool's guard must be strictly positive, so a guard of 0
     * already yields null, and that null looks the same as ae.a returning null.
     */
    public static Item5 aeItem(short id) {
        return (StringPool.guardValue() > 0) ? ae.a(id) : null;
    }

    /**
     * Returns the shared K object from b.main.a, or null when MathUtil2's guard is negative.
     */
    public static ef mainUpperK() {
        return (MathUtil2.guardValue() >= 0) ? b.main.a.K : null;
    }

    /**
     * Because Java string literals are interned, every passing call returns the same String
     * instance. The guard passes only when Lookups gives a strictly negative value.
     */
    public static String tokenE7DFE1() {
        return (Lookups.guardValue() < 0) ? "\u06e7\u06df\u06e1" : null;
    }

    /**
     * Passes for ArrayUtil2 guard values of zero and above. tokenE4E8E1 needs a value strictly
     * above zero, so when the guard is exactly 0 this one returns its literal and that one returns
     * null.
     */
    public static String tokenE4E6DF() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e4\u06e6\u06df" : null;
    }

    /**
     * Casts target to ds only after the guard passes. A target of another type then throws
     * ClassCastException, and a null target throws NullPointerException. On a failing guard the
     * target is never touched and false comes back.
     */
    public static boolean dsAp(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((ds) target).ap : false;
    }

    /**
     * Reads av.m, a static field, so no instance is needed. Returns null unless StringPool's guard
     * is strictly positive.
     */
    public static String avM() {
        return (StringPool.guardValue() > 0) ? av.m : null;
    }

    /**
     * Returns without acting when StringTable2's guard is zero or above, and nothing tells the
     * caller the call was dropped. Casting a null text to String succeeds, so null reaches dq.a
     * unchanged.
     */
    public static void dqAStringInts(Object target, Object text, int first, int second) {
        if (StringTable2.guardValue() < 0) {
            ((dq) target).a((String) text, first, second);
        }
    }

    /**
     * Returns a two-character literal. Most token methods here return three characters, and
     * tokenE2 returns one.
     */
    public static String tokenE6E4() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e6\u06e4" : null;
    }

    /**
     * Returns the av.cA array itself rather than a copy.
     */
    public static String[] avCA() {
        return (StringPool.guardValue() >= 0) ? av.cA : null;
    }

    /**
     * Gated on guardHelper() > 0, so a helper result of exactly 0 fails here but passes the >= 0
     * checks used by methods such as biA.
     */
    public static String tokenE3E2E1() {
        return (guardHelper() > 0) ? "\u06e3\u06e2\u06e1" : null;
    }

    public static String tokenE7DFE8() {
        return (StringPool.guardValue() >= 0) ? "\u06e7\u06df\u06e8" : null;
    }

    /**
     * Returns null when guardHelper() returns 0. avFH, which uses >= 0, still returns its field in
     * that case.
     */
    public static String avAS() {
        return (guardHelper() > 0) ? av.aS : null;
    }

    public static String avBZ() {
        return (MathUtil2.guardValue() >= 0) ? av.bZ : null;
    }

    /**
     * Returns 0 when Lookups' guard is positive, the same as a stored vtcl of 0. A zero result
     * therefore does not show whether the read happened.
     */
    public static int chatVtcl() {
        return (Lookups.guardValue() <= 0) ? chat.vtcl : 0;
    }

    /**
     * Casts target to ci and reads its d field. A null target throws NullPointerException only
     * when the guard passes.
     */
    public static String ciD(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((ci) target).d : null;
    }

    /**
     * Needs a strictly positive MathUtil2 guard, unlike mainT and mainUpperK, which also accept
     * zero. At a guard of 0 those two return their fields while this returns null.
     */
    public static int[][] erTable() {
        return (MathUtil2.guardValue() > 0) ? er.table : null;
    }

    /**
     * Passes only when StringDecoder's guard is strictly negative. chatVtcl tests Lookups instead,
     * so the two chat reads can succeed independently.
     */
    public static int chatNpcnbk() {
        return (StringDecoder.guardValue() < 0) ? chat.npcnbk : 0;
    }

    /**
     * Gives the lexicographic compareTo result: negative, zero or positive. A failing guard also
     * gives 0, which reads as "equal". A non-String argument throws ClassCastException, and a null
     * second argument makes compareTo throw NullPointerException.
     */
    public static int compareStrings(Object first, Object second) {
        return (MathUtil2.guardValue() > 0) ? ((String) first).compareTo((String) second) : 0;
    }

    /**
     * Reads r.l when StringDecoder's guard is zero or below. rS reads r.s under the strict < 0
     * test, so at a guard of 0 only this one passes.
     */
    public static r rL() {
        return (StringDecoder.guardValue() <= 0) ? r.l : null;
    }

    public static String tokenE7E4E8() {
        return (MathUtil2.guardValue() > 0) ? "\u06e7\u06e4\u06e8" : null;
    }

    public static String tokenE7E4E6() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e7\u06e4\u06e6" : null;
    }

    public static String tokenE6E5E8() {
        return (StringDecoder.guardValue() < 0) ? "\u06e6\u06e5\u06e8" : null;
    }

    public static String tokenE7E0DF() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e7\u06e0\u06df" : null;
    }

    public static String tokenE2E4E8() {
        return (StringPool.guardValue() >= 0) ? "\u06e2\u06e4\u06e8" : null;
    }

    /**
     * StringTable2 at zero or below passes here, while tokenE8E1E2 needs it strictly negative. For
     * a guard value of 0 this returns av.cB and that returns null.
     */
    public static String[] avCB() {
        return (StringTable2.guardValue() <= 0) ? av.cB : null;
    }

    public static String avIE() {
        return (StringDecoder.guardValue() < 0) ? av.iE : null;
    }

    public static String avGt() {
        return (StringDecoder.guardValue() <= 0) ? av.gt : null;
    }

    public static String avBF() {
        return (MathUtil2.guardValue() > 0) ? av.bF : null;
    }

    public static String tokenE5E3E5() {
        return (guardHelper() > 0) ? "\u06e5\u06e3\u06e5" : null;
    }

    /**
     * Forwards all four arguments to x.a in the same order. The strict negative test on Lookups
     * means a guard of 0 silently drops the call.
     */
    public static void xA(Object target, int first, int second, boolean flag, boolean otherFlag) {
        if (Lookups.guardValue() < 0) {
            ((x) target).a(first, second, flag, otherFlag);
        }
    }

    /**
     * Casts target to dw and calls a(value) only when StringTable2's guard is strictly negative.
     */
    public static void dwA(Object target, int value) {
        if (StringTable2.guardValue() < 0) {
            ((dw) target).a(value);
        }
    }

    /**
     * Returns the shared Image in dy.bt, the same object on each call, or null when
     * StringDecoder's guard is positive.
     */
    public static Image dyBt() {
        return (StringDecoder.guardValue() <= 0) ? dy.bt : null;
    }

    public static void dqHInt(Object target, int value) {
        if (StringDecoder.guardValue() <= 0) {
            ((dq) target).h(value);
        }
    }

    public static String tokenE7E2E0() {
        return (MathUtil2.guardValue() > 0) ? "\u06e7\u06e2\u06e0" : null;
    }

    /**
     * guardHelper is recomputed on every call, so each use of this accessor also calls
     * StringTable2.lookupCode again.
     */
    public static aw biA(short id) {
        return (guardHelper() >= 0) ? bi.a(id) : null;
    }

    public static String avAx() {
        return (StringDecoder.guardValue() < 0) ? av.ax : null;
    }

    public static cd[] dyAf() {
        return (StringPool.guardValue() >= 0) ? dy.af : null;
    }

    /**
     * Returns the lines array held by target directly, so changes to its elements are seen by
     * every holder of that bt.
     */
    public static String[] btLines(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((bt) target).lines : null;
    }

    public static String tokenE4E8E1() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06e4\u06e8\u06e1" : null;
    }

    public static String avFH() {
        return (guardHelper() >= 0) ? av.fH : null;
    }

    /**
     * Reads the static az.e, typed as Element, when StringTable2's guard is zero or below.
     */
    public static Element azE() {
        return (StringTable2.guardValue() <= 0) ? az.e : null;
    }

    /**
     * Reads an int field of a cl instance. On a failing guard the result is 0, so it is not a
     * count that callers can trust blindly.
     */
    public static int clC(Object target) {
        return (ArrayUtil2.guardValue() >= 0) ? ((cl) target).c : 0;
    }

    /**
     * Returns the static Controller.n. controllerH reads the instance field h instead and uses
     * MathUtil2's guard.
     */
    public static int controllerN() {
        return (StringDecoder.guardValue() <= 0) ? Controller.n : 0;
    }

    public static String tokenE7E4E2() {
        return (MathUtil2.guardValue() > 0) ? "\u06e7\u06e4\u06e2" : null;
    }

    /**
     * Casts target to en and reads its boolean y. False is also what a failing StringPool guard
     * gives.
     */
    public static boolean enY(Object target) {
        return (StringPool.guardValue() >= 0) ? ((en) target).y : false;
    }

    /**
     * Reads cy.f. cyE, cyD and cyValue read other fields of the same type under other guards, so
     * for one guard value some of these reads may return 0 while others return real data.
     */
    public static int cyF(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((cy) target).f : 0;
    }

    public static String avIf() {
        return (StringDecoder.guardValue() < 0) ? av.if_ : null;
    }

    public static String tokenE0E6E6() {
        return (StringDecoder.guardValue() <= 0) ? "\u06e0\u06e6\u06e6" : null;
    }

    /**
     * Reads the static int dy.q. A positive or zero Lookups guard yields 0.
     */
    public static int dyQ() {
        return (Lookups.guardValue() < 0) ? dy.q : 0;
    }

    /**
     * Calls n(int) on a dq target. dqN calls the no-argument n() overload under a strictly
     * positive MathUtil2 guard.
     */
    public static void dqNInt(Object target, int value) {
        if (ArrayUtil2.guardValue() >= 0) {
            ((dq) target).n(value);
        }
    }

    public static String avEB() {
        return (StringPool.guardValue() >= 0) ? av.eB : null;
    }

    /**
     * Strict negative StringDecoder test. When that guard is 0, rL passes but this returns null.
     */
    public static r rS() {
        return (StringDecoder.guardValue() < 0) ? r.s : null;
    }

    /**
     * Returns the db array held by a de instance, or null when StringDecoder's guard is zero or
     * more.
     */
    public static db[] deC(Object target) {
        return (StringDecoder.guardValue() < 0) ? ((de) target).c : null;
    }

    /**
     * Runs dq.p only when StringPool's guard is strictly positive.
     */
    public static void dqP(Object target, int value) {
        if (StringPool.guardValue() > 0) {
            ((dq) target).p(value);
        }
    }

    /**
     * Casts other to s before forwarding, and passes the four ints through in order. A non-s
     * argument throws ClassCastException only after the guard passes.
     */
    public static void cmAWithS(Object target, Object other, int first, int second, int third, int fourth) {
        if (MathUtil2.guardValue() >= 0) {
            ((cm) target).a((s) other, first, second, third, fourth);
        }
    }

    /**
     * Reads the boolean i from a ci target.
     */
    public static boolean ciI(Object target) {
        return (StringPool.guardValue() > 0) ? ((ci) target).i : false;
    }

    /**
     * Static call with no target. When guardHelper is negative, bf.a is skipped and the caller is
     * not told.
     */
    public static void bfAInts(int first, int second, int third, int fourth) {
        if (guardHelper() >= 0) {
            bf.a(first, second, third, fourth);
        }
    }

    public static String[] avGP() {
        return (Lookups.guardValue() <= 0) ? av.gP : null;
    }

    public static String avBa() {
        return (StringDecoder.guardValue() <= 0) ? av.ba : null;
    }

    public static String tokenE1E3DF() {
        return (StringTable2.guardValue() <= 0) ? "\u06e1\u06e3\u06df" : null;
    }

    /**
     * Returns r.a's int result for the given text. The 0 returned on a failing guard could also be
     * a real result.
     */
    public static int rAString(Object target, Object text) {
        return (ArrayUtil2.guardValue() > 0) ? ((r) target).a((String) text) : 0;
    }

    public static int eoE(Object target) {
        return (StringPool.guardValue() >= 0) ? ((eo) target).e : 0;
    }

    /**
     * Looks up an en by int through the static en.a.
     */
    public static en enA(int value) {
        return (MathUtil2.guardValue() > 0) ? en.a(value) : null;
    }

    public static r rP() {
        return (ArrayUtil2.guardValue() > 0) ? r.p : null;
    }

    /**
     * Calls the uppercase Q method, separate from dqQ's lowercase q. Each uses its own guard:
     * MathUtil2 > 0 here, guardHelper > 0 there.
     */
    public static void dqUpperQ(Object target, int value) {
        if (MathUtil2.guardValue() > 0) {
            ((dq) target).Q(value);
        }
    }

    /**
     * other is forwarded as a plain Object with no cast, unlike most wrappers here, which cast to
     * s or String.
     */
    public static void ccA(Object target, int value, Object other) {
        if (ArrayUtil2.guardValue() > 0) {
            ((cc) target).a(value, other);
        }
    }

    public static String tokenE4E3E6() {
        return (guardHelper() >= 0) ? "\u06e4\u06e3\u06e6" : null;
    }

    public static String tokenE7E5() {
        return (Lookups.guardValue() <= 0) ? "\u06e7\u06e5" : null;
    }

    public static String tokenE6E7E1() {
        return (guardHelper() > 0) ? "\u06e6\u06e7\u06e1" : null;
    }

    /**
     * Reads the static flag dy.aH, with false as the default.
     */
    public static boolean dyAH() {
        return (StringDecoder.guardValue() <= 0) ? dy.aH : false;
    }

    public static String avBL() {
        return (MathUtil2.guardValue() > 0) ? av.bL : null;
    }

    /**
     * Calls k(String) on target. dqKInts calls k(int, int) under MathUtil2's guard.
     */
    public static void dqKString(Object target, Object text) {
        if (StringTable2.guardValue() <= 0) {
            ((dq) target).k((String) text);
        }
    }

    public static String tokenE0E0E8() {
        return (MathUtil2.guardValue() > 0) ? "\u06e0\u06e0\u06e8" : null;
    }

    /**
     * Reads the static int ds.cc.
     */
    public static int dsCc() {
        return (StringPool.guardValue() > 0) ? ds.cc : 0;
    }

    public static String tokenE8E1E2() {
        return (StringTable2.guardValue() < 0) ? "\u06e8\u06e1\u06e2" : null;
    }

    /**
     * Calls ds.F() anew on every passing call, so nothing is cached here.
     */
    public static int dsF() {
        return (StringPool.guardValue() > 0) ? ds.F() : 0;
    }

    /**
     * Reads the boolean m of the shared b.main.a.
     */
    public static boolean mainM() {
        return (guardHelper() > 0) ? b.main.a.m : false;
    }

    /**
     * Reads the static cv.e.
     */
    public static int cvE() {
        return (MathUtil2.guardValue() > 0) ? cv.e : 0;
    }

    /**
     * Reads the static flag dy.aD.
     */
    public static boolean dyAD() {
        return (Lookups.guardValue() <= 0) ? dy.aD : false;
    }

    /**
     * XORs 0x1aaea2 with StringTable2.lookupCode of a fixed literal. That literal has the same
     * characters tokenE1E0E7 returns. Because 0x1aaea2 has bit 31 clear, the result is negative
     * exactly when lookupCode is negative. It is zero only when lookupCode returns 0x1aaea2
     * itself. No result is cached.
     */
    public static int guardHelper() {
        return 0x1aaea2 ^ StringTable2.lookupCode("\u06e1\u06e0\u06e7");
    }

    public static String[] avIO() {
        return (Lookups.guardValue() < 0) ? av.iO : null;
    }

    /**
     * Returns et.e(first, second) when StringTable2's guard is strictly negative, otherwise 0.
     */
    public static int etE(int first, int second) {
        return (StringTable2.guardValue() < 0) ? et.e(first, second) : 0;
    }

    public static String tokenDFE1E2() {
        return (StringPool.guardValue() > 0) ? "\u06df\u06e1\u06e2" : null;
    }

    /**
     * Reads the static flag ds.bt.
     */
    public static boolean dsBt() {
        return (StringTable2.guardValue() < 0) ? ds.bt : false;
    }

    /**
     * Calls l() with no arguments on a dq target. dqLInts calls l(int, int) under StringDecoder's
     * guard.
     */
    public static void dqL(Object target) {
        if (guardHelper() > 0) {
            ((dq) target).l();
        }
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below 0 or at least
     * size(). For example, index 3 on a three-element vector throws. A failing guard gives null,
     * the same as a stored null element.
     */
    public static Object elementAt(Object vector, int index) {
        return (StringDecoder.guardValue() < 0) ? ((Vector) vector).elementAt(index) : null;
    }

    public static String tokenE8DF() {
        return (StringPool.guardValue() >= 0) ? "\u06e8\u06df" : null;
    }

    public static String tokenE3E6E4() {
        return (Lookups.guardValue() < 0) ? "\u06e3\u06e6\u06e4" : null;
    }

    /**
     * Reads db.f. dbG and dbK read other fields of the same object under different guards.
     */
    public static int dbF(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((db) target).f : 0;
    }

    /**
     * Passes six ints, in order, to s.b on target when StringTable2's guard is zero or below.
     */
    public static void sB(Object target, int first, int second, int third, int fourth, int fifth, int sixth) {
        if (StringTable2.guardValue() <= 0) {
            ((s) target).b(first, second, third, fourth, fifth, sixth);
        }
    }

    public static String tokenE8E4DF() {
        return (guardHelper() >= 0) ? "\u06e8\u06e4\u06df" : null;
    }

    public static String tokenE3E1E2() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06e3\u06e1\u06e2" : null;
    }

    public static String tokenE8E1E6() {
        return (guardHelper() >= 0) ? "\u06e8\u06e1\u06e6" : null;
    }

    public static String tokenE6DFE1() {
        return (StringDecoder.guardValue() < 0) ? "\u06e6\u06df\u06e1" : null;
    }

    /**
     * Returns another ds that a ds instance refers to through its e field.
     */
    public static ds dsE(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((ds) target).e : null;
    }

    public static String tokenE7E8E1() {
        return (StringPool.guardValue() > 0) ? "\u06e7\u06e8\u06e1" : null;
    }

    /**
     * Calls the instance method e() on an en target. Unlike enY, this is a method call, not a
     * field read.
     */
    public static int enE(Object target) {
        return (StringPool.guardValue() > 0) ? ((en) target).e() : 0;
    }

    public static String avEu() {
        return (guardHelper() >= 0) ? av.eu : null;
    }

    /**
     * Calls the static ds.e with two ints. It shares the name e with dsE's field read but is a
     * separate member.
     */
    public static void dsEInts(int first, int second) {
        if (StringTable2.guardValue() <= 0) {
            ds.e(first, second);
        }
    }

    /**
     * Runs y.b() only while StringDecoder's guard is strictly negative.
     */
    public static void yB() {
        if (StringDecoder.guardValue() < 0) {
            y.b();
        }
    }

    public static String tokenE6E1E3() {
        return (StringTable2.guardValue() < 0) ? "\u06e6\u06e1\u06e3" : null;
    }

    /**
     * Returns the shared cd array dy.ao. dyAf, dyAl, dyAc, dyY and dyUpperU return other cd arrays
     * of dy, each under its own guard.
     */
    public static cd[] dyAo() {
        return (Lookups.guardValue() < 0) ? dy.ao : null;
    }

    public static String tokenE1E5() {
        return (StringPool.guardValue() > 0) ? "\u06e1\u06e5" : null;
    }

    public static String avAz() {
        return (StringDecoder.guardValue() <= 0) ? av.az : null;
    }

    /**
     * Reads the long field k, with 0L as the default.
     */
    public static long dsK(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((ds) target).k : 0L;
    }

    public static String tokenE8E5E3() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06e8\u06e5\u06e3" : null;
    }

    /**
     * Calls m(String) on target with text cast to String.
     */
    public static void dqMString(Object target, Object text) {
        if (StringTable2.guardValue() < 0) {
            ((dq) target).m((String) text);
        }
    }

    /**
     * Calls the static dv.b() and returns its result.
     */
    public static dv dvB() {
        return (StringDecoder.guardValue() < 0) ? dv.b() : null;
    }

    /**
     * Begin is inclusive and end is exclusive. For example, "abcdef" with 1 and 4 gives "bcd".
     * Begin below 0, end past the length, or begin greater than end throws
     * StringIndexOutOfBoundsException. A failing ArrayUtil2 guard gives null.
     */
    public static String substring(Object text, int begin, int end) {
        return (ArrayUtil2.guardValue() > 0) ? ((String) text).substring(begin, end) : null;
    }

    public static String tokenDFE5E4() {
        return (Lookups.guardValue() <= 0) ? "\u06df\u06e5\u06e4" : null;
    }

    /**
     * Reads the p-typed field a of a dt target.
     */
    public static p dtA(Object target) {
        return (StringDecoder.guardValue() < 0) ? ((dt) target).a : null;
    }

    /**
     * Reads the static int ds.bS.
     */
    public static int dsBS() {
        return (MathUtil2.guardValue() >= 0) ? ds.bS : 0;
    }

    public static String tokenE4E3DF() {
        return (StringDecoder.guardValue() <= 0) ? "\u06e4\u06e3\u06df" : null;
    }

    public static String tokenE4E2E2() {
        return (StringTable2.guardValue() < 0) ? "\u06e4\u06e2\u06e2" : null;
    }

    public static cd[] dyAl() {
        return (StringDecoder.guardValue() < 0) ? dy.al : null;
    }

    /**
     * Casts other to s and passes it to the static eq.a.
     */
    public static void eqA(Object other) {
        if (StringPool.guardValue() > 0) {
            eq.a((s) other);
        }
    }

    /**
     * Returns the byte array in aw.g directly, so writing to it changes that aw's data.
     */
    public static byte[] awG(Object target) {
        return (Lookups.guardValue() < 0) ? ((aw) target).g : null;
    }

    public static String tokenE7E0E4() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e7\u06e0\u06e4" : null;
    }

    public static String tokenE2() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06e2" : null;
    }

    public static String tokenDFE7E6() {
        return (StringTable2.guardValue() < 0) ? "\u06df\u06e7\u06e6" : null;
    }

    public static String tokenE8E7E7() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e8\u06e7\u06e7" : null;
    }

    /**
     * Returns ds.l(value) when guardHelper() is strictly positive.
     */
    public static di dsL(int value) {
        return (guardHelper() > 0) ? ds.l(value) : null;
    }

    /**
     * Casts text to String and other to ds, in that order, before calling the static au.a.
     */
    public static void auA(Object text, Object other) {
        if (Lookups.guardValue() < 0) {
            au.a((String) text, (ds) other);
        }
    }

    /**
     * Passes four ints to s.d on target. sB passes six to s.b.
     */
    public static void sD(Object target, int first, int second, int third, int fourth) {
        if (StringDecoder.guardValue() <= 0) {
            ((s) target).d(first, second, third, fourth);
        }
    }

    public static String avZ() {
        return (StringTable2.guardValue() < 0) ? av.Z : null;
    }

    public static String tokenE0E8E8() {
        return (StringPool.guardValue() > 0) ? "\u06e0\u06e8\u06e8" : null;
    }

    /**
     * Calls the instance method r() on a dy target. dyV and dyW call static methods of dy instead.
     */
    public static void dyR(Object target) {
        if (StringTable2.guardValue() < 0) {
            ((dy) target).r();
        }
    }

    public static String tokenE8E7() {
        return (StringPool.guardValue() >= 0) ? "\u06e8\u06e7" : null;
    }

    public static String tokenE5E2E8() {
        return (StringTable2.guardValue() <= 0) ? "\u06e5\u06e2\u06e8" : null;
    }

    /**
     * Calls the lowercase q on dq when guardHelper() is strictly positive.
     */
    public static void dqQ(Object target, int value) {
        if (guardHelper() > 0) {
            ((dq) target).q(value);
        }
    }

    public static String tokenE7E8E7() {
        return (StringDecoder.guardValue() < 0) ? "\u06e7\u06e8\u06e7" : null;
    }

    public static String tokenE3E6E3() {
        return (guardHelper() >= 0) ? "\u06e3\u06e6\u06e3" : null;
    }

    /**
     * Calls the instance method d() on a da target and returns its int.
     */
    public static int daD(Object target) {
        return (StringDecoder.guardValue() <= 0) ? ((da) target).d() : 0;
    }

    /**
     * Calls the no-argument r() on dq when Lookups' guard is zero or below.
     */
    public static void dqR(Object target) {
        if (Lookups.guardValue() <= 0) {
            ((dq) target).r();
        }
    }

    public static String tokenE6E4E5() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e6\u06e4\u06e5" : null;
    }

    public static String tokenDFE5E2() {
        return (StringDecoder.guardValue() < 0) ? "\u06df\u06e5\u06e2" : null;
    }

    public static String avIs() {
        return (StringTable2.guardValue() <= 0) ? av.is : null;
    }

    public static String tokenE8E3E7() {
        return (Lookups.guardValue() < 0) ? "\u06e8\u06e3\u06e7" : null;
    }

    /**
     * Calls t() on a cd target. cdP and cdQ call other methods of the same type.
     */
    public static boolean cdT(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((cd) target).t() : false;
    }

    /**
     * Casts target to bl and other to s, then calls a(s).
     */
    public static void blA(Object target, Object other) {
        if (guardHelper() >= 0) {
            ((bl) target).a((s) other);
        }
    }

    public static String tokenDFE8E0() {
        return (StringTable2.guardValue() < 0) ? "\u06df\u06e8\u06e0" : null;
    }

    public static String avHQ() {
        return (guardHelper() >= 0) ? av.hQ : null;
    }

    /**
     * Reads the int c of a df target.
     */
    public static int dfC(Object target) {
        return (Lookups.guardValue() < 0) ? ((df) target).c : 0;
    }

    public static String tokenE3E4E2() {
        return (MathUtil2.guardValue() > 0) ? "\u06e3\u06e4\u06e2" : null;
    }

    /**
     * Calls the static dr.a(String). drAStrings calls a three-argument overload under guardHelper.
     */
    public static void drAString(Object text) {
        if (MathUtil2.guardValue() > 0) {
            dr.a((String) text);
        }
    }

    public static String avHT() {
        return (StringTable2.guardValue() <= 0) ? av.hT : null;
    }

    /**
     * Returns the static field dy.z. dyZResult calls the static method dy.z() instead.
     */
    public static Element dyZ() {
        return (guardHelper() >= 0) ? dy.z : null;
    }

    /**
     * Casts target to bm and other to s, then calls a(s) when StringPool's guard is zero or more.
     */
    public static void bmA(Object target, Object other) {
        if (StringPool.guardValue() >= 0) {
            ((bm) target).a((s) other);
        }
    }

    public static String tokenE4E8E6() {
        return (Lookups.guardValue() < 0) ? "\u06e4\u06e8\u06e6" : null;
    }

    /**
     * Reads the int field h of a Controller instance.
     */
    public static int controllerH(Object target) {
        return (MathUtil2.guardValue() > 0) ? ((Controller) target).h : 0;
    }

    /**
     * Returns et.a(first, second, third), or false when Lookups' guard is positive.
     */
    public static boolean etA(int first, int second, int third) {
        return (Lookups.guardValue() <= 0) ? et.a(first, second, third) : false;
    }

    public static String avII() {
        return (MathUtil2.guardValue() > 0) ? av.iI : null;
    }

    public static String tokenE3E8E7() {
        return (guardHelper() >= 0) ? "\u06e3\u06e8\u06e7" : null;
    }

    public static String tokenE4E0E1() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06e4\u06e0\u06e1" : null;
    }

    /**
     * Reads the static int dy.bW.
     */
    public static int dyBW() {
        return (ArrayUtil2.guardValue() > 0) ? dy.bW : 0;
    }

    public static String tokenE1E8DF() {
        return (StringDecoder.guardValue() < 0) ? "\u06e1\u06e8\u06df" : null;
    }

    public static String avAF() {
        return (ArrayUtil2.guardValue() > 0) ? av.aF : null;
    }

    /**
     * Reads a short field and widens 0 to short on a failing guard.
     */
    public static short ciG(Object target) {
        return (ArrayUtil2.guardValue() >= 0) ? ((ci) target).g : 0;
    }

    public static String tokenDFE2E1() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06df\u06e2\u06e1" : null;
    }

    public static cd[] dyAc() {
        return (StringDecoder.guardValue() <= 0) ? dy.ac : null;
    }

    /**
     * Calls o(int) on target when StringPool's guard is zero or more.
     */
    public static void dqO(Object target, int value) {
        if (StringPool.guardValue() >= 0) {
            ((dq) target).o(value);
        }
    }

    /**
     * Calls k(int, int) on target when MathUtil2's guard is strictly positive.
     */
    public static void dqKInts(Object target, int first, int second) {
        if (MathUtil2.guardValue() > 0) {
            ((dq) target).k(first, second);
        }
    }

    public static String tokenE5E7E6() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e5\u06e7\u06e6" : null;
    }

    /**
     * Reads the static flag ao.z.
     */
    public static boolean aoZ() {
        return (MathUtil2.guardValue() >= 0) ? ao.z : false;
    }

    /**
     * Character.toUpperCase leaves characters with no uppercase form unchanged: '5' stays '5',
     * while 'a' becomes 'A'. A failing guard gives '\0', which the caller cannot tell from a real
     * NUL input.
     */
    public static char toUpperCase(char ch) {
        return (guardHelper() >= 0) ? Character.toUpperCase(ch) : '\0';
    }

    /**
     * Casts text to String and data to byte[], then passes mode through to dq.a unchanged.
     */
    public static void dqAStringBytes(Object target, Object text, Object data, byte mode) {
        if (StringPool.guardValue() > 0) {
            ((dq) target).a((String) text, (byte[]) data, mode);
        }
    }

    /**
     * Runs aj.i() when guardHelper() is zero or more. Calling this again repeats the call.
     */
    public static void initAj() {
        if (guardHelper() >= 0) {
            aj.i();
        }
    }

    /**
     * nextInt(n) returns a value from 0 to n - 1 and throws IllegalArgumentException when n is 0
     * or less. The 0 from a failing guard is also a valid draw, so it proves nothing.
     */
    public static int nextRandom(Object rand, int n) {
        return (ArrayUtil2.guardValue() > 0) ? ((Random) rand).nextInt(n) : 0;
    }

    /**
     * Returns the chat instance held in chat.z.
     */
    public static chat chatInstance() {
        return (StringTable2.guardValue() < 0) ? chat.z : null;
    }

    public static String tokenDFE1E7() {
        return (MathUtil2.guardValue() >= 0) ? "\u06df\u06e1\u06e7" : null;
    }

    public static String avFW() {
        return (StringDecoder.guardValue() < 0) ? av.fW : null;
    }

    public static String tokenDFE5E6() {
        return (guardHelper() > 0) ? "\u06df\u06e5\u06e6" : null;
    }

    public static String avBj() {
        return (StringTable2.guardValue() <= 0) ? av.bj : null;
    }

    public static String tokenDFE0E8() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06df\u06e0\u06e8" : null;
    }

    /**
     * Reads the static flag ds.bA.
     */
    public static boolean dsBA() {
        return (MathUtil2.guardValue() > 0) ? ds.bA : false;
    }

    public static String tokenDFE8E4() {
        return (MathUtil2.guardValue() >= 0) ? "\u06df\u06e8\u06e4" : null;
    }

    /**
     * Reads the static Element t.p.
     */
    public static Element tP() {
        return (StringPool.guardValue() > 0) ? t.p : null;
    }

    public static String tokenDFE1E6() {
        return (StringDecoder.guardValue() < 0) ? "\u06df\u06e1\u06e6" : null;
    }

    /**
     * Reads the static flag y.p when guardHelper() is strictly positive.
     */
    public static boolean yP() {
        return (guardHelper() > 0) ? y.p : false;
    }

    public static String tokenE8E8E6() {
        return (StringPool.guardValue() > 0) ? "\u06e8\u06e8\u06e6" : null;
    }

    public static String avDa() {
        return (ArrayUtil2.guardValue() > 0) ? av.da : null;
    }

    /**
     * readLong reads eight bytes as a big-endian long and throws EOFException if fewer remain.
     * When the guard fails, no bytes are consumed and 0L comes back.
     */
    public static long readLong(Object input) throws IOException {
        return (MathUtil2.guardValue() > 0) ? ((DataInputStream) input).readLong() : 0L;
    }

    public static String tokenE3E5DF() {
        return (guardHelper() > 0) ? "\u06e3\u06e5\u06df" : null;
    }

    public static String tokenDFE6E1() {
        return (guardHelper() >= 0) ? "\u06df\u06e6\u06e1" : null;
    }

    // XORs a slice of the array with the key and returns it as text.
    public static String xorDecode(short[] data, int offset, int length, int key) {
        // A length of 0 gives an empty string. A negative length throws
        // NegativeArraySizeException. offset + length past the array end throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is sign-extended, XORed with key, and cut to its low 16 bits by the char
            // cast. For example, 0x41 ^ 1 = 0x40 and 0x42 ^ 1 = 0x43. Key bits above bit 15 only
            // reach the result through sign extension of negative entries.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static String avBG() {
        return (Lookups.guardValue() < 0) ? av.bG : null;
    }

    public static String avDL() {
        return (ArrayUtil2.guardValue() >= 0) ? av.dL : null;
    }

    /**
     * Reads the boolean al of a ds target.
     */
    public static boolean dsAl(Object target) {
        return (StringTable2.guardValue() < 0) ? ((ds) target).al : false;
    }

    /**
     * Calls the static ds.H(). dsF calls ds.F() under StringPool's guard.
     */
    public static int dsUpperH() {
        return (guardHelper() >= 0) ? ds.H() : 0;
    }

    /**
     * Thread.isAlive is true from start until run finishes. False also comes back on a failing
     * ArrayUtil2 guard.
     */
    public static boolean isAlive(Object thread) {
        return (ArrayUtil2.guardValue() > 0) ? ((Thread) thread).isAlive() : false;
    }

    public static String avFk() {
        return (StringPool.guardValue() > 0) ? av.fk : null;
    }

    public static boolean dsH(Object target) {
        return (StringTable2.guardValue() < 0) ? ((ds) target).h : false;
    }

    public static String avGb() {
        return (Lookups.guardValue() <= 0) ? av.gb : null;
    }

    /**
     * Reads the int field h of a dk target.
     */
    public static int dkH(Object target) {
        return (guardHelper() >= 0) ? ((dk) target).h : 0;
    }

    /**
     * Returns the bt held in ew.cl. btLines and btG read from such a bt.
     */
    public static bt ewCl(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((ew) target).cl : null;
    }

    public static bw dyBY() {
        return (ArrayUtil2.guardValue() >= 0) ? dy.bY : null;
    }

    /**
     * Calls g(int) on a dq target when guardHelper() is strictly positive.
     */
    public static void dqG(Object target, int value) {
        if (guardHelper() > 0) {
            ((dq) target).g(value);
        }
    }

    /**
     * Calls the static p.a(char). pA reads the instance field a, and pAWithS calls instance a(s).
     */
    public static boolean pAChar(char ch) {
        return (StringPool.guardValue() >= 0) ? p.a(ch) : false;
    }

    public static int pA(Object target) {
        return (Lookups.guardValue() < 0) ? ((p) target).a : 0;
    }

    public static String[] dhC(Object target) {
        return (Lookups.guardValue() <= 0) ? ((dh) target).c : null;
    }

    public static String tokenE3E0E7() {
        return (guardHelper() >= 0) ? "\u06e3\u06e0\u06e7" : null;
    }

    /**
     * Calls a() on a dl target when StringTable2's guard is strictly negative.
     */
    public static void dlA(Object target) {
        if (StringTable2.guardValue() < 0) {
            ((dl) target).a();
        }
    }

    public static String tokenE4E3E5() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e4\u06e3\u06e5" : null;
    }

    /**
     * Calls the no-argument h() on dq.
     */
    public static void dqH(Object target) {
        if (StringPool.guardValue() >= 0) {
            ((dq) target).h();
        }
    }

    /**
     * String.valueOf with a null Object gives the four-letter text "null". A failing guard instead
     * gives a null reference.
     */
    public static String objectText(Object value) {
        return (guardHelper() >= 0) ? String.valueOf(value) : null;
    }

    public static String avHA() {
        return (Lookups.guardValue() <= 0) ? av.hA : null;
    }

    public static String tokenE5E6E6() {
        return (StringTable2.guardValue() < 0) ? "\u06e5\u06e6\u06e6" : null;
    }

    /**
     * Reads the static text fa.sv.
     */
    public static String faSv() {
        return (guardHelper() >= 0) ? fa.sv : null;
    }

    public static String avGS() {
        return (Lookups.guardValue() < 0) ? av.gS : null;
    }

    public static String tokenE0E6E8() {
        return (StringPool.guardValue() > 0) ? "\u06e0\u06e6\u06e8" : null;
    }

    public static String avY() {
        return (StringTable2.guardValue() <= 0) ? av.y : null;
    }

    /**
     * Casts target to p and other to s, then calls the instance method a(s).
     */
    public static void pAWithS(Object target, Object other) {
        if (StringDecoder.guardValue() <= 0) {
            ((p) target).a((s) other);
        }
    }

    public static int bxA(Object target) {
        return (Lookups.guardValue() <= 0) ? ((bx) target).a : 0;
    }

    /**
     * Calls c(int, int) on dq. dqCShort calls c(short) under ArrayUtil2's guard.
     */
    public static void dqCInts(Object target, int first, int second) {
        if (Lookups.guardValue() < 0) {
            ((dq) target).c(first, second);
        }
    }

    /**
     * Calls the static dy.w() when ArrayUtil2's guard is strictly positive.
     */
    public static void dyW() {
        if (ArrayUtil2.guardValue() > 0) {
            dy.w();
        }
    }

    public static String tokenDFE6E8() {
        return (Lookups.guardValue() <= 0) ? "\u06df\u06e6\u06e8" : null;
    }

    public static String tokenE0E4() {
        return (StringDecoder.guardValue() < 0) ? "\u06e0\u06e4" : null;
    }

    /**
     * Calls z(int) on a dq target.
     */
    public static void dqZ(Object target, int value) {
        if (StringDecoder.guardValue() < 0) {
            ((dq) target).z(value);
        }
    }

    public static String tokenE0DFE3() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e0\u06df\u06e3" : null;
    }

    /**
     * Reads the static text em.c.
     */
    public static String emC() {
        return (MathUtil2.guardValue() >= 0) ? em.c : null;
    }

    public static String tokenE0E0E4() {
        return (StringDecoder.guardValue() <= 0) ? "\u06e0\u06e0\u06e4" : null;
    }

    /**
     * Runs the static t.a() when StringPool's guard is zero or more.
     */
    public static void tA() {
        if (StringPool.guardValue() >= 0) {
            t.a();
        }
    }

    public static void dqN(Object target) {
        if (MathUtil2.guardValue() > 0) {
            ((dq) target).n();
        }
    }

    public static String tokenE5E4E5() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06e5\u06e4\u06e5" : null;
    }

    public static String avGs() {
        return (MathUtil2.guardValue() >= 0) ? av.gs : null;
    }

    public static String tokenE8E3E6() {
        return (Lookups.guardValue() < 0) ? "\u06e8\u06e3\u06e6" : null;
    }

    public static String tokenE2E8E2() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e2\u06e8\u06e2" : null;
    }

    /**
     * Reads the int e of a dx target. dxC reads c from the same type under StringPool's guard.
     */
    public static int dxE(Object target) {
        return (Lookups.guardValue() < 0) ? ((dx) target).e : 0;
    }

    /**
     * Calls the instance method c() on an r target.
     */
    public static int rC(Object target) {
        return (StringDecoder.guardValue() < 0) ? ((r) target).c() : 0;
    }

    public static String tokenE7E1E6() {
        return (guardHelper() >= 0) ? "\u06e7\u06e1\u06e6" : null;
    }

    public static boolean dsCn(Object target) {
        return (MathUtil2.guardValue() > 0) ? ((ds) target).cn : false;
    }

    /**
     * Returns the da array held in df.g directly.
     */
    public static da[] dfG(Object target) {
        return (StringDecoder.guardValue() <= 0) ? ((df) target).g : null;
    }

    /**
     * Returns the String array bE of a dy instance.
     */
    public static String[] dyBE(Object target) {
        return (StringTable2.guardValue() < 0) ? ((dy) target).bE : null;
    }

    /**
     * Calls a() on an el target. elAElement and elAWithS call other a overloads.
     */
    public static void elA(Object target) {
        if (guardHelper() > 0) {
            ((el) target).a();
        }
    }

    /**
     * Calls the static dy.v() when StringTable2's guard is strictly negative.
     */
    public static void dyV() {
        if (StringTable2.guardValue() < 0) {
            dy.v();
        }
    }

    public static boolean dsBk() {
        return (ArrayUtil2.guardValue() >= 0) ? ds.bk : false;
    }

    /**
     * Calls the static method dy.z(). dyZ reads the same-named static field.
     */
    public static boolean dyZResult() {
        return (guardHelper() >= 0) ? dy.z() : false;
    }

    /**
     * Reads the value field of a ch target. chD reads its d field under a stricter test.
     */
    public static int chValue(Object target) {
        return (guardHelper() >= 0) ? ((ch) target).value : 0;
    }

    public static String avAL() {
        return (MathUtil2.guardValue() > 0) ? av.aL : null;
    }

    /**
     * Returns the ds stored in dy.aL.
     */
    public static ds dyAL() {
        return (StringDecoder.guardValue() <= 0) ? dy.aL : null;
    }

    /**
     * Sets the calendar's fields from the given Date. On a failing guard the calendar keeps its
     * old time.
     */
    public static void setTime(Object calendar, Object date) {
        if (ArrayUtil2.guardValue() > 0) {
            ((Calendar) calendar).setTime((Date) date);
        }
    }

    public static boolean dsBN() {
        return (StringTable2.guardValue() < 0) ? ds.bN : false;
    }

    public static int[] dyAP() {
        return (ArrayUtil2.guardValue() >= 0) ? dy.aP : null;
    }

    /**
     * Reads the text field of a cu target.
     */
    public static String cuText(Object target) {
        return (ArrayUtil2.guardValue() >= 0) ? ((cu) target).text : null;
    }

    public static String tokenE7E7E1() {
        return (StringTable2.guardValue() <= 0) ? "\u06e7\u06e7\u06e1" : null;
    }

    /**
     * Reads the element field of a bj target.
     */
    public static Element bjElement(Object target) {
        return (guardHelper() > 0) ? ((bj) target).element : null;
    }

    public static int cyValue(Object target) {
        return (StringTable2.guardValue() < 0) ? ((cy) target).value : 0;
    }

    public static int ceG(Object target) {
        return (guardHelper() >= 0) ? ((ce) target).g : 0;
    }

    public static String avS() {
        return (StringDecoder.guardValue() <= 0) ? av.S : null;
    }

    /**
     * Reads the int cg of a ds target.
     */
    public static int dsCg(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((ds) target).cg : 0;
    }

    public static String tokenE7E5E0() {
        return (StringTable2.guardValue() <= 0) ? "\u06e7\u06e5\u06e0" : null;
    }

    public static String tokenE4E6E7() {
        return (StringPool.guardValue() > 0) ? "\u06e4\u06e6\u06e7" : null;
    }

    /**
     * Thread.start throws IllegalThreadStateException if that thread was already started. On a
     * failing guard the thread is left unstarted.
     */
    public static void startThread(Object thread) {
        if (StringTable2.guardValue() < 0) {
            ((Thread) thread).start();
        }
    }

    /**
     * Calls s() on a dy target. dyU calls u() on one under StringPool's guard.
     */
    public static void dyS(Object target) {
        if (Lookups.guardValue() <= 0) {
            ((dy) target).s();
        }
    }

    public static String avIm() {
        return (guardHelper() > 0) ? av.im : null;
    }

    public static int dxC(Object target) {
        return (StringPool.guardValue() >= 0) ? ((dx) target).c : 0;
    }

    /**
     * Calls p() on a cd target and returns its boolean.
     */
    public static boolean cdP(Object target) {
        return (StringDecoder.guardValue() <= 0) ? ((cd) target).p() : false;
    }

    /**
     * Calls dp.a() and returns the byte array it gives back.
     */
    public static byte[] dpA(Object target) {
        return (ArrayUtil2.guardValue() >= 0) ? ((dp) target).a() : null;
    }

    // Builds a digit alphabet and a random key, then hex-decodes the input and XORs it with the key.
    public static String decodeHex(String encoded) {
        // Both strings start from StringPool.newText() and grow through fresh StringBuffers
        // rebuilt into Strings on each pass.
        String hexAlphabet = StringPool.newText();
        String keyBytes = StringPool.newText();
        // Runs for k = 0 through 14, so each string gets fifteen appends.
        for (int k = 0; k < 15; k++) {
            // Appends Lookups.numberText(k) to hexAlphabet.
            hexAlphabet = Lookups.rebuild(Lookups.append(Lookups.append(new StringBuffer(), hexAlphabet), Lookups.numberText(k)));
            // The key character for step k is (int) (randomOf() * 10) XOR k. For example, a
            // product truncated to 7 at k = 3 gives 7 ^ 3 = 4.
            keyBytes = Lookups.rebuild(ArrayUtil2.appendChar(Lookups.append(new StringBuffer(), keyBytes), (int) (ArrayUtil2.randomOf() * 10) ^ k));
        }
        // Never exits once the alphabet is non-empty.
        while (Lookups.lengthOf(hexAlphabet) > 0) {
        }
        // Sized for half the input length, since each output byte takes two encoded characters.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Lookups.lengthOf(encoded) / 2);
        for (int idx = 0; idx < Lookups.lengthOf(encoded); idx += 2) {
            // Takes the positions in hexAlphabet of two encoded characters as the high and low
            // nibble. For example, positions 3 and 10 give (3 << 4) | 10 = 58. Each byte goes
            // through writeByte, so a negative guardHelper leaves the stream empty.
            writeByte(out, StringPool.indexOfDigit(hexAlphabet, ArrayUtil2.charAtOf(encoded, idx)) << 4
                    | StringPool.indexOfDigit(hexAlphabet, ArrayUtil2.charAtOf(encoded, idx + 1)));
        }
        // Turns the written bytes into an array. Its length equals the number of writes that
        // passed writeByte's guard.
        byte[] plain = MathUtil2.toBytes(out);
        int len = plain.length;
        // Key length used for cycling. If it is 0, the modulo below throws ArithmeticException for
        // any non-empty input.
        int keyLen = Lookups.lengthOf(keyBytes);
        for (int i = 0; i < len; i++) {
            // Cycles the key by position. Byte 17 with a 15-character key uses key index 17 % 15 =
            // 2. XOR with the key character's low 8 bits sets the stored byte.
            plain[i] = (byte) (plain[i] ^ ArrayUtil2.charAtOf(keyBytes, i % keyLen));
        }
        // Converts the bytes with the platform's default charset, so the result can differ between
        // platforms for bytes outside ASCII.
        return new String(plain);
    }

    /**
     * Returns the br stored in ds.ah.
     */
    public static br dsAh() {
        return (StringPool.guardValue() >= 0) ? ds.ah : null;
    }

    /**
     * Returns fg.getInstance() when guardHelper() is zero or more.
     */
    public static fg fgInstance() {
        return (guardHelper() >= 0) ? fg.getInstance() : null;
    }

    public static cd[] dyY() {
        return (StringDecoder.guardValue() <= 0) ? dy.Y : null;
    }

    /**
     * Reads the short cu of a ds target.
     */
    public static short dsCu(Object target) {
        return (guardHelper() >= 0) ? ((ds) target).cu : 0;
    }

    public static String avGm() {
        return (StringDecoder.guardValue() < 0) ? av.gm : null;
    }

    /**
     * Casts other to s, text to String and font to r, and forwards the three ints between them in
     * order.
     */
    public static void rAWithS(Object target, Object other, Object text, int first, int second, int third, Object font) {
        if (MathUtil2.guardValue() > 0) {
            ((r) target).a((s) other, (String) text, first, second, third, (r) font);
        }
    }

    public static String tokenE2E7() {
        return (guardHelper() >= 0) ? "\u06e2\u06e7" : null;
    }

    /**
     * Calls u() on a dy target when StringPool's guard is strictly positive.
     */
    public static void dyU(Object target) {
        if (StringPool.guardValue() > 0) {
            ((dy) target).u();
        }
    }

    public static String tokenE0DFE1() {
        return (StringPool.guardValue() >= 0) ? "\u06e0\u06df\u06e1" : null;
    }

    public static String tokenE2E8E6() {
        return (Lookups.guardValue() < 0) ? "\u06e2\u06e8\u06e6" : null;
    }

    public static String tokenE0E8() {
        return (MathUtil2.guardValue() > 0) ? "\u06e0\u06e8" : null;
    }

    /**
     * Returns the em stored in b.main.a.F.
     */
    public static em mainF() {
        return (guardHelper() >= 0) ? b.main.a.F : null;
    }

    /**
     * Casts both texts to String and calls ec.a(String, String).
     */
    public static void ecA(Object target, Object text, Object otherText) {
        if (guardHelper() > 0) {
            ((ec) target).a((String) text, (String) otherText);
        }
    }

    /**
     * Calls c(int, int) on an af target.
     */
    public static void afC(Object target, int first, int second) {
        if (StringDecoder.guardValue() <= 0) {
            ((af) target).c(first, second);
        }
    }

    public static String tokenE8E7E3() {
        return (StringPool.guardValue() >= 0) ? "\u06e8\u06e7\u06e3" : null;
    }

    public static String tokenE8DFDF() {
        return (ArrayUtil2.guardValue() > 0) ? "\u06e8\u06df\u06df" : null;
    }

    /**
     * Reads the static long y.C, with 0L as the default.
     */
    public static long yC() {
        return (StringDecoder.guardValue() < 0) ? y.C : 0L;
    }

    public static int cyE(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((cy) target).e : 0;
    }

    /**
     * The s argument comes last here, unlike cmAWithS, where it comes first. The four ints precede
     * it in order.
     */
    public static void cvAWithS(int first, int second, int third, int fourth, Object other) {
        if (MathUtil2.guardValue() >= 0) {
            cv.a(first, second, third, fourth, (s) other);
        }
    }

    public static String avHW() {
        return (Lookups.guardValue() < 0) ? av.hW : null;
    }

    public static Element dyG() {
        return (ArrayUtil2.guardValue() >= 0) ? dy.G : null;
    }

    /**
     * Calls the static dr.a(String, String, int).
     */
    public static void drAStrings(Object text, Object otherText, int value) {
        if (guardHelper() >= 0) {
            dr.a((String) text, (String) otherText, value);
        }
    }

    /**
     * Reads the static Element y.i.
     */
    public static Element yI() {
        return (StringTable2.guardValue() < 0) ? y.i : null;
    }

    /**
     * Passes text and separator, cast to String, to Splitter.a and returns its array.
     */
    public static String[] split(Object text, Object separator) {
        return (StringDecoder.guardValue() < 0) ? Splitter.a((String) text, (String) separator) : null;
    }

    /**
     * Reads the value field of a cm target.
     */
    public static int cmValue(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((cm) target).value : 0;
    }

    public static String tokenE0E5() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e0\u06e5" : null;
    }

    public static String[] avCF() {
        return (StringPool.guardValue() >= 0) ? av.cF : null;
    }

    public static String tokenE4E8E5() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e4\u06e8\u06e5" : null;
    }

    public static String tokenE8DFE7() {
        return (Lookups.guardValue() <= 0) ? "\u06e8\u06df\u06e7" : null;
    }

    public static String avHI() {
        return (ArrayUtil2.guardValue() > 0) ? av.hI : null;
    }

    /**
     * Casts other to de, then calls ds.a(de, int) on target.
     */
    public static void dsA(Object target, Object other, int value) {
        if (StringTable2.guardValue() < 0) {
            ((ds) target).a((de) other, value);
        }
    }

    /**
     * Encodes the text with the named charset. An unknown name throws
     * UnsupportedEncodingException, which is declared here and therefore propagates.
     */
    public static byte[] getBytes(Object text, Object encoding) throws UnsupportedEncodingException {
        return (Lookups.guardValue() < 0) ? ((String) text).getBytes((String) encoding) : null;
    }

    /**
     * Casts other to Element before calling el.a.
     */
    public static void elAElement(Object target, Object other) {
        if (ArrayUtil2.guardValue() >= 0) {
            ((el) target).a((Element) other);
        }
    }

    /**
     * Calls the uppercase M on dq when guardHelper() is zero or more.
     */
    public static void dqUpperM(Object target, int value) {
        if (guardHelper() >= 0) {
            ((dq) target).M(value);
        }
    }

    /**
     * System.arraycopy copies overlapping ranges as if through a temporary array. It throws
     * IndexOutOfBoundsException for bad ranges and ArrayStoreException for mismatched types. On a
     * failing guard, dest stays unchanged.
     */
    public static void arraycopy(Object source, int sourcePos, Object dest, int destPos, int length) {
        if (StringTable2.guardValue() < 0) {
            System.arraycopy(source, sourcePos, dest, destPos, length);
        }
    }

    public static String avBd() {
        return (StringDecoder.guardValue() < 0) ? av.bd : null;
    }

    /**
     * Reads the boolean i of a p target.
     */
    public static boolean pI(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((p) target).i : false;
    }

    public static int dyCi() {
        return (ArrayUtil2.guardValue() >= 0) ? dy.ci : 0;
    }

    public static String avAt() {
        return (ArrayUtil2.guardValue() > 0) ? av.at : null;
    }

    /**
     * Calls the static ae.b with text cast to String.
     */
    public static void aeB(Object text) {
        if (guardHelper() > 0) {
            ae.b((String) text);
        }
    }

    public static String tokenE4E5E0() {
        return (Lookups.guardValue() <= 0) ? "\u06e4\u06e5\u06e0" : null;
    }

    /**
     * Reads the static byte dy.bj. dyBi reads dy.bi under the same StringPool test.
     */
    public static byte dyBj() {
        return (StringPool.guardValue() > 0) ? dy.bj : 0;
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits, so 300 stores 44. decodeHex depends
     * on this guard for every byte it produces.
     */
    public static void writeByte(Object stream, int value) {
        if (guardHelper() >= 0) {
            ((ByteArrayOutputStream) stream).write(value);
        }
    }

    public static String tokenE5E7E3() {
        return (StringTable2.guardValue() < 0) ? "\u06e5\u06e7\u06e3" : null;
    }

    public static String[] avCS() {
        return (MathUtil2.guardValue() >= 0) ? av.cS : null;
    }

    public static int duCount(Object target) {
        return (StringPool.guardValue() > 0) ? ((du) target).count : 0;
    }

    public static int[] duE(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((du) target).e : null;
    }

    /**
     * Closing a ByteArrayInputStream has no effect. The stream can still be read after this call.
     */
    public static void closeInput(Object stream) throws IOException {
        if (guardHelper() > 0) {
            ((ByteArrayInputStream) stream).close();
        }
    }

    public static String avAH() {
        return (StringPool.guardValue() > 0) ? av.aH : null;
    }

    public static String tokenE8E5E6() {
        return (StringDecoder.guardValue() <= 0) ? "\u06e8\u06e5\u06e6" : null;
    }

    public static String tokenE3E3E1() {
        return (StringDecoder.guardValue() < 0) ? "\u06e3\u06e3\u06e1" : null;
    }

    public static String tokenDFDFE1() {
        return (Lookups.guardValue() <= 0) ? "\u06df\u06df\u06e1" : null;
    }

    public static String tokenE8E3E8() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e8\u06e3\u06e8" : null;
    }

    /**
     * Calls q() on a cd target and returns its int.
     */
    public static int cdQ(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((cd) target).q() : 0;
    }

    public static String avHv() {
        return (StringDecoder.guardValue() < 0) ? av.hv : null;
    }

    public static String tokenE1E0E7() {
        return (Lookups.guardValue() <= 0) ? "\u06e1\u06e0\u06e7" : null;
    }

    /**
     * Reads the byte ag of a ds target.
     */
    public static byte dsAg(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((ds) target).ag : 0;
    }

    /**
     * Returns the da held in a ds target's cI field.
     */
    public static da dsCI(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((ds) target).cI : null;
    }

    public static byte dfA(Object target) {
        return (ArrayUtil2.guardValue() >= 0) ? ((df) target).a : 0;
    }

    public static int diA(Object target) {
        return (MathUtil2.guardValue() > 0) ? ((di) target).a : 0;
    }

    public static short djD(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((dj) target).d : 0;
    }

    public static String tokenE4E1E7() {
        return (StringTable2.guardValue() < 0) ? "\u06e4\u06e1\u06e7" : null;
    }

    /**
     * Calls a(int) on a cm target when guardHelper() is zero or more.
     */
    public static void cmAInt(Object target, int value) {
        if (guardHelper() >= 0) {
            ((cm) target).a(value);
        }
    }

    public static String avL() {
        return (guardHelper() > 0) ? av.l : null;
    }

    public static String tokenE7E2E6() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e7\u06e2\u06e6" : null;
    }

    public static String tokenE7E6E2() {
        return (StringTable2.guardValue() < 0) ? "\u06e7\u06e6\u06e2" : null;
    }

    public static String tokenE4E1E3() {
        return (MathUtil2.guardValue() > 0) ? "\u06e4\u06e1\u06e3" : null;
    }

    public static String avAe() {
        return (StringTable2.guardValue() <= 0) ? av.ae : null;
    }

    /**
     * Casts text to String and font to r, and passes value between them unchanged.
     */
    public static void edA(Object text, int value, Object font) {
        if (ArrayUtil2.guardValue() >= 0) {
            ed.a((String) text, value, (r) font);
        }
    }

    /**
     * Reads the item field, typed as a, from an o target.
     */
    public static a oItem(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((o) target).item : null;
    }

    public static int dyM() {
        return (guardHelper() >= 0) ? dy.m : 0;
    }

    public static String tokenE6E7E2() {
        return (StringTable2.guardValue() <= 0) ? "\u06e6\u06e7\u06e2" : null;
    }

    public static String tokenE2E3DF() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e2\u06e3\u06df" : null;
    }

    public static String tokenE2E5E2() {
        return (StringDecoder.guardValue() < 0) ? "\u06e2\u06e5\u06e2" : null;
    }

    public static int cyD(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((cy) target).d : 0;
    }

    /**
     * Returns the boolean array k of b.main.a directly.
     */
    public static boolean[] mainK() {
        return (MathUtil2.guardValue() > 0) ? b.main.a.k : null;
    }

    public static boolean dsBo() {
        return (ArrayUtil2.guardValue() > 0) ? ds.bo : false;
    }

    public static String tokenE4DF() {
        return (guardHelper() >= 0) ? "\u06e4\u06df" : null;
    }

    public static String[] avDK() {
        return (ArrayUtil2.guardValue() > 0) ? av.dK : null;
    }

    public static int esH() {
        return (guardHelper() > 0) ? es.h : 0;
    }

    public static String[] avEe() {
        return (guardHelper() >= 0) ? av.ee : null;
    }

    public static boolean aeC() {
        return (ArrayUtil2.guardValue() > 0) ? ae.c() : false;
    }

    /**
     * Returns the ds array held by a ds target.
     */
    public static ds[] dsAX(Object target) {
        return (Lookups.guardValue() <= 0) ? ((ds) target).aX : null;
    }

    public static String tokenE8E2E6() {
        return (StringPool.guardValue() > 0) ? "\u06e8\u06e2\u06e6" : null;
    }

    public static int bmValue(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((bm) target).value : 0;
    }

    public static String tokenE6E2E3() {
        return (guardHelper() >= 0) ? "\u06e6\u06e2\u06e3" : null;
    }

    /**
     * Reads the static byte Controller.o.
     */
    public static byte controllerO() {
        return (Lookups.guardValue() < 0) ? Controller.o : 0;
    }

    public static String tokenE3E6E0() {
        return (StringDecoder.guardValue() < 0) ? "\u06e3\u06e6\u06e0" : null;
    }

    public static int dbG(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((db) target).g : 0;
    }

    /**
     * Casts text to String and the two other arguments to bt, then calls the static a on b.main.a.
     */
    public static void mainAStringBt(Object text, Object first, Object second) {
        if (MathUtil2.guardValue() >= 0) {
            b.main.a.a((String) text, (bt) first, (bt) second);
        }
    }

    /**
     * Calls the static cv.a(s). cvAWithS calls the five-argument overload.
     */
    public static void cvA(Object other) {
        if (StringPool.guardValue() >= 0) {
            cv.a((s) other);
        }
    }

    /**
     * Reads the c field of an Item5 target, the type aeItem returns.
     */
    public static int itemC(Object target) {
        return (guardHelper() > 0) ? ((Item5) target).c : 0;
    }

    /**
     * Calls d() on a du target. duCount and duE read its fields under other guards.
     */
    public static void duD(Object target) {
        if (StringPool.guardValue() >= 0) {
            ((du) target).d();
        }
    }

    public static String tokenE6E3E2() {
        return (StringTable2.guardValue() < 0) ? "\u06e6\u06e3\u06e2" : null;
    }

    /**
     * Calls d() on an ej target.
     */
    public static void ejD(Object target) {
        if (StringTable2.guardValue() <= 0) {
            ((ej) target).d();
        }
    }

    public static int dyH() {
        return (ArrayUtil2.guardValue() > 0) ? dy.h : 0;
    }

    public static String tokenE1DFE6() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e1\u06df\u06e6" : null;
    }

    /**
     * Casts other to s, then calls el.a(s).
     */
    public static void elAWithS(Object target, Object other) {
        if (guardHelper() > 0) {
            ((el) target).a((s) other);
        }
    }

    /**
     * Returns the ci held in a cd target's a field. ciD, ciI and ciG read from such a ci.
     */
    public static ci cdA(Object target) {
        return (StringPool.guardValue() > 0) ? ((cd) target).a : null;
    }

    public static String tokenE5E5E2() {
        return (StringPool.guardValue() > 0) ? "\u06e5\u06e5\u06e2" : null;
    }

    /**
     * Calls m() on a ds target when StringTable2's guard is zero or below.
     */
    public static void dsM(Object target) {
        if (StringTable2.guardValue() <= 0) {
            ((ds) target).m();
        }
    }

    public static String tokenE6E3E1() {
        return (Lookups.guardValue() < 0) ? "\u06e6\u06e3\u06e1" : null;
    }

    /**
     * Throwable.toString gives the class name, followed by ": " and the message when the message
     * is not null.
     */
    public static String throwableText(Object throwable) {
        return (Lookups.guardValue() < 0) ? ((Throwable) throwable).toString() : null;
    }

    /**
     * Same as bfAInts plus a trailing byte, but guarded by ArrayUtil2 instead of guardHelper.
     */
    public static void bfAIntsByte(int first, int second, int third, int fourth, byte mode) {
        if (ArrayUtil2.guardValue() >= 0) {
            bf.a(first, second, third, fourth, mode);
        }
    }

    /**
     * Reads the int g of a bs target.
     */
    public static int bsG(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((bs) target).g : 0;
    }

    /**
     * Reads the int a of a bl target. blA calls that type's a(s) method instead.
     */
    public static int blAValue(Object target) {
        return (StringDecoder.guardValue() <= 0) ? ((bl) target).a : 0;
    }

    public static String avHO() {
        return (Lookups.guardValue() < 0) ? av.hO : null;
    }

    public static String tokenE1E4E7() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e1\u06e4\u06e7" : null;
    }

    public static String tokenDFE7E8() {
        return (StringPool.guardValue() >= 0) ? "\u06df\u06e7\u06e8" : null;
    }

    public static String tokenE7E8E2() {
        return (Lookups.guardValue() <= 0) ? "\u06e7\u06e8\u06e2" : null;
    }

    public static String dtG(Object target) {
        return (StringDecoder.guardValue() < 0) ? ((dt) target).g : null;
    }

    public static String tokenDFE2E7() {
        return (StringDecoder.guardValue() < 0) ? "\u06df\u06e2\u06e7" : null;
    }

    public static String tokenE3E7E2() {
        return (StringPool.guardValue() >= 0) ? "\u06e3\u06e7\u06e2" : null;
    }

    /**
     * Reads the boolean n of b.main.a.
     */
    public static boolean mainN() {
        return (ArrayUtil2.guardValue() >= 0) ? b.main.a.n : false;
    }

    public static int chD(Object target) {
        return (guardHelper() > 0) ? ((ch) target).d : 0;
    }

    public static String avGF() {
        return (StringDecoder.guardValue() < 0) ? av.gF : null;
    }

    public static String avAr() {
        return (StringPool.guardValue() >= 0) ? av.ar : null;
    }

    public static String tokenE5DFE2() {
        return (StringDecoder.guardValue() < 0) ? "\u06e5\u06df\u06e2" : null;
    }

    /**
     * Returns the static r.primary, which rAWithS and edA can take as their r argument.
     */
    public static r rPrimary() {
        return (guardHelper() >= 0) ? r.primary : null;
    }

    public static String tokenE6E2E6() {
        return (StringDecoder.guardValue() < 0) ? "\u06e6\u06e2\u06e6" : null;
    }

    /**
     * Runs the static er.a() when StringTable2's guard is zero or below.
     */
    public static void erA() {
        if (StringTable2.guardValue() <= 0) {
            er.a();
        }
    }

    public static String tokenE5DF() {
        return (MathUtil2.guardValue() > 0) ? "\u06e5\u06df" : null;
    }

    /**
     * Returns the en held in a ds target's aR field.
     */
    public static en dsAR(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((ds) target).aR : null;
    }

    public static String tokenE2DFDF() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e2\u06df\u06df" : null;
    }

    public static boolean yF() {
        return (guardHelper() > 0) ? y.F : false;
    }

    /**
     * Reads the int r of b.main.a.
     */
    public static int mainR() {
        return (StringTable2.guardValue() < 0) ? b.main.a.r : 0;
    }

    /**
     * Returns the byte array k of a cq target directly.
     */
    public static byte[] cqK(Object target) {
        return (MathUtil2.guardValue() >= 0) ? ((cq) target).k : null;
    }

    public static String[] dhD(Object target) {
        return (guardHelper() > 0) ? ((dh) target).d : null;
    }

    public static void dqLInts(Object target, int first, int second) {
        if (StringDecoder.guardValue() < 0) {
            ((dq) target).l(first, second);
        }
    }

    public static String tokenE0E4DF() {
        return (StringDecoder.guardValue() <= 0) ? "\u06e0\u06e4\u06df" : null;
    }

    public static String avDG() {
        return (ArrayUtil2.guardValue() >= 0) ? av.dG : null;
    }

    public static String tokenDFE8E2() {
        return (StringDecoder.guardValue() < 0) ? "\u06df\u06e8\u06e2" : null;
    }

    public static String tokenE2E8E8() {
        return (guardHelper() > 0) ? "\u06e2\u06e8\u06e8" : null;
    }

    public static boolean mainE() {
        return (guardHelper() >= 0) ? b.main.a.e : false;
    }

    public static boolean yJ() {
        return (ArrayUtil2.guardValue() > 0) ? y.J : false;
    }

    /**
     * Passes id and data, cast to byte[], to the static ax.a.
     */
    public static void axA(short id, Object data) {
        if (Lookups.guardValue() < 0) {
            ax.a(id, (byte[]) data);
        }
    }

    public static String tokenDFE5E1() {
        return (guardHelper() >= 0) ? "\u06df\u06e5\u06e1" : null;
    }

    public static int cpA(Object target) {
        return (ArrayUtil2.guardValue() > 0) ? ((cp) target).a : 0;
    }

    /**
     * Calls a(short, String) on a dq target.
     */
    public static void dqAShortString(Object target, short id, Object text) {
        if (guardHelper() >= 0) {
            ((dq) target).a(id, (String) text);
        }
    }

    public static String tokenE7E3DF() {
        return (guardHelper() >= 0) ? "\u06e7\u06e3\u06df" : null;
    }

    /**
     * Reads the int g of a bt target.
     */
    public static int btG(Object target) {
        return (StringDecoder.guardValue() <= 0) ? ((bt) target).g : 0;
    }

    public static String tokenE0E5E8() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e0\u06e5\u06e8" : null;
    }

    public static String avDF() {
        return (StringPool.guardValue() > 0) ? av.dF : null;
    }

    public static String tokenE7E0E1() {
        return (guardHelper() >= 0) ? "\u06e7\u06e0\u06e1" : null;
    }

    /**
     * Returns the String array from eq.a(String, String, int). eqA calls a different overload.
     */
    public static String[] eqAStrings(Object text, Object otherText, int value) {
        return (StringDecoder.guardValue() < 0) ? eq.a((String) text, (String) otherText, value) : null;
    }

    public static String avGX() {
        return (StringDecoder.guardValue() <= 0) ? av.gX : null;
    }

    public static String avIH() {
        return (MathUtil2.guardValue() >= 0) ? av.iH : null;
    }

    public static String[] dyCg(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((dy) target).cg : null;
    }

    public static String avBm() {
        return (MathUtil2.guardValue() >= 0) ? av.bm : null;
    }

    public static String tokenE4E5E4() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e4\u06e5\u06e4" : null;
    }

    /**
     * Returns b.main.a.a(first, second, third, fourth), or false when MathUtil2's guard is zero or
     * below.
     */
    public static boolean mainAInts(int first, int second, int third, int fourth) {
        return (MathUtil2.guardValue() > 0) ? b.main.a.a(first, second, third, fourth) : false;
    }

    public static void dqCShort(Object target, short id) {
        if (ArrayUtil2.guardValue() > 0) {
            ((dq) target).c(id);
        }
    }

    /**
     * Returns System.out as it is when this is called, so a later System.setOut is not reflected
     * in a result already held.
     */
    public static PrintStream systemOut() {
        return (guardHelper() >= 0) ? System.out : null;
    }

    /**
     * Calls v() on a dq target.
     */
    public static void dqV(Object target) {
        if (guardHelper() >= 0) {
            ((dq) target).v();
        }
    }

    public static cd[] dyUpperU() {
        return (StringTable2.guardValue() < 0) ? dy.U : null;
    }

    /**
     * Runs the static ew.P() when StringPool's guard is zero or more.
     */
    public static void ewP() {
        if (StringPool.guardValue() >= 0) {
            ew.P();
        }
    }

    public static int cfA(Object target) {
        return (Lookups.guardValue() <= 0) ? ((cf) target).a : 0;
    }

    public static int bwA(Object target) {
        return (StringTable2.guardValue() <= 0) ? ((bw) target).a : 0;
    }

    /**
     * Reads the long i of a ds target, with 0L as the default.
     */
    public static long dsI(Object target) {
        return (MathUtil2.guardValue() > 0) ? ((ds) target).i : 0L;
    }

    public static String tokenE2E0E1() {
        return (MathUtil2.guardValue() > 0) ? "\u06e2\u06e0\u06e1" : null;
    }

    public static byte dyBi() {
        return (StringPool.guardValue() > 0) ? dy.bi : 0;
    }

    public static String tokenE1E3E6() {
        return (Lookups.guardValue() < 0) ? "\u06e1\u06e3\u06e6" : null;
    }

    public static int dyO() {
        return (guardHelper() >= 0) ? dy.o : 0;
    }

    /**
     * Calls the static Controller.a() and returns the Controller it gives.
     */
    public static Controller controllerInstance() {
        return (StringDecoder.guardValue() < 0) ? Controller.a() : null;
    }

    public static String tokenE6E2E8() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e6\u06e2\u06e8" : null;
    }

    public static String tokenE1E8E0() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e1\u06e8\u06e0" : null;
    }

    public static String tokenE0E7E1() {
        return (Lookups.guardValue() < 0) ? "\u06e0\u06e7\u06e1" : null;
    }

    public static int dsBW() {
        return (guardHelper() > 0) ? ds.bW : 0;
    }

    public static String avFa() {
        return (StringTable2.guardValue() < 0) ? av.faText : null;
    }

    public static String tokenE2E7E4() {
        return (StringTable2.guardValue() < 0) ? "\u06e2\u06e7\u06e4" : null;
    }

    public static String tokenE7DFE5() {
        return (MathUtil2.guardValue() > 0) ? "\u06e7\u06df\u06e5" : null;
    }

    public static String tokenE2E6DF() {
        return (StringDecoder.guardValue() < 0) ? "\u06e2\u06e6\u06df" : null;
    }

    /**
     * Reads the static flag Settings.a.
     */
    public static boolean settingsA() {
        return (StringTable2.guardValue() <= 0) ? Settings.a : false;
    }

    public static String tokenDFE5E8() {
        return (guardHelper() > 0) ? "\u06df\u06e5\u06e8" : null;
    }

    public static String avAQ() {
        return (StringPool.guardValue() >= 0) ? av.aQ : null;
    }

    public static String tokenE8E6E4() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e8\u06e6\u06e4" : null;
    }

    /**
     * Returns the cr held in a ds target's cp field.
     */
    public static cr dsCp(Object target) {
        return (StringDecoder.guardValue() <= 0) ? ((ds) target).cp : null;
    }

    /**
     * Calls i(String) on a dq target.
     */
    public static void dqI(Object target, Object text) {
        if (StringDecoder.guardValue() <= 0) {
            ((dq) target).i((String) text);
        }
    }

    /**
     * Casts other to s, then forwards the two ints to bg.a.
     */
    public static void bgA(Object target, Object other, int first, int second) {
        if (ArrayUtil2.guardValue() > 0) {
            ((bg) target).a((s) other, first, second);
        }
    }

    public static String tokenE0E8DF() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e0\u06e8\u06df" : null;
    }

    public static String avFX() {
        return (StringDecoder.guardValue() < 0) ? av.fX : null;
    }

    /**
     * Calls b() on a p target when guardHelper() is zero or more.
     */
    public static void pB(Object target) {
        if (guardHelper() >= 0) {
            ((p) target).b();
        }
    }

    /**
     * Calls a(String) on dq. dqAStringInts and dqAStringBytes call overloads with more arguments.
     */
    public static void dqAString(Object target, Object text) {
        if (ArrayUtil2.guardValue() >= 0) {
            ((dq) target).a((String) text);
        }
    }

    /**
     * Gives the decimal text of value, so -42 becomes "-42". The guard must be strictly positive,
     * unlike objectText, which also accepts zero.
     */
    public static String intText(int value) {
        return (guardHelper() > 0) ? String.valueOf(value) : null;
    }

    /**
     * Reads the text d of a cb target.
     */
    public static String cbD(Object target) {
        return (guardHelper() > 0) ? ((cb) target).d : null;
    }

    public static String tokenE5E4E8() {
        return (MathUtil2.guardValue() >= 0) ? "\u06e5\u06e4\u06e8" : null;
    }

    public static String tokenE3E1E1() {
        return (StringDecoder.guardValue() <= 0) ? "\u06e3\u06e1\u06e1" : null;
    }

    public static String tokenE3DFE3() {
        return (Lookups.guardValue() <= 0) ? "\u06e3\u06df\u06e3" : null;
    }

    public static int[] dyAW() {
        return (guardHelper() > 0) ? dy.aW : null;
    }

    /**
     * Calls the static Item5.a(String, byte[]). itemAWithCi calls the Item5.a(ci, String) overload
     * and returns an Item5.
     */
    public static void itemAWithBytes(Object text, Object data) {
        if (StringPool.guardValue() > 0) {
            Item5.a((String) text, (byte[]) data);
        }
    }

    public static Item5 itemAWithCi(Object other, Object text) {
        return (StringTable2.guardValue() < 0) ? Item5.a((ci) other, (String) text) : null;
    }

    public static String avGZ() {
        return (StringPool.guardValue() > 0) ? av.gZ : null;
    }

    /**
     * Returns the cm stored in dy.Q.
     */
    public static cm dyUpperQ() {
        return (MathUtil2.guardValue() > 0) ? dy.Q : null;
    }

    public static int dbK(Object target) {
        return (ArrayUtil2.guardValue() >= 0) ? ((db) target).k : 0;
    }

    public static String tokenE5E8E4() {
        return (StringPool.guardValue() > 0) ? "\u06e5\u06e8\u06e4" : null;
    }

    /**
     * Reads the short a of a dj target. djD reads d from the same type under a looser test.
     */
    public static short djA(Object target) {
        return (MathUtil2.guardValue() > 0) ? ((dj) target).a : 0;
    }

    public static String tokenE3E3E7() {
        return (guardHelper() >= 0) ? "\u06e3\u06e3\u06e7" : null;
    }

    /**
     * Returns the shared Image in dy.bM.
     */
    public static Image dyBM() {
        return (ArrayUtil2.guardValue() > 0) ? dy.bM : null;
    }

    public static String tokenDFE3E7() {
        return (StringTable2.guardValue() <= 0) ? "\u06df\u06e3\u06e7" : null;
    }

    public static String[] avDZ() {
        return (StringDecoder.guardValue() <= 0) ? av.dZ : null;
    }

    public static String tokenE6E6E3() {
        return (StringDecoder.guardValue() <= 0) ? "\u06e6\u06e6\u06e3" : null;
    }

    public static String tokenE6E2E1() {
        return (StringPool.guardValue() > 0) ? "\u06e6\u06e2\u06e1" : null;
    }

    /**
     * Returns the int array et.g directly, or null when MathUtil2's guard is zero or below.
     */
    public static int[] etG() {
        return (MathUtil2.guardValue() > 0) ? et.g : null;
    }

    public static String tokenE6E1E0() {
        return (ArrayUtil2.guardValue() >= 0) ? "\u06e6\u06e1\u06e0" : null;
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public static void clears() {}
}
