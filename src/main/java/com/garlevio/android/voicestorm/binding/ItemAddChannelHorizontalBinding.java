/*
 * Binds a footer layout whose add_channel_prompt view goes to ShareChannelFooterBinding. The
 * fragment, whether set directly or through setVariable with id 30, becomes the click target of
 * the whole root view. A null fragment removes the click listener.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.sharepost.SharePostFragment;

import edu.ohsu.now.R;

public class ItemAddChannelHorizontalBinding extends com.garlevio.android.voicestorm.databinding.ShareChannelFooterBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.add_channel_prompt, 1);
    }

    public ItemAddChannelHorizontalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private ItemAddChannelHorizontalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setFragment(@Nullable SharePostFragment fragment) {
        this.mFragment = fragment;
        // The whole footer opens the channel list: its prompt is hidden once channels are chosen.
        getRoot().setOnClickListener(fragment == null ? null : view -> fragment.onClickChannelList());
        // Property id 30 must match the id that setVariable accepts, so that observers of this
        // variable hear about the new fragment.
        notifyPropertyChanged(30);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 30 is recognised; any other id returns false so the caller knows the
        // value was not bound here.
        if (variableId == 30) {
            setFragment((SharePostFragment) variable);
            return true;
        }
        return false;
    }
}
