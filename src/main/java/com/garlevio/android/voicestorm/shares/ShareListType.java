package com.garlevio.android.voicestorm.shares;

/** The list a share overview shows: posts shared, scheduled, or approved for sharing. */
public enum ShareListType {
    SHARED,
    SCHEDULED,
    APPROVED
}
