package com.garlevio.dsapi.v1;

import com.garlevio.dsapi.v1.type.DsApiSession;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and that user's social channels, as sign-in returned them.
 */
public class UserChannelRepository {
    private static final UserChannelRepository instance = new UserChannelRepository();

    public static UserChannelRepository getInstance() {
        return instance;
    }

    public long getUserId() {
        return SessionManager.getInstance().getUserId();
    }

    public DsApiUser getUser() {
        return SessionManager.getInstance().getUser();
    }

    /**
     * The channels among the user's that have these ids, in the user's order; empty when none match.
     */
    public List<DsApiUserChannel> getChannelsByIds(List<Long> ids) {
        List<DsApiUserChannel> found = new ArrayList<>();
        DsApiSession session = SessionManager.getInstance().getSession();
        if (session != null && session.channels != null && ids != null) {
            for (DsApiUserChannel channel : session.channels) {
                if (ids.contains(channel.userChannelId)) {
                    found.add(channel);
                }
            }
        }
        return found;
    }
}
