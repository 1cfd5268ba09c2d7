/*
 * Sets eight layout integers in cinitclone and zeroes them in clears; the static block registers
 * id 115 before they are set.
 */
package app.ui;

public final class LayoutConstants {
   public static int itemHeight;
   public static int rowHeight;
   public static int titleY;
   public static int menuY;
   public static int footerY;
   public static int bottomY;
   public static int pageSize;
   public static int pageCount;

   static {
      Static.regClass(115);
      cinitclone();
   }

   public static void cinitclone() {
      itemHeight = 17;
      rowHeight = 20;
      titleY = 24;
      menuY = 33;
      footerY = 36;
      bottomY = 40;
      pageSize = 3;
      pageCount = 6;
      // these tables are built here but not kept
      int[] hotkeys0 = new int[4];
      int[] hotkeys1 = {1, 1, 1, 1};
      int[] hotkeys2 = new int[4];
      int[] hotkeys3 = {3, 3, 3, 3};
      int[] hotkeys4 = {4, -1, -1, 4};
      int[] hotkeys5 = {5, 5, 5, -1};
      int[] hotkeys6 = {6, 6, 6, 5};
      int[] hotkeys7 = {7, 7, -1, -1};
      int[] hotkeys8 = {8, 8, 8, 7};
      int[] hotkeys9 = {9, -1, -1, 8};
      int[] hotkeys10 = {10, -1, -1, 9};
      int[] hotkeys11 = {11, -1, -1, -1};
      int[] hotkeys12 = {13, 13, -1, -1};
      int[] hotkeys13 = {14, 14, 14, -1};
      int[] hotkeys14 = {15, 15, -1, -1};
      int[] hotkeys15 = {16, 16, 16, -1};
      // Indices 5, 10 and 13 are never assigned, so they keep Java's default of 0.
      int[] colors = new int[17];
      colors[0] = 5614318;
      colors[1] = 4751608;
      colors[2] = 1052688;
      colors[3] = 2081781;
      colors[4] = 2081781;
      colors[6] = 10541304;
      colors[7] = 2526662;
      colors[8] = 1513480;
      colors[9] = 16760764;
      colors[11] = 1285290;
      colors[12] = 1285290;
      colors[14] = 4882101;
      colors[15] = 3018762;
      colors[16] = 4352644;
   }

   /**
    * Zeroes the values without restoring them; cinitclone must run again to bring back 17, 20 and
    * the rest.
    */
   public static void clears() {
      itemHeight = 0;
      rowHeight = 0;
      titleY = 0;
      menuY = 0;
      footerY = 0;
      bottomY = 0;
      pageSize = 0;
      pageCount = 0;
   }
}
