/*
 * When run, sends each non-null skill of the current board to the StringTable sink once, and logs
 * any exception through GameState. The constructor ignores its chat argument, and instances hold
 * no state.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public class EntryNotifier
  implements Runnable
{
  static
  {
    Static.regClass(107);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  EntryNotifier(chat chat) {}
  
  @Override
  public void run()
  {
    try
    {
      Board board = StringTable.getCurrentBoard();
      for (int i = 0; i < ValueAccessors.getSkills(board).length; i++)
      {
        Skill skill = ValueAccessors.getSkills(board)[i];
        if (skill != null) {
          StringTable.send(StringTable.getSink(), GameMain.serialize(skill));
        }
      }
    }
    catch (Exception e)
    {
      GameState.logError(e);
    }
  }
  
  public static void clears()
  {
  }
}
