/*
 * Moves short-lived sprites in one of two modes, chosen by the constructor. Mode 1 is a single
 * sprite that rises above its start and then homes in on the board's target, removing itself from
 * the enemy list when close or after its countdown runs out. Mode 2 is five points that climb
 * while swinging sideways within 20 of the origin. Per frame, update changes positions and draw
 * paints them. Both methods read fields through the static getters below and write the fields
 * directly.
 */
package game3;

import game.main3.StringPool;
import game.main3.StringDecoder;
import game.main3.StringTable;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

final public class Enemy extends Object {
    // Static initializer
    static {
        Static.regClass(141);
        cinitclone();
    }

    // Class data
    private Board world;
    private int[] offsetX;
    private int[] offsetY;
    private int[] directions;
    private int timer;
    private int originX;
    private int originY;
    private int state;
    private int mode;
    private int x;
    private int y;

    // Static methods
    public static void cinitclone() {
    }

    /**
     * Each static getter returns its field only when its own global flag test passes, and
     * otherwise returns 0 or null. The tests differ (> 0, <= 0, < 0), so one getter can succeed
     * while another on the same object returns the fallback.
     */
    public static int getTimer(Object o) {
        int timer;
        if (ArrayUtil.getFlag() > 0) {
            timer = ((Enemy) o).timer;
        } else {
            timer = 0;
        }
        return timer;
    }

    public static int getOriginX(Object o) {
        int originX;
        if (StringDecoder.getFlagC() <= 0) {
            originX = ((Enemy) o).originX;
        } else {
            originX = 0;
        }
        return originX;
    }

    public static int getMode(Object o) {
        int mode;
        if (Defaults.getFlag() > 0) {
            mode = ((Enemy) o).mode;
        } else {
            mode = 0;
        }
        return mode;
    }

    public static int getX(Object o) {
        int x;
        if (ValueLookup.getMapFlag() > 0) {
            x = ((Enemy) o).x;
        } else {
            x = 0;
        }
        return x;
    }

    public static Board getWorld(Object o) {
        Board world;
        if (ValueLookup.getMapFlag() > 0) {
            world = ((Enemy) o).world;
        } else {
            world = null;
        }
        return world;
    }

    public static int[] getOffsetY(Object o) {
        int[] offsetY;
        if (FieldReader.getFlagB() < 0) {
            offsetY = ((Enemy) o).offsetY;
        } else {
            offsetY = null;
        }
        return offsetY;
    }

    public static int getOriginY(Object o) {
        int originY;
        if (Defaults.getFlag() > 0) {
            originY = ((Enemy) o).originY;
        } else {
            originY = 0;
        }
        return originY;
    }

    public static int getState(Object o) {
        int state;
        if (StringPool.getFlag() > 0) {
            state = ((Enemy) o).state;
        } else {
            state = 0;
        }
        return state;
    }

    public static int[] getOffsetX(Object o) {
        int[] offsetX;
        if (StringDecoder.getFlagC() <= 0) {
            offsetX = ((Enemy) o).offsetX;
        } else {
            offsetX = null;
        }
        return offsetX;
    }

    public static int[] getDirections(Object o) {
        int[] directions;
        if (FieldReader.getFlagB() <= 0) {
            directions = ((Enemy) o).directions;
        } else {
            directions = null;
        }
        return directions;
    }

    public static int getY(Object o) {
        int y;
        if (FieldReader.getFlagB() < 0) {
            y = ((Enemy) o).y;
        } else {
            y = 0;
        }
        return y;
    }

    // Class methods
    // Single instance that rises, then follows the board's target
    public Enemy(int aX, int aY, Board aWorld) {
        super();
        this.x = aX;
        this.y = aY;

        this.originX = aX;
        // The rise target sits 20 plus an ArrayUtil.nextInt(40) amount above the start. update
        // climbs 2 per frame until y is at or above this line.
        this.originY = aY - (ArrayUtil.nextInt(40) + 20);

        this.state = 1;
        this.mode = 1;

        this.world = aWorld;
    }

    // Group of five instances drifting upwards around the origin
    public Enemy(int aX, int aY) {
        super();

        this.state = 1;
        this.mode = 2;

        this.originX = aX;
        this.originY = aY;

        // All three arrays have five entries. update and draw loop over offsetX's length and index
        // the other two arrays with the same i.
        this.offsetX = new int[5];
        this.offsetY = new int[5];
        this.directions = new int[5];

        this.timer = 300;

        for (int i = 0; i < this.getOffsetX(this).length; i++) {
            this.getOffsetX(this)[i] = StringPool.randomBetween(aX - 20, aX + 20);
            this.getOffsetY(this)[i] = aY - 10;
            // Even indices start moving right (+1) and odd ones left, so neighbouring points drift
            // apart.
            this.getDirections(this)[i] = (i % 2 == 0) ? 1 : -1;
        }
    }

    final public void update() {
        if (this.getMode(this) == 1) {
            // Without a board there is no target to follow, so the enemy passes itself to
            // StringPool.removeFrom with ValueLookup.getEnemies() and skips the rest of the frame.
            if (this.getWorld(this) == null) {
                StringPool.removeFrom(ValueLookup.getEnemies(), this);
                return;
            }

            if (this.getState(this) == 1) {
                if (this.getY(this) > this.getOriginY(this)) {
                    this.y = this.getY(this) - 2;
                    this.x = this.getX(this) + 1 - ArrayUtil.random() % 3;
                } else {
                    this.state = 2;
                }
                // Every rising frame resets the countdown, so the chase in state 2 always starts
                // with 100 frames.
                this.timer = 100;
            } else {
                this.timer = this.getTimer(this) - 1;

                int targetDiffX = StringTable.getTargetX(this.getWorld(this)) - this.getX(this);
                int targetDiffY = Accessors.getTargetY(this.getWorld(this)) - this.getY(this);

                // The slow tenth step is used only when both gaps are at least 50. With dx 100 and
                // dy 80 the move is 10 and 8. With dx 100 and dy 20 it is 25 and 5, because one
                // axis is already close.
                if (StringPool.abs(targetDiffX) >= 50 && StringPool.abs(targetDiffY) >= 50) {
                    this.x = this.getX(this) + targetDiffX / 10;
                    this.y = this.getY(this) + targetDiffY / 10;
                } else {
                    this.x = this.getX(this) + targetDiffX / 4;
                    this.y = this.getY(this) + targetDiffY / 4;
                }

                int pickupY;
                int pickupX;
                // After 100 chase frames the timer goes negative and the sprite snaps to the
                // target x, half the board height above the target y. The removal needs timer
                // below -5, so the snap repeats for timer -1 to -5 and removal happens at -6.
                if (this.getTimer(this) < 0) {
                    pickupX = StringTable.getTargetX(this.getWorld(this));
                    pickupY = Accessors.getTargetY(this.getWorld(this)) - Accessors.getHeight(this.getWorld(this)) / 2;

                    this.x = pickupX;
                    this.y = pickupY;

                    if (this.getTimer(this) < -5) {
                        StringPool.removeFrom(ValueLookup.getEnemies(), this);
                    }
                } else if (StringPool.abs(StringTable.getTargetX(this.getWorld(this)) - this.getX(this)) < 10 &&
                           StringPool.abs(Accessors.getTargetY(this.getWorld(this)) - this.getY(this)) < 10) {
                    // Closeness is measured after this frame's move. Being within 10 on both axes
                    // ends the chase before the countdown does.
                    StringPool.removeFrom(ValueLookup.getEnemies(), this);
                }
            }
        } else if (this.getMode(this) == 2) {
            for (int i = 0; i < this.getOffsetX(this).length; i++) {
                // Each point climbs by random() % 5 per frame and shifts one unit sideways in its
                // current direction.
                this.getOffsetY(this)[i] = this.getOffsetY(this)[i] - (ArrayUtil.random() % 5);

                if (this.getDirections(this)[i] == -1) {
                    this.getOffsetX(this)[i]--;
                } else {
                    this.getOffsetX(this)[i]++;
                }

                // A point flips direction at the band edges. With originX 100, a point moving
                // right from 119 reaches 120, meets the >= 120 test and turns left.
                if ((this.getOffsetX(this)[i] <= this.getOriginX(this) - 20 && this.getDirections(this)[i] == -1)
                        || (this.getOffsetX(this)[i] >= this.getOriginX(this) + 20 && this.getDirections(this)[i] == 1)) {
                    this.getDirections(this)[i] = -this.getDirections(this)[i];
                }

                // The removal call handles the whole object, so the first point to pass above y 0
                // ends all five.
                if (this.getOffsetY(this)[i] < 0) {
                    StringPool.removeFrom(ValueLookup.getEnemies(), this);
                }
            }
        }
    }

    /**
     * Each sprite picks one of two images per frame from random() % 5 > 2, which makes it flicker.
     * Any mode other than 1 falls to the branch that reads the offset arrays, which only the
     * five-point constructor creates.
     */
    final public void draw(Painter g) {
        if (this.getMode(this) == 1) {
            if (ArrayUtil.random() % 5 > 2) {
                ValueLookup.drawSprite(g, 1433, this.getX(this), this.getY(this), 0, 3);
            } else {
                ValueLookup.drawSprite(g, 1434, this.getX(this), this.getY(this), 0, 3);
            }
        } else {
            for (int i = 0; i < this.getOffsetX(this).length; i++) {
                if (ArrayUtil.random() % 5 > 2) {
                    ValueLookup.drawSprite(g, 1433, this.getOffsetX(this)[i], this.getOffsetY(this)[i], 0, 3);
                } else {
                    ValueLookup.drawSprite(g, 1434, this.getOffsetX(this)[i], this.getOffsetY(this)[i], 0, 3);
                }
            }
        }
    }

    // Class clears
    public static void clears() {
    }
}
