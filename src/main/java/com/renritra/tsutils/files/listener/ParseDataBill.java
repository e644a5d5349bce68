/*
 * Uploads a bill or log file by classifying its name and picking the matching upload address from
 * shared preferences. It then hands the file to UploadData over either the XML path or the socket
 * path. Both methods are synchronized on the shared instance, so callers using that instance
 * upload one file at a time. Any exception or failed result yields false.
 */
package com.renritra.tsutils.files.listener;

import android.content.Context;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.entity.XMLResult;
import com.renritra.tsutils.share.SharepreferenceData;

public class ParseDataBill extends ParseFileData {
	private static ParseDataBill instance = null;
	protected GabelApplication gabelApplication = GabelApplication.getInstance();
	protected Context context = gabelApplication.getApplicationContext();
	private SharepreferenceData mSharepreferenceData = SharepreferenceData.getInstance(context);

	public static ParseDataBill getInstance() {
		if (instance == null) {
			instance = new ParseDataBill();
		}
		return instance;
	}

	public synchronized boolean parseData(String fileName,boolean isHistory) {
		// Types 1 and 3 use the bill upload address and type 2 uses the log address. For -1,
		// billurl stays null and is passed along unchanged.
		int bill = ParseFileName.parseFileName(fileName);
		String billurl = null;
		if (bill == 1) {
			billurl = mSharepreferenceData.getbillupload();
		} else if (bill == 2) {
			billurl = mSharepreferenceData.getUpLoadLog();
		} else if (bill == 3) {
			billurl = mSharepreferenceData.getbillupload();
		}

		try {
			XMLResult xmlResult = UploadData.getInstance().uploadBillXML(fileName, billurl, bill,isHistory);
			// A null result would throw here and also end as false through the catch.
			if (xmlResult.getResult())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public synchronized boolean parseDataSocket(String fileName,boolean isHistory) {
		int bill = ParseFileName.parseFileName(fileName);
		String billurl = null;
		if (bill == 1) {
			billurl = mSharepreferenceData.getbillupload();
		} else if (bill == 2) {
			billurl = mSharepreferenceData.getUpLoadLog();
		} else if (bill == 3) {
			billurl = mSharepreferenceData.getbillupload();
		}

		try {
			// Same address selection as parseData; only the transport differs.
			XMLResult xmlResult = UploadData.getInstance().uploadBillSocket(fileName, billurl, bill,isHistory);
			if (xmlResult.getResult())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	

}
