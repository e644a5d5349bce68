/*
 * Keeps a process-wide string map of settings read from GBK key=value text files, and uses it to
 * cut captured bill data out of byte chunks written to files. readSDFile or addMap fill the map
 * and get reads it. handleHeadEndMatch reads Count, CaptureStartN, CaptureEndN and AppendLenN from
 * the map, so those keys must be loaded before writeRandomAccessFile or the byte[] writeFileSdcard
 * is called, or those calls return false. Across successive chunks, the static isBillcapAdd,
 * cachebillcapfileName and remainingBytes fields carry whether a bill is open, the file it goes to
 * and the bytes that followed the last bill end. The other methods are GBK text writers, a raw
 * overwrite, a stream copy, and getters and setters.
 */
package com.renritra.tsutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.renritra.tsutils.constant.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SdCardPath")
public class MySP {
	/**
	 * Shared by all instances and static methods; readSDFile and addMap add or overwrite entries,
	 * clear empties it, and keys are matched exactly, case included.
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	private static OutputStream os;

	private static UsbDevice usbDevice = null;
	public static boolean isGetFile = true;
	public static int MAX_USBFS_BUFFER_SIZE = 16000;
	private static long billCapTime = 0;

	private static boolean isCanAppendprint = false;
	/**
	 * Tail of the last chunk after a bill end (end marker plus AppendLen bytes); set to null when
	 * a chunk writes no bill end, and left unchanged when a bill end reaches or passes the chunk's
	 * last byte.
	 */
	private static byte[] remainingBytes = null;
	/**
	 * True from a chunk with a start marker but no end marker until a chunk with an end marker;
	 * while true, the end marker is searched from index 0 of each chunk.
	 */
	private static boolean isBillcapAdd = false;

	/**
	 * File name of the open bill: set to the target file when a bill starts, replaced by the
	 * renamed path in the byte[] writeFileSdcard, and null once the bill ends.
	 */
	private static String cachebillcapfileName = null;
	private static byte[] cacheByteArray = null;
	public static long modifyTime = 0L;
	private  Context mContext = null;
	public static void setCacheByteArray(byte[] cachebyteArray) {
		cacheByteArray = cachebyteArray;
	}

	public static String getCachebillcapfileName() {
		return cachebillcapfileName;
	}

	public static void setCachebillcapfileName(String cachebillcapfileName) {
		MySP.cachebillcapfileName = cachebillcapfileName;
	}

	public static boolean isBillcapAdd() {
		return isBillcapAdd;
	}

	public static void setBillcapAdd(boolean isBillcapAdd) {
		MySP.isBillcapAdd = isBillcapAdd;
	}

	public static byte[] getRemainingBytes() {
		return remainingBytes;
	}

	public static void setRemainingBytes(byte[] remainingBytes) {
		MySP.remainingBytes = remainingBytes;
	}

	public static boolean isCanAppendprint() {
		return isCanAppendprint;
	}

	public static void setCanAppendprint(boolean isCanAppendprint) {
		MySP.isCanAppendprint = isCanAppendprint;
	}

	public static long getBillCapTime() {
		return billCapTime;
	}

	public static void setBillCapTime(long billCapTime) {
		MySP.billCapTime = billCapTime;
	}

	public static UsbDevice getUsbDevice() {
		return usbDevice;
	}

	public static void setUsbDevice(UsbDevice pusbDevice) {
		usbDevice = pusbDevice;
	}

	/**
	 * After this, get returns its default for every key until readSDFile or addMap refill the map.
	 */
	public static void clear() {

		map.clear();
	}

	public static void clearSbut() {
	}

	public static void addMap(String parm, String value) {

		map.put(parm, value);

		dump();

	}

	public static void dump() {
		for (String key : map.keySet()) {

		}
	}

	/**
	 * The int key is looked up as lowercase hex without a prefix, so 255 looks up "ff".
	 */
	public static String get(int key, String def) {
		Log.d("MySP", key + "=" + Integer.toHexString(key));
		return get(Integer.toHexString(key), def);
	}

	public static String get(String key) {
		return get(key, null);
	}

	/**
	 * Appends the GBK bytes of message, first creating missing parent directories and the file;
	 * failures are only logged or printed.
	 */
	public synchronized void writeFileSdcard(String fileName, String message) {
		File file = new File(fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Log.e("error", e.toString());
			}
		}

		try {
			FileOutputStream fout = new FileOutputStream(fileName, true);

			byte[] bytes = message.getBytes("gbk");
			fout.write(bytes);
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Same as writeFileSdcard(String, String) but truncates the file, so it holds only message
	 * afterward.
	 */
	public synchronized void writeFileSdcardCover(String fileName, String message) {
		File file = new File(fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Log.e("error", e.toString());
			}
		}

		try {
			FileOutputStream fout = new FileOutputStream(fileName, false);

			byte[] bytes = message.getBytes("gbk");
			fout.write(bytes);
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks for one of the configured start/end marker pairs in the message and
	 * writes the matching part to the target (RandomAccessFile or FileOutputStream).
	 * Returns true once a bill end marker has been written.
	 */
	private static <T>boolean handleHeadEndMatch(T randomfile, String filename, byte[] message) {
		try {
			int offset = 0;
			int endpos = 0;
			int Len = 0;
			boolean isHeadMatch = false;
			boolean isEndMatch = false;
			byte[] starts = null;
			byte[] ends = null;
			// Count is the number of marker pairs, numbered from 1 in the CaptureStartN,
			// CaptureEndN and AppendLenN keys.
			String scount = MySP.get("Count");
			int count = Integer.parseInt(scount);
			// The first pass takes only a pair with both markers; the second, the first pair with
			// either. A pair's markers are never mixed with another pair's.
			for (int pass = 0; pass < 2 && !(isHeadMatch && isEndMatch); pass++)
			for (int m = 1; m < count + 1; m++) {
				// Reset per pair so the flags and positions describe only the pair the loop stops
				// on; if no pair matches, they describe the last pair, with both flags false.
				// Example: with Count 2, where pair 1 finds only its start and pair 2 finds both,
				// the first pass stops on pair 2.
				offset = 0;
				endpos = 0;
				isHeadMatch = false;
				isEndMatch = false;
				String start = MySP.get("CaptureStart" + m);
				starts = start.getBytes("gbk");
				String end = MySP.get("CaptureEnd" + m);
				ends = end.getBytes("gbk");
				String appendLen = MySP.get("AppendLen" + m);
				// AppendLen bytes after the end marker also belong to the bill.
				Len = Integer.parseInt(appendLen);

				// Takes the first occurrence of the start marker; an empty marker matches at index
				// 0.
				for (int i = 0; i < message.length; i++) {
					if (compareArray(starts, message, i)) {
						offset = i;
						isHeadMatch = true;
						break;
					}
				}
				// The end marker is searched from the start marker's index, or from index 0 while
				// a bill is open.
				for (int j = isBillcapAdd() ? 0 : offset; j < message.length; j++) {
					if (compareArray(ends, message, j)) {
						endpos = j;
						isEndMatch = true;
						break;
					}
				}
				if (isHeadMatch && isEndMatch || pass == 1 && (isHeadMatch || isEndMatch)) {
					break;
				}
			}

			System.out.println(Arrays.toString(message));
			System.out.println(Arrays.toString(starts));
			System.out.println(Arrays.toString(ends));
			System.out.println("isHeadMatch:" + isHeadMatch + ",isEndMatch:"
					+ isEndMatch);
			if (isHeadMatch && isEndMatch) {
				// The open bill ends before the new start: it is closed here and the rest is
				// kept as remaining bytes.
				if (endpos < offset) {
					offset = 0;
				}
				// Example: a 100-byte chunk with offset 10, endpos 50, a 2-byte end marker and
				// AppendLen 3 writes bytes 10 to 54 (45 bytes) and keeps bytes 55 to 99; Math.min
				// clips the write when AppendLen runs past the chunk.
				if (randomfile instanceof RandomAccessFile) {
					((RandomAccessFile) randomfile).write(message, offset, Math.min(endpos
							+ ends.length + Len, message.length) - offset);
				} else {
					((FileOutputStream) randomfile).write(message, offset, Math.min(endpos
							+ ends.length + Len, message.length) - offset);
				}
				keepRemainingBytes(message, endpos + ends.length + Len);

				setBillcapAdd(false);
				setCachebillcapfileName(null);
				return true;
			} else if (!isHeadMatch) {
				// End without start: the bill began in an earlier chunk, so bytes from index 0
				// through the end marker plus AppendLen are written, and the rest is kept as
				// remaining bytes.
				if (isEndMatch) {
					if (randomfile instanceof RandomAccessFile) {
						((RandomAccessFile) randomfile).write(message, 0,
								Math.min(endpos + ends.length + Len, message.length));
					} else {
						((FileOutputStream) randomfile).write(message, 0,
								Math.min(endpos + ends.length + Len, message.length));
					}
					keepRemainingBytes(message, endpos + ends.length + Len);
					setBillcapAdd(false);
					setCachebillcapfileName(null);
					return true;
				} else {
					// Neither marker found: the whole chunk is written and isBillcapAdd stays as
					// it was, so an open bill keeps collecting.
					if (randomfile instanceof RandomAccessFile) {
						((RandomAccessFile) randomfile).write(message);
					} else {
						((FileOutputStream) randomfile).write(message);
					}
					setRemainingBytes(null);
					return false;
				}
			} else {
				// Start without end: bytes from the start marker to the chunk end are written, and
				// the bill is marked open for the chunks that follow.
				if (randomfile instanceof RandomAccessFile) {
					((RandomAccessFile) randomfile).write(message, offset, message.length
							- offset);
				} else {
					((FileOutputStream) randomfile).write(message, offset, message.length
							- offset);
				}
				setBillcapAdd(true);
				setCachebillcapfileName(filename);
				setRemainingBytes(null);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after the start-only branch and after a caught exception.
		return false;
	}

	/**
	 * Keeps the bytes of message from index from on as remaining bytes, when there are any.
	 */
	private static void keepRemainingBytes(byte[] message, int from) {
		// When from is at or past the end, the previous remainingBytes value stays.
		if (from < message.length) {
			setRemainingBytes(Arrays.copyOfRange(message, from, message.length));
		}
	}

	/**
	 * Mode "rw" creates a missing file, and the seek to its length makes every chunk append; any
	 * exception makes the result false.
	 */
	public synchronized static boolean writeRandomAccessFile(String fileName,
			byte[] message) {

		File file = new File(fileName);
		boolean flag = false;
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		try {
			RandomAccessFile randomFile = new RandomAccessFile(fileName, "rw");
			try {
				long len = randomFile.length();
				randomFile.seek(len);
				flag = handleHeadEndMatch(randomFile, fileName, message);
				System.out.println("isMatch:" + flag);
			} finally {
				randomFile.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Overwrites the file with the whole message, with no marker handling and no change to the
	 * bill state.
	 */
	public synchronized static void writeFileSdcardRawData(String fileName,
			byte[] message) {
		File file = new File(fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		try {
			FileOutputStream fout = new FileOutputStream(fileName);
			fout.write(message);
			fout.close();
			System.out.println("tsutils writeFileSdcardRawData fileName:"
					+ fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * isbillcapAdd picks append or truncate when opening; the result is that of
	 * handleHeadEndMatch, or false on an exception.
	 */
	public static boolean writeFileSdcard(String fileName, byte[] message,
			boolean isbillcapAdd) {

		File file = new File(fileName);
		boolean flag = false;
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		try {
			FileOutputStream fout = new FileOutputStream(fileName, isbillcapAdd);
			try {
				flag = handleHeadEndMatch(fout, fileName, message);
			} finally {
				fout.close();
			}
			// This reads the field isBillcapAdd as handleHeadEndMatch left it, not the parameter.
			// A gfetchdata* file left with an open bill is renamed to partgfetchdata plus
			// Constant.getSysTimeToS() and that path is cached. A partgfetchdata* file whose bill
			// closed is copied to a new gfetchdata-named file and deleted.
			if (isBillcapAdd && file.getName().startsWith("gfetchdata")) {
				Constant.getConstant();
				File renamefile = new File("/mnt/sdcard/fetchdata/spc/partgfetchdata"
						+ Constant.getSysTimeToS() + ".txt");
				boolean isrenameSuccess = file.renameTo(renamefile);
				System.out.println("isrenamesuccess:" + isrenameSuccess);
				setCachebillcapfileName(renamefile.getPath());
			}else if(!isBillcapAdd && file.getName().startsWith("partgfetchdata")){
				Constant.getConstant();
				File newfile = new File("/mnt/sdcard/fetchdata/spc/gfetchdata"
						+ Constant.getSysTimeToS() + ".txt");
				Constant.copyfile(file, newfile, true);
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	// true if arrays1 appears in arrays2 starting at index start2
	private static boolean compareArray(byte[] arrays1, byte[] arrays2,
			int start2) {
		for (int i = 0; i < arrays1.length; i++) {
			// A marker running past the chunk's end does not match, so a marker split across two
			// chunks is found in neither.
			if (i + start2 >= arrays2.length) {
				return false;
			}
			if (arrays1[i] != arrays2[i + start2]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Copies the stream only when the file is missing or empty, leaving a non-empty file as it is;
	 * the stream itself is not closed here.
	 */
	public static void writeFileInputStream(InputStream inputStream,
			String fileName) {

		try {
			File file = new File(fileName);
			if (!file.exists() || file.length() == 0) {
				Log.d("MySP", "writeFileInputStream=" + fileName);

				FileOutputStream fout = new FileOutputStream(fileName, true);

				byte[] buffer = new byte[1024];
				int read;
				while ((read = inputStream.read(buffer)) != -1) {
					fout.write(buffer, 0, read);
				}
				fout.flush();
				fout.close();
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds to the map without removing earlier keys; a repeated key keeps the value from its last
	 * line.
	 */
	public synchronized static void readSDFile(String path) {

		File file = new File(path);
		FileInputStream fis = null;
		InputStreamReader ist = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(file);
			ist = new InputStreamReader(fis, "gbk");
			br = new BufferedReader(ist);
			String tmp = null;

			while ((tmp = br.readLine()) != null) {

				// Only lines with a non-empty value after the first "=" are kept. The value is
				// trimmed; the key is not.
				String args[] = tmp.split("=", 2);
				// Example: "a=b=c" stores key "a" with value "b=c"; a value of only spaces passes
				// this check and is stored as an empty string.
				if (args.length == 2 && args[1].length() > 0) {

					args[1] = args[1] != null ? args[1].trim() : args[1];
					map.put(args[0], args[1]);

				}

			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			try {
				if (br != null)
					br.close();
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Returns def only for an absent key; a present key returns its stored value.
	 */
	public static String get(String key, String def) {

		if (!map.containsKey(key))
			return def;

		return map.containsKey(key) ? map.get(key) : null;
	}

	public static String telephonyGet() {

		return get("telephonyGet");
	}


	/**
	 * Returns "xx" when the hex form of key is not in the map.
	 */
	public String glGetStub(int key) {

		return get(key, "xx");
	}

	public static void setOutputStream(OutputStream result) {
		os = result;

	}

	public static OutputStream getOutputStream() {

		return os;
	}

	/**
	 * Compares references, not contents, so two equal but distinct strings give false.
	 */
	public static boolean equals(Object o, Object p) {
		return p == o;
	}

	/**
	 * The context is only stored; instances are needed just for the non-static text writers and
	 * glGetStub.
	 */
	public MySP(Context context) {
		super();
		mContext = context;
	}
}
