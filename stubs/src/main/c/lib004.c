/*
 * The device stand-in for the natives of 004_mp's Siemens API library: plain answers where the phone's
 * own values can't be known (colours, metrics, time zones, key icons), a backlight that does nothing, the
 * clipboard the phone keeps, real arc tangents from libm, and a wait that really waits.
 */
#include <math.h>
#include <pthread.h>
#include "device.h"

/* com.siemens.mp.lcdui.Display: selection shadow grey, selection tip black on white; square corners. */
JNIEXPORT jint JNICALL Java_com_siemens_mp_lcdui_Display_getColor(JNIEnv *env, jclass cls, jint spec)
{
	switch (spec) {
	case 0: return 0x808080;
	case 2: return 0xFFFFFF;
	default: return 0x000000;
	}
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_lcdui_Display_getMetric(JNIEnv *env, jclass cls, jint spec)
{
	return 0;
}

/* com.siemens.mp.lcdui.Graphics: the backlight; a host screen has none to switch. */
JNIEXPORT void JNICALL Java_com_siemens_mp_lcdui_Graphics_setLightOn(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_siemens_mp_lcdui_Graphics_setLightOff(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_siemens_mp_lcdui_Graphics_ActivateLight(JNIEnv *env, jclass cls, jint duration)
{
}

/* com.siemens.mp.lcdui.Clipboard: the device's one clipboard keeps the last text written. */
static jobject clip;
static pthread_mutex_t clip_lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jstring JNICALL Java_com_siemens_mp_lcdui_Clipboard_read(JNIEnv *env, jobject self)
{
	pthread_mutex_lock(&clip_lock);
	jstring text = clip == NULL ? NULL : (jstring) (*env)->NewLocalRef(env, clip);
	pthread_mutex_unlock(&clip_lock);
	return text;
}

JNIEXPORT void JNICALL Java_com_siemens_mp_lcdui_Clipboard_write(JNIEnv *env, jobject self, jstring text)
{
	jobject kept = text == NULL ? NULL : (*env)->NewGlobalRef(env, text);
	pthread_mutex_lock(&clip_lock);
	jobject old = clip;
	clip = kept;
	pthread_mutex_unlock(&clip_lock);
	if (old != NULL)
		(*env)->DeleteGlobalRef(env, old);
}

/* com.siemens.mp.lcdui.Form: no native form to hand events to; the device description's keys as actions. */
JNIEXPORT void JNICALL Java_com_siemens_mp_lcdui_Form_redirectEvent(JNIEnv *env, jclass cls, jobject item)
{
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_lcdui_Form_getKeyAction(JNIEnv *env, jobject self, jint key)
{
	switch (key) {
	case -59: return 1;     /* UP */
	case -60: return 6;     /* DOWN */
	case -61: return 2;     /* LEFT */
	case -62: return 5;     /* RIGHT */
	case -5: return 8;      /* FIRE */
	default: return 0;
	}
}

/* com.siemens.mp.resource.Resource: no key icon glyphs; backgrounds white, everything else black. */
JNIEXPORT jchar JNICALL Java_com_siemens_mp_resource_Resource_getCenterKeyIcon(JNIEnv *env, jclass cls, jint icon)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_resource_Resource_getColor(JNIEnv *env, jclass cls, jint id)
{
	static const int backgrounds[] = { 101, 103, 106, 108, 116, 120, 123, 125, 130, 132, 136, 138, 144,
		145, 146, 147, 148, 157 };
	for (unsigned i = 0; i < sizeof backgrounds / sizeof *backgrounds; i++)
		if (backgrounds[i] == id)
			return 0xFFFFFF;
	return 0x000000;
}

/* com.siemens.mp.util.HelpSystem: the stand-in has no help texts to show. */
JNIEXPORT void JNICALL Java_com_siemens_mp_util_HelpSystem_openHelpDialog(JNIEnv *env, jclass cls, jstring topic)
{
}

/* com.siemens.mp.util.TimeZone: like the class's Java side, no zones, no offsets, no automatic setting. */
JNIEXPORT jboolean JNICALL Java_com_siemens_mp_util_TimeZone_getAutoNitzTimezoneDST(JNIEnv *env, jclass cls)
{
	return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_util_TimeZone_getCurrentRegionAndSystemTimeOffset(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_util_TimeZone_getThisRegionAndSystemTimeOffset(JNIEnv *env, jclass cls, jint idx)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_util_TimeZone_getTimeZoneIndex(JNIEnv *env, jclass cls, jstring id)
{
	return 0;
}

/* com.siemens.mp.java.lang.Math */
JNIEXPORT jdouble JNICALL Java_com_siemens_mp_java_lang_Math_atan(JNIEnv *env, jclass cls, jdouble a)
{
	return atan(a);
}

JNIEXPORT jdouble JNICALL Java_com_siemens_mp_java_lang_Math_atan2(JNIEnv *env, jclass cls, jdouble y, jdouble x)
{
	return atan2(y, x);
}

/*
 * com.siemens.mp.java.lang.PsyncObject: lock.wait() for the given number of frames; the stand-in's
 * frame is 20 ms (50 a second). Like Object.wait, 0 waits until notified, the caller must hold the
 * lock, and an interrupt throws InterruptedException.
 */
#define FRAME_MS 20

JNIEXPORT void JNICALL Java_com_siemens_mp_java_lang_PsyncObject_wait(JNIEnv *env, jclass cls, jobject lock, jlong frames)
{
	if (lock == NULL) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), "lock");
		return;
	}
	jmethodID wait = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Object"), "wait", "(J)V");
	(*env)->CallVoidMethod(env, lock, wait, frames * FRAME_MS);
}
