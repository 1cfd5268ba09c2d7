/*
 * Shows a framed message box near the bottom of the screen, with wrapped text and up to three
 * commands on a bottom row. setContent must come before draw, since it stores the wrapped lines
 * and the box height that draw reads. draw centres the lines vertically in the box, and update
 * counts down scrollTimer, resetting the scroll when it reaches zero. show hands the dialog to
 * showDialog and then records it as the active dialog.
 */
package app.ui3;

import app.main.ArrayUtil;
import game.main5.ConstantTable;
import app.main.GameCanvas;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

public final class MessageDialog extends Component {
   private int contentHeight;
   private String[] lines;
   /**
    * Horizontal margin: draw uses it as the box's left edge and makes the box screen width minus
    * twice the margin; it shrinks to 10 on screens up to 176 wide.
    */
   private int topOffset = 30;
   public boolean scrollable;
   public int scrollTimer;

   static {
      Static.regClass(85);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public MessageDialog() {
      if (StaticValues.screenWidth() <= 176) {
         this.topOffset = 10;
      }

   }

   public static int contentHeightOf(Object dialog) {
      return GuardedAccessors.checkGuard() > 0 ? ((MessageDialog) dialog).contentHeight : 0;
   }

   public static int topOffsetOf(Object dialog) {
      return StringConstants.isReady() <= 0 ? ((MessageDialog) dialog).topOffset : 0;
   }

   public static String[] linesOf(Object dialog) {
      return ArrayUtil.checkRange() > 0 ? ((MessageDialog) dialog).lines : null;
   }

   @Override
   public final void update() {
      // A timer of 1 drops to 0 on this tick, and the scroll is reset on that same tick.
      if (GuardedAccessors.scrollTimerOf(this) > 0) {
         this.scrollTimer = GuardedAccessors.scrollTimerOf(this) - 1;
         // The scroll reset fires on the tick the timer reaches 0.
         if (GuardedAccessors.scrollTimerOf(this) == 0) {
            StringTables.resetScroll();
            this.scrollTimer = 0;
         }
      }

      super.update();
   }

   public final void setContent(String text, Sprite3 parent, Sprite3 hoverTimer, Sprite3 clickTimer) {
      // The wrap width is the screen width less twice the margin and 40 more; 240 with margin 30
      // gives 140.
      this.lines = ArrayUtil.wrapText(StaticAccessors.currentFont(), text, StaticValues.screenWidth() - ((topOffsetOf(this) << 1) + 40));
      this.parent = parent;
      this.hoverTimer = hoverTimer;
      this.clickTimer = clickTimer;
      // With hoverTimer, three slots sit at centre-115, centre-35 and centre+45; without it, two
      // slots at centre-80 and centre+10. All are 26 pixels above the bottom.
      if (hoverTimer != null) {
         StringConstants.hoverTimerOf(this).x = StaticValues.screenWidth() / 2 - 35;
         StringConstants.hoverTimerOf(this).y = StaticValues.screenHeight() - 26;
         if (parent != null) {
            StaticAccessors.parentOf(this).x = StaticValues.screenWidth() / 2 - 115;
            StaticAccessors.parentOf(this).y = StaticValues.screenHeight() - 26;
         }

         if (clickTimer != null) {
            StringTables.clickTimerOf(this).x = StaticValues.screenWidth() / 2 + 45;
            StringTables.clickTimerOf(this).y = StaticValues.screenHeight() - 26;
         }
      } else {
         if (parent != null) {
            StaticAccessors.parentOf(this).x = StaticValues.screenWidth() / 2 - 80;
            StaticAccessors.parentOf(this).y = StaticValues.screenHeight() - 26;
         }

         if (clickTimer != null) {
            StringTables.clickTimerOf(this).x = StaticValues.screenWidth() / 2 + 10;
            StringTables.clickTimerOf(this).y = StaticValues.screenHeight() - 26;
         }
      }

      this.scrollable = false;
      // Up to four lines fit the fixed 80; five or more use lines × lineHeight + 20, so 6 lines at
      // 16 give 116.
      this.contentHeight = 80;
      if (linesOf(this).length >= 5) {
         this.contentHeight = linesOf(this).length * GuardedAccessors.lineHeight(StaticAccessors.currentFont()) + 20;
      }

   }

   @Override
   public final void draw(ScaledGraphics g) {
      // The box's bottom edge sits 38 pixels above the screen bottom, leaving room for the command
      // row.
      int boxTop = StaticValues.screenHeight() - contentHeightOf(this) - 38;
      GuardedAccessors.drawFrame(topOffsetOf(this), boxTop, StaticValues.screenWidth() - (topOffsetOf(this) << 1), contentHeightOf(this), g);
      // Centres the text block, raised 2: height 80 with 3 lines of 16 gives an offset of (80 -
      // 48)/2 - 2 = 14.
      int textTop = boxTop + (contentHeightOf(this) - linesOf(this).length * GuardedAccessors.lineHeight(StaticAccessors.currentFont())) / 2 - 2;
      int lineY = textTop;
      // A scrollable dialog pushes the text down 8 and draws a hint 12 pixels above the first
      // line.
      if (StringConstants.isScrollable(this)) {
         lineY = textTop + 8;
         ConstantTable.drawScrollHint(StringConstants.screenCenterX(), lineY - 12, g);
      }

      int index = 0;

      while (index < linesOf(this).length) {
         ConstantTable.drawText(StaticAccessors.currentFont(), g, linesOf(this)[index], StringConstants.screenCenterX(), lineY, 2);
         lineY += GuardedAccessors.lineHeight(StaticAccessors.currentFont());
         ++index;
      }

      super.draw(g);
   }

   public final void show() {
      StaticAccessors.showDialog(this, StringConstants.getMessage(), null, null, null);
      GameCanvas.activeDialog = this;
   }

   public static void clears() {
   }
}
