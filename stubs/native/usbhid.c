/* Stand-in for the box's libusbhid (JNIUSB): the box's side of the USB-HID link to the PC capture
 * software, carried over loopback TCP. The peer playing the PC listens on 127.0.0.1:PORT, PORT =
 * system property gfetch.usb.port, else env GFETCH_USB_PORT, else 17001. openUsb connects (retrying
 * every 0.5 s until the peer is there) and returns the handle; when the peer goes away the handle
 * stays valid and the link is made again on the next selectUsb/selectUsbWrite.
 *
 * Wire: every HID report is exactly 64 raw bytes, both ways, no other framing. Layout (USBOptions,
 * USBimpl, USBListener): [0]=1, [1]=command, [2]=sequence, then command data; CRC-8 as in
 * libandroid-jni. PC->box: 0xFD file header ([3..6] length LSB first, [7] name length, name from [8])
 * followed by ceil(len/58) pages ([1]=0xFB, [2..3] page number LSB first, [4]=payload length+1,
 * up to 58 payload bytes from [5], CRC-8 of [1..payload end] right after it);
 * 0xBE "send the data now" ([4]=file type, [6]=0 ok); 0xCB ack ([3..4]=00 00) or resend request
 * ([6]=count, 2-byte page numbers LSB first from [7]); 0xEF command ([3]=text length+2, [4]=01 card,
 * 02 amount, 04 wait for pay, 07 pay query, text from [5]); 0xCA state ([5..6] functions, [7..8]
 * connections). Box->PC: 0xEA keep-alive ([4]=1 platform linked), 0xCC file ack ([3..4]=00 00 ok, FF FF refused), 0xAD file announce ([4]=type, [6..9]
 * length LSB first), 0xFB data pages / 0x0B resent pages ([2..3] page LSB first), 0xEF ack,
 * 0xFE result, 0xD0 MAC (+time).
 *
 * selectUsb(fd, key, timeout_us) > 0: a report can be read; 0: timeout. readUsb(fd, buf, len) reads
 * whole reports only (len rounded down to 64s: 65 reads one report) and returns the byte count.
 * writeUsb returns the count, 0 on failure. selectUsbWrite > 0 while the PC peer is connected.
 * keyboardReport sends nothing on this link (returns 0).
 */
#include <jni.h>
#include <errno.h>
#include <poll.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>
#include "com_renritra_jni_JNIUSB.h"
#include "loopback.h"

#define REPORT 64
#define CHUNK 8192

static pthread_mutex_t relink_lock = PTHREAD_MUTEX_INITIALIZER;

/* the peer is gone: one try to link again under the same fd number */
static int relink(int fd)
{
	int s, ok = 0;
	pthread_mutex_lock(&relink_lock);
	s = dial();
	if (s >= 0) {
		ok = dup2(s, fd) == fd;
		close(s);
	}
	pthread_mutex_unlock(&relink_lock);
	return ok;
}

/* 1 data waiting, 0 nothing, -1 the peer closed */
static int peek(int fd)
{
	char c;
	ssize_t n = recv(fd, &c, 1, MSG_PEEK | MSG_DONTWAIT);
	if (n > 0)
		return 1;
	return n < 0 && (errno == EAGAIN || errno == EWOULDBLOCK) ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUSB_openUsb(JNIEnv *env, jclass cls, jint type)
{
	return open_link(env, "gfetch.usb.port", "GFETCH_USB_PORT", 17001);
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUSB_selectUsb(JNIEnv *env, jclass cls, jint fd, jint key, jint timeout)
{
	struct pollfd p = { fd, POLLIN, 0 };
	int r = poll(&p, 1, timeout / 1000);
	if (r <= 0)
		return r;
	r = peek(fd);
	if (r < 0 && !relink(fd))
		usleep(timeout);
	return r > 0;
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUSB_selectUsbWrite(JNIEnv *env, jclass cls, jint fd, jint key, jint timeout)
{
	struct pollfd p = { fd, POLLOUT, 0 };
	if (peek(fd) < 0 && !relink(fd))
		return 0;
	return poll(&p, 1, timeout / 1000);
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUSB_readUsb(JNIEnv *env, jclass cls, jint fd, jbyteArray buf, jint len)
{
	char b[CHUNK];
	int want = len > CHUNK ? CHUNK : len - len % REPORT;
	ssize_t n = recv(fd, b, want, 0), m;
	if (n <= 0)
		return -1;
	if (n % REPORT) { /* complete the last report */
		m = recv(fd, b + n, REPORT - n % REPORT, MSG_WAITALL);
		if (m <= 0)
			return -1;
		n += m;
	}
	(*env)->SetByteArrayRegion(env, buf, 0, n, (jbyte *) b);
	return n;
}

static int send_all(int fd, const char *b, int len)
{
	int done = 0;
	while (done < len) {
		ssize_t n = send(fd, b + done, len - done, MSG_NOSIGNAL);
		if (n <= 0)
			return 0;
		done += n;
	}
	return len;
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUSB_writeUsb(JNIEnv *env, jclass cls, jint fd, jbyteArray buf, jint len)
{
	char b[CHUNK];
	if (len > CHUNK)
		len = CHUNK;
	(*env)->GetByteArrayRegion(env, buf, 0, len, (jbyte *) b);
	return send_all(fd, b, len);
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUSB_writeUsbString(JNIEnv *env, jclass cls, jint fd, jint len, jstring str)
{
	const char *s = (*env)->GetStringUTFChars(env, str, NULL);
	int n = (int) strlen(s) < len ? (int) strlen(s) : len;
	n = send_all(fd, s, n);
	(*env)->ReleaseStringUTFChars(env, str, s);
	return n;
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIUSB_close(JNIEnv *env, jclass cls, jint fd)
{
	close(fd);
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUSB_keyboardReport(JNIEnv *env, jclass cls, jint fd, jbyteArray modifiers, jint key)
{
	return 0;
}
