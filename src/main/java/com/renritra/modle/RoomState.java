/*
 * Named codes for checkout, bill, invoice and payment steps. String constants are matched against
 * state strings such as RoomInfo.state; int constants form a separate numbering. Several names
 * share one value, so a test against one also matches the others.
 */
package com.renritra.modle;

public class RoomState {

	/**
	 * REQUEST_CHECKOUT and BOARD_BILL are both "0"; BOARD_INVOICE and CHECKOUT_BLII are both "1".
	 */
	public static final String REQUEST_CHECKOUT = "0";
	public static final String BOARD_BILL = "0";
	public static final String BOARD_INVOICE = "1";
	/**
	 * WAIT_BILL_OK and BOARD_INVOICE_OK are both "3", and ROOM_BILL_OK and BOARD_BILL_CONFIRM are
	 * both "6".
	 */
	public static final String WAIT_BILL_OK = "3";//等待账单OK 状态
	public static final String BOARD_BILL_OK = "2";
	public static final String BOARD_INVOICE_OK = "3";
	public static final String ROOM_BILL_OK = "6";
	
	public static final String BOARD_BILL_INVOICE = "4";
	public static final int BOARD_INVOICE_FINSH = 1;
	
	public static final String BOARD_FIRST_BILL_OK = "5";//第一次点加载完成
	public static final int BOARD_FIRST_BILL_FINSH = 2;
	
	public static final String BOARD_BILL_CONFIRM = "6";
	public static final int BOARD_BILL_FINSH_CONFIRM = 3;
	
	
	public static final String REQUEST_CHECKOUT_FINSH = "4";
	public static final String REQUEST_CHECKOUT_INVOICE_FINSH = "5";
	/**
	 * Among the int codes, BORAD_BILL_FINSH and REQUEST_BILLMONEY_SUCCESS are both 0, and
	 * CHECKOUT_FINSH is 10, apart from the rest.
	 */
	public static final int BORAD_BILL_FINSH = 0;
	
	public static final String CHECKOUT_BLII = "1";
	public static final String CHECKOUT_INVOICE = "2";
	public static final int CHECKOUT_FINSH = 10;
	
	public static final int ROOMBILL_OK  = 2;
	public static final int ROOMBILL_INVOICE_OK=3;

	public static final int REQUEST_BILLMONEY_SUCCESS = 0;
	public static final int REQUEST_BILLMONEY_FAIL = 1;
	
	public static final int UPLOAD_BILLMONEY_SUCCESS = 2;
	public static final int UPLOAD_BILLMONEY_FAIL = 3;
	
	public static final int UPDATE_PAGE = 4;

	public static final String USERINFO_DISCREPANCY="0a0"; //用户资料不符合状态
	public static final int USERINFO_OK=0;
	public static final int USERINFO_NO=1;
	
	
	public static final String PAY_TYPE_ON_LINE = "3";//在线支付
	public static final int PAY_SUCCESS = 4;
	public static final int PAY_FAIL = 5;
	/**
	 * PAY_WAIT and Checkout_todo_Flashing are both 6, so a handler switching on these ints cannot
	 * tell them apart.
	 */
	public static final int PAY_WAIT = 6;//即时到帐，此状态表示等待支付结果
	
	
    public static final int Checkout_todo_Flashing=6;//点菜模板数据是否就绪
    public static final int Checkout_wait_Flashing=7;//等待模板数据就绪
    public static final int UPDATE_PAGEVIEW=9;//当前模板就绪开始切换到模板加载页面
    
    
}
