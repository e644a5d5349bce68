/*
 * Stand-in for the UnionPay POS hub on the box's serial port 2. The box's libuart stand-in
 * (stubs/native/uart.c) dials 127.0.0.1:PORT (system property gfetch.uart.port, default 17002); this
 * peer listens there and sends each card payment as one frame the way SerialListenerYINlIAN and
 * SerialUtilsYinlian read it: 0x04, L (2 bytes big-endian, frame length - 5), path, 0x01, shop id (15),
 * POS no (8), time yyyyMMddHHmmss (14), serial (6), amount in fen (12 digits), card-no length, card no,
 * MD5 of the card no (32), LRC (XOR of all bytes before it). It reads the box's answer
 * 04 00 04 path+1 01 '0' x 05 LRC ("00" taken, "02" LRC error) and answers the box's settings
 * 5B/5C with "5B/5C 01 FF" (success).
 */
package com.renritra.stubs.peers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * 银联POS集线器替身：每笔刷卡交易发一帧，等盒子回执。
 */
public class HubPeer {
	private static Logger log = Logger.getLogger(HubPeer.class);

	private final ServerSocket server;
	private volatile OutputStream out;
	private int path;
	private final BlockingQueue<byte[]> replies = new LinkedBlockingQueue<byte[]>();

	public HubPeer(int port) throws IOException {
		server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
		PcCapturePeer.daemon(this::accept);
		log.info("[hub] 串口对端监听 127.0.0.1:" + getPort());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public boolean isLinked() {
		return out != null;
	}

	public void close() throws IOException {
		server.close();
	}

	/** 发一笔交易，返回盒子是否收下（回执"00"）；5秒内无回执抛 IOException */
	public boolean pay(String shopId, String posNo, String serial, long fen, String cardNo) throws Exception {
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		path = path % 250 + 1;
		f.write(new byte[] { 4, 0, 0, (byte) path, 1 });
		f.write(fixed(shopId, 15));
		f.write(fixed(posNo, 8));
		f.write(fixed(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), 14));
		f.write(fixed(serial, 6));
		f.write(String.format("%012d", fen).getBytes());
		f.write(cardNo.length());
		f.write(cardNo.getBytes());
		f.write(String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cardNo.getBytes()))).getBytes());
		f.write(0);
		byte[] b = f.toByteArray();
		b[1] = (byte) ((b.length - 5) >> 8);
		b[2] = (byte) (b.length - 5);
		b[b.length - 1] = lrc(b, b.length - 1);
		replies.clear();
		write(b);// 一次发出：盒子把无100ms间隔到达的字节当作一帧
		byte[] r = replies.poll(5, TimeUnit.SECONDS);
		if (r == null) {
			throw new IOException("盒子未回执");
		}
		boolean ok = r[3] == (byte) (path + 1) && r[5] == '0' && r[6] == '0' && r[8] == lrc(r, 8);
		log.info("[hub] 交易 " + serial + (ok ? " 盒子已收下" : " 盒子回执 " + (char) r[5] + (char) r[6]));
		return ok;
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				log.info("[hub] 盒子已连上串口");
				out = s.getOutputStream();
				PcCapturePeer.daemon(() -> read(s));
			} catch (IOException e) {
				log.info("[hub] 停止监听");
			}
		}
	}

	private void read(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				int c = in.readUnsignedByte();
				if (c == 0x04) {// 回执，共9字节
					byte[] r = new byte[9];
					r[0] = 4;
					in.readFully(r, 1, 8);
					replies.add(r);
				} else if (c == 0x5B || c == 0x5C) {// 设置波特率/超时，共7字节
					byte[] r = new byte[7];
					in.readFully(r, 1, 6);
					log.info("[hub] 盒子设置 " + Integer.toHexString(c));
					write(new byte[] { (byte) c, 1, (byte) 0xFF });
				}
			}
		} catch (IOException e) {
			log.info("[hub] 串口断开：" + e);
		}
	}

	private synchronized void write(byte[] b) throws IOException {
		if (out == null) {
			throw new IOException("盒子未连接");
		}
		out.write(b);
		out.flush();
	}

	/** 定长ASCII字段：右补空格或截断 */
	private static byte[] fixed(String s, int n) {
		return String.format("%-" + n + "." + n + "s", s).getBytes();
	}

	private static byte lrc(byte[] b, int len) {
		byte x = 0;
		for (int i = 0; i < len; i++) {
			x ^= b[i];
		}
		return x;
	}

	/**
	 * 命令行：HubPeer [端口，默认17002] [商户号15位] [终端号8位]，再从标准输入读命令：
	 * pay 金额(分) 卡号 | quit
	 */
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		HubPeer hub = new HubPeer(args.length > 0 ? Integer.parseInt(args[0]) : 17002);
		String shop = args.length > 1 ? args[1] : "898440300000001";
		String pos = args.length > 2 ? args[2] : "10000001";
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		int serial = 0;
		for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
			String[] a = line.trim().split(" ");
			try {
				if (a[0].equals("pay") && a.length == 3) {
					hub.pay(shop, pos, String.format("%06d", ++serial), Long.parseLong(a[1]), a[2]);
				} else {
					System.out.println("pay 金额(分) 卡号 | quit");
				}
			} catch (Exception e) {
				log.error("[hub] " + e);
			}
		}
		hub.close();
	}
}
