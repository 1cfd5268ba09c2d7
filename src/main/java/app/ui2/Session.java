/*
 * Runs a step-by-step task that moves to fixed or target key positions, works through parallel
 * lists of pending values and sends messages on the game session channel. step() chooses a branch
 * from GameContext.phaseOf(this), and each branch sets state3 to name the next step. With pending
 * lists the run starts at step 0; with only a code it starts at step 1 and the start time is
 * recorded. Step 2 takes one pending pair at a time from the end of the lists, and step 5 either
 * returns to step 2 for the next pair or restarts the timed wait in step 1.
 */
package app.ui2;

import app.main.GameContext;
import app.main.ArrayUtil;
import app.main.DisplayInfo;
import app.main.StringUtil;
import app.main.Audio;
import app.main.MathUtil2;
import app.main.ArrayUtil2;

public final class Session extends Base {
	/**
	 * Set only by the single-argument constructor and by step 5, so a session built with pending
	 * lists keeps 0 here until step 5 runs.
	 */
	private long startTime5;
	public int state3 = 1;		// current step of the state machine in step()
	public int currentId = -1;
	/**
	 * Parallel to pendingIds: index i in each list belongs to the same pending item, and both
	 * lists are shortened together.
	 */
	private ItemList pendingNames;
	private ItemList pendingIds;
	private int code;
	/**
	 * Encoded table that the decode helpers read from when building outgoing messages and
	 * toString().
	 */
	private static short[] encodedTable1;

	static {
		Static.regClass(110);
		cinitclone();
	}
	
	public static void cinitclone() {
		app.ui2.Session.encodedTable1 = new short[] {3044, 3071, 3065, 3047, 2996, 1372, 2881, 2906, 2900, 2882, 2510,
			2517, 2524, 2545, 2541, 2541, 2494, 2509};
	}
	
	public static void clears() {
		app.ui2.Session.encodedTable1 = null;
	}

	public Session(int code) {
		this.code = code; startTime5 = ArrayUtil2.currentTime();
	}

	public Session(ItemList pendingNames, ItemList pendingIds, int code) {
		state3 = 0;
		this.code = code; this.pendingNames = pendingNames; this.pendingIds = pendingIds;
	}

	@Override
	protected final void step() {
		// When the state count is not positive, the session only ticks and no phase logic runs.
		if (ArrayUtil2.countOf(GameContext.stateValue()) <= 0)
			guardedTick(true);
		else {
			switch (GameContext.phaseOf(this)) {
				case 0:			
					// Arriving at position (38, 21) extends the deadline by 60 * 1000 = 60000 and
					// moves on to step 2; otherwise it keeps moving there.
					if (DisplayInfo.keyCode() == 38 && DisplayInfo.keyAux() == 21) {
				        DisplayInfo.extendDeadline(60l * 1000);
				        state3 = 2;
					} else
						moveIfReady(this, 38, 21, -1, -1);
					break;
				case 1:
					// give up once the waiting time has run out
					if (ArrayUtil2.currentTime() - startTimeOf(this) > 50l * 60 * 60 * 1) {
						DisplayInfo.clearPending(); DisplayInfo.resetState();
					} else if (!(DisplayInfo.keyCode() == 38 && DisplayInfo.keyAux() == 21))
						moveIfReady(this, 38, 21, -1, -1);
					break;
				case 2:
					if (Audio.sizeOf(pendingNamesOf(this)) > 0) {
						// take the last pending entry
						int currentIndex = Audio.sizeOf(pendingNamesOf(this)) - 1;
						peerId = ArrayUtil2.intValueOf((Integer) DisplayInfo.getAt(pendingNamesOf(this), currentIndex));
						currentId = ArrayUtil2.intValueOf((Integer) DisplayInfo.getAt(pendingIdsOf(this), currentIndex));
						GameContext.removeAt(pendingNamesOf(this), currentIndex);
						GameContext.removeAt(pendingIdsOf(this), currentIndex);
						state3 = 3;
						Channel channel = GameContext.getSession();
						short[] table = getEncodedTable();
						int requestKey = intOf(DisplayInfo.xorKeyB());
						// The message is the decoded prefix, then dataOf(this), then a decoded
						// suffix, then targetOf(this).
						StringBuffer request = ArrayUtil2.toBuffer(new StringBuffer(decodeArgs(table, 0x1aaae5 ^ intOf(Audio.keyF()), 0x1ab642 ^ intOf(ArrayUtil2.keyI()), 0x1abcb5 ^ requestKey)), GameContext.dataOf(this));
						short[] suffixTable = getEncodedTable();
						int suffixKey = intOf(MathUtil2.sizeD());
						ConnectionFactory.sendMessage(channel, StringUtil.wrap(ArrayUtil2.toBuffer(StringUtil.appendTo(request, decodeOther(suffixTable, 0x1ab66d ^ intOf(MathUtil2.keyG()), 0x1aba85 ^ intOf(StringUtil.keyD()), 0x1aaefd ^ suffixKey)), Audio.targetOf(this))));
					} else {
						// No pending items remain, so a fixed decoded message is sent and the run
						// moves to step 4.
						state3 = 4;
						Channel channel = GameContext.getSession();
						short[] table = getEncodedTable();
						int key = intOf(ArrayUtil2.keyJ());
						ConnectionFactory.sendMessage(channel, decodeOther(table, 0x1ab6da ^ intOf(DisplayInfo.offsetSeed()), 0x1ac1c2 ^ intOf(ArrayUtil2.lengthSeed()), 0xdd7 ^ key));
					}
					break;
				case 3:
					// When the target is 0 or less, this step does nothing and waits.
					if (Audio.targetOf(this) > 0) {
						if (DisplayInfo.keyCode() == Audio.targetOf(this)) {
							// After arriving at the target, it polls and advances to step 5 only
							// once isDone() reports true; otherwise the next step() polls again.
							StringUtil.pollFor(5, 1, 0);
							if (StringUtil.isDone()) {
								state3 = 5;
								DisplayInfo.clearPending();
								ArrayUtil2.post(new Event(GameContext.dataOf(this)));
							}
						} else
							moveIfReady(this, Audio.targetOf(this), -2, -1, -1);
					}
					break;
				case 4:
					if (codeOf(this) > 0) {
						if (DisplayInfo.keyCode() == codeOf(this)) {
							StringUtil.pollFor(5, 1, 0);
							if (StringUtil.isDone()) {
								DisplayInfo.clearPending(); DisplayInfo.resetState();
							}
						} else
							moveIfReady(this, codeOf(this), -2, -1, -1);
					} else
						this.code = 22;
					break;
				case 5:
					// If the current page no longer matches the state's id, the timed wait in step
					// 1 starts again from now; otherwise step 2 handles the next pending pair.
					StringUtil.pause(10l * 1000);
					if (ArrayUtil2.currentPage() != null && !GameContext.matches(Audio.idOf(GameContext.stateValue()), ArrayUtil2.currentPage())) {
						state3 = 1; startTime5 = ArrayUtil2.currentTime();
					} else state3 = 2;
					break;
			}
		}
	}

	@Override
	public final String toString() {
		short[] table = getEncodedTable();
		int key = intOf(MathUtil2.sizeC());
		return decodeAudio(table, 0x1aaf92 ^ intOf(ConnectionFactory.keyE()), 
				0x1ab6ac ^ intOf(GameContext.codeA()), 0x1aa6e5 ^ key);
	}

	public static ItemList pendingNamesOf(Object session) {
		// Each accessor below checks a different global condition and returns null or 0 when that
		// check fails, instead of the field.
		return Audio.mode() <= 0 ? ((Session)session).pendingNames : null;
	}

	public static ItemList pendingIdsOf(Object session) {
		return ArrayUtil.rank() <= 0 ? ((Session)session).pendingIds : null;
	}

	public static long startTimeOf(Object session) {
		return DisplayInfo.level() >= 0 ? ((Session)session).startTime5 : 0l;
	}

	public static String decodeAudio(Object table, int offset, int length, int key) {
		return Audio.mode() <= 0 ? Audio.decodeRange((short[])table, offset, length, key) : null;
	}

	public static short[] getEncodedTable() {
		return DisplayInfo.level() > 0 ? encodedTable1 : null;
	}

	public static int intOf(Object value) {
		return Audio.mode() < 0 ? Audio.intFrom(value) : 0;
	}

	public static String decodeArgs(Object table, int offset, int length, int key) {
		return StringUtil.depth() <= 0 ? ArrayUtil2.decodeRange((short[])table, offset, length, key) : null;
	}

	public static int codeOf(Object session) {
		return DisplayInfo.level() > 0 ? ((Session)session).code : 0;
	}

	/**
	 * The tick and move helpers act only when ConnectionFactory.flag() is not negative; otherwise
	 * the call does nothing.
	 */
	public static void guardedTick(boolean flag) {
		if (ConnectionFactory.flag() >= 0)
			tick(flag);
	}

	public static void moveIfReady(Object target, int primary, int secondary, int third, int fourth) {
		if (ConnectionFactory.flag() >= 0)
			((Base)target).moveTo(primary, secondary, third, fourth);
	}

	public static String decodeOther(Object table, int offset, int length, int key) {
		return ArrayUtil.rank() < 0 ? ArrayUtil.decodeChars((short[])table, offset, length, key) : null;
	}

}
