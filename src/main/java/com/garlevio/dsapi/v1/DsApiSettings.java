package com.garlevio.dsapi.v1;

import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiOtherSharingOptionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The API settings. Two are set on this side: baseUrl, the server every request goes to, and
 * userId, the signed-in user (start values from the system properties dsapi.baseUrl and
 * dsapi.userId). The rest are the server's settings for the app, filled in at sign-in.
 */
public class DsApiSettings {
    public static final String BASE_URL_PROPERTY = "dsapi.baseUrl";
    public static final String USER_ID_PROPERTY = "dsapi.userId";

    private static final DsApiSettings instance = new DsApiSettings();

    public transient String baseUrl = System.getProperty(BASE_URL_PROPERTY);
    public transient long userId = Long.getLong(USER_ID_PROPERTY, 0L);

    public long sphereId;
    public boolean enableMessages;
    public boolean enableLeaderboards;
    public boolean showPostShareLinks;
    public boolean enableShareByEmail;
    public boolean enableNativeMobileSharing;
    public boolean enableDivisions;
    public boolean enableMobileOverlayTips;
    public String enableSuggestedShareText;
    public List<DsApiOtherSharingOptionConfig> otherSharingOptions = new ArrayList<>();
    public List<DsApiCustomLink> quickLinks;

    public static DsApiSettings getInstance() {
        return instance;
    }

    public DsApiEnums.EnableSuggestedShareTextEnum getEnableSuggestedShareText() {
        return DsApiEnums.parse(DsApiEnums.EnableSuggestedShareTextEnum.class, enableSuggestedShareText);
    }
}
