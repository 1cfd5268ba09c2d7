/*
 * Holds the shared map state for a tile-based screen. It reads a level's header and tile codes
 * from a per-level byte table, sorts tile codes into blocking, special and animated groups, steps
 * animated tiles through their frames, and probes tile flags to find a row to stand on. A pause
 * flag works with a shared lock: pauseAndWait sets it and waits up to ten seconds, and resume
 * clears it and passes the lock to Audio.unlock once MathUtil2 reports ready. loadImages fills the
 * frame image arrays, and selectImages then picks the pair for the current frame.
 */
package app.ui;
import game.main.CodeTable;
import game.main.DisplayInfo;
import game.main.StringUtil;
import game.main.Audio;
import game.main.MathUtil2;
import game.main.ArrayUtil2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class MapRenderer
{
  /**
   * Set by pauseAndWait before it waits, and cleared only by resume when MathUtil2.isReady() is
   * true.
   */
  public static boolean paused;
  private static Image currentImage;
  private static Image currentSecondaryImage;
  public static int hudY;
  public static int hudX;
  public static int currentIndex;
  public static int previousIndex;
  public static char[] levelData;
  /**
   * Reallocated by loadLevel with one entry per cell of the tile character table, so it is zeroed
   * on every level load.
   */
  public static int[] tileStates;
  public static Image overlayImage;
  public static byte stateCode;
  public static String titleText;
  public static String messageText;

  public static boolean isBlockingTile(int tile)
  {
    boolean valueZ;
    // Eight codes block. 138 is also in the special range of isSpecialTile, so it counts as both.
    if ((tile == 10) || (tile == 17) || (tile == 22) || (tile == 32) || (tile == 38) || (tile == 43) || (tile == 48) || (tile == 138))
      valueZ = true;
    else
      valueZ = false;
    return valueZ;
  }

  // Looks upward for a free row first, then downward; falls back to the aligned row.
  public static int findGroundY(int x, int y)
  {
    int baseY = y;
    int offset = 24;
    int startY = baseY;
    // Acts only when the tile 16 pixels above y has either bit of 0x4002 set. Otherwise y comes
    // back unchanged.
    if ((DisplayInfo.tileFlags(x, baseY - 16) & 0x4002) != 0)
    {
      int groundY = StringUtil.alignToTile(baseY);
      int step = 24;
      while (true)
      {
        // The upward search tries steps 24, 48 and so on up to 216, which is nine rows above the
        // aligned row.
        if (step >= 240)
          break;
        int probe = DisplayInfo.tileFlags(x, groundY - step);
        // A row is rejected when it is at or above the top edge or has a flag bit set.
        if ((groundY - step <= 0) || ((probe & 0x4002) != 0))
        {
          step += 24;
        } else {
          // Returns one row below the first free row. For example, groundY 200 with the first free
          // row at step 48 gives 200 - 48 + 24 = 176.
          return groundY - step + 24;
        }
      }

      // Runs only when the upward search finds nothing. It tries 24, 48, 72 and 96 below the
      // aligned row and takes the first row that is on screen and unflagged. If none qualifies,
      // the aligned row is returned.
      for (int probe = offset; probe < 120; probe += 24)
      {
        int flagsAt = DisplayInfo.tileFlags(x, groundY + probe);
        if ((groundY + probe >= DisplayInfo.getScreenHeight()) || ((flagsAt & 0x4002) != 0))
          continue;
        groundY = groundY + probe;
        break;
      }

      startY = groundY;
    }
    return startY;
  }

  public static void tickState()
  {
    if (StringUtil.getLoadedLevel() != DisplayInfo.getLevelId())
      switch (DisplayInfo.getLevelId())
      {
      default:
        break;
      }
  }

  public static boolean isSpecialTile(int tile)
  {
    boolean valueZ;
    if ((tile >= 134) && (tile <= 138))
      valueZ = true;
    else
      valueZ = false;
    return valueZ;
  }

  private static int getTileChar(int x, int y)
  {
    char result;
    try
    {
      // Cells are stored row by row. With width 20, the cell (x 3, y 2) is at index 2 * 20 + 3 =
      // 43.
      result = MathUtil2.getCharTable()[(y * Audio.getWidth() + x)];
    }
    catch (Exception ex)
    {
      result = '\u03E8';
    }
    return result;
  }

  public static void spawnEvent()
  {
    if ((MathUtil2.getTickCount() % 700 == 0) && (DisplayInfo.getLevelId() != 0) && (DisplayInfo.getLevelId() > 4) && ((DisplayInfo.getLevelId() < 16) || (DisplayInfo.getLevelId() > 18)) && ((DisplayInfo.getLevelId() < 24) || (DisplayInfo.getLevelId() > 27)) && (DisplayInfo.getLevelId() != 22) && (DisplayInfo.getLevelId() != 33) && (DisplayInfo.getLevelId() != 34) && (DisplayInfo.getLevelId() != 38) && (DisplayInfo.getLevelId() != 57) && (DisplayInfo.getLevelId() != 58) && (DisplayInfo.getLevelId() != 60) && (DisplayInfo.getLevelId() != 68) && ((DisplayInfo.getLevelId() < 70) || (DisplayInfo.getLevelId() > 75)) && (DisplayInfo.getLevelId() != 81) && ((DisplayInfo.getLevelId() < 39) || (DisplayInfo.getLevelId() > 44)) && ((DisplayInfo.getLevelId() < 46) || (DisplayInfo.getLevelId() > 48)) && (DisplayInfo.getLevelId() != 56) && ((DisplayInfo.getLevelId() < 62) || (DisplayInfo.getLevelId() > 65)) && (DisplayInfo.getLevelId() != 29) && (DisplayInfo.getLevelId() != 35) && (DisplayInfo.getLevelId() != 50) && (DisplayInfo.getLevelId() != 51) && (DisplayInfo.getLevelId() != 52) && (DisplayInfo.getLevelId() == 64) && (DisplayInfo.randomInt(0, 8) % 2 == 0));
  }

  public static boolean isSpecialKey(int key)
  {
    // Returns true only for keys 1, 27 and 72. For any other key, result is cleared at the
    // innermost check.
    boolean valueZ = true;
    boolean result = valueZ;
    if (key != 1)
      if (key != 27)
      {
        if (key != 72)
          result = false;
      }
      else result = valueZ;
    return result;
  }

  private static int getTileFlag(int x, int y)
  {
    int flag;
    try
    {
      // Uses the same row-major index as getTileChar, but reads the lookup table instead. Any
      // exception yields 1000.
      flag = ConnectionFactory.getLookupTable()[(y * Audio.getWidth() + x)];
    }
    catch (Exception ex)
    {
      flag = 1000;
    }
    return flag;
  }

  public static void pauseAndWait()
  {
    // The flag is set before the lock is taken, so it is already visible while the wait runs. An
    // interrupt ends the wait quietly and leaves paused true.
    paused = true;
    synchronized (getLock())
    {
      try
      {
        MathUtil2.waitFor(getLock(), 10000L);
      }
      catch (InterruptedException ex)
      {
      }
    }
  }

  public static boolean isAnimatedTile(int tile)
  {
    boolean valueZ;
    if ((tile == 91) || (tile == 92) || (tile == 93) || (tile == 94) || (tile == 95) || (tile == 96) || (tile == 97) || (tile == 105) || (tile == 106) || (tile == 107) || (tile == 108) || (tile == 109) || (tile == 114) || (tile == 115) || (tile == 116) || (tile == 125) || (tile == 126) || (tile == 127) || (tile == 128) || (tile == 157) || (tile == 158) || (tile == 159))
      valueZ = true;
    else
      valueZ = false;
    return valueZ;
  }

  public static int nextFrame(int tile)
  {
    // Tiles that are not rotatable, and the last frame of each cycle (93, 97, 109, 116, 128), give
    // -1. Only 159 wraps back, to 157.
    if (DisplayInfo.isRotatable(tile))
      switch (tile)
      {
      case 91:
        return 92;
      case 92:
        return 93;
      case 94:
        return 95;
      case 95:
        return 96;
      case 96:
        return 97;
      case 105:
        return 106;
      case 106:
        return 107;
      case 107:
        return 108;
      case 108:
        return 109;
      case 114:
        return 115;
      case 115:
        return 116;
      case 125:
        return 126;
      case 126:
        return 127;
      case 127:
        return 128;
      case 157:
        return 158;
      case 158:
        return 159;
      case 159:
        return 157;
      }
    return -1;
  }

  public static void resume()
  {
    if (MathUtil2.isReady())
    {
      paused = false;
      synchronized (getLock())
      {
        Audio.unlock(getLock());
      }
    }
  }

  public static int previousFrame(int tile)
  {
    // Mirrors nextFrame. The first frame of each cycle gives -1, including 157, which does not
    // wrap to 159.
    if (DisplayInfo.isRotatable(tile))
      switch (tile)
      {
      case 92:
        return 91;
      case 93:
        return 92;
      case 95:
        return 94;
      case 96:
        return 95;
      case 97:
        return 96;
      case 106:
        return 105;
      case 107:
        return 106;
      case 108:
        return 107;
      case 109:
        return 108;
      case 115:
        return 114;
      case 116:
        return 115;
      case 126:
        return 125;
      case 127:
        return 126;
      case 128:
        return 127;
      case 158:
        return 157;
      case 159:
        return 158;
      }
    return -1;
  }

  public static void loadLevel()
    throws IOException
  {
    // Selects the byte table for the current level id. The reads below must stay in this order:
    // hudY, then hudX, then a length, then the tile codes.
    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(getRawTables()[DisplayInfo.getLevelId()]));
    hudY = (char)CodeTable.readChar(stream);
    hudX = (char)CodeTable.readChar(stream);
    // levelData gets the length read from the stream, but the tile codes that follow go into
    // MathUtil2's character table. Exactly width * height codes are read.
    levelData = new char[MathUtil2.readLength(stream)];
    int index = 0;
    while (true)
    {
      if (index >= Audio.getWidth() * MathUtil2.getHeight())
        break;
      MathUtil2.getCharTable()[index] = (char)(char)CodeTable.readChar(stream);

      ++index;
    }
    tileStates = new int[MathUtil2.getCharTable().length];
  }

  // Builds each frame's resource name from encoded parts plus the frame number.
  public static void loadImages()
  {
    // Starts at 1, so slot 0 of both arrays is never filled here.
    for (int i2 = 1; i2 < getImages().length; i2++)
    {
      // Both resource names are decoded from the shared encoded short table. Each decode takes
      // three keys, made by XORing decodeValue results with fixed constants, and the frame number
      // i2 is combined with each decoded name.
      getImages()[i2] = loadImage(StringUtil.toByteArray(StringUtil.decodeBytes(ArrayUtil2.wrapBuffer(new StringBuffer(decodeName(getEncodedShorts(), decodeValue(ConnectionFactory.getCodeF()) ^ 0x1AAFDF, decodeValue(CodeTable.getCodeB()) ^ 0x1AC189, decodeValue(CodeTable.getCodeA()) ^ 0x1AA9F0)), i2), decodeData(getEncodedShorts(), decodeValue(CodeTable.getCodeD()) ^ 0x1AC5AA, decodeValue(ConnectionFactory.getCodeG()) ^ 0x1AB6FA, decodeValue(CodeTable.getCodeC()) ^ 0x1AB938))));
      getSecondaryImages()[i2] = loadImage(StringUtil.toByteArray(StringUtil.decodeBytes(ArrayUtil2.wrapBuffer(new StringBuffer(decodeLabel(getEncodedShorts(), decodeValue(StringUtil.getCodeC()) ^ 0x1AC1EA, decodeValue(DisplayInfo.getCodeD()) ^ 0xDCF0, decodeValue(ArrayUtil2.getCodeM()) ^ 0x1AA064)), i2), decodeFile(getEncodedShorts(), decodeValue(Audio.getCodeJ()) ^ 0x1AC9BE, decodeValue(StringUtil.getCodeE()) ^ 0x1AAB45, decodeValue(DisplayInfo.getCodeH()) ^ 0x1AB7D6))));
    }
  }

  public static void adjustPosition(int index)
  {
    // The default target is the region's top-right corner, (right, top).
    Region region = (Region)DisplayInfo.getListItem(StringUtil.getItemList(), index);
    int x = ConnectionFactory.getRight(region);
    int y = Audio.getTop(region);
    // When the region is not at the top and ends more than 24 pixels above the bottom of the
    // screen, the point goes 12 pixels inside the nearer side edge, at the bottom of the region.
    if ((Audio.getTop(region) != 0) && (ConnectionFactory.getBottom(region) < DisplayInfo.getScreenHeight() - 24))
    {
      if (StringUtil.getLeft(region) <= StringUtil.getScreenWidth() / 2)
      {
        x = StringUtil.getLeft(region) + 12;
        y = ConnectionFactory.getBottom(region);
      }
      else if (ConnectionFactory.getRight(region) >= StringUtil.getScreenWidth() / 2)
      {
        x = ConnectionFactory.getRight(region) - 12;
        y = ConnectionFactory.getBottom(region);
      }
    }
    else
    {
      // Example with a 240-pixel screen height and a region spanning left 10, right 60, top 0,
      // bottom 100: top is 0, and bottom 100 <= 120, so the target is x = 35, y = 124.
      if (ConnectionFactory.getBottom(region) <= DisplayInfo.getScreenHeight() / 2)
      {
        x = (StringUtil.getLeft(region) + ConnectionFactory.getRight(region)) / 2;
        y = ConnectionFactory.getBottom(region) + 24;
      }
      else
      {
        if (Audio.getTop(region) >= DisplayInfo.getScreenHeight() / 2)
        {
          x = (StringUtil.getLeft(region) + ConnectionFactory.getRight(region)) / 2 + 24;
          y = ConnectionFactory.getBottom(region) - 48;
        }
      }
    }
    // Levels 114 to 116 place the point through ConnectionFactory. All other levels move through
    // CodeTable. Either way, the cursor is copied after a 10 ms pause.
    if ((DisplayInfo.getLevelId() == 114) || (DisplayInfo.getLevelId() == 115) || (DisplayInfo.getLevelId() == 116))
      ConnectionFactory.placeAt(x, y);
    else
      CodeTable.moveTo(x, y);
    StringUtil.sleep(10L);
    DisplayInfo.setCursor(CodeTable.getCursor());
  }

  public static void selectImages()
  {
    // The reference is dropped before releaseMemory runs, so this class no longer holds the old
    // frame. Call this after loadImages; frame index 0 selects slots that loadImages never fills.
    currentImage = null;
    StringUtil.releaseMemory();
    currentImage = getImages()[Audio.getFrameIndex()];
    currentSecondaryImage = getSecondaryImages()[Audio.getFrameIndex()];
  }
}
