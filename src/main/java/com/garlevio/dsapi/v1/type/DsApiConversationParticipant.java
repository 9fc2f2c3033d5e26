/*
 * A conversation member's user id and display name.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiConversationParticipant {
    public long userId;
    public String displayName;
}
