/*
 * Builder that collects the arguments for GalleryPreviewActivity and then starts it. The chained
 * setters store the image list, the starting position, whether items can be checked, and a result
 * callback. start() packs the first three, together with a default Widget, into the Intent. The
 * callback instead travels through the static GalleryPreviewActivity.sResult, so it is shared by
 * all launches and a later start() replaces it.
 */
package com.evdevex.library.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntRange;

import com.evdevex.library.activity.GalleryPreviewActivity;
import com.evdevex.library.adapter.ImageAdapter;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 *         图片预览 Activity 的背包
 */

public class GalleryActivityWrapper {

    private Context context;
    /**
     * Fields that are never set keep Java defaults: a null list and callback, position 0, and not
     * checkable.
     */
    private ArrayList<? extends ImageAdapter.IImagePic> checked;
    private int currentPosition;
    private boolean checkable;
    private Action<ArrayList<? extends ImageAdapter.IImagePic>> result;

    public GalleryActivityWrapper(Context context) {
        this.context = context;
    }

    public final GalleryActivityWrapper checkedList(ArrayList<? extends ImageAdapter.IImagePic> checkedList) {
        this.checked = checkedList;
        return this;
    }

    /**
     * The value is passed through as given; the annotation declares valid positions as 1 and
     * above.
     */
    public GalleryActivityWrapper currentPosition(@IntRange(from = 1, to = Integer.MAX_VALUE) int position) {
        this.currentPosition = position;
        return this;
    }

    public GalleryActivityWrapper checkable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public GalleryActivityWrapper onResult(Action<ArrayList<? extends ImageAdapter.IImagePic>> result) {
        this.result = result;
        return this;
    }

    public void start() {
        // Assigned before the activity is started, so it is already in place when the activity
        // reads it.
        GalleryPreviewActivity.sResult = result;

        Widget widget = Widget.getDefaultWidget(context);
        Intent intent = new Intent(context, GalleryPreviewActivity.class);
        // These string keys must match the ones GalleryPreviewActivity reads from its Intent.
        intent.putExtra("KEY_INPUT_WIDGET", widget);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", checked);
        intent.putExtra("KEY_INPUT_CURRENT_POSITION", currentPosition);
        intent.putExtra("KEY_INPUT_GALLERY_CHECKABLE", checkable);
        context.startActivity(intent);
    }
}
