/* Shared by ocr.c and spctobill.c: whether the file a Java path names can be read. */
#include <jni.h>
#include <unistd.h>

static int readable(JNIEnv *env, jstring path)
{
	const char *p = path ? (*env)->GetStringUTFChars(env, path, NULL) : NULL;
	int ok = p && access(p, R_OK) == 0;
	if (p)
		(*env)->ReleaseStringUTFChars(env, path, p);
	return ok;
}
