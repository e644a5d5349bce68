/*
 * Answers requests from a USB device by sending file contents back as numbered 64-byte packets.
 * dataProcessing reads the command code in byte 4 of the incoming frame and picks a source. The
 * source is a file from one of several path queues, or a fixed archive path. It passes the bytes
 * to sendData, which splits them into pages of up to 58 payload bytes, and sendLastData adds an
 * empty closing page when the length divides evenly by 58. send0b and senddata0b resend individual
 * pages the device asks for by number, reading them back from the file with read. The static
 * pageNo counter links these calls: each dataProcessing call resets it, and sendData and
 * sendLastData advance it.
 */
package com.renritra.tsutils.usb;

import android.util.Log;

import com.renritra.jni.JNIAndroid;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.queue.AddContentQueueFilesList;
import com.renritra.tsutils.queue.HandleDataQueueFilesList;
import com.renritra.tsutils.queue.QueueFilesList;
import com.renritra.tsutils.queue.UpQueueList;
import com.renritra.tsutils.thread.pc.PosStateThread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class USBimpl {
	/**
	 * Running page number shared by sendData and sendLastData. Because it is reset only at the
	 * start of dataProcessing, pages keep counting across several sendData calls for the same
	 * file.
	 */
	private static int pageNo = 0;
	/**
	 * Scratch CRC accumulator, reset to zero before each packet is checksummed.
	 */
	private static byte crc8 =(byte) 0x00;
	/**
	 * Chunk size for streaming files: 11600 = 200 × 58, so every full chunk ends exactly on a page
	 * boundary and page numbering stays continuous across chunks.
	 */
	private static final int FILEMARKLENGTH = 11600;
 
	
	/**
	 * Handles one device response: backbyte is the received frame and writebyte is the request
	 * last written, which is resent unchanged on error. Only the branches for 0xA9–0xB0 and
	 * 0xA6–0xA8 set file, as does 0xA2 when its queue yields a path. Those files are streamed by
	 * the shared block after the switch, and other branches send their data themselves.
	 */
	public synchronized static void dataProcessing(int device, byte[] backbyte,
			byte[] writebyte) {
		// Each response starts numbering its pages from 1.
		pageNo = 0;
		byte[] infos;
		// A nonzero status byte 6 means the device rejected the frame, so the previous request is
		// rewritten instead of sending data.
		if (backbyte[6] != 0) {
			System.out.println("数据异常，重写");
			PosStateThread.writeUSBDevie(device, writebyte, writebyte.length);
		} else {
			File file=null;
			String absPath = "";
			// Byte 4 of the frame is the command code that selects which data to send.
			switch (backbyte[4]) {
			case (byte) 0xA9:
			case (byte) 0xAA:
			case (byte) 0xAB:
			case (byte) 0xAC:
			case (byte) 0xAD:
			case (byte) 0xAE:
			case (byte) 0xAF:
			case (byte) 0xB0:
				System.out.println("QueueFilesList.getQueueList().getQueue().size()="
						+ QueueFilesList.getQueueList().getQueue().size());
				if (QueueFilesList.getQueueList().getQueue().size() > 0) {
					// Only peeks the queue head; nothing here removes it from the queue.
					absPath = QueueFilesList.getQueueList().peekQueue();
					if (absPath != null) {
						file = new File(absPath);
					}
				}
				break;
			case (byte) 0xA6:
				if (QueueFilesList.getQueueList().getQueue().size() > 0) {
					absPath = QueueFilesList.getQueueList().peekQueue();
					System.out.println("执行A6="+absPath);
					if (absPath != null) {
						file = new File(absPath);
						Constant.getConstant().setMarketFileName(file.getName());
					}
				}
				break;
			case (byte) 0xA7:
				System.out.println("QueueFilesList.getQueueList().getQueue().size()="
						+ QueueFilesList.getQueueList().getQueue().size());
				if (QueueFilesList.getQueueList().getQueue().size() > 0) {
					absPath = QueueFilesList.getQueueList().peekQueue();
					if (absPath != null) {
						file = new File(absPath);
						Constant.getConstant().setPrfFileName(file.getName());
					}
				}
				break;
			case (byte) 0xA8:
				if (QueueFilesList.getQueueList().getQueue().size() > 0) {
					absPath = QueueFilesList.getQueueList().peekQueue();
					if (absPath != null) {
						file = new File(absPath);
						Constant.getConstant().setSofeControlFileName(file.getName());
					}
				}
				break;
			case (byte) 0xA2:
				// An empty queue sends nothing, and a null peek on a non-empty queue triggers
				// loadQueue instead.
				if (AddContentQueueFilesList.getQueueList().getQueue().size() > 0) {
					absPath = AddContentQueueFilesList.getQueueList().peekQueue();
					if (absPath != null) {
						file = new File(absPath);
						Constant.getConstant().setPrintFileName(file.getName());
					} else {
						AddContentQueueFilesList.getQueueList().loadQueue();
					}
				}
				break;
			case (byte) 0xA0:
				absPath = UpQueueList.getQueueList().peekQueue();
				if (absPath != null) {
					try {
						File upFile = new File(absPath);
						FileInputStream fileInputStream = new FileInputStream(
								upFile);
						try {
						long fileLength = upFile.length();
						Log.i("info","fileLength文件长度 = "+ fileLength);
						byte[] b;

						boolean readfileIsfinish = false;
						// Trace for a 25000-byte file: two full 11600-byte reads are sent, then
						// alreadLength reaches 34800. The last buffer becomes 25000 − 34800 +
						// 11600 = 1800 bytes, which is read and sent before the loop stops.
						if (fileLength > FILEMARKLENGTH) {
							b = new byte[FILEMARKLENGTH];
						} else {
							b = new byte[(int) fileLength];
							readfileIsfinish = true;
						}

						long alreadLength = FILEMARKLENGTH;
						while (fileInputStream.read(b) != -1) {
							sendData(b, device, 0);
							if (readfileIsfinish) {
								break;
							}
							alreadLength = alreadLength + FILEMARKLENGTH;
							if (alreadLength > fileLength) {
								b = new byte[(int) (fileLength - alreadLength + FILEMARKLENGTH)];
								readfileIsfinish = true;
							}
						}
						// The total file length decides whether sendLastData adds an empty closing
						// page. For an empty file this is sendLastData(0), which does send that
						// page.
						sendLastData(device, fileLength);
						} finally {
							fileInputStream.close();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					UpQueueList.getQueueList().loadQueue();
				}
				break;

			case (byte) 0xA3:
				System.out.println("执行发票");
				// Whole invoice file is sent in one sendData call, with no closing page from
				// sendLastData.
				absPath = QueueFilesList.getQueueList().peekQueue();
				if (absPath != null) {
					File invoiceFile = new File(absPath);
					if (invoiceFile.exists()) {
						infos = WriteFile.getBytes(invoiceFile.getPath());
						if (infos != null) {
							sendData(infos, device, 0);
						}
					}
				} else {
					QueueFilesList.getQueueList().loadQueue();
				}
				break;

			// The writing flag is raised only around handleA4AndA5, so other code can see when a
			// queued data file is being sent.
			case (byte) 0xA5:
				Constant.getConstant().setWriting(true);
				handleA4AndA5(device);
				Constant.getConstant().setWriting(false);
				break;

			case (byte) 0xA4:
				Constant.getConstant().setWriting(true);
				handleA4AndA5(device);
				Constant.getConstant().setWriting(false);
				break;

			case 0x01:
				// Fixed-path archives from here on are sent whole via sendData. No sendLastData
				// follows, and nothing is sent if the file cannot be read.
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/"+Constant.getConstant().getBillZip());
				if (infos != null) {
					sendData(infos, device, 0);
				}
				break;

			case 0x02:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/KHYQ.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				break;
				
			case 0x03:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/DC.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				break;
				
			case 0x04:
				 File ticketFile = new File("/mnt/sdcard/ticket/"
						 +Constant.getConstant().getInvoiceid()+".zip");
				 if (ticketFile.exists()) {
					 infos = WriteFile.getBytes(ticketFile.getPath());
					 if (infos != null) {
						 sendData(infos, device, 0);
					 }
				 }
				break;	 
				
			case 0x06:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/TC.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				break;
				
			case 0x07:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/JC.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				break;
				
			case 0x08:
				Log.i("info", "获取开台文件内容byte数组");
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/KT.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				break;
			case 0x09:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/CT.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				break;
			case 0x0A:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/DYDC.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				 break;
			case 0x0D:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/FTHZ.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				 break;
				 
			case 0x0F:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/YHQ.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				break;
				
			case 0x10:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/HT.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
				break;	

			case 0x11:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/BT.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);
				}
				 break;
					
			case 0x12:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/XGTT.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
				 break;
					
			case 0x13:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/GT.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
					 break;
				
			case 0x14:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/ZZCC.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
					 break;
				 
			case 0x15:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/CPCC.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
					 break;
						
			case 0x16:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/ZDCX.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
					 break;
						
			case 0x17:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/ZLQR.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
					 break;
						
			case 0x18:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/CLCC.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
					 break;
				
			case 0x19:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/GQ.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
				break;

			case 0x1A:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/ZDMX.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
				break;

			case 0x1B:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/QC.ZIP");							
				if (infos != null) {
					sendData(infos, device, 0);	}
				break;

			case 0x1C:
				infos = WriteFile.getBytes("/mnt/sdcard/fetchdata/inst/HC.ZIP");
				if (infos != null) {
					sendData(infos, device, 0);	}
				break;
			}

			// Same chunked streaming as the 0xA0 branch. The int fileLength keeps the final buffer
			// size arithmetic identical.
			if (file != null) {
				if (file.exists()) {
					try {
						FileInputStream fileInputStream = new FileInputStream(
								file);
						try {
						int fileLength = (int) file.length();
						byte[] b;
						boolean readfileIsfinish = false;
						if (fileLength > FILEMARKLENGTH) {
							b = new byte[FILEMARKLENGTH];
						} else {
							b = new byte[fileLength];
							readfileIsfinish = true;
						}
						long alreadLength = FILEMARKLENGTH;
						while (fileInputStream.read(b) != -1) {
							sendData(b, device, 0);
							if (readfileIsfinish) {
								break;
							}
							alreadLength = alreadLength + FILEMARKLENGTH;
							// When fileLength is an exact multiple of 11600, the last buffer has
							// size 0. read then returns 0, sendData sends nothing and the loop
							// ends.
							if (alreadLength > fileLength) {
								b = new byte[(int) (fileLength - alreadLength + FILEMARKLENGTH)];
								readfileIsfinish = true;
							}
						}
						sendLastData(device, fileLength);
						} finally {
							fileInputStream.close();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// After a queued file has been streamed, PosStateThread.readState is reset to
					// 0 while holding Constant.syncState.
					synchronized (Constant.syncState) {
						PosStateThread.readState = 0;
					}
				}
			}
		}
	}
	
	/**
	 * Sends the head of HandleDataQueueFilesList in one sendData call followed by sendLastData. If
	 * the queue has no path or the file is missing, it calls loadQueue instead of sending.
	 */
	private static void handleA4AndA5(int device){
		String absPath = HandleDataQueueFilesList.getQueueList().peekQueue();
		System.out.println("usbimpl-->发送信息 filepath is null-->"+absPath);
		if (absPath != null) {
			File file = new File(absPath);
			if (file.exists()) {
				byte[] infos = WriteFile.getBytes(file.getPath());
				if (infos != null) {
					sendData(infos, device, 0);	
					sendLastData(device, infos.length);
				}
			}else{
				HandleDataQueueFilesList.getQueueList().loadQueue();	
				Log.i("USBImpl", absPath+"文件已被删除");
			}
		}else{
			HandleDataQueueFilesList.getQueueList().loadQueue();	
			Log.i("USBImpl", "队列中获取数据为空");
		}
	}

	/**
	 * Closes a transfer whose pages were all full. Without this packet a 116-byte file would end
	 * on a full 58-byte page, so the empty page marks the end. Example: 116 % 58 == 0, so page 3
	 * is sent with length byte 1, meaning no payload.
	 */
	public synchronized static void sendLastData(int device, long fileLength) {
		//长度恰为58的整数倍时，再补发一个不含内容的包
		if (fileLength % 58 == 0) {
			pageNo++;
			byte[] byteInfos = new byte[64];
			byteInfos[0] = 1;
			byteInfos[1] = (byte) 251;
			byteInfos[4] = 1;

			byte[] pageByte = USBOptions.intToByteArray(pageNo);
			byteInfos[2] = pageByte[3];
			byteInfos[3] = pageByte[2];
			byteInfos[4] = 1;
			// Checksum covers bytes 1 to 4 only, and the result sits in byte 5 right after the
			// header.
			crc8 = (byte) 0x00;
			for (int i = 1; i < 5; i++) {
				crc8 = JNIAndroid.crc8main(crc8, byteInfos[i]);
			}
			byteInfos[5] = crc8;

			PosStateThread.writeUSBDevie(device, byteInfos, byteInfos.length);
		}
	}

	/**
	 * 按每包58字节内容分包发送，每包64字节
	 */
	public synchronized static void sendData(byte[] infos, int device, int markI) {

		// Packet layout: byte 0 = 1, byte 1 = 251, bytes 2–3 = page number, byte 4 = payload
		// length + 1, then the payload from byte 5, then the CRC right after the payload. Nothing
		// is sent unless markI is 0, and an empty array sends nothing and leaves pageNo unchanged.
		int infosInt = infos.length;

		if (markI == 0) {
			for (int i = 0; i < infosInt; i += 58) {
				pageNo++;
				// Example with 130 bytes: offsets 0 and 58 become full pages 1 and 2. Offset 116
				// leaves 14 bytes, so page 3 carries 14 bytes with its CRC at index 19.
				if (i + 58 <= infosInt) {
					byte[] byteInfos = new byte[64];
					byteInfos[0] = 1;
					byteInfos[1] = (byte) 251;
					byteInfos[4] = (byte) (58 + 1);
					// 转换页数
					byte[] pageByte = USBOptions.intToByteArray(pageNo);
					byteInfos[2] = pageByte[3];
					byteInfos[3] = pageByte[2];

					// 内容
					System.arraycopy(infos, i, byteInfos, 5, 58);

					// 校验字符
					crc8 = (byte) 0x00;
					// Full page: CRC over bytes 1 to 62, so it covers the header after byte 0 and
					// all 58 payload bytes.
					for (int k = 1; k < 63; k++) {
						crc8 = JNIAndroid.crc8main(crc8, byteInfos[k]);
					}
					byteInfos[63] = crc8;

					PosStateThread.writeUSBDevie(device, byteInfos,
							byteInfos.length);
				} else {
					// Short final page: the bytes after the CRC stay zero, and the method returns
					// because no data remains.
					int dataLength = infosInt - i;
					byte[] byteInfos = new byte[64];
					byteInfos[0] = 1;
					byteInfos[1] = (byte) 251;
					byte[] dataLengthByte = Constant.intToByteArray(dataLength + 1);
					byteInfos[4] = dataLengthByte[1];

					// 转换页数
					byte[] pageByte = USBOptions.intToByteArray(pageNo);
					byteInfos[2] = pageByte[3];
					byteInfos[3] = pageByte[2];

					// 内容
					System.arraycopy(infos, i, byteInfos, 5, dataLength);

					crc8 = (byte) 0x00;
					for (int j = 1; j < dataLength + 5; j++) {
						crc8 = JNIAndroid.crc8main(crc8, byteInfos[j]);
					}
					byteInfos[dataLength + 5] = crc8;

					PosStateThread.writeUSBDevie(device, byteInfos,
							byteInfos.length);

					return;
				}

			}
		}
	}

	/**
	 * 按请求中的页号重发文件中对应的数据
	 */
	public synchronized static void send0b(int device, byte[] writebyte,
			String fileName) {
		// A missing file gives length 0, so every requested page is skipped.
		File file = new File(fileName);
		int fileLength = 0;
		if (file.exists())
			fileLength = (int) file.length();

		// m counts full pages and l is the size of the trailing partial page; for 130 bytes, m = 2
		// and l = 14.
		int m = fileLength / 58;
		int l = fileLength % 58;

		List<Integer> listInt = new ArrayList<Integer>();

		// 请求的页号个数
		byte[] bs = new byte[2];
		// Byte 6 holds the number of requested pages. The high byte of bs stays 0, so the count is
		// one unsigned byte.
		bs[0] = writebyte[6];

		int length = bytesToInt(bs);
		// Caps the count at the number of two-byte page numbers actually present after offset 7,
		// so the copy below stays inside writebyte.
		length = Math.min(length, Math.max(0, (writebyte.length - 7) / 2));
		// 请求的页号数组
		byte[] bs3 = new byte[length * 2];
		System.arraycopy(writebyte, 7, bs3, 0, length * 2);

		// 解析所有页号
		for (int i = 0; i < bs3.length; i += 2) {
			try {
				byte[] b = new byte[2];
				b[0] = bs3[i];
				b[1] = bs3[i + 1];
				listInt.add(bytesToInt(b));
			} catch (Exception e) {

			}
		}
		// 进行寻址查找
		for (Integer start : listInt) {
			// Page numbers are 1-based. Page 0 and pages starting at or past the end of the file
			// are ignored; for a 130-byte file, page 4 starts at byte 174 and is skipped.
			if (start < 1 || (long) (start - 1) * 58 >= fileLength) {
				continue;
			}
			// When the length is an exact multiple of 58, page m + 1 already fails the check
			// above, so the partial branch never runs with l == 0.
			int s = (start - 1) * 58;

			// Only the page after the last full page is short; for 130 bytes, page 3 reads bytes
			// 117 to 130, which is 14 bytes.
			if (m == start - 1) {
				byte[] result = read(s + 1, s + l, fileName);
				senddata0b(device, result, start, l);
			} else {
				byte[] result = read(s + 1, s + 58, fileName);
				senddata0b(device, result, start, 58);

			}
		}

	}

	/**
	 * 发送单个重传页
	 */
	public static void senddata0b(int device, byte[] result, int start, int l) {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (l == 58) {

			byte[] byteInfos = new byte[64];
			byteInfos[0] = 1;
			byteInfos[1] = (byte) 0xb;
			byteInfos[4] = (byte) (58 + 1);

			// 转换页数
			byte[] pageByte = USBOptions.intToByteArray(start);
			byteInfos[2] = pageByte[3];
			byteInfos[3] = pageByte[2];

			// 内容
			System.arraycopy(result, 0, byteInfos, 5, 58);

			crc8 = (byte) 0x00;
			for (int i = 1; i < 63; i++) {
				crc8 = JNIAndroid.crc8main(crc8, byteInfos[i]);
			}
			byteInfos[63] = crc8;

			PosStateThread.writeUSBDevie(device, byteInfos,
					byteInfos.length);
		} else {
			byte[] byteInfos = new byte[64];
			byteInfos[0] = 1;
			byteInfos[1] = (byte) 0xb;

			// The length byte comes from byte 3 of the same conversion used for page numbers.
			byte[] b = USBOptions.intToByteArray(l + 1);
			byteInfos[4] = b[3];

			// 转换页数
			byte[] pageByte = USBOptions.intToByteArray(start);
			byteInfos[2] = pageByte[3];
			byteInfos[3] = pageByte[2];

			// 内容
			System.arraycopy(result, 0, byteInfos, 5, l);

			crc8 = (byte) 0x00;
			for (int j = 1; j < l + 5; j++) {
				crc8 = JNIAndroid.crc8main(crc8, byteInfos[j]);
			}
			byteInfos[l + 5] = crc8;

			PosStateThread.writeUSBDevie(device, byteInfos,
					byteInfos.length);
		}
	}

	/**
	 * 把两个字节按低位在前转换成int
	 */
	public static int bytesToInt(byte[] infosByte) {
		int c = 0;
		for (int i = 0; i < 2; i++) {

			int n = (infosByte[i] < 0 ? (int) infosByte[i] + 256
					: (int) infosByte[i]) << (8 * i);
			c += n;
		}
		return c;
	}

	/**
	 * 读取文件中第se到第ee字节（从1开始计）的内容
	 */
	public static byte[] read(int se, int ee, String path) {
		byte[] result2 = new byte[ee - se + 1];
		try {
			FileInputStream input = new FileInputStream(path);
			BufferedInputStream in = new BufferedInputStream(input);

			try {
				in.skip(se - 1);// 跳过se-1个字节，从第se字节读起
				in.read(result2, 0, ee - se + 1);// 将这部分放入到字节数组中
			} finally {
				input.close();
				in.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result2;
	}
}
