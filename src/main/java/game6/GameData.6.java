/*
 * Finds and follows a route between numbered locations. travelTo runs a unit-weight shortest-path
 * search over the adjacency lists, where some edges are gated by the current mover's rank and
 * extra links are added from group-two nodes or in debug mode. It then rebuilds the route from the
 * predecessor array, packing each step's origin index with flag fields that tell the walker how to
 * make that move. The walk replays the route one step at a time while busy is set, stopping as
 * soon as the current index is not where the previous step left it. The distance, predecessor and
 * unvisited arrays are shared static storage that every search resets before use.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import java.io.PrintStream;

public final class GameData {
    /**
     * Holds the target of the latest travelTo call; it is assigned before the search, so it
     * changes even when no route is found.
     */
    public static int currentIndex;
    public static boolean busy;
    public static String defaultName;

    // Searches the shortest route from the current index to the given one and follows it step by step;
    // returns whether the given index was reached.
    public static boolean travelTo(int i) {
        Group hyperGroup;
        boolean flag = false;
        int startIndex = MainAccess.getCurrentIndex();
        currentIndex = i;
        SynchronizedVector path = null;
        // Out-of-range start or target indices, or a start with no neighbours, leave path null and
        // fall through to the error message below.
        if (startIndex >= 0 && startIndex < adjacency().length && i >= 0 && i < adjacency().length) {
            if (adjacency()[startIndex].length > 0) {
                hyperGroup = ConstantsHolder.getGroup(0);
                // Resets every node: -1 marks both an unknown distance and a missing predecessor,
                // and the loop runs over unvisited().length, so the other arrays must be at least
                // that long.
                for (int j = 0; j < unvisited().length; j++) {
                    unvisited()[j] = true;
                    distances()[j] = -1;
                    previous()[j] = -1;
                }
                distances()[startIndex] = 0;
                while (true) {
                    // The search stops as soon as the target has been settled; since every edge
                    // costs 1, its distance is final at that point.
                    if (unvisited()[i]) {
                        int minNode = -1;
                        int minDistance = -1;
                        // A linear scan picks the nearest unsettled node with a known distance;
                        // the strict comparison means that on ties the lowest index wins.
                        for (int j2 = 0; j2 < adjacency().length; j2++) {
                            if (unvisited()[j2] && distances()[j2] != -1) {
                                if (distances()[j2] < minDistance || minDistance == -1) {
                                    minDistance = distances()[j2];
                                    minNode = j2;
                                }
                            }
                        }
                        // No reachable unsettled node remains, so the target cannot be reached and
                        // the route is discarded.
                        if (minNode == -1) {
                            path = null;
                            break;
                        }
                        unvisited()[minNode] = false;
                        boolean isHyperspace = StringTable.isGroupTwo(minNode);
                        for (int neighbor : adjacency()[minNode]) {
                            if (unvisited()[neighbor]) {
                                boolean passable = true;
                                // When canPlay is false no rank checks apply; otherwise certain
                                // neighbours need a minimum rank, e.g. rank 10 may enter 1, 27 and
                                // 72 (needs 6) but not 10, 32 or 48 (needs 17).
                                if (!StringTable2.canPlay(StringTable.currentMover())) {
                                    passable = true;
                                } else {
                                    int moverRank = ValueLookup.moverRank(StringTable.currentMover());
                                    if ((neighbor == 1 || neighbor == 27 || neighbor == 72) && moverRank < 6) {
                                        passable = false;
                                    } else if ((neighbor == 10 || neighbor == 32 || neighbor == 48) && moverRank < 17) {
                                        passable = false;
                                    } else if (neighbor == 38 && moverRank < 28) {
                                        passable = false;
                                    } else if (neighbor == 43 && moverRank < 33) {
                                        passable = false;
                                    } else if (neighbor == 17 && moverRank < 38) {
                                        passable = false;
                                    } else if (neighbor == 7 && moverRank < 15) {
                                        passable = false;
                                    }
                                }
                                // An edge between two group-two nodes also needs rank 9 or more;
                                // any other edge needs only the rank checks above.
                                if (passable && (!isHyperspace || !StringTable.isGroupTwo(neighbor) || ValueLookup.moverRank(StringTable.currentMover()) >= 9)) {
                                    if (distances()[neighbor] == -1 || distances()[neighbor] > distances()[minNode] + 1) {
                                        distances()[neighbor] = distances()[minNode] + 1;
                                        previous()[neighbor] = (short) minNode;
                                    }
                                }
                            }
                        }
                        // Settling a group-two node adds an extra one-step link to the kind id of
                        // group 0, provided that node is still unsettled and the link shortens its
                        // distance.
                        if (isHyperspace && hyperGroup != null && unvisited()[MainAccess.getKindId(hyperGroup)] && (distances()[MainAccess.getKindId(hyperGroup)] == -1 || distances()[MainAccess.getKindId(hyperGroup)] > distances()[minNode] + 1)) {
                            distances()[MainAccess.getKindId(hyperGroup)] = distances()[minNode] + 1;
                            previous()[MainAccess.getKindId(hyperGroup)] = (short) minNode;
                        }
                        if (isHyperspace) {
                            // Group-two nodes also link to node 98 or 104, chosen by useAltCode;
                            // unlike the neighbour loop, this does not check whether that node is
                            // already settled.
                            short altNode = (short) (Controls.useAltCode() ? 98 : 104);
                            if (distances()[altNode] == -1 || distances()[altNode] > distances()[minNode] + 1) {
                                distances()[altNode] = distances()[minNode] + 1;
                                previous()[altNode] = (short) minNode;
                            }
                        }
                        // In debug mode every settled node links to node 138, so 138 becomes
                        // reachable from anywhere.
                        if (StringTable2.isDebug() && (distances()[138] == -1 || distances()[138] > distances()[minNode] + 1)) {
                            distances()[138] = distances()[minNode] + 1;
                            previous()[138] = (short) minNode;
                        }
                    } else {
                        // Walks the predecessors back from the target, so the trail starts with
                        // the bare target index and then holds one encoded entry per predecessor,
                        // ending with the start.
                        SynchronizedVector trail = new SynchronizedVector();
                        ValueLookup.addItem(trail, new Integer(i));
                        int current = i;
                        while (current != startIndex) {
                            int hyperInt;
                            int glyphId;
                            int pathByte = previous()[current];
                            // Each entry keeps the predecessor index in its low 16 bits and may
                            // set the sign bit plus three fields at bits 24–30, 20–23 and 16–19,
                            // which the walker unpacks when fromCode is negative.
                            if (StringTable.isGroupOne(pathByte)) {
                                if (StringTable.isGroupOne(current) && current != 138) {
                                    if (current == 10) {
                                        hyperInt = 1;
                                    } else if (current == 17) {
                                        hyperInt = 2;
                                    } else if (current == 22) {
                                        hyperInt = 3;
                                    } else if (current == 32) {
                                        hyperInt = 4;
                                    } else if (current == 38) {
                                        hyperInt = 5;
                                    } else if (current == 43) {
                                        hyperInt = 6;
                                    } else {
                                        hyperInt = current == 48 ? 7 : 1;
                                    }
                                    // Example: current 10 gives hyperInt 1, so the entry is
                                    // 0x87100000 | pathByte, which the walker decodes as fields 7,
                                    // 1, 0.
                                    glyphId = (hyperInt << 20 & 0xf00000) | (pathByte | Integer.MIN_VALUE | 117440512);
                                } else if (current == 139) {
                                    // 83886080 is 0x05000000 and 2097152 is 0x200000, so this
                                    // entry decodes as fields 5, 2, 0.
                                    glyphId = pathByte | Integer.MIN_VALUE | 83886080 | 2097152;
                                } else {
                                    glyphId = pathByte;
                                }
                            } else if (StringTable.isGroupTwo(pathByte)) {
                                if (StringTable.isGroupTwo(current)) {
                                    if (current == 1) {
                                        hyperInt = 0;
                                    } else if (current == 27) {
                                        hyperInt = 1;
                                    } else {
                                        hyperInt = current == 72 ? 2 : 0;
                                    }
                                    // Example: current 27 gives hyperInt 1, and 134217728 is
                                    // 0x08000000, so the entry is 0x88100000 | pathByte, decoding
                                    // as fields 8, 1, 0.
                                    glyphId = (hyperInt << 20 & 0xf00000) | (pathByte | Integer.MIN_VALUE | 134217728);
                                } else if (hyperGroup == null || current != MainAccess.getKindId(hyperGroup)) {
                                    switch (current) {
                                        case 80:
                                            // The sign bit alone contributes 0 to the top field,
                                            // so this entry decodes as fields 0, 1, 1; the cases
                                            // below vary the lower two fields in the same way.
                                            glyphId = pathByte | Integer.MIN_VALUE | 1048576 | 65536;
                                            break;
                                        case 91:
                                            glyphId = pathByte | Integer.MIN_VALUE | 2097152 | 65536;
                                            break;
                                        case 94:
                                            glyphId = pathByte | Integer.MIN_VALUE | 2097152 | 131072;
                                            break;
                                        case 98:
                                            // Addition binds tighter than the shift, so (base + 2)
                                            // is shifted and then masked to 4 bits; 419430400 is
                                            // 0x19000000, which puts 25 in the top field.
                                            glyphId = (ConstantsHolder.getBase() + 2 << 20 & 0xf00000) | (pathByte | Integer.MIN_VALUE | 419430400);
                                            break;
                                        case 104:
                                            glyphId = (ConstantsHolder.getBase() + 2 << 20 & 0xf00000) | (pathByte | Integer.MIN_VALUE | 419430400) | 65536;
                                            break;
                                        case 105:
                                            glyphId = pathByte | Integer.MIN_VALUE | 2097152 | 196608;
                                            break;
                                        case 113:
                                            glyphId = (ConstantsHolder.getBase() + 3 << 20 & 0xf00000) | (pathByte | Integer.MIN_VALUE | 419430400);
                                            break;
                                        case 114:
                                            glyphId = pathByte | Integer.MIN_VALUE | 2097152 | 262144;
                                            break;
                                        case 125:
                                            glyphId = pathByte | Integer.MIN_VALUE | 2097152 | 327680;
                                            break;
                                        case 139:
                                            glyphId = pathByte | Integer.MIN_VALUE | 83886080 | 2097152;
                                            break;
                                        case 157:
                                            glyphId = pathByte | Integer.MIN_VALUE | 2097152 | 393216;
                                            break;
                                        default:
                                            glyphId = pathByte;
                                            break;
                                    }
                                } else {
                                    // Reached when the step lands on the kind id of group 0; it
                                    // uses the base itself in the middle field and 3 in the low
                                    // field.
                                    glyphId = (ConstantsHolder.getBase() << 20 & 0xf00000) | (pathByte | Integer.MIN_VALUE | 419430400) | 196608;
                                }
                            } else {
                                // A predecessor in neither group is stored as a plain non-negative
                                // index, which the walker treats as an ordinary adjacency move.
                                glyphId = pathByte;
                            }
                            ValueLookup.addItem(trail, new Integer(glyphId));
                            current = previous()[current];
                        }
                        path = new SynchronizedVector();
                        // Reverses the trail into start-to-target order, so element 0 encodes the
                        // start and the last element is the bare target.
                        for (int j3 = Controls.sizeOf(trail) - 1; j3 >= 0; j3 += -1) {
                            ValueLookup.addItem(path, MainAccess.elementAt(trail, j3));
                        }
                        break;
                    }
                }
            }
        }
        // Reached both when the search found no route and when the indices or start node failed
        // the checks at the top.
        if (path == null) {
            short[] data = messageData();
            int seed = keyedValue(Strings.getSeedD());
            ConstantsHolder.showMessage(composeText(data, 0x1ac5f2 ^ keyedValue(StringTable2.getSeedE()), 0x1ac1d6 ^ keyedValue(MainAccess.getSeedB()), 0x1aa598 ^ seed), 50, StringTable.getErrorTitle());
        } else {
            // Set while the route is followed and cleared however the loop ends.
            busy = true;
            try {
                int prevIndex = MainAccess.getCurrentIndex();
                // Starts at 1 because each step reads its origin from the previous element; the
                // loop also ends early once isRunning turns false.
                for (int pathStep = 1; pathStep < Controls.sizeOf(path) && Controls.isRunning(); pathStep++) {
                    // If the current index is no longer where the last step should have left it,
                    // the walk stops and the final index check decides the result.
                    if (prevIndex != MainAccess.getCurrentIndex()) {
                        break;
                    }
                    int fromCode = Strings.toInt((Integer) MainAccess.elementAt(path, pathStep - 1));
                    // The mask strips the flag bits so that only the node index of the next
                    // element remains.
                    int toIndex = 65535 & Strings.toInt((Integer) MainAccess.elementAt(path, pathStep));
                    if (fromCode < 0) {
                        // Negative entries carry the three packed fields, which are handed
                        // straight to applyTile in place of an adjacency move.
                        ValueLookup.applyTile((fromCode >> 24) & 127, (fromCode >> 20) & 15, (fromCode >> 16) & 15);
                    } else if ((fromCode < 134 || fromCode > 138) && toIndex == 138) {
                        if (ValueLookup.bonusOf(StringTable.currentMover()) > 0) {
                            short[] data = messageData();
                            int seed = keyedValue(Controls.getKeySeedC());
                            ConstantsHolder.showMessage(composeTextC(data, 0x1abe0f ^ keyedValue(StringTable2.getSeedH()), 0x1ab677 ^ keyedValue(MainAccess.getSeedA()), 0x1ab4bc ^ seed), 50, StringTable.getErrorTitle());
                            return false;
                        }
                        Post diagnosticPost = Strings.findPost(490);
                        if (diagnosticPost != null && ValueLookup.codeOf(ConstantsHolder.idOf(diagnosticPost)) == 490) {
                            PrintStream stream = ConstantsHolder.getOut();
                            short[] data = messageData();
                            int seed = keyedValue(MainAccess.getSeedC());
                            Strings.printTo(stream, composeTextC(data, 0x1ab616 ^ keyedValue(MainAccess.getSeedD()), 0x1aa7cd ^ keyedValue(Strings.getSeedG()), 0x1ac586 ^ seed));
                            MainAccess.putTile(StringTable.getGraphics(), MainAccess.getPostId(diagnosticPost));
                        } else if (!StringTable2.isOnline() || Strings.countOf(StringTable.currentMover()) < 10) {
                            short[] data = messageData();
                            int seed = keyedValue(ConstantsHolder.getSeedK());
                            ConstantsHolder.showMessage(composeTextC(data, 0x1ac56a ^ keyedValue(Strings.getSeedI()), 0x1ac9d2 ^ keyedValue(Strings.getSeedJ()), 0x1acba1 ^ seed), 50, StringTable.getErrorTitle());
                            return false;
                        } else {
                            MainAccess.doAction(26);
                            Strings.drawText(StringTable.getGraphics(), 14, ConstantsHolder.getCanvas(), ValueLookup.getMessageKey());
                            StringTable2.finishRound();
                            return false;
                        }
                    } else if (fromCode == 0 || fromCode == 56 || fromCode == 73) {
                        AnimatedTile tile = (AnimatedTile) MainAccess.elementAt(ValueLookup.getTileList(), 0);
                        if (tile != null && Strings.getTileType(tile) != 15) {
                            StringTable.setPosition(StringTable.tileKey(tile), ValueLookup.getTileRow(tile));
                            StringTable.currentMover().bestTrack = tile;
                            Controls.paintTile(StringTable.getGraphics(), ValueLookup.toIndex(MainAccess.getTileId(tile)));
                            ValueLookup.drawRegion(StringTable.getGraphics(), ValueLookup.toIndex(MainAccess.getTileId(tile)), 0, 0);
                            Controls.paintFlag(StringTable.getGraphics(), ValueLookup.toIndex(MainAccess.getTileId(tile)), 0);
                        }
                    } else {
                        // Finds the position of the target index in the origin's adjacency list,
                        // because handleTile takes that position and not the index itself.
                        int moveIndex = -1;
                        int idx = 0;
                        while (true) {
                            if (idx >= adjacency()[fromCode].length) {
                                break;
                            } else if (adjacency()[fromCode][idx] == toIndex) {
                                moveIndex = idx;
                                break;
                            } else {
                                idx++;
                            }
                        }
                        if (moveIndex == -1) {
                            short[] data = messageData();
                            int seed = keyedValue(Strings.getSeedF());
                            ConstantsHolder.showMessage(composeTextB(data, 0x677 ^ keyedValue(Controls.getKeySeedA()), 0x1aba5c ^ keyedValue(Controls.getKeySeedB()), 0x1acc97 ^ seed), 50, StringTable.getErrorTitle());
                            return false;
                        }
                        Controls.handleTile(moveIndex);
                    }
                    // Only advances a frame when the move has not already reached the expected
                    // index.
                    if (MainAccess.getCurrentIndex() != toIndex) {
                        MainAccess.advanceFrame();
                    }
                    ValueLookup.pause(100L);
                    // Records where this step should have left the current index, for the check at
                    // the start of the next step.
                    prevIndex = toIndex;
                }
            } catch (Exception exception) {
                ValueLookup.logException(exception);
                return false;
            } finally {
                busy = false;
            }
            busy = false;
            // Success depends only on ending at the requested index, so an early stop caused by
            // isRunning or an index mismatch returns false unless the index happens to match.
            if (MainAccess.getCurrentIndex() == i) {
                flag = true;
            }
        }
        return flag;
    }

}
