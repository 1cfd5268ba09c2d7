/*
 * Tracks one unit's column, starting row and current row, with its speed set to 3 on creation.
 */
package game6;

public final class Unit2
{

    public int posX;

    public int startY;

    public int posY;

    public boolean alive;

    public int speed;

    public static void clears()
    {
    }


    static
    {
        Static.regClass(121);
        cinitclone();
    }
    public static void cinitclone()
    {
    }


    public Unit2(int posX, int startY)
    {
        speed = 3;
        this.posX = posX;
        this.startY = startY;
        posY = startY;
        // Each unit starts not alive, with posY equal to startY, so startY keeps the starting row
        // while posY can move.
        alive = false;
    }
}
