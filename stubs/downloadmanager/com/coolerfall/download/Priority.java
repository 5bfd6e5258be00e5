package com.coolerfall.download;

/** Stand-in for com.coolerfall.download.Priority (Android-HttpDownloadManager is not served by Maven Central). */
public enum Priority { LOW, NORMAL, HIGH }
