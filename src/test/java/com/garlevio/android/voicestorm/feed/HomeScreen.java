package com.garlevio.android.voicestorm.feed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app as its host starts it: the stand-in server with a seed, the user signed in through it,
 * then HomeActivity; and what the screen shows.
 */
public class HomeScreen {
    public final StubServer server;
    public ActivityController<HomeActivity> controller;

    public HomeScreen(String seedFile) throws Exception {
        server = StubServer.start(seedFile);
        server.pointClient();
        SessionManager.getInstance().signIn();
        // a new start: what the app keeps in memory is fetched again
        AppStrings.setCategoriesChanged(true);
        AppStrings.selectCategory(0);
        AppStrings.setNotificationRefreshNeeded(true);
        AppStrings.setNotificationRefreshPending(false);
    }

    public HomeActivity start(Intent intent) {
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public String screenText() {
        return String.join(" | ", texts(controller.get().getWindow().getDecorView()));
    }
}
