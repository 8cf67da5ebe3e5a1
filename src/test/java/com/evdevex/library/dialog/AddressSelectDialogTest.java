/*
 * Tests the three-wheel address dialog against a local stub server started by ShopServer. The
 * app's plain HTTP requests reach that server through the proxy system properties. Address data is
 * downloaded, and changing the province refills the city and district wheels. Confirm writes the
 * joined pick on the button, and reopening the dialog restores it. Each test gets a fresh server,
 * database and activity, and the proxy settings are cleared afterwards so they don't reach other
 * tests.
 */
package com.evdevex.library.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import com.evdevex.library.R;
import com.evdevex.library.activity.AddressSelectActivity;
import com.evdevex.library.database.AddressDatabase;
import com.evdevex.library.widget.wheelview.WheelView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressSelectDialogTest {
    private HttpServer server;
    private AddressSelectActivity activity;

    @Before
    public void setUp() throws Exception {
        // One database per process: open a new one on this test's files.
        Field instance = AddressDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Port 0 lets the system choose a free port, which is read back from the server address
        // for the proxy setting.
        server = ShopServer.start(0, new File("stubs/shop"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        activity = Robolectric.setupActivity(AddressSelectActivity.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Polls up to 100 times, 50 ms apart, for about five seconds in all. Each round idles the main
     * looper so results posted from background work are delivered. The final assert fails the test
     * if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Dialog open() {
        activity.findViewById(R.id.select_address).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static WheelView wheel(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static String item(WheelView wheel) {
        // Returns null while a wheel has no adapter yet, so conditions can be polled before the
        // download finishes.
        return wheel.getAdapter() == null ? null : wheel.getAdapter().getItem(wheel.getCurrentIndex());
    }

    @Test
    public void downloadsCascadesAndPutsThePickOnTheButton() throws Exception {
        Dialog dialog = open();
        // Confirm is pressed before any data has arrived, and the dialog must stay open.
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(dialog.isShowing());
        WheelView province = wheel(dialog, R.id.province_wheel_view);
        WheelView city = wheel(dialog, R.id.city_wheel_view);
        WheelView district = wheel(dialog, R.id.district_wheel_view);
        // Three districts in the district wheel show that the whole cascade for the first province
        // has loaded.
        waitFor(() -> district.getAdapter() != null && district.getAdapter().getItemsCount() == 3);
        // The stub server records each request line, which proves the download used the
        // all-addresses endpoint.
        assertTrue(ShopServer.received.contains("GET /api/address/all "));
        assertEquals("北京市", item(province));
        // Setting the province index must refill the city wheel and the district wheel in turn, so
        // both are awaited.
        province.setCurrentIndex(2);
        waitFor(() -> "广州市".equals(item(city)) && "越秀区".equals(item(district)));
        city.setCurrentIndex(1);
        waitFor(() -> "福田区".equals(item(district)));
        district.setCurrentIndex(1);
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        // The button text is the province, city and district names joined with no separator.
        assertEquals("广东省深圳市南山区", ((Button) activity.findViewById(R.id.select_address)).getText().toString());

        Dialog again = open();
        // The restore happens asynchronously, so the test waits for the district index before
        // checking all three wheels.
        waitFor(() -> wheel(again, R.id.district_wheel_view).getCurrentIndex() == 1);
        assertEquals("广东省", item(wheel(again, R.id.province_wheel_view)));
        assertEquals("深圳市", item(wheel(again, R.id.city_wheel_view)));
        assertEquals("南山区", item(wheel(again, R.id.district_wheel_view)));
        again.findViewById(R.id.cancel).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void cityWithoutDistrictsShowsProvinceAndCity() throws Exception {
        Dialog dialog = open();
        WheelView province = wheel(dialog, R.id.province_wheel_view);
        waitFor(() -> province.getAdapter() != null);
        province.setCurrentIndex(3);
        // For a city with no districts, the district wheel shows an empty string, and the button
        // gets only province and city.
        waitFor(() -> "儋州市".equals(item(wheel(dialog, R.id.city_wheel_view)))
                && "".equals(item(wheel(dialog, R.id.district_wheel_view))));
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("海南省儋州市", ((Button) activity.findViewById(R.id.select_address)).getText().toString());

        Dialog again = open();
        waitFor(() -> wheel(again, R.id.province_wheel_view).getCurrentIndex() == 3
                && "儋州市".equals(item(wheel(again, R.id.city_wheel_view))));
    }

    @Test
    public void failedOrUnreadableDownloadToasts() throws Exception {
        // With the server stopped, the download fails and the failure toast is expected.
        server.stop(0);
        open();
        waitFor(() -> "获取地址信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts means the second check can't pass on the first toast.
        ShadowToast.reset();
        File dir = Files.createTempDirectory("shop").toFile();
        // "{}" is valid JSON but holds no address data, and it must give the same failure toast as
        // a failed connection.
        Files.write(new File(dir, "address.json").toPath(), "{}".getBytes());
        server = ShopServer.start(0, dir);
        // The new server has a new port, so the proxy port must follow it.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        open();
        waitFor(() -> "获取地址信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
