package com.renritra.tsutils.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局缓存线程池
 */
public class CachThreadPool {
	private static final CachThreadPool INSTANCE = new CachThreadPool();
	private final ExecutorService executorService = Executors.newCachedThreadPool();

	private CachThreadPool() {
	}

	public static CachThreadPool getInstance() {
		return INSTANCE;
	}

	public ExecutorService getExecutorService() {
		return executorService;
	}
}
