/*
 * Starts AllTypePreviewActivity under Robolectric and checks its first four list rows. Each row
 * must show the expected title and, when clicked, start its matching activity.
 */
package com.evdevex.library.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllTypePreviewActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        AllTypePreviewActivity activity = Robolectric.setupActivity(AllTypePreviewActivity.class);
        // Runs pending main-looper work so the list rows exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        String[] titles = {"图片选择", "地址选择", "日期选择", "底部单选"};
        Class<?>[] screens = {ImageSelectActivity.class, AddressSelectActivity.class,
                DateTimeSelectActivity.class, BottomSingleChoiceActivity.class};
        for (int i = 0; i < 4; i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            assertEquals(titles[i], title.getText().toString());
            list.performItemClick(list.getChildAt(i), i, i);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf((Activity) activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
