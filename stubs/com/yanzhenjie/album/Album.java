/*
 * Stand-in for Album's image picker: Album.image(context).multipleChoice()...start() lets the user
 * pick up to selectCount images through the system picker (ACTION_GET_CONTENT), received by a
 * headless fragment on the FragmentActivity, and hands them to the action as AlbumFiles.
 */
package com.yanzhenjie.album;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class Album {
    public static final int REQUEST_CODE = 0x4142;

    public static Choice image(Context context) {
        return new Choice(context);
    }

    public static final class Choice {
        private final Context context;

        Choice(Context context) {
            this.context = context;
        }

        public MultipleWrapper multipleChoice() {
            return new MultipleWrapper(context);
        }
    }

    public static final class MultipleWrapper {
        private final Context context;
        private int selectCount = Integer.MAX_VALUE;
        private Action<ArrayList<AlbumFile>> result;

        MultipleWrapper(Context context) {
            this.context = context;
        }

        /**
         * The count is ignored here, unlike Album, which lays out its own gallery in that many
         * columns.
         */
        public MultipleWrapper columnCount(int count) {
            return this;
        }

        public MultipleWrapper selectCount(int count) {
            selectCount = count;
            return this;
        }

        public MultipleWrapper onResult(Action<ArrayList<AlbumFile>> result) {
            this.result = result;
            return this;
        }

        /**
         * The context must be a FragmentActivity, or the cast throws; Album instead opens its own
         * gallery activity rather than the system picker.
         */
        public void start() {
            ResultFragment fragment = new ResultFragment();
            fragment.limit = selectCount;
            fragment.result = result;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "album").commitNow();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public static class ResultFragment extends Fragment {
        int limit;
        Action<ArrayList<AlbumFile>> result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_CODE || data == null || result == null) return;
            ArrayList<AlbumFile> files = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount() && files.size() < limit; i++) files.add(toFile(clipData.getItemAt(i).getUri()));
            } else if (data.getData() != null && limit > 0) {
                files.add(toFile(data.getData()));
            }
            result.onAction(requestCode, files);
        }

        private static AlbumFile toFile(Uri uri) {
            // Picks that are not file Uris keep the Uri's text as their path, where Album's files
            // carry real file paths.
            return new AlbumFile("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
    }
}
