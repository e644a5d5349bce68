/* Stand-in for the box's libuart (JNIUart): the serial port to the UnionPay POS hub, carried over
 * loopback TCP. The peer playing the hub listens on 127.0.0.1:PORT, PORT = system property
 * gfetch.uart.port, else env GFETCH_UART_PORT, else 17002; every serial port number maps to it and
 * baud/data/stop bits are ignored. openSerial connects (retrying every 0.5 s until the peer is
 * there); when the peer goes away the fd stays valid and the link is made again on the next read.
 *
 * Wire: the raw serial bytes, no other framing. readSerial never blocks: it returns what has arrived
 * (up to len), 0 when nothing has. SerialListenerYINlIAN takes one frame as the bytes that arrive
 * without a 100 ms gap, so the hub sends each frame in one go, at most 256 bytes:
 *   hub->box record: 0x04, L (2 bytes big-endian, frame length - 5), path, 0x01, shop id (15 ASCII),
 *   POS no (8), payment time yyyyMMddHHmmss (14), serial (6), amount in fen (12 digits), card-no
 *   length (1 byte), card no, MD5 (32 ASCII), LRC = XOR of every byte before it (last byte).
 *   box->hub reply: 04 00 04 path+1 01 '0' '0' 05 LRC ("00" ok, "02" LRC error).
 *   box->hub settings: 5B 05 baud(4, big-endian) CRC-8 and 5C 05 timeout-ms(4) CRC-8; the hub
 *   answers 5B/5C xx FF for success.
 */
#include <jni.h>
#include <errno.h>
#include <poll.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>
#include "com_renritra_jni_JNIUart.h"
#include "loopback.h"

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUart_openSerial(JNIEnv *env, jclass cls, jint n, jint baud, jint dataBits, jint stopBits)
{
	return open_link(env, "gfetch.uart.port", "GFETCH_UART_PORT", 17002);
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIUart_closeSerial(JNIEnv *env, jclass cls, jint fd)
{
	close(fd);
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUart_readSerial(JNIEnv *env, jclass cls, jint fd, jbyteArray buf, jint len)
{
	char b[4096];
	ssize_t n = recv(fd, b, len < (jint) sizeof b ? len : (jint) sizeof b, MSG_DONTWAIT);
	if (n > 0) {
		(*env)->SetByteArrayRegion(env, buf, 0, n, (jbyte *) b);
		return n;
	}
	if (n == 0 || (errno != EAGAIN && errno != EWOULDBLOCK)) { /* the hub is gone: link again */
		int s = dial();
		if (s >= 0) {
			dup2(s, fd);
			close(s);
		}
	}
	return 0;
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUart_writeSerial(JNIEnv *env, jclass cls, jint fd, jbyteArray buf, jint len)
{
	char b[4096];
	ssize_t n;
	if (len > (jint) sizeof b)
		len = sizeof b;
	(*env)->GetByteArrayRegion(env, buf, 0, len, (jbyte *) b);
	n = send(fd, b, len, MSG_NOSIGNAL);
	return n < 0 ? -1 : n;
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIUart_selectSerial(JNIEnv *env, jclass cls, jint fd, jint speed, jint timeout)
{
	struct pollfd p = { fd, POLLIN, 0 };
	return poll(&p, 1, timeout);
}
