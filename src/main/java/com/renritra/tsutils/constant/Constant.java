package com.renritra.tsutils.constant;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.downloadapk.Downloader;
import com.renritra.tsutils.entity.BillOutConfig;
import com.renritra.tsutils.entity.FindCouponInfoByCouponidRoot;
import com.renritra.tsutils.entity.FindOrderInfoByOrderidRoot;
import com.renritra.tsutils.entity.FindOrderInfoByVoucherinfoidRoot;
import com.renritra.tsutils.entity.GCOLDetail;
import com.renritra.tsutils.entity.GDetail;
import com.renritra.tsutils.entity.GPrintCodeProperty;
import com.renritra.tsutils.entity.GPrintQRProperty;
import com.renritra.tsutils.entity.GPrintTextProperty;
import com.renritra.tsutils.entity.NewInvoiceInfo;
import com.renritra.tsutils.entity.OpenInvoiceRootOne;
import com.renritra.tsutils.entity.Paymentmethodlist;
import com.renritra.tsutils.entity.SwipeCardRoot;
import com.renritra.tsutils.entity.WebSKMessage;
import com.renritra.tsutils.entity.XHCount;
import com.renritra.tsutils.print.PrintToPos;
import com.renritra.tsutils.share.SharepreferenceData;
import com.renritra.tsutils.socket.entity.Add;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.http.util.EncodingUtils;

/**
 * Process-wide holder for two kinds of data: static constants (error codes, file paths, broadcast
 * keys, fragment tags) and mutable runtime state reached through getConstant(). The instance
 * fields are plain fields with no synchronization or volatile, so a value written on one thread
 * has no visibility guarantee on another. The static Object fields further down carry no state and
 * serve only as monitors.
 */
public class Constant {
    /**
     * Codes are compared as strings, so leading zeros and length matter. "0000" (success) has four
     * characters and the 0000x family has five. Each code is paired with a ...STRING message
     * constant of the same suffix.
     */
    public final static String ERRORCODE0000 = "0000";
    public final static String ERRORCODE0000STRING = "支付成功";
    public final static String ERRORCODE00001 = "00001";
    public final static String ERRORCODE00001STRING = "JSON数据格式不正确";
    public final static String ERRORCODE00002 = "00002";
    public final static String ERRORCODE00002STRING = "未登录或登录已超时";
    public final static String ERRORCODE00003 = "00003";
    public final static String ERRORCODE00003STRING = "用户不存在";
    public final static String ERRORCODE00004 = "00004";
    public final static String ERRORCODE00004STRING = "商户不存在";
    public final static String ERRORCODE00005 = "00005";
    public final static String ERRORCODE00005STRING = "未知错误";
    public final static String ERRORCODE00006 = "00006";
    public final static String ERRORCODE00006STRING = "今日短信验证码获取次数已用完";
    public final static String ERRORCODE00007 = "00007";
    public final static String ERRORCODE00007STRING = "访问受限或无权限";
    public final static String ERRORCODE00008 = "00008";
    public final static String ERRORCODE00008STRING = "必填参数未提供";

    /**
     * Two-digit codes form a separate family from the five-digit ones, so "01" and "00001" are
     * different codes.
     */
    public final static String ERRORCODE01 = "01";
    public final static String ERRORCODE01STRING = "请求报文错误";
    public final static String ERRORCODE02 = "02";
    public final static String ERRORCODE02STRING = "签名验证失败";
    public final static String ERRORCODE03 = "03";
    public final static String ERRORCODE03STRING = "交易失败，详情请咨询95516";
    public final static String ERRORCODE04 = "04";
    public final static String ERRORCODE04STRING = "会话超时";
    public final static String ERRORCODE11 = "11";
    public final static String ERRORCODE11STRING = "订单未支付";
    public final static String ERRORCODE21 = "21";
    public final static String ERRORCODE21STRING = "无效订单";
    public final static String ERRORCODE22 = "22";
    public final static String ERRORCODE22STRING = "重复支付";
    public final static String ERRORCODE23 = "23";
    public final static String ERRORCODE23STRING = "请您确认输入的卡号与所选的银行与卡类型相符合";
    public final static String ERRORCODE24 = "24";
    public final static String ERRORCODE24STRING = "请您确认手机号是否填写正确";
    public final static String ERRORCODE25 = "25";
    public final static String ERRORCODE25STRING = "请确认您银行卡的有效期是否填写正确";
    public final static String ERRORCODE26 = "26";
    public final static String ERRORCODE26STRING = "请您确认身份证件号是否填写正确";
    public final static String ERRORCODE27 = "27";
    public final static String ERRORCODE27STRING = "贵银行卡未开通银联无卡业务，请到银行柜台开通";
    public final static String ERRORCODE28 = "28";
    public final static String ERRORCODE28STRING = "非常抱歉，目前本系统不支持该银行卡交易,请换其他银行卡再试";
    public final static String ERRORCODE31 = "31";
    public final static String ERRORCODE31STRING = "查找原始交易失败";
    public final static String ERRORCODE32 = "32";
    public final static String ERRORCODE32STRING = "交易无效或无法完成";
    public final static String ERRORCODE33 = "33";
    public final static String ERRORCODE33STRING = "原始金额错误";
    public final static String ERRORCODE41 = "41";
    public final static String ERRORCODE41STRING = "交易受限";
    public final static String ERRORCODE42 = "42";
    public final static String ERRORCODE42STRING = "交易金额超限";
    public final static String ERRORCODE51 = "51";
    public final static String ERRORCODE51STRING = "短信验证码错误";
    public final static String ERRORCODE52 = "52";
    public final static String ERRORCODE52STRING = "您的短信发送过于频繁，请稍候再试";
    public final static String ERRORCODE53 = "53";
    public final static String ERRORCODE53STRING = "您输入的短信验证码与手机号不匹配，请检查手机号或验证码是否输入有误";
    public final static String ERRORCODE61 = "61";
    public final static String ERRORCODE61STRING = "处理超时，请重试";
    public final static String ERRORCODE91 = "91";
    public final static String ERRORCODE91STRING = "CUPS应答异常";
    public final static String ERRORCODE92 = "92";
    public final static String ERRORCODE92STRING = "多渠道应答异常";
    public final static String ERRORCODE00601= "00601";
    public final static String ERRORCOD00601STRING= "订单不存在";
    public final static String ERRORCODE00610= "00610";
    public final static String ERRORCODE00610STRING= "无访问订单权限";


    /**
     * The 8000x family sits in the same string space as the others. Keep the ...STRING partner
     * next to any new code.
     */
    public final static String ERRORCODE80001 = "80001";
    public final static String ERRORCODE80001STRING = "合作标识验证失败";
    public final static String ERRORCODE80002 = "80002";
    public final static String ERRORCODE80002STRING = "银联商户号不存在";
    public final static String ERRORCODE80003 = "80003";
    public final static String ERRORCODE80003STRING = "请求银联支付失败";
    public final static String ERRORCODE80004 = "80004";
    public final static String ERRORCODE80004STRING = "相同订单的支付金额发生变化，无法完成支付";
    public final static String ERRORCODE80005 = "80005";
    public final static String ERRORCODE80005STRING = "支付失败";
    public final static String ERRORCODE80006 = "80006";
    public final static String ERRORCODE80006STRING = "支付已撤销";
    public final static String ERRORCODE80007 = "80007";
    public final static String ERRORCODE80007STRING = "请求银联查询失败";

    public final static String GTS = "Z_PRO";

    public final static String GTS_INI = "Z_INI";

    public final static String GTS_OCR_CONF = "Z_OCR_CONF";

    public final static String GTS_OCR_SO = "Z_OCR_SO";

    public final static String GTS_INVOICE = "Z_HARD_INVOICE";

    public final static String GTS_ALL = "S_A_ALL_PRO";

    public final static String GTS_ANDFIX = "S_A_ANDFIX_PRO";

    public final static String GTS_BILLCAPTURE_SO = "S_A_BILLCAPTURE_SO";

    public final static String GTS_INC = "S_A_INC_PRO";

    /**
     * Bare file names with no directory. The caller joins them to a directory path.
     */
    public final static String TEMP_GTS = "temp_Z_PRO.txt";

    public final static String BILLCAPTURE = "S_PRO";

    public final static String BILLCAPTURECMDFILE = "NULL";

    public final static String TEMP_BILLCAPTURE = "temp_S_PRO.txt";

    public final static String CHECKOUT = "checkout";

    /**
     * Most directory constants end in "/", so a file name can be appended directly. The variants
     * without the slash are listed separately.
     */
    public final static String GETOSFILEPATH = "/mnt/sdcard/fetchdata/OS/";

    public final static String GETPROCESSFILEPATH = "/mnt/sdcard/fetchdata/GetProcess/";

    public final static String FPWRITEBACK = "S_FPwriteBack";

    public final static String PRF = "S_PRF";

    public final static String PFCONF = "S_PFCONF";

    public final static String OCR_CONF = "S_OCR_CONF";

    public final static String WHOLEBILL = "wholebillfinish";

    public final static String BILLFINISH = "billfinish";

    public static final String SERVICE_RESPONSE = "service_response";
    public static final String PRF_NAME = "prf_";
    public static final String PFCONF_NAME = "pfconf_";
    public static final String OCRCONF_NAME = "ocrconf_";
    public final static String INI = "S_INI";
    /**
     * Plain Objects used only for their identity. They are public, static and non-final, so
     * reassigning one would split callers across two different monitors.
     */
    public static Object syncSO = new Object();
    public static Object syncThread = new Object();

    public final static String CONFIG = "S_A_CONFIG";

    public static final String INI_NAME = "ini_";

    public static final String MARKET_NAME = "marketurls_";

    public final static String UNIONPAYGTS = "com.renritra.unionpaygts";

    public final static String WANDASOFTCOLLECTOR = "com.renritra.goosoftcollector";

    public static final String TABLESTATE = "/mnt/sdcard/cy/RoomTableState.txt";

    public static final String Coupon_Result="Coupon_Result";

    public static final String Click_To_Use="click_to_use";

    //绑定会员
    public static final String MEMBER_AUTHENTICATION="member_authentication";

    public static final String MEMBER_RESULT="member_result";

    public static final String FILELOGPATH = "/mnt/sdcard/fetchdata/filelog";
    /**7天*/
    public static final int NDAYS = 7;

    //设置安卓系统时间的广播Action
    public static final String QUERYSYSTEMTIME = "com.renritra.settime";

    /**
     * 1 表示请求，2 表示确认ACK
     */
    public static int REQUEST_TIME = 1;
    public static int CONFRIM_TIME = 2;

    /**
     * 搜索仓库中的表或者搜索前台单据中的表
     */
    public static int SEARCH_ROOMINFO = 1;
    public static int SEARCH_TABLEINFO = 2;
    public static int SEARCH_DATEINFO = 3;
    public static int SEARCH_CONTENTINFO = 4;


    /** 表数据的保存路径 */
    public static final String CHECKOUTPATH = "/mnt/sdcard/fetchdata/checkout/";

    /** 账单表**/
    public final static String BILLPATH = "/mnt/sdcard/fetchdata/bill/";

    /**
     * Same directory as BILLPATH but with no trailing slash. Use it where a directory File is
     * wanted, not for string concatenation.
     */
    public final static String BILLPATHDIR = "/mnt/sdcard/fetchdata/bill";

    /** 发送到收银机的账单数据 **/
    public final static String SENDCHECKOUTPATH = "/mnt/sdcard/fetchdata/sendcheckout/";

    /** 预发出账 **/
    public final static String PRE_CHECKOUTPATH = "/mnt/sdcard/fetchdata/precheckout/";

    /** 消耗的原材料表 **/
    public final static String CHECKOUTESPATH = "/mnt/sdcard/fetchdata/checkoutes/";

    /** 发票表 **/
    public final static String CHECKOUT_INVOICE = "/mnt/sdcard/fetchdata/checkoutinvoice/";

    /** 数据文件夹的根目录 */
    public static final String RootDirectory = "/mnt/sdcard/fetchdata/";

    /** 日志文件保存的路径 */
    public static final String LOGPATH = "/mnt/sdcard/fetchdata/log/";

    /**
     * LOGPATH without the trailing slash, the same pairing as BILLPATH/BILLPATHDIR.
     */
    public static final String LOGPATHDIR = "/mnt/sdcard/fetchdata/log";

    public static final String TEMPPATH = "/mnt/sdcard/fetchdata/temp/";

    public static final String INSTRUCTION = "/mnt/sdcard/fetchdata/inst/";

    public static final String READFILEPATH = "/mnt/sdcard/fetchdata/read/";

    public static final String PAYBILL = "/mnt/sdcard/fetchdata/paybill/";

    public static final String NotdeleteBILLPATHS = "/mnt/sdcard/fetchdata/Notdeletezip/";

    public static final String UPDATE_VERSION = "/mnt/sdcard/fetchdata/updateVersion/";

    /** 内置SDCard文件根路径 */
    public static final String SDPATH="/mnt/sdcard";

    /** 网页截图文件保存路径 */
    public static final String SCREENSHOTPATH="/mnt/sdcard/fetchdata/screenshot/";

    /** 子线程循环执行最大睡眠时长 */
    public static final int THREADSLEEPSEC=5000;

    public static final String DOWNLOAD="/mnt/sdcard/fetchdata/download/";

    public static final String DOWNLOAD_VIRTUALCASH="/mnt/sdcard/fetchdata/virtualcashdownload/";

    /**
     * IMAGEPATH and IMAGEPATHS differ only by the trailing slash.
     */
    public static final String IMAGEPATH="/mnt/sdcard/fetchdata/images";

    public static final String IMAGEPATHS="/mnt/sdcard/fetchdata/images/";

    public static final String INSTALLAPK="install_apk";

    public static final String INSTALL_VirtuaCash_APK="install_virtuacash_apk";

    public static final String FIXED_TXT="/mnt/sdcard/fetchdata/print/fixed_txt";

    public static final String FIXED_PIC="/mnt/sdcard/fetchdata/print/fixed_pic";

    public static final String PRINT_ALL_FILE_PATH="/mnt/sdcard/fetchdata/print/PRINT_ALL_FILE";

    public static final String MARKET_PRINTER_LOCAL_FILE="/mnt/sdcard/fetchdata/print/marketfile";

    public static final String MARKET_PRINTER_REALTIME_FILE="/mnt/sdcard/fetchdata/print/marketfile_realtime";

    public static final String MARKET_PRINTER_LOCALFILE_WRITE_END="/mnt/sdcard/fetchdata/print/market_printer_local_endtag";

    public static final String MARKET_PRINTER_REALFILE_WRITE_END="/mnt/sdcard/fetchdata/print/market_printer_realtime_endtag";

    public static final String BILLTWOCODE_PRINTER="/mnt/sdcard/fetchdata/print/billtwocode_printer";

    public static final String BILLTWOCODE_PRINTER_FILE_WRITE_END="/mnt/sdcard/fetchdata/print/billtwocode_printer_endtag";

    public static final String BILLTWOCODE_SRC_BMP="/mnt/sdcard/fetchdata/print/billtwocodesrc.bmp";

    public static final String BILLTWOCODE_BMP="/mnt/sdcard/fetchdata/print/billtwocode.bmp";

    public static final String BILLTWOCODE_TXT="/mnt/sdcard/fetchdata/print/billtwocode_txt";

    public static final String BILLTWOCODE_TXT_FILE_WRITE_END="/mnt/sdcard/fetchdata/print/billtwocode_txt_endtag";

    public static final String NOSOCKETISCONNECTED = "no_socket_isConnected";

    /**
     * Eight zeros. This matches the initial value of the scardno instance field.
     */
    public static final String ZEROSCARDNO = "00000000";

    public static final String INDUSTRYTYPE0 = "餐饮业";
    public static final String INDUSTRYTYPE1 = "零售业";
    /**
     * Numeric industry codes 1..3. These are separate from the Chinese-text INDUSTRYTYPE0/1
     * strings above and are not derived from them.
     */
    public static final long INDUSTRYTYPE_SHOPPING=1;
    public static final long INDUSTRYTYPE_GROGSHOP=2;
    public static final long INDUSTRYTYPE_CATERING=3;

    public static final String ORDERTYPEA="A";//A：支付退款交易
    public static final String ORDERTYPEB="B";//B：直接退款交易
    private  String billName;
    private  String cardType;
    private  String billNum;
    private boolean isWriting;
    private String scardid;
    /**
     * Starts equal to ZEROSCARDNO and holds that value until setScardno is called.
     */
    private String scardno="00000000";
    private int spnum;
    private boolean captu1=false;
    private boolean captu2=false;
    private boolean captu3=false;
    private boolean captu4=false;
    private boolean captu5=false;
    private boolean isPayBillActivity=false;//判断支付界面是否关闭
    private String upBillFileName="";
    private String fileName="";

    private byte[] byteAD;

    public boolean isDebug=false;
    private Context context;
    /**
     * Captured once, when the singleton is first built, and not refreshed unless setNowDate is
     * called.
     */
    private long nowDate=System.currentTimeMillis();
    private String billZip="";
    private List<GDetail> alreadySavedGD = new ArrayList<GDetail>();
    private List<Integer> alreadyIntegers = new ArrayList<Integer>();

    private List<NewInvoiceInfo> invoiceInfoList;

    public List<NewInvoiceInfo> getInvoiceInfoList() {
        return invoiceInfoList;
    }

    public void setInvoiceInfoList(List<NewInvoiceInfo> invoiceInfoList) {
        this.invoiceInfoList = invoiceInfoList;
    }

    public boolean isSwiperEnter() {
        return isSwiperEnter;
    }

    public void setSwiperEnter(boolean isSwiperEnter) {
        this.isSwiperEnter = isSwiperEnter;
    }

    private boolean isSwiperEnter=false;

    public static Object syncState = new Object();

    public static Object syncSerialBEState = new Object();

    public static Object syncBEState = new Object();

    /**
     * Created lazily by getConstant(). Null until the first call.
     */
    private static Constant constant = null;

    public boolean isWriting() {
        return isWriting;
    }

    public void setWriting(boolean isWriting) {
        this.isWriting = isWriting;
    }

    public boolean isShowLogin() {
        return isShowLogin;
    }

    public void setShowLogin(boolean isShowLogin) {
        this.isShowLogin = isShowLogin;
    }

    private boolean isShowLogin=true;

    public static Object serialPortobj = new Object();

    public static Object serialPortdataobj = new Object();

    public String getCurrentInvoiceType() {
        return currentInvoiceType;
    }

    public void setCurrentInvoiceType(String currentInvoiceType) {
        this.currentInvoiceType = currentInvoiceType;
    }

    private String currentInvoiceType;


    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public boolean isSendFileLock() {
        return sendFileLock;
    }

    public void setSendFileLock(boolean sendFileLock) {
        this.sendFileLock = sendFileLock;
    }


    private boolean sendFileLock=false;

    public boolean isA0ThreadLock() {
        return A0ThreadLock;
    }

    public void setA0ThreadLock(boolean a0ThreadLock) {
        A0ThreadLock = a0ThreadLock;
    }


    private boolean A0ThreadLock=false;

    public boolean isMarkingLock() {
        return markingLock;
    }

    public void setMarkingLock(boolean markingLock) {
        this.markingLock = markingLock;
    }


    private boolean markingLock=false;

    public File getAddContentZIP() {
        return addContentZIP;
    }

    public void setAddContentZIP(File addContentZIP) {
        this.addContentZIP = addContentZIP;
    }


    private File addContentZIP;
    private String maxRowFileName="";

    public String getMaxRowFileName() {
        return maxRowFileName;
    }
    public void setMaxRowFileName(String maxRowFileName) {
        this.maxRowFileName=maxRowFileName;
    }

    /**
     * Returns the stored array itself, not a copy, so writes through the result change the held
     * state.
     */
    public byte[] getByteAD() {
        return byteAD;
    }
    public void setByteAD(byte[] byteAD) {
        this.byteAD=byteAD;
    }


    private Map<String, String> billTagMap = new HashMap<String, String>();

    /**
     * Returns the live map. Callers that modify it change the shared state directly.
     */
    public Map<String, String> getBillTagMap() {
        return billTagMap;
    }
    public void setBillTagMap(Map<String, String> billTagMap) {
        this.billTagMap = billTagMap;
    }

    public String getWebkOrderid() {
        return webkOrderid;
    }

    public void setWebkOrderid(String webkOrderid) {
        this.webkOrderid = webkOrderid;
    }

    private String webkOrderid;

    public SharepreferenceData getData() {
        return data;
    }

    public void setData(SharepreferenceData data) {
        this.data = data;
    }

    /**
     * Initialized while the instance is being constructed. This means
     * GabelApplication.getInstance() must already be usable when getConstant() is first called.
     */
    private SharepreferenceData data=SharepreferenceData.getInstance(GabelApplication.getInstance());

    public static Object syncobj = new Object();

    public static Object syncobjData = new Object();

    public static Object syncPayInfo = new Object();

    public boolean isReadIsSerialRunning() {
        return readIsSerialRunning;
    }

    public void setReadIsSerialRunning(boolean readIsSerialRunning) {
        this.readIsSerialRunning = readIsSerialRunning;
    }

    private boolean threadBool=true;

    private boolean isRunningDeskThread=false;

    private boolean readIsRunning=false;

    private boolean readIsSerialRunning=false;

    public boolean iscaptu1(){
        return captu1;
    }
    public void setcaptu1(boolean captu){
        this.captu1=captu;
    }
    public boolean iscaptu2(){
        return captu2;
    }
    public void setcaptu2(boolean captu){
        this.captu2=captu;
    }
    public boolean iscaptu3(){
        return captu3;
    }
    public void setcaptu3(boolean captu){
        this.captu3=captu;
    }
    public boolean iscaptu4(){
        return captu4;
    }
    public void setcaptu4(boolean captu){
        this.captu4=captu;
    }
    public boolean iscaptu5(){
        return captu5;
    }
    public void setcaptu5(boolean captu){
        this.captu5=captu;
    }



    private boolean waitDate=false;

    public static boolean hasData = true;

    public static final String[] TITLES = {"序号", "序", "行号"};

    public static boolean isexist = true;

    public static Object obj = new Object();

    public static Object socketObj = new Object();

    public static Object socketConnectObj = new Object();

    public static Object socketgtsa02 = new Object();

    public static Object socketUpdateObj = new Object();

    public static Object socketInvoiceConfirm = new Object();

    public static Object socketgtsa05 = new Object();

    public static Object socketgtsa06 = new Object();

    public static Object socketBillResult = new Object();

    public static Object socketPos = new Object();

    public static Object socketgtsa11 = new Object();

    public static Object socketgtsa12 = new Object();

    public static Object socketgtsa14 = new Object();

    public static Object socketgtsa15 = new Object();

    public static Object socketgtsa16 = new Object();

    public static Object socketgtsa23 = new Object();

    public static Object socketgtsa39 = new Object();

    public static Object socketgtsa40 = new Object();

    public static Object socketgtsa36 = new Object();

    public static Object socketgtsa35 = new Object();

    public static Object socketgts = new Object();

    public static Object localsocketobj = new Object();

    public static Object skjobj = new Object();

    private String orderid;

    public static final String POSINFOPATH = "/mnt/sdcard/fetchdata/posinfo/";

    public final static String CYFTPATH = "/mnt/sdcard/cy/ft/";

    public static final String READINFOPATH = "/mnt/sdcard/fetchdata/readinfo/";
    /**
     * The same directory as READINFOPATH, without the trailing slash.
     */
    public static final String READINFOPATHB = "/mnt/sdcard/fetchdata/readinfo";
    /**
     * Rooted at "/sdcard", not "/mnt/sdcard" like most paths here, so a literal string comparison
     * with the other constants will not match.
     */
    public static final String SPC_FILE = "/sdcard/fetchdata/spc";
    public static final String GTSINITFILEPATH = "/mnt/sdcard/fetchdata/initfile/";

    public static final String GTSINITFILEPATHCONFIG = "/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini";

    public static final String BILLPIC = "/mnt/sdcard/fetchdata/billpic/";

    public static final String TICKETPATH = "/mnt/sdcard/ticket/";
    public static final String TICKETSPATH = "/mnt/sdcard/tickets/";

    public static final String TICKETPATHZIP = "/mnt/sdcard/fetchdata/ticketzip/";

    public static final String ENDTICKETPATH = "/mnt/sdcard/endticket/";

    public static final String OCR_ACTION = "com.renritra.orc";

    public static final String OCRDIR = "/mnt/sdcard/fetchdata/ocrsrc";

    public static final String PNTDIR = "/mnt/sdcard/fetchdata/ocrsrc/PntFile";

    public static final String MARKETURL = "/mnt/sdcard/fetchdata/marketurl/";

    public static final String MARKETURLS = "/mnt/sdcard/fetchdata/marketurls/";

    public static final String MARKETURLS_1 = "/mnt/sdcard/fetchdata/marketurl/marketurls/";

    public static final String BILLOCR = "/mnt/sdcard/fetchdata/billocr/";

    public static final String SPCPATH = "/mnt/sdcard/fetchdata/spc/";

    /**
     * Holds the same string as BILLPATHSERROR. Both names point at one directory.
     */
    public static final String BILLERRORPATHS = "/mnt/sdcard/fetchdata/billserror/";

    public static final String LOCALBILLPATHS = "/mnt/sdcard/fetchdata/localbills/";

    public static final String BILLPATHS = "/mnt/sdcard/fetchdata/bills/";

    public static final String BILLPATHSERROR = "/mnt/sdcard/fetchdata/billserror/";

    public static final String BILLPATHcomplete = "/mnt/sdcard/fetchdata/billcomplete/";

    public static final String SOFTINITFILEPATH = "/mnt/sdcard/fetchdata/softinitfile/";

    public static final String INITENVINFO = "/mnt/sdcard/fetchdata/initenvinfo/";

    public static final String BILLHISTORY = "/mnt/sdcard/fetchdata/billhistory/";

    public static final String BILLRESULT = "/mnt/sdcard/fetchdata/billresult/";

    public static final String PAYRESULT = "/mnt/sdcard/fetchdata/payresult/";

    public static final String CHECKOUTERRORPATH = "/mnt/sdcard/fetchdata/checkouterror/";

    //未知数据
    public static final String UNKNOWN = "/mnt/sdcard/fetchdata/unknown/";

    /**
     * BILLERRORPATHS without the trailing slash.
     */
    public static final String BILLERRORPATHSDIR = "/mnt/sdcard/fetchdata/billserror";

    public static final String AnalyzetemplateType_PRF = "1";
    public static final String AnalyzetemplateType_Connect = "5";

    public static final String CHECKOUT_CANCELLED = "checkout_cancelled";

    /**
     * Together with CHECKOUT_TODO = 1, these form the checkout states 1, 2 and 3.
     */
    public static final int CHECKOUT_DONE = 3;
    public static final int CHECKOUT_WAIT = 2;

    public static final String INVOICE_UPDATE_PRICE = "invoice_update_price";

    public static final String INVOICE_COME = "invoice_come";

    public static final String INVOICE_PRINTED = "invoice_printed";

    public static final String INVOICE_SEARCH = "invoice_search";

    public static final String RECV_INVOICE_OPENED = "invoice_has_opened";

    public static final String CANCELLED = "cancelled";

    public static final String PAYFINISH = "payfinish";

    public static final String CATERING_PAYFINISH = "catering_payfinish";

    public static final String BILLCAP_SUCCESS_END = "/mnt/sdcard/fetchdata/spc/billcapsuccess_endtag";

    /** 支持USB服务 */
    public static final int DEVICE_TYPE_USB = 1;
    /** 支持网络服务 */
    public static final int DEVICE_TYPE_NETWORK = 2;
    /** 支持串口服务 */
    public static final int DEVICE_TYPE_SERIAL = 3;
    /** 支持并口服务 */
    public static final int DEVICE_TYPE_PARALLEL = 4;

    /** 收银机 */
    public static final String SERIALCOMM_SKJ = "1";
    /** pos机 */
    public static final String SERIALCOMM_POS = "2";
    /** 热敏打印机 */
    public static final String SERIALCOMM_RJ = "3";
    /** 原卷打印机 */
    public static final String SERIALCOMM_YJ = "4";

    /** 开票方式 */
    public static final String INVOICEDIRECTION = "invoicedirection";
    /** 收款机开票 */
    public static final String INVOICEDIRECTION_SKJ = "1";
    /** 后台输入开票 */
    public static final String INVOICEDIRECTION_PT = "2";
    /** 第三方接入开票 */
    public static final String INVOICEDIRECTION_SKJ_PT = "3";

    public static final String INVOICEPRINTEDPATH = "/mnt/sdcard/fetchdata/invoicesprinted/";

    public static final String INVOICESPATH = "/mnt/sdcard/fetchdata/invoices/";

    public static final String PRINTPATH = "/mnt/sdcard/fetchdata/print/";

    public static final String PRINTSPATH = "/mnt/sdcard/fetchdata/prints/";

    public static final String SERIALCOMM = "serialcomm";

    public static final String FILEUPDATED = "file_has_updated";
    public static final String CONFIGFILEHASPARSED = "configfile_has_parsed";
    public static final String HOOK_SO_NAME = "libhooktest.so";
    public static final String HOOK_SO_POSIN_NAME = "libPosinhooktest.so";
    public static final String HOOK_SOELF_NAME = "libelf.so";
    public static final String INJECT_BIN_NAME = "inject";
    public static final String LIB_PATH = "/mnt/sdcard/fetchdata/lib/";

    public static final String INVOICESTATUE = "/mnt/sdcard/invoicestatus/";

    public static final String INITFILE_FILE = "/sdcard/fetchdata/initfile";

    public static final String ANDFIX = "andfix";

    public static final String APATCH_PATH = "fix.apatch";

    public static final String MESSAGE = "/mnt/sdcard/fetchdata/message/";

    public static final String EMPTYINTERFACE = "empty_interface";
    public static final String SERVICE = "service";
    //餐饮收银接口
    public static final String CATERING = "catering";
    //发票接口
    public static final String SERVICE_INVOICE = "1";
    //餐饮接口
    public static final String SERVICE_CATER = "2";
    //联合接口
    public static final String SERVICE_UNION = "3";

    public static final String WAITCARDBROADACTION="waitingforcard";
    public static final String WAITEntityCARD="waitingforEntitycard";

    public static final String REMOTE_COMMAND = "reomte_command";

    public static final String CHECKOUT_UPDATE = "checkout_frag_update";

    public static final String FRAG_MAIN = "wait_main";
    public static final String FRAG_NEWSETTING = "new_setting";

    //--------------快餐-------------------
    public static final String FRAG_BILL = "fast_frag";
    public static final String FRAG_LOGIN = "login_frag";
    public static final String FRAG_SET = "set_frag";
    public static final String FRAG_PAY = "pay_frag";
    public static final String FRAG_COUPON = "coupon_frag";
    public static final String FRAG_INVOICE = "invoice_frag";
    public static final String FRAG_WAIT="wait_frag";
    public static final String FRAG_CERT="pick_frag";
    public static final String FRAG_CATERING="catering_frag";
    public static final String FRAG_EVIDENCE="evidence_frag";
    public static final String FRAG_SEARCHRESULT_SHOW="creating_result";

    public static final String FRAG_CHECKOUT="checkout_frag";
    public static final String FRAG_CATERINGS="catering_main";

    public static final String FRAG_SHOPPING="shopping";
    public static final String FRAG_QUICKBILL="quickbill_frag";

    public static final String FRAG_SYSTEM = "system_frag";
    public static final String FRAG_SEARCH_CREATING = "creating_search";
    public static final String FRAG_CARD = "card_frag";

    public static final String FRAG_CATERING_HISTORY = "catering_history";

    public static final String FRAG_CHECK_RESULT = "checkout_result";

    public static final String FRAG_CHECK_HISTORY = "checkout_history";

    public static final String FRAG_CHECK_WAITING = "checkout_wait";

    /**
     * Each RET* constant is a zip file name and has a RET*NAME partner. The partner is the same
     * string without ".zip".
     */
    public static final String RETDOWN="Ret0x1C0001.zip";

    public static final String RETDOWNNAME="Ret0x1C0001";

    public static final String RETFAIL="Ret0x030001.zip";

    public static final String RETFAILNAME="Ret0x030001";

    public static final String RETZDMX="Ret0x1A0001.zip";

    public static final String RETZDMXNAME="Ret0x1A0001";

    public static final String RETHZ="Ret0xFF0001.zip";

    public static final String RETHZNAME="Ret0xFF0001";

    public static final String RETYHQ="Ret0x0F0001.zip";

    public static final String RETYHQNAME="Ret0x0F0001";

    public static final String XA8="0XA8";

    public static final String XA9="0XA9";


    public static final int CHECKOUT_TODO = 1;


    /**
     * 服务器连接状态的广播Action
     */
    public static final String SOCKETISCONNECTED = "socket_isConnected";
    public static final String SOCKETHASCONNECTED = "socket_has_connected";

    private String testPath;

    public String getTestPath() {
        return testPath;
    }

    public void setTestPath(String testPath) {
        this.testPath = testPath;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * Lazy singleton with no synchronization. The first call constructs the instance, and with it
     * the SharepreferenceData field, the current-time fields and the empty collections. Every
     * later call returns the same object.
     */
    public static Constant getConstant() {
        if (constant == null) {
            constant = new Constant();
        }
        return constant;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getScardid() {
        return scardid;
    }

    public void setScardid(String scardid) {
        this.scardid = scardid;
    }

    public String getScardno() {
        return scardno;
    }

    public void setScardno(String scardno) {
        this.scardno = scardno;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }


    public int getSpnum() {
        return spnum;
    }

    public void setSpnum(int spnum) {
        this.spnum = spnum;
    }



    private boolean webststate=false;

    public boolean isWebststate() {
        return webststate;
    }

    public void setWebststate(boolean webststate) {
        this.webststate = webststate;
    }

    public String getBillcaptureOs() {
        return billcaptureOs;
    }

    public void setBillcaptureOs(String billcaptureOs) {
        this.billcaptureOs = billcaptureOs;
    }

    public String getBillcapturerName() {
        return billcapturerName;
    }

    public void setBillcapturerName(String billcapturerName) {
        this.billcapturerName = billcapturerName;
    }

    public String getBillcapturerVer() {
        return billcapturerVer;
    }

    public void setBillcapturerVer(String billcapturerVer) {
        this.billcapturerVer = billcapturerVer;
    }

    public String getConvertImageVer() {
        return ConvertImageVer;
    }

    public void setConvertImageVer(String convertImageVer) {
        ConvertImageVer = convertImageVer;
    }

    public String getPortMonVer() {
        return PortMonVer;
    }

    public void setPortMonVer(String portMonVer) {
        PortMonVer = portMonVer;
    }

    public String getUpdateVer() {
        return updateVer;
    }

    public void setUpdateVer(String updateVer) {
        this.updateVer = updateVer;
    }

    public String getIniVer() {
        return iniVer;
    }

    public void setIniVer(String iniVer) {
        this.iniVer = iniVer;
    }

    private String billcaptureOs="";//小票提取服务 文件包类型
    private String billcapturerVer="";//小票提取服务 文件包版本
    private String ConvertImageVer="";//小图转换服务 文件包版本
    private String PortMonVer="";//端口监控服务 文件包版本
    private String updateVer="";//AndroidUpdate.apk 文件包版本
    private String iniVer="";
    private String billcapturerName="";//小票服务名

    /**
     * Both descriptors start at -1, a value no open descriptor has, until a setter stores a real
     * one.
     */
    private int usbFd=-1;
    private int serialFd=-1;

    public boolean isPayBillActivity() {
        return isPayBillActivity;
    }

    public void setPayBillActivity(boolean isPayBillActivity) {
        this.isPayBillActivity = isPayBillActivity;
    }

    public long getOpenCTime() {
        return openCTime;
    }

    public void setOpenCTime(long openCTime) {
        this.openCTime = openCTime;
    }

    /**
     * Also stamped at construction time, like nowDate.
     */
    private long openCTime=System.currentTimeMillis();

    public String getUpBillFileName() {
        return upBillFileName;
    }

    public void setUpBillFileName(String upBillFileName) {
        this.upBillFileName = upBillFileName;
    }

    public boolean isCardInfoActivityState() {
        return cardInfoActivityState;
    }

    public void setCardInfoActivityState(boolean cardInfoActivityState) {
        this.cardInfoActivityState = cardInfoActivityState;
    }

    private boolean cardInfoActivityState=false;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private String invoiceid="";

    public boolean isPosState() {
        return posState;
    }

    public void setPosState(boolean posState) {
        this.posState = posState;
    }

    private boolean posState=false;

    public int getSerialFd() {
        return serialFd;
    }

    public void setSerialFd(int serialFd) {
        this.serialFd = serialFd;
    }

    public int getUsbFd() {
        return usbFd;
    }

    public void setUsbFd(int usbFd) {
        this.usbFd = usbFd;
    }

    public boolean getLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /**
     * Starts true. Most other flags in this class start false, so readers of getLock() see true
     * before any setter runs.
     */
    private boolean lock=true;


    public boolean isOcrFileLock() {
        return ocrFileLock;
    }

    public void setOcrFileLock(boolean ocrFileLock) {
        this.ocrFileLock = ocrFileLock;
    }

    /**
     * Starts true, like lock.
     */
    private boolean ocrFileLock=true;


    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public String getInvoiceid() {
        return invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        this.invoiceid = invoiceid;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public long getNowDate() {
        return nowDate;
    }

    public void setNowDate(long nowDate) {
        this.nowDate = nowDate;
    }



    public String getBillZip() {
        return billZip;
    }

    public void setBillZip(String billZip) {
        this.billZip = billZip;
    }



    public boolean isThreadBool() {
        return threadBool;
    }

    public void setThreadBool(boolean threadBool) {
        this.threadBool = threadBool;
    }


    public boolean isUsbListenerThreadFlag() {
        return usbListenerThreadFlag;
    }

    public void setUsbListenerThreadFlag(boolean usbListenerThreadFlag) {
        this.usbListenerThreadFlag = usbListenerThreadFlag;
    }

    private boolean usbListenerThreadFlag=true;




    public boolean isRunningDeskThread() {
        return isRunningDeskThread;
    }

    public void setRunningDeskThread(boolean isRunningDeskThread) {
        this.isRunningDeskThread = isRunningDeskThread;
    }


    public boolean isReadIsRunning() {
        return readIsRunning;
    }

    public void setReadIsRunning(boolean readIsRunning) {
        this.readIsRunning = readIsRunning;
    }


    public boolean isWaitDate() {
        return waitDate;
    }

    public void setWaitDate(boolean waitDate) {
        this.waitDate = waitDate;
    }

    /**
     * 格式化桌位号，位数不是3位数，补0
     */
    public static String formatTableno(String tableno) {
        // Pads on the left with zeros up to three characters: "7" becomes "007" and "12" becomes
        // "012". When the input already has three or more characters, the loop runs zero times and
        // the input is returned unchanged, so "1234" stays "1234". A null input throws
        // NullPointerException.
        int len = tableno.length();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 3 - len; i++) {
            buffer.append("0");
        }
        return buffer.toString() + tableno;
    }

    /**
     * 金额前加人民币符号
     */
    public static String formatePrice(String price) {
        // Only a full-width yuan sign is prefixed. The amount is not formatted, and a null price
        // yields "￥null".
        return "￥" + price;
    }



    /**
     * 格式化日期yyyy-MM-dd HH:mm
     */
    public static String formatDates(Date date) throws ParseException {
        // Null maps to "". Formatting never throws ParseException; the declared clause only
        // obliges callers to catch it.
        String s = "";
        if (date == null) {
            s = "";
        } else {
            // A new SimpleDateFormat is created on every call because SimpleDateFormat instances
            // must not be shared between threads.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            s = formatter.format(date) + "";
        }
        return s;
    }

    public static String formatDatesToSS(Date date) throws ParseException {
        String s = "";
        if (date == null) {
            s = "";
        } else {
            // Like formatDates but with seconds.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            s = formatter.format(date) + "";
        }
        return s;
    }

    public static String formatDates2PlatForm(Date date) throws ParseException {
        String s = "";
        if (date == null) {
            s = "";
        } else {
            // 14-digit pattern with no separators, the same pattern as formatDatesToNow.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            s = formatter.format(date) + "";
        }
        return s;
    }
    /**
     * 格式化日期 HH:mm:ss
     */
    public static String formatDatesData(Date date) throws ParseException {
        String s = "";
        if (date == null) {
            s = "";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            s = formatter.format(date) + "";
        }
        return s;
    }

    /**
     * Steps back 2 calendar days from now (NDAYS is not used) and returns only the date part as
     * yyyy-MM-dd.
     */
    public static String getDateNDaysAgo(){
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // This value is overwritten by the next line.
        Date date=new Date();
        date=getDateBefore(curDate, 2);
        return formatter.format(date);
    }

    public static Date getDateBefore(Date d,int day){
        Calendar now =Calendar.getInstance();
        now.setTime(d);
        // The default Calendar is lenient, so a day number that drops to zero or below rolls into
        // the previous month or year. For example, day 1 minus 2 lands on the second-to-last day
        // of the previous month. A negative day moves the date forward.
        now.set(Calendar.DATE,now.get(Calendar.DATE)-day);
        return now.getTime();
    }

    /**
     * Big-endian low 16 bits only. 0x1234 gives {0x12, 0x34}, while 70000 (0x11170) gives {0x11,
     * 0x70} because the bits above 16 are dropped.
     */
    public static byte[] intToByteArray(int i) {
        byte[] result = new byte[2];
        //由高位到低位
        result[0] = (byte)((i >> 8) & 0xFF);
        result[1] = (byte)(i & 0xFF);
        return result;
    }

    /**
     * Copies fromFile to toFile and then, when delete is true, removes the source. The method
     * returns without copying when the source is missing, is not a regular file, or cannot be
     * read.
     */
    public static void copyfile(File fromFile, File toFile, Boolean rewrite, boolean delete ){

        if(!fromFile.exists()||!fromFile.isFile()||!fromFile.canRead()){

            return;

        }

        // A toFile with no parent in its path makes getParentFile() null, and this line then
        // throws NullPointerException.
        if(!toFile.getParentFile().exists()){

            toFile.getParentFile().mkdirs();

        }

        // A null rewrite throws on unboxing when the target already exists.
        if(toFile.exists()&&rewrite){

            toFile.delete();

        }

        try {

            FileInputStream fosfrom = new FileInputStream(fromFile);

            // Opening the output stream truncates an existing target whether or not rewrite was
            // set.
            FileOutputStream fosto = new FileOutputStream(toFile);

            byte bt[] = new byte[1024];

            int c;

            // Copies in 1 KB chunks until read returns -1.
            while ((c = fosfrom.read(bt)) > 0) {

                fosto.write(bt, 0, c); //将内容写到新文件当中

            }

            fosfrom.close();

            fosto.close();
            // Reached only when the copy and both closes completed without an exception, so a
            // failed copy leaves the source in place.
            if(delete){
                fromFile.delete();
            }

        } catch (Exception ex) {

        }

    }

    /**
     * Same as the four-argument copyfile but never deletes the source. Every exception is
     * swallowed, so a failure is silent.
     */
    public static void copyfile(File fromFile, File toFile, Boolean rewrite ){

        if(!fromFile.exists()||!fromFile.isFile()||!fromFile.canRead()){

            return;

        }

        if(!toFile.getParentFile().exists()){

            toFile.getParentFile().mkdirs();

        }

        if(toFile.exists()&&rewrite){

            toFile.delete();

        }

        try {

            FileInputStream fosfrom = new FileInputStream(fromFile);

            FileOutputStream fosto = new FileOutputStream(toFile);

            byte bt[] = new byte[1024];

            int c;

            while ((c = fosfrom.read(bt)) > 0) {

                fosto.write(bt, 0, c); //将内容写到新文件当中

            }

            fosfrom.close();

            fosto.close();

        } catch (Exception ex) {

        }

    }

    /**
     * 复制文件
     * @param fromFilePath
     * @param toFile
     * @param del  是否删除原文件
     */

    public static void removeFile(String fromFilePath, File toFile, Boolean del ){

        // The target's parent directories are created before the source path is checked, so they
        // may exist even when nothing is copied.
        if(!toFile.getParentFile().exists()){

            toFile.getParentFile().mkdirs();

        }

        // A null source path or a missing source file returns without copying.
        if(fromFilePath!=null){

            File fromFile=new File(fromFilePath);

            if(fromFile!=null){

                if(!fromFile.exists() ){
                    return;
                }


                if(!toFile.getParentFile().exists()){

                    toFile.getParentFile().mkdirs();

                }

                try {

                    FileInputStream fosfrom = new FileInputStream(fromFile);

                    FileOutputStream fosto = new FileOutputStream(toFile);

                    byte bt[] = new byte[1024];

                    int c;

                    while ((c = fosfrom.read(bt)) > 0) {

                        fosto.write(bt, 0, c); //将内容写到新文件当中

                    }

                    fosfrom.close();

                    fosto.close();
                    // Reached only when the copy completed, so a failed copy keeps the source.
                    if(fromFile != null && fromFile.exists() && del){
                        fromFile.delete();
                    }

                } catch (Exception ex) {

                }

            }else{
                return ;
            }

        }else{
            return;
        }




    }

    /**
     * Shared map of downloaders keyed by string. It has no setter, so callers change the contents
     * through the returned live map.
     */
    private Map<String, Downloader> downloaders = new HashMap<String, Downloader>();

    public Map<String, Downloader> getDownloaders() {
        return downloaders;
    }

    /**
     * Produces the same output as formatDates2PlatForm.
     */
    public static String formatDatesToNow(Date date) throws ParseException {
        String s = "";
        if (date == null) {
            s = "";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            s = formatter.format(date) + "";
        }
        return s;
    }

    private String tickeCacheFileName="";

    public String getTickeCacheFileName() {
        return tickeCacheFileName;
    }

    public void setTickeCacheFileName(String tickeCacheFileName) {
        this.tickeCacheFileName = tickeCacheFileName;
    }

    public static final String COUPON_CANCELLATION = "Coupon_cancellation";//撤销电子券
    public static final String CONTROLS = "/mnt/sdcard/fetchdata/controls/";

    /** 十六进制字符串转字节 */
    public static byte getByte(String hexString){
        // Parses base 16. Null throws NullPointerException and non-hex text throws
        // NumberFormatException. toByteArray is never null, so the default 0x00 is not returned
        // for a valid input.
        BigInteger bigInteger = new BigInteger(hexString, 16);
        byte[] byteArray = bigInteger.toByteArray();
        byte b = 0x00;
        if (byteArray != null) {
            // toByteArray adds a leading 0x00 sign byte when the top bit is set. "FF" gives {0x00,
            // 0xFF} and the second byte is taken (0xFF, which is -1 as a byte); "7F" gives {0x7F}.
            // For three or more bytes the first byte is taken: "FFFF" gives {0x00, 0xFF, 0xFF}, so
            // the result is 0x00.
            b = (byteArray.length == 2) ? byteArray[1] : byteArray[0];
        }
        return b;
    }

    private GCOLDetail gcolDetail;
    private int currentBillNumber=0;
    private int currentDataNumber=0;
    private int shoptype=0;
    private int maxNum=0;
    private int markInt=0;
    private int serial_num=0;
    private int baud=0;
    private int dataBits=0;
    private int stopBits=0;
    private String billUpLoad;
    /**
     * Starts as a fresh XHCount rather than null.
     */
    private XHCount xhCount=new XHCount();

    public GCOLDetail getGcolDetail() {
        return gcolDetail;
    }

    public void setGcolDetail(GCOLDetail gcolDetail) {
        this.gcolDetail = gcolDetail;
    }

    public int getCurrentBillNumber() {
        return currentBillNumber;
    }

    public void setCurrentBillNumber(int currentBillNumber) {
        this.currentBillNumber = currentBillNumber;
    }

    public int getCurrentDataNumber() {
        return currentDataNumber;
    }

    public void setCurrentDataNumber(int currentDataNumber) {
        this.currentDataNumber = currentDataNumber;
    }

    public int getShoptype() {
        return shoptype;
    }

    public void setShoptype(int shoptype) {
        this.shoptype = shoptype;
    }

    public List<GDetail> getAlreadySavedGD() {
        return alreadySavedGD;
    }

    public void setAlreadySavedGD(List<GDetail> alreadySavedGD) {
        this.alreadySavedGD = alreadySavedGD;
    }

    public List<Integer> getAlreadyIntegers() {
        return alreadyIntegers;
    }

    public void setAlreadyIntegers(List<Integer> alreadyIntegers) {
        this.alreadyIntegers = alreadyIntegers;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMarkInt() {
        return markInt;
    }

    public void setMarkInt(int markInt) {
        this.markInt = markInt;
    }

    public int getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(int serial_num) {
        this.serial_num = serial_num;
    }

    public int getBaud() {
        return baud;
    }

    public void setBaud(int baud) {
        this.baud = baud;
    }

    public int getDataBits() {
        return dataBits;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public String getBillUpLoad() {
        return billUpLoad;
    }

    public void setBillUpLoad(String billUpLoad) {
        this.billUpLoad = billUpLoad;
    }

    public XHCount getXhCount() {
        return xhCount;
    }

    public void setXhCount(XHCount xhCount) {
        this.xhCount = xhCount;
    }

    /**
     * These instance methods forward to the static PrintToPos methods and return their boolean
     * result unchanged.
     */
    public boolean printText(String text) {
        return PrintToPos.printText(text);
    }

    public boolean printText(GPrintTextProperty gPrintTextProperty) {
        return PrintToPos.printText(gPrintTextProperty);
    }

    public boolean printText(List<GPrintTextProperty> gPrintTextPropertys) {
        return PrintToPos.printText(gPrintTextPropertys);
    }

    public boolean printTB(GPrintTextProperty gPrintTextProperty, Bitmap bitmap) {
        return PrintToPos.printTB(gPrintTextProperty, bitmap);
    }

    public boolean printTB(GPrintTextProperty gPrintTextProperty, List<Bitmap> bitmaps) {
        return PrintToPos.printBitmap(gPrintTextProperty, bitmaps);
    }

    public boolean printQR(GPrintQRProperty gPrintQRProperty) {
        return PrintToPos.printQR(gPrintQRProperty);
    }

    public boolean printBitmap(Bitmap bitmap) {
        return PrintToPos.printBitmap(bitmap);
    }

    public boolean printBarcode(int codeType, String code) {
        return PrintToPos.printBarcode(codeType, code);
    }

    public boolean printBarcode(GPrintCodeProperty gPrintCodeProperty) {
        return PrintToPos.printBarcode(gPrintCodeProperty);
    }

    private String printFileName="";
    private String MarketFileName="";
    private String prfFileName="";
    private String sofeControlFileName="";

    public String getPrintFileName() {
        return printFileName;
    }

    public void setPrintFileName(String printFileName) {
        this.printFileName = printFileName;
    }

    public String getMarketFileName() {
        return MarketFileName;
    }

    public void setMarketFileName(String marketFileName) {
        MarketFileName = marketFileName;
    }

    public String getPrfFileName() {
        return prfFileName;
    }

    public void setPrfFileName(String prfFileName) {
        this.prfFileName = prfFileName;
    }

    public String getSofeControlFileName() {
        return sofeControlFileName;
    }

    public void setSofeControlFileName(String sofeControlFileName) {
        this.sofeControlFileName = sofeControlFileName;
    }

    private SwipeCardRoot swipeCardRoot;
    private FindOrderInfoByOrderidRoot findOrderInfoByOrderidRoot;
    private OpenInvoiceRootOne invoiceRoot;
    private FindOrderInfoByVoucherinfoidRoot findOrderInfoByVoucherinfoidRoot;
    private FindCouponInfoByCouponidRoot byCouponidRoot;

    public SwipeCardRoot getSwipeCardRoot() {
        return swipeCardRoot;
    }

    public void setSwipeCardRoot(SwipeCardRoot swipeCardRoot) {
        this.swipeCardRoot = swipeCardRoot;
    }

    public FindOrderInfoByOrderidRoot getFindOrderInfoByOrderidRoot() {
        return findOrderInfoByOrderidRoot;
    }

    public void setFindOrderInfoByOrderidRoot(FindOrderInfoByOrderidRoot findOrderInfoByOrderidRoot) {
        this.findOrderInfoByOrderidRoot = findOrderInfoByOrderidRoot;
    }

    public OpenInvoiceRootOne getInvoiceRoot() {
        return invoiceRoot;
    }

    public void setInvoiceRoot(OpenInvoiceRootOne invoiceRoot) {
        this.invoiceRoot = invoiceRoot;
    }

    public FindOrderInfoByVoucherinfoidRoot getFindOrderInfoByVoucherinfoidRoot() {
        return findOrderInfoByVoucherinfoidRoot;
    }

    public void setFindOrderInfoByVoucherinfoidRoot(FindOrderInfoByVoucherinfoidRoot findOrderInfoByVoucherinfoidRoot) {
        this.findOrderInfoByVoucherinfoidRoot = findOrderInfoByVoucherinfoidRoot;
    }

    public FindCouponInfoByCouponidRoot getByCouponidRoot() {
        return byCouponidRoot;
    }

    public void setByCouponidRoot(FindCouponInfoByCouponidRoot byCouponidRoot) {
        this.byCouponidRoot = byCouponidRoot;
    }

    private boolean isEnter=false;
    private boolean isEnterSetting=false;
    private boolean isSetting=false;
    private boolean isAlreadyStartThread=false;
    private long mTobeopenInt;
    private String screenData;
    private List<Paymentmethodlist> paymentmethodlists;
    private String totPrice;
    private boolean sdcard_state=false;
    private String filetag="";
    private boolean isSendingOb=false;
    private boolean isSending=false;
    private WebSKMessage webMessage;
    private int keys;

    public boolean isEnter() {
        return isEnter;
    }

    public void setEnter(boolean isEnter) {
        this.isEnter = isEnter;
    }

    public boolean isEnterSetting() {
        return isEnterSetting;
    }

    public void setEnterSetting(boolean isEnterSetting) {
        this.isEnterSetting = isEnterSetting;
    }

    public boolean isSetting() {
        return isSetting;
    }

    public void setSetting(boolean isSetting) {
        this.isSetting = isSetting;
    }

    public boolean isAlreadyStartThread() {
        return isAlreadyStartThread;
    }

    public void setAlreadyStartThread(boolean isAlreadyStartThread) {
        this.isAlreadyStartThread = isAlreadyStartThread;
    }

    public long getmTobeopenInt() {
        return mTobeopenInt;
    }

    public void setmTobeopenInt(long mTobeopenInt) {
        this.mTobeopenInt = mTobeopenInt;
    }

    public String getScreenData() {
        return screenData;
    }

    public void setScreenData(String screenData) {
        this.screenData = screenData;
    }

    public List<Paymentmethodlist> getPaymentmethodlists() {
        return paymentmethodlists;
    }

    public void setPaymentmethodlists(List<Paymentmethodlist> paymentmethodlists) {
        this.paymentmethodlists = paymentmethodlists;
    }

    public String getTotPrice() {
        return totPrice;
    }

    public void setTotPrice(String totPrice) {
        this.totPrice = totPrice;
    }

    public void setSDState(boolean b) {
        sdcard_state = b;
    }

    public boolean getSDState() {
        return sdcard_state;
    }

    public String getFiletag() {
        return filetag;
    }

    public void setFiletag(String filetag) {
        this.filetag = filetag;
    }

    public boolean isSendingOb() {
        return isSendingOb;
    }

    public void setSendingOb(boolean isSendingOb) {
        this.isSendingOb = isSendingOb;
    }

    public WebSKMessage getWebMessage() {
        return webMessage;
    }

    public void setWebMessage(WebSKMessage webMessage) {
        this.webMessage = webMessage;
    }

    public int getKeys() {
        return keys;
    }

    public void setKeys(int keys) {
        this.keys = keys;
    }

    private boolean isBEstate=false;
    private boolean isCBstate=false;
    private String phyCardNO="";
    private boolean isRunningServiceThread=false;
    private boolean isPlayChecoutSound=false;
    private boolean isQueryRoomInfo=false;
    private boolean isWaitingPayResult=false;
    private boolean isSocketConnect=false;
    private boolean isWanDaSocketConnect=false;
    private String socketBillPath="";
    private boolean socketResultFlag=false;
    private boolean isSocketCom=false;
    private String systemTime="";
    private boolean hasStartTask=false;
    private boolean isChangeUSBState=true;
    private String invoicePrintedId="";
    private String gBillResultId="";
    private String uploadPosNoSerial="";

    public boolean isBEstate() {
        return isBEstate;
    }

    public void setBEstate(boolean isBEstate) {
        this.isBEstate = isBEstate;
    }

    public boolean isCBstate() {
        return isCBstate;
    }

    public void setCBstate(boolean isCBstate) {
        this.isCBstate = isCBstate;
    }

    public String getPhyCardNO() {
        return phyCardNO;
    }

    public void setPhyCardNO(String phyCardNO) {
        this.phyCardNO = phyCardNO;
    }

    public boolean isRunningServiceThread() {
        return isRunningServiceThread;
    }

    public void setRunningServiceThread(boolean isRunningServiceThread) {
        this.isRunningServiceThread = isRunningServiceThread;
    }

    public boolean isPlayChecoutSound() {
        return isPlayChecoutSound;
    }

    public void setPlayChecoutSound(boolean isPlayChecoutSound) {
        this.isPlayChecoutSound = isPlayChecoutSound;
    }

    public boolean isQueryRoomInfo() {
        return isQueryRoomInfo;
    }

    public void setQueryRoomInfo(boolean isQueryRoomInfo) {
        this.isQueryRoomInfo = isQueryRoomInfo;
    }

    public boolean isWaitingPayResult() {
        return isWaitingPayResult;
    }

    public void setWaitingPayResult(boolean isWaitingPayResult) {
        this.isWaitingPayResult = isWaitingPayResult;
    }

    public boolean isSocketConnect() {
        return isSocketConnect;
    }

    public void setSocketConnect(boolean isSocketConnect) {
        this.isSocketConnect = isSocketConnect;
    }

    public boolean isWanDaSocketConnect() {
        return isWanDaSocketConnect;
    }

    public void setWanDaSocketConnect(boolean isSocketConnect) {
        isWanDaSocketConnect = isSocketConnect;
    }

    public String getSocketBillPath() {
        return socketBillPath;
    }

    public void setSocketBillPath(String socketBillPath) {
        this.socketBillPath = socketBillPath;
    }

    public boolean isSocketResultFlag() {
        return socketResultFlag;
    }

    public void setSocketResultFlag(boolean socketResultFlag) {
        this.socketResultFlag = socketResultFlag;
    }

    public boolean isSocketCom() {
        return isSocketCom;
    }

    public void setSocketCom(boolean isSocketCom) {
        this.isSocketCom = isSocketCom;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public boolean isHasStartTask() {
        return hasStartTask;
    }

    public void setHasStartTask(boolean hasStartTask) {
        this.hasStartTask = hasStartTask;
    }

    public boolean isChangeUSBState() {
        return isChangeUSBState;
    }

    public void setChangeUSBState(boolean isChangeUSBState) {
        this.isChangeUSBState = isChangeUSBState;
    }

    public String getInvoicePrintedId() {
        return invoicePrintedId;
    }

    public void setInvoicePrintedId(String invoicePrintedId) {
        this.invoicePrintedId = invoicePrintedId;
    }

    public String getgBillResultId() {
        return gBillResultId;
    }

    public void setgBillResultId(String gBillResultId) {
        this.gBillResultId = gBillResultId;
    }

    public String getUploadPosNoSerial() {
        return uploadPosNoSerial;
    }

    public void setUploadPosNoSerial(String uploadPosNoSerial) {
        this.uploadPosNoSerial = uploadPosNoSerial;
    }

    private String systemDateUuid="";
    private String checkUpdateUuid="";
    private String invoiceUuid="";
    private String sendGTSInfoUuid="";
    private String uploadBillResultUuid="";
    private String uploadInitEnvInfoUuid="";
    private String uploadPosNoUuid="";
    private String searchByFilenameUuid="";
    private String searchByPaynoUuid="";
    private String searchLastUuid="";
    private Map<String, String> uuidMap = new HashMap<String, String>();
    private String currentLogName="";

    public String getSystemDateUuid() {
        return systemDateUuid;
    }

    public void setSystemDateUuid(String systemDateUuid) {
        this.systemDateUuid = systemDateUuid;
    }

    public String getCheckUpdateUuid() {
        return checkUpdateUuid;
    }

    public void setCheckUpdateUuid(String checkUpdateUuid) {
        this.checkUpdateUuid = checkUpdateUuid;
    }

    public String getInvoiceUuid() {
        return invoiceUuid;
    }

    public void setInvoiceUuid(String invoiceUuid) {
        this.invoiceUuid = invoiceUuid;
    }

    public String getSendGTSInfoUuid() {
        return sendGTSInfoUuid;
    }

    public void setSendGTSInfoUuid(String sendGTSInfoUuid) {
        this.sendGTSInfoUuid = sendGTSInfoUuid;
    }

    public String getUploadBillResultUuid() {
        return uploadBillResultUuid;
    }

    public void setUploadBillResultUuid(String uploadBillResultUuid) {
        this.uploadBillResultUuid = uploadBillResultUuid;
    }

    public String getUploadInitEnvInfoUuid() {
        return uploadInitEnvInfoUuid;
    }

    public void setUploadInitEnvInfoUuid(String uploadInitEnvInfoUuid) {
        this.uploadInitEnvInfoUuid = uploadInitEnvInfoUuid;
    }

    public String getUploadPosNoUuid() {
        return uploadPosNoUuid;
    }

    public void setUploadPosNoUuid(String uploadPosNoUuid) {
        this.uploadPosNoUuid = uploadPosNoUuid;
    }

    public String getSearchByFilenameUuid() {
        return searchByFilenameUuid;
    }

    public void setSearchByFilenameUuid(String searchByFilenameUuid) {
        this.searchByFilenameUuid = searchByFilenameUuid;
    }

    public String getSearchByPaynoUuid() {
        return searchByPaynoUuid;
    }

    public void setSearchByPaynoUuid(String searchByPaynoUuid) {
        this.searchByPaynoUuid = searchByPaynoUuid;
    }

    public String getSearchLastUuid() {
        return searchLastUuid;
    }

    public void setSearchLastUuid(String searchLastUuid) {
        this.searchLastUuid = searchLastUuid;
    }

    public Map<String, String> getUuidMap() {
        return uuidMap;
    }

    public void setUuidMap(Map<String, String> uuidMap) {
        this.uuidMap = uuidMap;
    }

    public String getCurrentLogName() {
        return currentLogName;
    }

    public void setCurrentLogName(String currentLogName) {
        this.currentLogName = currentLogName;
    }

    private boolean marketFileIsSaving=false;
    private boolean billcaptureFileDownloading=false;
    private boolean gtsOCRConfIsDownloading=false;
    private boolean prfIsDownloading=false;
    private boolean pfconfIsDownloading=false;
    private boolean fPwriteBackIsDownloading=false;
    private boolean ISINCUPDATE=false;
    private boolean iniIsDownloading=false;
    private boolean confIsDownloading=false;
    private boolean isConfigIsDownloading=false;
    /**
     * CopyOnWriteArraySet lets iteration proceed while other threads add or remove templates.
     * Iterators see a snapshot and never throw ConcurrentModificationException. The setter can
     * replace it with any Set, which would lose that property.
     */
    private Set billCapturerTemplates = new CopyOnWriteArraySet<>();
    private boolean hasSavedBCVerInfo=false;
    private String secretKey="";
    private Map<String, String> uploadFileMap = new HashMap<String, String>();

    public boolean isMarketFileIsSaving() {
        return marketFileIsSaving;
    }

    public void setMarketFileIsSaving(boolean marketFileIsSaving) {
        this.marketFileIsSaving = marketFileIsSaving;
    }

    public boolean isBillcaptureFileDownloading() {
        return billcaptureFileDownloading;
    }

    public void setBillcaptureFileDownloading(boolean billcaptureFileDownloading) {
        this.billcaptureFileDownloading = billcaptureFileDownloading;
    }

    public boolean isPrfIsDownloading() {
        return prfIsDownloading;
    }

    public void setPrfIsDownloading(boolean prfIsDownloading) {
        this.prfIsDownloading = prfIsDownloading;
    }

    public boolean isPfconfIsDownloading() {
        return pfconfIsDownloading;
    }

    public void setPfconfIsDownloading(boolean pfconfIsDownloading) {
        this.pfconfIsDownloading = pfconfIsDownloading;
    }

    public boolean isfPwriteBackIsDownloading() {
        return fPwriteBackIsDownloading;
    }

    public void setfPwriteBackIsDownloading(boolean fPwriteBackIsDownloading) {
        this.fPwriteBackIsDownloading = fPwriteBackIsDownloading;
    }

    public boolean isINCUpdate() {
        return ISINCUPDATE;
    }

    public void setINCUpdate(boolean ISINCUPDATE) {
        this.ISINCUPDATE = ISINCUPDATE;
    }

    public boolean isConfigIsDownloading() {
        return isConfigIsDownloading;
    }

    public void setConfigIsDownloading(boolean isConfigIsDownloading) {
        this.isConfigIsDownloading = isConfigIsDownloading;
    }

    public boolean isConfIsDownloading() {
        return confIsDownloading;
    }

    public void setConfIsDownloading(boolean confIsDownloading) {
        this.confIsDownloading = confIsDownloading;
    }

    public boolean isIniIsDownloading() {
        return iniIsDownloading;
    }

    public void setIniIsDownloading(boolean iniIsDownloading) {
        this.iniIsDownloading = iniIsDownloading;
    }

    public Set getBillCapturerTemplates() {
        return billCapturerTemplates;
    }

    public void setBillCapturerTemplates(Set billCapturerTemplates) {
        this.billCapturerTemplates = billCapturerTemplates;
    }

    public boolean isHasSavedBCVerInfo() {
        return hasSavedBCVerInfo;
    }

    public void setHasSavedBCVerInfo(boolean hasSavedBCVerInfo) {
        this.hasSavedBCVerInfo = hasSavedBCVerInfo;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public Map<String, String> getUploadFileMap() {
        return uploadFileMap;
    }

    public void setUploadFileMap(Map<String, String> uploadFileMap) {
        this.uploadFileMap = uploadFileMap;
    }

    /** 判断是否压缩打印 */
    private boolean pclstate=false;
    private boolean hadDownloadFPwriteBack=false;
    /** 判断是否下载PF打印文件*/
    private boolean hadDownloadPfconf=false;
    /** 判断下载是否有PRF配置*/
    private boolean hadDownloadPrf=false;
    /** 判断下载是否有OCR配置*/
    private boolean hadDownloadOCRConf=false;
    /** 判断下载是否有小票提取模块*/
    private boolean hasDownloadSO=false;
    private boolean hasLoadSO=false;

    public boolean isPclstate() {
        return pclstate;
    }

    public void setPclstate(boolean pclstate) {
        this.pclstate = pclstate;
    }

    public boolean isHadDownloadFPwriteBack() {
        return hadDownloadFPwriteBack;
    }

    public void setHadDownloadFPwriteBack(boolean hadDownloadFPwriteBack) {
        this.hadDownloadFPwriteBack = hadDownloadFPwriteBack;
    }

    public boolean isHadDownloadPfconf() {
        return hadDownloadPfconf;
    }

    public void setHadDownloadPfconf(boolean hadDownloadPfconf) {
        this.hadDownloadPfconf = hadDownloadPfconf;
    }

    public boolean isHadDownloadPrf() {
        return hadDownloadPrf;
    }

    public void setHadDownloadPrf(boolean hadDownloadPrf) {
        this.hadDownloadPrf = hadDownloadPrf;
    }

    public boolean isHadDownloadOCRConf() {
        return hadDownloadOCRConf;
    }

    public void setHadDownloadOCRConf(boolean hadDownloadOCRConf) {
        this.hadDownloadOCRConf = hadDownloadOCRConf;
    }

    public boolean isHasDownloadSO() {
        return hasDownloadSO;
    }

    public void setHasDownloadSO(boolean hasDownloadSO) {
        this.hasDownloadSO = hasDownloadSO;
    }

    public boolean isHasLoadSO() {
        return hasLoadSO;
    }

    public void setHasLoadSO(boolean hasLoadSO) {
        this.hasLoadSO = hasLoadSO;
    }


    public String getLastOCRBillName() {
        return lastOCRBillName;
    }

    public void setLastOCRBillName(String lastOCRBillName) {
        this.lastOCRBillName = lastOCRBillName;
    }

    private boolean appendedBarFlags=false;

    /** 用来保存上一次OCR识别到的小票名 */
    private String lastOCRBillName="";

    public boolean isAppendedBarFlags() {
        return appendedBarFlags;
    }

    public void setAppendedBarFlags(boolean appendedBarFlags) {
        this.appendedBarFlags = appendedBarFlags;
    }

    public String getOrderBillId() {
        return orderBillId;
    }

    public void setOrderBillId(String orderBillId) {
        this.orderBillId = orderBillId;
    }

    private String orderBillId="";

    public Map<String, boolean[]> getFuncState() {
        return funcState;
    }

    public void setFuncState(Map<String, boolean[]> funcState) {
        this.funcState = funcState;
    }

    /**
     * Per-key arrays of booleans. The array is stored by reference, so writing into it changes the
     * shared state.
     */
    private Map<String, boolean[]> funcState = new HashMap<String, boolean[]>();

    public boolean isUpateThreadRunning() {
        return upateThreadRunning;
    }

    public void setUpateThreadRunning(boolean upateThreadRunning) {
        this.upateThreadRunning = upateThreadRunning;
    }

    private boolean upateThreadRunning=false;

    public boolean isConffilehasparsed() {
        return conffilehasparsed;
    }

    public void setConffilehasparsed(boolean conffilehasparsed) {
        this.conffilehasparsed = conffilehasparsed;
    }

    private boolean conffilehasparsed=false;

    public boolean isSendEAFlag() {
        return isSendEAFlag;
    }

    public void setSendEAFlag(boolean isSendEAFlag) {
        this.isSendEAFlag = isSendEAFlag;
    }

    private boolean isSendEAFlag=false;


    private boolean uploadFileLock=true;

    public boolean isUploadFileLock() {
        return uploadFileLock;
    }

    public void setUploadFileLock(boolean uploadFileLock) {
        this.uploadFileLock = uploadFileLock;
    }

    public boolean isSaveBillDetailFile() {
        return isSaveBillDetailFile;
    }

    public void setSaveBillDetailFile(boolean isSaveBillDetailFile) {
        this.isSaveBillDetailFile = isSaveBillDetailFile;
    }

    private boolean isSaveBillDetailFile=false;

    public BillOutConfig getBillOutConfig() {
        return billOutConfig;
    }

    public void setBillOutConfig(BillOutConfig billOutConfig) {
        this.billOutConfig = billOutConfig;
    }

    private BillOutConfig billOutConfig=null;


    public File getSpciniFile() {
        return spciniFile;
    }

    public void setSpciniFile(File spciniFile) {
        this.spciniFile = spciniFile;
    }

    /** 提取服务spc文件*/
    private File spciniFile=null;

    public boolean isHasInitSpctoBill() {
        return hasInitSpctoBill;
    }

    public void setHasInitSpctoBill(boolean hasInitSpctoBill) {
        this.hasInitSpctoBill = hasInitSpctoBill;
    }

    boolean hasInitSpctoBill=false;


    public long getTimeDvalue() {
        return timeDvalue;
    }

    public void setTimeDvalue(long timeDvalue) {
        this.timeDvalue = timeDvalue;
    }

    long timeDvalue=0;

    String soVersion="";

    public String getSoVersion() {
        return soVersion;
    }

    public void setSoVersion(String soVersion) {
        this.soVersion = soVersion;
    }
    /**
     * Returns the versionName (not the numeric version code) of the fixed package named in the
     * call. Returns null when that package is not installed; the exception is only printed.
     */
    public static String getVersionCode(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo("com.renritra.gfetchdata", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public boolean localSocketConnect=false;

    public boolean isLocalSocketConnect() {
        return localSocketConnect;
    }

    public void setLocalSocketConnect(boolean localSocketConnect) {
        this.localSocketConnect = localSocketConnect;
    }

    /**
     * Reads the file as GB2312 and returns its lines, each followed by a separate "\r\n" entry, so
     * n lines give 2n entries. A "prf=<name>" line whose name differs from the locally saved prf
     * name is rewritten to that local name. A directory or a missing file yields an empty list.
     */
    public List<String> modifyTxtToSpcToBill(final String strFilePath)
    {
        Log.d("TAG", "读取文本文件中的内容+++");
        String path = strFilePath;
        File file = new File(path);
        ArrayList<String> list = new ArrayList<String>();
        // A directory path returns the empty list before any read is attempted.
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
            return list;
        }
        try {
            InputStream instream = new FileInputStream(file);
            if (instream != null) {
                // The file is decoded as GB2312. writeFile encodes in GBK, which is a superset of
                // GB2312, so text passed through both round-trips.
                InputStreamReader inputreader = new InputStreamReader(
                        instream, "GB2312");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //收银机提交的prf_配置
                Map<String,String> prfMap = new HashMap<String,String>();
                while ((line = buffreader.readLine()) != null) {
                    String[] str = null;
                    // temp3用来接受文本中读取的内容
                    String decodedLine = EncodingUtils.getString(
                            line.getBytes(), "utf-8");
                    // 按=分割为键和值
                    str = decodedLine.split("=");
                    // Splits on every "=" and keeps only the first two parts, so "a=b=c" maps a to
                    // b. Lines without "=" are skipped for the map but still copied to the list. A
                    // later duplicate key overwrites an earlier one.
                    if(str != null && str.length > 1){
                        prfMap.put(str[0], str[1]);
                    }

                    // The original line is kept, not the re-decoded text, so the output preserves
                    // the input exactly except for the prf substitution.
                    list.add(line);
                    list.add("\r\n");
                }

                //对保存的prf文件进行配置
                final String prfFileName = Constant.getConstant().getData().getPrfName();

                // Only the "prf" key acts here; other keys are read and ignored.
                Iterator<Map.Entry<String, String>> it = prfMap.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String,String> entry=it.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    //prf行替换为本地保存的prf文件名
                    if(key.equals("prf") && !prfFileName.equals(value)){
                        // indexOf finds the first line exactly equal to "prf=" plus the value.
                        // Only that first occurrence is replaced, and lines with spaces around "="
                        // do not match.
                        list.set(list.indexOf("prf="+value), "prf="+prfFileName);
                    }
                }

                // The reader is closed only on the normal path; the catch branches leave the
                // stream open.
                instream.close();
            }

        }catch (FileNotFoundException e) {
            // A missing file falls through to return the list as built so far, which is empty.
            Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
            Log.d("TestFile", e.getMessage());
        }
        return list;
    }

    /**
     * Writes every entry in GBK with no separators added, so line breaks come only from entries
     * such as the "\r\n" ones produced by modifyTxtToSpcToBill.
     */
    public void writeFile(String filePath,List<String> list)throws IOException{
        File file=new File(filePath);
        // createNewFile requires the parent directory to exist; if it does not, an IOException
        // propagates to the caller.
        if(!file.exists()){
            file.createNewFile();
        }
        // Opening the stream truncates the file, so earlier contents are replaced, not appended
        // to.
        FileOutputStream outputStream=new FileOutputStream(file);
        for (String string : list) {
            outputStream.write(string.getBytes("gbk"));
        }
        outputStream.close();
    }



    /**
     * 获取系统时间 yyyyMMddHHmmss
     */
    public static String getSysTimeToS(){
        // Current time as yyyyMMddHHmmss. While the socket is connected, the time is derived from
        // the stored system time rather than the device clock. Otherwise the device clock is used.
        String dateTime=null;
        if(getConstant().isSocketConnect()){
            //距记录时刻经过的时长（相对时间戳）
            long differenceTime = SystemClock.elapsedRealtime()-getConstant().getData().getLocalFunctionTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String str = getConstant().getData().getSystemTime() ;
            //String to TimeStamp
            long millionSeconds;
            try {
                // Parse and format below both use the default time zone, so the zone offset
                // cancels. A stored time that cannot be parsed leaves dateTime null, and null is
                // returned.
                millionSeconds = simpleDateFormat.parse(str).getTime();
                //TimeStamp + 当前时间（相对时间戳）
                long Addtime = differenceTime + millionSeconds ;
                //格式转换
                Date date=new Date(Addtime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                dateTime=sdf.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else{
            // When disconnected, the device wall clock is used directly, so changes to the device
            // time show up here.
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateString = formatter.format(currentTime);
            dateTime=dateString;
        }
        return dateTime;
    }

    /**
     * 获取系统时间 yyyyMMddHHmmssSSS
     */
    public static String getSysTimeToSS(){
        // Same derivation as getSysTimeToS but with milliseconds (17 digits). The stored time has
        // only whole seconds, so in the connected branch the millisecond digits come from the
        // elapsed difference alone. In the example above they would be 500.
        String dateTime=null;
        if(getConstant().isSocketConnect()){
            //距记录时刻经过的时长（相对时间戳）
            long differenceTime = SystemClock.elapsedRealtime()-getConstant().getData().getLocalFunctionTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String str = getConstant().getData().getSystemTime() ;
            //String to TimeStamp
            long millionSeconds;
            try {
                millionSeconds = simpleDateFormat.parse(str).getTime();
                //TimeStamp + 当前时间（相对时间戳）
                long Addtime = differenceTime + millionSeconds ;
                //格式转换
                Date date=new Date(Addtime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                dateTime=sdf.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else{
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String dateString = formatter.format(currentTime);
            dateTime=dateString;
        }
        return dateTime;
    }

    /**
     * Starts as an empty list; the getter returns the live list.
     */
    private List<Add> adds= new ArrayList<Add>();

    public List<Add> getAdds() {
        return adds;
    }

    public void setAdds(List<Add> adds) {
        this.adds = adds;
    }

}
