/*
 * One conversation in a list, with participants and unread count; getConversationType gives null
 * when the type is unknown.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiConversationSummary {
    public String conversationId;
    public List<DsApiConversationParticipant> participants;
    public int unreadMessageCount;
    public String conversationType;

    public DsApiEnums.ConversationTypeEnum getConversationType() {
        return DsApiEnums.parse(DsApiEnums.ConversationTypeEnum.class, conversationType);
    }
}
