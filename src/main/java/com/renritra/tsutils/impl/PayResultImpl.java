/*
 * Writes a payment-query result as a small key=value text file, zips it, and records the zip in
 * SendPcFileDBService. writeFile builds the text, with appendPayinfo adding the [PayInfo] section,
 * and writes it under /mnt/sdcard/fetchdata/payresult/. It then zips the text file and deletes it.
 * Because writeFile is static and synchronized, calls to it run one at a time.
 */
package com.renritra.tsutils.impl;

import com.renritra.modle.SendPcFileInfo;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.entity.Coupondetail;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;

public class PayResultImpl {
    private static final String PAYREINFO = "[PayInfo]"; // 支付订单相关信息
    private static final String GN = "\n";
    private static final String FILENAME = "payresult_";
    private static final String PAYRESULTTITLE = "[Result]";

    public synchronized static boolean writeFile(BasicInfo basicInfo) {
        Body msg = basicInfo.getBody();
        Header header = basicInfo.getHeader();
        boolean bl = false;

        File fetchDataDir = new File("/mnt/sdcard/fetchdata/payresult/");
        if (!fetchDataDir.exists()) {
            fetchDataDir.mkdirs();
        }
        // File names come from the millisecond clock. The zip name below reads the clock again, so
        // its timestamp may differ from the text file's.
        File file = new File(fetchDataDir, FILENAME + System.currentTimeMillis() + ".txt");

        StringBuffer naleSB = new StringBuffer();
        naleSB.append(PAYRESULTTITLE).append(GN);
        // Itype gtsf06 always reports Result=0 with payment details, whatever the header result
        // is. Other types include details only when the header result is "0"; a failure writes
        // only the Msg line, with no trailing newline.
        if ("gtsf06".equals(header.getItype())) {
            naleSB.append("Result=0").append(GN);
            naleSB.append("Msg=查询成功").append(GN);
            naleSB = appendPayinfo(msg, naleSB);
        } else {
            naleSB.append("Result=" + header.getResult()).append(GN);
            if ("0".equals(header.getResult())) {
                naleSB.append("Msg=查询成功").append(GN);
                naleSB = appendPayinfo(msg, naleSB);
            } else {
                naleSB.append("Msg=查询失败");
            }
        }
        WriteFile.appendMethod(file.getPath(), naleSB.toString());

        File zipFile = new File(fetchDataDir, FILENAME + System.currentTimeMillis() + ".zip");
        try {
            ZipUtils.createFileToZip(zipFile.getPath(), file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            return bl;
        }
        if (file.exists()) {
            file.delete();
        }

        // The type byte saved with the record is -80, or -84 for gtsf06.
        byte fileType = -80;
        if ("gtsf06".equals(header.getItype())) {
            fileType = -84;
        }

        SendPcFileInfo sendPcFileInfo = new SendPcFileInfo(fileType, zipFile.getName(), zipFile.getPath());
        SendPcFileDBService.getInstance().save(sendPcFileInfo);

        // True means the zip was made and its record was saved.
        bl = true;
        return bl;
    }

    /**
     * A null body leaves the buffer unchanged; the same buffer is returned either way.
     */
    private static StringBuffer appendPayinfo(Body msg, StringBuffer naleSB) {
        if (msg != null) {
            naleSB.append(PAYREINFO).append(GN); // 订单支付 相关数据信息
            naleSB.append("Paysn=" + msg.getPaysn()).append(GN);
            naleSB.append("Billfilename=" + msg.getBillfilename()).append(GN);
            naleSB.append("Channeltype=" + msg.getChanneltype()).append(GN);
            naleSB.append("Channeltypename=" + msg.getChanneltypename()).append(GN);
            naleSB.append("Channelid=" + msg.getChannelid()).append(GN);

            naleSB.append("Amount=" + msg.getAmount()).append(GN);
            naleSB.append("Finaldate=" + msg.getFinaldate()).append(GN);
            naleSB.append("Resultcode=" + msg.getResultcode()).append(GN);

            naleSB.append("Resultinfo=" + msg.getResultinfo()).append(GN);

            naleSB.append("Gwnum=" + msg.getGwnum()).append(GN);
            naleSB.append("Productname=" + msg.getProductname()).append(GN);
            naleSB.append("Shopname=" + msg.getShopname()).append(GN);
            naleSB.append("Cashfee=" + msg.getCashfee()).append(GN);

            // Changefee is written only when it is present.
            if (msg.getChangefee() != null) {// 现金支持付，找零可为空
                naleSB.append("Changefee=" + msg.getChangefee()).append(GN);
            }
            // Couponcount=N is followed by three lines per coupon (ID, Coupondes and Source), each
            // prefixed with InvoiceImpl.intToString of a 1-based counter. Two coupons give six
            // lines with counters 1 and 2, and no newline follows the last line.
            if (msg.getCoupondetail() != null) {
                naleSB.append("Couponcount=" + msg.getCoupondetail().size());
                int markInt = 1;
                for (int i = 0; i < msg.getCoupondetail().size(); i++) {
                    Coupondetail cd = (Coupondetail) msg.getCoupondetail().get(i);
                    naleSB.append(GN).append(InvoiceImpl.intToString(markInt) + "_ID=" + String.valueOf(cd.getId()));
                    naleSB.append(GN).append(InvoiceImpl.intToString(markInt) + "_Coupondes=" + String.valueOf(cd.getCoupondes()));
                    naleSB.append(GN).append(InvoiceImpl.intToString(markInt) + "_Source=" + String.valueOf(cd.getCource()));
                    markInt++;
                }
            }

        }
        return naleSB;
    }

}
