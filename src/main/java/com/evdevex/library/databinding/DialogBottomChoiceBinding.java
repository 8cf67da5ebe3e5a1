/*
 * Holds the title text, cancel text and list of the bottom choice dialog layout; the subclass
 * supplies them from its bindings array in that order.
 */
package com.evdevex.library.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogBottomChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The order of title, cancel and recyclerView must match the casts of slots 1, 2 and 3 in the
   * subclass.
   */
  protected DialogBottomChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView cancel,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
  }
}
