/*
 * Shows the login web page and feeds a native WeChat login through ShareSDK into it.
 * doWeiChatLogin reuses a valid authorization or requests the user's profile, and thirdLogin
 * passes the stored profile to the page's JavaScript thirdLogin function. Back walks the web
 * history first, then needs a double press to exit.
 */
package com.evdevex.redwine.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.evdevex.library.base.mvp.Presenter
import com.evdevex.redwine.R
import com.evdevex.redwine.databinding.FragmentWebViewBinding
import com.evdevex.redwine.di.component.ActivityComponent
import com.evdevex.redwine.ui.base.BaseWebActivity
import com.evdevex.redwine.ui.base.IPresenterView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebView
import java.util.HashMap

class LoginActivity : BaseWebActivity<Presenter<IPresenterView>, IPresenterView>() {
    private lateinit var binding: FragmentWebViewBinding
    /**
     * Created once, so onBackPressed can tell from its view's parent whether this same toast is
     * still showing.
     */
    private lateinit var toast: Toast

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_web_view)
    }

    override fun inject(component: ActivityComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toast = Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT)
        binding.webView.loadUrl("https://m.shop.example/home/login/index")
        binding.smartRefreshLayout.setEnableRefresh(false)
    }

    fun doWeiChatLogin() {
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        if (wechat.isAuthValid) {
            thirdLogin(wechat)
            return
        }

        // The listener is set before the request starts. Each callback hops to the UI thread,
        // because the WebView and toasts must be used there.
        wechat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
                // Only a completed user-info action leads to login; other completed actions are
                // ignored.
                if (action == Platform.ACTION_USER_INFOR) {
                    // 成功
                    this@LoginActivity.runOnUiThread { thirdLogin(platform) }
                }
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                // 错误
                this@LoginActivity.runOnUiThread { toast("登录失败!") }
            }

            override fun onCancel(platform: Platform, action: Int) {
                // 取消授权
                this@LoginActivity.runOnUiThread { toast("取消授权!") }
            }
        }
        wechat.SSOSetting(false)
        wechat.showUser(null)
    }

    /**
     * 授权回调
     */
    internal fun thirdLogin(plat: Platform) {
        val db = plat.db
        // escapeJs doubles backslashes first, so the backslashes it then adds before quotes and
        // line breaks are not doubled again; O'Neil becomes O\'Neil.
        val icon = escapeJs(db.userIcon)
        // Gender "f" maps to 2 and anything else, including null, maps to 1; the digit is inserted
        // unquoted as a JavaScript number.
        val sex = if (TextUtils.equals("f", db.userGender)) '2' else '1'
        val openid = escapeJs(db.userId)
        val nickName = escapeJs(db.userName)
        binding.webView.evaluateJavascript("javascript:thirdLogin('"
                + openid + "','" + nickName + "'," + sex + ",'" + icon + "')", null)
    }

    /** Escapes a value for use inside a single-quoted JavaScript string. */
    private fun escapeJs(value: String?): String? = value
            ?.replace("\\", "\\\\")
            ?.replace("'", "\\'")
            ?.replace("\n", "\\n")
            ?.replace("\r", "\\r")

    override fun getWebView(): WebView? {
        return binding.webView
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return binding.smartRefreshLayout
    }

    public override fun onBackPressed() {
        val webView = getWebView()
        if (webView != null && webView.canGoBack()) webView.goBack()
        else {
            val view = toast.view
            // The view has a parent only while the toast is displayed, so a second press within
            // its short duration finishes the activity.
            if (view.parent == null) toast.show()
            else finish()
        }
    }
}
