/*
 * Offers three ways to play a sound: a raw resource through one MediaPlayer held by the singleton,
 * the default notification ringtone, and a ringtone loaded from a file path, the last two on the
 * system stream.
 */
package com.renritra.tsutils.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

public class PlaySound {

	private static PlaySound play;
	private static final String TAG = "PlaySound";

	public static PlaySound getInstance() {
		if (play == null) {
			play = new PlaySound();

		}
		return play;
	}

	MediaPlayer mp;

	/**
	 * raw 声音文件
	 * 
	 * @param context
	 */
	public void startplayRawSound(Context context, int resid) {
		// The player is created only when none is held, so a later call with another resid replays
		// the first resource until stopPlayRawSound releases it.
		if (mp == null) {
			mp = MediaPlayer.create(context, resid);
		}
		mp.start();
	}

	public void stopPlayRawSound() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	/**
	 * 得到系统默认的音频文件
	 * 
	 * @param context
	 */
	public static void playSystemSound(Context context) {
		try {
			Uri notification = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(context, notification);
			if (r != null) {
				r.setStreamType(AudioManager.STREAM_SYSTEM);
				r.play();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行ogg文件
	 * 
	 * @param mContext
	 */

	public static void payOGG(Context mContext, String soundPath) {
		Uri soundUri = Uri.parse("file://" + soundPath);
		if (soundUri != null) {
			Ringtone sfx = RingtoneManager.getRingtone(mContext, soundUri);
			if (sfx != null) {
				sfx.setStreamType(AudioManager.STREAM_SYSTEM);
				sfx.play();
			} else {
				Log.d(TAG,
						"playSounds: failed to load ringtone from uri: "
								+ soundUri);
			}
		} else {
			Log.d(TAG, "playSounds: could not parse Uri: " + soundPath);
		}

	}

}
