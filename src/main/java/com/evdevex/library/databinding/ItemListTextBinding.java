/*
 * Gives typed access to the TextView that forms the item_list_text layout, and inflates that
 * layout through DataBindingUtil.
 */
package com.evdevex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdevex.library.R;

public abstract class ItemListTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ItemListTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Looked up by reflection in BaseDataBindingRecyclerAdapter as inflate(LayoutInflater,
   * ViewGroup, boolean), so the name and parameters must stay as they are. The adapter passes
   * false, leaving attachment to the RecyclerView.
   */
  @NonNull
  public static ItemListTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_list_text, root, attachToRoot);
  }
}
