/*
 * Holds the views of the address dialog layout: the cancel text, the title and the confirm text,
 * plus the wheel views for province, city and district. The subclass passes them in from its
 * bindings array.
 */
package com.evdevex.library.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.evdevex.library.widget.wheelview.WheelView;

public abstract class DialogAddressSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final WheelView provinceWheelView;

  @NonNull
  public final WheelView cityWheelView;

  @NonNull
  public final WheelView districtWheelView;

  /**
   * Arguments are assigned by position, so their order must match the order of the casts in
   * DialogAddressSelectBindingImpl.
   */
  protected DialogAddressSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      TextView dialogTitle,
      TextView confirm,
      WheelView provinceWheelView,
      WheelView cityWheelView,
      WheelView districtWheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.dialogTitle = dialogTitle;
    this.confirm = confirm;
    this.provinceWheelView = provinceWheelView;
    this.cityWheelView = cityWheelView;
    this.districtWheelView = districtWheelView;
  }
}
