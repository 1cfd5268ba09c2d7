/*
 * Holds a displayed entity's position, hit points and last-hit timing, and draws a square cooldown
 * bar over its image. drawHealthBar draws the definition's image first. It then compares the time
 * elapsed since lastHitTimeOf with hitDelayOf: while under the delay it fills a shrinking dark
 * rectangle, and once past it only clears healthBarVisible. isHealthBarVisible repeats the same
 * time test without drawing. Each of the three getters returns its override value when the
 * matching override flag is set.
 */
package app.ui2;

import game.main.Config;
import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main.MathUtil2;
import game.main2.StringTable;

public final class Actor3 {
	public EntityDefinition	definition;
	public short			index;
	public int				worldX, worldY;
	public int				hitpoints;
	public long				lastHitTime;
	public int				maxHitpoints;
	public int				health;
	public int				hitCount;
	public int				hitDelay;
	public HitSplat[]		hitSplats;
	public boolean			healthBarVisible = false;

	static {
		Static.regClass( 133 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	/**
	 * screenX and screenY are the bar's centre: the fill spans 18 pixels, from screenX - 9 to
	 * screenX + 9.
	 */
	public final void drawHealthBar( int screenX, int screenY, Graphics3 gfx ) {
		ConfigAccess.drawImage( gfx, GameConfig.imageOf( MathUtil2.definitionOf( this ) ), screenX, screenY, 0, Config.imageAnchor() );
		long dur = ConfigAccess.currentTime() - StringTable.lastHitTimeOf( this );
		if( dur < Constants.hitDelayOf( this ) ) {
			Constants.setColor( gfx, 0x333333 );
			if( GameConfig.healthBarVisibleOf( this ) ) {
				// The lighter grey is used only when healthBarVisible is set and the random
				// remainder is 3 to 5, so the fill flickers from frame to frame.
				if( ( MathUtil2.nextRandom() % 6 ) > 2 ) {
					Constants.setColor( gfx, 0x444444 );
				}
			}

			// the bar shrinks from the top as the delay runs out
			int scale = (int)( ( ( 18L * dur ) / Constants.hitDelayOf( this ) ) );
			// Example: with a delay of 1000 and dur 250, scale is 18 * 250 / 1000 = 4, so the fill
			// starts 4 pixels below the top and is 14 pixels tall; the multiply is done in long
			// before dividing.
			Config.fillRect( gfx, screenX - 9, ( screenY - 9 ) + scale, 18, ( 18 ) - scale );
		} else {
			// Past the delay nothing is drawn over the image; only the flag is reset.
			healthBarVisible = false;
		}

	}

	/**
	 * Returns <code>true</code> if less time than the delay has passed since the last hit, <code>false</code> otherwise.
	 * @return boolean
	 */
	public final boolean isHealthBarVisible( ) {
		return ConfigAccess.currentTime() - StringTable.lastHitTimeOf( this ) < Constants.hitDelayOf( this );
	}

	public final int getHeightOffset( ) {
		return StringTable.isHeightOverridden() ? GameConfig.overrideHeightOffset() : Constants.heightOffsetOf( this );
	}

	public final int getAnimationFrame( ) {
		return ConnectionFactory.isFrameOverridden() ? Constants.overrideAnimationFrame() : StringTable.animationFrameOf( this );
	}

	public final int getScreenY( ) {
		return StringTable.isScreenYOverridden() ? Config.overrideScreenY() : ConfigAccess.screenYOf( this );
	}

	public static void clears( ) {}

}
