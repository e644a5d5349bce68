/*
 * Runs a background loop that opens a serial port through JNIUart, gathers each burst of bytes
 * into a 256-byte frame, and dispatches on the frame's first byte. Data frames are checked by
 * length and XOR checksum, then parsed with SerialUtilsYinlian.getMsgNew. They are stored through
 * UnionPayDBService when a socket is connected and answered with an acknowledgement frame. The
 * other recognised first bytes match the command headers built by SerialUtilsYinlian and are only
 * logged. The loop runs while Constant's thread flag is true.
 */
package com.renritra.tsutils.device.yinlian.rs232;

import android.util.Log;

import com.renritra.jni.JNIUart;
import com.renritra.modle.YinLianPos;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.UnionPayDBService;

public class SerialListenerYINlIAN extends Thread {
	private static SerialListenerYINlIAN serial = null;

	/**
	 * Stays -1 until run opens the port, so the two send methods reach a real descriptor only
	 * after run has started and succeeded.
	 */
	private int fd = -1;

	private SerialListenerYINlIAN() {

	}

	public static SerialListenerYINlIAN getInstance() {
		if (serial == null) {
			serial = new SerialListenerYINlIAN();
		}
		return serial;
	}

	private static final String TAG = "YinLian串口";

	public void sendConfigBound() {
		byte[] bounds = SerialUtilsYinlian.configBaund(Constant.getConstant().getData().getYinLianBound());
		int write = JNIUart.writeSerial(fd, bounds, bounds.length);
		Log.d(TAG, "write=" + write);
	}

	public void sendConfigTimeout() {
		byte[] frame = SerialUtilsYinlian.configTimeout(Constant.getConstant().getData().getYinLianTimeout());
		int write = JNIUart.writeSerial(fd, frame, frame.length);
		Log.d(TAG, "write=" + write);
	}

	@Override
	public void run() {
		fd = JNIUart.openSerial(2, 9600, 8, 1);
		Log.d(TAG, "fd=" + fd);
		if (fd < 0) {
			Log.e(TAG, "fd <0");
			return;
		}
		while (Constant.getConstant().isThreadBool()) {
			try {
				int last = 0;
				int count23 = 0;
				byte[] buff = new byte[1024];
				byte[] dest = new byte[256];
				int count1 = JNIUart.readSerial(fd, buff, buff.length);
				if (count1 <= 0) {
					Thread.sleep(500);
					continue;
				}
				// Copies are capped at the 256-byte frame, and bytes beyond that are dropped.
				int copy1 = Math.min(count1, dest.length - last);
				System.arraycopy(buff, 0, dest, last, copy1);
				last = copy1;
				System.out.println("count1=" + count1 + ",fd=" + fd);
				// Keeps reading every 100 ms until a read returns nothing, treating the whole
				// burst as one frame.
				while (true) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					count23 = JNIUart.readSerial(fd, buff, buff.length);
					System.out.println("count2=" + count23 + ",fd=" + fd);
					if (count23 <= 0) {
						break;
					}
					int copy23 = Math.min(count23, dest.length - last);
					System.arraycopy(buff, 0, dest, last, copy23);
					last += copy23;
				}
				if (dest[0] == 4 && dest[4] == 1) {
					final int len = SerialUtilsYinlian.getLen(dest);
					System.out.println("len=" + len);
					// Example: length bytes 0x01 0x02 give 258 + 5 = 263, which is above 256, so
					// the frame is rejected before dest[len - 1] is read.
					final boolean lenValid = len >= 1 && len <= dest.length;
					byte lrc = lenValid ? SerialUtilsYinlian.checkLRCXOR(dest, len - 1) : 0;
					if (lenValid && lrc == dest[len - 1]) {
						final YinLianPos ylpos = SerialUtilsYinlian.getMsgNew(dest);
						// The save runs on its own thread, so the acknowledgement below is written
						// without waiting for it.
						new Thread(new Runnable() {

							@Override
							public void run() {
								if (Constant.getConstant().isSocketConnect()) {
									UnionPayDBService.getInstance().save(ylpos);
								}
							}
						}).start();
						// The reply carries byte 3 plus one, with status 0 for an accepted frame
						// and 2 for a failed check.
						byte[] buf = SerialUtilsYinlian.sendRecBuf(dest[3], 0);
						int write = JNIUart.writeSerial(fd, buf, buf.length);
						System.out.println("write=" + write);
					} else {
						byte[] buf = SerialUtilsYinlian.sendRecBuf(dest[3], 2);
						int write = JNIUart.writeSerial(fd, buf, buf.length);
						System.out.println("write check error=" + write);
						if (lenValid) {
							Log.e("Serial yinlian--", "lrc check error!,lrc=" + lrc + ",byte[len-1]=" + dest[len - 1]);
						} else {
							Log.e("Serial yinlian--", "len out of range,len=" + len);
						}
						for (int i = 0; i < 66; i++) {
							System.out.printf(Integer.toHexString(dest[i]) + ",");
						}
						System.out.println();
					}

				} else if (dest[0] == 90) {
					// reply to queryVersion, nothing to handle
				} else if (dest[0] == 91) {
					// 91 and 92 equal the 0x5b and 0x5c headers built by configBaund and
					// configTimeout, and byte 2 equal to 0xFF selects the first message.
					if (dest[2] == (byte) 0xFF) {
						Log.d(TAG, "配置波特率成功");
					} else {
						for (int i = 0; i < 10; i++) {
							System.out.println("dest=" + dest[i]);
						}
						Log.d(TAG, "配置波特率失败");
					}

				} else if (dest[0] == 92) {
					if (dest[2] == (byte) 0xFF) {
						Log.d(TAG, "配置hub与转发器超时等待时间成功");
					} else {
						Log.e(TAG, "配置hub与转发器超时等待时间失败");
					}
				}

				// Each pass allocates fresh buffers, so bytes left over from an earlier frame
				// never reach the next dispatch.
				Thread.sleep(500);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
