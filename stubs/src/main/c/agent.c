/*
 * The device stand-in: a JNI library that the JVM loads with -agentpath:, so that HotSpot finds the
 * natives of the com.siemens.mp classes in it for every class loader (MicroEmulator's included).
 */
#include <jvmti.h>
#include "device.h"

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved)
{
	return JNI_OK;
}
