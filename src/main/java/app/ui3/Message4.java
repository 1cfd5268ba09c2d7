/*
 * Handles opcode 6. It can send one message frame, the first time it runs for a unit of a given
 * type. The flag starts set when ArrayUtil.isEnabled is false, and it is set after the first send,
 * so the send path runs at most once per instance. On that path the shared writer is reset, and a
 * frame is sent carrying the stored text, a string decoded from the static short table with three
 * keys, and a terminator; then the thread sleeps for five seconds. In every other case the
 * superclass handles the frame. toString decodes the same table with a different key set through
 * ConstantTable.toText.
 */
package app.ui3;

import app.ui3.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

public final class Message4 extends OpcodeHandler
{

	static
	{
		Static.regClass(33);
		cinitclone();
	}

	/**
	 * Filled by cinitclone and dropped to null by clears; getEncoded hands it out only while
	 * drawGuard is zero or negative.
	 */
	private static short[] encodedData;

	private String text;

	/**
	 * When true, executeFrame skips its own send and defers to the superclass.
	 */
	private boolean flagged;

	public static void cinitclone()
	{
		encodedData = new short[]
		{ 719, 713, 717, 712, 723, 721, 716, 666, 660, 662, 676, 656, 657, 650, 709, 683,
				653, 652, 7202, 648, 709, 691, 7168, 709, 727, 725, 694 };
	}

	/**
	 * The superclass always receives 6; the code argument is not stored.
	 */
	public Message4(final int code, final String text)
	{
		super(6);
		this.flagged = !ArrayUtil.isEnabled();
		this.text = text;
	}

	public static String textOf(final Object message)
	{
		return ((StaticValues.guardValue()) >= 0) ? ((Message4) message).text : null;
	}

	public static String decryptText(final Object data, final int k1, final int k2,
			final int k3)
	{
		return ((StaticValues.guardValue()) >= 0)
				? StringDecoder.decodeRange((short[]) data, k1, k2, k3) : null;
	}

	public static int intValueOf(final Object value)
	{
		return ((StringDecoder.zeroCheck()) <= 0) ? StringConstants.toIntValue(value) : 0;
	}

	public static boolean isFlagged(final Object message)
	{
		return ((ConstantTable.checkLevel()) >= 0) ? ((Message4) message).flagged : false;
	}

	public static short[] getEncoded()
	{
		return ((StaticAccessors.drawGuard()) <= 0) ? Message4.encodedData : null;
	}

	public static String decodeResult(final Object data, final int k1, final int k2,
			final int k3)
	{
		return ((StringConstants.signCheck()) < 0)
				? ConstantTable.toText((short[]) data, k1, k2, k3) : null;
	}

	@Override
	public final boolean isReady(final Unit unit)
	{
		return (StaticAccessors.getDsType(unit)) >= 17;
	}

	@Override
	public final void executeFrame(final Unit unit, final byte operandA,
			final byte operandB)
	{
		// Both conditions must hold: the unit's ds type is exactly 3, and this instance has not
		// sent yet.
		if (StaticAccessors.getDsType(unit) == 3 && !isFlagged(this))
		{
			StringTables.resetWriter(StringTables.getWriter());
			// Each key is an XOR of a fixed constant with an integer read from another class, so
			// the decoded string depends on those runtime values.
			StaticAccessors.sendFrame(StringTables.getWriter(), textOf(this),
					decryptText(getEncoded(),
							0xDC9D ^ intValueOf(StaticValues.getKeyA()),
							0x1ABE95 ^ intValueOf(StringConstants.getKeyB()),
							0x1AAABB ^ intValueOf(ArrayUtil.getCurrentId())),
					StaticValues.getTerminator());
			// Blocks the calling thread for five seconds before marking the message as sent; the
			// return keeps the superclass from also processing this frame.
			StaticAccessors.sleep(5000L);
			this.flagged = true;
			return;
		}
		super.executeFrame(unit, operandA, operandB);
	}

	@Override
	public final String toString()
	{
		// Uses keys derived from keys C and D and the current source, a different set from the one
		// used in executeFrame.
		return decodeResult(getEncoded(),
				0x01AAECF ^ intValueOf(StaticValues.getKeyC()),
				0x01AB9FA ^ intValueOf(StaticValues.getKeyD()),
				0x01AC700 ^ intValueOf((StaticAccessors.getSource())));
	}

	public static void clears()
	{
		Message4.encodedData = null;
	}
}
