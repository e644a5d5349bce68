package com.renritra.tsutils.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * zip压缩与解压
 */
public class ZipUtils {
	private static Logger log = Logger.getLogger(ZipUtils.class);

	/** 把单个文件压缩成zipPath，返回zip文件长度 */
	public static long createFileToZip(String zipPath, String srcPath) throws IOException {
		zip(new File[] { new File(srcPath) }, new File(zipPath), null, false);
		return new File(zipPath).length();
	}

	/** 把目录dir下的文件压缩成zipPath，成功返回true */
	public static Boolean zipDirTOFile(String dir, String zipPath) {
		try {
			new File(zipPath).getParentFile().mkdirs();
			zip(new File(dir).listFiles(), new File(zipPath), null, false);
			return true;
		} catch (Exception e) {
			log.error("zipDirTOFile " + dir, e);
			return false;
		}
	}

	/** 压缩files(跳过空位)到zipFile，deleteSrc为true时删除已压缩的源文件 */
	public static void zipFiles(File[] files, File zipFile, boolean deleteSrc) throws IOException, ZipException {
		zip(files, zipFile, null, deleteSrc);
	}

	/** 压缩files中除exceptFile外的文件(跳过空位)到zipFile，并删除已压缩的源文件 */
	public static void zipFilesExceptFile(File[] files, File zipFile, File exceptFile) throws IOException, ZipException {
		zip(files, zipFile, exceptFile, true);
	}

	private static void zip(File[] files, File zipFile, File exceptFile, boolean deleteSrc) throws IOException {
		List<File> zipped = new ArrayList<File>();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			for (File f : files) {
				if (f == null || !f.isFile() || f.equals(exceptFile)) {
					continue;
				}
				out.putNextEntry(new ZipEntry(f.getName()));
				InputStream in = new FileInputStream(f);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.closeEntry();
				zipped.add(f);
			}
		} finally {
			out.close();
		}
		if (deleteSrc) {
			for (File f : zipped) {
				f.delete();
			}
		}
	}

	/** 解压zipPath到destDir，返回解压出的文件路径 */
	public static List<String> unzip(String zipPath, String destDir) throws IOException {
		List<String> paths = new ArrayList<String>();
		ZipFile zf = new ZipFile(zipPath);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			String base = new File(destDir).getCanonicalPath() + File.separator;
			while (entries.hasMoreElements()) {
				ZipEntry ze = entries.nextElement();
				File f = new File(destDir, ze.getName());
				if (!(f.getCanonicalPath() + File.separator).startsWith(base)) {
					throw new IOException("zip entry outside destDir: " + ze.getName());
				}
				if (ze.isDirectory()) {
					f.mkdirs();
					continue;
				}
				write(zf, ze, f);
				paths.add(f.getPath());
			}
		} finally {
			zf.close();
		}
		return paths;
	}

	/** 把zip中的文件内容解压到destPath(一个文件)，成功返回0 */
	public static int upZipFile(File zipFile, String destPath) throws ZipException, IOException {
		int ret = -1;
		ZipFile zf = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry ze = entries.nextElement();
				if (!ze.isDirectory()) {
					write(zf, ze, new File(destPath));
					ret = 0;
				}
			}
		} finally {
			zf.close();
		}
		return ret;
	}

	private static void write(ZipFile zf, ZipEntry ze, File f) throws IOException {
		f.getParentFile().mkdirs();
		InputStream in = zf.getInputStream(ze);
		OutputStream out = new FileOutputStream(f);
		try {
			copy(in, out);
		} finally {
			in.close();
			out.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
