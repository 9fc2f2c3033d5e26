package com.garlevio.dsapi.v1.type;

/** The result of a call that only reports that it was done. */
public class DsApiSuccess {
    public boolean success;
}
