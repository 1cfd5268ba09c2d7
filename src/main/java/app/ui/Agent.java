/*
 * Drives a computer-controlled unit on each update: it picks a living creature that matches its
 * current phase and timer slot, may use an item on a powerless holder, then chooses a ready status
 * icon, moves toward the target if needed, builds a squad of nearby creatures and applies the
 * icon's item. The static wrappers read fields or forward calls only when a probe result passes,
 * and update() reaches its own state through them. The phase cycles through 198, 199 and 200, and
 * flags records which phases found no creatures left. Once all three are recorded the session is
 * reset and finished.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class Agent extends Entity2 {
  /**
   * Current phase, one of 198, 199 or 200. It is matched against a creature's owner, and phase-198
   * indexes flags.
   */
  private int phase;
  /**
   * Slot number a creature must occupy to be chosen. It starts at 0 and becomes 4 the first time
   * the phase leaves 198.
   */
  private int timer;
  /**
   * One entry per phase (index phase-198), set when that phase finds no living creature of a
   * countable kind.
   */
  private boolean[] flags;
  static {
    // Runs the registration before filling the table. The field declared at the end of the class
    // has no initializer, so the value set here survives class initialization.
    Static.regClass(72);
    initLookupTable();
  }
  /**
   * Starts in phase 199 with tile 157, the same pairing the phase switch in update() uses for 199,
   * so the first cycle is consistent.
   */
  public Agent() {
    super.reset();
    tileIndex = 157;
    idle = true;
    facing = -2;
    phase = 199;
    timer = 0;
    flags = new boolean[3];
  }
  public static void initLookupTable() {
    lookupTable = new short[] {279, 318, 305, 312, 383, 358, 295, 383, 275, 297, 307, 383};
  }

  /**
   * Steps only when the probe is non-negative; otherwise it does nothing.
   */
  public static void stepIfReady(boolean done) {
    if(ConstantLookup.probe() < 0) return;
    step(done);
  }
  /**
   * Returns null unless probeSize() is positive. update() indexes the result directly, so it
   * relies on that size being positive.
   */
  public static boolean[] getFlags(Object agent) {
    boolean[] result = null;
    if(StringPool.probeSize() > 0) result = ((Agent)agent).flags;
    return result;
  }
  public static void scanOn(Object entity, int direction) {
    if(Drawing.probe() < 0) return;
    ((Entity2)entity).scan(direction);
  }
  public static short[] getLookupTable() {
    short[] result = null;
    if(ConstantLookup.probe() >= 0) result = lookupTable;
    return result;
  }
  public static boolean hasEnemy() {
    boolean result = false;
    if(Flags.probe() > 0) result = Entity2.hasEnemy();
    return result;
  }
  /**
   * Forwards only when probe2() is negative, and casts the target to Creature.
   */
  public static void setMoveOn(Object entity, Object target) {
    if(StringTable2.probe2() < 0) ((Entity2)entity).setMove((Creature)target);
  }
  /**
   * Arguments are passed through in the order state, x, range, y.
   */
  public static void moveOn(Object entity, int state, int x, int range, int y) {
    if(StringPool.probeSize() < 0) return;
    ((Entity2)entity).move(state,x,range,y);
  }
  /**
   * Yields 0 when the probe fails, which makes currentTime minus this value large, so the
   * staleness checks in update() pass.
   */
  public static long getLastMove(Object entity) {
    long result = 0l;
    if(StringTable2.probe2() < 0) result = ((Entity2)entity).lastMove;
    return result;
  }
  public static int getTimer(Object agent) {
    int result = 0;
    if(Flags.probe() >= 0) result = ((Agent)agent).timer;
    return result;
  }
  /**
   * Hands the start, length and key straight to decodeSlice and returns null if the probe fails.
   */
  public static String decodeChars(Object table, int start, int length, int key) {
    String result = null;
    if(Drawing.probe() >= 0) result = Drawing.decodeSlice((short[])table,start,length,key);
    return result;
  }
  public static int lengthOf(Object value) {
    int result = 0;
    if(StringTable2.probe2() < 0) result = StringTable2.lengthOf(value);
    return result;
  }
  /**
   * Reads phase only when isFirst() is at most 0; otherwise it returns 0, which would match no
   * owner of phase 198 or above.
   */
  public static int getPhase(Object agent) {
    int result = 0;
    if(StringDecoder.isFirst() <= 0) result = ((Agent)agent).phase;
    return result;
  }
  public static boolean canAttack(Object entity) {
    boolean result = false;
    if(Lookups.isEmpty() <= 0) result = ((Entity2)entity).canAttack();
    return result;
  }

  @Override
  public final void update() {
    // A finished entity only steps and returns, skipping the final scan.
    if(super.isDone()) { stepIfReady(true); return; }
    // While the entity's state differs from the active one, it just moves using its current
    // position and range, without a scan.
    if(StringTable.getState(this) != StringPool.getActiveState()) {
      moveOn(this,StringTable.getState(this),Drawing.getPosX(this),Flags.getRange(this),Drawing.getPosY(this));
      return;
    }
    GameState state = StringTable.getGameState();
    // The labeled block lets any branch jump straight to the final scan with break body.
    body: {
      if(!(hasEnemy())) {
        Creature target = StringTable.findTarget(state);
        // Reselects when there is no target, it has kind 0, it is dead, or the last move is over
        // 5000 ms old. For example, lastMove 10000 and now 15001 gives 5001, so it reselects.
        if((target == null)||(Drawing.getKind(target) == 0)||(!(ConstantLookup.isAlive(target)))||(Drawing.currentTime() - getLastMove(this) > 5000L)) {
          SyncVector units = ConstantLookup.getCreatureList();
          Creature candidate = null;
          // only a living creature of this phase in the current slot counts
          for(int i = 0; i < StringTable2.sizeOf(units); i++) {
            Creature creature = (Creature)StringPool.elementAt(units,i);
            if(creature == null) continue;
            if(Drawing.getHealth(creature) <= 0) continue;
            if(Drawing.getKind(creature) == 0) continue;
            if(Drawing.getKind(creature) == 1) continue;
            if(Flags.getOwner(creature) != getPhase(this)) continue;
            // The first creature in list order whose slot equals timer wins.
            if(Drawing.getSlot(creature) == getTimer(this)) { candidate = creature; break; }
          }
          // The target is overwritten even when no candidate was found.
          target = candidate;
          // With no candidate for more than 1000 ms and no attack possible, it checks whether any
          // living creature of a kind other than 0 or 1 remains anywhere.
          if((candidate == null)&&(Drawing.currentTime() - getLastMove(this) > 1000L)) {
            if(!(canAttack(this))) {
              SyncVector remaining = ConstantLookup.getCreatureList();
              boolean cleared = true;
              for(int i = 0; i < StringTable2.sizeOf(remaining); i++) {
                Creature creature = (Creature)StringPool.elementAt(remaining,i);
                if(creature == null) continue;
                if(Drawing.getHealth(creature) <= 0) continue;
                if(Drawing.getKind(creature) == 0) continue;
                if(Drawing.getKind(creature) == 1) continue;
                cleared = false;
                break;
              }
              if(cleared) {
                // phase-198 maps 198, 199 and 200 to indexes 0, 1 and 2 of the three-entry array.
                getFlags(this)[getPhase(this)-198] = true;
                if((getFlags(this)[0])&&(getFlags(this)[1])&&(getFlags(this)[2])) {
                  // All three phases cleared ends the session, and break body still reaches the
                  // scan.
                  StringPool.resetAll();
                  StringPool.finish();
                  break body;
                }
              }
              // cycle through phases 198, 199 and 200
              switch(getPhase(this)) {
                // Each phase gets its own tile (199 to 157, 200 to 158, 198 to 159). The timer
                // becomes 4 only while it is still 0, so this happens once.
                case 198: { phase = 199; tileIndex = 157; if(getTimer(this) == 0) timer = 4; break; }
                case 199: { phase = 200; tileIndex = 158; break; }
                case 200: { phase = 198; tileIndex = 159; break; }
              }
              break body;
            }
          }
        }
        // Item use needs auto-use enabled, at least one item, a unit in mode 6 and positive power.
        if((Drawing.isAutoUseEnabled())&&(StringTable2.sizeOf(StringTable.getItems()) > 0)&&(Drawing.getMode(StringTable2.getUnit(state)) == 6)&&(Drawing.getPower(state) > 0)) {
          // Only the first non-null icon of category 4 is examined, because the loop breaks after
          // it whether or not an item was used.
          for(int i = 0; i < StringTable2.sizeOf(Lookups.getIcons(state)); i++) {
            StatusIcon itemIcon = (StatusIcon)StringPool.elementAt(Lookups.getIcons(state),i);
            if(itemIcon == null) continue;
            if(Drawing.getCategory(Flags.getType(itemIcon)) != 4) continue;
            if(!(StringTable2.isReady(itemIcon))) {
              int j = 0;
              while(j < StringTable2.sizeOf(StringTable.getItems())) {
                Item2 item = (Item2)StringPool.elementAt(StringTable.getItems(),j);
                // Looks for an item owned by another team whose holder has no power left.
                if((Lookups.getOwnerOf(item) != StringTable.getTeamOf(state))&&(Flags.getHolder(item) != null)&&(Drawing.getPower(Flags.getHolder(item)) <= 0)) {
                  GameState p = Flags.getHolder(item);
                  // Relocates only if either axis differs by more than 50. For example, dx=60 and
                  // dy=0 relocates, while dx=50 does not.
                  if((Drawing.distance(StringTable.getPosX(state)-StringTable.getPosX(p)) > 50)||(Drawing.distance(Lookups.getY(state)-Lookups.getY(p)) > 50)) StringTable.setPosition(StringTable.getPosX(p),Lookups.getY(p));
                  Lookups.pause(500l);
                  StringTable2.addTo(StringTable.getPlayerTeam(),Lookups.getOwnerOf(item));
                  // Setting startTime restarts the icon's cooldown from now, the same value the
                  // getStartTime comparisons later read.
                  itemIcon.startTime = Drawing.currentTime();
                  itemIcon.visible = true;
                  // The item applied is the one indexed by the icon's type id.
                  StringTable2.applyItem(state,Flags.getItemArray()[ConstantLookup.getTypeId(Flags.getType(itemIcon))],0);
                  Lookups.pause(1000l);
                  break body;
                }
                j++;
              }
            }
            break;
          }
        }
        // Acts only while the target is alive and still matches the current phase and slot.
        if((Lookups.getCurrentIcon() != null)&&(target != null)&&(ConstantLookup.isAlive(target))&&(Flags.getOwner(target) == getPhase(this))&&(Drawing.getSlot(target) == getTimer(this))) {
          StatusIcon icon = Lookups.getCurrentIcon();
          // Swaps in another icon whose cooldown ends within 300 ms. For example, duration 3000
          // started at 10000 qualifies from 12700.
          if((StringTable2.isReady(icon))&&(StringTable2.isLoaded())) {
            for(int i = 0; i < StringTable2.sizeOf(Lookups.getIcons(state)); i++) {
              StatusIcon candidateIcon = (StatusIcon)StringPool.elementAt(Lookups.getIcons(state),i);
              if((candidateIcon != null)&&(Drawing.currentTime() - StringTable2.getStartTime(candidateIcon) >= Lookups.getDuration(candidateIcon) - 300L)) {
                if(Drawing.getCategory(Flags.getType(candidateIcon)) == 2) {
                  // Type ids 67 to 72 pass only when there is no focus and isNoTarget() is true.
                  if(((Flags.getFocus(state) != null)||(!(ConstantLookup.isNoTarget())))&&(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) >= 67)&&(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) <= 72)) continue;
                  if(!(StringTable.isPaused())) {
                    if(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 31) continue;
                  }
                  // Id 15 is skipped once power reaches threshold percent of limit. For example,
                  // limit 200 and threshold 80 gives 160.
                  if((ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 15)&&(Drawing.getPower(state) >= Lookups.getLimit(state)*ConstantLookup.getThreshold()/100)) continue;
                  // Whole seconds, to compare with the stage start seconds and spans.
                  int now = (int)(Drawing.currentTime() / 1000l);
                  int j = 0;
                  boolean skip = false;
                  // skip while a matching stage still has at least two seconds left
                  while(j < StringTable2.sizeOf(Drawing.getStages(state))) {
                    Stage s = (Stage)StringPool.elementAt(Drawing.getStages(state),j);
                    if(s == null) { j++; continue; }
                    if((ConstantLookup.getKindOf(StringTable2.getStageId(s)) == StringPool.getCode(Flags.getType(candidateIcon)))||((ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 58)&&(StringPool.getSubtype(StringTable2.getStageId(s)) == 7))) {
                      // Remaining is span minus elapsed. For example, span 10, start 100 and now
                      // 107 leaves 3, which is at least 2, so the icon is skipped.
                      if(StringPool.getSpan(s)-(now-StringTable.getStartSecond(s)) >= 2) { skip = true; break; }
                    }
                    j++;
                  }
                  if(skip) continue;
                } else {
                  boolean skip2 = false;
                  // For category 3 against a slot-0 target above half health, only id 4 can be
                  // skipped. In every other case only ids 7, 16, 25, 34 and 43 pass, each subject
                  // to its own target condition.
                  if((Drawing.getCategory(Flags.getType(candidateIcon)) == 3)&&(Drawing.getSlot(target) == 0)&&(Drawing.getHealth(target) > Flags.getMaxHealth(target)/2)) {
                    if((ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 4)&&((!(StringPool.isMaxed()))||(Drawing.getPower(state) >= Lookups.getLimit(state)*ConstantLookup.getThreshold()/100))) skip2 = true;
                  } else if(!((ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 7)||(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 16)||(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 25)||(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 34)||(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 43))) skip2 = true;
                  else if((Drawing.getSlot(target) == 0)&&(Drawing.getHealth(target) < Flags.getMaxHealth(target)/2)) skip2 = true;
                  else if(((ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 7)||(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 16))&&(StringPool.isCharged(target))) skip2 = true;
                  else if(((ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 25)||(ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 34))&&(!(Flags.isFlagged(target)))) skip2 = true;
                  else if((ConstantLookup.getTypeId(Flags.getType(candidateIcon)) == 43)&&(!(StringTable2.hasFlag(target)))) skip2 = true;
                  if(skip2) continue;
                }
                // The first eligible icon replaces the current one.
                icon = candidateIcon;
                Lookups.pause(500l);
                break;
              }
            }
          }
          // Categories 1 and 3 require the horizontal gap within getDelay and the vertical gap
          // within getPriority; otherwise the unit moves to the target.
          if(Drawing.getCategory(Flags.getType(icon)) == 1) {
            if(!(((StringPool.abs(StringTable.getPosX(state)-StringTable.getEntityX(target)) <= Lookups.getDelay(icon))&&(StringPool.abs(Lookups.getY(state)-StringTable.getEntityY(target)) <= StringTable2.getPriority(icon))))) setMoveOn(this,target);
          } else if(Drawing.getCategory(Flags.getType(icon)) == 3) {
            if(!(((StringPool.abs(StringTable.getPosX(state)-StringTable.getEntityX(target)) <= Lookups.getDelay(icon))&&(StringPool.abs(Lookups.getY(state)-StringTable.getEntityY(target)) <= StringTable2.getPriority(icon))))) setMoveOn(this,target);
          }
          ConstantLookup.setStatus(StringTable.getPlayerTeam(),ConstantLookup.getTypeId(Flags.getType(icon)));
          // Category 2 clears the team's squad. Other categories rebuild it from the target and
          // its neighbors.
          if(Drawing.getCategory(Flags.getType(icon)) == 2) {
            ConstantLookup.clearSquad(StringTable.getPlayerTeam());
          } else {
            StringPool.clearList(ConstantLookup.getSquad());
            StringPool.clearList(Flags.getReserve());
            if(target != null) {
              Lookups.addEntity(ConstantLookup.getSquad(),target);
              int i = 0;
              // gather nearby creatures around the target up to the icon's count
              while((i < StringTable2.sizeOf(ConstantLookup.getCreatureList()))&&(StringTable2.sizeOf(ConstantLookup.getSquad())+StringTable2.sizeOf(Flags.getReserve()) < Drawing.getCountOf(icon))) {
                Creature creature = (Creature)StringPool.elementAt(ConstantLookup.getCreatureList(),i);
                if((creature != null)&&(Drawing.getHealth(creature) > 0)&&(Drawing.getKind(creature) != 0)) {
                  if(Drawing.getKind(creature) != 1) {
                    if(!(StringTable.sameTeam(creature,target))) {
                      // The box is inclusive, spanning 100 either side on x and 50 on y. For
                      // example, a target at x=300 admits 200 through 400.
                      if(StringTable.getEntityX(target)-100 <= StringTable.getEntityX(creature)) {
                        if(StringTable.getEntityX(creature) <= StringTable.getEntityX(target)+100) {
                          if(StringTable.getEntityY(target)-50 <= StringTable.getEntityY(creature)) {
                            if(StringTable.getEntityY(creature) <= StringTable.getEntityY(target)+50) Lookups.addEntity(ConstantLookup.getSquad(),creature);
                          }
                        }
                      }
                    }
                  }
                }
                i++;
              }
            }
            StringPool.assignUnit(StringTable.getPlayerTeam(),ConstantLookup.getSquad(),Flags.getReserve(),1);
          }
          // The item is applied only once the icon's full duration has elapsed; otherwise the tick
          // just moves and assigns.
          if(Drawing.currentTime() - StringTable2.getStartTime(icon) >= Lookups.getDuration(icon)) {
            icon.startTime = Drawing.currentTime();
            icon.visible = true;
            if(!(StringTable2.isSkipped())) StringTable2.applyItem(state,Flags.getItemArray()[ConstantLookup.getTypeId(Flags.getType(icon))],0);
          }
          // This timestamp drives the 5000 ms and 1000 ms staleness checks on later ticks.
          lastMove = Drawing.currentTime();
          if(ConstantLookup.getTypeId(Flags.getType(icon)) == 15) { Lookups.pause(2000l); }
        }
      }
    }
    // Every path through the labeled block ends with this scan.
    scanOn(this,-1);
  }
  @Override
  public final String toString() {
    // Start, length and key are each a constant XORed with the length of a key value, and the
    // decoded text is finished with the timer before formatting.
    short[] bits = getLookupTable();
    int cnt = lengthOf(ConstantLookup.getStateKey());
    StringBuffer sb = new StringBuffer(decodeChars(bits, 0x1aa79d^lengthOf(Lookups.getKeyA()), 0x1abda9^lengthOf(Flags.getKeyB()), 0x1aa6be^cnt));
    return Lookups.formatLabel(Drawing.finishBuffer(sb,getTimer(this)));
  }

  /**
   * Has no initializer, so the value assigned in the static block is kept.
   */
  private static short[] lookupTable;
  /**
   * After this call getLookupTable() returns null until initLookupTable() runs again.
   */
  public static void clears() {
    lookupTable = null;
  }
}
