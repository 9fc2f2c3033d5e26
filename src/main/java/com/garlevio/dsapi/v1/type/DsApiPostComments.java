/*
 * A list of post comments, one entry of a user's shares.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiPostComments {
    public List<DsApiPostComment> comments;
}
