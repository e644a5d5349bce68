/* Stand-in for the box's libocr (JNIOCR), loaded by SocketThread after the Z_OCR_SO files. There is
 * no OCR engine here: spcToBillInit(ini) answers "2" (ready) when the ini can be read, else "0";
 * spcToBillPrfReInit(prf) "1" when the prf can be read, else "0"; bmp2bill recognises no bill in a
 * picture and returns null.
 */
#include <jni.h>
#include <unistd.h>
#include "com_renritra_jni_JNIOCR.h"
#include "readable.h"

JNIEXPORT jstring JNICALL Java_com_renritra_jni_JNIOCR_spcToBillInit(JNIEnv *env, jclass cls, jstring ini)
{
	return (*env)->NewStringUTF(env, readable(env, ini) ? "2" : "0");
}

JNIEXPORT jstring JNICALL Java_com_renritra_jni_JNIOCR_spcToBillPrfReInit(JNIEnv *env, jclass cls, jstring prf)
{
	return (*env)->NewStringUTF(env, readable(env, prf) ? "1" : "0");
}

JNIEXPORT jbyteArray JNICALL Java_com_renritra_jni_JNIOCR_bmp2bill(JNIEnv *env, jclass cls, jstring path)
{
	return NULL;
}
