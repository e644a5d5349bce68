/*
 * Captures microphone audio on a background thread, passes each buffer to native decoding, checks
 * the decoded digits with a CRC8, and broadcasts a card number once per distinct card. startRecord
 * starts the recorder and a thread running run(); run calls readAudioData repeatedly, filters the
 * string, passes it to getCardResult for repeat suppression and the LED and sound threads, then
 * calls sendMessage and exits after the first accepted card. isRecord is shared across threads to
 * stop the loop, and tmpCardId remembers the last accepted card between reads.
 */
package com.renritra.tsutils.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;

import com.renritra.jni.JNIAndroid;
import com.renritra.tsutils.CoderUtils;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.CardResult;
import com.renritra.tsutils.thread.unused.LEDCardTrueThread;

public class AudioTask implements Runnable {

	private static final int bufferSize = 22000;
	private static AudioTask at = null;
	private static String tmpCardId = null;
	/**
	 * Volatile so the recording thread sees changes made by setRecord or stopRecord on other
	 * threads; it is checked once per loop pass, so a stop takes effect only after the current
	 * read returns.
	 */
	private static volatile boolean isRecord = true;
	private int id;
	private AudioSoundPool soundPool;
	public static final String GMSG = "msg";
	public static final String GRESULT = "result";
	public static final String GCARDID = "cardid";
	public static final String GLID = "lid";
	public static final String GCARDTYPE = "cardtype";
	public static final String GSUCARD = "解析卡号成功";
	public static final String GFLCARD = "解析卡号失败";
	public static final String GSCARDNO = "scardno";
	private static final String CARD_ID_ERROR = "100";
	/**
	 * Filled by getCardResult only for 16-character ids and read by sendMessage, so for the same
	 * card getCardResult must run first.
	 */
	private String[] cardidArray;

	private int audioSource = MediaRecorder.AudioSource.MIC;
	private static int sampleRateInHz = 44100;
	private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private int bufferSizeInBytes = 0;

	private AudioRecord audioRecord = null;

	public static void setRecord(boolean trueOfalse) {
		System.out.println("set ="+trueOfalse);
		isRecord = trueOfalse;
	}

	public static AudioTask getInstance(Context context) {
		if (at == null) {
			at = new AudioTask(context);
		}
		return at;
	}

	public AudioTask(Context context){
		soundPool = AudioSoundPool.getInstance(context);
		bufferSizeInBytes = 0;
		bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
				channelConfig, audioFormat);
		// The recorder is built with the fixed 22000, replacing the platform minimum computed just
		// above.
		bufferSizeInBytes = bufferSize;

		audioRecord = new AudioRecord(audioSource, sampleRateInHz,
				channelConfig, audioFormat, bufferSizeInBytes);
	}

	/**
	 * 开始在后台录音
	 */
	public void startRecord() {
		isRecord = true;
		audioRecord.startRecording();
		new Thread(this).start();
	}

	public void setPlayResourceId(int id) {
		this.id = id;
	}

	/**
	 * 停止录音
	 */
	public void stopRecord() {
		isRecord = false;

	}

	public void run() {
		while (true) {
			try {
				CardResult cardResult;
				if (!isRecord)
					break;
				String cardid = readAudioData();
				if (cardid == null) {
					continue;
				}
				if (CARD_ID_ERROR.equals(cardid)) {
					continue;
				}
				// Only strings with 16 comma-separated fields or exactly 14 characters pass; a
				// 15-character id, for example, is dropped.
				if (cardid.split("[,]").length != 16 && cardid.length() != 14) {
					continue;
				}

				// A null result means the same card was read again, so the loop sleeps 50 ms and
				// keeps listening; a non-null result is broadcast and ends the thread.
				if ((cardResult = getCardResult(cardid, System.currentTimeMillis())) !=null ) {
					if(cardResult.isResult()){
						cardResult.setMsg(GSUCARD);
						sendMessage(cardResult,1,cardResult.getCardid().length()==16);
					}else{
						System.out.println("swpier card failed!");
						cardResult.setMsg(GFLCARD);
						sendMessage(cardResult,2,cardResult.getCardid().length()==16);
					}
					break;
				}else{
					Thread.sleep(50);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		System.out.println("stop");
		// The recorder is stopped whenever the loop ends; startRecord starts it again.
		if (audioRecord != null) {
			audioRecord.stop();
		}
	}

	/**
	 * Reads id when it runs, so it plays whatever resource setPlayResourceId set at that moment.
	 */
	class PalyWav implements Runnable {
		@Override
		public void run() {
			//播放解析卡的wav
			soundPool.playWavOK(id);
		}

	}

	/**
	 * 将此函数写在录音线程中
	 */
	public String readAudioData() {
		int i = 0;
		int j = 0;
		String ret = null;
		short[] audioShortData = new short[bufferSizeInBytes];

		// Fills up to 22000 samples; if read returns a negative error code, new int[...] throws
		// and the catch returns null.
		int readBufferSize = audioRecord.read(audioShortData, 0,
				bufferSizeInBytes);
		try {
			int[] audio = new int[readBufferSize];
			for (i = 0; i < readBufferSize; i++) {
				audio[j] = (int) audioShortData[i];
				j++;
			}

			int[] array0 = JNIAndroid.putAudioData(audio, 0);
			ret = prepareCheck_20140919(array0);
			// The identity check matches because prepareCheck_20140919 returns the CARD_ID_ERROR
			// constant itself; on failure the same samples are decoded again in native mode 1 and
			// checked with the older layout.
			if (ret == null||ret == CARD_ID_ERROR) {
				int[] array = JNIAndroid.putAudioData(audio, 1);
				ret = prepareCheck(array);
			}

		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;

	}

	/**
	 * Chains crc8main over every byte, turns the signed result into 0..255 (e.g. -56 becomes 200),
	 * and compares it with array[15..18] read as base-6 digits: 0,5,3,2 gives 0*216+5*36+3*6+2 =
	 * 200, a match; a mismatch returns null.
	 */
	private String checkLID_20140919(int[] array) {
		String ret = CoderUtils.int6_2String(array);
		byte[] tmpByte = CoderUtils.int6_2Byte(array);
		byte crc8 = 0;

		for (int i = 0; i < tmpByte.length; i++) {
			crc8 = JNIAndroid.crc8main(crc8, tmpByte[i]);
		}

		short crcNew = crc8;
		if (crcNew < 0) {
			crcNew = (short) (256 + crcNew);
		}
		int crcDecimal = array[17] * 6 + array[16] * 6 * 6 + array[15] * 6 * 6
				* 6;

		if ((crcDecimal + array[18]) != crcNew) {
			ret = null;
		}
		return ret;
	}

	private String prepareCheck_20140919(int[] array) {
		String ret;
		int[][] temparray = CoderUtils.spitArray(array);
		// array[0] of 0 skips the first segment, and array[19] of 0 means the second is never
		// tried; every failure maps to CARD_ID_ERROR, so this never returns null.
		if (array[0] == 0) {
			if (array[19] == 0) {
				ret = CARD_ID_ERROR;
			} else {
				ret = checkLID_20140919(temparray[1]);
				if (ret == null) {
					ret = CARD_ID_ERROR;
				}
			}
		} else {
			ret = checkLID_20140919(temparray[0]);
			if (ret == null) {
				if (array[19] == 0) {
					ret = CARD_ID_ERROR;
				} else {
					ret = checkLID_20140919(temparray[1]);
					if (ret == null) {
						ret = CARD_ID_ERROR;
					}
				}
			}
		}
		return ret;

	}

	private String checkLID(int[] array) {
		String ret = CoderUtils.int2string(array);
		byte[] tmpByte = CoderUtils.int2Byte(array);
		byte crc8 = 0;

		// Skips the first byte and the last two; the expected checksum is array[17]*16 +
		// array[18], with a negative array[17] ignored, e.g. 12 and 8 give 200.
		for (int i = 1; i < tmpByte.length - 2; i++) {
			crc8 = JNIAndroid.crc8main(crc8, tmpByte[i]);
		}

		short crcNew = crc8;
		if (crcNew < 0) {
			crcNew = (short) (256 + crcNew);
		}
		int crcDecimal = 0;
		if (array[17] > 0) {
			crcDecimal = array[17] * 16;
		}
		if ((crcDecimal + array[18]) != crcNew) {
			ret = null;
		}
		return ret;
	}

	/**
	 * @param currentTime
	 * @param cardid
	 * @return CardResult
	 */
	public synchronized CardResult getCardResult(String cardid,
			long currentTime) {
		CardResult cardResult = new CardResult();
		cardResult.setCardid(cardid);
		cardResult.setResult(true);
		//特殊处理
		if (cardid.length() == 16) {
			cardidArray = CoderUtils.parserCardID(cardid);
		}
		// tmpCardId holds "cardid_millis" of the last accepted card; the first read of a card
		// starts the LED and sound threads.
		if (tmpCardId == null) {
			tmpCardId = cardid + "_"+System.currentTimeMillis();
			//开启亮灯线程
			new Thread(new LEDCardTrueThread()).start();
			//开启播放解析卡音频
			new Thread(new PalyWav()).start();
		} else {
			String tmp_card[] = tmpCardId.split("[_]");
			if (tmp_card[0].equals(cardid)) {
				long oldtime = Long.parseLong(tmp_card[1]);
				// A repeat returns null; once more than 6000 ms have passed since the id was
				// stored it is cleared, so the next read counts as new, e.g. stored at 1000 and
				// read at 7500 gives 6500.
				if (currentTime - oldtime > 6000) {
					tmpCardId = null;
				}
				System.out.println("cardid=" + cardid + "tmp_card[0]="
						+ tmp_card[0]);
				cardResult.setMsg(CardResult.CARD_SUCCES_AGAIN);
				cardResult.setResult(false);
				cardResult = null;

			} else if (!tmp_card[0].equals(cardid)) {
				new Thread(new LEDCardTrueThread()).start();
				//开启播放新的解析卡的音频
				new Thread(new PalyWav()).start();
				tmpCardId = cardid + "_"+System.currentTimeMillis();
			}

		}
		
		return cardResult;

	}

	/**
	 * With isSixteen the three parts in cardidArray are sent separately and joined as scardno;
	 * otherwise only the raw id and the result flag go out.
	 */
	public void sendMessage(CardResult cardResult,int what,boolean isSixteen) {
		Bundle bundle = new Bundle();
		//特殊处理 
		if(isSixteen ){
			bundle.putString(GCARDID, cardidArray[1]);
			bundle.putString(GLID, cardidArray[0]);
			bundle.putString(GCARDTYPE, cardidArray[2]);
			bundle.putString(GSCARDNO, cardidArray[0] + cardidArray[1]
					+ cardidArray[2]);
			bundle.putString(GMSG, cardResult.getMsg());
			bundle.putBoolean(GRESULT, cardResult.isResult());
			
		}else{
			bundle.putString(GSCARDNO, cardResult.getCardid());
			bundle.putBoolean(GRESULT, cardResult.isResult());
		}
		Intent mIntent = new Intent(Constant.WAITCARDBROADACTION);
		mIntent.putExtras(bundle);
		GabelApplication.getInstance().sendBroadcast(mIntent);
	}

	/**
	 * Same branching as prepareCheck_20140919, validated with checkLID instead.
	 */
	private String prepareCheck(int[] array) {
		int[][] temparray = CoderUtils.spitArray(array);
		String ret;

		if (array[0] == 0) {
			if (array[19] == 0) {
				ret = CARD_ID_ERROR;
			} else {
				ret = checkLID(temparray[1]);
				if (ret == null) {
					ret = CARD_ID_ERROR;
				}
			}
		} else {
			ret = checkLID(temparray[0]);
			if (ret == null) {
				if (array[19] == 0) {
					ret = CARD_ID_ERROR;
				} else {
					ret = checkLID(temparray[1]);
					if (ret == null) {
						ret = CARD_ID_ERROR;
					}
				}
			}
		}
		return ret;

	}
}
