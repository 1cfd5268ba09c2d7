package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

// Moves toward sprite 13 or picks a fallback target, then submits a poll for the given index
public final class PollTask implements Runnable {
  private final int index;

  static {
    Static.regClass(84);
    cinitclone();
  }

  public static void cinitclone() {}

  PollTask(MenuScreen menu, int index) {
    // menu reference not used - all accesses are static
    this.index = index;
  }

  public static int getIndex(Object o) {
    if (GameResources.getSlotCount() >= 0)
      return ((PollTask) o).index;
    return 0;
  }

  @Override
  public final void run() {
    int target = -1;
    SpriteAnimation obj = ConstantAccessors.findSprite(13);
    if (obj == null) {
      // No sprite - only some phases look for a fallback target
      if (GameResources.getPhase() != 99 &&
          GameResources.getPhase() != 103 &&
          GameResources.getPhase() != 134 &&
          GameResources.getPhase() != 135 &&
          GameResources.getPhase() != 136 &&
          GameResources.getPhase() != 137)
        return;
      // Index 37 is tried first, and 35 only when 37 is not found.
      target = StringTable.findIndex(37);
      if (target < 0) {
        target = StringTable.findIndex(35);
        if (target < 0)
          return;
      }
    } else if (ConstantAccessors.getStatus(obj) == 15) {
      // Sprite with status 15 - same phase check as without a sprite
      if (GameResources.getPhase() != 99 &&
          GameResources.getPhase() != 103 &&
          GameResources.getPhase() != 134 &&
          GameResources.getPhase() != 135 &&
          GameResources.getPhase() != 136 &&
          GameResources.getPhase() != 137)
        return;
      target = StringTable.findIndex(37);
      if (target < 0) {
        target = StringTable.findIndex(35);
        if (target < 0)
          return;
      }
    } else {
      // Movement logic for other statuses
      if (ConstantAccessors.distance(StringConstants.getX(obj) - StringConstants.getX(StringConstants.getReference())) > 22 || ConstantAccessors.distance(StaticAccessors.getY(obj) - StaticAccessors.getY(StringConstants.getReference())) > 22) {
        StringConstants.moveTo(StringConstants.getX(obj), StaticAccessors.getY(obj));
      }
      // Continue to submitPoll
    }
    // Reached with target still -1 when a sprite with a status other than 15 exists.
    ConstantAccessors.submitPoll(StringConstants.getOwner(), getIndex(this), target);
    GameResources.resetTimer();
    try {
      // The pause runs after the poll and the timer reset, and an interrupt goes to handleError.
      StaticAccessors.pause(100L);
    } catch (InterruptedException e) {
      StaticAccessors.handleError(e);
    }
  }

  public static void clears() {}
}
