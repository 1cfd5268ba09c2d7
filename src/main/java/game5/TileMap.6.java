/*
 * Plans and carries out a move of the current selection to a target node on a graph held in shared
 * static tables. computeFrames first runs a unit-cost shortest-path search over getNeighborTable,
 * with getFlagArray as the unsettled set, getIntTable as distances (-1 for unreached) and
 * getShortTable as predecessors. The predecessor chain is then turned into route entries, each
 * either a plain node or a packed action. The walk plays these entries in order: it applies an
 * action, selects a neighbour index or handles a few special nodes. isLoaded is held true for the
 * length of the walk.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;
import java.io.PrintStream;

public final class TileMap {
    /**
     * Set to the target at the start of every computeFrames call, so it holds the target even when
     * no route is found.
     */
    public static int currentIndex;
    /**
     * True only while computeFrames is playing a route; the finally block clears it whether the
     * walk ends normally, returns early or throws.
     */
    public static boolean isLoaded;
    public static String text;

    // Finds the shortest route from the selected node to the target, then walks it step by step.
    // Each route entry is either a plain node or a negative value that encodes a transfer action.
    public static boolean computeFrames(final int target) {
		// Stays false unless the walk ends with the selection on the target; every early return
		// and the no-route case return false.
		boolean reached = false;
		final short selected = GameStateGuards.getSelected();
		TileMap.currentIndex = target;
		SynchronizedVector route;
		search: {
			// An out-of-range start or target, or a start with an empty neighbour list, gives no
			// route.
			if (selected < 0 || selected >= TileMap.getNeighborTable().length || target < 0 || target >= TileMap.getNeighborTable().length || TileMap.getNeighborTable()[selected].length <= 0) {
				route = null;
				break search;
			}
			// Read once; its key node is both an extra edge during the search and a special case
			// when encoding steps.
			final MenuItem menu = Accessors.menuAt(0);
			// Resets all three per-node tables so no distances or predecessors carry over from a
			// previous call.
			for (int i = 0; i < TileMap.getFlagArray().length; ++i) {
				TileMap.getFlagArray()[i] = true;
				TileMap.getIntTable()[i] = -1;
				TileMap.getShortTable()[i] = -1;
			}
			TileMap.getIntTable()[selected] = 0;
			// Each pass settles one node, so the loop ends once the target is settled or nothing
			// reachable is left.
			while (TileMap.getFlagArray()[target]) {
				short current = -1;
				int best = -1;
				// Linear scan for the unsettled node with the smallest known distance; ties keep
				// the lowest index because only a strictly smaller distance replaces best.
				for (int j = 0; j < TileMap.getNeighborTable().length; ++j) {
					if (TileMap.getFlagArray()[j]) {
						if (TileMap.getIntTable()[j] != -1) {
							if (TileMap.getIntTable()[j] < best || best == -1) {
								best = TileMap.getIntTable()[j];
								current = (short)j;
							}
						}
					}
				}
				// No unsettled node has a distance, so the target cannot be reached.
				if (current == -1) {
					route = null;
					break search;
				}
				TileMap.getFlagArray()[current] = false;
				final boolean fromDoor = Config.isDoorTile(current);
				final short[] adjacent = TileMap.getNeighborTable()[current];
				for (int k = 0; k < adjacent.length; ++k) {
					final short next = adjacent[k];
					if (TileMap.getFlagArray()[next]) {
						int allowed;
						// When canUseItem holds, some neighbours stay closed until the player's
						// rank reaches a threshold; with rank 10, for example, node 27 is open but
						// node 32 stays closed until rank 17.
						if (Math2.canUseItem(Config.getPlayer())) {
							final int rank = ConfigAccessor.rankOf(Config.getPlayer());
							if ((next == 1 || next == 27 || next == 72) && rank < 6) {
								allowed = 0;
							}
							else if ((next == 10 || next == 32 || next == 48) && rank < 17) {
								allowed = 0;
							}
							else if (next == 38 && rank < 28) {
								allowed = 0;
							}
							else if (next == 43 && rank < 33) {
								allowed = 0;
							}
							else if (next == 17 && rank < 38) {
								allowed = 0;
							}
							else if (next == 7 && rank < 15) {
								allowed = 0;
							}
							else {
								allowed = 1;
							}
						}
						else {
							allowed = 1;
						}
						if (allowed != 0) {
							// A move between two door tiles needs rank 9 or more.
							if (!fromDoor || !Config.isDoorTile(next) || ConfigAccessor.rankOf(Config.getPlayer()) >= 9) {
								// Only a strictly shorter distance replaces an existing one, so
								// the first predecessor found at a given distance is kept.
								if (TileMap.getIntTable()[next] != -1) {
									if (TileMap.getIntTable()[next] <= TileMap.getIntTable()[current] + 1) {
										continue;
									}
								}
								TileMap.getIntTable()[next] = TileMap.getIntTable()[current] + 1;
								TileMap.getShortTable()[next] = current;
							}
						}
					}
				}
				// A door tile also reaches the menu's key node and one of two exit nodes at cost
				// 1, even though those links are not in getNeighborTable.
				if (fromDoor && menu != null && TileMap.getFlagArray()[GameStateGuards.keyOf(menu)] && (TileMap.getIntTable()[GameStateGuards.keyOf(menu)] == -1 || TileMap.getIntTable()[GameStateGuards.keyOf(menu)] > TileMap.getIntTable()[current] + 1)) {
					TileMap.getIntTable()[GameStateGuards.keyOf(menu)] = TileMap.getIntTable()[current] + 1;
					TileMap.getShortTable()[GameStateGuards.keyOf(menu)] = current;
				}
				if (fromDoor) {
					short exit;
					// Only one of the two exit nodes gets the extra edge, depending on useAltCode.
					if (StringTable.useAltCode()) {
						exit = 98;
					}
					else {
						exit = 104;
					}
					if (TileMap.getIntTable()[exit] == -1 || TileMap.getIntTable()[exit] > TileMap.getIntTable()[current] + 1) {
						TileMap.getIntTable()[exit] = TileMap.getIntTable()[current] + 1;
						TileMap.getShortTable()[exit] = current;
					}
				}
				// Unlike the door links, this edge is added from every settled node when hasBonus
				// holds, so node 138 is one step from the start after the first pass.
				if (Math2.hasBonus() && (TileMap.getIntTable()[138] == -1 || TileMap.getIntTable()[138] > TileMap.getIntTable()[current] + 1)) {
					TileMap.getIntTable()[138] = TileMap.getIntTable()[current] + 1;
					TileMap.getShortTable()[138] = current;
				}
			}
			// The route is collected from the target back to the start and reversed afterwards.
			final SynchronizedVector reversed = new SynchronizedVector();
			ConfigAccessor.addItem(reversed, new Integer(target));
			// Each entry added describes the move from previous into node and keeps previous in
			// its low 16 bits.
			int node = target;
			while (node != selected) {
				final short previous = TileMap.getShortTable()[node];
				int step;
				// Packed entries carry the sign bit, a kind in bits 24 to 30, a level in bits 20
				// to 23 and a slot in bits 16 to 19, matching the shifts the walk uses to decode
				// them. For example, solid tiles 5 then 17 give 0x87200005, which decodes to kind
				// 7, level 2 and slot 0.
				if (Config.isSolidTile(previous)) {
					if (Config.isSolidTile(node) && node != 138) {
						int kind;
						if (node == 10) {
							kind = 1;
						}
						else if (node == 17) {
							kind = 2;
						}
						else if (node == 22) {
							kind = 3;
						}
						else if (node == 32) {
							kind = 4;
						}
						else if (node == 38) {
							kind = 5;
						}
						else if (node == 43) {
							kind = 6;
						}
						else if (node == 48) {
							kind = 7;
						}
						else {
							kind = 1;
						}
						step = ((kind << 20 & 0xF00000) | (previous | 0x80000000 | 0x7000000));
					}
					else if (node == 139) {
						step = (previous | 0x80000000 | 0x5000000 | 0x200000);
					}
					else {
						step = previous;
					}
				}
				else if (Config.isDoorTile(previous)) {
					if (Config.isDoorTile(node)) {
						int kind;
						if (node == 1) {
							kind = 0;
						}
						else if (node == 27) {
							kind = 1;
						}
						else if (node == 72) {
							kind = 2;
						}
						else {
							kind = 0;
						}
						step = ((kind << 20 & 0xF00000) | (previous | 0x80000000 | 0x8000000));
					}
					else if (menu != null && node == GameStateGuards.keyOf(menu)) {
						step = ((Accessors.layerBase() << 20 & 0xF00000) | (previous | 0x80000000 | 0x19000000) | 0x30000);
					}
					else {
						switch (node) {
							case 80: {
								step = (previous | 0x80000000 | 0x100000 | 0x10000);
								break;
							}
							case 91: {
								step = (previous | 0x80000000 | 0x200000 | 0x10000);
								break;
							}
							case 94: {
								step = (previous | 0x80000000 | 0x200000 | 0x20000);
								break;
							}
							case 98: {
								// Addition binds before the shift, so (layerBase()+2) fills the
								// level field; the mask keeps only four bits, so a layerBase of 14
								// wraps the level to 0.
								step = ((Accessors.layerBase() + 2 << 20 & 0xF00000) | (previous | 0x80000000 | 0x19000000));
								break;
							}
							case 104: {
								step = ((Accessors.layerBase() + 2 << 20 & 0xF00000) | (previous | 0x80000000 | 0x19000000) | 0x10000);
								break;
							}
							case 105: {
								step = (previous | 0x80000000 | 0x200000 | 0x30000);
								break;
							}
							case 113: {
								step = ((Accessors.layerBase() + 3 << 20 & 0xF00000) | (previous | 0x80000000 | 0x19000000));
								break;
							}
							case 114: {
								step = (previous | 0x80000000 | 0x200000 | 0x40000);
								break;
							}
							case 125: {
								step = (previous | 0x80000000 | 0x200000 | 0x50000);
								break;
							}
							case 139: {
								step = (previous | 0x80000000 | 0x5000000 | 0x200000);
								break;
							}
							case 157: {
								step = (previous | 0x80000000 | 0x200000 | 0x60000);
								break;
							}
							default: {
								step = previous;
								break;
							}
						}
					}
				}
				else {
					// A move that starts on neither a solid nor a door tile stays a plain node
					// number.
					step = previous;
				}
				ConfigAccessor.addItem(reversed, new Integer(step));
				node = TileMap.getShortTable()[node];
			}
			// The first entry describes leaving the start and the last is the plain target node.
			route = new SynchronizedVector();
			for (int i = StringTable.sizeOf(reversed) - 1; i >= 0; --i) {
				ConfigAccessor.addItem(route, GameStateGuards.getAt(reversed, i));
			}
		}
		// With no route, a message is sent to Config.endpoint() and the method returns false
		// without walking.
		if (route == null) {
			final short[] payload = newPayload();
			final int mask = maskOf(Constants.codeK());
			Accessors.send(buildPacket(payload, 0x1AC5F2 ^ maskOf(Math2.codeL()), 0x1AC1D6 ^ maskOf(GameStateGuards.codeD()), 0x1AA598 ^ mask), 50, Config.endpoint());
		}
		else {
			TileMap.isLoaded = true;
			try {
				// from is the node the walk expects to be selected; if anything else changes the
				// selection between steps, the walk stops.
				int from = GameStateGuards.getSelected();
				for (int l = 1; l < StringTable.sizeOf(route) && StringTable.isRunning(); ++l) {
					if (from != GameStateGuards.getSelected()) {
						break;
					}
					// Entry l-1 describes leaving a node and entry l holds the next node in its
					// low 16 bits, which is why to is masked while step is used whole.
					final int step = Constants.unboxInt((Integer)GameStateGuards.getAt(route, l - 1));
					final int to = 0xFFFF & Constants.unboxInt((Integer)GameStateGuards.getAt(route, l));
					// A packed action is applied in place of selecting a neighbour.
					if (step < 0) {
						final int eventKind = step >> 24 & 0x7F;
						final int eventLevel = step >> 20 & 0xF;
						final int eventSlot = step >> 16 & 0xF;
						ConfigAccessor.applyCode(eventKind, eventLevel, eventSlot);
					}
					else if ((step >= 134 && step <= 138) || to != 138) {
						// From nodes 0, 56 and 73 the move goes to the first marker instead of a
						// neighbour index. It is skipped if there is no marker or its type is 15.
						if (step == 0 || step == 56 || step == 73) {
							final MarkerItem marker = (MarkerItem)GameStateGuards.getAt(ConfigAccessor.markers(), 0);
							if (marker != null && Constants.flagType(marker) != 15) {
								Config.walkTo(Config.markerX(marker), ConfigAccessor.markerY(marker));
								Config.getPlayer().currentMarker = marker;
								StringTable.drawCell(Config.graphics(), ConfigAccessor.tileIndex(GameStateGuards.markerPosIndex(marker)));
								ConfigAccessor.drawLabel(Config.graphics(), ConfigAccessor.tileIndex(GameStateGuards.markerPosIndex(marker)), 0, 0);
								StringTable.drawMarker(Config.graphics(), ConfigAccessor.tileIndex(GameStateGuards.markerPosIndex(marker)), 0);
							}
						}
						else {
							// The next node must appear in step's neighbour list; its position in
							// that list is what selectIndex receives.
							int idx = -1;
							for (int m = 0; m < TileMap.getNeighborTable()[step].length; ++m) {
								if (TileMap.getNeighborTable()[step][m] == to) {
									idx = m;
									break;
								}
							}
							if (idx == -1) {
								final short[] payload = newPayload();
								final int mask = maskOf(Constants.codeM());
								Accessors.send(buildRoute(payload, 0x677 ^ maskOf(StringTable.codeA()), 0x1ABA5C ^ maskOf(StringTable.codeB()), 0x1ACC97 ^ mask), 50, Config.endpoint());
								return reached;
							}
							StringTable.selectIndex(idx);
						}
					}
					else {
						// This move into 138 stops if the player holds any items. It also stops
						// when crop 490 is missing: state 26 is shown when enabled and level is 10
						// or more, and otherwise a message is sent.
						if (ConfigAccessor.countItems(Config.getPlayer()) > 0) {
							final short[] payload = newPayload();
							final int mask = maskOf(StringTable.codeC());
							Accessors.send(buildNotice(payload, 0x1ABE0F ^ maskOf(Math2.codeN()), 0x1AB677 ^ maskOf(GameStateGuards.codeC()), 0x1AB4BC ^ mask), 50, Config.endpoint());
							return reached;
						}
						final Crop crop = Constants.findCrop(490);
						if (crop == null || ConfigAccessor.normalize(Accessors.idOf(crop)) != 490) {
							if (Math2.isEnabled() && Constants.levelOf(Config.getPlayer()) >= 10) {
								GameStateGuards.setState(26);
								Constants.drawLabel(Config.graphics(), 14, Accessors.timeout(), ConfigAccessor.window());
								Math2.flush();
								return reached;
							}
							final short[] payload = newPayload();
							final int mask = maskOf(Accessors.stageCount());
							Accessors.send(buildNotice(payload, 0x1AC56A ^ maskOf(Constants.codeG()), 0x1AC9D2 ^ maskOf(Constants.codeF()), 0x1ACBA1 ^ mask), 50, Config.endpoint());
							return reached;
						}
						final PrintStream out = Accessors.out();
						final short[] payload = newPayload();
						final int mask = maskOf(GameStateGuards.codeE());
						Constants.printTo(out, buildNotice(payload, 0x1AB616 ^ maskOf(GameStateGuards.codeF()), 0x1AA7CD ^ maskOf(Constants.codeP()), 0x1AC586 ^ mask));
						GameStateGuards.drawCrop(Config.graphics(), GameStateGuards.cropKey(crop));
					}
					// tick runs only while the selection has not yet reached to; the 100 ms pause
					// paces each step.
					if (GameStateGuards.getSelected() != to) {
						GameStateGuards.tick();
					}
					ConfigAccessor.pause(100L);
					from = to;
				}
			}
			catch (Exception ex) {
				// Any exception ends the walk with false after logging, and finally still clears
				// isLoaded.
				ConfigAccessor.logError(ex);
				return reached;
			}
			finally {
				TileMap.isLoaded = false;
			}
			// Success is judged by the selection actually being on the target. The loop can also
			// end because isRunning turned false or the selection changed.
			if (GameStateGuards.getSelected() == target) {
				reached = true;
			}
		}
		return reached;
	}
}
