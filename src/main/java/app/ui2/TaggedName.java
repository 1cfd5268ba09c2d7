/*
 * Pairs a name with a one-byte code; registers under id 66 when loaded.
 */
package app.ui2;

public final class TaggedName
{
  public String name;
  public byte code;

  public static void clears()
  {
  }

  public static void cinitclone()
  {
  }

  public TaggedName(String name, byte code) {
    this.name = name;
    this.code = (byte)code;
  }

  static
  {
    Static.regClass(66);
    cinitclone();
  }
}
