package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public class Messages
{
    /**
     * Decodes five strings from the same encoded array with different key triples, then uses them
     * in order.
     */
    public static void sendMessage()
    {
        // Each decode fetches the array again through getEncoded, so a call after clears passes
        // null to the decoder.
        short[] ss = getEncoded();
        // The third key is read before the first two, keeping the getter call order fixed.
        int i = toInt(ValueLookup.getValueA());
        String s = decodeE(ss, 0x1ab6fd ^ toInt(FieldReader.getFieldA()), 0x1abac8 ^ toInt(StringTable.getKey()), 0x1ac2fa ^ i);
        short[] ss1 = getEncoded();
        int i1 = toInt(StringPool.getPartB());
        // Only s1 goes through ValueLookup.build. It is the text sent at the end.
        String s1 = ValueLookup.build(new StringBuilder(decodeA(ss1, 0x1ac98d ^ toInt(FieldReader.getFieldB()), 0x1ac9d3 ^ toInt(ArrayUtil.getSeedB()), 0x1aa1c1 ^ i1)));
        Navigator navigator = ArrayUtil.getNavigator();
        short[] ss2 = getEncoded();
        int i2 = toInt(Accessors.getLimitA());
        String s2 = decodeD(ss2, 0xdc41 ^ toInt(Accessors.getLimitB()), 0x1ac585 ^ toInt(ValueLookup.getValueB()), 0x1acf22 ^ i2);
        short[] ss3 = getEncoded();
        int i3 = toInt(StringTable.getSize());
        String s3 = decodeB(ss3, 0x1aab86 ^ toInt(StringPool.getPartC()), 0x1aab7a ^ toInt(FieldReader.getFieldC()), 0x1ac3dc ^ i3);
        short[] ss4 = getEncoded();
        int i4 = toInt(ConnectionFactory.getHandleA());
        String s4 = decodeC(ss4, 0x1ac124 ^ toInt(ConnectionFactory.getHandleB()), 0x1ab79b ^ toInt(ValueLookup.getValueC()), 0x1ab9cf ^ i4);
        // The navigator entry and the offset are applied before send, so both are in place when s1
        // goes out.
        ArrayUtil.applyEntry(navigator, s2, s3, s4);
        // 80 is passed as is, together with the decoded s and FieldReader.getFieldD().
        ArrayUtil.setOffset(s, 80, FieldReader.getFieldD());
        ArrayUtil.send(StringTable.getTable(), s1);
    }

    public static void clears()
    { encoded = null;
    }

    /**
     * Returns 0 without reading obj unless ConnectionFactory.probeE() is positive, and that
     * changes every derived key.
     */
    public static int toInt(Object obj)
    {
        return ConnectionFactory.probeE() > 0 ? FieldReader.readInt(obj) : 0;
    }

    /**
     * Returns null when Accessors.probeF() is zero or positive.
     */
    public static short[] getEncoded()
    {
        return Accessors.probeF() < 0 ? encoded : null;
    }

    /**
     * Each decodeX routes to a different decoder, and each returns null when its probe check
     * fails.
     */
    public static String decodeA(Object obj, int i, int j, int k)
    {
        return ArrayUtil.probeA() >= 0 ? FieldReader.decode((short[])obj, i, j, k) : null;
    }

    public static String decodeB(Object obj, int i, int j, int k)
    {
        return StringPool.probeD() >= 0 ? ValueLookup.decode((short[])obj, i, j, k) : null;
    }

    public static String decodeC(Object obj, int i, int j, int k)
    {
        return StringDecoder.probeG() <= 0 ? StringPool.decode((short[])obj, i, j, k) : null;
    }

    public static String decodeD(Object obj, int i, int j, int k)
    {
        return ArrayUtil.probeA() >= 0 ? StringDecoder.decode((short[])obj, i, j, k) : null;
    }

    public static String decodeE(Object obj, int i, int j, int k)
    {
        return ConnectionFactory.probeE() >= 0 ? ConnectionFactory.decode((short[])obj, i, j, k) : null;
    }

    public static void cinitclone()
    {
        // The array is built once in the static initializer. clears sets it back to null.
        encoded = (new short[] {
            975, 1015, 1014, 885, 1009, 959, 1021, 7484, 1009, 959, 654, 559, 7548, 1020, 959, 1020,
            1015, 1014, 1022, 959, 1004, 7460, 959, 1001, 895, 959, 1019, 1008, 1000, 1009, 1011, 1008, 1022, 1019,
            959, 1003, 7486, 1014, 959, 968, 1022, 1007, 977, 989, 980, 945, 975, 973, 976, 945, 959, 959, 655, 668,
            1009, 1016, 959, 1012, 882, 959, 1012, 885, 1009, 1015, 959, 966, 1008, 1002, 1003, 1002, 1021, 1018,
            933, 959, 980, 1014, 885, 1009, 959, 972, 1003, 1022, 1005, 959, 654, 7516, 959, 7544, 1009, 1016, 959,
            1015, 7494, 959, 1010, 883, 1009, 1015, 959, 1009, 1015, 886, 959, 958, 958, 1742, 1768, 1791, 1774,
            1790, 1775, 1780, 1791, 1784, 1725, 1732, 1778, 1768, 1769, 1768, 1791, 1784, 1703, 1725, 1750, 1780,
            1655, 1779, 1725, 1742, 1769, 1788, 1775, 1713, 1725, 1737, 1781, 1788, 1779, 1782, 1725, 1764, 1778,
            1768, 1725, 1771, 1784, 1775, 1764, 1725, 1776, 1768, 1790, 1781, 1922, 1827, 1959, 1953, 2025, 1981,
            1953, 6518, 2025, 1966, 1952, 6418, 1952, 2903, 2930, 2939, 2943, 2936, 1927, 1930, 2042, 1986, 1987,
            1856, 1988, 1930, 1992, 6409, 1988, 1930, 1723, 1562, 6473, 1993, 1930, 1993, 1986, 1987, 1995, 1930,
            2009, 6417, 1930, 2012, 1866, 1930, 1998, 1989, 2013, 1988, 1990, 1989, 1995, 1998, 1930, 2014, 6411,
            1987, 1930, 2045, 1995, 2010, 2020, 2024, 2017, 1924, 2042, 2040, 2021, 1924, 1930, 1930, 1930, 1930,
            1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930,
            1930, 1930, 1930, 1930, 1930, 1930, 1930, 1927, 1930, 1722, 1705, 1988, 1997, 1930, 1985, 1863, 1930,
            1985, 1856, 1988, 1986, 1930, 2035, 1989, 2015, 2014, 2015, 1992, 1999, 1936, 1930, 2017, 1987, 1856,
            1988, 1930, 2041, 2014, 1995, 2008, 1930, 1723, 6505, 1930, 6477, 1988, 1997, 1930, 1986, 6515, 1930,
            1991, 1862, 1988, 1986, 1930, 1988, 1986, 1859, 1930, 1931, 1931
        });
    }

    public Messages()
    {
    }

    /**
     * Declared after the static block in the source, but static fields are still set up before it
     * runs.
     */
    private static short encoded[];

    static 
    {
        Static.regClass(111);
        cinitclone();
    }
}
