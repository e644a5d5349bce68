/*
 * Detects a quiet serial link. writeSerialDevices writes through JNIUart and resets a shared
 * counter, while run raises that counter every 800 ms. Once ten ticks, about 8000 ms, pass without
 * a write, each further tick wakes every thread waiting on the three monitor objects in Constant
 * and reloads the invoice queue. This goes on until the next write resets the count.
 */
package com.renritra.tsutils.thread.unused;

import com.renritra.jni.JNIUart;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.queue.InvoiceQueueFilesList;

/**
 * 转发器状态更新检测
 */
public class SerialportStateThread implements Runnable {

	private SerialportStateThread() {
	}

	private static SerialportStateThread instance;

	/**
	 * 单例模式构造出唯一对象
	 * 
	 * @return 转发器状态更新检测线程
	 */
	public static SerialportStateThread getSerialportStateThread() {
		if (instance == null) {
			instance = new SerialportStateThread();
		}

		return instance;
	}

	/**
	 * state is static, so the loop and the static write method share one counter.
	 */
	private static int state = 0;

	@Override
	public void run() {
		while (Constant.getConstant().isThreadBool()) {
			try {
				Thread.sleep(800);
				int ticks;
				// The class lock pairs this increment with the reset in writeSerialDevices, so a
				// reset is not lost to an increment running at the same time.
				synchronized (SerialportStateThread.class) {
					ticks = ++state;
				}

				if (ticks > 9) {
					// 打印机断开情况下，pos各种通过锁置断开状态
					synchronized (Constant.syncSerialBEState) {
						Constant.syncSerialBEState.notifyAll();
					}

					synchronized (Constant.serialPortdataobj) {
						Constant.serialPortdataobj.notifyAll();
						// The reload runs while serialPortdataobj is still held, so threads woken
						// on it resume only after the reload finishes.
						InvoiceQueueFilesList.getQueueList().loadQueue();

					}
					synchronized (Constant.serialPortobj) {
						Constant.serialPortobj.notifyAll();
					}
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	public static int writeSerialDevices(int fd, byte[] buf, int length) {

		synchronized (SerialportStateThread.class) {
			// The reset happens before the native write and does not depend on ret, so even a
			// failed write restarts the count.
			state = 0;
		}
		int ret = JNIUart.writeSerial(fd, buf, length);

		return ret;
	}

}
