/* Stand-in for the box's bill capture library libspctobill (loaded by JNIBill; it also holds the
 * JNISocket natives, which load no library themselves and are used only after JNIBill is loaded).
 *
 * 1. Local capture server (JNISocket) for the hook client, on 127.0.0.1:PORT, PORT = system property
 *    gfetch.hook.port, else env GFETCH_HOOK_PORT, else 17003. acceptServer blocks;
 *    readFromServer(fd, buf, off, count) reads at most count bytes into buf[off..],
 *    returns 0 when the client has closed; closeServer closes the listening socket
 *    or a client. Wire, both ways: type (1 = heartbeat, 2 = data), payload length (4 bytes
 *    little-endian), mark (1 byte), payload. Box->hook: on accept 2/mark 1 <USB OUT endpoints, e.g.
 *    "1,2," or empty>; 1/0 empty (heartbeat reply); 2/mark 5 empty (force stop: the process name is
 *    not the ini's ProcessName); 2/mark 2 empty (config changed).
 *    Hook->box: 1/0 <process name> at least every 9 s (else closed after 9-12 s);
 *    2/mark 3 <process name>; 2/mark 4 <raw print data> (-> fetchdata/spc/gfetchdata<17-digit time>
 *    .spc[N]); 2/mark 6 <log text>; 2/mark 8 <hook version>. Payload <= 2 MiB.
 *
 * 2. Bill parser (JNIBill). spcToBillInit(ini) (> 0 ok) reads NetWorkMac from the ini, or from the
 *    LocalBakConfig.ini beside it, and from then on turns every finished capture (a file with ".spc"
 *    in its name, unchanged for 1 s) in /mnt/sdcard/fetchdata/spc/ into a bill zip
 *    /mnt/sdcard/fetchdata/bills/<MAC>$<yyyyMMddHHmmss>-<billno>.zip (stored, one entry: the capture
 *    under its own name; billno = the capture time's milliseconds followed by the .spcN suffix) and
 *    deletes the capture; the upload thread sends it as gtsa05/gtsa35. spcToBillUnInit stops that.
 *    spcToBillPrfReInit(prf): "1" if the prf can be read, else "0". splitPrf(prf, outDir, mainPrf)
 *    copies the prf (all of it is its main part) to mainPrf and returns that path ("" on failure).
 *    initDllWithMarketRules: 1 if the ini can be read, else 0; unInitDll releases nothing.
 */
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include "com_renritra_jni_JNISocket.h"
#include "com_renritra_jni_JNIBill.h"
#include "readable.h"

#define SPC_DIR "/mnt/sdcard/fetchdata/spc/"
#define BILL_DIR "/mnt/sdcard/fetchdata/bills/"
#define TEMP_DIR "/mnt/sdcard/fetchdata/temp/"
#define MAXFD 4096

/* ---- local capture server ---- */

static int server_fd = -1;
static unsigned char client[MAXFD]; /* fds handed out by acceptServer and not closed yet */
static pthread_mutex_t fd_lock = PTHREAD_MUTEX_INITIALIZER;

static int is_client(int fd)
{
	return fd >= 0 && fd < MAXFD && client[fd];
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNISocket_startServer(JNIEnv *env, jclass cls)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring v = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "gfetch.hook.port"));
	struct sockaddr_in a;
	int one = 1, port = 17003, s;
	if (v) {
		const char *p = (*env)->GetStringUTFChars(env, v, NULL);
		port = atoi(p);
		(*env)->ReleaseStringUTFChars(env, v, p);
	} else if (getenv("GFETCH_HOOK_PORT")) {
		port = atoi(getenv("GFETCH_HOOK_PORT"));
	}
	memset(&a, 0, sizeof a);
	a.sin_family = AF_INET;
	a.sin_port = htons(port);
	a.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
	s = socket(AF_INET, SOCK_STREAM, 0);
	setsockopt(s, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
	if (bind(s, (struct sockaddr *) &a, sizeof a) < 0 || listen(s, 4) < 0) {
		close(s);
		return -1;
	}
	return server_fd = s;
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNISocket_acceptServer(JNIEnv *env, jclass cls, jint fd)
{
	int c = accept(fd, NULL, NULL);
	if (c < 0 || c >= MAXFD) {
		if (c >= 0)
			close(c);
		sleep(1); /* no server: do not let the accept loop spin */
		return -1;
	}
	pthread_mutex_lock(&fd_lock);
	client[c] = 1;
	pthread_mutex_unlock(&fd_lock);
	return c;
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNISocket_closeServer(JNIEnv *env, jclass cls, jint fd)
{
	pthread_mutex_lock(&fd_lock);
	if (is_client(fd)) {
		client[fd] = 0;
		shutdown(fd, SHUT_RDWR); /* wakes a reader blocked on it */
		close(fd);
	} else if (fd >= 0 && fd == server_fd) {
		server_fd = -1;
		close(fd);
	}
	pthread_mutex_unlock(&fd_lock);
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNISocket_readFromServer(JNIEnv *env, jclass cls, jint fd, jbyteArray buf, jint off, jint count)
{
	char b[65536];
	ssize_t n;
	if (!is_client(fd))
		return -1;
	n = recv(fd, b, count < (jint) sizeof b ? count : (jint) sizeof b, 0);
	if (n > 0)
		(*env)->SetByteArrayRegion(env, buf, off, n, (jbyte *) b);
	return n < 0 ? -1 : n;
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNISocket_sendData(JNIEnv *env, jclass cls, jint fd, jbyteArray buf, jint len)
{
	jbyte *b;
	int done = 0;
	ssize_t n = 0;
	if (!is_client(fd))
		return -1;
	b = (*env)->GetByteArrayElements(env, buf, NULL);
	while (done < len && (n = send(fd, b + done, len - done, MSG_NOSIGNAL)) > 0)
		done += n;
	(*env)->ReleaseByteArrayElements(env, buf, b, JNI_ABORT);
	return n > 0 ? done : -1;
}

/* ---- bill parser ---- */

static pthread_mutex_t bill_lock = PTHREAD_MUTEX_INITIALIZER;
static int generation, running;
static char mac[64];

/* value of key in a key=value ini, "" if absent; 0 if the file cannot be read */
static int ini_get(const char *path, const char *key, char *out, size_t size)
{
	char line[512];
	size_t k = strlen(key), i;
	FILE *f = fopen(path, "r");
	if (!f)
		return 0;
	out[0] = 0;
	while (fgets(line, sizeof line, f))
		if (!strncmp(line, key, k) && line[k] == '=') {
			for (i = 0; i + 1 < size && line[k + 1 + i] && !strchr("\r\n ", line[k + 1 + i]); i++)
				out[i] = line[k + 1 + i];
			out[i] = 0;
		}
	fclose(f);
	return 1;
}

static unsigned long crc32(const unsigned char *p, long n)
{
	unsigned long c = 0xFFFFFFFFUL;
	int k;
	while (n-- > 0)
		for (c ^= *p++, k = 0; k < 8; k++)
			c = (c >> 1) ^ (0xEDB88320UL & (0UL - (c & 1)));
	return c ^ 0xFFFFFFFFUL;
}

static void le(FILE *f, unsigned long v, int bytes)
{
	while (bytes--) {
		fputc((int) (v & 0xFF), f);
		v >>= 8;
	}
}

/* one stored entry: local header, data, central directory, end record */
static int write_zip(const char *zip, const char *name, const unsigned char *data, long n, const struct tm *t)
{
	unsigned long crc = crc32(data, n), nl = strlen(name);
	unsigned long dtime = (t->tm_hour << 11) | (t->tm_min << 5) | (t->tm_sec / 2);
	unsigned long ddate = ((t->tm_year - 80) << 9) | ((t->tm_mon + 1) << 5) | t->tm_mday;
	int central;
	FILE *f = fopen(zip, "wb");
	if (!f)
		return 0;
	for (central = 0; central < 2; central++) {
		le(f, central ? 0x02014b50UL : 0x04034b50UL, 4);
		if (central)
			le(f, 20, 2); /* made by */
		le(f, 20, 2);
		le(f, 0, 2);  /* flags */
		le(f, 0, 2);  /* stored */
		le(f, dtime, 2);
		le(f, ddate, 2);
		le(f, crc, 4);
		le(f, n, 4);
		le(f, n, 4);
		le(f, nl, 2);
		le(f, 0, 2);  /* extra */
		if (central) {
			le(f, 0, 2); /* comment */
			le(f, 0, 2); /* disk */
			le(f, 0, 2); /* internal attributes */
			le(f, 0, 4); /* external attributes */
			le(f, 0, 4); /* local header offset */
		}
		fwrite(name, 1, nl, f);
		if (!central)
			fwrite(data, 1, n, f);
	}
	le(f, 0x06054b50UL, 4);
	le(f, 0, 4);
	le(f, 1, 2);
	le(f, 1, 2);
	le(f, 46 + nl, 4);
	le(f, 30 + nl + n, 4);
	le(f, 0, 2);
	return fclose(f) == 0;
}

/* gfetchdata<yyyyMMddHHmmssSSS>.spc[N] -> bills/<MAC>$<yyyyMMddHHmmss>-<SSS><N>.zip */
static void convert(const char *name, time_t mtime)
{
	char src[512], tmp[512], dst[512], stamp[18] = "", when[15], *dot = strstr(name, ".spc");
	unsigned char *data;
	struct tm t;
	long n;
	FILE *f;
	const char *p = name + (strncmp(name, "gfetchdata", 10) ? 0 : 10);
	if (dot - p == 17 && strspn(p, "0123456789") == 17) {
		memcpy(stamp, p, 17);
		memset(&t, 0, sizeof t);
		sscanf(stamp, "%4d%2d%2d%2d%2d%2d", &t.tm_year, &t.tm_mon, &t.tm_mday, &t.tm_hour, &t.tm_min, &t.tm_sec);
		t.tm_year -= 1900;
		t.tm_mon -= 1;
	} else { /* any other capture name: its file time */
		localtime_r(&mtime, &t);
		strftime(stamp, sizeof stamp, "%Y%m%d%H%M%S000", &t);
	}
	memcpy(when, stamp, 14);
	when[14] = 0;
	snprintf(src, sizeof src, SPC_DIR "%s", name);
	f = fopen(src, "rb");
	if (!f)
		return;
	fseek(f, 0, SEEK_END);
	n = ftell(f);
	rewind(f);
	data = malloc(n > 0 ? n : 1);
	n = fread(data, 1, n, f);
	fclose(f);
	snprintf(tmp, sizeof tmp, TEMP_DIR "%s.zip", name);
	snprintf(dst, sizeof dst, BILL_DIR "%s$%s-%s%s.zip", mac, when, stamp + 14, dot + 4);
	mkdir(TEMP_DIR, 0777);
	mkdir(BILL_DIR, 0777);
	if (write_zip(tmp, name, data, n, &t) && rename(tmp, dst) == 0)
		unlink(src);
	else
		fprintf(stderr, "spctobill: %s -> %s failed: %s\n", src, dst, strerror(errno));
	free(data);
}

static void *convert_loop(void *arg)
{
	int mine = (int) (long) arg;
	for (;;) {
		DIR *d;
		struct dirent *e;
		struct stat st;
		char path[512];
		pthread_mutex_lock(&bill_lock);
		if (!running || generation != mine) {
			pthread_mutex_unlock(&bill_lock);
			return NULL;
		}
		if ((d = opendir(SPC_DIR)) != NULL) {
			while ((e = readdir(d)) != NULL) {
				snprintf(path, sizeof path, SPC_DIR "%s", e->d_name);
				if (strstr(e->d_name, ".spc") && stat(path, &st) == 0 && S_ISREG(st.st_mode)
						&& st.st_mtime + 1 < time(NULL))
					convert(e->d_name, st.st_mtime);
			}
			closedir(d);
		}
		pthread_mutex_unlock(&bill_lock);
		usleep(500000);
	}
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIBill_spcToBillInit(JNIEnv *env, jclass cls, jstring ini)
{
	char other[512], *slash;
	const char *p;
	pthread_t th;
	int ok;
	if (!ini)
		return 0;
	p = (*env)->GetStringUTFChars(env, ini, NULL);
	pthread_mutex_lock(&bill_lock);
	ok = ini_get(p, "NetWorkMac", mac, sizeof mac);
	if (ok && !mac[0]) { /* the MAC lives in LocalBakConfig.ini beside it */
		snprintf(other, sizeof other, "%s", p);
		slash = strrchr(other, '/');
		snprintf(slash ? slash + 1 : other, sizeof other - (slash ? slash + 1 - other : 0), "LocalBakConfig.ini");
		ini_get(other, "NetWorkMac", mac, sizeof mac);
	}
	if (ok) {
		running = 1;
		generation++;
		if (pthread_create(&th, NULL, convert_loop, (void *) (long) generation) == 0)
			pthread_detach(th);
		else
			ok = 0;
	}
	pthread_mutex_unlock(&bill_lock);
	(*env)->ReleaseStringUTFChars(env, ini, p);
	return ok;
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIBill_spcToBillUnInit(JNIEnv *env, jclass cls)
{
	pthread_mutex_lock(&bill_lock);
	running = 0;
	pthread_mutex_unlock(&bill_lock);
}

JNIEXPORT jstring JNICALL Java_com_renritra_jni_JNIBill_spcToBillPrfReInit(JNIEnv *env, jclass cls, jstring prf)
{
	return (*env)->NewStringUTF(env, readable(env, prf) ? "1" : "0");
}

JNIEXPORT jstring JNICALL Java_com_renritra_jni_JNIBill_splitPrf(JNIEnv *env, jclass cls, jstring prf, jstring outDir, jstring mainPrf)
{
	const char *from = (*env)->GetStringUTFChars(env, prf, NULL);
	const char *to = (*env)->GetStringUTFChars(env, mainPrf, NULL);
	FILE *in = fopen(from, "rb"), *out = in ? fopen(to, "wb") : NULL;
	char b[8192];
	size_t n;
	int ok = in && out;
	while (ok && (n = fread(b, 1, sizeof b, in)) > 0)
		ok = fwrite(b, 1, n, out) == n;
	if (in)
		fclose(in);
	if (out && fclose(out) != 0)
		ok = 0;
	jstring r = (*env)->NewStringUTF(env, ok ? to : "");
	(*env)->ReleaseStringUTFChars(env, prf, from);
	(*env)->ReleaseStringUTFChars(env, mainPrf, to);
	return r;
}

JNIEXPORT void JNICALL Java_com_renritra_jni_JNIBill_unInitDll(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_renritra_jni_JNIBill_initDllWithMarketRules(JNIEnv *env, jclass cls, jstring ini, jstring marketDir,
		jstring tempDir, jint arg1, jint arg2)
{
	return readable(env, ini);
}
