/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served): opens the system picker for
 * the request code, and reads the picked file Uris back as LocalMedia.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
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
     * The picked files, in order; none for a null result.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) result.add(toMedia(clipData.getItemAt(i).getUri()));
        } else if (data.getData() != null) {
            result.add(toMedia(data.getData()));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        return new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}
