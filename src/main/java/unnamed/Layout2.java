/*
 * Holds eight public static layout integers that the static block sets through cinitclone after
 * registering the class with Static, and that clears resets to zero; calling cinitclone again
 * restores the same values.
 */
package unnamed;

public final class Layout2 {
  public static int sizeSmall;
  public static int sizeMedium;
  public static int sizeLarge;
  public static int sizeXLarge;
  public static int sizeHuge;
  public static int sizeMax;
  public static int gap;
  public static int padding;

  /**
   * Zeroing leaves every field at the value Java gives an unset static int, so anything read
   * before cinitclone runs again sees 0 for each size, gap and padding.
   */
  public static void clears() {
    Layout2.sizeSmall = 0;
    Layout2.sizeMedium = 0;
    Layout2.sizeLarge = 0;
    Layout2.sizeXLarge = 0;
    Layout2.sizeHuge = 0;
    Layout2.sizeMax = 0;
    Layout2.gap = 0;
    Layout2.padding = 0;
  }

  static {
    Static.regClass(0X73);
    Layout2.cinitclone();
  }

  /**
   * The six sizes rise from 17 to 40, each no smaller than the one before; gap and padding are the
   * two smallest values.
   */
  public static void cinitclone() {
    Layout2.sizeSmall = 17;
    Layout2.sizeMedium = 20;
    Layout2.sizeLarge = 24;
    Layout2.sizeXLarge = 33;
    Layout2.sizeHuge = 36;
    Layout2.sizeMax = 40;
    Layout2.gap = 3;
    Layout2.padding = 6;
    // These tables are built here but never stored
    int[] row0 = new int[4];
    int[] row1 = {1, 1, 1, 1};
    int[] row2 = new int[4];
    int[] row3 = {3, 3, 3, 3};
    int[] row4 = {4, -1, -1, 4};
    int[] row5 = {5, 5, 5, -1};
    int[] row6 = {6, 6, 6, 5};
    int[] row7 = {7, 7, -1, -1};
    int[] row8 = {8, 8, 8, 7};
    int[] row9 = {9, -1, -1, 8};
    int[] row10 = {10, -1, -1, 9};
    int[] row11 = {11, -1, -1, -1};
    int[] row12 = {13, 13, -1, -1};
    int[] row13 = {14, 14, 14, -1};
    int[] row14 = {15, 15, -1, -1};
    int[] row15 = {16, 16, 16, -1};
    // Entries 5, 10 and 13 are never assigned and keep Java's default of zero.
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
}
