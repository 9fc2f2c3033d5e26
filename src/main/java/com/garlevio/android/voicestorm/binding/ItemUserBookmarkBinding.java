/*
 * Binds a bookmark row: four child views are found by id, three are passed to BookmarkItemBinding
 * and the title view is kept here. setBookmark writes the post title straight into that view, and
 * setVariable forwards only id 7 to it.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.dsapi.v1.type.DsApiUserBookmark;

import edu.ohsu.now.R;

public class ItemUserBookmarkBinding extends BookmarkItemBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * The superclass constructor takes only the first three mapped views, so the title view is
     * kept here for setBookmark to write.
     */
    private final TextView titleText;

    static {
        VIEWS_WITH_IDS.put(R.id.bookmark_item_container, 1);
        VIEWS_WITH_IDS.put(R.id.bookmark_post_image, 2);
        VIEWS_WITH_IDS.put(R.id.bookmark_source, 3);
        VIEWS_WITH_IDS.put(R.id.bookmark_title, 4);
    }

    public ItemUserBookmarkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ItemUserBookmarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]);
        titleText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setBookmark(@Nullable DsApiUserBookmark bookmark) {
        this.mBookmark = bookmark;
        // A null bookmark, or one with no post, clears the title instead of throwing.
        titleText.setText(bookmark != null && bookmark.post != null ? bookmark.post.title : null);
        // Notifies with the same id that setVariable checks.
        notifyPropertyChanged(7);
    }

    @Override
    public void setBranding(int branding) {
        // Only stored; no view changes and no property change is notified.
        this.mBranding = branding;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 7) {
            setBookmark((DsApiUserBookmark) variable);
            return true;
        }
        // Every other id is refused, so any variable not handled above must be set through its own
        // setter.
        return false;
    }
}
