/*
 * Lets the user pick a date with the platform DatePickerDialog and shows it as year-month-day
 * text. Each later opening of the picker starts at the last pick.
 */
package com.evdevex.library.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evdevex.library.R;
import com.evdevex.library.base.mvp.MVPActivity;
import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.library.databinding.ActivityDateTimeSelectBinding;

import java.util.Calendar;

public class DateTimeSelectActivity extends MVPActivity {
    private ActivityDateTimeSelectBinding binding;

    /**
     * Read once when the activity object is built. The three fields below take their starting
     * values from it.
     */
    private final Calendar today = Calendar.getInstance();

    /**
     * These are passed straight to DatePickerDialog, whose month is 0-based (0 = January). They
     * start at today.
     */
    private int year = today.get(Calendar.YEAR);
    private int month = today.get(Calendar.MONTH);
    private int date = today.get(Calendar.DAY_OF_MONTH);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_date_time_select);

    }

    public void selectDateNormal(View view){
        // The lambda's year and month parameters hide the fields, so this. is needed to store the
        // pick for the next opening.
        DatePickerDialog dpd = new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            this.year = year;
            this.month = month;
            this.date = dayOfMonth;
            // Month is shifted by one for display and padded to two digits, so month index 2 and
            // day 7 show as -03-07.
            binding.selectDate.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
        }, year, month, date);
        dpd.show();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
