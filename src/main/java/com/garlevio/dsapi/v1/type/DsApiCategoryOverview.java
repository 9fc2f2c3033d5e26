/*
 * A category's id and name only, as a post lists it.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiCategoryOverview {
    public long id;
    public String name;
}
