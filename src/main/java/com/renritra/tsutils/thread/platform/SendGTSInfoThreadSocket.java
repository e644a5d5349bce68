/*
 * Periodically reports terminal details (gtsa06) to the platform while the shared thread flag
 * stays true. In each cycle with a connected socket, it collects the MAC, the open time, Android
 * Build fields, the app version, the local socket state, the .so version and the UpgradeMode value
 * read from an ini file. It sends these under a fresh uuid, then waits up to 10 seconds on
 * Constant.socketgtsa06 for a reply handler to notify it. It then sleeps for the configured
 * monitor interval before the next cycle. A disconnected socket skips the report but keeps the
 * same sleep.
 */
package com.renritra.tsutils.thread.platform;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.MySP;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.entity.SendGTSInfoSocket;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * @decrp 将整个终端的信息发送到2000，TCP方式
 */

public class SendGTSInfoThreadSocket extends Thread {
    /**
     * Single instance returned by getThread; as a Thread it can be started only once.
     */
    private static SendGTSInfoThreadSocket thread = null;
    private Logger log = Logger.getLogger(SendGTSInfoThreadSocket.class);

    public static SendGTSInfoThreadSocket getThread() {
        if (thread == null) {
            thread = new SendGTSInfoThreadSocket();
        }
        return thread;
    }

    private SendGTSInfoThreadSocket() {

    }

    @Override
    public void run() {
        try {
            // Delays the first report by 500 ms; an interruption here is printed and the loop
            // still starts.
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        System.out.println("---------SendGTSinfoThreadSocket------");
        while (Constant.getConstant().isThreadBool()) {
            try {
                if (Constant.getConstant().isSocketConnect()) {

                    String mac = Constant.getConstant().getData().getMacAddressNOSymbol();
                    // The open time is a millisecond timestamp, so it is wrapped in a Date and
                    // formatted in the platform's date form.
                    long newtime = Constant.getConstant().getOpenCTime();
                    Date d = new Date(newtime);
                    String stime = Constant.formatDates2PlatForm(d);
                    //生成uuid
                    String uuid = UUIDGenerator.getUUID();
                    // Kept in its own Constant field rather than the uuid map, so the gtsa06 reply
                    // can be matched to the latest report only.
                    Constant.getConstant().setSendGTSInfoUuid(uuid);
                    Header header = new Header(0, 1, uuid, "gtsa06", Header.VERSION_1, mac, Constant.getSysTimeToS());
                    Body<SendGTSInfoSocket> body = new Body<SendGTSInfoSocket>();
                    SendGTSInfoSocket info = new SendGTSInfoSocket();
                    info.setMac(mac);
                    info.setBoardplatform(Build.BOARD);
                    info.setProductmodel(Build.PRODUCT);
                    info.setBuildfingerprint(Build.FINGERPRINT);
                    info.setManufacture(Build.MANUFACTURER);
                    info.setCpuabi(Build.CPU_ABI);
                    info.setStime(stime);
                    info.setGtsver(Constant.getConstant().getData().getVersionAPK());
                    // Sends the text "connected" or "disconnect" depending on the local socket
                    // flag.
                    info.setBillcaptureSo(Constant.getConstant().isLocalSocketConnect() ? "connected" : "disconnect");
                    info.setBillcaptureSoVersion(Constant.getConstant().getSoVersion());

                    String lbc = "/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini";
                    // readSDFile loads the ini file first, so the following MySP.get reads the
                    // UpgradeMode key from that file.
                    MySP.readSDFile(lbc);
                    String upgradeMode = MySP.get("UpgradeMode");
                    info.setUpgradeMode(upgradeMode);
                    body.setInfo(info);
                    BasicInfo basicInfo = new BasicInfo(header, body);
                    String basicInfoJson = JSON.toJSONString(basicInfo);
                    SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, basicInfoJson, null);
                    synchronized (Constant.socketgtsa06) {//等待服务器返回，最多10秒
                        Constant.socketgtsa06.wait(10 * 1000);
                    }
                }
                // The interval is in seconds, so "30" gives a 30000 ms sleep. A null or
                // non-numeric value throws, the catch logs it and pauses before the next cycle.
                int monitorTime = Integer.parseInt(Constant.getConstant().getData().getMonitorTime());
                Thread.sleep(monitorTime * 1000);
            } catch (Exception e) {
                // Errors are logged and the loop pauses before continuing with the next cycle.
                log.error("监控信息的异常", e);
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
