/*
 * Tracks command-button input for a game screen, with three command-button fields for the buttons
 * it draws and releases. handleKey turns a key code into a flag index and sets that flag in two
 * shared key-state tables. update later reads indices 5, 12 and 13 from the ConnectionFactory
 * table, so a key press must come before the update that consumes it. render first undoes any
 * translation and clip left on the painter, then draws the buttons in screen coordinates.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import game.main.MathUtil2;
import app.main.StaticAccessors;
import app.main.StringConstants;

/**
 * Abstract class representing a generic game screen.
 */
public abstract class Screen
{
    /** Command button. */
    public Sprite3 left;

    /** Command button. */
    public Sprite3 owner;

    /** Command button. */
    public Sprite3 right;

    static
    {
        // Runs once when the class is initialized: it registers the class under 109 and then calls
        // cinitclone, whose body is empty.
        Static.regClass(109);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    /**
     * Marks the pressed key in both key-state tables.
     * @param keyCode The key to process
     */
    public void handleKey(int keyCode)
    {
        // Each pair of key codes maps to one flag index, and the flag is set in both tables. Codes
        // not listed change nothing. Indices 8 and 2 are set here but never read by update.
        switch(keyCode)
        {
            case -39:
            case -2:
                MathUtil2.getFlags2()[8] = true;
                ConnectionFactory.getFlags()[8] = true;
                break;

            case -38:
            case -1:
                MathUtil2.getFlags2()[2] = true;
                ConnectionFactory.getFlags()[2] = true;
                break;

            case -22:
            case -7:
                MathUtil2.getFlags2()[13] = true;
                ConnectionFactory.getFlags()[13] = true;
                break;

            case -21:
            case -6:
                MathUtil2.getFlags2()[12] = true;
                ConnectionFactory.getFlags()[12] = true;
                break;

            case -5:
            case 10:
                MathUtil2.getFlags2()[5] = true;
                ConnectionFactory.getFlags()[5] = true;
                break;
        }
    }

    /**
     * Resets the painter's translation and clip, then draws the command buttons.
     * @param g painter to draw on
     */
    public void render(Painter g)
    {
        // Translating by the negated current offsets brings the origin back to zero, so the
        // full-screen clip below starts at the top-left of the screen.
        GameResources2.translate(g, -StaticAccessors.getOffsetX(g), -StaticAccessors.getOffsetY(g));
        ConnectionFactory.clipFrame(g, 0, 0,
                GameResources.getScreenWidth(), GameResources.getScreenHeight());
        ConnectionFactory.flushGraphics(g);
        // Draws the buttons from getLeft, getPrimary and getOwner, in that order.
        StaticAccessors.drawLayer(g, StaticAccessors.getLeft(this), GameResources2.getPrimary(this), StringConstants.getOwner(this));
    }

    /**
     * Releases each command button whose key flag is set or which is active,
     * then resets the input state.
     */
    public void update()
    {
        // Index 5 belongs to the getPrimary button, 12 to getLeft and 13 to getOwner. A button is
        // released when its flag is set or when isActive reports it. The flag is cleared first, so
        // a single press releases that button only once.
        if (GameResources2.getPrimary(this) != null)
        {
            if (ConnectionFactory.getFlags()[5] ||
                    StringConstants.isActive(GameResources2.getPrimary(this)))
            {
                ConnectionFactory.getFlags()[5] = false;
                MainCanvas.pointerDragged = false;
                GameScreen2.hitZone = -1;

                MainCanvas.pointerReleased = false;
                if (GameResources2.getPrimary(this) != null)
                {
                    GameResources2.release(GameResources2.getPrimary(this));
                }
                GameScreen2.hitZone = -1;
            }
        }

        if (StaticAccessors.getLeft(this) != null)
        {
            if (ConnectionFactory.getFlags()[12] ||
                    StringConstants.isActive(StaticAccessors.getLeft(this)))
            {
                ConnectionFactory.getFlags()[12] = false;
                MainCanvas.pointerDragged = false;
                GameScreen2.hitZone = -1;

                MainCanvas.pointerReleased = false;
                if (StaticAccessors.getLeft(this) != null)
                {
                    GameResources2.release(StaticAccessors.getLeft(this));
                }
                GameScreen2.hitZone = -1;
            }
        }

        if (StringConstants.getOwner(this) != null)
        {
            if (ConnectionFactory.getFlags()[13] ||
                    StringConstants.isActive(StringConstants.getOwner(this)))
            {
                ConnectionFactory.getFlags()[13] = false;
                MainCanvas.pointerDragged = false;
                MainCanvas.pointerReleased = false;
                GameScreen2.hitZone = -1;
                if (StringConstants.getOwner(this) != null) GameResources2.release(StringConstants.getOwner(this));
                GameScreen2.hitZone = -1;
            }
        }

        // Runs on every call, whether or not any button was released.
        ConstantAccessors.resetAll();
        MathUtil2.resetState();
    }


    public static void clears()
    {
    }
}
