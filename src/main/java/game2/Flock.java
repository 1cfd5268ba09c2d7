/*
 * Animates either five sprites that drift upward or one sprite that climbs and then homes in on an
 * Actor2 target; the constructor sets state 2 or 1, and update and draw branch on it. On each tick
 * update moves the sprites and, when the motion ends, passes the flock to ConstantAccessor.addItem
 * with Levels.flocks(). Fields are read through static accessors that return the field only when a
 * probe call passes, and 0 or null otherwise.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class Flock
{
    private int originX;
    private int originY;
    private int x;
    private int y;
    private int speed;
    private Actor2 target;
    private int[] xs;
    private int[] ys;
    private int timer;
    private int[] dirs;
    private int state;

    /**
     * Each of the five sprites starts at a random x within 20 of x and 10 pixels above y; even
     * indexes move right and odd ones move left.
     */
    public Flock(final int x, final int y) {
        this.speed = 1;
        this.state = 2;
        this.x = x;
        this.y = y;
        this.xs = new int[5];
        this.ys = new int[5];
        this.dirs = new int[5];
        this.timer = 300;
        for (int i = 0; i < xsOf(this).length; ++i) {
            xsOf(this)[i] = ConstantAccessor.randRange(x - 20, x + 20);
            ysOf(this)[i] = y - 10;
            dirsOf(this)[i] = ((i % 2 == 0) ? 1 : -1);
        }
    }

    /**
     * The sprite starts at the origin and climbs until it reaches y, which is set scaled(40) + 20
     * above it; the sprite arrays stay null, and state 1 never reads them.
     */
    public Flock(final int originX, final int originY, final Actor2 target) {
        this.originX = originX;
        this.originY = originY;
        this.x = originX;
        this.y = originY - (Platform.scaled(40) + 20);
        this.speed = 1;
        this.state = 1;
        this.target = target;
    }

    public final void update() {
        if(stateOf(this) != 1) {
            if(stateOf(this) == 2) {
                for(int i = 0; i < xsOf(this).length; ++i) {
                    // Each sprite climbs by random() % 5 and steps one pixel sideways, reversing
                    // direction at 20 pixels either side of x.
                    ysOf(this)[i] -= Platform.random() % 5;
                    if(dirsOf(this)[i] == -1) {
                        xsOf(this)[i]--;
                    } else {
                        xsOf(this)[i]++;
                    }
                    if((xsOf(this)[i] <= xOf(this) - 20 && dirsOf(this)[i] == -1)
                            || (xsOf(this)[i] >= xOf(this) + 20 && dirsOf(this)[i] == 1)) {
                        dirsOf(this)[i] = -dirsOf(this)[i];
                    }
                    // This runs for each sprite whose y is below 0, so several calls can happen in
                    // one tick.
                    if(ysOf(this)[i] < 0) {
                        ConstantAccessor.addItem(Levels.flocks(), this);
                    }
                }
            }
        } else if(targetOf(this) == null) {
            ConstantAccessor.addItem(Levels.flocks(), this);
        } else if(speedOf(this) == 1) {
            // The sprite climbs 2 pixels a tick with a sideways jitter of 1 - random() % 3 and
            // switches to speed 2 on reaching y; the timer is reset to 100 on each such tick, so
            // homing starts with 100 ticks.
            if(originYOf(this) > yOf(this)) {
                originY = originYOf(this) - 2;
                originX = originXOf(this) + (1 - Platform.random() % 3);
            } else {
                this.speed = 2;
            }
            this.timer = 100;
        } else {
            this.timer = timerOf(this) - 1;
            // If both gaps to the target are at least 50, the sprite closes a tenth of each gap,
            // otherwise a quarter; for example, dx 200 and dy 30 give integer steps of 50 and 7.
            if(ConstantAccessor.absOf(ResourceStrings.targetX(targetOf(this)) - originXOf(this)) >= 50 && ConstantAccessor.absOf(ErrorHandler.targetY(targetOf(this)) - originYOf(this)) >= 50) {
                originX = originXOf(this) + (ResourceStrings.targetX(targetOf(this)) - originXOf(this)) / 10;
                originY = originYOf(this) + (ErrorHandler.targetY(targetOf(this)) - originYOf(this)) / 10;
            } else {
                originX = originXOf(this) + (ResourceStrings.targetX(targetOf(this)) - originXOf(this)) / 4;
                originY = originYOf(this) + (ErrorHandler.targetY(targetOf(this)) - originYOf(this)) / 4;
            }
            // Once the timer is spent, the sprite sits at the target's x, half the target's height
            // above its y, and is handed off when the timer falls below -5; before that, it is
            // handed off as soon as it comes within 10 of the target on both axes.
            if(timerOf(this) < 0) {
                originX = ResourceStrings.targetX(targetOf(this));
                originY = ErrorHandler.targetY(targetOf(this)) - ErrorHandler.heightOf(targetOf(this)) / 2;
                if(timerOf(this) < -5) {
                    ConstantAccessor.addItem(Levels.flocks(), this);
                }
            } else {
                if(ConstantAccessor.absOf(ResourceStrings.targetX(targetOf(this)) - originXOf(this)) < 10) {
                    if(ConstantAccessor.absOf(ErrorHandler.targetY(targetOf(this)) - originYOf(this)) < 10) {
                        ConstantAccessor.addItem(Levels.flocks(), this);
                    }
                }
            }
        }
    }

    public final void draw(final ScaledPainter scaledPainter) {
        if(stateOf(this) != 1) {
            for(int i = 0; i < xsOf(this).length; ++i) {
                // Each frame picks image 1433 or 1434 at random for each sprite, so the pictures
                // alternate irregularly.
                if(Platform.random() % 5 > 2) {
                    Levels.drawImage(scaledPainter, 1433, xsOf(this)[i], ysOf(this)[i], 0, 3);
                } else {
                    Levels.drawImage(scaledPainter, 1434, xsOf(this)[i], ysOf(this)[i], 0, 3);
                }
            }
        } else if(Platform.random() % 5 > 2) {
            Levels.drawImage(scaledPainter, 1433, originXOf(this), originYOf(this), 0, 3);
        } else {
            Levels.drawImage(scaledPainter, 1434, originXOf(this), originYOf(this), 0, 3);
        }
    }

    /**
     * Each accessor casts its argument to Flock, so an object of another type throws
     * ClassCastException whenever the probe passes.
     */
    public static int timerOf(final Object o) {
        int timer = 0;
        if(Platform.probeA() > 0) {
            timer = ((Flock)o).timer;
        }
        return timer;
    }

    public static int xOf(final Object o) {
        int x = 0;
        if(StringDecoder.probeB() <= 0) {
            x = ((Flock)o).x;
        }
        return x;
    }

    public static int stateOf(final Object o) {
        int state = 0;
        if(ConstantAccessors.probeC() > 0) {
            state = ((Flock)o).state;
        }
        return state;
    }

    public static int originXOf(final Object o) {
        int originX = 0;
        if(Levels.gate() > 0) {
            originX = ((Flock)o).originX;
        }
        return originX;
    }

    public static Actor2 targetOf(final Object o) {
        Actor2 target = null;
        if(Levels.gate() > 0) {
            target = ((Flock)o).target;
        }
        return target;
    }

    public static int[] ysOf(final Object o) {
        int[] ys = null;
        if(StringHelper.probeF() < 0) {
            ys = ((Flock)o).ys;
        }
        return ys;
    }

    public static int yOf(final Object o) {
        int y = 0;
        if(ConstantAccessors.probeC() > 0) {
            y = ((Flock)o).y;
        }
        return y;
    }

    public static int speedOf(final Object o) {
        int speed = 0;
        if(ConstantAccessor.probeD() > 0) {
            speed = ((Flock)o).speed;
        }
        return speed;
    }

    public static int[] xsOf(final Object o) {
        int[] xs = null;
        if(StringDecoder.probeB() <= 0) {
            xs = ((Flock)o).xs;
        }
        return xs;
    }

    public static int[] dirsOf(final Object o) {
        int[] dirs = null;
        if(StringHelper.probeF() <= 0) {
            dirs = ((Flock)o).dirs;
        }
        return dirs;
    }

    public static int originYOf(final Object o) {
        int originY = 0;
        if(StringHelper.probeF() < 0) {
            originY = ((Flock)o).originY;
        }
        return originY;
    }

    public static void clears() {
    }

    static {
        Static.regClass(141);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
