/*
 * Describes one trigger: name, kind, size, state, text, target point and a script vector. Fields
 * start at empty strings, -1 and a new SyncVector, and the constructor sets them all and records
 * when it was made.
 */
package game3;

import game.main3.StringPool;
import game.main3.ValueLookup;

final public class  Trigger extends Object
{
    // Static initializer
    static
    {
        Static.regClass(88);
        cinitclone();
    }

    // Class data
    public String name = StringPool.empty();
    public byte kind;
    public short width;
    public short height;
    public int state = -1;
    public String text = StringPool.empty();
    public int targetX = -1;
    public int targetY = -1;
    public long createdAt;
    public SyncVector script = new SyncVector();

    // Static methods
    public static void cinitclone()
    {
    }

    // Class clears
    public static void clears()
    {
    }

    // Constructor
    public Trigger(String aName, byte aKind, short aWidth, short aHeight, int aState, String aText, SyncVector aScript, int aTargetX, int aTargetY)
    {
        super();
        this.name = aName;
        // The short and byte casts on width, height and kind leave values that already have those
        // types unchanged.
        this.width = (short)aWidth;
        this.height = (short)aHeight;
        this.state = aState;
        this.text = aText;
        this.script = aScript;
        this.targetX = aTargetX;
        this.targetY = aTargetY;
        // createdAt takes ValueLookup.now() at construction, so it marks when this trigger object
        // was built, not any later activation.
        this.createdAt = ValueLookup.now();
        this.kind = (byte)aKind;
    }
}
