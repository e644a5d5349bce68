/*
 * Keeps a process-wide string configuration, loaded by readSDFile from a GBK key=value file and
 * read through the get overloads, and uses it to cut incoming byte chunks into records bounded by
 * configured start and end markers. Writers pass each chunk through handleHeadEndMatch, which
 * joins it to bytes cached since a head was seen, writes a completed record to disk and otherwise
 * keeps caching. The writers then rename the target between gfetchdata and partgfetchdata names
 * while a record is open. A single one-second timer flushes and finalizes an open record after
 * CaptureTimeout of idle time, and all of this state is static and shared across instances.
 */
package com.renritra.gfetchdata.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.usb.UsbDevice;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressLint("SdCardPath")
public class MySP {
	public static long modifyTime;
	/**
	 * Configuration entries; readSDFile replaces their whole content, and every lookup in this
	 * class reads from here.
	 */
	public static Map<String, String> map = new HashMap<String, String>();
	private static UsbDevice usbDevice = null;
	/**
	 * Timer ticks since the last write; each write resets it to zero through startScheduledThread,
	 * and the timer compares it with CaptureTimeout in whole seconds.
	 */
	public static int count = 0;

	public static boolean isGetFile = true;

	public static int MAX_USBFS_BUFFER_SIZE = 16000;
	private static OutputStream os;

	private static long billCapTime = 0;

	private static boolean isCanAppendprint = false;
	/**
	 * Bytes from the start of a matched add symbol to the end of the record, kept by
	 * handleAddPrintMatch when AddOptions is "0" or "2".
	 */
	private static byte[] remainingBytes = null;
	private static byte[] remainingBytes2 = null;

	/**
	 * True while a head has been seen and its end has not, so chunks are cached rather than
	 * written.
	 */
	private static boolean isBillcapAdd = false;
	/**
	 * Path of the file the open record belongs to; the timer flushes and finalizes this file on
	 * timeout.
	 */
	private static String cachebillcapfileName = null;
	public static boolean canTimeoutRenameFile = true;
	/**
	 * Guards startScheduledThread so that only one timer is created; nothing in this class sets it
	 * back to true.
	 */
	public static boolean canHeaderEndRenameFile = true;
	/**
	 * Bytes received since the head was found, from the head's chunk onward; they are prepended to
	 * each later chunk until the end arrives or the timer flushes them.
	 */
	private static byte[] cacheByteArray = null;
	private static byte[] cacheByteArray2 = null;

	/**
	 * Time in milliseconds of the last record whose add symbol matched.
	 */
	private static long addprintTimout = 0;

	private Context mContext = null;
	private HashSet<String> uniqueTester = new HashSet<String>();

	public MySP(Context context) {
		mContext = context;
	}

	public static byte[] getCacheByteArray() {
		return cacheByteArray;
	}

	public static void setCacheByteArray(byte[] cacheByteArray) {
		MySP.cacheByteArray = cacheByteArray;
	}

	public static byte[] getCacheByteArray2() {
		return cacheByteArray2;
	}

	public static void setCacheByteArray2(byte[] cacheByteArray) {
		MySP.cacheByteArray2 = cacheByteArray;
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

	public static byte[] getRemainingBytes2() {
		return remainingBytes2;
	}

	public static void setRemainingBytes2(byte[] remainingBytes) {
		MySP.remainingBytes2 = remainingBytes;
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
	 * Looks the key up by its lowercase hex form without prefix, so 255 is looked up as "ff".
	 */
	public static String get(int key, String default1) {
		android.util.Log.d("MySP", "" + key + "=" + Integer.toHexString(key));
		return get(Integer.toHexString(key), default1);
	}

	public static String get(String key) {
		return get(key, null);
	}

	/**
	 * Appends the GBK bytes of message to the file, creating parent directories and the file
	 * first; errors are logged, not thrown.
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
				android.util.Log.e("error", e.toString());
			}
		}

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(fileName,
					true);
			fileOutputStream.write(message.getBytes("gbk"));
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes totals when it is not null and message otherwise; isRandomAccess true appends to the
	 * end of the file, false replaces its content. IO errors are rethrown unchecked, so they pass
	 * the NumberFormatException handler in handleHeadEndMatch and reach the public writer's catch.
	 */
	private static void saveFile2SD(boolean isRandomAccess, String filename,
			byte[] totals, byte[] message) {

		try {
			if (isRandomAccess) {
				RandomAccessFile randomFile = new RandomAccessFile(filename,
						"rw");
				long len = randomFile.length();
				randomFile.seek(len);

				if (totals != null) {
					randomFile.write(totals, 0, totals.length);
				} else {
					randomFile.write(message, 0, message.length);
				}

				randomFile.close();
			} else {
				FileOutputStream fout = new FileOutputStream(filename);

				if (totals != null) {
					fout.write(totals, 0, totals.length);
				} else {
					fout.write(message, 0, message.length);
				}

				fout.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 返回是否可以添加印花
	 */
	private static boolean handleHeadEndMatch(boolean isRandomAccess,
			String filename, byte[] message) {

		// True only when a head and an end were both found and handleAddPrintMatch then found the
		// add symbol in the joined bytes.
		boolean iscanAddPrint = false;

		int offset = 0;
		boolean isHeadMatch = false;
		boolean isEndMatch = false;

		try {
			byte[] totals = null;
			// 获取到头尾的配置
			String scount = MySP.get("Count");
			// The parsed value is not kept; a missing or non-numeric Count throws
			// NumberFormatException, caught at the end, so nothing is written and false is
			// returned.
			Integer.parseInt(scount);
			// Tries marker slots 1 to 5 in order and stops at the first slot whose head and end
			// are both present.
			for (int i = 1; i < 6; i++) {

				try {
					// 获取参数
					String flag = MySP.get("CaptureHex" + i);
					String start = MySP.get("CaptureStart" + i);
					String end = MySP.get("CaptureEnd" + i);

					// 头,尾不为空进行匹配
					if (flag == null || start == null || end == null) {
						continue;
					}

					byte[] starts = null;
					byte[] ends = null;

					// 格式转换，判断是字符串还是byte数组
					if (!(flag.equals("0"))) {
						start = start.trim();
						start = start.replaceAll(" +", " ");
						String[] startStrs = start.split(" ");
						starts = new byte[startStrs.length];

						for (int l = 0; l < startStrs.length; l++) {
							try {
								starts[l] = (byte) Integer
										.parseInt(startStrs[l], 16);
							} catch (Exception ee) {
								ee.printStackTrace();
							}
						}

						end = end.trim();
						end = end.replaceAll(" +", " ");
						String[] endStrs = end.split(" ");
						ends = new byte[endStrs.length];

						for (int l = 0; l < endStrs.length; l++) {
							try {
								ends[l] = (byte) Integer.parseInt(endStrs[l],
										16);
							} catch (Exception ee) {
								ee.printStackTrace();
							}
						}
					} else {
						starts = start.getBytes("gbk");
						ends = end.getBytes("gbk");
					}

					// 判断长度是否有效
					String appendLen = MySP.get("AppendLen" + i);
					// A missing or non-numeric AppendLen throws here, and the catch below skips
					// the slot before totals is rebuilt for it.
					Integer.parseInt(appendLen);

					// The chunk is matched together with everything cached since an earlier head,
					// so a head and an end split across chunks are still found.
					byte[] cacheArray = getCacheByteArray();
					if (cacheArray != null) {
						totals = new byte[cacheArray.length + message.length];
						System.arraycopy(cacheArray, 0, totals, 0,
								cacheArray.length);
						System.arraycopy(message, 0, totals, cacheArray.length,
								message.length);
					} else {
						totals = message;
					}

					offset = 0;
					boolean headInSet = false;
					boolean endInSet = false;
					for (int l = 0; l < totals.length; l++) {
						if (compareArray(starts, totals, l)) {
							offset = l;
							headInSet = true;
							break;
						}
					}

					// The end is searched from the head's position, or from 0 when no head was
					// found, so an end lying before the head does not count.
					for (int l = offset; l < totals.length; l++) {
						if (compareArray(ends, totals, l)) {
							endInSet = true;
							break;
						}
					}

					if (headInSet && endInSet) {
						isHeadMatch = true;
						isEndMatch = true;
						break;
					} else if (headInSet) {
						isHeadMatch = true;
						isEndMatch = false;
					} else if (endInSet && !isHeadMatch) {
						isEndMatch = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String addOptions = MySP.get("AddOptions");

			long currentTime = System.currentTimeMillis();
			// 处理印花
			if (isHeadMatch && isEndMatch) {
				iscanAddPrint = handleAddPrintMatch(totals, addOptions);

				if (iscanAddPrint) {
					addprintTimout = currentTime;
				}
			}

			// Head and end found: the joined bytes are written and the open-record state is
			// cleared.
			if (isHeadMatch && isEndMatch) {
				// 头尾都存在，则保存下载数据
				saveFile2SD(isRandomAccess, filename, totals, message);

				setBillcapAdd(false);
				setCachebillcapfileName(null);
				setCacheByteArray(null);
			} else if (isHeadMatch) {
				// 头存在，缓存，继续拼接
				byte[] cacheArray = getCacheByteArray();
				if (cacheArray != null) {
					totals = new byte[cacheArray.length + message.length];
					System.arraycopy(cacheArray, 0, totals, 0,
							cacheArray.length);
					System.arraycopy(message, 0, totals, cacheArray.length,
							message.length);
				} else {
					totals = message;
				}

				// Head without end: the joined bytes become the new cache, and filename becomes
				// the open record's file.
				setCacheByteArray(totals);

				setBillcapAdd(true);
				setCachebillcapfileName(filename);
			} else if (isEndMatch) {
				// 头不存在，尾存在
				if (isBillcapAdd) {
					// An end without a head is written only when a record was already open; either
					// way the open state is cleared.
					saveFile2SD(isRandomAccess, filename, totals, message);
				}

				setCacheByteArray(null);
				setBillcapAdd(false);
				setCachebillcapfileName(null);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return iscanAddPrint;
	}

	/**
	 * Runs the chunk through marker matching, renames the target to fit the record state and
	 * resets the idle count; returns the add-symbol match, or false when any exception is thrown.
	 */
	public static synchronized boolean writeRandomAccessFile(String fileName,
			byte[] message) {
		File file = new File(fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		boolean isMatch = false;
		try {
			isMatch = handleHeadEndMatch(true, fileName, message);

			// An open record moves the file to a timestamped partgfetchdata name, and the cached
			// file name follows the move.
			if (isBillcapAdd && (file.getName().startsWith("gfetchdata"))) {
				Constant.getConstant();
				String s = "/mnt/sdcard/fetchdata/spc/partgfetchdata"
						+ Constant.getSysTimeToSS() + ".txt";
				File renamefile = new File(s);
				file.renameTo(renamefile);

				setCachebillcapfileName(renamefile.getPath());
			} else if (!isBillcapAdd
					&& (file.getName().startsWith("partgfetchdata"))) {

				// With no record open, a part file is copied to a fresh gfetchdata name and then
				// removed.
				Constant.getConstant();
				String s = "/mnt/sdcard/fetchdata/spc/gfetchdata"
						+ Constant.getSysTimeToSS() + ".txt";
				File newfile = new File(s);
				Constant.copyfile(file, newfile, true);
				file.delete();
			}

			// The timer starts only when the passed name already begins with partgfetchdata; after
			// a rename the File object here still carries the old name.
			startScheduledThread(file);

		} catch (Exception e) {
			e.printStackTrace();
			isMatch = false;
		}

		return isMatch;
	}

	/**
	 * 超时处理（分段文件超时，指定文件将被杀掉）
	 */
	private static void startScheduledThread(File file) {
		// Resetting count on each write makes the timeout measure idle time since the last chunk.
		count = 0;
		if (canHeaderEndRenameFile && file.getName().startsWith("partgfetchdata")) {
			canHeaderEndRenameFile = false;
			ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(2);
			exec.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {

					String timeout = MySP.get("CaptureTimeout");

					// Default of 3500 ms when CaptureTimeout is missing or not a number.
					int timeOut = 3500;
					try {
						timeOut = Integer.parseInt(timeout);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					// Locks on the class, the monitor the static synchronized writers also hold,
					// so a flush never interleaves with a write made through them.
					synchronized (MySP.class) {
						// Integer division in whole seconds: 3500 gives 3, so the flush runs once
						// three one-second ticks pass with no write resetting count. Values below
						// 1000 give 0 and flush on every tick.
						if (count >= timeOut / 1000) {
							count = 0;

							String cachebillcapfileName = getCachebillcapfileName();

							File renameFile = cachebillcapfileName == null ? null
									: new File(cachebillcapfileName);
							// The head and what followed it are only cached until the end
							// arrives, so they are written out before the file is moved on.
							if (renameFile != null && getCacheByteArray() != null) {
								saveFile2SD(true, cachebillcapfileName, getCacheByteArray(), null);
							}
							// The flushed file is then moved to a new gfetchdata name, as a write
							// with no record open would do.
							if (renameFile != null && renameFile.exists()) {
								Constant.getConstant();
								String s = "/mnt/sdcard/fetchdata/spc/gfetchdata"
										+ Constant.getSysTimeToSS() + ".txt";
								File newfile = new File(s);
								Constant.copyfile(renameFile, newfile, true);
								renameFile.delete();
							}

							setCacheByteArray(null);
							setBillcapAdd(false);
							setCachebillcapfileName(null);

						}
						count++;
					}
				}
			}, 0, 1000, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Appends the bytes unchanged, with no marker matching or renaming; errors are only logged.
	 */
	public static synchronized void writeFileSdcardRawData(String fileName,
			byte[] message) {
		File file = new File(fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		try {
			RandomAccessFile randomFile = new RandomAccessFile(fileName, "rw");
			long len = randomFile.length();
			randomFile.seek(len);
			randomFile.write(message);
			randomFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as writeRandomAccessFile, except that a record written by saveFile2SD replaces the
	 * file's content instead of being appended.
	 */
	public static boolean writeFileSdcard(String fileName, byte[] message,
			boolean isbillcapAdd) {
		File file = new File(fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		try {
			boolean handleHeadEndMatch = handleHeadEndMatch(false, fileName,
					message);

			if (isBillcapAdd && (file.getName().startsWith("gfetchdata"))) {
				Constant.getConstant();
				File renamefile = new File("/mnt/sdcard/fetchdata/spc/partgfetchdata"
						+ Constant.getSysTimeToSS() + ".txt");
				file.renameTo(renamefile);

				setCachebillcapfileName(renamefile.getPath());
			} else if (!isBillcapAdd
					&& (file.getName().startsWith("partgfetchdata"))) {
				Constant.getConstant();
				File newfile = new File("/mnt/sdcard/fetchdata/spc/gfetchdata"
						+ Constant.getSysTimeToSS() + ".txt");
				Constant.copyfile(file, newfile, true);
				file.delete();
			}

			startScheduledThread(file);

			return handleHeadEndMatch;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 处理印花的匹配
	 */
	private static boolean handleAddPrintMatch(byte[] message, String addOptions) {

		boolean isMatchAddPrint = false;
		int i = 0;
		
		// No AddOptions, both AddTwoCode and AddMarketRules absent or "0", or no AddSymbol all
		// mean no match.
		if (addOptions == null) {
			return isMatchAddPrint;
		}
		
		String addTwoCode = MySP.get("AddTwoCode");
		String addMarket = MySP.get("AddMarketRules");

		if ((addTwoCode == null || addTwoCode.equals("0"))
				&& (addMarket == null || addMarket.equals("0"))) {
			return isMatchAddPrint;
		}

		// 获取打印数据参数
		String addprint = MySP.get("AddSymbol");

		if (addprint == null) {

			return isMatchAddPrint;
		}

		addprint = addprint.trim();
		addprint = addprint.replaceAll(" +", " ");
		String[] addprintStrs = addprint.split(" ");
		byte[] addprints = new byte[addprintStrs.length];

		try {

			// AddOptions "0" or "1" reads AddSymbol as space-separated hex bytes; any other value
			// uses its GBK text. A bad hex token throws here and the method returns false.
			if (addOptions.equals("0") || addOptions.equals("1")) {
				for (int j = 0; j < addprintStrs.length; j++) {

					addprints[j] = (byte) Integer.parseInt(addprintStrs[j], 16);
				}
			} else {
				addprints = addprint.getBytes("gbk");
			}

			i = 0;
			// After the loop, i is the first match position, used below to cut the tail.
			for (i = 0; i < message.length; i++) {
				if (compareArray(addprints, message, i)) {
					isMatchAddPrint = true;
					break;
				}
			}

			// A record exactly as long as the symbol does not count, even when it equals the
			// symbol.
			if (message.length == addprints.length) {
				isMatchAddPrint = false;
			}

			// 剩余buffer存储
			if (isMatchAddPrint) {
				if (addOptions.equals("0") || addOptions.equals("2")) {
					// For example, 20 bytes with the symbol at index 15 keep 5 bytes, the symbol
					// included.
					int remain = message.length - i;
					if (remain > 0) {
						byte[] cons = new byte[remain];
						System.arraycopy(message, i, cons, 0, cons.length);

						setRemainingBytes(cons);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isMatchAddPrint;
	}

	/**
	 * Reports whether pattern occurs in data starting at offset; a null pattern, data shorter than
	 * the pattern or a match running past the end gives false, and an empty pattern gives true.
	 */
	private static boolean compareArray(byte[] pattern, byte[] data, int offset) {
		if (pattern == null || data.length < pattern.length) {
			return false;
		}

		for (int i = 0; i < pattern.length; i++) {
			if (data.length > i + offset) {
				if (pattern[i] == data[i + offset]) {
					continue;
				}
			} else {
				return false;
			}

			return false;
		}

		return true;
	}

	/**
	 * Copies the stream into the file only when the file is absent or empty, so an existing
	 * non-empty file is left untouched.
	 */
	public static void writeFileInputStream(InputStream inputStream,
			String fileName) {

		try {
			File file = new File(fileName);

			if (!file.exists() || file.length() == 0) {
				android.util.Log.d("MySP", "writeFileInputStream=" + fileName);

				FileOutputStream fout = new FileOutputStream(fileName, true);

				byte[] buffer = new byte[1024];
				int read;
				while ((read = inputStream.read(buffer)) != -1) {
					fout.write(buffer, 0, read);
				}

				fout.flush();
				fout.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the configuration with the key=value lines of a GBK file; lines without "=" are
	 * skipped.
	 */
	public static synchronized void readSDFile(String path) {
		File file = new File(path);
		BufferedReader br = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			br = new BufferedReader(new InputStreamReader(fis, "gbk"));

			// Cleared only after the file has opened, so a missing file keeps the previous
			// entries.
			map.clear();

			while (true) {
				String tmp = br.readLine();
				if (tmp == null)
					break;
				String[] args = tmp.split("=", 2);
				// The value runs to the end of the line, so "a=b=c" maps a to "b=c"; "key=" is ignored.
				if (args.length == 2 && args[1].length() > 0)
					map.put(args[0], args[1]);
			}

			if (br != null) {
				br.close();
			}

			if (fis != null) {
				fis.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A stored key returns its value whatever default1 is; absent keys give default1.
	 */
	public static String get(String key, String default1) {
		if (map.containsKey(key))
			return map.get(key);
		return default1;
	}

	public static String telephonyGet() {
		return get("telephonyGet");
	}

	/**
	 * Hex-id lookup that yields "xx" when the id is not configured.
	 */
	public String glGetStub(int id) {
		return get(id, "xx");
	}

	public static void setOutputStream(OutputStream result) {
		os = result;
	}

	public static OutputStream getOutputStream() {
		return os;
	}

	/**
	 * Compares references, not equals(), so two equal but distinct strings give false.
	 */
	public static boolean equals(Object o, Object p) {
		return p == o;
	}

}
