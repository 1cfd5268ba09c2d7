/*
 * Holds one timed effect's size, timer and health, and draws its sprite with an overlay that
 * shrinks while the effect runs. isRunning and draw share the same timing rule: each compares the
 * time since startTime with timer. draw also clears active on its first call after that span has
 * passed. The health, max-health and time readers return a fixed default instead of the instance
 * value when their global switch is on.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

final public class  Effect extends Object
{
    // Static initializer
    static
    {
        Static.regClass(133);
        cinitclone();
    }

    // Class data
    public short id;
    public int width;
    public int height;
    public Stage template;
    public int frame;
    public long startTime;
    public int timer;
    public Label2 slots[];
    /**
     * Starts false; draw is the only code here that writes it, and only to set it back to false
     * once the timer has run out.
     */
    public boolean active = false;
    public int index;
    public int health;
    public int maxHealth;

    // Default constructor
    public Effect()
    {
        super();
    }

    // Static methods
    public static void cinitclone()
    {
    }

    // Class methods
    public final int getHealth()
    {
        int v2;

        if (FieldReader.isDebug())
        {
            v2 = StringPool.getDefaultHealth();
        }
        else
        {
            v2 = Accessors.getHealth(this);
        }
        return v2;
    }

    public final int getMaxHealth()
    {
        int v2;

        if (Defaults.isEnabled())
        {
            v2 = Accessors.getDefaultMaxHealth();
        }
        else
        {
            v2 = FieldReader.getMaxHealth(this);
        }
        return v2;
    }

    public final boolean isRunning()
    {
        boolean v2;

        // The effect is running only while elapsed time is strictly below the timer. At exactly
        // timer units it counts as finished.
        if (ValueLookup.now() - FieldReader.getStartTime(this) < Accessors.getTimer(this))
        {
            v2 = true;
        }
        else
        {
            v2 = false;
        }
        return v2;
    }

    // Draws the sprite and, while the timer runs, a shrinking overlay over it
    public final void draw(int x, int y, Painter g)
    {
        long s;
        int f;

        ValueLookup.drawSprite(g, StringPool.toImage(ArrayUtil.getId(this)), x, y, 0, StringTable.getSpriteMode());
        s = ValueLookup.now() - FieldReader.getStartTime(this);
        if (s < Accessors.getTimer(this))
        {
            Accessors.setColor(g, 3355443);
            if (StringPool.isActive(this) && ArrayUtil.random() % 6 > 2)
            {
                Accessors.setColor(g, 4473924);
            }
            // s is a long, so 18 * s is computed in long before the cast. With timer 1000 and s
            // 250, f is 4, so the fill starts at y-5 with height 14. Its bottom stays at y+9 while
            // its top moves down.
            f = (int)(18 * s / Accessors.getTimer(this));
            StringTable.fillRect(g, x - 9, y - 9 + f, 18, 18 - f);
        }
        else
        {
            this.active = false;
        }
    }

    public final int getTime()
    {
        int v2;

        if (FieldReader.isTimed())
        {
            v2 = StringTable.getTimeDefault();
        }
        else
        {
            v2 = ValueLookup.getTime(this);
        }
        return v2;
    }

    // Class clears
    public static void clears()
    {
    }
}
