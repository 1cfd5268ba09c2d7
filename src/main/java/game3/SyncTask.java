package game3;

import game.main3.GameMidlet;
import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.ArrayUtil;
import game.main3.ValueLookup;

/**
创建登录同步包的线程任务。
*/
public final class SyncTask implements Runnable{
	
	private  static short[] shortTable;
	static{
		Static.regClass(130);
		cinitclone();
	}
	public static void cinitclone(){
		shortTable = new short[]{327, 344, 320, 344, 321};
	}
	private  SocketSession connection;
	
	
	/**
	 * The task only keeps this session and reads it back through connectionOf when it runs.
	 */
	SyncTask(final SocketSession connection) {
		
		this.connection=connection;
	}
	
	public static  void pause(final long millis){
		if(ValueLookup . probe ()  >=  0 ) {
			SocketSession . waitOnLock (millis) ;
		}
	}
	
	public static  int    readInt   (final Object obj){  return StringDecoder .check()  <=  0 ? FieldReader . readInt (obj) : 0 ;  }
	public static   SocketSession       connectionOf(final Object obj){  return Accessors .check()  <  0 ? (( SyncTask )obj).connection : null ;  }
	public static   String           decodeString (final Object obj,final int s,final int k,final int e){  return Defaults.level()  >=  0 ? StringPool . decode ((short[])obj,s,k,e) : null ;  }
	public static   short[]          getShortTable(){  return Defaults.level()  >  0 ? shortTable : null ;  }
	/**
	 * 执行登录同步包发送的过程。
	 * <p>
	 * 在运行中且状态未达到预期时重复发送。
	 * */
	@Override
	public final void  run () {
		// The whole login sequence repeats until the client stops running or the state reaches the
		// expected value. An interrupt during a wait is logged and falls through to the same
		// check.
		for(;;){
			try{
			
				Accessors . init () ;
				ArrayUtil . prepare (connectionOf( this) ) ;
 				// There is a fixed five-second wait before binding settings to the session.
 				Accessors . sleep (5000L) ;
 			
 				FieldReader.bind(connectionOf(this),StringTable.getSettings(),Defaults.getLimit());
 				GameMidlet.mode = Defaults.mode();
 				/**
 				 * 登录第一步同步包。
 				 * */
 				StringTable.login(StringTable.getSender(),
 						ValueLookup.getHost(),
 						StringPool.getAccount() , 
 						decodeString(	getShortTable(), 
 								readInt(ValueLookup.getSecret())^0x1ac245, 
 								readInt(ArrayUtil.getInfo())^0x1ab707, 
 								readInt(FieldReader.readField())^0x1ac01b
 						));
 				// The wait between the two sync packets gives the first one time to take effect
 				// before the second is sent.
 				pause(10000L) ;
 				/**
				 * 发送第二步同步包。
				 * */
 				ValueLookup
 					.finish(
 							StringTable.getSender() ,
 							Accessors.getTarget() 
 					) ;
 					
 					pause(5000L) ;
 					
				
			}catch( InterruptedException e){
				/**记录错误日志*/
				Accessors . logError (e) ;
			}
 			// The check runs after every attempt, including one cut short by an interrupt, so the
 			// loop never exits from inside the try.
 			if(!StringTable . isRunning () || StringPool . getState ()  ==  ValueLookup . getExpectedState() )
			{ break; } 
				
		}
	}

	public static void clears(){
		shortTable = null;
	}
}
