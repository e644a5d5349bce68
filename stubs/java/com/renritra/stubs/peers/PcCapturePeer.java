/*
 * Stand-in for the PC capture software ("soft capture") on the cash register, at the PC end of the
 * box's USB-HID link. The box's libusbhid stand-in (stubs/native/usbhid.c) dials 127.0.0.1:PORT
 * (system property gfetch.usb.port, default 17001); this peer listens there and speaks the 64-byte
 * reports of USBListener / USBOptions / USBimpl, with the CRC-8 of libandroid-jni (poly 0x07, from 0):
 * it sends files in (0xFD header, 0xFB pages; the box answers 0xCC), sends commands (0xEF), sends its
 * state (0xCA) every second, and takes the files the box announces (0xAD): asks for the data (0xBE),
 * collects the pages (0xFB, resent 0x0B), asks again for missing or damaged pages (0xCB list) and
 * acknowledges the whole file (0xCB 00 00).
 */
package com.renritra.stubs.peers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * PC端软截替身。包：[0]=1，[1]=命令，[2]=序号，其后为数据，CRC8 紧随数据。
 */
public class PcCapturePeer {
	private static Logger log = Logger.getLogger(PcCapturePeer.class);
	private static final int REPORT = 64;
	private static final int PAGE = 58;
	/** 软截读到宣告后准备接收再请求数据的时间（USB 轮询加 PC 端处理）；盒子发出 0xAD 后才开始等 0xCB */
	private static final int ANSWER_MS = 50;

	/** 盒子发来的一个文件 */
	public static class Received {
		public final int type;// 0xAD 宣告的文件类型，如 0xB0 支付查询结果
		public final byte[] data;
		public final int resendRequests;// 为丢失或损坏的页请求重发的次数

		Received(int type, byte[] data, int resendRequests) {
			this.type = type;
			this.data = data;
			this.resendRequests = resendRequests;
		}
	}

	private final ServerSocket server;
	private final File dir;
	private final Object writeLock = new Object();
	private volatile OutputStream out;
	private int seq;
	private final BlockingQueue<byte[]> acks = new LinkedBlockingQueue<byte[]>();// 0xCC

	/** 收到的文件，按到达顺序 */
	public final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
	/** 0xEA 保活包中的平台连接状态 */
	public volatile boolean platformLinked;
	/** 0xD0 带来的 MAC */
	public volatile String mac;
	/** 0xCA 状态包：功能位、连接位（[0] 0x10 打印驱动） */
	public volatile byte[] functions = { 0x10, 0 }, connections = { 0x10, 0 };
	/** 模拟丢包：下一个收到的文件第一次到达的这一页不收（0 不丢） */
	public volatile int dropPage;

	// 正在接收的文件
	private int inType, inLength, resends, drop;
	private byte[][] pages;
	private long lastPage;

	public PcCapturePeer(int port, File dir) throws IOException {
		this.dir = dir;
		server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
		daemon(this::accept);
		daemon(this::tick);
		log.info("[pc] USB 对端监听 127.0.0.1:" + getPort());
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

	/** 发文件给盒子（0xFD，名字不超过55字节）；badCrcPage>0 时这一页的 CRC 故意写错。返回盒子是否收下（0xCC 0000/FFFF） */
	public boolean sendFile(String name, byte[] data, int badCrcPage) throws IOException, InterruptedException {
		byte[] n = name.getBytes("GBK");
		byte[] h = report(0xFD);
		le(h, 3, data.length, 4);
		h[7] = (byte) n.length;
		System.arraycopy(n, 0, h, 8, n.length);
		h[8 + n.length] = crc8(h, 1, 8 + n.length);
		acks.clear();
		synchronized (writeLock) {// 头与各页连续发出，中间不夹状态包
			write(h);
			for (int p = 1; (p - 1) * PAGE < data.length; p++) {
				int len = Math.min(PAGE, data.length - (p - 1) * PAGE);
				byte[] r = report(0xFB);
				le(r, 2, p, 2);
				r[4] = (byte) (len + 1);
				System.arraycopy(data, (p - 1) * PAGE, r, 5, len);
				r[5 + len] = (byte) (crc8(r, 1, 5 + len) ^ (p == badCrcPage ? 0xFF : 0));
				write(r);
			}
		}
		byte[] cc = acks.poll(10, TimeUnit.SECONDS);
		if (cc == null) {
			throw new IOException("盒子未应答 " + name);
		}
		boolean ok = cc[3] == 0 && cc[4] == 0;
		log.info("[pc] 文件 " + name + (ok ? " 已被收下" : " 被拒收"));
		return ok;
	}

	/** 命令（0xEF）：1 刷卡，2 金额 "x;单号"，4 等待支付，7 支付查询 "1;支付流水号" / "2;账单文件名" / 其它 */
	public void command(int sub, String text) throws IOException {
		byte[] t = text.getBytes("GBK");
		byte[] r = report(0xEF);
		r[3] = (byte) (t.length + 2);
		r[4] = (byte) sub;
		System.arraycopy(t, 0, r, 5, t.length);
		r[5 + t.length] = crc8(r, 1, 5 + t.length);
		write(r);
	}

	/** 等盒子发来 type 类型的文件（按到达顺序取走），超时返回 null */
	public Received awaitFile(int type, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		synchronized (received) {
			while (true) {
				for (Received f : received) {
					if (f.type == type) {
						received.remove(f);
						return f;
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				received.wait(left);
			}
		}
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				log.info("[pc] 盒子已连上 USB");
				out = s.getOutputStream();
				daemon(() -> read(s));
			} catch (IOException e) {
				log.info("[pc] 停止监听");
			}
		}
	}

	private void read(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				byte[] r = new byte[REPORT];
				in.readFully(r);
				handle(r);
			}
		} catch (IOException e) {
			log.info("[pc] USB 断开：" + e);
		}
	}

	private synchronized void handle(byte[] r) throws IOException {
		switch (r[1] & 0xFF) {
		case 0xEA:
			platformLinked = r[4] == 1;
			break;
		case 0xCC:
			acks.add(r);
			break;
		case 0xAD:// 宣告文件：类型 [4]，长度 [6..9] 低位在前
			inType = r[4] & 0xFF;
			inLength = (r[6] & 0xFF) | (r[7] & 0xFF) << 8 | (r[8] & 0xFF) << 16 | (r[9] & 0xFF) << 24;
			pages = new byte[(inLength + PAGE - 1) / PAGE][];
			resends = 0;
			drop = dropPage;
			dropPage = 0;
			lastPage = System.currentTimeMillis();
			log.info("[pc] 盒子宣告文件 类型" + Integer.toHexString(inType) + " 长度" + inLength + "，请求数据");
			sleep(ANSWER_MS);
			byte[] be = report(0xBE);
			be[4] = (byte) inType;
			be[6] = 0;// 0 可以发送
			be[7] = crc8(be, 1, 7);
			write(be);
			break;
		case 0xFB:
		case 0x0B:
			page(r);
			break;
		case 0xD0:
			mac = new String(r, 10, 12, "GBK").trim();
			log.info("[pc] 盒子 MAC " + mac);
			break;
		case 0xEF:
			log.info("[pc] 盒子确认命令");
			break;
		case 0xFE:
			log.info("[pc] 盒子结果 状态" + r[4] + "：" + new String(r, 5, Math.max(0, Math.min(58, r[3] - 2)), "GBK"));
			break;
		default:
		}
	}

	/** 一页：页号 [2..3] 低位在前，[4]=数据长+1，数据从 [5]，CRC 紧随 */
	private void page(byte[] r) throws IOException {
		int p = (r[2] & 0xFF) | (r[3] & 0xFF) << 8;
		int len = (r[4] & 0xFF) - 1;
		if (pages == null || p < 1 || p > pages.length || len < 0 || len > PAGE) {
			return;// 长度恰为58整数倍时的补包
		}
		lastPage = System.currentTimeMillis();
		if (p == drop) {
			drop = 0;
			log.info("[pc] 第" + p + "页丢失");
			return;
		}
		if (crc8(r, 1, 5 + len) != r[5 + len]) {
			log.info("[pc] 第" + p + "页CRC错");
			return;
		}
		pages[p - 1] = Arrays.copyOfRange(r, 5, 5 + len);
		for (byte[] b : pages) {
			if (b == null) {
				return;
			}
		}
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (byte[] b : pages) {
			data.write(b);
		}
		pages = null;
		if (data.size() != inLength) {
			log.error("[pc] 文件长度不符 " + data.size() + "/" + inLength);
			return;
		}
		write(cb(new int[0]));
		Received f = new Received(inType, data.toByteArray(), resends);
		if (dir != null) {
			File file = new File(dir, String.format("%02X_%d.zip", inType, System.currentTimeMillis()));
			Files.write(file.toPath(), f.data);
			log.info("[pc] 收到文件 " + file);
		}
		synchronized (received) {
			received.add(f);
			received.notifyAll();
		}
	}

	/** 0xCB：空列表为确认 00 00；否则 [3..4]=FF FF，[6] 页数，[7..] 页号低位在前 */
	private byte[] cb(int[] missing) {
		byte[] r = report(0xCB);
		if (missing.length > 0) {
			r[3] = (byte) 0xFF;
			r[4] = (byte) 0xFF;
		}
		r[5] = crc8(r, 1, 5);
		r[6] = (byte) missing.length;
		for (int i = 0; i < missing.length; i++) {
			le(r, 7 + 2 * i, missing[i], 2);
		}
		r[7 + 2 * missing.length] = crc8(r, 6, 7 + 2 * missing.length);
		return r;
	}

	/** 每100ms：静默1秒仍缺页就请求重发（最多10次）；每秒发一次状态 0xCA */
	private void tick() {
		for (int n = 0;; n++) {
			try {
				Thread.sleep(100);
				synchronized (this) {
					if (pages != null && System.currentTimeMillis() - lastPage > 1000) {
						List<Integer> missing = new ArrayList<Integer>();
						for (int p = 1; p <= pages.length && missing.size() < 28; p++) {
							if (pages[p - 1] == null) {
								missing.add(p);
							}
						}
						if (++resends > 10) {
							log.error("[pc] 放弃接收");
							pages = null;
						} else {
							log.info("[pc] 请求重发 " + missing);
							write(cb(missing.stream().mapToInt(Integer::intValue).toArray()));
							lastPage = System.currentTimeMillis();
						}
					}
				}
				if (n % 10 == 0 && out != null) {
					byte[] ca = report(0xCA);
					ca[4] = 5;// 数据长+1，同 USBOptions.CRC
					ca[5] = functions[0];
					ca[6] = functions[1];
					ca[7] = connections[0];
					ca[8] = connections[1];
					ca[9] = crc8(ca, 1, 9);
					write(ca);
				}
			} catch (Exception e) {
				log.error("[pc] 发送失败：" + e);
			}
		}
	}

	private byte[] report(int command) {
		byte[] r = new byte[REPORT];
		r[0] = 1;
		r[1] = (byte) command;
		synchronized (writeLock) {
			r[2] = (byte) seq++;
		}
		return r;
	}

	private void write(byte[] r) throws IOException {
		synchronized (writeLock) {
			if (out == null) {
				throw new IOException("盒子未连接");
			}
			out.write(r);
			out.flush();
		}
	}

	private static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void le(byte[] b, int at, int v, int n) {
		for (int i = 0; i < n; i++) {
			b[at + i] = (byte) (v >> 8 * i);
		}
	}

	/** CRC-8，多项式0x07，初值0，覆盖 b[from..to-1] */
	static byte crc8(byte[] b, int from, int to) {
		int c = 0;
		for (int i = from; i < to; i++) {
			c ^= b[i] & 0xFF;
			for (int k = 0; k < 8; k++) {
				c = (c & 0x80) != 0 ? (c << 1 ^ 0x07) & 0xFF : c << 1 & 0xFF;
			}
		}
		return (byte) c;
	}

	static void daemon(Runnable r) {
		Thread t = new Thread(r, "peer");
		t.setDaemon(true);
		t.start();
	}

	/**
	 * 命令行：PcCapturePeer [端口，默认17001] [收件目录，默认当前目录]，再从标准输入读命令：
	 * send 文件 | pay 查询内容（如 2;账单文件名） | cmd 子命令号 文本 | quit
	 */
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		PcCapturePeer pc = new PcCapturePeer(args.length > 0 ? Integer.parseInt(args[0]) : 17001, new File(args.length > 1 ? args[1] : "."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
			String[] a = line.trim().split(" ", 3);
			try {
				if (a[0].equals("send")) {
					File f = new File(a[1]);
					pc.sendFile(f.getName(), Files.readAllBytes(f.toPath()), 0);
				} else if (a[0].equals("pay")) {
					pc.command(7, a[1]);
				} else if (a[0].equals("cmd")) {
					pc.command(Integer.parseInt(a[1]), a.length > 2 ? a[2] : "");
				} else {
					System.out.println("send 文件 | pay 查询内容 | cmd 子命令号 文本 | quit");
				}
			} catch (Exception e) {
				log.error("[pc] " + e);
			}
		}
		pc.close();
	}
}
