/*
 * Positioned cell owned by a Crop, with three coordinates and a text label.
 */
package game5;

import game.main4.GameStateGuards;

public final class Sector {
    static {
        Static.regClass(119);
        cinitclone();
    }

    public static void cinitclone() { }

    public Crop owner;
    public int sectorX;
    public int sectorY;
    public int sectorZ;
    /**
     * Each new Sector takes its label from GameStateGuards at construction time.
     */
    public String label = GameStateGuards.defaultLabel();

    public static void clears() { }
}
