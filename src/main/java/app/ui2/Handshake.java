/*
 * Shows queued text messages one at a time in a banner row: enqueue adds messages to the holder
 * list, step advances a per-message state machine once per call, and draw paints the current
 * message at x position target. The state cycles 5 (take the next queued message, start at screen
 * width), 0 (slide in), 2 (hold), 3 (scroll left off screen), 4 (pause ten steps) and back to 5.
 * The three methods share the static fields, each read through a getter that returns it only while
 * an outside check passes, otherwise 0 or null. enqueue also drops text equal to the shown or next
 * message and merges text sharing an 8-character prefix into it.
 */
package app.ui2;

import app.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class Handshake {

	private static ItemList holder;
	private static Message3 current;
	private static int state;
	private static int counter;
	/**
	 * X position of the drawn text; state 3 treats target + offset as the right end of the text.
	 */
	private static int target;
	public static int cf2;
	private static int offset;
	/**
	 * Left margin the slide-in settles near; set to 1 when the screen is 128 wide.
	 */
	private static int retries;
	private static short[] shortData;

	static {
		// Registration runs before the fields get their starting values, which begin in state 5
		// with an empty queue.
		Static.regClass(161);
		cinitclone();
	}

	public static void cinitclone() {
		Handshake.shortData = new short[] { 1218, 1230, 3044, 3048 };
		Handshake.holder = new ItemList();
		Handshake.state = 5;
		Handshake.retries = 2;
		Handshake.cf2 = 15;
	}

	public static void step() {
		if (Config.isActive()) {
			Handshake.cf2 = 20;
		}
		if (getState() == 0) {
			// Moves a third of the remaining distance each step, truncating toward zero: with
			// width 176 and retries 2, target goes 176, 118, 80, 54 and so on.
			Handshake.target = Handshake.getTarget()
					+ (Handshake.getRetries() - Handshake.getTarget()) / 3;
			// Once the gap is 1 or 2 the integer third is 0 and target would stop moving, so it
			// snaps to retries + 2 and starts the hold.
			if (Handshake.target - Handshake.getRetries() < 3) {
				Handshake.target = Handshake.getRetries() + 2;
				Handshake.state = 2;
				Handshake.counter = 0;
			}
		} else if (getState() == 2) {
			Handshake.counter = Handshake.getCounter() + 1;
			// Hold length comes from the current message, so each message can stay a different
			// number of steps.
			if (Handshake.counter > ConfigAccess.getLimit(Handshake
					.getCurrent())) {
				Handshake.state = 3;
				Handshake.counter = 0;
			}
		} else if (getState() == 3) {
			// Scrolls at 6 per step while the text's right end is left of width - 160 from the
			// margin, otherwise at 2.
			if (Handshake.getTarget() + Handshake.getOffset() < Handshake
					.getRetries() + GameConfig.getWidth() - 160) {
				Handshake.target = Handshake.getTarget() - 6;
			} else {
				Handshake.target = Handshake.getTarget() - 2;
			}
			// The whole text has passed the left margin, so it is off screen.
			if (Handshake.getTarget() + Handshake.getOffset() < Handshake
					.getRetries()) {
				Handshake.state = 4;
				Handshake.counter = 0;
			}
		} else if (getState() == 4) {
			Handshake.counter = Handshake.getCounter() + 1;
			if (Handshake.counter > 10) {
				Handshake.state = 5;
				Handshake.counter = 0;
			}
		} else if (getState() == 5) {
			if (StringTable.size(Handshake.getHolder()) > 0) {
				Message3 next = (Message3) ConfigAccess.getItem(Handshake
						.getHolder());
				Config.removeItem(Handshake.getHolder(), 0);
				// A queued message equal to the one just shown is dropped and the state stays 5,
				// so the next step tries the next item.
				if (Handshake.getCurrent() == null
						|| !Config.matches(Config.getText(next), Config
								.getText(Handshake.getCurrent()))) {
					Handshake.current = next;
					// Computed after current is replaced, so offset belongs to the new text.
					Handshake.offset = ConnectionFactory
							.computeOffset(Handshake.getColor(next), Config
									.getText(Handshake.getCurrent()));
					Handshake.counter = 0;
					Handshake.state = 0;
					Handshake.target = GameConfig.getWidth();
				}
			} else {
				// With an empty queue nothing is drawn until enqueue adds a message.
				Handshake.current = null;
				if (Config.isActive()) {
					Handshake.cf2 = 0;
				}
			}
		}
	}

	/**
	 * Returns without queueing when the text equals the shown or next message or was merged into
	 * one of them; otherwise the text is queued with its font and kind.
	 */
	public static void enqueue(final String text, final int kind,
			final Font font) {
		int handled = 0;
		if (Handshake.getCurrent() != null
				&& Config.getText(Handshake.getCurrent()) != null
				&& Config.matches(text, Config.getText(Handshake
						.getCurrent()))) {
			handled = 1;
		} else if (StringTable.size(Handshake.getHolder()) > 0
				&& Config.matches(text, Config.getText((Message3) Config
						.peek(Handshake.getHolder())))) {
			handled = 1;
		} else if (Constants.length(text) < 8) {
			handled = 0;
		} else if (Handshake.getCurrent() != null
				&& Config.getText(Handshake.getCurrent()) != null
				&& Handshake.getState() < 3
				&& Constants.length(Config.getText(Handshake.getCurrent())) >= 8
				&& Config.matches(
						ConnectionFactory.substring(text, 0, 8),
						ConnectionFactory.substring(Config
								.getText(Handshake.getCurrent()), 0, 8))) {
			// Same 8-character prefix as the shown message: append the differing tail to it
			int index;
			// Starts at index 7, inside the matched prefix, and stops at the first differing
			// character or the end of the shorter text.
			for (index = 8 - 1; index < Constants.length(text)
					&& index < Constants.length(Config.getText(Handshake
							.getCurrent())); ++index) {
				if (ConfigAccess.charAt(text, index) != ConfigAccess
						.charAt(Config.getText(Handshake.getCurrent()),
								index)) {
					break;
				}
			}
			// Example: shown "Score: 10", new "Score: 15" differs at index 8, so suffix is "5" and
			// the shown text becomes "Score: 10", a decoded separator, then "5".
			String suffix = ConnectionFactory.substring(text,
					index, Constants.length(text));
			Message3 message = Handshake.getCurrent();
			StringBuffer buffer = new StringBuffer(
					ConnectionFactory.asString(Config.getText(Handshake
							.getCurrent())));
			short[] data = Handshake.getShortData();
			int keyHash = Handshake.hashOf(GameConfig.getKeyA());
			message.text = Constants.finish(Constants.append(Constants.append(buffer,
					Handshake.decodeWithTable(data, 0x1ac96a ^ Handshake
							.hashOf(Constants.getSeedA()), 0x1aaafc ^ Handshake
							.hashOf(ConfigAccess.getSeedB()), 0x1ac1c7 ^ keyHash)),
					suffix));
			Handshake.offset = ConnectionFactory
					.computeOffset(Handshake.getColor(message), Config
							.getText(Handshake.getCurrent()));
			// Going back to state 2 with counter 0 restarts the hold time for the longer text; a
			// message still sliding in keeps sliding.
			if (Handshake.getState() != 0) {
				Handshake.state = 2;
			}
			Handshake.counter = 0;
			handled = 1;
		} else if (StringTable.size(Handshake.getHolder()) > 0) {
			// Only the head of the queue is checked, not later items.
			String queuedText = Config.getText((Message3) Config.peek(Handshake
					.getHolder()));
			if (Constants.length(queuedText) >= 8
					&& Config.matches(
							ConnectionFactory.substring(text, 0, 8),
							ConnectionFactory.substring(queuedText, 0, 8))) {
				int index;
				for (index = 8 - 1; index < Constants.length(text)
						&& index < Constants.length(queuedText); ++index) {
					if (ConfigAccess.charAt(text, index) != ConfigAccess
							.charAt(queuedText, index)) {
						break;
					}
				}
				String suffix = ConnectionFactory.substring(text,
						index, Constants.length(text));
				StringBuffer buffer = new StringBuffer(
						ConnectionFactory.asString(queuedText));
				short[] data = Handshake.getShortData();
				int keyHash = Handshake.hashOf(Config.getKey());
				// The merged text is stored back into the queued message.
				((Message3) Config.peek(Handshake.getHolder())).text = Constants.finish(Constants.append(Constants.append(buffer, Handshake
						.decodeWithDecoder(data, 0x1ac5a4 ^ Handshake
								.hashOf(Display2.getSeed()), 0x1abae2 ^ Handshake
								.hashOf(GameConfig.getKeyB()), 0x1ab568 ^ keyHash)),
						suffix));
				handled = 1;
			}
		}
		if (handled == 0) {
			if (GameConfig.getWidth() == 128) {
				Handshake.retries = 1;
			}
			// Removing the item at index 0 before adding caps the queue at 11 items.
			if (StringTable.size(Handshake.getHolder()) > 10) {
				Config.removeItem(Handshake.getHolder(), 0);
			}
			Constants.add(Handshake.getHolder(), new Message3(text, font,
					kind));
		}
	}

	/**
	 * Paints nothing when no message is current; otherwise draws the row background, then the text
	 * at x = target and y = 5.
	 */
	public static void draw(final Graphics3 g) {
		GameConfig.refresh();
		int width = GameConfig.getWidth();
		if (Handshake.getCurrent() == null) {
			return;
		}
		ConnectionFactory.drawBox(g, 0, 0, GameConfig.getWidth(),
				GameConfig.getHeight());
		// The background style depends on Config.isActive: a shadow rectangle reaching past the
		// row edges, or a frame plus a panel the height of one row.
		if (!Config.isActive()) {
			ConnectionFactory.drawShadow(-6, -4, width + 10, ConfigAccess
					.getRowHeight() + 8, g);
		} else {
			Constants.drawFrame(g, 0);
			Config
					.drawPanel(g, 0, 0, width, ConfigAccess
							.getRowHeight());
		}
		ConnectionFactory.drawBox(g, 0, 0, width, ConfigAccess
				.getRowHeight()
				+ 5);
		ConfigAccess.drawItem(Handshake.getColor(Handshake.getCurrent()), g,
				Config.getText(Handshake.getCurrent()), Handshake.getTarget(), 5,
				0);
	}

	/**
	 * These getters return their value only while the shown check holds, otherwise null or 0, and
	 * step, enqueue and draw read all state through them.
	 */
	public static short[] getShortData() {
		return (Display2.getCheck2() >= 0) ? Handshake.shortData : null;
	}

	public static String decodeWithDecoder(final Object table,
			final int key1, final int key2, final int key3) {
		return (Constants.getPhase() <= 0) ? StringDecoder.decodeShorts(
				(short[]) table, key1, key2, key3) : null;
	}

	public static ItemList getHolder() {
		return (Constants.getPhase() < 0) ? Handshake.holder : null;
	}

	public static String decodeWithTable(final Object table, final int key1,
			final int key2, final int key3) {
		return (StringTable.getMode() < 0) ? ConnectionFactory
				.decodeShortsA((short[]) table, key1, key2, key3) : null;
	}

	public static int getCounter() {
		return (ConfigAccess.getFlag() > 0) ? Handshake.counter : 0;
	}

	public static Message3 getCurrent() {
		return (Constants.getPhase() <= 0) ? Handshake.current : null;
	}

	public static int getRetries() {
		return (ConnectionFactory.getStatus() >= 0) ? Handshake.retries : 0;
	}

	public static int getState() {
		return (ConfigAccess.getFlag() > 0) ? Handshake.state : 0;
	}

	public static int getOffset() {
		return (ConnectionFactory.getStatus() >= 0) ? Handshake.offset : 0;
	}

	public static int getTarget() {
		return (StringTable.getMode() <= 0) ? Handshake.target : 0;
	}

	/**
	 * Returns StringTable.keyOf(value) while the check holds, otherwise 0; enqueue uses it to form
	 * the three keys for decoding the short table.
	 */
	public static int hashOf(final Object value) {
		return (GameConfig.getCheck() >= 0) ? StringTable.keyOf(value) : 0;
	}

	public static Font getColor(final Object message) {
		return (ConfigAccess.getFlag() > 0) ? ((Message3) message).color : null;
	}

	/**
	 * Sets every static field to 0 or null; cinitclone sets the starting values again.
	 */
	public static void clears() {
		Handshake.cf2 = 0;
		Handshake.holder = null;
		Handshake.current = null;
		Handshake.state = 0;
		Handshake.counter = 0;
		Handshake.target = 0;
		Handshake.offset = 0;
		Handshake.retries = 0;
		Handshake.shortData = null;
	}

}
