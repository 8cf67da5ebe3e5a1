/*
 * Web chrome client that copies each page title into the activity title and serves file inputs
 * with the PictureSelector gallery. For image or video types, it stores the web view's callback on
 * the activity when the activity implements WebFileInter. The activity's onActivityResult can then
 * match REQUEST_IMAGE or REQUEST_VIDEO and hand the chosen files back. Empty or other types fall
 * through to the default chooser.
 */
package com.evdevex.redwine.utils

import android.app.Activity
import android.net.Uri
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class AppWebChromeClient(private val activity: Activity) : WebChromeClient() {
    companion object {
        const val REQUEST_IMAGE = 55
        const val REQUEST_VIDEO = 56
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        super.onReceivedTitle(webView, title)
        activity.title = title
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        fileChooserParams!!.apply {
            if (acceptTypes.isEmpty()) return super.onShowFileChooser(webView, filePathCallback, this)
            val mimeType = acceptTypes[0]
            if (mimeType.contains("image")) {
                if (activity is WebFileInter) activity.filePathCallback = filePathCallback
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(3)// 每行显示个数
                    .compress(true)// 是否压缩
                    .forResult(REQUEST_IMAGE)// 结果回调onActivityResult code
            } else if (mimeType.contains("video")) {
                // Videos are picked one at a time, while images use the gallery's default
                // selection mode with compression.
                if (activity is WebFileInter) activity.filePathCallback = filePathCallback
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(REQUEST_VIDEO)// 结果回调onActivityResult code
            } else return super.onShowFileChooser(webView, filePathCallback, this)
        }
        // Returning true tells the web view the app now owns the callback and will answer it
        // later.
        return true
    }

}
