package app.ui3;

import game.main5.ConstantTable;

public final class AnimationData {
    public FramePart[] parts;
    public short[] indices;
    public Rect[] frames;
    public long lastUpdate;
    public long createdAt;

    /**
     * A lastUpdate of zero shows the animation has not been advanced yet; createdAt is taken at
     * construction time.
     */
    public AnimationData() {
        this.lastUpdate = 0L;
        this.createdAt = ConstantTable.currentTime();
    }

    static {
        Static.regClass(52);
        cinitclone();
    }

    
public static void clears() {
    }

public static void cinitclone() {
    }

}
