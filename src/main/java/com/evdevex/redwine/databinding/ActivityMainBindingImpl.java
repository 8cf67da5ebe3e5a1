/*
 * Concrete binding for the main screen. The constructor walks the inflated tree once through
 * mapBindings, using sViewsWithIds to put each listed view into a fixed slot of a six-element
 * array, and passes slots 1 to 5 up as the typed fields. The layout binds no variables, so a
 * rebind only clears the dirty flag.
 */
package com.evdevex.redwine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.evdevex.redwine.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is the slot in the bindings array that the constructor reads for that view.
    sViewsWithIds.put(R.id.main_radio_group, 1);
    sViewsWithIds.put(R.id.radio_home, 2);
    sViewsWithIds.put(R.id.radio_classify, 3);
    sViewsWithIds.put(R.id.radio_car, 4);
    sViewsWithIds.put(R.id.radio_my, 5);
  }

  /**
   * Starts with all bits set. invalidateAll in the constructor replaces this with 1, and
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (RadioGroup) bindings[1],
        (RadioButton) bindings[2],
        (RadioButton) bindings[3],
        (RadioButton) bindings[4],
        (RadioButton) bindings[5]);
    ((View) bindings[0]).setTag(null);
    // Records this binding on the root view after the layout tag on slot 0 has been cleared.
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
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
    // The layout declares no variables, so every id is rejected.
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
