/*
 * Loads an image from a path or a resource id into an ImageView with Glide, tied to the view's
 * lifecycle.
 */
package com.evdevex.library.bindingadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageViewBindingAdapter {

    public static void loadImage(ImageView imageView, String path) {
        Glide.with(imageView).load(path).into(imageView);
    }

    public static void loadImage(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }
}
