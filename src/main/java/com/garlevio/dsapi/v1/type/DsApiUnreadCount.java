package com.garlevio.dsapi.v1.type;

/** How many messages the user has not read yet, in all conversations. */
public class DsApiUnreadCount {
    public int unreadMessageCount;
}
