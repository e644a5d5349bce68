/*
 * Takes a zipped file delivered for a checkout event, unzips it to a new timestamp-named text file
 * in a fixed folder, and reads that file back as one string. It then passes the string, chosen by
 * a type code, to one handler. Each handler splits the text into '|'-separated key=value pairs and
 * picks out one identifier. It sends that identifier through a JSONRequest call and logs whether
 * the returned JsonEntity reports success. The class is an eagerly created singleton whose only
 * state is the folder path, so calls share nothing but the files in that folder.
 */
package com.renritra.tsutils.json.quicklyjson;

import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.JsonEntity;
import com.renritra.tsutils.json.JSONRequest;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipException;

public class CheckOutJsonFromPMS {
    private static final String TAG = "CheckOutJsonFromPMS";
    /**
     * Created when the class loads; getInstance always returns this same object, and the private
     * constructor blocks any other instance.
     */
    private static CheckOutJsonFromPMS checkOutJsonFromPMS = new CheckOutJsonFromPMS();
    /**
     * Working folder for extracted text. ReadTxtFile creates it on demand and deletes each file it
     * processes from it.
     */
    private String unZipPath = "/mnt/sdcard/fetchdata/checkoutes/";

    public static CheckOutJsonFromPMS getInstance() {
        return checkOutJsonFromPMS;
    }

    private CheckOutJsonFromPMS() {

    }

    /**
     * zip压缩文件解压处理
     *
     * @param strFile
     * @param type
     */
    public void ReadTxtFile(File strFile, String type) {
        try {
            // The target is '<folder><currentTimeMillis>.txt'. The loop below acts only on the
            // file whose path equals this exact name.
            String unZipName = unZipPath + System.currentTimeMillis() + ".txt";
            int ret = ZipUtils.upZipFile(strFile,
                    unZipName);
            // The source zip is deleted only when upZipFile returns 0. Any other return value
            // leaves the zip on disk.
            if (ret == 0) {
                if (strFile.exists()) {
                    strFile.delete();
                }
            }

            // The folder is created if it is missing. If the path exists as a plain file,
            // isDirectory is false and the else branch only logs an error.
            File file = new File(unZipPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.isDirectory()) {
                // Only the file just extracted is handled with the current type; files left by
                // earlier calls are not dispatched here.
                File[] files = file.listFiles();
                File unZipFile = new File(unZipName);
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isDirectory() && files[i].equals(unZipFile)) {
                        // The reader has no explicit charset, so the text is decoded with the
                        // platform default charset.
                        InputStream instream = new FileInputStream(files[i]);
                        StringBuffer str = new StringBuffer();
                        if (instream != null) {
                            InputStreamReader inputreader = new InputStreamReader(
                                    instream);
                            BufferedReader buffreader = new BufferedReader(
                                    inputreader);
                            String line;
                            // 分行读取
                            while ((line = buffreader.readLine()) != null) {
                                // readLine strips line terminators and the lines are joined with
                                // nothing between them, so 'a=1' and 'b=2' become 'a=1b=2'. Fields
                                // must therefore be separated by '|' inside the text itself.
                                str.append(line);
                            }
                            instream.close();
                        }
                        // An empty file skips dispatch, but the file is still deleted below.
                        if (str != null && !str.toString().equals("")) {
                            String info = str.toString();
                            Log.i(TAG, "this type is :" + type + " \n and this data is" + info);
                            // Codes 1, 2, 4, 6, 7 and 8 call a handler, 3 is accepted without
                            // action, and any other value is only logged. A null type throws here
                            // and the exception ends up in the generic catch at the bottom.
                            if (type.equals("1")) {    //客房信息有误
                                jsonInfoWrong(info);
                            } else if (type.equals("2")) {    //退房完成提醒
                                jsonCheckOutFinishReminder(info);
                            } else if (type.equals("3")) {    //不做处理
                            }else if(type.equals("4")){    //退房完成
                                jsonCheckFinish(info);
                            } else if (type.equals("6")) {        //退房核对待定;
                                jsonCheckOutVerify(info);
                                Log.i(TAG, "------->退房核对待定");
                            } else if (type.equals("7")) {        //退房线下支付通知
                                jsonCheckOutOffLine(info);
                            } else if (type.equals("8")) {        //餐饮线下支付通知
                                jsonCateringOffLine(info);
                            } else {
                                Log.i(TAG, "------->解析信息不对");
                            }
                            System.gc();
                        } else {
                            Log.i(TAG, "------->读取文件信息为空");
                        }
                        // Once the handler returns, the extracted file is deleted even if the send
                        // reported failure. An exception thrown earlier skips this step and leaves
                        // the file in the folder.
                        if (files[i].exists()) {
                            if (files[i].delete()) {
                                Log.i(TAG, "------->/fetchdata/checkoutes/中文件删除成功");
                            }
                        }
                    }
                }
            } else {
                Log.e(TAG, "处理数据有误");
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Catches anything else, including failures raised inside the handlers and their
            // requests, so no Exception reaches the caller.
            Log.e(TAG, "catch 处理数据有误" + e.getMessage());
        }
    }

    // 客房信息有误提交
    private void jsonInfoWrong(String info) {
        // Keys are matched with contains, so any key that includes 'checkoutcode' counts, and a
        // later match overwrites an earlier one. For example, 'checkoutcode=A12|room=305' yields
        // 'A12'. With no match, an empty id is sent.
        String[] item = info.split("\\|");
        String orderid = "";
        if (item != null && item.length > 0) {
            for (int i = 0; i < item.length; i++) {
                // Only the text between the first and second '=' is kept, so 'k=a=b' gives 'a'.
                // Pairs without '=' produce a single element and are skipped.
                String[] value = item[i].split("=");
                if (value.length > 1) {
                    if (value[0].contains("checkoutcode")) {
                        orderid = value[1];
                    }
                }
            }
            // The id is sent together with the service URL and MAC address read from Constant. A
            // null entity is logged as a failed send.
            JsonEntity entity = JSONRequest.UpInfoWrong(Constant.getConstant()
                    .getData().getServiceURL(), orderid, Constant.getConstant()
                    .getData().getMacAddress());
            if (entity != null) {
                if (entity.isResult()) {
                    Log.i(TAG, "jsonInfoWrong发送成功！！！");
                } else {
                    Log.i(TAG, "====>" + entity.getMsg());
                }
            } else {
                Log.i(TAG, "jsonInfoWrong发送failed！！！");
            }
        }
    }

    // 退房完成提醒
    private void jsonCheckOutFinishReminder(String info) {
        String[] item = info.split("\\|");
        String checkoutcode = "";
        if (item != null) {
            for (int i = 0; i < item.length; i++) {
                String[] value = item[i].split("=");
                if (value.length > 1) {
                    // Unlike the other handlers, this key must equal 'checkoutcode' exactly; a key
                    // such as 'xcheckoutcode' is ignored.
                    if (value[0].equals("checkoutcode")) {
                        checkoutcode = value[1];
                    }
                }
            }
            // Only the service URL and the code are passed; no MAC address is sent.
            JsonEntity entity = JSONRequest.CheckOutFinishReminder(
                    Constant.getConstant().getData().getServiceURL(),
                    checkoutcode);
            if (entity != null) {
                if (entity.isResult()) {
                    Log.i(TAG, "jsonInfoWrong发送成功！！！");
                } else {
                    Log.i(TAG, "====>" + entity.getMsg());
                }
            } else {
                Log.i(TAG, "jsonInfoWrong发送failed！！！");
            }
        }

    }

    // 开发票
    private void jsonPrintInvoice(String info) {
        String[] item = info.split("\\|");
        String orderid = "";
        if (item != null) {
            for (int i = 0; i < item.length; i++) {
                String[] value = item[i].split("=");
                if (value.length > 1) {
                    // Keyed on 'orderid' by substring match; the request below takes only the id.
                    if (value[0].contains("orderid")) {
                        orderid = value[1];
                    }
                }
            }
            JsonEntity entity = JSONRequest.jsonFPSCCG(orderid);
            if (entity != null) {
                if (entity.isResult()) {
                    Log.i(TAG, "jsonPrintInvoice发送成功");
                } else {
                    Log.i(TAG, "====>" + entity.getMsg());
                }
            } else {
                Log.i(TAG, "jsonPrintInvoice发送error");
            }
        }
    }

    // 退房完成
    private void jsonCheckFinish(String info) {
        String[] item = info.split("\\|");
        String orderid = "";
        if (item != null) {
            for (int i = 0; i < item.length; i++) {
                String[] value = item[i].split("=");
                if (value.length > 1) {
                    if (value[0].contains("checkoutcode")) {
                        orderid = value[1];
                    }
                }
            }
            // The MAC address comes before the id here, the reverse of the order UpInfoWrong takes
            // them in.
            JsonEntity entity = JSONRequest.CheckOutFinish(
                    Constant.getConstant().getData().getServiceURL(),
                    Constant.getConstant().getData().getMacAddress(),
                    orderid);
            if (entity != null) {
                if (entity.isResult()) {
                    Log.i(TAG, "jsonCheckFinish发送成功");
                } else {
                    Log.i(TAG, "====>" + entity.getMsg());
                }
            } else {
                Log.i(TAG, "jsonCheckFinish发送失败");
            }
        }

    }

    // 退房核对待定
    private void jsonCheckOutVerify(String info) {

    }

    // 退房线下支付通知
    private void jsonCheckOutOffLine(String info) {
        String[] item = info.split("\\|");
        String orderid = "";
        if (item != null) {
            for (int i = 0; i < item.length; i++) {
                String[] value = item[i].split("=");
                if (value.length > 1) {
                    // The 'orderid' value found by substring match is posted through jsonGtsc47,
                    // with no URL or MAC argument.
                    if (value[0].contains("orderid")) {
                        orderid = value[1];
                    }
                }
            }
            JsonEntity entity = JSONRequest.jsonGtsc47(orderid);
            if (entity != null) {
                if (entity.isResult()) {
                    Log.i(TAG, "jsonCheckOutOffLine发送成功");
                } else {
                    Log.i(TAG, "====>" + entity.getMsg());
                }
            } else {
                Log.i(TAG, "jsonCheckOutOffLine发送error");
            }
        }
    }

    // 餐饮线下支付通知
    private void jsonCateringOffLine(String info) {
        String[] item = info.split("\\|");
        String orderid = "";
        if (item != null) {
            for (int i = 0; i < item.length; i++) {
                String[] value = item[i].split("=");
                if (value.length > 1) {
                    // Same lookup as the offline checkout handler, but the id is posted through
                    // jsonGtsc46.
                    if (value[0].contains("orderid")) {
                        orderid = value[1];
                    }
                }
            }
            JsonEntity entity = JSONRequest.jsonGtsc46(orderid);
            if (entity != null) {
                if (entity.isResult()) {
                    Log.i(TAG, "jsonCateringOffLine发送成功");
                } else {
                    Log.i(TAG, "====>" + entity.getMsg());
                }
            } else {
                Log.i(TAG, "jsonCateringOffLine发送error");
            }
        }
    }
}
