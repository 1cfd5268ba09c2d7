/*
 * Drives one automated actor per tick. In the active state it does one of four things: defers to a
 * ready item, picks a target whose side and team match its phase and step, uses a group-4 bar on
 * an item whose owner has no HP left, or chooses an ability bar and fires it at the target and at
 * actors near it. When no target turns up after a wait, phase cycles through 199, 200 and 198 and
 * marks a flag each time nothing is alive. Once all three flags are set, the round ends and
 * resets. Its own fields are read only through the static accessors at the end, which return
 * fallback values depending on external checks.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.ui3.main.ArrayUtil;
import game.main5.ConstantTable;

public final class BotAgent extends Actor3 {
	
	static{ Static.regClass(72); initTable(); }

	/**
	 * Fills the shared table that toString reads through getTable; clearTable sets it to null
	 * again.
	 */
	public static void initTable() { table = new short[] { 279, 318, 305, 312, 383, 358, 295, 383, 275, 297, 307, 383 }; }
	
	private static short[] table;
	/**
	 * Holds 198, 199 or 200; run subtracts 198 to index flags, so any other value would fall
	 * outside the three-slot array.
	 */
	private int phase;
	/**
	 * Team value that candidate targets must match; it starts at 0 and is set to 4 only on the
	 * phase switch from 198.
	 */
	private int step;
	/**
	 * One entry per phase, set when that phase finds no live actor of any side.
	 */
	private boolean[] flags;
	
	/**
	 * Starts in phase 199 with state 157, the same pairing the phase switch in run sets when it
	 * leaves 198.
	 */
	public BotAgent(){
		super.reset();
		state = 157;
		flagD = true;
		index = -2;
		
		phase = 199;
		step = 0;
		flags = new boolean[3];
	}
	
	@Override
	public final void run(){
		
		// While blocked, only the tick is forwarded and no decision is made.
		if(isBlocked()){
			guardedRunTick(true);
			return;
		}
		
		// Decision logic runs only in the active state; any other state falls through to
		// moveOrAttackOn at the end.
		if(StringTables.stateOf(this) == StaticValues.activeState()){
			var src = StringTables.currentUnit();
			
			// A ready item takes priority over targeting and ends the tick.
			if((anyItemReady())){
				guardedInitWith(this, -1);
				return;
			}else{
				var target = StringTables.targetOf(src);

				// The target is picked again when it is missing, of type 0 or dead, or when more
				// than 5000 ms have passed since waitStart; e.g. waitStart 10000 and now 15001
				// forces a new search.
				if (
						target == null
						|| ConstantTable.typeOf(target) == 0
						|| !GuardedAccessors.isAlive(target)
						|| ConstantTable.now() - waitStartOf(this) > 5000
						) {
					var i = 0;

					var actors = GuardedAccessors.actorList();

					Actor2 found = null;

					// Keeps the first actor with positive power, type other than 0 or 1, and side
					// and team equal to this agent's phase and step.
					while (true)
					{
						var size = StringConstants.sizeOf(actors);
						if (i >= size) 
						{
							break;
						}
						var e = (Actor2)StaticValues.getAt(actors, i++);
						
						if(e!= null 
							&& ConstantTable.powerOf(e) > 0
							&& ConstantTable.typeOf(e) != 0
							&& ConstantTable.typeOf(e) != 1
							&& ArrayUtil.sideOf(e) == phaseOf(this)
							&& ConstantTable.teamOf(e) == stepOf(this)
						){
							found = e;
							break;
						}
					}

					target = found;
					
					// Phase advances only after 1000 ms without a target, and only when the actor
					// cannot move.
					if(target == null && (ConstantTable.now() - waitStartOf(this) > 1000)){
						if(!canMoveOf(this)){
							var j = 0;
							var allActors = GuardedAccessors.actorList();
							boolean noneLeft = true;
							// Checks whether any live actor of type other than 0 or 1 exists,
							// whatever its side or team.
							while (true) {
								if (j < StringConstants.sizeOf(allActors)) 
								{
									var u = (Actor2)(StaticValues.getAt(allActors, j++));
									
									if(u != null 
									&& ConstantTable.powerOf(u) > 0
									&& ConstantTable.typeOf(u) != 0
									&& ConstantTable.typeOf(u) != 1
									)
									{
										noneLeft = false;
										break;
									}
									continue;
								}
								break;
							}
							
							if (noneLeft) {
								// Phase 198 maps to index 0, 199 to 1 and 200 to 2.
								flagsOf(this)[ phaseOf(this) - 198] = true;
								// All three phases must have come up empty before the round ends.
								if (flagsOf(this)[ 0] && flagsOf(this)[ 1] && flagsOf(this)[ 2]) {
									StaticValues.endRound();
									StaticValues.resetRound();
									guardedInitWith(this, -1);
									return;
								}
							}
							// Cycles phase 199 to 200 to 198 and back to 199, each step with its
							// own state; step becomes 4 on the return to 199 only while it is
							// still 0.
							switch (phaseOf(this)) {
								
								case 198:
									phase = 199;
									state = 157;
									if(stepOf(this) == 0){
										step = 4;
									}
							break;
								case 199:
									phase = 200;
									state = 158;
							break;
								case 200:
									phase = 198;
									state = 159;
							break;
								default:
							}
						
							guardedInitWith(this, -1);
							return;
					
						}
					}
				}
				//passive: group 4 ability towards an item whose owner unit has no HP left
				if (ConstantTable.isRunning() && StringConstants.sizeOf(StringTables.itemList()) > 0
							&& ConstantTable.typeFromCode(StringConstants.unitCode(src)) == 6){
					// Only a source with HP left looks for a group-4 bar; the first such bar found
					// ends the bar loop, whether or not it acted.
					if(ConstantTable.hpOf(src) > 0){
						for (var s = 0; s < StringConstants.sizeOf(StaticAccessors.unitChildren(src)); ++s) {
							var bar = (HealthBar) (StaticValues.getAt(StaticAccessors.unitChildren(src), s));
							if(bar != null && ConstantTable.groupOf(ArrayUtil.animOf(bar)) == 4){
								// A locked bar uses nothing, and the loop then exits at the break
								// below.
								if(!StringConstants.isLocked(bar)){
									var k = 0;

									while (true)
									{
										if (k >= StringConstants.sizeOf(StringTables.itemList())) 
										{
											break;
										}
										var selectedItem = (Item2)(StaticValues.getAt(StringTables.itemList(), k++));
										// Skips items of the source's own unit and items whose
										// owner is missing or still has HP, leaving only items of
										// defeated owners.
										if(StaticAccessors.itemUnitId(selectedItem) == StringTables.unitId(src))continue;
										if( ArrayUtil.itemOwnerUnit(selectedItem) == null || ConstantTable.hpOf(ArrayUtil.itemOwnerUnit(selectedItem)) > 0) continue;
										
										var targetUnit = ArrayUtil.itemOwnerUnit(selectedItem);
										// The source first moves to the owner's position when
										// either axis, as measured by isFar, exceeds 50.
										if(
												ConstantTable.isFar(StringTables.unitX(src) - StringTables.unitX(targetUnit)) > 50 || ConstantTable.isFar(StaticAccessors.unitY(src) - (StaticAccessors.unitY(targetUnit))) > 50
										){
											var x = StringTables.unitX(targetUnit);
											var y = StaticAccessors.unitY(targetUnit);
											StringTables.moveUnit(x, y);
										}
										
										// Fixed waits space out the move, the item assignment and
										// the action; the first item that qualifies ends the tick.
										StaticAccessors.waitMillis(500L);
										
										StringConstants.assignItem(StringTables.playerSlot(), StaticAccessors.itemUnitId(selectedItem));
										
										bar.shownAt = ConstantTable.now();
										bar.visible = true;
										
										// The action is looked up in the action table by the bar's
										// animation kind.
										StringConstants.applyAction(src, ArrayUtil.actionTable()[GuardedAccessors.kindOf(ArrayUtil.animOf(bar))], 0);
										
										StaticAccessors.waitMillis(1000L);
										
										guardedInitWith(this, -1);
										return;
									}
								}
								break;
							}
						}
					}
				}
				
				//use an ability on the current target
				if(StaticAccessors.firstHealthBar() == null 
						|| target == null
						|| !GuardedAccessors.isAlive(target)
						|| ArrayUtil.sideOf(target) != phaseOf(this)
						|| ConstantTable.teamOf(target) != stepOf(this)
						) {
					// With no first health bar, or no live target still matching phase and step,
					// nothing fires this tick.
					guardedInitWith(this, -1);
					return;
				}
				
				// Defaults to the first health bar; the loop below may swap it for a child bar.
				var animData = StaticAccessors.firstHealthBar();
				// A replacement is searched for only when the default bar is locked and use is
				// allowed.
				if(StringConstants.isLocked(animData) && StringConstants.canUse()){
					
					for (var p = 0; p < StringConstants.sizeOf(StaticAccessors.unitChildren(src)); p++) {
						var hp = (HealthBar)(StaticValues.getAt(StaticAccessors.unitChildren(src), p));

						// Bars still inside their cooldown minus 300 ms are skipped; e.g. cooldown
						// 2000 and last active 1800 ms ago passes, since 1800 ≥ 1700.
						if (hp == null
								|| ConstantTable.now() - StringConstants.lastActive(hp) < StaticAccessors.cooldownOf(hp) - 300L) {
							continue;
						}

						// Group-2 bars never reach the skip test below. Kinds 67 to 72 need a
						// missing owner plus flagA, kind 31 needs flagOn, and kind 15 needs HP
						// below percentBase percent of max HP.
						if(ConstantTable.groupOf(ArrayUtil.animOf(hp)) == 2){
							if( (
									(ArrayUtil.ownerOf(src) == null && GuardedAccessors.flagA()) 
									|| GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) < 67 
									|| GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) > 72
							) 
									&& (
											StringTables.flagOn() 
											|| GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) != 31
									)
									&& (
											GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) != 15 
											|| ConstantTable.hpOf(src) < StaticAccessors.maxHp(src) * GuardedAccessors.percentBase() / 100 
									) 
							){
								// Current time in whole seconds, compared with spawn times to work
								// out the charges left.
								int t = (int)(ConstantTable.now() / 1000);

								// usable only when no matching spawn still has enough charges
								boolean spawnFound = false;
								for (var p3 = 0; p3 < StringConstants.sizeOf(ConstantTable.spawnList(src)); p3++) {
									var spawn = (Spawn)StaticValues.getAt(ConstantTable.spawnList(src), p3);
									// A spawn blocks the bar when it matches the bar's code (or
									// category 7 for kind 58) and charges minus elapsed seconds is
									// at least 2; e.g. 5 charges spawned 2 s ago leaves 3, so it
									// blocks.
									if (spawn != null
											&& ( (GuardedAccessors.spawnKindOf(StringConstants.spawnCodeOf(spawn)) == StaticValues.codeFor(ArrayUtil.animOf(hp))) || (GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) == 58 && StaticValues.spawnCategoryOf(StringConstants.spawnCodeOf(spawn)) == 7) )
											&& (StaticValues.chargesOf(spawn) - ( t - StringTables.spawnTimeOf(spawn)) >= 2)) {
										spawnFound = true;
										break;
									}
								}

								if (!spawnFound) {
									StaticAccessors.waitMillis(500L);
									animData = hp;
									break;
								}
							}
							continue;
						}
						
						boolean skip;
						// For group-3 bars against a team-0 target above half capacity, only kind
						// 4 can be skipped: when not full, or when HP already meets the threshold.
						if(ConstantTable.groupOf(ArrayUtil.animOf(hp)) == 3 && ConstantTable.teamOf(target) == 0 && ConstantTable.powerOf(target) > ArrayUtil.capacity(target) / 2 ){
							skip = GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) == 4 && ( !StaticValues.isFull() || ConstantTable.hpOf(src) >= StaticAccessors.maxHp(src) * GuardedAccessors.percentBase() / 100 ) ;
						}else{
							// Otherwise only kinds 7, 16, 25, 34 and 43 can be used, each with its
							// own target test. No bar is used against a team-0 target below half
							// capacity.
							skip = GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) != 7
									&& GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) != 16
									&& GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) != 25
									&& GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) != 34
									&& GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) != 43
									|| ConstantTable.teamOf(target) == 0 && ConstantTable.powerOf(target) < ArrayUtil.capacity(target) / 2 
									|| (GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) == 7 || GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) == 16) && StaticValues.isHostile(target)
									|| (GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) == 25 || GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) == 34) && !ArrayUtil.isFlyingOrNot(target)
									|| GuardedAccessors.kindOf(ArrayUtil.animOf(hp)) == 43 && !StringConstants.isAirborne(target);
						}
						if( skip ) {
							continue;
						}

						StaticAccessors.waitMillis(500L);
						animData = hp;
						break;
					}

				}

				// Group 1 and 3 bars compare the x gap with reach and the y gap with tier. Out of
				// range only sets the active effect, and the action still proceeds.
				var animType = ConstantTable.groupOf(ArrayUtil.animOf(animData));

				if (
						(animType == 1 || animType == 3) && (
								StaticValues.absValue(StringTables.unitX(src) - StringTables.actorX(target)) > 
										StaticAccessors.reachOf(animData) 
								|| StaticValues.absValue(StaticAccessors.unitY(src) - StringTables.actorY(target)) > 
										StringConstants.tierOf(animData)
						)
				) {
					// target out of reach
					setEffect(this, target);

				}

				GuardedAccessors.recordAction(StringTables.playerSlot(), GuardedAccessors.kindOf(ArrayUtil.animOf(animData)));

				// Group-2 bars reset the player slot instead of building a target list.
				if (ConstantTable.groupOf(ArrayUtil.animOf(animData)) == 2) {
					GuardedAccessors.resetFor(StringTables.playerSlot());
				} else {
					StaticValues.clearList(GuardedAccessors.selectionList());
					StaticValues.clearList(ArrayUtil.extraList());

					if (target != null) {
						StaticAccessors.addActor(GuardedAccessors.selectionList(), target);

						// Adds live actors outside the target's group within 100 on x and 50 on y
						// of the target. It stops once the selection and extra lists together
						// reach the bar's maxSlots.
						for (var p = 0;
							p < StringConstants.sizeOf(GuardedAccessors.actorList()) 
							&& 	(StringConstants.sizeOf(GuardedAccessors.selectionList())+
							StringConstants.sizeOf(ArrayUtil.extraList())
							) < ConstantTable.maxSlots(animData);
							p++
						) {
							var o = (Actor2) StaticValues.getAt(GuardedAccessors.actorList(), p);
							if (o != null
							&& ConstantTable.powerOf(o) > 0
							&& ConstantTable.typeOf(o) != 0
							&& ConstantTable.typeOf(o) != 1
							&& !StringTables.inSameGroup(o,target)
							&& StringTables.actorX(target) - 100 <= StringTables.actorX(o)
									&& StringTables.actorX(o) <= StringTables.actorX(target) + 100
									&& StringTables.actorY(target) - 50 <= StringTables.actorY(o)
									&& StringTables.actorY(o) <= StringTables.actorY(target) + 50) {
								StaticAccessors.addActor(GuardedAccessors.selectionList(), o);
							}
						}
					}

					StaticValues.pushEntries(StringTables.playerSlot(), GuardedAccessors.selectionList(), ArrayUtil.extraList(), 1);
				}

				// Firing needs the full cooldown, without the 300 ms margin used when choosing.
				// The bar is marked shown even if actions are blocked.
				if (ConstantTable.now() - StringConstants.lastActive(animData) >= StaticAccessors.cooldownOf(animData)) {
					animData.shownAt = ConstantTable.now();
					animData.visible = true;
					if (!StringConstants.actionsBlocked()) {
						StringConstants.applyAction(src, ArrayUtil.actionTable()[GuardedAccessors.kindOf(ArrayUtil.animOf(animData))], 0);
					}
				}

				// Resetting waitStart restarts both the 5000 ms retarget timer and the 1000 ms
				// phase timer.
				waitStart = ConstantTable.now();

				// Kind 15 adds a 2000 ms pause after firing.
				if(GuardedAccessors.kindOf(ArrayUtil.animOf(animData)) == 15)
				{
					StaticAccessors.waitMillis(2000L);
				}
			}
			
			guardedInitWith(this, -1);
			return;
		}
		
		// Outside the active state, the actor's own move-or-attack handles the tick.
		moveOrAttackOn(this, StringTables.stateOf(this), ConstantTable.rowOf(this), ArrayUtil.levelOf(this), ConstantTable.colOf(this));
		
	}
	
	@Override
	public final String toString(){
        var s1 = getTable();
        var len = sizeOfObject(GuardedAccessors.currentSource());
        // The three key values passed to decodeText are sizeOfObject results XORed with constants;
        // the decoded text is then built and formatted with step.
        var s = StaticAccessors.formatWithCode(ConstantTable.buildString(new StringBuffer(decodeText(s1, sizeOfObject(StaticAccessors.primaryOwner())^0x0001aa79d, sizeOfObject(ArrayUtil.secondaryOwner())^0x0001abda9, len^0x0001aa6be)), stepOf(this)));
		return s;
	}
	
	public static String decodeText(final Object o, final int len, final int b, final int d) {
		// Returns null when guardD is negative; otherwise forwards the table, cast to short[], to
		// decodeString.
		return (((ConstantTable.guardD() < 0)) ? null : ConstantTable.decodeString((short[])o, len, b,d));
	}
	
	public static boolean[] flagsOf(final Object o) {
		return (StaticValues.guardC() <= 0) ? null : (((BotAgent)o).flags);
	}
	
	public static short[] getTable(){
		return ((GuardedAccessors.guardF() < 0)) ? null : table;
	}
	
	public static int sizeOfObject(final Object o){
		// The test is the reverse of most accessors here: the hash is returned only when guardB is
		// negative, otherwise 0.
		return (StringConstants.guardB() < 0) ? StringConstants.hashOf(o) : 0;
	}
	
	public static int phaseOf(final Object o){
		return (StringDecoder.guardValue() > 0) ? 0 : (((BotAgent)o).phase);
	}
	
	public static int stepOf(final Object o){
		return (ArrayUtil.guardE() < 0) ? 0 : (((BotAgent)o).step);
	}
	
	public static boolean canMoveOf(final Object o){
		return ((StaticAccessors.readGuard() > 0)) ? false : ((Actor3)o).canMove();
	}
	
	public static long waitStartOf(final Object o){
		// Returns the field only when guardB is negative, the same condition sizeOfObject and
		// setEffect use.
		return (StringConstants.guardB() >= 0) ? 0 : ((Actor3)o).waitStart;
	}
	
	public static void guardedRunTick(final boolean b){
		if(!((GuardedAccessors.guardF() < 0))) Actor3.runTick(b);
	}
	
	public static void guardedInitWith(final Object o, final int i){
		if(!((ConstantTable.guardD() < 0))) ((Actor3)o).initWith(i);
	}
	
	public static boolean anyItemReady(){
		return (ArrayUtil.guardE() <= 0) ? false : Actor3.hasReadyItem();
	}
	
	public static void moveOrAttackOn(final Object o, final int a1, final int a2, final int a3, final int a4){
		if(!((StaticValues.guardC() < 0))) ((Actor3)o).moveOrAttack(a1, a2, a3, a4);
	}
	
	public static void setEffect(final Object a1, final Object a2){
		// Unlike the other void wrappers, this one acts only when its check value is negative.
		if(StringConstants.guardB() < 0) ((Actor3)a1).setActiveEffect((Actor2)a2);
	}
	
	/**
	 * After this call getTable returns null until initTable runs again.
	 */
	public static void clearTable(){ table = null; }

}
