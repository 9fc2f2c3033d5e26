/*
 * Helpers shared by the broadcast screen tests: the seed path for the server, a polling wait that
 * keeps the main looper running, and a depth-first text search over a view tree.
 */
package com.garlevio.android.voicestorm.broadcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** What the broadcast and survey screen tests share: waiting on background calls, finding text. */
public final class BcastTesting {
    /**
     * The seed file the tests hand to StubServer.start.
     */
    public static final String SEED = "stubs/test/bcast-seed.json";

    private BcastTesting() {
    }

    /**
     * Polls every 20 ms for up to 10 seconds and idles the main looper before each sleep, so that
     * posted results can change the condition; fails with "timed out" once the deadline passes. A
     * final idle runs the work posted by the step that met the condition.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text view under the view whose text contains the text, or null. */
    public static TextView findText(View view, String text) {
        // A view is checked before its children, and children in index order, so the first match
        // in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
