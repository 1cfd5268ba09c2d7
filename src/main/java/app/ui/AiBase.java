/*
 * Abstract base for objects that are ticked and drawn, holding four shared static vectors that the
 * static initializer creates and clears() sets back to null.
 */
package app.ui;

// Base for agents that are ticked and drawn.
public abstract class AiBase {
   public static SyncVector bufferA;
   public static SyncVector bufferB;
   public static SyncVector bufferC;
   public static SyncVector bufferD;

   static {
      Static.regClass(144);
      cinitclone();
   }

   public static void cinitclone() {
      bufferA = new SyncVector();
      bufferB = new SyncVector();
      bufferC = new SyncVector();
      bufferD = new SyncVector();
   }

   public abstract void tick();

   public abstract void draw(Painter g);

   /**
    * Leaves all four buffers null until cinitclone() runs again.
    */
   public static void clears() {
      bufferA = null;
      bufferB = null;
      bufferC = null;
      bufferD = null;
   }
}
