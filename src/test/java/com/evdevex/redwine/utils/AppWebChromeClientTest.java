/*
 * Exercises AppWebChromeClient's file chooser on an OtherWebActivity. choose() calls
 * onShowFileChooser with a fixed params object holding one accept type. It records whether the
 * client handled the call, stores the callback's value in fields, and returns the
 * activity-for-result the client started. Tests answer that request through the shadow activity's
 * receiveResult and check what reaches the callback: compressed large images, copied content URIs,
 * null on cancel, and nothing once the activity's callback is cleared.
 */
package com.evdevex.redwine.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evdevex.redwine.ui.OtherWebActivity;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppWebChromeClientTest {
    private OtherWebActivity activity;
    private AppWebChromeClient client;
    /**
     * answer holds the last value given to the callback, answered tells a null answer apart from
     * no call, and shown keeps onShowFileChooser's return value.
     */
    private Uri[] answer;
    private boolean answered, shown;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(OtherWebActivity.class,
                new Intent().putExtra("url", "http://m.shop.example/home/ucenter/info")).setup().get();
        client = new AppWebChromeClient(activity);
    }

    private ShadowActivity.IntentForResult choose(String type) {
        // FileChooserParams is abstract, so an anonymous subclass gives open mode and one accept
        // type. createIntent returns null, so the request checked in the tests is built by the
        // client.
        shown = client.onShowFileChooser(activity.getWebView(), value -> {
            answered = true;
            answer = value;
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // Null when the client started nothing for a result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImagesGoBackToThePageCompressedWhenLarge() throws Exception {
        ShadowActivity.IntentForResult request = choose("image/*");
        assertEquals(AppWebChromeClient.REQUEST_IMAGE, request.requestCode);
        assertEquals("image/*", request.intent.getType());
        // Both images are noise at quality 100, so the 600x600 one is large and the 20x20 one
        // tiny. Only the large one is expected to be replaced by a smaller file, while the small
        // one passes through unchanged.
        File large = jpeg("large.jpg", 600), small = jpeg("small.jpg", 20);
        Intent data = new Intent();
        // Both picks travel in ClipData, as a multi-select returns them, and their order is kept
        // in the answer.
        data.setClipData(ClipData.newRawUri(null, Uri.fromFile(large)));
        data.getClipData().addItem(new ClipData.Item(Uri.fromFile(small)));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        File compressed = new File(answer[0].getPath());
        assertTrue(compressed.isFile() && compressed.length() < large.length());
        assertEquals(Uri.fromFile(small), answer[1]);
    }

    private File jpeg(String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        // Random(1) yields the same pixels on every run, and OR with 0xff000000 makes each pixel
        // fully opaque.
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) bitmap.setPixel(x, y, 0xff000000 | random.nextInt());
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void contentPickReachesThePageAsALocalFile() throws Exception {
        Uri picked = Uri.parse("content://media/external/video/media/7");
        // The resolver serves these bytes for the URI, and the client is expected to copy them to
        // a file: URI.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream("video".getBytes()));
        ShadowActivity.IntentForResult request = choose("video/*");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("file", answer[0].getScheme());
        assertArrayEquals("video".getBytes(), Files.readAllBytes(new File(answer[0].getPath()).toPath()));
    }

    @Test
    public void videoIsAskedForOneFileAndNothingPickedAnswersNull() {
        ShadowActivity.IntentForResult request = choose("video/*");
        assertEquals(AppWebChromeClient.REQUEST_VIDEO, request.requestCode);
        // The default of true means false can only come from the client having set the extra.
        assertFalse(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        // A cancelled pick with no data still calls the callback, with null.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(answered);
        assertNull(answer);
    }

    @Test
    public void documentChooserIsLeftToTheWebViewAndAPickWithNoCallbackIsDropped() {
        // For a PDF the client returns false and starts nothing, so the chooser is left to the web
        // view.
        assertNull(choose("application/pdf"));
        assertFalse(shown);
        ShadowActivity.IntentForResult request = choose("video/*");
        // Clears the callback held by the activity, so the following result is dropped and the
        // test's callback is never called.
        activity.setFilePathCallback(null);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.mp4")));
        assertFalse(answered);
    }

    @Test
    public void pageTitleBecomesTheScreenTitle() {
        client.onReceivedTitle(activity.getWebView(), "我的订单");
        assertEquals("我的订单", activity.getTitle());
    }
}
