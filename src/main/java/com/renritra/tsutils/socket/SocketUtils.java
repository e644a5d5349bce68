/*
 * Encodes and decodes the framed messages used on the sockets: a 1-byte type, a 4-byte length of
 * the JSON text and a 4-byte length of the attached file, followed by the text bytes and the file
 * bytes. The send helpers differ only in type and in whether a file is attached, and all of them
 * go through one class-wide lock. The get methods read the text length and the text back out of a
 * received buffer.
 */
package com.renritra.tsutils.socket;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.socket.entity.ReplyInfo;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;
import com.renritra.tsutils.usb.USBOptions;

import java.io.OutputStream;

import org.apache.log4j.Logger;

public class SocketUtils {
	/**
	 * Frame type values; sendContent in SocketThreadWanDa compares its type argument against them.
	 */
	public static int INIT_TYPE = 1;
	public static int XIN_TIAO_TYPE = 2;
	public static int COMM_TYPE = 3;
	private static Logger log=Logger.getLogger(SocketUtils.class);
	public static final String XIN_TIAO_MSG = "Y";
	/**
	 * Being static synchronized, it serialises every send from any thread, so frames written here
	 * are not interleaved. A heartbeat Y with no file makes a 10-byte frame: type 2, the 4-byte
	 * lengths 1 and 0, then Y.
	 */
	public static synchronized void sendEntity(final OutputStream outputStream, final int type, final String basicinfo, final int filelen, final byte[] fileContent) {

				// Lengths count bytes in the platform default charset, so multi-byte characters
				// count by their encoded size.
				int basicinfolen = basicinfo.getBytes().length;
				byte[] temp;
				int len = 9 + basicinfolen + filelen;
				byte[] buf = new byte[len];
				//type;
				buf[0] = (byte) type;
				//basicinfo len
				temp = USBOptions.intToByteArray(basicinfolen);
				for (int i = 0; i < temp.length; i++) {
					buf[i + 1] = temp[i];
				}
				//file len
				temp = USBOptions.intToByteArray(filelen);
				for (int i = 0; i < temp.length; i++) {
					buf[i + 5] = temp[i];
				}
				//basicinfo
				byte[] basicinfoBytes = basicinfo.getBytes();
				for (int i = 0; i < basicinfoBytes.length; i++) {
					buf[i + 9] = basicinfoBytes[i];
				}
				//file content
				if (fileContent != null) {
					// Copies filelen bytes, so fileContent must hold at least that many; a null
					// fileContent leaves the file area zero-filled.
					for (int i = 0; i < filelen; i++) {
						buf[i + 9 + basicinfolen] = fileContent[i];
					}
				}

				//method
				try {
					outputStream.write(buf);
					outputStream.flush();
				} catch (Exception e) {
					// A failed write clears the socket-connected and service flags on the shared
					// Constant data, and the exception is not rethrown.
					Constant.getConstant().setSocketConnect(false);
					Constant.getConstant().getData().setServiceStat(false);
					log.error("异常信息", e);
				}

	}

	public static void sendInit(final OutputStream outputStream,String basicinfo){
		// Each of these helpers does nothing while the stream is null, which is the case before
		// the first connection.
		if ( outputStream != null) {
			sendEntity(outputStream,INIT_TYPE, basicinfo, 0, null);
		}
	}
	public static void sendkeepConnect(final OutputStream outputStream,String basicinfo){
		if ( outputStream != null) {
			sendEntity(outputStream,XIN_TIAO_TYPE, basicinfo, 0, null);
		}
	}
	public static void sendMessage(final OutputStream outputStream,String basicinfo){
		if ( outputStream != null) {
			sendEntity(outputStream,COMM_TYPE, basicinfo, 0, null);
		}
	}
	public static void sendFile(final OutputStream outputStream,String basicinfo , int filelen, byte[] buf){
		if ( outputStream != null) {
			sendEntity(outputStream,COMM_TYPE, basicinfo, filelen, buf);
		}
	}

	public static void sendReply(final OutputStream outputStream, String itype){
		// Builds an acknowledgement carrying a fresh UUID and the itype being confirmed, then
		// sends it as a COMM frame.
		ReplyInfo replyinfo = new ReplyInfo(UUIDGenerator.getUUID(),itype);
		String replyinfoStr = JSON.toJSONString(replyinfo);
		Log.i("Reply Content=>replyinfo:",replyinfoStr);
		sendEntity(outputStream,COMM_TYPE, replyinfoStr, 0, null);
	}


	public static int getBasicInfoLength(byte[] buf){
		byte[] temp = new byte[4];
		//basicinfo len
		for(int i=0;i<temp.length;i++){
			// Reads the 4 bytes at offsets 1 to 4, which USBOptions.toInt turns into the text
			// length.
			temp[i] = buf[i+1];
		}
		return USBOptions.toInt(temp,0);
	}
	
	
	public static String getBasicInfo(byte[] buf){
		byte[] temp = new byte[4];
		//basicinfo len
		for(int i=0;i<temp.length;i++){
				temp[i] = buf[i+1];
		}
		// The text starts at offset 9, after the file-length field, which is ignored here.
		int len1 = USBOptions.toInt(temp,0);
		//basicinfo str

		byte[] temp1 = new byte[len1];
		// buf must hold 9 + len1 bytes. With the reader's 1024-byte buffer that allows text of at
		// most 1015 bytes, and a longer length throws ArrayIndexOutOfBoundsException.
		for(int i=0;i<len1;i++){
				temp1[i] = buf[i+9];
		}
		// Decodes with the platform default charset, the same one sendEntity uses to encode.
		return new String(temp1);

	}
}
