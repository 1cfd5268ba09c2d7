/*
 * Tracks one moving element: its current position, a target position, per-step offsets and the
 * attribute looked up by id through StringConstants. The two-point constructor and moveTo each set
 * a step offset of a quarter of the distance. moveTo also sets phase 2, while the one-point
 * constructor leaves the element at rest in phase 1.
 */
package app.ui3;

import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

public final class Body {
    public int offsetX;
    public Attribute info;
    public Frame image;
    public long elapsed;
    public int y;
    public int offsetY;
    public boolean active;
    public byte phase; 
    public int kind;
    public int targetY;
    public int targetX;
    public int x;

    public static void clears() {
    }

    public Body(short kind, short attributeId, int x, int y) {
      this.active = false;
      this.elapsed = 0L;
      this.kind = kind;
      this.info = StringConstants.attributeFor(attributeId);
      this.targetX = x;
      this.x = x;
      this.targetY = y;
      this.y = y;
      this.phase = 1;
   }

   public Body(short kind, short attributeId, int fromX, int y, int x, int targetY) {
      this.active = false;
      this.elapsed = 0L;
      this.kind = kind;
      this.info = StringConstants.attributeFor(attributeId);
      this.x = fromX;
      this.y = y;
      this.targetX = x;
      this.targetY = targetY;
      // The arithmetic shift takes a quarter of the horizontal distance: 10 to 50 gives 10, and a
      // negative distance rounds toward minus infinity, so -5 gives -2. The vertical offset is a
      // fixed 5, and phase keeps its default of 0.
      this.offsetX = (x - fromX) >> 2;
      this.offsetY = 5;
   }

    public final void moveTo(int targetX, int targetY) {
      this.targetX = targetX;
      this.targetY = targetY;
      // Both offsets are measured from the origin the helpers report, not from the target that was
      // just stored.
      this.offsetX = (targetX - StringTables.getOriginX(this)) >> 2;
      this.offsetY = (targetY - StaticValues.getOriginY(this)) >> 2;
      this.phase = 2;
   }

    public static void cinitclone() {
   }

   static {
      Static.regClass(159);
      cinitclone();
   }
}
