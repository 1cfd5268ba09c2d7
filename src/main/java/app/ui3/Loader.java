/*
 * Holds a polling thread that resends due messages, plus a one-time static setup. While
 * StringTables reports running, the thread wakes about every 100 ms and, when pending items exist,
 * scans the unit's messages, stamping and sending each one isDue accepts. Class initialization
 * registers the class, fills the short buffer, prints one decoded string and reads a
 * count-prefixed list of shorts into the shared ConstantTable buffer. The gated helpers return the
 * buffer, decoded text or a key only when their state check passes, and otherwise return null or
 * 0.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class Loader extends Thread {
	public static short[] getShortBuffer(){
		return StringConstants.checkNeg()<0?shortBuffer:null;
	}

	public static String decodeA(Object buffer, int key1, int key2, int key3){
		return ConstantTable.checkState()>0?StringTables.decode((short[]) buffer, key1, key2, key3):null;
	}

	public static String decodeB(Object buffer, int key1, int key2, int key3){
		return StaticAccessors.signState()<=0?StaticAccessors.decode((short[]) buffer, key1, key2, key3):null;
	}

	public static int keyOf(Object source){
		return ArrayUtil.signLevel()>=0?StringConstants.computeKey(source):0;
	}

	public void run() {
		// Exceptions inside a pass are swallowed, so a failure only cuts that pass short and the
		// loop keeps polling.
		while (StringTables.isRunning()) {
			try {
				StringConstants.sleep(100L);
				if (ArrayUtil.peekItems() != null) {
					for (int i = 0; i < ArrayUtil.getMessages(StringTables.getUnit()).length; i++) {
						Message2 message =ArrayUtil.getMessages(StringTables.getUnit())[i];
						if (StaticValues.isDue(message)) {
							// The time is stamped before sending, so a message whose send throws
							// still has its lastSeen updated.
							message.lastSeen = ConstantTable.currentTime();
							StringTables.send(StringTables.getSender(), StaticValues.formatMessage(message));
						}
					}
				}
			} catch (Exception ignored) {
			}
		}
	}

    public static Loader create(){
        return new Loader();
    }

	public static void cinitclone() {
		shortBuffer =  new short[]{
			2293,2262,2264,2269,1481,1492,1477,1485,1476,1477,1484
		};
		
		ConstantTable.println(GuardedAccessors.getOut(),decodeA(getShortBuffer(), keyOf(ConstantTable.getKeyP()) ^ 1750686, keyOf(ConstantTable.getKeyQ()) ^ 1749600, keyOf(StaticAccessors.getKeyF()) ^ 1752831));
		try {
			// reads a count followed by that many shorts into the buffer
			ByteArrayInputStream byteStream =new ByteArrayInputStream(StaticValues.toBytes(decodeB(getShortBuffer(), keyOf(StaticValues.getKeyS()) ^ 1746754, keyOf(ArrayUtil.getKeyT()) ^ 1752729, keyOf(StaticValues.getKeyR()) ^ 1756524)));
			DataInputStream dataStream = new DataInputStream(byteStream);
			int i = ArrayUtil.readCount(dataStream);
			// The new array is the count rounded up to the next multiple of ten and is always
			// strictly larger, e.g. a count of 23 gives 30 and a count of 20 also gives 30.
			if (ConstantTable.getBuffer().length < i) {
				Inventory.itembo = new short[(i / 10 + 1) * 10];
			}
			for (int j = 0; j < i; j++) {
				ConstantTable.getBuffer()[j] = ArrayUtil.readShort(dataStream);
			}
			GuardedAccessors.closeStream(byteStream);
			ArrayUtil.closeStream(dataStream);
		} catch (Exception e) {
		}
	}
	
    public static boolean running;
    private static short[] shortBuffer;
	
	static {
		Static.regClass(36);
		cinitclone();
	}

	/**
	 * Resets the running flag and drops the buffer, after which getShortBuffer returns null.
	 */
	public static void clears()
	{
		running = false;
		shortBuffer = null;
	}
}
