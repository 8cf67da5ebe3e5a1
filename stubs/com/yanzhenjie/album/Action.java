/*
 * Stand-in for Album's result callback (com.yanzhenjie.album is served only for the pre-AndroidX
 * support library).
 */
package com.yanzhenjie.album;

import androidx.annotation.NonNull;

public interface Action<T> {
    void onAction(int requestCode, @NonNull T result);
}
