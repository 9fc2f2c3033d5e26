/*
 * One object holding a list of broadcasts.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiBroadcastInfoList {
    public List<DsApiBroadcastInfo> broadcasts;
}
