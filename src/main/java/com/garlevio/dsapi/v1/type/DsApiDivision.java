/*
 * A division's id and name, as a broadcast lists it.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiDivision {
    public long id;
    public String name;
}
