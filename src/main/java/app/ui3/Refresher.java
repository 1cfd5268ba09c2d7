/*
 * Runs a fixed number of refresh rounds on the shared sender, one second apart. If state 340 is
 * not positive, it shows one decoded message and returns without refreshing. Any exception
 * silently ends the rounds.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;

public class Refresher implements Runnable {
	private int count;

	Refresher(int count){
		this.count = count;
	}

	public void run() {
		try {
			StaticAccessors.configure(30,0, 0);
			if(StaticAccessors.getState(340) <= 0) {
				ArrayUtil.show(decodeString(getShortBuffer(), keyOf(ConstantTable.getKey()) ^ 1747710,keyOf(StaticValues.getLabel()) ^ 1746965,keyOf(GuardedAccessors.getKey()) ^ 1749819));
				return;
			}
			// The loop runs exactly count times, pausing after each round including the last, e.g.
			// count 3 gives three refreshes over about three seconds; a count of zero or less, or
			// getCount's gated 0, gives none.
			for (int i = 0; i <= getCount(this) - 1; i++) {
				StaticValues.refresh(StringTables.getSender());
				StaticAccessors.pause(1000L);
			}
		} catch (Exception e) {
		}
	}

	public static short[] getShortBuffer(){
		return ArrayUtil.signLevel()>0?shortBuffer:null;
	}

	public static String decodeString(Object buffer, int key1, int key2, int key3){
		return ConstantTable.checkState()>=0?StaticValues.decode((short[]) buffer, key1, key2, key3):null;
	}

	public static int getCount(Object refresher){
		// When the state check fails this yields 0, which skips every round.
		return StringConstants.checkNeg()<0?((Refresher) refresher).count:0;
	}

	public static int keyOf(Object source){
		return StaticValues.checkState()>=0?StringConstants.computeKey(source):0;
	}

	public static void cinitclone() {
		shortBuffer = new short[]{
			2394,2398,2321,2386,2498,2321,2369,2396,2396
		};
	}

	private static short[] shortBuffer;

	static
	{
		Static.regClass(125);
		cinitclone();
	}

	public static void clears()
	{
		shortBuffer = null;
	}
}
