/*
 * Builds and checks the 64-byte frames exchanged over USB HID with the lower device, plus helpers
 * that convert between int and byte arrays. Each builder calls USBListener.andhIDWriteInt() and
 * then stores USBListener.hIDWriteInt() as the frame's sequence byte at index 2. Each frame holds
 * 1 at index 0 and a command byte at index 1. After each group of fields comes a CRC-8 that
 * JNIAndroid.crc8main chains from a zero seed over that group's bytes. checkCB and CRC verify
 * incoming frames with the same chaining.
 */
package com.renritra.tsutils.usb;

import android.util.Log;

import com.renritra.jni.JNIAndroid;
import com.renritra.tsutils.constant.Constant;

public class USBOptions {
	/**
	 * Returns true only when both CRCs match: bytes 1–4 against byte 5, and bytes 6–8 against byte
	 * 9. The array needs at least 10 bytes, or indexing throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean checkCB(byte[] bts){
		boolean packageIs = false;
		boolean commandIs = false;
		byte checkFirst = 0;
		for(int i=1;i < 5; i++){
			checkFirst = JNIAndroid.crc8main(checkFirst, bts[i]);
		}
		if(checkFirst == bts[5]){
			packageIs = true;
		}
		byte checkSecond=0;
		for(int j=6;j<9;j++){
			checkSecond = JNIAndroid.crc8main(checkSecond, bts[j]);
		}
		// Both values print as signed decimal bytes.
		System.out.println("crc8=" + checkSecond + ","+ bts[9]);
		if(checkSecond == bts[9]){
			commandIs = true;
		}
		return packageIs&&commandIs;
	}
	/**
	 * Only the header CRC at index 5 is written; the length and code bytes and everything after
	 * index 5 stay zero, because Java zero-initializes new arrays.
	 */
	public static byte[] cbFail(){
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];	
		bt1[0] = 1;
		bt1[1] = (byte) 0xCB;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = (byte) 0x00;
		bt1[4] = (byte) 0x00;
		byte check = 0;
		for(int i = 1; i < 5; i++){
			check = JNIAndroid.crc8main(check, bt1[i]);
		}
		bt1[5] = check;
		return bt1;
	}
	
	// 连接Socket的返回值
	public static byte[] ea() {
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = (byte) 0xEA;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = (byte) 0x01;
		// Byte 4 reflects the socket state held by the Constant singleton: 1 when connected, 0
		// otherwise.
		if (Constant.getConstant().isSocketConnect()) {
			// 连接成功
			bt1[4] = 0x01;
		} else {
			bt1[4] = 0x00;
		}
		byte crc = 0;
		for (int i = 1; i < 5; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[5] = crc;
		for (int i = 6; i < bt1.length; i++) {
			bt1[i] = (byte) 0x00;
		}
		return bt1;
	}
	/**
	 * The time string's bytes, in the platform default charset, are copied from index 6 with no
	 * CRC of their own; a string longer than 58 bytes makes arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public static byte[] ea(String time) {
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = (byte) 0xEA;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = (byte) 0x01;
		if (Constant.getConstant().getData().getServiceStat()) {
			// 服务端接受数据
			bt1[4] = 0x01;
		} else {
			// 服务端不在接受数据
			bt1[4] = 0x00;
		}
		byte[] buf = time.getBytes();
		byte crc = 0;
		for (int i = 1; i < 5; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[5] = crc;
		System.arraycopy(buf, 0, bt1, 6, buf.length);
		for (int i = 6 + buf.length; i < bt1.length; i++) {
			bt1[i] = 0x00;
		}
		return bt1;
	}

	// 返回操作信息
	public static byte[] FE(byte status, byte[] resultInformation) {
		// One CRC covers the header, the status and the info together, indices 1 through length+4,
		// and is stored right after them. For 3 info bytes: byte 3 = 5, info at 5–7, CRC over 1–7
		// stored at 8.
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = (byte) 0xFE;
		bt1[2] = USBListener.hIDWriteInt();
		// The cast keeps only the low 8 bits of the count.
		bt1[3] = (byte) (resultInformation.length + 2);
		bt1[4] = status;
		for (int i = 5; i < resultInformation.length + 5; i++) {
			bt1[i] = resultInformation[i - 5];
		}
		byte crc = 0;
		for (int i = 1; i < resultInformation.length + 5; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[resultInformation.length + 5] = crc;
		return bt1;
	}

	// 返回ACK
	public static byte[] EF() {
		// Fixed acknowledgement frame with length 2 and code 1; only the sequence byte and its CRC
		// vary between calls.
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = (byte) 0xEF;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = (byte) 0x02;
		bt1[4] = (byte) 0x01;
		byte crc = 0;
		for (int i = 1; i < 5; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[5] = crc;
		return bt1;
	}

	// 返回ECHO
	public static byte[] cc(byte[] b) {
		// Swaps the two input bytes, so b[1] lands at index 3 and b[0] at index 4; b needs at
		// least two elements.
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = (byte) 0xCC;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = b[1];
		bt1[4] = b[0];
		byte crc = 0;
		for (int i = 1; i < 5; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[5] = crc;
		for (int i = 6; i < bt1.length; i++) {
			bt1[i] = (byte) 0x00;
		}
		return bt1;
	}

	// 验证下位机的CRC
	public static boolean CRC(byte[] responseByte) {
		// Incoming frames carry their length at index 4, masked to 0–255. The CRC runs over
		// indices 1 through length+3 and is compared with index length+4; for length 2, bytes 1–5
		// are checked against byte 6.
		int length = responseByte[4] & 0xFF;
		byte responseCrc = responseByte[length + 4];
		byte crcTemp = 0;
		for (int i = 1; i < length + 4; i++) {
			crcTemp = JNIAndroid.crc8main(crcTemp, responseByte[i]);
		}
		if (crcTemp == responseCrc) {
			return true;
		}
		return false;
	}

	// 返回文件列表
	public static byte[] AD(byte status, int totalLength,
			int listTotal, int listNum, int fileNameLength, byte[] fileFull) {
		// Writes the header group with its CRC at 5, then totalLength low byte first at 6–9 with
		// its CRC at 10. For example, 0x01020304 is sent as 04 03 02 01.
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1; //包状态标志
		bt1[1] = (byte) 0xAD; //命令号
		bt1[2] = USBListener.hIDWriteInt(); //包序号
		bt1[3] = (byte) 0x02;//包中数据值有效长度
		bt1[4] = status;//code域
		byte crcCode = 0;
		for (int i = 1; i < 5; i++) {
			crcCode = JNIAndroid.crc8main(crcCode, bt1[i]);
		}
		bt1[5] = crcCode;
		byte[] byteArrayLong = intToByteArray(totalLength); //int转化为byte数组
		bt1[6] = byteArrayLong[3];
		bt1[7] = byteArrayLong[2];
		bt1[8] = byteArrayLong[1];
		bt1[9] = byteArrayLong[0];
		crcCode = 0;
		for (int i = 6; i < 10; i++) {
			crcCode = JNIAndroid.crc8main(crcCode, bt1[i]);
		}
		bt1[10] = crcCode;
		// A listTotal of -1 ends the frame after the CRC at index 10.
		if(listTotal != -1){
			// Only the lowest byte of each count is sent, so values above 255 wrap.
			bt1[11] = intToByteArray(listTotal)[3];
			bt1[12] = intToByteArray(listNum)[3];
			bt1[13] = intToByteArray(fileNameLength)[3];
			// The name bytes plus their trailing CRC must fit in 64 bytes, so fileNameLength can
			// be at most 49.
			for(int i= 14; i < (fileNameLength + 14); i++){
				bt1[i] = fileFull[i - 14];
			}
			crcCode = 0;
			for (int i = 11; i < fileNameLength + 14; i++) {
				crcCode = JNIAndroid.crc8main(crcCode, bt1[i]);
			}
			bt1[fileNameLength + 14] = crcCode;
			return bt1;
		}
		return bt1;
	}

	// 根据模块名称传递给下位机模块信息
	public static byte[] AD(byte status, int fileLength,
			int totalList, int numList, int fileNameLength, byte[] fileNames,
			int moduleNameLength, byte[] moduleNames) {
		// Same layout as the other AD, plus a module-name group after the file-name CRC. With
		// fileNameLength 5 and moduleNameLength 3, the length byte goes at 20, the names at 21–23
		// and their CRC at 24.
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = (byte) 0xAD;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = (byte) 0x02;
		bt1[4] = status;
		byte crcCode = 0;
		for (int i = 1; i < 5; i++) {
			crcCode = JNIAndroid.crc8main(crcCode, bt1[i]);
		}
		bt1[5] = crcCode;
		byte[] intToByteArray = intToByteArray(fileLength);
		bt1[6] = intToByteArray[3];
		bt1[7] = intToByteArray[2];
		bt1[8] = intToByteArray[1];
		bt1[9] = intToByteArray[0];
		crcCode = 0;
		for (int i = 6; i < 10; i++) {
			crcCode = JNIAndroid.crc8main(crcCode, bt1[i]);
		}
		bt1[10] = crcCode;
		if (totalList != -1) {
			bt1[11] = intToByteArray(totalList)[3];
			bt1[12] = intToByteArray(numList)[3];
			bt1[13] = intToByteArray(fileNameLength)[3];
			for (int i = 14; i < fileNameLength + 14; i++) {
				bt1[i] = fileNames[i - 14];
			}
			crcCode = 0;
			for (int i = 11; i < fileNameLength + 14; i++) {
				crcCode = JNIAndroid.crc8main(crcCode, bt1[i]);
			}
			bt1[fileNameLength + 14] = crcCode;

			bt1[fileNameLength + 15] = (byte) moduleNameLength;
			crcCode = 0;
			System.arraycopy(moduleNames, 0, bt1, fileNameLength + 16,
					moduleNames.length);
			// This CRC covers the module length byte and exactly moduleNameLength bytes after it.
			for (int i = fileNameLength + 15; i < fileNameLength + 16
					+ moduleNameLength; i++) {
				crcCode = JNIAndroid.crc8main(crcCode, bt1[i]);
			}
			bt1[fileNameLength + 16 + moduleNameLength] = crcCode;
			return bt1;
		}
		return bt1;
	}
	
	// 按给定命令号组装数据包
	public static byte[] fbOR0b(byte command,int length,byte[] commandData){
		// Generic frame: byte 3 holds length, the data fills 4 to length+3, and one CRC over 1 to
		// length+3 goes at length+4. For length 2, data sits at 4–5 and the CRC at 6. The length
		// can be at most 59.
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = command;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = (byte)length;
		for(int i = 4;i<length+4;i++){
			bt1[i] = commandData[i-4];
		}
		byte crc = 0;
		for(int i = 1;i<length+4;i++){
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[length+4] = crc;
		for(int i = length + 5;i<bt1.length;i++){
			bt1[i] = 0x00;
		}
		return bt1;
	}

	// 传递给下位机Mac地址
	public static byte[] D0(String mac) {
		// After the header, a fixed group 02 FF FF sits at 6–8 with its CRC at 9. The MAC is then
		// stripped of colons and copied from index 10, and a CRC over 10–21 goes at 22.
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = (byte) 0xD0;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = (byte) 0x02;
		bt1[4] = (byte) 0x01;
		byte crc = 0;
		for (int i = 1; i < 5; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[5] = crc;
		bt1[6] = (byte) 0x02;
		bt1[7] = (byte) 0xFF;
		bt1[8] = (byte) 0xFF;
		crc = 0;
		for (int i = 6; i < 9; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[9] = crc;
		String mac2 = mac.replaceAll(":", "");
		byte[] buf = mac2.getBytes();
		// A colon-separated six-octet MAC becomes 12 characters and fills indices 10–21 exactly,
		// matching the fixed CRC range.
		System.arraycopy(buf, 0, bt1, 10, buf.length);
		crc = 0;
		for (int i = 10; i < 22; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[22] = crc;
		for (int i = 23; i < bt1.length; i++) {
			bt1[i] = (byte) 0x00;
		}

		return bt1;
	}

	// 把Mac跟时间返回给下位机
	public static byte[] D0(String mac, String time) {
		USBListener.andhIDWriteInt();
		byte[] bt1 = new byte[64];
		bt1[0] = 1;
		bt1[1] = (byte) 0xD0;
		bt1[2] = USBListener.hIDWriteInt();
		bt1[3] = (byte) 0x02;
		bt1[4] = (byte) 0x01;
		byte crc = 0;
		for (int i = 1; i < 5; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[5] = crc;
		bt1[6] = (byte) 0x02;
		bt1[7] = (byte) 0xFF;
		bt1[8] = (byte) 0xFF;
		crc = 0;
		for (int i = 6; i < 9; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[9] = crc;
		String mac2 = mac.replaceAll(":", "");
		byte[] buf = mac2.getBytes();
		System.arraycopy(buf, 0, bt1, 10, buf.length);
		crc = 0;
		for (int i = 10; i < 22; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[22] = crc;
		// replaceAll takes a regex, but '-', ':' and ' ' are literal there, so each occurrence is
		// simply removed.
		String timeNew = time.replaceAll("-", "");
		timeNew = timeNew.replaceAll(":", "");
		timeNew = timeNew.replaceAll(" ", "");
		byte[] buf2 = timeNew.getBytes();
		// A time in the form yyyy-MM-dd HH:mm:ss becomes 14 digits at 23–36, with its CRC at 37.
		System.arraycopy(buf2, 0, bt1, 23, buf2.length);
		crc = 0;
		for (int i = 23; i < buf2.length + 23; i++) {
			crc = JNIAndroid.crc8main(crc, bt1[i]);
		}
		bt1[buf2.length + 23] = crc;
		return bt1;
	}

	// 常规int转换成byte数组
	public static byte[] intToByteArray(int a) {
		// Big-endian: index 0 is the most significant byte, which is why AD reads index 3 for the
		// low byte.
		return new byte[] { (byte) ((a >> 24) & 0xFF),
				(byte) ((a >> 16) & 0xFF), (byte) ((a >> 8) & 0xFF),
				(byte) (a & 0xFF) };
	}

	// 常规int转byte数组
	public static byte[] intToByteArray2(int a) {
		byte[] bts = new byte[] { (byte) ((a >> 24) & 0xFF),
				(byte) ((a >> 16) & 0xFF), (byte) ((a >> 8) & 0xFF),
				(byte) (a & 0xFF) };
		return bts;
	}

	// 不常规int转byte数组
	public static byte[] int2ByteLH(int a) {
		// Little-endian, the reverse of intToByteArray: 0x01020304 gives 04 03 02 01.
		byte[] b = new byte[4];
		b[3] = (byte) ((a >> 24) & 0xFF);
		b[2] = (byte) ((a >> 16) & 0xFF);
		b[1] = (byte) ((a >> 8) & 0xFF);
		b[0] = (byte) (a & 0xFF);
		return b;
	}

	public static int byteToInt(byte[] b) {
		int i = 0;
		for (int j = 0; j < b.length; j++) {
			// Reads a two-byte array big-endian, with j=0 shifted by 8 and j=1 by 0, so {0x01,
			// 0x02} gives 258.
			i += (b[j] & 0xFF) << ((1 - j) * 8);
		}
		return i;
	}

	public static int byteToIntO(byte b) {
		int i = 0;
		// Yields the unsigned byte value times 256; 0x01 gives 256.
		i += (b & 0xFF) << 8;
		return i;
	}

	/**
	 * 查看byte数组16进制
	 * */
	public static void printHexString(byte[] b) {
		// Logs each byte as two uppercase hex digits followed by a space, under tag "info"; a null
		// or empty array logs nothing.
		StringBuffer sb = new StringBuffer();
		if (b != null && b.length != 0) {
			for (int i = 0; i < b.length; i++) {
				String hex = Integer.toHexString(b[i] & 0xFF);
				if (hex.length() == 1) {
					hex = '0' + hex;
				}
				sb.append(hex.toUpperCase() + " ");
			}
			Log.i("info", "byte数组十六进制：" + sb.toString());
		}
	}

	public static int toInt(byte[] src, int offset) {
		int value;
		value = 0;
		// Shifts bytes in big-endian from offset up to index 3. Offset 0 reads four bytes, so
		// {0,0,1,2} gives 258; offset 2 reads only bytes 2–3.
		for (int i = offset; i < 4; i++) {
			value = (value << 8) | (src[i] & 0xFF);
		}
		return value;
	}

}
