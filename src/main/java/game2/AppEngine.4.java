/*
 * Finds a shortest route over a graph of slots whose neighbour lists come from keyTable(), using a
 * Dijkstra-style search with every edge costing one step, and then walks that route step by step.
 * The search state lives in the shared arrays flags(), distances() and previous(), which are reset
 * at the start of each search. Some edges are added or removed depending on the current actor's
 * level and on several global switches. Each route entry holds a node index in its low 16 bits and
 * may carry packed bits saying how to move on to the next entry. The walker reads those bits; any
 * failure sends a packet or reports an error and returns false.
 */
package game2;
import game2.main.CodeTable;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import game2.main.MathUtil2;
import app.main2.StringHelper;

public final class AppEngine
{

    // Finds the shortest route from the current slot to slot i and then walks it step by step.
    public static boolean solveTo(int i)
    {
        // The result stays false unless the walk ends with the current slot equal to the target.
        boolean flag = false;
        // word0 is the start node. If it or the target is out of range, or the start has no
        // neighbours, the search is skipped, route stays null and the failure packet below is
        // sent.
        short word0 = ConstantAccessor.currentSlot();
        // countF records the requested target even when no search runs.
        countF = i;
        ObjectList route = null;
        if(word0 >= 0 && word0 < keyTable().length && i >= 0 && i < keyTable().length && keyTable()[word0].length > 0)
        {
            // This object may be null. When it is not, its kindCode is an extra node that can be
            // reached from any extended node.
            Def geoiconobject = DisplayInfo.createKind(0);
            // Every node starts unsettled (flags true), with distance -1 meaning not reached yet
            // and no predecessor.
            for(int i2 = 0; i2 < flags().length; i2++)
            {
                flags()[i2] = true;
                distances()[i2] = -1;
                previous()[i2] = -1;
            }

            // Giving the start distance 0 makes it the first node chosen by the scan below.
            distances()[word0] = 0;
            // Each pass either builds the route, once the target has been settled, or settles the
            // closest open node and relaxes its neighbours.
            do
            {
                // The check runs before selection, so the search stops as soon as the target is
                // settled. For example, if i equals word0, the second pass finds it settled and
                // the route is just [i], so the walk loop never runs.
                if(!flags()[i])
                {
                    // Collect the steps backwards from the target; each step carries in its high bits how it is entered.
                    ObjectList reversed = new ObjectList();
                    ErrorHandler.addItem(reversed, new Integer(i));
                    // Each entry stores the predecessor word1 in its low bits, so after the
                    // reversal below every entry's high bits describe the move from that node to
                    // the following entry.
                    for(int i2 = i; i2 != word0; i2 = previous()[i2])
                    {
                        short word1 = previous()[i2];
                        int code;
                        if(CodeTable.isGate(word1))
                        {
                            // Moves between two gate nodes get a gate number from 1 to 7 from the
                            // destination; any other gate destination falls back to 1.
                            if(CodeTable.isGate(i2) && i2 != 138)
                            {
                                int gate;
                                if(i2 == 10)
                                    gate = 1;
                                else
                                if(i2 == 17)
                                    gate = 2;
                                else
                                if(i2 == 22)
                                    gate = 3;
                                else
                                if(i2 == 32)
                                    gate = 4;
                                else
                                if(i2 == 38)
                                    gate = 5;
                                else
                                if(i2 == 43)
                                    gate = 6;
                                else
                                if(i2 == 48)
                                    gate = 7;
                                else
                                    gate = 1;
                                // Setting bit 31 makes the value negative, and the walker uses
                                // that to recognise it. Bits 24 to 30 hold the operation, bits 20
                                // to 23 the gate and the low bits word1. For i2 == 17 this gives
                                // 0x87200000 | word1.
                                code = gate << 20 & 0xf00000 | (word1 | 0x80000000 | 0x7000000);
                            } else
                            if(i2 == 139)
                                code = word1 | 0x80000000 | 0x5000000 | 0x200000;
                            else
                                code = word1;
                        } else
                        if(CodeTable.isExtended(word1))
                        {
                            if(CodeTable.isExtended(i2))
                            {
                                int gate;
                                if(i2 == 1)
                                    gate = 0;
                                else
                                if(i2 == 27)
                                    gate = 1;
                                else
                                if(i2 == 72)
                                    gate = 2;
                                else
                                    gate = 0;
                                // Extended-to-extended moves use operation 8 with gate 0, 1 or 2
                                // in bits 20 to 23.
                                code = gate << 20 & 0xf00000 | (word1 | 0x80000000 | 0x8000000);
                            } else
                            if(geoiconobject != null && i2 == ConstantAccessor.kindCode(geoiconobject))
                            {
                                // The layer index is masked to 4 bits, and bits 16 to 19 are set
                                // to 3.
                                code = DisplayInfo.layerIndex() << 20 & 0xf00000 | (word1 | 0x80000000 | 0x19000000) | 0x30000;
                            } else
                            {
                                // Each listed destination gets fixed values for bits 20 to 23 and
                                // 16 to 19. For example, case 91 decodes in the walker as
                                // operation 0, middle field 2 and low field 1.
                                switch(i2)
                                {
                                case 80:
                                    code = word1 | 0x80000000 | 0x100000 | 0x10000;
                                    break;

                                case 91:
                                    code = word1 | 0x80000000 | 0x200000 | 0x10000;
                                    break;

                                case 94:
                                    code = word1 | 0x80000000 | 0x200000 | 0x20000;
                                    break;

                                case 98:
                                    // The mask wraps the sum: a layer index of 14 gives 16 << 20,
                                    // which masks to 0.
                                    code = DisplayInfo.layerIndex() + 2 << 20 & 0xf00000 | (word1 | 0x80000000 | 0x19000000);
                                    break;

                                case 104:
                                    code = DisplayInfo.layerIndex() + 2 << 20 & 0xf00000 | (word1 | 0x80000000 | 0x19000000) | 0x10000;
                                    break;

                                case 105:
                                    code = word1 | 0x80000000 | 0x200000 | 0x30000;
                                    break;

                                case 113:
                                    code = DisplayInfo.layerIndex() + 3 << 20 & 0xf00000 | (word1 | 0x80000000 | 0x19000000);
                                    break;

                                case 114:
                                    code = word1 | 0x80000000 | 0x200000 | 0x40000;
                                    break;

                                case 125:
                                    code = word1 | 0x80000000 | 0x200000 | 0x50000;
                                    break;

                                case 139:
                                    code = word1 | 0x80000000 | 0x5000000 | 0x200000;
                                    break;

                                case 157:
                                    code = word1 | 0x80000000 | 0x200000 | 0x60000;
                                    break;

                                // Without high bits the value stays non-negative, so the walker
                                // handles this step through neighbour selection instead.
                                default:
                                    code = word1;
                                    break;
                                }
                            }
                        } else
                        {
                            // A predecessor that is neither a gate nor extended is stored as a
                            // plain index.
                            code = word1;
                        }
                        ErrorHandler.addItem(reversed, new Integer(code));
                    }

                    // Reversing puts the start node first and the plain target index last.
                    route = new ObjectList();
                    for(int i3 = StringHelper.sizeOf(reversed) - 1; i3 >= 0; i3--)
                        ErrorHandler.addItem(route, ConstantAccessor.itemAt(reversed, i3));

                    break;
                }
                // This linear scan for the open node with the smallest distance costs O(n) per
                // settled node; j4 == -1 means no candidate has been seen yet.
                short word2 = -1;
                int j4 = -1;
                for(int i5 = 0; i5 < keyTable().length; i5++)
                    if(flags()[i5] && distances()[i5] != -1 && (distances()[i5] < j4 || j4 == -1))
                    {
                        j4 = distances()[i5];
                        word2 = (short)i5;
                    }

                // No reachable open node is left, so the target cannot be reached and the failure
                // packet is sent.
                if(word2 == -1)
                {
                    route = null;
                    break;
                }
                flags()[word2] = false;
                // Whether the settled node is extended decides the extra edges added below.
                boolean flag1 = CodeTable.isExtended(word2);
                short aword2[] = keyTable()[word2];
                for(int j5 = 0; j5 < aword2.length; j5++)
                {
                    short word3 = aword2[j5];
                    if(!flags()[word3])
                        continue;
                    boolean allowed = true;
                    // Level gates apply only when the current actor passes isAllowed. For example,
                    // an actor at level 16 may enter 1, 27, 72 and 7 but not 10, 32 or 48, which
                    // need 17.
                    if(MathUtil2.isAllowed(CodeTable.currentActor()))
                    {
                        int i6 = ErrorHandler.levelOf(CodeTable.currentActor());
                        if((word3 == 1 || word3 == 27 || word3 == 72) && i6 < 6)
                            allowed = false;
                        else
                        if((word3 == 10 || word3 == 32 || word3 == 48) && i6 < 17)
                            allowed = false;
                        else
                        if(word3 == 38 && i6 < 28)
                            allowed = false;
                        else
                        if(word3 == 43 && i6 < 33)
                            allowed = false;
                        else
                        if(word3 == 17 && i6 < 38)
                            allowed = false;
                        else
                        if(word3 == 7 && i6 < 15)
                            allowed = false;
                    }
                    // A move from one extended node to another also needs level 9, whether or not
                    // isAllowed passed.
                    if(!allowed || flag1 && CodeTable.isExtended(word3) && ErrorHandler.levelOf(CodeTable.currentActor()) < 9)
                        continue;
                    // Edges cost one. The strict comparison keeps the first predecessor found when
                    // two routes tie.
                    if(distances()[word3] == -1 || distances()[word3] > distances()[word2] + 1)
                    {
                        distances()[word3] = distances()[word2] + 1;
                        previous()[word3] = word2;
                    }
                }

                // This extra edge skips the level checks, and the flags test keeps a settled
                // node's distance from being changed.
                if(flag1 && geoiconobject != null && flags()[ConstantAccessor.kindCode(geoiconobject)] && (distances()[ConstantAccessor.kindCode(geoiconobject)] == -1 || distances()[ConstantAccessor.kindCode(geoiconobject)] > distances()[word2] + 1))
                {
                    distances()[ConstantAccessor.kindCode(geoiconobject)] = distances()[word2] + 1;
                    previous()[ConstantAccessor.kindCode(geoiconobject)] = word2;
                }
                // There is no flags test here, but a settled node's distance is already at most
                // distances()[word2], so the comparison cannot lower it.
                if(flag1)
                {
                    int k5 = StringHelper.isEnabled() ? 98 : 104;
                    short word4 = (short)k5;
                    if(distances()[word4] == -1 || distances()[word4] > distances()[word2] + 1)
                    {
                        distances()[word4] = distances()[word2] + 1;
                        previous()[word4] = word2;
                    }
                }
                // While isActive holds, node 138 is one step from every settled node.
                if(MathUtil2.isActive() && (distances()[138] == -1 || distances()[138] > distances()[word2] + 1))
                {
                    distances()[138] = distances()[word2] + 1;
                    previous()[138] = word2;
                }
            } while(true);
        }
        if(route == null)
        {
            short aword1[] = loadTable();
            // The three arguments are built from fixed constants combined with decoded seeds; the
            // packet reports that no route was found.
            DisplayInfo.sendPacket(buildMessage(aword1, 0x1ac5f2 ^ decodeKey(MathUtil2.seedK()), 0x1ac1d6 ^ decodeKey(ConstantAccessor.seedB()), 0x1aa598 ^ decodeKey(Levels.seedM())), '2', CodeTable.sessionKey());
        } else
        {
            // paused stays true while walking; it is reset on every exit from the walk, including
            // an early return or an exception.
            paused = true;
            try
            {
                // l2 is the slot the walk expects to be in. If the current slot differs from it,
                // something else moved the view and the walk stops.
                int l2 = ConstantAccessor.currentSlot();
                // The loop also ends early when waitAvailable returns false, and then the result
                // depends only on whether the target was already reached.
                for(int k2 = 1; k2 < StringHelper.sizeOf(route) && StringHelper.waitAvailable(); k2++)
                {
                    if(l2 != ConstantAccessor.currentSlot())
                        break;
                    // l5 is the full entry for the node being left, and i3 is only the node index
                    // of the next entry.
                    int l5 = Levels.toCode((Integer)ConstantAccessor.itemAt(route, k2 - 1));
                    int i3 = 0xffff & Levels.toCode((Integer)ConstantAccessor.itemAt(route, k2));
                    if(l5 < 0)
                    {
                        // This unpacks the fields written during route building. For example,
                        // 0x87200000 | word1 gives emitOp(7, 2, 0).
                        int j6 = l5 >> 24 & 0x7f;
                        int i7 = l5 >> 20 & 0xf;
                        int k7 = l5 >> 16 & 0xf;
                        ErrorHandler.emitOp(j6, i7, k7);
                    } else
                    if(l5 >= 134 && l5 <= 138 || i3 != 138)
                    {
                        // Leaving these nodes acts on the first pending item instead of choosing a
                        // neighbour. If that item is null or has sprite type 15, nothing is done
                        // for the step.
                        if(l5 == 0 || l5 == 56 || l5 == 73)
                        {
                            GifSprite gifsprite = (GifSprite)ConstantAccessor.itemAt(ErrorHandler.pendingItems(), 0);
                            if(gifsprite != null && Levels.spriteType(gifsprite) != 15)
                            {
                                CodeTable.placeMessage(CodeTable.messageSlot(gifsprite), ErrorHandler.messageKey(gifsprite));
                                CodeTable.currentActor().bestOption = gifsprite;
                                StringHelper.showMessage(CodeTable.canvas(), ErrorHandler.toSlot(ConstantAccessor.idOf(gifsprite)));
                                ErrorHandler.drawFrame(CodeTable.canvas(), ErrorHandler.toSlot(ConstantAccessor.idOf(gifsprite)), 0, 0);
                                StringHelper.clearArea(CodeTable.canvas(), ErrorHandler.toSlot(ConstantAccessor.idOf(gifsprite)), 0);
                            }
                        } else
                        {
                            // l3 is the position of the next node in the current node's neighbour
                            // list, and that position is what selectIndex takes.
                            int l3 = -1;
                            for(int j7 = 0; j7 < keyTable()[l5].length; j7++)
                            {
                                if(keyTable()[l5][j7] != i3)
                                    continue;
                                l3 = j7;
                                break;
                            }

                            // When the next node is not a neighbour, the walk fails at once; the
                            // finally block still clears paused.
                            if(l3 == -1)
                            {
                                short aword3[] = loadTable();
                                DisplayInfo.sendPacket(buildSignal(aword3, 0x677 ^ decodeKey(StringHelper.seedH()), 0x1aba5c ^ decodeKey(StringHelper.seedI()), 0x1acc97 ^ decodeKey(Levels.seedN())), '2', CodeTable.sessionKey());
                                return false;
                            }
                            StringHelper.selectIndex(l3);
                        }
                    } else
                    {
                        // Entering 138 this way requires pendingOf to be zero for the current
                        // actor.
                        if(ErrorHandler.pendingOf(CodeTable.currentActor()) > 0)
                        {
                            short aword3[] = loadTable();
                            DisplayInfo.sendPacket(buildCommand(aword3, 0x1abe0f ^ decodeKey(MathUtil2.seedO()), 0x1ab677 ^ decodeKey(ConstantAccessor.seedE()), 0x1ab4bc ^ decodeKey(StringHelper.seedJ())), '2', CodeTable.sessionKey());
                            return false;
                        }
                        ChatMessage mapiconobject = Levels.findItem(490);
                        // The else belongs to the inner if, so both branches return, and the lines
                        // after them run only when item 490 is present with a matching id.
                        if(mapiconobject == null || ErrorHandler.normalizeId(DisplayInfo.idOfItem(mapiconobject)) != 490)
                            if(MathUtil2.hasGold() && Levels.coinsOf(CodeTable.currentActor()) >= 10)
                            {
                                ConstantAccessor.sendOpcode(26);
                                Levels.sendAction(CodeTable.canvas(), 14, DisplayInfo.actionKey(), ErrorHandler.actionArg());
                                MathUtil2.reset();
                                return false;
                            } else
                            {
                                short aword3[] = loadTable();
                                DisplayInfo.sendPacket(buildCommand(aword3, 0x1ac56a ^ decodeKey(Levels.seedP()), 0x1ac9d2 ^ decodeKey(Levels.seedQ()), 0x1acba1 ^ decodeKey(DisplayInfo.seedG())), '2', CodeTable.sessionKey());
                                return false;
                            }
                        // A message is printed to the console and then the item's slot is drawn
                        // before moving on.
                        Levels.printLine(DisplayInfo.console(), buildCommand(loadTable(), 0x1ab616 ^ decodeKey(ConstantAccessor.seedC()), 0x1aa7cd ^ decodeKey(Levels.seedR()), 0x1ac586 ^ decodeKey(ConstantAccessor.seedD())));
                        ConstantAccessor.drawSprite(CodeTable.canvas(), ConstantAccessor.slotOf(mapiconobject));
                    }
                    // A refresh is asked for only when the slot has not yet become the next node;
                    // the fixed 100 delay then spaces out the steps.
                    if(ConstantAccessor.currentSlot() != i3)
                        ConstantAccessor.refreshView();
                    ErrorHandler.waitFor(100L);
                    // The next step expects the walk to be at the node just entered.
                    l2 = i3;
                }
            }
            catch(Exception exception)
            {
                // Any exception ends the walk with false after being reported.
                ErrorHandler.reportError(exception);
                return false;
            }
            finally
            {
                paused = false;
            }

            paused = false;
            // Success is judged by the final slot alone, so a walk cut short still returns true if
            // the target was reached.
            if(ConstantAccessor.currentSlot() == i)
                flag = true;
        }
        return flag;
    }

    /**
     * paused is true only while a route is being walked.
     */
    public static boolean paused;
    /**
     * countF holds the last target passed to solveTo.
     */
    public static int countF;
    public static String label2;

}
