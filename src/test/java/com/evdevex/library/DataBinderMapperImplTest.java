/*
 * Checks the library's binding mapper under Robolectric. A layout binds only when the root tag
 * names that layout, a wrong tag or a missing tag throws, and a layout the mapper does not own
 * yields null. It also checks that tags and property ids map back as expected.
 */
package com.evdevex.library;

import android.view.View;
import android.widget.ImageView;

import com.evdevex.library.databinding.ItemImageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private static View view(Object tag) {
        View view = new ImageView(RuntimeEnvironment.getApplication());
        view.setId(R.id.image_view);
        view.setTag(tag);
        return view;
    }

    @Test
    public void bindsALayoutOnlyWithItsOwnTag() {
        assertTrue(mapper.getDataBinder(null, view("layout/item_image_0"), R.layout.item_image) instanceof ItemImageBinding);
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view("layout/item_list_text_0"), R.layout.item_image));
        // assertThrows accepts subclasses, so this matches the plain RuntimeException thrown when
        // the tag is missing.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view(null), R.layout.item_image));
        // A null result shows that this mapper has no entry for activity_main.
        assertNull(mapper.getDataBinder(null, view("layout/activity_main_0"), R.layout.activity_main));
    }

    @Test
    public void tagsMapBackToLayouts() {
        assertEquals(R.layout.dialog_address_select, mapper.getLayoutId("layout/dialog_address_select_0"));
        // Unknown tags and null tags both give 0.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(0));
    }
}
