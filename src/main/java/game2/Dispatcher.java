/*
 * Sends every non-null item of the current actor to the shared output once per run, reporting any
 * exception through ErrorHandler; the constructor ignores its argument and the static hooks only
 * register the class.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Platform;

public class Dispatcher implements Runnable
{
   Dispatcher(chat chat)
   {
   }

   public void run()
   {try
  { Actor2 K=ResourceStrings.getActor();
   int i;
   for(i=0;i<Platform.toItems(K).length;i++)
     {Item3 I=  Platform.toItems(K)[i];
     if(I!=null)
       ResourceStrings.sendData(ResourceStrings.getOutput(), ConstantAccessor.serialize(I));
     }
  }  catch(Exception ex){ErrorHandler.report(ex);}
}
 public static void clears()
 {
   
 }
 
public static void cinitclone()
   {
 }
 

static{
  Static.regClass(107);
 cinitclone();}

 }
