/*
 * Holds a label string and a one-byte kind, both set by the constructor; its static hooks do
 * nothing beyond registration.
 */
package game3;

public final class TileLabel {
	public String label;
	public byte kind;

	public TileLabel(final String label, final byte kind) {
		super();
		this.label = label;
		this.kind = (byte) kind;
	}

	static {
		Static.regClass(66);
		cinitclone();
	}

	public static void cinitclone() {

	}

	public static void clears() {

	}
}
