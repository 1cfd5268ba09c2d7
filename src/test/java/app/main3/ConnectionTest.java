package app.main3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.Test;

import game4.ByteStream;
import game4.Connection3;
import game4.MainScreen;
import game4.Session2;
import server.GameServer;

/**
 * Requests reach the server stand-in: the login screen's send opens the connection through the
 * program's own path, a failed connect takes the error path, and the worker connects again after
 * the server closes the socket.
 */
public class ConnectionTest {

    @Test(timeout = 60000)
    public void sendsFromTheLoginScreenReachTheServerAndTheWorkerConnectsAgain() throws Exception {
        Host.run(Probe.class);
    }

    public static class Probe implements Callable {
        public Object call() throws Exception {
            Connection3 connection = Connection3.instance;
            // The server's address is a hidden string, and so are the connect's prefix and
            // separator: the address the server table holds carries them.
            GameMidlet.url = "socket://127.0.0.1:";
            for (int i = 0; i < GameMidlet.labels.length; i++) {
                GameMidlet.labels[i] = GameMidlet.url;
            }

            // Nothing listens on this port: the connect fails and reports to the handler.
            ServerSocket free = new ServerSocket(0);
            GameMidlet.limit = free.getLocalPort();
            free.close();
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
            game4.main.GameCanvas.showExitDialog();
            for (int wait = 0; errors[0] == 0 && wait < 100; wait++) {
                Thread.sleep(100);
            }
            assertEquals(1, errors[0]);
            assertFalse(connection.connected);
            connection.session = handler;

            GameServer server = new GameServer(0);
            GameMidlet.limit = server.port();
            MainScreen screen = game4.main.GameCanvas.mapView;
            send(screen, "player1", "secret1");
            awaitLogin(server, 0, "player1", "secret1");
            assertEquals(1, server.accepted());

            // The server closes the socket; the worker the send started connects again by itself
            // and logs in with the name and password the screen kept.
            int before = server.received().length;
            server.closeClients();
            awaitLogin(server, before, "player1", "secret1");
            assertEquals(2, server.accepted());

            before = server.received().length;
            send(screen, "player2", "secret2");
            awaitLogin(server, before, "player2", "secret2");
            assertTrue(game4.GameCanvas.running);
            server.close();
            return null;
        }

        /** Types the name and password, confirms them (2000), then sends them (4001). */
        private static void send(MainScreen screen, String name, String password) {
            GameMain.setText(MainScreen.itemRightOf(screen), name);
            GameMain.setText(MainScreen.itemLeftOf(screen), password);
            screen.handleMessage(2000, null);
            screen.handleMessage(4001, null);
        }

        /**
         * Waits for a packet with the name and password after the first ones: the registration
         * (118, name, password, ...) or the login (-28, -127, name, password, ...).
         */
        private static void awaitLogin(GameServer server, int from, String name, String password)
                throws Exception {
            for (int wait = 0; wait < 150; wait++) {
                GameServer.Packet[] packets = server.received();
                for (int i = from; i < packets.length; i++) {
                    DataInputStream data = new DataInputStream(new ByteArrayInputStream(packets[i].data));
                    try {
                        boolean login = packets[i].type == -28 && data.readByte() == -127;
                        if ((login || packets[i].type == 118) && data.readUTF().equals(name)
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
