/*
 * Shows the images passed in the intent in a pager. When opened as checkable, a check box lets the
 * user untick images one page at a time. On finish, the images still ticked are passed to the
 * static sResult callback together with the current page. The caller sets sResult before starting
 * the activity, and finish always clears it, so each callback serves one preview.
 */
package com.evdevex.library.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.evdevex.library.R;
import com.evdevex.library.adapter.GalleryPreviewAdapter;
import com.evdevex.library.adapter.ImageAdapter;
import com.yanzhenjie.album.Action;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 图片预览：可选模式下可取消选中图片，离开时把仍选中的图片交给 sResult
 */
public class GalleryPreviewActivity extends AppCompatActivity {
    /**
     * Read only in finish, and reset to null there whether or not it was called.
     */
    public static Action<ArrayList<? extends ImageAdapter.IImagePic>> sResult;

    private ArrayList<ImageAdapter.IImagePic> images;
    private boolean[] checked;
    private boolean checkable;
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);
        images = getIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        if (images == null) images = new ArrayList<>();
        // One flag per image, all true at the start, so leaving without touching the box returns
        // the whole list. A missing extra gives an empty list and an empty array.
        checked = new boolean[images.size()];
        Arrays.fill(checked, true);
        checkable = getIntent().getBooleanExtra("KEY_INPUT_GALLERY_CHECKABLE", false);

        viewPager = findViewById(R.id.view_pager);
        CheckBox checkBox = findViewById(R.id.check_box);
        viewPager.setAdapter(new GalleryPreviewAdapter(this, images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkBox.setChecked(checked[position]);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("KEY_INPUT_CURRENT_POSITION", 0), false);
        checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        checkBox.setChecked(true);
        // The click stores the box state in the shown page's flag, and onPageSelected reads it
        // back. For example, untick on page 2, swipe to 3 and back, and the box shows unticked
        // again.
        checkBox.setOnClickListener(v -> checked[viewPager.getCurrentItem()] = checkBox.isChecked());
    }

    @Override
    public void finish() {
        if (checkable && sResult != null) {
            ArrayList<ImageAdapter.IImagePic> result = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                if (checked[i]) result.add(images.get(i));
            }
            // Result keeps the input order. For example, with 4 images and page 1 unticked, it
            // holds images 0, 2 and 3.
            sResult.onAction(viewPager.getCurrentItem(), result);
        }
        sResult = null;
        super.finish();
    }
}
