/*
 * Holds the web view, decline label and submit button of a decline screen, and carries one
 * bindable value: a MUCActivity.DeclineState kept in mState. setState is only declared here; the
 * subclass implementation is where the state reaches the views. inflate creates the binding from
 * R.layout.fragment_muc_decline, with either the default binding component or one passed in.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.MUCActivity;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dscore.ui.components.PrimaryButton;

import edu.ohsu.now.R;

public abstract class FragmentMucDeclineBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  @NonNull
  public final DsTextView declineText;

  @NonNull
  public final PrimaryButton submitButton;

  /**
   * Starts as null. It is protected so the subclass that implements setState can store and read
   * it.
   */
  @Bindable
  protected MUCActivity.DeclineState mState;

  protected FragmentMucDeclineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, DsTextView declineText, PrimaryButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.declineText = declineText;
    this.submitButton = submitButton;
  }

  public abstract void setState(@Nullable MUCActivity.DeclineState state);

  /**
   * Three-argument convenience form. It differs from the deprecated form only in using the default
   * binding component.
   */
  @NonNull
  public static FragmentMucDeclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMucDeclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMucDeclineBinding>inflateInternal(inflater, R.layout.fragment_muc_decline, root, attachToRoot, component);
  }
}
