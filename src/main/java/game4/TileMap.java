package game4;

import app.main3.StringDecoder;

public final class TileMap {
    public FramePart[] frames;
    public short[] sequence;
    public Rect[] regions;
    public long requestTime;
    public long createdAt;

    /**
     * A requestTime of zero shows the animation has not been advanced yet; createdAt is taken at
     * construction time.
     */
    public TileMap() {
        this.requestTime = 0L;
        this.createdAt = StringDecoder.currentTimeMillis();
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
