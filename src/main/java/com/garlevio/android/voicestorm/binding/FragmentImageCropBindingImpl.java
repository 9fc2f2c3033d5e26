/*
 * Maps an inflated crop layout's root and four id'd views into the superclass's fields and keeps a
 * single dirty flag for the data binding runtime. The public constructor collects the views with
 * mapBindings, the private one casts each slot to its view type, and invalidateAll then schedules
 * a first rebind. Binding only clears the flag; no view is changed and setVariable accepts any id
 * without storing anything.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.crop.CropOverlayView;
import com.garlevio.android.voicestorm.crop.CropperView;

import edu.ohsu.now.R;

public class FragmentImageCropBindingImpl extends FragmentImageCropBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 4.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.crop_overlay, 1);
        VIEWS_WITH_IDS.put(R.id.cropper, 2);
        VIEWS_WITH_IDS.put(R.id.crop_image, 3);
        VIEWS_WITH_IDS.put(R.id.crop_container, 4);
    }
    private long dirtyFlags = -1;

    public FragmentImageCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four mapped ids; it has to exceed the largest index in
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private FragmentImageCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (CropOverlayView) bindings[1]
                , (CropperView) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
