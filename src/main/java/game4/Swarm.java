/*
 * Animates sprite particles in one of two modes set by the constructor. In mode 2, five points
 * drift upward while swaying around homeX. In mode 1, one point rises above its spawn and then
 * closes in on a Board target. Each update() call advances the points one step and passes the
 * object to GameMain.relocate once it is done. draw() paints each point with one of two frames
 * picked at random.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class Swarm
{

    static 
    {
        Static.regClass(141);
        cinitclone();
    }
    private int x;
    private int y;
    private int homeX;
    private int homeY;
    private int state;
    private int timer;
    private int mode;
    private Board target;
    private int xs[];
    private int ys[];
    private int dirs[];

    public static void cinitclone()
    {
    }

    /**
     * Cluster constructor: x and y stay 0 and target stays null, while state starts at 1 and timer
     * at 300.
     */
    public Swarm(int homeX, int homeY)
    {
        state = 1;
        mode = 2;
        this.homeX = homeX;
        this.homeY = homeY;
        xs = new int[5];
        ys = new int[5];
        dirs = new int[5];
        timer = 300;
        // Each point starts at a random x within 20 px of homeX and 10 px above homeY; directions
        // alternate, so index 0 moves right (1) and index 1 moves left (-1).
        for(int k = 0; k < getXs(this).length; k++)
        {
            getXs(this)[k] = GameMain.randomRange(homeX - 20, homeX + 20);
            getYs(this)[k] = homeY - 10;
            getDirs(this)[k] = k % 2 != 0 ? -1 : 1;
        }

    }

    /**
     * Single-particle constructor; homeX is set, but mode 1 reads only homeY, as the height where
     * the rise stops.
     */
    public Swarm(int x, int y, Board target)
    {
        this.x = x;
        this.y = y;
        homeX = x;
        // The single particle first rises to a point 20 to 59 pixels above where it spawned.
        homeY = y - (ValueAccessors.nextInt(40) + 20);
        state = 1;
        mode = 1;
        this.target = target;
    }

    /**
     * Returns timer only while the flag is positive, else 0; the other accessors below follow the
     * same pattern with their own flag and sign.
     */
    public static int getTimer(Object swarm)
    {
        return ValueAccessors.getFlag() <= 0 ? 0 : ((Swarm)swarm).timer;
    }

    public static int getHomeX(Object swarm)
    {
        return StringDecoder.checkFlag() > 0 ? 0 : ((Swarm)swarm).homeX;
    }

    public static int getMode(Object swarm)
    {
        return ConfigAccessor.getFlag() <= 0 ? 0 : ((Swarm)swarm).mode;
    }

    public static int getX(Object swarm)
    {
        return StaticValues.getFlag() <= 0 ? 0 : ((Swarm)swarm).x;
    }

    public static Board getTarget(Object swarm)
    {
        return StaticValues.getFlag() <= 0 ? null : ((Swarm)swarm).target;
    }

    public static int[] getYs(Object swarm)
    {
        return GameStringsKt.getFlagCount() >= 0 ? null : ((Swarm)swarm).ys;
    }

    public static int getHomeY(Object swarm)
    {
        return ConfigAccessor.getFlag() <= 0 ? 0 : ((Swarm)swarm).homeY;
    }

    public static int getState(Object swarm)
    {
        return GameMain.getFlagCount() <= 0 ? 0 : ((Swarm)swarm).state;
    }

    public static int[] getXs(Object swarm)
    {
        return StringDecoder.checkFlag() > 0 ? null : ((Swarm)swarm).xs;
    }

    public static int[] getDirs(Object swarm)
    {
        return GameStringsKt.getFlagCount() > 0 ? null : ((Swarm)swarm).dirs;
    }

    public static int getY(Object swarm)
    {
        return GameStringsKt.getFlagCount() >= 0 ? 0 : ((Swarm)swarm).y;
    }

    public void update()
    {
        if(getMode(this) == 1)
        {
            // single particle: rises first, then homes in on its target
            if(getTarget(this) == null)
            {
                GameMain.relocate(StaticValues.getSpawn(), this);
            } else
            if(getState(this) == 1)
            {
                // Rises 2 px per call, with an x jitter of 1 - r % 3, which is -1, 0 or 1 for a
                // nonnegative random r, until y reaches homeY.
                if(getY(this) > getHomeY(this))
                {
                    y = getY(this) - 2;
                    x = getX(this) + (1 - ValueAccessors.nextRandom() % 3);
                } else
                {
                    state = 2;
                }
                // The timer is reset to 100 on every rising call, including the one that switches
                // to state 2, so homing starts with a budget of 100 calls.
                timer = 100;
            } else
            {
                timer = getTimer(this) - 1;
                // Only when the gap is at least 50 px on both axes does the particle cover a tenth
                // of it per call; otherwise it covers a quarter. For example, a 100 px gap gives a
                // 10 px step, and a 40 px gap also gives 10 px.
                if(GameMain.abs(StringTable.getBoardJ(getTarget(this)) - getX(this)) >= 50 && GameMain.abs(GameState.getTargetY(getTarget(this)) - getY(this)) >= 50)
                {
                    x = getX(this) + (StringTable.getBoardJ(getTarget(this)) - getX(this)) / 10;
                    y = getY(this) + (GameState.getTargetY(getTarget(this)) - getY(this)) / 10;
                } else
                {
                    x = getX(this) + (StringTable.getBoardJ(getTarget(this)) - getX(this)) / 4;
                    y = getY(this) + (GameState.getTargetY(getTarget(this)) - getY(this)) / 4;
                }
                // Once the timer falls below 0, the particle snaps to the target's x and half the
                // target's size above its y; once the timer is below -5, it is relocated.
                if(getTimer(this) < 0)
                {
                    x = StringTable.getBoardJ(getTarget(this));
                    y = GameState.getTargetY(getTarget(this)) - GameState.getTargetSize(getTarget(this)) / 2;
                    if(getTimer(this) < -5)
                        GameMain.relocate(StaticValues.getSpawn(), this);
                } else
                if(GameMain.abs(StringTable.getBoardJ(getTarget(this)) - getX(this)) < 10 && GameMain.abs(GameState.getTargetY(getTarget(this)) - getY(this)) < 10)
                    GameMain.relocate(StaticValues.getSpawn(), this);
            }
        } else
        if(getMode(this) == 2)
        {
            // cluster: particles drift upwards, swaying around homeX
            for(int i = 0; i < getXs(this).length; i++)
            {
                // Each point rises 0 to 4 px per call when the random value is nonnegative.
                getYs(this)[i] -= ValueAccessors.nextRandom() % 5;
                if(getDirs(this)[i] == -1)
                {
                    getXs(this)[i]--;
                } else
                {
                    getXs(this)[i]++;
                }
                // The direction flips at homeX plus or minus 20 while heading outward, which keeps
                // the sway inside a 40 px band.
                if((getXs(this)[i] <= getHomeX(this) - 20 && getDirs(this)[i] == -1) || (getXs(this)[i] >= getHomeX(this) + 20 && getDirs(this)[i] == 1))
                    getDirs(this)[i] = -getDirs(this)[i];
                // Any point passing above y 0 sends the whole swarm to relocate, and the loop
                // still goes on over the remaining points in the same call.
                if(getYs(this)[i] < 0)
                    GameMain.relocate(StaticValues.getSpawn(), this);
            }
        }
    }

    public void draw(Graphics3 graphics)
    {
        if(getMode(this) == 1)
        {
            // Random values of 3 or 4 modulo 5 pick frame 1433 and the rest pick 1434, so each
            // point flickers between the two frames.
            if(ValueAccessors.nextRandom() % 5 > 2)
                StaticValues.drawSpriteFrame(graphics, 1433, getX(this), getY(this), 0, 3);
            else
                StaticValues.drawSpriteFrame(graphics, 1434, getX(this), getY(this), 0, 3);
        } else
        {
            for(int i = 0; i < getXs(this).length; i++)
                if(ValueAccessors.nextRandom() % 5 > 2)
                    StaticValues.drawSpriteFrame(graphics, 1433, getXs(this)[i], getYs(this)[i], 0, 3);
                else
                    StaticValues.drawSpriteFrame(graphics, 1434, getXs(this)[i], getYs(this)[i], 0, 3);
        }
    }

    public static void clears()
    {
    }
}
