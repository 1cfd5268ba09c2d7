/*
 * Shows a wrapped block of message text above a TextEntry panel near the bottom of the screen,
 * with a row of sprites below it. The constructor sizes the panel from the screen width and
 * registers it; setup wraps the message, places the sprites and makes this screen
 * MainCanvas.dialog. update, handleKey and render each act on the panel first and then pass on to
 * Screen.
 */
package game;

import game.main.ArrayUtil;
import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class MessageScreen extends Screen {

	private String[] lines;
	
	private int margin;

	public TextEntry panel;

	public MessageScreen() {
		// Side margin is 40 px, or 10 px on screens up to 176 px wide.
		margin = 40;
		if (GameResources.getWidth() <= 176) {
			margin = 10;
		}
		panel = new TextEntry();
		
		StaticAccessors.getPanel(this).x = (getMargin(this) + 10);
		StaticAccessors.getPanel(this).y = (GameResources.getHeight() - StaticAccessors.getTitleHeight() - 43);

		// The panel is inset by margin + 10 on both sides: width 240 gives x 50 and width 140, and
		// width 176 gives x 20 and width 136.
		StaticAccessors.getPanel(this).width = (GameResources.getWidth() - (getMargin(this) + 10) * 2);
		StaticAccessors.getPanel(this).height = (StaticAccessors.getTitleHeight() + 2);
		StaticAccessors.getPanel(this).visible = (true);
		// The id returned by addPanel is kept in the inherited panelId field.
		panelId = GameResources2.addPanel(StaticAccessors.getPanel(this));
	}

	@Override
	public final void update() {
		StringConstants.updatePanel(StaticAccessors.getPanel(this));
		super.update();
	}
	
	@Override
	public final void handleKey(int key) {
		ConstantAccessors.handleKeyOn(StaticAccessors.getPanel(this), key);
		super.handleKey(key);
	}
	
	public final void setup(String ___message, Sprite3 left, int anchor) {
	    try {
	    GameResources.setTextStyle(StaticAccessors.getPanel(this), GameResources.getDefaultStyle());
	    GameResources.setTextAnchor(StaticAccessors.getPanel(this), anchor);
	    // Lines wrap to the screen width minus both margins.
	    lines = StringTable.wrapText(
				StaticAccessors.getLocale(),
				___message,
				GameResources.getWidth()
						- (getMargin(this) << 1));
	    
	    owner = new Sprite3(
	    		ConstantAccessors.getOwnerX(), 
	    		ConstantAccessors.getOwnerY(), 
	    		8882, null);
	    this.left = left;
	    if (StaticAccessors.getLeft(this) != null) {
	    	// The three sprites share a row 26 px above the bottom at fixed offsets from the
	    	// centre: -160, -35 and +88.
	    	StaticAccessors.getLeft(this).x = (GameResources.getWidth() / 2 - 160);
	    	StaticAccessors.getLeft(this).y = (GameResources.getHeight() - 26);
	    }
	    if (GameResources2.getRight(this) != null) {
	    	GameResources2.getRight(this).x = (GameResources.getWidth() / 2 - 35);
	    	GameResources2.getRight(this).y = (GameResources.getHeight() - 26);
	    }
	    if (StringConstants.getOk(this) != null) {
	    	StringConstants.getOk(this).x = (GameResources.getWidth() / 2 + 88);
	    	StringConstants.getOk(this).y = (GameResources.getHeight() - 26);
	    }
		
		// This is the last step in the try, so if an earlier step throws, the exception is only
		// logged and MainCanvas.dialog keeps its old value.
		MainCanvas.dialog = (this);
	    } catch (Exception ex) {
			StaticAccessors.logError(ex);
		}

	}

	@Override
	public final void render(Painter g) {
		StringConstants.clearScreen();
		// The text block sits 77 px plus the box height above the bottom, and 69 is passed as the
		// size argument; the panel is drawn after it and Screen's drawing comes last, on top.
		drawTextLines(
				g,
				getMargin(this),
				GameResources.getHeight() - 77
						- StringConstants.getBoxHeight(),
				GameResources.getWidth() - (getMargin(this) << 1),
				69,
				getLines(this), null);
		ConnectionFactory.paintPanel(StaticAccessors.getPanel(this), g);
		super.render(g);
	}

	public static void clears() {
	}

	public static String[] getLines(Object __obj) {
		return ArrayUtil.checkState() < 0 ? ((MessageScreen) __obj).lines : null;
	}

	public static int getMargin(Object __obj) {
		return ArrayUtil.checkState() < 0 ? ((MessageScreen) __obj).margin : 0;
	}

	/**
	 * Casts lines to String[] and items to Image, then hands off to UiPainter.drawTextLines only
	 * when ConnectionFactory.checkState() is not negative; render passes null for items.
	 */
	public static void drawTextLines(Object g, int x, int y, int w, int size,
			Object lines, Object items) {
		if (ConnectionFactory.checkState() >= 0) {
			UiPainter.drawTextLines((Painter) g, x, y, w, size, (String[]) lines,
					(Image) items);
		}
	}

	static {
		Static.regClass(25);
		cinitclone();
	}
	
	
	public static void cinitclone() {
	}
}
