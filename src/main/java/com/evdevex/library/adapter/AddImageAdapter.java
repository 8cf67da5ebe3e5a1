/*
 * Shows the picked images followed by one extra "add" tile that sits after them. Tapping the tile
 * opens the Album multi-picker, limited to the slots still free. Tapping an image opens a
 * checkable preview, and the list that preview returns replaces the adapter's data. Picked
 * AlbumFiles are wrapped as AddImagePic and appended to the data, then the raw result is passed on
 * to an optional listener.
 */
package com.evdevex.library.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.evdevex.library.R;
import com.evdevex.library.bindingadapter.ImageViewBindingAdapter;
import com.evdevex.library.databinding.ItemImageBinding;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class AddImageAdapter extends BaseDataBindingRecyclerAdapter<ItemImageBinding, ImageAdapter.IImagePic> implements Action<ArrayList<AlbumFile>> {

    /**
     * Upper limit on the total number of images; the picker may select addImageMaxSize minus
     * data.size(), so with the default 5 and 2 images already held, 3 more can be picked.
     */
    private int addImageMaxSize=5;
    /**
     * Optional external callback; it runs after the adapter has appended the picked images.
     */
    private Action<ArrayList<AlbumFile>> actionListener;


    public AddImageAdapter() {
    }

    public AddImageAdapter(int addImageMaxSize) {
        this.addImageMaxSize = addImageMaxSize;
    }

    @Override
    public int getItemCount() {
        // One slot more than the data holds, so position data.size() is the add tile; with 3
        // images the count is 4 and position 3 is the tile.
        return super.getItemCount()+1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder<ItemImageBinding> holder, ImageAdapter.IImagePic image) {
        // The tile decision is taken at bind time and captured by the click lambda, so a rebind is
        // needed when the data size changes.
        final int pos = holder.getAdapterPosition();
        // the last item is the "add photo" button
        final boolean isAdd = pos == getItemCount() - 1;
        if (isAdd){
            ImageViewBindingAdapter.loadImage(holder.binding.imageView,R.drawable.addphoto);
        }else{
            ImageViewBindingAdapter.loadImage(holder.binding.imageView,image.imagePath());
        }

        holder.itemView.setOnClickListener(v -> {
            if (isAdd){
                addPhoto(v.getContext());
            }else{
                // Reads the position again at click time instead of using pos, so the preview
                // opens on the holder's current place; the adapter is passed so the preview's
                // result can replace its data.
                ImageAdapter.imagePreviewWithCheckable(v.getContext(),(ArrayList<ImageAdapter.IImagePic>) data,holder.getAdapterPosition(),this);
            }
        });
    }

    /**
     * 添加图片
     */
    private void addPhoto(Context context){
        // The adapter itself is the result callback, so picks arrive in onAction below.
        Album.image(context)
                .multipleChoice()
                .columnCount(3)
                .selectCount(addImageMaxSize-data.size())
                .onResult(this)
                .start();
    }


    private static ArrayList<ImageAdapter.IImagePic> convertAlbum2ImagePicList(ArrayList<AlbumFile> albumFiles){
        ArrayList<ImageAdapter.IImagePic> imagePics = new ArrayList<>();
        if(albumFiles != null && !albumFiles.isEmpty()){
            for (AlbumFile albumFile : albumFiles) {
                imagePics.add(new AddImagePic(albumFile));
            }
        }
        return imagePics;
    }

    @Override
    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
        // Appends rather than replaces; a full refresh is used because the add tile's position
        // moves along with the appended items.
        data.addAll(convertAlbum2ImagePicList(result));
        notifyDataSetChanged();
        if (actionListener!=null){
            // The listener gets the unwrapped AlbumFile list as the picker returned it.
            actionListener.onAction(requestCode, result);
        }
    }

    public void setActionListener(Action<ArrayList<AlbumFile>> actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Parcelable image entry that carries only a file path, so it can be passed to the preview
     * screen.
     */
    public static class AddImagePic implements ImageAdapter.IImagePic, Parcelable {
        public String path;

        public AddImagePic() {
        }

        @Override
        public String imagePath() {
            return path;
        }

        public AddImagePic(AlbumFile albumFile) {
            path = albumFile.getPath();
        }

        /**
         * Reads the single string in the same order writeToParcel writes it; the two must stay in
         * step if fields are added.
         */
        protected AddImagePic(Parcel in) {
            path = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AddImagePic> CREATOR = new Creator<AddImagePic>() {
            @Override
            public AddImagePic createFromParcel(Parcel in) {
                return new AddImagePic(in);
            }

            @Override
            public AddImagePic[] newArray(int size) {
                return new AddImagePic[size];
            }
        };
    }
}
