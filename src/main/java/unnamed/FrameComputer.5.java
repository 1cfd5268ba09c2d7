/*
 * Finds a fewest-step route of frames from the current frame to targetFrame, then replays that
 * route one step at a time. The search settles frames over the neighbors() graph with unit edge
 * costs, using the shared unvisited(), distances() and previous() arrays. The result is turned
 * into a list of integers, each either a plain frame id or a negative code that packs
 * group-transition fields around a frame id. The replay loop acts on each consecutive pair of
 * entries. Each failure sends a message through sendPacket or a console print and returns false.
 */
package unnamed;
import java.io.PrintStream;
import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class FrameComputer {

	/**
	 * Assigned from every call before any range check, so it holds the last requested target even
	 * when that target is invalid.
	 */
	public static int ammo;
	/**
	 * True only while the replay runs; the finally block clears it on every exit path, including
	 * the early returns.
	 */
	public static boolean dirty;
	public static String message;

	/**
	 * Returns true only when the replay ends with the current frame equal to targetFrame.
	 */
	public static boolean computeFrames(int targetFrame) {
		short startFrame = Lists.currentFrame();
		ammo = targetFrame;
		// Stays null when either frame is out of range, the start has no links, or no route
		// exists, which selects the no-route branch below.
		SynchronizedVector jobs = null;

		// Shortest path over the frame graph; unvisited()[i] stays true until frame i is settled.
		search:
		if (startFrame >= 0 && startFrame < neighbors().length && targetFrame >= 0 && targetFrame < neighbors().length) {
			if (neighbors()[startFrame].length > 0) {
				// May be null, in which case the extra edge to its frame is skipped during the
				// search and the walk-back.
				Projectile landmine = ServerManager.newKind(0);

				// Resets state on every call: -1 marks an unreached distance and a missing
				// predecessor.
				for (int i = 0; i < unvisited().length; i++) {
					unvisited()[i] = true;

					distances()[i] = -1;
					previous()[i] = (short) -1;
				}

				distances()[startFrame] = 0;

				while (unvisited()[targetFrame]) {
					short oneSteps = -1;
					int numSteps = -1;

					// Linear scan for the nearest unsettled reached frame; the strict less-than
					// keeps the lowest index on ties (distance 3 at both 4 and 9 picks 4).
					for (int j = 0; j < neighbors().length; j++) {
						if (unvisited()[j]) {
							if (distances()[j] != -1) {
								if (distances()[j] < numSteps || numSteps == -1) {
									numSteps = distances()[j];
									oneSteps = (short) j;
								}
							}
						}
					}

					if (oneSteps == -1) {
						break search;
					}

					unvisited()[oneSteps] = false;
					boolean isTwo = StringDecoder.isGroupTwo(oneSteps);
					short[] links = neighbors()[oneSteps];

					for (int i = 0; i < links.length; i++) {
						short n = links[i];

						if (unvisited()[n]) {
							boolean canTraverse = true;

							// Level gates apply only when isAllowed holds; a level 16 player can
							// enter 7 (needs 15) but not 10, 32 or 48 (need 17).
							if (MathUtil.isAllowed(StringDecoder.currentPlayer())) {
								int playerLevel = GameData.levelOf(StringDecoder.currentPlayer());

								if ((n == 1 || n == 27 || n == 72) && playerLevel < 6) {
									canTraverse = false;
								} else if ((n == 10 || n == 32 || n == 48) && playerLevel < 17) {
									canTraverse = false;
								} else if (n == 38 && playerLevel < 28) {
									canTraverse = false;
								} else if (n == 43 && playerLevel < 33) {
									canTraverse = false;
								} else if (n == 17 && playerLevel < 38) {
									canTraverse = false;
								} else if (n == 7 && playerLevel < 15) {
									canTraverse = false;
								}
							}

							if (canTraverse) {
								// A move between two group-two frames also needs level 9 or more.
								if (!isTwo || !StringDecoder.isGroupTwo(n) || GameData.levelOf(StringDecoder.currentPlayer()) >= 9) {
									if (distances()[n] == -1 || distances()[n] > distances()[oneSteps] + 1) {
										distances()[n] = distances()[oneSteps] + 1;
										previous()[n] = oneSteps;
									}
								}
							}
						}
					}

					// These extra edges skip the unvisited and level checks; a settled frame
					// already has a distance no larger than the current one, so the +1 relaxation
					// cannot overwrite it.
					if (isTwo && landmine != null && unvisited()[Lists.idOf(landmine)]) {
						if (distances()[Lists.idOf(landmine)] == -1 || distances()[Lists.idOf(landmine)] > distances()[oneSteps] + 1) {
							distances()[Lists.idOf(landmine)] = distances()[oneSteps] + 1;
							previous()[Lists.idOf(landmine)] = oneSteps;
						}
					}

					if (isTwo) {
						short altFrame = ObfuscatedHelpers.useAltTile() ? (short)98 : (short)104;

						if (distances()[altFrame] == -1 || distances()[altFrame] > distances()[oneSteps] + 1) {
							distances()[altFrame] = distances()[oneSteps] + 1;
							previous()[altFrame] = oneSteps;
						}
					}

					if (MathUtil.hasExtra()) {
						if (distances()[138] == -1 || distances()[138] > distances()[oneSteps] + 1) {
							distances()[138] = distances()[oneSteps] + 1;
							previous()[138] = oneSteps;
						}
					}
				}

				// Walk back from the target; transitions between frame groups are encoded as negative steps.
				SynchronizedVector reverseFrames = new SynchronizedVector();
				GameData.addToList(reverseFrames, new Integer(targetFrame));

				int curr = targetFrame;

				// Terminates because a settled target has a predecessor chain back to startFrame;
				// if target equals start, the list holds only the target.
				while (curr != startFrame) {
					short p = previous()[curr];
					int hor;

					if (StringDecoder.isGroupOne(p)) {
						if (StringDecoder.isGroupOne(curr) && curr != 138) {
							int level = curr == 10 ? 1 :
								(curr == 17 ? 2 :
								(curr == 22 ? 3 :
								(curr == 32 ? 4 :
								(curr == 38 ? 5 :
								(curr == 43 ? 6 :
								(curr == 48 ? 7 : 1))))));

							// Layout: bit 31 makes the value negative, bits 24-30 hold a kind,
							// 20-23 a level, 16-19 a sub-value, and the low 16 bits the
							// predecessor id. For p=5 and curr=32 this gives 0x87400005; the
							// replay decodes kind 7, level 4 and sub-value 0.
							hor = level << 20 & 0xf00000 | (p | 0x80000000 | 0x7000000);
						} else if (curr == 139) {
							hor = p | 0x80000000 | 0x5000000 | 0x200000;
						} else {
							hor = p;
						}
					} else if (StringDecoder.isGroupTwo(p)) {
						if (StringDecoder.isGroupTwo(curr)) {
							int level = curr == 27 ? 1 : (curr == 72 ? 2 : 0);

							hor = level << 20 & 0xf00000 | (p | 0x80000000 | 0x8000000);
						} else if (landmine != null && curr == Lists.idOf(landmine)) {
							// The mask keeps only the low four bits of the shifted epoch.
							hor = ServerManager.itemEpoch() << 20 & 0xf00000
									| (p | 0x80000000 | 0x19000000) | 0x30000;
						} else {
							switch (curr) {
								case 80:
									hor = p | 0x80000000 | 0x100000 | 0x10000;
									break;
								case 91:
									hor = p | 0x80000000 | 0x200000 | 0x10000;
									break;
								case 94:
									hor = p | 0x80000000 | 0x200000 | 0x20000;
									break;
								case 98:
									// Addition binds before the shift, so an epoch of 15 gives (17
									// << 20) & 0xf00000, which is level field 1.
									hor = ServerManager.itemEpoch() + 2 << 20 & 0xf00000
											| (p | 0x80000000 | 0x19000000);
									break;
								case 104:
									hor = ServerManager.itemEpoch() + 2 << 20 & 0xf00000
											| (p | 0x80000000 | 0x19000000) | 0x10000;
									break;
								case 105:
									hor = p | 0x80000000 | 0x200000 | 0x30000;
									break;
								case 113:
									hor = ServerManager.itemEpoch() + 3 << 20 & 0xf00000
											| (p | 0x80000000 | 0x19000000);
									break;
								case 114:
									hor = p | 0x80000000 | 0x200000 | 0x40000;
									break;
								case 125:
									hor = p | 0x80000000 | 0x200000 | 0x50000;
									break;
								case 139:
									hor = p | 0x80000000 | 0x5000000 | 0x200000;
									break;
								case 157:
									hor = p | 0x80000000 | 0x200000 | 0x60000;
									break;
								default:
									hor = p;
									break;
							}
						}
					} else {
						hor = p;
					}

					GameData.addToList(reverseFrames, new Integer(hor));

					curr = previous()[curr];
				}

				// Reverses the walk-back so entries run from start toward target.
				jobs = new SynchronizedVector();

				for (int j = ObfuscatedHelpers.lengthOf(reverseFrames) - 1; j >= 0; j--) {
					GameData.addToList(jobs, Lists.listGet(reverseFrames, j));
				}
			}
		}

		if (jobs == null) {
			short[] payload = newPayload();
			int keyEnd = mixKey(GameUtil.noRouteKeyEnd());

			ServerManager.sendPacket(packPayload(payload, 0x1ac5f2 ^ mixKey(MathUtil.noRouteKeyStart()),
					0x1ac1d6 ^ mixKey(Lists.noRouteKeyMiddle()), 0x1aa598 ^ keyEnd), 50,
					StringDecoder.sessionKey());
		} else {
			dirty = true;

			try {
				int lastFrame = Lists.currentFrame();

				// Each step pairs entry i-1 with entry i; the loop stops when canContinue fails.
				for (int i = 1; i < ObfuscatedHelpers.lengthOf(jobs) && ObfuscatedHelpers.canContinue(); i++) {
					// A mismatch means the previous step did not land on its expected frame, so
					// the replay stops and the final frame check decides the result.
					if (lastFrame != Lists.currentFrame()) {
						break;
					}

					int f = GameUtil.codeOf((Integer) Lists.listGet(jobs, i - 1));

					// The low 16 bits yield a frame id for both plain and encoded entries.
					int nextFrame = 0xffff & GameUtil.codeOf((Integer) Lists.listGet(jobs, i));

					// Encoded entries only set the palette from their kind, level and sub-value
					// fields; no link is chosen for them.
					if (f < 0) {
						GameData.setPaletteIndex(f >> 24 & 0x7f, f >> 20 & 0xf, f >> 16 & 0xf);
					} else if (f >= 134 && f <= 138 || nextFrame != 138) {
						// Frames 0, 56 and 73 bind the first listed sprite instead of choosing a
						// link.
						if (f != 0 && f != 56 && f != 73) {
							int idx = -1;

							// Takes the first link slot that leads to nextFrame.
							for (int j = 0; j < neighbors()[f].length; j++) {
								if (neighbors()[f][j] == nextFrame) {
									idx = j;

									break;
								}
							}

							if (idx == -1) {
								short[] payload = newPayload();
								int keyEnd = mixKey(GameUtil.noLinkKeyEnd());

								ServerManager.sendPacket(packAlternate(payload,
										0x677 ^ mixKey(ObfuscatedHelpers.noLinkKeyStart()),
										0x1aba5c ^ mixKey(ObfuscatedHelpers.noLinkKeyMiddle()), 0x1acc97 ^ keyEnd), 50,
										StringDecoder.sessionKey());

								return false;
							}

							ObfuscatedHelpers.selectSlot(idx);
						} else {
							// Skipped when the first sprite is null or of kind 15.
							AnimatedSprite3 enemy = (AnimatedSprite3) Lists.listGet(GameData.spriteList(), 0);

							if (enemy != null && GameUtil.kindOf(enemy) != 15) {
								StringDecoder.registerSprite(StringDecoder.spriteKey(enemy), GameData.layerOf(enemy));

								StringDecoder.currentPlayer().sprite = enemy;

								ObfuscatedHelpers.bindCanvas(StringDecoder.canvas(), GameData.toKey(Lists.spriteIdOf(enemy)));

								GameData.drawSprite(StringDecoder.canvas(), GameData.toKey(Lists.spriteIdOf(enemy)), 0, 0);
								ObfuscatedHelpers.clearCell(StringDecoder.canvas(), GameData.toKey(Lists.spriteIdOf(enemy)), 0);
							}
						}
					} else {
						// A positive score blocks the move into 138.
						if (GameData.scoreOf(StringDecoder.currentPlayer()) > 0) {
							short[] payload = newPayload();
							int keyEnd = mixKey(ObfuscatedHelpers.blockedKeyEnd());

							ServerManager.sendPacket(packOther(payload,
									0x1abe0f ^ mixKey(MathUtil.blockedKeyStart()),
									0x1ab677 ^ mixKey(Lists.blockedKeyMiddle()), 0x1ab4bc ^ keyEnd), 50,
									StringDecoder.sessionKey());

							return false;
						}

						Building shoppe = GameUtil.findBuilding(490);

						// Fails when building 490 is missing or its item code does not match.
						if (shoppe == null || GameData.itemCode(ServerManager.itemOf(shoppe)) != 490) {
							// Even this fallback returns false, so the route is not finished on
							// this call.
							if (MathUtil.canUseSkill() && GameUtil.levelCost(StringDecoder.currentPlayer()) >= 10) {
								Lists.sendCommand(26);

								GameUtil.drawLayer(StringDecoder.canvas(), 14, ServerManager.layerId(), GameData.rootKey());

								MathUtil.endTurn();

								return false;
							}

							short[] payload = newPayload();
							int keyEnd = mixKey(ServerManager.missingBuildingKeyEnd());

							ServerManager.sendPacket(packOther(payload,
									0x1ac56a ^ mixKey(GameUtil.missingBuildingKeyStart()),
									0x1ac9d2 ^ mixKey(GameUtil.missingBuildingKeyMiddle()), 0x1acba1 ^ keyEnd), 50,
									StringDecoder.sessionKey());

							return false;
						}

						PrintStream c = ServerManager.console();
						short[] payload = newPayload();
						int keyEnd = mixKey(Lists.foundKeyEnd());

						GameUtil.printText(c,
								packOther(payload, 0x1ab616 ^ mixKey(Lists.foundKeyStart()),
								0x1aa7cd ^ mixKey(GameUtil.foundKeyMiddle()), 0x1ac586 ^ keyEnd));

						Lists.drawItem(StringDecoder.canvas(), Lists.itemKey(shoppe));
					}

					// Flushes only while the frame has not yet changed to the step's target.
					if (Lists.currentFrame() != nextFrame) {
						Lists.flush();
					}

					// Waits 100 ms between steps.
					GameData.pause(100L);

					// Sets the frame that the next iteration expects to be current.
					lastFrame = nextFrame;
				}
			} catch (Exception ex) {
				GameData.handleError(ex);

				return false;
			} finally {
				dirty = false;
			}

			dirty = false;

			return Lists.currentFrame() == targetFrame;
		}

		// Reached only when no route was built.
		return false;
	}

}
