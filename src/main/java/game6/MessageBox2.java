/*
 * A message box anchored to the bottom of the screen. show wraps text to the width left inside the
 * margins, places up to three buttons depending on which are given, and sets the box height.
 * render draws the frame and centres the lines vertically. update counts a timer down, and
 * activate shows the box and makes it the active dialog.
 */
package game6;

import game.main6.Controls;
import game.main6.GameApp;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class MessageBox2 extends GameScreen
{

	/**
	 * Horizontal inset of the frame; the constructor lowers it to 10 on screens 176 or less wide.
	 */
	private int margin=30;
	private String[] lines;
	private int boxHeight;
	public int timer;
	public boolean wrapped;
	static
{ 
Static.regClass (85);
cinitclone();
}
	public static void cinitclone(){}

	public static	 int getBoxHeight(Object box)
	{
		if(ConstantsHolder.getFlagA() > 0) return ((MessageBox2) box).boxHeight;
		
		return 0;
	}
	
/**
 * Returns 0 whenever getRegion() is positive, and the stored margin otherwise.
 */
public static	 int getMargin(Object box)
	{
		if(Controls.getRegion() > 0) return 0;
		
		return ((MessageBox2) box).margin;
	}

	public static	 String[] getLines(Object box)
	{
		if(StringTable2.getTick() > 0) return ((MessageBox2) box).lines;
		
		return null;
	}	
	
	public MessageBox2()
	{
		if(MainAccess.getWidth() <= 176)
		margin = 10;
	}
	@Override
	public final void update()
	{
		// For example, a countdown of 3 sets timer to 2; a countdown of 1 fires onTimerEnd and
		// leaves timer at 0.
		if (ConstantsHolder.getCountdown(this) > 0) {
			timer = ConstantsHolder.getCountdown(this) - 1;
			if (ConstantsHolder.getCountdown(this) == 1) {
				StringTable.onTimerEnd();
				timer = 0;
			}
		}
		super.update();
	}

	public final void show(String text, Button button, Button button2, Button button3) {
		// For example, a width of 240 and a margin of 30 leave 240 - 2*50 = 140 pixels for
		// wrapping.
		lines = StringTable2.wrapText(ValueLookup.getFont(), text, MainAccess.getWidth() - 2 * (getMargin(this) + 20));
		timerFrame = button;
		inputTimer = button2;
		hudTimer = button3;
		// With a middle button the row is left at w/2-115, middle at w/2-35 and right at w/2+45;
		// without one it is left at w/2-80 and right at w/2+10.
		if (button2 != null) {
			Controls.getPrimaryButton(this).posX = MainAccess.getWidth() / 2 - 35;
			Controls.getPrimaryButton(this).posY = MainAccess.getHeight() - 26;
			if (button != null) {
				ValueLookup.getLeftButton(this).posX = MainAccess.getWidth() / 2 - 115;
				ValueLookup.getLeftButton(this).posY = MainAccess.getHeight() - 26;
			}
			if (button3 != null) {
				StringTable.getRightButton(this).posX = MainAccess.getWidth() / 2 + 45;
				StringTable.getRightButton(this).posY = MainAccess.getHeight() - 26;
			}
		} else {
			if (button != null) {
				ValueLookup.getLeftButton(this).posX = MainAccess.getWidth() / 2 - 80;
				ValueLookup.getLeftButton(this).posY = MainAccess.getHeight() - 26;
			}
			if (button3 != null) {
				StringTable.getRightButton(this).posX = MainAccess.getWidth() / 2 + 10;
				StringTable.getRightButton(this).posY = MainAccess.getHeight() - 26;
			}
		}
		wrapped = false;
		// Fewer than five lines keep a height of 80; for example, 6 lines of height 14 give 20 +
		// 84 = 104.
		boxHeight = 80;
		if (getLines(this).length >= 5) {
			boxHeight = 20 + getLines(this).length * ConstantsHolder.lineHeight(ValueLookup.getFont());
		}
	}

	@Override
	public final void render(ScaledGraphics g)
	{
		// The box bottom sits 38 above the screen bottom; the text block is then centred inside
		// the box, less 2.
		int y = MainAccess.getHeight() - getBoxHeight(this) - 38;
		ConstantsHolder.drawFrame(getMargin(this), y, MainAccess.getWidth() - 2 * getMargin(this), getBoxHeight(this), g);
		y += (getBoxHeight(this) - getLines(this).length * ConstantsHolder.lineHeight(ValueLookup.getFont())) / 2 - 2;
		// With a header the text moves down 8, and the icon is drawn 12 above the first line.
		if (Controls.hasHeader(this)) {
			y += 8;
			Strings.drawIcon(Controls.getScreenWidth(), y - 12, g);
		}
		for (int i = 0; i < getLines(this).length; i++) {
			Strings.drawText(ValueLookup.getFont(), g, getLines(this)[i], Controls.getScreenWidth(), y, 2);
			y += ConstantsHolder.lineHeight(ValueLookup.getFont());
		}
		super.render(g);
	}



	public final void activate() {
		// Shows the box with the default title and no buttons, then records it as the active
		// dialog.
		ValueLookup.show(this, Controls.getDefaultTitle(), null, null, null);
		GameApp.activeDialog = this;
	}





    public static void clears () {
    }

}
