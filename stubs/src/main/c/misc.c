/*
 * The device stand-in for 003_com's other natives: the device's confirmation prompt
 * (com.siemens.mp.misc.Security) and the native widget of com.siemens.mp.ui.widgets.Item.
 */
#include "device.h"

/* The user's answer to the device's prompt: the stand-in grants. */
JNIEXPORT jboolean JNICALL Java_com_siemens_mp_misc_Security_ConfirmationRequest(JNIEnv *env, jclass cls,
	jstring text, jint target, jobject param)
{
	return JNI_TRUE;
}

/* There is no native widget to label here; the Java field keeps the label that getLabel gives. */
JNIEXPORT void JNICALL Java_com_siemens_mp_ui_widgets_Item_setNativeLabel(JNIEnv *env, jobject self, jstring str)
{
}
