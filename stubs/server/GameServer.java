/*
 * Stand-in for the game's server, which can't be had; not a rebuilt server. It accepts the
 * client's socket on a port of this machine, answers the client's first packet (-27) with a key
 * exchange of random bytes, and records each packet it receives after that (its type and bytes),
 * deciphered by the client's own cipher rules (game4.Connection3.writePacket). It sends nothing
 * else.
 *
 * Start: java -cp target/classes server.GameServer PORT (it prints each packet it records).
 */
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Vector;

public class GameServer implements Runnable {
    /**
     * One packet the client sent: the type byte and the payload.
     */
    public static class Packet {
        public final byte type;
        public final byte[] data;

        Packet(byte type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private final ServerSocket listener;
    private final Vector received = new Vector();
    private final Vector clients = new Vector();
    private int accepted;

    /** Listens on the port of this machine's loopback address; port 0 takes a free one. */
    public GameServer(int port) throws IOException {
        listener = new ServerSocket(port, 50, InetAddress.getByName(null));
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return listener.getLocalPort();
    }

    /** The packets recorded so far, in the order they came. */
    public Packet[] received() {
        synchronized (received) {
            Packet[] packets = new Packet[received.size()];
            received.copyInto(packets);
            return packets;
        }
    }

    /** How many sockets it has accepted. */
    public synchronized int accepted() {
        return accepted;
    }

    /** Closes the sockets of the clients connected now; it goes on listening. */
    public void closeClients() throws IOException {
        synchronized (clients) {
            for (int i = 0; i < clients.size(); i++) {
                ((Socket) clients.elementAt(i)).close();
            }
            clients.removeAllElements();
        }
    }

    public void close() throws IOException {
        listener.close();
        closeClients();
    }

    public void run() {
        try {
            while (true) {
                final Socket socket = listener.accept();
                synchronized (this) {
                    accepted++;
                }
                clients.addElement(socket);
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                });
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException closed) {
            // The listener was closed.
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // Until the key exchange a packet is its type, a two-byte length and the payload.
            byte type = in.readByte();
            in.readFully(new byte[in.readUnsignedShort()]);
            if (type != -27) {
                socket.close();
                return;
            }
            byte[] sent = new byte[16];
            new SecureRandom().nextBytes(sent);
            out.writeByte(-27);
            out.writeShort(sent.length + 1);
            out.writeByte(sent.length);
            out.write(sent);
            out.flush();
            // The client chains the bytes into its key: each one XORed with the one before it.
            byte[] key = (byte[]) sent.clone();
            for (int i = 0; i < key.length - 1; i++) {
                key[i + 1] ^= key[i];
            }
            // From now on every byte the client sends is XORed with the next key byte in turn,
            // except the plain two-byte length of type -31.
            Cipher cipher = new Cipher(key);
            while (true) {
                type = cipher.next(in.readByte());
                int length;
                if (type == -31) {
                    length = in.readUnsignedShort();
                } else {
                    length = (cipher.next(in.readByte()) & 0xFF) << 8;
                    length |= cipher.next(in.readByte()) & 0xFF;
                }
                byte[] data = new byte[length];
                in.readFully(data);
                for (int i = 0; i < length; i++) {
                    data[i] = cipher.next(data[i]);
                }
                record(new Packet(type, data));
            }
        } catch (IOException closed) {
            // The client or closeClients closed the socket.
        } finally {
            clients.removeElement(socket);
        }
    }

    /** The client's cipher: each byte XORed with the next byte of the key, wrapping at its end. */
    private static class Cipher {
        private final byte[] key;
        private int index;

        Cipher(byte[] key) {
            this.key = key;
        }

        byte next(byte value) {
            byte result = (byte) (key[index] ^ value);
            index = (index + 1) % key.length;
            return result;
        }
    }

    private void record(Packet packet) {
        received.addElement(packet);
        StringBuffer line = new StringBuffer("packet ").append(packet.type).append(':');
        for (int i = 0; i < packet.data.length; i++) {
            line.append(' ').append(packet.data[i] & 0xFF);
        }
        System.out.println(line);
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(Integer.parseInt(args[0]));
        System.out.println("listening on port " + server.port());
        while (true) {
            try {
                Thread.sleep(60000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
