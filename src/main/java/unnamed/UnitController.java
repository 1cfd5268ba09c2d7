/*
 * Runs one automated decision step for the current board each time `execute` is called. It returns
 * early when energy is exhausted, and it acts only while `Lists.getKey()` is 33. It then keeps the
 * board near its link, picks a usable marker, and either casts on self or queues an action against
 * a nearby board or entity. Afterwards it switches state when health or energy drop below
 * percentage thresholds. Each static wrapper delegates only when its guard check passes.
 * `toString` rebuilds text from `encodedTable` using hashes of game-state objects as keys.
 */
package unnamed;

import main.GameData;
import main.GameState;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.StringDecoder;

final public class UnitController extends AbstractUnit
{
	static
	{
		// The class is registered before the table is filled; `clears` can later null the table,
		// and calling `cinitclone` again refills it.
		Static.regClass(55);
		cinitclone();
	}

	private static short[] encodedTable;

	public static void cinitclone()
	{
		encodedTable = new short[]{3205, 4714, 3247, 3297, 3253, 3251, 4730};
	}

	/**
	 * `lastSlot` gets a fresh slot from `Lists` after the parent's `init` runs.
	 */
	public UnitController(){ super.init(); this.lastSlot = Lists.newSlot(); }

	/**
	 * Moves the cursor to the given board, stores it as the current board's peer and pauses briefly.
	 */
	private static void applySelection(Board target)
	{
		// A null target does nothing, so no cursor move, peer change or pause happens.
		if(target != null)
		{
			Board current = StringDecoder.getCurrentBoard();
			StringDecoder.setCursor(StringDecoder.getX(target), GameUtil.getY(target));
			// `current` was read before the cursor moved, so the peer is stored on the board that
			// was current before the move.
			current.bestPeer = target;
			GameUtil.pause(100L);
		}
	}

	/**
	 * Yields null whenever `GameState.guard()` is zero or positive; `toString` then returns that
	 * null.
	 */
	public static String decode(Object array, int length, int offset, int index)
	{ return GameState.guard() < 0? GameUtil.decodeString((short[])array, length, offset, index) : null; }

	public static short[] getEncodedTable()
	{ return GameData.guard() >= 0? encodedTable : null; }

	/**
	 * `tick` and `selectBoard` need a strictly positive guard, while `forwardTarget` accepts zero.
	 */
	public static void tick(boolean flag)
	{ if(Lists.getGuard() > 0){ AbstractUnit.tick(flag); } }

	public static int hashOf(Object data)
	{ return MathUtil.guard() >= 0? GameState.computeHash(data) : 0; }

	public static void forwardTarget(Object array, int length, int a, int b, int c)
	{ if(Lists.getGuard() >= 0){ ((AbstractUnit)array).applyTarget(length, a, b, c); } }

	public static void setPrimaryTarget(Object array, Object board){ if(Skills.guard() >= 0){ ((AbstractUnit)array).setPrimary((BytecodeTracer)board); } }

	public static void selectBoard(Object board){ if(Lists.getGuard() > 0){ applySelection((Board)board); } }

	@Override
	protected final void execute()
	{
		// With zero or negative energy the step only ticks and ends, skipping every later
		// threshold check.
		if(GameData.getEnergy(StringDecoder.getCurrentBoard()) <= 0){ tick(true); return; }

		if(Lists.getKey() == 33)
		{
			Board selfBoard = StringDecoder.getCurrentBoard();

			// Example: if the level data has length 5, the branch runs only while `nextIndex`
			// returns at most 3.
			if(GameUtil.getType(selfBoard) == 17 && GameUtil.nextIndex(GameUtil.getLevel(selfBoard)) < GameData.getLevelData(GameUtil.getLevel(selfBoard)).length - 1)
			{
				// Without a link the step sends message 17, waits two seconds and ends.
				if(Skills.getLink(selfBoard) == null){ GameUtil.sendMessage(17, 0, 0); GameUtil.pause(2000L); return; }

				// When the board is more than 200 units from its link, the link itself is selected
				// before a marker is chosen.
				if(StringDecoder.distance(StringDecoder.getX(selfBoard), GameUtil.getY(selfBoard),
					StringDecoder.getX(Skills.getLink(selfBoard)), GameUtil.getY(Skills.getLink(selfBoard))) > 200){ selectBoard(Skills.getLink(selfBoard)); }

				Board board = StringDecoder.getCurrentBoard();
				// If the loop picks nothing, this default marker stays in use for the later kind
				// check and the delay check.
				Marker bestMarker = GameUtil.createMarker();

				// pick the first usable kind-2 marker whose effect is not active yet
				if(GameState.isReady())
				{
					for(int i = 0; i < GameState.sizeOf(GameUtil.getEntries(board)); ++i)
					{
						Marker mk = (Marker)Lists.getAt(GameUtil.getEntries(board), i);

						// A marker whose index is 47 qualifies only while energy is below the
						// `Skills` percentage of maximum. Example: with max 400 and 25 percent,
						// energy must be under 100.
						if(mk != null && !GameState.isBusy(mk) && GameData.getMarkerKind(MathUtil.getMarkerId(mk)) == 2
							&& (Skills.getIndexOf(MathUtil.getMarkerId(mk)) != 47 || GameData.getEnergy(board) < GameUtil.getMaxEnergy(board) * Skills.getPercent() / 100))
						{
							boolean found = false;

							for(int j = 0; j < GameState.sizeOf(GameData.getEffects(board)); ++j)
							{
								EffectTemplate e = (EffectTemplate)Lists.getAt(GameData.getEffects(board), j);

								// The marker is skipped when any current effect maps to the same
								// code as the marker id.
								if(e != null && Skills.toTypeId(GameState.getTypeCode(e)) == Lists.toCode(MathUtil.getMarkerId(mk))){ found = true; break; }
							}

							if(!found){ GameUtil.pause(500L); bestMarker = mk; break; }
						}
					}
				}

				// Stays true unless both searches for a board and for an entity fail.
				boolean targetFound = true;

				if(GameData.getMarkerKind(MathUtil.getMarkerId(bestMarker)) == 2)
				{
					Skills.castOnSelf(StringDecoder.getBuildId());
				}
				else
				{
					// nearby board within range of the link
					Board self = StringDecoder.getCurrentBoard();
					Board chosen = null;

					if(Skills.getLink(self) != null)
					{
						SynchronizedVector boards = GameState.getBoardItems();

						for(int i = 0; i < GameState.sizeOf(boards); ++i)
						{
							Board b = (Board)Lists.getAt(boards, i);

							// Kinds 14, 5 and 15 are never candidates. A board also qualifies
							// through kind code 3 on either side, kind code 1 on both, or a
							// matching owner or link index.
							if(b != null && GameData.getKind(b) != 14 && GameData.getKind(b) != 5 && GameData.getKind(b) != 15)
							{
								if(MathUtil.getKindCode(b) == 3 || MathUtil.getKindCode(self) == 3 ||
									(MathUtil.getKindCode(b) == 1 && MathUtil.getKindCode(self) == 1) ||
									(GameState.getOwnerIndex(self) >= 0 && GameState.getOwnerIndex(self) == StringDecoder.getOwnerId(b)) ||
									(GameData.getLinkIndex(self) >= 0 && GameData.getLinkIndex(self) == StringDecoder.getOwnerId(b)))
								{
									// The first qualifying board within 200 units of the link
									// wins; later boards are not compared.
									if(StringDecoder.distance(StringDecoder.getX(b), GameUtil.getY(b),
										StringDecoder.getX(Skills.getLink(self)), GameUtil.getY(Skills.getLink(self))) < 200){ chosen = b; break; }
								}
							}
						}
					}

					if(chosen != null)
					{
						// The chosen board is selected only when its x or y gap from the current
						// board exceeds the marker's caps.
						if(StringDecoder.distance(StringDecoder.getX(chosen), GameUtil.getY(chosen), StringDecoder.getX(Skills.getLink(board)), GameUtil.getY(Skills.getLink(board))) < 200)
						{
							// x-distance cap and y-distance cap of the marker
							if(Lists.abs(StringDecoder.getX(board) - StringDecoder.getX(chosen)) > GameUtil.getDistanceLimit(bestMarker) ||
								Lists.abs(GameUtil.getY(board) - GameUtil.getY(chosen)) > GameState.getLimit(bestMarker)){ selectBoard(chosen); }
						}

						Skills.assignSlot(StringDecoder.getBuildId(), Skills.getIndexOf(MathUtil.getMarkerId(bestMarker)));
						Lists.clearSlot(Skills.currentSlot());
						Lists.clearSlot(MathUtil.getCurrentId());
						// A board target is assigned to the current id and queued with action code
						// 2.
						GameUtil.assignTarget(MathUtil.getCurrentId(), chosen);
						// enqueue action
						Lists.setAction(StringDecoder.getBuildId(), Skills.currentSlot(), MathUtil.getCurrentId(), 2);
					}
					else
					{
						// fallback: nearby entity within range of the link
						Board current = StringDecoder.getCurrentBoard();
						BytecodeTracer tracer = null;

						if(Skills.getLink(current) != null)
						{
							SynchronizedVector mobList = Skills.getItemList();

							for(int i = 0; i < GameState.sizeOf(mobList); ++i)
							{
								BytecodeTracer m = (BytecodeTracer)Lists.getAt(mobList, i);

								// Entities need positive health and a state other than 0 or 1.
								if(m != null && GameData.getHealth(m) > 0 && GameData.getState(m) != 0 && GameData.getState(m) != 1)
								{
									if(StringDecoder.distance(MathUtil.getPosX(m), MathUtil.getPosY(m), StringDecoder.getX(Skills.getLink(current)), GameUtil.getY(Skills.getLink(current))) < 200){ tracer = m; break; }
								}
							}
						}

						if(tracer != null)
						{
							if(StringDecoder.distance(MathUtil.getPosX(tracer), MathUtil.getPosY(tracer), StringDecoder.getX(Skills.getLink(board)), GameUtil.getY(Skills.getLink(board))) < 200)
							{
								if(Lists.abs(StringDecoder.getX(board) - MathUtil.getPosX(tracer)) > GameUtil.getDistanceLimit(bestMarker) ||
									Lists.abs(GameUtil.getY(board) - MathUtil.getPosY(tracer)) > GameState.getLimit(bestMarker)){ setPrimaryTarget(this, tracer); }
							}

							Skills.assignSlot(StringDecoder.getBuildId(), Skills.getIndexOf(MathUtil.getMarkerId(bestMarker)));
							Lists.clearSlot(Skills.currentSlot());
							Lists.clearSlot(MathUtil.getCurrentId());
							// An entity target is assigned to the current slot and queued with
							// action code 1.
							GameUtil.assignTarget(Skills.currentSlot(), tracer);
							// enqueue action
							Lists.setAction(StringDecoder.getBuildId(), Skills.currentSlot(), MathUtil.getCurrentId(), 1);
						}
						else
						{
							// With no board and no entity, the marker's timestamp and busy flag
							// stay unchanged.
							targetFound = false;
						}
					}
				}

				// enforce inter-attack delay
				if(targetFound && GameData.currentTime() - GameState.getLastTime(bestMarker) >= GameUtil.getDelay(bestMarker))
				{
					// Stamping the time and marking the marker busy lets the delay check and the
					// busy test in the marker loop hold it back on later steps.
					bestMarker.lastUpdate = GameData.currentTime();
					bestMarker.busy = true;

					if(!GameState.isPaused()){ GameState.applyEffect(board, MathUtil.getDirections()[Skills.getIndexOf(MathUtil.getMarkerId(bestMarker))], 0); }
				}

				// health and energy thresholds
				if(GameUtil.getCurrentHealth(StringDecoder.getCurrentBoard()) < GameUtil.getMaxHealth(StringDecoder.getCurrentBoard()) * GameState.getPercent() / 100)
				{ GameState.setState(StringDecoder.getCurrentBoard(), 17); }

				if(GameData.getEnergy(StringDecoder.getCurrentBoard()) < GameUtil.getMaxEnergy(StringDecoder.getCurrentBoard()) * Skills.getPercent() / 100)
				{
					// Time is converted to whole seconds so it can be compared with the effect
					// start times.
					int ts = (int)(GameData.currentTime() / 1000L);

					for(int i = 0; i < GameState.sizeOf(GameData.getEffects(StringDecoder.getCurrentBoard())); ++i)
					{
						EffectTemplate eff = (EffectTemplate)Lists.getAt(GameData.getEffects(StringDecoder.getCurrentBoard()), i);
						// Example: remaining 10 and started 9 seconds ago gives 1, which is under
						// 2, so state 16 is still set. If the result were 2 or more, the step
						// would return and keep the current state.
						if(eff != null && MathUtil.getEffectType(GameState.getTypeCode(eff)) == 21 && Lists.getRemaining(eff) - (ts - StringDecoder.getStartTime(eff)) >= 2){ return; }
					}

					GameState.setState(StringDecoder.getCurrentBoard(), 16);
				}
			}
			else
			{
				// Outside the type or level condition, shared state and counters are reset instead
				// of acting.
				Lists.clearState();
				MathUtil.resetCounters();
			}
		}
		else
		{
			// While the key is not 33, this unit's id is forwarded with key 33 and -1 for both
			// remaining arguments.
			forwardTarget(this, 33, GameData.getUnitId(this), -1, -1);
		}
	}

	@Override
	public final String toString()
	{
		// decodes the stored text with keys derived from game state
		short[] table = getEncodedTable();
		// Each key is an XOR of a constant with a hash; `hashOf` gives 0 when its guard fails.
		int seed = hashOf(Lists.getPlayerState());
		return decode(table, 0x1ab62b ^ hashOf(GameData.getTextKey()), 0x1abea7 ^ hashOf(StringDecoder.getTextSeed()), 0x1ac98b ^ seed);
	}

	public static void clears(){ encodedTable = null; }
}
