/*
 * Each method here runs one server transaction for the terminal: it posts a URL-encoded form and
 * turns the JSON reply into an entity object. Most methods build the endpoint by appending
 * URLSUBDIRECTORY and a transaction code to a base URL, which is either the url argument or the
 * service URL held by Constant.getConstant().getData(). They fill a NameValuePair list, encode it
 * as UTF-8 and send it through a fresh client from setConnectTime. The reply body is read as text
 * and passed to FastJsonUtils.getSingleBean with the expected root type. Caught failures are
 * printed and leave the result null, so every caller must check for null, and each call blocks
 * until the reply arrives or a timeout fires.
 */
package com.renritra.tsutils.json;

import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.BillPayRoot;
import com.renritra.tsutils.entity.CancelTableRoot;
import com.renritra.tsutils.entity.DeskStatusRoot;
import com.renritra.tsutils.entity.ExchangeTableRoot;
import com.renritra.tsutils.entity.FindBillAddOrSubRoot;
import com.renritra.tsutils.entity.FindCouponInfoByCouponidRoot;
import com.renritra.tsutils.entity.FindCouponInfoRoot;
import com.renritra.tsutils.entity.FindMemberOfCardInfoByScardNoRoot;
import com.renritra.tsutils.entity.FindOrderInfoByOrderidRoot;
import com.renritra.tsutils.entity.FindOrderInfoByVoucherinfoidRoot;
import com.renritra.tsutils.entity.GetBillRoot;
import com.renritra.tsutils.entity.GetUserIntegralRoot;
import com.renritra.tsutils.entity.HookupRoot;
import com.renritra.tsutils.entity.HurryOrderRoot;
import com.renritra.tsutils.entity.JsonEntity;
import com.renritra.tsutils.entity.MergerTableRoot;
import com.renritra.tsutils.entity.OpenInvoiceRoot;
import com.renritra.tsutils.entity.OpenInvoiceRootOne;
import com.renritra.tsutils.entity.OpenTableRoot;
import com.renritra.tsutils.entity.OrderGoodsRoot;
import com.renritra.tsutils.entity.OrderRoot;
import com.renritra.tsutils.entity.OrderTransactionStatusRoot;
import com.renritra.tsutils.entity.QueryAppInfoRoot;
import com.renritra.tsutils.entity.QueryGoodsInfoRoot;
import com.renritra.tsutils.entity.QueryTotalAmountRoot;
import com.renritra.tsutils.entity.QuictGetBillRoot;
import com.renritra.tsutils.entity.ShopMemberCardsRoot;
import com.renritra.tsutils.entity.SlowOrderRoot;
import com.renritra.tsutils.entity.SwipeCardRoot;
import com.renritra.tsutils.entity.SysConfigurationOrMarketRoot;
import com.renritra.tsutils.entity.SystemConfigurationRoot;
import com.renritra.tsutils.entity.SystemDateInfoRoot;
import com.renritra.tsutils.entity.UpdatePeopleNumsRoot;
import com.renritra.tsutils.entity.UpdateTradeStatusRoot;
import com.renritra.tsutils.entity.UploadPayableRoot;
import com.renritra.tsutils.entity.UploadPosScreenQRcodeRoot;
import com.renritra.tsutils.entity.WeightConfirmRoot;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * 访问接口拼装JSON字符串
 *
 */
public class JSONRequest {
    /**
     * Text placed between the base URL and a transaction code, so a base B with the code gtsa02
     * gives B/trans.do?itype=gtsa02. The operation is chosen by the itype query value in the URL,
     * while the form body carries the arguments. Changing this constant moves every url-based and
     * Constant-based request in this class at once.
     */
    private static final String URLSUBDIRECTORY = "/trans.do?itype=";
    /**
     * 初始化
     */
    private static final String CSHSZ = "gtsa01";
    /**
     * 终端监控同步gtsa02
     */
    private static final String ZDJK = "gtsa02";

    /**
     * 系统时间gtsa05
     */
    private static final String XTSJ = "gtsa05";

    /**
     * 查询基本卡
     */
    private static final String CXJBK = "gtsb02";

    /**
     * 查询积分
     */
    private static final String CXJF = "gtsb03";

    /**
     * 查询持卡人结账申请
     */
    private static final String CXJZSQ = "gtsc01";

    /**
     * 查询优惠订单
     */
    private static final String CXYHDD = "gtsc02";

    /**
     * 查询发票
     */
    private static final String CXFP = "gtsc03";
    /**
     * 查询NFC数据
     */
    private static final String CXNFC = "gtsc04";

    /**
     * deskState
     */
    private static final String CXCZZT = "gtsc09";

    /**
     * check card
     */
    private static final String YZSK = "gtsc11";

    /**
     * 加减菜品
     */
    private static final String CXJC = "gtsc14";

    /**
     * 扫码获取一维码商品信息
     */
    private static final String CXSPXI = "gtsc13";

    /**
     * 缓菜
     */
    private static final String CXYHHC = "gtsc17";

    /**
     * 催菜
     */
    private static final String CXYHCC = "gtsc16";

    /**
     * 重量确认
     */
    private static final String CXZLQR = "gtsc18";

    /**
     * 开台
     */
    private static final String CXKT = "gtsc19";

    /**
     * 并台
     */
    private static final String CXBT = "gtsc21";

    /**
     * 起菜
     */
    private static final String CXYHQC = "gtsc15";

    /**
     * 换台
     */
    private static final String CXHT = "gtsc20";

    /**
     * 撤台
     */
    private static final String CXCT = "gtsc22";

    /**
     * 修改台头
     */
    private static final String CXXGTT = "gtsc23";

    /**
     * 账单明细
     */
    private static final String CXZDMX = "gtsc25";
    /**
     * 沽清
     */
    private static final String CXGQ = "gtsc26";
    /**
     * 勾挑
     */
    private static final String CXGT = "gtsc27";
    /**
     * 翻台汇总
     */
    private static final String CXFTHZ = "gtsc28";
    /**
     * 优惠凭证
     */
    private static final String CXYHPZ = "gtsc29";
    /**
     * 发票使用确认
     */
    private static final String FPSCCG = "gtsc30";
    /**
     * 查询单个优惠信息gtsd01
     */
    private static final String CXYHQXX = "gtsd01";
    /**
     * 查询单个订单信息gtsd02
     */
    private static final String CXDDZDXX = "gtsd02";
    /**
     * 查询单个提货券信息gtsd03
     */
    private static final String CXTHPZXX = "gtsd03";
    /**
     * 查询单个发票申请信息gtsd04
     */
    private static final String CXFPSQXX = "gtsd04";
    /**
     * 查询单个会员卡信息gtsd05
     */
    private static final String CXHYKXX = "gtsd05";
    /**
     * 提货确认gtsc31
     */
    private static final String DDTHQR = "gtsc31";
    /**
     * 上传POS端数据gtsc33
     */
    private static final String SCPOSSJ = "gtsc33";

    /**
     * 修改交易状态
     */
    private static final String XGJYZT = "gtsc37";

    /**
     * 上传pos数据截屏
     */
    private static final String SCPOSBILL = "gtsc36";

    /**
     * 接受开发票状态gtsc34
     */
    private static final String JSKFPZT = "gtsc34";

    /**
     * 查询总单账单gtsc39
     */
    private static final String QUERYROOMBILL = "gtsc39";


    /**
     * 优惠券
     */
    private static final String QRYHQ = "gtsc08";

    /**
     * 暂停或开启服务状态
     */
    private static final String SERVICE = "gtsa08";

    /**
     * 订单交易结果
     */
    private static final String DDJYJG = "gtse01";

    /**
     * 上传退房消费账单
     */
    private static final String GTSC05 = "gtsc05";

    /**
     * 本地追加营销信息
     */
    private static final String GTSA04 = "gtsa04";

    /**
     * 获取软件版本
     */
    private static final String GTSA09 = "gtsa09";

    /**
     * 快拿账单
     */
    private static final String GTSC39 = "gtsc39";

    /**
     * 通过PC端上传发票
     */
    private static final String GTSC40 = "gtsc40";

    /**
     * 保存商品数据信息
     */
    private static final String GTSC41 = "gtsc41";

    /**
     * 保存截屏数据信息
     */
    private static final String GTSC42 = "gtsc42";

    /**
     * 上传应付金额
     */
    private static final String GTSC43 = "gtsc43";

    /**
     * 查询商品总金额
     */
    private static final String GTSC44 = "gtsc44";

    /**
     * 线下餐饮完成
     */
    private static final String GTSC46 = "gtsc46";

    /**
     * 线下退房完成
     */
    private static final String GTSC47 = "gtsc47";

    /**
     * 上传账单序号
     */
    private static final String GTSC48 = "gtsc48";

    /**
     * 取消刷卡
     */
    private static final String GTSC49 = "gtsc49";

    /**
     * 通知终端信息不符
     */
    private static final String GTSG01 = "gtsg01";

    /**
     * 上传退房结束
     */
    private static final String GTSG02 = "gtsg02";

    /**
     * 上传退房结束提示
     */
    private static final String GTSG03 = "gtsg03";

    /**
     * 终端同步
     *
     * @param mac
     * @param devicetype
     * @param monitorinfo
     * @return
     */
    public static JsonEntity jsonZDJK(String url, String mac, String devicetype, String monitorinfo) {
        // Posts mac, devicetype and monitorinfo to gtsa02 and returns the parsed JsonEntity.
        // Unlike the other request methods, it checks the HTTP status: only a 200 reply is read
        // and parsed, and any other status shuts the client's connection manager down and returns
        // null. Its outer catches cover only the three I/O exception types, so a runtime exception
        // thrown by execute reaches the caller instead of becoming a null return.
        JsonEntity jsonEntity = null;
        // String concatenation turns a null url into the literal text null, so the base must be a
        // real scheme-and-host prefix before this method is called.
        String URL_ZDJK = url + URLSUBDIRECTORY + ZDJK;// 终端监控同步

        // HttpPost parses the string into a URI here, outside the try block, so a base containing
        // characters that are illegal in a URI throws IllegalArgumentException straight to the
        // caller.
        HttpPost request = new HttpPost(URL_ZDJK);
        // Pairs are encoded into the body in the order they are added, so the form reads mac,
        // devicetype, monitorinfo.
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("devicetype", devicetype));
        params.add(new BasicNameValuePair("monitorinfo", monitorinfo));
        Log.i("info", "终端监控同步参数：******************\n" + params);

        try {
            // Encodes the pairs as an application/x-www-form-urlencoded body in UTF-8, so
            // non-ASCII values such as Chinese text are percent-encoded as UTF-8 bytes.
            // UnsupportedEncodingException is the checked exception this constructor declares,
            // which is why every method here catches it.
            UrlEncodedFormEntity requestEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(requestEntity);

            // Each call gets a new client with 10000 ms connect and read limits, and a timeout
            // surfaces as an IOException subtype that lands in the IOException branch below.
            HttpClient client = setConnectTime();
            // Blocks the calling thread until the server answers or a limit fires, so callers on
            // Android must run this off the main thread, where network access is refused.
            HttpResponse httpResponse = client.execute(request);
            // HttpStatus.SC_OK is 200, so a 404 or 500 reply skips reading and parsing entirely
            // and jsonEntity stays null.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Reads the whole body into one String, decoding with the charset named in the
                // response Content-Type, or ISO-8859-1 when the server names none.
                String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
                try {
                    // The inner try keeps a parse failure from escaping. If parsing yields null,
                    // the log line below throws NullPointerException, the same catch absorbs it,
                    // and the method still returns null.
                    jsonEntity = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
                    Log.i("info", "终端监控返回：" + jsonEntity.isResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only this non-200 branch shuts the client's connections down; the 200 branch
                // returns without doing so.
                client.getConnectionManager().shutdown();
            }
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException and ClientProtocolException are both subclasses of
            // IOException, so they must come before it; Java rejects a subclass catch that follows
            // its superclass.
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the status was not 200, when encoding or sending threw one of the caught
        // types, or when parsing failed.
        return jsonEntity;
    }

    /**
     * 系统初始化
     *
     * @param mac
     * @return
     */
    public static SystemConfigurationRoot jsonInit(String url, String mac) {
        // Sends only mac to gtsa01 and parses the reply into SystemConfigurationRoot. Unlike
        // jsonZDJK it reads and parses the body whatever the HTTP status, so an error page from
        // the server is handed to the parser and comes back as null when it is not valid for that
        // type.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CSHSZ = SERVER_URL + CSHSZ;

        SystemConfigurationRoot shopInfoRoot = null;

        HttpPost request = new HttpPost(URL_CSHSZ);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        // Writes the parameters at info level before sending, which shows the exact mac the server
        // receives.
        Log.i("info", "初始化参数：\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            // Prints the full request URI to standard output, which on Android is routed to the
            // system log.
            System.out.println(request.getURI());
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            // The body is read before any status check, so both success and error replies reach
            // the parser below.
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.i("info", "初始化：======================\n" + retSrc);
            try {
                // Parsing sits in its own inner try, so a malformed reply prints a stack trace and
                // leaves shopInfoRoot null instead of propagating to the caller.
                shopInfoRoot = FastJsonUtils.getSingleBean(retSrc, SystemConfigurationRoot.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null on any caught failure, including a reply that does not parse as
        // SystemConfigurationRoot.
        return shopInfoRoot;

    }

    /**
     * 基本卡同步
     *
     * @param mac
     * @param shopid
     * @return
     */
    public static ShopMemberCardsRoot jsonCXJBK(String url, String mac, String shopid, String ctimestamp) {
        // Posts mac, shopid and ctimestamp to gtsb02 and returns ShopMemberCardsRoot. The
        // ctimestamp string is forwarded unchanged, with no formatting or range check, so its
        // format is whatever the caller supplies. Parameters are logged at error priority, so they
        // appear under an error-level log filter even on success.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_JBK = SERVER_URL + CXJBK;

        ShopMemberCardsRoot result = null;

        HttpPost request = new HttpPost(URL_JBK);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.e("info", "基本卡同步参数：******************\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            // Read without a status check, like every request method except jsonZDJK.
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "基本卡同步:===================\n" + retSrc);

            try {
                // The result is assigned before the card count is logged. If getMembercard()
                // returns null, the NullPointerException from size() is caught below and the
                // parsed object is still returned.
                result = FastJsonUtils.getSingleBean(retSrc, ShopMemberCardsRoot.class);
                Log.i("info", "基本卡信息个数：" + result.getMembercard().size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null only when sending, reading or parsing failed; a parsed root with no card list is
        // still returned.
        return result;
    }

    /**
     * 查询积分
     *
     * @param mac
     * @param shopid
     * @param userid
     * @return
     */
    public static GetUserIntegralRoot jsonUserJifen(String url, String mac, String shopid, String userid) {
        // Posts mac, shopid and userid to gtsb03 and returns GetUserIntegralRoot. From here on,
        // request methods parse inside the main try and end with a catch of Exception, so any
        // failure inside the try, checked or runtime, gives a printed stack trace and a null
        // return rather than an exception to the caller.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_JF = SERVER_URL + CXJF;

        GetUserIntegralRoot result = null;

        HttpPost request = new HttpPost(URL_JF);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("userid", userid));
        Log.e("info", "积分参数：******************\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.i("info", "积分==========================\n" + retSrc);

            // Unlike jsonInit and jsonCXJBK, parsing shares the main try, so a parse error is
            // handled by the same catches as a network error.
            result = FastJsonUtils.getSingleBean(retSrc, GetUserIntegralRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null on any failure inside the try, because the last catch takes every Exception.
        return result;
    }

    /**
     * 持卡人账单结账
     *
     * @param mac
     * @param shopid
     * @param ctimestamp
     * @param shopentityid
     * @return
     */
    public static BillPayRoot jsonCXJZSQ(String url, String mac, String shopid, String ctimestamp, String shopentityid) {
        // Posts mac, shopid, ctimestamp and shopentityid to gtsc01 in that order and returns
        // BillPayRoot. Both the signature and the form list ctimestamp before shopentityid, so
        // positional callers must pass them in that order or the two values are swapped on the
        // wire.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String SERVER_JZSQ = SERVER_URL + CXJZSQ;

        BillPayRoot result = null;

        HttpPost request = new HttpPost(SERVER_JZSQ);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));

        Log.e("info", "结账申请参数：******************\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.i("info", "结账申请======================\n" + retSrc);

            // The body is parsed whatever the HTTP status, so a server error page ends in a null
            // result, not in an exception.
            result = FastJsonUtils.getSingleBean(retSrc, BillPayRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 点餐
     *
     * @param mac
     * @param shopid
     * @param ctimestamp
     * @param shopentityid
     * @return
     */
    public static OrderRoot jsonCXYHDD(String url, String mac, String shopid, String ctimestamp, String shopentityid) {
        // Posts mac, shopid, ctimestamp and shopentityid to gtsc02 and parses the reply into
        // OrderRoot. jsonGTSC02 posts to this same code with tradeid in place of ctimestamp and
        // decodes into the same type. The parameter and reply logs use error priority.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_YHDD = SERVER_URL + CXYHDD;

        OrderRoot result = null;

        HttpPost request = new HttpPost(URL_YHDD);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));

        Log.e("info", "点餐同步参数：******************" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.e("info", "点餐OR快速数据==================" + retSrc);
            // Parsing into OrderRoot is the same step TestJson uses on a local file, so that
            // method can check this reply shape without a server.
            result = FastJsonUtils.getSingleBean(retSrc, OrderRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询订单
     *
     * @param mac
     * @param shopid
     * @param tradeid
     * @param shopentityid
     * @return
     */
    public static OrderRoot jsonGTSC02(String url, String mac, String shopid, String tradeid, String shopentityid) {
        // Reuses the CXYHDD code, gtsc02, and so reaches the same endpoint as jsonCXYHDD. The form
        // carries tradeid where that method carries ctimestamp, keeps the other three fields in
        // the same positions, and the reply is parsed into the same OrderRoot type.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_YHDD = SERVER_URL + CXYHDD;

        OrderRoot result = null;

        HttpPost request = new HttpPost(URL_YHDD);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("tradeid", tradeid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));

        Log.e("info", "查询订单参数：***********\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.e("info", "查询订单 返回===========\n" + retSrc);
            result = FastJsonUtils.getSingleBean(retSrc, OrderRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 开发票
     *
     */
    public static OpenInvoiceRoot jsonInvoice(String url, String mac, String shopid, String shopentityid,
                                              String ctimestamp) {
        // Posts mac, shopid, shopentityid and ctimestamp to gtsc03 and parses OpenInvoiceRoot.
        // Here the signature and the form put shopentityid before ctimestamp, the reverse of
        // jsonCXJZSQ and jsonCXYHDD, so a positional caller copying those calls would swap the two
        // values.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_FP = SERVER_URL + CXFP;

        OpenInvoiceRoot result = null;

        HttpPost request = new HttpPost(URL_FP);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "发票参数：" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.i("info", "发票同步：========================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, OpenInvoiceRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 会员刷NFC卡
     *
     * @param mac
     * @param shopid
     * @return
     */
    public static GetBillRoot jsonNFC(String url, String mac, String shopid) {
        // Posts only mac and shopid to gtsc04 and parses GetBillRoot. No request parameters are
        // logged, so only the raw reply shows in the log.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_NFC = SERVER_URL + CXNFC;

        GetBillRoot result = null;

        HttpPost request = new HttpPost(URL_NFC);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            // Appending an empty string turns a null body into the text null, since Android's Log
            // rejects a null message with a NullPointerException.
            Log.i("info", retSrc + "");

            // GetBillRoot is the type returned here; the other bill query in this class,
            // jsonGtsc39, parses into QuictGetBillRoot instead.
            result = FastJsonUtils.getSingleBean(retSrc, GetBillRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 优惠券
     *
     * @param mac
     * @param orderid
     * @param agreeyinfo
     * @return
     */
    public static JsonEntity jsonCOUPON(String url, String mac, String orderid, String agreeyinfo) {
        // Posts mac, orderid and agreeyinfo to gtsc08 and returns the generic JsonEntity. In this
        // class only jsonZDJK reads a field of JsonEntity, its isResult flag, and the other
        // methods hand the whole object back to the caller.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String couponUrl = SERVER_URL + QRYHQ;

        JsonEntity result = null;

        HttpPost request = new HttpPost(couponUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("orderid", orderid));
        params.add(new BasicNameValuePair("agreeyinfo", agreeyinfo));

        Log.i("info", "确认优惠券参数：" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.i("info", "确认优惠券返回结果：" + retSrc);

            // A reply whose shape does not match JsonEntity leads to a null return through the
            // catches, not to a partial object.
            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 桌台状态
     *
     * @param mac
     * @param shopid
     * @return
     */
    public static DeskStatusRoot jsonDESK_STATE(String url, String mac, String shopid) {
        // Posts mac and shopid to gtsc09 and parses DeskStatusRoot. No shopentityid is sent,
        // unlike the table actions below, so the query runs by shop and terminal only.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String DESK_STATE = SERVER_URL + CXCZZT;

        DeskStatusRoot result = null;

        HttpPost request = new HttpPost(DESK_STATE);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        Log.i("info", "餐桌参数：\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.i("info", "餐桌状态返回：=======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, DeskStatusRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 校验刷卡
     *
     * @param mac
     * @param scardno
     * @param shopid
     * @param type
     * @return
     */
    public static SwipeCardRoot jsonCHECK_CARD(String url, String mac, String scardno, String shopid, String type) {
        // Posts mac, scardno, shopid and type to gtsc11 and parses SwipeCardRoot. The signature
        // puts scardno before shopid, unlike most methods here where shopid follows mac, and the
        // form keeps that same order.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String CHECK_CARD = SERVER_URL + YZSK;

        SwipeCardRoot result = null;

        HttpPost request = new HttpPost(CHECK_CARD);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("scardno", scardno));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("type", type));

        Log.i("info", "刷卡验证参数:" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            // Same empty-string concatenation as in jsonNFC, which keeps a null body from crashing
            // the log call.
            Log.i("info", retSrc + "");

            result = FastJsonUtils.getSingleBean(retSrc, SwipeCardRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询加减菜品
     */
    public static FindBillAddOrSubRoot jsonCXJC(String url, String mac, String shopid, String ctimestamp,
                                                String shopentityid) {
        // Posts mac, shopid, ctimestamp and shopentityid to gtsc14 and parses
        // FindBillAddOrSubRoot. The field order matches jsonCXJZSQ, and the caller supplies
        // ctimestamp as a ready-made string.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_JC = SERVER_URL + CXJC;
        FindBillAddOrSubRoot result = null;

        HttpPost request = new HttpPost(URL_JC);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));

        Log.i("info", "加减菜品接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.i("info", "加减信息：======================\n" + retSrc);

            // The reply is logged in full before parsing, so a null result can be matched against
            // the raw text in the log.
            result = FastJsonUtils.getSingleBean(retSrc, FindBillAddOrSubRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 起菜
     */
    public static OrderGoodsRoot jsonQC(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc15 and parses OrderGoodsRoot. It logs
        // neither the request nor the reply, so a failure shows only as the printed stack trace.
        // This mac, shopentityid, ctimestamp form with no shopid is shared by the table and dish
        // actions that follow, each with its own code and root type.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHD = SERVER_URL + CXYHQC;
        OrderGoodsRoot result = null;

        HttpPost request = new HttpPost(URL_CHD);

        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            // Parsed directly from the unlogged body; a null result gives no trace of what the
            // server sent.
            result = FastJsonUtils.getSingleBean(retSrc, OrderGoodsRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 催菜
     */
    public static HurryOrderRoot jsonCC(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts the same three fields to gtsc16 and parses HurryOrderRoot. Like jsonQC it writes
        // nothing to the log, so a null return is the only sign of a failed call besides the stack
        // trace.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CC = SERVER_URL + CXYHCC;
        HurryOrderRoot result = null;

        HttpPost request = new HttpPost(URL_CC);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            result = FastJsonUtils.getSingleBean(retSrc, HurryOrderRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 缓菜
     */
    public static SlowOrderRoot jsonHC(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc17 and parses SlowOrderRoot. Unlike jsonQC
        // and jsonCC, it logs both the parameters and the raw reply.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_HC = SERVER_URL + CXYHHC;
        SlowOrderRoot result = null;

        HttpPost request = new HttpPost(URL_HC);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));

        Log.i("info", "缓菜接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "缓菜信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, SlowOrderRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 重量确认
     */
    public static WeightConfirmRoot jsonZLQR(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc18 and parses WeightConfirmRoot, logging
        // both the parameters and the raw reply.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHINFO = SERVER_URL + CXZLQR;
        WeightConfirmRoot result = null;

        HttpPost request = new HttpPost(URL_CHINFO);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "重量确认接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "重量确认信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, WeightConfirmRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 开台
     */
    public static OpenTableRoot jsonKT(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc19 and parses OpenTableRoot. The request
        // shape is identical to the other table actions; only the code and the root type differ.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_KT = SERVER_URL + CXKT;
        OpenTableRoot result = null;

        HttpPost request = new HttpPost(URL_KT);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "开台接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "开台信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, OpenTableRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 换台
     *
     * @param mac
     * @param shopentityid
     * @param ctimestamp
     * @return
     */
    public static ExchangeTableRoot jsonHT(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc20 and parses ExchangeTableRoot. Note the
        // code order in this class: gtsc20 is used here, while gtsc21 belongs to jsonBT.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_HT = SERVER_URL + CXHT;
        ExchangeTableRoot result = null;

        HttpPost request = new HttpPost(URL_HT);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "换台接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "换台信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, ExchangeTableRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 并台
     *
     * @param mac
     * @param shopentityid
     * @param ctimestamp
     * @return
     */
    public static MergerTableRoot jsonBT(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc21 and parses MergerTableRoot, logging the
        // parameters and reply at info level.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_BT = SERVER_URL + CXBT;
        MergerTableRoot result = null;

        HttpPost request = new HttpPost(URL_BT);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "并台接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "并台信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, MergerTableRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 撤台
     *
     * @param mac
     * @param shopentityid
     * @param ctimestamp
     * @return
     */
    public static CancelTableRoot jsonCT(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc22 and parses CancelTableRoot; a null
        // result means sending, reading or parsing failed.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CT = SERVER_URL + CXCT;
        CancelTableRoot result = null;

        HttpPost request = new HttpPost(URL_CT);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "撤台接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "撤台信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, CancelTableRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 台头修改
     *
     * @param mac
     * @param shopentityid
     * @param ctimestamp
     * @return
     */
    public static UpdatePeopleNumsRoot jsonXGTT(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc23 and parses UpdatePeopleNumsRoot. It
        // uses the same three-field form as the other table actions.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_XGTT = SERVER_URL + CXXGTT;
        UpdatePeopleNumsRoot result = null;

        HttpPost request = new HttpPost(URL_XGTT);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "修改台头接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "修改台头信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, UpdatePeopleNumsRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 账单明细
     *
     * @param mac
     * @param shopentityid
     * @param datadetail
     * @return
     */
    public static JsonEntity jsonZDMX(String url, String mac, String shopentityid, String datadetail) {
        // Posts mac, shopentityid and datadetail to gtsc25 and returns JsonEntity. datadetail is
        // forwarded as one form value, so any JSON inside it is percent-encoded into the field,
        // not sent as a JSON body, and large payloads grow by that encoding.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXZDMX;
        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("datadetail", datadetail));
        Log.i("info", "账单明细接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "账单明细信息：======================\n" + retSrc);

            // Only a generic JsonEntity comes back, so the caller learns whether the upload was
            // accepted but gets no detail data.
            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 沽清
     *
     * @param mac
     * @param shopentityid
     * @param itemseriallist
     * @return
     */
    public static JsonEntity jsonGQ(String url, String mac, String shopentityid, String itemseriallist) {
        // Posts mac, shopentityid and itemseriallist to gtsc26 and returns JsonEntity. The list
        // arrives as one prepared string and goes out as one form field; this method does not
        // split or check it.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXGQ;
        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("itemseriallist", itemseriallist));
        Log.i("info", "沽清接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "沽清信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 勾挑
     *
     * @param mac
     * @param shopentityid
     * @param ctimestamp
     * @return
     */
    public static HookupRoot jsonGT(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc27 and parses HookupRoot, in the same
        // three-field shape as the table actions.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXGT;
        HookupRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "勾挑接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "勾挑信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, HookupRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 翻台汇总
     *
     * @param mac
     * @param shopentityid
     * @param tablesinfo
     * @return
     */
    public static JsonEntity jsonFTHZ(String url, String mac, String shopentityid, String tablesinfo) {
        // Posts mac, shopentityid and a trimmed tablesinfo to gtsc28 and returns JsonEntity. It is
        // the only method here that rewrites an argument before sending, and the rewrite runs
        // before the try block.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXFTHZ;
        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        // tablesinfo is sent only when it is non-null and longer than 15 characters; null or short
        // input omits the field, so the form then carries just mac and shopentityid.
        if (tablesinfo != null && tablesinfo.length() > 15) {
            // Keeps the text from the first [ through the last ], so {"list":[{"no":"A1"}]}, 22
            // characters, becomes [{"no":"A1"}]. The text must hold a [ before a later ];
            // otherwise substring throws StringIndexOutOfBoundsException here, outside the try,
            // and it reaches the caller.
            params.add(new BasicNameValuePair("tablesinfo", tablesinfo.substring(tablesinfo.indexOf("["),
                    tablesinfo.lastIndexOf("]") + 1)));
        }
        Log.i("info", "房台汇总接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "房台汇总信息：======================\n" + retSrc);

            // The reply is a generic JsonEntity whatever the size of the table list sent.
            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 优惠凭证
     *
     * @param mac
     * @param shopentityid
     * @param ctimestamp
     * @return
     */
    public static FindCouponInfoRoot jsonCXYHPZ(String url, String mac, String shopentityid, String ctimestamp) {
        // Posts mac, shopentityid and ctimestamp to gtsc29 and parses FindCouponInfoRoot. For a
        // single coupon by id, jsonYHQ uses gtsd01 instead.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXYHPZ;
        FindCouponInfoRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("ctimestamp", ctimestamp));
        Log.i("info", "优惠券接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "优惠券信息：======================\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, FindCouponInfoRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 发票使用确认
     *
     * @return
     */
    public static JsonEntity jsonFPSCCG(String invoiceid) {
        // Posts to gtsc30 with the base URL, mac, shopid and shopentityid read from
        // Constant.getConstant().getData(), so only invoiceid comes from the caller. This line
        // runs before the try, so if getData() returns null the NullPointerException reaches the
        // caller, and the Constant data must be filled before any such method is called.
        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + FPSCCG;
        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        // Each field calls getData() again, so the three ids and the URL come from whatever that
        // object holds at the moment of each call.
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        params.add(new BasicNameValuePair("invoiceid", invoiceid));
        Log.i("info", "发票使用确认接口参数：-------------\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "发票使用确认返回信息：======================\n" + retSrc);

            // Returns JsonEntity; the invoice confirmation result is whatever that generic type
            // captures.
            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询单个优惠券信息
     *
     * @return
     */
    public static FindCouponInfoByCouponidRoot jsonYHQ(String url, String mac, String shopentityid, String shopid,
                                                       String couponid) {
        // Posts mac, shopentityid, shopid and couponid to gtsd01 and parses
        // FindCouponInfoByCouponidRoot. In this gtsd group the signature and the form put
        // shopentityid before shopid, the reverse of most gtsc methods, which matters for
        // positional callers.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXYHQXX;
        FindCouponInfoByCouponidRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("couponid", couponid));
        Log.i("info", "优惠券参数：\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "优惠券返回结果：" + retSrc);

            // Parses into a root type made for lookup by coupon id, separate from the list type
            // jsonCXYHPZ returns.
            result = FastJsonUtils.getSingleBean(retSrc, FindCouponInfoByCouponidRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询单个订单信息
     *
     * @return
     */
    public static FindOrderInfoByOrderidRoot jsonCXDDZDXX(String url, String mac, String shopentityid, String shopid,
                                                          String orderid) {
        // Posts mac, shopentityid, shopid and orderid to gtsd02 and parses
        // FindOrderInfoByOrderidRoot. It follows the gtsd field order, shopentityid before shopid.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXDDZDXX;
        FindOrderInfoByOrderidRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("orderid", orderid));
        Log.i("info", "订单参数：\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "订单结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, FindOrderInfoByOrderidRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询单个提货券信息
     *
     * @return
     */
    public static FindOrderInfoByVoucherinfoidRoot jsonCXTHPZXX(String url, String mac, String shopentityid,
                                                                String shopid, String voucherid) {
        // Posts mac, shopentityid, shopid and voucherid to gtsd03 and parses
        // FindOrderInfoByVoucherinfoidRoot. The same voucherid is what jsonDDTHQR sends to gtsc31,
        // but there shopid comes before shopentityid.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXTHPZXX;
        FindOrderInfoByVoucherinfoidRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("voucherid", voucherid));
        Log.i("info", "提货凭证参数：\n" + params.toString());

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "提货凭证返回结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, FindOrderInfoByVoucherinfoidRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询单个发票信息
     *
     * @return
     */
    public static OpenInvoiceRootOne jsonCXFPSQXX(String url, String mac, String shopentityid, String shopid,
                                                  String invoiceinfoid) {
        // Posts mac, shopentityid, shopid and invoiceinfoid to gtsd04 and parses
        // OpenInvoiceRootOne, a different root type from the OpenInvoiceRoot that jsonInvoice
        // returns, so the two results are not interchangeable.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXFPSQXX;
        OpenInvoiceRootOne result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("invoiceinfoid", invoiceinfoid));
        Log.i("info", "发票参数:\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "发票返回结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, OpenInvoiceRootOne.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询单个会员卡信息
     *
     * @return
     */
    public static FindMemberOfCardInfoByScardNoRoot jsonCXHYKXX(String url, String mac, String shopentityid,
                                                                String shopid, String scardno) {
        // Posts mac, shopentityid, shopid and scardno to gtsd05 and parses
        // FindMemberOfCardInfoByScardNoRoot. jsonCHECK_CARD sends the same scardno to gtsc11 with
        // a different field order and a type value.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXHYKXX;
        FindMemberOfCardInfoByScardNoRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("scardno", scardno));
        Log.i("info", "会员卡参数:\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "会员卡信息返回结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, FindMemberOfCardInfoByScardNoRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 订单交易结果
     *
     * @return
     */
    public static OrderTransactionStatusRoot jsonDDJYJG(String url, String mac, String billno) {
        // Posts only mac and billno to gtse01 and parses OrderTransactionStatusRoot. No shop ids
        // are sent, so billno alone, with the terminal mac, picks the trade.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + DDJYJG;
        OrderTransactionStatusRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("billno", billno));
        Log.i("info", "订单交易参数:\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            // Logs the numeric HTTP status under the tag log. The status is only logged; the body
            // is parsed whatever it is.
            Log.i("log", httpResponse.getStatusLine().getStatusCode() + "");

            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "订单交易返回结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, OrderTransactionStatusRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 扫码获取一维码商品信息
     *
     * @return
     */
    public static QueryGoodsInfoRoot jsonCXSPXI(String url, String mac, String itemserial, String shopentityid,
                                                String shopid, String scardno) {
        // Posts mac, itemserial, shopentityid, shopid and scardno to gtsc13 and parses
        // QueryGoodsInfoRoot. Five strings come in; itemserial follows mac directly, so a
        // positional caller must keep that order.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + CXSPXI;
        QueryGoodsInfoRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("itemserial", itemserial));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("scardno", scardno));
        Log.i("info", "扫码获取一维码商品信息:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "扫码获取一维码商品信息:\n" + retSrc);

            // A scanned code that the server does not recognize still yields whatever the reply
            // parses to; null means only that the request or parse failed.
            result = FastJsonUtils.getSingleBean(retSrc, QueryGoodsInfoRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 提货确认
     */
    public static JsonEntity jsonDDTHQR(String url, String mac, String shopid, String shopentityid, String voucherid) {
        // Posts mac, shopid, shopentityid and voucherid to gtsc31 and returns JsonEntity. Here
        // shopid precedes shopentityid, the reverse of jsonCXTHPZXX, even though both carry the
        // same voucherid.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + DDTHQR;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("voucherid", voucherid));
        Log.i("info", "提货确认参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "提货确认结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 上传Pos机发票截屏数据
     *
     * @param url
     * @param mac
     * @param shopid
     * @param shopentityid
     * @return
     */
    public static JsonEntity jsonSCPOSSJ(String url, String mac, String shopid, String shopentityid, String data) {
        // Posts mac, shopid, shopentityid and data to gtsc33 and returns JsonEntity. data is one
        // string sent as a form field, so large screenshot payloads are percent-encoded and grow
        // in size.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + SCPOSSJ;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("data", data));
        Log.i("info", "上传POS截屏数据:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "上传POS截屏数据结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 接受开发票状态
     *
     * @param url
     * @param mac
     * @param shopid
     * @param shopentityid
     * @param invoiceid
     * @param invoicestatus
     * @return
     */
    public static JsonEntity jsonJSKFPZT(String url, String mac, String shopid, String shopentityid, String invoiceid,
                                         String invoicestatus) {
        // Posts mac, shopid, shopentityid, invoiceid and invoicestatus to gtsc34 and returns
        // JsonEntity. Both invoice values are strings forwarded as given; this method does not
        // check the status value.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + JSKFPZT;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("invoiceid", invoiceid));
        params.add(new BasicNameValuePair("invoicestatus", invoicestatus));
        Log.i("info", "接受开发票状态:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "上传POS截屏数据结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 上传POS截屏二维码信息
     */
    public static UploadPosScreenQRcodeRoot jsonSCPOSBILL(String url, String mac, String shopid, String shopentityid,
                                                          String screentime, String onlinepaymethod, String tradeid, String phyno, String totalprice, String data) {
        // Posts nine fields to gtsc36 and parses UploadPosScreenQRcodeRoot. The order is mac,
        // shopid, shopentityid, screentime, onlinepaymethod, tradeid, phyno, totalprice, data,
        // which matches the signature. totalprice is text, so its format is left to the caller and
        // no rounding happens here.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + SCPOSBILL;
        UploadPosScreenQRcodeRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("screentime", screentime));
        params.add(new BasicNameValuePair("onlinepaymethod", onlinepaymethod));
        params.add(new BasicNameValuePair("tradeid", tradeid));
        params.add(new BasicNameValuePair("phyno", phyno));
        params.add(new BasicNameValuePair("totalprice", totalprice));
        params.add(new BasicNameValuePair("data", data));

        Log.i("info", "上传POS截屏数据:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "上传POS订单数据结果:\n" + retSrc);

            // The reply has its own root type, unlike the generic JsonEntity that the earlier
            // screenshot upload, jsonSCPOSSJ, returns.
            result = FastJsonUtils.getSingleBean(retSrc, UploadPosScreenQRcodeRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 修改交易状态
     *
     * @param url
     * @param mac
     * @param shopid
     * @param shopentityid
     * @param tradeid
     * @return
     */
    public static UpdateTradeStatusRoot updateTradeStatus(String url, String mac, String shopid, String shopentityid,
                                                          String tradeid) {
        // Posts mac, shopid, shopentityid and tradeid to gtsc37 and parses UpdateTradeStatusRoot.
        // The reply is not logged and there is no separate JSONException catch, though the final
        // Exception catch still turns any failure into null.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + XGJYZT;

        UpdateTradeStatusRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("tradeid", tradeid));
        Log.i("info", "线下支付 修改交易状态:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            // Unlike most methods here the raw reply is not written to the log before parsing.
            String retSrc = EntityUtils.toString(httpResponse.getEntity());

            result = FastJsonUtils.getSingleBean(retSrc, UpdateTradeStatusRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 通知终端信息不符
     */
    public static JsonEntity UpInfoWrong(String url, String checkoutcode, String mac) {
        // Posts checkoutcode and mac to gtsg01 and returns JsonEntity. This method takes
        // checkoutcode before mac in both the signature and the form, while CheckOutFinish takes
        // them in the opposite order, so swapping calls between the two needs care.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSG01;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数

        params.add(new BasicNameValuePair("checkoutcode", checkoutcode));
        params.add(new BasicNameValuePair("mac", mac));
        Log.i("info", "上传退房申请信息不符:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "上传POS订单数据结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 上传退房结束
     */
    public static JsonEntity CheckOutFinish(String url, String mac, String checkoutcode) {
        // Posts mac and checkoutcode to gtsg02 and returns JsonEntity; mac comes first here, the
        // reverse of UpInfoWrong.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSG02;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数

        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("checkoutcode", checkoutcode));
        Log.i("info", "上传退房结束:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "上传退房结束结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 上传退房结束提示
     */
    public static JsonEntity CheckOutFinishReminder(String url, String checkoutcode) {
        // Posts only checkoutcode to gtsg03 and returns JsonEntity. It is the only method here
        // that sends no mac, so the terminal is not identified in the form.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSG03;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数

        params.add(new BasicNameValuePair("checkoutcode", checkoutcode));
        Log.i("info", "上传退房结束提示:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "上传退房结束结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 上传退房消费账单
     */
    public static JsonEntity UpCheckOutBill(String url, String mac, String shopid, String shopentityid,
                                            String uniquecode, String data, String roomno, String name) {
        // Posts seven fields to gtsc05, mac, shopid, shopentityid, uniquecode, data, roomno and
        // name, and returns JsonEntity. All values are forwarded as given, so data is
        // percent-encoded into one field.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC05;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数

        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("uniquecode", uniquecode));
        params.add(new BasicNameValuePair("data", data));
        params.add(new BasicNameValuePair("roomno", roomno));
        params.add(new BasicNameValuePair("name", name));
        Log.i("info", "上传退房订单:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "上传退房订单结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 查询退房消费账单
     */
    public static JsonEntity queryCheckOutBill(String url, String mac, String shopid, String shopentityid,
                                               String uniquecode, String data, String roomno, String name) {
        // Posts to gtsc05 with the same seven fields, in the same order, as UpCheckOutBill, and
        // parses the reply into JsonEntity.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC05;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数

        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("uniquecode", uniquecode));
        params.add(new BasicNameValuePair("data", data));
        params.add(new BasicNameValuePair("roomno", roomno));
        params.add(new BasicNameValuePair("name", name));
        Log.i("info", "上传退房订单:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "上传退房订单结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 查询总单账单
     */
    public static QuictGetBillRoot jsonGtsc39(String url, String mac, String shopid, String shopentityid, String roomno) {
        // Posts mac, shopid, shopentityid and roomno to gtsc39 through QUERYROOMBILL and parses
        // QuictGetBillRoot. roomno is the only field beyond the usual ids, so the query runs by
        // room.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + QUERYROOMBILL;

        QuictGetBillRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("roomno", roomno));
        Log.i("info", "快拿账单参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "快拿账单结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, QuictGetBillRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过PC端上传发票
     *
     * @param url
     * @param shopid
     * @param shopentityid
     * @return
     */
    public static JsonEntity jsonGtsc40(String url, String shopid, String shopentityid, String data) {
        // Posts shopid, shopentityid and data to gtsc40 and returns JsonEntity. No mac is sent, so
        // this request does not identify the terminal.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC40;

        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("data", data));
        Log.i("info", "通过PC端上传发票参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式
            Log.i("info", "通过PC端上传发票结果:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取系统时间
     *
     * @param url
     * @return
     */
    public static SystemDateInfoRoot querySystemTime(String url) {
        // Posts to gtsa05 with no parameters and parses SystemDateInfoRoot. It needs only the base
        // url, with no terminal or shop ids.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + XTSJ;

        SystemDateInfoRoot result = null;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数

        try {
            // An empty list still yields a form entity with an empty body, so the request goes out
            // as a POST that carries no fields.
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);

            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity());

            Log.i("info", "获取系统时间:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, SystemDateInfoRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 暂停或开启服务
     *
     * @param url
     * @param mac
     * @param shopid
     * @param shopentityid
     * @param status
     * @return
     */
    public static JsonEntity jsonGTSA08(String url, String mac, String shopid, String shopentityid, String status) {
        // Posts mac, shopid, shopentityid and status to gtsa08 and returns JsonEntity. status is
        // forwarded as given; the value that pauses or resumes service is set by the caller. Both
        // logs use error priority.
        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_TIME = SERVER_URL + SERVICE;
        JsonEntity result = null;

        HttpPost request = new HttpPost(URL_TIME);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("shopid", shopid));
        params.add(new BasicNameValuePair("shopentityid", shopentityid));
        params.add(new BasicNameValuePair("status", status));
        Log.e("info", "暂停或开启服务同步参数：******************" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);
            String retSrc = EntityUtils.toString(httpResponse.getEntity()); // 返回json格式

            Log.e("info", "暂停或开启服务返回数据==================" + retSrc);
            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 保存商品数据信息
     *
     * @return
     */
    public static JsonEntity jsonGtsc41(String data) {
        // Posts data, with mac, shopid and shopentityid from the Constant data, to gtsc41 and
        // returns JsonEntity. As in jsonFPSCCG, the URL is built before the try, so unset Constant
        // data throws to the caller instead of returning null.
        JsonEntity result = null;

        // The base comes from the configured service URL, not an argument, so this and the later
        // Constant-based methods follow whatever that setting holds.
        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC41;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        params.add(new BasicNameValuePair("data", data));
        Log.i("info", "保存商品数据信息参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "保存商品数据信息:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 保存截屏数据信息
     *
     * @return
     */
    public static JsonEntity jsonGtsc42(String totalprice, String data) {
        // Posts totalprice and data, with the three Constant ids, to gtsc42 and returns
        // JsonEntity. totalprice comes before data in both the signature and the form.
        JsonEntity result = null;

        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC42;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        params.add(new BasicNameValuePair("totalprice", totalprice));
        params.add(new BasicNameValuePair("data", data));
        Log.i("info", "保存截屏数据信息参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "保存截屏数据信息:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 上传应付金额
     *
     * @return
     */
    public static UploadPayableRoot jsonGtsc43(String payablefee, String tradeserial) {
        // Posts payablefee and tradeserial, with the three Constant ids, to gtsc43 and parses
        // UploadPayableRoot. payablefee is text, so any decimal format is fixed by the caller.
        UploadPayableRoot result = null;

        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC43;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        params.add(new BasicNameValuePair("payablefee", payablefee));
        params.add(new BasicNameValuePair("tradeserial", tradeserial));
        Log.i("info", "上传应付金额参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "上传应付金额:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, UploadPayableRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询商品总金额
     *
     * @return
     */
    public static QueryTotalAmountRoot jsonGtsc44() {
        // Posts only the three Constant ids to gtsc44 and parses QueryTotalAmountRoot; it takes no
        // arguments, so the total depends only on the configured shop and terminal.
        QueryTotalAmountRoot result = null;

        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC44;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        Log.i("info", "查询商品总金额参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "查询商品总金额:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, QueryTotalAmountRoot.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 线下餐饮完成
     *
     * @return
     */
    public static JsonEntity jsonGtsc46(String tradeid) {
        // Posts tradeid, with the three Constant ids, to gtsc46 and returns JsonEntity. The form
        // matches jsonGtsc47 exactly; only the transaction code differs.
        JsonEntity result = null;

        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC46;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        params.add(new BasicNameValuePair("tradeid", tradeid));
        Log.i("info", "线下餐饮完成参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "线下餐饮完成:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 线下退房完成
     *
     * @return
     */
    public static JsonEntity jsonGtsc47(String tradeid) {
        // Posts tradeid, with the three Constant ids, to gtsc47 and returns JsonEntity, in the
        // same shape as jsonGtsc46.
        JsonEntity result = null;

        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC47;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        params.add(new BasicNameValuePair("tradeid", tradeid));
        Log.i("info", "线下退房完成参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "线下退房完成:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 上传账单序号
     *
     * @return
     */
    public static JsonEntity jsonGtsc48(String tradeserial) {
        // Posts tradeserial, with the three Constant ids, to gtsc48 and returns JsonEntity.
        // tradeserial is the same field name jsonGtsc43 sends alongside payablefee.
        JsonEntity result = null;

        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC48;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        params.add(new BasicNameValuePair("tradeserial", tradeserial));
        Log.i("info", "上传账单序号参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "上传账单序号完成:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 取消刷卡
     *
     * @return
     */
    public static JsonEntity jsonGtsc49() {
        // Posts only the three Constant ids to gtsc49 and returns JsonEntity. With no arguments,
        // the request depends on the Constant data alone.
        JsonEntity result = null;

        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSC49;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        Log.i("info", "取消刷卡参数:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "取消刷卡完成:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取软件版本
     *
     * @return
     */
    public static QueryAppInfoRoot jsonGTSA09(String appcode, String version) {

        // Posts appcode and version, with the three Constant ids, to gtsa09 and parses
        // QueryAppInfoRoot. version is sent as the caller's string, and this method does not
        // compare versions.
        QueryAppInfoRoot result = null;

        String SERVER_URL = Constant.getConstant().getData().getServiceURL() + URLSUBDIRECTORY;
        String URL_CHANGE_ORDER = SERVER_URL + GTSA09;

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));
        params.add(new BasicNameValuePair("appcode", appcode));
        params.add(new BasicNameValuePair("version", version));
        Log.i("info", "软件截获版本查询:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "软件截获版本查询完成:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, QueryAppInfoRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取本地追加营销信息
     */
    public static SysConfigurationOrMarketRoot queryMarkingInfo(String url, String mac) {
        // Posts only mac to gtsa04 and parses SysConfigurationOrMarketRoot. Unlike the
        // Constant-based methods just above, it takes the base url and mac as arguments.
        SysConfigurationOrMarketRoot result = null;

        String SERVER_URL = url + URLSUBDIRECTORY;
        String URL_MARKETING = SERVER_URL + GTSA04;

        HttpPost request = new HttpPost(URL_MARKETING);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", mac));
        Log.i("info", "本地追加营销信息:===============\n" + params);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "获取本地追加营销信息:\n" + retSrc);

            result = FastJsonUtils.getSingleBean(retSrc, SysConfigurationOrMarketRoot.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 银联终端交易记录同步
     *
     * @return
     */
    public static JsonEntity jsonYinLianShuaka(String posno, String paymenttime, String serial, String amount, String cardno) {
        // Posts eight fields, the three Constant ids then posno, paymenttime, serial, amount and
        // cardno, to the code mobf102 and returns JsonEntity. amount and paymenttime are strings
        // passed as given.
        JsonEntity result = null;

        Constant.getConstant().getData().getServiceURL();
        // The base is a fixed string in the code, not the url argument or the configured service
        // URL, so this request goes to its own host and path with its own query prefix.
        String SERVER_URL = "https://bank.example/bank/bank.do?itype=";
        String URL_CHANGE_ORDER = SERVER_URL + "mobf102";

        HttpPost request = new HttpPost(URL_CHANGE_ORDER);
        List<NameValuePair> params = new ArrayList<NameValuePair>();// 请求参数
        params.add(new BasicNameValuePair("mac", Constant.getConstant().getData().getMacAddress()));
        params.add(new BasicNameValuePair("shopid", Constant.getConstant().getData().getShopId()));
        params.add(new BasicNameValuePair("shopentityid", Constant.getConstant().getData().getShopentityid()));

        params.add(new BasicNameValuePair("posno", posno));
        params.add(new BasicNameValuePair("paymenttime", paymenttime));
        params.add(new BasicNameValuePair("serial", serial));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("cardno", cardno));

        // Only posno and serial are written to the log; amount, paymenttime and cardno are left
        // out of it.
        Log.i("info", "银联刷卡参数:===============\n" + posno + " " + serial);

        try {
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            request.setEntity(reqEntity);
            HttpClient client = setConnectTime();
            HttpResponse httpResponse = client.execute(request);

            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            Log.i("info", "银联刷卡完成:\n" + retSrc);

            // Parsed like every other reply, so a failure from the fixed host also ends as a null
            // return.
            result = FastJsonUtils.getSingleBean(retSrc, JsonEntity.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static HttpClient setConnectTime() {
        // Each call builds a new DefaultHttpClient, so connections and cookies never carry over
        // from one request to the next. CONNECTION_TIMEOUT limits connection setup to 10000 ms.
        HttpClient client = new DefaultHttpClient();
        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000); // 请求超时
        // SO_TIMEOUT limits each wait for data on an open socket to 10000 ms, so a server that
        // accepts but stalls mid-reply raises SocketTimeoutException, an IOException handled by
        // callers' IOException branch. The limit applies per read, so a slow but steady reply can
        // take longer than 10 seconds in total.
        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000); // 读取超时

        return client;
    }

    /**
     * TEST
     */
    public static String TestJson() throws Exception {
        // Reads a fixed file on external storage, decodes it as GB2312, joins its lines, prints
        // the text, parses it as OrderRoot, prints that and returns the joined text. Nothing is
        // caught here; every failure propagates through the throws clause, unlike the request
        // methods.
        String str = "";
        StringBuffer buff = new StringBuffer();// 保存json信息
        // Opened before the try, so a missing file throws FileNotFoundException before anything
        // needs closing.
        FileInputStream fis = new FileInputStream("/mnt/sdcard/testdata/json_test.txt");
        // The file must be GB2312-encoded; any other encoding decodes into wrong characters
        // without raising an error.
        InputStreamReader inputreader = new InputStreamReader(fis, "GB2312");
        BufferedReader buffreader = new BufferedReader(inputreader);
        try {
            // readLine strips line terminators, so lines ab and cd become abcd. JSON still parses
            // this way as long as no token or string value depends on a line break.
            while ((str = buffreader.readLine()) != null) {
                buff.append(str);
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and
            // FileInputStream, on success and on exception alike.
            buffreader.close();
        }
        System.out.println(buff.toString());
        // The parsed object is only printed; a parse failure propagates, and the caller receives
        // just the raw text.
        OrderRoot order = FastJsonUtils.getSingleBean(buff.toString(), OrderRoot.class);

        System.out.println("order=" + order);

        return buff.toString();
    }
}
