/*
 * An agent whose update step inspects the current actor and its level, then either refreshes,
 * resets everything and flushes, or, when the current code is 74, adjusts, acts and picks actor
 * state 16 or 17 from position and active waves. Static helpers forward calls to an Agent only
 * when a mode, error-level or flag check allows it, and toString builds its text from the short
 * table and three hashes.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class StateChecker extends Agent
{

    /**
     * Filled by initTable from the static initializer and set to null by clears; codes hands it to
     * toString.
     */
    private static short[] shortTable;

    public static void initTable()
    {
        // void --> void
        shortTable = new short[]
        {
            0x798, 0x669, 0x6E6, 0x6E0, 0x6A8, 0x6C0, 0x6ED, 0x6E7
        };
    }

    public StateChecker()
    {
        super.reset();
    }

    /**
     * Forwards only when mode is negative; o must be an Agent, or the cast throws.
     */
    public static void guardedAdjust(Object o, int v, int count)
    {
        // Object o, int v, int count --> void
        if (StringHelper.mode() < 0)
            ((Agent)o).adjust(v, count);
    }

    /**
     * Yields null instead of the table whenever mode is positive.
     */
    public static short[] codes()
    {
        // void --> short[]
        return StringHelper.mode() > 0 ? null : shortTable;
    }

    public static void refreshIfSafe(boolean flag)
    {
        // boolean flag --> void
        if (ErrorHandler.errorLevel() > 0)
            return;
        refresh(flag);
    }

    /**
     * Skipped while the error level is positive, like refreshIfSafe.
     */
    public static void selectIfSafe(Object o, int v)
    {
        // Object o, int v --> void
        if (ErrorHandler.errorLevel() > 0)
            return;
        ((Agent)o).actAt(v);
    }

    public static void applyRange(Object o, int code, int skip, int n, int m)
    {
        // Object o, int code, int skip, int n, int m --> void
        if (ConstantAccessors.getFlag() > 0)
            ((Agent)o).applyRange(code, skip, n, m);
    }

    /**
     * o must be a short array; null comes back unless the decode mode is negative.
     */
    public static String label(Object o, int code, int width, int height)
    {
        // Object o, int code, int width, int height --> String
        if (StringDecoder.decodeMode() < 0)
            return ErrorHandler.buildString((short[])o, code, width, height);
        return null;
    }

    /**
     * Gives 0 when mode is positive, otherwise the helper's code for o.
     */
    public static int hashOf(Object o)
    {
        // Object o --> int
        return StringHelper.mode() > 0 ? 0 : StringHelper.codeOf(o);
    }

    public static void clears()
    {
        // void --> void
        shortTable = null;
    }

    @Override
    protected final void update()
    {
        // void --> void
        Actor2 a = ResourceStrings.currentActor();
        int count = Levels.levelCount(a);
        // An actor with no levels only triggers a forced refresh.
        if (count <= 0)
        {
            refreshIfSafe(true);
            return;
        }
        // Resets when the kind isn't 20 or the actor sits at or past the last entry; with five
        // entries, index 4 resets.
        if (ErrorHandler.getKind(a) != 20 || ErrorHandler.indexInLevel(ErrorHandler.levelOf(a)) >= Levels.levelsFor(ErrorHandler.levelOf(a)).length - 1)
        {
            ConstantAccessor.resetAll();
            Platform.flush();
            return;
        }
        int code = ConstantAccessor.currentCode();
        if (code == 74)
        {
            guardedAdjust(this, 69, -1);
            selectIfSafe(this, 221);
            // Integer halving: size 10 sets state 17 for positions 0 to 4.
            if (ErrorHandler.positionOf(ResourceStrings.currentActor()) < ErrorHandler.sizeOf(ResourceStrings.currentActor()) / 2)
                StringHelper.setState(ResourceStrings.currentActor(), 17);
            // Height 10 gives 7, so seven or more levels end the step before the wave scan.
            if (Levels.levelCount(ResourceStrings.currentActor()) >= ErrorHandler.heightOf(ResourceStrings.currentActor()) * 3 / 4)
                return;
            // Current time truncated to whole seconds, compared against each wave's start.
            int i = (int)(Levels.nowMillis() / 1000L);
            for (int j = 0; j < StringHelper.sizeOf(Levels.levelIndexOf(ResourceStrings.currentActor())); j++)
            {
                Wave2 w = (Wave2)ConstantAccessor.elementAt(Levels.levelIndexOf(ResourceStrings.currentActor()), j);
                // A kind-21 wave with value 5 started 2 seconds ago leaves 3, which is at least 2,
                // so the state is kept.
                if (Platform.kindOf(StringHelper.entryOf(w)) == 21 && ConstantAccessor.waveValue(w) - (i - ResourceStrings.waveStart(w)) >= 2)
                    return;
            }
            // Reached only when no wave passed the test above.
            StringHelper.setState(ResourceStrings.currentActor(), 16);
        } else
        {
            // Any other code goes to applyRange with 74, and only when the flag is positive.
            applyRange(this, 74, -2, -1, -1);
        }
    }

    @Override
    public final String toString()
    {
        // void --> String
        // the text is decoded at runtime from the short table
        short s[] = codes();
        int key2 = hashOf(ResourceStrings.resourceName());
        int key1 = hashOf(ConstantAccessors.getToken());
        return label(s, key1 ^ 0x1ac94b, hashOf(ErrorHandler.keyObject()) ^ 0x1ac9ab, key2 ^ 0x1ac0ab);
    }

    static 
    {
        Static.regClass(93);
        initTable();
    }
}
