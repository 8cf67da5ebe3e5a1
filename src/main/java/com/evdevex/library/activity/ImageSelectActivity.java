/*
 * Shows a RecyclerView backed by AddImageAdapter with spacing decoration between items, and has no
 * presenter.
 */
package com.evdevex.library.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evdevex.library.R;
import com.evdevex.library.adapter.AddImageAdapter;
import com.evdevex.library.base.mvp.MVPActivity;
import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.library.databinding.ActivitySelectImageBinding;
import com.evdevex.library.widget.recyclerview.GridSpacingItemDecoration;

public class ImageSelectActivity extends MVPActivity {
    private ActivitySelectImageBinding binding;
    private AddImageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_image);

        // The assignment inside the call keeps the same adapter instance in the field that is set
        // on the list.
        binding.recyclerView.setAdapter(adapter = new AddImageAdapter());
        // Item decorations add up on a RecyclerView, so this one is added only once, in onCreate.
        // The two values of 10 are passed through as given.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 10, 10));

    }


    @Override
    public Presenter createPresenter() {
        return null;
    }
}
