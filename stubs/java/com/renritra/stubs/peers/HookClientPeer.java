/*
 * Stand-in for the local hook client on the box: the process that hooks the POS print port and hands
 * what the POS prints to the app over the local capture socket (JNISocket, served by the stand-in in
 * stubs/native/spctobill.c on 127.0.0.1:PORT, system property gfetch.hook.port, default 17003).
 * Frames as JNISocketThread reads and writes them: type (1 heartbeat, 2 data), payload length (4 bytes
 * little-endian), mark, payload. It sends a heartbeat with its process name every 3 s and, on demand,
 * print data (mark 4), log text (mark 6), its version (mark 8) and its process name (mark 3); it takes
 * the box's USB endpoint list (mark 1), heartbeat replies, "config changed" (mark 2) and "force stop"
 * (mark 5).
 */
package com.renritra.stubs.peers;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * 本地钩子客户端替身：连上盒子的本地抓取服务，定时心跳，按需送打印数据、日志、版本。
 */
public class HookClientPeer {
	private static Logger log = Logger.getLogger(HookClientPeer.class);
	private static final int HEART = 1, DATA = 2;

	private final Socket socket;
	private final OutputStream out;
	private final String processName;

	/** 盒子发来的 USB OUT 端点列表（mark 1），未收到为 null */
	public volatile String endpoints;
	/** 收到的心跳应答、"配置已变"（mark 2）、"强制停止"（mark 5）次数 */
	public final AtomicInteger heartbeats = new AtomicInteger(), configChanges = new AtomicInteger(), forceStops = new AtomicInteger();

	/** 连上 127.0.0.1:port（服务未起时每0.5秒重试，最多20秒） */
	public HookClientPeer(int port, String processName) throws IOException, InterruptedException {
		this.processName = processName;
		Socket s = null;
		for (long end = System.currentTimeMillis() + 20000; s == null;) {
			try {
				s = new Socket("127.0.0.1", port);
			} catch (IOException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
		socket = s;
		out = s.getOutputStream();
		log.info("[hook] 已连上本地抓取服务 " + port);
		PcCapturePeer.daemon(this::read);
		PcCapturePeer.daemon(this::beat);
	}

	/** POS 打印的原始数据（mark 4），盒子存为 .spc */
	public void print(byte[] data) throws IOException {
		send(DATA, 4, data);
	}

	public void log(String text) throws IOException {
		send(DATA, 6, text.getBytes("GBK"));
	}

	public void version(String version) throws IOException {
		send(DATA, 8, version.getBytes("GBK"));
	}

	public void sendProcessName() throws IOException {
		send(DATA, 3, processName.getBytes("GBK"));
	}

	public void close() throws IOException {
		socket.close();
	}

	private synchronized void send(int type, int mark, byte[] payload) throws IOException {
		byte[] f = new byte[6 + payload.length];
		f[0] = (byte) type;
		for (int i = 0; i < 4; i++) {
			f[1 + i] = (byte) (payload.length >> 8 * i);
		}
		f[5] = (byte) mark;
		System.arraycopy(payload, 0, f, 6, payload.length);
		out.write(f);
		out.flush();
	}

	private void beat() {
		try {
			while (!socket.isClosed()) {
				send(HEART, 0, processName.getBytes("GBK"));
				Thread.sleep(3000);
			}
		} catch (Exception e) {
			log.info("[hook] 心跳停止：" + e);
		}
	}

	private void read() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				byte[] h = new byte[6];
				in.readFully(h);
				byte[] p = new byte[(h[1] & 0xFF) | (h[2] & 0xFF) << 8 | (h[3] & 0xFF) << 16 | (h[4] & 0xFF) << 24];
				in.readFully(p);
				if (h[0] == HEART) {
					heartbeats.incrementAndGet();
				} else if (h[5] == 1) {
					endpoints = new String(p, "GBK");
					log.info("[hook] USB 端点：" + endpoints);
				} else if (h[5] == 2) {
					configChanges.incrementAndGet();
					log.info("[hook] 配置已变，重新同步");
				} else if (h[5] == 5) {
					forceStops.incrementAndGet();
					log.info("[hook] 盒子要求停止：进程名不符");
				}
			}
		} catch (IOException e) {
			log.info("[hook] 连接断开：" + e);
		}
	}

	/**
	 * 命令行：HookClientPeer [端口，默认17003] [进程名]，再从标准输入读命令：
	 * print 文件 | text 一行打印内容(GBK) | log 文本 | version 版本 | quit
	 */
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		HookClientPeer hook = new HookClientPeer(args.length > 0 ? Integer.parseInt(args[0]) : 17003, args.length > 1 ? args[1] : "pos.exe");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
			String[] a = line.split(" ", 2);
			try {
				if (a[0].equals("print") && a.length == 2) {
					hook.print(Files.readAllBytes(new File(a[1]).toPath()));
				} else if (a[0].equals("text") && a.length == 2) {
					hook.print((a[1] + "\n").getBytes("GBK"));
				} else if (a[0].equals("log") && a.length == 2) {
					hook.log(a[1]);
				} else if (a[0].equals("version") && a.length == 2) {
					hook.version(a[1]);
				} else {
					System.out.println("print 文件 | text 打印内容 | log 文本 | version 版本 | quit");
				}
			} catch (IOException e) {
				log.error("[hook] " + e);
			}
		}
		hook.close();
	}
}
