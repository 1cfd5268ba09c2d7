/*
 * Finds a shortest route from the current location to target i over the adjacency array from
 * getMap(), turns each move into an integer code, then replays those codes one by one. The search
 * is a Dijkstra-style scan with unit edge cost over three parallel arrays (visited, cost,
 * previous), which are reset on each call, plus extra edges from modifier nodes and when a flag is
 * enabled. The route is walked back through previous and then reversed into directionIds. Replay
 * holds emitting true while it runs, and stops when the location differs from the expected one or
 * when running turns false.
 */
package game;

import game.main.Audio;
import game.main.ArrayUtil2;
import game.main.CodeTable;
import game.main.DisplayInfo;
import game.main.MathUtil2;
import game.main.StringUtil;
import java.io.PrintStream;

public final class AppEngine {

	/**
	 * Set to the requested target before any range check, so it changes even when the call fails.
	 */
	public static int counterF;
	/**
	 * True only during replay; the finally block clears it on normal exit, early return and
	 * exception alike.
	 */
	public static boolean emitting;
	public static String text;

	/**
	 * Returns true only if a route was built and replayed and the final location equals i. Returns
	 * false when either index is out of range, the start has no neighbours, i is unreachable, a
	 * move has no matching exit, a replay branch exits early, or an exception is caught.
	 */
	public static boolean computeCodeSequence(int i) {
		short start = DisplayInfo.getCurrentLocation();
		counterF = i;

		ItemList directionIds = null;
		if (start >= 0 && start < getMap().length) {
			if (i >= 0 && i < getMap().length) {
				pathSearch: if (getMap()[start].length > 0) {
					Kind kind = ConnectionFactory.getKind(0);
					// Visited true here means not yet settled, cost -1 means not yet reached, and
					// previous -1 means no predecessor.
					for (int c = 0; c < getVisited().length; c++) {
						getVisited()[c] = true;
						getCost()[c] = -1;
						getPrevious()[c] = (short) -1;
					}
					getCost()[start] = 0;
					// shortest path search from the current location to i
					while (getVisited()[i]) {
						// Picks the unsettled node with the lowest known cost and skips unreached
						// ones; because the comparison is strict, ties keep the lowest index.
						short minID = -1;
						int minCost = -1;
						for (int c = 0; c < getMap().length; c++) {
							if (getVisited()[c] && getCost()[c] != -1) {
								if (getCost()[c] < minCost || minCost == -1) {
									minCost = getCost()[c];
									minID = (short) c;
								}
							}
						}
						// No reachable unsettled node is left, so i cannot be reached and
						// directionIds stays null.
						if (minID == -1)
							break pathSearch;
						else {
							getVisited()[minID] = false;
							boolean fromModifier = CodeTable.isModifier(minID);
							short[] neighbors = getMap()[minID];
							for (int c = 0; c < neighbors.length; c++) {
								short neighbor = neighbors[c];
								if (getVisited()[neighbor]) {
									boolean allowed = true;
									// When the state is flagged, some neighbour indices are
									// blocked below a level. For example, at level 10 the nodes 1,
									// 27 and 72 (threshold 6) pass, but 7 (threshold 15) is
									// blocked.
									if (MathUtil2.isFlagged(CodeTable.getState())) {
										int level = StringUtil
												.levelOf(CodeTable.getState());
										if (neighbor == 1 || neighbor == 27 || neighbor == 72)
											if (level < 6)
												allowed = false;
										if (neighbor == 10 || neighbor == 32
												|| neighbor == 48)
											if (level < 17)
												allowed = false;
										if (neighbor == 38)
											if (level < 28)
												allowed = false;
										if (neighbor == 43)
											if (level < 33)
												allowed = false;
										if (neighbor == 17)
											if (level < 38)
												allowed = false;
										if (neighbor == 7)
											if (level < 15)
												allowed = false;
									}
									// A move from one modifier node to another also needs level 9
									// or more.
									if (allowed)
										if (!fromModifier
												|| !CodeTable
														.isModifier(neighbor)
												|| StringUtil
														.levelOf(CodeTable
																.getState()) >= 9)
											if (getCost()[neighbor] == -1
													|| getCost()[neighbor] > getCost()[minID] + 1) {
												getCost()[neighbor] = (getCost()[minID] + 1);
												getPrevious()[neighbor] = (short) minID;
											}
								}
							}
							// A modifier node also gets an extra edge to the index of kind, but
							// only while that node is unsettled.
							if (fromModifier && kind != null
									&& getVisited()[DisplayInfo.kindIndex(kind)]) {
								int kindIndex = DisplayInfo.kindIndex(kind);
								if (getCost()[kindIndex] == -1
										|| getCost()[kindIndex] > getCost()[minID] + 1) {
									getCost()[kindIndex] = (getCost()[minID] + 1);
									getPrevious()[kindIndex] = (short) minID;
								}
							}
							// A modifier node gets an edge to node 98 or node 104, depending on
							// Audio.isFast().
							if (fromModifier) {
								short fast = Audio.isFast() ? (short) 98
										: (short) 104;
								if (getCost()[fast] == -1
										|| getCost()[fast] > getCost()[minID] + 1) {
									getCost()[fast] = (getCost()[minID] + 1);
									getPrevious()[fast] = (short) minID;
								}
							}
							// When enabled, every settled node gets an edge to node 138.
							if (MathUtil2.isEnabled()) {
								if (getCost()[138] == -1
										|| getCost()[138] > getCost()[minID] + 1) {
									getCost()[138] = (getCost()[minID] + 1);
									getPrevious()[138] = (short) minID;
								}
							}
						}
					}
					// walk back from i, encoding each step with the action that takes it
					ItemList backwards = new ItemList();
					// The list starts with i as a plain index. After reversal, it therefore ends
					// with i, and every earlier entry keeps in its low 16 bits the node that its
					// move leaves.
					int location = i;
					StringUtil.add(backwards, new Integer(location));
					while (location != start) {
						short prev = getPrevious()[location];
						int code;
						// The encoding depends on the kind of the source node prev and of the
						// destination location.
						if (CodeTable.isPrintable(prev)) {
							if (CodeTable.isPrintable(location)
									&& location != 138) {
								int spellLevel;
								if (location == 10)
									spellLevel = 1;
								else if (location == 17)
									spellLevel = 2;
								else if (location == 22)
									spellLevel = 3;
								else if (location == 32)
									spellLevel = 4;
								else if (location == 38)
									spellLevel = 5;
								else if (location == 43)
									spellLevel = 6;
								else if (location == 48)
									spellLevel = 7;
								else
									spellLevel = 1;
								int row = 7;
								int col = spellLevel;
								// Setting bit 31 makes the code negative, and replay uses that
								// sign to tell it from a plain index. For example, prev 5 to
								// location 32 gives column 4 and code 5 | 0x80000000 | 7<<24 |
								// 4<<20 = 0x87400005.
								code = (prev | 0x80000000 | (row << 24) | (col << 20));
							} else if (location == 139) {
								int row = 5;
								int col = 2;
								code = (prev | 0x80000000 | (row << 24) | (col << 20));
							} else
								code = prev;
						} else if (CodeTable.isModifier(prev)) {
							if (CodeTable.isModifier(location)) {
								int spellLevel;
								if (location == 1)
									spellLevel = 0;
								else if (location == 27)
									spellLevel = 1;
								else if (location == 72)
									spellLevel = 2;
								else
									spellLevel = 0;
								int row = 8;
								int col = spellLevel;
								code = (prev | 0x80000000 | (row << 24) | (col << 20));
							} else if (kind != null
									&& location == DisplayInfo.kindIndex(kind)) {
								int row = 25;
								int col = ConnectionFactory.levelCode();
								int mod = 3;
								// The column is masked to four bits, so a levelCode above 15
								// cannot spill into the row field.
								code = (prev | 0x80000000 | (row << 24) | (col << 20 & 0xF00000) | (mod << 16));
							} else {
								// Fixed field values for the other destinations that are reached
								// from a modifier node; any destination not listed keeps the bare
								// prev.
								switch (location) {
								case 80:
									code = (prev | 0x80000000 | (1 << 20) | (1 << 16));
									break;
								case 91:
									code = (prev | 0x80000000 | (2 << 20) | (1 << 16));
									break;
								case 94:
									code = (prev | 0x80000000 | (2 << 20) | (2 << 16));
									break;
								case 104:
									code = (prev | 0x80000000 | (25 << 24)
											| ((ConnectionFactory.levelCode() + 2) << 20 & 0xF00000) | (1 << 16));
									break;
								case 105:
									code = (prev | 0x80000000 | (2 << 20) | (3 << 16));
									break;
								case 114:
									code = (prev | 0x80000000 | (2 << 20) | (4 << 16));
									break;
								case 125:
									code = (prev | 0x80000000 | (2 << 20) | (5 << 16));
									break;
								case 157:
									code = (prev | 0x80000000 | (2 << 20) | (6 << 16));
									break;
								case 98:
									code = (prev | 0x80000000 | (25 << 24)
											| ((ConnectionFactory.levelCode() + 2) << 20 & 0xF00000));
									break;
								case 113:
									code = (prev | 0x80000000 | (25 << 24)
											| ((ConnectionFactory.levelCode() + 3) << 20 & 0xF00000));
									break;
								case 139:
									code = (prev | 0x80000000 | (5 << 24) | (2 << 20));
									break;
								default:
									code = prev;
								}
							}
						} else
							code = prev;
						StringUtil.add(backwards, new Integer(code));
						location = getPrevious()[location];
					}
					// the steps were collected from i backwards; store them starting at the current location
					directionIds = new ItemList();
					// The entries were collected from i back to start, so they are copied in
					// reverse to put them in travel order.
					for (int c = Audio.sizeOf(backwards) - 1; c >= 0; c--)
						StringUtil.add(directionIds, DisplayInfo.itemAt(backwards, c));
				}
			}
		}

		if (directionIds == null) {
			// No route was found, so a decoded message is sent to the source instead of moving.
			short[] blob = loadBlob();
			int seed = decodeKey(ArrayUtil2.keyA2());
			String decoded = decodeA(blob, 0x1ac5f2 ^ decodeKey(MathUtil2.keyE()),
					0x1ac1d6 ^ decodeKey(DisplayInfo.keyB()), 0x1aa598 ^ seed);
			ConnectionFactory.send(decoded, 50, CodeTable.getSource());
		} else {
			emitting = true;
			try {
				int previous = DisplayInfo.getCurrentLocation();
				// Each pass pairs entry c-1 (the move) with the low 16 bits of entry c, which is
				// the node that the move should reach.
				for (int c = 1; c < Audio.sizeOf(directionIds) && Audio.isRunning(); c++) {
					// If the location is not where the last step should have led, the rest of the
					// route is abandoned.
					if (previous != DisplayInfo.getCurrentLocation())
						break;
					int step = ArrayUtil2
							.unboxInt((Integer) DisplayInfo.itemAt(directionIds, c - 1));
					int next = 0xFFFF & ArrayUtil2
							.unboxInt((Integer) DisplayInfo.itemAt(directionIds, c));
					// A negative step is unpacked into its row (bits 24-30), column (bits 20-23)
					// and third field (bits 16-19) and passed to setColor instead of being taken
					// as an exit.
					if (step < 0) {
						int colorId = (step >> 24) & 0x7F;
						int levelId = (step >> 20) & 0xF;
						int modId = (step >> 16) & 0xF;
						StringUtil.setColor(colorId, levelId, modId);
					} else if ((step >= 134 && step <= 138) || next != 138) {
						// Steps 0, 56 and 73 act on the first message instead of looking up an
						// exit.
						if (step != 0 && step != 56 && step != 73) {
							int exitIndex = -1;
							// The exit index is the position of next in the neighbour list of
							// step, and that index is passed to playSound.
							for (int c1 = 0; c1 < getMap()[step].length; c1++)
								if (getMap()[step][c1] == next) {
									exitIndex = c1;
									break;
								}
							// A missing exit means the route no longer matches the map, so a
							// message is sent and the call fails.
							if (exitIndex == -1) {
								short[] blob = loadBlob();
								int seed = decodeKey(ArrayUtil2.keyH2());
								String decoded = decodeB(blob,
										0x677 ^ decodeKey(Audio.seedA()),
										0x1aba5c ^ decodeKey(Audio.seedB()), 0x1acc97 ^ seed);
								ConnectionFactory.send(
										decoded, 50, CodeTable
												.getSource());
								return false;
							}
							Audio.playSound(exitIndex);
						} else {
							Message2 obstacle = (Message2) DisplayInfo
									.itemAt(StringUtil.getMessages(), 0);
							if (obstacle != null) {
								if (ArrayUtil2
										.typeOf(obstacle) != 15) {
									CodeTable
											.setLocation(CodeTable.getBounds(
													obstacle), StringUtil
													.getOffset(obstacle));
									CodeTable
											.getState().obstacle = obstacle;
									Audio
											.drawTile(CodeTable
													.getActive(), StringUtil
													.toIndex(DisplayInfo
															.idOf(obstacle)));
									StringUtil
											.drawImage(CodeTable
													.getActive(), StringUtil
													.toIndex(DisplayInfo
															.idOf(obstacle)), 0,
													0);
									Audio.stop(CodeTable
											.getActive(), StringUtil
											.toIndex(DisplayInfo
													.idOf(obstacle)), 0);
								}
							}
						}
					} else {
						// Reaching 138 fails at once when countOf the state is positive.
						if (StringUtil.countOf(CodeTable.getState()) > 0) {
							short[] blob = loadBlob();
							int seed = decodeKey(Audio.keyL());
							String decoded = decodeC(blob,
									0x1abe0f ^ decodeKey(MathUtil2.keyF()),
									0x1ab677 ^ decodeKey(DisplayInfo.keyH()), 0x1ab4bc ^ seed);
							ConnectionFactory.send(
									decoded, 50, CodeTable
											.getSource());
							return false;
						}
						Item3 invItem = ArrayUtil2
								.getItem(490);
						// Without item 490, the call either opens dialog 26 (feature present and
						// level count at least 10) or sends a message, and it fails in both cases.
						if (invItem == null
								|| StringUtil.normalize(ConnectionFactory
										.itemId(invItem)) != 490) {
							if (MathUtil2.hasFeature()
									&& ArrayUtil2
											.levelCount(CodeTable
													.getState()) >= 10) {
								DisplayInfo
										.openDialog(26);
								ArrayUtil2.showDialog(
										CodeTable.getActive(),
										14, ConnectionFactory
												.getHeight(),
										StringUtil
												.getLimit());
								MathUtil2.resetState();
								return false;
							}
							short[] blob = loadBlob();
							int seed = decodeKey(ConnectionFactory.keyD());
							String decoded = decodeC(blob,
									0x1ac56a ^ decodeKey(ArrayUtil2.keyB2()),
									0x1ac9d2 ^ decodeKey(ArrayUtil2.keyC2()), 0x1acba1 ^ seed);
							ConnectionFactory.send(
									decoded, 50, CodeTable
											.getSource());
							return false;
						}
						// With the item present, a decoded text is printed and the item is
						// attached to the active object.
						PrintStream out = ConnectionFactory
								.getOut();
						short[] blob = loadBlob();
						int seed = decodeKey(DisplayInfo.keyJ());
						String decoded = decodeC(blob,
								0x1ab616 ^ decodeKey(DisplayInfo.keyI()),
								0x1aa7cd ^ decodeKey(ArrayUtil2.keyD2()), 0x1ac586 ^ seed);
						ArrayUtil2.printBytes(out, decoded);
						DisplayInfo
								.attach(CodeTable.getActive(), DisplayInfo
										.itemKey(invItem));
					}
					// If the location has not yet reached next, flush is called; each move is then
					// followed by a 100 ms pause.
					if (DisplayInfo.getCurrentLocation() != next)
						DisplayInfo.flush();
					StringUtil.sleep(100L);
					// Records where this move should lead, so the check at the top of the next
					// pass can detect a stray location.
					previous = next;
				}
			} catch (Exception ex) {
				// Any exception during replay is printed and turned into a false result.
				StringUtil.printError(ex);
				return false;
			} finally {
				emitting = false;
			}
			// Replay can end early when running turns false, so success is judged by the final
			// location.
			if (DisplayInfo.getCurrentLocation() == i)
				return true;
		}
		return false;
	}

}
