/*
 * Stand-in for PictureSelector's cache cleaner. The stand-in writes no cache files, so there is
 * nothing to delete.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    public static void deleteCacheDirFile(Context context) {
    }
}
