/*
 * Sends the description of each non-null cell on the current board to the sink once per run and
 * logs any exception through GameData. The chat argument passed to the constructor is not kept.
 */
package unnamed;

import main.GameData;
import main.MathUtil;
import main.Lists;
import main.StringDecoder;

public class ItemSender implements Runnable {
   static {
      Static.regClass(107);
      cinitclone();
   }

   public void run() {
	try {
		Board board = StringDecoder.getBoard();
		
		for(int x = 0; x < MathUtil.getCells(board).length; x++){
			Building cell = MathUtil.getCells(board)[x];
			if(cell != null){
				StringDecoder.send(StringDecoder.getSink(), Lists.describe(cell));
			}
		}
	} catch (Exception e) {
	    GameData.logError(e);			
	}

   }

   public static void cinitclone() {
   }

   ItemSender(chat chat) {
   }

   public static void clears() {
   }
}
