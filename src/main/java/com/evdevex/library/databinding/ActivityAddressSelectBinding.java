/*
 * Gives typed access to the select_address button of its layout; the subclass passes that view in
 * from its bindings array.
 */
package com.evdevex.library.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddressSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button selectAddress;

  protected ActivityAddressSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button selectAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAddress = selectAddress;
  }
}
