/*
 * Turns the card LED on for 5 s and then off; if interrupted, the LED is left on.
 */
package com.renritra.tsutils.thread.unused;

import com.renritra.tsutils.constant.OledConstant;

/**
 * 卡支付成功亮Led
 */
public class LEDCardTrueThread implements Runnable {

	@Override
	public void run() {
		try {
			// 正确亮5秒
			OledConstant.getOledConstant().ledCardOpen();
			Thread.sleep(5000);
			OledConstant.getOledConstant().ledCardClose();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
