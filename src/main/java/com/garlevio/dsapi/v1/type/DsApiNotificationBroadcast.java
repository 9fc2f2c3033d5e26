/*
 * Ids of a broadcast and its notification, headline and message, plus linked newsletter, post and
 * survey.
 */
package com.garlevio.dsapi.v1.type;

/** The broadcast a notification announces. */
public class DsApiNotificationBroadcast {
    public long broadcastId;
    public long applicationNotificationId;
    public String headline;
    public String customMessage;
    public DsApiNewsletterOverview newsletter;
    public DsApiPost post;
    public DsApiSurveyOverview survey;
}
