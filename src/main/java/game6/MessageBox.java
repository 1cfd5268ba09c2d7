/*
 * Runs a one-line message ticker: show adds entries to a shared queue, update advances a phase
 * machine once per tick, and draw paints the current entry at pos inside a clipped box. The entry
 * slides in from the right screen edge, holds for its ttl, scrolls out past the left edge, pauses,
 * and then the next queued entry is taken. All state is static and shared, so update must run
 * between draws for the text to move. Before queuing, checkText drops repeats and folds texts that
 * share an 8-character prefix into the shown entry or the last queued one.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class MessageBox {
	/**
	 * 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next queued message
	 */
	private static int phase;

	/**
	 * animation step
	 */
	private static int step;

	/**
	 * message being shown
	 */
	private static MessageEntry current;

	/**
	 * queued messages
	 */
	private static SynchronizedVector state;

	/**
	 * x of the scrolling text
	 */
	private static int pos;

	/**
	 * width of the current text
	 */
	private static int offset;

	/**
	 * encoded string data
	 */
	private static short[] codes;

	/**
	 * box height
	 */
	private static int spacing;

	/**
	 * left edge of the box
	 */
	private static int flag;

	static {
		Static.regClass(43);
		cinitclone();
	}

	public static void cinitclone() {
		codes = new short[] { 2903, 2907, 1836, 1824 };
		state = new SynchronizedVector();
		// Starting in phase 5 makes the first update take a message straight from the queue.
		phase = 5;
		flag = 2;
		spacing = 20;
	}

	/**
	 * advances the ticker animation
	 */
	public static void update() {
		if (getPhase() == 0) {
			// Eases toward the left edge by a third of the remaining gap: with pos 130 and edge 2,
			// (2 - 130) / 3 = -42 gives 88, then 60.
			pos = getPos() + (getFlag() - getPos()) / 3;

			// Under a 3-pixel gap the integer division yields 0 and pos would stop moving, so it
			// is snapped to edge + 2 and the hold begins.
			if ((pos - getFlag()) < 3) {
				pos = getFlag() + 2;
				phase = 2;
				step = 0;
			}
		}
		else if (getPhase() == 2) {
			step = getStep() + 1;

			if (step > Strings.getTtl(getCurrent())) {
				phase = 3;
				step = 0;
			}
		}
		else if (getPhase() == 3) {
			// Moves 6 pixels while the text's right end is more than 20 pixels inside the screen's
			// right side, and 2 pixels while that end is still further right, so long text moves
			// slowly until its end is in view.
			if ((getPos() + getOffset()) < ((getFlag() + MainAccess.getScreenWidth()) - 20)) {
				pos = getPos() - 6;
			}
			else {
				pos = getPos() - 2;
			}

			// Once the right end has passed the left edge, the text is fully gone.
			if ((getPos() + getOffset()) < getFlag()) {
				phase = 4;
				step = 0;
			}
		}
		else if (getPhase() == 4) {
			step = getStep() + 1;

			// The pause lasts 11 ticks.
			if (step > 10) {
				phase = 5;
				step = 0;
			}
		}
		else if (getPhase() == 5) {
			// Takes the oldest entry; if its text equals the one just shown, it is dropped, phase
			// stays 5 and the next tick tries the following entry.
			if (Controls.size(getState()) > 0) {
				MessageEntry next = (MessageEntry) (Strings.firstElement(getState()));
				StringTable.removeElementAt(getState(), 0);

				if (!((getCurrent() != null) && StringTable.textEquals(
								StringTable.getText(next),
								StringTable.getText(getCurrent())))) {
					current = next;
					// The width is measured once here and is later used by the scroll-out test.
					offset = ConstantsHolder.stringWidth(getFont(next),
							StringTable.getText(getCurrent()));
					step = 0;
					phase = 0;
					pos = MainAccess.getScreenWidth();
				}
			}
			else {
				// An empty queue clears current, so draw paints nothing and isDone can report
				// true.
				current = null;
			}
		}
	}

	/**
	 * Resets every field to null or zero, including the queue and codes.
	 */
	public static void clears() {
		state = null;
		current = null;
		phase = 0;
		step = 0;
		pos = 0;
		offset = 0;
		flag = 0;
		spacing = 0;
		codes = null;
	}

	/**
	 * queues a message unless it repeats or was merged
	 */
	public static void show(String text, int ttl, Font font) {
		if (!checkText(text)) {
			// On a 128-pixel-wide screen the left edge moves in to 1.
			if (MainAccess.getScreenWidth() == 128) {
				flag = 1;
			}

			// With more than 10 entries the oldest is dropped before adding, so the queue never
			// holds more than 11 entries.
			if (Controls.size(getState()) > 10) {
				StringTable.removeElementAt(getState(), 0);
			}

			ValueLookup.addElement(getState(),
				new MessageEntry(text, font, ttl));
		}
	}

	/**
	 * Like the other show, but the entry gets the default font and a ttl of 20.
	 */
	public static void show(String text) {
		if (!checkText(text)) {
			if (MainAccess.getScreenWidth() == 128) {
				flag = 1;
			}

			if (Controls.size(getState()) > 10) {
				StringTable.removeElementAt(getState(), 0);
			}

			ValueLookup.addElement(getState(), new MessageEntry(text));
		}
	}

	/**
	 * draws the current message
	 */
	public static void draw(ScaledGraphics graphics) {
		int x = getFlag();
		int y = MainAccess.getScreenHeight() - 23;
		int width = MainAccess.getScreenWidth();

		// The framed layout uses a 130-pixel margin on screens at least 450 wide (480 gives width
		// 220), otherwise 80 with 10 less width. It places the box 60 above the bottom and moves
		// the left edge to x + 2, which update then reads.
		if (StringTable.isFramedLayout()) {
			if (MainAccess.getScreenWidth() >= 450) {
				x = 130;
				width = MainAccess.getScreenWidth() - (2 * x);
			}
			else {
				x = 80;
				width = MainAccess.getScreenWidth() - (2 * x) - 10;
			}

			y = MainAccess.getScreenHeight();
			flag = x + 2;
			y -= 60;
		}

		if (getCurrent() != null) {
			// Nothing is drawn while the active view has an overlay.
			if ((StringTable2.getActiveView() == null) ||
					(Controls.getOverlay(StringTable2.getActiveView()) == null)) {
				ConstantsHolder.setClip(graphics, 0, 0,
					MainAccess.getScreenWidth(), MainAccess.getScreenHeight());

				if (StringTable.isFramedLayout()) {
					ConstantsHolder.drawFrame(x,
						(y - 4), width + 10, getSpacing() + 8, graphics);
				}
				else {
					ValueLookup.setColor(graphics, 0);
					StringTable.fillRect(graphics,
						(x - 2), y, width + 2, getSpacing());
				}

				// Clipping to the box cuts the text at its edges while it slides in or scrolls
				// out.
				ConstantsHolder.setClip(graphics, x, y, width,
					getSpacing());
				Strings.drawString(getFont(getCurrent()), graphics,
					StringTable.getText(getCurrent()),
					getPos(), y + 3, 0);
			}
		}
	}

	public static boolean isDone() {
		return ((getPhase() == 5) && (Controls.size(getState()) == 0));
	}

	/**
	 * true if the text repeats a shown or queued message, or was merged into one
	 */
	private static boolean matches(String text) {
		// An exact repeat of the shown text.
		if ((getCurrent() != null) &&
				(StringTable.getText(getCurrent()) != null)
				&&
				StringTable.textEquals(text,
					StringTable.getText(getCurrent()))) {
			return true;
		}

		// Only the last queued text is compared, not earlier ones.
		if ((Controls.size(getState()) > 0) &&
				StringTable.textEquals(text,
					StringTable.getText(
						(MessageEntry) (StringTable.lastElement(getState()))))) {
			return true;
		}

		// Texts shorter than 8 characters are never merged.
		if (ValueLookup.length(text) < 8) {
			return false;
		}

		// Merges into the shown entry only before it scrolls out, that is in phase 0 or 2.
		if ((getCurrent() != null) && (StringTable.getText(getCurrent()) != null) &&
				(getPhase() < 3) &&
				(ValueLookup.length(StringTable.getText(getCurrent())) >= 8)
				&&
				StringTable.textEquals(ConstantsHolder.substring(text, 0, 8),
					ConstantsHolder.substring(
						StringTable.getText(getCurrent()), 0, 8))) {
			// skip the common non-digit prefix
			int index = 7;

			// Moves on from index 7 while text has a non-digit that matches the old text. For
			// "Gold found: 14" after "Gold found: 5", it stops at index 12, giving the tail "14".
			while (!((index >= ValueLookup.length(text)) ||
					(index >= ValueLookup.length(
						StringTable.getText(getCurrent())) ||
					(((Strings.charAt(text, index) >= '0') &&
						(Strings.charAt(text, index) <= '9')) ||
						(Strings.charAt(text,
						index) != Strings.charAt(
						StringTable.getText(getCurrent()), index)))))) {
				index += 1;
			}

			String tail = ConstantsHolder.substring(text, index,
					ValueLookup.length(text));
			MessageEntry entry = getCurrent();
			StringBuffer buffer = new StringBuffer(ConstantsHolder.valueOf(
						StringTable.getText(getCurrent())));
			short[] data = getCodes();
			int keyHash = codeOf(Controls.keySource());
			String decoded = buildString(data, 0x6e5 ^ codeOf(
						StringTable.keySource()),
					0x1ab6e3 ^ codeOf(ConstantsHolder.keySource()),
					0xd7ff ^ keyHash);
			// The shown text keeps all of its old content and gains the string built from codes
			// plus the tail.
			entry.text = ValueLookup.bufferToString(ValueLookup.append(ValueLookup.append(buffer, decoded),
					tail));
			// The width is remeasured and the hold restarts, so the longer text stays up for a
			// full ttl.
			offset = ConstantsHolder.stringWidth(getFont(entry),
					StringTable.getText(entry));
			phase = 2;
			step = 0;

			return true;
		}

		// The same merge for the last queued entry; timing is left alone because that entry has
		// not been shown.
		if (Controls.size(getState()) > 0) {
			String last = StringTable.getText(
					(MessageEntry) (StringTable.lastElement(getState())));

			if ((ValueLookup.length(last) >= 8) &&
					StringTable.textEquals(ConstantsHolder.substring(text, 0, 8),
						ConstantsHolder.substring(last, 0, 8))) {
				int index = 7;

				while (!((index >= ValueLookup.length(text)) ||
						((index >= ValueLookup.length(last)) ||
						(((Strings.charAt(text, index) >= '0') &&
							(Strings.charAt(text, index) <= '9')) ||
							(Strings.charAt(text,
							index) != Strings.charAt(last, index)))))) {
					index += 1;
				}

				String tail = ConstantsHolder.substring(text, index,
						ValueLookup.length(text));
				StringBuffer buffer = new StringBuffer(ConstantsHolder.valueOf(last));
				short[] data = getCodes();
				int keyHash = codeOf(MainAccess.keySource());
				String decoded = buildString(data,
						0xdc0a ^ codeOf(ConstantsHolder.secondKeySource()),
						0x1ab60a ^ codeOf(StringTable.secondKeySource()),
						(0x1abac5 ^ keyHash));
				((MessageEntry) (StringTable.lastElement(getState()))).text =
					ValueLookup.bufferToString(ValueLookup.append(ValueLookup.append(buffer, decoded),
						tail));

				return true;
			}
		}

		return false;
	}

	public static int codeOf(Object value) {
		// Returns Controls.hashOf(value) when StringTable2.guard() is positive, else 0. The
		// results are XORed into the keys that buildString receives.
		if (StringTable2.guard() > 0) {
			return Controls.hashOf(value);
		}

		return 0;
	}

	public static boolean checkText(Object text) {
		// When the guard is not positive, matches is skipped and every text gets queued.
		if (ConstantsHolder.guard() > 0) {
			return matches((String) text);
		}

		return false;
	}

	public static String buildString(Object data, int firstKey, int secondKey,
		int thirdKey) {
		if (Strings.guard() > 0) {
			return ValueLookup.decode((short[]) data, firstKey, secondKey, thirdKey);
		}

		return null;
	}

	/**
	 * Each getter returns its field only when its guard test passes, otherwise 0 or null.
	 */
	public static int getPhase() {
		if (MainAccess.guard() >= 0) {
			return phase;
		}

		return 0;
	}

	public static int getStep() {
		if (StringTable2.guard() > 0) {
			return step;
		}

		return 0;
	}

	public static MessageEntry getCurrent() {
		if (Controls.guard() <= 0) {
			return current;
		}

		return null;
	}

	public static short[] getCodes() {
		if (ConstantsHolder.guard() > 0) {
			return codes;
		}

		return null;
	}

	public static Font getFont(Object entry) {
		if (Strings.guard() > 0) {
			return ((MessageEntry) entry).region;
		}

		return null;
	}

	public static SynchronizedVector getState() {
		if (Strings.guard() >= 0) {
			return state;
		}

		return null;
	}

	public static int getOffset() {
		if (ValueLookup.guard() < 0) {
			return offset;
		}

		return 0;
	}

	public static int getPos() {
		if (ValueLookup.guard() < 0) {
			return pos;
		}

		return 0;
	}

	public static int getFlag() {
		if (ConstantsHolder.guard() > 0) {
			return flag;
		}

		return 0;
	}

	public static int getSpacing() {
		if (StringDecoder.guard() < 0) {
			return spacing;
		}

		return 0;
	}
}
