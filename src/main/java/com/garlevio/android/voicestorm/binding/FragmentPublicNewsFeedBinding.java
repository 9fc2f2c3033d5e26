/*
 * Maps a feed layout's root and five id'd views into its own final fields, casting each slot to
 * the widget type the layout must hold. Construction goes through mapBindings with six slots,
 * while inflate hands the layout to DataBindingUtil, which builds the binding itself. No
 * variables, dirty flags or rebinding live here.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import edu.ohsu.now.R;

/**
 * The public feed, for visitors not signed in: its posts and the sign-in and create-account prompts.
 */
public class FragmentPublicNewsFeedBinding extends PlainBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.public_feed_sign_in_frame, 1);
        VIEWS_WITH_IDS.put(R.id.public_feed_sign_in_text, 2);
        VIEWS_WITH_IDS.put(R.id.public_feed_sign_in_button, 3);
        VIEWS_WITH_IDS.put(R.id.public_feed_create_account_link, 4);
        VIEWS_WITH_IDS.put(R.id.public_feed_list, 5);
    }
    @NonNull
    public final View signInFrame;
    @NonNull
    public final TextView signInText;
    @NonNull
    public final View signInButton;
    @NonNull
    public final View publicFeedCreateAccountLink;
    @NonNull
    public final RecyclerView publicFeedList;

    public FragmentPublicNewsFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, the ids at 1 to 5 in the order given in VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private FragmentPublicNewsFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts check the layout's real widget types even where a field is declared only as
        // View; another widget type at one of these ids throws ClassCastException.
        this.signInFrame = (FrameLayout) bindings[1];
        this.signInText = (TextView) bindings[2];
        this.signInButton = (Button) bindings[3];
        this.publicFeedCreateAccountLink = (TextView) bindings[4];
        this.publicFeedList = (RecyclerView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static FragmentPublicNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The return type is inferred from the generic result, so this relies on DataBindingUtil
        // producing this class for the layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_public_news_feed, root, attachToRoot);
    }
}
