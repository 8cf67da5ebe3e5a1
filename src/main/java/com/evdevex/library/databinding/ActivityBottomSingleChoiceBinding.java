/*
 * Gives typed access to the single_choice button of its layout; the subclass fills the field from
 * the views it finds.
 */
package com.evdevex.library.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBottomSingleChoiceBinding extends ViewDataBinding {
  @NonNull
  public final Button singleChoice;

  protected ActivityBottomSingleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button singleChoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleChoice = singleChoice;
  }
}
