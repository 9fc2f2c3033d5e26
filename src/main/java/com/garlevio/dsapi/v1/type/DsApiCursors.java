package com.garlevio.dsapi.v1.type;

/** Ids that page a list: beforeId fetches the older items, afterId the newer; 0 when there are none. */
public class DsApiCursors {
    public long beforeId;
    public long afterId;
}
