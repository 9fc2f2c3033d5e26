/*
 * A named sharing option; getChannelType gives null for a channel type ChannelTypeEnum lacks.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiOtherSharingOptionConfig {
    public String displayName;
    public String channelType;

    public DsApiEnums.ChannelTypeEnum getChannelType() {
        return DsApiEnums.parse(DsApiEnums.ChannelTypeEnum.class, channelType);
    }
}
