/*
 * Builds invoice ticket files as plain Key=value text, zips each one and hands the zip on for
 * sending. Every writer follows the same path: it makes sure /mnt/sdcard/tickets exists, creates a
 * millisecond-named .txt there, assembles the text in a StringBuffer that starts with [Invoice],
 * writes it with WriteFile.appendMethod, zips it with ZipUtils and then deletes the .txt. What
 * happens to the zip depends on the writer. The USB and serial writers add its path to
 * InvoiceQueueFilesList and queue the USBOptions.AD result on QueueList or SerialQueueList. The
 * gtsf writers store a SendPcFileInfo record, and the deprecated WebSKMessage writer leaves the
 * zip in fetchdata/ticketzip. All public writers are synchronized static methods, so they run one
 * at a time on the class lock.
 */
package com.renritra.tsutils.impl;

import com.renritra.modle.SendPcFileInfo;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.entity.Invoice;
import com.renritra.tsutils.entity.NewInvoiceInfo;
import com.renritra.tsutils.entity.WebSKMessage;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.queue.InvoiceQueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.queue.SerialQueueList;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.InvoiceDetail;
import com.renritra.tsutils.usb.USBOptions;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class InvoiceImpl {

	/**
	 * Section header that every writer puts on the first line of the text, before any Key=value
	 * entry.
	 */
	public static final String INVOICETITLE = "[Invoice]";
	/**
	 * A bare newline separates entries, whatever the platform line ending is.
	 */
	public static final String GN = "\n";
	public static final String TITLE = "Title=";
	/**
	 * The WebSKMessage writers emit ID=, OrderID= and serviceID= in that order; the NewInvoiceInfo
	 * writer uses only ID=, and fills it with the order id.
	 */
	public static final String ID = "ID=";
	public static final String OrderID = "OrderID=";
	public static final String serviceID = "serviceID=";
	public static final String USERNAME = "Username=";
	public static final String TIME = "Time=";
	public static final String ROWSCOUNT = "RowsCount=";
	/**
	 * Row-key suffixes, each prefixed with the two-digit row number from intToString, so row 1
	 * gives lines such as 01_Content=, 01_Price= and 01_num=.
	 */
	public static final String CONTENT = "_Content=";
	public static final String PRICE = "_Price=";
	public static final String NUM = "_num=";

	/**
	 * Values accepted by writeFile(Body, String) to pick a layout; the chosen value is also
	 * written as the itype line.
	 */
	public static final String GTSF03 = "gtsf03";
	public static final String GTSF05 = "gtsf05";

	/**
	 * 按旧格式生成单条购物小票，并加入USB发送队列
	 */
	@Deprecated
	public synchronized static boolean writeFile(NewInvoiceInfo message) {
		// In this writer the tickets directory holds both the temporary text file and the final
		// zip.
		File downF = new File("/mnt/sdcard/tickets/");
		File zipFile = null;
		if (!downF.exists()) {
			downF.mkdirs();
		}
		// If createNewFile throws, the exception is only printed and the method still goes on to
		// write the text.
		File zfile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".txt");
		if (!zfile.exists()) {
			try {
				zfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Exactly one row is emitted, numbered 01, with quantity fixed at 1, while RowsCount takes
		// whatever getCount returns.
		int i = 1;
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(INVOICETITLE);
		sBuffer.append(GN);
		sBuffer.append(TITLE + message.getTitle());
		sBuffer.append(GN);
		sBuffer.append(ID + message.getOrderid());
		sBuffer.append(GN);
		sBuffer.append(USERNAME + message.getName());
		sBuffer.append(GN);
		sBuffer.append(TIME + message.getTime());
		sBuffer.append(GN);
		sBuffer.append(ROWSCOUNT + message.getCount());
		sBuffer.append(GN);
		sBuffer.append(intToString(i) + CONTENT + message.getContent());
		sBuffer.append(GN);
		sBuffer.append(intToString(i) + PRICE + message.getPrice());
		sBuffer.append(GN);
		sBuffer.append(intToString(i) + NUM + "1");

		// The text has no trailing newline; its last line is 01_num=1.
		WriteFile.appendMethod(zfile.getPath(), sBuffer.toString());
		// The zip is named after the order id, so a second ticket for the same order finds the
		// file already there, skips creation and hands ZipUtils the same path again.
		zipFile = new File("/mnt/sdcard/tickets/" + message.getOrderid()
				+ ".zip");
		// The order id comes from the message, so the resolved zip path must stay inside the
		// tickets directory; an id of ../x would resolve to /mnt/sdcard/x.zip, and the method
		// returns false before zipping.
		if (!isInsideDir(downF, zipFile)) {
			return false;
		}

		// The empty zip is created first and ZipUtils then packs the text file into it; any
		// exception aborts with false and leaves the text file in place.
		try {
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
			ZipUtils.createFileToZip(zipFile.getPath(), zfile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// Reached only after zipping succeeded, so the text is removed only once it has been
		// packed.
		if (zfile.exists()) {
			zfile.delete();
		}

		// The zip path is registered in InvoiceQueueFilesList before the USB queue entry is added.
		InvoiceQueueFilesList.getQueueList().addQueue(zipFile.getPath());

		// The zip is read whole only for its byte length, which goes to USBOptions.AD together
		// with 0xA3 and three -1 arguments; the result is queued on the USB QueueList.
		byte[] zipbyte = WriteFile.getBytes(zipFile.getPath());
		QueueList.getQueueList().addQueue(
				USBOptions.AD((byte) 0xA3, zipbyte.length,
						-1, -1, -1, null));
		return true;
	}

	/**
	 * 按旧格式生成多条明细的购物小票，压缩到/mnt/sdcard/fetchdata/ticketzip/
	 */
	@Deprecated
	public synchronized static boolean writeFile(WebSKMessage message) {
		// The send-file lock in Constant is raised before the ticket directory is touched. It is
		// lowered on every exit, after the temporary text file has been removed on success.
		Constant.getConstant().setSendFileLock(true);
		try {
		File downF = new File("/mnt/sdcard/tickets/");
		File zipFile = null;
		if (!downF.exists()) {
			downF.mkdirs();
		}
		File zfile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".txt");
		if (!zfile.exists()) {
			try {
				zfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Rows are numbered from 1 in list order, and RowsCount is the list size, so two invoices
		// give RowsCount=2 with 01_ and 02_ keys; getInvoices must not return null.
		int i = 1;
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(INVOICETITLE);
		sBuffer.append(GN);
		sBuffer.append(TITLE + message.getTitle());
		sBuffer.append(GN);
		sBuffer.append(ID + message.getId());
		sBuffer.append(GN);
		sBuffer.append(OrderID + message.getOrderid());
		sBuffer.append(GN);
		sBuffer.append(serviceID + message.getServiceID());
		sBuffer.append(GN);
		sBuffer.append(USERNAME + message.getUsermark());
		sBuffer.append(GN);
		sBuffer.append(TIME + message.getTime());
		sBuffer.append(GN);
		sBuffer.append(ROWSCOUNT + message.getInvoices().size());
		for (Invoice invoice : message.getInvoices()) {
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + CONTENT + invoice.getContent());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + PRICE + invoice.getPrice());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + NUM + invoice.getNum());
			i++;
		}
		WriteFile.appendMethod(zfile.getPath(), sBuffer.toString());
		// Here the zip goes to fetchdata/ticketzip under a name taken from the clock rather than
		// from the message, so no directory check is made.
		File fetchdata = new File("/mnt/sdcard/fetchdata/ticketzip/");
		if (!fetchdata.exists()) {
			fetchdata.mkdirs();
		}
		zipFile = new File("/mnt/sdcard/fetchdata/ticketzip/"
				+ System.currentTimeMillis() + ".zip");
		try {
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
			ZipUtils.createFileToZip(zipFile.getPath(), zfile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (zfile.exists()) {
			zfile.delete();
		}
		// The zip is neither queued nor recorded; it is only left in fetchdata/ticketzip.
		return true;
		} finally {
			Constant.getConstant().setSendFileLock(false);
		}
	}

	/**
	 * 根据不同的小票规则生成购物小票文件（gtsf03、gtsf05）
	 */
	public synchronized static boolean writeFile(Body message, String gts) {
		// gts must be non-null because equals is called on it; any value other than gtsf03 or
		// gtsf05 writes nothing and returns false.
		if (gts.equals(GTSF03)) {
			return gtsf03(message);
		} else if (gts.equals(GTSF05)) {
			return gtsf05(message);
		}
		return false;

	}

	/**
	 * Writes a header-only ticket with itype, invoiceid, invoicedtime and invoicedmac, each line
	 * ending in a newline, and no row section.
	 */
	private static boolean gtsf05(Body message) {
		File downF = new File("/mnt/sdcard/tickets/");

		if (!downF.exists()) {
			downF.mkdirs();
		}
		File zfile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".txt");
		if (!zfile.exists()) {
			try {
				zfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(INVOICETITLE);
		sBuffer.append(GN);
		sBuffer.append("itype" + "=" + GTSF05);
		sBuffer.append(GN);
		sBuffer.append("invoiceid" + "=" + message.getInvoiceid());
		sBuffer.append(GN);
		sBuffer.append("invoicedtime" + "=" + message.getInvoicedtime());
		sBuffer.append(GN);
		sBuffer.append("invoicedmac" + "=" + message.getInvoicedmac());
		sBuffer.append(GN);

		WriteFile.appendMethod(zfile.getPath(), sBuffer.toString());

		File fetchdata = new File("/mnt/sdcard/fetchdata/ticketzip/");
		if (!fetchdata.exists()) {
			fetchdata.mkdirs();
		}
		// As in the other fetchdata writers, the zip name comes from the clock, not from the
		// message.
		File zipFile = new File("/mnt/sdcard/fetchdata/ticketzip/"
				+ System.currentTimeMillis() + ".zip");
		try {
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
			ZipUtils.createFileToZip(zipFile.getPath(), zfile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (zfile.exists()) {
			zfile.delete();
		}

		/* start /mnt/sdcard/fetchdata/ticketzip/中的文件加入待发送队列 */
		SendPcFileInfo info = new SendPcFileInfo((byte) 0xA3,
				zipFile.getName(), zipFile.getPath());
		// The zip is not put on an in-memory queue; it is recorded through SendPcFileDBService as
		// a SendPcFileInfo carrying 0xA3, the zip's file name and its full path.
		SendPcFileDBService.getInstance().save(info);
		/* end /mnt/sdcard/fetchdata/ticketzip/中的文件加入待发送队列 */

		return true;
	}

	/**
	 * gtsf03小票规则
	 */
	private static boolean gtsf03(Body message) {
		// Builds the full gtsf03 layout: a long header of invoice, customer and seller fields,
		// followed by an optional row section for the detail list.
		File downF = new File("/mnt/sdcard/tickets/");

		if (!downF.exists()) {
			downF.mkdirs();
		}
		File zfile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".txt");
		if (!zfile.exists()) {
			try {
				zfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		int j = 1;

		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(INVOICETITLE);
		sBuffer.append(GN);
		sBuffer.append("itype" + "=" + GTSF03);
		sBuffer.append(GN);
		sBuffer.append("InvoiceID" + "=" + message.getInvoiceid());
		sBuffer.append(GN);
		sBuffer.append("HeadCode" + "=" + message.getHeadcode());
		sBuffer.append(GN);
		sBuffer.append("Invsort" + "=" + message.getInvsort());
		sBuffer.append(GN);
		sBuffer.append("UserID" + "=" + message.getUserid());
		sBuffer.append(GN);
		sBuffer.append("UserName" + "=" + message.getUsername());
		sBuffer.append(GN);
		sBuffer.append("ShopID" + "=" + message.getShopid());
		sBuffer.append(GN);
		sBuffer.append("ShopEntityID" + "=" + message.getShopentityid());
		sBuffer.append(GN);
		sBuffer.append("CustCode" + "=" + message.getCustcode());
		sBuffer.append(GN);
		sBuffer.append("CustName" + "=" + message.getCustname());
		sBuffer.append(GN);
		sBuffer.append("CustTaxNo" + "=" + message.getCusttaxno());
		sBuffer.append(GN);
		sBuffer.append("CustAdress" + "=" + message.getCustadress());
		sBuffer.append(GN);
		sBuffer.append("CustBankAccount" + "=" + message.getCustbankaccount());
		sBuffer.append(GN);
		sBuffer.append("SellerAddress" + "=" + message.getSelleraddress());
		sBuffer.append(GN);
		sBuffer.append("SellerBankAccount" + "="
				+ message.getSellerbankaccount());
		sBuffer.append(GN);
		sBuffer.append("Remark" + "=" + message.getRemark());
		sBuffer.append(GN);
		sBuffer.append("Printer" + "=" + message.getPrinter());
		sBuffer.append(GN);
		sBuffer.append("Review" + "=" + message.getReview());
		sBuffer.append(GN);
		sBuffer.append("Receivable" + "=" + message.getReceivable());
		sBuffer.append(GN);
		sBuffer.append("PriceWay" + "=" + message.getPriceway());
		sBuffer.append(GN);
		sBuffer.append("InventoryGoodsName" + "="
				+ message.getInventorygoodsname());
		sBuffer.append(GN);
		sBuffer.append("InvoiceCode" + "=" + message.getInvoicecode());
		sBuffer.append(GN);
		sBuffer.append("InvoiceNo" + "=" + message.getInvoiceno());
		sBuffer.append(GN);
		sBuffer.append("InvoiceDate" + "=" + message.getInvoicedate());
		sBuffer.append(GN);
		sBuffer.append("TotalAmount" + "=" + message.getTotalamount());
		sBuffer.append(GN);
		sBuffer.append("InvoiceContent" + "="
				+ message.getInventorygoodsname());
		sBuffer.append(GN);
		sBuffer.append("Ref01" + "=" + message.getRef01());
		sBuffer.append(GN);
		sBuffer.append("Ref02" + "=" + message.getRef02());
		sBuffer.append(GN);
		sBuffer.append("Ref03" + "=" + message.getRef03());
		sBuffer.append(GN);
		sBuffer.append("Ref04" + "=" + message.getRef04());
		sBuffer.append(GN);
		sBuffer.append("Ref05" + "=" + message.getRef05());
		// Every header line here ends with GN, so the RowsCount line begins on a line of its own.
		sBuffer.append(GN);

		List<InvoiceDetail> detailList = message.getDetail();
		// A null detail list drops RowsCount and every row line, and the text then ends with the
		// newline after Ref05; an empty list writes RowsCount=0 and no rows.
		if (null != detailList) {
			sBuffer.append("RowsCount" + "=" + detailList.size());
			// Each detail adds 17 lines carrying its two-digit number, for example 03_GoodsLine=
			// through 03_Ref05= for the third; each line is preceded by a newline, so the text
			// ends without one.
			for (InvoiceDetail invoice : detailList) {
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_GoodsLine" + "="
						+ invoice.getGoodsline());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_GoodsCode" + "="
						+ invoice.getGoodscode());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_GoodsName" + "="
						+ invoice.getGoodsname());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Unit" + "="
						+ invoice.getUnit());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_TaxItems" + "="
						+ invoice.getTaxitems());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Price" + "="
						+ invoice.getPrice());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Amount" + "="
						+ invoice.getAmount());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_TaxRate" + "="
						+ invoice.getTaxrate());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_TaxAmount" + "="
						+ invoice.getTaxamount());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Quantity" + "="
						+ invoice.getQuantity());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_DiscountLineCount" + "="
						+ invoice.getDiscountlinecount());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Remark" + "="
						+ invoice.getRemark());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Ref01" + "="
						+ invoice.getRef01());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Ref02" + "="
						+ invoice.getRef02());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Ref03" + "="
						+ invoice.getRef03());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Ref04" + "="
						+ invoice.getRef04());
				sBuffer.append(GN);
				sBuffer.append(intToString(j) + "_Ref05" + "="
						+ invoice.getRef05());
				j++;
			}
		}

		WriteFile.appendMethod(zfile.getPath(), sBuffer.toString());

		File fetchdata = new File("/mnt/sdcard/fetchdata/ticketzip/");
		if (!fetchdata.exists()) {
			fetchdata.mkdirs();
		}
		File zipFile = new File("/mnt/sdcard/fetchdata/ticketzip/"
				+ System.currentTimeMillis() + ".zip");
		try {
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
			ZipUtils.createFileToZip(zipFile.getPath(), zfile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (zfile.exists()) {
			zfile.delete();
		}

		/* start /mnt/sdcard/fetchdata/ticketzip/中的文件加入待发送队列 */
		SendPcFileInfo info = new SendPcFileInfo((byte) 0xA3,
				zipFile.getName(), zipFile.getPath());

		// This is the same hand-off as in gtsf05: the zip becomes a pending SendPcFileInfo record
		// rather than an in-memory queue entry.
		SendPcFileDBService.getInstance().save(info);
		/* end /mnt/sdcard/fetchdata/ticketzip/中的文件加入待发送队列 */

		return true;
	}

	/**
	 * 串口购物小票：单条内容，加入串口发送队列
	 */
	public synchronized static boolean writeSerialTFFile(WebSKMessage message) {
		System.out.println("write serialTFFile");
		// Same single-row layout as the NewInvoiceInfo writer, but built from a WebSKMessage: it
		// adds OrderID and serviceID, takes Time from getInvoicedate and sends to the serial
		// queue.
		File downF = new File("/mnt/sdcard/tickets/");
		File zipFile = null;
		if (!downF.exists()) {
			downF.mkdirs();
		}
		File zfile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".txt");
		if (!zfile.exists()) {
			try {
				zfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		int i = 1;
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(INVOICETITLE);
		sBuffer.append(GN);
		sBuffer.append(TITLE + message.getTitle());
		sBuffer.append(GN);
		sBuffer.append(ID + message.getId());
		sBuffer.append(GN);
		sBuffer.append(OrderID + message.getOrderid());
		sBuffer.append(GN);
		sBuffer.append(serviceID + message.getServiceID());
		sBuffer.append(GN);
		sBuffer.append(USERNAME + message.getUsermark());
		sBuffer.append(GN);
		sBuffer.append(TIME + message.getInvoicedate());
		sBuffer.append(GN);
		sBuffer.append(ROWSCOUNT + message.getCount());
		sBuffer.append(GN);
		sBuffer.append(intToString(i) + CONTENT + message.getContent());
		sBuffer.append(GN);
		sBuffer.append(intToString(i) + PRICE + message.getPrice());
		sBuffer.append(GN);
		sBuffer.append(intToString(i) + NUM + "1");

		WriteFile.appendMethod(zfile.getPath(), sBuffer.toString());
		// The zip is named after the message id inside the tickets directory, so it goes through
		// the same canonical-path check.
		zipFile = new File("/mnt/sdcard/tickets/" + message.getId() + ".zip");
		if (!isInsideDir(downF, zipFile)) {
			return false;
		}

		try {
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
			ZipUtils.createFileToZip(zipFile.getPath(), zfile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		if (zfile.exists()) {
			zfile.delete();
		}

		InvoiceQueueFilesList.getQueueList().addQueue(zipFile.getPath());

		byte[] zipbyte = WriteFile.getBytes(zipFile.getPath());
		// Queued on SerialQueueList instead of the USB QueueList; the length is again the only use
		// of the bytes read.
		SerialQueueList.getQueueList().addQueue(
				USBOptions.AD((byte) 0xA3, zipbyte.length,
						-1, -1, -1, null));
		return true;
	}

	/**
	 * 串口购物小票：多条明细，加入串口发送队列
	 */
	public synchronized static boolean writeSerialFile(WebSKMessage message) {

		// Writes the same multi-row text as the deprecated WebSKMessage writer, but keeps the zip
		// in tickets and queues it for serial sending; no send-file lock is taken here.
		File downF = new File("/mnt/sdcard/tickets/");
		File zipFile = null;
		if (!downF.exists()) {
			downF.mkdirs();
		}
		File zfile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".txt");
		if (!zfile.exists()) {
			try {
				zfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		int i = 1;
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(INVOICETITLE);
		sBuffer.append(GN);
		sBuffer.append(TITLE + message.getTitle());
		sBuffer.append(GN);
		sBuffer.append(ID + message.getId());
		sBuffer.append(GN);
		sBuffer.append(OrderID + message.getOrderid());
		sBuffer.append(GN);
		sBuffer.append(serviceID + message.getServiceID());
		sBuffer.append(GN);
		sBuffer.append(USERNAME + message.getUsermark());
		sBuffer.append(GN);
		sBuffer.append(TIME + message.getTime());
		sBuffer.append(GN);
		// RowsCount and the row numbers both come from getInvoices, so they always agree; the list
		// must be non-null.
		sBuffer.append(ROWSCOUNT + message.getInvoices().size());
		for (Invoice invoice : message.getInvoices()) {
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + CONTENT + invoice.getContent());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + PRICE + invoice.getPrice());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + NUM + invoice.getNum());
			i++;
		}
		WriteFile.appendMethod(zfile.getPath(), sBuffer.toString());
		// The zip name comes from the clock, not from the message, so no directory check is made
		// before zipping.
		zipFile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".zip");

		try {
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
			ZipUtils.createFileToZip(zipFile.getPath(), zfile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		if (zfile.exists()) {
			zfile.delete();
		}

		InvoiceQueueFilesList.getQueueList().addQueue(zipFile.getPath());

		byte[] zipbyte = WriteFile.getBytes(zipFile.getPath());
		SerialQueueList.getQueueList().addQueue(
				USBOptions.AD((byte) 0xA3, zipbyte.length,
						-1, -1, -1, null));
		return true;
	}

	/**
	 * 串口购物小票：Body格式（含商品明细），加入串口发送队列
	 */
	public synchronized static boolean writeSerialFile(Body message) {
		// Same header and row layout as gtsf03, except that no itype line is written and the zip
		// is queued for serial sending instead of being saved as a record.
		File downF = new File("/mnt/sdcard/tickets/");
		File zipFile = null;
		if (!downF.exists()) {
			downF.mkdirs();
		}
		File zfile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".txt");
		if (!zfile.exists()) {
			try {
				zfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		int i = 1;

		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(INVOICETITLE);
		sBuffer.append(GN);
		sBuffer.append("InvoiceID" + "=" + message.getInvoiceid());
		sBuffer.append(GN);
		sBuffer.append("HeadCode" + "=" + message.getHeadcode());
		sBuffer.append(GN);
		sBuffer.append("Invsort" + "=" + message.getInvsort());
		sBuffer.append(GN);
		sBuffer.append("UserID" + "=" + message.getUserid());
		sBuffer.append(GN);
		sBuffer.append("UserName" + "=" + message.getUsername());
		sBuffer.append(GN);
		sBuffer.append("ShopID" + "=" + message.getShopid());
		sBuffer.append(GN);
		sBuffer.append("ShopEntityID" + "=" + message.getShopentityid());
		sBuffer.append(GN);
		sBuffer.append("CustCode" + "=" + message.getCustcode());
		sBuffer.append(GN);
		sBuffer.append("CustName" + "=" + message.getCustname());
		sBuffer.append(GN);
		sBuffer.append("CustTaxNo" + "=" + message.getCusttaxno());
		sBuffer.append(GN);
		sBuffer.append("CustAdress" + "=" + message.getCustadress());
		sBuffer.append(GN);
		sBuffer.append("CustBankAccount" + "=" + message.getCustbankaccount());
		sBuffer.append(GN);
		sBuffer.append("SellerAddress" + "=" + message.getSelleraddress());
		sBuffer.append(GN);
		sBuffer.append("SellerBankAccount" + "="
				+ message.getSellerbankaccount());
		sBuffer.append(GN);
		sBuffer.append("Remark" + "=" + message.getRemark());
		sBuffer.append(GN);
		sBuffer.append("Printer" + "=" + message.getPrinter());
		sBuffer.append(GN);
		sBuffer.append("Review" + "=" + message.getReview());
		sBuffer.append(GN);
		sBuffer.append("Receivable" + "=" + message.getReceivable());
		sBuffer.append(GN);
		sBuffer.append("PriceWay" + "=" + message.getPriceway());
		sBuffer.append(GN);
		sBuffer.append("InventoryGoodsName" + "="
				+ message.getInventorygoodsname());
		sBuffer.append(GN);
		sBuffer.append("InvoiceCode" + "=" + message.getInvoicecode());
		sBuffer.append(GN);
		sBuffer.append("InvoiceNo" + "=" + message.getInvoiceno());
		sBuffer.append(GN);
		sBuffer.append("InvoiceDate" + "=" + message.getInvoicedate());
		sBuffer.append(GN);
		sBuffer.append("TotalAmount" + "=" + message.getTotalamount());
		sBuffer.append(GN);
		sBuffer.append("InvoiceContent" + "="
				+ message.getInventorygoodsname());
		sBuffer.append(GN);
		sBuffer.append("Ref01" + "=" + message.getRef01());
		sBuffer.append(GN);
		sBuffer.append("Ref02" + "=" + message.getRef02());
		sBuffer.append(GN);
		sBuffer.append("Ref03" + "=" + message.getRef03());
		sBuffer.append(GN);
		sBuffer.append("Ref04" + "=" + message.getRef04());
		sBuffer.append(GN);
		sBuffer.append("Ref05" + "=" + message.getRef05());
		sBuffer.append(GN);
		// getDetail must not be null here, because size() is called on it directly; gtsf03 instead
		// skips the row section when the list is null.
		sBuffer.append("RowsCount" + "=" + message.getDetail().size());

		List<InvoiceDetail> detailList = message.getDetail();
		for (InvoiceDetail detail : detailList) {
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_GoodsLine" + "="
					+ detail.getGoodsline());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_GoodsCode" + "="
					+ detail.getGoodscode());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_GoodsName" + "="
					+ detail.getGoodsname());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Unit" + "=" + detail.getUnit());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_TaxItems" + "="
					+ detail.getTaxitems());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Price" + "=" + detail.getPrice());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Amount" + "="
					+ detail.getAmount());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_TaxRate" + "="
					+ detail.getTaxrate());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_TaxAmount" + "="
					+ detail.getTaxamount());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Quantity" + "="
					+ detail.getQuantity());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_DiscountLineCount" + "="
					+ detail.getDiscountlinecount());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Remark" + "="
					+ detail.getRemark());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Ref01" + "=" + detail.getRef01());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Ref02" + "=" + detail.getRef02());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Ref03" + "=" + detail.getRef03());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Ref04" + "=" + detail.getRef04());
			sBuffer.append(GN);
			sBuffer.append(intToString(i) + "_Ref05" + "=" + detail.getRef05());
			i++;
		}

		WriteFile.appendMethod(zfile.getPath(), sBuffer.toString());
		zipFile = new File("/mnt/sdcard/tickets/"
				+ System.currentTimeMillis() + ".zip");

		try {
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
			ZipUtils.createFileToZip(zipFile.getPath(), zfile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		if (zfile.exists()) {
			zfile.delete();
		}

		// Same order as the other queued writers: the path is registered first, then the AD result
		// for 0xA3 and the zip length goes on SerialQueueList.
		InvoiceQueueFilesList.getQueueList().addQueue(zipFile.getPath());

		byte[] zipbyte = WriteFile.getBytes(zipFile.getPath());
		SerialQueueList.getQueueList().addQueue(
				USBOptions.AD((byte) 0xA3, zipbyte.length,
						-1, -1, -1, null));
		return true;
	}

	/**
	 * Compares canonical paths, which resolve .. segments; the appended separator keeps
	 * /mnt/sdcard/tickets2/x.zip from passing as inside /mnt/sdcard/tickets. If a path cannot be
	 * resolved it returns false, and the callers treat that as a rejection.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 序号补齐为至少两位，如 1 -> "01"
	 */
	public static String intToString(int i) {

		// Pads only results of a single character: 1 gives 01, 12 stays 12 and 100 stays 100, so
		// rows past 99 widen to three digits. A negative such as -3 already has two characters and
		// comes back unpadded.
		String s = i + "";
		if (s.length() < 2) {
			s = "0" + s;
		}

		return s;
	}
}
