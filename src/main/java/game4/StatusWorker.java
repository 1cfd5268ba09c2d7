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
      int k = indexOf(GameMain.current());
      // Announces the start before the six rounds; the three keys are each combined with a fixed
      // constant before decoding.
      String s = decode(data, 0x1aaba0 ^ indexOf(ConfigAccessor.keyOne()), 0x1abe85 ^ indexOf(ValueAccessors.keyTwo()), 0x1ac715 ^ k);
      ConfigAccessor.send(s, StringTable.localTile());
      // Six rounds, one per i from 0 to 5, each paced by a one-second pause.
      for(int i = 0; i < 6; i++)
      {
         try
         {
            // An interruption goes to GameState.onError and the round still runs, so all six
            // rounds always happen.
            GameState.pause((long) 1000);
         }
         catch(InterruptedException interruptedexception)
         {
            GameState.onError(interruptedexception);
         }
         // 2 when the slot is occupied, else 1 if the column holds more entries than the row, else 0
         int j = 0;
         // A slot counts as occupied when its top byte (bits 24 to 31) is nonzero. For i = 5 the
         // slot read is index 170.
         if((slotsOf(targetOf(this))[((i * 10) + 120)] >>> 24) == 0)
         {
            int i4 = 0;
            for(int i1 = 0; i1 < 10; i1++)
            {
               // Row i covers slots i*10 to i*10+9.
               if((slotsOf(targetOf(this))[(i * 10) + i1] >>> 24) != 0)
               {
                  i4++;
               }
            }

            int j4;
            for(int j3 = j4 = 0; j3 < 10; j3++)
            {
               // The column steps by 60. For i = 5 the last read is 50 + 9*60 = 590, so slots
               // needs at least 591 entries.
               if((slotsOf(targetOf(this))[(i * 10) + (j3 * 60)] >>> 24) != 0)
               {
                  j4++;
               }
            }

            if(i4 < j4)
            {
               j = 1;
            }
         }
         else
         {
            j = 2;
         }
         data = codes();
         k = indexOf(GameStringsKt.seed());
         s = decode(data, 0x1ab304 ^ indexOf(StaticValues.mask()), 0x1abe36 ^ indexOf(GameMain.tag()), 0x1abe80 ^ k);
         // j picks the label sent, so labels needs at least three entries.
         ConfigAccessor.send(GameState.asString(GameState.concat(new StringBuffer(s), ConfigAccessor.labels(targetOf(this))[j])), StringTable.localTile());
         // The same j is stored on the target after its label is sent.
         apply(targetOf(this), (byte)j);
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

   public static Config targetOf(Object obj)
   {
      return GameState.phase() > 0 ? null : ((StatusWorker)obj).target;
   }

   public static int[] slotsOf(Object obj)
   {
      return ValueAccessors.count() >= 0 ? ((Config)obj).slots : null;
   }

   public static void apply(Object obj, byte coord)
   {
      if(ConfigAccessor.guard() >= 0)
         Config.setState((Config)obj, coord);
   }

   public static int indexOf(Object obj)
   {
      return StringDecoder.offset() >= 0 ? 0 : GameStringsKt.indexOf(obj);
   }

   public static String decode(Object data, int i, int j, int k)
   {
      return GameMain.level() <= 0 ? null : StringTable.decodeString((short[]) data, i, j, k);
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

   StatusWorker(Config obj)
   {
      target = ((Config) (obj));
   }

   private static short codes[];
}
