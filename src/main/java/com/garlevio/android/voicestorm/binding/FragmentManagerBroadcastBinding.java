/*
 * Maps a broadcast list layout's root and three id'd views into its superclass and stores the
 * fragment and branding values it is given. The data binding runtime reaches setFragment through
 * setVariable with id 30, which also fires a property-change notice; branding is stored with no
 * notice. No invalidateAll or rebind is requested here.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastFragment;

import edu.ohsu.now.R;

public class FragmentManagerBroadcastBinding extends BroadcastFragmentBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.manager_broadcast_content, 1);
        VIEWS_WITH_IDS.put(R.id.manager_broadcast_list, 2);
        VIEWS_WITH_IDS.put(R.id.manager_broadcast_empty, 3);
    }

    public FragmentManagerBroadcastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private FragmentManagerBroadcastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (RecyclerView) bindings[2]
                , (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setFragment(@Nullable ManagerBroadcastFragment fragment) {
        this.mFragment = fragment;
        notifyPropertyChanged(30);
    }

    @Override
    public void setBranding(int branding) {
        this.mBranding = branding;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 30) {
            setFragment((ManagerBroadcastFragment) variable);
            return true;
        }
        // Any other id returns false, telling the runtime this binding does not take that
        // variable.
        return false;
    }
}
