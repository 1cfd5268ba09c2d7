/*
 * Holds static text and utility helpers for the game. These group digits, replace or split
 * substrings, format a seconds count, read a whole stream into a byte array, draw random numbers,
 * show an alert and open a URL through the MIDlet. Fixed text pieces come from one shared short
 * table, sliced by one of several decode helpers. Their three offsets are built by XORing
 * constants with intOf of key values. The static block registers the class and fills the table and
 * generator, and clears releases both.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class StringUtil
{

   /**
    * Shared generator, read only through randomField, which may hand back null depending on a
    * guard value.
    */
   private static Random random;
   /**
    * Encoded text table, read through tableField; each decode helper is given this array and three
    * offsets that select the piece it returns.
    */
   private static short[] shortTable;

   static
   {
      // Registers this class under id 5 with Static before the fields are filled.
      Static.regClass(5);
      // cinitclone is public, so it can be called again to rebuild the table and generator after
      // clears has nulled them.
      cinitclone();
   }

   public static void cinitclone()
   {
      shortTable = new short[] {
         1489, 2531, 400, 398, 400, 473, 460, 460, 1313, 1106, 2614, 2479, 1073, 1867, 1184
      };
      random = new Random();
   }

   public static int randomOffset()
   {
      // Shifts a draw made with bound 14 down by 7, so a draw of 0 gives -7 and a draw of 13 gives
      // 6.
      return ConnectionFactory.nextInt(randomField(), 14) - 7;
   }

   public static int randomBelow(int i)
   {
      return ConnectionFactory.nextInt(randomField(), i);
   }

   // Inserts a separator after every third digit, counted from the right.
   public static String groupThousands(String s)
   {
      // s1 collects the grouped digits, built from right to left; s2 holds the sign prefix and
      // stays empty for non-negative input.
      String s1 = StringPool.emptyString();
      String s2 = StringPool.emptyString();
      String s3 = s;
      // Empty input skips all work and returns the empty string.
      if(!StringTable.isSame(s, StringPool.emptyString()))
      {
         if(ValueLookup.charAt(s, 0) == '-')
         {
            // A leading '-' is replaced by a decoded prefix and cut off before grouping, so the
            // sign is never counted as a digit.
            s2 = decodeWithStringTable(tableField(), 0x1aa741 ^ intOf(Accessors.key19()), 0x1aa81b ^ intOf(ArrayUtil.key9()), 0xd9d8 ^ intOf(ConnectionFactory.key28()));
            s3 = StringPool.substringFrom(s, 1);
         }
         // len-1-i is the number of characters already placed to the right of position i; a
         // separator follows this character when that count is a nonzero multiple of 3. For
         // "1234567", i=3 gives 3 and i=0 gives 6, producing 1, sep, 234, sep, 567.
         for(int i = Accessors.length(s3) - 1; i >= 0; i--)
            if((Accessors.length(s3) - 1 - i) % 3 == 0 && Accessors.length(s3) - 1 - i > 0)
               s1 = Accessors.toText(Accessors.append(Accessors.append(new StringBuffer(ArrayUtil.toStr(ValueLookup.charAt(s3, i))), decodeWithFieldReader(tableField(), 0x1ab6c5 ^ intOf(ArrayUtil.key4()), 0x1aaec0 ^ intOf(Accessors.key20()), 0xd54f ^ intOf(ValueLookup.key32()))), s1));
            else
               s1 = Accessors.toText(Accessors.append(new StringBuffer(ArrayUtil.toStr(ValueLookup.charAt(s3, i))), s1));

         // Puts the sign prefix in front of the grouped digits.
         s1 = Accessors.toText(Accessors.append(new StringBuffer(ConnectionFactory.copyString(s2)), s1));
      }
      return s1;
   }

   public static String replaceAll(String s, String s1, String s2)
   {
      StringBuffer stringbuffer = new StringBuffer();
      int i;
      do
         if((i = ArrayUtil.indexOf(s, s1)) == -1)
         {
            Accessors.append(stringbuffer, s);
            return Accessors.toText(stringbuffer);
         }
         else
         {
            Accessors.append(stringbuffer, Accessors.toText(Accessors.append(new StringBuffer(ConnectionFactory.copyString(ConnectionFactory.substring(s, 0, i))), s2)));
            s = StringPool.substringFrom(s, i + Accessors.length(s1));
         }
      while(true);
   }

   public static void showAlert(String s, short i)
   {
      // Shows a message titled s whose body is a decoded label followed by the number i, with two
      // Command2 objects that differ only in their ids 88827 and 88828.
      Accessors.showMessage(s, Accessors.toText(ValueLookup.appendValue(new StringBuffer(decodeWithStringPool(tableField(), 0x1aa815 ^ intOf(ConnectionFactory.key24()), 0x1ac1c2 ^ intOf(ConnectionFactory.key25()), 0x1ab7c5 ^ intOf(ValueLookup.key12()))), i)), new Command2(StringPool.emptyString(), ValueLookup.key11(), 88827, null), new Command2(StringPool.emptyString(), ValueLookup.key11(), 88828, null));
   }

   public static byte[] readBytes(Packet packet)
   {
      byte abyte0[];
      try
      {
         // The array is sized from available() on the packet's stream at this moment; any
         // exception is printed and turns the result into null.
         byte abyte1[] = new byte[ArrayUtil.available(StringTable.streamOf(packet))];
         ValueLookup.readFully(StringTable.streamOf(packet), abyte1);
         abyte0 = abyte1;
      }
      catch(Exception exception)
      {
         Accessors.printError(exception);
         abyte0 = null;
      }
      return abyte0;
   }

   public static byte[] readBytes(DataInputStream datainputstream)
   {
      byte abyte0[];
      try
      {
         // Same approach as the Packet overload: size from available(), fill with readFully, null
         // on any exception.
         byte abyte1[] = new byte[ArrayUtil.available(datainputstream)];
         ValueLookup.readFully(datainputstream, abyte1);
         abyte0 = abyte1;
      }
      catch(Exception exception)
      {
         Accessors.printError(exception);
         abyte0 = null;
      }
      return abyte0;
   }

   public static String[] split(String s, String s1)
   {
      ItemList itemlist = new ItemList();
      int i = ArrayUtil.indexOf(s, s1);
      do
      {
         // Each found separator cuts off one element. The text after the last separator is always
         // added, so "a,b" with "," gives "a" and "b", "a," gives "a" and "", and text without a
         // separator gives one element.
         if(i < 0)
            break;
         Accessors.addItem(itemlist, ConnectionFactory.substring(s, 0, i));
         s = StringPool.substringFrom(s, i + Accessors.length(s1));
         i = ArrayUtil.indexOf(s, s1);
      } while(true);
      Accessors.addItem(itemlist, s);
      String as[] = new String[FieldReader.size(itemlist)];
      if(FieldReader.size(itemlist) > 0)
      {
         for(int k = 0; k < FieldReader.size(itemlist); k++)
            as[k] = (String)StringPool.itemAt(itemlist, k);

         return as;
      } else
      {
         return as;
      }
   }

   // Splits a number of seconds into days, hours, minutes and seconds and formats the largest parts.
   public static String formatDuration(int i)
   {
      // l holds seconds, j1 minutes, i1 hours and l1 days, each carried upward only when it
      // reaches its limit. For 90061, this gives 1 day, 1 hour, 1 minute and 1 second.
      int l = i;
      int i1 = 0;
      int j1 = 0;
      int l1 = 0;
      String s = StringPool.emptyString();
      if(l >= 60)
      {
         j1 = l / 60;
         l = l % 60;
      }
      if(j1 >= 60)
      {
         i1 = j1 / 60;
         j1 = j1 % 60;
      }
      if(i1 >= 24)
      {
         l1 = i1 / 24;
         i1 = i1 % 24;
      }
      String s1;
      StringBuffer stringbuffer;
      // Only two units are shown: days and hours, else hours and minutes, else minutes and
      // seconds. Negative input fails every carry and lands in the last case.
      if(l1 > 0)
      {
         s1 = Accessors.toText(ValueLookup.appendValue(new StringBuffer(ConnectionFactory.copyString(s)), l1));
         stringbuffer = new StringBuffer(ConnectionFactory.copyString(s1));
         String s2 = decodeWithConnectionFactory(tableField(), 0x1ac163 ^ intOf(StringTable.key1()), 0x1aaf43 ^ intOf(FieldReader.key16()), 0x1ac0c2 ^ intOf(ValueLookup.key15()));
         stringbuffer = Accessors.append(stringbuffer, s2);
         stringbuffer = ValueLookup.appendValue(new StringBuffer(ConnectionFactory.copyString(Accessors.toText(stringbuffer))), i1);
         s2 = decodeWithFieldReader(tableField(), 0x1abdea ^ intOf(FieldReader.key17()), 0x1ab64b ^ intOf(ValueLookup.key13()), 0x1ab99c ^ intOf(StringPool.key30()));
         stringbuffer = Accessors.append(stringbuffer, s2);
         s1 = Accessors.toText(stringbuffer);
      } else
      if(i1 > 0)
      {
         s1 = Accessors.toText(ValueLookup.appendValue(new StringBuffer(ConnectionFactory.copyString(s)), i1));
         stringbuffer = new StringBuffer(ConnectionFactory.copyString(s1));
         String s3 = decodeWithStringPool(tableField(), 0x1ac9e9 ^ intOf(Accessors.key21()), 0x1abe04 ^ intOf(StringTable.key2()), 0x1ab945 ^ intOf(ConnectionFactory.key26()));
         stringbuffer = Accessors.append(stringbuffer, s3);
         stringbuffer = ValueLookup.appendValue(new StringBuffer(ConnectionFactory.copyString(Accessors.toText(stringbuffer))), j1);
         s3 = decodeWithValueLookup(tableField(), 0x1aa72b ^ intOf(ArrayUtil.key5()), 0x1ac54c ^ intOf(Accessors.key22()), 0x1ab061 ^ intOf(FieldReader.key18()));
         stringbuffer = Accessors.append(stringbuffer, s3);
         s1 = Accessors.toText(stringbuffer);
      } else
      {
         String s4;
         // Values of 9 or less get a decoded prefix before the number; larger values are appended
         // as they are.
         if(j1 > 9)
            s4 = Accessors.toText(ValueLookup.appendValue(new StringBuffer(ConnectionFactory.copyString(s)), j1));
         else
            s4 = Accessors.toText(ValueLookup.appendValue(Accessors.append(new StringBuffer(ConnectionFactory.copyString(s)), decodeWithStringPool(tableField(), 0xdc6f ^ intOf(ArrayUtil.key7()), 0x1aaf01 ^ intOf(ArrayUtil.key6()), 0x1ac558 ^ intOf(ConnectionFactory.key27()))), j1));
         stringbuffer = new StringBuffer(ConnectionFactory.copyString(s4));
         String s5 = decodeWithStringDecoder(tableField(), 0x1abe89 ^ intOf(ValueLookup.key14()), 0x1ab9cc ^ intOf(ArrayUtil.key8()), 0x1ab668 ^ intOf(ConnectionFactory.key29()));
         s4 = Accessors.toText(Accessors.append(stringbuffer, s5));
         if(l > 9)
            s1 = Accessors.toText(ValueLookup.appendValue(new StringBuffer(ConnectionFactory.copyString(s4)), l));
         else
            s1 = Accessors.toText(ValueLookup.appendValue(Accessors.append(new StringBuffer(ConnectionFactory.copyString(s4)), decodeWithConnectionFactory(tableField(), 0x1ab606 ^ intOf(StringTable.key3()), 0x1ab265 ^ intOf(ValueLookup.key10()), 0x1aa3ec ^ intOf(StringPool.key31()))), l));
      }
      return s1;
   }

   public static void openUrl(String s)
   {
      try
      {
         // The URL is handed to the platform, and the finally block asks for the MIDlet to be
         // destroyed whether or not the request threw.
         requestPlatform(ArrayUtil.midlet(), s);
      }
      catch(Exception exception)
      {
         Accessors.printError(exception);
      }
      finally
      {
         destroyMidlet(ArrayUtil.midlet());
      }
   }

   public static byte[] readBytes2(Packet packet)
   {
      byte abyte0[];
      try
      {
         // Same steps and null-on-failure result as readBytes(Packet).
         byte abyte1[] = new byte[ArrayUtil.available(StringTable.streamOf(packet))];
         ValueLookup.readFully(StringTable.streamOf(packet), abyte1);
         abyte0 = abyte1;
      }
      catch(Exception exception)
      {
         Accessors.printError(exception);
         abyte0 = null;
      }
      return abyte0;
   }

   // The decode helpers turn a slice of the encoded table into a string.
   public static String decodeWithFieldReader(Object obj, int i, int j, int k)
   {
      // Returns null when the StringPool guard is zero or less, otherwise the FieldReader slice of
      // the table.
      return StringPool.guardSP() <= 0 ? null : FieldReader.decodeSlice((short[])obj, i, j, k);
   }

   public static String decodeWithStringTable(Object obj, int i, int j, int k)
   {
      // Null unless the ArrayUtil guard is positive.
      return ArrayUtil.guardArr() <= 0 ? null : StringTable.decodeSlice((short[])obj, i, j, k);
   }

   public static Random randomField()
   {
      // Hands out the generator only when the Accessors guard is negative.
      return Accessors.guard() >= 0 ? null : random;
   }

   public static int intOf(Object obj)
   {
      // Gives 0 unless the ConnectionFactory guard is positive; with 0, the offsets built at the
      // call sites are just their constants.
      return ConnectionFactory.guardB() <= 0 ? 0 : FieldReader.intValue(obj);
   }

   public static String decodeWithStringDecoder(Object obj, int i, int j, int k)
   {
      // Unlike the StringPool-guarded helpers, this one decodes when its guard is zero or less and
      // returns null otherwise.
      return FieldReader.guardFR() <= 0 ? StringDecoder.decodeRange((short[])obj, i, j, k) : null;
   }

   public static boolean requestPlatform(Object obj, Object obj1)
   {
      // obj must be a MIDlet and obj1 a String; the guard check can skip the request and report
      // false.
      return ArrayUtil.guardArr() <= 0 ? false : ((MIDlet)obj).platformRequest((String)obj1);
   }

   public static String decodeWithConnectionFactory(Object obj, int i, int j, int k)
   {
      // Decodes only when the Accessors guard is zero or less.
      return Accessors.guard() <= 0 ? ConnectionFactory.decodeTail((short[])obj, i, j, k) : null;
   }

   public static String decodeWithStringPool(Object obj, int i, int j, int k)
   {
      // Null unless the StringPool guard is positive.
      return StringPool.guardSP() <= 0 ? null : StringPool.decodeSpan((short[])obj, i, j, k);
   }

   public static short[] tableField()
   {
      // Hands out the table when the ValueLookup guard is non-negative; after clears it is null
      // here either way.
      return ValueLookup.guardVL() >= 0 ? shortTable : null;
   }

   public static String decodeWithValueLookup(Object obj, int i, int j, int k)
   {
      // Decodes only when the Accessors guard is zero or less.
      return Accessors.guard() <= 0 ? ValueLookup.decodeSlice((short[])obj, i, j, k) : null;
   }

   public static void destroyMidlet(Object obj)
   {
      // notifyDestroyed tells the MIDlet environment that the application has ended; it is called
      // only when the guard is positive.
      if(ConnectionFactory.guardB() > 0)
         ((MIDlet)obj).notifyDestroyed();
   }

   public static void clears()
   {
      // After this, randomField and tableField give null until cinitclone runs again.
      random = null;
      shortTable = null;
   }
}
