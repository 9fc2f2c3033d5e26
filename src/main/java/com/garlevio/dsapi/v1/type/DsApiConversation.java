package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiConversation {
    public List<DsApiConversationMessage> messages;
    public List<DsApiConversationParticipant> participants;
}
