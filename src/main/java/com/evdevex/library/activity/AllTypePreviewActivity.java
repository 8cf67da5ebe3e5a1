/*
 * Shows the activity_all_type_preview layout through plain setContentView, with no data binding or
 * presenter.
 */
package com.evdevex.library.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evdevex.library.R;

public class AllTypePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_type_preview);
    }
}
