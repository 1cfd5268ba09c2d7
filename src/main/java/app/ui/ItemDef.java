/*
 * Describes an item: its id, decoded options and label text, description lines, parameters and a
 * lifetime.
 */
package app.ui;

import game.main.Lookups;
import game.main.MathUtil2;
import game.main.StringTable;

public final class ItemDef {

  public int id;
  public String[] options;
  public String[] label;
  public String[] description;
  public short lifetime;
  public short[] params;
  static {
    Static.regClass(9);
    ItemDef.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  
  public ItemDef(byte _id, String _options, String _label, String[] _description, short[] _params, short _lifetime) {
    this.id = _id;
    // Options and label are each decoded from a packed string into a string array, using a key and
    // the same constant 0x9B.
    this.options = MathUtil2.decodeText(StringTable.getKey(), _options, 0x9B);
    this.label = MathUtil2.decodeText(Lookups.getKeyB(), _label, 0x9B);
    this.description = _description;
    this.params = _params;
    this.lifetime = (short) _lifetime;
  }
  
  public static void clears() {
    
  }
}
