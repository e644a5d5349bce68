/*
 * Shared helpers for the file parsers: result codes and messages, conversions between price
 * strings and whole hundredths, and a delayed task that wipes saved state when a blank file was
 * seen. Every result reaches the screen through reMsg, which forwards flag, message and payload to
 * RenritraService.backPosScreenChanged; returnMsg builds that payload from a detail list.
 * resolveImpl and handleData have empty bodies here and do nothing unless overridden. State is
 * shared through the static isNULLFile and maxNum fields and the Constant singleton.
 */
package com.renritra.tsutils.files.listener;

import com.alibaba.fastjson.JSONArray;
import com.renritra.tsutils.RenritraService;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.GDetail;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 解析文件基类
 *
 *
 */
public class ResolveBase {
	public static final int ISOKINT = 0;// 解析成功广播
	public static final int ISERRORINT = -1;// 解析异常广播
	public static final String NULL = "";
	public static final String ISOK = "解析成功";// 解析成功
	public static final String ISERROR = "解析异常";// 解析异常
	public static final String BIAOTILIE = "列标题";// 列标题
	/**
	 * Static, so one flag is shared by every instance; isNullRunnable reads it only after its
	 * wait.
	 */
	public static boolean isNULLFile = false;// 是否有空白文件
	static final String ZERO = "0.00";
	protected static int maxNum = 0;
	/**
	 * The pattern has no leading digit, so 0.05 formats as ".05", not "0.05"; changeToZero adds
	 * the missing zero.
	 */
	static final DecimalFormat df = new DecimalFormat("#.00");

	/**
	 * 等待1秒后，若为空白文件则清空已保存的数据
	 */
	public Runnable isNullRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// The flag is read only after this one-second sleep, so a flag set during the wait
				// still triggers the reset; an interrupt only cuts the wait short.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (ResolveBase.isNULLFile) {
				Constant.getConstant().setMaxNum(0);
				Constant.getConstant().getAlreadySavedGD().clear();
				Constant.getConstant().getAlreadyIntegers().clear();
				System.out.println("isNullRunnable"
						+ JSONArray.toJSONString(Constant.getConstant()
								.getAlreadySavedGD()));
			}
		}
	};

	public void resolveImpl(File resolveFile, File resolveFileZip) {
	}

	/**
	 * 回传
	 * 
	 * @param mDetails
	 */
	protected void returnMsg(List<GDetail> mDetails) {
		// An empty list sends an empty result string; any other list, and also null, takes the
		// JSON branch.
		if (mDetails != null && mDetails.size() == 0) {
			reMsg(ISOKINT, ISOK, NULL);// 成功
			System.out.println("reMsg(ISOKINT, ISOK, NULL)");
		} else {
			String json = JSONArray.toJSONString(mDetails);
			reMsg(ISOKINT, ISOK, json);// 成功
			System.out.println("reMsg(ISOKINT, ISOK, json)");
		}
	}

	/**
	 * 处理数据
	 * 
	 * @param mDetails
	 * @param arrays
	 * @param isResetGoodPrice
	 */
	protected void handleData(List<GDetail> mDetails, List<Integer> arrays,
			boolean isResetGoodPrice) {
	}

	/**
	 * 把int转成可以直接显示的string
	 * 
	 * @param discountrate
	 * @return
	 */
	public static String intToDou(String discountrate) {
		double no = 0;
		try {
			no = Double.parseDouble(discountrate);
			// Input is taken as hundredths: "1250" gives "12.50", "5" gives ".05"; text that does
			// not parse gives "0.00".
			discountrate = df.format(no / 100);
		} catch (Exception e) {
			discountrate = "0.00";
			e.printStackTrace();
		}
		return discountrate;
	}

	/**
	 * 同步的回传解析broadcastReceiver
	 * 
	 * @param flag
	 * @param msg
	 * @param result
	 */
	public static void reMsg(int flag, String msg, String result) {
		RenritraService.getInstance().backPosScreenChanged(flag, msg, result);
	}

	/**
	 * 用于计算 百分比
	 * 
	 * 
	 * @param price
	 *            原始价格 分单位
	 * @param discount
	 *            discount折扣 0-100
	 * @return
	 */
	protected String getPercent(int price, int discount) {
		// Integer arithmetic truncates: price 999 with discount 15 gives 14985 / 100 = 149.
		int p = price * discount / 100;
		return "" + p;
	}

	/**
	 * 删除文件
	 * 
	 * @param resolveFile
	 * @param resolveZipFile
	 */
	protected void deteleFile(File resolveFile, File resolveZipFile) {
		// The zip goes first, then the extracted file; only regular files are deleted, directories
		// are left alone.
		if (resolveZipFile.exists() && resolveZipFile.isFile()) {
			resolveZipFile.delete();
		}
		if (resolveFile.exists() && resolveFile.isFile()) {
			resolveFile.delete();
		}
	}

	/**
	 * double 转int
	 * 
	 * @param price
	 * @return
	 */
	public static int doubleToInt(String price) {
		int priceint = 0;
		try {
			double doubleprice = Double.parseDouble(price);
			// Shifting by two places gives hundredths, and the cast truncates: "12.345" gives
			// 1234; null or unparsable text gives 0.
			priceint = (int) BigDecimal.valueOf(doubleprice).movePointRight(2).doubleValue();
		} catch (Exception e) {
			priceint = 0;
		}
		return priceint;
	}

	/**
	 * int 转string，不足三位时前面补0
	 * 
	 * @param price
	 * @return
	 */
	public static String intToStringDouble(int price) {
		String str = price + "";
		// Pads with zeros to at least three characters: 5 gives "005", 1234 stays "1234".
		while (str.length() < 3) {
			str = "0" + str;
		}
		return str;
	}

	/**
	 * string转int 0:100%/1:10%/2:1%
	 * 
	 * @param price
	 * @return
	 */
	public static int StringDToint(String price, int type) {
		int intp = 0;
		if (price != null) {
			double p = 0;
			// "12.7" gives 12 for type 0, 127 for type 1 and 1270 for type 2; any other type
			// leaves p at 0, and a parse failure returns 0.
			switch (type) {
			case 0:
				try {
					p = Double.parseDouble(price);
				} catch (Exception e) {
					return intp;
				}
				break;
			case 1:
				try {
					p = Double.parseDouble(price) * 10;
				} catch (Exception e) {
					return intp;
				}
				break;
			case 2:
				try {
					p = BigDecimal.valueOf(Double.parseDouble(price)).movePointRight(2).doubleValue();
				} catch (Exception e) {
					return intp;
				}
				break;
			}
			intp = (int) p;
		}
		return intp;
	}

	/**
	 * 可能为0
	 * 
	 * @param price
	 * @return
	 */
	public static String changeToZero(String price) {
		if (price == null || price.length() == 0) {
			price = "0";
		} else {
			// ".5" becomes "0.5", which repairs the output of intToDou for values under one.
			if (price.charAt(0) == '.') {
				price = "0" + price;
			}
		}
		return price;

	}

	/**
	 * 判断两个gdetail是否相同
	 * 
	 * 这个方法只比较skuid 和总价。
	 * 
	 * @param detailSave
	 * @param detailNow
	 * @return
	 */
	public static boolean compareData(GDetail detailSave, GDetail detailNow) {
		// Only skuid and total price decide equality; all other fields are ignored.
		return detailSave.getSkuid().equals(detailNow.getSkuid())
				&& detailSave.getSkutotalprice().equals(
						detailNow.getSkutotalprice());
	}

	/**
	 * "skucode=2"返回=后面的数据
	 * 
	 * @param string
	 * @return
	 */
	public static String returnAndRight(String string) {
		if (string == null) {
			return "";
		}
		// "skucode=2" gives "2"; "a=b=c" gives "" because three parts result, and "skucode=" gives
		// "" because split drops the trailing empty part.
		String[] verString = string.split("=");
		if (verString == null || verString.length == 0) {
			return "";
		}
		if (verString.length == 2) {
			return verString[1];
		}
		return "";
	}
}
