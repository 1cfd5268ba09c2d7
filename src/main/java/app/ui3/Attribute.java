/*
 * Holds one attribute's data, filled in once by the constructor, and sorts it into a basic or an
 * advanced band by the rank that ArrayUtil.getRank reports. Loading the class registers it with
 * Static and then runs its empty initializer.
 */
package app.ui3;

import game.main.ArrayUtil;

public final class Attribute {
   public short id;
   public byte minLevel;
   public byte maxLevel;
   public String name;
   public String description;
   public byte rank;
   public short cost;
   public short power;
   public boolean stackable;

   public Attribute(short id, byte minLevel, byte maxLevel, String name, String description, byte rank, short cost, short power, boolean stackable) {
      this.id = id;
      this.minLevel = minLevel;
      this.maxLevel = maxLevel;
      this.name = name;
      this.description = description;
      this.rank = rank;
      this.cost = cost;
      this.power = power;
      this.stackable = stackable;
   }

   /**
    * Basic means a reported rank from 0 to 15 inclusive; ranks 16 to 22 and ranks above 25 fall in
    * neither band.
    */
   public final boolean isBasic() {
      return ArrayUtil.getRank(this) >= 0 && ArrayUtil.getRank(this) <= 15;
   }

   /**
    * Advanced covers only the ranks 23, 24 and 25.
    */
   public final boolean isAdvanced() {
      return ArrayUtil.getRank(this) >= 23 && ArrayUtil.getRank(this) <= 25;
   }

   public static void clears() {
   }

    public static void cinitclone() {
   }

   static {
      Static.regClass(112);
      cinitclone();
   }
}
