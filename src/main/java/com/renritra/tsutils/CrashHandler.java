package com.renritra.tsutils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

import org.apache.log4j.Logger;

import android.content.Context;

/**
 * 未捕获异常处理器：把异常写入 /data/data/com.renritra.gfetchdata/log/error.log（UploadCMDLogThread 上传它）
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String ERROR_LOG = "/data/data/com.renritra.gfetchdata/log/error.log";

	private static CrashHandler instance = new CrashHandler();

	private Logger log = Logger.getLogger(CrashHandler.class);

	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		log.error("uncaught exception in " + thread.getName(), ex);
		File file = new File(ERROR_LOG);
		file.getParentFile().mkdirs();
		try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
			out.println(new Date() + " " + thread.getName());
			ex.printStackTrace(out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (defaultHandler != null && defaultHandler != this) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
