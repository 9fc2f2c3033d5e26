/*
 * A page of discussion comments with cursors to older and newer pages.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiDiscussionComments {
    public List<DsApiDiscussionComment> comments;
    public DsApiCursors cursors;
}
