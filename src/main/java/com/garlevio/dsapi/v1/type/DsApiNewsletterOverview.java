/*
 * A newsletter's id, title and content, as a notification carries it.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiNewsletterOverview {
    public String newsletterId;
    public String title;
    public String content;
}
