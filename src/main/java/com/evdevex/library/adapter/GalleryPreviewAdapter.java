/*
 * Preview pager adapter for the Album library that loads each page from an IImagePic's path
 * through the shared image-loading helper, so the gallery shows items from any IImagePic source,
 * not only AlbumFiles.
 */
package com.evdevex.library.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evdevex.library.bindingadapter.ImageViewBindingAdapter;
import com.yanzhenjie.album.ui.adapter.BasicPreviewAdapter;

import java.util.List;

public class GalleryPreviewAdapter extends BasicPreviewAdapter<ImageAdapter.IImagePic> {

    public GalleryPreviewAdapter(Context context, List<ImageAdapter.IImagePic> albumFiles) {
        super(context, albumFiles);
    }

    @Override
    protected boolean loadPreview(ImageView currentImageView, ImageAdapter.IImagePic imagePic, int position) {
        ImageViewBindingAdapter.loadImage(currentImageView,imagePic.imagePath());
        return true;
    }

}
