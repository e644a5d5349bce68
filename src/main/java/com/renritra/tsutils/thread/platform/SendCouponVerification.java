/*
 * Runs one coupon check request (gtsa39) to the platform. If the socket is connected, it builds a
 * header with a fresh uuid and a body holding the shop id, shop entity id, coupon number and
 * stored order amount from the shared Constant data. It serialises this with fastjson and hands it
 * to SocketThread. Unlike the lock-waiting request threads, it does not block for a reply. The
 * response can only be matched through the uuid registered under "gtsa39".
 */
package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import org.apache.log4j.Logger;

/**
 * 优惠卷 验证 发给 2000
 */

public class SendCouponVerification extends Thread {
    /**
     * Single instance returned by getThread; a Thread object can be started only once, so starting
     * this same object again throws IllegalThreadStateException.
     */
    private static SendCouponVerification thread = null;
    private Logger log = Logger.getLogger(SendCouponVerification.class);

    public static SendCouponVerification getThread() {
        if (thread == null) {
            thread = new SendCouponVerification();
        }
        return thread;
    }

    private SendCouponVerification() {

    }

    @Override
    public void run() {
        try {
            // 判断 跟平台的链接是否正常
            {
                if (Constant.getConstant().isSocketConnect()) {
                    String uuid = UUIDGenerator.getUUID();
                    // The uuid is registered before the send, so a fast reply can still find it.
                    Constant.getConstant().getUuidMap().put("gtsa39", uuid);
                    Header header = new Header(0, 0, uuid, "gtsa39", Header.VERSION_1,
                            Constant.getConstant().getData().getMacAddressNOSymbol(),
                            Constant.getSysTimeToS());
                    Body<String> body = new Body<String>();
                    body.setShopid(Constant.getConstant().getData().getShopId());
                    body.setShopentityid(Constant.getConstant().getData().getShopentityid());
                    body.setCouponnum(Constant.getConstant().getData().getCouponnum());
                    // The receivable amount is whatever order amount is held in the shared data at
                    // the moment this thread runs.
                    body.setReceivableamount(Constant.getConstant().getData().getOrder_amounts());
                    log.info("获取存储的订单金额：："+ Constant.getConstant().getData().getOrder_amounts());
                    BasicInfo basicInfo = new BasicInfo(header, body);

                    log.error("准备验证 优惠卷 编码实体店ID:" + Constant.getConstant().getData().getShopentityid() + "优惠卷编码:" + Constant.getConstant().getData().getCouponnum());
                    SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
                }
            }
        } catch (Exception e) {
            // Any failure while building or sending is only logged, and the thread then ends.
            log.error("异常信息", e);
        }
    }

}
