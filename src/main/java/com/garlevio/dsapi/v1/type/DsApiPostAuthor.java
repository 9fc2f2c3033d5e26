/*
 * A post's author, held as one string.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiPostAuthor {
    public String author;
}
