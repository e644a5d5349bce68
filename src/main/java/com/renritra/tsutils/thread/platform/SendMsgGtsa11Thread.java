/*
 * Sends the rows of the platform message table to the platform one at a time while the shared
 * thread flag is true. On each pass, every SendPlatformMsgInfo row with a non-empty body gets a
 * new uuid. That uuid is written over the row's old serial in the database and recorded in the
 * uuid map under the row's itype. The stored body and a fastjson header are then sent through
 * SocketThread. After each send the loop waits up to 60 seconds on Constant.socketgts, so replies
 * pace the queue.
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
 * 发送消息队列到2000
 */
public class SendMsgGtsa11Thread extends Thread {

    /**
     * Item types already logged while disconnected; each type is logged once for as long as this
     * instance lives.
     */
    private Set<String> set = new HashSet<String>();

    /**
     * Holder idiom: the instance is built lazily by class initialisation, which runs only once.
     */
    public static final SendMsgGtsa11Thread getInstance() {
        return Holder.INSTANCE;
    }

    private SendMsgGtsa11Thread() {
    }

    private static Logger log = Logger.getLogger(SendMsgGtsa11Thread.class);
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
                    String body = info.getBody();
                    String serialold = info.getSerial();
                    // Empty or null bodies are not sent, but each still costs a 600 ms pause
                    // within the pass.
                    if (body == null || "".equals(body)) {
                        Thread.sleep(SLEEPTIME);
                        continue;
                    }
                    if (Constant.getConstant().isSocketConnect()) {
                        final String itype = info.getItype();
                        serial = UUIDGenerator.getUUID();
                        // Keyed by itype, so two queued rows of one type keep only the newer uuid.
                        Constant.getConstant().getUuidMap().put(itype, serial);
                        Header header = new Header(0, info.getRpc(), serial, info.getItype(), info.getVersion(),
                                Constant.getConstant().getData().getMacAddressNOSymbol(),
                                Constant.getSysTimeToS());
                        // The body text must already be JSON because it is concatenated unquoted;
                        // for example, {"x":2} becomes {"body":{"x":2},"header":{...}}.
                        String basicInfoJson = "{\"body\":" + body + ",\"header\":" + JSON.toJSONString(header) + "}";
                        // Uses the serial read before the loop body, changing the stored row from
                        // its old serial to the uuid now being sent.
                        SendPlatformMsgDBService.getInstance().updateSerial(serialold, serial);
                        SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, basicInfoJson, null);
                        synchronized (Constant.socketgts) {
                            // Blocks this row for up to 60000 ms or until a reply handler notifies
                            // the lock.
                            Constant.socketgts.wait(60 * 1000);
                        }
                    } else {
                        if (!set.contains(info.getItype())) {
                            log.info("不能向平台发送消息:" + info.getItype() + "平台连接状态：" + Constant.getConstant().isSocketConnect());
                            set.add(info.getItype());
                        }
                    }
                }
                Thread.sleep(SLEEPTIME);
            } catch (Exception e) {
                // The error is logged, and the next pass reloads the full table.
                log.error("error", e);
            }
        }
    }

    private static class Holder {
        private static final SendMsgGtsa11Thread INSTANCE = new SendMsgGtsa11Thread();
    }

}
