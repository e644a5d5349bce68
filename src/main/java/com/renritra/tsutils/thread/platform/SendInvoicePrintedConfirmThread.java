/*
 * Confirms printed invoices to the platform repeatedly while the shared thread flag is true. Each
 * pass reads every InvoicePrinted record from the local database. When the socket is connected, it
 * sends one gtsa04 message per record with the invoice id and invoiced time. Before each send it
 * records that id and a fresh uuid in Constant, then waits up to 10 seconds on
 * Constant.socketInvoiceConfirm. This loop never deletes records, so any still in the table on the
 * next pass are sent again.
 */
package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.InvoicePrintedDBService;
import com.renritra.tsutils.entity.InvoicePrinted;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import java.util.List;

public class SendInvoicePrintedConfirmThread extends Thread {
    /**
     * Pause between passes, in milliseconds.
     */
    private static final int SLEEPTIME = 600;
    private static SendInvoicePrintedConfirmThread thread = null;

    public static SendInvoicePrintedConfirmThread getThread() {
        if (thread == null) {
            thread = new SendInvoicePrintedConfirmThread();
        }
        return thread;
    }

    private SendInvoicePrintedConfirmThread() {

    }


    @Override
    public void run() {

        while (Constant.getConstant().isThreadBool()) {
            try {

                // 判断 跟平台的链接是否正常
                if (Constant.getConstant().isSocketConnect()) {
                    // The table is queried afresh each pass, so records added or removed between
                    // passes are picked up.
                    List<InvoicePrinted> list = InvoicePrintedDBService.getInstance().queryAll();
                    for (InvoicePrinted invoicePrinted : list) {
                        String id = invoicePrinted.getInvoiceid();
                        String invoiceddate = invoicePrinted.getInvoicedtime();

                        Body<String> body = new Body<String>();
                        body.setInvoiceid(id);
                        body.setInvoicedtime(invoiceddate);
                        // These shared fields hold only one invoice, so each record overwrites
                        // them and a reply handler sees the most recently sent one.
                        Constant.getConstant().setInvoicePrintedId(id);

                        String uuid = UUIDGenerator.getUUID();
                        Constant.getConstant().setInvoiceUuid(uuid);
                        Header header = new Header(0, 0, uuid, "gtsa04", Header.VERSION_1,
                                Constant.getConstant().getData().getMacAddressNOSymbol(),
                                Constant.getSysTimeToS());
                        BasicInfo basicInfo = new BasicInfo(header, body);
                        SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
                        // 如果没有回复的话，等一段时间再继续发。
                        synchronized (Constant.socketInvoiceConfirm) {
                            // Sends are serialised, because the next record waits for a notify or
                            // 10 s. For example, 3 records with no replies make one pass last
                            // about 3 × 10 s + 0.6 s = 30.6 s.
                            Constant.socketInvoiceConfirm.wait(10 * 1000);
                        }
                    }
                }
                Thread.sleep(SLEEPTIME);//  0.6s发送一次
            } catch (Exception e) {
                // The exception is printed and the loop starts the next pass without the 600 ms
                // pause.
                e.printStackTrace();
            }
        }
    }

}
