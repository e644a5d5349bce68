/*
 * Polls the bill folder every 500 ms while the global thread flag stays on, and only when a MAC
 * address is set. Each bill file is handed to the socket parser, except in shopping mode, where
 * "-ROW" files that sort below the current maximum row file name are deleted instead. When the
 * bill folder holds no files, it takes the first upload-history record from the database and
 * re-parses that file as a history upload.
 */
package com.renritra.tsutils.thread.unused;

import com.renritra.modle.UploadHistoryFile;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.UpLoadFileDBService;
import com.renritra.tsutils.files.listener.ParseDataBill;

import java.io.File;
import java.util.List;

@Deprecated
public class SocketUploadFileThread implements Runnable
{

	private static SocketUploadFileThread fileThread;
	private static final int SLEEPTIME = 500;

	private SocketUploadFileThread()
	{

	}

	public static SocketUploadFileThread getSocketUploadFileThread()
	{
		if (fileThread == null)
		{
			fileThread = new SocketUploadFileThread();
		}
		return fileThread;
	}

	@Override
	public void run()
	{
		File file = new File("/mnt/sdcard/fetchdata/bill/");
		File fileHistory = new File("/mnt/sdcard/fetchdata/billhistory/");
		while (Constant.getConstant().isThreadBool())
		{
			try
			{
				if (!"".equals(Constant.getConstant().getData().getMacAddress()) && file.exists())
				{
					File[] files = file.listFiles();
					if (files != null && files.length > 0)
					{
						for (File fileBill : files)
						{
							// While the lock is off the file is skipped and is seen again on the
							// next pass.
							if (Constant.getConstant().getLock())
							{
								try
								{
									if (Constant.getConstant().getData().getINDUSTRYTYPE() == Constant.INDUSTRYTYPE_SHOPPING
											&& (fileBill.getName().contains("-ROW")
											&& (fileBill.getName()
											.compareToIgnoreCase(Constant.getConstant().getMaxRowFileName()) < 0)))
									{
										System.out.println("upload fileBillName small=" + fileBill.getName());
										fileBill.delete();
									} else
									{
										ParseDataBill.getInstance().parseDataSocket(fileBill.getName(), false);
									}
								} catch (Exception e)
								{

								}
							}
						}
					} else
					{
						if (fileHistory.exists())
						{
							File[] fileHistorys = fileHistory.listFiles();
							if (fileHistorys != null && fileHistorys.length > 0)
							{
								List<UploadHistoryFile> historyFiles = UpLoadFileDBService.getInstance().queryData();
								if (historyFiles.size() > 0)
								{
									String path = historyFiles.get(0).getFilepath();
									File historyfile = new File(path);
									if (!historyfile.exists())
									{
										UpLoadFileDBService.getInstance().deleteFileInfo(path);
										// This continue belongs to the while loop, so the sleep is
										// skipped and the next stale record is checked at once.
										continue;
									}
									ParseDataBill.getInstance().parseDataSocket(historyfile.getName(), true);
								}
							}
						}
					}
				}
				Thread.sleep(SLEEPTIME);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}
}
