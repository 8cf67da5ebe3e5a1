/*
 * Tests FillUidTokenProxy, an invocation handler placed in front of a Retrofit-style interface. It
 * fills a missing uid and token from the "login" shared preferences and a default page size into
 * annotated parameters, then delegates. The delegate echoes its arguments, so each result string
 * shows exactly what reached it.
 */
package com.evdevex.library.net;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FillUidTokenProxyTest {

    interface Api {
        @POST("order/list")
        String list(@Field("uid") String uid, @Field("token") String token, @Field("pagesize") Integer pagesize);

        @GET("goods")
        String goods(@Query("uid") String uid, @Query("pagesize") Integer pagesize);

        String plain(String uid, Integer pagesize);
    }

    private static Api proxy() {
        Api real = new Api() {
            public String list(String uid, String token, Integer pagesize) { return Arrays.asList(uid, token, pagesize).toString(); }
            public String goods(String uid, Integer pagesize) { return Arrays.asList(uid, pagesize).toString(); }
            public String plain(String uid, Integer pagesize) { return Arrays.asList(uid, pagesize).toString(); }
        };
        return (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new FillUidTokenProxy(real));
    }

    private static void login(String uid, String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("token", token).commit();
    }

    @Test
    public void fillsMissingLoginAndPageSize() {
        login("u1", "t1");
        // A null uid and token are taken from preferences, and a null page size becomes 20.
        assertEquals("[u1, t1, 20]", proxy().list(null, null, null));
        // A page size of 0 is also replaced by 20.
        assertEquals("[u1, 20]", proxy().goods(null, 0));
        // Values that are already given are kept, so u9 and 10 pass through and only the token is
        // filled.
        assertEquals("[u9, t1, 10]", proxy().list("u9", null, 10));
    }

    @Test
    public void withoutATokenOnlyPageSizeIsFilled() {
        // With an empty saved token, neither uid nor token is filled, even though a uid is stored;
        // the page size still is.
        login("u1", "");
        assertEquals("[null, null, 20]", proxy().list(null, null, null));
    }

    @Test
    public void otherMethodsPassThrough() {
        login("u1", "t1");
        // Parameters without Retrofit annotations get no filling, even with a login stored.
        assertEquals("[null, null]", proxy().plain(null, null));
    }
}
