/*
 * One conversation message with its ids, a user id, text and a post.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiConversationMessage {
    public String conversationId;
    public String conversationMessageId;
    public long userId;
    public String messageText;
    public DsApiPost post;
}
