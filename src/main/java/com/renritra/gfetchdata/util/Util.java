package com.renritra.gfetchdata.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.log4j.Logger;

public class Util {

	private static Logger log = Logger.getLogger(Util.class);

	/** 上一次有效点击的时间 */
	private static long lastClickTime = 0;

	/**
	 * 距上一次有效点击不到 ms 毫秒时返回 true；第一次点击返回 false.
	 */
	public static boolean isFastClick(int ms) {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < ms) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 本机 IPv4 地址（第一个非回环地址），没有时返回 "".
	 */
	public static String getIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			log.info("获取本机IP失败：" + e.getMessage());
		}
		return "";
	}
}
