/*
 * Wraps the single text field of the edit description screen and inflates
 * R.layout.fragment_edit_description. It uses a two-step path: the short inflate form supplies the
 * default binding component, and the long form does the inflation.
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

import edu.ohsu.now.R;

public abstract class FragmentEditDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  protected FragmentEditDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  /**
   * The editText field of the returned binding is the text field from the newly inflated layout,
   * ready to read or fill.
   */
  @NonNull
  public static FragmentEditDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditDescriptionBinding>inflateInternal(inflater, R.layout.fragment_edit_description, root, attachToRoot, component);
  }
}
