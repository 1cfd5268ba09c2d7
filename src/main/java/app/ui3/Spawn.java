/*
 * Describes one spawn: a template Pair picked by index from StaticAccessors.getPairs, a slot, a
 * kind and a duration in whole seconds.
 */
package app.ui3;

import game.main5.StaticAccessors;

public final class Spawn {
    public int duration;
    public Pair template;
    public static Pair[] templates;
    public short kind;
    public int slot;

    public static void clears() {
        templates = null;
    }

    public Spawn(byte templateIndex, int slot, int durationMillis, short kind) {
      this.template = StaticAccessors.getPairs()[templateIndex];
      this.slot = slot;
      // Integer division truncates, so 2500 ms gives 2 and anything under 1000 gives 0.
      this.duration = durationMillis / 1000;
      this.kind = kind;
   }

    public static void cinitclone() {
   }

   static {
      Static.regClass(0);
      cinitclone();
   }
}
