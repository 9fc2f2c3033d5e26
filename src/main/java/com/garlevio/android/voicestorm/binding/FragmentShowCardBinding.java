/*
 * Holds the card label and frame container of the show card screen, both assigned once in the
 * constructor. It inflates R.layout.fragment_show_card through a short form, which supplies the
 * default binding component, and a long form, which takes one explicitly.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;

import edu.ohsu.now.R;

public abstract class FragmentShowCardBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView cardText;

  @NonNull
  public final FrameLayout cardContainer;

  protected FragmentShowCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView cardText, FrameLayout cardContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardText = cardText;
    this.cardContainer = cardContainer;
  }

  @NonNull
  public static FragmentShowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the three-argument form. Both end in inflateInternal with the same
   * layout id, so they differ only in the component passed.
   */
  @NonNull
  @Deprecated
  public static FragmentShowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowCardBinding>inflateInternal(inflater, R.layout.fragment_show_card, root, attachToRoot, component);
  }
}
