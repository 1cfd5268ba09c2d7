package app.main3;

import game4.Frame2;
import game4.MultiTapInput;
import game4.PacketSender;
import game4.Sprite;
import game4.SyncVector;

/**
 * Part 1 of GameMain's accessors, written apart while several hands work; merged into GameMain
 * when done.
 */
public class GameMainPart1 extends GameMainPart2 {

    public static int abs(int value) {
        return GameMain.state() > 0 ? Math.abs(value) : 0;
    }

    public static int absValue(int value) {
        return GameMain.state() > 0 ? Math.abs(value) : 0;
    }

    public static void add(Object list, Object element) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(element);
        }
    }

    public static void addBuilder(Object list, Object builder) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(builder);
        }
    }

    public static void addToList(Object list, Object element) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(element);
        }
    }

    public static void addItem(Object input, int mode) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setMode(mode);
        }
    }

    public static void addToLayer(Object input, int mode) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setMode(mode);
        }
    }

    public static void commitText(Object input, Object text) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setText((String) text);
        }
    }

    public static void advance(Object sprite) {
        if (GameMain.state() > 0) {
            ((Sprite) sprite).advance();
        }
    }

    public static long ageOf(Object frame) {
        return GameMain.state() > 0 ? ((Frame2) frame).expireTime : 0L;
    }

    public static void applyTargets(Object sender, Object primary, Object secondary, int syncType) {
        if (GameMain.state() > 0) {
            ((PacketSender) sender).sendSprites((SyncVector) primary, (SyncVector) secondary, syncType);
        }
    }

    public static int asInt(Object value) {
        return GameMain.state() > 0 ? value.hashCode() : 0;
    }

    public static String baseText() {
        return "";
    }
}
