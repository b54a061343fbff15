/* The device stand-in: the phone firmware behind the native methods of the com.siemens.mp classes. */
#ifndef DEVICE_H
#define DEVICE_H
#include <jni.h>
#endif
