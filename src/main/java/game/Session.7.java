/*
 * Builds and sends outgoing packets for a session, with one public method per packet kind. Each
 * method creates a packet with a fixed opcode byte, either through the Packet constructor or
 * through newPacket for the negative opcodes. It writes its arguments into the packet's data with
 * the static writer helpers and hands the packet to GameResources.sendPacket on the channel from
 * getChannel(this). Each exit through the packet logic passes the packet, or null if construction
 * failed, to StringTable.closePacket. An ordinary Exception is held and given to
 * StaticAccessors.rethrowException first, while any other Throwable closes the current packet and
 * is rethrown at once. The outer catch turns anything that escapes into the result of
 * rethrowUnchecked, and sendItems2 and sendIndexCount first call GameResources.lockSend on the
 * shared send lock.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class Session {

    // Writes the first item coded 10 or 11, then every item coded 455 or 456, and sends the packet.
    public final void encodeItems(Item3[] items) {
        // The outer try only routes leftover throwables, including those rethrown by the inner
        // handlers, through rethrowUnchecked, so the method needs no throws clause.
        try {
            // start stays 0, so the second scan always begins at slot 0, whether or not the first
            // scan found an item coded 10 or 11.
            int start = 0;
            Packet toClose;
            Packet failedPacket;
            Exception failure;
            Throwable error;
            // Both a construction failure and a failure inside either scan leave this block with
            // the packet in failedPacket and the held Exception in failure, and then reach the
            // shared rethrow step after it.
            failed: {
                Packet packet;
                int index;
                try {
                    // Opcode 110. If this constructor throws an Exception, failedPacket is null
                    // and the rethrow step closes null. Any other Throwable closes null and
                    // propagates at once.
                    packet = new Packet((byte) 110);
                    index = 0;
                } catch (Exception caught) {
                    failure = caught;
                    failedPacket = null;
                    break failed;
                } catch (Throwable caught) {
                    error = caught;
                    toClose = null;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                Exception pending;
                // The outer loop runs the first scan over slots 0 to 23. Any array shorter than 24
                // slots always throws ArrayIndexOutOfBoundsException before sendPacket is reached,
                // because the second scan walks to slot 23 regardless. That exception is caught as
                // an Exception and takes the failure tail, so nothing is sent.
                while (true) {
                    int j;
                    firstWritten: {
                        if (index < 24) {
                            next: {
                                if (items[index] != null) {
                                    toClose = packet;
                                    try {
                                        try {
                                            // The code is passed through
                                            // StaticAccessors.normalizeCode before each
                                            // comparison. A code other than 10 falls through to
                                            // the 11 test, and a mismatch on both breaks next,
                                            // which advances to the following slot.
                                            if (StaticAccessors.normalizeCode(AccessorHub.getItemCode(items[index])) != 10) {
                                                toClose = packet;
                                                if (StaticAccessors.normalizeCode(AccessorHub.getItemCode(items[index]))
                                                        != 11) {
                                                    break next;
                                                }
                                            }
                                            toClose = packet;
                                            // Only this one value is written in the first phase,
                                            // because break firstWritten leaves the scan straight
                                            // away. For example, if slots 2 and 5 both normalize
                                            // to 11, only slot 2's value is written.
                                            GameResources2.writeValue(StringConstants.getDataInt(packet),
                                                    GameResources.getItemValue(items[index]));
                                            j = start;
                                            break firstWritten;
                                        } catch (Exception inner) {
                                            pending = inner;
                                            // This unlabeled break exits the outer while loop and
                                            // lands on the assignment of failedPacket and failure
                                            // below.
                                            break;
                                        }
                                    } catch (Throwable inner) {
                                        // Throwables that are not Exceptions close the packet here
                                        // and propagate without passing through rethrowException.
                                        error = inner;
                                        StringTable.closePacket(toClose);
                                        throw error;
                                    }
                                }
                            }
                            index++;
                            continue;
                        }
                        // Reached when no slot from 0 to 23 held an item coded 10 or 11. The
                        // second scan still starts at 0, and the packet simply has no leading
                        // value.
                        j = start;
                    }
                    // Second scan: each non-null slot from 0 to 23 whose normalized code is 455 or
                    // 456 adds its value in slot order, after the optional first value.
                    while (true) {
                        // Once all 24 slots are scanned, the packet is sent and then closed.
                        // Finishing the scan is the only route in this method that calls
                        // sendPacket.
                        if (j >= 24) {
                            toClose = packet;
                            try {
                                try {
                                    GameResources.sendPacket(getChannel(this), packet);
                                } catch (Exception inner) {
                                    pending = inner;
                                    break;
                                }
                            } catch (Throwable inner) {
                                error = inner;
                                StringTable.closePacket(toClose);
                                throw error;
                            }
                            StringTable.closePacket(packet);
                            return;
                        }
                        if (items[j] != null) {
                            toClose = packet;
                            try {
                                try {
                                    // The 455 branch and the nested 456 branch make the same
                                    // write, and any other code writes nothing.
                                    if (StaticAccessors.normalizeCode(AccessorHub.getItemCode(items[j])) != 455) {
                                        toClose = packet;
                                        if (StaticAccessors.normalizeCode(AccessorHub.getItemCode(items[j])) == 456) {
                                            toClose = packet;
                                            GameResources2.writeValue(StringConstants.getDataInt(packet),
                                                    GameResources.getItemValue(items[j]));
                                        }
                                    } else {
                                        toClose = packet;
                                        GameResources2.writeValue(StringConstants.getDataInt(packet),
                                                GameResources.getItemValue(items[j]));
                                    }
                                } catch (Exception inner) {
                                    pending = inner;
                                    break;
                                }
                            } catch (Throwable inner) {
                                error = inner;
                                StringTable.closePacket(toClose);
                                throw error;
                            }
                        }
                        j++;
                    }
                    // Reached only after the inner loop broke on an Exception; this break carries
                    // that failure out of the outer loop as well.
                    break;
                }
                failedPacket = packet;
                failure = pending;
            }
            // Shared failure tail. If rethrowException throws, the packet is closed and the throw
            // propagates. If it returns, the packet is closed and the method returns normally
            // without having sent anything.
            toClose = failedPacket;
            try {
                StaticAccessors.rethrowException(failure);
            } catch (Throwable caught) {
                error = caught;
                StringTable.closePacket(toClose);
                throw error;
            }
            StringTable.closePacket(failedPacket);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sends opcode -107, built through newPacket, with no payload written.
     */
    public final void sendPing() {
        try {
            Packet toClose = null;
            Packet failedPacket = null;
            Packet packet;
            sent: {
                Exception failure;
                Throwable error;
                try {
                    try {
                        // failedPacket and toClose are set right after creation so that an
                        // Exception from sendPacket still closes this packet. If newPacket itself
                        // throws, both stay null and the tail closes null.
                        packet = newPacket((byte) -107);
                        failedPacket = packet;
                        toClose = packet;
                        GameResources.sendPacket(getChannel(this), packet);
                        // break sent skips the failure tail and goes straight to the single close
                        // after the block.
                        break sent;
                    } catch (Exception caught) {
                        failure = caught;
                    }
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                toClose = failedPacket;
                try {
                    StaticAccessors.rethrowException(failure);
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                StringTable.closePacket(failedPacket);
                return;
            }
            StringTable.closePacket(packet);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sends opcode 11 carrying i, then uses the same i as an index into the item array built from
     * StringConstants.getFrameIds() to decide whether to switch handlers.
     */
    public final void sendCode(int i) {
        try {
            done: {
                Packet packet;
                Packet toClose;
                Exception failure;
                Packet closing;
                Throwable error;
                failed: {
                    try {
                        // Construction failures set packet to null, so the tail below passes null
                        // to closePacket.
                        packet = new Packet((byte) 11);
                        toClose = packet;
                    } catch (Exception caught) {
                        failure = caught;
                        packet = null;
                        break failed;
                    } catch (Throwable caught) {
                        closing = null;
                        error = caught;
                        StringTable.closePacket(closing);
                        throw error;
                    }
                    try {
                        try {
                            GameResources2.writeValue(StringConstants.getDataInt(packet), i);
                            toClose = packet;
                            // toClose is reassigned before the send, so a non-Exception throwable
                            // from either the write or the send closes this packet.
                            GameResources.sendPacket(getChannel(this), packet);
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                    } catch (Throwable caught) {
                        error = caught;
                        closing = toClose;
                        StringTable.closePacket(closing);
                        throw error;
                    }
                    StringTable.closePacket(packet);
                    // break done skips the failure tail. The handler check after the done block
                    // runs on success, and also when rethrowException returns without throwing.
                    break done;
                }
                toClose = packet;
                try {
                    StaticAccessors.rethrowException(failure);
                } catch (Throwable caught) {
                    error = caught;
                    closing = toClose;
                    StringTable.closePacket(closing);
                    throw error;
                }
                StringTable.closePacket(packet);
            }
            // If slot i holds an item whose masked code is 24, the default handler is set up and
            // then the current handler is attached, in that order. The array is fetched twice,
            // once for the null test and once for the code. An i outside the array throws
            // ArrayIndexOutOfBoundsException here, after the packet has already been sent and
            // closed, and it leaves through rethrowUnchecked.
            if (StringTable.toItemArray(StringConstants.getFrameIds())[i] != null
                    && StringTable.mask(AccessorHub.getItemCode(StringTable.toItemArray(StringConstants.getFrameIds())[i]))
                    == 24) {
                AccessorHub.setupHandler(ConstantAccessors.defaultHandler());
                AccessorHub.attachHandler(GameResources.currentHandler());
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sends opcode -108 with i written by GameResources.writeInt and then j written by
     * GameResources2.writeValue, in that order.
     */
    public final void sendPair(int i, int j) {
        try {
            Packet toClose = null;
            Packet failedPacket = null;
            Packet packet;
            sent: {
                Exception failure;
                Throwable error;
                try {
                    try {
                        packet = newPacket((byte) -108);
                        failedPacket = packet;
                        toClose = packet;
                        GameResources.writeInt(StringConstants.getDataInt(packet), i);
                        // failedPacket and toClose are refreshed after each step. All of them hold
                        // the same packet, so whichever step throws, that packet is the one
                        // closed.
                        failedPacket = packet;
                        toClose = packet;
                        GameResources2.writeValue(StringConstants.getDataInt(packet), j);
                        failedPacket = packet;
                        toClose = packet;
                        GameResources.sendPacket(getChannel(this), packet);
                        break sent;
                    } catch (Exception caught) {
                        failure = caught;
                    }
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                toClose = failedPacket;
                try {
                    StaticAccessors.rethrowException(failure);
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                StringTable.closePacket(failedPacket);
                return;
            }
            StringTable.closePacket(packet);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sends opcode 79, whose payload is the string written by ConstantAccessors.writeString.
     */
    public final void sendText3(String string) {
        try {
            Packet toClose;
            Exception failure;
            Packet failedPacket;
            Throwable error;
            failed: {
                Packet packet;
                try {
                    packet = new Packet((byte) 79);
                    toClose = packet;
                } catch (Exception caught) {
                    failure = caught;
                    failedPacket = null;
                    break failed;
                } catch (Throwable caught) {
                    error = caught;
                    toClose = null;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                try {
                    try {
                        ConstantAccessors.writeString(StringConstants.getDataInt(packet), string);
                        toClose = packet;
                        GameResources.sendPacket(getChannel(this), packet);
                    } catch (Exception caught) {
                        failure = caught;
                        // failedPacket is set only in this catch, so the tail closes the packet
                        // after a write or send failure, and closes null after a construction
                        // failure.
                        failedPacket = packet;
                        break failed;
                    }
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                StringTable.closePacket(packet);
                return;
            }
            toClose = failedPacket;
            try {
                StaticAccessors.rethrowException(failure);
            } catch (Throwable caught) {
                error = caught;
                StringTable.closePacket(toClose);
                throw error;
            }
            StringTable.closePacket(failedPacket);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void sendItems2(Item3[] items) {
        try {
            // The lock is taken before the packet exists and outside the failure handling. A throw
            // from lockSend therefore leaves through rethrowUnchecked with no packet to close.
            GameResources.lockSend(StaticAccessors.getSendLock());
            Packet toClose;
            Exception failure;
            Packet failedPacket;
            Throwable error;
            failed: {
                Packet packet;
                int index;
                try {
                    packet = new Packet((byte) 126);
                    index = 0;
                } catch (Exception caught) {
                    failure = caught;
                    failedPacket = null;
                    break failed;
                } catch (Throwable caught) {
                    error = caught;
                    toClose = null;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                // Unlike encodeItems, this loop runs to items.length and writes every non-null
                // item with no code filter. For example, [a, null, b] writes a's value and then
                // b's. An empty array sends a packet with no values, and a null array throws
                // inside the try and takes the failure tail.
                while (true) {
                    toClose = packet;
                    writeNext: {
                        try {
                            try {
                                // This test is the loop's only exit. While slots remain, writeNext
                                // is broken so the current slot is written. Once index reaches the
                                // length, the packet is sent and closed.
                                if (index < items.length) {
                                    break writeNext;
                                }
                                toClose = packet;
                                GameResources.sendPacket(getChannel(this), packet);
                            } catch (Exception caught) {
                                failure = caught;
                                // This break leaves the while loop for the assignment of
                                // failedPacket below, which the tail then closes.
                                break;
                            }
                        } catch (Throwable caught) {
                            error = caught;
                            StringTable.closePacket(toClose);
                            throw error;
                        }
                        StringTable.closePacket(packet);
                        return;
                    }
                    if (items[index] != null) {
                        toClose = packet;
                        try {
                            try {
                                GameResources2.writeValue(StringConstants.getDataInt(packet),
                                        GameResources.getItemValue(items[index]));
                            } catch (Exception caught) {
                                failure = caught;
                                break;
                            }
                        } catch (Throwable caught) {
                            error = caught;
                            StringTable.closePacket(toClose);
                            throw error;
                        }
                    }
                    index++;
                }
                failedPacket = packet;
            }
            toClose = failedPacket;
            try {
                StaticAccessors.rethrowException(failure);
            } catch (Throwable caught) {
                error = caught;
                StringTable.closePacket(toClose);
                throw error;
            }
            StringTable.closePacket(failedPacket);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sends opcode -106 through newPacket with no payload, with the same control flow as sendPing.
     */
    public final void sendEmpty() {
        try {
            Packet toClose = null;
            Packet failedPacket = null;
            Packet packet;
            sent: {
                Exception failure;
                Throwable error;
                try {
                    try {
                        packet = newPacket((byte) -106);
                        failedPacket = packet;
                        toClose = packet;
                        GameResources.sendPacket(getChannel(this), packet);
                        break sent;
                    } catch (Exception caught) {
                        failure = caught;
                    }
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                toClose = failedPacket;
                try {
                    StaticAccessors.rethrowException(failure);
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                StringTable.closePacket(failedPacket);
                return;
            }
            // Reached only after a successful send; the failure path closes and returns earlier.
            StringTable.closePacket(packet);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sends opcode 41 with i written through GameResources.writeInt.
     */
    public final void sendIndex(int i) {
        try {
            Packet packet;
            Packet toClose;
            Exception failure;
            Throwable error;
            failed: {
                try {
                    packet = new Packet((byte) 41);
                    toClose = packet;
                } catch (Exception caught) {
                    failure = caught;
                    // packet is nulled so that the failure tail closes null when construction
                    // fails.
                    packet = null;
                    break failed;
                } catch (Throwable caught) {
                    error = caught;
                    toClose = null;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                try {
                    try {
                        GameResources.writeInt(StringConstants.getDataInt(packet), i);
                        toClose = packet;
                        GameResources.sendPacket(getChannel(this), packet);
                    } catch (Exception caught) {
                        failure = caught;
                        break failed;
                    }
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                StringTable.closePacket(packet);
                return;
            }
            toClose = packet;
            try {
                StaticAccessors.rethrowException(failure);
            } catch (Throwable caught) {
                error = caught;
                StringTable.closePacket(toClose);
                throw error;
            }
            StringTable.closePacket(packet);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void sendIndexCount(int i, int j) {
        try {
            // Takes the shared send lock before building the packet, as sendItems2 does.
            GameResources.lockSend(StaticAccessors.getSendLock());
            Packet packet;
            Packet toClose;
            Exception failure;
            Throwable error;
            failed: {
                try {
                    packet = new Packet((byte) 14);
                    toClose = packet;
                } catch (Exception caught) {
                    failure = caught;
                    packet = null;
                    break failed;
                } catch (Throwable caught) {
                    error = caught;
                    toClose = null;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                try {
                    try {
                        GameResources2.writeValue(StringConstants.getDataInt(packet), i);
                        // j is written only when it is greater than 1. With j equal to 1, 0 or a
                        // negative number, the packet carries just i. With j equal to 3, it
                        // carries i followed by writeIntPair's output for 3.
                        if (j > 1) {
                            toClose = packet;
                            GameResources.writeIntPair(StringConstants.getDataInt(packet), j);
                        }
                        toClose = packet;
                        GameResources.sendPacket(getChannel(this), packet);
                    } catch (Exception caught) {
                        failure = caught;
                        break failed;
                    }
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                StringTable.closePacket(packet);
                return;
            }
            toClose = packet;
            try {
                StaticAccessors.rethrowException(failure);
            } catch (Throwable caught) {
                error = caught;
                StringTable.closePacket(toClose);
                throw error;
            }
            StringTable.closePacket(packet);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sends opcode -83 through newPacket, with the string written by
     * ConstantAccessors.writeString.
     */
    public final void sendName(String string) {
        try {
            Packet toClose = null;
            Packet failedPacket = null;
            Packet packet;
            sent: {
                Exception failure;
                Throwable error;
                try {
                    try {
                        packet = newPacket((byte) -83);
                        failedPacket = packet;
                        toClose = packet;
                        ConstantAccessors.writeString(StringConstants.getDataInt(packet), string);
                        // Reassigning both references after the write keeps the send failure, and
                        // any throwable, pointed at the same packet for closing.
                        failedPacket = packet;
                        toClose = packet;
                        GameResources.sendPacket(getChannel(this), packet);
                        break sent;
                    } catch (Exception caught) {
                        failure = caught;
                    }
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                toClose = failedPacket;
                try {
                    StaticAccessors.rethrowException(failure);
                } catch (Throwable caught) {
                    error = caught;
                    StringTable.closePacket(toClose);
                    throw error;
                }
                StringTable.closePacket(failedPacket);
                return;
            }
            StringTable.closePacket(packet);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
}
