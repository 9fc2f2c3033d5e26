/*
 * Holds the views of the login recovery screen: a back button, a recover button, a message label,
 * an email input, a footer label, and the binding of an included header layout. Because header is
 * itself a binding, its views are reached through it rather than directly. Instances come from
 * inflate, which inflates R.layout.fragment_login_recover with either the default binding
 * component or one passed in.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dscore.ui.components.IconButton;
import com.garlevio.dscore.ui.components.PrimaryButton;
import com.garlevio.dscore.ui.components.TextInput;

import edu.ohsu.now.R;

public abstract class FragmentLoginRecoverBinding extends ViewDataBinding {
  @NonNull
  public final IconButton backButton;

  /**
   * A nested binding for the included header layout, not a view. Its views are fields of
   * LoginRecoverHeaderBinding.
   */
  @NonNull
  public final LoginRecoverHeaderBinding header;

  @NonNull
  public final PrimaryButton recoverButton;

  @NonNull
  public final DsTextView messageText;

  @NonNull
  public final TextInput emailInput;

  @NonNull
  public final DsTextView footerText;

  protected FragmentLoginRecoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconButton backButton, LoginRecoverHeaderBinding header, PrimaryButton recoverButton,
      DsTextView messageText, TextInput emailInput, DsTextView footerText, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.header = header;
    this.recoverButton = recoverButton;
    this.messageText = messageText;
    this.emailInput = emailInput;
    this.footerText = footerText;
  }

  @NonNull
  public static FragmentLoginRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes to inflateInternal and from there to the binding created for the inflated
   * layout. The binding of the included header is created with it as well.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginRecoverBinding>inflateInternal(inflater, R.layout.fragment_login_recover, root, attachToRoot, component);
  }
}
