/*
 * Keeps references to three check boxes and a discussion header view from a discussion header
 * layout, exposing them as public final fields that are set once in the constructor. It declares
 * no bindable values and no inflate or bind helpers, so an instance exists only through a subclass
 * that passes the views in.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.android.voicestorm.customviews.DsTextView;

public abstract class DiscussionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final DsApiCheckBox checkBoxOne;

  @NonNull
  public final DsApiCheckBox checkBoxTwo;

  @NonNull
  public final DsApiCheckBox checkBoxThree;

  @NonNull
  public final DiscussionHeaderView headerView;

  /**
   * Each of the four kept fields takes its value directly from the argument of the same name.
   */
  protected DiscussionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView titleText, LinearLayout layoutOne, View viewOne, View viewTwo,
      LinearLayout layoutTwo, LinearLayout layoutThree, DsApiCheckBox checkBoxOne,
      DsApiCheckBox checkBoxTwo, LinearLayout layoutFour, DsApiCheckBox checkBoxThree,
      LinearLayout layoutFive, DsTextView textTwo, DiscussionHeaderView headerView,
      DsTextView textThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.headerView = headerView;
  }
}
