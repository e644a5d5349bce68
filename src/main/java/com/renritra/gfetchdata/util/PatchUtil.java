package com.renritra.gfetchdata.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.compressors.CompressorException;
import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

import io.sigpipe.jbsdiff.InvalidHeaderException;
import io.sigpipe.jbsdiff.Patch;

/**
 * 增量升级：用bsdiff补丁和本应用当前安装的APK合成新APK
 */
public class PatchUtil {

	private static Logger log = Logger.getLogger(PatchUtil.class);

	/**
	 * 把patch应用到自身APK（sourceDir），新APK写到newApk。返回0成功，-1补丁无效
	 */
	public static int applyPatchToOwn(Context context, String newApk, String patch) throws IOException {
		byte[] oldBytes = FileUtils.readFileToByteArray(new File(context.getApplicationInfo().sourceDir));
		byte[] patchBytes = FileUtils.readFileToByteArray(new File(patch));
		OutputStream out = new FileOutputStream(newApk);
		try {
			Patch.patch(oldBytes, patchBytes, out);
			return 0;
		} catch (CompressorException | InvalidHeaderException e) {
			log.error("补丁文件无效：" + patch, e);
			return -1;
		} finally {
			out.close();
		}
	}
}
