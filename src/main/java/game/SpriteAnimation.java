/*
 * Maintains and draws one map item that picks its own animation from the current selection and
 * renders as layered sprites. Each update, `tick` checks the selection's category, target and
 * target progress to choose an animation. It does this only while the item has no frame set, and
 * it always finishes through the base `tick`. `render` draws either a fixed sprite for three slot
 * types or three direction-dependent layers, then an animated overlay and a label. The label is
 * raised, with a marker, when the selection targets this item. The static `isInRegion` resets the
 * animation state of every item in the shared item list.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class SpriteAnimation extends Actor2 {
  /**
   * Shared across all instances; within this class it is only ever cleared, by `clears`.
   */
  public static Lesson[] frames;
  /**
   * Resolved once at construction from the shared command table, so `anim` must be a valid index
   * into that table.
   */
  public Lesson frame5;
  /**
   * Only stores dimensions and state and resolves `frame5`; animation fields are left for `tick`
   * to set.
   */
  public SpriteAnimation(int state, int width, int height, int anim) {
    this.width = width;
    this.height2 = height;
    this.state = state;
    frame5 = StringConstants.getCommands()[anim];
  }
  // Clears the current animation of every item.
  public static void isInRegion() {
    // The count is re-read each pass, so the loop follows the list's current size. The cast below
    // throws `ClassCastException` if any item is not a `SpriteAnimation`.
    for (int i = 0; i < GameResources2.countOf(StaticAccessors.getItems()); ++i) {
      Actor2 e = (SpriteAnimation) GameResources.getItemAt(StaticAccessors.getItems(), i);
      e.currentFrame = null;
      // An index of -1 keeps the `render` overlay from drawing until a new frame set and counter
      // are assigned.
      e.frameIndex2 = -1;
    }

  }

  @Override
  public final void tick() {
    // Animation is chosen only while no frame set is attached; once one exists, this method just
    // defers to the base tick.
    if (ConstantAccessors.getFrameSet(this) == null) {
      // Only selections in categories 9 and 10 with a positive lookup index use the table path;
      // anything else falls through to the generic path at the input read.
      if (StaticAccessors.getCategory(StringConstants.getSelected()) >= 9 && StaticAccessors.getCategory(StringConstants.getSelected()) <= 10
              && ConstantAccessors.lookupIndex(GameResources2.getSelectedId(StringConstants.getSelected())) > 0) {
        int sel = ConstantAccessors.lookupIndex(GameResources2.getSelectedId(StringConstants.getSelected()));
        // The lookup index picks the slot type that must match this item, for example index 1
        // gives 9 and index 3 gives 10. An index above 6 would throw
        // `ArrayIndexOutOfBoundsException`.
        byte wanted = new byte[]{-1, 9, 9, 10, 10, 11, 11}[sel];
        if (wanted == StaticAccessors.getType(GameResources.getSlot(this))) {
          if (StaticAccessors.getTarget(StringConstants.getSelected()) != null) {
            // The target is at its last step when the last index plus one equals the sequence
            // length. For example, last index 4 with a 5-entry sequence selects animation 62.
            if (StaticAccessors.getTarget(StringConstants.getSelected()) != null && StaticAccessors.getLastIndex(StaticAccessors.getTarget(StringConstants.getSelected())) + 1 == ConstantAccessors.getSequence(StaticAccessors.getTarget(StringConstants.getSelected())).length) {
              currentFrame = GameResources2.getAnimations()[62];
              frameIndex2 = 0;
            }

            // When the target is not yet at its last step, the current animation is left as it
            // was. The early return skips the generic path but still runs the base tick once.
            super.tick();
            return;
          }

          // With no target, animation 57 restarts from frame 0.
          currentFrame = GameResources2.getAnimations()[57];
          frameIndex2 = 0;
          super.tick();
          return;
        }
      }

      // The type byte is read only after the input has been prepared, so these two calls must stay
      // in this order.
      ConstantAccessors.prepareInput();
      byte type = ConstantAccessors.fetchByte();
      // A byte matching this item's slot type selects 57 when there is no target. It selects 62 or
      // 57 by target progress when there is one. A non-matching byte leaves the animation
      // unchanged.
      if (StaticAccessors.getTarget(StringConstants.getSelected()) == null && type == StaticAccessors.getType(GameResources.getSlot(this))) {
        currentFrame = GameResources2.getAnimations()[57];
        frameIndex2 = 0;
      } else if (StaticAccessors.getTarget(StringConstants.getSelected()) != null && type == StaticAccessors.getType(GameResources.getSlot(this))) {
        if (StaticAccessors.getLastIndex(StaticAccessors.getTarget(StringConstants.getSelected())) + 1 == ConstantAccessors.getSequence(StaticAccessors.getTarget(StringConstants.getSelected())).length) {
          currentFrame = GameResources2.getAnimations()[62];
        } else {
          currentFrame = GameResources2.getAnimations()[57];
        }

        frameIndex2 = 0;
      }
    }

    // Every path through this method reaches the base tick exactly once.
    super.tick();
  }


  @Override
  public final void render(Painter g) {
    // Items of kind 15 and invisible items draw nothing at all.
    if (GameResources2.isVisible(this) && ConstantAccessors.getKind(this) != 15) {
      // A nonzero phase hands drawing entirely to the base renderer, which skips the slot-based
      // drawing below.
      if (StringTable.getPhase(this) != 0) {
        super.render(g);
      } else if (GameResources.getSlot(this) != null) {
        if (StaticAccessors.getType(GameResources.getSlot(this)) == 13) {
          if (GameResources.getSelectedEntry(StringConstants.getSelected()) != null && StringConstants.isTargeting(GameResources.getSelectedEntry(StringConstants.getSelected()), this)) {
            // The marker sits one pixel above the item's top edge, that is at y minus height minus
            // 1.
            ConstantAccessors.drawSprite(g, 988, StringConstants.getX(this), StaticAccessors.getY(this) - StaticAccessors.getHeight(this) - 1, 0, 1 | 32);
          }

          ConstantAccessors.drawSprite(g, 1060, StringConstants.getX(this), StaticAccessors.getY(this), 0, 1 | 32);
          // Only type 13 also draws text, which is lifted 12 pixels plus one line height above the
          // item's y.
          ConstantAccessors.drawText(StaticAccessors.getMainFont(), g, AccessorHub.getText(GameResources.getCurrentSlot()), StringConstants.getX(this), StaticAccessors.getY(this) - 10 - 2 - AccessorHub.getLineHeight(StaticAccessors.getFontSize()), 2);
        } else if (StaticAccessors.getType(GameResources.getSlot(this)) == 31) {
          if (GameResources.getSelectedEntry(StringConstants.getSelected()) != null && StringConstants.isTargeting(GameResources.getSelectedEntry(StringConstants.getSelected()), this)) {
            ConstantAccessors.drawSprite(g, 988, StringConstants.getX(this), StaticAccessors.getY(this) - StaticAccessors.getHeight(this) - 1, 0, 1 | 32);
          }

          ConstantAccessors.drawSprite(g, 1291, StringConstants.getX(this), StaticAccessors.getY(this), 0, 1 | 32);
        } else if (StaticAccessors.getType(GameResources.getSlot(this)) == 27) {
          if (GameResources.getSelectedEntry(StringConstants.getSelected()) != null && StringConstants.isTargeting(GameResources.getSelectedEntry(StringConstants.getSelected()), this)) {
            ConstantAccessors.drawSprite(g, 988, StringConstants.getX(this), StaticAccessors.getY(this) - StaticAccessors.getHeight(this) - 1, 0, 1 | 32);
          }

          ConstantAccessors.drawSprite(g, 1224, StringConstants.getX(this), StaticAccessors.getY(this), 0, 1 | 32);
        } else {
          // The three layers come from three separate sprite indices on the slot, and they are
          // drawn in this order, base first.
          Sprite4 b = GameResources2.getSprites()[GameResources.getSpriteIndex(GameResources.getSlot(this))];
          Sprite4 sp1 = GameResources2.getSprites()[StringConstants.getSecondarySprite(GameResources.getSlot(this))];
          Sprite4 sp2 = GameResources2.getSprites()[GameResources2.getSpriteFor(GameResources.getSlot(this))];
          // In the frame table, indexed by direction then layer, entry 0 is the frame number,
          // entry 1 the x offset and entry 2 the y offset. Mode 1 adds both x offsets, while other
          // modes subtract them and pass flags 2 and 24. For x=100, table offset 4 and frame
          // offset 2, mode 1 draws at 106 and other modes at 94.
          if (ConstantAccessors.getMode(this) == 1) {
            ConstantAccessors.drawSprite(g, GameResources2.getImageId(StaticAccessors.getFrames(b)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][0]]), StringConstants.getX(this) + ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][1] + GameResources.getFrameOffset(StaticAccessors.getFrames(b)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][0]]), StaticAccessors.getY(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][2] + ConstantAccessors.getPivot(StaticAccessors.getFrames(b)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][0]]), 0, 0);
            ConstantAccessors.drawSprite(g, GameResources2.getImageId(StaticAccessors.getFrames(sp1)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][0]]), StringConstants.getX(this) + ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][1] + GameResources.getFrameOffset(StaticAccessors.getFrames(sp1)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][0]]), StaticAccessors.getY(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][2] + ConstantAccessors.getPivot(StaticAccessors.getFrames(sp1)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][0]]), 0, 0);
            ConstantAccessors.drawSprite(g, GameResources2.getImageId(StaticAccessors.getFrames(sp2)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][0]]), StringConstants.getX(this) + ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][1] + GameResources.getFrameOffset(StaticAccessors.getFrames(sp2)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][0]]), StaticAccessors.getY(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][2] + ConstantAccessors.getPivot(StaticAccessors.getFrames(sp2)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][0]]), 0, 0);
          } else {
            // The y position is computed the same way as in mode 1: subtract the table offset,
            // then add the frame's pivot.
            ConstantAccessors.drawSprite(g, GameResources2.getImageId(StaticAccessors.getFrames(b)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][0]]), StringConstants.getX(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][1] - GameResources.getFrameOffset(StaticAccessors.getFrames(b)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][0]]), StaticAccessors.getY(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][2] + ConstantAccessors.getPivot(StaticAccessors.getFrames(b)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][0][0]]), 2, 24);
            ConstantAccessors.drawSprite(g, GameResources2.getImageId(StaticAccessors.getFrames(sp1)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][0]]), StringConstants.getX(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][1] - GameResources.getFrameOffset(StaticAccessors.getFrames(sp1)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][0]]), StaticAccessors.getY(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][2] + ConstantAccessors.getPivot(StaticAccessors.getFrames(sp1)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][1][0]]), 2, 24);
            ConstantAccessors.drawSprite(g, GameResources2.getImageId(StaticAccessors.getFrames(sp2)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][0]]), StringConstants.getX(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][1] - GameResources.getFrameOffset(StaticAccessors.getFrames(sp2)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][0]]), StaticAccessors.getY(this) - ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][2] + ConstantAccessors.getPivot(StaticAccessors.getFrames(sp2)[ConstantAccessors.getFrameTable()[GameResources2.getDirection(this)][2][0]]), 2, 24);
          }

          // The overlay frame needs a non-negative counter and an attached frame set. The -1 set
          // by `isInRegion` suppresses it.
          if (GameResources2.getCounter(this) >= 0 && ConstantAccessors.getFrameSet(this) != null && StringTable.getPhase(this) == 0) {
            ConstantAccessors.drawSprite(g, StaticAccessors.getImageIndex(ConstantAccessors.getFrameIds(ConstantAccessors.getFrameSet(this))[GameResources2.getCounter(this)]), StringConstants.getX(this) + AccessorHub.getOffsetX(ConstantAccessors.getFrameIds(ConstantAccessors.getFrameSet(this))[GameResources2.getCounter(this)]), StaticAccessors.getY(this) + StringTable.getOffsetY(ConstantAccessors.getFrameIds(ConstantAccessors.getFrameSet(this))[GameResources2.getCounter(this)]), 0, 1 | 2);
            // The overlay advances on roughly half of the draws, depending on the parity of the
            // next random value, so its speed varies between frames.
            if (StringTable.nextRandom() % 2 == 0) {
              // The next index is computed from the counter rather than from `frameIndex2`'s
              // previous value. For 4 frames, a counter of 3 gives 4, which wraps to 0.
              frameIndex2 = GameResources2.getCounter(this) + 1;
              // This compares the advanced index, so it wraps to 0 as soon as it reaches the
              // frame count.
              if (frameIndex2 >= ConstantAccessors.getFrameIds(ConstantAccessors.getFrameSet(this)).length) {
                frameIndex2 = 0;
              }
            }
          }

          // When the selection targets this item, the label is lifted 7 pixels instead of 3,
          // leaving room for the marker drawn 2 pixels above the top edge.
          if (GameResources.getSelectedEntry(StringConstants.getSelected()) != null && StringConstants.isTargeting(GameResources.getSelectedEntry(StringConstants.getSelected()), this)) {
            AccessorHub.drawString(StringConstants.getPanelFont(), g, AccessorHub.getLabel(GameResources.getSlot(this)), StringConstants.getX(this), StaticAccessors.getY(this) - StaticAccessors.getHeight(this) - AccessorHub.getLineHeight(StaticAccessors.getFontSize()) - 7, 2, GameResources2.getTextColor());
            ConstantAccessors.drawSprite(g, 988, StringConstants.getX(this), StaticAccessors.getY(this) - StaticAccessors.getHeight(this) - 2, 0, 1 | 32);
          } else {
            AccessorHub.drawString(StringConstants.getPanelFont(), g, AccessorHub.getLabel(GameResources.getSlot(this)), StringConstants.getX(this), StaticAccessors.getY(this) - StaticAccessors.getHeight(this) - 3 - AccessorHub.getLineHeight(StaticAccessors.getFontSize()), 2, GameResources2.getTextColor());
          }
        }
      }
    }

  }

  public static void clears() {
    // Drops the shared table for every instance at once; anything reading it afterwards sees null.
    frames = null;
  }
  static {
    // Registration with 103 runs during class initialization, before `cinitclone`.
    Static.regClass(103);
    SpriteAnimation.cinitclone();
  }
  public static void cinitclone() {
  }
}
