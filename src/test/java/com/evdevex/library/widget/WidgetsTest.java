/*
 * Tests the custom widgets inside a blank Activity: the amount stepper's limits, the input clear
 * icon, ClickFrameLayout's foreground, BannerViewPager and WheelView. The banner test covers
 * endless paging, dots, auto-advance, clicks, replacing the list and an empty list. The wheel test
 * covers index changes and touch scrolling. Robolectric's main looper is advanced by hand wherever
 * timed work must run.
 */
package com.evdevex.library.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evdevex.library.R;
import com.evdevex.library.widget.wheelview.WheelAdapter;
import com.evdevex.library.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void amountStaysWithinMinAndMaxAndReportsEachClick() {
        AmountChangeLinearLayout amount = new AmountChangeLinearLayout(activity);
        List<String> reported = new ArrayList<>();
        amount.setOnAmountChangeListener(reported::add);
        // The stepper's children are minus, the value text and plus, in that order.
        View minus = amount.getChildAt(0), plus = amount.getChildAt(2);
        minus.performClick();
        plus.performClick();
        amount.setMaxValue(2);
        plus.performClick();
        // Each click reports the resulting value even when it is clamped. Minus gives 1, plus
        // gives 2, and plus again after setMaxValue(2) still gives 2.
        assertEquals(Arrays.asList("1", "2", "2"), reported);
        assertEquals("2", ((TextView) amount.getChildAt(1)).getText().toString());
    }

    @Test
    public void clearIconShowsOnlyWithTextAndFocusAndClears() {
        InputClearLayout layout = new InputClearLayout(activity);
        // The layout is attached to a window so that requestFocus can take effect.
        activity.setContentView(layout);
        EditText input = new EditText(activity);
        layout.addView(input);
        // Once the EditText is added, the clear icon sits at index 1.
        View clear = layout.getChildAt(1);
        input.setText("abc");
        // Text alone does not show the icon; the field also needs focus.
        assertEquals(View.GONE, clear.getVisibility());
        input.requestFocus();
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void clickFrameLayoutHasAPressedForeground() {
        assertNotNull(new ClickFrameLayout(activity).getForeground());
    }

    @Test
    public void bannerPagesEndlesslyWithDotsAutoAdvanceAndClicks() {
        BannerViewPager banner = new BannerViewPager(activity);
        // A fixed 480 by 200 size lets the pager lay out pages.
        activity.setContentView(banner, new ViewGroup.LayoutParams(480, 200));
        List<BannerViewPager.BannerEntity> clicked = new ArrayList<>();
        banner.setOnBannerItemClickListener(clicked::add);
        List<BannerViewPager.SimpleBannerEntity> list = Arrays.asList(new BannerViewPager.SimpleBannerEntity("http://img/1.png"),
                new BannerViewPager.SimpleBannerEntity("http://img/2.png"), new BannerViewPager.SimpleBannerEntity("http://img/3.png"));
        banner.setBannerList(list);
        ViewPager pager = banner.getViewPager();
        // A count of Integer.MAX_VALUE gives endless paging over three entries.
        assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
        // Child 1 is a FrameLayout whose first child holds one dot per entry.
        assertEquals(3, ((ViewGroup) ((FrameLayout) banner.getChildAt(1)).getChildAt(0)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // After 16 seconds of looper time the pager is at item 4. getCurrent returns the second
        // entry, which matches 4 mod 3 = 1.
        assertEquals(4, pager.getCurrentItem());
        assertSame(list.get(1), banner.getCurrent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Every child is clicked because the visible page is not known by index. The click list
        // must include the current entry.
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        assertTrue(clicked.contains(list.get(1)));

        List<BannerViewPager.SimpleBannerEntity> other = Arrays.asList(new BannerViewPager.SimpleBannerEntity("http://img/4.png"),
                new BannerViewPager.SimpleBannerEntity("http://img/5.png"));
        banner.setBannerList(other);
        // After the list is replaced, clicks must report only the new entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clicked.clear();
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        assertTrue(!clicked.isEmpty() && other.containsAll(clicked));
        banner.setBannerList(new ArrayList<>());
        // An empty list followed by a scroll callback must not throw.
        banner.onPageScrolled(0, 0, 0);
    }

    @Test
    public void wheelIndexChangesCallTheListenerOnce() {
        WheelView wheel = new WheelView(activity);
        List<String> changes = new ArrayList<>();
        wheel.setOnWheelChangedListener((w, from, to) -> changes.add(from + ">" + to));
        wheel.setAdapter(new WheelAdapter() {
            public int getItemsCount() { return 5; }
            public String getItem(int index) { return "第" + index + "项"; }
            public int getMaximumLength() { return 5; }
        });
        wheel.setCurrentIndex(3);
        wheel.setCurrentIndex(3);
        wheel.setCurrentIndex(5);
        wheel.setCurrentIndex(-1);
        // Only the 0 to 3 change is reported. Setting 3 again is no change, and 5 and -1 fall
        // outside the five indices 0 to 4.
        assertEquals(Arrays.asList("0>3"), changes);
        activity.setContentView(wheel);
        // One row is taken as 40 dp, converted to pixels.
        float item = wheel.getResources().getDisplayMetrics().density * 40;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Dragging down by two rows from index 3 moves the wheel back to index 1.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 + 2 * item, 0));
        assertEquals(1, wheel.getCurrentIndex());
        // Setting the adapter again resets the index to 0.
        wheel.setAdapter(wheel.getAdapter());
        assertEquals(0, wheel.getCurrentIndex());
    }
}
