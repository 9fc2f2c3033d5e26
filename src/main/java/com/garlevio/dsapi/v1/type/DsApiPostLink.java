/*
 * A link on a post, with its title and URL.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiPostLink {
    public String title;
    public String url;
}
