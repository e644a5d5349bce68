/* Stand-in for the box's libled (JNILED) and its OLED display driver (JNIOLED's natives, which load
 * no library themselves: OledConstant always opens JNILED first). There are no LEDs or display
 * here: every call appends one line to the file named by system property gfetch.led.log, else env
 * GFETCH_LED_LOG, else stderr, so a test or a user can watch them:
 *   openLED                     -> "openLED"            (returns handle 1)
 *   ledNet/ledTrans/ledMsg/ledCard/ledWifi/led3g(h, v) -> "ledCard <h> <v>"  (v 1 on, 0 off; returns 0)
 *   openOled / closeOled / clearDisplay -> "openOled" ... (openOled returns 1)
 *   setPosition(x, y) -> "setPosition <x> <y>";  setFontSize(n) -> "setFontSize <n>"
 *   display(buf, len) / displayHZK(buf, nChars) -> "display <len> <hex of buf>" / "displayHZK <nChars>
 *   <hex of the whole buf>";  displayBmpBuff(buf) -> "displayBmpBuff <bytes>";  displayBmp(path) ->
 *   "displayBmp <path>".
 */
#include <jni.h>
#include <fcntl.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>
#include "com_renritra_jni_JNILED.h"
#include "com_renritra_jni_JNIOLED.h"

static void note(JNIEnv *env, const char *fmt, ...)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring v = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "gfetch.led.log"));
	const char *path = v ? (*env)->GetStringUTFChars(env, v, NULL) : getenv("GFETCH_LED_LOG");
	int fd = path ? open(path, O_WRONLY | O_CREAT | O_APPEND, 0666) : 2;
	char line[2048];
	va_list ap;
	int n;
	va_start(ap, fmt);
	n = vsnprintf(line, sizeof line - 1, fmt, ap);
	va_end(ap);
	if (n > (int) sizeof line - 2)
		n = sizeof line - 2;
	line[n++] = '\n';
	if (fd >= 0 && write(fd, line, n) < 0)
		perror("led");
	if (fd > 2)
		close(fd);
	if (v)
		(*env)->ReleaseStringUTFChars(env, v, path);
}

/* "<len> <hex>" of a byte array */
static void note_bytes(JNIEnv *env, const char *call, jbyteArray buf, jint count)
{
	char hex[1024];
	jsize n = buf ? (*env)->GetArrayLength(env, buf) : 0, i;
	jbyte b[511];
	if (n > (jsize) sizeof b)
		n = sizeof b;
	if (n)
		(*env)->GetByteArrayRegion(env, buf, 0, n, b);
	for (i = 0; i < n; i++)
		sprintf(hex + 2 * i, "%02X", (unsigned char) b[i]);
	hex[2 * n] = 0;
	note(env, "%s %d %s", call, count, hex);
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNILED_openLED(JNIEnv *env, jclass cls)
{
	note(env, "openLED");
	return 1;
}

#define LED(name) \
JNIEXPORT jint JNICALL Java_com_renritra_jni_JNILED_##name(JNIEnv *env, jclass cls, jint h, jint v) \
{ \
	note(env, #name " %d %d", h, v); \
	return 0; \
}
LED(ledNet)
LED(ledTrans)
LED(ledMsg)
LED(ledCard)
LED(ledWifi)
LED(led3g)

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIOLED_openOled(JNIEnv *env, jclass cls)
{
	note(env, "openOled");
	return 1;
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIOLED_closeOled(JNIEnv *env, jclass cls)
{
	note(env, "closeOled");
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIOLED_clearDisplay(JNIEnv *env, jclass cls)
{
	note(env, "clearDisplay");
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIOLED_setPosition(JNIEnv *env, jclass cls, jint x, jint y)
{
	note(env, "setPosition %d %d", x, y);
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIOLED_display(JNIEnv *env, jclass cls, jbyteArray buf, jint len)
{
	note_bytes(env, "display", buf, len);
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIOLED_displayHZK(JNIEnv *env, jclass cls, jbyteArray buf, jint len)
{
	note_bytes(env, "displayHZK", buf, len);
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIOLED_setFontSize(JNIEnv *env, jclass cls, jint size)
{
	note(env, "setFontSize %d", size);
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIOLED_displayBmpBuff(JNIEnv *env, jclass cls, jbyteArray buf)
{
	note(env, "displayBmpBuff %d", buf ? (*env)->GetArrayLength(env, buf) : 0);
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIOLED_displayBmp(JNIEnv *env, jclass cls, jstring path)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	note(env, "displayBmp %s", p);
	(*env)->ReleaseStringUTFChars(env, path, p);
}
