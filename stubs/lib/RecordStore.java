/*
 * Stand-in for the runtime layer's RecordStore (package lib), which can't be had. The program
 * calls its members under a changed first letter; they hand on to the host's
 * javax.microedition.rms.RecordStore.openRecordStore and deleteRecordStore.
 */
package lib;

import javax.microedition.rms.RecordStoreException;

public class RecordStore {
    public static javax.microedition.rms.RecordStore gpenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return javax.microedition.rms.RecordStore.openRecordStore(name, create);
    }

    public static void geleteRecordStore(String name) throws RecordStoreException {
        javax.microedition.rms.RecordStore.deleteRecordStore(name);
    }
}
