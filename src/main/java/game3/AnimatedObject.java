/*
 * AnimatedObject is a Board subclass placed at a tile with a state and a model taken from the
 * shared object-model table. paint picks how to draw it from its mode and the type of its
 * definition: fixed sprites for three types, a three-part figure with an optional looping overlay
 * frame for the rest, and a name or marker when the player's target matches it. update, when no
 * animation is set, chooses an entry of FieldReader.tileAnimations() from the player's state, item
 * and task, and resets frameIndex to 0. paint advances frameIndex, while canMove resets it to -1
 * on every listed object.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class AnimatedObject extends Board {
   /**
    * Static model cache shared by all instances; clears() sets it back to null.
    */
   public static ObjectModel[] modelCache;
   /**
    * Set once in the constructor from StringTable.objectModels(), so modelIndex must be a valid
    * index into that array.
    */
   public ObjectModel model;

   static {
      // Registration runs before cinitclone, once, when the class is first initialised.
      Static.regClass(103);
      cinitclone();
   }

   // Nothing to initialise beyond the registration above.
   public static void cinitclone() {}

   /**
    * tileX, tileY, state, currentTile and frameIndex are inherited, because this class declares
    * only model and modelCache.
    */
   public AnimatedObject(int stateIndex, int tileX, int tileY, int modelIndex) {
      this.tileX = tileX;
      this.tileY = tileY;
      this.state = stateIndex;
      this.model = StringTable.objectModels()[modelIndex];
   }

   /**
    * The list size is re-read on each pass, and every item is cast to AnimatedObject, so the list
    * must hold only this type. Setting frameIndex to -1 stops paint from drawing the overlay
    * frame, since that needs an index of at least 0.
    */
   public static void canMove() {
      for(int i = 0; i < FieldReader.getListSize(Accessors.animatedObjects()); ++i) {
         AnimatedObject object = (AnimatedObject)StringPool.getItemFromList(Accessors.animatedObjects(), i);
         object.currentTile = null;
         object.frameIndex = -1;
      }

   }

   @Override
   public final void paint(Painter g) {
      // Nothing is drawn unless the object is visible and its status is not 15. Any nonzero mode
      // hands drawing over to Board.
      if(FieldReader.isVisible(this) && ValueLookup.getStatus(this) != 15) {
         if(ArrayUtil.getMode(this) != 0) {
            super.paint(g);
         } else if(StringPool.getDefinition(this) != null) {
            // Types 13, 31 and 27 each draw one fixed sprite at the object's position. When the
            // player's target matches this object, sprite 988 is drawn one pixel above the
            // object's height. Type 13 also draws text 12 pixels plus the font height above y.
            if(Accessors.getType(StringPool.getDefinition(this)) == 13) {
               if(StringPool.getTarget(StringTable.player()) != null && StringTable.matches(StringPool.getTarget(StringTable.player()), this)) {
                  ValueLookup.setSpriteX(g, 988, StringTable.getX(this), Accessors.getY(this) - Accessors.getHeight(this) - 1, 0, 33);
               }

               ValueLookup.setSpriteX(g, 1060, StringTable.getX(this), Accessors.getY(this), 0, 33);
               ValueLookup.drawText(Accessors.smallFont(), g, Defaults.healthBarProperty(StringPool.healthProperty()), StringTable.getX(this), Accessors.getY(this) - 10 - 2 - Defaults.fontHeight(Accessors.defaultFont()), 2);
            } else if(Accessors.getType(StringPool.getDefinition(this)) == 31) {
               if(StringPool.getTarget(StringTable.player()) != null && StringTable.matches(StringPool.getTarget(StringTable.player()), this)) {
                  ValueLookup.setSpriteX(g, 988, StringTable.getX(this), Accessors.getY(this) - Accessors.getHeight(this) - 1, 0, 33);
               }

               ValueLookup.setSpriteX(g, 1291, StringTable.getX(this), Accessors.getY(this), 0, 33);
            } else if(Accessors.getType(StringPool.getDefinition(this)) == 27) {
               if(StringPool.getTarget(StringTable.player()) != null && StringTable.matches(StringPool.getTarget(StringTable.player()), this)) {
                  ValueLookup.setSpriteX(g, 988, StringTable.getX(this), Accessors.getY(this) - Accessors.getHeight(this) - 1, 0, 33);
               }

               ValueLookup.setSpriteX(g, 1224, StringTable.getX(this), Accessors.getY(this), 0, 33);
            } else {
               // For other types, the definition gives three graphic indices. Each part's row
               // facesPositions()[faceIndex][part] holds the frame index at [0], the x offset at
               // [1] and the y offset at [2].
               Graphic firstPart = FieldReader.graphics()[StringPool.firstPartIndex(StringPool.getDefinition(this))];
               Graphic secondPart = FieldReader.graphics()[StringTable.secondPartIndex(StringPool.getDefinition(this))];
               Graphic thirdPart = FieldReader.graphics()[FieldReader.thirdPartIndex(StringPool.getDefinition(this))];
               // Direction 1 adds the offset and the frame width to x. For example, x 100, offset
               // 4 and width 6 give 110; the mirrored branch below gives 100 - 4 - 6 = 90.
               if(ValueLookup.getDirection(this) == 1) {
                  short sprite = FieldReader.getPartSprite(Accessors.getFrames(firstPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][0]]);
                  int x = StringTable.getX(this);
                  int offsetX = ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][1];
                  // y is the object's y minus the row's [2] plus the frame's own y offset. For
                  // example, 200 - 30 + (-5) gives 165.
                  ValueLookup.setSpriteX(g, sprite, StringPool.getWidth(Accessors.getFrames(firstPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][0]]) + (x + offsetX), Accessors.getY(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][2] + ValueLookup.getOffsetY(Accessors.getFrames(firstPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][0]]), 0, 0);
                  ValueLookup.setSpriteX(g, FieldReader.getPartSprite(Accessors.getFrames(secondPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][0]]), StringTable.getX(this) + ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][1] + StringPool.getWidth(Accessors.getFrames(secondPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][0]]), Accessors.getY(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][2] + ValueLookup.getOffsetY(Accessors.getFrames(secondPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][0]]), 0, 0);
                  ValueLookup.setSpriteX(g, FieldReader.getPartSprite(Accessors.getFrames(thirdPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][0]]), StringTable.getX(this) + ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][1] + StringPool.getWidth(Accessors.getFrames(thirdPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][0]]), Accessors.getY(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][2] + ValueLookup.getOffsetY(Accessors.getFrames(thirdPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][0]]), 0, 0);
               } else {
                  // Mirrored drawing: offsets are subtracted and the sprites are flipped.
                  ValueLookup.setSpriteX(g, FieldReader.getPartSprite(Accessors.getFrames(firstPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][0]]), StringTable.getX(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][1] - StringPool.getWidth(Accessors.getFrames(firstPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][0]]), Accessors.getY(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][2] + ValueLookup.getOffsetY(Accessors.getFrames(firstPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][0][0]]), 2, 24);
                  ValueLookup.setSpriteX(g, FieldReader.getPartSprite(Accessors.getFrames(secondPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][0]]), StringTable.getX(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][1] - StringPool.getWidth(Accessors.getFrames(secondPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][0]]), Accessors.getY(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][2] + ValueLookup.getOffsetY(Accessors.getFrames(secondPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][1][0]]), 2, 24);
                  ValueLookup.setSpriteX(g, FieldReader.getPartSprite(Accessors.getFrames(thirdPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][0]]), StringTable.getX(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][1] - StringPool.getWidth(Accessors.getFrames(thirdPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][0]]), Accessors.getY(this) - ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][2] + ValueLookup.getOffsetY(Accessors.getFrames(thirdPart)[ValueLookup.facesPositions()[FieldReader.getFaceIndex(this)][2][0]]), 2, 24);
               }

               // The overlay frame is drawn before the index advances, so the frame drawn is
               // always one that was in range when it was stored.
               if(FieldReader.getFrameIndex(this) >= 0 && ValueLookup.getAnimation(this) != null && ArrayUtil.getMode(this) == 0) {
                  ValueLookup.setSpriteX(g, Accessors.getSpriteId(ValueLookup.objectsNames(ValueLookup.getAnimation(this))[FieldReader.getFrameIndex(this)]), StringTable.getX(this) + Defaults.getFrameOffsetX(ValueLookup.objectsNames(ValueLookup.getAnimation(this))[FieldReader.getFrameIndex(this)]), Accessors.getY(this) + ArrayUtil.getFrameOffsetY(ValueLookup.objectsNames(ValueLookup.getAnimation(this))[FieldReader.getFrameIndex(this)]), 0, 3);
                  // Advance the animation every other tick, wrapping at the end.
                  if(ArrayUtil.getTick() % 2 == 0) {
                     // With four frames, index 3 becomes 4, which reaches the length and is reset
                     // to 0.
                     this.frameIndex = FieldReader.getFrameIndex(this) + 1;
                     if(FieldReader.getFrameIndex(this) >= ValueLookup.objectsNames(ValueLookup.getAnimation(this)).length) {
                        this.frameIndex = 0;
                     }
                  }
               }

               // A targeted object's name sits the font height plus 7 pixels above its top, with
               // sprite 988 two pixels above its height. Otherwise the name sits the font height
               // plus 3 pixels above the top.
               if(StringPool.getTarget(StringTable.player()) != null && StringTable.matches(StringPool.getTarget(StringTable.player()), this)) {
                  Defaults.drawColoredText(StringTable.barBackground(), g, Defaults.getName(StringPool.getDefinition(this)), StringTable.getX(this), Accessors.getY(this) - Accessors.getHeight(this) - Defaults.fontHeight(Accessors.defaultFont()) - 7, 2, FieldReader.labelColor());
                  ValueLookup.setSpriteX(g, 988, StringTable.getX(this), Accessors.getY(this) - Accessors.getHeight(this) - 2, 0, 33);
               } else {
                  Defaults.drawColoredText(StringTable.barBackground(), g, Defaults.getName(StringPool.getDefinition(this)), StringTable.getX(this), Accessors.getY(this) - Accessors.getHeight(this) - 3 - Defaults.fontHeight(Accessors.defaultFont()), 2, FieldReader.labelColor());
               }
            }

         }
      }
   }

   @Override
   public final void update() {
      // A new tile animation is chosen only while no animation is set. super.update runs on every
      // path either way.
      if(ValueLookup.getAnimation(this) == null) {
         // This branch needs the player's state to be 9 or 10 and the player's item to give a
         // positive getToXY value.
         if(Accessors.getState(StringTable.player()) >= 9 && Accessors.getState(StringTable.player()) <= 10 && ValueLookup.getToXY(FieldReader.getItem(StringTable.player())) > 0) {
            int slot = ValueLookup.getToXY(FieldReader.getItem(StringTable.player()));
            // slot indexes a seven-entry table whose entry is compared with the definition's type.
            // Since slot is positive, it must be at most 6 to stay in bounds.
            if((new byte[]{-1, 9, 9, 10, 10, 11, 11})[slot] == Accessors.getType(StringPool.getDefinition(this))) {
               if(Accessors.getTask(StringTable.player()) != null) {
                  // A task is on its last step when step + 1 equals its step count; for example,
                  // step 2 of 3 matches. On other steps currentTile is left as it was, yet the
                  // method still returns early, skipping the selection below.
                  if(Accessors.getTask(StringTable.player()) != null && Accessors.getTaskStep(Accessors.getTask(StringTable.player())) + 1 == ValueLookup.getTaskSteps(Accessors.getTask(StringTable.player())).length) {
                     this.currentTile = FieldReader.tileAnimations()[62];
                     this.frameIndex = 0;
                  }

                  super.update();
                  return;
               }

               // Without a task, a type match always selects entry 57 and restarts the frame.
               this.currentTile = FieldReader.tileAnimations()[57];
               this.frameIndex = 0;
               super.update();
               return;
            }
         }

         // refresh runs before getSelectedType is read.
         ValueLookup.refresh();
         byte selectedType = ValueLookup.getSelectedType();
         // The choice is the same as above: no task gives 57, a task on its last step gives 62,
         // and any other task gives 57. When the selected type differs from the definition's type,
         // currentTile and frameIndex stay unchanged.
         if(Accessors.getTask(StringTable.player()) == null && selectedType == Accessors.getType(StringPool.getDefinition(this))) {
            this.currentTile = FieldReader.tileAnimations()[57];
            this.frameIndex = 0;
         } else if(Accessors.getTask(StringTable.player()) != null && selectedType == Accessors.getType(StringPool.getDefinition(this))) {
            if(Accessors.getTaskStep(Accessors.getTask(StringTable.player())) + 1 == ValueLookup.getTaskSteps(Accessors.getTask(StringTable.player())).length) {
               this.currentTile = FieldReader.tileAnimations()[62];
            } else {
               this.currentTile = FieldReader.tileAnimations()[57];
            }

            this.frameIndex = 0;
         }
      }

      super.update();
   }

   /**
    * This only drops the cache reference. Instances keep their own model.
    */
   public static void clears() {
      modelCache = null;
   }
}
