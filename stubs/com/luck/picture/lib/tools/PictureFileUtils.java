/*
 * Stand-in for PictureSelector's cache cleaner: deletes the files that the stand-in copied from
 * content:// picks and the ones that Luban compressed.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    public static void deleteCacheDirFile(Context context) {
        for (String name : new String[]{"picture", "luban"}) {
            File[] files = new File(context.getCacheDir(), name).listFiles();
            if (files != null) for (File file : files) file.delete();
        }
    }
}
