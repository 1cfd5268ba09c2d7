/*
 * Records a unit's name, type, target point, health, action text, extra item list and two int
 * values, stamped with the time it was created.
 */
package app.ui;

import game.main.Drawing;
import game.main.StringPool;

public final class Unit2 {

  public String name;
  public byte type;
  public short targetX;
  public short targetY;
  public int health;
  public String action;
  public ItemList extraData;
  public int data;
  public int value;
  public long timer;
  static {
    Static.regClass(88);
    Unit2.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  
  public Unit2(String _name, byte _type, short _targetX, short _targetY, int _health, String _action, ItemList _extraData, int _data, int _value) {
    // These defaults are all overwritten below by the arguments, so a null argument is stored as
    // null.
    this.name = StringPool.emptyString();
    this.health = -1;
    this.action = StringPool.emptyString();
    this.extraData = new ItemList();
    this.data = -1;
    this.value = -1;
    this.name = _name;
    this.targetX = (short) _targetX;
    this.targetY = (short) _targetY;
    this.health = _health;
    this.action = _action;
    this.extraData = _extraData;
    this.data = _data;
    this.value = _value;
    // timer holds the creation time from Drawing.currentTime().
    this.timer = Drawing.currentTime();
    this.type = (byte) _type;
  }
  
  public static void clears() {
    
  }
}
