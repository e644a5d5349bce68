/* Stand-in for the box's libandroid-jni (JNIAndroid): the CRC-8 shared with the PC capture software,
 * the UnionPay hub and the audio card reader, and the audio-jack card reader's signal decoder.
 *
 * crc8main(crc, data): the running CRC first and the data byte second. One step of CRC-8,
 * polynomial 0x07, no reflection, no final xor; callers start
 * from 0, so over a whole buffer it is CRC-8/SMBUS (check value of "123456789" = 0xF4).
 *
 * putAudioData(samples, mode): decodes one read of 16-bit samples (44.1 kHz) into 38 ints, two
 * blocks of 19 symbols (CoderUtils.spitArray); a block that is not found is all zeros.
 * Signal: F2F (Aiken biphase). The level is +1 above peak/4, -1 below -peak/4 (peak >= 1000), else
 * unchanged; every level change ends a half-wave. The first half-wave sets the bit period T; then a
 * half-wave longer than 3/4 T is a 0 bit, two shorter ones a 1 bit; after a pause (longer than 4 T)
 * the next half-wave sets T again. A frame is >= 8 zero bits, then 19 symbols, each LSB first:
 * mode 0 ("20140919" base-6 coding) 3 bits a symbol, symbol 0 = 5; mode 1 (old hex coding) 4 bits
 * a symbol, symbol 0 = 0xB. End the signal with >= 2 zero bits. Up to two frames a read.
 * Symbols 1..18 are what AudioTask checks: mode 0 digits d1..d14 (0..5) and the CRC-8 of the bytes
 * d1*6+d2, d3*6+d4, ... d13*6+d14 as 4 base-6 digits d15..d18 (most significant first); mode 1
 * hex digits h1..h16 and the CRC-8 of the bytes h1..h16 as h17 = crc>>4, h18 = crc&15.
 */
#include <jni.h>
#include <stdlib.h>
#include "com_renritra_jni_JNIAndroid.h"

#define MAXBITS 8192

JNIEXPORT jbyte JNICALL Java_com_renritra_jni_JNIAndroid_crc8main(JNIEnv *env, jclass cls, jbyte crc, jbyte data)
{
	unsigned char c = (unsigned char) crc ^ (unsigned char) data;
	int i;
	for (i = 0; i < 8; i++)
		c = (c & 0x80) ? (unsigned char) ((c << 1) ^ 0x07) : (unsigned char) (c << 1);
	return (jbyte) c;
}

/* samples -> bits, F2F */
static int decode_bits(const jint *s, int n, unsigned char *bits)
{
	int i, peak = 0, th, level = 0, last = -1, T = 0, half = 0, nb = 0;
	for (i = 0; i < n; i++)
		if (abs(s[i]) > peak)
			peak = abs(s[i]);
	if (peak < 1000)
		return 0;
	th = peak / 4;
	for (i = 0; i < n && nb < MAXBITS; i++) {
		int lv = s[i] > th ? 1 : s[i] < -th ? -1 : level;
		if (lv == level)
			continue;
		if (level != 0) {
			int d = i - last;
			if (T && d > 4 * T) { /* a gap: clock in again */
				T = 0;
				half = 0;
			} else if (T == 0) {
				T = d;
				bits[nb++] = 0;
			} else if (d * 4 > T * 3) {
				bits[nb++] = 0;
				T = (T + d) / 2;
				half = 0;
			} else if (half) {
				bits[nb++] = 1;
				T = (T + half + d) / 2;
				half = 0;
			} else {
				half = d;
			}
		}
		level = lv;
		last = i;
	}
	return nb;
}

/* next frame from *pos into out[19]; 1 if found */
static int next_frame(const unsigned char *bits, int nb, int *pos, int width, int sentinel, jint *out)
{
	int zeros = 0, k, b;
	for (; *pos < nb; (*pos)++) {
		if (!bits[*pos]) {
			zeros++;
			continue;
		}
		if (zeros >= 8 && *pos + 19 * width <= nb) {
			for (k = 0; k < 19; k++)
				for (out[k] = 0, b = 0; b < width; b++)
					out[k] |= bits[*pos + k * width + b] << b;
			if (out[0] == sentinel) {
				*pos += 19 * width;
				return 1;
			}
		}
		zeros = 0;
	}
	for (k = 0; k < 19; k++)
		out[k] = 0;
	return 0;
}

JNIEXPORT jintArray JNICALL Java_com_renritra_jni_JNIAndroid_putAudioData(JNIEnv *env, jclass cls, jintArray audio, jint mode)
{
	static const int width[2] = { 3, 4 }, sentinel[2] = { 5, 0xB };
	unsigned char bits[MAXBITS];
	jint out[38] = { 0 };
	int m = mode ? 1 : 0, pos = 0, nb = 0;
	jsize n = audio ? (*env)->GetArrayLength(env, audio) : 0;
	jintArray res;
	if (n > 0) {
		jint *s = (*env)->GetIntArrayElements(env, audio, NULL);
		nb = decode_bits(s, n, bits);
		(*env)->ReleaseIntArrayElements(env, audio, s, JNI_ABORT);
	}
	if (next_frame(bits, nb, &pos, width[m], sentinel[m], out))
		next_frame(bits, nb, &pos, width[m], sentinel[m], out + 19);
	res = (*env)->NewIntArray(env, 38);
	(*env)->SetIntArrayRegion(env, res, 0, 38, out);
	return res;
}
