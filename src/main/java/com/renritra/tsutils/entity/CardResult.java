/*
 * Outcome of one card read: a success flag that starts false, a message, a card id and a member
 * card number. It also holds shared message texts and constants. The static fields are not final,
 * so any code can reassign them, and the change applies to every user of the class.
 */
package com.renritra.tsutils.entity;

/**
 * 刷卡结果模型
 *
 */
public class CardResult {

	public static String CARD_SUCCES = "刷卡成功";
	public static String CARD_SUCCES_AGAIN = "同样卡，连续刷二次,20秒后可以再次刷";
	public static String NO_SAME_LID = "非本店会员卡";
	public static String NO_SYNC_USERDATA = "会员卡号对应不一致，请同步数据";
	public static String SERIAL_ERROR = "刷卡失败,串口通信失败";
	public static String CARD_USER = "个人会员卡";
	
	public static String USER_CARD_ID = "999999";
	public static String USER_CARD_ID_TYPE = "02";
	public static int CARD_TYPE = 2;
	public static String PARSER_CARD_ERROR = "卡号解析异常";
	public static String NO_INFO_CARD = "未查询到此会员信息";
	private String cardid;

	/**
	 * Stays false until setResult(true) is called, so a result nobody touched reads as a failure.
	 */
	private boolean result = false;// 刷卡结果

	private String msg;// 刷卡结果描述

	private String scardno;// 会员卡号

	public String getScardno() {
		return scardno;
	}

	public void setScardno(String scardno) {
		this.scardno = scardno;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
