/*
 * Starts a WebSocket client through a Jetty client factory and wraps it in a KeepalivedConnet that
 * other code reaches through the static getConnect(). Each run() first stops the executor and
 * factory from an earlier call, then builds new ones. Two tasks are then scheduled on a one-thread
 * executor every 5 s from time zero: one sends a keepalive and the other asks for a reconnect.
 * Both tasks act only when a MAC address is set and the service-thread flag is on.
 */
package com.renritra.tsutils.thread.unused;

import android.os.Handler;
import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.websocket.KeepalivedConnet;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.websocket.WebSocket;
import org.eclipse.jetty.websocket.WebSocketClient;
import org.eclipse.jetty.websocket.WebSocketClientFactory;

@Deprecated
public class StartWebSocketThread implements Runnable
{

	private static final String TAG = StartWebSocketThread.class.getSimpleName();
	/** 全局单例对象 */
	private static StartWebSocketThread socketThread;
	/** 用于关联Handler */
	public Handler mHandler;
	/** 全局连接webSocket实例对象 */
	private static KeepalivedConnet connect = null;
	/** webSocket连接对象 */
	private WebSocket.Connection connection;
	/** 当前使用的客户端工厂 */
	private WebSocketClientFactory factory;
	/** 当前运行心跳与重连的执行器 */
	private ScheduledThreadPoolExecutor exec;

	/**
	 * 定义Singleton
	 * 
	 * @return StartWebSocketThread实例对象
	 */
	public static StartWebSocketThread getStartWebSocketThread()
	{
		if (socketThread == null)
		{
			socketThread = new StartWebSocketThread();
		}
		return socketThread;
	}

	/**
	 * StartWebSocketThread构造方法
	 */
	private StartWebSocketThread()
	{
		super();
	}

	/**
	 * 设置mHandler，用于关联Handler
	 * 
	 * @param mHandler
	 *            传入的mHandler
	 */
	public void setmHandler(Handler mHandler)
	{
		// run() hands this handler to the connection only once, so it must be set before run() to
		// reach a new connection.
		this.mHandler = mHandler;
	}

	/**
	 * 获得KeepalivedConnet实例对象
	 * 
	 * @return 返回KeepalivedConnet实例对象
	 */
	public static KeepalivedConnet getConnect()
	{
		return connect;
	}

	@Override
	public void run()
	{
		Log.i(TAG, "服务开启，线程实际运行");
		try
		{
			// Stop what an earlier run() started before building the new client.
			if (exec != null)
			{
				exec.shutdownNow();
			}
			if (factory != null)
			{
				factory.stop();
			}
			factory = new WebSocketClientFactory();
			factory.start();
			final WebSocketClient mWebSocketClient = factory.newWebSocketClient();

			connect = new KeepalivedConnet(mWebSocketClient);
			connection = connect.getConnection();
			// 传递Handler
			connect.setmHandler(mHandler);

			// set timeout to 5 seconds
			mWebSocketClient.setMaxIdleTime(5000);
			System.out.println("idleTime=" + mWebSocketClient.getMaxIdleTime());
			// With a single worker thread the keepalive and reconnect tasks never run at the same
			// time.
			exec = new ScheduledThreadPoolExecutor(1);
			exec.scheduleAtFixedRate(new Runnable()
			{
				@Override
				public void run()
				{
					if (!"".equals(Constant.getConstant().getData().getMacAddress())
							&& Constant.getConstant().isRunningServiceThread())
					{
						connect.keepalive();
					}
				}
			}, 0, 5, TimeUnit.SECONDS);

			exec.scheduleAtFixedRate(new Runnable()
			{
				@Override
				public void run()
				{
					if (!"".equals(Constant.getConstant().getData().getMacAddress())
							&& Constant.getConstant().isRunningServiceThread())
					{
						connect.reConnect();
					}
				}
			}, 0, 5, TimeUnit.SECONDS);
		} catch (Exception e)
		{
			e.printStackTrace();
			// Any failure during setup marks the service as down.
			Constant.getConstant().getData().setServiceStat(false);
		}
	}

}
