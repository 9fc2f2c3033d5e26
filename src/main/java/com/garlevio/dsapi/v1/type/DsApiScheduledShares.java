/*
 * One object holding a list of scheduled shares.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiScheduledShares {
    public List<DsApiScheduledShare> shares;
}
