/*
 * Builds and caches display text for a resource. decode joins a looked-up name, a piece decoded
 * from a small static short table, and the resource's value. For three type codes the value is
 * shown as seconds, otherwise through formatValue. The text is built once and then reused from
 * decodedText.
 */
package app.ui;

import game.main.Drawing;
import game.main.Lookups;
import game.main.MathUtil2;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public final class TextResource {

  public int id;
  /**
   * Source table for decodeString; created in cinitclone and released by clears.
   */
  private static short[] stringPool;
  private String decodedText;
  public Info iconType;
  static {
    Static.regClass(31);
    TextResource.cinitclone();
  }
  
  public static void cinitclone() {
    stringPool = new short[] {
    (short) 0x773, (short) 0xCB4};
  }
  
  public static int intValueOf(Object _obj) {
    int _value = Lookups.guardA() > 0 ? 0 : StringTable2.getIdOf(_obj);
    return _value;
  }
  
  public static String textOf(Object _obj) {
    String _text = StringTable2.guardB() > 0 ? null : ((TextResource)_obj).decodedText;
    return _text;
  }
  
  public static String decodeString(Object _table, int _offset, int _length, int _key) {
    String _text = Lookups.guardA() < 0 ? StringTable2.decodeBlock((short[])_table, _offset, _length, _key) : null;
    return _text;
  }
  
  public static short[] getShortTable() {
    short[] _table = StringDecoder.guardC() < 0 ? TextResource.stringPool : null;
    return _table;
  }
  
  public final String decode() {
    if (textOf(this) == null) {
      // these type codes show their value in seconds
      if (MathUtil2.getTypeCode(Drawing.getId(this)) == 0x003E || (MathUtil2.getTypeCode(Drawing.getId(this)) == 0x0040 || MathUtil2.getTypeCode(Drawing.getId(this)) == 0x0046)) {
        // The value is treated as milliseconds: 2500 becomes 2.5 for formatSeconds.
        float _seconds = (float) StringPool.getValue(this) / 1000.0f;
        String _name = StringTable2.lookupName(Drawing.getId(this));
        short[] _table = getShortTable();
        int _key = intValueOf(StringTable.keyC());
        // The offset, length and key for decodeString each come from XOR of a constant with an int
        // read through intValueOf, so the decoded piece depends on those key objects.
        String _text = Lookups.combine(_name, decodeString(_table, 0x001ABEA0 ^ intValueOf(ConstantLookup.keyObj()), 
        0x001AAB61 ^ intValueOf(StringTable.keyE()), 0x001ABF9A ^ _key), Drawing.formatSeconds(_seconds));
        decodedText = _text;
      } else {
        String _name = StringTable2.lookupName(Drawing.getId(this));
        short[] _table = getShortTable();
        int _key = intValueOf(Lookups.keyA());
        String _text = Lookups.combine(_name, decodeString(_table, 0x001AC245 ^ intValueOf(Drawing.keyF()), 
        0x001ABE7F ^ intValueOf(StringTable.keyD()), 0x001AC2B7 ^ _key), ConstantLookup.formatValue(StringPool.getValue(this)));
        decodedText = _text;
      }
    }
    // Returns through textOf, so the result is null whenever that guard yields null, even after
    // decoding.
    return textOf(this);
  }
  
  public static void clears() {
    stringPool = null;
  }
}
