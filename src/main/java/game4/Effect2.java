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
        return !GameStringsKt.isDurationMode() ? StaticValues.getEffect2Delay(this) : StringTable.getDurationConst();
    }

    public void draw(int x, int y, Graphics3 graphics)
    {
        StaticValues.drawSpriteFrame(graphics, GameMain.getFrame(ValueAccessors.getFrameIndex(this)), x, y, 0, StringTable.getDefaultFlag());
        long elapsed = StaticValues.currentTimeMillis() - GameStringsKt.getStartTime(this);
        if(elapsed < GameState.getDuration(this))
        {
            GameState.setColor(graphics, 0x333333);
            // Switching to the lighter shade on random values 3 to 5 of each modulo-6 draw makes a
            // visible effect flicker.
            if(GameMain.isVisible(this) && ValueAccessors.nextRandom() % 6 > 2)
            {
                GameState.setColor(graphics, 0x444444);
            }
            // the shaded part shrinks from the top as the time runs out
            int hidden = (int)((elapsed * 18L) / GameState.getDuration(this));
            // hidden grows from 0 to 18 as the elapsed time goes from 0 to the duration, so the
            // 18-pixel square centred on (x, y) loses its top hidden rows; at half time hidden is 9
            // and the lower half stays shaded.
            StringTable.drawRect(graphics, x - 9, y - 9 + hidden, 18, 18 - hidden);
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
