/*
 * The device's game graphics (com.siemens.mp.game): the ordered object list of each
 * GraphicObjectManager and its paint, and ExtendedImage.blitToScreen onto the phone's screen,
 * which is MicroEmulator's display.
 */
#include "device.h"

#define IMAGE "Ljavax/microedition/lcdui/Image;"
#define GRAPHICS "Ljavax/microedition/lcdui/Graphics;"

static jmethodID method(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	jclass c = (*env)->GetObjectClass(env, obj);
	jmethodID m = (*env)->GetMethodID(env, c, name, sig);
	(*env)->DeleteLocalRef(env, c);
	return m;
}

static jfieldID field(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	jclass c = (*env)->GetObjectClass(env, obj);
	jfieldID f = (*env)->GetFieldID(env, c, name, sig);
	(*env)->DeleteLocalRef(env, c);
	return f;
}

/* A manager's list is a java.util.Vector that the device keeps in the manager's nativeObject. */
static jobject list(JNIEnv *env, jobject self)
{
	return (*env)->GetObjectField(env, self, field(env, self, "nativeObject", "Ljava/lang/Object;"));
}

JNIEXPORT void JNICALL Java_com_siemens_mp_game_GraphicObjectManager_createGOManager(JNIEnv *env, jobject self)
{
	jclass c = (*env)->FindClass(env, "java/util/Vector");
	jobject v = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
	(*env)->SetObjectField(env, self, field(env, self, "nativeObject", "Ljava/lang/Object;"), v);
}

JNIEXPORT void JNICALL Java_com_siemens_mp_game_GraphicObjectManager_addObject1(JNIEnv *env, jobject self, jobject go)
{
	jobject v = list(env, self);
	(*env)->CallVoidMethod(env, v, method(env, v, "addElement", "(Ljava/lang/Object;)V"), go);
}

JNIEXPORT void JNICALL Java_com_siemens_mp_game_GraphicObjectManager_insertObject1(JNIEnv *env, jobject self, jobject go, jint position)
{
	jobject v = list(env, self);
	(*env)->CallVoidMethod(env, v, method(env, v, "insertElementAt", "(Ljava/lang/Object;I)V"), go, position);
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_game_GraphicObjectManager_getObjectPosition(JNIEnv *env, jobject self, jobject go)
{
	jobject v = list(env, self);
	return (*env)->CallIntMethod(env, v, method(env, v, "indexOf", "(Ljava/lang/Object;)I"), go);
}

JNIEXPORT jobject JNICALL Java_com_siemens_mp_game_GraphicObjectManager_getObjectAt(JNIEnv *env, jobject self, jint position)
{
	jobject v = list(env, self);
	return (*env)->CallObjectMethod(env, v, method(env, v, "elementAt", "(I)Ljava/lang/Object;"), position);
}

JNIEXPORT void JNICALL Java_com_siemens_mp_game_GraphicObjectManager_deleteGObject(JNIEnv *env, jobject self, jobject go)
{
	jobject v = list(env, self);
	(*env)->CallBooleanMethod(env, v, method(env, v, "removeElement", "(Ljava/lang/Object;)Z"), go);
}

JNIEXPORT void JNICALL Java_com_siemens_mp_game_GraphicObjectManager_deleteObject1(JNIEnv *env, jobject self, jint position)
{
	jobject v = list(env, self);
	(*env)->CallVoidMethod(env, v, method(env, v, "removeElementAt", "(I)V"), position);
}

/* Hands each visible object, in the list's order, the target image's Graphics and the offset. */
JNIEXPORT void JNICALL Java_com_siemens_mp_game_GraphicObjectManager_paintNative(JNIEnv *env, jobject self, jobject nativeImage, jint x, jint y)
{
	jobject image = (*env)->GetObjectField(env, nativeImage, field(env, nativeImage, "image", IMAGE));
	jobject g = (*env)->CallObjectMethod(env, image, method(env, image, "getGraphics", "()" GRAPHICS));
	if (g == NULL)
		return;
	jobject v = list(env, self);
	jint i, n = (*env)->CallIntMethod(env, v, method(env, v, "size", "()I"));
	jmethodID at = method(env, v, "elementAt", "(I)Ljava/lang/Object;");
	for (i = 0; i < n && !(*env)->ExceptionCheck(env); i++) {
		jobject go = (*env)->CallObjectMethod(env, v, at, i);
		if ((*env)->CallBooleanMethod(env, go, method(env, go, "getVisible", "()Z")))
			(*env)->CallVoidMethod(env, go, method(env, go, "paint", "(" GRAPHICS "II)V"), g, x, y);
		(*env)->DeleteLocalRef(env, go);
	}
}

/* Draws the image onto MicroEmulator's display image, where the current Canvas is painted. */
JNIEXPORT void JNICALL Java_com_siemens_mp_game_ExtendedImage_blitToScreen(JNIEnv *env, jobject self, jint x, jint y)
{
	/* MicroEmulator's own DeviceFactory, from the system class loader: the MIDlet class loader may
	 * hold a copy of its own, without the device */
	jclass loaders = (*env)->FindClass(env, "java/lang/ClassLoader");
	jobject system = (*env)->CallStaticObjectMethod(env, loaders,
		(*env)->GetStaticMethodID(env, loaders, "getSystemClassLoader", "()Ljava/lang/ClassLoader;"));
	jclass factory = (*env)->CallObjectMethod(env, system,
		method(env, system, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;"),
		(*env)->NewStringUTF(env, "org.microemu.device.DeviceFactory"));
	jobject device = (*env)->CallStaticObjectMethod(env, factory,
		(*env)->GetStaticMethodID(env, factory, "getDevice", "()Lorg/microemu/device/Device;"));
	if (device == NULL)
		return; /* no MicroEmulator device: no screen */
	jobject display = (*env)->CallObjectMethod(env, device,
		method(env, device, "getDeviceDisplay", "()Lorg/microemu/device/DeviceDisplay;"));
	jobject screen = (*env)->CallObjectMethod(env, display,
		method(env, display, "getDisplayImage", "()Lorg/microemu/device/MutableImage;"));
	if (screen == NULL)
		return; /* nothing shown yet */
	jobject g = (*env)->CallObjectMethod(env, screen, method(env, screen, "getGraphics", "()" GRAPHICS));
	if (!(*env)->CallBooleanMethod(env, display, method(env, display, "isFullScreenMode", "()Z"))) {
		/* outside full screen mode the Canvas sits in the display's paintable area */
		jobject area = (*env)->CallObjectMethod(env, display,
			method(env, display, "getDisplayPaintable", "()Lorg/microemu/device/impl/Rectangle;"));
		(*env)->CallVoidMethod(env, g, method(env, g, "translate", "(II)V"),
			(*env)->GetIntField(env, area, field(env, area, "x", "I")),
			(*env)->GetIntField(env, area, field(env, area, "y", "I")));
	}
	jobject image = (*env)->GetObjectField(env, self, field(env, self, "image", IMAGE));
	(*env)->CallVoidMethod(env, g, method(env, g, "drawImage", "(" IMAGE "III)V"), image, x, y, 20);
}
