package com.garlevio.dsapi.v1.type;

import java.util.List;

/** A page of the user's conversations, the latest first. */
public class DsApiConversationSummaries {
    public List<DsApiConversationSummary> conversations;
}
