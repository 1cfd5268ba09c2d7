/*
 * Drives the current unit's automatic combat each step. With no energy left it ticks all objects.
 * When key code 33 is set and the unit is kind 17, it picks a skill animation and looks for a unit
 * or creature within 200 of the current target. It moves toward that candidate if it is out of
 * skill range, fills the target slots and records cooldown use, then sets state 17 or 16 from
 * health and energy thresholds. Most static helpers run their call only when a config value passes
 * a sign check. The short table built at class load feeds toString until clears drops it.
 */
package app.ui2;

import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main.MathUtil2;
import game.main2.ConfigAccess;
import game.main.GameContext;

public final class SchedulerTask extends GameObject {

	static {
		// Registers class id 55 before the table is filled, so both are done before any instance
		// exists.
		Static.regClass(55);
		cinitclone();
	}
	
	
	public static void cinitclone() {
		shortTable = new short[] {
				(short)3205,(short)4714,(short)3247,(short)3297,(short)3253,(short)3251,(short)4730
		};
	}
	/**
	 * Resets inherited state first, then takes the direction from the current level.
	 */
	public SchedulerTask() {
		super.reset();
		direction = GameConfig.getLevel();
	}
	

	private static short[] shortTable;
	
	/**
	 * A null unit is ignored; otherwise the cursor is placed on the unit, the current unit targets
	 * it, and the thread pauses 100 ms.
	 */
	private static void queueUnit(BattleUnit unit) {
		if(unit != null) {
			BattleUnit rx = GameContext.currentUnit();
			GameContext.setCursor(GameContext.getX(unit), Constants.getY(unit));
			rx.target = unit;
			
			Constants.sleep(100L);
		}
	}
	/**
	 * Returns null unless the debug level is negative; obj is cast to short[], so any other type
	 * throws ClassCastException.
	 */
	public final static String buildText(Object obj, int a, int b, int c) {
		if(StringTable.getDebugLevel() < 0) {
			String result = Constants.makeText((short[]) obj, a, b, c);
			return result;
		}
		return null;
	}
	public static short[] getShortTable() {
		if(ConfigAccess.isEnabled() < 0) {
			return null;
		}
		return shortTable;
	}
	/**
	 * Ticks only for a positive mode, whereas moveObject still runs when the mode is zero.
	 */
	public static void tickAll(boolean b) {
		if(GameConfig.getMode() > 0) {
			GameObject.tick(b);
		}
	}
	/**
	 * Falls back to 0 when the state check is negative, so callers still get a number to XOR.
	 */
	public static int hashOf(Object o) {
		if(MathUtil2.checkState() >= 0) {
			int rx = StringTable.hashOf(o);
			return rx;
		}
		return 0;
	}
	public static void moveObject(Object obj,int v1,int v2,int v3,int v4) {
		if(GameConfig.getMode() < 0) {
			return;
		}
		GameObject obj1 = (GameObject)obj;
		obj1.moveTo(v1, v2, v3, v4);
	}
	/**
	 * Both arguments are cast only after the readiness check passes.
	 */
	public static void applyPathTo(Object obj, Object obj2) {
		if(Config.isReady() < 0) {
			return;
		}
		GameObject us = (GameObject)obj;
		HudStatusRenderer ng = (HudStatusRenderer)obj2;
		us.applyPath(ng);
	}
	
	public static void queueUnitIfReady(Object obj) {
		if(GameConfig.getMode() > 0) {
			BattleUnit iv = (BattleUnit)obj;
			queueUnit(iv);
		}
	}
	/**
	 * Only the energy check and key-code branches decide what happens; every path except the early
	 * returns ends with the health and energy threshold checks.
	 */
	@Override
	protected final void step() {
		if(ConfigAccess.getEnergy(GameContext.currentUnit()) <= 0) {
			tickAll(true);
		}
		else if(GameConfig.getKeyCode() == 33) {
			BattleUnit unit = GameContext.currentUnit();
			// Requires kind 17 and a clamped row index below the last entry of that row; otherwise
			// the screen is cleared and everything is reset.
			if((Constants.getKindId(unit) == 17)	
				  && (Constants.clampIndex(Constants.getRowIndex(unit)) < ConfigAccess.getRow(Constants.getRowIndex(unit)).length - 1)) {
			// With no target it queues action 17 and waits two seconds instead of choosing a
			// skill.
			if(Config.getTarget(unit) == null) {
				Constants.queueAction(17, 0, 0);
				Constants.sleep(2000L);
			}
			else {
				int v1 = GameContext.distance(GameContext.getX(unit), Constants.getY(unit), GameContext.getX(Config.getTarget(unit)), Constants.getY(Config.getTarget(unit)));
				if(v1 > 200) {
					queueUnitIfReady(Config.getTarget(unit));
				}
				BattleUnit rx = GameContext.currentUnit();
				SyncVector items = Constants.getAnims(rx);
				Actor3 rec = null;
				// Starts from the default animation; the loop below only replaces it when a usable
				// skill is found.
				Actor3 next = Constants.getDefaultAnim();
				if(StringTable.hasTargets()) {
					// take the first usable skill that has no matching cell on the unit
					for (int i = 0; i < StringTable.sizeOf(items); i++) {
						rec = (Actor3)GameConfig.getAt(items, i);
						if((rec != null) && !StringTable.isDead(rec) && (ConfigAccess.getType(MathUtil2.getAnimId(rec)) == 2)) {
							// Animation index 47 is allowed only when energy is below the percent
							// threshold, e.g. max 500 at 40 percent gives 200.
							if((Config.animIndex(MathUtil2.getAnimId(rec)) != 47) || (ConfigAccess.getEnergy(rx) < Constants.getMaxEnergy(rx) * Config.getMaxPercent()/100)) {
								boolean flag = false;
								// Skips a skill whose id already matches one of the unit's cells,
								// so an effect already in place is not applied twice.
								for (int j = 0; j < StringTable.sizeOf(ConfigAccess.getCellList(rx)); j++) {
									Tile cell = (Tile)GameConfig.getAt(ConfigAccess.getCellList(rx), j);
									if((cell != null) && (Config.cellKey(StringTable.cellIndex(cell)) == GameConfig.getIdOf(MathUtil2.getAnimId(rec)))) {
										flag = true;
										break;
									}
								}
								if(!flag) {
									next = rec;
									Constants.sleep(500L);
									break;
								}
							}
						}
					}
				}
				// Breaking out of this block skips the cooldown update but still reaches the
				// health and energy checks.
				useSkill: {
				// A type 2 skill clears the player's target instead of searching for one.
				if(ConfigAccess.getType(MathUtil2.getAnimId(next)) == 2) {
					Config.clearTarget(GameContext.player());
				}
				else {
					BattleUnit nearUnit = null;
					if(Config.getTarget(GameContext.currentUnit()) != null) {
						SyncVector units = StringTable.getList();
						for (int i = 0; i < StringTable.sizeOf(units); i++) {
							BattleUnit candidate = (BattleUnit)GameConfig.getAt(units, i);
							// The first candidate wins if it is not of kind 14, 5 or 15, meets one
							// of the team or side rules, and stands within 200 of the target.
							if((candidate != null) && (ConfigAccess.getKind(candidate) != 14) && (ConfigAccess.getKind(candidate) != 5) && 
									(ConfigAccess.getKind(candidate) != 15) && ((MathUtil2.getTeam(candidate) == 3) || 
									(MathUtil2.getTeam(GameContext.currentUnit()) == 3) ||
									((MathUtil2.getTeam(candidate) == 1) && (MathUtil2.getTeam(GameContext.currentUnit()) == 1)) || 
									((StringTable.slotOf(GameContext.currentUnit()) >= 0) && (StringTable.slotOf(GameContext.currentUnit()) == GameContext.getSide(candidate))) 
									|| ((ConfigAccess.getFocus(GameContext.currentUnit()) >= 0) && (ConfigAccess.getFocus(GameContext.currentUnit()) == GameContext.getSide(candidate)))) 
									&& (GameContext.distance(GameContext.getX(candidate), Constants.getY(candidate), GameContext.getX(Config.getTarget(GameContext.currentUnit())), Constants.getY(Config.getTarget(GameContext.currentUnit()))) < 200)) {
								nearUnit = candidate;
								break;
							}
						}
					}
					if(nearUnit != null) {
						// Moves only when the candidate is outside skill range on either axis,
						// e.g. range x 60 with a gap of 80 triggers the move.
						if((GameContext.distance(GameContext.getX(nearUnit), Constants.getY(nearUnit), GameContext.getX(Config.getTarget(rx)), Constants.getY(Config.getTarget(rx))) < 200) && ((GameConfig.absOf(GameContext.getX(rx) - GameContext.getX(nearUnit)) > Constants.getRangeX(next)) || (GameConfig.absOf(Constants.getY(rx) - Constants.getY(nearUnit)) > StringTable.getRangeY(next)))) {
							queueUnitIfReady(nearUnit);
						}
						Config.setAnimation(GameContext.player(), Config.animIndex(MathUtil2.getAnimId(next)));
						GameConfig.clearSlot(Config.getSlotIndex());
						GameConfig.clearSlot(MathUtil2.getTargetSlot());
						Constants.setSlotTarget(MathUtil2.getTargetSlot(), nearUnit);
						// Flag 2 marks a unit target; the creature branch uses 1.
						GameConfig.setFlag(GameContext.player(), Config.getSlotIndex(), MathUtil2.getTargetSlot(), 2);
					}
					else {
						HudStatusRenderer nearCreature = null;
						if(Config.getTarget(GameContext.currentUnit()) != null) {
							SyncVector creatures = Config.getEnemies();
							for (int i = 0; i < StringTable.sizeOf(creatures); i++) {
								HudStatusRenderer candidate = (HudStatusRenderer)GameConfig.getAt(creatures, i);
								// Only creatures with positive power and a state other than 0 or 1
								// qualify.
								if((candidate != null) && (ConfigAccess.getPower(candidate) > 0) && (ConfigAccess.getState(candidate) != 0) && (ConfigAccess.getState(candidate) != 1)) {
									if(GameContext.distance(MathUtil2.getCreatureX(candidate), MathUtil2.getCreatureY(candidate), GameContext.getX(Config.getTarget(GameContext.currentUnit())), Constants.getY(Config.getTarget(GameContext.currentUnit()))) < 200) {
										nearCreature = candidate;
										break;
									}
								}
							}
						}
						if(nearCreature == null) {
							break useSkill;
						}
						if((GameContext.distance(MathUtil2.getCreatureX(nearCreature), MathUtil2.getCreatureY(nearCreature), GameContext.getX(Config.getTarget(rx)), Constants.getY(Config.getTarget(rx))) < 200) && ((GameConfig.absOf(GameContext.getX(rx) - MathUtil2.getCreatureX(nearCreature)) > Constants.getRangeX(next)) || (GameConfig.absOf(Constants.getY(rx) - MathUtil2.getCreatureY(nearCreature)) > StringTable.getRangeY(next)))) {
							applyPathTo(this, nearCreature);
						}
						
						Config.setAnimation(GameContext.player(), Config.animIndex(MathUtil2.getAnimId(next)));
						GameConfig.clearSlot(Config.getSlotIndex());
						GameConfig.clearSlot(MathUtil2.getTargetSlot());
						Constants.setSlotTarget(Config.getSlotIndex(), nearCreature);
						GameConfig.setFlag(GameContext.player(), Config.getSlotIndex(), MathUtil2.getTargetSlot(), 1);
					}
				}
	
				// Fires when the cooldown has elapsed, e.g. now 10000, last 8500 and cooldown 1000
				// gives 1500 >= 1000.
				if((ConfigAccess.now() - StringTable.getLastTime(next)) >= Constants.getCooldown(next)) {
					next.lastHitTime = ConfigAccess.now();
					next.healthBarVisible = true;
					if(!StringTable.isPaused()) {
						StringTable.setStatus(rx , MathUtil2.getDirections()[Config.animIndex(MathUtil2.getAnimId(next))], 0);
					}
				}
				}
		
				// Below the health percent, e.g. 300 of a max of 1000 at 30 percent, the unit gets
				// state 17.
				if(Constants.getHp(GameContext.currentUnit()) < ((Constants.getMaxHp(GameContext.currentUnit()) * StringTable.getPercent()) / 100)) {
					StringTable.setState(GameContext.currentUnit(), 17);
				}
				if(ConfigAccess.getEnergy(GameContext.currentUnit()) < ((Constants.getMaxEnergy(GameContext.currentUnit()) * Config.getMaxPercent()) / 100)) {
					int nowSeconds = ((int)(ConfigAccess.now() / 1000L));
					for (int i = 0; i < StringTable.sizeOf(ConfigAccess.getCellList(GameContext.currentUnit())); i++) {
						Tile cell = (Tile)GameConfig.getAt(ConfigAccess.getCellList(GameContext.currentUnit()), i);
						// A type 21 cell with at least two seconds left blocks state 16, e.g.
						// duration 10, set at 100 and now 105 leaves 5.
						if((cell != null) && (MathUtil2.typeOf(StringTable.cellIndex(cell)) == 21) && ((GameConfig.absOfTime(cell) - (nowSeconds - GameContext.getTime(cell))) >= 2)) {
							return;
						}
					}
					StringTable.setState(GameContext.currentUnit(), 16);
					
					return;
				}
			}
				
			}
			else {
				GameConfig.clearScreen();
				MathUtil2.resetAll();
			}
		}
		else {
			// Any other key code sends this object a move with 33 and the caller, passing -1 for
			// the last two values.
			moveObject(this, 33, ConfigAccess.getCaller(this), -1, -1);
		}
	}


	/**
	 * Each key is a constant XORed with a hash; the result is null when buildText's debug check
	 * fails.
	 */
	@Override
	public final String toString() {
		short[] table = SchedulerTask.getShortTable();
		int i = SchedulerTask.hashOf(GameConfig.getLabel());
		return SchedulerTask.buildText(table, 0x1ab62b ^ SchedulerTask.hashOf(ConfigAccess.getLabel()),
				0x1abea7 ^ SchedulerTask.hashOf(GameContext.getTitle()), 0x1ac98b ^ i);
	}
	
	
	/**
	 * After this, getShortTable returns null and toString passes null into buildText.
	 */
	public static void clears() {
		shortTable = null;
	}
	

}
