/*
 * Stand-in for the runtime layer's Connector (package lib), which can't be had: it hands on to
 * the host's javax.microedition.io.Connector.
 */
package lib;

import java.io.IOException;

import javax.microedition.io.Connection;

public class Connector {
    public static Connection open(String name) throws IOException {
        return javax.microedition.io.Connector.open(name);
    }
}
