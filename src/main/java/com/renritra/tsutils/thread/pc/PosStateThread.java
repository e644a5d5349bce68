/*
 * Runs a 500 ms polling loop that watches USB traffic with two tick counters and acts when they
 * grow. When readState passes 10 the POS is marked offline and, if a write was seen recently, a
 * USB state change is flagged. writeUSBDevie resets state before each native USB write. When ten
 * ticks pass without a write, every monitor in the shown wake-up block is notified and the file
 * queues are reloaded. The loop runs until Constant's USB listener flag is cleared.
 */
package com.renritra.tsutils.thread.pc;

import com.renritra.jni.JNIUSB;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.queue.AddContentQueueFilesList;
import com.renritra.tsutils.queue.HandleDataQueueFilesList;
import com.renritra.tsutils.queue.QueueFilesList;
import com.renritra.tsutils.queue.UpQueueList;

/**
 * 监听热敏USB图标的变化
 * 
 */
public class PosStateThread extends Thread {
	private static PosStateThread posStateThread;
	/**
	 * Ticks since the last USB write. It is incremented under the class lock, reset by
	 * writeUSBDevie, and reset again after each wake-up round.
	 */
	private static int state = 0;

	/**
	 * Public tick counter, updated here under Constant.syncState and capped at 11.
	 */
	public static int readState = 0;

	private PosStateThread() {

	}

	public static PosStateThread getPosStateThread() {
		if (posStateThread == null)
			posStateThread = new PosStateThread();
		return posStateThread;
	}

	/**
	 * Clearing state before the native write restarts the ten-tick idle count. The native return
	 * value is passed back unchanged.
	 */
	public static int writeUSBDevie(int fd, byte[] buffer, int length) {
		synchronized (PosStateThread.class) {
			state = 0;
		}
		return JNIUSB.writeUsb(fd, buffer, length);
	}

	@Override
	public void run() {
		System.out.println("--------PosStateThread thread--------");
		while (Constant.getConstant().isUsbListenerThreadFlag()) {
			try {
				Thread.sleep(500);
				synchronized (Constant.syncState) {
					// Capping at 11 keeps the counter bounded during long silences. From 0, it
					// reaches 11 after 11 ticks, about 5.5 s.
					readState = readState + 1;
					if (readState > 10)
						readState = 11;
				}
				if (readState > 10) {
					Constant.getConstant().getData().setPosStat(false);
					// The change is flagged only while the write counter is still 0 or 1, that is,
					// when a write happened within about the last tick.
					if (state <= 1) {
						Constant.getConstant().setChangeUSBState(true);
					}
				}

				int ticks;
				synchronized (PosStateThread.class) {
					ticks = state = state + 1;
				}

				// From 0, ten ticks without a write (about 5 s) make ticks reach 10. Threads
				// waiting on syncBEState, syncobjData or syncobj then resume, and the four queues
				// are reloaded under each of the first two monitors.
				if (ticks > 9) {
					synchronized (Constant.syncBEState) {
						Constant.syncBEState.notifyAll();
						HandleDataQueueFilesList.getQueueList().loadQueue();
						UpQueueList.getQueueList().loadQueue();
						AddContentQueueFilesList.getQueueList().loadQueue();
						QueueFilesList.getQueueList().loadQueueAll();
					}
					synchronized (Constant.syncobjData) {
						Constant.syncobjData.notifyAll();
						HandleDataQueueFilesList.getQueueList().loadQueue();
						UpQueueList.getQueueList().loadQueue();
						AddContentQueueFilesList.getQueueList().loadQueue();
						QueueFilesList.getQueueList().loadQueueAll();
					}
					synchronized (Constant.syncobj) {
						Constant.syncobj.notifyAll();
					}
					// Restarts the count for the next ten-tick round.
					state = 0;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
