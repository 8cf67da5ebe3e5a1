/*
 * Maps this library's layout resources to their data binding classes for the androidx data binding
 * runtime. A layout resource id is first turned into a small local code through a sparse table.
 * The view's tag is then checked against the expected tag string for that layout, and only a match
 * yields a binding object. A reverse table turns a tag back into a layout id, and a second table
 * gives names for binding variable ids. The dependency list adds the base adapters mapper. All
 * tables are filled once in static blocks and only read after that.
 */
package com.evdevex.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdevex.library.databinding.ActivityAddressSelectBindingImpl;
import com.evdevex.library.databinding.ActivityBottomSingleChoiceBindingImpl;
import com.evdevex.library.databinding.ActivityDateTimeSelectBindingImpl;
import com.evdevex.library.databinding.ActivitySelectImageBindingImpl;
import com.evdevex.library.databinding.DialogAddressSelectBindingImpl;
import com.evdevex.library.databinding.DialogBottomChoiceBindingImpl;
import com.evdevex.library.databinding.ItemImageBindingImpl;
import com.evdevex.library.databinding.ItemListTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYADDRESSSELECT = 1;

  private static final int LAYOUT_ACTIVITYBOTTOMSINGLECHOICE = 2;

  private static final int LAYOUT_ACTIVITYDATETIMESELECT = 3;

  private static final int LAYOUT_ACTIVITYSELECTIMAGE = 4;

  private static final int LAYOUT_DIALOGADDRESSSELECT = 5;

  private static final int LAYOUT_DIALOGBOTTOMCHOICE = 6;

  private static final int LAYOUT_ITEMIMAGE = 7;

  private static final int LAYOUT_ITEMLISTTEXT = 8;

  /**
   * Capacity 8 matches the eight layouts put below. A layout missing from this table is treated as
   * unknown, and getDataBinder returns null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_select, LAYOUT_ACTIVITYADDRESSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom_single_choice, LAYOUT_ACTIVITYBOTTOMSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_time_select, LAYOUT_ACTIVITYDATETIMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_image, LAYOUT_ACTIVITYSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_address_select, LAYOUT_DIALOGADDRESSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_choice, LAYOUT_DIALOGBOTTOMCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_text, LAYOUT_ITEMLISTTEXT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_image looks up to 7 and takes the item_image case. Any other
    // resource id yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESSSELECT: {
          // Each case accepts only the one tag string ending in _0 for its layout. Any other tag
          // throws IllegalArgumentException naming the layout and the tag received.
          if ("layout/activity_address_select_0".equals(tag)) {
            return new ActivityAddressSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOTTOMSINGLECHOICE: {
          if ("layout/activity_bottom_single_choice_0".equals(tag)) {
            return new ActivityBottomSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bottom_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATETIMESELECT: {
          if ("layout/activity_date_time_select_0".equals(tag)) {
            return new ActivityDateTimeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_date_time_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTIMAGE: {
          if ("layout/activity_select_image_0".equals(tag)) {
            return new ActivitySelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDRESSSELECT: {
          if ("layout/dialog_address_select_0".equals(tag)) {
            return new DialogAddressSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_address_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMCHOICE: {
          if ("layout/dialog_bottom_choice_0".equals(tag)) {
            return new DialogBottomChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTTEXT: {
          if ("layout/item_list_text_0".equals(tag)) {
            return new ItemListTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. For every layout in the table, this overload returns
    // null once that tag is present.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unlisted tag both give 0, the same value that marks an unknown layout in
    // the lookup above.
    if (tag == null) {
      return 0;
    }
    // Exact match on the whole tag string, so "layout/item_image_0" gives R.layout.item_image.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving "_all". SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that lookups can also cover its layouts and ids.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so this table is built only when the class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Its keys must stay identical to the
   * strings compared in getDataBinder, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_address_select_0", com.evdevex.library.R.layout.activity_address_select);
      sKeys.put("layout/activity_bottom_single_choice_0", com.evdevex.library.R.layout.activity_bottom_single_choice);
      sKeys.put("layout/activity_date_time_select_0", com.evdevex.library.R.layout.activity_date_time_select);
      sKeys.put("layout/activity_select_image_0", com.evdevex.library.R.layout.activity_select_image);
      sKeys.put("layout/dialog_address_select_0", com.evdevex.library.R.layout.dialog_address_select);
      sKeys.put("layout/dialog_bottom_choice_0", com.evdevex.library.R.layout.dialog_bottom_choice);
      sKeys.put("layout/item_image_0", com.evdevex.library.R.layout.item_image);
      sKeys.put("layout/item_list_text_0", com.evdevex.library.R.layout.item_list_text);
    }
  }
}
