/*
 * Base for file parsers that gives subclasses the application context. It also provides a helper
 * that deletes every file in the bill folder whose name contains the stem of a given file name.
 */
package com.renritra.tsutils.files.listener;

import android.content.Context;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.R;

import java.io.File;

public abstract class ParseFileData{
	protected GabelApplication gabelApplication = GabelApplication.getInstance();
	protected Context context = gabelApplication.getApplicationContext();
	/**
	 * true: parse data success;
	 * false: parse data failed;
	 * @return boolean
	 */
	public abstract boolean parseData(String fileName,boolean isHistory);
	/**
	 * 删除所有小票相关文件
	 */
	public synchronized void deleteAll(String filename){
		// Keeps the text before the first dot, so "123$456.zip" becomes "123$456" and related
		// files such as "123$456.zip.ok" also match. A name without a dot makes indexOf return -1,
		// and substring then throws.
		filename = filename.substring(0, filename.indexOf("."));//XXXXXX$XXXXXX.zip
		String billPath = context.getResources().getString(R.string.billpath);
		File file = new File(billPath);
		File[] files = file.listFiles(new Dirfilter(filename));
		for(File f: files){
			f.delete();
		}
	}
}
