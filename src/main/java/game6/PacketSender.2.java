/*
 * Builds outgoing messages and sends them. Each method creates a PacketBuffer tagged with a
 * one-byte code, writes its fields in a fixed order, and passes it to MainAccess.send together
 * with outputOf(this). Any Exception raised while building or sending goes to ValueLookup.report,
 * and the finally block closes the buffer whether or not writing succeeded. Some methods first
 * call MainAccess.beginOp with ValueLookup.stamp(). Throwables that escape the inner handling are
 * passed to rethrow and thrown.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class PacketSender {
    private OutputSink factory = ConnectionFactory.createSink();
    
    /**
     * Writes tag 122, then the fixed value 4, then b. sendShort uses the same tag but puts the
     * caller's byte where this method puts 4.
     */
    public final void sendByte(final byte b) {
        try {
            // Starts as null so the finally block can still run if newPacket throws; close then
            // receives null.
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = newPacket((byte)122);
                Controls.write(StringTable.streamOf(packetBuffer), 4);
                Controls.write(StringTable.streamOf(packetBuffer), b);
                MainAccess.send(outputOf(this), packetBuffer);
            }
            catch (Exception ex) {
                ValueLookup.report(ex);
            }
            finally {
                StringTable2.close(packetBuffer);
            }
        }
        catch (Throwable t) {
            // Reached by Throwables that are not Exceptions, and by anything thrown from report or
            // close.
            throw rethrow(t);
        }
    }
    
    /**
     * The value of b selects the layout. With b=0 it writes the codes of post and post2 and then
     * the list. With b=1 it writes post2 and then the list. With b=2 or 3 it writes only post2.
     * Any other value sends b alone. array is read only when b is 0 or 1.
     */
    public final void sendItems(byte b, final Post post, final Post post2, final Post[] array) {
        try {
            // Runs before the inner try, so a failure here is not reported and goes straight to
            // rethrow.
            MainAccess.beginOp(ValueLookup.stamp());
            PacketBuffer packet = null;
            try {
                packet = new PacketBuffer((byte)124);
                Controls.write(StringTable.streamOf(packet), b);
                // Breaking out of this block skips the list loop and goes directly to sending.
                writeList: {
                    if (b == 0) {
                        Controls.write(StringTable.streamOf(packet), MainAccess.itemCode(post));
                        Controls.write(StringTable.streamOf(packet), MainAccess.itemCode(post2));
                    }
                    else if (b == 1) {
                        Controls.write(StringTable.streamOf(packet), MainAccess.itemCode(post2));
                    }
                    else {
                        // types 2 and 3 carry only the second item, without the list
                        if (b == 2 || b == 3) {
                            Controls.write(StringTable.streamOf(packet), MainAccess.itemCode(post2));
                        }
                        break writeList;
                    }
                    // Null entries are skipped and nothing marks their place, so {a, null, c}
                    // writes two codes and no length.
                    int n = 0;
                    while (n < array.length) {
                        if (array[n] != null) {
                            Controls.write(StringTable.streamOf(packet), MainAccess.itemCode(array[n]));
                        }
                        ++n;
                    }
                }
                MainAccess.send(outputOf(this), packet);
            }
            catch (Exception ex) {
                ValueLookup.report(ex);
            }
            finally {
                StringTable2.close(packet);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Tag 121 carries b and then s, written by Strings.writeText rather than Controls.write.
     */
    public final void sendString(final byte b, final String s) {
        try {
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = new PacketBuffer((byte)121);
                Controls.write(StringTable.streamOf(packetBuffer), b);
                Strings.writeText(StringTable.streamOf(packetBuffer), s);
                MainAccess.send(outputOf(this), packetBuffer);
            }
            catch (Exception ex) {
                ValueLookup.report(ex);
            }
            finally {
                StringTable2.close(packetBuffer);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Shares tag 122 with sendByte. Here the caller's byte comes first, followed by the short.
     */
    public final void sendShort(final byte b, final short n) {
        try {
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = newPacket((byte)122);
                Controls.write(StringTable.streamOf(packetBuffer), b);
                Controls.write(StringTable.streamOf(packetBuffer), n);
                MainAccess.send(outputOf(this), packetBuffer);
            }
            catch (Exception ex) {
                ValueLookup.report(ex);
            }
            finally {
                StringTable2.close(packetBuffer);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public final void sendInt(final int n) {
        try {
            PacketBuffer packetBuffer = null;
            try {
                // As a signed byte, -108 is the same bit pattern as 148 unsigned.
                packetBuffer = newPacket((byte)-108);
                Controls.write(StringTable.streamOf(packetBuffer), n);
                MainAccess.send(outputOf(this), packetBuffer);
            }
            catch (Exception ex) {
                ValueLookup.report(ex);
            }
            finally {
                StringTable2.close(packetBuffer);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * The buffer is created outside the try and this method has no outer Throwable handler, so a
     * constructor failure propagates unreported and close is not reached.
     */
    public final void sendInts(final int n, final int n2) {
        final PacketBuffer packetBuffer = new PacketBuffer((byte)28);
        try {
            Controls.write(StringTable.streamOf(packetBuffer), n);
            Controls.write(StringTable.streamOf(packetBuffer), n2);
            MainAccess.send(outputOf(this), packetBuffer);
        }
        catch (Exception ex) {
            ValueLookup.report(ex);
        }
        finally {
            StringTable2.close(packetBuffer);
        }
    }
    
    /**
     * Tag 13 carries n and n2, and n3 only when it is greater than 1. For example, n3=0 or 1 gives
     * a two-value message, while n3=5 appends a third value through writeValue.
     */
    public final void sendRegion(final int n, final int n2, final int n3) {
        try {
            MainAccess.beginOp(ValueLookup.stamp());
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = new PacketBuffer((byte)13);
                Controls.write(StringTable.streamOf(packetBuffer), n);
                Controls.write(StringTable.streamOf(packetBuffer), n2);
                if (n3 > 1) {
                    MainAccess.writeValue(StringTable.streamOf(packetBuffer), n3);
                }
                MainAccess.send(outputOf(this), packetBuffer);
            }
            catch (Exception ex) {
                ValueLookup.report(ex);
            }
            finally {
                StringTable2.close(packetBuffer);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Tag 45 writes n through writeCount, then the number of non-null entries, then their codes.
     * For example, {a, null, c} writes a count of 2 followed by the codes of a and c.
     */
    public final void sendItemCounts(final int n, final Post[] array) {
        try {
            PacketBuffer packet = null;
            try {
                packet = new PacketBuffer((byte)45);
                MainAccess.writeCount(StringTable.streamOf(packet), n);
                int i = 0;
                int n3 = 0;
                // count the non-null entries first, they are written after the count
                while (i < array.length) {
                    if (array[i] != null) {
                        ++n3;
                    }
                    ++i;
                }
                Controls.write(StringTable.streamOf(packet), n3);
                int n2 = 0;
                while (n2 < array.length) {
                    if (array[n2] != null) {
                        Controls.write(StringTable.streamOf(packet), MainAccess.itemCode(array[n2]));
                    }
                    ++n2;
                }
                MainAccess.send(outputOf(this), packet);
            }
            catch (Exception ex) {
                ValueLookup.report(ex);
            }
            finally {
                StringTable2.close(packet);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Calls beginOp and then sends tag 22 with the code of a single item.
     */
    public final void sendItem(final Post item) {
        try {
            MainAccess.beginOp(ValueLookup.stamp());
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = new PacketBuffer((byte)22);
                Controls.write(StringTable.streamOf(packetBuffer), MainAccess.itemCode(item));
                MainAccess.send(outputOf(this), packetBuffer);
            }
            catch (Exception ex) {
                ValueLookup.report(ex);
            }
            finally {
                StringTable2.close(packetBuffer);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
