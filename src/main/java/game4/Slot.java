/*
 * Holds a slot's position, label, level, enabled flag and type.
 */
package game4;

public final class Slot {
   public int type;
   public int xPos;
   public int yPos;
   public String label;
   public boolean enabled;
   public int level;
   public int extra;

   static {
      Static.regClass(26);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public Slot() {
   }

   /**
    * Maps a type index from 0 to 6 onto a fixed code; for example, index 3 stores 643. Any other
    * index leaves type at 0, and extra is never set here.
    */
   public Slot(int type, int xPos, int yPos, String label, int level, boolean enabled) {
      switch(type) {
      case 0:
         this.type = 647;
         break;
      case 1:
         this.type = 1182;
         break;
      case 2:
         this.type = 1181;
         break;
      case 3:
         this.type = 643;
         break;
      case 4:
         this.type = 645;
         break;
      case 5:
         this.type = 676;
         break;
      case 6:
         this.type = 1119;
         break;
      default:
         break;
      }

      this.xPos = xPos;
      this.yPos = yPos;
      this.label = label;
      this.level = level;
      this.enabled = enabled;
   }

   public static void clears() {
   }
}
