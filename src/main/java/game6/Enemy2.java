/*
 * Animates a short-lived effect that removes itself from Strings.activeEffects() when done. With a
 * target, one sprite rises to originY and then closes part of the gap to the target on each update
 * until it is close or its timer runs out. Without a target, five sprites drift upward and weave
 * within 20 pixels of originX until one passes y 0. update advances the state one step, and render
 * draws the positions, picking one of two frames at random.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

// The Enemy2 class is a short-lived sprite effect: either a single sprite
// that rises and then homes in on a target, or a group of five rising sprites.
public final class Enemy2 {

    // 1 = single homing sprite, 2 = group of rising sprites
    private int mode;

    // Current position
    private int x;
    private int y;

    // Home position
    private int originX;
    private int originY;

    // 1 = rising to originY, 2 = homing to the target
    private int direction;

    // Target followed while homing
    private Mover path;

    /**
     * Counts homing steps: it is held at 100 while rising and decremented once per homing update;
     * the group constructor sets 300, but group updates never read it.
     */
    private int timer;

    // Group sprite positions and horizontal directions
    private int[] xs;
    private int[] ys;
    private int[] dirs;

    /**
     * Group mode: each of the five sprites starts at a random x within 20 of originX and 10 above
     * originY; even indexes move right and odd ones left. x, y and path keep their defaults here.
     */
    public Enemy2(int originX, int originY) {
        direction = 1;
        mode = 2;
        this.originX = originX;
        this.originY = originY;
        this.xs = new int[5];
        ys = new int[5];
        dirs = new int[5];
        timer = 300;
        for (int i = 0; i < xsOf(this).length; i++) {
            xsOf(this)[i] = MainAccess.randomBetween(originX - 20, originX + 20);
            ysOf(this)[i] = originY - 10;
            dirsOf(this)[i] = (i % 2 == 0 ? 1 : -1);
        }
    }

    public Enemy2(int startX, int startY, Mover target) {
        x = (int) startX;
        y = (int) startY;
        originX = (int) startX;
        // originY becomes the peak of the rise: 20 plus StringTable2.random(40) above startY.
        originY = (int) (startY - (StringTable2.random(40) + 20));
        direction = 1;
        mode = 1;
        path = target;
    }

    /**
     * Returns obj's timer when StringTable2.guardValue() is positive, else 0; every accessor below
     * reads one field the same way behind its own guard, falling back to 0 or null.
     */
    public static int timerOf(Object obj) {
        int value = 0;
        if (StringTable2.guardValue() > 0) {
            value = ((Enemy2) obj).timer;
        }
        return value;
    }

    public static int originXOf(Object obj) {
        int value = 0;
        if (StringDecoder.guardValue() <= 0) {
            value = ((Enemy2) obj).originX;
        }
        return value;
    }

    public static int modeOf(Object obj) {
        int value = 0;
        if (ConstantsHolder.guardValue() > 0) {
            value = ((Enemy2) obj).mode;
        }
        return value;
    }

    public static int xOf(Object obj) {
        int value = 0;
        if (Strings.guardValue() > 0) {
            value = ((Enemy2) obj).x;
        }
        return value;
    }

    public static Mover pathOf(Object obj) {
        Mover value = null;
        if (Strings.guardValue() > 0) {
            value = ((Enemy2) obj).path;
        }
        return value;
    }

    public static int[] ysOf(Object obj) {
        int[] value = null;
        if (Controls.guardValue() < 0) {
            value = ((Enemy2) obj).ys;
        }
        return value;
    }

    public static int originYOf(Object obj) {
        int value = 0;
        if (ConstantsHolder.guardValue() > 0) {
            value = ((Enemy2) obj).originY;
        }
        return value;
    }

    public static int directionOf(Object obj) {
        int value = 0;
        if (MainAccess.guardValue() > 0) {
            value = ((Enemy2) obj).direction;
        }
        return value;
    }

    public static int[] xsOf(Object obj) {
        int[] value = null;
        if (StringDecoder.guardValue() <= 0) {
            value = ((Enemy2) obj).xs;
        }
        return value;
    }

    public static int[] dirsOf(Object obj) {
        int[] value = null;
        if (Controls.guardValue() <= 0) {
            value = ((Enemy2) obj).dirs;
        }
        return value;
    }

    public static int yOf(Object obj) {
        int value = 0;
        if (Controls.guardValue() < 0) {
            value = ((Enemy2) obj).y;
        }
        return value;
    }

    // Move the effect one step and remove it when done
    public final void update() {
        if (modeOf(this) == 1) {
            if (pathOf(this) == null) {
                MainAccess.removeElement(Strings.activeEffects(), this);
            } else if (directionOf(this) == 1) {
                if (yOf(this) > originYOf(this)) {
                    y = (int) (yOf(this) - 2);
                    // Rises 2 pixels per step with a sideways jitter of 1 minus randomInt() % 3; a
                    // remainder of 2, for instance, shifts x left by 1.
                    x = (int) (xOf(this) + (1 - StringTable2.randomInt() % 3));
                } else {
                    direction = 2;
                }
                // Sits after the if/else so the step that switches to homing also resets the
                // timer, giving the homing phase 100 steps before it pins to the target.
                timer = 100;
            } else {
                timer = timerOf(this) - 1;
                // With both axis gaps at least 50 the sprite closes a tenth of the gap, otherwise
                // a quarter; e.g. gaps of 100 right and 60 down move it 10 and 6. Integer division
                // stops gaps under 4 from shrinking, which the distance check below covers.
                if (MainAccess.abs(StringTable.targetXOf(pathOf(this)) - xOf(this)) >= 50 && MainAccess.abs(ValueLookup.targetYOf(pathOf(this)) - yOf(this)) >= 50) {
                    x = (int) (xOf(this) + (StringTable.targetXOf(pathOf(this)) - xOf(this)) / 10);
                    y = (int) (yOf(this) + (ValueLookup.targetYOf(pathOf(this)) - yOf(this)) / 10);
                } else {
                    x = (int) (xOf(this) + (StringTable.targetXOf(pathOf(this)) - xOf(this)) / 4);
                    y = (int) (yOf(this) + (ValueLookup.targetYOf(pathOf(this)) - yOf(this)) / 4);
                }
                if (timerOf(this) < 0) {
                    // After the countdown the sprite sits on the target's x and half its height
                    // above targetY, and it is removed once timer falls below -5, i.e. on the
                    // sixth such update.
                    x = (int) StringTable.targetXOf(pathOf(this));
                    y = (int) (ValueLookup.targetYOf(pathOf(this)) - ValueLookup.targetHeightOf(pathOf(this)) / 2);
                    if (timerOf(this) < -5) {
                        MainAccess.removeElement(Strings.activeEffects(), this);
                    }
                } else if (MainAccess.abs(StringTable.targetXOf(pathOf(this)) - xOf(this)) < 10 && MainAccess.abs(ValueLookup.targetYOf(pathOf(this)) - yOf(this)) < 10) {
                    MainAccess.removeElement(Strings.activeEffects(), this);
                }
            }
        } else if (modeOf(this) == 2) {
            for (int i = 0; i < xsOf(this).length; i++) {
                // Each sprite rises by randomInt() % 5 and steps one pixel sideways in its
                // direction.
                ysOf(this)[i] -= StringTable2.randomInt() % 5;
                if (dirsOf(this)[i] == -1) {
                    xsOf(this)[i]--;
                } else {
                    xsOf(this)[i]++;
                }
                // Direction flips once a sprite reaches 20 from originX while still heading
                // outward; with originX 100, a sprite moving right turns at x 120.
                if ((xsOf(this)[i] <= originXOf(this) - 20 && dirsOf(this)[i] == -1)
                        || (xsOf(this)[i] >= originXOf(this) + 20 && dirsOf(this)[i] == 1)) {
                    dirsOf(this)[i] = -dirsOf(this)[i];
                }
                if (ysOf(this)[i] < 0) {
                    // A single sprite above the top edge removes the whole effect, and the loop
                    // still finishes the remaining sprites this update.
                    MainAccess.removeElement(Strings.activeEffects(), this);
                }
            }
        }
    }

    // Render sprites at their current positions
    public final void render(ScaledGraphics graphics) {
        if (modeOf(this) == 1) {
            if (StringTable2.randomInt() % 5 > 2) {
                Strings.drawFrame(graphics, 1433, xOf(this), yOf(this), 0, 3);
            } else {
                Strings.drawFrame(graphics, 1434, xOf(this), yOf(this), 0, 3);
            }
        } else {
            for (int i = 0; i < xsOf(this).length; i++) {
                if (StringTable2.randomInt() % 5 > 2) {
                    Strings.drawFrame(graphics, 1433, xsOf(this)[i], ysOf(this)[i], 0, 3);
                } else {
                    Strings.drawFrame(graphics, 1434, xsOf(this)[i], ysOf(this)[i], 0, 3);
                }
            }
        }
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(141);
        cinitclone();
    }

    public static void clears() {
    }

}
