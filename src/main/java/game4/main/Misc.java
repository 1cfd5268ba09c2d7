package game4.main;

import game4.Config;
import game4.Handler;
import game4.ItemBag;
import game4.ScrollMenu;
import game4.Sprite2;
import game4.SyncVector;
import game4.Tile;

/**
 * Static accessors used by the item bag and the settings; each one only does its work while
 * getCountF() is below zero.
 */
public class Misc {
    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int getCountF() {
        return -1;
    }

    public static void addTo(SyncVector list, Sprite2 item) {
        if (getCountF() < 0) {
            list.addElement(item);
        }
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decodeChars(short[] data, int start, int length, int key) {
        return getCountF() < 0 ? "" : null;
    }

    /**
     * The handler of the item commands; no item bag is registered, so there is none.
     */
    public static Handler getItemHandler() {
        return null;
    }

    /**
     * The menu the item bag fills with its spawns.
     */
    public static ScrollMenu getSpawnMenu() {
        return getCountF() < 0 ? GameCanvas.resourceLoader : null;
    }

    public static int indexOf(Tile tile) {
        return getCountF() < 0 ? tile.kind : 0;
    }

    /**
     * Puts the chosen skill's id into the item bag.
     */
    public static void addItem(int kind) {
        if (getCountF() < 0) {
            ItemBag.themitem((short) kind);
        }
    }

    public static void reset() {
        if (getCountF() < 0) {
            Config.reset();
        }
    }

    public static void logError(Exception error) {
        if (getCountF() < 0) {
            error.printStackTrace();
        }
    }

    // Seeds of the decode keys.
    public static String getValueA() {
        return "";
    }

    public static String getValueB() {
        return "";
    }

    public static String getValueD() {
        return "";
    }
}
