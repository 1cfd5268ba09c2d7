package game3;

import java.io.EOFException;
import java.io.IOException;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.ArrayUtil;
import game.main3.ValueLookup;

/**
 * 从服务器接收数据包的线程。
 * */
public final class PacketReader implements Runnable{
	
	private   SocketSession connection;
	private  static short[] shortTable;
	static{
		Static.regClass(32);
		cinitclone();
	}
	public static void cinitclone(){
		shortTable = new short[]{1149, 1176, 1201};
	}
	/**
	 * 构造方法。将此线程与socket管理类绑定在一起。
	 * */
	PacketReader (final SocketSession   c  ) {
		connection= c ;
	}
	
	/**
	 * The key packet holds a one-byte length followed by that many key bytes.
	 */
	private void decryptPacket(final PacketBuffer p  )  {
		final byte len=FieldReader.readByte(StringTable.inputOf(p));
		connectionOf(this).sessionKey= new byte[len];
		for(int i=0;i<len;i++){
			ArrayUtil.keyOf(connectionOf(this))[i]=FieldReader.readByte(StringTable.inputOf(p));
		}
		// Each key byte is folded with the one before it, left to right. For example, 1, 2, 3
		// becomes 1, 3, 0. Encryption is switched on only after the key is complete.
		for(int i=0;i<ArrayUtil.keyOf(connectionOf(this)).length-1;i++){
			ArrayUtil.keyOf(connectionOf(this))[i+1]^=ArrayUtil.keyOf(connectionOf(this))[i];
		}
		setEncrypted(connectionOf(this),true);
	}
	
	public static   String           decodeString (final Object obj,final int s,final int k,final int e){  return Accessors .check()  <  0 ? ValueLookup . decode ((short[])obj,s,k,e) : null ;  }
	public static  int    readInt   (final Object obj){  return ValueLookup .probe()  >  0 ? FieldReader . readInt (obj) : 0 ;  }
	public static   short[]          getShortTable(){  return ValueLookup . probe ()  >  0 ? shortTable : null ;  }
	public static  void       setEncrypted   (final Object obj,final boolean s){  if(FieldReader . check ()  <=  0) {  SocketSession . setEncrypted ((SocketSession)obj,s) ;  } ;  }
	public static  byte       decryptByte   (final Object obj,final byte s){  return StringDecoder . check ()  <=  0 ? SocketSession . encryptFor ((SocketSession)obj,s) : 0 ;  }
	public static  void       decryptPacketFor   (final Object obj,final Object s){  if(Accessors . check ()  <=  0) {  ((PacketReader)obj) . decryptPacket ((PacketBuffer)s) ;  } ;  }
	public static   SocketSession       connectionOf(final Object obj){  return ArrayUtil.check() >= 0 ? ((PacketReader)obj).connection : null ;  }
	public static  boolean          isEncrypted   (final Object obj){  return StringDecoder . check ()  <=  0 ? SocketSession . isEncrypted ((SocketSession)obj) : false ;  }
	public static  String           decodeText (final Object obj,final int s,final int k,final int e){  return Defaults .level()  >=  0 ? Accessors . decode ((short[])obj,s,k,e) : null ;  }
	public static  long     deadlineOf   (final Object obj){  return ArrayUtil.check()  >=  0 ? SocketSession . getDeadline ((SocketSession)obj) : 0 ;  }
	/**
	 * 读出数据包、解密并按处理器分发。
	 * */
	
	
	@Override
	public final void run(){
			try{
		
				
		// Each packet is one type byte followed by a length, and then the body. The type byte is
		// decrypted separately from the rest.
		while(ArrayUtil.isActive(connectionOf(this))){
			byte key=FieldReader.readByte(ValueLookup.getStream(connectionOf(this)));
			if(isEncrypted(connectionOf(this)))
			{	key=decryptByte(connectionOf(this),key);	}
			int len=0;
			// For an extended packet, the real type byte comes next, followed by a four-byte
			// big-endian length. Those four length bytes always go through decryptByte, even when
			// the type bytes do not.
			if(key==-32){
				// 扩展包：真正的类型字节之后是四字节长度
				byte type=FieldReader.readByte(ValueLookup.getStream(connectionOf(this)));
				if(isEncrypted(connectionOf(this)))
				{		type=decryptByte(connectionOf(this),type) ;}
				len=(decryptByte(connectionOf(this),FieldReader.readByte(ValueLookup.getStream(connectionOf(this))))&0xff)<<24
						|(decryptByte(connectionOf(this),FieldReader.readByte(ValueLookup.getStream(connectionOf(this))))&0xff)<<16
						|(decryptByte(connectionOf(this),FieldReader.readByte(ValueLookup.getStream(connectionOf(this))))&0xff)<<8
						|decryptByte(connectionOf(this),FieldReader.readByte(ValueLookup.getStream(connectionOf(this))))&0xff;
				key=type;
			}else if(isEncrypted(connectionOf(this))){
				final byte high=FieldReader.readByte(ValueLookup.getStream(connectionOf(this)));
				final byte low=FieldReader.readByte(ValueLookup.getStream(connectionOf(this)));
				len=(decryptByte(connectionOf(this),high)&0xff)<<8|decryptByte(connectionOf(this),low)&0xff;
			}else{
			len=StringPool.readLength(ValueLookup.getStream(connectionOf(this)));
			}
			// A negative length, which can come from the four-byte form, ends the reader through
			// the catch block.
			if(len<0)
			{throw new IOException();}
			// 缓冲区随实际收到的数据逐步扩大
			byte[] data=new byte[len<4096?len:4096];
			int r=0,readed=0;
			while(r!=-1&&readed<len){ 		
				if(readed==data.length){
					// The buffer starts at 4096 bytes at most and doubles until the next step
					// would pass len. For example, with len 10000 it grows 4096, then 8192, then
					// 10000.
					final byte[] grown=new byte[data.length>len-data.length?len:data.length*2];
					System.arraycopy(data,0,grown,0,readed);
					data=grown;
				}
				r=ArrayUtil.read(ValueLookup.getStream(connectionOf(this)),data,readed,data.length-readed);
				// A zero-byte read retries without counting anything. A read of -1 ends the loop,
				// and the short count then raises EOFException.
				if(r<=0)
				{continue;}
				readed+=r;
				connectionOf(this).retryCount = StringPool . timeOf (connectionOf(this) )+(readed+5);
				final int totalReaded=StringPool.timeOf(connectionOf(this))+Defaults.sizeOf(connectionOf(this));
				// The progress text uses whole kilobytes plus one digit of tenths. For example,
				// 3500 bytes gives 3 and 4.
				connectionOf(this). sessionId = Accessors.build(Accessors.append(ValueLookup.appendPart(
						Accessors.append(
								new StringBuffer(
										Defaults.formatKb(totalReaded/1024)),
										decodeString(
												getShortTable(),
												readInt(StringPool.getMarkerC())^0xdcbb,
												readInt(StringTable.getTagA())^0x1abe5e,
												readInt(Accessors.getMarkerA())^0x1aaab1
												)),
										totalReaded%1024/102
								),decodeText(
										getShortTable(),
										readInt(FieldReader.getTagC())^0x1aba86,
										readInt(StringTable.getTagB())^0x1ab33e,
										readInt(Accessors.getMarkerB())^0x1acdb9
								)));
			 
			}
			if(readed<len)
			{throw new EOFException();}
			// 加密时逐字节解密数据
			if(isEncrypted(connectionOf(this)))
			{for(int i=0;i < data.length;i++)
			{data[i]=decryptByte(connectionOf(this),data[i]);}	}
			// 记录最后接收时间
			connectionOf(this).  lastTime = ValueLookup.now() ;
			// 数据的打包.
			final PacketBuffer   p =new PacketBuffer(key,data);
			// -27 包携带会话密钥
  			if(StringTable.kindOf(p)== -27) { 
  				// The key packet is used here and is never forwarded to the handler thread.
  				decryptPacketFor(this,p);
				continue;
			}
			// 投递给处理线程
			Accessors.send(ValueLookup.threadOf(connectionOf(this)),p);
		}//while
			}catch( Exception e){
				// Cleanup happens only if the session still counts as active, so a deliberate
				// close stays quiet.
				if(ArrayUtil.isActive(connectionOf(this)))
				{	// 停止看门狗
					if(StringTable.getWatchdog(connectionOf(this))!= null)
					{Accessors.stopWatchdog(connectionOf(this));}
					if(ValueLookup.threadOf(connectionOf(this))!= null)
					{
						// If the deadline passed more than 500 ms ago, the handler thread is
						// stopped. Otherwise it is only interrupted.
						if(ValueLookup.now()-deadlineOf(connectionOf(this))>500L)
     					{FieldReader.stop(ValueLookup.threadOf(connectionOf(this)));}
						else	{
							ArrayUtil.interrupt(ValueLookup.threadOf(connectionOf(this))) ;
     						
						}
					}}//isactive
			}//try
			
	}

	public static void clears(){
		shortTable = null;
	}
}
