/*
 * Pairs an image with two times: createdAt comes from GameUtil.currentTime() at construction,
 * while lastUsed starts at 0 and icon starts null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameUtil;

public final class CachedIcon {
    public Image icon = null;
    public long lastUsed = 0L;
    public long createdAt;

    static {
        Static.regClass(102);
        cinitclone();
    }

    public static void cinitclone() {}

    public CachedIcon() {
        this.createdAt = GameUtil.currentTime();
    }

    public static void clears() {}
}
