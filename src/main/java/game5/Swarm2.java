package game5;

import game5.main.ArrayUtil2;
import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.GameStateGuards;
import game5.main.MathUtil2;
import game.main4.StringDecoder;
import game.main4.StringTable;

public final class Swarm2 {

    static {
        Static.regClass(141);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Creates an effect of several sprites that rise around the given point.
     *
     * @param x the X position of the effect
     * @param y the Y position of the effect
     */
    public Swarm2(int x, int y) {
        // Five sprites start 10 pixels above y, each within 20 pixels of x.
        this.state = 1;
        this.mode = 2;  // rising sprites
        this.x = x;
        this.y = y;
        this.xs = new int[5];
        this.ys = new int[5];
        this.dirs = new int[5];
        this.timer = 300;
        // Place the sprites near the effect's position.
        for (int j = 0; j < xsOf(this).length; j++) {
            xsOf(this)[j] =
                    GameStateGuards.randomRange(x - 20, x + 20);
            ysOf(this)[j] = y - 10;

            // Alternate the initial horizontal direction.
            dirsOf(this)[j] = j % 2 == 0 ? 1 : -1;
        }

    }



  
    private int[] dirs;   // horizontal direction of each sprite



    private int homeX;

    // State in mode 1:
    // 1 == rising toward the target position,
    // 2 == following the owner.
    private int state;

    // The sprite the effect follows in mode 1.
    private Sprite4 owner;
     private int[] ys;
     private int[] xs;

  
  private int homeY;


    // effect mode: 1 follows an owner, 2 shows rising sprites
    private int mode;
    private int x;
    private int y;

    private int timer;





    /**
     * Creates an effect that rises from below the given point and then
     * follows its owner.
     *
     * @param x the starting X position
     * @param y the starting Y position
     * @param owner the sprite the effect follows
     */
    public Swarm2(int x, int y, Sprite4 owner) {
        // In mode 1 the effect starts at (homeX, homeY) and rises to the target y, which is
        // scale(40) plus 20 above it.
        this.homeX= ( x);
        this.homeY= ( y);
        this.x= ( this.homeX);
        this.y= ( this.homeY -MathUtil2.scale( 40) - 20);
        this.state = 1;
        this.mode = 1;
        this.owner = owner;
      

    }

 
    /** Returns the timer of the effect. */
    public static int timerOf(Object obj) {
        return MathUtil2.check() > 0 ? ((Swarm2) obj).timer : 0;
    }

   

    /** Accesses the x. */
    public static int xOf( Object targ) {
        return StringDecoder.check() <= 0 ? ((Swarm2) targ).x : 0;
    }

    /** Returns the mode of the effect. */
    public static int modeOf( Object targ) {
        return ConnectionFactory.check() > 0 ? ((Swarm2) targ).mode : 0;
    }

    public static int homeXOf( Object targ) {
        return ArrayUtil2.check() > 0 ? ((Swarm2) targ).homeX : 0;
    }

    public static int yOf( Object targ) {
        return ConnectionFactory.check() > 0 ? ((Swarm2) targ).y : 0;
    }

    public static int stateOf( Object targ) {
        return GameStateGuards.check() > 0 ? ((Swarm2) targ).state : 0;
    }

    /** Returns the owner of the effect. */
    public static Sprite4 ownerOf( Object targ) {
        return ArrayUtil2.check() > 0 ? ((Swarm2) targ).owner : null;
    }

    public static int[] ysOf( Object targ) {
        return StringTable.check() < 0 ? ((Swarm2) targ).ys : null;
    }

    public static int[] xsOf( Object targ) {
        return StringDecoder.check() <= 0 ? ((Swarm2) targ).xs : null;
    }

    public static int[] dirsOf( Object targ) {
        return StringTable.check() <= 0 ? ((Swarm2) targ).dirs : null;
    }


     public static int homeYOf( Object targ) {
        return StringTable.check() < 0 ? ((Swarm2) targ).homeY : 0;
    }


    public final void update() {
        // Mode 1: the sprite rises to its target and then follows the owner.
        if ( Swarm2.modeOf(this)== 1 ) {

            // Without an owner the effect is removed.
            if ( Swarm2.ownerOf(this)== null ) {

                // Queued for removal; the queue may receive it on every update until it is
                // removed.
                GameStateGuards.enqueue(ArrayUtil2.pending(), this);

            } else if (  Swarm2.stateOf(this)== 1 ) {

                // If the sprite hasn't yet reached the target position,
                if (  Swarm2.homeYOf(this)> Swarm2.yOf(this)) {

                    // Move it up.
                    this.homeY=  Swarm2.homeYOf(this) - 2;

                    // Make it jitter horizontally.
                    this.homeX= ( Swarm2.homeXOf(this)
                            + (1 - MathUtil2.random() % 3));
                } else {
                    // Switch to following the owner.
                    this.state = 2;

                }

                // The timer is reset on every rising tick, so following always starts with 100.
                this.timer = 100;

            } else {

                // The timer counts down once per following tick.
                this.timer= ( Swarm2.timerOf(this)- 1);

                // If the owner is still far away,
                if (GameStateGuards.absolute(
                        Config.ownerX( Swarm2.ownerOf(this))
                        -  Swarm2.homeXOf(this))
                        >= 50
                    && GameStateGuards.absolute(
                        ConfigAccessor.ownerY( Swarm2.ownerOf(this))
                        -  Swarm2.homeYOf(this))
                        >= 50) {

                    // Approach the owner by a tenth of the remaining gap.
                    this.homeX=
                            ( Swarm2.homeXOf(this)
                            + (Config.ownerX( Swarm2.ownerOf(this))
                            -  Swarm2.homeXOf(this))
                            / 10);
                    this.homeY=
                            ( Swarm2.homeYOf(this)
                            + (ConfigAccessor.ownerY( Swarm2.ownerOf(this))
                            -  Swarm2.homeYOf(this))
                            / 10);
                } else {

                    // Move faster.
                    this.homeX =
                            ( Swarm2.homeXOf(this)
                            + (Config.ownerX( Swarm2.ownerOf(this))
                            -  Swarm2.homeXOf(this))
                            / 4);
                    this.homeY =
                            ( Swarm2.homeYOf(this)
                            + (ConfigAccessor.ownerY( Swarm2.ownerOf(this))
                            -  Swarm2.homeYOf(this))
                            / 4);
                }

                // After the timer passes 0 the sprite snaps to the owner's vertical middle for
                // five ticks, then it is removed at -6.
                if( Swarm2.timerOf(this)< 0  ) {
                    // Once the timer runs out, stick to the owner's middle.
                    this.homeX =  Config.ownerX( Swarm2.ownerOf(this));
                    this.homeY =
                                 ConfigAccessor.ownerY( Swarm2.ownerOf(this))
                             - ConfigAccessor.ownerHeight( Swarm2.ownerOf(this))
                            / 2;
                    if( Swarm2.timerOf(this)< -5  ) {
                        GameStateGuards.enqueue(ArrayUtil2.pending(), this);
                    }

                // If the sprite has reached the owner,
                } else if ( GameStateGuards.absolute(
                        Config.ownerX( Swarm2.ownerOf(this))
                        -  Swarm2.homeXOf(this))
                        < 10
                    && GameStateGuards.absolute(
                        ConfigAccessor.ownerY( Swarm2.ownerOf(this))
                        -  Swarm2.homeYOf(this))
                        < 10) {

                    GameStateGuards.enqueue(ArrayUtil2.pending(), this);
                }
            }

        // Mode 2: the sprites rise and sway sideways.
        } else if (  Swarm2.modeOf(this) == 2  ) {

            // Several sprites may queue the effect in the same update.
            for (int j = 0; j <  Swarm2.xsOf(this).length; j++) {

                // Raise it by a random number of pixels smaller than 5.
                  Swarm2.ysOf(this)[j]= ( Swarm2.ysOf(this)[j]
                        - (MathUtil2.random( ) % 5));

                // Change its X position as determined by its horiz. direction.
                if ( Swarm2.dirsOf(this)[j] == -1  ) {
                    Swarm2.xsOf(this)[j]=
                            ( Swarm2.xsOf(this)[j]- 1);
                } else {
                    Swarm2.xsOf(this)[j]=
                            ( Swarm2.xsOf(this)[j]+ 1);

                }

                // If it has gone too far from the effect's X position,
                // reverse its horizontal direction.
                if ((  Swarm2.xsOf(this)[j] <=  Swarm2.xOf(this)- 20
                        && Swarm2.dirsOf(this)[j] == -1)
                    || ( Swarm2.xsOf(this)[j] >=  Swarm2.xOf(this) + 20
                        && Swarm2.dirsOf(this)[j] == 1)) {

                    Swarm2.dirsOf(this)[j]=
                                -  Swarm2.dirsOf(this)[j];
                }

                // If it has gone too far up, remove the effect.
                if( Swarm2.ysOf(this)[j]< 0  ) {
                    GameStateGuards.enqueue(ArrayUtil2.pending(), this);
                }
            }
        }
    }

    public final void draw(Painter graph2D) {
        if (  Swarm2.modeOf(this)== 1 ) {

            // Draw one of the two frames at random.
            if (MathUtil2.random() % 5 > 2 ) {
                ArrayUtil2.drawIcon(graph2D, 1433,
                         Swarm2.homeXOf(this),  Swarm2.homeYOf(this),
                        0,
                        3);
            } else {
                ArrayUtil2.drawIcon(graph2D, 1434,
                         Swarm2.homeXOf(this),  Swarm2.homeYOf(this),
                        0,
                        3);
            }

        } else {

            // Draw each sprite with one of the two frames at random.
            for (int j = 0; j <  Swarm2.xsOf(this).length; j++) {
                if (MathUtil2.random() % 5 > 2  ) {
                    ArrayUtil2.drawIcon(graph2D, 1433,
                             Swarm2.xsOf(this)[j],  Swarm2.ysOf(this)[j],
                            0,
                            3);
                } else {
                    ArrayUtil2.drawIcon(graph2D, 1434,
                             Swarm2.xsOf(this)[j],  Swarm2.ysOf(this)[j],
                            0,
                            3);
                }
            }
        }
    }

    /** Clears all static data. */
    public static void clears() {
    }

}
