/* Stand-in for the coolerfall android-http-download-manager (not on Maven Central): real HTTP downloads on a thread pool, written from the app's callers. */
package com.coolerfall.download;

/** Stand-in for com.coolerfall.download.Priority (Android-HttpDownloadManager is not served by Maven Central). */
public enum Priority { LOW, NORMAL, HIGH }
