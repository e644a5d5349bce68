/*
 * Drives the front-panel status LEDs and the OLED message display through native calls. A shared
 * instance from getOledConstant opens the LED device once in its constructor. Every LED method
 * then passes that same descriptor with a fixed on or off state. Each display method encodes one
 * fixed message with GBKSTRING and sends the bytes and character count to displayHZK. It skips the
 * send when no encoded buffer comes back.
 */
package com.renritra.tsutils.constant;

import com.renritra.jni.JNILED;
import com.renritra.jni.JNIOLED;
import com.renritra.tsutils.entity.GBKObject;

import java.io.UnsupportedEncodingException;

public class OledConstant {
	/**
	 * Descriptor returned by openLED, set once in the constructor and passed to every JNILED call.
	 */
	private int fdLED = -1;
	private int fdOled = -1;
	/**
	 * State argument for the JNILED calls: 1 switches a light on, 0 switches it off.
	 */
	private static final int ON = 1;
	private static final int OFF = 0;
	private static OledConstant oledConstant = null;

	public int getFdLED() {
		return fdLED;
	}

	public int getFdOled() {
		return fdOled;
	}

	/**
	 * Lazily creates one instance so later callers reuse the already opened LED descriptor. The
	 * constructor is public, and each extra new OledConstant opens the device again.
	 */
	public static OledConstant getOledConstant() {
		if (oledConstant == null) {
			oledConstant = new OledConstant();
		}
		return oledConstant;
	}

	public OledConstant() {
		fdLED = JNILED.openLED();
	}

	public void ledMsgOpen() {
		JNILED.ledMsg(fdLED, ON);
	}

	public void ledMsgClose() {
		JNILED.ledMsg(fdLED, OFF);
	}

	public void ledCardOpen() {
		JNILED.ledCard(fdLED, ON);
	}

	public void ledCardClose() {
		JNILED.ledCard(fdLED, OFF);
	}

	public void led3gOpen() {
		JNILED.led3g(fdLED, ON);
	}

	public void led3gClose() {
		JNILED.led3g(fdLED, OFF);
	}

	public void ledWifiOpen() {
		JNILED.ledWifi(fdLED, ON);
	}

	public void ledWifiClose() {
		JNILED.ledWifi(fdLED, OFF);
	}

	public void ledNetOpen() {
		JNILED.ledNet(fdLED, ON);
	}

	public void ledNetClose() {
		JNILED.ledNet(fdLED, OFF);
	}

	public void ledTransOpen() {
		JNILED.ledTrans(fdLED, ON);
	}

	public void ledTransClose() {
		JNILED.ledTrans(fdLED, OFF);
	}

	public static final String GBK = "GBK";

	/**
	 * Returns null for null input. Otherwise it returns the GBK bytes with a length of bytes / 2.
	 * For example, the three characters of PLEASEWAIT encode to 6 bytes, so strLen is 3. The count
	 * assumes every character takes two GBK bytes, as all the messages here do.
	 */
	public static GBKObject GBKSTRING(String str) {
		GBKObject obj = null;
		try {
			if (str == null) {
				obj = null;
			} else {
				obj = new GBKObject();
				obj.setStrBuf(str.getBytes(GBK));

				if (obj.getStrBuf() == null) {
					obj = null;
				} else {
					obj.setStrLen(obj.getStrBuf().length / 2);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public static final String PLEASEWAIT = "请稍等";

	/**
	 * Each display method repeats this pattern. It encodes its constant, checks both the object
	 * and its buffer, then hands the bytes and character count to the native display.
	 */
	public void pleasewait() {
		GBKObject gbkobj = GBKSTRING(PLEASEWAIT);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}

	public static final String PLEASECARD = "请刷卡";
	public static final String CHECKING = "自检中";
	public static final String CHECKCARD = "验证音频卡中";

	public void pleasecard() {
		GBKObject gbkobj = GBKSTRING(PLEASECARD);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}

	public void checking() {
		GBKObject gbkobj = GBKSTRING(CHECKING);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}

	public void checkcard() {
		GBKObject gbkobj = GBKSTRING(CHECKCARD);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}

	public static final String CARDOK = "刷卡成功";

	public void cardok() {
		GBKObject gbkobj = GBKSTRING(CARDOK);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}

	public static final String CARDERROR = "刷卡无效";

	public void carderror() {
		GBKObject gbkobj = GBKSTRING(CARDERROR);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}

	public static final String CHECKCOUPON = "优惠券确认使用中";

	public void checkcoupon() {
		GBKObject gbkobj = GBKSTRING(CHECKCOUPON);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}

	public static final String COUPONOK = "优惠券使用成功";

	public void couponok() {
		GBKObject gbkobj = GBKSTRING(COUPONOK);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}

	public static final String INVOICECHECKOK = "发票验证成功";

	public void invoicecheckok() {
		GBKObject gbkobj = GBKSTRING(INVOICECHECKOK);
		if (null != gbkobj && null != gbkobj.getStrBuf()) {
			JNIOLED.displayHZK(gbkobj.getStrBuf(), gbkobj.getStrLen());
		}
	}
}
