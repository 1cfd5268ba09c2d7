/*
 * Keeps one shared playlist, created on first use: a list of TextWriter items with a current
 * position, and a separate list of unique names. getInstance builds the instance, and the
 * constructor seeds four items and labels them with strings built from a static short table
 * through guarded decode helpers. Navigation methods move the position within the item list, while
 * the name methods add, test and remove entries using ResourceStrings.matches. clears and
 * releaseInstance drop the shared instance, so the next getInstance call builds a fresh one.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class Playlist {
    private static Playlist instance;

    public SyncVector items = new SyncVector();
    public int index = 0;
    public SyncVector names = new SyncVector();
    public static boolean shuffled = false;
    public static boolean repeating = false;
    public static boolean muted = false;
    public static boolean ready = false;
    private static short[] xorKeys;

    static {
        Static.regClass(81);
        cinitclone();
    }

    public static void cinitclone() {
        // Key table read by xorKeysOrNull for every label decode; clears sets it to null, so
        // cinitclone must run again before labels can be decoded.
        xorKeys = new short[]{1905, 1834, 3063, 2988, 671, 708, 2172, 2087, 1678, 1749, 1110, 1037, 2200, 2249};
    }


    public Playlist() {
        // Seeds the item list with four entries of type numbers 0, 1, 3 and 4, leaving 2 to
        // addItem; they are appended before the itemFor lookups below, which fetch them by the
        // same codes.
        ErrorHandler.append(Levels.itemsOf(this), new TextWriter(ResourceStrings.codes()[0], 0));
        ErrorHandler.append(Levels.itemsOf(this), new TextWriter(Levels.codes()[0], 1));
        ErrorHandler.append(Levels.itemsOf(this), new TextWriter(ConstantAccessors.codes()[0], 3));
        ErrorHandler.append(Levels.itemsOf(this), new TextWriter(StringHelper.codes()[0], 4));

        // The first looked-up item gets three setLabel calls in turn, using codes entries 1, 2 and
        // 3.
        TextWriter pt1 = Platform.itemFor(this, ConstantAccessors.codes()[0]);
        short[] s = xorKeysOrNull();
        // Each label follows one pattern: decode a string from the key table, wrap it in a
        // StringBuffer, tag it with the matching codes entry, convert it and store it on the item.
        // If a decoder returns null, the StringBuffer constructor throws NullPointerException.
        int e = decodeInt(ErrorHandler.seed())  ;
        ErrorHandler.setLabel(pt1, ErrorHandler.toStr(ErrorHandler.withCode(new StringBuffer(decodeA(s, 0x1aaee6 ^ decodeInt(Platform.mask()), 0x1ac1e5 ^ decodeInt(ConstantAccessors.key()), 0xdcf6 ^ e)), ConstantAccessors.codes()[1])));
        short[] s4 = xorKeysOrNull();
        int e4 = decodeInt(Platform.seed())  ;
        ErrorHandler.setLabel(pt1, ErrorHandler.toStr(ErrorHandler.withCode(new StringBuffer(decodeD(s4, 0x1aaafd ^ decodeInt(Levels.salt()), 0x1ac1c1 ^ decodeInt(ConstantAccessor.key()), 0x1ac37b ^ e4)), ConstantAccessors.codes()[2])));
        short[] s5 = xorKeysOrNull();
        int e5 = decodeInt(Levels.key())  ;
        ErrorHandler.setLabel(pt1, ErrorHandler.toStr(ErrorHandler.withCode(new StringBuffer(decodeD(s5, 0x1ab26e ^ decodeInt(ErrorHandler.mask()), 0x1aa71d ^ decodeInt(ErrorHandler.key()), 0x1abcdd ^ e5)), ConstantAccessors.codes()[3])));

        TextWriter pt2 = Platform.itemFor(this, Levels.codes()[0]);
        short[] s1 = xorKeysOrNull();
        int i = decodeInt(StringHelper.code())  ;
        ErrorHandler.setLabel(pt2, ErrorHandler.toStr(ErrorHandler.withCode(new StringBuffer(decodeC(s1, 0x1ab644 ^ decodeInt(Platform.key()), 0x1ac623 ^ decodeInt(ConstantAccessors.salt()), 0x1aa77e ^ i)), Levels.codes()[1])));

        TextWriter pt3 = Platform.itemFor(this, StringHelper.codes()[0]);
        short[] s2 = xorKeysOrNull();
        int i1 = decodeInt(StringHelper.offset())  ;
        ErrorHandler.setLabel(pt3, ErrorHandler.toStr(ErrorHandler.withCode(new StringBuffer(decodeD(s2, 0x1abd8e ^ decodeInt(StringHelper.mask()), 0x1ac5e1 ^ decodeInt(ConstantAccessors.seed()), 0xdaca ^ i1)), StringHelper.codes()[1])));

        TextWriter pt4 = Platform.itemFor(this, ResourceStrings.codes()[0]);
        short[] s3 = xorKeysOrNull();
        int o = decodeInt(ResourceStrings.key())  ;
        ErrorHandler.setLabel(pt4, ErrorHandler.toStr(ErrorHandler.withCode(new StringBuffer(decodeD(s3, 0xdc57 ^ decodeInt(ConstantAccessor.code()), 0x1abe3d ^ decodeInt(ConstantAccessor.salt()), 0x1aaf76 ^ o)), ResourceStrings.codes()[1])));
    }

    public final TextWriter findItem(String name) {
        TextWriter it2;
        // Scans the items in order and returns the first whose name matches; returns null when
        // none matches or the list is empty.
        for (int ii = 0; ii < StringHelper.size(Levels.itemsOf(this)); ii++) {
            TextWriter it = (TextWriter) ConstantAccessor.get(Levels.itemsOf(this), ii);
            it2 = it;
            if (ResourceStrings.matches(StringHelper.nameOf(it), name))
                return it2;
        }

        return null;
    }

    public static Playlist getInstance() {
        // currentInstance reports null whenever ConstantAccessor.count() is not positive, so in
        // that state every call builds and stores a new Playlist.
        if (currentInstance() == null) {
            Playlist i = new Playlist();
            instance = i;
            return i;
        }
        return currentInstance();
    }

    public final void next() {
        // Advances from the position Levels.currentIndex reports; if that position is beyond size
        // - 1, for example above 2 with three items, index resets to 0.
        index = Levels.currentIndex(this) + 1;
        if (Levels.currentIndex(this) > StringHelper.size(Levels.itemsOf(this)) - 1) {
            index = 0;
        }
    }

    public final void setIndex(int i) {
        // No range check is made here.
        index = i;
    }

    public final void selectItem(TextWriter item) {
        index = ConstantAccessor.indexOf(Levels.itemsOf(this), item);
    }

    public final void updateItem(String obj, String newText, String mask) {
         // Looks the item up by name and creates it through ConstantAccessor.createItem when
         // absent, so the update applies to either an existing or a new item.
         TextWriter it = Platform.itemFor(this, obj);
        TextWriter item = it;
        if (it == null) {
             item = ConstantAccessor.createItem(this, obj);
        }
        Platform.update(item, newText, mask);
    }

    public final TextWriter addItem(String obj) {
        // New items get type number 2 and are appended whether or not a label is set; the label is
        // set only when ResourceStrings.isReadOnly() is false.
        TextWriter item = new TextWriter(obj, 2);
        if (!ResourceStrings.isReadOnly()) {
             short[] s = xorKeysOrNull();
             int f = decodeInt(Levels.mask())  ;
            ErrorHandler.setLabel(item, ErrorHandler.toStr(ErrorHandler.withCode(new StringBuffer(decodeB(s, 0x1ac251 ^ decodeInt(Levels.seed()), 0x1abe41 ^ decodeInt(StringHelper.key()), 0x1aa61b ^ f)), ResourceStrings.suffix())));
        }
        ErrorHandler.append(Levels.itemsOf(this), item);
        return item;
    }

    public final void previous() {
        // Steps back from the reported position; below 0 it moves to the last index, size - 1,
        // which is -1 for an empty list.
        index = Levels.currentIndex(this) - 1;
        if (Levels.currentIndex(this) < 0) {
            index = StringHelper.size(Levels.itemsOf(this)) - 1;
        }
    }

    public final void last() {
        // Gives -1 when the item list is empty.
        index = StringHelper.size(Levels.itemsOf(this)) - 1;
    }

    public final void addName(String obj) {
        // Keeps names unique under ResourceStrings.matches: returns on the first match and appends
        // only when nothing matched.
        for (int ii = 0; ii < StringHelper.size(ConstantAccessor.namesOf(this)); ii++) {
            String name = (String) ConstantAccessor.get(ConstantAccessor.namesOf(this), ii);
            if (ResourceStrings.matches(name, obj)) {
                return;
            }
        }
        ErrorHandler.append(ConstantAccessor.namesOf(this), obj);
    }

    public final boolean containsName(String name) {
        // Stops at the first match; an empty list gives false.
        boolean found = false;
        for (int i = 0; i < StringHelper.size(ConstantAccessor.namesOf(this)); i++) {
            String ddump = (String) ConstantAccessor.get(ConstantAccessor.namesOf(this), i);
            if (ResourceStrings.matches(ddump, name)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public final TextWriter current() {
        return (TextWriter) ConstantAccessor.get(Levels.itemsOf(this), Levels.currentIndex(this));
    }

    public final void removeName(String name) {
        // Removes only the first matching name; the break ends the loop after that removal, so
        // later matches stay in the list.
        for (int i = 0; i < StringHelper.size(ConstantAccessor.namesOf(this)); i++) {
             String ddump = (String) ConstantAccessor.get(ConstantAccessor.namesOf(this), i);
            if (ResourceStrings.matches(ddump, name)) {
                ResourceStrings.removeAt(ConstantAccessor.namesOf(this), i);
                break;
            }
        }
    }

    public static void releaseInstance() {
        // Drops only the shared instance; unlike clears, it leaves the static flags and the key
        // table in place.
        instance = null;
    }

    // Guarded decoders for the encoded string table; each returns null when its guard fails.
    public static String decodeA(Object value,  int seed, int offset, int len) {
        if (StringHelper.guard() < 0)
            return ErrorHandler.decode((short[]) value, seed, offset, len);
        return null;
    }
        public static String decodeB(Object value,  int seed, int offset, int len) {
        if (StringHelper.guard() <= 0)
            return ResourceStrings.decode((short[]) value, seed, offset, len);
        return null;
    }
        public static String decodeC(Object value,  int seed, int offset, int len) {
        if (Platform.guard() >= 0)
            return StringDecoder.decode((short[]) value, seed, offset, len);
        return null;
    }
        /**
         * Returns 0 when the guard fails, which leaves any constant XORed with the result
         * unchanged, so 0xdcf6 ^ 0 stays 0xdcf6.
         */
        public static int decodeInt(Object value) {
        if (StringDecoder.guard() < 0)
            return StringHelper.toInt(value);
        return 0;
    }
         public static String decodeD(Object value,  int seed, int offset, int len) {
        if (StringDecoder.guard() <= 0)
            return StringHelper.decode((short[]) value, seed, offset, len);
        return null;
    }

    public static short[] xorKeysOrNull() {
        // Hands out the key table only while ErrorHandler.guard() is 0 or less; otherwise the
        // decoders receive null.
        return ErrorHandler.guard() <= 0 ? xorKeys : null;
    }



    public static Playlist currentInstance() {
        // Hides a stored instance while ConstantAccessor.count() is 0 or less, which makes
        // getInstance build a new one.
        if (ConstantAccessor.count() > 0)
            return instance;
        return null;
    }

    public static void clears() {
        // Resets all four static flags and drops both the shared instance and the key table;
        // cinitclone must run again before labels can be decoded.
        shuffled = false;
        repeating = false;
        muted = false;
        ready = false;
        instance = null;
        xorKeys = null;
    }
}
