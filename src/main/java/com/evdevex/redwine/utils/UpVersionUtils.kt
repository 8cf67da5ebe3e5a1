/*
 * Compares the server's version with the installed app and offers the new release when it is
 * newer.
 */
package com.evdevex.redwine.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.evdevex.library.utils.ToastUtil
import com.evdevex.redwine.bean.VersionInfo

object UpVersionUtils {
    /**
     * 服务器版本号大于本机时弹出更新框，否则只在 toast 为 true 时提示已是最新版本
     */
    fun upVersion(activity: Activity, info: VersionInfo?, toast: Boolean) {
        // The deprecated int versionCode is compared directly with VersionInfo.versionCode.
        @Suppress("DEPRECATION")
        val versionCode = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        // A null info counts as up to date, so a toast value of true still shows the up-to-date
        // message.
        if (info != null && info.versionCode > versionCode) {
            // Download opens info.url with a view intent and does not fetch the file itself.
            AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(info.content)
                .setPositiveButton("下载") { _, _ ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url)))
                }
                .setNegativeButton("取消", null)
                .show()
        } else if (toast) {
            ToastUtil.show(activity, "已是最新版本")
        }
    }
}
