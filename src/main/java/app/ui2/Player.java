/*
 * Holds a player's name, rights, animation, facing, chat text, stats and three target ids; the ids
 * default to -1. The constructor stamps startTime with the current time at creation.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.GameConfig;

public final class Player {

	public String username = GameConfig.emptyString();
	public SyncVector stats = new SyncVector();
	public short animation;
	public short direction;
	public int target = -1;
	public int attackTarget = -1;
	public int followTarget = -1;
	public byte rights;
	public String chat = GameConfig.emptyString();
	public long startTime;

	static {
		Static.regClass( 88 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	/**
	 * The parameter order differs from the field order, with rights coming second, so callers must
	 * pass the arguments by position with care.
	 */
	public Player(String username, byte rights, short animation, short direction, int target, String chat, SyncVector stats, int attackTarget, int followTarget) {
		this.username = username;
		this.animation = (short)animation;
		this.direction = (short)direction;
		this.target = target;
		this.chat = chat;
		this.stats = stats;
		this.attackTarget = attackTarget;
		this.followTarget = followTarget;
		this.startTime = ConfigAccess.currentTime();
		this.rights = (byte)rights;
	}

	public static void clears( ) {}
}
