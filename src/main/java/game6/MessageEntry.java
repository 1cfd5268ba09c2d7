/*
 * Holds one ticker message: its text, which MessageBox may rewrite when merging, its display time
 * in ticks, and its font.
 */
package game6;

import game.main6.ValueLookup;

public final class MessageEntry {
	public String text;

	public int ttl;

	Font region;

	static {
		Static.regClass(40);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public MessageEntry(String text) {
		region = ValueLookup.defaultFont();
		this.text = text;
		ttl = 20;
	}

	public MessageEntry(String text, Font region, int ttl) {
		this.region = region;
		this.text = text;
		this.ttl = ttl;
	}

	public MessageEntry() {
		super();
	}

	public static void clears() {
	}
}
