/*
 * Holds the original discussion comment of a mention notification.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiNotificationMention {
    public DsApiDiscussionComment originalComment;
}
