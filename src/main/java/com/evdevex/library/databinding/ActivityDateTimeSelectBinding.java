/*
 * Gives typed access to the select_date button of its layout; the subclass passes it in from its
 * bindings array.
 */
package com.evdevex.library.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDateTimeSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button selectDate;

  protected ActivityDateTimeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button selectDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectDate = selectDate;
  }
}
