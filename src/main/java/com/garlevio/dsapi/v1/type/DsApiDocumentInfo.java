/*
 * An attached document's id and the URL it is fetched from.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiDocumentInfo {
    public long id;
    public String url;
}
