/*
 * Tests for the image-picking grid and the gallery preview it opens. Before any pick the grid
 * adapter holds one item, and clicking the last child starts a content picker for a result.
 * Replaying that result with file URIs adds images to the grid. Tapping an image opens
 * GalleryPreviewActivity at that position, and unchecking it there removes it from the grid once
 * the preview finishes. ImageAdapter.imagePreview opens a read-only preview that has no check box.
 */
package com.evdevex.library.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdevex.library.R;
import com.evdevex.library.adapter.AddImageAdapter;
import com.evdevex.library.adapter.ImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {

    /**
     * The helper clicks the last grid child, checks that a GET_CONTENT request was started, and
     * answers it with RESULT_OK and a ClipData holding one file URI per path. paths[0] seeds the
     * ClipData, so at least one path is needed. The idle before the click lays out the grid, and
     * the idle after lets the result handling run.
     */
    private static void pick(ImageSelectActivity activity, RecyclerView grid, String... paths) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf((Activity) activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        ClipData clip = ClipData.newRawUri("", Uri.parse("file://" + paths[0]));
        // Every path after the first becomes an extra ClipData item, so one result carries several
        // images.
        for (int i = 1; i < paths.length; i++) clip.addItem(new ClipData.Item(Uri.parse("file://" + paths[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf((Activity) activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsPickedImagesUpToFiveAndDropsOnesUncheckedInThePreview() {
        ImageSelectActivity activity = Robolectric.setupActivity(ImageSelectActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        AddImageAdapter adapter = (AddImageAdapter) grid.getAdapter();
        assertEquals(1, adapter.getItemCount());
        pick(activity, grid, "/sdcard/a.jpg", "/sdcard/b.jpg");
        // Two picked images plus the single initial item give three.
        assertEquals(3, adapter.getItemCount());
        pick(activity, grid, "/sdcard/c.jpg", "/sdcard/d.jpg", "/sdcard/e.jpg", "/sdcard/f.jpg");
        assertEquals(6, adapter.getItemCount());

        // Child 1 is the second grid item, and its position travels in the intent under
        // KEY_INPUT_CURRENT_POSITION.
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("KEY_INPUT_CURRENT_POSITION", -1));
        // Robolectric records started activities without launching them, so the preview is built
        // from the captured intent.
        GalleryPreviewActivity gallery = Robolectric.buildActivity(GalleryPreviewActivity.class, preview).setup().get();
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.view_pager)).getCurrentItem());
        // Unchecking the shown image and then finishing the preview must drop one item from the
        // grid. The looper is idled first so the picker can process the return.
        gallery.findViewById(R.id.check_box).performClick();
        gallery.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, adapter.getItemCount());
        // The static result must be null once the picker has handled the return.
        assertNull(GalleryPreviewActivity.sResult);
    }

    @Test
    public void readOnlyPreviewPagesFromTheTappedImage() {
        // A plain Activity is enough as the host, because imagePreview only needs something to
        // start the preview from.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArrayList<ImageAdapter.IImagePic> images = new ArrayList<>();
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"}) {
            AddImageAdapter.AddImagePic pic = new AddImageAdapter.AddImagePic();
            pic.path = path;
            images.add(pic);
        }
        // Index 2 is the third image, so the pager must open on page 2 of 3, with the check box
        // hidden in this read-only mode.
        ImageAdapter.imagePreview(activity, images, 2);
        GalleryPreviewActivity gallery = Robolectric.buildActivity(GalleryPreviewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, gallery.findViewById(R.id.check_box).getVisibility());
    }
}
