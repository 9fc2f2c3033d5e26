package com.garlevio.dsapi.v1.type;

public class DsApiDivision {
    public String name;
}
