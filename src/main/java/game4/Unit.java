/*
 * Holds a unit's title, hit points, attack, defense and owning Skill; each new Unit takes its
 * title from GameMain.defaultTitle().
 */
package game4;

import app.main3.GameMain;

public final class Unit {
    public String title = GameMain.defaultTitle();
    public int hp;
    public int attack;
    public int defense;
    public Skill owner;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(119);
        cinitclone();
    }
}
