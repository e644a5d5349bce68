/*
 * Holds one message body as a flat, mutable set of optional fields covering payment, invoice,
 * receipt printing, device configuration, file download, marketing, coupon and member data. Each
 * field is read and written through a plain getter and setter that does no validation, conversion
 * or copying. Every field starts as null except adds, which starts as an empty list. Of Body's own
 * methods, only setBillResult2Body has logic: it copies the receipt-related fields from a
 * GBillResult in one pass and overwrites whatever those fields held. The nested
 * Marketingcouponoffline and CouponlistBean classes each hold a single coupon entry, which the
 * body keeps in marketingcouponoffline and couponlist.
 */
package com.renritra.tsutils.socket.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.renritra.tsutils.entity.Coupondetail;
import com.renritra.tsutils.entity.GBillResult;
import com.renritra.tsutils.entity.GoodsDetail;
import com.renritra.tsutils.entity.Marketinginfo;
import com.renritra.tsutils.entity.SettlementWay;
import com.renritra.tsutils.entity.Template;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter T is used only by receivableamount; every other field has a fixed type.
 * Callers pick T to match the value they store there, including the value setBillResult2Body
 * copies in through an unchecked cast.
 */
public class Body<T> {

    /**
     * Filled from the bill result by setBillResult2Body, and otherwise changed only through
     * setOuttime. It is kept as text with no format check.
     */
    private String outtime;

    /**
     * Filled by setBillResult2Body together with outtime, but the two are independent strings.
     * Nothing here checks that intime comes before outtime.
     */
    private String intime;

    // 金额元
    private Integer amount;

    /**
     * 授权码
     */
    private String authcode;

    /**
     * 总笔数
     */
    private BigDecimal totalnum;

    /**
     * 应收金额
     */
    private T receivableamount;

    /**
     * 实收金额
     */
    private BigDecimal paidamount;
    /**
     * 卡号
     */
    private String cardno;

    /**
     * 卡号MD5
     */
    private String cardnomd5;
    /**
     * 终端编号
     */
    private String terminalnumber;

    /**
     * 服务器流水号
     */
    private String serial;

    /**
     * 支付时间
     */
    private String paymenttime;

    /**
     * 终端交易流水号
     */
    private String billserialnumber;

    /**
     * 调取支付status下单接口需要的商户编号
     */
    private String posshopid;

    /**
     * 调取支付status下单接口需要的收银机编号
     */
    private String posno;

    /**
     * POS编号
     */
    private String ref01;
    /**
     * POS时间
     */
    private String ref02;
    /**
     * 商城支付 流水号
     */
    private String paysn;
    /**
     * 渠道类型 1-支付宝 2-微信
     */
    private String channeltype;

    /**
     * 渠道名称 支付宝/微信
     */
    private String channeltypename;

    /**
     * 渠道ID<br/>
     * 支付宝:M300000000<br/>
     * 微信:M300000001<br/>
     */
    private String channelid;

    /**
     * 到账日期 格式yyyyMMdd
     */
    private String finaldate;

    /**
     * 商品名称 gateway调支付传值
     */
    private String productname;

    /**
     * 商户订单号
     */
    private String orderno;

    /**
     * 结果代码
     */
    private String resultcode;

    /**
     * 结果信息
     */
    private String resultinfo;

    /**
     * 酒店编号 （字段沿用当前16进制硬件发票服务）
     */
    private String hdid;
    /**
     * 商品总数量
     */
    private String gwnum;

    /** 文件名称 */
    private String fname;

    /**
     * 发票id
     */
    private String invoiceid;
    /**
     * 会主代码(加盟商编号)
     */
    private String headcode;
    /**
     * 发票主体编号( 商户编号 )
     */
    private String shopid;
    /**
     * 分店号( 门店编号 )
     */
    private String shopentityid;
    /**
     * 购方客户代码
     */
    private String custcode;
    /**
     * 购方客户名
     */
    private String custname;
    /**
     * 税号 （默认“NA”）
     */
    private String custtaxno;
    /**
     * 购方地址 （默认“NA”）
     */
    private String custadress;
    /**
     * 购方银行帐号 （默认“NA”）
     */
    private String custbankaccount;
    /**
     * 销方地址 （默认“NA”）
     */
    private String selleraddress;
    /**
     * 销方银行帐号 （默认“NA”）
     */
    private String sellerbankaccount;
    /**
     * 备注
     */
    private String remark;
    /**
     * 开票员
     */
    private String printer;
    /**
     * 复核人
     */
    private String review;
    /**
     * 收款人 根据客户指导发给前置机的字段为该字段值
     */
    private String receivable;
    /**
     * 明细合计并分配后的单价
     */
    private String priceway;
    /**
     * 发票内容
     */
    private String inventorygoodsname;
    /**
     * 发票代码
     */
    private String invoicecode;
    /**
     * 发票号码
     */
    private String invoiceno;
    /**
     * 开票时间 yyyyMMdd
     */
    private String invoicedate;
    /**
     * 合计金额
     */
    private String totalamount;
    /**
     * 请求开票的时间 yyyyMMdd
     */
    private String invoicerequestdate;

    /**
     * 分类： 1：商品 2：服务
     */
    private String invsort;

    /**
     * Starts null, so a caller that loops over getDetail() on a body where setDetail never ran
     * gets a NullPointerException, not an empty loop.
     */
    private List<InvoiceDetail> detail;

    /**
     * 小票参数 仅打印专票使用
     */
    private SendGTSInfoSocket info;

    /**
     * 查询条件，这里要注意参照实例把产品打印出来。同理查询条件也是差别在这里，专票多一个付款账号
     */
    private String param;

    /**
     * 开票结果 基础数组为空
     */
    private String invoicedtime;
    /**
     * Paired with invoicedtime above. Both are plain strings that only their setters assign;
     * nothing here derives or checks them.
     */
    private String invoicedmac;

    /** 核心服务的格式 ref05=online:普通发票专票 ，这个值要根据业务订单类型赋值 */
    private String ref05;

    /** 二维码 */
    private String qrcode;

    /** 子营销活动商家会员查询的标识 */
    private String submarketing;

    /**
     * title 标题 content 内容
     */
    private String title;
    /**
     * Shares the title/content comment with title, but the two are separate fields and no method
     * keeps them in step.
     */
    private String content;

    /**
     * Cash and change here are text, while changeamount and the other money fields are BigDecimal.
     * Callers must parse cashfee and changefee before comparing or summing them, and nothing links
     * changefee to changeamount.
     */
    private String cashfee;
    private String changefee;
    /**
     * Coupon details of the imported Coupondetail type, held apart from couponlist and
     * marketingcouponoffline. setBillResult2Body does not touch this list.
     */
    private List<Coupondetail> coupondetail;

    /**
     * Paired with username. setBillResult2Body fills neither, so both stay null until their own
     * setters run.
     */
    private String userid;

    /**
     * 用户名称 根据模版内容修正
     */
    private String username;
    /**
     * A time value kept as text with no format check. It is separate from uptime and
     * upmarketingtime, and Body never compares them.
     */
    private String mtime;

    /**
     * Kept as text and set only through setUptime. Body never updates it when other fields change.
     */
    private String uptime;

    /**
     * Stored and returned unchanged. No Body method reads it to choose behaviour, so any branching
     * on its value happens in callers.
     */
    private String cmd;

    /** 数据类型 由于同步接口和status接口用的报文格式一样， 为了区分数据的来源特设此字段以做区分。 1-同步 2：status */
    private String dtype;

    /**
     **********************************************
     * client doxmove 获取配置参数使用
     ***********************************************
     */
    /**
     * 设备版本
     */
    private String cver;

    /**
     * 操作系统 OS_Windows=1 Linux=2 Android=3
     */
    private String os;

    /**
     * 签到的收银机名称
     */
    private String cashier;

    /**
     ***************************************************
     * client doxmove 获取配置参数使用 end
     ***************************************************
     */

    /** 下载文件列表 */
    private List<DownloadFile> files;

    /** 系统时间 */
    private String sysdate;

    /**
     * 查询标识 I-发票获取 T-模版获取 M-会员升级 A-营销
     */
    private String ftype;
    /**
     * 下载文件类型 U-USB升级模版文件 P-ABF密钥文件 T-打印模版文件
     */
    private String abftype;

    /**
     * 模版标志
     */
    private String text;

    /**
     * 订单发起/完成时间 yyyyMMddHHmmss 如：20140416114750
     */
    private String saletime;

    /**
     * 商户名称
     */
    private String shopentityfullname;

    /**
     * 门店地址
     */
    private String shopentityaddress;

    /**
     * 门店电话
     */
    private String telephone;

    /**
     * 导购员
     */
    private String saler;

    /**
     * 收款机
     */
    private String checkstand;

    /**
     * 总金额
     */
    private BigDecimal totalfee;

    /**
     * 折扣金额
     */
    private BigDecimal discountamount;

    /**
     * 券面额
     */
    private BigDecimal couponamount;

    /**
     * 找零金额
     */
    private BigDecimal changeamount;

    /**
     * 会员卡号
     */
    private String membercardnumber;

    /**
     * 会员总消费金额
     */
    private String totalconsumption;

    /**
     * 电子小票二维码链接地址
     */
    private String website;

    /**
     * logo图片
     */
    private String billimage;

    /**
     * 房间号
     */
    private String roomno;

    /**
     * 顾客姓名
     */
    private String checkinname;

    /**
     * 桌号
     */
    private String deskno;
    /**
     * 消费次数
     */
    private BigDecimal consumenum;
    /**
     * 支付类型
     */
    private List<SettlementWay> settlementway;
    /**
     * 商品明细
     */
    private List<GoodsDetail> goodsdetails;

    /**
     * tft 临时单号
     */

    private String billno;

    /**
     * daft 可忽略字段
     */
    private String cpuid;

    /**
     * daft 可忽略字段
     */
    private String boardid;

    /**
     * daft 可忽略字段
     */
    private String posvnum;

    /**
     * daft 可忽略字段
     */
    private String biosid;

    /**
     * daft 可忽略字段
     */
    private String osname;

    /**
     * daft 可忽略字段
     */
    private String osversion;

    /**
     * daft 可忽略字段
     */
    private String pcname;

    /**
     * daft 可忽略字段
     */
    private String netmac;

    /**
     * daft 可忽略字段
     */
    private String localip;

    /**
     * 票据文件名称
     */
    private String billfilename;

    /**
     * 票据拦截时间
     */
    private String intercepttime;


    /**
     * Free-text hint with no set of values fixed here. billhint below is a separate field with its
     * own accessor.
     */
    private String payhint;

    /**
     * 是否触发后续下载文件任务 1-下载抽奖id,门店id,指定活动,规则id 2-下载模版文件 0-不下载
     */
    private String subpaycode;

    /**
     * A body-level coupon number, distinct from the couponnum fields inside Marketingcouponoffline
     * and inside each CouponlistBean. Setting one never updates the others.
     */
    private String couponnum;

    /**
     * Declared as ArrayList rather than List, so setCouponlist accepts only ArrayList instances.
     * getCouponlist hands back that same list object, so callers can change it in place.
     */
    private ArrayList<CouponlistBean> couponlist;

    /**
     * Rule type as text; no method here branches on it.
     */
    private  String ruletype;

    /**
     * Second free-text hint beside payhint. The two are independent fields.
     */
    private  String  billhint ;
    /**
     * Marketing update time as text. It sits beside marketinginfos, but Body does not refresh it
     * when that list is replaced.
     */
    private String upmarketingtime;
    /**
     * List of imported Marketinginfo entries. It starts null and is replaced as a whole by
     * setMarketinginfos.
     */
    private List<Marketinginfo> marketinginfos;

    /**
     * Template list that starts null. setTemplate swaps the whole reference rather than merging
     * entries.
     */
    private List<Template> template;

    /**
     * shopname and shopentityname are separate from shopentityfullname, which setBillResult2Body
     * fills. These two change only through their own setters.
     */
    private String shopname;
    private String  shopentityname;
    //二维码路径
    private String  twocodedomain;

    /**
     * marketingresult and marketingmsg form a result pair. They are set independently, so a caller
     * that updates one should update the other.
     */
    private String marketingresult;
    private String marketingmsg;
    /**
     * Holds a single offline coupon result and stays null until setMarketingcouponoffline is
     * called.
     */
    private Marketingcouponoffline marketingcouponoffline;
    /**
     * membermsg, memberresult and membertype are three independent strings; no method derives one
     * from another.
     */
    private String membermsg;
    private String memberresult;
    private String membertype;
    /**
     * The only field initialised at construction, so a new body returns an empty list from getAdds
     * and callers can add to it at once.
     */
    private List<Add> adds=new ArrayList<>();



    /**
     * Returns the field's own list, so additions made through the returned reference appear on
     * this body.
     */
    public List<Add> getAdds() {
        return adds;
    }

    /**
     * Replaces the list reference itself. Passing null makes getAdds return null, unlike on a
     * freshly built body.
     */
    public void setAdds(List<Add> adds) {
        this.adds = adds;
    }

    /**
     * Returns the value typed as T with no runtime check. After setBillResult2Body it is whatever
     * GBillResult returned, so a mismatched T fails only as a ClassCastException where the caller
     * uses the result.
     */
    public T getReceivableamount() {
        return receivableamount;
    }

    public void setReceivableamount(T receivableamount) {
        this.receivableamount = receivableamount;
    }

    public String getMarketingresult() {
        return marketingresult;
    }

    public void setMarketingmsg(String marketingmsg) {
        this.marketingmsg = marketingmsg;
    }

    public String getMarketingmsg() {
        return marketingmsg;
    }

    public void setMarketingresult(String marketingresult) {
        this.marketingresult = marketingresult;
    }

    public Marketingcouponoffline getMarketingcouponoffline() {
        return marketingcouponoffline;
    }

    public void setMarketingcouponoffline(Marketingcouponoffline marketingcouponoffline) {
        this.marketingcouponoffline = marketingcouponoffline;
    }

    /**
     * Static nested, so an instance holds no reference to a Body and can be built on its own
     * before being passed to setMarketingcouponoffline. Its amounts are strings and need parsing
     * before arithmetic.
     */
    public static class Marketingcouponoffline{
        public  String couponnum;       //优惠券号码
        private  String coupondiscount; //优惠券面额 如20元
        private  String couponbatchname; //优惠券名称 如 全场20元优惠券
        private  String couponstatus;    //优惠券状态  1 有效 2 无效
        private  String couponstatusmsg; //优惠券状态码描述
        private  String couponverificationtime; //核销时间
        private  String payamount;  //支付金额
        /**
         * Coupon type kept as text. Nothing in this class checks it against a set of values.
         */
        private String coupontype;

        public String getCouponnum() {
            return couponnum;
        }

        public void setCouponnum(String couponnum) {
            this.couponnum = couponnum;
        }

        public String getCoupondiscount() {
            return coupondiscount;
        }

        public void setCoupondiscount(String coupondiscount) {
            this.coupondiscount = coupondiscount;
        }

        public String getCouponbatchname() {
            return couponbatchname;
        }

        public void setCouponbatchname(String couponbatchname) {
            this.couponbatchname = couponbatchname;
        }

        public String getCouponstatus() {
            return couponstatus;
        }

        public void setCouponstatus(String couponstatus) {
            this.couponstatus = couponstatus;
        }

        public String getCouponstatusmsg() {
            return couponstatusmsg;
        }

        public void setCouponstatusmsg(String couponstatusmsg) {
            this.couponstatusmsg = couponstatusmsg;
        }

        public String getCouponverificationtime() {
            return couponverificationtime;
        }

        public void setCouponverificationtime(String couponverificationtime) {
            this.couponverificationtime = couponverificationtime;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public String getCoupontype() {
            return coupontype;
        }

        public void setCoupontype(String coupontype) {
            this.coupontype = coupontype;
        }
    }

    public String getCouponnum() {
        return couponnum;
    }

    public void setCouponnum(String couponnum) {
        this.couponnum = couponnum;
    }

    public String getMemberresult() {
        return memberresult;
    }

    public void setMemberresult(String memberresult) {
        this.memberresult = memberresult;
    }

    public String getMembermsg() {
        return membermsg;
    }

    public void setMembermsg(String membermsg) {
        this.membermsg = membermsg;
    }

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public ArrayList<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(ArrayList<CouponlistBean> couponlist) {
        this.couponlist = couponlist;
    }

    /**
     * One entry of couponlist. It declares Parcelable, unlike Marketingcouponoffline. Its amount
     * fields are strings, like the rest of the coupon data here.
     */
    public static class CouponlistBean implements Parcelable{

        /**
         * couponnum : 优惠券号码
         * coupondiscount : 抵扣金额
         * couponbatchname : 优惠券名称
         * coupontype : 优惠券类型0:满额抵0现金1：折扣0.xx%2:现金（随机面额）3：其他
         */

        private String coupontype;
        private String coupondiscount;
        /**
         * Payment amount for this coupon as text. It is independent of coupondiscount and is never
         * computed from it.
         */
        private String payamount;
        /**
         * Kept as a string, and Body never sorts couponlist by it, so any ordering is left to
         * callers.
         */
        private String sortnumber;
        private String couponnum;
        private String couponbatchname;
        private String ruledescription;


        public String getCouponnum() {
            return couponnum;
        }

        public void setCouponnum(String couponnum) {
            this.couponnum = couponnum;
        }

        public String getCouponbatchname() {
            return couponbatchname;
        }

        public void setCouponbatchname(String couponbatchname) {
            this.couponbatchname = couponbatchname;
        }

        public String getCoupontype() {
            return coupontype;
        }

        public void setCoupontype(String coupontype) {
            this.coupontype = coupontype;
        }

        public String getCoupondiscount() {
            return coupondiscount;
        }

        public void setCoupondiscount(String coupondiscount) {
            this.coupondiscount = coupondiscount;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public String getSortnumber() {
            return sortnumber;
        }

        public void setSortnumber(String sortnumber) {
            this.sortnumber = sortnumber;
        }

        public String getRuledescription() {
            return ruledescription;
        }

        public void setRuledescription(String ruledescription) {
            this.ruledescription = ruledescription;
        }

        /**
         * Returning 0 tells Android that the parcelled form of this object holds no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    public String getRuletype() {
        return ruletype;
    }

    public void setRuletype(String ruletype) {
        this.ruletype = ruletype;
    }

    public String getInvoicedtime() {
        return invoicedtime;
    }

    public void setInvoicedtime(String invoicedtime) {
        this.invoicedtime = invoicedtime;
    }

    public String getInvoicedmac() {
        return invoicedmac;
    }

    public void setInvoicedmac(String invoicedmac) {
        this.invoicedmac = invoicedmac;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getTwocodedomain() {
        return twocodedomain;
    }

    public void setTwocodedomain(String twocodedomain) {
        this.twocodedomain = twocodedomain;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopentityname() {
        return shopentityname;
    }

    public void setShopentityname(String shopentityname) {
        this.shopentityname = shopentityname;
    }

    public List<Template> getTemplate() {
        return template;
    }

    public void setTemplate(List<Template> template) {
        this.template = template;
    }

    public String getPayhint() {
        return payhint;
    }

    public void setPayhint(String payhint) {
        this.payhint = payhint;
    }

    public List<Marketinginfo> getMarketinginfos() {
        return marketinginfos;
    }

    public void setMarketinginfos(List<Marketinginfo> marketinginfos) {
        this.marketinginfos = marketinginfos;
    }

    public String getUpmarketingtime() {
        return upmarketingtime;
    }

    public void setUpmarketingtime(String upmarketingtime) {
        this.upmarketingtime = upmarketingtime;
    }

    public String getBillhint() {
        return billhint;
    }

    public void setBillhint(String billhint) {
        this.billhint = billhint;
    }

    public String getSubpaycode() {
        return subpaycode;
    }

    public void setSubpaycode(String subpaycode) {
        this.subpaycode = subpaycode;
    }

    /**
     * Returns the command string exactly as last set, or null if it was never set.
     */
    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    /**
     * The download file list starts null, so callers should check before iterating.
     */
    public List<DownloadFile> getFiles() {
        return files;
    }

    public void setFiles(List<DownloadFile> files) {
        this.files = files;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    /**
     * cver and os are returned as stored. The OS code in the field comment is not checked or
     * converted here.
     */
    public String getCver() {
        return cver;
    }

    public void setCver(String cver) {
        this.cver = cver;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public String getAbftype() {
        return abftype;
    }

    public void setAbftype(String abftype) {
        this.abftype = abftype;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getInvoiceid() {
        return invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        this.invoiceid = invoiceid;
    }

    public String getHeadcode() {
        return headcode;
    }

    public void setHeadcode(String headcode) {
        this.headcode = headcode;
    }

    public String getInvsort() {
        return invsort;
    }

    public void setInvsort(String invsort) {
        this.invsort = invsort;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopentityid() {
        return shopentityid;
    }

    public void setShopentityid(String shopentityid) {
        this.shopentityid = shopentityid;
    }

    public String getCustcode() {
        return custcode;
    }

    public void setCustcode(String custcode) {
        this.custcode = custcode;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    /**
     * Nothing here assigns a default; the field stays null until setCusttaxno runs, and the same
     * holds for the other buyer and seller fields nearby.
     */
    public String getCusttaxno() {
        return custtaxno;
    }

    public void setCusttaxno(String custtaxno) {
        this.custtaxno = custtaxno;
    }

    public String getCustadress() {
        return custadress;
    }

    public void setCustadress(String custadress) {
        this.custadress = custadress;
    }

    public String getCustbankaccount() {
        return custbankaccount;
    }

    public void setCustbankaccount(String custbankaccount) {
        this.custbankaccount = custbankaccount;
    }

    public String getSelleraddress() {
        return selleraddress;
    }

    public void setSelleraddress(String selleraddress) {
        this.selleraddress = selleraddress;
    }

    public String getSellerbankaccount() {
        return sellerbankaccount;
    }

    public void setSellerbankaccount(String sellerbankaccount) {
        this.sellerbankaccount = sellerbankaccount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrinter() {
        return printer;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    /**
     * The allocated unit price is stored as text and never recomputed from detail.
     */
    public String getPriceway() {
        return priceway;
    }

    public void setPriceway(String priceway) {
        this.priceway = priceway;
    }

    public String getInventorygoodsname() {
        return inventorygoodsname;
    }

    public void setInventorygoodsname(String inventorygoodsname) {
        this.inventorygoodsname = inventorygoodsname;
    }

    public String getInvoicecode() {
        return invoicecode;
    }

    public void setInvoicecode(String invoicecode) {
        this.invoicecode = invoicecode;
    }

    public String getInvoiceno() {
        return invoiceno;
    }

    public void setInvoiceno(String invoiceno) {
        this.invoiceno = invoiceno;
    }

    /**
     * invoicedate and invoicerequestdate are separate strings; nothing here checks their format or
     * their order.
     */
    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    /**
     * Total as text, unlike the BigDecimal totalfee that setBillResult2Body fills. The two are
     * never reconciled here.
     */
    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getRef01() {
        return ref01;
    }

    public void setRef01(String ref01) {
        this.ref01 = ref01;
    }

    public String getRef02() {
        return ref02;
    }

    public void setRef02(String ref02) {
        this.ref02 = ref02;
    }

    /**
     * ref03 and ref04 are declared further down, among the accessors. Java lets a method use a
     * field declared later in the class body, so that order has no effect.
     */
    public String getRef03() {
        return ref03;
    }

    public void setRef03(String ref03) {
        this.ref03 = ref03;
    }

    public String getRef04() {
        return ref04;
    }

    public void setRef04(String ref04) {
        this.ref04 = ref04;
    }

    public String getRef05() {
        return ref05;
    }

    public void setRef05(String ref05) {
        this.ref05 = ref05;
    }

    /**
     * Returns the stored list itself, or null if setDetail never ran.
     */
    public List<InvoiceDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<InvoiceDetail> detail) {
        this.detail = detail;
    }

    public SendGTSInfoSocket getInfo() {
        return info;
    }

    public void setInfo(SendGTSInfoSocket info) {
        this.info = info;
    }

    public String getTerminalnumber() {
        return terminalnumber;
    }

    public void setTerminalnumber(String terminalnumber) {
        this.terminalnumber = terminalnumber;
    }

    /**
     * posshopid and posno are separate fields that callers fill together. Nothing here checks that
     * both are present.
     */
    public String getPosshopid() {
        return posshopid;
    }

    public void setPosshopid(String posshopid) {
        this.posshopid = posshopid;
    }

    public String getPosno() {
        return posno;
    }

    public void setPosno(String posno) {
        this.posno = posno;
    }

    public String getPaymenttime() {
        return paymenttime;
    }

    public void setPaymenttime(String paymenttime) {
        this.paymenttime = paymenttime;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Returns an Integer that is null until setAmount runs. Unboxing it into an int at that point
     * throws NullPointerException.
     */
    public Integer getAmount() {
        return amount;
    }

    /**
     * Total count held as BigDecimal. Its setter appears further down, and setBillResult2Body also
     * overwrites it.
     */
    public BigDecimal getTotalnum() {
        return totalnum;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * The card number and its MD5 form are stored separately. setCardno neither computes nor
     * refreshes cardnomd5, so callers must set both.
     */
    public String getCardno() {
        return cardno;
    }

    public String getCardnomd5() {
        return cardnomd5;
    }

    public void setCardnomd5(String cardnomd5) {
        this.cardnomd5 = cardnomd5;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPaysn() {
        return paysn;
    }

    public void setPaysn(String paysn) {
        this.paysn = paysn;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    /**
     * Plain strings declared after their accessors, with no further meaning given in this class.
     */
    private String ref03;
    private String ref04;

    /**
     * Starts the run of accessors for fields that setBillResult2Body also writes. A setter call
     * made before that method is overwritten by it.
     */
    public String getBillfilename() {
        return billfilename;
    }

    public void setBillfilename(String billfilename) {
        this.billfilename = billfilename;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getIntercepttime() {
        return intercepttime;
    }

    public void setIntercepttime(String intercepttime) {
        this.intercepttime = intercepttime;
    }

    public String getBillserialnumber() {
        return billserialnumber;
    }

    public void setBillserialnumber(String billserialnumber) {
        this.billserialnumber = billserialnumber;
    }

    public String getSaletime() {
        return saletime;
    }

    public void setSaletime(String saletime) {
        this.saletime = saletime;
    }

    public String getShopentityfullname() {
        return shopentityfullname;
    }

    public void setShopentityfullname(String shopentityfullname) {
        this.shopentityfullname = shopentityfullname;
    }

    public String getShopentityaddress() {
        return shopentityaddress;
    }

    public void setShopentityaddress(String shopentityaddress) {
        this.shopentityaddress = shopentityaddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public String getCheckstand() {
        return checkstand;
    }

    public void setCheckstand(String checkstand) {
        this.checkstand = checkstand;
    }

    /**
     * Written both by setCashier and by setBillResult2Body; whichever runs last decides the value.
     */
    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public BigDecimal getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(BigDecimal totalfee) {
        this.totalfee = totalfee;
    }

    /**
     * Same totalnum field that setBillResult2Body copies; calling this afterwards replaces the
     * copied count.
     */
    public void setTotalnum(BigDecimal totalnum) {
        this.totalnum = totalnum;
    }

    public BigDecimal getPaidamount() {
        return paidamount;
    }

    public void setPaidamount(BigDecimal paidamount) {
        this.paidamount = paidamount;
    }

    public BigDecimal getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(BigDecimal discountamount) {
        this.discountamount = discountamount;
    }

    public BigDecimal getCouponamount() {
        return couponamount;
    }

    public void setCouponamount(BigDecimal couponamount) {
        this.couponamount = couponamount;
    }

    public BigDecimal getChangeamount() {
        return changeamount;
    }

    public void setChangeamount(BigDecimal changeamount) {
        this.changeamount = changeamount;
    }

    public String getMembercardnumber() {
        return membercardnumber;
    }

    public void setMembercardnumber(String membercardnumber) {
        this.membercardnumber = membercardnumber;
    }

    public String getTotalconsumption() {
        return totalconsumption;
    }

    public void setTotalconsumption(String totalconsumption) {
        this.totalconsumption = totalconsumption;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBillimage() {
        return billimage;
    }

    public void setBillimage(String billimage) {
        this.billimage = billimage;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getCheckinname() {
        return checkinname;
    }

    public void setCheckinname(String checkinname) {
        this.checkinname = checkinname;
    }

    public String getDeskno() {
        return deskno;
    }

    public void setDeskno(String deskno) {
        this.deskno = deskno;
    }

    public BigDecimal getConsumenum() {
        return consumenum;
    }

    public void setConsumenum(BigDecimal consumenum) {
        this.consumenum = consumenum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<SettlementWay> getSettlementway() {
        return settlementway;
    }

    public void setSettlementway(List<SettlementWay> settlementway) {
        this.settlementway = settlementway;
    }

    public List<GoodsDetail> getGoodsdetails() {
        return goodsdetails;
    }

    public void setGoodsdetails(List<GoodsDetail> goodsdetails) {
        this.goodsdetails = goodsdetails;
    }

    public String getGwnum() {
        return gwnum;
    }

    public void setGwnum(String gwnum) {
        this.gwnum = gwnum;
    }

    /**
     * Returns the stored code unchanged. channeltypename and channelid are separate fields that
     * nothing here keeps consistent with it.
     */
    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getChanneltypename() {
        return channeltypename;
    }

    public void setChanneltypename(String channeltypename) {
        this.channeltypename = channeltypename;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    /**
     * Returned as stored with no parsing, so a value that breaks the stated date format passes
     * through unnoticed.
     */
    public String getFinaldate() {
        return finaldate;
    }

    public void setFinaldate(String finaldate) {
        this.finaldate = finaldate;
    }

    /**
     * resultcode and resultinfo are independent strings. A caller reporting a result sets both;
     * nothing pairs them automatically.
     */
    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(String resultinfo) {
        this.resultinfo = resultinfo;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    /**
     * Overwrites the receipt fields from billResult in one pass. Each getter's result is assigned
     * without a check, so a null from billResult clears the matching field instead of keeping its
     * old value. Fields it does not list, such as the invoice fields, couponlist and
     * marketinginfos, keep their values. A null billResult throws NullPointerException on the
     * first getter, before any field has changed.
     */
    public void setBillResult2Body(GBillResult billResult) {
        // Each statement copies one getter into one field and none depends on another. Adding a
        // copied field means adding one line anywhere in this block.
        this.billfilename = billResult.getBillfilename();
        this.billno = billResult.getBillno();
        this.intercepttime = billResult.getIntercepttime();
        this.shopentityfullname = billResult.getShopentityfullname();
        this.shopentityaddress = billResult.getShopentityaddress();
        this.telephone = billResult.getTelephone();
        this.saler = billResult.getSaler();
        this.checkstand = billResult.getCheckstand();
        this.cashier = billResult.getCashier();
        this.totalfee = billResult.getTotalfee();
        this.totalnum = billResult.getTotalnum();
        this.billserialnumber = billResult.getBillserialnumber();
        this.saletime = billResult.getSaletime();
        // The cast is unchecked because generics are erased, so no type test runs here. For
        // example, if the getter returns a BigDecimal and this body is a Body<String>, the store
        // succeeds. The ClassCastException appears only where a caller assigns
        // getReceivableamount() to a String.
        this.receivableamount = (T) billResult.getReceivableamount();
        this.paidamount = billResult.getPaidamount();
        this.discountamount = billResult.getDiscountamount();
        this.couponamount = billResult.getCouponamount();
        this.changeamount = billResult.getChangeamount();
        this.membercardnumber = billResult.getMembercardnumber();
        this.totalconsumption = billResult.getTotalconsumption();
        this.website = billResult.getWebsite();
        this.billimage = billResult.getBillimage();
        this.roomno = billResult.getRoomno();
        this.checkinname = billResult.getCheckinname();
        this.deskno = billResult.getDeskno();
        this.consumenum = billResult.getConsumenum();
        this.text = billResult.getText();
        // settlementway and goodsdetails are stored as the references the getters return, with no
        // copy made here.
        this.settlementway = billResult.getSettlementway();
        this.goodsdetails = billResult.getGoodsdetails();
        this.intime = billResult.getIntime();
        this.outtime = billResult.getOuttime();
        // billtype is declared near the end of the class; Java lets this method assign it
        // regardless of declaration order.
        this.billtype =billResult.getBilltype();
    }

    public String getInvoicerequestdate() {
        return invoicerequestdate;
    }

    public void setInvoicerequestdate(String invoicerequestdate) {
        this.invoicerequestdate = invoicerequestdate;
    }

    /**
     * The QR code text is returned exactly as set. No encoding or image handling happens in Body.
     */
    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getSubmarketing() {
        return submarketing;
    }

    public void setSubmarketing(String submarketing) {
        this.submarketing = submarketing;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the cash amount as text, so a caller parses it before comparing it with the
     * BigDecimal fields.
     */
    public String getCashfee() {
        return cashfee;
    }

    public void setCashfee(String cashfee) {
        this.cashfee = cashfee;
    }

    public String getChangefee() {
        return changefee;
    }

    public void setChangefee(String changefee) {
        this.changefee = changefee;
    }

    /**
     * Returns the stored list reference, or null if setCoupondetail never ran.
     */
    public List<Coupondetail> getCoupondetail() {
        return coupondetail;
    }

    public void setCoupondetail(List<Coupondetail> coupondetail) {
        this.coupondetail = coupondetail;
    }

    /**
     * posvnum and the device fields after it, from cpuid to localip, are plain strings. Body only
     * stores and returns them.
     */
    public String getPosvnum() {
        return posvnum;
    }

    public void setPosvnum(String posvnum) {
        this.posvnum = posvnum;
    }

    public String getCpuid() {
        return cpuid;
    }

    public void setCpuid(String cpuid) {
        this.cpuid = cpuid;
    }

    public String getBoardid() {
        return boardid;
    }

    public void setBoardid(String boardid) {
        this.boardid = boardid;
    }

    public String getHdid() {
        return hdid;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public String getBiosid() {
        return biosid;
    }

    public void setBiosid(String biosid) {
        this.biosid = biosid;
    }

    public String getOsname() {
        return osname;
    }

    public void setOsname(String osname) {
        this.osname = osname;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getPcname() {
        return pcname;
    }

    public void setPcname(String pcname) {
        this.pcname = pcname;
    }

    public String getNetmac() {
        return netmac;
    }

    public void setNetmac(String netmac) {
        this.netmac = netmac;
    }

    public String getLocalip() {
        return localip;
    }

    public void setLocalip(String localip) {
        this.localip = localip;
    }

    /**
     * Returns the value setBillResult2Body copied, unless setIntime ran after it.
     */
    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    /**
     * Declared after setBillResult2Body, which fills it from the bill result; otherwise only
     * setBilltype changes it.
     */
    private String billtype;

    public String getBilltype() {
        return billtype;
    }

    /**
     * A plain assignment; a later setBillResult2Body call overwrites whatever is set here.
     */
    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }
}
