package com.garlevio.android.voicestorm.analytics;

/** Where a share dialog was opened from. */
public enum ShareSource {
    Share
}
