/*
 * Blinks the card LED 12 times, 200 ms on and 200 ms off, about 4.8 s in all.
 */
package com.renritra.tsutils.thread.unused;

import com.renritra.tsutils.constant.OledConstant;

/**
 * 卡支付错误闪烁Led
 */
public class LEDCardFalseThread implements Runnable {

	@Override
	public void run() {
		// 错误闪烁12次
		try {
			for (int i = 0; i < 12; i++) {
				OledConstant.getOledConstant().ledCardOpen();
				Thread.sleep(200);
				OledConstant.getOledConstant().ledCardClose();
				Thread.sleep(200);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
