/*
 * An effect that either follows an owning BattleUnit or drifts as five particles around a fixed
 * point. update advances it one step and draw renders it, picking one of two image ids at random
 * each frame. In follow state homeX and homeY are the drawn position: they climb to y, then switch
 * to MODE_DEAD and home in on the owner. The effect removes itself from ConfigAccess.effects()
 * when the owner is null, when it gets within 10 pixels, when the timer falls below -5, or when
 * any particle rises above y 0.
 */
package app.ui2;

import game.main.Config;
import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main.MathUtil2;
import game.main2.StringDecoder;
import game.main2.StringTable;

public final class Wanderer {
	/**
	 * This is the starting timer for the wander constructor; the wander branch of update never
	 * reads timer.
	 */
	private static final int MAX_FRAMES_PER_SPIRIT_STATE = 300;
	
	private static final int MODE_NORMAL = 1;
	/**
	 * In follow state MODE_DEAD marks the homing phase, which is entered once homeY has climbed to
	 * y.
	 */
	private static final int MODE_DEAD = 2;
	
	private static final int NUM_SPIRIT_FRAMES = 5;

	private static final int STATE_FOLLOW = 1;
	private static final int STATE_WANDER = 2;

	private int homeX, homeY;
	private int x, y;
	private int mode;
	private int timer;
	private BattleUnit owner;
	private int state;
	private int[] offsetsX;
	private int[] offsetsY;
	private int[] directions;

	static {
		Static.regClass( 141 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	public Wanderer(int homeX, int homeY, BattleUnit owner) {
		this.homeX = homeX;
		this.homeY = homeY;

		this.x = homeX;
		// y is the height the moving point climbs to: 20 plus randomInt(40) above the start
		// position.
		this.y = homeY - ( 20 + ( ( MathUtil2.randomInt( 40 ) ) ) );

		this.mode = MODE_NORMAL;

		this.state = STATE_FOLLOW;
		this.owner = owner;
	}

	public Wanderer(int x, int y) {
		this.mode = MODE_NORMAL;
		this.state = STATE_WANDER;

		this.x = x;
		this.y = y;

		this.offsetsX = new int[ NUM_SPIRIT_FRAMES ];
		this.offsetsY = new int[ NUM_SPIRIT_FRAMES ];
		this.directions = new int[ NUM_SPIRIT_FRAMES ];

		timer = MAX_FRAMES_PER_SPIRIT_STATE;

		for( int i = 0; i < offsetsXOf( this ).length; ++i ) {
			// Each particle starts within x ± 20 and 10 pixels above y; even indices move right
			// and odd indices move left.
			offsetsXOf( this )[i] = GameConfig.randomBetween( ( x - 20 ), x + 20 );
			offsetsYOf( this )[i] = y - 10;
			directionsOf( this )[i] = i % 2 == 0 ? 1 : -1;
		}
	}

	public final void update() {
		if( stateOf(this) == STATE_FOLLOW ) {
			if( ownerOf(this) == null ) {
				GameConfig.removeElement( ConfigAccess.effects(), this );
			} else if( modeOf(this) == MODE_NORMAL ) {
				if( homeYOf(this) > yOf(this) ) {
					// The point climbs 2 pixels per step and jitters sideways by 1 minus
					// nextRandom() % 3.
					homeY = homeYOf(this) - 2;
					homeX = homeXOf(this) + ( 1 - MathUtil2.nextRandom() % 3 );
				} else {
					mode = MODE_DEAD;
				}

				// The timer is reset on every climbing step, so the homing phase always starts
				// from 100.
				timer = 100;
			} else {
				timer = timerOf(this) - 1;

				// When the gap is at least 50 on both axes the point moves a tenth of it,
				// otherwise a quarter; for example, a gap of 200,100 moves it 20,10, while a gap
				// of 40,100 moves it 10,25.
				if( GameConfig.abs( Config.unitXOf( ownerOf(this) ) - homeXOf(this) ) >= 50 && GameConfig.abs( Constants.unitYOf( ownerOf(this) ) - homeYOf(this) ) >= 50 ) {
					homeX = homeXOf(this) + ( ( Config.unitXOf( ownerOf(this) ) ) - homeXOf(this) ) / 10;
					homeY = homeYOf(this) + ( ( Constants.unitYOf( ownerOf(this) ) ) - homeYOf(this) ) / 10;
				} else {
					homeX = homeXOf(this) + ( ( Config.unitXOf( ownerOf(this) ) ) - homeXOf(this) ) / 4;
					homeY = homeYOf(this) + ( ( Constants.unitYOf( ownerOf(this) ) ) - homeYOf(this) ) / 4;
				}

				// The timer first goes below 0 on the 101st homing step; the point then snaps to
				// the owner's centre and is removed at step 106, when the timer is -6.
				if( timerOf(this) < 0 ) {
					homeX = Config.unitXOf( ownerOf(this) );
					homeY = Constants.unitYOf( ownerOf(this) ) - Constants.unitHeightOf( ownerOf(this) ) / 2;
					if( timerOf(this) < -5 ) {
						GameConfig.removeElement( ConfigAccess.effects(), this );
					}
				} else if( GameConfig.abs( Config.unitXOf( ownerOf(this) ) - homeXOf(this) ) < 10 && GameConfig.abs( Constants.unitYOf( ownerOf(this) ) - homeYOf(this) ) < 10 ) {
					GameConfig.removeElement( ConfigAccess.effects(), this );
				}
			}
		} else if( stateOf(this) == STATE_WANDER ) {
			for( int i = 0; i < offsetsXOf(this).length; ++i ) {
				// Each particle rises by nextRandom() % 5 per step.
				offsetsYOf(this)[i] -= MathUtil2.nextRandom() % 5;
				if( directionsOf(this)[i] == -1 ) {
					--offsetsXOf(this)[i];
				} else {
					++offsetsXOf(this)[i];
				}

				// A particle reverses direction once it reaches x ± 20 while still moving outward.
				if( ( offsetsXOf(this)[i] <= xOf(this) - 20 && directionsOf(this)[i] == -1 ) || ( offsetsXOf(this)[i] >= xOf(this) + 20 && directionsOf(this)[i] == 1 ) ) {
					directionsOf(this)[i] = -directionsOf(this)[i];
				}

				if( offsetsYOf(this)[i] < 0 ) {
					// One particle passing y 0 removes the whole effect, but the loop still
					// updates the remaining particles.
					GameConfig.removeElement( ConfigAccess.effects(), this );
				}
			}
		}

	}

	public final void draw( Graphics3 gfx ) {
		if( stateOf(this) == STATE_FOLLOW ) {
			// The random choice between the two image ids is made per frame, so the drawn image
			// flickers.
			if( MathUtil2.nextRandom() % 5 > 2 ) {
				ConfigAccess.drawImage( gfx, 1433, homeXOf(this), homeYOf(this), 0, 3 );
			} else {
				ConfigAccess.drawImage( gfx, 1434, homeXOf(this), homeYOf(this), 0, 3 );
			}
		} else {
			for( int i = 0; i < offsetsXOf(this).length; ++i ) {
				if( MathUtil2.nextRandom() % 5 > 2 ) {
					ConfigAccess.drawImage( gfx, 1433, offsetsXOf(this)[i], offsetsYOf(this)[i], 0, 3 );
				} else {
					ConfigAccess.drawImage( gfx, 1434, offsetsXOf(this)[i], offsetsYOf(this)[i], 0, 3 );
				}
			}
		}

	}
	
	/**
	 * Each field accessor returns its field only when its own guardState test passes, and 0 or
	 * null otherwise; the tests differ between accessors (> 0, < 0 and <= 0).
	 */
	public static int yOf(Object obj) {
		return ConnectionFactory.guardState() > 0 ? ( (Wanderer)obj ).y : 0;
	}
	
	public static int[] directionsOf(Object obj) {
		return StringTable.guardState() <= 0 ? ( (Wanderer)obj ).directions : null;
	}
	
	public static int[] offsetsYOf(Object obj) {
		return StringTable.guardState() < 0 ? ( (Wanderer)obj ).offsetsY : null;
	}
	
	public static int[] offsetsXOf(Object obj) {
		return StringDecoder.guardState() <= 0 ? ( (Wanderer)obj ).offsetsX : null;
	}
	
	public static int modeOf(Object obj) {
		return GameConfig.guardState() > 0 ? ( (Wanderer)obj ).mode : 0;
	}
	
	public static int xOf(Object obj) {
		return StringDecoder.guardState() <= 0 ? ( (Wanderer)obj ).x : 0;
	}
	
	public static int timerOf(Object obj) {
		return MathUtil2.guardState() > 0 ? ( (Wanderer)obj ).timer : 0;
	}
	
	public static BattleUnit ownerOf(Object obj) {
		return ConfigAccess.guardState() > 0 ? ( (Wanderer)obj ).owner : null;
	}
	
	public static int homeYOf(Object obj) {
		return StringTable.guardState() < 0 ? ( (Wanderer)obj ).homeY : 0;
	}
	
	public static int homeXOf(Object obj) {
		return ConfigAccess.guardState() > 0 ? ( (Wanderer)obj ).homeX : 0;
	}
	
	public static int stateOf(Object obj) {
		return ConnectionFactory.guardState() > 0 ? ( (Wanderer)obj ).state : 0;
	}

	public static void clears( ) {}
}
