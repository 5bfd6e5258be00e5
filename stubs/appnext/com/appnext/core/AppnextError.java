/* Stand-in for the Appnext SDK (not on Maven Central; an ad SDK would call its maker's servers): nothing loads, every load reports an error. */
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";

    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
