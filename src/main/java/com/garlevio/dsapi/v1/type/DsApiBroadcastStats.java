/*
 * View, read-confirmation and unique post share and view counts.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiBroadcastStats {
    public long views;
    public long readConfirmations;
    public long uniquePostShares;
    public long uniquePostViews;
}
