/*
 * Holds one message: title, body, width, height, index, sender, target, mode and a payload vector,
 * stamped with GameUtil.now when built. The only constructor assigns every field, so the declared
 * defaults are replaced whenever it runs.
 */
package unnamed;

import main.Lists;
import main.GameUtil;

public final class Message2 {
	public String title = Lists.emptyText();
	public long timestamp;
	public int target = -1;
	public int index = -1;
	public SynchronizedVector payload = new SynchronizedVector();
	public int sender = -1;
	public String body = Lists.emptyText();
	public byte mode;
	public short height;
	public short width;

	static {
		Static.regClass(88);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Message2(String t, byte m, short w, short h, int i, String b, SynchronizedVector p,
					int s, int tg) {
		title = t;
		width = (short) w;
		height = (short) h;
		index = i;
		body = b;
		payload = p;
		sender = s;
		target = tg;
		timestamp = GameUtil.now();
		mode = (byte) m;
	}

	public static void clears() {
	}
}
