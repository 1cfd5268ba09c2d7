/*
 * Keeps a process-wide list of HistoryEntry objects, a movable cursor over it, and a list of name
 * strings that addName keeps free of duplicates. getInstance builds the list once and seeds four
 * entries. Each seeded entry gets lines built from the class's short table, decoded with keys made
 * by XORing constants with hashes of accessor values, and followed by a second element of a name
 * array. The navigation methods (advance, retreat, setIndex, setIndexOf, syncPending) move index,
 * and currentEntry reads the entry at it, so index must point inside the list before currentEntry
 * is called.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

public final class History {


    /**
     * Cached singleton, returned only while GameResources.checkD() is positive.
     */
    private static History instance;

    public SyncVector entries = new SyncVector();
    /**
     * Cursor into entries that currentEntry reads; advance and retreat wrap it around both ends of
     * the list.
     */
    public int index;

    public SyncVector names = new SyncVector();

    /**
     * Static flags shared by every instance, all set back to false by clears.
     */
    public static boolean syncPending = false;
    public static boolean restored = false;
    public static boolean dirtyFlag = false;
    public static boolean closed = false;

    /**
     * Seeds entries with category numbers 0, 1, 3 and 4, leaving 2 for pushEntry. It then looks
     * each entry back up by name and appends lines to it: three for the controller entry and one
     * for each of the others. The lookups depend on the names added just above, so the four adds
     * must come first.
     */
    public History(){
        StaticAccessors.add(ConstantAccessors.getEntries(this), new HistoryEntry(StringConstants.getNamesD()[0], 0));
        StaticAccessors.add(ConstantAccessors.getEntries(this), new HistoryEntry(ConstantAccessors.getNamesA()[0], 1));
        StaticAccessors.add(ConstantAccessors.getEntries(this), new HistoryEntry(AccessorHub.getNamesC()[0], 3));
        StaticAccessors.add(ConstantAccessors.getEntries(this), new HistoryEntry(GameResources2.getNamesB()[0], 4));

        // Each appended line is decoded text followed by the next element of the same name array,
        // so the controller entry uses elements 1, 2 and 3 in turn.
        HistoryEntry controller = StringTable.findEntry(this, AccessorHub.getNamesC()[0]);
        StaticAccessors.appendEntry(controller, StaticAccessors.bufferToString(StaticAccessors.appendToString(new StringBuffer(decodeFirst(getEncodedData(),(0x1aaee6 ^ hashOf(StringTable.getKeyM()))
                ,(0x1ac1e5 ^ hashOf(AccessorHub.getKeyZ()))
                ,(0xdcf6 ^ hashOf(StaticAccessors.getKeyJ())))), AccessorHub.getNamesC()[1])));
        StaticAccessors.appendEntry(controller, StaticAccessors.bufferToString(StaticAccessors.appendToString(new StringBuffer(decodeFourth(getEncodedData(),(0x1aaafd ^ hashOf(ConstantAccessors.getKeyO2()))
                ,(0x1ac1c1 ^ hashOf(GameResources.getKeyW()))
                ,(0x1ac37b ^ hashOf(StringTable.getKeyQ())))), AccessorHub.getNamesC()[2])));
        StaticAccessors.appendEntry(controller, StaticAccessors.bufferToString(StaticAccessors.appendToString(new StringBuffer(decodeFourth(getEncodedData(),(0x1ab26e ^ hashOf(StaticAccessors.getKeyA2()))
                ,(0x1aa71d ^ hashOf(StaticAccessors.getKeyB2()))
                ,(0x1abcdd ^ hashOf(ConstantAccessors.getKeyP3())))), AccessorHub.getNamesC()[3])));

        HistoryEntry game = StringTable.findEntry(this, ConstantAccessors.getNamesA()[0]);
        StaticAccessors.appendEntry(game, StaticAccessors.bufferToString(StaticAccessors.appendToString(new StringBuffer(decodeThird(getEncodedData(),(0x1ab644 ^ hashOf(StringTable.getKeyL()))
                ,(0x1ac623 ^ hashOf(AccessorHub.getKeyS()))
                ,(0x1aa77e ^ hashOf(GameResources2.getKeyC())))), ConstantAccessors.getNamesA()[1])));

        HistoryEntry settings = StringTable.findEntry(this, GameResources2.getNamesB()[0]);
        StaticAccessors.appendEntry(settings, StaticAccessors.bufferToString(StaticAccessors.appendToString(new StringBuffer(decodeFourth(getEncodedData(),(0x1abd8e ^ hashOf(GameResources2.getKeyE()))
                ,(0x1ac5e1 ^ hashOf(AccessorHub.getKeyR()))
                ,(0xdaca ^ hashOf(GameResources2.getKeyD())))), GameResources2.getNamesB()[1])));

        HistoryEntry about = StringTable.findEntry(this, StringConstants.getNamesD()[0]);
        StaticAccessors.appendEntry(about, StaticAccessors.bufferToString(StaticAccessors.appendToString(new StringBuffer(decodeFourth(getEncodedData(),(0xdc57 ^ hashOf(GameResources.getKeyT()))
                ,(0x1abe3d ^ hashOf(GameResources.getKeyU()))
                ,(0x1aaf76 ^ hashOf(StringConstants.getKeyX())))), StringConstants.getNamesD()[1])));
    }

    /**
     * Lazily creates and caches the instance. While checkD() is zero or negative, currentInstance
     * reports null, so a new History is built and stored on every call and callers do not get the
     * same object.
     */
    public static History getInstance(){
        History out;
        if(currentInstance() == null){
            out = new History();
            instance = out;
        }else{
            out = currentInstance();
        }
        return out;
    }
    /**
     * Returns null instead of the stored instance whenever GameResources.checkD() is zero or
     * negative, even if an instance was cached.
     */
    public static History currentInstance(){
        History out;
        if(GameResources.checkD() > 0){
            out = instance;
        }else{
            out = null;
        }
        return out;
    }
    public static void resetInstance(){
        instance = null;
    }

    /**
     * Each decode helper forwards to a decoder only when its guard check passes and otherwise
     * returns null; hashOf returns 0 instead. Callers pass start, length and key as constants
     * XORed with hashOf of an accessor value.
     */
    public static String  decodeFirst(Object data, int start, int length, int key) { if(GameResources2.checkA() < 0) return StaticAccessors.decodeString((short[])data,start,length,key); return null;}
    public static String decodeSecond(Object data, int start, int length, int key) { if(GameResources2.checkA() <= 0) return StringConstants.decodeString((short[])data,start,length,key); return null;}
    public static String  decodeThird(Object data, int start, int length, int key) { if(StringTable.checkB() >= 0) return StringDecoder.decodeString((short[])data,start,length,key); return null;}
    public static int       hashOf(Object o) { if(StringDecoder.checkE() < 0) return GameResources2.hashOf(o); return 0;}
    public static String decodeFourth(Object data, int start, int length, int key) { if(StringDecoder.checkE() <= 0) return GameResources2.decodeString((short[])data,start,length,key); return null;}
    public static short[] getEncodedData() { if(StaticAccessors.guardB() <= 0) return encodedData; return null;}


    /**
     * Linear scan that returns the first entry whose name matches, or null when none matches or
     * the list is empty.
     */
    public final HistoryEntry findEntry(String name){
        HistoryEntry out = null;
        for(int i = 0; i < GameResources2.size(ConstantAccessors.getEntries(this)); i++){
            HistoryEntry entry = (HistoryEntry) GameResources.getAt(ConstantAccessors.getEntries(this), i);
            if(StringConstants.matches(GameResources2.getName(entry), name)){
                out = entry;
                break;
            }
        }
        return out;
    }

    /**
     * Steps forward and wraps to 0 past the last entry. With 4 entries, index 3 becomes 4, which
     * exceeds 3, so it resets to 0. On an empty list it also lands on 0.
     */
    public final void advance(){
        index = ConstantAccessors.getIndex(this) + 1;
        if(ConstantAccessors.getIndex(this) > GameResources2.size(ConstantAccessors.getEntries(this)) - 1){
            index = 0;
        }
    }

    public final void setIndex(int index){
        this.index = index;
    }
    /**
     * The cursor takes whatever GameResources.indexOf returns for the given entry.
     */
    public final void setIndexOf(HistoryEntry entry){
        this.index = GameResources.indexOf(ConstantAccessors.getEntries(this), entry);
    }

    /**
     * Creates the entry under key when findEntry finds none, so the property update always has a
     * target.
     */
    public final void updateEntry(String key, String propertyKey, String value){
        HistoryEntry entry = StringTable.findEntry(this, key);
        if(entry == null){
            entry = GameResources.createEntry(this, key);
        }
        StringTable.updateEntry(entry, propertyKey, value);
    }

    /**
     * Adds a new entry with category 2 at the end without checking for an existing name, so
     * repeated names can build up. When StringConstants.isReadOnly() is true the header line is
     * skipped and the entry starts empty.
     */
    public final HistoryEntry pushEntry(String name){
        HistoryEntry entry = new HistoryEntry(name, 2);
        if(!StringConstants.isReadOnly()){
            StringBuffer buffer = new StringBuffer(decodeSecond(getEncodedData(),(0x1ac251 ^ hashOf(ConstantAccessors.getKeyP2()))
                    ,(0x1abe41 ^ hashOf(GameResources2.getKeyI()))
                    ,(0x1aa61b ^ hashOf(ConstantAccessors.getKeyN2()))));
            StringBuffer withSuffix = StaticAccessors.appendToString(buffer, StringConstants.getSuffix());
            StaticAccessors.appendEntry(entry, StaticAccessors.bufferToString(withSuffix));
        }
        StaticAccessors.add(ConstantAccessors.getEntries(this), entry);
        return entry;
    }


    /**
     * Steps back and wraps to the last entry. Index 0 becomes -1 and is reset to size - 1, which
     * is 3 with 4 entries. On an empty list the result stays -1.
     */
    public final void retreat(){
        index = ConstantAccessors.getIndex(this) - 1;
        if(ConstantAccessors.getIndex(this) < 0){
            index = GameResources2.size(ConstantAccessors.getEntries(this)) - 1;
        }
    }

    /**
     * Moves the cursor to the last entry, or to -1 when the list is empty. It shares its name with
     * the static flag, which Java allows because one is a method and the other a field.
     */
    public final void syncPending(){
        index = GameResources2.size(ConstantAccessors.getEntries(this)) - 1;
    }

    /**
     * Appends name only when no existing element matches it.
     */
    public final void addName(String name){
        boolean exists = false;
        for(int i = 0; i < GameResources2.size(GameResources.getEntries(this)); i++){
            String o = (String) GameResources.getAt(GameResources.getEntries(this), i);
            if(StringConstants.matches(o, name)){
                exists = true;
                break;
            }
        }
        if(!exists){
            StaticAccessors.add(GameResources.getEntries(this), name);
        }
    }

    /**
     * Reads at the cursor with no range check of its own; the navigation methods are what keep
     * index in range.
     */
    public final HistoryEntry currentEntry(){
        return (HistoryEntry) GameResources.getAt(ConstantAccessors.getEntries(this), ConstantAccessors.getIndex(this));
    }


    /**
     * Removes only the first matching element and stops, because removal shifts the elements after
     * it.
     */
    public final void removeName(String name){
        for(int i = 0; i < GameResources2.size(GameResources.getEntries(this)); i++){
            String o = (String) GameResources.getAt(GameResources.getEntries(this), i);
            if(StringConstants.matches(o, name)){
                StringConstants.removeAt(GameResources.getEntries(this), i);
                break;
            }
        }
    }

    /**
     * Stops at the first match; returns false for an empty list.
     */
    public final boolean containsName(String name){
        boolean out = false;
        for(int i = 0; i < GameResources2.size(GameResources.getEntries(this)); i++){
            String o = (String) GameResources.getAt(GameResources.getEntries(this), i);
            if(StringConstants.matches(o, name)){
                out = true;
                break;
            }
        }
        return out;
    }

    static {
        // Registers the class under id 81, then fills the encoded table, so the table is ready
        // before any decode runs.
        Static.regClass(81);
        cinitclone();
    }

    /**
     * Source table for every decode call in this class, read through getEncodedData.
     */
    private static short[] encodedData;

    public static void cinitclone() {
        encodedData = new short[] {(short)1905, (short)1834, (short)3063, (short)2988, (short)671, (short)708, (short)2172, (short)2087, (short)1678, (short)1749, (short)1110, (short)1037, (short)2200, (short)2249};
    }

    /**
     * Returns all static state to its initial values and drops the encoded table. cinitclone must
     * run again before any decode, and the next getInstance builds a fresh History.
     */
    public static void clears() {
        syncPending = false;
        restored = false;
        dirtyFlag = false;
        closed = false;
        instance = null;
        encodedData = null;
    }
}
