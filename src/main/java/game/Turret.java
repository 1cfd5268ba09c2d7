package game;

import game.main.StringTable;
import game.main.StringDecoder;
import app.ui.GameState;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

/**
 * Quest flow for one indexed variant. States below 9 go to the superclass, and states 9 to 16 are
 * handled here. The lookup tables are static and shared by all instances.
 */
public class Turret extends FlowController
{
	private int index = 0;
	/**
	 * After this every table accessor returns null until initTables runs again. Any handleState
	 * branch that indexes a table would then fail.
	 */
	public static void clears() {
		rewardItemIds = null;
		levelFifteenItemIds = null;
		levelTwentyItemIds = null;
		shortTable = null;
		screenIds = null;
		commandIds = null;
		commandFlags = null;
		resultItemIds = null;
	}
	private static int[] rewardItemIds = null, levelFifteenItemIds = null, levelTwentyItemIds = null;
	private static short[] shortTable = null;
	private static int[] screenIds = null, commandIds = null, commandFlags = null, resultItemIds = null;
	
	/**
	 * Runs once on class load: it registers the class, then fills the tables, so they exist before
	 * any instance is built.
	 */
	static
	{
		Static.regClass(8*2 + 2);
		initTables();
	}
	
	public static void initTables()
	{
		shortTable = new short[] {
2804, 2655, 2757, 2716, 
2762, 2652, 2771, 2716, 
2768, 5223, 2764, 2717, 
2986, 5423, 2945, 3010, 
2961, 2819, 2945, 2954, 
3010, 2953, 2763, 3010, 
2956, 2785, 2956, 2949, 
2697, 5132, 2722, 2785, 
2738, 2592, 2722, 2729, 
2785, 2730, 3048, 2785, 
2735, 3010, 2735, 2726,
1411, 1463, 1462, 1453,
1506, 1420, 1450, 1451,
6917, 1455, 1506, 1428,
6951, 1506, 1520, 1522
		};
		// All seven tables are parallel and indexed by the instance index. Column 0 holds
		// placeholders (0 or -1).
		screenIds = new int[] {0, 1, 1, 72, 72, 27, 27};
		commandIds = new int[] {0, 9, 9, 10, 10, 11, 11};
		commandFlags = new int[] {0, 0, 1, 0, 1, 0, 1};
		resultItemIds = new int[] {0, 94, 114, 99, 109, 105, 119};
		rewardItemIds = new int[] {-1, 40, 49, 58, 67, 76, 85};
		levelFifteenItemIds = new int[] {-1, 41, 50, 59, 68, 77, 86};
		levelTwentyItemIds = new int[] {-1, 42, 51, 60, 69, 78, 87};
	}

	/**
	 * reset runs before index is stored, so it cannot see the new index.
	 */
	public Turret(int index) { 
		super.reset();
		this.index = index;
	}

	// Guarded accessors: each one does its work only while its check passes.
	public static void sendItemListGuarded(Object session, Object item, Object items, boolean close) {
		if (StringTable2.turnKey() <= 0) {
			((Session)session).sendItemListFlagged((Item3 )item, (Item3[] )items, close);
		}
	}

	public static int[] getRewardItemIds() { 
		if (StringTable2.turnKey() <= 0) {
			return rewardItemIds;
		} else {
			return null;
		}
	}

	public static int[] getLevelTwentyItemIds() { 
		if (ConstantLookup.code() >= 0) {
			return levelTwentyItemIds;
		} else {
			return null;
		}
	}

	public static String decodeText(Object keyArray, int offset, int length, int key) { 
		if (Drawing.state() >= 0) {
			return StringTable.decodeWith((short[] )keyArray, offset, length, key);
		} else {
			return null;
		}
	}

	public static int[] getScreenIds() { 
		if (Lookups.iteration() < 0) {
			return screenIds;
		} else {
			return null;
		}
	}

	public static int[] getCommandFlags() { 
		if (StringTable.enableHiddenSkills() > 0) {
			return commandFlags;
		} else {
			return null;
		}
	}

	public static void updateTargetGuarded(Object base, int index, int value) {
		if (Lookups.iteration() <= 0) {
			((Base)base).updateTarget( index,  value);
		}
	}

	public static void sendEntriesGuarded(Object session, Object item, Object entries, boolean close) {
		if (Drawing.state() > 0) {
			((Session)session).sendEntriesFlagged( (Item3 )item, (Item3[] )entries, close);
		}
	}

	public static int keyOf(Object source) { 
		if (StringDecoder.level() <= 0) {
			return StringTable2.computeKeyOf(source);
		} else {
			return 0;
		}
	}

	public static String decodeShortText(Object keyArray, int offset, int length, int key) { 
		if (StringTable.enableHiddenSkills() >= 0) {
			return StringDecoder.decodeShort((short[] )keyArray, offset, length, key);
		} else {
			return null;
		}
	}

	public static void checkIdle()
	{
		if (Lookups.iteration() <= 0) {
			Base.checkIdle();
		}
	}

	public static void scanAt(Object base, int id) {
		if (StringTable2.turnKey() < 0) {
			((Base)base).scan(id);
		}
	}

	public static short[] getShortTable() { 
		if (ConstantLookup.code() > 0) {
			return shortTable;
		} else {
			return null;
		}
	}

	public static String decodeShortSpan(Object keyArray, int offset, int length, int key) { 
		if (StringDecoder.level() < 0) {
			return Drawing.decodeShort((short[] )keyArray, offset, length, key);
		} else {
			return null;
		}
	}

	public static void moveGuarded(Object base, int action, int source, int dest, int unitIndex) {
		if (ConstantLookup.code() > 0) {
			((Base)base).move( action,  source,  dest,  unitIndex);
		}
	}

	public static int[] getLevelFifteenItemIds() { 
		if (Flags.gameMode() >= 0) {
			return levelFifteenItemIds;
		} else {
			return null;
		}
	}

	public static int[] getResultItemIds() { 
		if (Drawing.state() >= 0) {
			return resultItemIds;
		} else {
			return null;
		}
	}

	public static int indexOf(Object obj) { 
		if (ConstantLookup.code() > 0) {
			return ((Turret)obj).index;
		} else {
			return 0;
		}
	}

	public static int[] getCommandIds() { 
		if (StringDecoder.level() <= 0) {
			return commandIds;
		} else {
			return null;
		}
	}

	@Override
	public void handleState(Settings2 settings, byte screen, byte command) {
		if (Lookups.getState(settings) < 9) {
			super.handleState( settings,  screen,  command);
		} else {
			switch (Lookups.getState(settings)) {
			case 9:
				// Only slot index 0 enters this branch. Others fall through to the action-28 step
				// below.
				if (Drawing.toIndex(StringTable2.slotsOf(settings)) == 0) {
					if (indexOf(this) == 0) {
						final short[] keyArray = getShortTable();
						final int key = Turret.keyOf(StringTable2.noticeKeySource()); 
						// Offset, length and key are each a constant XORed with a keyOf result.
						// Changing either side changes which span of the table is decoded.
						Flags.showText(decodeText(keyArray, 0x1aab9b ^ keyOf(Drawing.noticeOffsetSource()), 0x1abe08 ^ keyOf(GameState.noticeLengthSource()), 0x1aaddd ^ key));
						StringTable.resetView();
						Flags.flush();
						break;
					} else {
						// Index 0 only shows the notice above. Indexes 1 to 6 select one column of
						// the parallel tables set in initTables. Any index above 6 would overrun
						// them.
						int action = getScreenIds()[indexOf(this)];
						if (StringTable.getCurrentAction() == action) {
							Lookups.sendCommand(5, 1, 0);
							int i = 0;
							while (true) {
								if (i < Flags.getEntries(settings).length) {
									Item3 item = Flags.getEntries(settings)[i];
									if (item != null && (Flags.codeOf(ConstantLookup.typeIdOf(item)) == 22
											|| Flags.codeOf(ConstantLookup.typeIdOf(item)) == 27)) {
										StringTable.sendEntry(GameState.getSession(), StringTable.itemId(item));
									}
									i++;
									continue;
								}
								break;
							}
							
							Lookups.pause(1000L);
							
							// Entry slot 1 is sent on its own before the command for this index.
							Item3 unit = StringTable2.entriesOf(settings)[1];
							if (unit != null) {
								Drawing.sendEntry(GameState.getSession(), Flags.codeOf(ConstantLookup.typeIdOf(unit)));
								Flags.endBatch();
							}
							
							Lookups.sendCommand(getCommandIds()[indexOf(this)], 1, getCommandFlags()[indexOf(this)]);
							
							// Wait until the result item shows up.
							while (true) {
								Lookups.pause(1000L);
								if (Drawing.findItem(getResultItemIds()[indexOf(this)]) != null) {
									break;
								}
							}
							
							// Reward and result are each sent only if currently found. The reward
							// goes first.
							Item3 reward = Drawing.findItem(getRewardItemIds()[indexOf(this)]); 
							if (reward != null) {
								StringTable.sendEntry(GameState.getSession(), StringTable.itemId(reward));
							}
							
							Item3 result = Drawing.findItem(getResultItemIds()[indexOf(this)]); 
							if (result != null) {
								StringTable.sendEntry(GameState.getSession(), StringTable.itemId(result));
							}
							
							Lookups.pause(1000L);
							
							// Items qualify by code below 10, code 16 or 17, or kind 23.
							Lookups.sendCommand(4, 0, 0);
							int i2 = 0;
							while (true) {
								if (i2 < Flags.getEntries(settings).length) {
									Item3 item = Flags.getEntries(settings)[i2];
									if (item != null && (Flags.codeOf(ConstantLookup.typeIdOf(item)) < 10
											|| Flags.codeOf(ConstantLookup.typeIdOf(item)) == 16
											|| Flags.codeOf(ConstantLookup.typeIdOf(item)) == 17
											|| Lookups.kindOf(ConstantLookup.typeIdOf(item)) == 23)) {
										StringTable.sendIntPair(GameState.getSession(), StringTable.itemId(item), StringTable.itemId(item));
									}
									i2++;
									continue;
								}
								break;
							}
							// The session is flushed before it is closed so pending sends go out.
							Drawing.flushSession(GameState.getSession());
							
							Drawing.closeSession();
							break;
						}
						moveGuarded(this, action, -2 , -1, -1);
						break;

					}
				}
				if (StringTable.getCurrentAction() == 28) {
					scanAt(this, -1);
					updateTargetGuarded(this, -1, 1);
					break;
				}
				moveGuarded(this, 28, -1 , -1, -1);
				break;
			case 10:
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 0) {
					if (StringTable.getCurrentAction() == 28) {
						scanAt(this, -1);
						updateTargetGuarded(this, 5, 1);
						break;
					}
					moveGuarded(this, 28, -1 , -1, -1);
					break;
				} else {
					if (Lookups.decodeArg(Lookups.getArg(settings)) == 1) {
						if (StringTable.getCurrentAction() == 4) {
							scanAt(this, -1);
							updateTargetGuarded(this, 6, 1);
							break;
						}
						moveGuarded(this, 4, -1 , -1, -1);
						break;
					}
					if (Lookups.decodeArg(Lookups.getArg(settings)) == 2) {
						if (StringTable.getCurrentAction() == 46) {
							scanAt(this, -1);
							updateTargetGuarded(this, 7, 1);
							break;
						}
						moveGuarded(this, 46, -1 , -1, -1);
						break;
					}
				}
				break;
			case 11:
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 0) {
					if (StringTable.getCurrentAction() == 28) {
						scanAt(this, -1);
						updateTargetGuarded(this, -1, 1);
						break;
					}
					moveGuarded(this, 28, -1 , -1, -1);
					break;
				}

				if (Lookups.decodeArg(Lookups.getArg(settings)) == 1) {
					for (int i2 = 0; i2 < StringTable2.sizeOf(StringTable2.ownList()); i2++) {
						Settings2 settings2 = (Settings2) StringTable.getAt(StringTable2.ownList(), i2);
						if (settings2 != null) {
							ConstantLookup.sendUnitEntry(GameState.getSession(), StringTable2.idOf(settings2));
						}
					}
					
					int current = Drawing.getPosition(this); 
					Settings3 info = Drawing.getSettings();
					Message2 message = Drawing.getMessage(13); 
					
					// Kind 15 messages are ignored. The player is repositioned only when more than
					// 22 away on either axis.
					if (message != null && Drawing.getKindOf(message) != 15) {
						if (Drawing.abs(GameState.getX(message) - GameState.getX(GameState.getPlayer())) > 22
							|| Drawing.abs(Lookups.getY(message) - Lookups.getY(GameState.getPlayer())) > 22) {
							GameState.setPosition(GameState.getX(message), Lookups.getY(message));
						}
						
						Flags.clearFlag(GameState.getSession());
						Drawing.resetBuffer();
						
						// Pick the slot with the highest value below 20, starting after the current one.
						int temp = current < 0 ? Flags.getValues(info).length - 1 : current >= Flags.getValues(info).length ? 0 : current; 
						int minIdx = (temp + 1)%Flags.getValues(info).length; 
						int highestValueIdx = -1, highestValue = 0; 
						// The scan wraps round and stops just before temp, so slot temp itself is
						// never considered. Example: length 5, current 2 scans 3, 4, 0, 1. With
						// length 1 nothing is scanned.
						while(minIdx != temp)  {
							// highestValue starts at 0, so only values from 1 to 19 can win. If
							// none qualify, highestValueIdx stays -1, and -1 is what position and
							// selectSlot receive.
							if (Flags.getValues(info)[minIdx] < 20 && Flags.getValues(info)[minIdx] > highestValue) {
								highestValue = Flags.getValues(info)[minIdx]; 
								highestValueIdx = minIdx; 
							}
							minIdx = (minIdx + 1) % Flags.getValues(info).length; 
						}
						
						position = highestValueIdx;
						Drawing.selectSlot(GameState.getSession(), highestValueIdx, -1);
						StringTable.waitForResponse();
						Lookups.pause(100L);
						break;
					}
					
					// With no usable message, position falls back to the current page.
					position = StringTable.getCurrentPage();
				}
				break;
			case 12:
			{
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 0) {
					if (StringTable.getCurrentAction() == 3) {
						scanAt(this, -1);
						updateTargetGuarded(this, -1, 1);
						break;
					}
					moveGuarded(this, 3, -1 , -1, -1);
					break;
				}
				int itemId;
				Item3 selected;
				int equipped;
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 1) {
					int slot = Drawing.toIndex(StringTable2.slotsOf(settings));
					// Apart from slot 0 (194 here, 0 there), these ids equal resultItemIds.
					int[] att = {194, 94, 114, 99, 109, 105, 119};
					itemId = att[slot];
					selected = StringTable2.entriesOf(settings)[1];
					if (selected == null) {
						selected = Drawing.findItem(itemId);
						equipped = 0;
					} else {
						equipped = 1;
					}
				} else if (Lookups.decodeArg(Lookups.getArg(settings)) == 2) {
					itemId = 174;
					selected = StringTable2.entriesOf(settings)[9];
					if (selected == null) {
						selected = Drawing.findItem(174);
						equipped = 0;
					} else {
						equipped = 1;
					}
				} else if (Lookups.decodeArg(Lookups.getArg(settings)) != 3) {
					equipped = 0;
					selected = null;
					itemId = -1;
				} else {
					// Type 1 uses item 124 and every other type uses 125.
					itemId = StringTable2.typeOf(settings) == 1 ? 124 : 125;
					selected = StringTable2.entriesOf(settings)[8];
					if (selected == null) {
						selected = Drawing.findItem(itemId);
						equipped = 0;
					} else {
						equipped = 1;
					}
				}
				// With nothing to use, the flow goes to action 4 and scans for the wanted id.
				if (selected == null) {
					if (StringTable.getCurrentAction() == 4) {
						scanAt(this, itemId);
						updateTargetGuarded(this, -1, 1);
						break;
					}
					moveGuarded(this, 4, -1 , -1, -1);
					break;
				}
				
				int mapSpread;
				int cost;
				if (StringTable2.isLarge(selected)) {
					mapSpread = Drawing.getSizes()[StringTable.getKindIndex(selected)] / 2;
					cost = Flags.getLargeCosts()[StringTable.getKindIndex(selected)];
				} else if (Flags.isMedium(selected)) {
					mapSpread = ConstantLookup.getWidthTable()[StringTable.getKindIndex(selected)] / 2;
					cost = GameState.getMediumCosts()[StringTable.getKindIndex(selected)];
				} else if (ConstantLookup.isWide(selected)) {
					mapSpread = Drawing.getWidths()[StringTable.getKindIndex(selected)] / 2;
					cost = Lookups.getWideCosts()[StringTable.getKindIndex(selected)];
				} else {
					cost = 0;
					mapSpread = 0;
				}
				// mapSpread is half a size, so shifting it back drops an odd remainder (size 7
				// gives spread 3, compared as 6). Gold must cover twice the cost: cost 500 needs
				// 1000.
				if (mapSpread << 1 <= ConstantLookup.getCapacity() && cost << 1 <= Flags.getGold(settings)) {
					if (StringTable.getCurrentAction() != 22) {
						moveGuarded(this, 22, -2, -1, -1);
						break;
					}
					
					if (equipped != 0) {
						GameState.sendValue(GameState.getSession(), Flags.codeOf(ConstantLookup.typeIdOf(selected)));
						Flags.endBatch();
					}
					int kindV = StringTable.getKindIndex(selected); 
					Lookups.sendCommand(6, 0, 0);
					Flags.endBatch();
					
					Settings3.selectedItem = selected; 
					
					// At most two rounds run, and they stop early once the selected item's kind
					// index changes from kindV.
					for (int i2 = 0; i2 < 2 && StringTable.getKindIndex(selected) == kindV; i2++) {
						Settings3.pendingItems = new Item3[18];
						int total = 0; 
						int listIdx = 0; 
						// Matching entries are nulled in the entries array as they are moved, so a
						// second round cannot pick them again. Collecting stops once total reaches
						// mapSpread. pendingItems holds 18, so more than 18 matches before that
						// point would overflow it.
						for (int i = 0; i < Flags.getEntries(settings).length && total < mapSpread; i++) {

							Item3 item = Flags.getEntries(settings)[i];
							if (item != null) {
								if (Flags.codeOf(ConstantLookup.typeIdOf(item)) == 26) {

									if (Lookups.kindOf(ConstantLookup.typeIdOf(item)) <= 3) {

										 {
											Flags.getEntries(settings)[i] = null;
											Drawing.getPendingItems()[listIdx++] = item;
											total += Drawing.getSizes()[Lookups.kindOf(ConstantLookup.typeIdOf(item))];
										}
									}
								}
							}
						}
						// The list is resent every 3 seconds until the first pending slot becomes
						// null. This always waits at least once, and nothing in this loop clears
						// the slot or limits the retries.
						do {
							Lookups.pause(3000L);
							sendItemListGuarded(GameState.getSession(), selected, Drawing.getPendingItems(), 
									false);
							Flags.endBatch();
						} while (Drawing.getPendingItems()[0] != null);
					}
					Settings3.selectedItem = null; 
					
					StringTable.sendEntry(GameState.getSession(), StringTable.itemId(selected));
					
					// A kind index that rose past kindV clears the selection.
					if (StringTable.getKindIndex(selected) > kindV) {
						StringTable2.clearSelection();
					}
					break;
				}
				if (StringTable.getCurrentAction() == 46) {
					scanAt(this, 1);
					updateTargetGuarded(this, -1, 1);
					break;
				}
				moveGuarded(this, 46, -1 , -1, -1);
				break;
			}
			case 13:
			{
				Item3 item2 = StringTable2.entriesOf(settings)[1]; 
				
				// Only kind indexes 0 and 1 qualify for this path.
				if (item2 != null && StringTable.getKindIndex(item2) < 2) { 
					int mapSpread = Drawing.getWidths()[StringTable.getKindIndex(item2)] / 2;
					int cost = Lookups.getWideCosts()[StringTable.getKindIndex(item2)];
					if (mapSpread << 1 <= ConstantLookup.getCapacity() && cost << 1 <= Flags.getGold(settings)) {
						if (StringTable.getCurrentAction() != 22) {
							moveGuarded(this, 22, -2, -1, -1);
							break;
						}
						
						GameState.sendValue(GameState.getSession(),Flags.codeOf(ConstantLookup.typeIdOf(item2)));
						Flags.endBatch();
						
						int kindV = StringTable.getKindIndex(item2); 
						Lookups.sendCommand(6, 0, 0);
						Flags.endBatch();
						
						Settings3.selectedItem = item2;
						
						for (int i2 = 0; i2 < 2 && StringTable.getKindIndex(item2) == kindV; i2++) {
							Settings3.pendingItems = new Item3[18];
							int i7 = 0;
							int total = 0; 
							int listIdx = 0; 
							while (i7 < Flags.getEntries(settings).length && total < mapSpread)  {
								Item3 entry = Flags.getEntries(settings)[i7];
								if (entry != null && Flags.codeOf(ConstantLookup.typeIdOf(entry)) == 26 && Lookups.kindOf(ConstantLookup.typeIdOf(entry)) <= 3) {
									Flags.getEntries(settings)[i7] = null;
									Drawing.getPendingItems()[listIdx++] = entry;
									total += Drawing.getSizes()[Lookups.kindOf(ConstantLookup.typeIdOf(entry))];
								}
								i7++;
							}
							do {
								Lookups.pause(3000L);
								sendEntriesGuarded(GameState.getSession(), item2, Drawing.getPendingItems(), 
										false);
								Flags.endBatch();
							} while (Drawing.getPendingItems()[0] != null);
						}
						Settings3.selectedItem = null; 
						
						StringTable.sendEntry(GameState.getSession(), StringTable.itemId(item2));
						break;
					}
					if (StringTable.getCurrentAction() == 4) {
						scanAt(this, 1);
						updateTargetGuarded(this, -1, 1);
						break;
					}
					moveGuarded(this, 4, -1 , -1, -1);
					break;
				}
				
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 0) {
					if (StringTable.getCurrentAction() == 4) {
						scanAt(this, -1);
						updateTargetGuarded(this, -1, 1);
						break;
					}
					moveGuarded(this, 4, -1 , -1, -1);
					break;
				}
				int target;
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 1) {
					target = 56;
				} else if (Lookups.decodeArg(Lookups.getArg(settings)) == 2) {
					target = 0;
				} else {
					target = 73;
				}
				// The target action is 56 for arg 1, 0 for arg 2 and 73 otherwise. Away from the
				// target, the flow first reaches the screen, then buys or opens the shop.
				if (StringTable.getCurrentAction() != target) {
					if (StringTable.getCurrentAction() != screen) {
						super.move(screen, -2, -1, -1);
						break;
					}
					// Refill potions up to 10 when there is enough gold.
					if (Flags.getPotionCount() < 10
							&& Flags.getGold(settings) >= (10 - Flags.getPotionCount()) * 300) {
						Lookups.sendCommand(3, 0, 0);
						StringTable2.buyItems(GameState.getSession(), 7, 1, 10 - Flags.getPotionCount());
						Flags.finishPurchase();
						break;
					}
					Lookups.sendCommand(command, 0, 0);
					StringTable2.openShop(GameState.getSession(), command, 0);
					StringTable.waitForResponse();
					break;
				}
				// Integer division rounds the half down (max 101 gives 50). An HP of 0 blocks use.
				if (Drawing.getHp(settings) < Lookups.getMaxHp(settings) / 2
						&& Drawing.getHp(settings) > 0) {
					StringTable2.useItemOfType(settings, 16);
				}
				// The MP check is also gated on HP, not MP, being above zero.
				if (Lookups.getMp(settings) < Lookups.getMaxMp(settings) / 2
						&& Drawing.getHp(settings) > 0) {
					StringTable2.useItemOfType(settings, 17);
				}
				if (StringTable2.sizeOf(StringTable2.ownList()) > 0) {
					Settings2 target2 = (Settings2) StringTable.getAt(StringTable2.ownList(), 0);
					if (target2 != null) {
						AttackSettings attack = Lookups.getAttackSettings();
						if (StringTable.abs(GameState.getX(settings) - GameState.getX(target2)) > Lookups.getRangeX(attack)
								|| StringTable.abs(Lookups.getY(settings) - Lookups.getY(target2)) > StringTable2.getRangeY(attack)) {
							int x;
							// A target x at or beyond the map width is replaced by the width minus
							// 50.
							if (GameState.getX(target2) < Lookups.getMapWidth()) {
								x = GameState.getX(target2);
							} else {
								x = Lookups.getMapWidth() - 50;
							}
							GameState.setPosition(x, Lookups.getY(target2));
						}
						StringTable.clearList(ConstantLookup.getTargetList());
						StringTable.clearList(Flags.getTargetUnits());
						Lookups.addUnit(Flags.getTargetUnits(), target2);
						StringTable.sendAttack(GameState.getSession(), ConstantLookup.getTargetList(), Flags.getTargetUnits(), 1);
						// The skill fires only once the cooldown has elapsed since the stored
						// time. The time is updated before the cast.
						if (Drawing.currentTime() - StringTable2.getLastSkillTime(attack) >= Lookups.getSkillCooldown(attack)) {
							attack.lastSkillTime = Drawing.currentTime();
							attack.skillUsed = true;
							StringTable2.castSkill(settings, Flags.getSkillIds()[ConstantLookup.skillIndex(Flags.getSkill(attack))], 0);
						}
					}
				}
				break;
			}
			case 14:
				if (StringTable.getLevel(settings) >= 15) {
					Item3 item3 = Drawing.findItem(getLevelFifteenItemIds()[Drawing.toIndex(StringTable2.slotsOf(settings))]);
					if (item3 != null) {
						final short[] keyArray = getShortTable();
						final int key = keyOf(Drawing.levelFifteenKeySource()); 
						Flags.showText(decodeShortText(keyArray, 0x1aba25 ^ keyOf(Flags.levelFifteenOffsetSource()), 0x1aab71 ^ keyOf(Lookups.levelFifteenLengthSource()), 0x1aca6f ^ key));
						
						StringTable.sendEntry(GameState.getSession(), StringTable.itemId(item3));
						
						Lookups.pause(1000L);
					}
				}
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 0) {
					if (StringTable.getCurrentAction() == 29) {
						scanAt(this, -1);
						updateTargetGuarded(this, -1, 1);
						break;
					}
					moveGuarded(this, 29, -1 , -1, -1);
					break;
				}

				if (Lookups.decodeArg(Lookups.getArg(settings)) == 1) {
					if (StringTable.getCurrentAction() != 29
						|| Drawing.getPosition(this) != StringTable.getCurrentPage()) {
						moveGuarded(this, 29, Drawing.getPosition(this), -1 , -1);
						break;
					}
					
					Action selectedOrder = null; 
					
					// Nearest free order of kind 212 within range.
					int minDist = StringTable2.getRange() < 0 ? -1 : StringTable2.getRange()*StringTable2.getRange(); 
					for (int i2 = 0; i2 < StringTable2.sizeOf(StringTable.getActionList()); i2++) {
						Action order =  (Action) StringTable.getAt(StringTable.getActionList(), i2);
						
						int xdif = Drawing.abs(GameState.getActionX(order) - GameState.getX(settings));
						int ydif = Drawing.abs(StringTable.getActionY(order) - Lookups.getY(settings));
						int dist = xdif*xdif + ydif*ydif; 
						if (!StringTable2.isReserved(order) && Lookups.kindOf(GameState.getActionCode(order)) == 212
								&& (StringTable2.getTotal() > 2 || Flags.isEnabled(212)) 
								&& (minDist < 0 || dist < minDist)) { 
							minDist = dist;
							selectedOrder = order; 
						}
					}
					
					if (selectedOrder == null) {
						// When no order qualifies, the position advances, wrapping from 29 back to
						// 0.
						position = (Drawing.getPosition(this) + 1) % 30;
						break;
					}
					
					GameState.setPosition(GameState.getPosX(selectedOrder), StringTable.getPosY(selectedOrder));
					ConstantLookup.sendRef(GameState.getSession(), ConstantLookup.getRef(selectedOrder));
					// This makes up to five back-to-back isDone checks with no pause in between.
					for (int i = 0; i < 5; i++) {
						if (GameState.isDone()) {
							break;
						}
					}
					
					selectedOrder.active = true;
					break;
				}

				if (Lookups.decodeArg(Lookups.getArg(settings)) == 2) {
					if (StringTable.getCurrentAction() == 40) {
						// Here the target update comes before the scan, unlike in the other
						// branches.
						updateTargetGuarded(this, 15, 1);
						scanAt(this, 213);
						break;
					}
					moveGuarded(this, 40, -1 , -1, -1);
					break;
				}
				break;
			case 15:
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 0) {
					if (StringTable.getCurrentAction() == 8) {
						scanAt(this, -1);
						updateTargetGuarded(this, -1, 1);
						break;
					}
					moveGuarded(this, 8, -1 , -1, -1);
					break;
				} else {
					if (StringTable.getCurrentAction() != screen) {
						super.move(screen, -2, -1, -1);
						break;
					}
					
					Lookups.sendCommand(command, 0, 0);
					StringTable2.clearSelection();
					checkIdle();
					break;
				}
			case 16:
				if (StringTable.getLevel(settings) >= 20) {
					Item3 item5 = Drawing.findItem(getLevelTwentyItemIds()[Drawing.toIndex(StringTable2.slotsOf(settings))]);
					
					if (item5 != null) {
						final short[] keyArray = getShortTable();
						final int key = keyOf(Lookups.levelTwentyKeySource()); 
						Flags.showText(decodeShortSpan(keyArray, 0x1aab1e ^ keyOf(StringTable2.levelTwentyOffsetSource()), 0x1ab6ad ^ keyOf(ConstantLookup.levelTwentyLengthSource()), 0x1acfcd ^ key)); 
						
						StringTable.sendEntry(GameState.getSession(), StringTable.itemId(item5));
						
						Lookups.pause(1000L);
					}
				}
				if (Lookups.decodeArg(Lookups.getArg(settings)) == 0) {
					if (StringTable.getCurrentAction() == 8) {
						scanAt(this, -1);
						updateTargetGuarded(this, -1, 1);
						break;
					}
					moveGuarded(this, 8, -1 , -1, -1);
					break;
				} else {
					if (Lookups.decodeArg(Lookups.getArg(settings)) == 1) {
						if (StringTable.getCurrentAction() == 63) {
							scanAt(this, -1);
							updateTargetGuarded(this, 23, 1);
							break;
						}
						moveGuarded(this, 63, -1 , -1, -1);
						break;
					} else {
						if (Lookups.decodeArg(Lookups.getArg(settings)) == 2) {
							if (StringTable.getCurrentAction() == 47) {
								scanAt(this, -1);
								updateTargetGuarded(this, 24, 1);
								break;
							}
							moveGuarded(this, 47, -1 , -1, -1);
							break;
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Level 20 is also the threshold for the level-twenty item step in case 16.
	 */
	@Override
	public boolean isFinished(Settings2 settings) {
		if (StringTable.getLevel(settings) >= 20) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		final short[] keyArray = getShortTable();
		final int key = keyOf(Flags.nameKeySource()); 
		return decodeShortText(keyArray, 0x1aa795 ^ keyOf(Flags.nameOffsetSource()), 0x1aaaf7 ^ keyOf(StringTable2.nameLengthSource()), 0x1ac0ef ^ key);
	}
}
