/*
 * A list of posts, each carrying its own socialComments.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiPostsWithSocialComments {
    public List<DsApiPost> posts;
}
