/*
 * Drains a database-backed queue of platform messages while the shared thread flag stays true.
 * Each pass loads all SendPlatformMsgInfo rows; rows with an empty body are skipped after a 600 ms
 * pause. For each remaining row with a connected socket, a fresh uuid replaces the row's serial in
 * the database and is stored in the uuid map under its itype. The stored body is then wrapped with
 * a JSON header and sent. The thread waits up to 60 seconds on Constant.socketgts before handling
 * the next row.
 */
package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.modle.SendPlatformMsgInfo;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendPlatformMsgDBService;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 发送消息到2000.
 */
public class SendMsg2PlatformThread extends Thread {
    /**
     * Item types already logged as unsendable, so the disconnect message appears once per type for
     * the life of this instance.
     */
    private Set<String> set = new HashSet<String>();

    /**
     * The holder class creates the instance on the first call, and class initialisation guarantees
     * only one is built.
     */
    public static final SendMsg2PlatformThread getInstance() {
        return Holder.INSTANCE;
    }

    private SendMsg2PlatformThread() {
    }

    private static Logger log = Logger.getLogger(SendMsg2PlatformThread.class);
    private static final int SLEEPTIME = 600;

    @Override
    public void run() {
        System.out.println("----SendMsg2PlatformThread");
        List<SendPlatformMsgInfo> msgInfoList;
        while (Constant.getConstant().isThreadBool()) {
            msgInfoList = SendPlatformMsgDBService.getInstance().queryAll();
            String serial;
            try {
                for (SendPlatformMsgInfo info : msgInfoList) {
                    if (info.getBody() == null || "".equals(info.getBody())) {
                        Thread.sleep(SLEEPTIME);
                        continue;
                    }
                    if (Constant.getConstant().isSocketConnect()) {
                        final String itype = info.getItype();
                        serial = UUIDGenerator.getUUID();
                        // A later row with the same itype replaces the earlier uuid stored under
                        // that key.
                        Constant.getConstant().getUuidMap().put(itype, serial);
                        Header header = new Header(0, info.getRpc(), serial, info.getItype(), info.getVersion(),
                                Constant.getConstant().getData().getMacAddressNOSymbol(),
                                Constant.getSysTimeToS());
                        // The body is spliced in as raw text, so it must already be valid JSON;
                        // for example, body {"a":1} gives {"body":{"a":1},"header":{...}}.
                        String basicInfoJson = "{\"body\":" + info.getBody() + ",\"header\":" + JSON.toJSONString(header) + "}";
                        // The row's serial becomes the new uuid before sending, so the uuid in a
                        // reply identifies this row in the table.
                        SendPlatformMsgDBService.getInstance().updateSerial(info.getSerial(), serial);
                        SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, basicInfoJson, null);
                        synchronized (Constant.socketgts) {
                            // Each row holds the loop for up to 60 s unless a reply handler
                            // notifies this lock.
                            Constant.socketgts.wait(60 * 1000);
                        }
                    } else {
                        if (!set.contains(info.getItype())) {
                            log.info("不能向平台发送消息:" + info.getItype() + "平台连接状态：" + Constant.getConstant().isSocketConnect());
                            set.add(info.getItype());
                        }
                    }
                }
                Thread.sleep(SLEEPTIME);//  0.6s发送一次
            } catch (Exception e) {
                // An exception ends the current pass; the remaining rows are read again by the
                // next query.
                log.error("error", e);
            }
        }
    }

    private static class Holder {
        private static final SendMsg2PlatformThread INSTANCE = new SendMsg2PlatformThread();
    }
}
