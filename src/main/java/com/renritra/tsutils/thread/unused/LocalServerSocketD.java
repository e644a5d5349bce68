/*
 * Serves a named local socket that gives each client that connects the current service status as
 * text. Creating an instance starts a listener thread. That thread binds the server socket, then
 * loops: it accepts a client, writes the status, closes the connection and sleeps one second.
 * sendData reuses the same server socket to push any string to the next client. The shared fields
 * server and receiver link the two paths, and both loops end once the global thread flag is false.
 */
package com.renritra.tsutils.thread.unused;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import com.renritra.tsutils.constant.Constant;

import java.io.IOException;

public class LocalServerSocketD {

	public static String SOCKET_ADDRESS = "com.example.myjni.LocalSocket";
	private LocalServerSocket server;
	private LocalSocket receiver;

	private static LocalServerSocketD localServerSocketD;

	/**
	 * 创建对象时启动本地Socket监听线程
	 */
	public LocalServerSocketD() {
		new Thread(new SocketListener()).start();
	}

	/**
	 * 单例模式构造出唯一对象
	 * 
	 * @return LocalServerSocketD 唯一对象
	 */
	public static LocalServerSocketD getLocalServerSocketD() {
		if (localServerSocketD == null) {
			localServerSocketD = new LocalServerSocketD();
		}
		return localServerSocketD;
	}

	/**
	 * JNI程序发送数据
	 * 
	 * @param input
	 *            需要传输的数据
	 */
	public void sendData(String input) {

		// receiver is set only by an accept, so this does nothing until the listener has served a
		// client; the accept below then blocks until another client connects.
		if (receiver != null) {
			try {
				LocalSocket client = server.accept();
				receiver = client;
				try {
					client.getOutputStream().write(
							String.valueOf(input).getBytes());
				} finally {
					client.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	class SocketListener extends Thread {

		public SocketListener() {

		}

		@Override
		public void run() {

			while (Constant.getConstant().isThreadBool()) {

				try {
					server = new LocalServerSocket(SOCKET_ADDRESS);

					while (Constant.getConstant().isThreadBool()) {
						LocalSocket client = server.accept();
						receiver = client;

						if (client != null) {
							try {
								client.getOutputStream().write(
										(Constant.getConstant().getData()
												.getServiceStat() + "").getBytes());
							} finally {
								client.close();
							}
							Thread.sleep(1000);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					// After any failure the server socket is closed, and the outer loop binds a
					// new one under the same name.
					if (server != null) {
						try {
							server.close();
						} catch (IOException ignored) {
						}
					}
				}

			}
		}
	}

}
