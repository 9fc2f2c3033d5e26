package com.garlevio.dsapi.v1;

/**
 * The outcome of one API call: the parsed result, or the error when the call failed.
 */
public class DsApiResponse<T> {
    public T result;
    public DsApiError error;

    public DsApiResponse(T result) {
        this.result = result;
    }

    public static <T> DsApiResponse<T> failure(DsApiError error) {
        DsApiResponse<T> response = new DsApiResponse<>(null);
        response.error = error;
        return response;
    }
}
