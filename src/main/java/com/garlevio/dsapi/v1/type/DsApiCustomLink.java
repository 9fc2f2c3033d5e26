/*
 * A named link with its id and URL, as quick links use.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiCustomLink {
    public long id;
    public String name;
    public String url;
}
