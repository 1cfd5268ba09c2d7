/*
 * Holds one named history entry as a list of text lines with a size cap. appendLine and appendPair
 * split incoming text into pieces of width 160 and add each piece as a line. If this entry belongs
 * to the current owner and the count equals its last line position, they move a shared index, then
 * trim. appendPair first adds a line made from decoded text plus the key, and prefixes every value
 * piece with other decoded text. The keys are constants XORed with hashes.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

public final class HistoryEntry {

    /**
     * Lines of this entry, oldest first; trimming removes from position 1.
     */
    public SyncVector entries = new SyncVector();
    public String name;
    /**
     * Category number set by the constructor; History passes 0 through 4.
     */
    public int index;

    public long lastUsed = 0L;

    public HistoryEntry(String n, int i){
        this.name = n;
        this.index = i;
    }

    // Keeps at most 50 lines; the first line is never removed
    private void trimIfOver(){
        while(GameResources2.size(StaticAccessors.getEntries(this)) > 50){
            StringConstants.removeAt(StaticAccessors.getEntries(this), 1);
        }
    }

    /**
     * Trims only when GameResources2.checkA() is negative; otherwise the list can grow past 50
     * lines.
     */
    public static void trimEntry(Object o){
        if(GameResources2.checkA() < 0)  ((HistoryEntry)o).trimIfOver();
    }

    public static String  decodeFirst(Object data, int start, int length, int key) { if(StaticAccessors.guardB() <= 0) return AccessorHub.decodeString((short[])data,start,length,key); return null;}
    public static String decodeSecond(Object data, int start, int length, int key) { if(GameResources.checkD() >= 0) return ConstantAccessors.decodeString((short[])data,start,length,key); return null;}
    public static short[] getEncodedData() { if(GameResources2.checkA() <= 0) return encodedData; return null;}
    public static int       hashOf(Object o) { if(AccessorHub.checkC() >= 0) return GameResources2.hashOf(o); return 0;}

    /**
     * trimAtEnd is computed before any line is added because the size - 1 comparison needs the old
     * count. With 10 lines and getCount() of 9 it is true, but after adding 2 lines it would
     * compare 9 with 11. Trimming runs last so the new lines count toward the cap.
     */
    public final void appendLine(String text){
        boolean trimAtEnd =
                StringConstants.isEnabled() &&
                        StaticAccessors.getOwner(StringTable.getCurrentOwner()) == this &&
                        GameResources2.getCount() == GameResources2.size(StaticAccessors.getEntries(this)) - 1;

        // Splits on the shared splitter with 160 as the limit; the pieces are added in order, one
        // line each.
        SyncVector lines = StaticAccessors.splitBy(StaticAccessors.getSplitter(), text, 160);
        int i = 0;
        while(i < GameResources2.size(lines)){
            StaticAccessors.add(StaticAccessors.getEntries(this), GameResources.getAt(lines, i));
            i++;
        }

        if(trimAtEnd){
            StaticAccessors.setIndex(ConstantAccessors.getFlagIndex());
        }
        trimEntry(this);
    }

    /**
     * Same order as appendLine; the key line goes in first so the value lines follow it.
     */
    public final void appendPair(String key, String val){
        boolean trimAtEnd =
                StringConstants.isEnabled() &&
                        StaticAccessors.getOwner(StringTable.getCurrentOwner()) == this &&
                        GameResources2.getCount() == GameResources2.size(StaticAccessors.getEntries(this)) - 1;

        StringBuffer buffer = new StringBuffer(decodeFirst(getEncodedData(),(0x1ac90f ^ hashOf(GameResources2.getValueA()))
                ,(0x1ac165 ^ hashOf(StaticAccessors.getKeyH()))
                ,(0x1acdeb ^ hashOf(StaticAccessors.getSource()))));
        StringBuffer withKey = StaticAccessors.appendToString(buffer, key);
        StaticAccessors.add(StaticAccessors.getEntries(this), StaticAccessors.bufferToString(withKey));

        SyncVector lines = StaticAccessors.splitBy(StaticAccessors.getSplitter(), val, 160);
        int i = 0;
        while(i < GameResources2.size(lines)){
            // Each value piece gets decoded text in front of it before it is stored.
            StaticAccessors.add(StaticAccessors.getEntries(this), StaticAccessors.bufferToString(StringConstants.appendObject(new StringBuffer(decodeSecond(getEncodedData(),(0x1aae87 ^ hashOf(GameResources.getKeyV()))
                    ,(0x1ac50a ^ hashOf(StringConstants.getKeyG()))
                    ,(0x1ab6bf ^ hashOf(StringTable.getKeyH2())))), GameResources.getAt(lines, i))));
            i++;
        }

        if(trimAtEnd){
            StaticAccessors.setIndex(ConstantAccessors.getFlagIndex());
        }
        trimEntry(this);
    }

    /**
     * Drops the encoded table; cinitclone must run again before appendPair decodes.
     */
    public static void clears() {
        encodedData = null;
    }

    static {
        // Registers the class under id 70, then fills the table.
        Static.regClass(70);
        cinitclone();
    }

    private static short[] encodedData;

    public static void cinitclone() {
        encodedData = new short[] {(short)1263, (short)1215, (short)1228, (short)3194, (short)3113};
    }
}
