/*
 * Binds one broadcast list row from five variables: a formatter, a highlight flag, a date,
 * broadcast info and a user overview. Each setter stores its value, sets one bit in dirtyFlags and
 * requests a rebind. executeBindings later reads and clears that mask, then updates only the views
 * whose bits are set. Bits 0x1 to 0x10 track the five variables, and 0x20 marks a full refresh
 * from invalidateAll. Bits 0x40 to 0x200 are only set during a pass, to record which branch was
 * taken. The constructor clears view tags and calls invalidateAll, so the first pass updates every
 * bound view.
 */
package com.garlevio.android.voicestorm.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garlevio.android.voicestorm.BindingAdapters;
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastFragment;
import com.garlevio.android.voicestorm.broadcast.BroadcastDetailsFragment;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import edu.ohsu.now.R;

import java.util.Date;
import java.util.List;

public class BroadcastItemBinding extends BroadcastItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Puts the creator image, creator container and priority icon views in slots 5, 6 and 7 of
        // the array from mapBindings, and the constructor casts those slots to ImageView,
        // LinearLayout and ImageView.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.broadcast_creator_image, 5);
        VIEWS_WITH_IDS.put(R.id.broadcast_creator_container, 6);
        VIEWS_WITH_IDS.put(R.id.broadcast_priority_icon, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x20.
     */
    private long dirtyFlags = -1L;

    public BroadcastItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the number of view slots, indices 0 through 7, that mapBindings fills and the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private BroadcastItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot casts must follow the base constructor's parameter order, and slot 0, the row's
        // root LinearLayout, is passed as the seventh view.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (DsTextView) bindings[3]
                , (ImageView) bindings[5]
                , (DsTextView) bindings[1]
                , (ImageView) bindings[7]
                , (DsTextView) bindings[2]
                , (LinearLayout) bindings[0]
                , (DsTextView) bindings[4]
        );
        // Clears the tags on the views this binding drives, after mapBindings has used them to
        // locate those views.
        this.dateText.setTag(null);
        this.userName.setTag(null);
        this.headlineText.setTag(null);
        this.priorityIcon.setTag(null);
        this.attachedTagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit, yet every check in executeBindings includes it:
            // masks 0x25, 0x24, 0x28, 0x30, 0x22 and 0x20 all match 0x20, so each view is
            // rewritten.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setFormatter((ManagerBroadcastFragment) variable);
        }
        else if (38 == variableId) {
            setHighlighted((boolean) variable);
        }
        else if (18 == variableId) {
            setDate((Date) variable);
        }
        else if (8 == variableId) {
            setBroadcastInfo((DsApiBroadcastInfo) variable);
        }
        else if (76 == variableId) {
            setUserOverview((DsApiUserOverview) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFormatter(@Nullable ManagerBroadcastFragment Formatter) {
        // All five setters follow the same steps: store the value, OR the variable's bit into
        // dirtyFlags under the lock, notify listeners of the id, then request a rebind.
        this.formatter = Formatter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setDate(@Nullable Date date) {
        this.date = date;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setBroadcastInfo(@Nullable DsApiBroadcastInfo BroadcastInfo) {
        this.broadcastInfo = BroadcastInfo;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setUserOverview(@Nullable DsApiUserOverview UserOverview) {
        this.userOverview = UserOverview;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence dateTextValue = null;
        String broadcastInfoHeadline = null;

        List<Long> broadcastInfoSurveyIds = null;
        boolean broadcastInfoSurveyIdsNull = false;
        boolean broadcastInfoSurveyIdsBoolean = false;
        boolean broadcastInfoSurveyIdsBooleanJavaLangObjectNull = false;
        boolean dateNotNull = false;
        int broadcastInfoSurveyIdsInt0 = 0;
        String userOverviewDisplayName = null;
        String attachedTagText = null;

        synchronized(this) {
            // Copying and zeroing the mask under the lock means a setter that runs during this
            // pass adds its bit for the next pass instead of having it wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Reads every variable once into locals, so the rest of the pass works from one consistent
        // set of values.
        ManagerBroadcastFragment formatter = this.formatter;
        boolean highlighted = this.highlighted;
        Date date = this.date;
        DsApiBroadcastInfo broadcastInfo = this.broadcastInfo;
        DsApiUserOverview userOverview = this.userOverview;

        // 0x25 is formatter, date and full refresh: the date text needs both the formatter and the
        // date, while its visibility needs only the date (0x24). With no formatter, the text stays
        // null.
        if ((dirtyFlags & 0x25L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (date != null) {
                    dateNotNull = true;
                }
            }
            if (formatter != null) {
                dateTextValue = formatter.formatDate(date);
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // Despite its name, broadcastInfoSurveyIdsNull is true when the survey id list is
            // present. A null broadcastInfo leaves the headline and list null.
            if (broadcastInfo != null) {
                broadcastInfoHeadline = broadcastInfo.headline;
                broadcastInfoSurveyIds = broadcastInfo.surveyIds;
                broadcastInfoSurveyIdsNull = broadcastInfoSurveyIds != null;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (broadcastInfoSurveyIdsNull) {
                    // Records the branch: 0x80 when a survey list exists, 0x40 otherwise.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x30L) != 0) {
            if (userOverview != null) {
                userOverviewDisplayName = userOverview.displayName;
            }
        }

        // 0x80 is only set when the broadcast has a survey id list
        if ((dirtyFlags & 0x80L) != 0) {
            // For example, a list of two ids gives size 2, which is greater than 0, so the survey
            // flag becomes true. An empty list leaves it false.
            if (broadcastInfoSurveyIds != null) {
                broadcastInfoSurveyIdsInt0 = broadcastInfoSurveyIds.size();
            }
            if (broadcastInfoSurveyIdsInt0 > 0) {
                broadcastInfoSurveyIdsBoolean = true;
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            if (broadcastInfoSurveyIdsBoolean) {
                broadcastInfoSurveyIdsBooleanJavaLangObjectNull = broadcastInfoSurveyIdsBoolean;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (broadcastInfoSurveyIdsBooleanJavaLangObjectNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Picks the survey tag text when there is at least one survey id. Otherwise it picks
            // the newsletter tag, which covers a null broadcastInfo, a null list and an empty
            // list.
            if (broadcastInfoSurveyIdsBooleanJavaLangObjectNull) {
                attachedTagText = this.attachedTagView.getResources().getString(R.string.survey_attached_tag);
            } else {
                Resources resources;
                String string;

                resources = this.attachedTagView.getResources();
                string = resources.getString(R.string.newsletter_attached_tag);

                attachedTagText = string;
            }
        }

        // View updates come only after all values are computed, and each update is gated by the
        // bits its value depends on.
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateTextValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setVisible(this.dateText, dateNotNull);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The user name is set and then shown or hidden by whether the display name is empty,
            // so a null userOverview hides it.
            TextViewBindingAdapter.setText(this.userName, userOverviewDisplayName);
            BindingAdapters.setVisibleIfNotEmpty(userName, userOverviewDisplayName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            BindingAdapters.setVisibleIfNotEmpty(headlineText, broadcastInfoHeadline);
            // The headline is written through setHtmlText rather than the plain setText adapter
            // used for the other text views.
            BroadcastDetailsFragment.setHtmlText(headlineText, broadcastInfoHeadline);
            TextViewBindingAdapter.setText(this.attachedTagView, attachedTagText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full refresh (0x20), so the priority icon background is set at
            // construction or after invalidateAll, never on a variable change.
            ViewBindingAdapter.setBackground(this.priorityIcon, ViewUtils.getItemBackground());
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The attached tag's visibility follows the highlighted flag (0x2), while its text
            // follows broadcastInfo (0x28).
            BindingAdapters.setVisible(this.attachedTagView, highlighted);
        }
    }
}
