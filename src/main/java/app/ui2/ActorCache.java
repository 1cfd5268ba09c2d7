package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main2.StringTable;

/**
 * Actors are keyed by their short index. Putting a second actor with the same index replaces the
 * first.
 */
public final class ActorCache {
	/**
	 * the actor cache
	 */
	private static SyncHashtable cache;

	static {
		Static.regClass( 82 );
		cinitclone();
	}

	public static void cinitclone( ) {
		cache = new SyncHashtable();
	}

	/**
	 * Returns the actor associated with the specified id.
	 * 
	 * @param id the id of the actor that needs to be returned
	 * @return the actor associated with the specified id
	 */
	public static Actor3 getActor( short id ) {
		// The key is boxed as Short, matching putActor. A key of another boxed type would not find
		// the entry.
		return (Actor3)StringTable.get( getCache(), new Short( id ) );
	}

	/**
	 * Adds the actor to the actor cache.
	 * 
	 * @param actor the actor to put into the actor cache
	 */
	public static void putActor( Actor3 actor ) {
		GameConfig.put( getCache(), new Short( Constants.indexOf( actor ) ), actor );
	}

	/**
	 * Returns the actor cache.
	 * 
	 * @return the actor cache
	 */
	public static SyncHashtable getCache( ) {
		return ConfigAccess.guardState() > 0 ? cache : null;
	}

	/**
	 * After this, getCache returns a null table until cinitclone runs again.
	 */
	public static void clears( ) {
		cache = null;
	}
}
