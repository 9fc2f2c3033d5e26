/*
 * One channel of a comment, named by its provider string.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiPostCommentChannel {
    public String provider;
}
