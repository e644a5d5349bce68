/*
 * Runs one member card check (gtsa36) against the platform. When the socket is connected, it
 * builds a header with a new uuid and a body holding the shop id, shop entity id and member card
 * number from the shared Constant data. It sends this as JSON through SocketThread. The uuid is
 * registered under "gtsa36" in the shared uuid map, and the thread returns without waiting for the
 * response.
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
 * 会员 验证 发给 2000
 */

public class SendMemberVerification extends Thread {
    /**
     * Single instance returned by getThread; as a Thread it can be started only once.
     */
    private static SendMemberVerification thread = null;
    private Logger log = Logger.getLogger(SendMemberVerification.class);

    public static SendMemberVerification getThread() {
        if (thread == null) {
            thread = new SendMemberVerification();
        }
        return thread;
    }

    private SendMemberVerification() {

    }

    @Override
    public void run() {
        try {
            // 判断 跟平台的链接是否正常
            {
                if (Constant.getConstant().isSocketConnect()) {
                    String uuid = UUIDGenerator.getUUID();
                    // The uuid is registered before sending, so the reply can be matched as soon
                    // as it arrives.
                    Constant.getConstant().getUuidMap().put("gtsa36", uuid);
                    Header header = new Header(0, 0, uuid, "gtsa36", Header.VERSION_1,
                            Constant.getConstant().getData().getMacAddressNOSymbol(),
                            Constant.getSysTimeToS());

                    Body<String> body = new Body<String>();
                    body.setShopid(Constant.getConstant().getData().getShopId());
                    body.setShopentityid(Constant.getConstant().getData().getShopentityid());
                    body.setMembercardnumber(Constant.getConstant().getData().getMembercardnumber());
                    BasicInfo basicInfo = new BasicInfo(header, body);
                    log.error("准备验证 会员编码实体店ID:" + Constant.getConstant().getData().getShopentityid() + "会员卡号:" + Constant.getConstant().getData().getMembercardnumber());
                    SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
                }
            }
        } catch (Exception e) {
            // A failure is only logged, and the thread then ends.
            log.error("异常信息", e);
        }
    }

}
