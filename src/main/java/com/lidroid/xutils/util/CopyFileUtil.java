/*
 * Copies a file or writes an InputStream into a file. copyFile checks the paths, creates the
 * target folder, opens the source and passes it to writeFile, which funnels into writeFileByStream
 * to copy in 1024-byte chunks. Each method reports success as a boolean and prints exceptions
 * instead of throwing them.
 */
package com.lidroid.xutils.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyFileUtil {
	/**
	 * What:拷贝文件
	 * 
	 * @param isForce
	 *            (是否跳过源文件与目标目录的检查,直接拷贝)
	 */
	public static boolean copyFile(String sourceFilePath, String destFilePath, boolean isForce) {
		boolean result = false;
		// When isForce is true, the empty-path, existence and folder checks are all skipped, and a
		// missing source is caught only when it is opened, which returns false.
		if (isForce
				|| (!CommonUtil.isStringEmpty(sourceFilePath)
						&& !CommonUtil.isStringEmpty(destFilePath)
						&& isFileExist(sourceFilePath) && makeDirs(destFilePath))) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(sourceFilePath);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return result;
			}
			result = writeFile(destFilePath, inputStream);
		}
		return result;
	}

	/**
	 * What:判断文件是否存在
	 */
	public static boolean isFileExist(String filePath) {
		boolean result = false;

		if (!CommonUtil.isStringEmpty(filePath)) {
			File tem = new File(filePath);
			result = tem.exists() && tem.isFile();
		}
		return result;
	}

	/**
	 * What:创建目录文件夹目录
	 */
	public static boolean makeDirs(String filePath) {
		String folderName = getFolderName(filePath);
		if (CommonUtil.isStringEmpty(folderName)) {
			return false;
		}
		File folder = new File(folderName);
		// An existing directory counts as success; otherwise mkdirs creates every missing parent
		// and returns false if it cannot.
		return (folder.exists() && folder.isDirectory()) ? true : folder
				.mkdirs();
	}

	/**
	 * What:获取文件所在的文件目录
	 */
	public static String getFolderName(String filePath) {
		String result = filePath;
		if (!CommonUtil.isStringEmpty(filePath)) {
			int filePosi = filePath.lastIndexOf(File.separator);
			// With "/" as separator, "a/b/c.txt" gives "a/b"; a path without a separator gives "",
			// which makeDirs treats as failure.
			result = (filePosi == -1) ? "" : filePath.substring(0, filePosi);
		}
		return result;
	}

	/**
	 * 把InputStream内容写入文件中
	 */
	public static boolean writeFile(String filePath, InputStream stream) {
		return writeFile(filePath, stream, false);
	}

	/**
	 * 把InputStream内容写入文件
	 * 
	 * @param append
	 *            if <code>true</code>, then bytes will be written to the end of
	 *            the file rather than the beginning
	 */
	public static boolean writeFile(String filePath, InputStream stream,
			boolean append) {
		return writeFileByStream(filePath != null ? new File(filePath) : null,
				stream, append);
	}

	/**
	 * What:把InputStream中的数据写入文件中
	 */
	public static boolean writeFileByStream(File file, InputStream stream,
			boolean append) {
		boolean result = false;
		// The lock is the File object itself, so only callers sharing the same File instance are
		// serialized.
		synchronized (file) {
			OutputStream o = null;
			try {
				// Passing the file's own path makes makeDirs create its parent folder; its result
				// is ignored, so a failure surfaces when the output is opened.
				makeDirs(file.getAbsolutePath());
				o = new FileOutputStream(file, append);
				byte data[] = new byte[1024];
				int length = -1;
				while ((length = stream.read(data)) != -1) {
					o.write(data, 0, length);
				}
				o.flush();
				result = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Both streams are closed on success and on failure, so the caller's input stream
				// is consumed and closed.
				IOUtils.close(o);
				IOUtils.close(stream);
			}
		}
		return result;
	}
}
