/*
 * Sends fixed-opcode messages over the channel that channelOf(this) returns for this session. Each
 * public method builds a packet tagged with one signed byte, writes its arguments into the
 * packet's buffer in parameter order, and hands the packet to GameResources.attach. Packets come
 * from createPacket, newPacket or the Packet constructor, depending on the method. An Exception
 * raised while building or attaching goes to StaticAccessors.handleException instead of being
 * thrown, and the packet then goes to StringTable.closeQuietly in a finally block either way. Any
 * Throwable that still escapes, including one from the handler or the close step, is passed to
 * rethrow and whatever it returns is thrown.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class Session {
    /**
     * Sends opcode -104 with one int payload; close(int, int) uses the same opcode byte but writes
     * two ints.
     */
    public final void open(int plus3)
    {
        try
        {
            // Both locals hold the same reference after each step, so the catch and finally blocks
            // see whatever packet has been built so far; if packet creation itself throws, both
            // are still null when they reach closeQuietly.
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = createPacket((byte) -104);
                    current = packet;
                    // The buffer is fetched again for every write rather than kept, so each write
                    // goes through StringConstants.getBuffer on the current packet.
                    GameResources.writeInt(StringConstants.getBuffer(packet), plus3);
                    current = packet;
                    // Attaching comes after all payload writes, so the channel receives a fully
                    // written packet; moving this call earlier would hand over a packet whose
                    // fields are still missing.
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                // Reassigning from current keeps the finally block pointed at the same packet that
                // was being built when the exception was thrown.
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                // Runs after a successful attach as well as after a failure, so the packet is
                // handed to closeQuietly on every path out of the inner try.
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            // The throw statement lets the compiler see that this path ends the method, whatever
            // rethrow does internally.
            throw rethrow(t);
        }
    }
    /**
     * Writes base through GameResources2.writeIntValue and then plus4 through
     * GameResources.writeInt, so the first field goes through a different writer than the second;
     * the buffer order is base then plus4.
     */
    public final void open(int base, int plus4)
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = newPacket((byte) -85);
                    current = packet;
                    GameResources2.writeIntValue(StringConstants.getBuffer(packet), base);
                    current = packet;
                    GameResources.writeInt(StringConstants.getBuffer(packet), plus4);
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Builds the packet with the Packet constructor directly and writes the string through
     * ConstantAccessors.writeString, the same writer used by the other string overloads.
     */
    public final void open(String plus1)
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = new Packet((byte) -20);
                    current = packet;
                    ConstantAccessors.writeString(StringConstants.getBuffer(packet), plus1);
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Declares its locals outside the outer try and swaps their roles: current is created first
     * and packet mirrors it, so the catch copies packet back into current and the finally closes
     * current.
     */
    public final void close()
    {
        Packet packet = null;
        Packet current = null;

        try
        {
            try
            {
                {
                    current = new Packet((byte)(-10));
                    packet = current;
                    GameResources.attach(channelOf(this), current);
                }
            }
            catch (Exception e)
            {
                current = packet;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(current);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * The opcode is written as a sum: (byte)(32 + 12) is 44, which fits in a byte unchanged.
     */
    public final void close(int plusOne)
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = new Packet((byte)(32 + 12));
                    current = packet;
                    GameResources.writeInt(StringConstants.getBuffer(packet), plusOne);
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Writes base and then plus, both through GameResources.writeInt, after the same -104 opcode
     * that open(int) uses; the two messages differ only in how many ints follow.
     */
    public final void close(int base, int plus)
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = newPacket((byte) -104);
                    current = packet;
                    GameResources.writeInt(StringConstants.getBuffer(packet), base);
                    current = packet;
                    GameResources.writeInt(StringConstants.getBuffer(packet), plus);
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * The string overloads use neighbouring opcodes: open(String) sends -20, close(String) sends
     * -21 and save(String) sends -19.
     */
    public final void close(String plus)
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = new Packet((byte) -21);
                    current = packet;
                    ConstantAccessors.writeString(StringConstants.getBuffer(packet), plus);
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Sends only the opcode with no payload; save(), reload() and reset() use -122, -121 and -120,
     * all built through newPacket.
     */
    public final void save()
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = newPacket((byte)(-122));
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Follows the same swapped-local layout as close(); the opcode (byte)(63 + 36) evaluates to
     * 99.
     */
    public final void save(int one)
    {
        Packet packet = null;
        Packet current = null;

        try
        {
            try
            {
                {
                    current = new Packet((byte)(63 + 36));
                    packet = current;
                    // The argument named one is written as given; nothing here checks or fixes its
                    // value.
                    GameResources.writeInt(StringConstants.getBuffer(current), one);
                    packet = current;
                    GameResources.attach(channelOf(this), current);
                }
            }
            catch (Exception e)
            {
                current = packet;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(current);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    public final void save(String plus2)
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = new Packet((byte) -19);
                    current = packet;
                    ConstantAccessors.writeString(StringConstants.getBuffer(packet), plus2);
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    public final void reload()
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = newPacket((byte)(-121));
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Same swapped-local layout as save(int); the opcode (byte)(5 + 101) is 106, which is still
     * within the byte range of -128 to 127, so the cast does not wrap.
     */
    public final void reload(int base)
    {
        Packet packet = null;
        Packet current = null;

        try
        {
            try
            {
                {
                    current = new Packet((byte)(5 + 101));
                    packet = current;
                    GameResources.writeInt(StringConstants.getBuffer(current), base);
                    packet = current;
                    GameResources.attach(channelOf(this), current);
                }
            }
            catch (Exception e)
            {
                current = packet;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(current);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    public final void reload(String plus1)
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    // The opcode (byte)((-61) - 4) evaluates to -65 before the cast and stays -65
                    // after it.
                    packet = createPacket((byte)((-61) - 4));
                    current = packet;
                    ConstantAccessors.writeString(StringConstants.getBuffer(packet), plus1);
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Sends opcode -120 with no payload, following the same create, attach and close sequence as
     * save() and reload().
     */
    public final void reset()
    {
        try
        {
            Packet packet = null;
            Packet current = null;

            try
            {
                {
                    packet = newPacket((byte)(-120));
                    current = packet;
                    GameResources.attach(channelOf(this), packet);
                }
            }
            catch (Exception e)
            {
                packet = current;
                StaticAccessors.handleException(e);
            }
            finally
            {
                StringTable.closeQuietly(packet);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
}
