/*
 * A bookmarked post's id, permalink, title and image URL base.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiUserPostBookmark {
    public String postId;
    public String permaLink;
    public String title;
    public String postImageUrlBase;
}
