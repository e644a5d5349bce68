/*
 * Requests the platform time once (gtsa02). When the socket is connected, it sends a header-only
 * request whose uuid is saved with setSystemDateUuid. It then blocks the caller for up to 10
 * seconds on Constant.socketgtsa02 so the reply handler can notify it. Nothing is sent when the
 * socket is down.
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

public class ServiceStateThreadSocket implements Runnable {

    /**
     * Created on the first getSocketThread call; later calls share it.
     */
    private static ServiceStateThreadSocket sockettimethread = null;
    private Logger log = Logger.getLogger(ServiceStateThreadSocket.class);

    private ServiceStateThreadSocket() {

    }

    public static ServiceStateThreadSocket getSocketThread() {
        if (sockettimethread == null) {
            sockettimethread = new ServiceStateThreadSocket();
        }
        return sockettimethread;
    }

    @Override
    public void run() {
        try {
            if (Constant.getConstant().isSocketConnect()) {
                String mac = Constant.getConstant().getData().getMacAddressNOSymbol();
                String uuid = UUIDGenerator.getUUID();
                // The uuid is saved before sending, so the time reply can be matched to this
                // request.
                Constant.getConstant().setSystemDateUuid(uuid);

                Header header = new Header(0, 0, uuid, "gtsa02", Header.VERSION_1, mac, DateUtil.getCurrentDate());
                BasicInfo basicInfo = new BasicInfo(header);
                log.info("准备请求平台时间+++++++");
                String basicInfoJson = JSON.toJSONString(basicInfo);
                SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, basicInfoJson, null);
                log.info("请求平台时间+++++++完毕");
                synchronized (Constant.socketgtsa02) {
                    // Returns after a notify on this lock or after 10000 ms.
                    Constant.socketgtsa02.wait(10 * 1000);
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted wait, is only logged.
            log.error("time_huazhu", e);
        }
    }
}
