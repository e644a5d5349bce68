package com.renritra.gfetchdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import android.content.Intent;

import com.renritra.host.Host;
import com.renritra.jni.JNIAndroid;
import com.renritra.stubs.peers.HookClientPeer;
import com.renritra.stubs.peers.HubPeer;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.audio.AudioTask;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.constant.OledConstant;
import com.renritra.tsutils.db.dbService.UnionPayDBService;

/**
 * J33 network-port capture, J24 UnionPay POS records, J37 audio card reader and LEDs: one start of the
 * program (GFetchdataService through BOOT_COMPLETED) with the platform stand-in, the hub and hook
 * peers and the device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureDevicesTest {
	private static final Duration WAIT = Duration.ofSeconds(20);
	private static PlatformServer platform;
	private static HubPeer hub;
	private static File led;

	@Before
	public void start() throws Exception {
		Host.app();
		if (platform == null) {
			platform = new PlatformServer(0, 0, "1234567890abcdef", new File("/tmp"));
			hub = new HubPeer(0);
			led = File.createTempFile("led", ".log");
			System.setProperty("gfetch.uart.port", "" + hub.getPort());
			System.setProperty("gfetch.hook.port", "" + freePort());
			System.setProperty("gfetch.led.log", led.getPath());
			Host.writeIni(platform.getPort());
			try (FileOutputStream ini = new FileOutputStream("/mnt/sdcard/fetchdata/initfile/SpcToBill.ini")) {
				ini.write("[SpcToBill]\r\nAppendedImageType=0\r\n".getBytes("GBK"));
			}
			Host.boot();
		}
		// 平台已连上且平台时间已同步（gtsa02），串口已接通
		assertTrue(Host.await(WAIT, () -> Constant.getConstant().isSocketConnect() && Constant.getSysTimeToS() != null && hub.isLinked()));
	}

	/** J33: print data from the hook client becomes a .spc capture, then a bill zip that is uploaded. */
	@Test
	public void printDataFromHookBecomesAnUploadedBill() throws Exception {
		HookClientPeer hook = new HookClientPeer(Integer.getInteger("gfetch.hook.port"), "pos.exe");
		byte[] print = "测试餐厅\n单号:0001\n合计:12.50\n".getBytes("GBK");
		hook.print(print);
		assertTrue(Host.await(WAIT, () -> upload(print) != null));
		assertTrue(upload(print).body.getFname().startsWith(Constant.getConstant().getData().getMacAddressNOSymbol() + "$"));
		assertTrue(hook.heartbeats.get() > 0);// 心跳（带进程名）有应答
		hook.close();
	}

	/** J24: a hub frame becomes a UnionPay record, uploaded as gtsa10 and then deleted. */
	@Test
	public void hubFrameIsUploadedAsGtsa10ThenDeleted() throws Exception {
		assertTrue(hub.pay("898440300000001", "10000001", "000123", 1250, "6222020200112233445"));
		PlatformServer.Frame f = platform.waitFor("gtsa10", null, WAIT.toMillis());
		assertNotNull(f);
		assertEquals("6222020200112233445", f.body.getCardno());
		assertEquals(Integer.valueOf(1250), f.body.getAmount());
		assertEquals("10000001", f.body.getPosno());
		assertTrue(Host.await(WAIT, () -> UnionPayDBService.getInstance().query().isEmpty()));
	}

	/** J37: audio-jack samples give a card number broadcast; the card LED and the OLED reach the stand-in. */
	@Test
	public void audioCardGivesBroadcastAndLedsReachTheDevice() throws Exception {
		String card = "12345012345012";
		short[] signal = cardSignal(card);
		File errorLog = new File("/data/data/com.renritra.gfetchdata/log/error.log");
		errorLog.delete();
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				System.arraycopy(signal, 0, data, offset, Math.min(size, signal.length));
				return size;
			}
		});
		assertTrue(Host.await(WAIT, () -> cardBroadcast() != null));
		assertEquals(card, cardBroadcast().getStringExtra(AudioTask.GSCARDNO));
		assertTrue(Host.await(WAIT, () -> ledLog().contains("ledCard 1 1")));
		OledConstant.getOledConstant().pleasecard();
		StringBuilder hex = new StringBuilder();
		for (byte b : OledConstant.PLEASECARD.getBytes("GBK")) {
			hex.append(String.format("%02X", b));
		}
		assertTrue(ledLog().contains("displayHZK 3 " + hex));
		// 读卡提示音(raw/card_ok)能打开，播放线程没有因找不到资源而终止
		assertFalse(Host.await(Duration.ofSeconds(2), () -> read(errorLog).contains("NotFoundException")));
	}

	/** the gtsa05 upload whose bill zip holds exactly this capture */
	private static PlatformServer.Frame upload(byte[] capture) {
		synchronized (platform.received) {
			for (PlatformServer.Frame f : platform.received) {
				try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(f.file))) {
					ZipEntry e = "gtsa05".equals(f.itype) ? z.getNextEntry() : null;
					if (e != null && e.getName().contains(".spc") && Arrays.equals(capture, IOUtils.toByteArray(z))) {
						return f;
					}
				} catch (Exception e) {
					// not a zip
				}
			}
		}
		return null;
	}

	private static Intent cardBroadcast() {
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("waitingforcard".equals(i.getAction())) {
				return i;
			}
		}
		return null;
	}

	private static String ledLog() {
		return read(led);
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Audio card signal as the reader in the jack sends it: F2F, 20 samples a bit, 20 zero bits, then
	 * 19 symbols of 3 bits (LSB first): 5, the 14 digits, the CRC-8 of digit pairs d1*6+d2.. as 4
	 * base-6 digits; then 2 zero bits.
	 */
	private static short[] cardSignal(String digits) {
		int[] s = new int[19];
		s[0] = 5;
		byte crc = 0;
		for (int i = 0; i < 14; i++) {
			s[1 + i] = digits.charAt(i) - '0';
			if (i % 2 == 1) {
				crc = JNIAndroid.crc8main(crc, (byte) (s[i] * 6 + s[1 + i]));
			}
		}
		int c = crc & 0xFF;
		s[15] = c / 216;
		s[16] = c / 36 % 6;
		s[17] = c / 6 % 6;
		s[18] = c % 6;
		List<Integer> bits = new ArrayList<Integer>();
		for (int i = 0; i < 20; i++) {
			bits.add(0);
		}
		for (int sym : s) {
			for (int b = 0; b < 3; b++) {
				bits.add(sym >> b & 1);
			}
		}
		bits.add(0);
		bits.add(0);
		short[] out = new short[22000];
		int at = 200;
		short level = 12000;
		for (int bit : bits) {
			for (int half = 0; half < (bit == 0 ? 1 : 2); half++) {
				for (int k = 0; k < (bit == 0 ? 20 : 10); k++) {
					out[at++] = level;
				}
				level = (short) -level;
			}
		}
		return out;
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
