/*
 * Forwards text lines read from a serial port to a TCP server and sends a status line carrying a
 * MAC address. The constructor schedules reConnect every 2 s whenever isConnect is false, and each
 * successful connect starts a MyReadRunnable on the new socket. That reader treats each server
 * message as a send interval and reschedules sendgtsInfo to run at that period. run polls the
 * serial port every 200 ms, rebuilds lines split across reads with lastPackeg, and writes the long
 * ones to the socket. mOutputStream is shared by run, sendgtsInfo and the scheduler threads; run
 * writes inside synchronized (this) and sendgtsInfo is synchronized, so their writes do not
 * interleave.
 */
package com.renritra.tsutils.thread.unused;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renritra.jni.JNIUart;
import com.renritra.modle.WifiInfo;
import com.renritra.tsutils.constant.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 获取WIFI数据转发进程 此功能已作废
 *
 */
public class GetWifiDataThread implements Runnable {
	private static GetWifiDataThread fileThread;
	private InputStream is;
	private boolean isAddPackage;

	Socket socket;
	PrintWriter pw;
	private String serverAddr = "wifisensor.example"; // 服务器地址
	private int port = 9734;

	private OutputStream mOutputStream = null;
	private BufferedReader brReader = null;

	private static final int SLEEPTIME = 200;
	private String mac = "";

	private boolean isConnect = false;
	/**
	 * Holds the unfinished tail of a read that did not end in a newline. It is prepended to the
	 * first piece of a later read that does not start with T#.
	 */
	private String lastPackeg = "";
	/**
	 * Stays true until a read whose first line is at least 50 characters arrives; until then reads
	 * are thrown away.
	 */
	private boolean isFirst = true;
	/**
	 * Set on each successful connect and cleared by sendAndgetMac after it resends the known MAC
	 * once.
	 */
	private boolean isInit = false;
	private boolean isDisconnect = true;
	private ScheduledThreadPoolExecutor sendExec;
	/**
	 * The port is opened in a field initializer, so it is already open when the constructor body
	 * runs.
	 */
	int fd = JNIUart.openSerial(4, 9600, 8, 1);

	private GetWifiDataThread() {
		isFirst = true;
		// A single-thread executor with no initial delay retries the connection every 2000 ms
		// while isConnect is false.
		ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
		exec.scheduleAtFixedRate(new Runnable() {

			@Override
			public void run() {
				if (!isConnect) {
					reConnect();
				}
			}
		}, 0, 2000, TimeUnit.MILLISECONDS);
	}

	public static GetWifiDataThread getUpLoadFileThread() {
		if (fileThread == null) {
			fileThread = new GetWifiDataThread();
		}
		return fileThread;
	}

	private void reConnect() {
		try {
			// Closing the old socket makes the previous reader's blocked read fail, so that reader
			// leaves its loop.
			if (socket != null) {
				socket.close();
			}
			socket = new Socket(); // 连接服务器并设置服务器地址和端口号
			SocketAddress remoteAddr = new InetSocketAddress(serverAddr, port); // 域名和端口
			// Waits at most 20000 ms. On failure isConnect stays false and the scheduler tries
			// again 2 s later.
			socket.connect(remoteAddr, 20000); // 连接20秒超时

			mOutputStream = socket.getOutputStream();
			pw = new PrintWriter(mOutputStream);
			Log.d("MyReadRunnable", "---start*****" + socket.isConnected());

			is = socket.getInputStream();
			brReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// A new reader thread is started for each connection. isConnect is set only after this
			// step, so a failure earlier leaves it false.
			new Thread(new MyReadRunnable()).start();
			isInit = true;
			isConnect = true;
		} catch (IOException e) {
			e.printStackTrace();
			isConnect = false;
		}
	}

	class MyReadRunnable implements Runnable {

		public MyReadRunnable() {
		};

		@Override
		public void run() {
			Log.d("MyReadRunnable", "---start---");
			byte[] buf;
			String str;
			while (Constant.getConstant().isThreadBool()) {
				try {
					buf = new byte[1024];
					// A return of -1 means the server closed the stream: the reader marks the link
					// down and exits so the scheduler reconnects.
					int read = is.read(buf); // 读取
					System.out.println("read=" + read);
					str = "";
					if (read > 0) {
						str = new String(buf, 0, read);
						System.out.println("str=" + str);
					} else if (read < 0) {
						isConnect = false;
						break;
					}

					if (isConnect) {
						// The server sends an interval in seconds. Text that is not a number
						// throws, and the catch below clears isConnect. Each value replaces the
						// executor that sends the info every timesmap seconds.
						final int timesmap = Integer.parseInt(str);
						Log.d("MyReadRunnable", "-read=" + str);

						// Only one send schedule runs at a time: the previous executor is shut
						// down before the new one replaces it.
						if (sendExec != null) {
							sendExec.shutdown();
						}
						ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
						sendExec = exec;
						// For example, "30" gives a first send after 30000 ms and then one every
						// 30000 ms. "0" makes scheduleAtFixedRate throw IllegalArgumentException,
						// which the generic catch turns into isConnect = false.
						exec.scheduleAtFixedRate(new Runnable() {

							@Override
							public void run() {
								sendgtsInfo(mac);
							}
						}, timesmap * 1000, timesmap * 1000, TimeUnit.MILLISECONDS);
					} else {
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
					isConnect = false;
					break;
				} catch (Exception e) {
					isConnect = false;
				}
			}
		}
	}

	private void sendAndgetMac(String str) {
		String[] msg = null;
		// While no MAC is known, the text after the first "AP#" up to any next "AP#" becomes the
		// MAC. For example, "xxAP#abc" gives "abc".
		if (mac.equals("")) {
			msg = str.split("AP#");
		} else {
			// Once a MAC is known, it is sent only once per connection, on the first call after
			// reConnect set isInit.
			if (!isInit) {
				return;
			}
			isInit = false;
			sendgtsInfo(mac);
			System.out.println("mac init=" + mac);
		}

		if (msg != null && msg.length > 1) {
			mac = msg[1];
			sendgtsInfo(mac);
			System.out.println("mac=" + mac);
		}
	}

	@Override
	public void run() {

		byte[] buff = new byte[1024];
		while (Constant.getConstant().isThreadBool()) {
			try {

				int read = JNIUart.readSerial(fd, buff, buff.length);

				// A read with a short first line is skipped, and continue also skips the 200 ms
				// sleep, so the port is read again at once.
				if (read > 0 && isFirst) {
					String str = new String(buff, 0, read);
					String[] strs = str.split("\r\n");
					if (strs.length > 0 && strs[0].length() < 50) {
						continue;
					} else {
						isFirst = false;
					}

				}

				if (read > 0) {
					// Locks the same monitor as sendgtsInfo, so a scheduled status line cannot be
					// written in the middle of a forwarded line.
					synchronized (this) {
					String str = new String(buff, 0, read);

					// Before the first connection there is no stream, so serial data read now is
					// dropped.
					if (mOutputStream == null) {
						continue;
					}
					// A read that starts with T# and ends with a newline is handled as whole
					// lines; lastPackeg is not used here, and the read is used only if it is
					// longer than 50 characters.
					if (str.startsWith("T#") && str.endsWith("\n")) {
						if (str.length() > 50) {
							String[] strs = str.split("\r\n");
							if (strs.length > 0) {
								for (int i = 0; i < strs.length; i++) {

									sendAndgetMac(strs[i]);
									strs[i] = strs[i].replaceAll("\r\n", "");
									if (strs[i].length() > 50) {
										mOutputStream.write(strs[i].getBytes());
										mOutputStream.write("\r\n".getBytes());
									}
								}
							} else {
								sendAndgetMac(str);
								str = str.replaceAll("\r\n", "");
								if (str.length() > 50) {
									mOutputStream.write(str.getBytes());
									mOutputStream.write("\r\n".getBytes());
									System.out.println("msg=" + str);
								}
							}
							isAddPackage = false;
						}

					} else if (!str.startsWith("T#") && str.endsWith("\n")) {

						// split drops trailing empty strings, so "A\r\nB\r\n" gives two pieces.
						// The saved tail joins the first piece, and pieces of at least 50
						// characters are forwarded.
						String[] strs = str.split("\r\n");
						if (strs.length > 1) {
							strs[0] = lastPackeg + strs[0];
							lastPackeg = "";
							for (int i = 0; i < strs.length; i++) {
								if (strs[i].length() >= 50) {
									strs[i] = strs[i].replaceAll("\r\n", "");
									mOutputStream.write(strs[i].getBytes());
									mOutputStream.write("\r\n".getBytes());
									sendAndgetMac(strs[i]);
								}
							}
						} else {
							str = lastPackeg + str;
							lastPackeg = "";
							if (str.length() > 50) {
								sendAndgetMac(str);
								str = str.replaceAll("\r\n", "");
								mOutputStream.write(str.getBytes());
								mOutputStream.write("\r\n".getBytes());
							}
						}
						isAddPackage = false;
					} else if (!str.startsWith("T#") && !str.endsWith("\n")) {

						// With no newline at the end, the last piece is incomplete. It is kept in
						// lastPackeg, and only the pieces before it are forwarded. A read with no
						// line break at all replaces lastPackeg entirely.
						String[] strs = str.split("\r\n");
						if (strs.length > 1) {
							strs[0] = lastPackeg + strs[0];
							lastPackeg = strs[strs.length - 1];

							for (int i = 0; i < strs.length - 1; i++) {
								if (strs[i].length() >= 50) {
									strs[i] = strs[i].replaceAll("\r\n", "");
									sendAndgetMac(strs[i]);
									mOutputStream.write(strs[i].getBytes());
									mOutputStream.write("\r\n".getBytes());
								}
							}
						} else {
							lastPackeg = str;
						}
						isAddPackage = true;
					} else if (str.startsWith("T#") && !str.endsWith("\n")) {
						String[] strs = str.split("\r\n");
						if (strs.length > 1) {
							lastPackeg = strs[strs.length - 1];
							for (int i = 0; i < strs.length - 1; i++) {
								if (strs[i].length() > 50) {
									strs[i] = strs[i].replaceAll("\r\n", "");
									sendAndgetMac(strs[i]);
									mOutputStream.write(strs[i].getBytes());
									mOutputStream.write("\r\n".getBytes());
								}
							}
						} else {
							lastPackeg = str;
						}
						isAddPackage = true;

					}
					// Flush once per read, after all of that read's lines are written.
					mOutputStream.flush();
					}
				}
				Thread.sleep(SLEEPTIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				isConnect = false;
				e.printStackTrace();
			}
		}

	}

	/**
	 * Writes "T#S37|" followed by the JSON of a WifiInfo that holds the MAC, ending with CRLF. A
	 * failed write is only printed and does not change isConnect.
	 */
	public synchronized void sendgtsInfo(String mac) {
		WifiInfo wi = new WifiInfo();
		wi.setMacaddress(mac);

		String json = "T#S37|" + JSON.toJSONString(wi);
		try {
			mOutputStream.write(json.getBytes(), 0, json.getBytes().length);
			mOutputStream.write("\r\n".getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
