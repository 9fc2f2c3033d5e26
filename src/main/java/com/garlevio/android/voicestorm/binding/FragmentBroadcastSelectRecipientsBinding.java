/*
 * Holds the views of the broadcast recipient selection screen: a text field, an empty-state label,
 * a list, and header and footer labels. The inflate helpers inflate
 * R.layout.fragment_broadcast_select_recipients and return its binding. The three-argument form
 * delegates to the four-argument one, passing the default binding component.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.customviews.DsTextView;

import edu.ohsu.now.R;

public abstract class FragmentBroadcastSelectRecipientsBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final DsTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DsTextView headerText;

  @NonNull
  public final DsTextView footerText;

  protected FragmentBroadcastSelectRecipientsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, DsTextView emptyText,
      androidx.recyclerview.widget.RecyclerView recyclerView, DsTextView headerText,
      DsTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.footerText = footerText;
  }

  /**
   * attachToRoot has the LayoutInflater meaning: when true and root is not null, the inflated
   * layout is added to root. Otherwise root only supplies layout parameters, or nothing at all
   * when it is null.
   */
  @NonNull
  public static FragmentBroadcastSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBroadcastSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type. inflateInternal returns the binding it creates for
    // the inflated layout.
    return ViewDataBinding.<FragmentBroadcastSelectRecipientsBinding>inflateInternal(inflater, R.layout.fragment_broadcast_select_recipients, root, attachToRoot, component);
  }
}
