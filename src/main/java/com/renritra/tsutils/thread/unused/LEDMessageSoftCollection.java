/*
 * Once a second, until the shared thread flag is cleared, switches the message LED on when the POS
 * status is true and off otherwise.
 */
package com.renritra.tsutils.thread.unused;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.constant.OledConstant;

/**
 * 小灯
 */
public class LEDMessageSoftCollection implements Runnable {

	@Override
	public void run() {
		while (Constant.getConstant().isThreadBool()) {
			try {
				if (Constant.getConstant().getData().getPosStat()) {
					OledConstant.getOledConstant().ledMsgOpen();
				} else {
					OledConstant.getOledConstant().ledMsgClose();
				}
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
