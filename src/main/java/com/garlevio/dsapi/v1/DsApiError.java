package com.garlevio.dsapi.v1;

/**
 * Why a call failed: the server's error code and message, or one of the client's own codes
 * (NETWORK_ERROR when the server could not be reached, PARSE_ERROR when its answer was not JSON).
 */
public class DsApiError {
    public static final String NETWORK_ERROR = "NetworkError";
    public static final String PARSE_ERROR = "ParseError";

    public String code;
    public String message;
    public int httpStatus;

    public DsApiError(String code) {
        this.code = code;
    }

    public DsApiError(String code, String message, int httpStatus) {
        this.code = code;
        this.message = message;
        this.httpStatus = httpStatus;
    }

    @Override
    public String toString() {
        return code + (message == null ? "" : ": " + message);
    }
}
