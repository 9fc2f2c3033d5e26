/*
 * Per provider, the most characters a share comment may have.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiPostShareCommentRules {
    public String provider;
    public int shareMaxCharacterLimit;
}
