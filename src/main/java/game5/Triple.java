package game5;

/**
 * Holds three plain int parts with no behaviour of their own.
 */
public final class Triple {
  public int xPart;
  public int yPart;
  public int zPart;

  static {
    Static.regClass(140);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
