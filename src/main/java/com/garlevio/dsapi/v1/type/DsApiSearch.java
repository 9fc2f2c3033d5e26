/*
 * Search results, each one a post.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiSearch {
    public List<DsApiPost> results;
}
