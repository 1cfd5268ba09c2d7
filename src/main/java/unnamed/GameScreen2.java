/*
 * Abstract screen holding three widget channels. handleKey turns key codes into slots set in two
 * flag tables. releaseResources reads slots 5, 12 and 13 of one table to release the input
 * channel, the main channel and the output channel. draw clears the whole screen and then draws
 * the three channels.
 */
package unnamed;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public abstract class GameScreen2
{
  public Widget channel;
  public Widget outputChannel;
  public Widget inputChannel;
  
  static {
    Static.regClass(109);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  public void releaseResources()
  {
    // Each of the three blocks runs only when its channel is set and either its flag is set or the
    // channel is active. It clears the flag, resets the drag, pending and hit-zone state, and
    // releases the channel.
    if ((ObfuscatedHelpers.getInputChannel(this) != null) && (GuardedAccessors.getFlags()[5] || StringDecoder.isActive(ObfuscatedHelpers.getInputChannel(this))))
    {
      GuardedAccessors.getFlags()[5] = false;
      main.GameCanvas.dragged = false;
      GameInput.hitZone = -1;
      main.GameCanvas.pending = false;
      if (ObfuscatedHelpers.getInputChannel(this) != null)
      {
        ObfuscatedHelpers.release(ObfuscatedHelpers.getInputChannel(this));
      }
      GameInput.hitZone = -1;
    }
    if ((GameData.getChannel(this) != null) && (GuardedAccessors.getFlags()[12] || StringDecoder.isActive(GameData.getChannel(this))))
    {
      GuardedAccessors.getFlags()[12] = false;
      main.GameCanvas.dragged = false;
      GameInput.hitZone = -1;
      main.GameCanvas.pending = false;
      if (GameData.getChannel(this) != null)
      {
        ObfuscatedHelpers.release(GameData.getChannel(this));
      }
      GameInput.hitZone = -1;
    }
    if ((StringDecoder.getOutputChannel(this) != null) && (GuardedAccessors.getFlags()[13] || StringDecoder.isActive(StringDecoder.getOutputChannel(this))))
    {
      GuardedAccessors.getFlags()[13] = false;
      main.GameCanvas.dragged = false;
      main.GameCanvas.pending = false;
      GameInput.hitZone = -1;
      if (StringDecoder.getOutputChannel(this) != null)
      {
        ObfuscatedHelpers.release(StringDecoder.getOutputChannel(this));
      }
      GameInput.hitZone = -1;
    }
    // These run on every call, whether or not any channel was released.
    GameUtil.flushBuffers();
    MathUtil.resetFlags();
  }
  
  /**
   * Unknown codes set nothing. Slots 2 and 8 are set here but are not read by releaseResources.
   */
  public void handleKey(int keyCode)
  {
    // each key code pair sets the same slot in both flag tables
    switch (keyCode)
    {
    case -5: 
    case 10:
      MathUtil.getFlags()[5] = true;
      GuardedAccessors.getFlags()[5] = true;
      break;
    case -22: 
    case -7:
      MathUtil.getFlags()[13] = true;
      GuardedAccessors.getFlags()[13] = true;
      break;
    case -21: 
    case -6:
      MathUtil.getFlags()[12] = true;
      GuardedAccessors.getFlags()[12] = true;
      break;
    case -38: 
    case -1:
      MathUtil.getFlags()[2] = true;
      GuardedAccessors.getFlags()[2] = true;
      break;
    case -39: 
    case -2:
      MathUtil.getFlags()[8] = true;
      GuardedAccessors.getFlags()[8] = true;
      break;
    default:
      break;
    }
  }
  
  public void draw(ScaledGraphics graphics)
  {
    // The origin is shifted by the negatives of the two values read from graphics, and then the
    // fill covers the screen from 0,0.
    ObfuscatedHelpers.translate(graphics, -GameData.getWidthOf(graphics), -GameData.getHeightOf(graphics));
    GuardedAccessors.fillArea(graphics, 0, 0, Lists.getScreenWidth(), Lists.getScreenHeight());
    GuardedAccessors.resetClip(graphics);
    GameData.drawChannels(graphics, GameData.getChannel(this), ObfuscatedHelpers.getInputChannel(this), StringDecoder.getOutputChannel(this));
  }
  
  public static void clears() {}
}
