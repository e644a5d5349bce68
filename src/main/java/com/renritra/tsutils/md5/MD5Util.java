package com.renritra.tsutils.md5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具：结果均为32位大写十六进制
 */
public class MD5Util {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/** 字符串(UTF-8)的MD5，用于报文签名 */
	public static String MD5(String s) {
		try {
			return toHex(newDigest().digest(s.getBytes("UTF-8")));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** 文件的MD5，与平台下发的md5比较 */
	public static String getFileMD5String(File file) throws IOException {
		MessageDigest md = newDigest();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				md.update(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return toHex(md.digest());
	}

	private static MessageDigest newDigest() throws IOException {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static String toHex(byte[] b) {
		char[] c = new char[b.length * 2];
		for (int i = 0; i < b.length; i++) {
			c[i * 2] = HEX[(b[i] >> 4) & 0x0F];
			c[i * 2 + 1] = HEX[b[i] & 0x0F];
		}
		return new String(c);
	}
}
