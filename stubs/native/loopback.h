/* Shared by the stand-ins whose peer listens on loopback TCP (uart.c, usbhid.c): the peer's port,
 * read from a system property or an environment variable, and dialling it. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>

static int port;

static int setting(JNIEnv *env, const char *prop, const char *var, int def)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring v = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, prop));
	int r = def;
	if (v) {
		const char *s = (*env)->GetStringUTFChars(env, v, NULL);
		r = atoi(s);
		(*env)->ReleaseStringUTFChars(env, v, s);
	} else if (getenv(var)) {
		r = atoi(getenv(var));
	}
	return r;
}

static int dial(void)
{
	struct sockaddr_in a;
	int s = socket(AF_INET, SOCK_STREAM, 0);
	memset(&a, 0, sizeof a);
	a.sin_family = AF_INET;
	a.sin_port = htons(port);
	a.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
	if (s >= 0 && connect(s, (struct sockaddr *) &a, sizeof a) == 0)
		return s;
	if (s >= 0)
		close(s);
	return -1;
}

/* reads the port setting, then dials until the peer is there */
static int open_link(JNIEnv *env, const char *prop, const char *var, int def)
{
	int s;
	port = setting(env, prop, var, def);
	while ((s = dial()) < 0)
		usleep(500000);
	return s;
}
