package com.siemens.mp.util;

/**
 * Internal VM class, not meant to be used within Java applications.
 */
class Internal {
}
