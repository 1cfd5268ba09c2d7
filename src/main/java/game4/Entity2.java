/*
 * Plain record for an entity: name, kind, size, id, text, item list and target point, stamped with
 * its creation time in milliseconds.
 */
package game4;

import app.main3.GameMain;
import app.main3.StaticValues;

public final class Entity2
{

    static 
    {
        Static.regClass(88);
        cinitclone();
    }
    public String name;
    public long timestamp;
    public int targetX;
    public byte kind;
    public int targetY;
    public short width;
    public short height;
    public int id;
    public String text;
    public SyncVector items;

    public static void cinitclone()
    {
    }

    public Entity2(String name, byte kind, short width, short height, int id, String text, SyncVector items, int targetX, int targetY)
    {
        // These defaults (empty strings, id -1, a new SyncVector, target -1,-1) are all
        // overwritten below by the arguments, so a null argument stays null rather than falling
        // back to them.
        this.name = GameMain.getEmptyString();
        this.id = -1;
        this.text = GameMain.getEmptyString();
        this.items = new SyncVector();
        this.targetX = -1;
        this.targetY = -1;
        this.name = name;
        this.width = width;
        this.height = height;
        this.id = id;
        this.text = text;
        this.items = items;
        this.targetX = targetX;
        this.targetY = targetY;
        timestamp = StaticValues.currentTimeMillis();
        this.kind = kind;
    }

    public static void clears()
    {
    }
}
