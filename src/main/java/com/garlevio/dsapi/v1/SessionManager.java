package com.garlevio.dsapi.v1;

import com.garlevio.dsapi.v1.type.DsApiOtherSharingOptionConfig;
import com.garlevio.dsapi.v1.type.DsApiSession;
import com.garlevio.dsapi.v1.type.DsApiUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in session: the user that DsApiSettings.userId names, and the server's settings.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private DsApiSession session;

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Signs in as the user the settings name (or, when none is set, the one the server picks) and
     * keeps the user, the user's channels and the server's settings. Call it on a worker thread.
     */
    public DsApiResponse<DsApiSession> signIn() {
        DsApiResponse<DsApiSession> response = ApiRequests.getSession(getSettings().userId);
        if (ApiResponseUtils.isSuccess(response)) {
            session = response.result;
            getSettings().userId = session.user.id;
        }
        return response;
    }

    public DsApiSession getSession() {
        return session;
    }

    public DsApiSettings getSettings() {
        return DsApiSettings.getInstance();
    }

    public long getUserId() {
        return getSettings().userId;
    }

    public DsApiUser getUser() {
        return session == null ? null : session.user;
    }

    public List<DsApiOtherSharingOptionConfig> getOtherSharingOptions() {
        List<DsApiOtherSharingOptionConfig> options = getSettings().otherSharingOptions;
        return options == null ? new ArrayList<>() : options;
    }
}
