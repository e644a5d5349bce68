/*
 * Copies one file to another path through NIO file channels and reports success as a boolean
 * instead of throwing. The target's parent directories are created first. A lazily created
 * singleton hands out the only instance, which holds no fields, so both copy methods behave the
 * same through it. The three-argument copy repeats the two-argument one and then removes the
 * source only when the copy and every close succeeded, which turns it into a move.
 */
package com.renritra.tsutils.files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.apache.log4j.Logger;

public class FileUtil {
	
	private static FileUtil instance;
	private static Logger log = Logger.getLogger(FileUtil.class);
	
	private FileUtil(Context context){
	}
	
	private FileUtil(){
	}
	

	/**
	 * Creation is unsynchronized, so two racing threads could each build an instance; because the
	 * instance has no fields, either one works the same.
	 */
	public static FileUtil getInstance(){
		if(instance == null)
			instance = new FileUtil();
		return instance;
	}
	
	/**
	 * 文件拷贝-Nio方式，快
	 * @param sourcePath 资源文件的全路径名（包含文件名）
	 * @param targetPath 目标文件的全路径名（包含文件名）
	 * @return
	 */
	@SuppressWarnings("resource")
	public boolean fileChannelCopy( String sourcePath, String targetPath) {
		File targetFile = new File(targetPath);
		// The parent directory must exist before FileOutputStream opens the target, otherwise
		// opening fails with an IOException and the method returns false.
		File father = targetFile.getParentFile();
		if(!father.exists())
			father.mkdirs();
		
        FileInputStream fi = null;  
        FileOutputStream fo = null;  
        FileChannel in = null;  
        FileChannel out = null;  
        boolean result;
        try {  
          fi = new FileInputStream(new File(sourcePath));  
          fo = new FileOutputStream(targetFile);  
          in = fi.getChannel();//得到对应的文件通道  
          out = fo.getChannel();//得到对应的文件通道  
          // Copies from position 0 up to the source size as read at this moment, in a single
          // transferTo call.
          in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道  
          result = true;
        } catch (IOException e) {  
          // Any IOException from opening or transferring, for example a missing source file, ends
          // here with a false result.
          result = false;
          e.printStackTrace();  
        }  
        finally{
	        // A failure while closing also turns the result false, even when the transfer itself
	        // finished.
	        try {  
	        	if (fi != null) fi.close();  
	            if (in != null) in.close();  
	            if (fo != null) fo.close();  
	            if (out != null) out.close();  
	          } catch (IOException e) {  
	            result = false;
	            e.printStackTrace();  
	          }  
        }
		return result;  
  	}  

	/**
	 * 文件拷贝-Nio方式，快
	 * @param sourcePath 资源文件的全路径名（包含文件名）
	 * @param targetPath 目标文件的全路径名（包含文件名）
	 * @param isDelete 文件删除标识-true:删除原文件；false:保留源文件
	 * @return
	 */
	@SuppressWarnings("resource")
	public boolean fileChannelCopy( String sourcePath, String targetPath, boolean isDelete) {
		File targetFile = new File(targetPath);
		File father = targetFile.getParentFile();
		if(!father.exists())
			father.mkdirs();
		
        FileInputStream fi = null;  
        FileOutputStream fo = null;  
        FileChannel in = null;  
        FileChannel out = null;  
        boolean result;
        File fileToCopy = new File(sourcePath);
        try {  
          fi = new FileInputStream(fileToCopy);  
          fo = new FileOutputStream(targetFile);  
          in = fi.getChannel();//得到对应的文件通道  
          out = fo.getChannel();//得到对应的文件通道  
          in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道  
          result = true;
        } catch (IOException e) {  
          result = false;
          e.printStackTrace();  
        }  
        finally{
	        try {  
	        	if (fi != null) fi.close();  
	            if (in != null) in.close();  
	            if (fo != null) fo.close();  
	            if (out != null) out.close();  
	          } catch (IOException e) {  
	            result = false;
	            e.printStackTrace();  
	          }  
        }
        // Deleting only after a true result keeps the source whenever the copy or a close failed.
        // The return value of delete is not checked, so true does not prove the source is gone.
        if(result&&isDelete)fileToCopy.delete();  
		return result;  
  	}  
}
