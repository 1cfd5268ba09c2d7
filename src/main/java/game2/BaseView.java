/*
 * Abstract base for a screen that turns key codes into flags, paints three actor slots, and on
 * release frees each actor whose flag or readiness says it is done. handleKey sets an index in
 * both Platform's key flags and ConnectionFactory's flags. release then clears only the
 * ConnectionFactory copies of indices 5, 12 and 13, and it always resets level and platform state
 * afterwards.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import game2.main.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public abstract class BaseView {
   static {
      Static.regClass(109);
      cinitclone();
   }

   public static void cinitclone() {}

   /**
    * Each pair of key codes sets the same index in both arrays; for example, -5 or 10 sets index
    * 5. Indices 8 and 2 are set here but release never clears them, and codes not listed change
    * nothing.
    */
   public void handleKey(int keyCode) {
      switch(keyCode) {
      case -39:
      case -2:
         Platform.getKeyFlags()[8] = true;
         ConnectionFactory.getFlags()[8] = true;
         return;
      case -38:
      case -1:
         Platform.getKeyFlags()[2] = true;
         ConnectionFactory.getFlags()[2] = true;
         return;
      case -22:
      case  -7:
         Platform.getKeyFlags()[13] = true;
         ConnectionFactory.getFlags()[13] = true;
         return;
      case -21:
      case  -6:
         Platform.getKeyFlags()[12] = true;
         ConnectionFactory.getFlags()[12] = true;
         return;
      case -5:
      case 10:
         Platform.getKeyFlags()[5] = true;
         ConnectionFactory.getFlags()[5] = true;
         return;
      default:
         return;
      }
   }

   public void draw(ScaledPainter paint) {
      // Shifts the origin back by the view's width and height, fills the whole constant-sized
      // area, and resets the paint before drawViews receives the next, active and cached actors.
      StringHelper.translate(paint, -ErrorHandler.viewWidth(paint), -ErrorHandler.viewHeight(paint));
      ConnectionFactory.fillRect(paint, 0, 0, ConstantAccessor.getWidth(), ConstantAccessor.getHeight());
      ConnectionFactory.resetPaint(paint);
      ErrorHandler.drawViews(paint, ErrorHandler.nextOf(this), StringHelper.activeOf(this), ResourceStrings.cachedOf(this));
   }

   public void release() {
      // Index 5 goes with the active actor, 12 with the next one and 13 with the cached one. A
      // block runs when its actor exists and either its flag is set or ResourceStrings reports it
      // ready; it then clears that flag, unlocks GameCanvas and sets pointerRegion to -1 before
      // releasing the actor.
      if(StringHelper.activeOf(this) != null && (ConnectionFactory.getFlags()[5] || ResourceStrings.isReady(StringHelper.activeOf(this)))) {
         ConnectionFactory.getFlags()[5] = false;
         GameCanvas.dirty = false;
         BaseScreen.pointerRegion = -1;
         GameCanvas.locked = false;
         if(StringHelper.activeOf(this) != null) {
            StringHelper.releaseActor(StringHelper.activeOf(this));
         }

         BaseScreen.pointerRegion = -1;
      }

      if(ErrorHandler.nextOf(this) != null && (ConnectionFactory.getFlags()[12] || ResourceStrings.isReady(ErrorHandler.nextOf(this)))) {
         ConnectionFactory.getFlags()[12] = false;
         GameCanvas.dirty = false;
         BaseScreen.pointerRegion = -1;
         GameCanvas.locked = false;
         if(ErrorHandler.nextOf(this) != null) {
            StringHelper.releaseActor(ErrorHandler.nextOf(this));
         }

         BaseScreen.pointerRegion = -1;
      }

      if(ResourceStrings.cachedOf(this) != null && (ConnectionFactory.getFlags()[13] || ResourceStrings.isReady(ResourceStrings.cachedOf(this)))) {
         ConnectionFactory.getFlags()[13] = false;
         GameCanvas.dirty = false;
         GameCanvas.locked = false;
         BaseScreen.pointerRegion = -1;
         if(ResourceStrings.cachedOf(this) != null) {
            StringHelper.releaseActor(ResourceStrings.cachedOf(this));
         }

         BaseScreen.pointerRegion = -1;
      }

      // Runs on every call, even when no actor was released.
      Levels.clearLevels();
      Platform.resetPlatform();
   }

   public static void clears() {}
   
   public BaseView() {}

   /**
    * Client.open and openNamed set activeView on the view that ResourceStrings.viewOf returns.
    */
   public Actor activeView;
   public Actor nextView;
   public Actor cachedView;
}
