/*
 * One suggestion: id, name, raw result type string and a scope id.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiTypeAheadResult {
    public String id;
    public String name;
    public String resultType;
    public long scopeId;
}
