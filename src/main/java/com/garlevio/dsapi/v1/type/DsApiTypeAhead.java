/*
 * Type-ahead suggestions held as one list.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiTypeAhead {
    public List<DsApiTypeAheadResult> results;
}
