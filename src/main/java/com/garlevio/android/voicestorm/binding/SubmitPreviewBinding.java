/*
 * Binds a SubmitPreviewViewModel to the submit preview screen: seven observable fields of the
 * model, plus the model itself, decide which option rows, labels and check boxes show. Each
 * observable change, each new model from setViewModel or setVariable, and each invalidateAll sets
 * bits in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock, reads only the model values tied to set bits, registers the observables it read and
 * updates only the views those bits touch. Checking the preview check box goes the other way,
 * through mCallback7 and handleCheckedChange, into the model.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.garlevio.android.voicestorm.BindingAdapters;
import com.garlevio.android.voicestorm.callback.listener.CheckedChangeListener;
import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.submit.viewmodel.SubmitPreviewViewModel;

public class SubmitPreviewBinding extends SubmitPreviewBindingBase implements CheckedChangeListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps twenty view ids to slots 14 to 33 of the mapBindings array; slot 0 is the root and
     * slots 1 to 13 are views found by their layout binding tags, which the constructor clears,
     * giving 34 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Forwards the preview check box's changes to handleCheckedChange; it is built once in the
     * constructor and attached only on a full rebind.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback7;
    @NonNull
    private final FrameLayout rootLayout;
    // Bits 0-6 track the observable fields, bit 7 the view model, bit 8 a full rebind.
    private long dirtyFlags;

    static {
        sViewsWithIds.put(edu.ohsu.now.R.id.submit_preview_post_view, 14);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_upper_view_container, 15);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_creator_view, 16);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_title_alt, 17);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_media_banner_container, 18);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_media_container, 19);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_points_banner, 20);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_details, 21);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_title, 22);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_subtitle, 23);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_author, 24);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_body, 25);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_lower_view_container, 26);
        sViewsWithIds.put(edu.ohsu.now.R.id.documents_view, 27);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_permalink_view_count_container, 28);
        sViewsWithIds.put(edu.ohsu.now.R.id.post_permalink, 29);
        sViewsWithIds.put(edu.ohsu.now.R.id.menu_layout, 30);
        sViewsWithIds.put(edu.ohsu.now.R.id.submit_shareable_text, 31);
        sViewsWithIds.put(edu.ohsu.now.R.id.submit_broadcast_text, 32);
        sViewsWithIds.put(edu.ohsu.now.R.id.submit_preview_layer, 33);
    }

    public SubmitPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private SubmitPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 tells the base class how many observables this binding can watch, matching local
        // field ids 0 to 6 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 7, (ImageButton) bindings[5], (DocumentsView) bindings[27], (LinearLayout) bindings[30], (ImageButton) bindings[6], (DsTextView) bindings[24], (DsTextView) bindings[25], (CreatorView) bindings[16], (LinearLayout) bindings[21], (LinearLayout) bindings[4], (LinearLayout) bindings[26], (RelativeLayout) bindings[18], (MediaView) bindings[19], (LinkButton) bindings[29], (LinearLayout) bindings[28], (DsTextView) bindings[20], (DsTextView) bindings[23], (DsTextView) bindings[22], (DsTextView) bindings[17], (LinearLayout) bindings[15], (DsApiCheckBox) bindings[12], (DsTextView) bindings[32], (TextView) bindings[13], (ConstraintLayout) bindings[11], (TextView) bindings[1], (DsTextView) bindings[7], (View) bindings[33], (LinearLayout) bindings[8], (PostView) bindings[14], (TextView) bindings[3], (TextView) bindings[2], (DsApiCheckBox) bindings[10], (ConstraintLayout) bindings[9], (DsTextView) bindings[31]);
        this.dirtyFlags = -1L;
        // Clears the binding tags on the views that were found through them, now that they are
        // held as fields.
        this.firstIconButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondIconButton.setTag(null);
        this.iconButtonContainer.setTag(null);
        this.previewCheckBox.setTag(null);
        this.previewNoteText.setTag(null);
        this.previewOptionContainer.setTag(null);
        this.shareableLabel.setTag(null);
        this.statusText.setTag(null);
        this.optionsLayout.setTag(null);
        this.previewVisibleLabel.setTag(null);
        this.previewAllowedLabel.setTag(null);
        this.sharedCheckBox.setTag(null);
        this.broadcastOptionContainer.setTag(null);
        this.setRootTag(root);
        // Uses source id 1. Every checked change it forwards lands in handleCheckedChange.
        this.mCallback7 = new CheckedChangeListener(this, 1);
        // Replaces the -1 start value with just the full-rebind bit, so the first pass runs every
        // block whose mask includes bit 8.
        this.invalidateAll();
    }

    @Override
    public final void handleCheckedChange(int sourceId, CompoundButton view, boolean isChecked) {
        // sourceId is not checked because mCallback7 is the only CheckedChangeListener this class
        // creates; with no model set, the change is dropped.
        SubmitPreviewViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.setPreviewChecked(view, isChecked);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Takes and clears the bits in one locked step, so a change arriving mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SubmitPreviewViewModel viewModelLocal = this.viewModel;
        boolean statusModeNotTwo;
        boolean statusIndexNotThree;
        boolean previewEnabled;
        boolean featureEnabled;
        int shareableVisibility;
        boolean broadcastEnabled;
        boolean broadcastDisabled;
        boolean sharedFlag;
        // Bits 0 to 8 come from outside this method; the higher bits (512 and up) are set only
        // inside this pass to record which way a value went, so later steps can test them.
        if ((511L & dirtyFlagsLocal) != 0L) {
            // Mask 418 is bits 1, 5, 7 and 8: status mode, broadcast selected, model or full
            // rebind. Status mode 2 sets bit 11 (2048) and any other value sets bit 12 (4096),
            // which decides below whether broadcastSelected is read.
            if ((dirtyFlagsLocal & 418L) != 0L) {
                ObservableInt obsStatusMode;
                if (viewModelLocal != null) {
                    obsStatusMode = viewModelLocal.getStatusMode();
                } else {
                    obsStatusMode = null;
                }

                // Registers the observable under local id 1 so its later changes come back through
                // onFieldChange case 1.
                this.updateRegistration(1, obsStatusMode);
                // A missing model or observable counts as 0, which makes statusModeNotTwo true.
                statusModeNotTwo = (obsStatusMode != null ? obsStatusMode.get() : 0) != 2;
                if (statusModeNotTwo) {
                    dirtyFlagsLocal |= 4096L;
                } else {
                    dirtyFlagsLocal |= 2048L;
                }
            } else {
                statusModeNotTwo = false;
            }

            if ((dirtyFlagsLocal & 388L) != 0L) {
                ObservableBoolean obsFlag;
                if (viewModelLocal != null) {
                    obsFlag = viewModelLocal.getSharedFlag();
                } else {
                    obsFlag = null;
                }

                this.updateRegistration(2, obsFlag);
                if (obsFlag != null) {
                    sharedFlag = obsFlag.get();
                } else {
                    sharedFlag = false;
                }
            } else {
                sharedFlag = false;
            }

            // Example: a status index of 3 hides statusText, while 0 (also the value when there is
            // no model) shows it.
            if ((dirtyFlagsLocal & 392L) != 0L) {
                ObservableInt obsStatusIndex;
                if (viewModelLocal != null) {
                    obsStatusIndex = viewModelLocal.getStatusIndex();
                } else {
                    obsStatusIndex = null;
                }

                this.updateRegistration(3, obsStatusIndex);
                statusIndexNotThree = (obsStatusIndex != null ? obsStatusIndex.get() : 0) != 3;
            } else {
                statusIndexNotThree = false;
            }

            // Mask 401 covers preview enabled (bit 4) and preview suppressed (bit 0), since the
            // note below needs both; enabled sets bit 10 (1024), the only route to reading the
            // suppressed flag.
            if ((dirtyFlagsLocal & 401L) != 0L) {
                ObservableBoolean obsFlag;
                if (viewModelLocal != null) {
                    obsFlag = viewModelLocal.getPreviewEnabled();
                } else {
                    obsFlag = null;
                }

                this.updateRegistration(4, obsFlag);
                if (obsFlag != null) {
                    previewEnabled = obsFlag.get();
                } else {
                    previewEnabled = false;
                }

                if (previewEnabled) {
                    dirtyFlagsLocal |= 1024L;
                } else {
                    dirtyFlagsLocal |= 512L;
                }
            } else {
                previewEnabled = false;
            }

            // Mask 384 is only the model and full-rebind bits: isShareable and isFeatureEnabled
            // return plain booleans that are not registered, so they are reread only when the
            // whole model is set or invalidated.
            if ((dirtyFlagsLocal & 384L) != 0L) {
                boolean shareable;
                if (viewModelLocal != null) {
                    shareable = viewModelLocal.isShareable();
                    featureEnabled = viewModelLocal.isFeatureEnabled();
                } else {
                    shareable = false;
                    featureEnabled = false;
                }

                if (shareable) {
                    dirtyFlagsLocal |= 1048576L;
                } else {
                    dirtyFlagsLocal |= 524288L;
                }

                // 0 and 8 are View.VISIBLE and View.GONE.
                shareableVisibility = shareable ? 0 : 8;
            } else {
                shareableVisibility = 0;
                featureEnabled = false;
            }

            // Broadcast enabled sets bit 16 (65536) and its negation sets bit 18 (262144); these
            // pick which of isPreviewVisible and isPreviewAllowed gets read.
            if ((dirtyFlagsLocal & 448L) != 0L) {
                ObservableBoolean obsFlag;
                if (viewModelLocal != null) {
                    obsFlag = viewModelLocal.getBroadcastEnabled();
                } else {
                    obsFlag = null;
                }

                this.updateRegistration(6, obsFlag);
                if (obsFlag != null) {
                    broadcastEnabled = obsFlag.get();
                } else {
                    broadcastEnabled = false;
                }

                if (broadcastEnabled) {
                    dirtyFlagsLocal |= 65536L;
                } else {
                    dirtyFlagsLocal |= 32768L;
                }

                broadcastDisabled = !broadcastEnabled;
                if (broadcastDisabled) {
                    dirtyFlagsLocal |= 262144L;
                } else {
                    dirtyFlagsLocal |= 131072L;
                }
            } else {
                broadcastEnabled = false;
                broadcastDisabled = false;
            }
        } else {
            // None of these defaults reach a view, since every view update below also needs one of
            // bits 0 to 8.
            sharedFlag = false;
            statusModeNotTwo = false;
            statusIndexNotThree = false;
            broadcastEnabled = false;
            broadcastDisabled = false;
            previewEnabled = false;
            shareableVisibility = 0;
            featureEnabled = false;
        }

        boolean previewNotSuppressed;
        // Reached only when preview enabled was read as true in this pass, so the suppressed flag
        // is read only while the preview is enabled.
        if ((dirtyFlagsLocal & 1024L) != 0L) {
            ObservableBoolean obsFlag;
            if (viewModelLocal != null) {
                obsFlag = viewModelLocal.getPreviewSuppressed();
            } else {
                obsFlag = null;
            }

            this.updateRegistration(0, obsFlag);
            // A missing observable reads as not suppressed.
            previewNotSuppressed = !(obsFlag != null ? obsFlag.get() : false);
        } else {
            previewNotSuppressed = false;
        }

        boolean previewAllowed;
        // Read only when broadcast is disabled (bit 18), and only with a model present.
        if ((dirtyFlagsLocal & 262144L) != 0L && viewModelLocal != null) {
            previewAllowed = viewModelLocal.isPreviewAllowed();
        } else {
            previewAllowed = false;
        }

        boolean previewVisible;
        if ((dirtyFlagsLocal & 65536L) != 0L && viewModelLocal != null) {
            previewVisible = viewModelLocal.isPreviewVisible();
        } else {
            previewVisible = false;
        }

        boolean broadcastSelected;
        // Read only when the status mode is not 2; otherwise local id 5 is not registered in this
        // pass and the value stays false.
        if ((dirtyFlagsLocal & 4096L) != 0L) {
            ObservableBoolean obsFlag;
            if (viewModelLocal != null) {
                obsFlag = viewModelLocal.getBroadcastSelected();
            } else {
                obsFlag = null;
            }

            this.updateRegistration(5, obsFlag);
            if (obsFlag != null) {
                broadcastSelected = obsFlag.get();
            } else {
                broadcastSelected = false;
            }
        } else {
            broadcastSelected = false;
        }

        // The note shows only if preview is enabled and not suppressed: enabled true with
        // suppressed false gives true, while enabled false forces false whatever the suppressed
        // flag holds.
        if ((dirtyFlagsLocal & 401L) == 0L || !previewEnabled) {
            previewNotSuppressed = false;
        }

        if ((dirtyFlagsLocal & 418L) != 0L) {
            // Status mode 2 hides the broadcast option container even when broadcast is selected;
            // a false result sets bit 23 (8388608), which triggers a fresh read of
            // isFeatureEnabled below.
            if (!statusModeNotTwo) {
                broadcastSelected = false;
            }

            if (broadcastSelected) {
                dirtyFlagsLocal |= 16777216L;
            } else {
                dirtyFlagsLocal |= 8388608L;
            }
        } else {
            broadcastSelected = false;
        }

        int previewVisibleVisibility;
        int previewAllowedVisibility;
        if ((dirtyFlagsLocal & 448L) != 0L) {
            // At most one of the two labels can show: previewVisible needs broadcast enabled and
            // previewAllowed needs it disabled.
            if (!broadcastEnabled) {
                previewVisible = false;
            }

            if (!broadcastDisabled) {
                previewAllowed = false;
            }

            dirtyFlagsLocal |= previewVisible ? 16384L : 8192L;
            dirtyFlagsLocal |= previewAllowed ? 4194304L : 2097152L;
            previewVisibleVisibility = previewVisible ? 0 : 8;
            previewAllowedVisibility = previewAllowed ? 0 : 8;
        } else {
            previewVisibleVisibility = 0;
            previewAllowedVisibility = 0;
        }

        // featureEnabled is reread here because the mask 418 block can run on a status mode or
        // broadcast selected change alone, when the mask 384 block that first set it was skipped.
        if ((dirtyFlagsLocal & 8388608L) != 0L && viewModelLocal != null) {
            featureEnabled = viewModelLocal.isFeatureEnabled();
        }

        // Example: broadcast selected with status mode 1 shows the options layout; with status
        // mode 2 it shows only if the feature is enabled.
        boolean optionsVisible = (dirtyFlagsLocal & 418L) != 0L ? (broadcastSelected ? true : featureEnabled) : false;

        // One-time setup done only on a full rebind. The listener on the preview check box routes
        // its changes through mCallback7.
        if ((dirtyFlagsLocal & 256L) != 0L) {
            BindingAdapters.setIconSize(this.firstIconButton, 20.0F);
            BindingAdapters.setIconSize(this.secondIconButton, 20.0F);
            CompoundButtonBindingAdapter.setListeners(this.previewCheckBox, this.mCallback7, null);
        }

        if ((dirtyFlagsLocal & 400L) != 0L) {
            // Mask 400 leaves out the suppressed bit, so a suppressed change alone does not reset
            // the check box.
            CompoundButtonBindingAdapter.setChecked(this.previewCheckBox, previewEnabled);
        }

        if ((dirtyFlagsLocal & 401L) != 0L) {
            BindingAdapters.setVisible(this.previewNoteText, previewNotSuppressed);
        }

        if ((dirtyFlagsLocal & 384L) != 0L) {
            BindingAdapters.setVisible(this.previewOptionContainer, featureEnabled);
            this.shareableLabel.setVisibility(shareableVisibility);
        }

        if ((dirtyFlagsLocal & 392L) != 0L) {
            BindingAdapters.setVisible(this.statusText, statusIndexNotThree);
        }

        if ((dirtyFlagsLocal & 418L) != 0L) {
            BindingAdapters.setVisible(this.optionsLayout, optionsVisible);
            BindingAdapters.setVisible(this.broadcastOptionContainer, broadcastSelected);
        }

        if ((dirtyFlagsLocal & 448L) != 0L) {
            this.previewVisibleLabel.setVisibility(previewVisibleVisibility);
            this.previewAllowedLabel.setVisibility(previewAllowedVisibility);
        }

        if ((dirtyFlagsLocal & 388L) != 0L) {
            // The shared check box only receives sharedFlag; this class attaches no listener to
            // it.
            CompoundButtonBindingAdapter.setChecked(this.sharedCheckBox, sharedFlag);
        }

    }

    @Override
    public void setViewModel(@Nullable SubmitPreviewViewModel viewModel) {
        // The field is set before the lock is taken; bit 7 is in every model mask, so the next
        // pass rereads every model value and registers again the observables it reads.
        this.viewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 128L;
        }

        // Tells observers of this binding that the variable with id 78, the one setVariable maps
        // to the model, changed.
        this.notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, replacing any pending bits with the full-rebind bit,
            // which every mask on bits 0 to 8 in executeBindings includes.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings; returning true asks the
        // library to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangePreviewSuppressed((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeStatusMode((ObservableInt) object, fieldId);
            case 2:
                return this.onChangeSharedFlag((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeStatusIndex((ObservableInt) object, fieldId);
            case 4:
                return this.onChangePreviewEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return this.onChangeBroadcastSelected((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeBroadcastEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePreviewSuppressed(ObservableBoolean object, int fieldId) {
        // ObservableBoolean and ObservableInt report a new value with field id 0; other ids leave
        // the bits alone and return false.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0 falls only under mask 401, which also rereads preview enabled before
                // deciding the note.
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStatusMode(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 falls under mask 418, so a status mode change redoes the options layout
                // and broadcast container.
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSharedFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 falls under mask 388, which only refreshes the shared check box.
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStatusIndex(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 3 falls under mask 392, which only refreshes statusText.
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangePreviewEnabled(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 falls under masks 400 and 401, refreshing the preview check box and the
                // note.
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBroadcastSelected(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 5 falls under mask 418, the same as status mode.
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBroadcastEnabled(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 6 falls under mask 448, which redoes both preview labels.
                this.dirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 78 is the model's variable id, the same one setViewModel announces; an object of the
        // wrong type for it throws ClassCastException, and other ids are reported as not handled.
        if (78 == variableId) {
            this.setViewModel((SubmitPreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
