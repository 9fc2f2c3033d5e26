/*
 * One category with subscription state plus forced and hidden flags.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiCategory {
    public long id;
    public String name;
    public boolean isSubscribed;
    public boolean isForced;
    public boolean isHidden;
}
