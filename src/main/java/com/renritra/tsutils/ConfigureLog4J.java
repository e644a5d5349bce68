/*
 * Constructing an instance sets up log4j to write to a new text file under /mnt/sdcard/logs, then
 * installs CrashHandler as the default handler for uncaught exceptions on every thread. The log is
 * configured first, and a logging failure is only printed, so the crash handler is installed
 * either way.
 */
package com.renritra.tsutils;

import com.renritra.tsutils.constant.Constant;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 构造时配置log日志文件的地址，并设置默认的未捕获异常处理器
 *
 */
public class ConfigureLog4J {

	private Logger log = Logger.getLogger(ConfigureLog4J.class);

	public ConfigureLog4J() {
		this.initLog4j();
		// 初始化数据
		CrashHandler crashHandler = CrashHandler.getInstance();

		crashHandler.init(GabelApplication.getInstance());
		
		// 给Thread设置默认的未捕获异常处理器，由CrashHandler统一处理未捕获的异常
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/**
	 * 配置输出Log日志
	 */
	private void initLog4j() {
		try {

			LogConfigurator logConfigurator = new LogConfigurator();

			String date = Constant.getSysTimeToS();

			/**
			 * 日志名称：
			 * 由两部分：
			 * 1)包括本机的mac地址
			 * 	 作用：跟踪到地址，非常方便，哪些机器有问题。		
			 * 2)app 启动时的时间
			 * 	 作用：更好的区分每次app启动的情况。
			 */
			String filename =  Constant.getConstant().getData().getMacAddressNOSymbol() + "_" + date + ".txt";
			// Records this run's file name in Constant for later lookup.
			Constant.getConstant().setCurrentLogName(filename);

			// 日志存放的地址
			logConfigurator.setFileName("/mnt/sdcard"
					+ File.separator + "logs" + File.separator + filename);
			// ALLLevel from lowest to highest ：ALL<DEBUG<INFO<WARN<ERROR<FATAL<OFF
			logConfigurator.setRootLevel(Level.INFO);
			// Loggers under org.apache report only ERROR and above, while the root stays at INFO.
			logConfigurator.setLevel("org.apache", Level.ERROR);
			// 输出格式：
			/************************************
			*%d:输出日志时间点的日期或时间
			*%-5p:输出日志信息的优先级，左对齐占5位
			*%c{2}:输出日志信息所属的类目，取最后两段
			*%L:输出代码中的行号 
			*%m:输出代码中指定的具体日志信息 
			*%n:输出一个换行符 
			***********************************/
			logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
			// 文件大小
			logConfigurator.setMaxFileSize(1024 * 1024 * 10);
			// 立即输出日志 immediateFlush
			logConfigurator.setImmediateFlush(true);
			// None of the settings above take effect until this call.
			logConfigurator.configure();
		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	public void uploadLog() {
		
	}

}
