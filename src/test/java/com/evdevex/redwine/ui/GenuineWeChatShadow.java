package com.evdevex.redwine.ui;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device has the genuine WeChat app: its signature check passes.
 */
@Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
public class GenuineWeChatShadow {
    @Implementation
    protected static boolean validateAppSignatureForPackage(Context context, String packageName, boolean check) {
        return true;
    }
}
