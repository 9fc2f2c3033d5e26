/*
 * getInstance ignores its Context and returns one shared helper, whose getSession hands back the
 * process-wide SessionManager singleton rather than a new one.
 */
package com.garlevio.dsapi.v1.session;

import android.content.Context;

import com.garlevio.dsapi.v1.SessionManager;

/**
 * Gives screens the signed-in session.
 */
public class SessionHelper {
    private static final SessionHelper instance = new SessionHelper();

    public static SessionHelper getInstance(Context context) {
        return instance;
    }

    public SessionManager getSession() {
        return SessionManager.getInstance();
    }
}
