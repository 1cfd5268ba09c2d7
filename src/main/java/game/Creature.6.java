/*
 * Draws one creature per call: its body, sprite, overlay, a health bar or level icon, and randomly
 * chosen effect particles. drawStatus reads the creature's type, state, health, level and flags
 * from several static helper classes, then works top to bottom. It first sets the vertical draw
 * position, then draws the sprite in one of three ways, then the bar and icons, then the aura,
 * shield, badge and effect particles. Any exception while drawing the sprite is logged and the
 * rest still draws. The only state it writes is animFrame, iconWidth and iconHeight.
 */
package game;

import game.main.GameContext;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

/**
 * Holds the per-creature draw values and the drawing routine; the shared cells table and baseX are
 * not read by drawStatus.
 */
public final class Creature extends EntityList {
  public static Cell3[] cells;
  public int baseX;
  /**
   * Set on every draw: fixed at 40 for icon-group creatures, otherwise taken from the first frame
   * of the creature's cell when the matching size value is zero.
   */
  public int iconWidth;
  public int iconHeight;

  private byte animFrame;    // animation frame counter

  /** Draw this entity's creature sprite, health bar, level icon, and all active effect overlays. */

  public final void drawStatus(GfxHelper gfx) {
    // Invisible creatures return here, so nothing below runs for them, not even the health bar or
    // effects.
    if (!GameConfig.isVisible(this)) return;
    int baseY = Display2.getBaseY(this);

    // Only creature types 205 to 208 advance the bobbing animation; every other type keeps
    // whatever frame counter it already has.
    boolean animated = (Display2.getCreatureType(this) == 205 || Display2.getCreatureType(this) == 206
        || Display2.getCreatureType(this) == 207 || Display2.getCreatureType(this) == 208);
    if (animated) {
      // The counter goes up by one each draw and is reset to 0 once the frame read back passes the
      // last index of the frame-step table. With a 4-entry table, frame 3 becomes 4, which is
      // greater than 3, so it wraps to 0. Because it is a byte it would turn negative past 127.
      animFrame = (byte) (getAnimFrame(this) + 1);
      if (getAnimFrame(this) > ConfigAccess.getFrameSteps().length - 1) animFrame = 0;
    }
    int drawY = baseY;
    // A negative frame adds no step offset, which keeps the index into the frame-step table from
    // going below zero.
    if (getAnimFrame(this) >= 0) {
      drawY = baseY + ConfigAccess.getFrameSteps()[getAnimFrame(this)];
    }

    // The creature type is used directly as an index into the cell table, so it must be a valid
    // index there.
    Cell3 cell = ConfigAccess.getCellTable()[Display2.getCreatureType(this)];

    if (Config.hasIconGroup(this))
    {
      iconWidth = 40;
      iconHeight = 40;
    }
    else {
      // Only the first frame id of the cell is measured here, not the frame currently drawn.
      if (GameContext.getSize(this) == 0) iconWidth = frameWidth(Constants.getFrameIds(cell)[0]);
      if (StringTable.getBodyHeight(this) == 0) this.iconHeight = frameHeight(Constants.getFrameIds(cell)[0]);
    }
    // The body is drawn before the sprite, so the sprite and overlay are painted on top of it.
    StringTable.drawBody(this, gfx, Display2.getBaseX(this), drawY, 0);
    try {
      int transform = 0;
      // Facing zero or less selects transform 2 instead of 0; type 219 is then forced back to 0 so
      // it never changes with direction.
      if (GameContext.getDirection(this) <= 0) transform = 2;
      if (Display2.getCreatureType(this) == 219) transform = 0;
      if ((Display2.getCreatureType(this) == 98 || Display2.getCreatureType(this) == 99)
          && (ConfigAccess.getState(this) == 1)) {
        // shrink the sprite in steps as time passes since the state time
        long now = ConfigAccess.currentTime();
        // The elapsed time since the state time picks how much of the frame to draw. The source
        // rectangle always starts at row 0 and only its height shrinks: full height under 400 ms,
        // 3/5 under 800 ms, 1/3 under 1200 ms, and nothing from 1200 ms on. For a 50-pixel frame
        // at 600 ms, 30 rows are drawn.
        if (now - getStateTime(this) < 400L) {
          drawFrame(gfx, Constants.getFrameIds(cell)[frameSlot(this)], 0, 0,
              frameWidth(Constants.getFrameIds(cell)[frameSlot(this)]),
              frameHeight(Constants.getFrameIds(cell)[frameSlot(this)]), transform,
              Display2.getBaseX(this), drawY, Display2.getDefaultAlpha());
        } else if (now - getStateTime(this) < 800L) {
          drawFrame(gfx, Constants.getFrameIds(cell)[frameSlot(this)], 0, 0,
              frameWidth(Constants.getFrameIds(cell)[frameSlot(this)]),
              frameHeight(Constants.getFrameIds(cell)[frameSlot(this)]) * 3 / 5, transform,
              Display2.getBaseX(this), drawY, Display2.getDefaultAlpha());
        } else if (now - getStateTime(this) < 1200L) {
          drawFrame(gfx, Constants.getFrameIds(cell)[frameSlot(this)], 0, 0,
              frameWidth(Constants.getFrameIds(cell)[frameSlot(this)]),
              frameHeight(Constants.getFrameIds(cell)[frameSlot(this)]) / 3, transform,
              Display2.getBaseX(this), drawY, Display2.getDefaultAlpha());
        }
        // Each test calls nextRandom again instead of reusing one value. The three particle ids
        // are therefore tried one after another, and when no test passes no particle is drawn this
        // frame.
        if (Display2.nextRandom() % 8 < 2) {
          ConfigAccess.drawEffect(gfx, 457, Display2.getBaseX(this), drawY, 0, Display2.getDefaultAlpha());
        } else if (Display2.nextRandom() % 8 < 4) {
          ConfigAccess.drawEffect(gfx, 458, Display2.getBaseX(this), drawY, 0, Display2.getDefaultAlpha());
        } else if (Display2.nextRandom() % 8 < 6) {
          ConfigAccess.drawEffect(gfx, 459, Display2.getBaseX(this), drawY, 0, Display2.getDefaultAlpha());
        }
      }
      else {
        // Icon-group creatures are built from parts instead of one frame. Entry i of the current
        // group picks a rectangle by part id from frame 0 and places it at its own x and y offset.
        // If the group table is null, nothing is drawn for the sprite.
        if (Config.hasIconGroup(this)) {
          if (StringTable.getGroups(StringTable.getCell(this)) != null) {
            IconGroup gr = StringTable.getGroups(StringTable.getCell(this))[frameSlot(this)];
            // The loop length comes from the x-offset array, so the part-id and y-offset arrays
            // must be at least that long.
            for (int i = 0; i < GameConfig.getOffsetsX(gr).length; i++) {
              Cell3 cll = StringTable.getCell(this);
              byte part = GameConfig.getPartIds(gr)[i];
              Rect r = Constants.getRects(cll)[part];

              // When facing right, the x offset is added with transform 0 and anchor 20. Otherwise
              // the offset is subtracted and transform 2 with anchor 24 is used, which mirrors the
              // layout around baseX.
              if (GameContext.getDirection(this) > 0) {
                drawFrame(gfx, Constants.getFrameIds(StringTable.getCell(this))[0],
                    GameContext.rectX(r), Constants.rectY(r), StringTable.rectW(r), Constants.rectH(r), 0,
                    Display2.getBaseX(this) + GameConfig.getOffsetsX(gr)[i],
                    GameContext.getOffsetsY(gr)[i] + drawY - 1, 20);
              } else {
                drawFrame(gfx, Constants.getFrameIds(StringTable.getCell(this))[0],
                    GameContext.rectX(r), Constants.rectY(r), StringTable.rectW(r), Constants.rectH(r), 2,
                    Display2.getBaseX(this) - GameConfig.getOffsetsX(gr)[i],
                    GameContext.getOffsetsY(gr)[i] + drawY - 1, 24);
              }
            }
          }
        }
        else {
          if (Display2.getCreatureType(this) == 168) {
            ConfigAccess.getState(this);
          }
          // The usual path: one whole frame chosen by frameSlot, drawn with the transform chosen
          // above.
          drawFrame(gfx,
              Constants.getFrameIds(cell)[frameSlot(this)],
              0,0,
              frameWidth(Constants.getFrameIds(cell)[frameSlot(this)]),
              frameHeight(Constants.getFrameIds(cell)[frameSlot(this)]),
              transform,
              Display2.getBaseX(this), drawY, Display2.getDefaultAlpha());
        }
      }

      // The overlay sits inside the try, so an exception from any sprite call above skips it; the
      // bar and effects below still run.
      Display2.drawOverlay(this, gfx, Display2.getBaseX(this), drawY, 0);
    } catch (Exception ex) { Constants.logError(ex); }

    //hp
    if (GameContext.getTarget(GameContext.getPlayer()) != null && GameContext.isTargeting(GameContext.getTarget(GameContext.getPlayer()),this) && (ConfigAccess.getState(this) != 1)) {
      // Reached only when the player's current target is this creature and its state is not 1, the
      // same state that plays the shrinking animation above. barY is assigned in both branches
      // below because the icon and mark code after them read it.
      int barY;
      if (Config.hasIconGroup(this)) {
        int maxHp = Display2.getMaxHealth(this);
        // The max health is raised to the current health when the current value is higher. This
        // keeps the percentage at 100 or below, so the filled width never exceeds the full bar. A
        // max health of zero gives zero percent.
        if (Display2.getMaxHealth(this) < ConfigAccess.getHealth(this)) maxHp = ConfigAccess.getHealth(this);
        int hpRaw1 = maxHp == 0 ? 0 : (int)(ConfigAccess.getHealth(this)*100L/maxHp);
        int barFullWidth = GameContext.getSize(this);
        int barHeight=4;
        if (ConfigAccess.getLevel(this) == 1 || ConfigAccess.getLevel(this) == 2 || ConfigAccess.getLevel(this) == 3) {
          // Inside this branch hasIconGroup is already true, so every icon-group creature gets the
          // 6-pixel bar widened by half, whatever its level.
          barHeight=6; barFullWidth=barFullWidth+barFullWidth/2;
        } else if (Config.hasIconGroup(this)) {
          barHeight=6; barFullWidth=barFullWidth+barFullWidth/2;
        }
        // Example: size 40 at level 2 gives 40 + 20 = 60, plus 2 is 62; at 75 percent health the
        // fill is 62 * 75 / 100 = 46.
        barFullWidth = barFullWidth + 2;
        int barFilledWidth = barFullWidth * hpRaw1/100;
        // The fill never drops below 2 pixels, so a creature at 0 percent still shows a sliver of
        // colour.
        if (barFilledWidth < 2) barFilledWidth = 2;
        barY = drawY;
        // Types 140 and 160 lift the bar 20 pixels higher; the icons and marks below use barY, so
        // they move with it.
        if (Display2.getCreatureType(this) == 140 || Display2.getCreatureType(this) == 160) { barY -= 20; }
        if (Display2.getCreatureType(this) != 142 && Display2.getCreatureType(this) != 143) {
          // The bar is centred on baseX and sits 12 pixels above the top of the body. It is drawn
          // in three passes: a white full-width background, then the creature's colour for the
          // filled part, then a black outline. Changing the order would hide either the fill or
          // the outline.
          Constants.setColor(gfx, 0xFFFFFF);
          GameContext.fillBar(gfx, Display2.getBaseX(this) - barFullWidth/2 - 1, barY - StringTable.getBodyHeight(this) - 12, barFullWidth, barHeight);
          Constants.setColor(gfx, Config.getColor(this));
          GameContext.fillBar(gfx, Display2.getBaseX(this) - barFullWidth/2 - 1, barY - StringTable.getBodyHeight(this) - 12, barFilledWidth, barHeight);
          Constants.setColor(gfx, 0);
          GameConfig.drawBar(gfx, Display2.getBaseX(this) - barFullWidth/2 - 1, barY - StringTable.getBodyHeight(this) - 12, barFullWidth, barHeight);
        } else {
          // Types 142 and 143 show a single effect at the top of the body instead of a bar.
          ConfigAccess.drawEffect(gfx, 988, Display2.getBaseX(this), barY - StringTable.getBodyHeight(this), 0,33);
        }
      }
      else {

        int maxHp = Display2.getMaxHealth(this);
        if (Display2.getMaxHealth(this) < ConfigAccess.getHealth(this)) maxHp = ConfigAccess.getHealth(this);
        int hpRaw1 = maxHp == 0 ? 0 : (int) (ConfigAccess.getHealth(this) * 100L / maxHp);
        int barFullWidth = GameContext.getSize(this);
        // Unlike the icon-group branch, creature types above 167 start from half their size, so
        // their bar is narrower before the level widening and the extra 2 pixels.
        if (Display2.getCreatureType(this) > 167) {
          barFullWidth = GameContext.getSize(this) / 2;
        }
        int barHeight = 4;
        // The level check comes first; the hasIconGroup test after it is always false here because
        // this branch is only reached when it is false.
        if (ConfigAccess.getLevel(this) == 1 || ConfigAccess.getLevel(this) == 2 || ConfigAccess.getLevel(this) == 3) {
          barHeight = 6;
          barFullWidth = barFullWidth + barFullWidth / 2;
        } else if (Config.hasIconGroup(this)) {
          barHeight = 6;
          barFullWidth = barFullWidth + barFullWidth / 2;
        }
        barFullWidth = barFullWidth + 2;
        int barFilledWidth = barFullWidth * hpRaw1 / 100;
        if (barFilledWidth < 2) barFilledWidth = 2;
        barY = drawY;
        if (Display2.getCreatureType(this) == 140 || Display2.getCreatureType(this) == 160) {
          barY -= 20;
        }
        if (Display2.getCreatureType(this) != 142 && Display2.getCreatureType(this) != 143) {
          Constants.setColor(gfx, 0xFFFFFF);
          GameContext.fillBar(gfx, Display2.getBaseX(this) - barFullWidth / 2 - 1, barY - StringTable.getBodyHeight(this) - 12, barFullWidth, barHeight);
          Constants.setColor(gfx, Config.getColor(this));
          GameContext.fillBar(gfx, Display2.getBaseX(this) - barFullWidth / 2 - 1, barY - StringTable.getBodyHeight(this) - 12, barFilledWidth, barHeight);
          Constants.setColor(gfx, 0);
          GameConfig.drawBar(gfx, Display2.getBaseX(this) - barFullWidth / 2 - 1, barY - StringTable.getBodyHeight(this) - 12, barFullWidth, barHeight);
        } else {
          ConfigAccess.drawEffect(gfx, 988, Display2.getBaseX(this), barY - StringTable.getBodyHeight(this), 0,33);
        }

      }

      // Levels 1 and 2 draw their icon from the context sheet and level 3 from the other sheet.
      // Higher levels index the icon table but draw nothing. With a bar shown, the icon sits 26
      // pixels above the body top and the mark 28 pixels.
      if (ConfigAccess.getLevel(this)>0) {
        if (ConfigAccess.getLevel(this) == 1)
          Config.drawIcon(GameContext.getSheet(),gfx, Config.getIcons()[ConfigAccess.getLevel(this)], Display2.getBaseX(this), barY-StringTable.getBodyHeight(this)-26, 2,StringTable.getIconFlags());
         else if (ConfigAccess.getLevel(this) == 2)
          Config.drawIcon(GameContext.getSheet(),gfx, Config.getIcons()[ConfigAccess.getLevel(this)], Display2.getBaseX(this), barY-StringTable.getBodyHeight(this)-26, 2,StringTable.getIconFlags());
         else if (ConfigAccess.getLevel(this) == 3)
          Config.drawIcon(Constants.getOtherSheet(),gfx, Config.getIcons()[ConfigAccess.getLevel(this)], Display2.getBaseX(this), barY-StringTable.getBodyHeight(this)-26, 2,StringTable.getIconFlags());
        if (ConfigAccess.hasMark(this)) ConfigAccess.drawEffect(gfx, 494, Display2.getBaseX(this), barY-StringTable.getBodyHeight(this)-28,0,33);
      } else if (ConfigAccess.hasMark(this)) {
        ConfigAccess.drawEffect(gfx, 494, Display2.getBaseX(this), barY-StringTable.getBodyHeight(this)-15,0,33);
      }

    } else {
      // With no health bar, the icons sit lower: 20 pixels above the body top, with the mark at
      // 22, or at 5 when there is no level.
      if (ConfigAccess.getLevel(this)>0) {
        if (ConfigAccess.getLevel(this) == 1)
          Config.drawIcon(GameContext.getSheet(),gfx, Config.getIcons()[ConfigAccess.getLevel(this)], Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)-20, 2,StringTable.getIconFlags());
        else if (ConfigAccess.getLevel(this) == 2)
          Config.drawIcon(GameContext.getSheet(),gfx, Config.getIcons()[ConfigAccess.getLevel(this)], Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)-20, 2,StringTable.getIconFlags());
        else if (ConfigAccess.getLevel(this) == 3)
          Config.drawIcon(Constants.getOtherSheet(),gfx, Config.getIcons()[ConfigAccess.getLevel(this)], Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)-20, 2,StringTable.getIconFlags());
        if (ConfigAccess.hasMark(this)) ConfigAccess.drawEffect(gfx, 494, Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)-22,0,33);
      } else if (ConfigAccess.hasMark(this)) {
        ConfigAccess.drawEffect(gfx, 494, Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)-5,0,33);
      }
    }
    //aura
    if (GameContext.hasAura(this)) {
      // The aura switches between two effect ids at random each frame and is drawn at half the
      // body height, which makes it flicker.
      if (Display2.nextRandom()%2==0) ConfigAccess.drawEffect(gfx, 1082, Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)/2, 0, 3);
      else  ConfigAccess.drawEffect(gfx, 1084, Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)/2, 0, 3);
    }
    //shield
    if (Display2.hasShield(this)) {
      // The shield effect is anchored at the feet position drawY, not at the body top.
      ConfigAccess.drawEffect(gfx, 290, Display2.getBaseX(this), drawY, 0, 33);
    }
    //others effects
    if (StringTable.hasBadge(this)) {
      // Each of the three badge effects takes two of the six random residues, all 5 pixels above
      // the body top.
      switch (Display2.nextRandom()%6) {
        case 0:
        case 1:
          ConfigAccess.drawEffect(gfx, 998, Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)-5, 0,3);
          break;
        case 2:
        case 3:
          ConfigAccess.drawEffect(gfx, 999, Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)-5, 0,3);
          break;
        case 4:
        case 5:
          ConfigAccess.drawEffect(gfx, 1000, Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)-5, 0,3);
          break;
      }
    }
    if (GameConfig.hasEffect(this)) {
      // The 16 cases are four effect ids over four spots. Taking baseX 100, drawY 200, size 40 and
      // body height 60: cases 0 to 3 draw at (80, 155), a quarter down the left side; 4 to 7 at
      // (120, 140), the top right; 8 to 11 at (80, 200), the bottom left; 12 to 15 at (120, 185),
      // a quarter up the right side.
      switch (Display2.nextRandom()%16) {
        case 0:
          ConfigAccess.drawEffect(gfx, 1013, Display2.getBaseX(this)-GameContext.getSize(this)/2, StringTable.getBodyHeight(this)/4 + (drawY-StringTable.getBodyHeight(this)), 0, 3);
          break;
        case 1:
          ConfigAccess.drawEffect(gfx, 1014, Display2.getBaseX(this)-GameContext.getSize(this)/2, StringTable.getBodyHeight(this)/4 + (drawY-StringTable.getBodyHeight(this)), 0, 3);
          break;
        case 2:
          ConfigAccess.drawEffect(gfx, 1015, Display2.getBaseX(this)-GameContext.getSize(this)/2, StringTable.getBodyHeight(this)/4 + (drawY-StringTable.getBodyHeight(this)), 0, 3);
          break;
        case 3:
          ConfigAccess.drawEffect(gfx, 1016, Display2.getBaseX(this)-GameContext.getSize(this)/2, StringTable.getBodyHeight(this)/4 + (drawY-StringTable.getBodyHeight(this)), 0, 3);
          break;
        case 4:
          ConfigAccess.drawEffect(gfx, 1013, GameContext.getSize(this)/2+Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this), 0, 3);
          break;
        case 5:
          ConfigAccess.drawEffect(gfx, 1014, GameContext.getSize(this)/2+Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this), 0, 3);
          break;
        case 6:
          ConfigAccess.drawEffect(gfx, 1015, GameContext.getSize(this)/2+Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this), 0, 3);
          break;
        case 7:
          ConfigAccess.drawEffect(gfx, 1016, GameContext.getSize(this)/2+Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this), 0, 3);
          break;
        case 8:
          ConfigAccess.drawEffect(gfx, 1013, Display2.getBaseX(this)-GameContext.getSize(this)/2, drawY, 0, 3);
          break;
        case 9:
          ConfigAccess.drawEffect(gfx, 1014, Display2.getBaseX(this)-GameContext.getSize(this)/2, drawY, 0, 3);
          break;
        case 10:
          ConfigAccess.drawEffect(gfx, 1015, Display2.getBaseX(this)-GameContext.getSize(this)/2, drawY, 0, 3);
          break;
        case 11:
          ConfigAccess.drawEffect(gfx, 1016, Display2.getBaseX(this)-GameContext.getSize(this)/2, drawY, 0, 3);
          break;
        case 12:
          ConfigAccess.drawEffect(gfx, 1013, GameContext.getSize(this)/2+Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)/4, 0, 3);
          break;
        case 13:
          ConfigAccess.drawEffect(gfx, 1014, GameContext.getSize(this)/2+Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)/4, 0, 3);
          break;
        case 14:
          ConfigAccess.drawEffect(gfx, 1015, GameContext.getSize(this)/2+Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)/4, 0, 3);
          break;
        case 15:
          ConfigAccess.drawEffect(gfx, 1016, GameContext.getSize(this)/2+Display2.getBaseX(this), drawY-StringTable.getBodyHeight(this)/4, 0, 3);
          break;
      }
    }
  }
}
