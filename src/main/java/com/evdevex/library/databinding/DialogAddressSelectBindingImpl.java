/*
 * Binding for the address dialog layout with six named views and no variables. mapBindings fills a
 * seven-slot array, and the constructor casts slots 1 to 6 into the typed fields. Rebinding does
 * no view work and only clears the dirty flag.
 */
package com.evdevex.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.evdevex.library.R;
import com.evdevex.library.widget.wheelview.WheelView;

public class DialogAddressSelectBindingImpl extends DialogAddressSelectBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot. For example, province_wheel_view goes to 4 and is cast to
    // WheelView as the fourth view argument. Changing a number here requires the matching cast
    // index to change.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel, 1);
    sViewsWithIds.put(R.id.dialog_title, 2);
    sViewsWithIds.put(R.id.confirm, 3);
    sViewsWithIds.put(R.id.province_wheel_view, 4);
    sViewsWithIds.put(R.id.city_wheel_view, 5);
    sViewsWithIds.put(R.id.district_wheel_view, 6);
  }

  private long mDirtyFlags = -1;

  public DialogAddressSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 and the six mapped views at 1 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private DialogAddressSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (WheelView) bindings[4],
        (WheelView) bindings[5],
        (WheelView) bindings[6]);
    ((View) bindings[0]).setTag(null);
    // The root's layout tag was cleared after mapBindings read it, and this links the binding to
    // the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
