/*
 * Shows a message panel anchored near the bottom of the screen. setContent() wraps the text,
 * stores up to three sprites, places their buttons and sizes the box. render() draws the panel
 * with the lines centered vertically, plus an optional mark. update() runs a countdown that fires
 * an end handler once, and display() shows the dialog and registers it as MainCanvas.dialog.
 */
package game;

import game.main.ArrayUtil2;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import game.main.MathUtil2;
import app.main.StaticAccessors;
import app.main.StringConstants;

public final class MessageBox extends Screen
{

    public MessageBox()
    {
        // The side margin is 30, or 10 on screens at most 176 wide.
        margin = 30;
        if(GameResources.getScreenWidth() <= 176)
            margin = 10;
    }

    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {


    }

    public static int boxHeightOf(Object owner) {

        // Returns owner's field only when the guard passes, otherwise 0; owner must be a
        // MessageBox when it does.
        int ret = AccessorHub.checkA() > 0 ? ((game.MessageBox)owner).boxHeight : 0;


        return ret;
    }

    public static int marginOf(Object owner) {

        int ret = GameResources2.checkE() <= 0 ? ((game.MessageBox)owner).margin : 0;


        return ret;
    }

    public static String[] linesOf(Object owner) {

        String[] ret = MathUtil2.checkB() > 0 ? ((game.MessageBox)owner).lines : null;


        return ret;
    }

    
    @Override
    public final void update()
    {
        // count down; the end handler fires when the count reaches 0
        if(AccessorHub.countdownOf(this) > 0)
        {
            // countdown is decremented first and then tested, so the end handler fires on the tick
            // that takes the value from 1 to 0, once.
            countdown = AccessorHub.countdownOf(this) - 1;
            if(AccessorHub.countdownOf(this) == 0)
            {
                StringConstants.onCountdownEnd();
                countdown = 0;
            }
        }
        super.update();
    }

    public final void setContent(String message, Sprite3 item1, Sprite3 item2, Sprite3 item3)
    {
        // Wrap width is the screen width minus both margins minus 40; a 240-wide screen with
        // margin 30 gives 140.
        lines = MathUtil2.wrapText(StaticAccessors.getFont(), message, GameResources.getScreenWidth() - (marginOf(this) << 1) - 40);
        owner = item1;
        left = item2;
        right = item3;
        // With a middle sprite, it sits 35 left of centre, the first sprite 115 left and the third
        // 45 right. Without one, the first and third sprites move to 80 left and 10 right. All sit
        // 26 above the bottom.
        if(item2 != null)
        {
            GameResources2.getButton1(this).offsetX = GameResources.getScreenWidth() / 2 - 35;
            GameResources2.getButton1(this).offsetY = GameResources.getScreenHeight() - 26;
            if(item1 != null)
            {
                StaticAccessors.getButton2(this).offsetX = GameResources.getScreenWidth() / 2 - 115;
                StaticAccessors.getButton2(this).offsetY = GameResources.getScreenHeight() - 26;
            }
            if(item3 != null)
            {
                StringConstants.getButton3(this).offsetX = GameResources.getScreenWidth() / 2 + 45;
                StringConstants.getButton3(this).offsetY = GameResources.getScreenHeight() - 26;
            }
        } else
        {
            if(item1 != null)
            {
                StaticAccessors.getButton2(this).offsetX = GameResources.getScreenWidth() / 2 - 80;
                StaticAccessors.getButton2(this).offsetY = GameResources.getScreenHeight() - 26;
            }
            if(item3 != null)
            {
                StringConstants.getButton3(this).offsetX = GameResources.getScreenWidth() / 2 + 10;
                StringConstants.getButton3(this).offsetY = GameResources.getScreenHeight() - 26;
            }
        }
        multiline = false;
        // The box is 80 tall unless there are five or more lines; then it is lines times line
        // height plus 20, so six 15-pixel lines give 110.
        boxHeight = 80;
        if(linesOf(this).length >= 5)
            boxHeight = linesOf(this).length * AccessorHub.getLineHeight(StaticAccessors.getFont()) + 20;
    }

    
    @Override
    public final void render(Painter s)
    {
        // The box bottom sits 38 above the screen bottom.
        int boxY = GameResources.getScreenHeight() - boxHeightOf(this) - 38;
        AccessorHub.drawPanel(marginOf(this), boxY, GameResources.getScreenWidth() - (marginOf(this) << 1), boxHeightOf(this), s);
        // Text is centered vertically, then raised 2: a box 80 tall with three 15-pixel lines
        // starts (80 - 45) / 2 - 2 = 15 below the top.
        int textY = boxY + (boxHeightOf(this) - linesOf(this).length * AccessorHub.getLineHeight(StaticAccessors.getFont())) / 2 - 2;
        if(GameResources2.hasIcon(this))
        {
            // With an icon the text moves down 8, and the mark is drawn 12 above the first line.
            textY += 8;
            ArrayUtil2.drawMark(GameResources2.getCenterX(), textY - 12, s);
        }
        for(int idx = 0; idx < linesOf(this).length; idx++)
        {
            ArrayUtil2.drawText(StaticAccessors.getFont(), s, linesOf(this)[idx], GameResources2.getCenterX(), textY, 2);
            textY += AccessorHub.getLineHeight(StaticAccessors.getFont());
        }

        super.render(s);
    }

    public final void display()
    {
        // Shown with no items, then registered as the active dialog.
        StaticAccessors.showDialog(this, GameResources2.getMessage(), null, null, null);
        MainCanvas.dialog = this;
    }

    public static void clears() {

    }


    /**
     * Null until setContent runs; render and the end of setContent read its length, so setContent
     * must come first.
     */
    private String lines[];
    /**
     * A value of 0 means no countdown is running.
     */
    public int countdown;
    private int boxHeight;
    private int margin;
    public boolean multiline;
}
