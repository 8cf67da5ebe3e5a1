/*
 * Displays IImagePic items as images, and tapping one opens a read-only gallery preview at that
 * position. Its static preview helpers are shared with AddImageAdapter. The checkable variant
 * feeds the list returned by the gallery back into the given adapter through setData.
 */
package com.evdevex.library.adapter;

import android.content.Context;
import android.os.Parcelable;

import com.evdevex.library.bindingadapter.ImageViewBindingAdapter;
import com.evdevex.library.databinding.ItemImageBinding;
import com.evdevex.library.utils.GalleryActivityWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器
 */
public class ImageAdapter extends BaseDataBindingRecyclerAdapter<ItemImageBinding, ImageAdapter.IImagePic> {


    /**
     * 图片选择组建的包含实体
     */
    public interface IImagePic extends Parcelable {
        String imagePath();
        /**
         * Maps each entry to its path in list order; a null list yields an empty list rather than
         * null.
         */
        static ArrayList<String> convertImagePick2StringList(List<IImagePic> imagePicList){
            ArrayList<String> result = new ArrayList<>();
            if (imagePicList != null) {
                for (IImagePic s : imagePicList) {
                    result.add(s.imagePath());
                }
            }
            return result;
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder<ItemImageBinding> holder, IImagePic image) {
        ImageViewBindingAdapter.loadImage(holder.binding.imageView,image.imagePath());
        // The cast requires the adapter's data to be an ArrayList at click time.
        holder.itemView.setOnClickListener(v -> imagePreview(v.getContext(), (ArrayList<IImagePic>) data, holder.getAdapterPosition()));
    }

    public static void imagePreview(Context context,ArrayList<IImagePic> data,int position){
        new GalleryActivityWrapper(context)
                .checkedList(data)
                .currentPosition(position)
                .checkable(false)
                .start();
    }

    /**
     * Same as imagePreview, but the user can check and uncheck images, and the result replaces the
     * adapter's whole data with the returned checked list, so unchecked images are dropped.
     */
    public static void imagePreviewWithCheckable(Context context,ArrayList<IImagePic> data,int position,BaseRecyclerAdapter<?,IImagePic> adapter){
        new GalleryActivityWrapper(context)
                .checkedList(data)
                .currentPosition(position)
                .checkable(true)
                .onResult((position1, checkedList) -> adapter.setData(checkedList))
                .start();
    }



}
