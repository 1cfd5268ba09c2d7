/*
 * A card processor created with code 6 that holds a text message. When an actor of type 3 reaches
 * it while it is inactive, it sends the text and a decoded label to the session once, waits five
 * seconds and marks itself active. Every other case is handled by CardProcessor. The decoded
 * strings come from a shared static code table, with keys built by XORing fixed constants with
 * codes taken from seed objects.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

public final class TextCard extends CardProcessor
{
	
	private String text;
	
	/**
	 * Shared by all instances; cinitclone fills it and clears sets it back to null.
	 */
	private static short codeTable[];
	
	/**
	 * Once true, processState stops sending and hands every later call to the superclass.
	 */
	private boolean active;
	
	public TextCard(int sID, String text)
	{
		super(6);
		// A card starts inactive only when StringTable.isHidden() is true, and only such a card
		// sends its message.
		active = StringTable.isHidden() != true;
		this.text = text;
	}
	
	@Override
	public final String toString()
	{
		return decodeMessage(codeTable(),
							0x1aaecf ^ codeOf(GameResources.getSeedA()),
							0x1ab9fa ^ codeOf(GameResources.getSeedB()),
							0x1ac700 ^ codeOf(StaticAccessors.getItemRef()));
	}
	
	@Override
	public final boolean isDone(Actor2 player)
	{
		// Any actor type from 17 upward counts as finished.
		return StaticAccessors.getType(player) >= 17;
	}
	
	@Override
	public final void processState(Actor2 player, byte thisActor, byte ctm)
	{
		if(StaticAccessors.getType(player) == 3 && !isActive(this))
		{
			// The packet is begun before the send, and the card is only marked active after the
			// five-second pause, so processState returns to its caller only after that delay.
			StringConstants.beginPacket(StringConstants.getSession());
			StaticAccessors.sendToSession(StringConstants.getSession(),
								textOf(this),
								decodeSlice(codeTable(),
											0xdc9d ^ codeOf(GameResources.getSeed1()),
											0x1abe95 ^ codeOf(GameResources2.getSeedC()),
											0x1aaabb ^ codeOf(StringTable.getRef())),
								GameResources.getFlags());
			StaticAccessors.pause(5000);
			active = true;
		}
		else
			super.processState(player, thisActor, ctm);
	}

	public static String textOf(Object t) {
		return GameResources.clipState() >= 0 ? ((TextCard)t).text : null;
	}

	public static String decodeSlice(Object ct, int x, int y, int s) {
		return GameResources.clipState() >= 0 ? StringDecoder.decodeChars((short[]) ct, x, y, s) : null;
	}

	public static int codeOf(Object s) {
		return StringDecoder.lineFlag() <= 0 ? GameResources2.intOf(s) : 0;
	}

	public static boolean isActive(Object t) {
		return ConstantAccessors.accessFlag() >= 0 ? ((TextCard)t).active : false;
	}

	public static short[] codeTable() {
		return StaticAccessors.drawState() <= 0 ? codeTable : null;
	}

	public static String decodeMessage(Object ct, int x, int y, int s) {
		return GameResources2.clipFlag() < 0 ? ConstantAccessors.decodeText((short[]) ct, x, y, s) : null;
	}
	static
	{
		Static.regClass(33);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		// Runs from the static initializer, so the table exists before the first toString or
		// processState call.
		codeTable = new short[] {719, 713, 717, 712, 723, 721, 716, 666, 660, 662, 676, 656, 657, 650, 709, 683, 653, 652,
			7202, 648, 709, 691, 7168, 709, 727, 725, 694};
	}

	public static void clears()
	{
		codeTable = null;
	}

}
