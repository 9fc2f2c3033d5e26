/*
 * One bookmark with its id, type string and bookmarked post.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiUserBookmark {
    public long bookmarkId;
    public String bookmarkType;
    public DsApiUserPostBookmark post;
}
