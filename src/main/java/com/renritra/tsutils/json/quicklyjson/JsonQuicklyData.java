/*
 * Builds plain-text slips from checkout, invoice and payment objects. Each public method writes
 * the '[Checkout]' header line and then one 'key=value' line per field in a fixed order, and every
 * line ends in CRLF. Key names come from the constants at the top and do not always match the
 * getter they carry. For example, getPaymoney is written under 'amountpaid', and the offline slip
 * writes getBillId under 'orderid'. The class is an eagerly created, stateless singleton, so its
 * methods can be called in any order.
 */
package com.renritra.tsutils.json.quicklyjson;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.entity.QuicklyBillDetail;
import com.renritra.tsutils.entity.WebSKMessage;

/**
 * 小票数据处理
 */
public class JsonQuicklyData {

    /**
     * CRLF ending placed after every line, including the last one, so each slip ends with a line
     * break.
     */
    public static final String ENTER = "\r\n";
    public static final String EQUALS = "=";
    public static final String FUNCTION = "function";
    public static final String STATE = "state";
    public static final String SERIAL = "serial";
    public static final String ORDERID = "orderid";
    public static final String NAME = "name";
    public static final String ROOM = "room";
    public static final String CONSUME = "consume";
    public static final String CHECKDATE = "checkdate";
    public static final String SERVICEID = "serviceid";
    public static final String TITLE = "title";
    public static final String ID = "id";
    public static final String USERMARK = "usermark";
    public static final String TIME = "time";
    public static final String COUNT = "count";
    public static final String MONEY = "money";
    public static final String BILLID = "billid";
    public static final String DESKNO = "deskno";
    public static final String DESKTYPE = "desktype";
    public static final String BILLMONEY = "billmoney";
    public static final String PAYMONEY = "amountpaid";
    public static final String COUPONINFO = "coupon";
    public static final String PAYMETHOD = "payway";
    public static final String PAYTIME = "paytime";
    public static final String _CONTENT = "_content";
    public static final String _PRICE = "_price";
    public static final String _NUM = "_num";
    /**
     * Header written as the first line of every slip.
     */
    public static final String ADDCONTENT = "[Checkout]";
    public static final String DISCOUT_PRICE = "discountamount";


    /**
     * Created at class load; getInstance returns this single object, and the private constructor
     * prevents any other.
     */
    private static JsonQuicklyData jsonQuicklyData = new JsonQuicklyData();

    private JsonQuicklyData() {
    }

    public static JsonQuicklyData getInstance() {
        return jsonQuicklyData;
    }

    /**
     * 拼接 function、serial 字符串
     *
     * @param wsk
     * @return
     */
    public String appendGTSF10(WebSKMessage wsk) {
        // For function 'X' and serial 5, the result is '[Checkout]\r\nfunction=X\r\nserial=5\r\n'.
        // A null getter value is written as the text 'null', because StringBuffer.append does
        // that.
        StringBuffer sb = new StringBuffer();
        sb.append(ADDCONTENT);
        sb.append(ENTER);
        sb.append(FUNCTION);
        sb.append(EQUALS);
        sb.append(wsk.getFunction());
        sb.append(ENTER);
        sb.append(SERIAL);
        sb.append(EQUALS);
        sb.append(wsk.getSerial());
        sb.append(ENTER);
        return sb.toString();
    }

    /**
     * 拼接退房信息字符串
     *
     * @param wsk
     * @return
     */
    public String appendData(WebSKMessage wsk) {
        // Writes seven fields after the header in this order: function, state, serial, name, room,
        // consume, checkdate.
        StringBuffer sb = new StringBuffer();
        sb.append(ADDCONTENT);
        sb.append(ENTER);
        sb.append(FUNCTION);
        sb.append(EQUALS);
        sb.append(wsk.getFunction());
        sb.append(ENTER);
        sb.append(STATE);
        sb.append(EQUALS);
        sb.append(wsk.getState());
        sb.append(ENTER);
        sb.append(SERIAL);
        sb.append(EQUALS);
        sb.append(wsk.getSerial());
        sb.append(ENTER);
        sb.append(NAME);
        sb.append(EQUALS);
        sb.append(wsk.getName());
        sb.append(ENTER);
        sb.append(ROOM);
        sb.append(EQUALS);
        sb.append(wsk.getRoom());
        sb.append(ENTER);
        sb.append(CONSUME);
        sb.append(EQUALS);
        sb.append(wsk.getConsume());
        sb.append(ENTER);
        sb.append(CHECKDATE);
        sb.append(EQUALS);
        sb.append(wsk.getCheckdate());
        sb.append(ENTER);
        return sb.toString();
    }

    /**
     * 拼接发票信息字符串
     *
     * @param wsk
     * @return
     */
    public String appendInvoiceData(WebSKMessage wsk) {
        // The state line is always 2, whatever wsk holds. The count line comes from getCount, not
        // from the size of the invoice list written below.
        StringBuffer sb = new StringBuffer();
        sb.append(ADDCONTENT);
        sb.append(ENTER);
        sb.append(FUNCTION);
        sb.append(EQUALS);
        sb.append(wsk.getFunction());
        sb.append(ENTER);
        sb.append(SERVICEID);
        sb.append(EQUALS);
        sb.append(wsk.getServiceID());
        sb.append(ENTER);
        sb.append(STATE);
        sb.append(EQUALS);
        sb.append(2);
        sb.append(ENTER);
        sb.append(TITLE);
        sb.append(EQUALS);
        sb.append(wsk.getTitle());
        sb.append(ENTER);
        sb.append(ID);
        sb.append(EQUALS);
        sb.append(wsk.getId());
        sb.append(ENTER);
        sb.append(USERMARK);
        sb.append(EQUALS);
        sb.append(wsk.getUsermark());
        sb.append(ENTER);
        sb.append(ORDERID);
        sb.append(EQUALS);
        sb.append(wsk.getOrderid());
        sb.append(ENTER);
        sb.append(TIME);
        sb.append(EQUALS);
        sb.append(wsk.getTime());
        sb.append(ENTER);
        sb.append(COUNT);
        sb.append(EQUALS);
        sb.append(wsk.getCount());
        sb.append(ENTER);
        // Each invoice adds three lines keyed by a 1-based two-digit index. The first item gives
        // '01_content', '01_price' and '01_num', and the tenth gives '10_content'. getInvoices
        // must not return null, or this loop throws.
        for (int i = 0; i < wsk.getInvoices().size(); i++) {
            sb.append(addZero(i) + _CONTENT);
            sb.append(EQUALS);
            sb.append(wsk.getInvoices().get(i).getContent());
            sb.append(ENTER);
            sb.append(addZero(i) + _PRICE);
            sb.append(EQUALS);
            sb.append(wsk.getInvoices().get(i).getPrice());
            sb.append(ENTER);
            sb.append(addZero(i) + _NUM);
            sb.append(EQUALS);
            sb.append(wsk.getInvoices().get(i).getNum());
            sb.append(ENTER);
        }

        return sb.toString();
    }

    /**
     * 拼接餐饮支付信息字符串
     *
     * @param cate
     * @return
     */
    public String appendCateringData(QuicklyBillDetail cate) {
        // The catering slip has no serial, name or room. It writes desk number and type, puts
        // discountamount before payway, and always ends with state=1.
        StringBuffer sb = new StringBuffer();
        sb.append(ADDCONTENT);
        sb.append(ENTER);
        sb.append(FUNCTION);
        sb.append(EQUALS);
        sb.append(cate.getFunction());
        sb.append(ENTER);
        sb.append(BILLID);
        sb.append(EQUALS);
        sb.append(cate.getBillId());
        sb.append(ENTER);
        sb.append(DESKNO);
        sb.append(EQUALS);
        sb.append(cate.getDeskno());
        sb.append(ENTER);
        sb.append(DESKTYPE);
        sb.append(EQUALS);
        sb.append(cate.getDesktype());
        sb.append(ENTER);
        sb.append(BILLMONEY);
        sb.append(EQUALS);
        sb.append(cate.getBillmoney());
        sb.append(ENTER);
        sb.append(PAYMONEY);
        sb.append(EQUALS);
        sb.append(cate.getPaymoney());
        sb.append(ENTER);
        sb.append(COUPONINFO);
        sb.append(EQUALS);
        // The coupon list is serialized by fastjson into one JSON value, e.g. '[{...},{...}]'. The
        // default output has no line breaks, so the key=value line stays on one line.
        sb.append(JSON.toJSONString(cate.getCouponinfos()));
        sb.append(ENTER);
        sb.append(DISCOUT_PRICE);
        sb.append(EQUALS);
        sb.append(cate.getDiscountamount());
        sb.append(ENTER);
        sb.append(PAYMETHOD);
        sb.append(EQUALS);
        sb.append(cate.getPaymethod());
        sb.append(ENTER);
        sb.append(PAYTIME);
        sb.append(EQUALS);
        sb.append(cate.getPaytime());
        sb.append(ENTER);
        sb.append(STATE);
        sb.append(EQUALS);
        sb.append("1");
        sb.append(ENTER);
        return sb.toString();
    }

    /**
     * 拼接线下支付信息字符串
     *
     * @param cate
     * @return
     */
    public String appendOffLineData(QuicklyBillDetail cate) {
        // The offline slip writes the bill id under the 'orderid' key and takes its state from the
        // object. Unlike the catering slip, it puts payway before discountamount and writes no
        // desk fields.
        StringBuffer sb = new StringBuffer();
        sb.append(ADDCONTENT);
        sb.append(ENTER);
        sb.append(FUNCTION);
        sb.append(EQUALS);
        sb.append(cate.getFunction());
        sb.append(ENTER);
        sb.append(ORDERID);
        sb.append(EQUALS);
        sb.append(cate.getBillId());
        sb.append(ENTER);
        sb.append(SERIAL);
        sb.append(EQUALS);
        sb.append(cate.getSerial());
        sb.append(ENTER);
        sb.append(STATE);
        sb.append(EQUALS);
        sb.append(cate.getState());
        sb.append(ENTER);
        sb.append(NAME);
        sb.append(EQUALS);
        sb.append(cate.getVisitorname());
        sb.append(ENTER);
        sb.append(ROOM);
        sb.append(EQUALS);
        sb.append(cate.getRoomname());
        sb.append(ENTER);
        sb.append(BILLMONEY);
        sb.append(EQUALS);
        sb.append(cate.getBillmoney());
        sb.append(ENTER);
        sb.append(PAYMONEY);
        sb.append(EQUALS);
        sb.append(cate.getPaymoney());
        sb.append(ENTER);
        sb.append(COUPONINFO);
        sb.append(EQUALS);
        sb.append(JSON.toJSONString(cate.getCouponinfos()));
        sb.append(ENTER);
        sb.append(PAYMETHOD);
        sb.append(EQUALS);
        sb.append(cate.getPaymethod());
        sb.append(ENTER);
        sb.append(DISCOUT_PRICE);
        sb.append(EQUALS);
        sb.append(cate.getDiscountamount());
        sb.append(ENTER);
        sb.append(PAYTIME);
        sb.append(EQUALS);
        sb.append(cate.getPaytime());
        sb.append(ENTER);
        return sb.toString();
    }


    // 序号从 01 开始，两位补零
    private String addZero(int num) {
        String result = "";
        // num is a 0-based index and the result is num+1, padded to two digits only below 10. So 0
        // gives '01', 8 gives '09', 9 gives '10' and 99 gives '100'.
        if (num < 9) {
            result = "0" + (num + 1);
        } else {
            result = "" + (num + 1);
        }
        return result;
    }
}
