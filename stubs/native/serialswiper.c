/* Stand-in for the box's libserialswiper (JNISerialSwpier): the magnetic card swiper on a serial port,
 * carried over loopback TCP. The peer playing the swiper listens on 127.0.0.1:PORT, PORT = system
 * property gfetch.swiper.port, else env GFETCH_SWIPER_PORT, else 17004; port/baud/data/stop bits
 * are ignored. openSerialSwiper connects once (-1 when no peer listens). Wire: the raw bytes the
 * swiper sends (the card data as text); readSerialSwiper blocks until some arrive and returns their
 * count, 0 when the peer has closed, -1 on error.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>
#include "com_renritra_jni_JNISerialSwpier.h"

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNISerialSwpier_openSerialSwiper(JNIEnv *env, jclass cls, jint n, jint baud,
		jint dataBits, jint stopBits)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring v = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "gfetch.swiper.port"));
	struct sockaddr_in a;
	int port = 17004, s;
	if (v) {
		const char *p = (*env)->GetStringUTFChars(env, v, NULL);
		port = atoi(p);
		(*env)->ReleaseStringUTFChars(env, v, p);
	} else if (getenv("GFETCH_SWIPER_PORT")) {
		port = atoi(getenv("GFETCH_SWIPER_PORT"));
	}
	memset(&a, 0, sizeof a);
	a.sin_family = AF_INET;
	a.sin_port = htons(port);
	a.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
	s = socket(AF_INET, SOCK_STREAM, 0);
	if (s >= 0 && connect(s, (struct sockaddr *) &a, sizeof a) < 0) {
		close(s);
		s = -1;
	}
	return s;
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNISerialSwpier_close(JNIEnv *env, jclass cls, jint fd)
{
	close(fd);
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNISerialSwpier_readSerialSwiper(JNIEnv *env, jclass cls, jint fd, jbyteArray buf, jint len)
{
	char b[4096];
	ssize_t n = recv(fd, b, len < (jint) sizeof b ? len : (jint) sizeof b, 0);
	if (n > 0)
		(*env)->SetByteArrayRegion(env, buf, 0, n, (jbyte *) b);
	return n;
}
