package com.siemens.mp.misc;

/**
 * Base of the classes whose state the device keeps in native memory.
 */
public class NativeMem
{
}
