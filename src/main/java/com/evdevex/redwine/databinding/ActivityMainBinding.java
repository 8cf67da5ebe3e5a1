/*
 * Base binding for the main screen, exposing its radio group and four radio buttons as final
 * fields. The generated subclass finds these views and hands them to the protected constructor,
 * which passes the root and the observed-field count on to ViewDataBinding.
 */
package com.evdevex.redwine.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup mainRadioGroup;

  @NonNull
  public final RadioButton radioHome;

  @NonNull
  public final RadioButton radioClassify;

  @NonNull
  public final RadioButton radioCar;

  @NonNull
  public final RadioButton radioMy;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout observes no fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup mainRadioGroup,
      RadioButton radioHome,
      RadioButton radioClassify,
      RadioButton radioCar,
      RadioButton radioMy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainRadioGroup = mainRadioGroup;
    this.radioHome = radioHome;
    this.radioClassify = radioClassify;
    this.radioCar = radioCar;
    this.radioMy = radioMy;
  }
}
