/*
 * A user's social channel; equals and hashCode use only userChannelId, so two objects with the
 * same id but a different status count as equal in sets, maps and list lookups.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiUserChannel {
    public long userChannelId;
    public String provider;
    public String status;

    public DsApiEnums.UserChannelStatusEnum getStatus() {
        return DsApiEnums.parse(DsApiEnums.UserChannelStatusEnum.class, status);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DsApiUserChannel && ((DsApiUserChannel) other).userChannelId == userChannelId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(userChannelId);
    }
}
