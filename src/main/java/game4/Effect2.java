package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class Effect2
{

    static 
    {
        Static.regClass(133);
        cinitclone();
    }
    public int count;
    public Scene info;
    public Caption2 parts[];
    public boolean visible;
    public int frames;
    public int startX;
    public int startY;
    public short kind;
    public long startTime;
    public int wait;
    public int delay;
    public int stage;

    public static void cinitclone()
    {
    }

    public Effect2()
    {
        // New effects start hidden.
        visible = false;
    }

    public int getDuration()
    {
        // The duration comes from one of two sources, chosen by the global duration mode.
        return !GameStringsKt.isDurationMode() ? StaticValues.getEffect2I(this) : StringTable.getDurationConst();
    }

    public void draw(int i, int j, Graphics3 graphics)
    {
        StaticValues.spriteFrameA(graphics, GameMain.getFrame(ValueAccessors.getFrameIndex(this)), i, j, 0, StringTable.getDefaultFlag());
        long l = StaticValues.currentTimeMillis() - GameStringsKt.getStartTime(this);
        if(l < GameState.getDuration(this))
        {
            GameState.setColor(graphics, 0x333333);
            // Switching to the lighter shade on random values 3 to 5 of each modulo-6 draw makes a
            // visible effect flicker.
            if(GameMain.isVisible(this) && ValueAccessors.nextRandom() % 6 > 2)
            {
                GameState.setColor(graphics, 0x444444);
            }
            // the shaded part shrinks from the top as the time runs out
            int k = (int)((l * 18L) / GameState.getDuration(this));
            // k grows from 0 to 18 as elapsed time l goes from 0 to the duration, so the 18-pixel
            // square centred on (i, j) loses its top k rows; at half time k is 9 and the lower
            // half stays shaded.
            StringTable.drawRect(graphics, (i - 9) + 0, (j - 9 + k) + 0, 18, 0 + (18 - k));
        } else
        {
            // Once the duration has elapsed, draw clears visible itself, so callers need not
            // expire the effect separately.
            visible = false;
        }
    }

    public boolean isActive()
    {
        // Uses the same elapsed-time test as draw, but never touches visible.
        return StaticValues.currentTimeMillis() - GameStringsKt.getStartTime(this) < GameState.getDuration(this);
    }

    public int getX()
    {
        return !GameStringsKt.isScaled() ? GameState.getX(this) : GameMain.getScreenX();
    }

    public int getY()
    {
        return !ConfigAccessor.isFlag() ? GameStringsKt.getY(this) : GameState.getScreenY();
    }

    public static void clears()
    {
    }
}
