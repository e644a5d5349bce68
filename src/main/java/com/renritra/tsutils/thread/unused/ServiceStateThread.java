/*
 * Probes a fixed HTTP host once per run() call and stores the outcome as the service state in
 * shared preferences. After a successful probe it also fetches the server time on a side thread
 * and broadcasts it, so the system clock can be set, until one broadcast has gone out. run() then
 * sleeps 10 s after success or 5 s after failure before returning. The single shared instance
 * keeps its counters and flags between calls.
 */
package com.renritra.tsutils.thread.unused;

import android.content.Intent;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.SystemDateInfoRoot;
import com.renritra.tsutils.json.JSONRequest;
import com.renritra.tsutils.share.SharepreferenceData;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

@Deprecated
public class ServiceStateThread implements Runnable
{

	private static ServiceStateThread serviceStateThread;

	private ServiceStateThread()
	{

	}

	// 定义Singleton
	public static ServiceStateThread getServiceStateThread()
	{
		if (serviceStateThread == null)
		{
			serviceStateThread = new ServiceStateThread();
		}
		return serviceStateThread;
	}

	private SharepreferenceData mSharepreferenceData = SharepreferenceData
			.getInstance(GabelApplication.getInstance());
	private static final String BAIDUURL = "http://www.baidu.com";
	private static final String GOOAGOOURL = "http://itrans.service.example";
	private static final String STR = "reboot";
	private static final int OUTTIME = 10000;
	private static final int OUTTIMEERROR = 5000;
	private static final long TIME = 60;
	private static final long TIMEERROR = 360;
	private Date dateS;
	/**
	 * Count of consecutive failed probes; each success resets it to 0.
	 */
	private int timeNo = 0;
	private boolean bool = false;
	/**
	 * Set only after the time broadcast is sent, so a missing reply or a parse error leaves it
	 * false and the next successful probe tries again.
	 */
	private boolean isSetSystemTime = false;

	public void run()
	{
		URL url = null;
		try
		{
			url = new URL(GOOAGOOURL);
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
		try
		{
			// If the URL could not be built, url is still null here and this call throws, which
			// the catch below counts as a failed probe.
			URLConnection uc = url.openConnection();
			uc.setConnectTimeout(2000);
			uc.setReadTimeout(2000);
			uc.connect();
			// Date header of the response in milliseconds, or 0 when the header is absent.
			long ld = uc.getDate();
			if (uc instanceof HttpURLConnection)
			{
				((HttpURLConnection) uc).disconnect();
			}
			Date date = new Date(ld);
			dateS = date;
			bool = true;
			mSharepreferenceData.setServiceStat(bool);
			timeNo = 0;
			if (!isSetSystemTime)
			{
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// 获取服务器时间
						SystemDateInfoRoot sdir = JSONRequest
								.querySystemTime(Constant.getConstant().getData().getServiceURL());
						if (sdir != null && sdir.isResult() && sdir.getSysDate() != null)
						{
							try
							{
								String servertime = sdir.getSysDate();
								String action = "com.renritra.settime";
								Intent intent = new Intent(action);
								// Fields are cut at fixed positions: year at 0-3, month at 5-6,
								// day at 8-9, hour at 11-12 and minute at 14-15; a shorter string
								// throws and is caught without broadcasting.
								intent.putExtra("year", Integer.parseInt(servertime.substring(0, 4)));
								// Month becomes zero-based, e.g. "03" is sent as 2.
								intent.putExtra("month", (Integer.parseInt(servertime.substring(5, 7)) - 1));
								intent.putExtra("day", Integer.parseInt(servertime.substring(8, 10)));
								intent.putExtra("hourOfDay", Integer.parseInt(servertime.substring(11, 13)));
								intent.putExtra("minute", Integer.parseInt(servertime.substring(14, 16)));
								Constant.getConstant().getContext().sendBroadcast(intent);
								isSetSystemTime = true;
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
		} catch (Exception e)
		{
			timeNo++;
			bool = false;
			mSharepreferenceData.setServiceStat(bool);
			e.printStackTrace();
		}
		try
		{
			if (bool)
			{
				Thread.sleep(OUTTIME);
			} else
			{
				Thread.sleep(OUTTIMEERROR);
			}
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

}
