/*
 * Tests BitmapCompress, which runs with NATIVE graphics so that real PNG encoding and decoding
 * take place. A small image is handed on unchanged, and a large one is compressed and scaled down.
 * onSuccess gets the files on the main thread in input order, with loading shown and dismissed
 * around the work. For an undecodable file, loading is still dismissed, onSuccess is never called,
 * and no error reaches RxJava's global handler.
 */
package com.evdevex.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.evdevex.library.base.mvp.IView;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCompressTest {

    /**
     * Writes a square PNG of random opaque pixels. The fixed seed 1 makes the file the same on
     * every run, and random pixels keep PNG from shrinking it much.
     */
    private static File image(String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        int[] pixels = new int[size * size];
        // The 0xff000000 mask sets full alpha, and nextInt(0xffffff) supplies the colour bits.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void compressesLargeFilesOffTheMainThreadAndHandsThemOnInOrder() throws Exception {
        File small = image("small.png", 20), large = image("large.png", 1600);
        List<String> calls = new ArrayList<>();
        List<File> result = new ArrayList<>();
        IView view = new IView() {
            public void onError(String msg) { }
            public void showLoading() { calls.add("show"); }
            public void dismissLoading() { calls.add("dismiss"); }
            @NonNull public Lifecycle getLifecycle() { throw new UnsupportedOperationException(); }
        };
        new BitmapCompress(view) {
            @Override
            protected void onSuccess(List<File> files) {
                // onSuccess must run on the main looper, not on the worker thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.addAll(files);
            }
        }.onAction(0, new ArrayList<>(Arrays.asList(new AlbumFile(small.getPath()), new AlbumFile(large.getPath()))));
        // Polls up to 100 times, 50 ms apart, idling the main looper each time so the posted
        // result can be delivered.
        for (int i = 0; i < 100 && result.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("show", "dismiss"), calls);
        assertEquals(small, result.get(0));
        // The second file is the compressed one and must be smaller than the 1600-pixel source.
        assertTrue(result.get(1).length() < large.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, so the check is on dimensions alone. 1600 pixels
        // are expected to become 800.
        BitmapFactory.decodeFile(result.get(1).getPath(), options);
        assertEquals(800, options.outWidth);

        File broken = new File(large.getParentFile(), "broken.png");
        // 200 KiB of zero bytes is not a decodable image.
        Files.write(broken.toPath(), new byte[200 * 1024]);
        calls.clear();
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected here. reset later restores the
        // default handler for other tests.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        new BitmapCompress(view) {
            @Override
            protected void onSuccess(List<File> files) { fail(); }
        }.doCompress(Arrays.asList(broken));
        // onSuccess never runs for the broken file, so the wait ends once both show and dismiss
        // are seen.
        for (int i = 0; i < 100 && calls.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("show", "dismiss"), calls);
        RxJavaPlugins.reset();
        assertTrue(unhandled.toString(), unhandled.isEmpty());
    }
}
