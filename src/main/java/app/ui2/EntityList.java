/*
 * Keeps a list of entities and walks it three ways: pruneDead advances each entity and removes the
 * dead ones, while renderAll and drawAll pass each entry to a different drawing routine. Each loop
 * re-reads the size on every pass and skips null slots.
 */
package app.ui2;

import game.main2.Display2;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main2.StringTable;

public class EntityList

{
	  public SyncVector items = new SyncVector ();

  static { Static.regClass (87); cinitclone (); }

  static public void cinitclone () {}  

      public final void pruneDead (byte t, int h) { 
        for (var i = 0; i < StringTable.size (Display2.getItems (this)); ++i) {
          var s = (Entity) GameConfig.getAt (Display2.getItems (this), i);

          if (s == null) {
          	continue;
          } // if
            // Each entry is advanced before its death check, so an entity that dies during this
            // advance is removed in the same call.
            StringTable.advance (s);

          if (GameContext.isDead (s) == false) {
            continue;
          } // if
            GameConfig.removeElement (Display2.getItems (this), s);
          } // for
            // Compaction runs only for the argument pairs (0, 14) and (1, 0); any other values
            // leave the storage as it is.
            if (t == 0 && h == 14) {
              GameConfig.compact (Display2.getItems (this));
          }
            if (t == 1 && h == 0) {
              GameConfig.compact (Display2.getItems (this));
          } // if
        } // pruneDead

        public final void renderAll (GfxHelper g, int h, int f, int t) { 
          for (var i = 0; i < StringTable.size (Display2.getItems (this)); ++i) {
          
          	var s = (Entity) GameConfig.getAt (Display2.getItems (this), i);
if (s == null) {
	continue;
} // if
			Config.renderEntity (s, g, h, f);
          } // for
        } // renderAll

          public final void drawAll(GfxHelper g, int t, int f, int d) {
    for (var i = 0; i < StringTable.size (Display2.getItems (this)); ++i) {
    var s = (Entity) GameConfig.getAt (Display2.getItems (this), i);
    if (s == null) {
    	continue;
    } // if
    	Display2.drawEntity (s, g, t, f);       
    } // for
  } // drawAll

  static public void clears () {}

} // EntityList
