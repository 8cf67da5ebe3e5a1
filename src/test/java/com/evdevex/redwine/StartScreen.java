/*
 * Launches the app's launcher activity under Robolectric with native graphics, or the library's
 * AllTypePreviewActivity when the start.screen property is "library". It then pumps the main
 * looper for about three seconds and prints the visible text and web view URLs of the window and
 * of any showing dialog. Last, it draws both into one PNG. The launcher activity is found through
 * the package manager from a MAIN/LAUNCHER intent limited to the app's own package. The class
 * named in the resulting component is loaded by name, so buildActivity gets a concrete type in
 * both branches.
 */
package com.evdevex.redwine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdevex.library.activity.AllTypePreviewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the app's launcher activity, or with -Dstart.screen=library the
 * library's preview screen, lets it settle, prints what the screen shows and saves a PNG under
 * target/. Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Any value other than "library", including no property at all, picks the app's launcher
        // screen.
        String screen = System.getProperty("start.screen", "app");
        Intent intent;
        if (screen.equals("library")) {
            intent = new Intent(RuntimeEnvironment.getApplication(), AllTypePreviewActivity.class);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            // setClassName turns the implicit launcher intent into an explicit one, so
            // getComponent below is non-null in both branches.
            intent = main.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // buildActivity needs a Class, and Class.forName only returns Class<?>, hence the
        // unchecked cast.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Twenty rounds of idle plus a 150 ms sleep give background work about 3 s to post back to
        // the main looper, and each idle runs what was posted.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(150);
        }
        System.out.println("== activity: " + activity.getClass().getName());
        System.out.println("== title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // getLatestDialog is null when no dialog was ever shown, and a dismissed dialog is skipped
        // by the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // 0x99000000 is black at alpha 0x99, which dims the drawn screen before the dialog is
            // painted over it.
            canvas.drawColor(0x99000000);
            // Centres the dialog's window on the screen: for a 1080x1920 root and a 900x600
            // window, the canvas moves by (90, 660).
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, so target/ must already exist there or
        // FileOutputStream throws.
        String png = "target/start-" + screen + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png);
    }

    /**
     * Walks the tree depth first, with the same indent at every level. An invisible view hides its
     * whole subtree. A web view prints its URL and is not descended into. Only text views with
     * non-empty text print their class and text.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) {
            System.out.println(indent + "web view: " + ((WebView) view).getUrl());
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
