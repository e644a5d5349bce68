/*
 * Plays raw PCM resources through an AudioTrack on the system stream at 44100 Hz, mono, 16-bit,
 * streaming each resource in 1024-byte reads until end of stream. The two play methods have the
 * same body and differ only in name, and each blocks its calling thread until the whole resource
 * is written. getInstance keeps one shared instance whose Context is the one passed on the first
 * call.
 */
package com.renritra.tsutils.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AudioSoundPool {

	private static AudioSoundPool audioSoundPool = null;
	private Context context;

	/**
	 * The track is started before the first write, so sound plays as data arrives; at end of
	 * stream (read returns -1) it is stopped and released, so each call builds and uses its own
	 * AudioTrack once.
	 */
	public void playWavOK(int SoundR) {
		int pos = 0;
		int frequency = 44100;
		int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
		int mMinBufferSize = AudioTrack.getMinBufferSize(frequency,
				channelConfiguration, audioEncoding);

		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM,
				frequency, channelConfiguration, audioEncoding,
				mMinBufferSize, AudioTrack.MODE_STREAM);

		byte[] m_out_bytes;

		m_out_bytes = new byte[mMinBufferSize];

		try { 
			InputStream fin = context.getResources().openRawResource(SoundR);
			DataInputStream dis = null;
			dis = new DataInputStream(fin);
			audioTrack.play(); // 开始播放
			while (true) {
				// pos is always 0, so each chunk lands at the start of the buffer and write sends
				// exactly the i bytes just read.
				int i = dis.read(m_out_bytes, pos, 1024);
				if (i > -1) {
					audioTrack.write(m_out_bytes, 0, i); // 将音乐数据一次写入
				} else {
					audioTrack.stop();
					audioTrack.release();
					break;
				}
			}
			dis.close();
			fin.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void playWavError(int SoundR) {
		int pos = 0;
		int frequency = 44100;
		int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
		int mMinBufferSize = AudioTrack.getMinBufferSize(frequency,
				channelConfiguration, audioEncoding);

		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM,
				frequency, channelConfiguration, audioEncoding,
				mMinBufferSize, AudioTrack.MODE_STREAM);

		byte[] m_out_bytes;

		m_out_bytes = new byte[mMinBufferSize];

		try { 
			InputStream fin = context.getResources().openRawResource(SoundR);
			DataInputStream dis = null;
			dis = new DataInputStream(fin);
			audioTrack.play(); // 开始播放
			while (true) {
				// Same chunked copy as in playWavOK: each read fills the buffer from index 0 and
				// only the bytes actually read are written.
				int i = dis.read(m_out_bytes, pos, 1024);
				if (i > -1) {
					audioTrack.write(m_out_bytes, 0, i); // 将音乐数据一次写入
				} else {
					audioTrack.stop();
					audioTrack.release();
					break;
				}
			}
			dis.close();
			fin.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public AudioSoundPool(Context context) {
		this.context = context;
	}
	
	/**
	 * Leaves context null, so playback needs an instance built by the other constructor or by
	 * getInstance.
	 */
	public AudioSoundPool() {
		
	} 

	/**
	 * Once the instance exists, later calls ignore their context argument.
	 */
	public static AudioSoundPool getInstance(Context context) {

		if (audioSoundPool == null) {

			audioSoundPool = new AudioSoundPool(context);
		}

		return audioSoundPool;
	}

}
