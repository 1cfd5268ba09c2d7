package app.main3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.Test;

import game4.ByteStream;
import game4.Connection3;
import game4.MainScreen;
import game4.MenuScreen;
import game4.Session2;
import game4.Sprite2;
import game4.main.GameCanvas;
import server.GameServer;

/**
 * Logins sent from the login screen reach the server stand-in over the connection the program
 * opens; a connect to a port where nothing listens takes the error path; after the stand-in
 * closes the socket, the worker connects and logs in again by itself.
 */
public class ConnectionTest {

    @Test(timeout = 60000)
    public void loginsReachTheServerAndTheWorkerConnectsAgain() throws Exception {
        Host.run(Probe.class);
    }

    @Test(timeout = 60000)
    public void packetsArrivingInChunksAreReadAndCountedOnceBeforeTheKeyExchange() throws Exception {
        assertEquals("610 2", Host.run(ChunkProbe.class));
    }

    /**
     * Before the key exchange the reader gets a packet with a two-byte length, then one with the
     * four-byte length of type -32, each body of 300 bytes in chunks of at most 100.
     */
    public static class ChunkProbe implements Callable {
        public Object call() throws Exception {
            Screens.passTheCheck();
            byte[] bytes = new byte[3 + 300 + 6 + 300];
            bytes[0] = 5;
            bytes[1] = 1;
            bytes[2] = 44;
            bytes[303] = -32;
            bytes[304] = 5;
            bytes[307] = 1;
            bytes[308] = 44;
            Connection3 connection = new Connection3();
            connection.input = new DataInputStream(new ByteArrayInputStream(bytes) {
                public synchronized int read(byte[] b, int off, int len) {
                    return super.read(b, off, Math.min(len, 100));
                }
            });
            final int[] delivered = new int[1];
            connection.session = new Session2() {
                public void sendCommand(int command, Object data) {
                }

                public void refresh() {
                }

                public void sendNow() {
                }

                public void sessionReady() {
                }

                public void deliver(ByteStream packet) {
                    delivered[0]++;
                }

                public void reportError() {
                }
            };
            connection.connected = true;
            // Reads until the bytes run out.
            Connection3.readerOf(connection).run();
            return connection.counter + " " + delivered[0];
        }
    }

    public static class Probe implements Callable {
        public Object call() throws Exception {
            Screens.passTheCheck();
            GameStringsKt.activate(GameCanvas.gameScreen.secondaryTool);
            GameStringsKt.activate(MenuScreen.getSecondCommand());
            MainScreen screen = GameCanvas.mapView;
            // The server's address is a hidden string, and so are the connect's prefix and
            // separator: server 3's address carries them.
            GameMidlet.labels[3] = "socket://127.0.0.1:";

            // Nothing listens on this port: the connect fails and reports to the handler.
            ServerSocket free = new ServerSocket(0);
            GameMidlet.codes[3] = free.getLocalPort();
            free.close();
            Connection3 connection = Connection3.instance;
            Session2 handler = connection.session;
            final int[] errors = new int[1];
            connection.session = new Session2() {
                public void sendCommand(int command, Object data) {
                }

                public void refresh() {
                }

                public void sendNow() {
                }

                public void sessionReady() {
                }

                public void deliver(ByteStream packet) {
                }

                public void reportError() {
                    errors[0]++;
                }
            };
            login(screen, "player0", "secret0");
            StringTable.connect(StringTable.getDq1());
            for (int wait = 0; errors[0] == 0 && wait < 100; wait++) {
                Thread.sleep(100);
            }
            connection.session = handler;
            assertEquals(1, errors[0]);

            GameServer server = new GameServer(0);
            GameMidlet.codes[3] = server.port();
            login(screen, "player1", "secret1");
            StringTable.connect(StringTable.getDq1());
            awaitLogin(server, "player1", "secret1");
            assertEquals(1, server.accepted());

            // The connection is up a while, then the server closes the socket.
            Thread.sleep(1000);
            server.closeClients();
            // The worker connects again and logs in again (a second login) before the next login.
            for (int wait = 0; logins(server) < 2 && wait < 150; wait++) {
                Thread.sleep(100);
            }
            assertEquals(2, server.accepted());
            assertEquals(2, logins(server));

            login(screen, "player2", "secret2");
            StringTable.connect(StringTable.getDq1());
            awaitLogin(server, "player2", "secret2");
            assertTrue(game4.GameCanvas.running);
            server.close();
            return null;
        }

        /** Types the name and password, then picks server 3, which sends the login. */
        private static void login(MainScreen screen, String name, String password) {
            GameMain.setText(MainScreen.userFieldOf(screen), name);
            GameMain.setText(MainScreen.passwordFieldOf(screen), password);
            GameStringsKt.activate(new Sprite2("", screen, 20003, null));
        }

        /** How many login packets (-28, then -127) the server has received. */
        private static int logins(GameServer server) {
            GameServer.Packet[] packets = server.received();
            int logins = 0;
            for (int i = 0; i < packets.length; i++) {
                if (packets[i].type == -28 && packets[i].data.length > 0 && packets[i].data[0] == -127) {
                    logins++;
                }
            }
            return logins;
        }

        /** Waits for the login packet (-28, then -127, the name and the password). */
        private static void awaitLogin(GameServer server, String name, String password) throws Exception {
            for (int wait = 0; wait < 150; wait++) {
                GameServer.Packet[] packets = server.received();
                for (int i = 0; i < packets.length; i++) {
                    DataInputStream data = new DataInputStream(new ByteArrayInputStream(packets[i].data));
                    try {
                        if (packets[i].type == -28 && data.readByte() == -127 && data.readUTF().equals(name)
                                && data.readUTF().equals(password)) {
                            return;
                        }
                    } catch (java.io.IOException other) {
                        // Another packet, too short for the texts.
                    }
                }
                Thread.sleep(100);
            }
            throw new AssertionError("no login of " + name);
        }
    }
}
