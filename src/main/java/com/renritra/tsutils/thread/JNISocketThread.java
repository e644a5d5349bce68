/*
 * Runs a native local-socket server that a capture process connects to, exchanging frames made of
 * a 6-byte header (type byte, 4-byte little-endian body length, mark byte) and a body. run accepts
 * each connection, sends the new peer the USB OUT endpoint addresses, then starts a reader thread
 * that decodes frames and passes them to handleMessage. A scheduled task raises a shared counter
 * every 3 seconds and the reader zeroes it on each header, so a silent peer is closed after about
 * four ticks. Handled frames update state in Constant, write bill or native-log files, or send
 * heartbeat and force-stop replies through sendEntity.
 */
package com.renritra.tsutils.thread;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.renritra.jni.JNISocket;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.MySP;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.usb.USBOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class JNISocketThread implements Runnable {
    /**
     * Values of header byte 0 (HEART_TYPE, DATA_TYPE) and of header byte 5, the mark, which
     * selects the handler for data frames; mark 1 is also used by endpoint() for the USB report.
     */
    private static final int DATA_TYPE = 2;
    private static final int HEART_TYPE = 1;
    private static final int PROCESS_NAME_MARK = 3;
    private static final int BILL_SRC_MARK = 4;
    private static final int FORCE_STOP_CONN = 5;
    private static final int SO_LOG = 6;
    private static final int SO_VERSION = 8;
    private int serverFd = -1;
    private int clientFd = -1;
    /**
     * Missed-heartbeat counter: scheduleDetect raises it and the reader zeroes it after each full
     * header, both under this object's lock.
     */
    private int flag ; // 标记值
    /**
     * Suffix for bill files written at the same timestamp as lastTime; reset to 0 when the
     * timestamp changes.
     */
    private int spcSuffix;
    private static JNISocketThread jniSocketThread = null; // 通讯线程
    private static Logger log = Logger.getLogger(JNISocketThread.class);
    private Set<String> endpointSet=null;
    /**
     * Carries each reader thread's connection fd into the shared readRunnable, because clientFd is
     * overwritten by the next accept.
     */
    private final ThreadLocal<Integer> readerFd = new ThreadLocal<Integer>();
    private long SLEEPTIME = 3000; // 心跳休眠时间
    private String lastTime;
    /**
     * Largest body length accepted from a header (2 MiB); a bigger or negative length drops the
     * connection.
     */
    private int MAX_LEN = 2097152; // 2M 阀值
    private static final int SO_LOG_SIZE = 2097152; // 2M 阀值
    String dir = "/mnt/sdcard/logs/";
    String date = Constant.getSysTimeToS();
    /**
     * Native log file name, fixed when the instance is built, so every SO_LOG write goes to this
     * one file until it is rotated.
     */
    String logName = Constant.getConstant().getData().getMacAddressNOSymbol() + "_" + date + "solog.txt";
    private JNISocketThread() {
        // Two-thread scheduler started once with the singleton; the detect task first runs
        // immediately and then every SLEEPTIME ms.
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(2);
        exec.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
            scheduleDetect();
            }
       }, 0, SLEEPTIME, TimeUnit.MILLISECONDS);

    }

    public static JNISocketThread getThread() {
        // Lazily creates the single instance, which also starts the heartbeat watchdog.
        if (jniSocketThread == null) {
            jniSocketThread = new JNISocketThread();
        }

        return jniSocketThread;
    }

    @Override
    public void run() {
        // The server fd is obtained once; the loop keeps accepting clients on it while Constant's
        // thread flag stays set.
        serverFd = JNISocket.startServer();
        while (Constant.getConstant().isThreadBool()) {

            try {

                clientFd = JNISocket.acceptServer(serverFd);

                log.info("receiver fd:" + clientFd);

                if (clientFd != -1) {
                
                    Constant.getConstant().setLocalSocketConnect(true);
                    // Each new peer is sent the USB endpoint list before its reader thread starts.
                    endpoint();
                    // Copied to a local so the reader keeps this connection's fd after clientFd is
                    // replaced.
                    final int fd = clientFd;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            readerFd.set(fd);
                            readRunnable.run();
                        }
                    }).start();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Watchdog tick: flag passes 3 only after four ticks with no header read, about 12 s at the
     * 3000 ms period; the current clientFd is then closed and the connection marked down, and flag
     * is reset so the next peer starts fresh.
     */
    public synchronized void scheduleDetect() {
        flag++;
        if (flag - 3 > 0) {
            log.error("local socket 心跳无响应 !");
            flag = 0;
            Constant.getConstant().setLocalSocketConnect(false);
            JNISocket.closeServer(clientFd);

        }
    }

    /**
     * Reads the body as a process name in the platform default charset and compares it with
     * ProcessName from LocalBakConfig.ini; a mismatch sends a FORCE_STOP_CONN data frame with no
     * body, while a missing or empty configured name sends nothing.
     */
    private void sendForceStop(byte[] buf, int len) {

        final String soProcessName = new String(buf, 0, len);

        MySP.readSDFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");

        String processName = MySP.get("ProcessName");
        if (!TextUtils.isEmpty(processName)) {
            if (!processName.equals(soProcessName)) {
                sendMsg(DATA_TYPE, FORCE_STOP_CONN, null);
            }
        }
    }

    private Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            byte[] buf = new byte[6];
            final int fd = readerFd.get();
            while (Constant.getConstant().isThreadBool()) {

                try {
                    /*
                     * 1.读取头部数据 6个字节
                     */
                    int readed = 0;
                    int totalRead = 0;

                    Arrays.fill(buf, (byte) 0);
                    // Reads until all 6 header bytes have arrived, since one native read may
                    // return fewer; a return of 0 or less closes this fd and ends the reader
                    // thread.
                    while (totalRead != buf.length) {
                        readed = JNISocket.readFromServer(fd, buf,
                                totalRead, buf.length - totalRead);
                        /*
                         * 如果 read() <= 0, 要么是出错, 要么是服务器挂了.
                         */
                        totalRead += readed;

                        if (readed <= 0) {
                            log.error("local socket 断开..");
                            
                            Constant.getConstant().setLocalSocketConnect(false);
                            JNISocket.closeServer(fd);
                            return;
                        }
                    }

                    if (readed > 0) {
                        synchronized (JNISocketThread.this) {
                            // Any complete header counts as proof of life and clears the watchdog
                            // counter.
                            flag = 0;
                        }
                        Constant.getConstant().setLocalSocketConnect(true);
                       
                        /**
                         * 2.取出数据的长度
                         */
                        int len = byte2int(buf, 1);
                        // Bytes 1-4 hold the body length in little-endian order: 10 00 00 00 gives
                        // 16, and 00 00 20 00 gives 2097152, which is still accepted.
                        if (len > MAX_LEN || len < 0) {
                            Constant.getConstant().setLocalSocketConnect(false);
                            JNISocket.closeServer(fd);
                            return;
                        }
                        /**
                         * 3.读取内容 上面只是读取头部 数据的长度
                         */

                        totalRead = 0;
                        byte[] con = new byte[len];
                        // Same full-read loop for the body; a zero length allocates an empty array
                        // and skips the loop.
                        while (totalRead != con.length) {
                            readed = JNISocket.readFromServer(fd, con,
                                    totalRead, con.length - totalRead);
                            /*
                             * 如果 read() <= 0, 要么是出错, 要么是服务器挂了.
                             */
                            totalRead += readed;

                            if (readed <= 0) {
                                log.error("local socket 断开..");
                                
                                Constant.getConstant().setLocalSocketConnect(false);
                                JNISocket.closeServer(fd);
                                return;
                            }
                        }

                        // Byte 0 is passed as a signed int, so a type byte above 127 arrives
                        // negative and matches neither known type.
                        handleMessage(buf[0], buf[5], con, con.length);
                    } else {
                        log.info("read break:");
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    break;

                }

            }

        }

    };

    /**
     * Re-encodes a text file from UTF-8 to GBK line by line; every line, the last included, is
     * ended with a single \n, so CRLF endings become LF. The source is deleted only when the copy
     * finishes without an exception; on failure the error is printed and the source is kept.
     */
    public static void utf2gbk(String sourcepath,String destpath, boolean isDeleteSourceFile){
        File file=new File(sourcepath);
        FileInputStream fis = null;
        PrintWriter pw = null;
        try {
            fis = new FileInputStream(file);
             InputStreamReader isr=new InputStreamReader(fis,"utf-8");
             BufferedReader br=new BufferedReader(isr);
             pw=new PrintWriter(destpath,"gbk");
             String line=null;
             while((line=br.readLine())!=null){
                 pw.write(line);
                 pw.write("\n");
             }
             pw.flush();
             pw.close();
             br.close();
             isr.close();
             fis.close();
             if(isDeleteSourceFile){
                 file.delete();
             }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Also runs after a successful copy; closing an already closed stream has no effect.
            if (pw != null) {
                pw.close();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Heartbeats are answered with an empty heartbeat frame and their body is also checked as a
     * process name; data frames dispatch on mark, and unknown marks or types are ignored.
     */
    private void handleMessage(int type, byte mark, byte[] buf, int len) { // 收消息！！！
        if (type == HEART_TYPE) { // 心跳
            Constant.getConstant().setLocalSocketConnect(true);
            sendMsg(HEART_TYPE, 0, null);
            sendForceStop(buf, len);
        } else if(type == DATA_TYPE){
            switch (mark) {
                case SO_VERSION:
                    log.info(new String(buf, 0, len));
                    Constant.getConstant().setSoVersion(new String(buf, 0, len));
                    break;
                case PROCESS_NAME_MARK: 
                    sendForceStop(buf, len);
                    break;
                case BILL_SRC_MARK:
                        Constant.getConstant();
                    // Bill data is filed by timestamp: the first message at a new timestamp T goes
                    // to gfetchdataT.spc, and later ones at the same T go to gfetchdataT.spc1,
                    // .spc2 and so on.
                    final String time = Constant.getSysTimeToSS();
                    // EnableUTF8Match equal to 1 routes the data through a UTF-8 temp file that is
                    // converted to GBK in the spc directory; absent or non-numeric values keep the
                    // raw write.
                    int enableUTF8 = 0;
                    if(MySP.get("EnableUTF8Match") != null){
                        try {
                            enableUTF8 = Integer.parseInt(MySP.get("EnableUTF8Match"));
                        } catch (NumberFormatException e) {
                            log.error("EnableUTF8Match: " + MySP.get("EnableUTF8Match"));
                        }
                    }
                    if (time.equals(lastTime)) {

                        // 同一秒开启的监视窗口
                        // 文件名 gfetchdata+时间+.spc+递增后缀；
                        spcSuffix++;
                        if(enableUTF8 == 1){
                            String sourceFilePath = "/mnt/sdcard/fetchdata/temp/utf8gfetchdata"
                                        + time
                                        + ".spc" + spcSuffix;
                            WriteFile.writeRawFileSdcard(
                                    sourceFilePath, buf, len);
                            utf2gbk(sourceFilePath,"/mnt/sdcard/fetchdata/spc/gfetchdata"
                                    + time
                                    + ".spc" + spcSuffix,true);
                            
                        }else{
                            WriteFile.writeRawFileSdcard(
                                new StringBuilder().append("/mnt/sdcard/fetchdata/spc/gfetchdata")
                                .append(time).append(".spc")
                                .append(spcSuffix).toString(),
                                buf, len);
                            
                        }
                        
                        
                    } else {
                        // 开启新的监视窗口 文件名 gfetchdata+时间+.spc；
                        spcSuffix = 0;
                        if(enableUTF8 == 1){
                            String sourceFilePath = "/mnt/sdcard/fetchdata/temp/utf8gfetchdata"
                                    + time + ".spc";
                            WriteFile.writeRawFileSdcard(
                                    sourceFilePath, buf, len);
                            utf2gbk(sourceFilePath,"/mnt/sdcard/fetchdata/spc/gfetchdata"
                                    + time
                                    + ".spc",true);
                        }else{
                            WriteFile.writeRawFileSdcard(
                                    "/mnt/sdcard/fetchdata/spc/gfetchdata"
                                    + time
                                    + ".spc",
                                    buf, len);
                        }
                        
                    }
                    // Remembered so the next message can tell whether it shares this timestamp.
                    lastTime = time;
                break;
                case SO_LOG: 
                    File so_log=new File(dir,logName);
                    // Once the file passes 2 MiB it is renamed with a timestamp, so the following
                    // write starts a new file under logName.
                    if(so_log.length()>SO_LOG_SIZE){
                        so_log.renameTo(new File(dir,Constant.getSysTimeToSS()+"_solog.txt"));
                    }
                    WriteFile.writeRawFileSdcard(dir+logName, buf, len , true);
                break;

            }

        }
        
        

    }
    /**
     * Builds one frame: byte 0 type, bytes 1-4 the body length from USBOptions.int2ByteLH, byte 5
     * mark, then the body bytes in the platform default charset. A null body sends only the 6-byte
     * header with length 0. Static and synchronized, so frames sent through here from the reader,
     * watchdog and accept threads are not interleaved; returns the native send result.
     */
    public static synchronized int sendEntity(int clientfd, int type, int mark,
            String basicinfo) {
        int basicinfoLen = 0;

        if (basicinfo != null) {
            basicinfoLen = basicinfo.getBytes().length;
        }

        byte[] buf = new byte[6 + basicinfoLen];

        buf[0] = (byte) type;
        // 设置发送内容长度
        byte[] temp = USBOptions.int2ByteLH(basicinfoLen);
        for (int i = 0; i < temp.length; i++) {

            buf[i + 1] = temp[i];
        }
        // 告诉模拟器 心跳也好 流水号也好 反正就是给模拟器说点啥让它知道这里是什么消息，而不是乱糟糟的一坨。。。
        buf[5] = (byte) mark;

        if (basicinfo != null) {

            byte[] s = basicinfo.getBytes();
            for (int i = 0; i < s.length; i++) {
                buf[i + 6] = s[i];
            }
        }

        int ret = JNISocket
                .sendData(clientfd, buf, buf.length);

        return ret;

    }
    public static int sendkeepConnect(int clientfd,String basicinfo) {

        return sendEntity(clientfd, HEART_TYPE, 0,basicinfo);

    }

    public static int sendMessage(int clientfd, int mark,String basicinfo) {
        log.info("sendEntity（）准备发送数据！！！！");

        return sendEntity(clientfd, DATA_TYPE, mark, basicinfo);

    }



    /**
     * Routes to the heartbeat or data sender on the current clientFd; any other type sends nothing
     * and returns -1.
     */
    public int sendMsg(int type, int mark, String basicinfo) {
        int ret = -1;
        if (type == HEART_TYPE) {
            ret = sendkeepConnect(clientFd, basicinfo);

        } else if (type == DATA_TYPE) {
            ret = sendMessage(clientFd, mark,basicinfo);

        }
        return ret;

    }

    /**
     * Decodes four bytes from start as a little-endian int; the masks and the unsigned shift keep
     * each lower byte's sign extension out of the higher bits, so only the top byte gives the
     * sign.
     */
    public static int byte2int(byte[] res, int start) {
        int targets = (res[start + 0] & 0xff) | ((res[start + 1] << 8) & 0xff00) // |
                                                                                    // 表示按位或
                | ((res[start + 2] << 24) >>> 8) | (res[start + 3] << 24);
        return targets;
    }
    /**
     * Collects the OUT endpoint addresses of every interface of devices under /dev/bus/usb/, each
     * followed by a comma, and sends them as a data frame with mark 1. The HashSet drops duplicate
     * addresses and has no fixed order, so addresses 1 and 2 may go out as "1,2," or "2,1,"; with
     * no devices an empty body is sent.
     */
    private void endpoint(){
        
        UsbManager manager = (UsbManager) GabelApplication.getInstance().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        UsbDevice device = null;
        String usbDevicePath="/dev/bus/usb/";
        endpointSet=new HashSet<String>();
        String value="";
        while (deviceIterator.hasNext()) {
            device = deviceIterator.next();
            log.info("USB设备名：："+device.getDeviceName());
            if (device.getDeviceName().contains(usbDevicePath)) {
                int interfaceCount = device.getInterfaceCount();

                for (int interfaceIndex = 0; interfaceIndex < interfaceCount; interfaceIndex++) {
                    UsbInterface usbInterface = device
                            .getInterface(interfaceIndex);
                    for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                        UsbEndpoint ep = usbInterface.getEndpoint(i);

                        if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                            endpointSet.add(ep.getAddress() + ",");
                        }
                    }

                }
            }
        }
        Iterator<String> endpoints=endpointSet.iterator();
        while(endpoints.hasNext()){
            value += endpoints.next().toString();
        }
        log.info("USB->endpoint的值：："+value); 
        sendMsg(DATA_TYPE,1,value);

    }
    

    

}
