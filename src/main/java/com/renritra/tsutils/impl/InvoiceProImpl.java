/*
 * Turns one Openinvoiceinfo into a zip of text files for printing. writeToFile writes the header
 * record to /mnt/sdcard/endticket/<billid>.dat, getInvoiceDetail writes one file per detail line
 * into /mnt/sdcard/endticket/<billid>/, and then the endticket directory is zipped to
 * /mnt/sdcard/ticket/<billid>.zip. After a successful zip, deleteForString removes the bill's
 * staging entries and the zip name is stored in Constant. isWithin checks the paths built from the
 * bill id against their base directories before anything is written.
 */
package com.renritra.tsutils.impl;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.Invoiceddetail;
import com.renritra.tsutils.entity.Openinvoiceinfo;
import com.renritra.tsutils.promodule.ProModule;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class InvoiceProImpl extends ProModule {
    private static final String XXX = "xxx";
    private static final String TAI = "台";
    private static final String JIAN = "件";
    /**
     * Left null when the constructor is given null; writeToFile and getInvoiceDetail read it.
     */
    private Openinvoiceinfo openinvoiceinfo;

    public InvoiceProImpl(Openinvoiceinfo object) {
        if (object != null) {
            this.openinvoiceinfo = object;
        }
    }

    @Override
    public boolean writeToFile() {
        File pathTick = new File("/mnt/sdcard/ticket");
        if (!pathTick.exists()) {
            pathTick.mkdirs();
        }
        File endticketpath = new File("/mnt/sdcard/endticket");
        if (!endticketpath.exists()) {
            endticketpath.mkdirs();
        }

        File file = new File("/mnt/sdcard/endticket/" + openinvoiceinfo.getBillid() + ".dat");
        File zipTarget = new File("/mnt/sdcard/ticket/" + openinvoiceinfo.getBillid() + ".zip");
        // A bill id such as "../x" resolves to /mnt/sdcard/x.dat, which is outside endticket, so
        // nothing is written and false is returned.
        if (!isWithin(endticketpath, file) || !isWithin(pathTick, zipTarget)) {
            return false;
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileWriter writer;
        BufferedWriter bw = null;
        try {
            writer = new FileWriter(file.getAbsolutePath());
            bw = new BufferedWriter(writer);

            // Record layout, one value per line: title, price, item, desk number, then the detail
            // flag with no trailing newline.
            bw.write(String.valueOf(openinvoiceinfo.getInvoicedtitle()));
            bw.newLine();

            bw.write(String.valueOf(openinvoiceinfo.getInvoicedprice()));
            bw.newLine();

            bw.write(String.valueOf(openinvoiceinfo.getInvoiceditem()));
            bw.newLine();

            // A desk number of "12台" is written as "12"; a blank one becomes the placeholder xxx.
            if (StringUtils.isBlank(openinvoiceinfo.getDeskno())) {
                bw.write(XXX);
            } else {
                bw.write(String.valueOf(openinvoiceinfo.getDeskno()).replace(TAI, ""));
            }
            bw.newLine();

            bw.write(String.valueOf(openinvoiceinfo.getNeedinvoiceddetail()));

            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the partial header file and returns before the detail and zip
            // steps run.
            file.delete();
            return false;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The method returns this detail result; a failed zip does not change it and only skips
        // the cleanup.
        boolean bl = getInvoiceDetail(String.valueOf(openinvoiceinfo.getBillid()));

        // Cleanup and the cached zip name happen only when the zip call reports true.
        Boolean boo = ZipUtils.zipDirTOFile("/mnt/sdcard/endticket/", "/mnt/sdcard/ticket/" + openinvoiceinfo.getBillid() + ".zip");
        if (boo) {
            deleteForString(openinvoiceinfo.getBillid());
            Constant.getConstant().setTickeCacheFileName(openinvoiceinfo.getBillid() + ".zip");
        }

        return bl;
    }

    /**
     * Removes entries directly under endticket whose name contains the given text, except names
     * containing ".zip", and recurses into directories. Matching is by substring, so "12" also
     * removes 123.dat.
     */
    public void deleteForString(String deleteString) {
        File pathFile = new File("/mnt/sdcard/endticket/");
        if (!pathFile.exists() || !pathFile.isDirectory()) {
            return;
        }

        for (File file : pathFile.listFiles()) {
            if (file.getName().contains(deleteString) && !file.getName().contains(".zip")) {
                if (file.isDirectory()) {
                    delete(file);
                } else {
                    file.delete();
                }
            }
        }
    }


    /**
     * 删除指定文件夹下所有文件
     *
     * @param file 要删除的文件或文件夹
     */
    public static void delete(File file) {
        // A missing path is neither a file nor a directory, so nothing happens; a directory has
        // each child deleted before it is deleted itself.
        if (file.exists() && file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFile.length; i++) {
                delete(childFile[i]);
            }
            file.delete();
        }
    }

    /**
     * 发票打印明细
     */
    public synchronized boolean getInvoiceDetail(String billid) {
        // With no detail lines the result stays true and no per-bill directory is made.
        boolean bl = true;
        File endticketpath = new File("/mnt/sdcard/endticket");
        if (!endticketpath.exists()) {
            endticketpath.mkdirs();
        }

        List<Invoiceddetail> invoiceddetails = openinvoiceinfo.getInvoiceddetail();

        // 判断 invoiceddetails 是否为null、空
        if (invoiceddetails == null || invoiceddetails.size() == 0) return bl;

        // The per-bill directory is named by the bill id, which is why deleteForString removes it
        // together with <billid>.dat.
        File fileInvoicedId = new File("/mnt/sdcard/endticket/" + billid);
        if (!isWithin(endticketpath, fileInvoicedId)) {
            return false;
        }
        if (!fileInvoicedId.exists()) {
            fileInvoicedId.mkdirs();
        }

        for (int i = 0; i < invoiceddetails.size(); i++) {

            // Files are named by list index, so two details give 0.dat and 1.dat.
            File file = new File(fileInvoicedId.getPath() + "/" + i + ".dat");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileWriter writer;
            BufferedWriter bw = null;
            try {

                writer = new FileWriter(file.getAbsolutePath());

                bw = new BufferedWriter(writer);

                // Detail layout: goods name, the fixed unit 件, pay price, quantity, then pay price
                // again with no trailing newline.
                bw.write(String.valueOf(invoiceddetails.get(i).getGoodsname()));
                bw.newLine();

                bw.write(JIAN);
                bw.newLine();

                bw.write(String.valueOf(invoiceddetails.get(i).getPayprice()));
                bw.newLine();

                bw.write(String.valueOf(invoiceddetails.get(i).getGoodsnum()));
                bw.newLine();

                bw.write(String.valueOf(invoiceddetails.get(i).getPayprice()));
                bw.flush();

            } catch (Exception e) {
                // One failed detail sets the result to false, but the loop goes on with the
                // remaining lines.
                bl = false;
                e.printStackTrace();
            } finally {
                if (bw != null) {
                    try {
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bl;
    }

    @Override
    public boolean proFile(String path) {
        return false;
    }

    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links. Requiring the separator after the
            // base keeps /mnt/sdcard/endticket2 from counting as inside /mnt/sdcard/endticket.
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the target is treated as outside the base.
            e.printStackTrace();
            return false;
        }
    }

}
