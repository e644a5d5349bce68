/*
 * Sends one gtsa40 request to the platform over the shared socket, but only while the socket is
 * connected. The request is header-only and carries a fresh uuid. That uuid is stored in the
 * shared uuid map under "gtsa40" so the reply can be matched to this request. After sending, the
 * calling thread blocks on Constant.socketgtsa40 for at most 10 seconds, so a reply handler that
 * notifies that lock can release it early.
 */
package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.date.DateUtil;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import org.apache.log4j.Logger;

public class Gtsa40AddConfigThread implements Runnable {

    /**
     * Created on the first getSocketThread call; later calls return the same Runnable.
     */
    private static Gtsa40AddConfigThread instance = null;
    private Logger log = Logger.getLogger(Gtsa40AddConfigThread.class);

    private Gtsa40AddConfigThread() {

    }

    public static Gtsa40AddConfigThread getSocketThread() {
        if (instance == null) {
            instance = new Gtsa40AddConfigThread();
        }
        return instance;
    }

    @Override
    public void run() {
        try {
            if (Constant.getConstant().isSocketConnect()) {
                String mac = Constant.getConstant().getData().getMacAddressNOSymbol();
                String uuid = UUIDGenerator.getUUID();
                // The uuid is registered before sending, so it is already in the map when a reply
                // arrives.
                Constant.getConstant().getUuidMap().put("gtsa40", uuid);
                Header header = new Header(0, 0, uuid, "gtsa40", Header.VERSION_1, mac, DateUtil.getCurrentDate());
                BasicInfo basicInfo = new BasicInfo(header);
                log.info("准备请求gtsa40+++++++");
                String basicInfoJson = JSON.toJSONString(basicInfo);
                SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, basicInfoJson, null);
                synchronized (Constant.socketgtsa40) {
                    // wait returns after a notify on the same lock or after 10000 ms; an
                    // interruption or any other exception is only logged.
                    Constant.socketgtsa40.wait(10 * 1000);
                }
            }
        } catch (Exception e) {
            log.error("time_huazhu", e);
        }
    }

}
