/*
 * Tests that ToastUtil reuses one Toast instance and shows nothing for empty text. Also tests that
 * SimpleTestAdapter numbers its rows starting at one.
 */
package com.evdevex.library.utils;

import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevex.library.adapter.SimpleTestAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void oneToastIsReusedAndEmptyTextShowsNothing() {
        ToastUtil.show(RuntimeEnvironment.getApplication(), "第一条");
        Toast first = ShadowToast.getLatestToast();
        ToastUtil.show(RuntimeEnvironment.getApplication(), "第二条");
        // The same Toast object is reused, yet the shown count still counts both shows.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("第二条", ShadowToast.getTextOfLatestToast());
        ToastUtil.show(RuntimeEnvironment.getApplication(), "");
        // The count stays at 2, so empty text shows nothing.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void simpleTestAdapterNumbersItsRows() {
        // A raw Adapter allows createViewHolder and bindViewHolder to be called without naming the
        // adapter's holder type.
        @SuppressWarnings("rawtypes")
        RecyclerView.Adapter adapter = new SimpleTestAdapter();
        ((SimpleTestAdapter) adapter).setData(Arrays.asList("a", "b", "c"));
        assertEquals(3, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 1);
        // Position 1 yields the number 2 in the row text, so numbering starts at one.
        assertEquals("第2个条目", ((TextView) holder.itemView.findViewById(android.R.id.text1)).getText().toString());
    }
}
