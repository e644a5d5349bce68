/*
 * Every 3 s while the global thread flag is on, and only when the service is up and a MAC address
 * is set, it scans the checkout folder. Checkout zip files of type 5 go to the invoice queue and a
 * serial command carrying the file size is queued; other types are parsed from their file. Other
 * file names make it peek the received-data queue and queue a command with that file's size.
 * During the first scan that finds files, each processed file is then moved into the checkouterror
 * folder.
 */
package com.renritra.tsutils.thread.unused;

import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.json.quicklyjson.CheckOutJsonFromPMS;
import com.renritra.tsutils.queue.HandleDataQueueFilesList;
import com.renritra.tsutils.queue.InvoiceQueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.queue.SerialQueueList;
import com.renritra.tsutils.usb.USBOptions;

import java.io.File;

@Deprecated
public class UpLoadCheckOutFileThread implements Runnable
{

	private static final String TAG = UpLoadCheckOutFileThread.class.getSimpleName();

	private static UpLoadCheckOutFileThread fileThread;
	private static final int SLEEPTIME = 3000;
	private static int num = 0;
	/**
	 * Cleared after an empty scan or after the first full pass over files, so only files present
	 * at that first scan are moved to the error folder.
	 */
	private boolean isFirst = true;

	private UpLoadCheckOutFileThread()
	{

	}

	public static UpLoadCheckOutFileThread getUpLoadCheckOutFileThread()
	{
		if (fileThread == null)
		{
			fileThread = new UpLoadCheckOutFileThread();
		}
		return fileThread;

	}

	@Override
	public void run()
	{
		File file = new File("/mnt/sdcard/fetchdata/checkout/");
		while (Constant.getConstant().isThreadBool())
		{
			try
			{

				if (Constant.getConstant().getData().getServiceStat()
						&& !"".equals(Constant.getConstant().getData().getMacAddress()))
				{
					if (file.exists())
					{
						File[] files = file.listFiles();
						if (files != null && files.length == 0)
						{
							isFirst = false;
						}
						if (files != null && files.length > 0)
						{
							for (File chectOutFile : files)
							{
								if (Constant.getConstant().getLock())
								{
									// Directories are deleted and skipped before the error-folder
									// move below.
									if (chectOutFile.isDirectory())
									{
										chectOutFile.delete();
										continue;
									}
									if (validateFileName(chectOutFile.getName()))
									{
										try
										{
											String fileName = chectOutFile.getName();
											// Type is the text between the last "$" and the last
											// "."; for "Checkout$5.zip" that is indices 9 to 10,
											// giving "5".
											String typeString = fileName.substring(fileName.lastIndexOf("$") + 1,
													fileName.lastIndexOf("."));
											if (typeString.equals("5"))
											{
												// 不处理发票，上传到队列
												InvoiceQueueFilesList.getQueueList().addQueue(chectOutFile.getPath());
												SerialQueueList.getQueueList()
														.addQueue(
																USBOptions.AD((byte) -93,
																		WriteFile.getBytes(chectOutFile.getPath()).length,
																		-1, -1, -1, null));
											} else
											{
												CheckOutJsonFromPMS.getInstance().ReadTxtFile(chectOutFile, typeString);
											}
										} catch (Exception e)
										{
											Log.i(TAG, "查阅mnt/sdcard/fetchdata/checkout文件夹");
											// A failure skips the error-folder move for this file,
											// so it stays for the next pass.
											continue;
										}
									} else
									{
										// Peek leaves the path in the queue, so the same path can
										// be sent again for each such file.
										String filePath = HandleDataQueueFilesList.getQueueList().peekQueue(); // 取出接收数据队列的数据
										if (filePath != null && !filePath.equals(""))
										{
											File file2 = new File(filePath);
											if (!file2.exists())
											{
												// Creating a missing file lets getBytes read it,
												// giving a zero-length command.
												file2.createNewFile();
											}
											QueueList.getQueueList().addQueue(
													USBOptions.AD((byte) -92,
															WriteFile.getBytes(file2.getPath()).length,
															-1, -1, -1, null));
										}
									}
									if (isFirst)
									{
										File errFile = new File("/mnt/sdcard/fetchdata/checkouterror/"
												+ chectOutFile.getName());
										Constant.removeFile(chectOutFile.getPath(), errFile, true);
									}
								}
							}
							isFirst = false;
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

	/**
	 * True only when the name has "Checkout", a "$" and a ".zip" or ".ZIP" extension; a null name
	 * throws inside the try and ends as false.
	 */
	public boolean validateFileName(String fileName)
	{
		try
		{
			if (fileName.contains("Checkout") && fileName.contains("$") && (fileName.contains(".zip") || fileName
					.contains(".ZIP")))
			{
				return true;
			} else
			{
				return false;
			}
		} catch (Exception e)
		{
		}
		return false;
	}
}
