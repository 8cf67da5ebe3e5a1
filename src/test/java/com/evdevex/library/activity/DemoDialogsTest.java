/*
 * Robolectric tests that drive two demo screens through the dialogs they open. In the first, a
 * date picked in the picker is written on the button, and reopening the picker starts from that
 * date. In the second, tapping an option in the bottom list shows it as a toast and closes the
 * dialog, and the cancel view also closes it.
 */
package com.evdevex.library.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevex.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The date and bottom-choice demos.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoDialogsTest {

    @Test
    public void pickedDateIsShownAndKept() {
        DateTimeSelectActivity activity = Robolectric.setupActivity(DateTimeSelectActivity.class);
        Button button = activity.findViewById(R.id.select_date);
        button.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from zero, so month 4 is May. The button text is therefore
        // expected as 2024-05-20, while the later getMonth check expects 4.
        dialog.updateDate(2024, 4, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted before the button text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-05-20", button.getText().toString());
        button.performClick();
        // The reopened dialog is a new instance, and its picker must show the date chosen above
        // rather than a default.
        DatePickerDialog again = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2024, again.getDatePicker().getYear());
        assertEquals(4, again.getDatePicker().getMonth());
        assertEquals(20, again.getDatePicker().getDayOfMonth());
    }

    @Test
    public void tappedOptionIsToastedAndTheDialogCloses() {
        BottomSingleChoiceActivity activity = Robolectric.setupActivity(BottomSingleChoiceActivity.class);
        activity.findViewById(R.id.single_choice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // RecyclerView only creates child views during layout, so without measure and layout
        // getChildCount would be 0. A 480 by 400 box leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        assertEquals(2, list.getChildCount());
        // Child 1 is the second row, which matches the expected toast text.
        list.getChildAt(1).performClick();
        assertEquals("第二个选项", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.single_choice).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog even though no option was tapped.
        again.findViewById(R.id.cancel).performClick();
        assertFalse(again.isShowing());
    }
}
