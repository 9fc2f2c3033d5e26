package com.garlevio.android.voicestorm;

/**
 * Holds the state type that the decline layout (fragment_muc_decline) binds; no screen of this app shows it.
 */
public class MUCActivity {
    public enum DeclineState {
    }
}
