package com.garlevio.dsapi.v1.type;

import java.util.List;

/** A conversation, or one page of its messages; messages are newest first. */
public class DsApiConversation {
    public String conversationId;
    public String conversationType;
    public List<DsApiConversationMessage> messages;
    public List<DsApiConversationParticipant> participants;
    /** Older messages are left beyond the last one given. */
    public boolean hasMoreMessages;
    public boolean readOnly;
    /** Messages were deleted once they were messagePurgeDays old. */
    public boolean messagesPurged;
    public int messagePurgeDays;
    public int unreadMessageCount;
}
