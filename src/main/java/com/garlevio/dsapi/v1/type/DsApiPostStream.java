/*
 * Holds a stream of posts as one list.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiPostStream {
    public List<DsApiPost> posts;
}
