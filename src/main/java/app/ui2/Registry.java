/*
 * Registry is a lazily created singleton that holds an ordered list of Event2 slots with a cursor,
 * plus a separate list of unique name strings. The constructor seeds four typed slots, then gives
 * several events text built from a decoded slice of the shared short table followed by a name
 * suffix. advance and retreat move the cursor and wrap at both ends. Each static decode helper
 * returns null, or 0 for decodeInt, unless its external guard value passes.
 */
package app.ui2;

import app.main.Config;
import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.GameConfig;
import app.main.MathUtil2;
import game.main2.StringDecoder;
import game.main2.StringTable;

@SuppressWarnings({"unchecked","rawtypes"})
public final class Registry {
    // In this class these flags are only written, to false, by clears.
    public static boolean flagC;
    public static boolean flagD;
    public static boolean flagE;
    public static boolean flagF;
    // Set by getInstance and cleared by resetInstance and clears.
    private static Registry instance;
    // Shared table passed to every decode helper; filled by cinitclone and set to null by clears.
    private static short[] shortValues;
    public SlotList slots;
    // Cursor into the slot list, read back through ConfigAccess.getIndex and used by current.
    public int index;
    public SlotList names;

    static {
        // The class is registered before the table is filled, and the table must be filled before
        // any constructor call decodes from it.
        Static.regClass(81);
        cinitclone();
    }

	// Can be called again after clears to restore the table that clears nulls.
	public static void cinitclone() {
		shortValues=new short[]{
				1905, 1834, 3063, 2988, 671, 708, 2172, 2087, 1678, 1749, 1110, 1037, 2200, 2249
			};
	}

    public Registry() {
        this.slots = new SlotList();
        this.index = 0;
        this.names = new SlotList();
        // Seeds four slots with type codes 0, 1, 3 and 4; addSlot uses code 2 for slots added
        // later.
        Constants.add(ConfigAccess.getSlots(this), new Event2(Config.getNames()[0],0));
        Constants.add(ConfigAccess.getSlots(this), new Event2(ConfigAccess.getNamesC()[0],1));
        Constants.add(ConfigAccess.getSlots(this), new Event2(SlotConfig.getNames()[0],3));
        Constants.add(ConfigAccess.getSlots(this), new Event2(StringTable.getNamesB()[0],4));
        // data and key are reused for each text below: the table is fetched again, a key is
        // derived, and the decode arguments are constants XORed with decodeInt results.
        short[] data;
        int key;
        {
        	// setText is called three times on this same event, with suffixes 1, 2 and 3 from
        	// SlotConfig.getNames().
        	Event2 ev = MathUtil2.makeEvent(this, SlotConfig.getNames()[0]);
           data = getShortValues();
           key = decodeInt(Constants.getKeyA());
           Constants.setText(ev, Constants.toText(Constants.append(
            		new StringBuffer(decodeA(data,0x1aaee6^decodeInt(MathUtil2.getKeyM()),0x1ac1e5^decodeInt(SlotConfig.getKeyP()),0xdcf6^key)), SlotConfig.getNames()[1])
            		    ));
           data = getShortValues();
           key = decodeInt(MathUtil2.getKeyN());
           Constants.setText(ev, Constants.toText(Constants.append(
           		new StringBuffer(decodeD(
           				data,
           				0x1aaafd^decodeInt(ConfigAccess.getKeyJ()),
           				0x1ac1c1^decodeInt(GameConfig.getKeyU()),
           				0x1ac37b^key)
           				), SlotConfig.getNames()[2])
           		    ));
           data = getShortValues();
           key = decodeInt(ConfigAccess.getKeyI());
           Constants.setText(ev, Constants.toText(Constants.append(
          		new StringBuffer(decodeD(data,0x1ab26e^decodeInt(Constants.getKeyB()),0x1aa71d^decodeInt(Constants.getKeyG()),0x1abcdd^key)), SlotConfig.getNames()[3])
           		    ));
           
           {
                
                // Same pattern for the event found under the first ConfigAccess.getNamesC() name,
                // with a decodeC prefix.
                Event2 ev2 = MathUtil2.makeEvent(this, ConfigAccess.getNamesC()[0]);
               data = getShortValues();
               key = decodeInt(StringTable.getKeyE());
               Constants.setText(ev2, Constants.toText(Constants.append(
                		new StringBuffer(decodeC(data,0x1ab644^decodeInt(MathUtil2.getKeyO()),0x1ac623^decodeInt(SlotConfig.getKeyQ()),0x1aa77e^key)),ConfigAccess.getNamesC()[1])
                		    ));
               
               
                    // Event found under the first StringTable.getNamesB() name gets a decodeD
                    // prefix and suffix 1 of that array.
                    Event2 ev3 = MathUtil2.makeEvent(this, StringTable.getNamesB()[0]);
                    data = getShortValues();
                    key = decodeInt(StringTable.getKeyF());
                    Constants.setText(ev3, Constants.toText(Constants.append(
                     		new StringBuffer(decodeD(data,0x1abd8e^decodeInt(StringTable.getKeyD()),0x1ac5e1^decodeInt(SlotConfig.getKeyR()),0xdaca^key)),StringTable.getNamesB()[1])
                     		    ));
            
                       {
                        
                        // Event under the first Config name gets its text last, suffixed with
                        // Config.getNames()[1].
                        Event2 ev4 = MathUtil2.makeEvent(this,Config.getNames()[0]);
                        data = getShortValues();
                        key = decodeInt(Config.getCount());
                        Constants.setText(ev4, Constants.toText(Constants.append(
                         		new StringBuffer(decodeD(data,0xdc57^decodeInt(GameConfig.getKeyS()),0x1abe3d^decodeInt(GameConfig.getKeyT()),0x1aaf76^key)),Config.getNames()[1])
                         		    ));
                        
                       }
           }
        }
    }


    // Reads through currentInstance, so while GameConfig.getStateB() is not positive, each call
    // builds and stores a new Registry.
    public static Registry getInstance() {
        if (Registry.currentInstance() == null) {
            Registry.instance = new Registry();
            return Registry.instance;
        }
        return Registry.currentInstance();
    }

    // The next getInstance then runs the constructor again, seeding a fresh slot list.
    public static void resetInstance() {
        Registry.instance = null;
    }

    // Decodes a slice of the encoded short table into a string.
    public static String decodeA(final Object array, final int num, final int n, final int n2) {
        // Returns null unless StringTable.getDepth() is negative.
        if (StringTable.getDepth() < 0) {
            return Constants.decodeSlice((short[])array, num, n, n2);
        }
        return null;
    }

    public static String decodeB(final Object array, final int num, final int n, final int n2) {
        // Unlike decodeA, a depth of exactly 0 still decodes here.
        if (StringTable.getDepth() <= 0) {
            return Config.decodeText((short[])array, num, n, n2);
        }
        return null;
    }

    public static String decodeC(final Object array, final int num, final int n, final int n2) {
        // Decodes when MathUtil2.getLevel() is zero or positive.
        if (MathUtil2.getLevel() >= 0) {
            return StringDecoder.decodeArr((short[])array, num, n, n2);
        }
        return null;
    }

    public static int decodeInt(final Object obj) {
        // A zero result also makes each key XOR in the constructor leave its constant unchanged.
        if (StringDecoder.getStateA() < 0) {
            return StringTable.decodeInt(obj);
        }
        return 0;
    }

    public static String decodeD(final Object array, final int num, final int n, final int n2) {
        // Shares decodeInt's guard but also accepts exactly 0.
        if (StringDecoder.getStateA() <= 0) {
            return StringTable.decodeStr((short[])array, num, n, n2);
        }
        return null;
    }

    public static short[] getShortValues() {
        // Returns the array reference itself, so changes made by callers change the shared table.
        if (Constants.getLevel() <= 0) {
            return Registry.shortValues;
        }
        return null;
    }

    // Yields null whenever GameConfig.getStateB() is not positive, even if an instance is stored.
    public static Registry currentInstance() {
        if (GameConfig.getStateB() > 0) {
            return Registry.instance;
        }
        return null;
    }

    // Linear scan that returns the first slot whose text matches by Config.equalsName; returns
    // null when nothing matches or the list is empty.
    public final Event2 findSlot(final String s) {
        Event2 event2;
        for (int i = 0; i < StringTable.sizeOf(ConfigAccess.getSlots(this)); ++i) {
            event2 = (Event2) GameConfig.getAt(ConfigAccess.getSlots(this), i);
            if (Config.equalsName(StringTable.getText(event2), s)) {
                return event2;
            }
        }
        event2 = null;
        return event2;
    }

    // Wraps forward: with 3 slots, index 2 becomes 3, which exceeds 2, so it resets to 0; an empty
    // list also lands on 0.
    public final void advance() {
        this.index = ConfigAccess.getIndex(this) + 1;
        if (ConfigAccess.getIndex(this) > StringTable.sizeOf(ConfigAccess.getSlots(this)) - 1) {
            this.index = 0;
        }
    }

    // Stores the value as given; current reads whatever index is stored.
    public final void setIndex(final int index) {
        this.index = index;
    }

    // Index becomes whatever GameConfig.indexOf reports for obj in the slot list.
    public final void setIndexOf(final Event2 obj) {
        this.index = GameConfig.indexOf(ConfigAccess.getSlots(this), obj);
    }

    // Reuses the event makeEvent finds for s, otherwise creates one, then sets the two values on
    // it.
    public final void setSlotValue(final String s, final String s2, final String s3) {
        Event2 obj = MathUtil2.makeEvent(this, s);
        if (obj == null) {
            obj = GameConfig.createSlot(this, s);
        }
        MathUtil2.setValues(obj, s2, s3);
    }

    // New slots take type code 2 and are appended at the end, so the current index still points at
    // the same slot.
    public final Event2 addSlot(final String name) {
        final Event2 event2 = new Event2(name,2);
        // When Config.isDisabled() is true, the slot is added without text.
        if (!Config.isDisabled()) {
            short[] data = getShortValues();
            int key = decodeInt(ConfigAccess.getKeyL());
            Constants.setText(event2, Constants.toText(Constants.append(
            		new StringBuffer(decodeB(data,0x1ac251^decodeInt(ConfigAccess.getKeyH()),0x1abe41^decodeInt(StringTable.getKeyC()),0x1aa61b^key)),
                    Config.getSuffix()
            		    )));
                   }
        Constants.add(ConfigAccess.getSlots(this), event2);
        return event2;
    }

    // Wraps backward: with 3 slots, index 0 becomes -1 and resets to 2; an empty list leaves -1.
    public final void retreat() {
        this.index = ConfigAccess.getIndex(this) - 1;
        if (ConfigAccess.getIndex(this) < 0) {
            this.index = StringTable.sizeOf(ConfigAccess.getSlots(this)) - 1;
        }
    }

    // Points at the last slot, or -1 when the list is empty.
    public final void resetIndex() {
        this.index = StringTable.sizeOf(ConfigAccess.getSlots(this)) - 1;
    }

    // A name already present by Config.equalsName is not added again, which keeps the list free of
    // duplicates.
    public final void addName(final String s) {
        for (int i = 0; i < StringTable.sizeOf(GameConfig.listOf(this)); ++i) {
            if (Config.equalsName((String) GameConfig.getAt(GameConfig.listOf(this), i), s)) {
                return;
            }
        }
        Constants.add(GameConfig.listOf(this), s);
    }

    public final boolean containsName(final String s) {
        for (int i = 0; i < StringTable.sizeOf(GameConfig.listOf(this)); ++i) {
            if (Config.equalsName((String) GameConfig.getAt(GameConfig.listOf(this), i), s)) {
                return true;
            }
        }
        return false;
    }

    // Fetches the slot at the stored index with no bounds check here.
    public final Event2 current() {
        return (Event2) GameConfig.getAt(ConfigAccess.getSlots(this), ConfigAccess.getIndex(this));
    }

    // Only the first match is removed; nothing happens when no entry matches.
    public final void removeName(final String s) {
        for (int i = 0; i < StringTable.sizeOf(GameConfig.listOf(this)); ++i) {
            if (Config.equalsName((String) GameConfig.getAt(GameConfig.listOf(this), i), s)) {
                Config.removeAt(GameConfig.listOf(this), i);
                return;
            }
        }
    }

    // Resets all static state; cinitclone must run again before the decode helpers get a table.
    public static void clears() {
        flagC = false;
        flagD = false;
        flagE = false;
        flagF = false;
        instance = null;
        shortValues = null;
    }
}
