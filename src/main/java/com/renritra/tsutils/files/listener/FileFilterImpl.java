/*
 * Uses File.listFiles as a visitor. While the service flag in shared preferences is on, each
 * listed file that passes the name check is uploaded through ParseDataBill. accept always returns
 * false, so the listing itself comes back empty.
 */
package com.renritra.tsutils.files.listener;

import android.content.Context;
import android.os.Looper;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.share.SharepreferenceData;

import java.io.File;
import java.io.FileFilter;

public class FileFilterImpl implements FileFilter {

	private Context context = GabelApplication.getInstance();
	private SharepreferenceData sharepreferenceData = SharepreferenceData.getInstance(context);
	private byte[] lock  = new byte[0];
	private boolean mark = true;
	@Override
	public boolean accept(File pathname) {
		// Looper.prepare runs only on the first call, because calling it twice on one thread
		// throws; a later call from another thread skips it.
		if(mark){
			mark = !mark;
			Looper.prepare();
		}
		if(sharepreferenceData.getServiceStat()){
			String fileName = pathname.getName();
			if(validateFileName(fileName)){
				synchronized(lock){
						ParseDataBill.getInstance().parseData(fileName,false);
				}
			}
		}
		
		return false;
	}
	
	public boolean validateFileName(String fileName){
		boolean flag = true;
		
		boolean contains = fileName.contains("$");
		boolean notZip =!(fileName.contains(".zip")||fileName.contains(".ZIP"));
		// Passes only names that contain "$", contain ".zip" or ".ZIP", and do not contain
		// "#store.txt". For example, "12$34.zip" passes, while "12$34.zip#store.txt" and
		// "1234.zip" do not.
		flag = ((!contains | notZip) | (fileName.indexOf("#store.txt") != -1))? true : false;
		return !flag;
	}

}
