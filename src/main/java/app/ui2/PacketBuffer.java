/*
 * Wraps either a growing in-memory output buffer or a given byte array as typed data streams,
 * depending on which constructor is used. The mode byte is stored but not read here. The four
 * stream fields are only read through static accessors, each of which returns the field when
 * another class's getState check passes and null otherwise. The instance getters, toByteArray and
 * close all go through those same accessors.
 */
package app.ui2;

import game.main.GameContext;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {
        private ByteArrayOutputStream byteOut = null;
        private DataOutputStream dataOut = null;
        private ByteArrayInputStream byteIn = null;
        private DataInputStream dataIn = null;
        public byte mode;

        public PacketBuffer() {
        }

        /**
         * Write side: the DataOutputStream wraps whatever byteOutOf returns at this moment, so
         * what it writes into depends on Display2's state during construction; the read-side
         * fields stay null.
         */
        public PacketBuffer(byte mode) {
                this.mode = mode;
                byteOut = new ByteArrayOutputStream();
                dataOut = new DataOutputStream(byteOutOf(this));
        }

        /**
         * Read side: the stream reads from the caller's array, and the output fields stay null, so
         * the write-side getters give null for this buffer.
         */
        public PacketBuffer(byte mode, byte[] data) {
                this.mode = mode;
                byteIn = new ByteArrayInputStream(data);
                dataIn = new DataInputStream(byteInOf(this));
        }

        public static DataInputStream dataInOf(final Object obj) {
                return StringTable.getState() < 0 ? ((PacketBuffer) obj).dataIn : null;
        }

        public static ByteArrayInputStream byteInOf(final Object obj) {
                return Display2.getState() >= 0 ? ((PacketBuffer) obj).byteIn : null;
        }

        public static ByteArrayOutputStream byteOutOf(final Object obj) {
                return Display2.getState() > 0 ? ((PacketBuffer) obj).byteOut : null;
        }

        public static DataOutputStream dataOutOf(final Object obj) {
                return Display2.getState() > 0 ? ((PacketBuffer) obj).dataOut : null;
        }

        /**
         * Returns the bytes written so far via Display2.toBytes, and is only meaningful on a
         * buffer built by the write constructor.
         */
        public final byte[] toByteArray() {
                return Display2.toBytes(byteOutOf(this));
        }

        public final DataInputStream getDataIn() {
                return dataInOf(this);
        }

        public final DataOutputStream getDataOut() {
                return dataOutOf(this);
        }

        /**
         * Closes whichever data streams the accessors return. Any IOException is swallowed, and
         * one thrown while closing the input skips closing the output.
         */
        public final void close() {
                try {
                        if (dataInOf(this) != null) {
                                GameContext.closeInput(dataInOf(this));
                        }
                        if (dataOutOf(this) != null) {
                                Constants.closeOutput(dataOutOf(this));
                        }
                } catch (IOException ex) {
                }
        }

        static {
                Static.regClass(108);
                cinitclone();
        }

        public static void cinitclone() {
        }

        public static void clears() {
        }
}
