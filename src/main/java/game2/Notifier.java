/*
 * Builds and delivers a notification from strings decoded out of one private short table.
 * sendMessage decodes five strings, each through a gated wrapper that returns null when its gate
 * check fails. It then updates the playlist item with three of them, shows one as text and sends
 * another to the shared output. cinitclone fills the table during class loading and clears
 * releases it, after which every table lookup yields null.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public class Notifier
{
 private static short shortTable[];
 public static void sendMessage()
 {   short[] K=getShortTable();
int i=intArg(Levels.keyC()) ;
  String s1= decodeA(K,0x001ab6fd ^ intArg(StringHelper.keyM()),0x001abac8 ^ intArg(ResourceStrings.keyN()),0x001ac2fa ^ i);
   String s2="" ;
   // The table is fetched again before each decode, so every call sees the gate's current answer.
   K=getShortTable();
   int n= intArg(ConstantAccessor.keyD());
// The decoded text is wrapped in a StringBuilder and passed through Levels.toText; this s2 is what
// gets sent at the end.
s2=Levels.toText(new StringBuilder(decodeB(K,0x001ac98d ^  intArg(StringHelper.keyO()),0x001ac9d3 ^  intArg(Platform.keyB()),n ^ 0x001aa1c1))) ;
    Playlist frm=Platform.getPlaylist();
   K=getShortTable();
   i=intArg(ErrorHandler.keyF()) ;
    String u=decodeE(K,0x0000dc41 ^ intArg(ErrorHandler.keyG()),0x001ac585 ^ intArg(Levels.keyE()),0x001acf22 ^ i) ;
   K=getShortTable();
   i=intArg(ResourceStrings.keyS());
   String ngi=decodeC(K,0x001aab86 ^ intArg(ConstantAccessor.keyH()),0x001aab7a ^ intArg(StringHelper.keyP()),0x001ac3dc ^ i);
   K=getShortTable();
   i=intArg(ConnectionFactory.keyQ())  ;
    String to=decodeD(K,0x001ac124 ^ intArg(ConnectionFactory.keyR()),0x001ab79b ^ intArg(Levels.keyF()),0x001ab9cf ^ i);
   // The playlist item is updated before anything is shown or sent; showText then receives s1 with
   // the fixed value 80 and the key from StringHelper.keyQ.
   Platform.updateItem(frm, u, ngi,to);
   Platform.showText(s1, 80, StringHelper.keyQ());
   Platform.sendText(ResourceStrings.getOutput(), s2);
 }
 public static short[] getShortTable()
 {short[] ii=null;
 // Returns the table only while ErrorHandler.gateA is negative; otherwise the decoders receive a
 // null table.
 if(ErrorHandler.gateA()<0)
    ii=shortTable ;
   return ii;
 }
 
 public static int intArg(Object K)
 {int ni2=0;
 // This gate must be strictly positive; at zero or below every key converts to 0.
 if(ConnectionFactory.gate()>0)
   ni2=StringHelper.toInt(K);
   return ni2;
 }

 public static String decodeB(Object K, int A, int n, int s)
 {String d0=null;
 if(Platform.gateA()>=0)
   d0=StringHelper.decodeB((short[])K,A,n,s) ;
  return d0 ;
 }
 public static String decodeC(Object K, int A, int n, int s)
 {String d0=null;
 if(ConstantAccessor.gate()>=0)
   d0=Levels.decodeC((short[])K,A,n,s) ;
  return d0 ;
 }
 public static String decodeD(Object K, int A, int n, int s)
 {String d0=null;
 // The only wrapper in this class that passes when its gate value is zero or less; the other four
 // need zero or more.
 if(StringDecoder.gateC()<=0)
   d0=ConstantAccessor.decode((short[])K,A,n,s) ;
  return d0 ;
 }
 public static String decodeE(Object K, int A, int n, int s)
 {String d0=null;
 if(Platform.gateA()>=0)
   d0=StringDecoder.decodeE((short[])K,A,n,s) ;
  return d0 ;
 }

 public static void clears()
 {
   // After this, getShortTable returns null even when its gate passes.
   shortTable = null;
 }


 public static String decodeA(Object K, int A, int n, int s)
 {String d0=null;
 if(ConnectionFactory.gate()>=0)
   d0=ConnectionFactory.decodeA((short[])K,A,n,s) ;
  return d0 ;
 }

/**
 * All five decodes read this same array through their own constants, so altering any value or the
 * order changes the strings they produce.
 */
public static void cinitclone()
   {
 
shortTable =new short[]{
975,1015,1014,885,1009,959,1021,7484,1009,959,654,559,7548,1020,959,1020
,1015,1014,1022,959,1004,7460,959,1001,895,959,1019,1008,1000,1009,1011,1008,1022,1019
,959,1003,7486,1014,959,968,1022,1007,977,989,980,945,975,973,976,945,959,959,655,668
,1009,1016,959,1012,882,959,1012,885,1009,1015,959,966,1008,1002,1003,1002,1021,1018
,933,959,980,1014,885,1009,959,972,1003,1022,1005,959,654,7516,959,7544,1009,1016,959
,1015,7494,959,1010,883,1009,1015,959,1009,1015,886,959,958,958,1742,1768,1791,1774
,1790,1775,1780,1791,1784,1725,1732,1778,1768,1769,1768,1791,1784,1703,1725,1750,1780
,1655,1779,1725,1742,1769,1788,1775,1713,1725,1737,1781,1788,1779,1782,1725,1764,1778
,1768,1725,1771,1784,1775,1764,1725,1776,1768,1790,1781,1922,1827,1959,1953,2025,1981
,1953,6518,2025,1966,1952,6418,1952,2903,2930,2939,2943,2936,1927,1930,2042,1986,1987
,1856,1988,1930,1992,6409,1988,1930,1723,1562,6473,1993,1930,1993,1986,1987,1995,1930
,2009,6417,1930,2012,1866,1930,1998,1989,2013,1988,1990,1989,1995,1998,1930,2014,6411
,1987,1930,2045,1995,2010,2020,2024,2017,1924,2042,2040,2021,1924,1930,1930,1930,1930
,1930,1930,1930,1930,1930,1930,1930,1930,1930,1930,1930,1930,1930,1930,1930,1930,1930
,1930,1930,1930,1930,1930,1930,1930,1927,1930,1722,1705,1988,1997,1930,1985,1863,1930
,1985,1856,1988,1986,1930,2035,1989,2015,2014,2015,1992,1999,1936,1930,2017,1987,1856
,1988,1930,2041,2014,1995,2008,1930,1723,6505,1930,6477,1988,1997,1930,1986,6515,1930
,1991,1862,1988,1986,1930,1988,1986,1859,1930,1931,1931
};
 }
 
static{
  // Registration under id 111 happens before the table is filled, and both run as soon as the
  // class is loaded.
  Static.regClass(111);
 cinitclone();}
 
}
