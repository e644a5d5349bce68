/*
 * Classifies upload files by name and manages marker files in the bill folder named by a string
 * resource. parseFileName maps names to types, delBillError removes a named file, and renameFile
 * creates a ".ok" marker beside a file.
 */
package com.renritra.tsutils.files.listener;

import android.content.Context;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.R;

import java.io.File;
import java.io.IOException;

public class ParseFileName {
	protected static GabelApplication gabelApplication = GabelApplication.getInstance();
	protected static Context context = gabelApplication.getApplicationContext();
	/**
	 * 根据文件名判断 如果是小票文件，返回1，如果是日志包文件，返回2，如果解析失败返回-1
	 * @param fileName
	 * @return int
	 */
	public static int parseFileName(String fileName)
	{
		int fileType =-1;
		// Names with neither "&" nor "$" get type 2 only if they contain "log.zip". Names with
		// either sign get type 1 only with ".zip" or ".ZIP". Everything else stays -1. For
		// example, "a&b.ZIP" gives 1, "x_log.zip" gives 2 and "a$b.txt" gives -1.
		if ((!fileName.contains("&"))&&(!fileName.contains("$")))
		{
			if (fileName.contains("log.zip"))
			{
				fileType = 2;
			}
		}
		
		else
		if ((fileName.contains("&")||fileName.contains("$"))&&(fileName.contains(".zip")||fileName.contains(".ZIP")))
		{
			fileType = 1;
			System.out.println("parseFileName="+fileType+","+fileName);
		}
		
		return fileType;
	}
	
	/**
	 * 删除错误文件
	 */
	void delBillError(String filename){
		String billPath = context.getResources().getString(R.string.billpath);
		File file = new File(billPath + "/" +filename);
		if(file.exists())
			file.delete();
	}

	/**
	 * 文件名含#和ok时返回true，否则创建对应的.ok标记文件并返回false
	 */
	public static boolean renameFile(String fileName) 
	{
		boolean fileok = false;
		// The marker is created only when absent, and an IOException is just printed, so a false
		// result does not prove that the marker exists.
		if((fileName.contains("#")) &&(fileName.contains("ok"))){
			fileok = true; 
		}
		else
		{
			String newFileName = fileName + ".ok";
			String path = context.getResources().getString(R.string.billpath);
			File f = new File(path + "/" + newFileName);
			if(!f.exists())
			{
				try {
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return fileok;
	}
}
