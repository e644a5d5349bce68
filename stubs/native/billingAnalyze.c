/* Stand-in for the box's libbillingAnalyze (JNIAnalyze; no caller in the tree). formatOutput lays out
 * a bill's heading fields (sale time, bill number, desk, waiter, receivable amount) one a line, each
 * cut to len bytes (len <= 0: whole), appends the text to pathname (when given) and returns it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include "com_renritra_jni_JNIAnalyze.h"

JNIEXPORT jstring JNICALL Java_com_renritra_jni_JNIAnalyze_formatOutput(JNIEnv *env, jclass cls, jstring saleTime, jstring billNumber,
		jstring desk, jstring waiter, jstring receivableAmount, jint len, jstring pathname)
{
	jstring field[5] = { saleTime, billNumber, desk, waiter, receivableAmount };
	char text[2048] = "";
	size_t used = 0;
	int i;
	for (i = 0; i < 5; i++) {
		const char *s = field[i] ? (*env)->GetStringUTFChars(env, field[i], NULL) : "";
		int w = len > 0 && (size_t) len < strlen(s) ? len : (int) strlen(s);
		used += snprintf(text + used, sizeof text - used, "%.*s\n", w, s);
		if (used >= sizeof text)
			used = sizeof text - 1;
		if (field[i])
			(*env)->ReleaseStringUTFChars(env, field[i], s);
	}
	if (pathname) {
		const char *p = (*env)->GetStringUTFChars(env, pathname, NULL);
		FILE *f = fopen(p, "a");
		if (f) {
			fputs(text, f);
			fclose(f);
		}
		(*env)->ReleaseStringUTFChars(env, pathname, p);
	}
	return (*env)->NewStringUTF(env, text);
}
