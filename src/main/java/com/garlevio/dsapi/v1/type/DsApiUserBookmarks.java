/*
 * One object holding a list of bookmarks.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiUserBookmarks {
    public List<DsApiUserBookmark> bookmarks;
}
