/*
 * Binds two native routines from android-jni, which loads when the class first initializes.
 */
package com.renritra.jni;

/**
 * CRC校验，音频编码
 */
public class JNIAndroid {
	public native static byte crc8main(byte crc, byte data);

	public native static int[] putAudioData(int[] audioData, int mode);

	static {
		System.loadLibrary("android-jni");
	}
}
