/* Stand-in for the Appnext SDK (not on Maven Central; an ad SDK would call its maker's servers): nothing loads, every load reports an error. */
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC, VIDEO
}
