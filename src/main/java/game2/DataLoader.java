/*
 * Runs a background thread that, every 100 ms while ResourceStrings reports running, stamps and
 * sends each actor item flagged for update to the shared output. Class loading registers the class
 * and runs cinitclone. That method fills a private short table, writes one decoded line to the
 * connection stream, then reads a count followed by that many shorts into the Levels buffer. The
 * static helpers wrap each lookup behind a gate check and return null or zero when the gate fails,
 * so callers get empty values rather than exceptions.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

public class DataLoader extends Thread
{
 public static boolean running;
 static public DataLoader create()
 {
 return  new DataLoader();
 }
 public void run()
 {
 // Polls until ResourceStrings.isRunning returns false; any exception in a pass is swallowed and
 // the loop simply continues.
 while ( ResourceStrings.isRunning() )
 {
 try
    {
     StringHelper.pause(100);
     // Items are sent only once a buffer exists; until then each pass just sleeps.
     if(Platform.getBuffer()!= null)
{
     int i;
for(i=0;i<Platform.toItems(ResourceStrings.getActor()).length;i++)
     { Item3 item=Platform.toItems(ResourceStrings.getActor())[i];
      // The timestamp is written into u before serializing, so the sent copy carries the new time.
      if (ConstantAccessor.needsUpdate(item))
      {
        item.u=Levels.timestamp();
        ResourceStrings.sendData(ResourceStrings.getOutput(), ConstantAccessor.serialize(item));
          }
     }
 }
       
   }
   catch(Exception ex)
   {

  }
  }
  }


private static short shortTable[];


public static void cinitclone()
   {

          shortTable=new short[]{                 2293
                                            ,2262
                                          ,2264
                                            ,2269
                                            ,1481
                                            ,1492
                                              ,1477
                                            ,1485
                                              ,1476
                                              ,1477
                                              ,1484
 };

PrintStream ps=ConnectionFactory.getStream();
   short[] K=getShortTable();
   int i,n;
   i=intArg(ErrorHandler.keyH());
   Levels.writeLine(ps,decodeF(K,0x001ab69e ^ intArg(Levels.keyI()),0x001ab260 ^ intArg(Levels.keyJ()),i ^ 0x001abeff));
try
{
     K=getShortTable();
i=intArg(ConstantAccessor.keyK());
ByteArrayInputStream bais=new ByteArrayInputStream(ConstantAccessor.toBytes(decodeG(K,0x001aa742 ^ intArg(ConstantAccessor.keyL()),0x001abe99 ^ intArg(Platform.keyC()),i ^ 0x001acd6c)));
DataInputStream data=new DataInputStream(bais);
     // The count is read first from the decoded bytes and sets how many shorts the loop copies
     // into the buffer.
     n=Platform.readCount(data);
    if(Levels.buffer().length<n)
    Flags2.itembo=new short[(n/10+ 1)*10];
     for(i=0;i<n  ;i++)
    {
         Levels.buffer()[i] = Platform.readShort( data);
   }
// Both streams are closed only on the success path; a failure while reading skips them and lands
// in the empty catch.
ConnectionFactory.closeQuietly(bais);
Platform.closeStream(data);
 }
  catch(Exception ex){}
}

 public static String decodeG(Object K, int A, int n, int s)
 {String d0=null;
 // Returns null unless the gate reads zero or less; decodeF, getShortTable and intArg follow the
 // same shape, each with its own gate and threshold.
 if(ErrorHandler.gateA()<=0)
   d0=ErrorHandler.decodeG((short[])K,A,n,s) ;
  return d0 ;
 }
 public static String decodeF(Object K, int A, int n, int s)
 {String d0=null;
 if(Levels.gate()>0)
   d0=ResourceStrings.decodeF((short[])K,A,n,s) ;
  return d0 ;
 }
 public static short[] getShortTable()
 {short[] ii=null;
 if(StringHelper.gateB()<0)
    ii=shortTable ;
   return ii;
 }
 /**
  * A failed gate yields 0, and since x ^ 0 = x, each XORed argument then reduces to its bare
  * constant.
  */
 public static int intArg(Object K)
 {int ni2=0;
 if(Platform.gateA()>=0)
   ni2=StringHelper.toInt(K);
   return ni2;
 }
 public static void clears()
 {
   running = false;
   shortTable = null;
   
 }

static{
  Static.regClass(36);
 cinitclone();}

 }
