package com.renritra.tsutils.socket.uuid;

import java.util.UUID;

/**
 * 生成报文流水号(serial)
 */
public class UUIDGenerator {

	/** 32位不带"-"的UUID */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
