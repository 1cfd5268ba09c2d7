/*
 * Runs one actor's per-tick decisions for the current board. With no hp left it runs the actor
 * update. When GameMain.keyCode() returns 33 it picks an animation and a board or sprite to act
 * on, records the action, and applies hp thresholds; for any other key it forwards action 33 to
 * performAction. Targets are chosen by comparing computeGeo results against a fixed 200, and the
 * current board is moved through queueEvent when a target is out of range. Most calls go through
 * small static wrappers at the end of the class that check a guard value before delegating.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class Scheduler extends Actor {

   static {
      // Registers this class under id 55 when the class is first initialised.
      Static.regClass(55);
   }

   /**
    * Resets the inherited Actor state before giving the actor a new destination screen from
    * GameMain.createScreen.
    */
   public Scheduler() {
      super.reset();
      this.destScreen = GameMain.createScreen();
   }

   /**
    * Moves toward a board: passes its tile and y to setPosition, stores it as the current board's
    * carried value and sets a delay of 100; a null board does nothing.
    */
   private static void queueEvent(Board board) {
      if (board != null) {
         Board player = StringTable.getCurrentBoard();
         StringTable.setPosition(StringTable.getTile2B(board), GameState.getY(board));
         player.carried = board;
         GameState.setDelay(100L);
      }

   }

   /**
    * Each tick takes exactly one of three branches: zero hp, key code 33, or any other key code.
    */
   @Override
   protected final void onTick() {
      // An hp of zero or below skips everything else, and updateActors does nothing while
      // GameMain.size() is 0.
      if (StaticValues.getHp(StringTable.getCurrentBoard()) <= 0) {
         updateActors(true);
      } else if (GameMain.keyCode() == 33) {
         Board player = StringTable.getCurrentBoard();
         // Only a kind-17 board whose path index is before the last scene acts; with 5 path
         // scenes, indices 0 to 3 pass and index 4 goes to the reset branch.
         if (GameState.getKind(player) == 17
               && GameState.toIndex(GameState.getIndex(player)) < StaticValues.getPathScenes(GameState.getIndex(player)).length - 1) {
            // Without a target the board state is set to 17 with two zero arguments and a delay of
            // 2000 is set; the hp checks further down do not run in this case.
            if (ConfigAccessor.getTarget(player) == null) {
               GameState.setBoardState(17, 0, 0);
               GameState.setDelay(2000L);
            } else {
               // When computeGeo between the player and its target is above 200, the current board
               // is queued toward the target before any animation is chosen.
               if (StringTable.computeGeo(StringTable.getTile2B(player), GameState.getY(player),
                     StringTable.getTile2B(ConfigAccessor.getTarget(player)),
                     GameState.getY(ConfigAccessor.getTarget(player))) > 200) {
                  queueBoard(ConfigAccessor.getTarget(player));
               }

               Board self = StringTable.getCurrentBoard();
               Effect2 defaultAnimation = GameState.emptyAnimation();
               Effect2 animation;
               // A slot-2 animation whose effect is not active yet is chosen over the default one.
               pick: {
                  if (GameStringsKt.isEnabled()) {
                     for (int i = 0; i < GameStringsKt.length(GameState.getList(self)); ++i) {
                        animation = (Effect2) GameMain.getAt(GameState.getList(self), i);
                        // Type-47 candidates qualify only while hp is under the maxPercent share
                        // of max hp; max hp 200 and percent 30 give 200*30/100 = 60, so hp 59
                        // qualifies and 60 does not.
                        if (animation != null && !GameStringsKt.isActive(animation)
                              && StaticValues.getBoundsB(ValueAccessors.getAnimationIndex(animation)) == 2
                              && (ConfigAccessor.getTypeIndex(ValueAccessors.getAnimationIndex(animation)) != 47
                              || StaticValues.getHp(self) < GameState.getMaxHp(self) * ConfigAccessor.getMaxPercent() / 100)) {
                           // A candidate is kept only if no spawn in the slot list has a kind code
                           // equal to typeOf of its animation index; a matching spawn sends the
                           // loop on to the next animation.
                           boolean found = false;
                           for (int j = 0; j < GameStringsKt.length(StaticValues.getSlotList(self)); ++j) {
                              Spawn enemy = (Spawn) GameMain.getAt(StaticValues.getSlotList(self), j);
                              if (enemy != null
                                    && ConfigAccessor.getKindCode(GameStringsKt.getEnemyKind(enemy))
                                    == GameMain.typeOf(ValueAccessors.getAnimationIndex(animation))) {
                                 found = true;
                                 break;
                              }
                           }

                           if (!found) {
                              // Keeping a candidate also sets a delay of 500 and leaves the block
                              // with animation still holding it.
                              GameState.setDelay(500L);
                              break pick;
                           }
                        }
                     }
                  }

                  // Reached when the feature is disabled or no candidate was kept, so the empty
                  // animation is used.
                  animation = defaultAnimation;
               }

               check: {
                  // A bounds-2 animation needs no target: the player's action is reset, and the
                  // timing step below still runs.
                  if (StaticValues.getBoundsB(ValueAccessors.getAnimationIndex(animation)) == 2) {
                     ConfigAccessor.resetAction(StringTable.getPlayerId());
                  } else {
                     Board current = StringTable.getCurrentBoard();
                     Board targetBoard;
                     findBoard: {
                        if (ConfigAccessor.getTarget(current) != null) {
                           SyncVector entities = GameStringsKt.getEntities();
                           for (int i = 0; i < GameStringsKt.length(entities); ++i) {
                              Board candidate = (Board) GameMain.getAt(entities, i);
                              // Boards of kind 14, 5 or 15 are skipped; the rest qualify when
                              // either side has owner type 3, both have owner type 1, or the
                              // current board's group or carry kind is non-negative and equals the
                              // candidate's owner id.
                              if (candidate != null && StaticValues.getBoardKind(candidate) != 14
                                    && StaticValues.getBoardKind(candidate) != 5
                                    && StaticValues.getBoardKind(candidate) != 15
                                    && (ValueAccessors.getOwnerType(candidate) == 3
                                    || ValueAccessors.getOwnerType(current) == 3
                                    || ValueAccessors.getOwnerType(candidate) == 1
                                    && ValueAccessors.getOwnerType(current) == 1
                                    || GameStringsKt.getGroup(current) >= 0
                                    && GameStringsKt.getGroup(current) == StringTable.getOwnerId(candidate)
                                    || StaticValues.getCarryKind(current) >= 0
                                    && StaticValues.getCarryKind(current) == StringTable.getOwnerId(candidate))) {
                                 // The assignment is kept only on the break; if no qualifying
                                 // board lies within 200 of the current target, the fall-through
                                 // sets targetBoard back to null.
                                 targetBoard = candidate;
                                 if (StringTable.computeGeo(StringTable.getTile2B(candidate), GameState.getY(candidate),
                                       StringTable.getTile2B(ConfigAccessor.getTarget(current)),
                                       GameState.getY(ConfigAccessor.getTarget(current))) < 200) {
                                    break findBoard;
                                 }
                              }
                           }
                        }

                        targetBoard = null;
                     }

                     if (targetBoard != null) {
                        // The board is approached only when it is within 200 of the self target
                        // and lies beyond the animation's range horizontally or its frame gap
                        // vertically; range 40 with self x 100 and board x 150 gives 50 > 40, so
                        // queueBoard runs.
                        if (StringTable.computeGeo(StringTable.getTile2B(targetBoard), GameState.getY(targetBoard),
                              StringTable.getTile2B(ConfigAccessor.getTarget(self)),
                              GameState.getY(ConfigAccessor.getTarget(self))) < 200
                              && (GameMain.abs(StringTable.getTile2B(self) - StringTable.getTile2B(targetBoard)) > GameState.getRange(animation)
                              || GameMain.abs(GameState.getY(self) - GameState.getY(targetBoard)) > GameStringsKt.getFrameGap(animation))) {
                           queueBoard(targetBoard);
                        }

                        // The action is recorded whether or not the board was approached; the
                        // board goes under the active slot and the event is tagged 2.
                        ConfigAccessor.setAction(StringTable.getPlayerId(),
                              ConfigAccessor.getTypeIndex(ValueAccessors.getAnimationIndex(animation)));
                        GameMain.markUsed(ConfigAccessor.getSelectedTarget());
                        GameMain.markUsed(ValueAccessors.getActiveSlot());
                        GameState.addTarget(ValueAccessors.getActiveSlot(), targetBoard);
                        GameMain.addEvent(StringTable.getPlayerId(), ConfigAccessor.getSelectedTarget(), ValueAccessors.getActiveSlot(), 2);
                     } else {
                        Board owner = StringTable.getCurrentBoard();
                        AnimatedSprite2 targetSprite;
                        // Sprites are searched only when no board matched; a sprite needs health
                        // above 0, a creature kind other than 0 or 1, and a position within 200 of
                        // the owner's target.
                        findSprite: {
                           if (ConfigAccessor.getTarget(owner) != null) {
                              SyncVector sprites = ConfigAccessor.getEntityList();
                              for (int i = 0; i < GameStringsKt.length(sprites); ++i) {
                                 AnimatedSprite2 candidate = (AnimatedSprite2) GameMain.getAt(sprites, i);
                                 if (candidate != null && StaticValues.getHealth(candidate) > 0
                                       && StaticValues.getCreatureKind(candidate) != 0
                                       && StaticValues.getCreatureKind(candidate) != 1) {
                                    targetSprite = candidate;
                                    if (StringTable.computeGeo(ValueAccessors.getCreatureX(candidate), ValueAccessors.getCreatureY(candidate),
                                          StringTable.getTile2B(ConfigAccessor.getTarget(owner)),
                                          GameState.getY(ConfigAccessor.getTarget(owner))) < 200) {
                                       break findSprite;
                                    }
                                 }
                              }
                           }

                           targetSprite = null;
                        }

                        if (targetSprite == null) {
                           // With neither a board nor a sprite the block is left, skipping the
                           // action, the animation timing and the sound, while the hp checks below
                           // still run.
                           break check;
                        }

                        if (StringTable.computeGeo(ValueAccessors.getCreatureX(targetSprite), ValueAccessors.getCreatureY(targetSprite),
                              StringTable.getTile2B(ConfigAccessor.getTarget(self)),
                              GameState.getY(ConfigAccessor.getTarget(self))) < 200
                              && (GameMain.abs(StringTable.getTile2B(self) - ValueAccessors.getCreatureX(targetSprite)) > GameState.getRange(animation)
                              || GameMain.abs(GameState.getY(self) - ValueAccessors.getCreatureY(targetSprite)) > GameStringsKt.getFrameGap(animation))) {
                           // Sprites are reached through this actor's approach rather than by
                           // moving the current board.
                           callTrackEntity(this, targetSprite);
                        }

                        ConfigAccessor.setAction(StringTable.getPlayerId(),
                              ConfigAccessor.getTypeIndex(ValueAccessors.getAnimationIndex(animation)));
                        GameMain.markUsed(ConfigAccessor.getSelectedTarget());
                        GameMain.markUsed(ValueAccessors.getActiveSlot());
                        // Unlike the board case, the sprite is added under the selected target and
                        // the event is tagged 1.
                        GameState.addTarget(ConfigAccessor.getSelectedTarget(), targetSprite);
                        GameMain.addEvent(StringTable.getPlayerId(), ConfigAccessor.getSelectedTarget(), ValueAccessors.getActiveSlot(), 1);
                     }
                  }

                  // The animation restarts only once its wait time has passed since its last
                  // start; start 1000, wait 500 and now 1400 give 400, so nothing happens, while
                  // now 1500 restarts it.
                  if (StaticValues.currentTimeMillis() - GameStringsKt.getStartTime(animation) >= GameState.getWaitTime(animation)) {
                     animation.startTime = StaticValues.currentTimeMillis();
                     animation.visible = true;
                     if (!GameStringsKt.isMuted()) {
                        // The sound name is taken from the name array at the animation's type
                        // index, so that index must lie within the array.
                        GameStringsKt.playSound(self,
                              ValueAccessors.getNameArray()[ConfigAccessor.getTypeIndex(ValueAccessors.getAnimationIndex(animation))], 0);
                     }
                  }
               }

               // This state 17 can be replaced by state 16 in the next check, which runs after it.
               if (GameState.getHp(StringTable.getCurrentBoard())
                     < GameState.getHpMax(StringTable.getCurrentBoard()) * GameStringsKt.getPercent() / 100) {
                  GameStringsKt.setBoardState(StringTable.getCurrentBoard(), 17);
               }

               // State 16 is set unless a type-21 spawn still has a level at least 2 above the
               // seconds elapsed since its stored index, in which case onTick returns before
               // setting it.
               if (StaticValues.getHp(StringTable.getCurrentBoard())
                     < GameState.getMaxHp(StringTable.getCurrentBoard()) * ConfigAccessor.getMaxPercent() / 100) {
                  int seconds = (int) (StaticValues.currentTimeMillis() / 1000L);
                  for (int i = 0; i < GameStringsKt.length(StaticValues.getSlotList(StringTable.getCurrentBoard())); ++i) {
                     Spawn enemy = (Spawn) GameMain.getAt(StaticValues.getSlotList(StringTable.getCurrentBoard()), i);
                     if (enemy != null && ValueAccessors.getEnemyType(GameStringsKt.getEnemyKind(enemy)) == 21
                           && GameMain.getLevel(enemy) - (seconds - StringTable.getIndex(enemy)) >= 2) {
                        return;
                     }
                  }

                  GameStringsKt.setBoardState(StringTable.getCurrentBoard(), 16);
               }
            }
         } else {
            // Any other board kind, or a board already at its last scene, resets GameMain and
            // clears the selection.
            GameMain.reset();
            ValueAccessors.clearSelection();
         }
      } else {
         // Other key codes are forwarded as action 33 with this actor's choice and -1 for both
         // extra arguments.
         callPerformAction(this, 33, StaticValues.getChoice(this), -1, -1);
      }
   }

   /**
    * Hands the encoded table and three keys, each a constant XORed with a hash, to buildString,
    * which yields null whenever GameStringsKt.getState() is not negative.
    */
   @Override
   public final String toString() {
      short[] table = getEncodedTable();
      int titleKey = hashOf(GameMain.getTitle());
      return buildString(table, 0x1ab62b ^ hashOf(StaticValues.getSomeKey()),
            0x1abea7 ^ hashOf(StringTable.getTableKey()), 0x1ac98b ^ titleKey);
   }

   /**
    * Filled by the static initializer and by initEncodedTable; clears sets it to null.
    */
   private static short[] encodedTable;

   public static void initEncodedTable() {
      Scheduler.encodedTable = new short[]{(short)3205, (short)4714, (short)3247, (short)3297, (short)3253, (short)3251, (short)4730};
   }

   static {
      initEncodedTable();
   }

   /**
    * Returns null while the table guard is negative.
    */
   public static short[] getEncodedTable() { return StaticValues.getTableGuard() >= 0 ? Scheduler.encodedTable : null; }
   /**
    * Runs Actor.runUpdate only when GameMain.size() is positive.
    */
   public static void updateActors(boolean value) { if (GameMain.size() > 0) { Actor.runUpdate(value); } }
   /**
    * Returns 0 while the hash guard is negative, which leaves each toString key equal to its bare
    * constant.
    */
   public static int hashOf(Object value) { return ValueAccessors.getHashGuard() >= 0 ? GameStringsKt.hashOf(value) : 0; }
   /**
    * Casts to Actor and delegates to performAction when GameMain.size() is not negative.
    */
   public static void callPerformAction(Object actor, int action, int choice, int arg1, int arg2) { if (GameMain.size() >= 0) { ((Actor)actor).performAction(action, choice, arg1, arg2); } }
   /**
    * Casts both arguments and calls approach when ConfigAccessor.getStatus() is not negative.
    */
   public static void callTrackEntity(Object actor, Object sprite) { if (ConfigAccessor.getStatus() >= 0) { ((Actor)actor).approach((AnimatedSprite2)sprite); } }
   /**
    * Calls queueEvent only when GameMain.size() is positive.
    */
   public static void queueBoard(Object board) { if (GameMain.size() > 0) { queueEvent((Board)board); } }
   /**
    * Decodes only when getState() is negative; otherwise returns null.
    */
   public static String buildString(Object table, int key1, int key2, int key3) { return GameStringsKt.getState() < 0 ? GameState.decodeString((short[])table, key1, key2, key3) : null; }
   /**
    * After this, getEncodedTable returns null until initEncodedTable is called again.
    */
   public static void clears() { Scheduler.encodedTable = null; }
}
