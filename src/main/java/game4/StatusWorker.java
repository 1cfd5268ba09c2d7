package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class StatusWorker implements Runnable
{

   private Config target;

   public final void run()
   {
      short[] data = codes();
      int keyIndex = indexOf(GameMain.current());
      // Announces the start before the six rounds; the three keys are each combined with a fixed
      // constant before decoding.
      String text = decode(data, 0x1aaba0 ^ indexOf(ConfigAccessor.keyOne()), 0x1abe85 ^ indexOf(ValueAccessors.keyTwo()), 0x1ac715 ^ keyIndex);
      ConfigAccessor.send(text, StringTable.localTile());
      // Six rounds, one per round from 0 to 5, each paced by a one-second pause.
      for(int round = 0; round < 6; round++)
      {
         try
         {
            // An interruption goes to GameState.onError and the round still runs, so all six
            // rounds always happen.
            GameState.pause(1000L);
         }
         catch(InterruptedException interrupted)
         {
            GameState.onError(interrupted);
         }
         // 2 when the slot is occupied, else 1 if the column holds more entries than the row, else 0
         int labelIndex = 0;
         // A slot counts as occupied when its top byte (bits 24 to 31) is nonzero. For round 5 the
         // slot read is index 170.
         if((slotsOf(targetOf(this))[((round * 10) + 120)] >>> 24) == 0)
         {
            int rowCount = 0;
            for(int column = 0; column < 10; column++)
            {
               // This round's row covers slots round*10 to round*10+9.
               if((slotsOf(targetOf(this))[(round * 10) + column] >>> 24) != 0)
               {
                  rowCount++;
               }
            }

            int columnCount;
            for(int row = columnCount = 0; row < 10; row++)
            {
               // The column steps by 60. For round 5 the last read is 50 + 9*60 = 590, so slots
               // needs at least 591 entries.
               if((slotsOf(targetOf(this))[(round * 10) + (row * 60)] >>> 24) != 0)
               {
                  columnCount++;
               }
            }

            if(rowCount < columnCount)
            {
               labelIndex = 1;
            }
         }
         else
         {
            labelIndex = 2;
         }
         data = codes();
         keyIndex = indexOf(GameStringsKt.seed());
         text = decode(data, 0x1ab304 ^ indexOf(StaticValues.mask()), 0x1abe36 ^ indexOf(GameMain.tag()), 0x1abe80 ^ keyIndex);
         // labelIndex picks the label sent, so labels needs at least three entries.
         ConfigAccessor.send(GameState.asString(GameState.concat(new StringBuffer(text), ConfigAccessor.labels(targetOf(this))[labelIndex])), StringTable.localTile());
         // The same labelIndex is stored on the target after its label is sent.
         apply(targetOf(this), (byte)labelIndex);
      }

   }

   public static short[] codes()
   {
      // Returns null when ValueAccessors.count() is zero or less.
      return ValueAccessors.count() > 0 ? codes : null;
   }

   public static void cinitclone()
   {
      codes = (new short[] {
         632, 597, 7419, 584, 540, 593, 605, 3097, 3124, 4762, 
         3113, 3197, 3120, 3132, 3175, 3197
      });
   }

   public static Config targetOf(Object worker)
   {
      return GameState.phase() > 0 ? null : ((StatusWorker)worker).target;
   }

   public static int[] slotsOf(Object config)
   {
      return ValueAccessors.count() >= 0 ? ((Config)config).slots : null;
   }

   public static void apply(Object config, byte state)
   {
      if(ConfigAccessor.guard() >= 0)
         Config.setState((Config)config, state);
   }

   public static int indexOf(Object value)
   {
      return StringDecoder.offset() >= 0 ? 0 : GameStringsKt.indexOf(value);
   }

   public static String decode(Object data, int offset, int length, int key)
   {
      return GameMain.level() <= 0 ? null : StringTable.decodeString((short[]) data, offset, length, key);
   }

   public static void clears()
   {
      codes = null;
   }

   static 
      
   {
      Static.regClass(48);
      
      // Fills codes at class load; clears() later sets it back to null.
      StatusWorker.cinitclone();
   }

   StatusWorker(Config target)
   {
      this.target = target;
   }

   private static short codes[];
}
