package com.renritra.tsutils.des;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加解密(DES/ECB/PKCS5Padding)，密钥取key(UTF-8)的前8个字节，不足补0；密文为十六进制大写串
 */
public class DesUtil {
	private static final String HEX = "0123456789ABCDEF";

	/**
	 * @param mode 1加密，其他解密
	 */
	public static String en_decrypt(String data, String key, int mode) throws Exception {
		SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 8), "DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		if (mode == 1) {
			cipher.init(Cipher.ENCRYPT_MODE, k);
			byte[] b = cipher.doFinal(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				sb.append(HEX.charAt((x >> 4) & 0x0F)).append(HEX.charAt(x & 0x0F));
			}
			return sb.toString();
		}
		cipher.init(Cipher.DECRYPT_MODE, k);
		byte[] b = new byte[data.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(cipher.doFinal(b), "UTF-8");
	}
}
