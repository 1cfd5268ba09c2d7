/*
 * Either displays one decoded message, or calls ConstantAccessor.runC on the shared output a set
 * number of times, one second apart. ErrorHandler flag 340 decides which. The count comes from the
 * constructor and is read back through a gated accessor.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public class Pinger implements Runnable
{
 private static short shortTable[];
 private int count;
 Pinger(int n)
  {
    count=n;
  }

 public void run()
 {
   try
   {
   ErrorHandler.configure(30,0,0);
   // A flag of zero or less selects the message branch; anything above runs the repeated calls.
   if(ErrorHandler.getFlag(340)<=0)
   {short[] K=getShortTable();
    int i=intOf(ConnectionFactory.getSource());
    String st= decodeG(K, (0x001aaafe ^ intOf(Levels.keyA())), (0x001aa815 ^ intOf(ConstantAccessor.keyB())), (0x001ab33b ^ i));
    Platform.display(st);
    }
    else
   { int i;
     // With count 3 the loop runs for i = 0, 1, 2, taking about three seconds; if getCountOf's
     // gate fails it returns 0 and the loop body never runs.
     for(i=0;i<=getCountOf(this)-1;i++)
    {
    ConstantAccessor.runC(ResourceStrings.getOutput());
    ErrorHandler.pause(1000);
    }
   }
  }catch(Exception ex){}
 }

 public static String decodeG(Object K, int A, int n, int s)
 {String d0=null;
 if(Levels.gate()>=0)
   d0=ConstantAccessor.decode((short[])K,A,n,s) ;
  return d0 ;
 }
 public static int intOf(Object K)
 {int ni2=0;
 if(ConstantAccessor.gate()>=0)
   ni2=StringHelper.toInt(K);
   return ni2;
 }
 public static void clears()
 {
   shortTable = null;
 }

 public static int getCountOf(Object K)
 {int in0=0;
 // Yields the stored count only while StringHelper.gateB is negative, otherwise 0.
 if(StringHelper.gateB()<0)
   in0=  ((Pinger)K).count;
   return in0;
 }
 public static short[] getShortTable()
 {short[] ii=null;
 if(Platform.gateA()>0)
    ii=shortTable ;
   return ii;
 }
 public static void cinitclone()
   {
 shortTable =new short[]{
2394,2398,2321,2386,2498,2321,2369,2396,2396};
 }

static{
  Static.regClass(125);
 cinitclone();}

 }
