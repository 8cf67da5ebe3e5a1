/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served): opens the system picker for
 * the request code, and reads the picked files back as LocalMedia with local paths. A content://
 * pick is copied through the ContentResolver into the cache folder; when the last forResult asked
 * for compression, the picked images are compressed with Luban.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public final class PictureSelector {
    /** The last forResult's application context and compress option. */
    static Context context;
    static boolean compress;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The picked files, in order; none for a null result. A file that can't be read is left out,
     * and an image that can't be compressed keeps its own path as the compressed one.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<File> files = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) addFile(files, clipData.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                addFile(files, data.getData());
            }
        }
        List<File> compressed = files;
        if (compress && !files.isEmpty()) {
            try {
                compressed = Luban.with(context).load(files).get();
            } catch (IOException e) {
                // The picked files stand as their own compressed copies.
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) result.add(new LocalMedia(files.get(i).getPath(), compressed.get(i).getPath()));
        return result;
    }

    private static void addFile(List<File> files, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            files.add(new File(uri.getPath()));
            return;
        }
        File dir = new File(context.getCacheDir(), "picture");
        File copy = new File(dir, System.currentTimeMillis() + "_" + files.size() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null || !dir.isDirectory() && !dir.mkdirs()) return;
            Files.copy(in, copy.toPath());
            files.add(copy);
        } catch (IOException e) {
            copy.delete();
        }
    }
}
