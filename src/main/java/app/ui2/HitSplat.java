/*
 * Holds a hit splat's numeric offset and its Tag, and builds the display string lazily.
 * getDisplayText joins the tag's label, a piece decoded from the static keys and the splat value.
 * Tags at level 62, 64 or 70 show the value divided by 1000 as a float; any other level shows it
 * as an integer. The result is stored in text, so later calls return it through textOf without
 * rebuilding. The static helpers return a field, a hash or a decoded string only when their
 * guardState test passes.
 */
package app.ui2;

import game.main.Config;
import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main.MathUtil2;
import game.main2.StringDecoder;
import game.main2.StringTable;

public final class HitSplat {
	public int	 offset;
	public Tag	 tag;

	private String text;

	static {
		Static.regClass( 31 );
		cinitclone();
	}

	public static void cinitclone( ) {
		// The keys array is read back through getKeys and passed to decodeText.
		keys = new short[] { 0x773, 0xcbc };
	}

	/**
	 * Returns this hit splat's message.
	 * @return the message, built on first use
	 */
	public final String getDisplayText( ) {
		if( ( textOf( this ) == null ) ) {
			boolean extended = false;
			// Levels 62, 64 and 70 select the float form; for example, an offset of 1500 is shown
			// as 1.5.
			if( MathUtil2.levelOf( ConfigAccess.tagOf( this ) ) == 62 || MathUtil2.levelOf( ConfigAccess.tagOf( this ) ) == 64 || MathUtil2.levelOf( ConfigAccess.tagOf( this ) ) == 70 ) {
				extended = true;
			}

			if( !extended ) {
				String tag = StringTable.labelOf( ConfigAccess.tagOf( this ) );
				short[] keys = HitSplat.getKeys();
				int key = offsetOf( Constants.keySeed() );
				// The three XORed values become the offset, length and key arguments of
				// decodeText.
				text = Constants.concat( tag, HitSplat.decodeText( keys, 0x1ac245 ^ offsetOf( ConfigAccess.offsetSeed() ), 0x1abe7f ^ offsetOf( Config.lengthSeed() ), 0x1ac2b7 ^ key ), ConnectionFactory.intToString( GameConfig.splatOffsetOf( this ) ) );
			} else {
				float dur = GameConfig.splatOffsetOf( this );
				// Dividing by 1000f keeps the fraction, so 1500 gives 1.5, where int division
				// would give 1.
				dur = ( dur / 1000f );
				String tag = StringTable.labelOf( ConfigAccess.tagOf( this ) );
				short[] keys = HitSplat.getKeys();
				int key = HitSplat.offsetOf( Config.keySeed() );
				text = Constants.concat( tag, HitSplat.decodeText( keys, 0x1abea0 ^ offsetOf( ConnectionFactory.offsetSeed() ), 0x1aab61 ^ offsetOf( Config.secondLengthSeed() ), 0x1abf9a ^ key ), ConfigAccess.floatToString( dur ) );
			}
		}
		return textOf( this );
	}

	private static short[] keys;

	public static short[] getKeys( ) {
		// Returns keys only when StringDecoder.guardState() is negative; otherwise it returns
		// null.
		return StringDecoder.guardState() >= 0 ? null : keys;
	}


	public static int offsetOf( Object obj ) {
		// Returns 0 when Constants.guardState() is positive; otherwise it returns the hash of obj.
		return Constants.guardState() > 0 ? 0 : StringTable.hashOf( obj );
	}


	public static String textOf( Object obj ) {
		return StringTable.guardState() > 0 ? null : ( (HitSplat)obj ).text;
	}


	public static String decodeText( Object obj, int offset, int length, int key ) {
		// Decodes only when Constants.guardState() is negative; otherwise it returns null, and
		// that null is then passed on to concat.
		return Constants.guardState() < 0 ? StringTable.decode( (short[])obj, offset, length, key ) : null;
	}

	public static void clears( ) {
		keys = null;
	}
}
