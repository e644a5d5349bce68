/*
 * Talks to a USB device through JNIUSB: a long-lived thread opens it, reads 65-byte packets and
 * dispatches them on byte 1. 0xFD starts a file transfer whose body is collected packet by packet,
 * handed to WriteFile.writeFile with a type picked from the file name, and usually answered with
 * 0x0000 or 0xFFFF; 0xBE and 0xCB answer the frame last written; 0xEF carries POS events, with pay
 * queries sent over the platform socket; 0xCA reports device function state. The inner
 * SocketListener writes outgoing frames through the shared buf field and then waits on
 * Constant.syncobj or Constant.syncobjData until the reader notifies it, so writing and reading
 * take turns. PCLinkedStateThread checks write readiness once a minute. The static fd, buf and
 * Constant's readIsRunning flag are the state these threads share, and the object must come from
 * getInstance with the UI handler before it is started.
 */
package com.renritra.tsutils.usb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renritra.jni.JNIUSB;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendFileDBService;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.print.PrintToPosNative;
import com.renritra.tsutils.print.QrCodeNatvieUtils;
import com.renritra.tsutils.queue.AddContentQueueFilesList;
import com.renritra.tsutils.queue.HandleDataQueueFilesList;
import com.renritra.tsutils.queue.QueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.queue.UpQueueList;
import com.renritra.tsutils.share.SharepreferenceData;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;
import com.renritra.tsutils.thread.pc.PosStateThread;
import com.google.zxing.WriterException;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * getInstance keeps one lazily created instance. Starting it runs run(), which starts the two
 * inner helper threads on its first successful open.
 */
public class USBListener extends Thread {
    /**
     * UI handler that gets an INVOICESTATE message when the USB open fails. Only the Handler
     * constructor, the one getInstance uses, sets it.
     */
    private Handler handler = null;
    /**
     * Result of the last selectUsb or readUsb: above 0 is a byte count, 0 or below means nothing
     * usable arrived.
     */
    private int datalenght = 0; // usb口接收数据长度
    /**
     * Type codes handed to WriteFile.writeFile to say how a received file is to be handled; the
     * file-name tests in run() choose which one applies.
     */
    public static final int BILLFILE = 1;
    public static final int SCREENSHOT = 2;
    public static final int POSINFOFILE = 3;
    public static final int CHECKOUT = 4;
    public static final int INVOICESTATE = 5;
    public static final int BILLPATHcomplete = 6;
    public static final int UNKNOWN = 7;
    public static final int UPDATE_VERSION = 8;
    public static final int BILL_RESULT=9;
    public static final int CMD_FILE=10;
    public static final int INVOICEPRINTED=11;
    public static final int BILL_OCR=12;
    public static final int INITENVINFO=13;
    public static final int PAY_BILL=14;
    public static final int CHECKOUT_INVOICE=15;
    /**
     * Set from byte 2 of every nonempty packet the reader receives, before any dispatch on the
     * packet type; public so other classes can read the last value.
     */
    public static byte hIDReadInt = 0; // HID发来的一个数字标识

    /**
     * Outgoing counter, kept within 0 to 255 by andhIDWriteInt and read as one byte through
     * hIDWriteInt().
     */
    private static int hIDWriteInt = 0; // 发送的标识
    public static final String ZIPSTRING = ".zip"; // 判断票据的后缀
    public static final String ZIPSTRINGX = ".ZIP"; // 判断票据的后缀

    /**
     * Advances the outgoing counter and wraps it: 254 becomes 255, while 255 becomes 256 and is
     * then set back to 0.
     */
    public static void andhIDWriteInt() {
        hIDWriteInt++;
        if (hIDWriteInt > 255) {
            hIDWriteInt = 0;
        }
    }

    /**
     * Runs the counter through USBOptions.intToByteArray and returns element 3 of that array as
     * the byte to send.
     */
    public static byte hIDWriteInt() {
        return USBOptions.intToByteArray(hIDWriteInt)[3];
    }

    /**
     * Counts resends triggered by an 0xBE reply with a nonzero status byte. It is cleared when a
     * file header arrives and at the end of every reader pass that reaches the tail.
     */
    private int NumberOperations = 0; // 连续失败的总次数

    private final int HZFILE = 2; // 发送截屏图片文件命令
    private final int YHQFILE = 3; // 优惠券文件命令
    private final int ZDMXFILE = 4; // 总单明细文件命令
    private final int DOWNFILE = 6; // 断电续传文件命令
    // Pay queries wait for the platform's answer one after another, off the USB reader.
    private static final ExecutorService paySearchExec = Executors.newSingleThreadExecutor();
    /**
     * Size of the reader's receive buffer, and the largest chunk asked of readUsb in one call
     * during a file transfer.
     */
    private static final int DATALENGTH = 8192; // 读写约定数值 8KB
    /**
     * Device handle shared by run(), mHandler and both helper threads. Below 0 means closed; the
     * reader's outer catch sets it back to -1 after closing, so the others see the loss.
     */
    private static int fd = -1;

    /**
     * Two-byte replies wrapped by USBOptions.cc after a received file: 0xFFFF when the result is
     * -1, 0x0000 when it is -3 or 0 and above. OX0000 is also the success pattern for an 0xCB
     * status.
     */
    private static final byte[] OXFFFF = { (byte) 0xff, (byte) 0xff };
    private static final byte[] OX0000 = { 0x00, 0x00 };

    /**
     * Frame SocketListener wrote last, shared with the reader. The reader writes it again after a
     * read error, an empty file or a bad 0xBE status, and reads its bytes 1 and 4 to tell which
     * queue an 0xCB reply refers to.
     */
    private byte[] buf;

    private static Logger log = Logger.getLogger(USBListener.class);

    private SharepreferenceData sharepreferenceData;
    private Handler mHandler;
    /**
     * Counts back-to-back SocketListener passes that found QueueList empty and sent a keep-alive.
     * Above 3 it sets sendEAFlag, and any queued frame resets it to 0.
     */
    int eaCount = 0;

    /**
     * Instance kept by getInstance.
     */
    private static USBListener usbListener;

    /**
     * 构造函数
     */
    private USBListener() {
        sharepreferenceData = SharepreferenceData.getInstance(GabelApplication.getInstance());
        // Built with the no-argument Handler, so it runs on the Looper of the thread that
        // constructs the listener. It reads fd when a message is handled, not when it is posted,
        // and tells the UI handler of a failed open.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (fd < 0) {
                    sharepreferenceData.setPosStat(false);
                    Message message = handler.obtainMessage();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("msg", "串口打开失败，请从新启动转发器");
                    message.what = INVOICESTATE;
                    message.setData(bundle1);
                    handler.
                            sendMessage(message);
                } else {
                    super.handleMessage(msg);
                }
            }
        };

    }

    /**
     * Guards the start of the two helper threads, so a reopen after a lost device does not start
     * them a second time.
     */
    private boolean isFirstConnect = true;

    /**
     * 构造函数
     *
     * @param handler
     */
    private USBListener(Handler handler) {
        sharepreferenceData = SharepreferenceData.getInstance(GabelApplication.getInstance());
        // Same check as in the other constructor, reached through USBListener.this.handler. That
        // field is assigned just after the Handler is built, which is early enough because
        // messages are handled later.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (fd < 0) {
                    sharepreferenceData.setPosStat(false);
                    Message message = USBListener.this.handler.obtainMessage();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("msg", "串口打开失败，请从新启动转发器");
                    message.what = INVOICESTATE;
                    message.setData(bundle1);
                    USBListener.this.handler.
                            sendMessage(message);
                } else {
                    super.handleMessage(msg);
                }
            }
        };
        this.handler = handler;
    }

    /**
     * 取得实例
     */
    public static USBListener getInstance(Handler handler) {
        if (usbListener == null) {
            usbListener = new USBListener(handler);
        }
        return usbListener;
    }

    @Override
    public void run() {
        // Gives this thread a Looper, which Android needs before a Handler can be created on it;
        // run() itself never calls Looper.loop().
        Looper.prepare();
        // Outer loop: each pass opens the device. An exception from the inner loop closes it in
        // the catch below, and the next pass opens it again at once; a failed open waits one
        // second.
        while (Constant.getConstant().isUsbListenerThreadFlag()) {
            try {
                fd = JNIUSB.openUsb(1);
                log.info("USB fd====================================" + fd);
                // Posted after every open attempt, success or not. The UI hears of a failure only
                // if fd is still below 0 when mHandler handles the message.
                mHandler.obtainMessage().sendToTarget();
                if (fd >= 0) { // 打开成功
                    // Publishes the handle to Constant for other classes.
                    Constant.getConstant().setUsbFd(fd);
                    // Started on the first open only: both read the fd field, so after a reopen
                    // they go on with the new handle.
                    if (isFirstConnect) {
                        isFirstConnect = false;
                        //pc连接状态线程
                        new Thread(new PCLinkedStateThread()).start();
                        // 启动线程，进行读写操作
                        new Thread(new SocketListener()).start();
                    }
                    // One 8 KB buffer serves every read. clear() resets only its position, so the
                    // array keeps old bytes, and tests on bbf.array() made after a file transfer
                    // see the last chunk read, not the header packet.
                    ByteBuffer bbf = ByteBuffer.allocate(DATALENGTH);
                    // Inner loop, one pass per packet. Passes that handle a packet fully end with
                    // continue; the others fall through to the tail at the bottom, which releases
                    // SocketListener.
                    while (Constant.getConstant().isUsbListenerThreadFlag()) {
                        datalenght = 0;
                        bbf.clear();
                        try {
                            // A result of 0 or below skips the read, and the pass goes straight to
                            // the tail. This is how an idle line keeps releasing SocketListener
                            // every 200 ms.
                            datalenght = JNIUSB.selectUsb(fd, 0, 200000); // 200ms
                            if (datalenght > 0) {
                                // Reads at most 65 bytes, one packet; byte 1 of it is the type
                                // tested below.
                                datalenght = JNIUSB.readUsb(fd, bbf.array(), 65);
                            }
                        } catch (Exception e) {
                            // A failed select or read pauses 100 ms, writes buf again, then starts
                            // a new pass without reaching the tail, so SocketListener stays
                            // blocked.
                            e.printStackTrace();
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e2) {
                                log.error("error", e2);
                            }
                            // buf is null until SocketListener has sent its first frame.
                            if (buf != null) {
                                PosStateThread.writeUSBDevie(fd, buf, buf.length);
                            }
                            continue;
                        }

                        // Dispatch on byte 1 as a signed byte: -3 is 0xFD, -66 is 0xBE, -53 is
                        // 0xCB, -2 is 0xFE, -17 is 0xEF and -54 is 0xCA. 0xFE and any unlisted
                        // type match no branch and go to the tail.
                        if (datalenght > 0) {
                            hIDReadInt = bbf.array()[2];
                            // Header of a file transfer: bytes 3 to 6 give the file length, byte 7
                            // the name length, and the name starts at byte 8.
                            if (bbf.array()[1] == -3) { // FD 接收文件
                                // Set so SocketListener sends nothing while the file arrives. It
                                // is cleared only in the tail or in the outer catch, and the reply
                                // paths below end in continue, so it stays set until a later pass
                                // reaches the tail.
                                Constant.getConstant().setReadIsRunning(true);
                                byte[] bs = new byte[datalenght];

                                System.arraycopy(bbf.array(), 0, bs, 0, datalenght);
                                // 处理数据包接收信息
                                int fileNameLength = bs[7];
                                byte[] bfileName = new byte[fileNameLength];
                                // 此处需要加上紧接着的最后一个64的数据包
                                if (fileNameLength > 55) {
                                    datalenght = JNIUSB.readUsb(fd, bbf.array(), 65);
                                    byte[] temp = new byte[bs.length + datalenght];
                                    System.arraycopy(bs, 0, temp, 0, bs.length);
                                    System.arraycopy(bbf.array(), 0, temp, 64, datalenght);
                                    byte[] temp2 = new byte[temp.length];
                                    bs = temp;
                                }

                                log.info("bs.len=" + bs.length + "fileNameLen=" + fileNameLength);

                                // From index 64 on, the name is copied from bs[i + 1], which skips
                                // the first byte of the extra packet. With a name length of 60, i
                                // runs from 8 to 67: bytes 8 to 63 come from the header, and bytes
                                // 65 to 68 give the last four characters.
                                for (int i = 8; i < fileNameLength + 8; i++) {
                                    if (i >= 64) {
                                        bfileName[i - 8] = bs[i + 1];
                                    } else {
                                        bfileName[i - 8] = bs[i];
                                    }
                                }
                                // getName keeps only the part after the last separator, so a
                                // sender-side path shrinks to the bare file name that every name
                                // test below uses.
                                String fileName = new File(new String(bfileName)).getName();
                                log.info("fileName:" + fileName);
                                // Bytes 6, 5, 4 and 3 fill positions 0 to 3 before
                                // WriteFile.byteArrayToInt turns them into the file length.
                                byte[] lengthBytes = new byte[4];
                                lengthBytes[3] = bs[3];
                                lengthBytes[2] = bs[4];
                                lengthBytes[1] = bs[5];
                                lengthBytes[0] = bs[6];
                                int fileLengthI = WriteFile.byteArrayToInt(lengthBytes);
                                NumberOperations = 0;
                                // The expected byte count assumes 58 file bytes per 64-byte
                                // packet. A 100-byte file gives ceil(100 / 58) = 2 packets, so 128
                                // bytes are read after the header.
                                int pagsNum = (int) Math.ceil(fileLengthI / 58.0f);
                                long totoalLength = pagsNum * 64;
                                log.info("fileLengthI:" + fileLengthI + ",totoalLength:" + totoalLength);
                                long mylength = 0;
                                // Collects packets until the expected count arrives. A 400 ms
                                // silence, a read error or an exception ends it early with what
                                // has come so far, and the file is still processed.
                                while (mylength < totoalLength) {
                                    // An interrupt here is outside the inner try, so it reaches
                                    // the outer catch that closes the device.
                                    Thread.sleep(2);
                                    datalenght = 0;
                                    bbf.clear();
                                    try {
                                        datalenght = JNIUSB.selectUsb(fd, 0, 400000); // 400ms
                                        // A negative select runs the loop again after the 2 ms
                                        // pause, with no count of tries.
                                        if (datalenght < 0) { // select出错重新再select一次
                                            log.info("select datalenght=" + datalenght);
                                            continue;
                                        } else if (datalenght == 0) {
                                            break;
                                        }
                                        int readLen = 0;
                                        // Asks for at most 8192 bytes: with 20000 expected and
                                        // 16384 already read, the last call asks for 3616.
                                        if (totoalLength - mylength > DATALENGTH) {
                                            readLen = DATALENGTH;
                                        } else {
                                            readLen = (int) (totoalLength - mylength);

                                        }
                                        log.info("readLen=" + readLen);

                                        datalenght = JNIUSB.readUsb(fd, bbf.array(), readLen);
                                        if (datalenght < 0) {
                                            break;
                                        } else {
                                            mylength += datalenght;
                                            log.info("mylength=" + mylength);
                                            // Each received chunk resets PosStateThread.readState
                                            // under Constant.syncState, the same lock the 0xCA
                                            // branch uses.
                                            synchronized (Constant.syncState) {
                                                PosStateThread.readState = 0;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        break;
                                    }

                                    if (datalenght == -1) {
                                        break;
                                    }
                                    // bs grows by copying: the header packet or packets first,
                                    // then every chunk in arrival order.
                                    byte[] temp = new byte[bs.length + datalenght];
                                    System.arraycopy(bs, 0, temp, 0, bs.length);
                                    System.arraycopy(bbf.array(), 0, temp, bs.length, datalenght);
                                    bs = temp;
                                    System.gc();

                                }
                                // 处理前64个字节
                                byte[] temp = new byte[bs.length - 64];
                                System.arraycopy(bs, 64, temp, 0, bs.length - 64);
                                System.gc();
                                // -2 stands for no reply: neither reply branch below matches it,
                                // so the pass goes on to the tail.
                                int res = -2;
                                // When only the header was collected and the body is empty, buf is
                                // written again and both the reply and the tail are skipped.
                                if (temp == null || temp.length == 0) {
                                    PosStateThread.writeUSBDevie(fd, buf, buf.length);
                                    continue;
                                }

                                if (fileName != null) {

                                    // Constant's lock flag is held false for the whole dispatch
                                    // below and restored once the dispatch returns.
                                    Constant.getConstant().setLock(false);
                                    //处理单水单信息
                                    if (!fileName.contains("Checkout$") && (fileName.contains(".zip")
                                            || fileName.contains(".ZIP")) && fileName.contains(Constant.getConstant().getData().getMacAddressNOSymbol()) && !fileName.contains("Details")
                                            && !fileName.contains("BillOK") && !fileName.contains("BillRep") && !fileName.contains("AddBill") && !fileName.contains("CMD")
                                            && !fileName.contains("OCRErr") && !fileName.contains("Pay")
                                            ) {
                                        String billTime = "";
                                        String billNum = null;
                                        long bll = 0;

                                        // billTime is the text between the first $ (or, when there
                                        // is no $, the first &) and the first -. For a name such
                                        // as A$123456-77-ROW.zip it is 123456; if it does not
                                        // parse, bll stays 0.
                                        try {
                                            if (fileName.contains("$")) {
                                                billTime = fileName.substring(fileName.indexOf("$") + 1, fileName.indexOf("-"));
                                            } else if (fileName.contains("&")) {
                                                billTime = fileName.substring(fileName.indexOf("&") + 1, fileName.indexOf("-"));
                                            }
                                            bll = Long.parseLong(billTime);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Single bill: only a time at or above the stored maximum
                                        // is taken as current. With the maximum at 123400 and the
                                        // name above, billNum becomes 77, the maximum moves to
                                        // 123456, and billTagMap maps 77 to the name before the
                                        // file is written as BILLFILE. An older time writes it as
                                        // BILLPATHcomplete and leaves the state alone.
                                        if (fileName.contains("-ROW")) {
                                            if (bll >= Constant.getConstant().getData().getMaxBillTime()) {
                                                billNum = fileName.substring(fileName.indexOf("-") + 1, fileName.indexOf("-ROW"));
                                                Constant.getConstant().getData().setMaxBillTime(bll);
                                                Constant.getConstant().setFiletag(fileName);
                                                Constant.getConstant().getBillTagMap().put(billNum, fileName);
                                                Constant.getConstant().setBillNum(billNum);
                                                res = WriteFile.writeFile(fd, temp, BILLFILE, fileName, fileLengthI);

                                            } else {
                                                log.error("receive single Bill  time small");
                                                res = WriteFile.writeFile(fd, temp, BILLPATHcomplete, fileName, fileLengthI);

                                            }
                                        } else {
                                            // Complete bill: the time must be strictly greater to
                                            // become current, but the file is written as BILLFILE
                                            // either way. The billTagMap entry for the same bill
                                            // number is then removed; when the time was not
                                            // greater, billNum is still null at that lookup.
                                            if (bll > Constant.getConstant().getData().getMaxBillTime()) {
                                                // The number runs from the first - up to .zip, or up
                                                // to .ZIP when .zip is absent: A$123456-77.zip gives
                                                // 77.
                                                billNum = fileName.substring(fileName.indexOf("-") + 1, fileName.indexOf(ZIPSTRING) >= 0 ? fileName.indexOf(ZIPSTRING) : fileName.indexOf(ZIPSTRINGX));
                                                Constant.getConstant().getData().setMaxBillTime(bll);
                                                Constant.getConstant().setBillNum(billNum);
                                            } else {
                                                log.error("receive Complete Bill  time small");
                                            }
                                            res = WriteFile.writeFile(fd, temp, BILLFILE, fileName, fileLengthI);
                                            Constant.getConstant().setFiletag(fileName);
                                            if (Constant.getConstant().getBillTagMap().containsKey(billNum)) {
                                                Constant.getConstant().getBillTagMap().remove(billNum);
                                                log.info("remove=" + billNum);
                                            }
                                        }
                                    } else if (fileName.startsWith("Pay$")) {
                                        res = WriteFile.writeFile(fd, temp, PAY_BILL, fileName, fileLengthI);
                        
                                    } else if (fileName.startsWith("0000000000")) {

                                        //获取Mac地址，返回
                                        QueueList.getQueueList().addQueue(USBOptions.D0(Constant.getConstant().getData().getMacAddress()));
                                        // Besides queuing the D0 frame with the MAC, the file is
                                        // stored as UNKNOWN.
                                        res = WriteFile.writeFile(fd, temp, UNKNOWN, fileName, fileLengthI);

                                    } else if (fileName.startsWith("NO")) {
                                        String timePlace = fileName.substring(fileName.lastIndexOf("-") + 1, fileName.lastIndexOf("."));
                                        // For NO names the body is not written. The file tag
                                        // becomes the name with every NO replaced by the MAC
                                        // without separators, and res -1 sends the 0xFFFF reply.
                                        String random = fileName.replace("NO", Constant.getConstant().getData().getMacAddressNOSymbol());

                                        Constant.getConstant().setFiletag(random);
                                        res = -1;
                                    } else if (fileName.startsWith("Update")) {
                                    	res = WriteFile.writeFile(fd, temp, UPDATE_VERSION, fileName, fileLengthI);
                                    } else if (fileName.startsWith("InitEnvInfo")) {
                                    	res = WriteFile.writeFile(fd, temp, INITENVINFO, fileName, fileLengthI);

                                    } else {
                                        // Bill result files are stored twice: as BILL_RESULT,
                                        // whose result decides the reply, and again as BILLFILE,
                                        // whose result is ignored.
                                        if (fileName.contains("BillOK") || fileName.contains("BillRep") || fileName.contains("AddBill")) {

                                            //单水单票据信息获取
                                        	res = WriteFile.writeFile(fd, temp, BILL_RESULT, fileName, fileLengthI);

                                            WriteFile.writeFile(fd, temp, BILLFILE, fileName, fileLengthI);

                                        } else if (fileName.contains("OCRErr")) {
                                            // An OCRInitFlag of Y stores the file as BILL_OCR for
                                            // local handling; any other value stores it as a
                                            // normal bill.
                                            String OCRFlag = Constant.getConstant().getData().getOCRInitFlag();
                                            //是否本地做OCR
                                            if (OCRFlag.equals("Y")) {
                                                System.out.println("debug-" + "本地做OCR");
                                                res = WriteFile.writeFile(fd, temp, BILL_OCR, fileName, fileLengthI);

                                            } else {
                                                res = WriteFile.writeFile(fd, temp, BILLFILE, fileName, fileLengthI);
                                            }
                                        } else if (fileName.contains("@OCR")) {
                                            //具体票据信息接收文件数据包处理.
                                            res = WriteFile.writeFile(fd, temp, BILLFILE, fileName, fileLengthI);

                                        } else if (fileName.contains("CMD")) {
                                            //命令
                                            res = WriteFile.writeFile(fd, temp, CMD_FILE, fileName, fileLengthI);

                                        }
                                        else if (!fileName.contains("Checkout$") && (fileName.contains(".zip")
                                                || fileName.contains(".ZIP")) && (fileName.endsWith("$1.ZIP") || fileName.endsWith("$1.zip"))
                                                && !fileName.contains("Details")) {
                                            //票据打印信息发送
                                            WriteFile.writeFile(fd, temp, INVOICEPRINTED, fileName, fileLengthI);

                                            // Names ending $1.zip or $1.ZIP that get this far,
                                            // without Checkout$ or Details, are stored as
                                            // INVOICEPRINTED. The write result is ignored, and res
                                            // -1 always answers 0xFFFF.
                                            res = -1;
                                        } else if (fileName.contains("$POSINFO$")) {
                                            res = WriteFile.writeFile(fd, temp, POSINFOFILE, fileName, fileLengthI);
                                        } else if (fileName.contains("Checkout$") && (fileName.contains(".zip")
                                                || fileName.contains(".ZIP"))) {
                                            // Checkout zips ending in $5.zip, $5.Zip or $5.ZIP go
                                            // to CHECKOUT_INVOICE; every other checkout zip goes
                                            // to CHECKOUT.
                                            if (fileName.endsWith("$5.zip") || fileName.endsWith("$5.Zip") || fileName.endsWith("$5.ZIP")) {
                                                res = WriteFile.writeFile(fd, temp, CHECKOUT_INVOICE, fileName, fileLengthI);

                                            } else {
                                                res = WriteFile.writeFile(fd, temp, CHECKOUT, fileName, fileLengthI);

                                            }

                                        } else if (fileName.contains(".zip") || fileName.contains(".ZIP")) {
                                            // Any other zip name is stored as UNKNOWN.
                                            res = WriteFile.writeFile(fd, temp, UNKNOWN, fileName, fileLengthI);
                                        } else {
                                            // Non-zip names: bbf.array() here holds the last chunk
                                            // of the transfer, so this test reads byte 1 of that
                                            // chunk. A match only marks the POS live and writes
                                            // nothing, which leaves res at -2.
                                            if (bbf.array()[1] == -54) {
                                                sharepreferenceData.setPosStat(true);
                                            } else {
                                                // Ret names pick the handling by their code.
                                                // Ret0x030001 is left unwritten with res -2, so no
                                                // reply is sent and the pass reaches the tail.
                                                if (fileName.contains("Ret0xFF0001")) {
                                                    res = WriteFile.writeFile(fd, temp, SCREENSHOT, fileName, fileLengthI);
                                                } else if (fileName.contains("Ret0x0F0001")) {
                                                    res = WriteFile.writeFile(fd, temp, POSINFOFILE, fileName, fileLengthI);

                                                } else if (fileName.contains("Ret0x1A0001")) {
                                                    res = WriteFile.writeFile(fd, temp, CHECKOUT, fileName, fileLengthI);
                                                } else if (fileName.contains("Ret0x1C0001")) {
                                                    res = WriteFile.writeFile(fd, temp, BILLPATHcomplete, fileName,
                                                            fileLengthI);
                                                } else if (fileName.contains("Ret0x030001")) {
                                                    //不处理
                                                } else {
                                                    res = WriteFile.writeFile(fd, temp, UNKNOWN, fileName, fileLengthI);
                                                }
                                            }
                                        }
                                    }
                                    Constant.getConstant().setLock(true);

                                }
                                // Reply to the sender: -1 gives 0xFFFF, and -3 or any result of 0
                                // or more gives 0x0000. Other results, such as the initial -2,
                                // send nothing.
                                if (res == -1) {
                                    //发0xFFFF
                                    byte[] echo = USBOptions.cc(OXFFFF);
                                    PosStateThread.writeUSBDevie(fd, echo, echo.length);
                                    continue;
                                } else if (res == -3 || res >= 0) {
                                    //发0x0000
                                    byte[] echo = USBOptions.cc(OX0000);
                                    PosStateThread.writeUSBDevie(fd, echo, echo.length);
                                    continue;
                                }
                            } else {
                                // 0xBE answers the last frame written. It marks the POS live and
                                // wakes a waiter on Constant.syncBEState. A nonzero byte 6 writes
                                // buf again and counts the retry; a zero byte 6 passes the packet
                                // and buf to USBimpl.dataProcessing.
                                if (bbf.array()[1] == -66) {
                                    log.info("receive be");
                                    sharepreferenceData.setPosStat(true);
                                    synchronized (Constant.syncBEState) {
                                        Constant.syncBEState.notify();
                                    }

                                    if (bbf.array()[6] != 0) { // 数据异常，重发
                                        NumberOperations++;
                                        log.info("数据异常，重写");
                                        PosStateThread.writeUSBDevie(fd, buf, buf.length);
                                        continue;
                                    } else {
                                        Constant.getConstant().setUpBillFileName(cacheFileName);
                                        USBimpl.dataProcessing(fd, bbf.array(), buf);
                                        continue;
                                    }
                                } else if (bbf.array()[1] == -53) { // CB
                                    sharepreferenceData.setPosStat(true);
                                    // 0xCB status: bytes 3 and 4 both zero mean success, which
                                    // removes the file that buf's byte 4 names from its queue. Any
                                    // other value leads to a resend through USBimpl.send0b.
                                    byte[] data2 = {bbf.array()[3], bbf.array()[4]};
                                    boolean mark = true;
                                    for (int i = 0; i < data2.length; i++) {
                                        if (OX0000[i] != data2[i]) {
                                            mark = false;
                                            break;
                                        }
                                    }
                                    log.info("0xcb=mark==>" + mark + "buf[4]=" + buf[4]);
                                    if (mark) {
                                        // Wakes SocketListener, which waits on syncobjData after
                                        // sending an 0xAD frame. The cases below go by buf byte 4
                                        // alone, except 0xa2, which also needs byte 1 to be 0xAD.
                                        if (buf[1]==(byte)0xad) {
                                        	synchronized(Constant.syncobjData){
                                        		Constant.syncobjData.notify();
                                        	}
                                        }
                                        // 0x04: the ticket cache file named in Constant is
                                        // deleted, if a name is set.
                                        if(buf != null&&buf[4]==0x04){
                                            if (TextUtils.isEmpty(Constant.getConstant().getTickeCacheFileName())) {
                                            } else {
                                                File file = new File("/mnt/sdcard/ticket/" + Constant.getConstant().getTickeCacheFileName());
                                                if (file.exists()) {
                                                    if (file.isFile()) {
                                                        file.delete();
                                                    }
                                                }
                                            }
                                        }else if (buf != null && buf[4] == (byte) 0xa0) {
                                            String uppath;

                                            try {
                                                uppath = UpQueueList.getQueueList().loadQueue();
                                                if (uppath != null) {
                                                    File file = new File(uppath);
                                                    if(file.exists()){
	                                                    file.delete();
	                                                    log.info("delete file="+file.getPath());
                                                    }
                                                    SendFileDBService.getInstance().deleteFileInfo(uppath);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0xa2) {

                                            String sdPath = AddContentQueueFilesList.getQueueList().loadQueue();
                                            if (sdPath != null) {
                                                File file = new File(sdPath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            }

                                        } else if (buf != null && buf[4] == (byte) 0xa3) {
                                            // 0xa3, 0xa6, 0xa7, 0xa8 and 0xa9 to 0xb0 all take a
                                            // path from QueueFilesList and drop its
                                            // SendPcFileDBService record only when the file was
                                            // deleted; 0xa3 also clears the test path.
                                            try {
                                                String txtFile = QueueFilesList.getQueueList().loadQueue();
                                                if (txtFile != null) {
                                                    File file = new File(txtFile);
                                                    if (file.exists()) {
                                                        if (file.delete()) {
                                                            SendPcFileDBService.getInstance().delete(txtFile);
                                                        }
                                                    }
                                                }
                                                Constant.getConstant().setTestPath("");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else if (buf != null && (buf[4] == (byte) 0xa4 || buf[4] == (byte) 0xa5)) {
                                            // 0xa4 and 0xa5 share HandleDataQueueFilesList; the
                                            // file is deleted without any database step.
                                            try {
                                                String sdPath = HandleDataQueueFilesList.getQueueList().loadQueue();
                                                if (sdPath != null) {
                                                    File file = new File(sdPath);
                                                    log.info("成功将信息发送至PC==>" + file.getName());
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else if (buf != null && buf[4] == (byte) 0xa6) {
                                            String txtFile = QueueFilesList.getQueueList().loadQueue();
                                            if (txtFile != null) {
                                                File file = new File(txtFile);
                                                if (file.exists()) {
                                                    if (file.delete()) {
                                                        SendPcFileDBService.getInstance().delete(txtFile);
                                                    }
                                                }
                                            }
                                        } else if (buf != null && buf[4] == (byte) 0xa7) {
                                            String batFile = QueueFilesList.getQueueList().loadQueue();
                                            if (batFile != null) {
                                                File file = new File(batFile);
                                                if (file.exists()) {
                                                    if (file.delete()) {
                                                        SendPcFileDBService.getInstance().delete(batFile);
                                                    }
                                                }
                                            }
                                        } else if (buf != null && buf[4] == (byte) 0xa8) {
                                            String jpgFile = QueueFilesList.getQueueList().loadQueue();
                                            if (jpgFile != null) {
                                                File file = new File(jpgFile);
                                                if (file.exists()) {
                                                    if (file.delete()) {
                                                        SendPcFileDBService.getInstance().delete(jpgFile);
                                                    }
                                                }
                                            }
                                        } else if (buf != null && (buf[4] == (byte) 0xa9 || buf[4] == (byte) 0xaa || buf[4] == (byte) 0xab || buf[4] == (byte) 0xac || buf[4] == (byte) 0xad || buf[4] == (byte) 0xae || buf[4] == (byte) 0xaf || buf[4] == (byte) 0xb0)) {
                                            String tempFile = QueueFilesList.getQueueList().loadQueue();
                                            if (tempFile != null) {
                                                File file = new File(tempFile);
                                                if (file.exists()) {
                                                    if (file.delete()) {
                                                        SendPcFileDBService.getInstance().delete(tempFile);
                                                    }
                                                }
                                            }
                                        }

                                        // Cleared after every successful 0xCB, whichever case
                                        // applied.
                                        Constant.getConstant().setWaitDate(false);
                                    } else { //重写字节
                                        // Failed 0xCB: the path to send again is picked from buf
                                        // much as the success cases pick theirs, but each case
                                        // here needs byte 1 to be 0xAD and reads queue heads with
                                        // peekQueue. Only a positive fd gets this far.
                                        String uppath = null;
                                        if (buf != null) {
                                            if (fd > 0) {
                                                try {
                                                    if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0x04) {
                                                        uppath = "/mnt/sdcard/ticket/" + Constant.getConstant().getTickeCacheFileName();
                                                    } else if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0xa0) {
                                                        uppath = UpQueueList.getQueueList().peekQueue();
                                                    } else if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0xa3) {
                                                        uppath = QueueFilesList.getQueueList().peekQueue();
                                                    } else if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0xa2) {
                                                        uppath = "/mnt/sdcard/fetchdata/print/" + Constant.getConstant().getPrintFileName();
                                                    } else if (buf != null && buf[1] == (byte) 0xAD && (buf[4] == (byte) 0xa4 || buf[4] == (byte) 0xa5)) {
                                                        uppath = HandleDataQueueFilesList.getQueueList().peekQueue();
                                                        log.info("usbimpl-->重新发送信息 filepath is null" + uppath);
                                                    } else if (buf != null && buf[1] == (byte) 0xAD && (buf[4] == (byte) 0xa6 || buf[4] == (byte) 0xa7 || buf[4] == (byte) 0xa8 || buf[4] == (byte) 0xa9 || buf[4] == (byte) 0xaa || buf[4] == (byte) 0xab || buf[4] == (byte) 0xac || buf[4] == (byte) 0xad || buf[4] == (byte) 0xae || buf[4] == (byte) 0xaf || buf[4] == (byte) 0xb0)) {
                                                        uppath = QueueFilesList.getQueueList().peekQueue();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }

                                        // With a path found, USBimpl.send0b gets the packet and
                                        // the path. Either way continue skips the tail; a
                                        // SocketListener waiting on syncobjData is released only
                                        // by a successful 0xCB.
                                        if (uppath != null) {
                                            log.info("0b");
                                            USBimpl.send0b(fd, bbf.array(), uppath);
                                        }
                                        continue;
                                    }
                                } else if (bbf.array()[1] != -2/* FE */) {
                                    // 0xEF: POS event, with the event code in byte 4.
                                    if (bbf.array()[1] == -17) {
                                        // Byte 3 is the length, read unsigned: -56 becomes 200.
                                        // The text starts at byte 5 and is len - 2 bytes long, so
                                        // len 10 gives bytes 5 to 12.
                                        int len = bbf.array()[3];
                                        if (len < 0)
                                            len += 256;
                                        // 向POS机回ACK码
                                        QueueList.getQueueList().addQueue(USBOptions.EF());
                                        // The ACK is queued before byte 4 is examined, so it goes
                                        // out even for unknown events and bad lengths.
                                        switch (bbf.array()[4]) {
                                            case 0x01: { // 刷卡
                                                if (len > 2) {
                                                    String cardNo = new String(bbf.array(), 5, len - 2);
                                                    log.info("卡号:" + cardNo);
                                                } else {
                                                    log.error("len error:" + len);
                                                }
                                                break;
                                            }
                                            case 0x02: {
                                                if (len > 2) {
                                                    String payload = new String(bbf.array(), 5, len - 2);
                                                    log.info("总金额:" + payload);
                                                    // A payload of the form amount;id stores the part
                                                    // after the first ; as the order bill id; without a
                                                    // ; nothing is stored.
                                                    String[] money = payload.split(";");
                                                    if (money.length > 1) {
                                                        Constant.getConstant().setOrderBillId(money[1]);
                                                    }
                                                   
                                                } else {
                                                    log.error("len error:" + len);
                                                }
                                                break;
                                            }
                                            case 0x04: {
                                                if (len > 2) {
                                                    String payload = new String(bbf.array(), 5, len - 2);
                                                    log.info("等待支付:" + payload);
                                                    String result = "";
                                                    // Same split as 0x02: the id kept in Constant
                                                    // becomes the new one when the payload has a ;, and
                                                    // stays the earlier one otherwise.
                                                    String[] money = payload.split(";");
                                                    if (money.length > 1) {
                                                        Constant.getConstant().setOrderBillId(money[1]);
                                                    }
                                                    result = 0 + ";" + Constant.getConstant().getOrderBillId();
                                                } else {
                                                    log.error("len error:" + len);
                                                }
                                                break;
                                            }
                                            case 0x07: {// 查询
                                                if (len > 2) {
                                                    String payload = new String(bbf.array(), 5, len - 2);
                                                    log.info("查询信息:" + payload);
                                                    // While the socket is down, nothing is queued; the
                                                    // query is only logged and dropped.
                                                    if (Constant.getConstant().isSocketConnect()) {
                                                        final String query = payload;
                                                        paySearchExec.execute(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    handlePaySearch(query);
                                                                } catch (Exception e) {
                                                                    log.error("paySearch", e);
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        log.info("当前和平台socket连接已断开！");
                                                    }
                                                } else {
                                                    log.error("len error:" + len);
                                                }
                                                break;
                                            }
                                            default: {
                                            }
                                        }
                                    } else if (bbf.array()[1] == -54) { // CA 转发器状态
                                        // 0xCA: device status. Bytes 5 and 6 hold the function
                                        // bits, and bytes 7 and 8 the second mask that
                                        // handleFuncState combines with them.
                                        sharepreferenceData.setPosStat(true);
                                        synchronized (Constant.syncState) {
                                            PosStateThread.readState = 0;
                                        }
                                        // 处理转发器信息
                                        handleFuncState(new byte[]{bbf.array()[5], bbf.array()[6]}, new byte[]{bbf.array()[7], bbf.array()[8]});
                                        // changeUSBState is set when the device is lost, so the
                                        // first 0xCA after a reopen starts one clock sync. It is
                                        // cleared here, before the thread starts, so later status
                                        // packets do not start another.
                                        if (Constant.getConstant().isChangeUSBState()) {
                                            log.info("usb state change!");
                                            Constant.getConstant().setChangeUSBState(false);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The sync request goes out only while the socket is
                                                        // connected, but the wait runs regardless: when
                                                        // disconnected, it waits the full 10000 ms and
                                                        // queues D0 with the MAC alone.
                                                        long timeOut = 10000;
                                                        if (Constant.getConstant().isSocketConnect()) {
                                                            String mac = Constant.getConstant().getData().getMacAddressNOSymbol();
                                                            String uuid = UUIDGenerator.getUUID();
                                                            Constant.getConstant().setSystemDateUuid(uuid);
                                                            Header header = new Header(0, 0, uuid,
                                                                    "gtsa02",Header.VERSION_1, mac, Constant.getConstant().getSysTimeToS());
                                                            BasicInfo basicInfo = new BasicInfo(header);
                                                            String content = JSON.toJSONString(basicInfo);
                                                            SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, content, null);

                                                        }
                                                        long startTime = System.currentTimeMillis();
                                                        synchronized (Constant.socketgtsa02) {
                                                            Constant.socketgtsa02.wait(timeOut);
                                                        }
                                                        String servertime = Constant.getConstant().getSystemTime();
                                                        long endTime = System.currentTimeMillis();
                                                        // The timeout is judged by elapsed time: a notify
                                                        // before 10 s queues D0 with the server time read
                                                        // from Constant, otherwise D0 carries only the MAC.
                                                        if ((endTime - startTime) >= timeOut) {
                                                            QueueList.getQueueList().addQueue(USBOptions.D0(Constant.getConstant().getData().getMacAddress()));
                                                        } else {
                                                            QueueList.getQueueList().addQueue(USBOptions.D0(Constant.getConstant().getData().getMacAddress(), servertime));
                                                        }
                                                        Thread.sleep(500);
                                                    } catch (Exception e) {
                                                        log.error("time", e);
                                                    }
                                                }
                                            }).start();
                                        }
                                    }

                                }
                            }

                        }

                        try {
                            // Tail of every pass that did not continue, including each idle
                            // select. It clears readIsRunning and wakes SocketListener's wait on
                            // syncobj, the wait it uses after frames other than 0xAD.
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        NumberOperations = 0;
                        Constant.getConstant().setReadIsRunning(false);
                        synchronized (Constant.syncobj) {
                            Constant.syncobj.notify();
                        }

                    }

                    // Reached when the run flag is cleared; marks the POS down and flags
                    // changeUSBState for the next connection.
                    sharepreferenceData.setPosStat(false);
                    Constant.getConstant().setChangeUSBState(true);
                } else {
                    Thread.sleep(1000); // 打开失败，1秒后再试
                }

            } catch (Exception e) {
                // Any exception from the inner loop, such as a bad header or an interrupted sleep,
                // lands here. POS and read state are reset, so SocketListener may write again once
                // the device is back.
                e.printStackTrace();
                sharepreferenceData.setPosStat(false);
                Constant.getConstant().setChangeUSBState(true);
                Constant.getConstant().setReadIsRunning(false);
                log.info("HID异常状态 IOException");
                // The next pass opens the device again; the old handle is closed first.
                JNIUSB.close(fd);
                fd = -1;
            }

        }
    }

    /**
     * The payload is type;value. 1;X asks gtsa15 by paysn X, 2;X asks gtsa14 by bill file name X,
     * and any other type sends gtsa16 without a body; 1 or 2 with no value only logs. The new UUID
     * goes to Constant first, then the thread waits up to 10000 ms on the matching monitor, so the
     * executor takes the next query only after an answer or a timeout.
     */
    private void handlePaySearch(String payload) throws InterruptedException {
        String[] info1 = payload.split(";");
        if ("1".equals(info1[0])) {
            //单条查询
            if (info1.length >= 2) {
                String uuid = UUIDGenerator.getUUID();
                Constant.getConstant().setSearchByPaynoUuid(uuid);
                String strClass = "gtsa15";
                Header header = new Header(0, 0, uuid,
                        strClass, Header.VERSION_1, Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getConstant().getSysTimeToS());
                Body body = new Body();
                body.setPaysn(info1[1]);
                BasicInfo basicInfo = new BasicInfo(header, body);
                SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
                synchronized (Constant.socketgtsa15) {
                    Constant.socketgtsa15.wait(10000);
                }

            } else {
                log.error("来自软截的信息:" + payload + "格式有误！");
            }

        } else if ("2".equals(info1[0])) {
            //按照票据文件查询
            if (info1.length >= 2) {
                String uuid = UUIDGenerator.getUUID();
                Constant.getConstant().setSearchByFilenameUuid(uuid);
                String strClass = "gtsa14";
                Header header = new Header(0, 0, uuid,
                        strClass, Header.VERSION_1, Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getConstant().getSysTimeToS());
                Body body = new Body();
                body.setBillfilename(info1[1]);
                BasicInfo basicInfo = new BasicInfo(header, body);
                SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
                synchronized (Constant.socketgtsa14) {
                    Constant.socketgtsa14.wait(10000);
                }

            } else {
                log.error("来自软截的信息:" + payload + "格式有误！");
            }

        } else {
            String uuid = UUIDGenerator.getUUID();
            Constant.getConstant().setSearchLastUuid(uuid);
            String strClass = "gtsa16";
            Header header = new Header(0, 0, uuid,
                    strClass, Header.VERSION_1, Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getConstant().getSysTimeToS());
            BasicInfo basicInfo = new BasicInfo(header);
            SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
            synchronized (Constant.socketgtsa16) {
                Constant.socketgtsa16.wait(10000);
            }
        }
    }

    /**
     * Builds an 11-entry map from function names to two flags: [0] is the bit in funcstate, and
     * [1] is true only when the bit is set in both funcstate and cstate. Bits 0x01 to 0x80 of byte
     * 0 cover eight names and bits 0x01 to 0x04 of byte 1 three more. With funcstate[0] 0x05 and
     * cstate[0] 0x01, InvoiceAssistant is {true, true} and CateringAssistant {true, false}.
     */
    private void handleFuncState(byte[] funcstate, byte[] cstate) {
        // 处理转发器信息
        Map<String, boolean[]> map = new HashMap<String, boolean[]>();
        map.put("InvoiceAssistant", new boolean[]{(funcstate[0] & 0x01) == 0x01,
                (funcstate[0] & 0x01) == 0x01 & (cstate[0] & 0x01) == 0x01});
        map.put("HotelAssistant", new boolean[]{(funcstate[0] & 0x02) == 0x02,
                (funcstate[0] & 0x02) == 0x02 & (cstate[0] & 0x02) == 0x02});
        map.put("CateringAssistant", new boolean[]{(funcstate[0] & 0x04) == 0x04,
                (funcstate[0] & 0x04) == 0x04 & (cstate[0] & 0x04) == 0x04});
        map.put("PayAssistant", new boolean[]{(funcstate[0] & 0x08) == 0x08,
                (funcstate[0] & 0x08) == 0x08 & (cstate[0] & 0x08) == 0x08});
        map.put("PrinterDriver", new boolean[]{(funcstate[0] & 0x10) == 0x10,
                (funcstate[0] & 0x10) == 0x10 & (cstate[0] & 0x10) == 0x10});
        map.put("SerialDriver", new boolean[]{(funcstate[0] & 0x20) == 0x20,
                (funcstate[0] & 0x20) == 0x20 & (cstate[0] & 0x20) == 0x20});
        map.put("Parallelportdriver", new boolean[]{(funcstate[0] & 0x40) == 0x40,
                (funcstate[0] & 0x40) == 0x40 & (cstate[0] & 0x40) == 0x40});
        map.put("USBDrive", new boolean[]{(funcstate[0] & 0x80) == 0x80,
                (funcstate[0] & 0x80) == 0x80 & (cstate[0] & 0x80) == 0x80});
        map.put("NetworkDriver", new boolean[]{(funcstate[1] & 0x01) == 0x01,
                (funcstate[1] & 0x01) == 0x01 & (cstate[1] & 0x01) == 0x01});
        map.put("USBPS2ScannerDriver", new boolean[]{(funcstate[1] & 0x02) == 0x02,
                (funcstate[1] & 0x02) == 0x02 & (cstate[1] & 0x02) == 0x02});
        map.put("MallAssistant", new boolean[]{(funcstate[1] & 0x04) == 0x04,
                (funcstate[1] & 0x04) == 0x04 & (cstate[1] & 0x04) == 0x04});
        Constant.getConstant().setFuncState(map);
    }

    /**
     * Sends a broadcast with the action wholebillfinish through the application context.
     */
    private void sendWholeBillBroadcast() {
        Intent mIntent = new Intent("wholebillfinish");
        log.info("send bill");
        GabelApplication.getInstance().sendBroadcast(mIntent);
    }

    /**
     * The QR text is the part before the first dot, with every $ removed, or every & when there is
     * no $: A$12.zip gives A12. The bitmap is made and saved as temp.bmp on a new thread, so the
     * caller does not wait.
     */
    private void showBillQrCode(String filePath) {
        String[] bills = null;
        if (filePath.contains(".")) {
            bills = filePath.split("\\.");
        }
        String bill;
        if (bills != null && bills[0].contains("$")) {
            bill = bills[0].replaceAll("\\$", "");
        } else if (bills != null && bills[0].contains("&")) {
            bill = bills[0].replaceAll("\\&", "");
        } else {
            bill = bills[0];
        }
        final String value = bill;
        log.info("value=" + value);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    PrintToPosNative.saveBmpOne(QrCodeNatvieUtils.Create2DCode(value), "temp.bmp");
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (WriterException e1) {
                    e1.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Handed to Constant as the upload bill file name on each 0xBE whose status byte is zero.
     */
    private String cacheFileName = "";

    /**
     * PC连接状态线程
     */
    class PCLinkedStateThread implements Runnable {
        @Override
        public void run() {
            while (Constant.getConstant().isUsbListenerThreadFlag()) {
                try {
                    int c = JNIUSB.selectUsbWrite(fd, 0, 400000);
                    log.error("转发器与pc连接状态（大于0为正常）:" + c);
                    if (c > 0) {
                        // 状态正常
                        Constant.getConstant().setPclstate(true);
                    } else {
                        Constant.getConstant().setPclstate(false);
                    }
                    Thread.sleep(60000);
                } catch (Exception e) {
                    log.error("PCLinkedStateThread-error", e);
                }

            }
        }
    }

    /**
     * socket监听数据线程
     */
    class SocketListener implements Runnable {
        @Override
        public void run() {
            while (Constant.getConstant().isUsbListenerThreadFlag()) {
                try {
                    Thread.sleep(200);
                    if (!Constant.getConstant().isReadIsRunning()) {
                        if (QueueList.getQueueList().getQueue().size() == 0) {
                            eaCount++;
                            buf = USBOptions.ea();
                            // Each keep-alive also wakes whoever waits on Constant.syncThread.
                            synchronized (Constant.syncThread) {
                                Constant.syncThread.notify();
                            }
                            if (eaCount > 3) {
                                Constant.getConstant().setSendEAFlag(true);
                            }
                        } else {
                            Constant.getConstant().setSendEAFlag(false);
                            eaCount = 0;
                            buf = QueueList.getQueueList().loadQueue();
                        }

                        if (buf != null) {
                            int writex = PosStateThread.writeUSBDevie(fd, buf, buf.length);
                            if (buf[1] != (byte) 0xEA) {
                                log.info("send buf1,4=" + buf[1] + "," + buf[4]);
                                Constant.getConstant().setByteAD(buf);
                            }

                            // A write result of 0 marks the POS down in Constant's data, which
                            // sends this pass into the queue cleanup below instead of a wait.
                            if (writex == 0) {
                                //写数据错误
                                Constant.getConstant().getData().setPosStat(false);
                            }
                        }
                        // With the POS live, the thread blocks without a timeout. After an 0xAD
                        // frame it sets readIsRunning and waits on syncobjData, which the reader
                        // notifies on a successful 0xCB. After any other frame it waits on
                        // syncobj, which the reader notifies in its tail.
                        if (Constant.getConstant().getData().getPosStat()) {
                                      
                                if (buf[1] == (byte) 0xAD) { // 上传文件时
                                    Constant.getConstant().setReadIsRunning(true);
                                    log.info("waiting cb");
                                    synchronized (Constant.syncobjData) {
                                        Constant.syncobjData.wait();
                                    }
                                } else {// 其它
                                    synchronized (Constant.syncobj) {
                                        Constant.syncobj.wait();
                                    }
                                }
                        } else {
                          // POS down: the queue entry matching the frame just sent is taken off so
                          // it is not sent again. 0xa6 calls loadQueueAll on QueueFilesList, and
                          // 0xa7 to 0xb0 keep their entries.
                          if (buf[1] == (byte) 0xAD && (buf[4] == (byte) 0xa4 || buf[4] == (byte) 0xa5)) {
                                if (HandleDataQueueFilesList.getQueueList().getQueue().size() > 0) {
                                    HandleDataQueueFilesList.getQueueList().loadQueue();
                                }
                            } else if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0xa3) {
                                if (QueueFilesList.getQueueList().getQueue().size() > 0) {
                                    QueueFilesList.getQueueList().loadQueue();
                                }
                            } else if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0xa2) {
                                if (AddContentQueueFilesList.getQueueList().getQueue().size() > 0) {
                                    AddContentQueueFilesList.getQueueList().loadQueue();
                                }
                            } else if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0xa6) {
                                if (QueueFilesList.getQueueList().getQueue().size() > 0) {
                                    QueueFilesList.getQueueList().loadQueueAll();
                                }
                            } else if (buf[1] == (byte) 0xAD && (buf[4] == (byte) 0xa7 || buf[4] == (byte) 0xa8 || buf[4] == (byte) 0xa9
                                    || buf[4] == (byte) 0xaa || buf[4] == (byte) 0xab || buf[4] == (byte) 0xac || buf[4] == (byte) 0xad
                                    || buf[4] == (byte) 0xae || buf[4] == (byte) 0xaf || buf[4] == (byte) 0xb0)) {
                                // 这些命令不出队
                            } else if (buf[1] == (byte) 0xAD && buf[4] == (byte) 0xa0) {
                                if (UpQueueList.getQueueList().getQueue().size() > 0) {
                                    UpQueueList.getQueueList().loadQueue();
                                }
                            }
                        }
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }

    }
}
