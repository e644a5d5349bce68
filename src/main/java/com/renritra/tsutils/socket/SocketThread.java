/*
 * Keeps one TCP connection to the platform server named in LocalBakConfig.ini, sends signed JSON
 * frames over it, and dispatches every incoming frame by its itype. A single lazily built instance
 * owns the socket; its constructor schedules a heartbeat and a reconnect counter every 60 s.
 * execReConnect reads host, port, key and MAC, opens the socket, sends the gtsa01 login and starts
 * a MyReadRunnable reader, which frames and verifies each message before handing it to
 * handleMessage. Replies to device requests are matched by serial against ids held in Constant,
 * update shared state and notify the lock object the requesting thread waits on. Platform pushes
 * are acknowledged first, and update templates drive downloads, unzipping, native library init and
 * config rewrites on worker threads.
 */
package com.renritra.tsutils.socket;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renritra.jni.JNIBill;
import com.renritra.jni.JNIOCR;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.MySP;
import com.renritra.tsutils.URLImage2Byte;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.date.DateUtil;
import com.renritra.tsutils.db.BillResultDBService;
import com.renritra.tsutils.db.dbService.BillResultSettlementService;
import com.renritra.tsutils.db.dbService.GoodsDetailDBService;
import com.renritra.tsutils.db.dbService.InvoiceDBService;
import com.renritra.tsutils.db.dbService.InvoicePrintedDBService;
import com.renritra.tsutils.db.dbService.SendPlatformMsgDBService;
import com.renritra.tsutils.db.dbService.UnionPayDBService;
import com.renritra.tsutils.downloadapk.DownLoadSoftCollectorAPK;
import com.renritra.tsutils.entity.Invoice;
import com.renritra.tsutils.entity.Marketinginfo;
import com.renritra.tsutils.entity.NewInvoiceInfo;
import com.renritra.tsutils.entity.Template;
import com.renritra.tsutils.files.FileUtil;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.http.DownloadUtils;
import com.renritra.tsutils.impl.InvoiceImpl;
import com.renritra.tsutils.impl.PayResultImpl;
import com.renritra.tsutils.impl.PushMessageImpl;
import com.renritra.tsutils.md5.MD5Util;
import com.renritra.tsutils.print.PrintToPosNative;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.socket.entity.Add;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.entity.InvoiceDetail;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;
import com.renritra.tsutils.usb.USBOptions;
import com.renritra.tsutils.zip.ZipUtils;
import com.lidroid.xutils.util.CopyFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * socket连接线程
 *
 */
public class SocketThread extends Thread {
    /**
     * Static so the static helpers isInDir, fileInDir and sendGTSA12 log through the same logger
     * as the instance code.
     */
    private static Logger log = Logger.getLogger(SocketThread.class);

    /**
     * Output stream of the current socket, replaced on every reconnect; sendContent writes every
     * outgoing frame to whatever stream this holds at call time, so it is null until the first
     * connect gets that far.
     */
    private OutputStream mOutputStream = null;
    /**
     * Input stream of the current socket; each MyReadRunnable copies it once when it starts, and
     * execReConnect closes the old one before opening a new socket.
     */
    private InputStream is;
    /**
     * Socket of the current connection; execReConnect closes it and builds a new one each time,
     * because a closed java.net.Socket cannot connect again.
     */
    Socket socket;
    /**
     * Loop condition of the reader thread; execReConnect clears it before closing the old streams
     * and sets it again just before starting the next reader.
     */
    private boolean isConnecting = true;
    /**
     * Number of reconnect ticks since the last complete incoming message or the last executed
     * reconnect. reConnect raises it every 60 s and reconnects when it reaches 3; the reader
     * resets it to 0 on every full message, so reconnects only happen after roughly two to three
     * quiet minutes.
     */
    private int flag = 0;
    /**
     * Reader thread of the current connection; execReConnect joins the previous one before
     * replacing it.
     */
    private MyReadRunnable myReadThread = null;
    /**
     * Period in milliseconds for both scheduled tasks: one heartbeat and one reconnect tick every
     * 60 s.
     */
    public static final int SLEEPTIME = 60000;
    /**
     * Serial of the most recent gtsa01 login; handleMessage accepts a login reply only when its
     * serial equals this value, then sets it to "" so a repeated reply is ignored.
     */
    private String connectUuid;
    /**
     * Request types sent by this device; handleMessage treats an incoming frame with one of these
     * itypes and header code 1 as the platform's answer to such a request.
     */
    private static final String GTSA01 = "gtsa01";
    private static final String GTSA02 = "gtsa02";
    private static final String GTSA03 = "gtsa03";
    private static final String GTSA04 = "gtsa04";
    private static final String GTSA05 = "gtsa05";
    private static final String GTSA06 = "gtsa06";
    private static final String GTSA07 = "gtsa07";
    private static final String GTSA08 = "gtsa08";
    private static final String GTSA09 = "gtsa09";
    private static final String GTSA10 = "gtsa10";
    private static final String GTSA11 = "gtsa11";
    private static final String GTSA12 = "gtsa12";
    private static final String GTSA13 = "gtsa13";
    private static final String GTSA14 = "gtsa14";
    private static final String GTSA15 = "gtsa15";
    private static final String GTSA16 = "gtsa16";
    private static final String GTSA17 = "gtsa17";
    private static final String GTSA23 = "gtsa23";
    private static final String GTSA35 = "gtsa35";
    private static final String GTSA39 = "gtsa39";
    /**
     * Push types initiated by the platform; handleMessage answers each of these at once with
     * getReplyInfo carrying the push's own serial, then acts on the body.
     */
    private static final String GTSF01 = "gtsf01";
    private static final String GTSF02 = "gtsf02";
    private static final String GTSF03 = "gtsf03";
    private static final String GTSF04 = "gtsf04";
    private static final String GTSF05 = "gtsf05";
    public static final String GTSF06 = "gtsf06";
    private static final String GTSF07 = "gtsf07";
    private static final String GTSF08 = "gtsf08";
    private static final String GTSA36 = "gtsa36";
    private static final String GTSA40 = "gtsa40";
    private static final String SUCCESS = "成功";
    /**
     * Single shared instance, created on the first getThread call.
     */
    private static SocketThread thread;
    /**
     * Set in handleUpdateFile's S_PRF branch when the platform's PRF md5 differs from the locally
     * stored one; after the template loop it decides whether JNIBill.splitPrf runs.
     */
    private boolean flags;
    /**
     * File types and category types gathered by saveConfTemplateInfo; its sender thread reads this
     * list as the gtsa11 body, so it must be filled before that thread starts.
     */
    private List<Template> resultList = null;
    /**
     * Serial of the last gtsa11 report; the gtsa11 reply is matched against it and, unlike most
     * serials here, it is not cleared after a match.
     */
    private static String serial11;
    /**
     * Serial of the last gtsa12 confirmation sent by sendGTSA12; cleared to "" when the matching
     * reply arrives.
     */
    private static String gtsa12Serial;

    private static final String TAG = "SocketThread";

    /**
     * Private so that getThread is the only way to build the object; building it starts both
     * timers immediately, even before any connection exists.
     */
    private SocketThread() {
        // Two core threads let a slow reconnect, whose connect alone may take up to 20 s, run
        // without holding up the heartbeat task.
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(2);
        exec.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // Heartbeats go out only after a successful login reply has set isSocketConnect to
                // true; otherwise the tick is just logged.
                if (Constant.getConstant().isSocketConnect()) {
                    sendContent(SocketUtils.XIN_TIAO_TYPE, SocketUtils.XIN_TIAO_MSG, null);
                } else {
                    log.info("SocketConnect:" + Constant.getConstant().isSocketConnect());
                }
            }
        }, 0, SLEEPTIME, TimeUnit.MILLISECONDS);

        // Each tick only calls reConnect, which acts on every third call; the first tick at delay
        // 0 raises the counter to 1, so this timer alone opens no connection until about 120 s
        // have passed.
        exec.scheduleAtFixedRate(new Runnable() {
            public void run() {
                reConnect();
            }
        }, 0, SLEEPTIME, TimeUnit.MILLISECONDS);
    }

    /**
     * Lazily creates the instance; callers that want an immediate connection still need start(),
     * whose run() calls execReConnect once, since the scheduled reconnect waits for its counter.
     */
    public static SocketThread getThread() {
        if (thread == null) {
            thread = new SocketThread();
        }
        return thread;
    }

    /**
     * socket断开进行重连方法
     */
    public synchronized void reConnect() {
        // Trace with no traffic: ticks at 0 s, 60 s and 120 s take the counter to 1, 2 and 3, and
        // the third tick reconnects and resets it to 0. Any complete incoming frame resets it
        // through the reader, pushing the next reconnect out again.
        flag++;
        log.info("flag=" + flag);
        if (flag - 3 >= 0) {
            log.info("exec reconnect");
            execReConnect();
            flag = 0;
        }
    }

    /**
     * Returns the stream of the current connection, or null before the first connect; after a
     * reconnect an earlier returned stream is closed.
     */
    public OutputStream getSocketOutputStream() {
        return mOutputStream;
    }
    /**
     * Re-reads LocalBakConfig.ini on every call, so edits to the key, domain, port or MAC take
     * effect on the next reconnect. The old connection is torn down only after the configuration
     * passes the emptiness check.
     */
    public void execReConnect() {
        String key = "";
        String serviceURL = "";
        String port = null;
        String mac = "";

        // 获取服务器信息
        MySP.clear();
        String path = "/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini";
        MySP.readSDFile(path);
        if (MySP.get("KeyID") != null) {
            key = MySP.get("KeyID");
        }
        if (MySP.get("DomainName") != null) {
            serviceURL = MySP.get("DomainName");
        }
        int servicePort = 0;
        if (MySP.get("NetWorkPort") != null) {
            port = MySP.get("NetWorkPort");
            // This parse sits outside the try below, so a NetWorkPort value that is not a number
            // throws NumberFormatException out of execReConnect to its caller.
            servicePort = Integer.parseInt(port);
        }
        if (MySP.get("NetWorkMac") != null) {
            mac = MySP.get("NetWorkMac");
        }
        // All four values are required; a missing port leaves servicePort at 0 and counts as
        // missing. In that case the connection and service state are marked down and the existing
        // socket is left as it is.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(serviceURL) || servicePort == 0 || TextUtils.isEmpty(mac)) {
            log.info("域名、端口、key、MAC有为空的情况时，：设置setSocketConnect（false）");
            Constant.getConstant().setSocketConnect(false);
            Constant.getConstant().getData().setServiceStat(false);
            return;
        }
        try {
            log.info("execReConnect start");
            // Clearing the flag first and then closing the streams makes the old reader leave its
            // loop: its blocked read fails on the closed stream and its catch returns.
            isConnecting = false;
            // Marked down until the new login reply arrives, so the heartbeat timer stops sending
            // on the stream being replaced.
            Constant.getConstant().setSocketConnect(false);

            if (is != null) {
                is.close();
            }
            if (mOutputStream != null) {
                mOutputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
            socket = new Socket();
            // The key is stored in Constant before any frame of the new connection is signed and
            // sent.
            Constant.getConstant().setSecretKey(key);
            // The key itself is never written to the log.
            log.info("navtiveKey:***");
            Constant.getConstant().getData().setServiceURL(serviceURL);
            try {
                // servicePort was already parsed from the same text above, so this parse normally
                // succeeds; its catch only prints the stack trace.
                Constant.getConstant().getData().setServicePort(Integer.parseInt(port));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            Constant.getConstant().getData().setMacAddressNOSymbol(mac);
            log.info("socket address-" + serviceURL + ";port-" + servicePort);
            // InetSocketAddress resolves the domain name here; an unresolved host makes connect
            // throw, which the outer catch handles.
            SocketAddress remoteAddr = new InetSocketAddress(serviceURL, servicePort);
            // Waits at most 20 s for the TCP connect; a timeout or refusal lands in the catch
            // below, which marks the state down, and the next reconnect comes from the counter.
            socket.connect(remoteAddr, 20 * 1000);

            mOutputStream = socket.getOutputStream();
            // 开始读数据
            log.info("MyReadRunnable ---start*****" + socket.isConnected());
            // connect returned without throwing, so this is true on this path; the reader is
            // started only here.
            if (socket.isConnected()) {
                is = socket.getInputStream();
                // The login is sent before the new reader exists; that reader picks up the reply,
                // and only a reply with result "0" sets isSocketConnect to true.
                sendContent(SocketUtils.INIT_TYPE, "", null);
                isConnecting = true;
                // Waits for the previous reader to finish; it ends once its read on the closed
                // stream fails, so this join returns without holding up the new reader for long.
                if (myReadThread != null)
                    myReadThread.join();
                myReadThread = new MyReadRunnable();
                myReadThread.start();

            }

        } catch (Exception e) {
            // Any failure while closing, connecting or starting the reader leaves both connection
            // flags false until the next attempt.
            log.error(e);
            Constant.getConstant().setSocketConnect(false);
            Constant.getConstant().getData().setServiceStat(false);
        }
    }

    /**
     * 发送socket信息
     *
     * @param socketCmdType 1=>gtsa01,2=>心跳,3=>消息
     * @param str
     */
    public void sendContent(int socketCmdType, String str, byte[] buf) {
        if (socketCmdType == SocketUtils.INIT_TYPE) {
            // A fresh UUID for every login, so a late reply to an earlier login fails the serial
            // check in handleMessage.
            connectUuid = UUIDGenerator.getUUID();
            Header header = new Header(0, 0, connectUuid, GTSA01, Header.VERSION_2,
                    Constant.getConstant().getData().getMacAddressNOSymbol(), DateUtil.getCurrentDate());
            BasicInfo basicinfo = new BasicInfo(header);
            String jsonStr = JSON.toJSONString(basicinfo);
            String secure = SocketCheckUtils.getSecureSignDirect(jsonStr);
            // The signature is appended directly after the JSON with no separator; the reader
            // splits incoming frames by taking the last 32 characters as the signature.
            jsonStr += secure;
            SocketUtils.sendInit(mOutputStream, jsonStr);
            log.info("send-1=" + jsonStr);
        } else if (socketCmdType == SocketUtils.XIN_TIAO_TYPE) {
            // str goes out unsigned through SocketUtils.sendkeepConnect; the buf argument is not
            // used for heartbeats.
            SocketUtils.sendkeepConnect(mOutputStream, str);
        } else if (socketCmdType == SocketUtils.COMM_TYPE) {
            // The caller passes the complete JSON of a BasicInfo, with header, and only the
            // signature is added here.
            String secure = SocketCheckUtils.getSecureSignDirect(str);
            String send = str + secure;
            // Card numbers are masked in the log by a regex; for example a fragment
            // "cardno":"1234" is logged as "cardno":"***", while the frame itself is sent
            // unchanged.
            log.info("send-3=" + send.replaceAll("\"cardno\":\"[^\"]*\"", "\"cardno\":\"***\""));
            // With buf present the frame is sent through sendFile together with the byte length of
            // buf, otherwise as a plain message.
            if (buf == null) {
                SocketUtils.sendMessage(mOutputStream, send);
            } else {
                SocketUtils.sendFile(mOutputStream, send, buf.length, buf);
                log.info("buf.length的长度：：" + buf.length);
            }
        }
    }

    /**
     * Thread.start() triggers exactly one immediate connect attempt; every later attempt comes
     * from the reconnect counter.
     */
    @Override
    public void run() {
        execReConnect();
    }

    /**
     * Reads frames from one connection: a 9-byte header whose length field
     * SocketUtils.getBasicInfoLength decodes, then that many bytes of signed JSON. Each verified
     * frame is handled on this same thread, so slow handling delays reading the next one.
     */
    class MyReadRunnable extends Thread {

        @Override
        public void run() {

            int ret = -1;
            // This reader keeps the stream it started with; a reconnect gives the next reader its own.
            final InputStream in = is;
            log.info("MyReadRunnable ---start---");

            while (isConnecting) {
                try {
                    // A new 9-byte buffer per frame; the inner loop keeps reading because one read
                    // call may return fewer bytes than asked for.
                    byte[] headerBuf = new byte[9];
                    int h = 0;
                    ret = 0;
                    // The loop stops when the header is full or a read returns -1; a blocking read
                    // of at least one byte never returns 0, so ret > 0 afterwards means the header
                    // is complete.
                    while (h < headerBuf.length && (ret = in.read(headerBuf, h, headerBuf.length - h)) > 0) {
                        h += ret;
                    }
                    if (ret > 0) {
                        // The header gives the body length; a length of 0 skips the body loop,
                        // keeps ret from the header read, and the empty text then fails the length
                        // check below and is skipped.
                        int size = SocketUtils.getBasicInfoLength(headerBuf);
                        log.info("basicinfo长度：" + size);
                        byte[] data = new byte[size];
                        int c = 0;
                        // Reads until exactly size bytes arrived; on end of stream it marks the
                        // state down and breaks with ret < 0, so the partial frame is dropped and
                        // the next header read ends the thread.
                        while (c != size) {
                            ret = in.read(data, c, size - c);
                            if (ret < 0) {
                                log.error("服务器断开..");
                                Constant.getConstant().setSocketConnect(false);
                                Constant.getConstant().getData().setServiceStat(false);
                                break;
                            }
                            c = c + ret;
                        }
                        if (ret > 0) {
                            // Any complete frame counts as traffic and resets the reconnect
                            // counter, whatever its content turns out to be.
                            flag = 0;
                            // Decoded with the platform's default charset.
                            String basicinfo = new String(data);
                            log.info("socket received! basicinfo:" + basicinfo);
                            // A frame must be longer than the 32-character signature; for a
                            // 100-character frame the first 68 characters are the JSON and the
                            // last 32 the signature. Frames of 32 characters or fewer are dropped
                            // silently.
                            if (basicinfo.length() > 32) {
                                String sign = basicinfo.substring(basicinfo.length() - 32);
                                // Check Sign
                                basicinfo = basicinfo.substring(0, basicinfo.length() - 32);

                                // The signature is recomputed over the JSON part with the same
                                // function sendContent uses; a mismatch logs both values and drops
                                // the frame.
                                String calSign = SocketCheckUtils.getSecureSignDirect(basicinfo);
                                if (!calSign.equals(sign)) {
                                    log.error("异常=>平台校验码sign:" + sign + ";本地校验码secureSign:" + calSign + "不一致！");
                                    // continue jumps straight to the next header read, skipping
                                    // the one-second pause at the bottom of the loop.
                                    continue;
                                }
                            } else {
                                continue;
                            }

                            // Parse and handler exceptions are caught per frame, so one bad frame
                            // is logged and skipped without ending the reader.
                            try {
                                BasicInfo bi = JSON.parseObject(basicinfo,
                                        BasicInfo.class);
                                // Runs on this reader thread: the DB work, file handling,
                                // one-second sleeps and synchronous sends inside handleMessage all
                                // delay reading the next frame.
                                handleMessage(bi);

                            } catch (Exception e) {
                                log.error("异常信息", e);
                                continue;
                            }
                        }

                    } else {
                        // End of stream before a full header: both connection flags go false and
                        // the thread ends; a new connection comes only from the reconnect counter.
                        if (ret < 0) {
                            log.error("异常信息 服务器断开!");
                            Constant.getConstant().setSocketConnect(false);
                            Constant.getConstant().getData().setServiceStat(false);
                            return;
                        }
                    }
                    try {
                        // Pause after each frame that passed the signature and length checks and
                        // was handled, or dropped because the body stream ended.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        log.error("异常信息", e);
                    }
                } catch (Exception e) {
                    // An IOException from a read on a socket closed by execReConnect ends up here
                    // and ends this reader.
                    log.error("异常信息", e);
                    Constant.getConstant().setSocketConnect(false);
                    Constant.getConstant().getData().setServiceStat(false);
                    return;

                }
            }
        }
    }

    /**
     * Dispatches one verified frame by header itype. The gtsa01 login reply is checked by its own
     * if; every other type goes through one else-if chain, and an unknown itype does nothing.
     * Reply branches accept a frame only with code 1 and a serial matching the id recorded when
     * the request was sent, treat result "0" as success, and end by calling notify on the lock
     * object the requester waits on. notify wakes a single waiting thread and has no effect when
     * nobody is waiting.
     */
    private void handleMessage(BasicInfo basicInfo) {
        if (basicInfo == null)
            return;
        Header header = basicInfo.getHeader();

        if (header == null)
            return;


        // A header without itype throws NullPointerException on the first equals below; the
        // reader's per-frame catch logs and skips it.
        String itype = header.getItype();

        // Connect
        if (itype.equals(GTSA01)
                && header.getCode() == 1
                && connectUuid != null
                && connectUuid.equals(header.getSerial())) {
            // Cleared before the result is checked, so a second reply carrying the same serial is
            // ignored whether this one succeeded or not.
            connectUuid = "";
            if (header.getResult() != null && header.getResult().equals("0")) {
                Body body = basicInfo.getBody();
                if (body != null) {
                    // Timing settings and shop identity from the login body are stored in
                    // Constant's data, replacing values from an earlier login.
                    Constant.getConstant().getData()
                            .setMonitorTime(body.getMtime());
                    Constant.getConstant().getData()
                            .setUpdateTime(body.getUptime());
                    Constant.getConstant().getData()
                            .setUpMarketingTime(body.getUpmarketingtime());
                    Constant.getConstant().getData().setShopId(body.getShopid());
                    Constant.getConstant().getData()
                            .setShopName(body.getShopname());
                    Constant.getConstant().getData()
                            .setShopentityid(body.getShopentityid());
                    Constant.getConstant().getData()
                            .setShopEntityName(body.getShopentityname());

                    String twoCodeDomain = body.getTwocodedomain();
                    Constant.getConstant().getData()
                            .setTwoCodeDomain(twoCodeDomain);

                    String billhint = body.getBillhint();
                    String payhint = body.getPayhint();
                    String subpaycode = body.getSubpaycode();
                    // billhint is stored as it arrives, null included, so a hint from an earlier
                    // login does not survive a login without one.
                    if (billhint != null) {
                        Constant.getConstant().getData().setBillhint(billhint);
                    } else {
                        Constant.getConstant().getData().setBillhint(null);
                    }

                }

                // The only place where the connection flags become true; from then on the
                // heartbeat timer starts sending.
                Constant.getConstant().setSocketConnect(true);
                Constant.getConstant().getData().setServiceStat(true);
                Constant.getConstant().getData().setInit(true);

                // +++++ 发送广播，通知服务器已经连接 +++++++++++++
                String action = "socket_has_connected";
                // A system-wide broadcast, unlike the LocalBroadcastManager used for the gtsa05
                // apk reply.
                GabelApplication.getInstance().sendBroadcast(
                        new Intent(action));
                System.out.println("" + action);
            } else {
                Constant.getConstant().setSocketConnect(false);
                Constant.getConstant().getData().setServiceStat(false);
                Constant.getConstant().getData().setInit(false);
                log.info("连接失败！msg=" + header.getMsg());
            }
            // Runs after success and after failure alike, so a thread waiting on socketConnectObj
            // wakes once the login result is known either way.
            synchronized (Constant.socketConnectObj) {
                Constant.socketConnectObj.notify();
            }
        }

        // 回复时间

        if (itype.equals(GTSA02)) {
            // The gtsa02 serial is stored in Constant by the code that requests the platform time;
            // a mismatch drops the reply without notifying.
            String systemDateSerial = Constant.getConstant().getSystemDateUuid();
            String serial = header.getSerial();
            if (header.getCode() == 1
                    && serial != null
                    && serial.equals(systemDateSerial)) {
                Constant.getConstant().setSystemDateUuid("");
                if (header.getResult() != null && header.getResult().equals("0")) {
                    String sysdate = basicInfo.getBody().getSysdate();

                    log.info("获取平台返回的系统时间成功！->" + sysdate);
                    // The platform time is stored together with elapsedRealtime taken when the
                    // reply arrived, and Constant.getSysTimeToS() is called right after storing
                    // both.
                    Constant.getConstant().getData().setSystemTime(sysdate);
                    log.info("获取本机系统运行时间成功！->" + SystemClock.elapsedRealtime());
                    Constant.getConstant().getData()
                            .setLocalFunctionTime(SystemClock.elapsedRealtime());
                    Constant.getSysTimeToS();
                } else {
                    log.info("获取系统时间失败！msg=" + header.getMsg());
                }

                // Notified whenever the serial matched, also after a failure result, so the
                // waiting requester does not hang.
                synchronized (Constant.socketgtsa02) {
                    Constant.socketgtsa02.notify();
                }
            }
        } else
            // Check - Update
            if (itype.equals(GTSA03)) {
                // Reply to the configuration/update check; device configuration is parsed at most
                // once while isConffilehasparsed is false, but handleUpdateFile runs for every
                // matched success.
                String updateSerial = Constant.getConstant().getCheckUpdateUuid();
                String serial = header.getSerial();
                if (header.getCode() == 1
                        && serial != null
                        && serial.equals(updateSerial)) {
                    Constant.getConstant().setCheckUpdateUuid("");
                    if (header.getResult() != null && header.getResult().equals("0")) {

                        // 没解析就进行解析
                        if (!Constant.getConstant().isConffilehasparsed()) {

                            // Runs on its own thread in a fixed order: OCR setup, then reporting
                            // the received file types through gtsa11, then applying the INI and
                            // hard-invoice templates, then the broadcast. The parsed flag is set
                            // only after all of that.
                            final List<Template> template = basicInfo
                                    .getBody().getTemplate();
                            Thread t = new Thread() {
                                @Override
                                public void run() {

                                    handleOCRConf(template);

                                    saveConfTemplateInfo(template);

                                    deployDeviceFunction(template);

                                    String action = "configfile_has_parsed";
                                    GabelApplication.getInstance().sendBroadcast(
                                            new Intent(action));

                                    Constant.getConstant().setConffilehasparsed(true);

                                }
                            };

                            t.start();

                        }


                        // Runs whether or not the configuration was parsed above; handleUpdateFile
                        // starts its own thread, so this returns at once.
                        handleUpdateFile(basicInfo, itype);

                    } else {
                        log.info("检查更新失败！msg=" + header.getMsg());
                    }
                }
            } else
                // feedback invoiceid
                if (itype.equals(GTSA04)) {
                    // Reply to the invoice-printed confirmation; the id of the confirmed local
                    // record was placed in Constant when the confirmation was sent.
                    String invoiceSerial = Constant.getConstant().getInvoiceUuid();
                    String serial = header.getSerial();

                    if (header.getCode() == 1
                            && serial != null
                            && serial.equals(invoiceSerial)) {
                        Constant.getConstant().setInvoiceUuid("");
                        String id = Constant.getConstant().getInvoicePrintedId();

                        // Success deletes the local printed-invoice record, skipping the delete
                        // when the id is ""; failure raises that record's retry count through
                        // updateCount.
                        if (header.getResult() != null && header.getResult().equals("0")) {
                            boolean bool = false;
                            if (!id.equals("")) {
                                bool = InvoicePrintedDBService.getInstance()
                                        .delete(id);
                            }
                            Constant.getConstant().setInvoicePrintedId("");
                            log.info("发票打印完成确认响应成功！" + id + "发票记录删除："
                                    + bool + ";msg=" + header.getMsg());
                        } else {
                            int count = InvoicePrintedDBService.getInstance()
                                    .updateCount(id);
                            log.info("发票打印完成确认响应失败！计数：" + count + "！msg="
                                    + header.getMsg());
                        }

                        // Notified after success or failure so the sender waiting on
                        // socketInvoiceConfirm continues.
                        synchronized (Constant.socketInvoiceConfirm) {
                            Constant.socketInvoiceConfirm.notify();
                        }
                    }
                } else
                    // upload file
                    if (itype.equals(GTSA05)) {
                        // Upload replies are matched by looking the serial up in the shared upload
                        // map of serial to local file path, not by a single stored serial.
                        String serial = header.getSerial();
                        if (header.getCode() == 1
                                && serial != null
                                && Constant.getConstant().getUploadFileMap()
                                .containsKey(serial)) {

                            if (header.getResult() != null && header.getResult().equals("0")) {
                                Map<String, String> uploadFileMap = Constant
                                        .getConstant().getUploadFileMap();

                                String fpath = uploadFileMap.get(serial);
                                log.info("fpath的值——>：：" + fpath);
                                /**
                                 * 远程控制命令返回文件上传成功！
                                 */
                                if (fpath != null) {
                                    // "NULL" as the stored path marks an upload without a local
                                    // file; it is only logged.
                                    if ("NULL".equals(fpath)) {
                                        log.info("软截远程控制命令返回文件上传成功！");
                                    } else {
                                        String fname = basicInfo.getBody().getFname();
                                        log.info("fname返回文件名：：" + fname);
                                        // A reply naming an .apk file is passed on as a
                                        // service_response broadcast through
                                        // LocalBroadcastManager, reaching only receivers
                                        // registered in this app process.
                                        if (fname.contains(".apk")) {
                                            String action = "service_response";
                                            LocalBroadcastManager.getInstance(GabelApplication.getInstance()).sendBroadcast(
                                                    new Intent(action));
                                            log.info("平台响应成功广播已经发出");
                                        }
                                        File f = new File(fpath);

                                        // The ini is read again here to get isDeleteZipFile; when
                                        // the key is absent the value stays 1, meaning delete.
                                        MySP.clear();
                                        String path = "/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini";
                                        MySP.readSDFile(path);
                                        int isDeleteZipFile = 1;
                                        if (MySP.get("isDeleteZipFile") != null) {
                                            isDeleteZipFile = Integer.parseInt(MySP.get("isDeleteZipFile"));
                                        }
                                        // With the file present and the setting 1 the uploaded zip
                                        // is deleted. Otherwise a name that contains "$", does not
                                        // start with "CMD" and ends with "zip" is copied into
                                        // Notdeletezip and deleted from the bills folder. Both
                                        // paths drop the serial from the map.
                                        if (f.exists() && isDeleteZipFile == 1) {
                                            f.delete();
                                            log.info("文件" + f.getPath() + "上传成功！zip文件删除");
                                            uploadFileMap.remove(serial);
                                        } else {
                                            File destDir = new File("/mnt/sdcard/fetchdata/Notdeletezip/");
                                            if (!destDir.exists()) {
                                                destDir.mkdirs();
                                            }
                                            if (fname.contains("$") && !fname.startsWith("CMD") && fname.endsWith("zip")) {
                                                CopyFileUtil.copyFile(f.getPath(), "/mnt/sdcard/fetchdata/Notdeletezip/" + "/" + fname, true);
                                                new File("/mnt/sdcard/fetchdata/bills/" + "/" + fname).delete();
                                            }

                                            log.info("文件" + f.getPath() + "没有勾选发送后删除zip文件");
                                            uploadFileMap.remove(serial);
                                        }
                                    }
                                } else {
                                    log.error("未找到该serial对应的上传文件~");
                                }
                            } else {
                                log.info("文件上传响应失败！msg=" + header.getMsg());
                            }

                            try {
                                // This one-second sleep runs on the reader thread before the
                                // waiting uploader is notified, so no other frame is read in that
                                // second.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                log.error("error", e);
                            }
                            synchronized (Constant.socketgtsa05) {
                                Constant.socketgtsa05.notify();
                            }
                        }
                    } else
                        // send GTS info
                        if (itype.equals(GTSA06)) {
                            // Reply to the device status upload; only logged, then the sender
                            // waiting on socketgtsa06 is notified.
                            String sendGTSInfoSerial = Constant.getConstant().getSendGTSInfoUuid();
                            String serial = header.getSerial();
                            if (header.getCode() == 1
                                    && serial != null
                                    && serial.equals(sendGTSInfoSerial)) {
                                Constant.getConstant().setSendGTSInfoUuid("");
                                if (header.getResult() != null && header.getResult().equals("0")) {
                                    log.info("上传监控信息成功");
                                } else {
                                    log.info("监控信息发送失败!msg=" + header.getMsg());
                                }
                                synchronized (Constant.socketgtsa06) {
                                    Constant.socketgtsa06.notify();
                                }
                            }
                        } else
                            if (itype.equals(GTSA07)) {

                            } else
                                // BILL RESULT
                                if (itype.equals(GTSA08)) {
                                    // The whole branch is wrapped, so an exception here is logged
                                    // and the notify on socketBillResult at its end is skipped.
                                    try {
                                        String uploadBillResultUuid = Constant
                                                .getConstant()
                                                .getUploadBillResultUuid();
                                        String serial = header.getSerial();
                                        if (header.getCode() == 1
                                                && serial != null
                                                && serial.equals(uploadBillResultUuid)) {
                                            Constant.getConstant()
                                                    .setUploadBillResultUuid("");
                                            if (header.getResult() != null && header.getResult().equals("0")) {
                                                String Billfilename = basicInfo.getBody().getBillfilename();
                                                Log.e("TAG", "平台返回的账单名：：：" + Billfilename);
                                                Log.e("TAG", "Constant.getConstant().getData().getBillfileName()的值：" +
                                                        Constant.getConstant().getData().getBillfileName());
                                                // When the returned bill file name equals the
                                                // locally recorded one, the current time is stored
                                                // as the start of the marketing-URL timeout;
                                                // otherwise no start time is set.
                                                if (Constant.getConstant().getData().getBillfileName().equals(
                                                        Billfilename)) {
                                                    long startTime = System.currentTimeMillis();
                                                    Log.e("TAG", "开始时间++++++" + startTime);
                                                    Constant.getConstant().getData()
                                                            .setMarketurltimeout(startTime);
                                                } else {
                                                    Log.e("TAG", "账单名不匹配，无法计算开始时间：：：");
                                                }

                                                // On success the local data of the uploaded bill is
                                                // removed in this order: its picture file, then the
                                                // rows in the bill-result, goods-detail and
                                                // settlement tables, and finally the stored id is
                                                // cleared.
                                                String id = Constant.getConstant()
                                                        .getgBillResultId();
                                                if (!id.equals("")) {
                                                    String filePath = BillResultDBService
                                                            .getInstance()
                                                            .queryPicPathById(id);
                                                    if (filePath != null && !filePath.equals("")) {
                                                        File file = new File(filePath);
                                                        if (file.exists()) {
                                                            file.delete();
                                                        }
                                                    }

                                                    BillResultDBService.getInstance()
                                                            .deleteFileInfo(id);
                                                    GoodsDetailDBService.getInstance()
                                                            .deleteFileInfo(id);
                                                    BillResultSettlementService
                                                            .getInstance().delete(id);
                                                    Constant.getConstant()
                                                            .setgBillResultId("");
                                                }
                                                log.info("账单数据上传成功！");
                                            } else {
                                                log.info("账单数据上传失败！msg="
                                                        + header.getMsg());
                                            }

                                            synchronized (Constant.socketBillResult) {
                                                Constant.socketBillResult.notify();
                                            }
                                        }
                                    } catch (Exception e) {
                                        log.error("异常信息", e);
                                    }
                                } else
                                    if (itype.equals(GTSA09)) {

                                    } else
                                        // upload POS no. & Amount
                                        if (itype.equals(GTSA10)) {
                                            // The request's uuid also keys the stored card-payment
                                            // record. The local copy keeps its value after the
                                            // stored uuid is cleared, so the delete below still
                                            // gets it; it is skipped only when the matched serial
                                            // was "".
                                            String uploadPosNoUuid = Constant.getConstant().getUploadPosNoUuid();
                                            String serial = header.getSerial();
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(uploadPosNoUuid)) {
                                                Constant.getConstant().setUploadPosNoUuid("");
                                                if (header.getResult() != null && header.getResult().equals("0")) {
                                                    boolean bool = false;
                                                    if (!uploadPosNoUuid.equals("")) {
                                                        bool = UnionPayDBService.getInstance().delete(
                                                                uploadPosNoUuid);
                                                        Constant.getConstant().setUploadPosNoSerial("");
                                                    }
                                                    log.info("刷卡POS号与金额上传成功！消息流水号uuid为" + uploadPosNoUuid
                                                            + "的记录删除：" + bool);
                                                } else {
                                                    log.info("刷卡POS号与金额上传失败！msg="
                                                            + header.getMsg());
                                                }
                                                synchronized (Constant.socketPos) {
                                                    Constant.socketPos.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA11)) {
                                            // Matched against serial11 from saveConfTemplateInfo's
                                            // sender thread; serial11 is not cleared, so a
                                            // repeated reply notifies socketgts again.
                                            String serial = header.getSerial();
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(serial11)) {

                                                if (header.getResult() != null && header.getResult().equals("0")) {
                                                    log.info("gtsa11接口-配置信息回传成功！");
                                                } else {
                                                    log.info("gtsa11接口-配置信息回传失败！");
                                                }

                                                synchronized (Constant.socketgts) {
                                                    Constant.socketgts.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA12)) {
                                            // Matched against the serial sendGTSA12 created;
                                            // sendGTSA12 waits up to 20 s on socketgtsa12 for the
                                            // notify below.
                                            String serial = header.getSerial();
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(gtsa12Serial)) {
                                                gtsa12Serial = "";
                                                if (header.getResult() != null && header.getResult().equals("0")) {
                                                    log.info("gtsa12接口-配置信息更新完成确认上传成功！");
                                                } else {
                                                    log.info("gtsa12接口-配置信息更新完成确认上传失败！msg="
                                                            + header.getMsg());
                                                }

                                                synchronized (Constant.socketgtsa12) {
                                                    Constant.socketgtsa12.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA13)) {
                                            // 反扫支付请求
                                            String serial = header.getSerial();
                                            // The expected serial is held in Constant's uuid map
                                            // under the itype key. On success the local send
                                            // record for this serial gives the bill id, its first
                                            // 12 characters are dropped, and "0;<billid>;<paysn>"
                                            // is queued as a USB frame of type 3; a 15-character
                                            // stored bill id keeps its last 3 characters.
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getUuidMap().get(GTSA13))) {
                                                if (header.getResult() != null && header.getResult().equals("0")) {
                                                    Body body = basicInfo.getBody();
                                                    if (body != null) {
                                                        String paysn = body.getPaysn();

                                                        String billid = SendPlatformMsgDBService.getInstance()
                                                                .queryBillid(serial);
                                                        if (billid == null) {
                                                            log.info("支付流水号：" + paysn + "的billid未查询到！");
                                                            // Returning here also skips the notify on socketgts
                                                            // at the end of this branch.
                                                            return;
                                                        }
                                                        billid = billid.substring(12);
                                                        String content = "0;" + billid + ";" + paysn;
                                                        QueueList.getQueueList().addQueue(
                                                                USBOptions.FE(
                                                                        (byte) 3, content
                                                                                .getBytes()));
                                                        boolean delete = SendPlatformMsgDBService
                                                                .getInstance().delete(serial);
                                                        log.info("gtsa13接口-反扫支付请求成功！" + delete);
                                                    }
                                                } else {
                                                    // Failure keeps the send record and raises its retry
                                                    // count instead of deleting it.
                                                    int count = SendPlatformMsgDBService.getInstance().updateCount(serial);
                                                    log.error("gtsa13-反扫支付请求失败! 计数：" + count + "！msg="
                                                            + header.getMsg());
                                                }

                                                synchronized (Constant.socketgts) {
                                                    Constant.socketgts.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA14)) {
                                            // 根据账单文件名查询支付结果
                                            String serial = header.getSerial();
                                            // The pay result file is written from the reply on
                                            // success and on failure alike; the same holds for
                                            // gtsa15 and gtsa16 below.
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getSearchByFilenameUuid())) {
                                                Constant.getConstant().setSearchByFilenameUuid("");
                                                if (header.getResult() != null && header.getResult().equals("0")) {
                                                    log.info("gtsa14接口-根据账单文件名查询支付结果成功！");
                                                } else {
                                                    log.info("gtsa14接口-根据账单文件名查询支付结果失败！msg=" + header.getMsg());
                                                }
                                                PayResultImpl.writeFile(basicInfo);
                                                synchronized (Constant.socketgtsa14) {
                                                    Constant.socketgtsa14.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA15)) {
                                            // 根据支付流水号查询支付结果
                                            String serial = header.getSerial();
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getSearchByPaynoUuid())) {
                                                Constant.getConstant().setSearchByPaynoUuid("");
                                                if (header.getResult() != null && header.getResult().equals("0")) {
                                                    log.info("gtsa15接口-根据支付流水号查询支付结果成功！");
                                                } else {
                                                    log.info("gtsa15接口-根据支付流水号查询支付结果失败！msg=" + header.getMsg());
                                                }

                                                PayResultImpl.writeFile(basicInfo);

                                                synchronized (Constant.socketgtsa15) {
                                                    Constant.socketgtsa15.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA16)) {
                                            // 查询设备最近一次的支付结果
                                            String serial = header.getSerial();
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getSearchLastUuid())) {
                                                Constant.getConstant().setSearchLastUuid("");
                                                if (header.getResult() != null && header.getResult().equals("0")) {
                                                    log.info("gtsa16接口-查询设备最近一次的支付结果成功！");
                                                } else {
                                                    log.info("gtsa16接口-查询设备最近一次的支付结果！msg="
                                                            + header.getMsg());
                                                }
                                                PayResultImpl.writeFile(basicInfo);

                                                synchronized (Constant.socketgtsa16) {
                                                    Constant.socketgtsa16.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA17)) {
                                            // 采集终端申请电子发票
                                            String serial = header.getSerial();
                                            // Electronic invoice request reply: success deletes
                                            // the local send record for this serial, failure
                                            // raises its retry count, as in gtsa13.
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getUuidMap().get(GTSA17))) {
                                                if (header.getResult() != null && header.getResult().equals("0")) {

                                                    boolean delete = SendPlatformMsgDBService
                                                            .getInstance().delete(serial);
                                                    log.info("gtsa17接口-采集终端开发票申请成功！" + delete);
                                                } else {
                                                    int count = SendPlatformMsgDBService.getInstance().updateCount(serial);
                                                    log.info("gtsa17接口-采集终端开发票申请失败！计数：" + count + "！msg="
                                                            + header.getMsg());
                                                }

                                                synchronized (Constant.socketgts) {
                                                    Constant.socketgts.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA23)) {
                                            // 采集终端营销规则自动更新检查
                                            String serial = header.getSerial();
                                            // Needs result "0" and a body; the submarketing
                                            // timeout is stored first, and marketing images are
                                            // built on a new thread only when the list is
                                            // non-empty, with a last argument of true where gtsf04
                                            // passes false.
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getUuidMap().get(GTSA23))) {
                                                if (header.getResult() != null && header.getResult().equals("0")
                                                        && basicInfo.getBody() != null) {

                                                    final Body body = basicInfo.getBody();
                                                    log.info("gtsa23接口-采集终端营销规则自动更新检查成功！");
                                                    log.error("gtsa23接口-平台返回的营销超时时间！" + body.getSubmarketing());
                                                    Constant.getConstant().getData()
                                                            .setSubmarketing(body.getSubmarketing());
                                                    final List<Marketinginfo> marketinginfos = body
                                                            .getMarketinginfos();

                                                    if (marketinginfos != null && marketinginfos.size() > 0) {
                                                        Thread thread2 = new Thread(new Runnable() {
                                                            public void run() {
                                                                PrintToPosNative.createMarketImageZipBySocket(
                                                                        body.getBillfilename(), body.getBillno(),
                                                                        marketinginfos, body.getSubmarketing(), true);
                                                            }
                                                        });
                                                        thread2.start();
                                                    }
                                                } else {
                                                    log.error("gtsa23接口-采集终端营销规则自动更新检查失败！");
                                                }

                                                synchronized (Constant.socketgtsa23) {
                                                    Constant.socketgtsa23.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA35)) {
                                            // 上传远程控制命令返回文件
                                            String serial = header.getSerial();
                                            // Same handling as gtsa05, except that deletion is
                                            // decided by Constant's getIsDeleteZipFile() flag
                                            // rather than by the isDeleteZipFile key of the ini,
                                            // and no apk broadcast is sent.
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && Constant.getConstant().getUploadFileMap()
                                                    .containsKey(serial)) {

                                                if (header.getResult() != null && header.getResult().equals("0")) {
                                                    Map<String, String> uploadFileMap = Constant
                                                            .getConstant().getUploadFileMap();

                                                    String fpath = uploadFileMap.get(serial);

                                                    log.info("GTSA35,fpath的值——>：：" + fpath);
                                                    /**
                                                     * 远程控制命令返回文件上传成功！
                                                     */
                                                    if (fpath != null) {
                                                        if ("NULL".equals(fpath)) {
                                                            log.info("软截远程控制命令返回文件上传成功！");
                                                        } else {
                                                            String fname = basicInfo.getBody().getFname();
                                                            log.info("GTSA35接口fname返回文件名：：" + fname);
                                                            File f = new File(fpath);
                                                            MySP.clear();
                                                            String path = "/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini";
                                                            MySP.readSDFile(path);
                                                            boolean isDelete = Constant.getConstant().getData()
                                                                    .getIsDeleteZipFile();
                                                            if (f.exists() && isDelete) {
                                                                f.delete();
                                                                log.info("文件" + f.getPath() + "上传成功！zip文件删除");
                                                                uploadFileMap.remove(serial);
                                                            } else {
                                                                File destDir = new File("/mnt/sdcard/fetchdata/Notdeletezip/");
                                                                if (!destDir.exists()) {
                                                                    destDir.mkdirs();
                                                                }
                                                                if (fname.contains("$") && !fname.startsWith("CMD") && fname.endsWith("zip")) {
                                                                    CopyFileUtil.copyFile(f.getPath(), "/mnt/sdcard/fetchdata/Notdeletezip/" + "/" + fname, true);
                                                                    new File("/mnt/sdcard/fetchdata/bills/" + "/" + fname).delete();
                                                                }

                                                                log.info("文件" + f.getPath() + "没有勾选发送后删除zip文件");
                                                                uploadFileMap.remove(serial);
                                                            }

                                                        }
                                                    } else {
                                                        log.error("未找到该serial对应的上传文件~");
                                                    }
                                                } else {
                                                    log.info("文件上传响应失败！msg=" + header.getMsg());
                                                }

                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    log.error("error", e);
                                                }
                                                synchronized (Constant.socketgtsa35) {
                                                    Constant.socketgtsa35.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA39)) {
                                            // 优惠券码验证 结果
                                            String serial = header.getSerial();
                                            // Coupon validation reply, sent on as a Coupon_Result
                                            // broadcast; a marketingresult of "0" adds the coupon
                                            // fields from the offline coupon object, and any other
                                            // value carries only the result and message.
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getUuidMap().get(GTSA39))) {
                                                if (header.getResult() != null && header.getResult().equals("0")
                                                        && basicInfo.getBody() != null) {
                                                    final Body body = basicInfo.getBody();
                                                    log.info("gtsa39接口-接收到平台 返回 优惠卷编码验证 结果！");

                                                    log.info("准备携带参数  发广播！！！");
                                                    String action = "Coupon_Result";
                                                    Intent intent = new Intent();
                                                    intent.setAction(action);
                                                    if (body.getMarketingresult().equals("0")) {
                                                        intent.putExtra("marketingresult", body.getMarketingresult());
                                                        // 需要携带的信息
                                                        log.info("marketingresult:::" + body.getMarketingresult());
                                                        intent.putExtra("marketingmsg", body.getMarketingmsg());
                                                        log.info("marketingmsg:::" + body.getMarketingmsg());
                                                        intent.putExtra("couponnum", body.getMarketingcouponoffline()
                                                                .getCouponnum());
                                                        log.info("couponnum:::" + body.getMarketingcouponoffline().getCouponnum());
                                                        intent.putExtra("coupondiscount", body.getMarketingcouponoffline()
                                                                .getCoupondiscount());
                                                        log.info("coupondiscount:::" + body.getMarketingcouponoffline().getCoupondiscount());
                                                        intent.putExtra("couponbatchname", body.getMarketingcouponoffline()
                                                                .getCouponbatchname());
                                                        log.info("couponbatchname:::" + body.getMarketingcouponoffline().getCouponbatchname());
                                                        intent.putExtra("couponstatus", body.getMarketingcouponoffline()
                                                                .getCouponstatus());
                                                        log.info("couponbatchname:::" + body.getMarketingcouponoffline().getCouponstatus());
                                                        intent.putExtra("couponstatusmsg", body.getMarketingcouponoffline()
                                                                .getCouponstatusmsg());
                                                        intent.putExtra("couponverificationtime", body.getMarketingcouponoffline()
                                                                .getCouponverificationtime());
                                                        intent.putExtra("payamount", body.getMarketingcouponoffline()
                                                                .getPayamount());
                                                        intent.putExtra("coupontype", body.getMarketingcouponoffline()
                                                                .getCoupontype());
                                                    } else {
                                                        intent.putExtra("marketingresult", body.getMarketingresult());
                                                        intent.putExtra("marketingmsg", body.getMarketingmsg());
                                                    }

                                                    log.info("准备发送  优惠卷 核销 结果 广播！！！");
                                                    GabelApplication.getInstance().sendBroadcast(intent);
                                                    log.info("验证优惠卷编码结果  广播 发送成功！！！");
                                                } else {
                                                    log.error("gtsa39接口-验证优惠卷编码失败！");
                                                }

                                                synchronized (Constant.socketgtsa39) {
                                                    Constant.socketgtsa39.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA40)) {
                                            // 追加打印配置返回--不需要回复
                                            String serial = header.getSerial();
                                            // Stores the additional print settings in Constant and
                                            // sorts them there with Collections.sort, which needs
                                            // Add to be Comparable. Types "2" and "4" then fetch
                                            // the QR logo and type "3" the fixed picture into
                                            // initfile, recording each saved path on its Add.
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getUuidMap().get(GTSA40))) {
                                                if (header.getResult() != null && header.getResult().equals("0")
                                                        && basicInfo.getBody() != null) {
                                                    final Body body = basicInfo.getBody();
                                                    log.info("gtsa40接口-接收到平台 返回 追加打印配置！");
                                                    List<Add> adds = body.getAdds();// 追加打印配置参数
                                                    Constant.getConstant().setAdds(adds);

                                                    if (Constant.getConstant().getAdds().size() > 0) {
                                                        Collections.sort(Constant.getConstant().getAdds());
                                                    }
                                                    for (Add add : adds) {
                                                        //二维码
                                                        if (add.getAddtype().equals("2")) {
                                                            if (!TextUtils.isEmpty(add.getQrlogo())) {
                                                                try {
                                                                    // The URL is percent-decoded with the platform
                                                                    // default charset before the download, which runs on
                                                                    // the reader thread.
                                                                    String url = URLDecoder.decode(add.getQrlogo());
                                                                    String filepath = URLImage2Byte.save2SD(url, "/mnt/sdcard/fetchdata/initfile/");
                                                                    add.setQrlogofilepath(filepath);
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        }

                                                        //固定图案
                                                        if (add.getAddtype().equals("3")) {
                                                            if (!TextUtils.isEmpty(add.getAdddata())) {
                                                                try {
                                                                    String url = URLDecoder.decode(add.getAdddata());
                                                                    String filepath = URLImage2Byte.save2SD(url, "/mnt/sdcard/fetchdata/initfile/");
                                                                    add.setFixedpicturepath(filepath);

                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        }
                                                        //用户二维码信息logo
                                                        if (add.getAddtype().equals("4")) {
                                                            if (!TextUtils.isEmpty(add.getQrlogo())) {
                                                                try {
                                                                    String url = URLDecoder.decode(add.getQrlogo());
                                                                    String filepath = URLImage2Byte.save2SD(url, "/mnt/sdcard/fetchdata/initfile/");
                                                                    add.setQrlogofilepath(filepath);

                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        }

                                                    }
                                                } else {
                                                    log.error("gtsa40接口-失败！");
                                                }

                                                synchronized (Constant.socketgtsa40) {
                                                    Constant.socketgtsa40.notify();
                                                }
                                            }
                                        } else if (itype.equals(GTSA36)) {
                                            // 验证会员卡号结果，广播发送
                                            String serial = header.getSerial();
                                            // Member card validation reply, sent as a
                                            // member_result broadcast. When memberresult is "0"
                                            // each coupon adds six strings in fixed order: number,
                                            // batch name, type, discount, sort number, rule
                                            // description. With two coupons the list holds 12
                                            // strings and the second coupon starts at index 6; an
                                            // empty coupon list adds no Couponlist extra.
                                            if (header.getCode() == 1
                                                    && serial != null
                                                    && serial.equals(Constant.getConstant().getUuidMap().get(GTSA36))) {

                                                if (header.getResult() != null && header.getResult().equals("0")
                                                        && basicInfo.getBody() != null) {

                                                    final Body body = basicInfo.getBody();
                                                    log.info("gtsa36接口-接收到平台 返回 会员卡号 编码验证 结果！");
                                                    log.info("准备携带参数  发广播！！！");
                                                    Intent intent = new Intent();
                                                    intent.setAction("member_result");
                                                    if (body.getMemberresult().equals("0")) {
                                                        intent.putExtra("memberresult", body.getMemberresult());  // 需要携带的信息
                                                        intent.putExtra("membermsg", body.getMembermsg());

                                                        ArrayList<String> list = new ArrayList<String>();
                                                        if (body.getCouponlist().size() > 0) {
                                                            for (int i = 0; i < body.getCouponlist().size(); i++) {
                                                                Body.CouponlistBean cb = (Body.CouponlistBean) body.getCouponlist().get(i);
                                                                String couponnum = cb.getCouponnum();  // 携带优惠券券码
                                                                list.add(couponnum);
                                                                log.info("couponnum优惠券券码:" + couponnum);
                                                                log.info("Couponlist().size()集合:" + body.getCouponlist().size());
                                                                log.info("Couponlist()集合:" + body.getCouponlist());
                                                                String couponbatchname = cb.getCouponbatchname(); // 携带优惠券名称
                                                                list.add(couponbatchname);
                                                                String coupontype = cb.getCoupontype(); // 携带优惠券种类
                                                                list.add(coupontype);
                                                                String coupondiscount = cb.getCoupondiscount(); // 携带优惠券折扣
                                                                list.add(coupondiscount);
                                                                String sortnumber = cb.getSortnumber(); // 携带优惠券顺序
                                                                list.add(sortnumber);

                                                                String ruledescription = cb.getRuledescription(); // 携带优惠券规则
                                                                list.add(ruledescription);
                                                            }
                                                            intent.putStringArrayListExtra("Couponlist", list);

                                                        }
                                                    } else {
                                                        intent.putExtra("memberresult", body.getMemberresult());
                                                        intent.putExtra("membermsg", body.getMembermsg());
                                                    }

                                                    log.info("准备发送  会员卡号 结果 广播！！！");
                                                    GabelApplication.getInstance().sendBroadcast(intent);
                                                    log.info("验证优惠卷编码结果  广播 发送成功！！！");

                                                } else {
                                                    log.error("gtsa36接口-采集终端验证会员卡号失败！");
                                                }

                                                synchronized (Constant.socketgtsa36) {
                                                    Constant.socketgtsa36.notify();
                                                }
                                            }
                                        } else

                                            // 服务器要求

                                            // 远程命令下发
                                            if (itype.equals(GTSF01)) {
                                                // The acknowledgement is sent before the body is
                                                // examined, so the platform sees success even when
                                                // the command turns out to be empty; a non-empty
                                                // command goes out as a REMOTE_COMMAND broadcast
                                                // under the "message" extra.
                                                String serial = header.getSerial();
                                                String info = getReplyInfo(1, serial, GTSF01, Header.VERSION_1);

                                                sendContent(SocketUtils.COMM_TYPE, info, null);

                                                String cmd = basicInfo.getBody().getCmd();
                                                if (cmd != null && !cmd.equals("")) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("message", cmd);
                                                    Intent mIntent = new Intent(
                                                            Constant.REMOTE_COMMAND);
                                                    mIntent.putExtras(bundle);
                                                    GabelApplication.getInstance()
                                                            .sendBroadcast(mIntent);
                                                } else {
                                                    log.info("获取信息失败");
                                                }
                                            } else if (itype.equals(GTSF02)) {
                                                // 设备文件检查更新
                                                String serial = header.getSerial();
                                                // gtsf02 is the only itype under which
                                                // handleUpdateFile downloads S_INI and S_A_CONFIG
                                                // templates; gtsa03 replies skip those two.
                                                String info = getReplyInfo(1, serial, GTSF02, Header.VERSION_1);
                                                sendContent(SocketUtils.COMM_TYPE, info, null);

                                                handleUpdateFile(basicInfo, itype);

                                            } else if (itype.equals(GTSF03)) {
                                                //发票数据下发
                                                String serial = header.getSerial();
                                                String info = getReplyInfo(1, serial, GTSF03, Header.VERSION_1);
                                                sendContent(SocketUtils.COMM_TYPE, info, null);

                                                try {

                                                    // The invoiceHard setting from the INI decides the
                                                    // route: stored in the local invoice database
                                                    // through handleInvoiceHard, or written out by
                                                    // InvoiceImpl for the USB path.
                                                    Body body = basicInfo.getBody();
                                                    if (body != null) {
                                                        if (Constant.getConstant().getData()
                                                                .getInvoiceHard()) {
                                                            handleInvoiceHard(body);
                                                        } else {
                                                            log.info("invoice usb");
                                                            // call method to generate invoice
                                                            InvoiceImpl.writeFile(body, GTSF03);
                                                        }

                                                    }

                                                } catch (Exception e) {
                                                    log.error("异常信息", e);
                                                }

                                            } else if (itype.equals(GTSF04)) {
                                                //营销物料数据下发
                                                String serial = header.getSerial();
                                                String info = getReplyInfo(1, serial, GTSF04, Header.VERSION_1);
                                                sendContent(SocketUtils.COMM_TYPE, info, null);
                                                try {
                                                    // The marketing list is passed on as received, null
                                                    // included, to a new thread that builds the image
                                                    // zip.
                                                    final Body body = basicInfo.getBody();
                                                    if (body != null) {
                                                        final List<Marketinginfo> marketinginfos = body.getMarketinginfos();
                                                        Thread thread2 = new Thread(new Runnable() {
                                                            public void run() {
                                                                PrintToPosNative.createMarketImageZipBySocket(body.getBillfilename(),
                                                                        body.getBillno(), marketinginfos, body.getSubmarketing(), false);
                                                            }
                                                        });
                                                        thread2.start();
                                                    }
                                                } catch (Exception e) {
                                                    log.error("异常信息", e);
                                                }
                                            } else if (itype.equals(GTSF05)) {
                                                //发票打印完成数据上传
                                                String serial = header.getSerial();
                                                String info = getReplyInfo(1, serial, GTSF05, Header.VERSION_1);
                                                sendContent(SocketUtils.COMM_TYPE, info, null);

                                                Body body = basicInfo.getBody();
                                                if (body != null) {
                                                    // With a local invoice printer, the invoice is
                                                    // marked as printed by another device and an
                                                    // invoice_printed broadcast is sent; otherwise the
                                                    // body is written out through InvoiceImpl.
                                                    if (Constant.getConstant().getData()
                                                            .getInvoiceHard()) {
                                                        InvoiceDBService.getInstance()
                                                                .updateInvoice_printedByOtherDevices(body.getInvoiceid(),
                                                                        body.getInvoicedtime());
                                                        String action = "invoice_printed";
                                                        GabelApplication
                                                                .getInstance()
                                                                .sendBroadcast(
                                                                        new Intent(action));
                                                    } else {
                                                        log.info("invoice usb");
                                                        // call method to generate invoice
                                                        InvoiceImpl.writeFile(body, GTSF05);
                                                    }

                                                }
                                            } else if (itype.equals(GTSF06)) {
                                                // 支付结果下发
                                                String serial = header.getSerial();
                                                // The payment result is written only when a body is
                                                // present; the acknowledgement goes out either way.
                                                String info = getReplyInfo(1, serial, GTSF06, Header.VERSION_1);
                                                sendContent(SocketUtils.COMM_TYPE, info, null);
                                                Body body = basicInfo.getBody();
                                                if (body != null) {
                                                    PayResultImpl.writeFile(basicInfo);
                                                }

                                            } else if (itype.equals(GTSF07)) {
                                                // 动态二维码下发
                                                String serial = header.getSerial();
                                                String info = getReplyInfo(1, serial, GTSF07, Header.VERSION_1);
                                                sendContent(SocketUtils.COMM_TYPE, info, null);
                                                Body body = basicInfo.getBody();
                                                if (body != null) {
                                                    // The dynamic QR code and its bill identifiers are
                                                    // passed to WriteFile.send0XA9 as received.
                                                    String qrcode = body.getQrcode();
                                                    String billfilename = body.getBillfilename();
                                                    String billno = body.getBillno();
                                                    WriteFile.send0XA9(qrcode, billfilename, billno);
                                                }
                                            } else if (itype.equals(GTSF08)) {
                                                // 文字消息推送
                                                String serial = header.getSerial();
                                                String info = getReplyInfo(1, serial, GTSF08, Header.VERSION_1);
                                                sendContent(SocketUtils.COMM_TYPE, info, null);
                                                Body body = basicInfo.getBody();
                                                if (body != null) {
                                                    // The text message body is written out through
                                                    // PushMessageImpl.
                                                    PushMessageImpl.writeFile(body);
                                                }
                                            }

    }

    /**
     * 处理转发器配置文件内容
     *
     * @param template
     */
    private void deployDeviceFunction(List<Template> template) {

        if (template == null)
            return;
        File dir = new File("/mnt/sdcard/fetchdata/initfile/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (Template temp : template) {
            if ("Z_INI".equals(temp.getFiletype())) {
                try {
                    // fileInDir returns null for a name that resolves outside initfile, such as
                    // "../x.ini"; that template is skipped.
                    File file = fileInDir(dir, temp.getFilename());
                    if (file == null) {
                        continue;
                    }
                    if (file.exists() && file.length() > 0) {
                        String fileMD5 = MD5Util.getFileMD5String(file);
                        log.info(file.getPath() + "的md5：" + fileMD5
                                + ";平台端文件md5：" + temp.getMd5());
                        if (temp.getMd5().equals(fileMD5)) {
                            handleINIZipFile(file);
                            continue;
                        }
                    }

                    // Existence and size are checked after the download instead of relying on a
                    // result from DownloadUtils.
                    DownloadUtils.downloadFile(temp.getUrl(), temp.getMd5(),
                            file.getPath());
                    if (file.exists() && file.length() > 0) {
                        handleINIZipFile(file);
                    }
                } catch (Exception e) {
                    log.error("异常信息-deployDeviceFunction", e);
                }
            } else if ("Z_HARD_INVOICE".equals(temp.getFiletype())) {
                // Only IOException is caught in this branch; any other exception leaves
                // deployDeviceFunction and ends the calling thread.
                try {
                    File file = fileInDir(dir, temp.getFilename());
                    if (file == null) {
                        continue;
                    }
                    if (file.exists() && file.length() > 0) {
                        String fileMD5 = MD5Util.getFileMD5String(file);
                        log.info(file.getPath() + "的md5：" + fileMD5
                                + ";平台端文件md5：" + temp.getMd5());
                        if (temp.getMd5().equals(fileMD5)) {
                            continue;
                        }
                    }

                    DownloadUtils.downloadFile(temp.getUrl(), temp.getMd5(),
                            file.getPath());
                    if (file.exists() && file.length() > 0) {
                        File f = file;
                        if (file.getName().endsWith(".zip")) {
                            List<String> listFiles = ZipUtils.unzip(
                                    file.getPath(), file.getParent());
                            if (listFiles.size() < 1) {
                                log.error("压缩文件\"" + file.getName()
                                        + "\"内容为空！！");
                                continue;
                            }
                            // Only the first entry of the extracted list is used; an empty archive
                            // is logged and skipped.
                            f = new File(listFiles.get(0));
                        }
                        if (f.exists() && f.length() > 0) {
                            Constant.getConstant().getData()
                                    .setTaxFilePath(f.getPath());
                        }
                    }

                } catch (IOException e) {
                    log.error("deployDeviceFunction", e);
                }
            }
        }
    }

    /**
     * Applies one transmitter INI, unzipping it first when its name ends in .zip and then reading
     * only the first extracted file. Lines containing "[config]" are skipped; other lines must
     * split on "=" into exactly two parts, so "a=b=c" is logged and ignored. Keys are found by
     * substring, and a line containing "#" never sets them.
     */
    private void handleINIZipFile(File file) throws IOException,
            FileNotFoundException {

        File f = file;
        if (file.getName().endsWith(".zip")) {
            List<String> listFiles = ZipUtils.unzip(file.getPath(),
                    file.getParent());
            if (listFiles.size() < 1) {
                log.error("压缩文件\"" + file.getName() + "\"内容为空！！");
                return;
            }
            f = new File(listFiles.get(0));
        }

        // 说明 config内容
        FileInputStream fis = new FileInputStream(f);
        InputStreamReader mInputStreamReader = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(mInputStreamReader);
        String str = null;
        // serialcomm and invoicedirection default to a single space, and that value is stored
        // below when the file has no such line.
        String serialcomm = " ";
        String invoicedirection = " ";
        while ((str = br.readLine()) != null) {
            String[] strs = str.split("=");
            if (strs.length != 2 && !str.contains("[config]")) {
                log.error("转发器ini配置文件内容 \"" + str + "\"格式有误!");
                continue;
            }
            if (str.contains("[config]")) {
                continue;
            } else {
                String value = strs[1].trim();

                if (str.contains("service") && !str.contains("#")) {


                    // 是否开启启用小票机
                    if ("1".equals(value)) {
                        Constant.getConstant().getData().setInvoiceHard(true);
                        Constant.getConstant().getData()
                                .setCateringShow(false);

                    } else if ("2".equals(value)) {
                        // 是否为餐饮表
                        Constant.getConstant().getData().setInvoiceHard(false);
                        Constant.getConstant().getData().setCateringShow(true);
                    } else {
                        Constant.getConstant().getData().setInvoiceHard(false);
                        Constant.getConstant().getData().setCateringShow(false);
                    }
                } else if (str.contains("serialcomm") && !str.contains("#")) {

                    serialcomm = value;

                } else if (str.contains("invoicedirection")
                        && !str.contains("#")) {
                    invoicedirection = value;
                }


            }
        }

        // The reader and stream are closed only after the whole file was read.
        if (br != null) {
            br.close();
        }
        if (fis != null) {
            fis.close();
        }

        Constant.getConstant().getData().setSerialCommunication(serialcomm);
        Constant.getConstant().getData().setInvoiceDirection(invoicedirection);

    }

    /**
     * Reports the configuration types back through gtsa11. Types are deduplicated keeping the
     * first category seen, S_A_ALL_PRO is left out, and one S_A_ALL_PRO entry is added with
     * category "S_A_X_ALL_" plus the ini's ProjectName; with no ProjectName, string concatenation
     * gives "S_A_X_ALL_null".
     */
    private void saveConfTemplateInfo(List<Template> template) {

        if (template == null)
            return;

        List<String> supportList = new ArrayList<String>();
        resultList = new ArrayList<Template>();
        Template t;
        for (Template temp : template) {
            // Deduplication keys on file type only; a later template of the same type with another
            // category is dropped.
            if (!supportList.contains(temp.getFiletype())&&!"S_A_ALL_PRO".equals(temp.getFiletype())) {
                supportList.add(temp.getFiletype());
                t = new Template();
                t.setFiletype(temp.getFiletype());
                t.setCategorytype(temp.getCategorytype());
                resultList.add(t);
            }
        }

        String path = "/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini";
        MySP.readSDFile(path);
        String ProjectName = null;
        if (!TextUtils.isEmpty(MySP.get("ProjectName"))) {
            ProjectName = MySP.get("ProjectName");
        }
        t = new Template();
        t.setFiletype("S_A_ALL_PRO");
        t.setCategorytype("S_A_X_ALL_" + ProjectName);
        resultList.add(t);

        log.info("记录配置文件共" + resultList.size() + "类！");

        log.info("配置文件共:" + resultList.toString());

        // Sent from a separate thread; when the connection is not up at that moment the report is
        // dropped and not retried.
        Thread t2 = new Thread(new Runnable() {

            @Override
            public void run() {
                if (!Constant.getConstant().isSocketConnect()) {
                    return;
                }
                // serial11 is written before sending so the reply branch in handleMessage can
                // match it.
                serial11 = UUIDGenerator.getUUID();
                Header h = new Header(0, 1, serial11,
                        GTSA11, Header.VERSION_1,
                        Constant.getConstant().getData()
                                .getMacAddressNOSymbol(),
                        Constant.getSysTimeToS());
                Body ebody = new Body();
                ebody.setTemplate(resultList);
                BasicInfo basicInfo = new BasicInfo(h, ebody);
                log.info("打印出Jason串:" + JSON.toJSONString(basicInfo));
                // send socket
                getThread()
                        .sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);

            }
        });
        t2.start();
    }


    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * keeps a sibling such as /x/initfile2/a from matching /x/initfile/; an IOException counts as
     * outside.
     */
    private static boolean isInDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            log.error("异常信息", e);
            return false;
        }
    }

    /**
     * Builds the file inside dir, or logs and returns null when the name resolves elsewhere;
     * callers skip the template on null.
     */
    private static File fileInDir(File dir, String name) {
        File file = new File(dir, name);
        if (isInDir(dir, file)) {
            return file;
        }
        log.error("文件名不合法：" + name);
        return null;
    }

    /**
     * Sets up local OCR from the last Z_OCR_SO and Z_OCR_CONF templates in the list. Native
     * libraries are downloaded and loaded at most once per process; the OCR configuration is
     * applied only after that and until an init succeeds.
     */
    private void handleOCRConf(List<Template> templates) {
        if (templates == null)
            return;

        File ocrDir = new File("/mnt/sdcard/fetchdata/ocrsrc");
        if (!ocrDir.exists()) {
            ocrDir.mkdirs();
        }
        File pntDir = new File("/mnt/sdcard/fetchdata/ocrsrc/PntFile");
        if (!pntDir.exists()) {
            pntDir.mkdirs();
        }
        Template ocrconfTemplate = null;
        Template soTemplate = null;


        for (Template temp : templates) {
            if ("Z_OCR_CONF".equals(temp.getFiletype())) {
                ocrconfTemplate = temp;
            } else if ("Z_OCR_SO".equals(temp.getFiletype())) {
                soTemplate = temp;

            }
        }

        if ((soTemplate != null) && !Constant.getConstant().isHasDownloadSO()) {
            String filename = soTemplate.getFilename();
            File file = fileInDir(ocrDir, filename);
            if (file == null) {
                return;
            }
            // The archive is saved in ocrsrc, extracted beside it and then deleted; an unzip
            // failure returns without setting any flag, so a later call tries again.
            DownloadUtils.downloadFile(soTemplate.getUrl(),
                    soTemplate.getMd5(), file.getPath());

            if (file.exists() && file.length() > 0) {
                List<String> fileList = null;
                try {
                    fileList = ZipUtils.unzip(file.getPath(), file.getParent());
                } catch (IOException e) {
                    log.error("异常信息", e);
                }
                if (fileList == null) {
                    return;
                }
                // 压缩包要删除
                if (file.exists()) {
                    file.delete();
                }

                for (String path : fileList) {
                    File f = new File(path);
                    if (!isInDir(ocrDir, f)) {
                        log.error("文件路径不合法：" + path);
                        continue;
                    }
                    // Each extracted file inside ocrsrc is loaded by absolute path in the order
                    // the unzip returned them; a load failure throws UnsatisfiedLinkError, which
                    // no catch here handles.
                    System.load(f.getPath());
                }
                // Loads libocr by library name after the extracted files are in memory; only then
                // is the download recorded as done.
                System.loadLibrary("ocr");

                Constant.getConstant().setHasDownloadSO(true);

            }
        }

        if (ocrconfTemplate != null && !Constant.getConstant().isHasLoadSO()) {
            if (Constant.getConstant().isHasDownloadSO()) {
                String filename = ocrconfTemplate.getFilename();
                File file = fileInDir(ocrDir, filename);
                if (file == null) {
                    return;
                }
                DownloadUtils.downloadFile(ocrconfTemplate.getUrl(),
                        ocrconfTemplate.getMd5(), file.getPath());

                if (file.exists() && file.length() > 0) {
                    List<String> fileList = null;
                    try {
                        fileList = ZipUtils.unzip(file.getPath(),
                                file.getParent());
                    } catch (IOException e) {
                        log.error("异常信息", e);
                    }
                    if (fileList == null) {
                        return;
                    }

                    if (file.exists()) {
                        file.delete();
                    }
                    File f;
                    for (String path : fileList) {
                        f = new File(path);
                        if (!isInDir(ocrDir, f)) {
                            log.error("文件路径不合法：" + path);
                            continue;
                        }
                        // .pnt files are copied into PntFile; each .ini is passed to
                        // JNIOCR.spcToBillInit, where "2" means success and sets the OCR flag and
                        // isHasLoadSO, and any other value sets the flag to "N".
                        if (f.getName().endsWith(".pnt")) {
                            File destFile = new File(pntDir, f.getName());
                            FileUtil.getInstance().fileChannelCopy(f.getPath(),
                                    destFile.getPath(), true);
                        } else if (f.getName().endsWith(".ini")) {
                            String spcinitres = JNIOCR.spcToBillInit(f.getPath());

                            log.error("ocr初始化（2:成功）:" + spcinitres);
                            if ("2".equals(spcinitres)) {
                                Constant.getConstant().getData()
                                        .setOCRInitFlag("Y");
                                Constant.getConstant().setHasLoadSO(true);

                            } else {
                                Constant.getConstant().getData()
                                        .setOCRInitFlag("N");
                                log.error("OCR初始化失败，转发器端不会做本地ocr！");
                            }

                            // Notified once per .ini processed, whether the init succeeded or not.
                            synchronized (Constant.syncSO) {
                                Constant.syncSO.notify();
                            }
                        }
                    }

                }
            } else {
                // Without the native libraries from this process the configuration template is
                // ignored.
                log.error("未下载过.so文件，请检查设备配置文件！ ");
            }
        }

    }


    /**
     * 将平台的版本号写入到以ServiceVer
     * 为名的文件中进行永久存储
     *
     * @param versionName_serviceS 平台的版本号
     */
    private void writeVersion(int versionName_serviceS) {
        // 定义一个StringBuffer对象
        StringBuffer buffer = new StringBuffer();
        buffer.append(versionName_serviceS);
        log.info("将要存储到文件中的平台版本号->" + versionName_serviceS);

        MySP mySP = new MySP(GabelApplication.getInstance());
        mySP.writeFileSdcardCover(
                "/mnt/sdcard/fetchdata//ServiceVer.txt", buffer.toString());
    }

    /**
     * 处理软件全量更新/增量更新/ANDFIX更新
     *
     * @param basicInfo
     */
    private void handleUpdateFile(final BasicInfo basicInfo, final String itype) {

        Thread t = new Thread() {
            public void run() {
                try {

                    Body body = basicInfo.getBody();

                    if (body == null) {
                        synchronized (Constant.socketUpdateObj) {
                            Constant.socketUpdateObj.notify();
                        }
                        return;
                    }
                    List<Template> templates = body.getTemplate();

                    if (templates == null) {
                        synchronized (Constant.socketUpdateObj) {
                            Constant.socketUpdateObj.notify();
                        }
                        return;
                    }

                    log.info("软截是否卡在下载中:" + Constant.getConstant().isBillcaptureFileDownloading() + "\n待更新大版本号:" + Constant.getConstant().getData().getWillBillCaptureBigVer());


                    // Cleared so the S_PRO templates collected below are only those of this
                    // message.
                    Constant.getConstant().getBillCapturerTemplates().clear();


                    String spciniFileName = null;
                    String prfFileName = null;
                    int isEnableUpdate = 1;
                    String path = "/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini";
                    MySP.readSDFile(path);
                    if (MySP.get("isEnableUpdate") != null) {
                        isEnableUpdate = Integer.parseInt(MySP.get("isEnableUpdate"));
                    }
                    //说明 是否存在增量更新
                    for (int i = 0; i < templates.size(); i++) {
                        if (templates.get(i).getFiletype().equals("S_A_ALL_PRO")) {
                            log.info("遍历出是否存在Constant.GTS_ALL,setINCUpdate(false)--->" + templates.get(i).getFiletype());
                            Constant.getConstant().setINCUpdate(false);
                            break;
                        } else {
                            log.info("检测到平台没有关联全量更新：Constant.GTS_ALL,setINCUpdate(true)--->" + templates.get(i).getFiletype());
                            Constant.getConstant().setINCUpdate(true);
                        }

                    }

                    File file;
                    for (Template template : templates) {

                        log.info("所有文件类型的值：：" + template.getFiletype());
                        log.info("所有需要下载的文件名称：：" + template.getFilename());
                        // Overwritten for every template, so after the loop these fields hold the
                        // last template's file and category type.
                        Constant.getConstant().getData()
                                .setFiletype(template.getFiletype());
                        Constant.getConstant().getData()
                                .setCategorytype(template.getCategorytype());


//        采集终端版本更新	
                        if ("S_A_ALL_PRO".equals(template.getFiletype()) && isEnableUpdate == 1) {
                            log.info("Constant.GTS_ALL文件类型的值：：" + template.getFiletype());
                            log.info("Constant.GTS_ALL细分类型的值：：" + template.getCategorytype());


                            String versionName = Constant.getVersionCode(GabelApplication.getInstance());
                            String[] versionNameC = versionName.split("\\.");
                            int current_versionName = Integer.parseInt(versionNameC[0] + versionNameC[1] + versionNameC[2] + versionNameC[3]);
                            log.info("终端的版本号为：：" + current_versionName);

                            String versionName_service = template.getVer();
                            String[] ver = versionName_service.split("\\.");
                            int versionName_serviceS = Integer.parseInt(ver[0] + ver[1] + ver[2] + ver[3]);
                            log.info("存储平台的版本号" + versionName_serviceS);
                            // The platform version is saved before the comparison, whether a
                            // download follows or not.
                            writeVersion(versionName_serviceS);

                            /**
                             * 不相等的情况下进行APK的下载
                             *
                             * */
                            if (!"".equals(current_versionName) && (versionName_serviceS != current_versionName)) {
                                log.info("平台和终端版本号不一致，准备下载新版本的APK");

                                Constant.getConstant().getData().setServiceVersionAPK(template.getVer());
                                file = new File("/mnt/sdcard/fetchdata/temp/", "temp_Z_PRO.txt");
                                // The full message is saved to temp_Z_PRO.txt; sendGTSA12 later
                                // reads this file and sends it back with a new header as the
                                // update confirmation.
                                FileUtils.write(file, JSON.toJSONString(basicInfo));
                                String APKname = "new.apk";
                                Constant.getConstant().getData().setFileName(APKname);


                                DownLoadSoftCollectorAPK.down(template.getUrl(), APKname, template.getVer(), template.getMd5(), 1, 1);

                            } else {
                                log.info("当前版本号：" + current_versionName + ";最新版本号：" + template.getVer() + "\n版本号一致则不下载该版本！");
                            }
                        }

//        采集终端	补丁增量更新 
                        else if (("S_A_INC_PRO".equals(template.getFiletype()) && (isEnableUpdate == 1)) && (Constant.getConstant().isINCUpdate())) {
                            //平台patch文件版本号 
                            log.info("Constant.GTS_INC文件类型的值：：" + template.getFiletype());
                            log.info("功能属性的值：：" + template.getFunctype());
                            log.info("获取的平台的版本号：：" + template.getVer());

                            // The text of functype before its first "-" is the app version this
                            // patch applies to; a patch for 12103 is fetched only while the
                            // installed version is 12103 and the platform version differs. A
                            // functype without "-" throws here.
                            String functype = template.getFunctype();
                            int versioncode_functypes = Integer.parseInt(functype.substring(0, functype.indexOf("-")));
                            log.info("平台patch文件versioncode的值：：" + versioncode_functypes);


                            String versionName = Constant.getVersionCode(GabelApplication.getInstance());
                            String[] versionNameC = versionName.split("\\.");
                            int current_versionName = Integer.parseInt(versionNameC[0] + versionNameC[1] + versionNameC[2] + versionNameC[3]);
                            log.info("终端的版本号为：：" + current_versionName);


                            String versionName_service = template.getVer();
                            String[] ver = versionName_service.split("\\.");
                            int versionName_serviceS = Integer.parseInt(ver[0] + ver[1] + ver[2] + ver[3]);
                            log.info("存储平台的版本号" + versionName_serviceS);
                            writeVersion(versionName_serviceS);

                            if (!TextUtils.isEmpty(String.valueOf(current_versionName)) && (versionName_serviceS != current_versionName)) {
                                Constant.getConstant().getData().setServiceVersionAPK(template.getVer());

                                if (versioncode_functypes == current_versionName) {
                                    log.info("准备下载patch文件+++");
                                    file = new File("/mnt/sdcard/fetchdata/temp/", "temp_Z_PRO.txt");
                                    FileUtils.write(file, JSON.toJSONString(basicInfo));
                                    String incApkName = "apkTmp.patch";
                                    Constant.getConstant().getData().setFileName(incApkName);
                                    DownLoadSoftCollectorAPK.down(template.getUrl(), incApkName, template.getVer(), template.getMd5(), 1, 1);
                                } else {
                                    log.info("patch版本号和当前APK终端版本号不匹配所以不下载该文件！");
                                }
                            } else {
                                log.info("当前版本号：" + current_versionName + ";最新版本号：" + template.getVer() + "\n版本号一致则不下载该版本！");
                            }


                        }

//        采集终端	ANDFIX补丁热修复更新

                        else if (("S_A_ANDFIX_PRO".equals(template.getFiletype()) && (isEnableUpdate == 1))) {
                            log.info("Constant.GTS_ANDFIX文件类型的值：：" + template.getFiletype());
                            file = new File("/mnt/sdcard/fetchdata/temp/", "temp_Z_PRO.txt");
                            FileUtils.write(file, JSON.toJSONString(basicInfo));
                            String FIXName = "fix.apatch";
                            Constant.getConstant().getData().setFileName(FIXName);
                            DownLoadSoftCollectorAPK.down(template.getUrl(), FIXName, template.getVer(), template.getMd5(), 1, 1);
                        }
//						更新captureso
                        else if ("S_A_BILLCAPTURE_SO".equalsIgnoreCase(template.getFiletype())) {
                            // Downloaded when the local file is missing, empty or has another md5,
                            // then extracted into initfile; a matching file is left alone.
                            boolean isDownload = false;
                            log.info("准备下载 captureso");
                            file = fileInDir(new File("/mnt/sdcard/fetchdata/initfile/"), template.getFilename());
                            if (file == null) {
                                continue;
                            }
                            if (file.exists() && file.length() > 0) {
                                if (!MD5Util.getFileMD5String(file).equals(template.getMd5())) {
                                    isDownload = true;
                                }
                            } else {
                                isDownload = true;
                            }

                            if (isDownload) {
                                DownloadUtils.downloadFile(template.getUrl(),
                                        template.getMd5(), file.getPath());

                                List<String> filePaths = ZipUtils.unzip("/mnt/sdcard/fetchdata/initfile/" + template.getFilename(), "/mnt/sdcard/fetchdata/initfile/");
                                log.info(filePaths);

                            }

                        }

                        /**
                         * 更新PRF
                         */
                        else if ("S_PRF".equals(template.getFiletype())) {
                            // Skipped while a PRF download is running and, once a PRF was
                            // downloaded in this process, skipped for good. prfFileName is
                            // recorded as soon as the name passes the path check, even when no
                            // download follows.
                            if (!Constant.getConstant().isPrfIsDownloading()) {
                                String filename = template.getFilename();
                                file = fileInDir(new File("/mnt/sdcard/fetchdata/initfile/"), filename);
                                if (file == null) {
                                    continue;
                                }
                                prfFileName = filename;
                                if (!Constant.getConstant().isHadDownloadPrf()) {
                                    String Md55 = Constant.getConstant()
                                            .getData().getMd55();
                                    //获取本地保存的分割md5值。
                                    log.info("本地存储的prf文件Md55的值：：：" + Md55);

                                    flags = false;
                                    // A new md5 sets flags so the PRF is split after the loop, and
                                    // the md5 is stored before the download starts; with the same
                                    // md5 the file is fetched only when it is missing or empty.
                                    if (!(template.getMd5().equals(Md55))) {
                                        log.info("首次进来template.getMd5()的值：：：" + template.getMd5());
                                        log.info("本地prf文件Md55的值：：：" + Md55);
                                        flags = true;

                                        log.info("首次下载prf文件！");

                                        Constant.getConstant().getData().setMd55(template.getMd5());
                                        log.info("存储重新下载prf文件的MD5的值：：：" + template.getMd5());
                                        Constant.getConstant().setPrfIsDownloading(true);//下载中

                                        DownloadUtils.downloadFile(template.getUrl(),
                                                template.getMd5(), file.getPath());
                                        if (file.exists() && file.length() > 0) {
                                            Constant.getConstant().setHadDownloadPrf(true);//已经下载过
                                        }
                                        Constant.getConstant().setPrfIsDownloading(false);
                                    } else {
                                        log.info("推送下载prf文件！！");
                                        Constant.getConstant().setPrfIsDownloading(true);//下载中
                                        if (!(file.exists() && file.length() > 0)) {
                                            DownloadUtils.downloadFile(template.getUrl(),
                                                    template.getMd5(), file.getPath());
                                        }
                                        if (file.exists() && file.length() > 0) {
                                            Constant.getConstant().setHadDownloadPrf(true);//已经下载过
                                        }
                                        Constant.getConstant().setPrfIsDownloading(false);
                                    }
                                }
                            }
                        } else if ("S_INI".equals(template.getFiletype())) {
                            // Only during gtsf02 handling and when no INI download is running; the
                            // downloading flag set here is cleared after the whole loop.
                            if (!Constant.getConstant().isIniIsDownloading() && itype.equals(GTSF02)) {
                                log.info("开始更新SPCINI配置文件！！！");

                                String filename = template.getFilename();
                                file = fileInDir(new File("/mnt/sdcard/fetchdata/initfile/"), filename);
                                if (file == null) {
                                    continue;
                                }
                                spciniFileName = filename;
                                Constant.getConstant().setIniIsDownloading(true);

                                DownloadUtils.downloadFile(template.getUrl(),
                                        template.getMd5(), file.getPath());
                                if (file.exists() && file.length() > 0) {
                                    log.info("file length:"
                                            + file.length() + "," + file.getName());
                                }

                            }
                        } else if ("S_A_CONFIG".equals(template.getFiletype())) {
                            // Whatever the template's file name, the download overwrites
                            // LocalBakConfig.ini itself.
                            if (!Constant.getConstant().isConfigIsDownloading() && itype.equals(GTSF02)) {
                                log.info("开始更新config配置文件！！！");
                                String filename = "LocalBakConfig.ini";
                                file = new File("/mnt/sdcard/fetchdata/initfile/", filename);

                                Constant.getConstant().setConfigIsDownloading(true);
                                DownloadUtils.downloadFile(template.getUrl(),
                                        template.getMd5(), file.getPath());

                                if (file.exists() && file.length() > 0) {
                                    log.info("file length:"
                                            + file.length() + "," + file.getName());
                                }
                                Constant.getConstant().setConfigIsDownloading(false);
                            }
                        } else if ("S_PRO".equals(template.getFiletype())) {
                            // 软截程序文件：由UpdateBillCapturerThread比对下载后发给PC
                            Constant.getConstant().getBillCapturerTemplates().add(template);
                            Constant.getConstant().setHasSavedBCVerInfo(true);
                        }

                    }

                    Constant.getConstant().setIniIsDownloading(false);


                    // PRF handling runs whenever an S_PRF template was recorded above. With a new
                    // INI as well, the bill parser is shut down and initialised from it first, and
                    // a result above 0 counts as success.
                    if (!TextUtils.isEmpty(prfFileName)) {
                        if (!TextUtils.isEmpty(spciniFileName)) {
                            JNIBill.spcToBillUnInit();
                            int result = JNIBill.spcToBillInit(new File("/mnt/sdcard/fetchdata/initfile/", spciniFileName).getPath());
                            if (result > 0) {
                                log.info("spctobill 初始化成功");
                                Constant.getConstant().setHasInitSpctoBill(true);
                            } else {
                                log.error("spctobill 初始化失败");
                            }

                        }

                        file = new File("/mnt/sdcard/fetchdata/initfile/", prfFileName);
                        Constant.getConstant().getData().setMainPrfName(file.getPath());

                        // Splitting runs only when the PRF md5 changed; the split result path is
                        // stored in Constant's data.
                        if (flags) {
                            log.info("分割PRF开始++++++++");
                            // 开始分割prf
                            String SplitPrf = JNIBill.splitPrf(file.getPath(), file.getParent() + "/", file.getParent() + "/main.prf");

                            Constant.getConstant().getData().setSplitPrf(SplitPrf);
                        }

                        // The split main PRF is used when it exists and is non-empty, otherwise
                        // the PRF as downloaded.
                        String str = Constant.getConstant().getData().getSplitPrf();
                        File mainprffile = new File(str);
                        String prfName;
                        if (mainprffile.exists() && mainprffile.length() > 0) {
                            prfName = str;
                        } else {
                            prfName = file.getPath();
                        }
                        String prfresult = JNIBill.spcToBillPrfReInit(prfName);
                        Constant.getConstant().getData().setPrfName(prfName);
                        log.error("本地账单解析重设prf(1:成功):" + prfresult + ",prfName:" + prfName);
                    }

                    // A new INI also reloads the bill DLL with the market rules paths; the result
                    // is only logged.
                    if (!TextUtils.isEmpty(spciniFileName)) {
                        JNIBill.unInitDll();
                        int result1 = JNIBill.initDllWithMarketRules("/mnt/sdcard/fetchdata/initfile/" + spciniFileName, "/mnt/sdcard/fetchdata/marketurl", "/mnt/sdcard/fetchdata/temp", -1, 0);
                        log.error("initDllWithMarketRules:" + result1);
                    }


                    Constant.getConstant().setConfIsDownloading(true);

                    Constant.getConstant().setConfIsDownloading(false);
                    File mainprffile = new File("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
                    if (mainprffile.exists()) {
                        // Each update pass rewrites the ini with the lines modifyTxtToSpcToBill
                        // returns, but only when that list is non-empty.
                        List<String> list = Constant.getConstant().modifyTxtToSpcToBill("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
                        if (list != null) {
                            try {
                                if (list.size() > 0) {
                                    Constant.getConstant().writeFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini", list);
                                }
                            } catch (IOException e) {
                                Log.e("TAG", "设置prf的值异常！！！");
                                e.printStackTrace();
                            }
                        }
                    }
                    synchronized (Constant.socketUpdateObj) {
                        Constant.socketUpdateObj.notify();
                    }
                } catch (Exception e) {
                    log.error("异常信息", e);
                }
            }
        };
        t.start();
    }

    /**
     * Re-initialises local bill parsing with the INI file Constant holds, when there is one, then
     * resets the PRF and stores "Y" when the result is "1", "N" otherwise.
     */
    private void handlePrfFileForOCR(File prfFile) {
        // 对本地账单解析进行重设prf
        File spciniFile = new File("/mnt/sdcard/fetchdata/initfile/");
        // The directory assigned above is replaced at once by the INI file Constant returns, which
        // may be null.
        spciniFile = Constant.getConstant().getSpciniFile();
        if (spciniFile != null) {
            int spcinitres = JNIBill.spcToBillInit(spciniFile.getPath());
            log.error("spc init:" + spcinitres);
        }

        String result = JNIBill.spcToBillPrfReInit(prfFile.getAbsolutePath());
        log.error("本地账单解析重设prf(1:成功):" + result);

        if ("1".equals(result)) {
            Constant.getConstant().getData().setOCRReSetPrfFlag("Y");
        } else {
            Constant.getConstant().getData().setOCRReSetPrfFlag("N");
            log.error("本地账单解析重设prf失败！请尝试手动推送prf");
        }

    }

    /**
     * 比较设备更新文件列表与本地设备是否一致，留下没更新的配置文件列表。
     *
     * @param templates 请求得到的设备配置文件列表
     * @param itype     socket协议接口
     * @return 比较完一致后所剩余的没有更新得设备配置文件列表
     */
    private List<Template> compareConfFile(List<Template> templates,
                                           String itype) {
        List<Template> list = new ArrayList<Template>();

        for (Template template : templates) {
            if ("S_OCR_CONF".equals(template.getFiletype())) {
                if (!Constant.getConstant().isConfIsDownloading()) {
                    if (GTSA03.equals(itype)) { // 查询设备配置更新信息
                        if (!Constant.getConstant().isHadDownloadOCRConf()) {
                            list.add(template);
                        }
                    } else {
                        list.add(template);
                    }
                }
            }
        }

        return list;
    }

    /**
     * 处理税控发票数据
     *
     * @param body
     */
    private void handleInvoiceHard(Body body) {
        List<Invoice> invoices = new ArrayList<Invoice>();
        List<InvoiceDetail> details = body.getDetail();
        Invoice invoice = null;
        if (details != null && details.size() > 0) {
            for (InvoiceDetail detail : details) {
                invoice = new Invoice();
                invoice.setPrice(detail.getAmount());
                invoice.setNum(detail.getQuantity());
                invoices.add(invoice);
            }
        }
        NewInvoiceInfo invoiceInfo = new NewInvoiceInfo();
        invoiceInfo.setContent(body.getInventorygoodsname());
        invoiceInfo.setId(body.getInvoiceid());
        invoiceInfo.setName(body.getUserid()); // op user id
        invoiceInfo.setInvoices(invoices);
        invoiceInfo.setOrderid(body.getInvoiceno());
        invoiceInfo.setPrice(body.getTotalamount()); // 发票金额
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        try {
            // Turns yyyyMMddHHmmss text into yyyy-MM-dd HH:mm:ss; text that does not parse is
            // stored unchanged.
            Date date = sdf1.parse(body.getInvoicedate());

            invoiceInfo.setTime(sdf.format(date));
        } catch (ParseException e) {
            invoiceInfo.setTime(body.getInvoicedate());
        }
        invoiceInfo.setTitle(body.getCustname()); // customer name
        // The count is the number of detail lines as text, "0" when there were none.
        invoiceInfo.setCount(invoices.size() + "");
        invoiceInfo.setType("0");// 新发票
        InvoiceDBService.getInstance().saveInvoiceInfoToDb(invoiceInfo);

        Constant.getConstant().setmTobeopenInt(
                InvoiceDBService.getInstance().countInvoice("0"));

        Intent mIntent = new Intent("invoice_come");
        GabelApplication.getInstance().sendBroadcast(mIntent);

    }

    /**
     * 封装统一应答内容
     *
     * @param rpc     rpc
     * @param serial  请求流水号
     * @param itype   交易代码
     * @param version 版本号
     * @return 应答json串
     */
    private String getReplyInfo(int rpc, String serial, String itype, int version) {
        Header h = new Header(1, rpc, serial, itype, version, Constant
                .getConstant().getData().getMacAddressNOSymbol(), DateUtil
                .getCurrentDate(), "0", "成功");
        BasicInfo basicInfo = new BasicInfo(h);
        return JSON.toJSONString(basicInfo);
    }


    /**
     * 发送 客户端已经相确定 配置信息进行更新完成确认
     */
    public static void sendGTSA12(String fileType) {
        try {
            // The serial is stored in the static field before sending so handleMessage can match
            // the reply.
            gtsa12Serial = UUIDGenerator.getUUID();
            Header h = new Header(0, 1, gtsa12Serial,
                    GTSA12, Header.VERSION_1, Constant
                    .getConstant().getData().getMacAddressNOSymbol(), Constant
                    .getSysTimeToS());
            File tempFile;
            if ("S_A_ALL_PRO".equals(fileType)) {
                tempFile = new File("/mnt/sdcard/fetchdata/temp/", "temp_Z_PRO.txt");

            } else {
                tempFile = new File("/mnt/sdcard/fetchdata/temp/", "temp_S_PRO.txt");
            }
            if (tempFile != null && tempFile.exists()) {
                String basicinfos = FileUtils.readFileToString(tempFile);
                BasicInfo basicInfo = JSON.parseObject(basicinfos,
                        BasicInfo.class);
                // The saved message keeps its body, templates included, and only its header is
                // replaced by this new request header.
                basicInfo.setHeader(h);
                getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
                log.info("发送gtsa12-配置信息更新完成确认");
                synchronized (Constant.socketgtsa12) {
                    // wait needs the monitor of socketgtsa12, which the synchronized block holds;
                    // the wait ends after 20 s even without a reply.
                    Constant.socketgtsa12.wait(20000);
                }

            } else {
                log.info("文件" + tempFile.getPath() + "不存在!");
            }

        } catch (Exception e) {
            log.error("error-gtsa12", e);
        }

    }
}
