/*
 * Lets a host activity keep the pending file-chooser callback from AppWebChromeClient.
 */
package com.evdevex.redwine.utils

import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback

interface WebFileInter {
    var filePathCallback: ValueCallback<Array<Uri>>?
}
