/*
 * Declares the views of one row in the manager's broadcast list: sender avatar and name, date,
 * priority icon, headline and tag. It also holds five variables that a subclass binds: a
 * formatter, a highlight flag, a date, broadcast info and a user overview. inflate returns a
 * detached row built from item_manager_broadcast.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastFragment;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import edu.ohsu.now.R;

import java.util.Date;

public abstract class BroadcastItemBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout senderView;
    @NonNull
    public final DsTextView dateText;
    @NonNull
    public final ImageView senderAvatar;
    @NonNull
    public final DsTextView userName;
    @NonNull
    public final ImageView priorityIcon;
    @NonNull
    public final DsTextView headlineText;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final DsTextView attachedTagView;
    /**
     * The formatter is typed as the ManagerBroadcastFragment itself, not as a separate formatter
     * class.
     */
    @Nullable
    protected ManagerBroadcastFragment formatter;
    /**
     * False, Java's default, until set.
     */
    protected boolean highlighted;
    @Nullable
    protected Date date;
    @Nullable
    protected DsApiBroadcastInfo broadcastInfo;
    @Nullable
    protected DsApiUserOverview userOverview;

    /**
     * Assigns the eight views in order; like-typed neighbours such as dateText and userName would
     * swap silently if reordered.
     */
    protected BroadcastItemBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout senderView, DsTextView dateText, ImageView senderAvatar, DsTextView userName, ImageView priorityIcon, DsTextView headlineText, LinearLayout itemContainer, DsTextView attachedTagView) {
        super(bindingComponent, root, localFieldCount);
        this.senderView = senderView;
        this.dateText = dateText;
        this.senderAvatar = senderAvatar;
        this.userName = userName;
        this.priorityIcon = priorityIcon;
        this.headlineText = headlineText;
        this.itemContainer = itemContainer;
        this.attachedTagView = attachedTagView;
    }

    public abstract void setFormatter(@Nullable ManagerBroadcastFragment formatter);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setDate(@Nullable Date date);

    public abstract void setBroadcastInfo(@Nullable DsApiBroadcastInfo broadcastInfo);

    public abstract void setUserOverview(@Nullable DsApiUserOverview userOverview);

    @NonNull
    public static BroadcastItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the row unattached, without its root's
        // layout_ attributes applied; the result must be a BroadcastItemBindingBase or the cast
        // fails.
        return DataBindingUtil.inflate(inflater, R.layout.item_manager_broadcast, null, false);
    }
}
