/*
 * Hosts a web page loaded from the "url" extra and lets that page start payments. onCreate
 * installs a WebViewClient that keeps navigation inside the WebView and turns pull-to-refresh on
 * or off after each history update. pay parses a JSON order, stores its id and type, then runs
 * Alipay on a background thread or sends a WeChat request whose result arrives through a broadcast
 * receiver registered at that moment. Both paths end in onPayResult, which calls the page's
 * paySuccess function with the stored order id and type.
 */
package com.evdevex.redwine.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.evdevex.library.base.mvp.Presenter
import com.evdevex.redwine.R
import com.evdevex.redwine.bean.PayBean
import com.evdevex.redwine.databinding.FragmentWebViewBinding
import com.evdevex.redwine.di.component.ActivityComponent
import com.evdevex.redwine.ui.base.BaseWebActivity
import com.evdevex.redwine.ui.base.IPresenterView
import com.evdevex.redwine.utils.JavascriptInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.internals.AnkoInternals

class OtherWebActivity : BaseWebActivity<Presenter<IPresenterView>, IPresenterView>() {
    /**
     * Assigned in setContentView; onCreate reads it right after super.onCreate, so it relies on
     * that having run first.
     */
    lateinit var binding: FragmentWebViewBinding
    /**
     * Only set when a WeChat payment starts, which is why onDestroy checks isInitialized.
     */
    lateinit var payBroadcastReceiver: PayBroadcastReceiver
    /**
     * Read once on first access; onNewIntent loads later URLs without changing this value.
     */
    private val url by lazy { intent.getStringExtra("url") }
    override fun inject(component: ActivityComponent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true after loading here keeps every link inside this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Re-checked on each history change so refresh follows in-page navigation.
                isEnableRefresh(url)
            }
        }
        isEnableRefresh(url)
        binding.webView.loadUrl(url)
    }

    // Pull-to-refresh is only enabled on the order pages
    private fun isEnableRefresh(url: String?) {
        if (TextUtils.isEmpty(url)) {
            binding.smartRefreshLayout.setEnableRefresh(false)
            return
        }
        val path = Uri.parse(url).path
        // For example, path /home/order/index or /app/home/order enables refresh, while
        // /home/order/ matches neither test and disables it.
        val isOrder = path?.contains("home/order/index") == true || path?.endsWith("home/order") == true
        binding.smartRefreshLayout.setEnableRefresh(isOrder)
    }

    inner class PayBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing isSuccess extra counts as failure.
            onPayResult(intent.getBooleanExtra("isSuccess", false), intent.getStringExtra("errStr"))
        }

    }

    /**
     * Kept so goBackJs can report the order after the asynchronous payment result returns.
     */
    private var order_type = ""
    private var order_id = ""
    fun pay(activity: Activity, orderInfo: String) {
        // A malformed orderInfo makes Gson throw here; a payment value other than wechat or alipay
        // stores the order fields and starts nothing.
        val payBean = Gson().fromJson(orderInfo, PayBean::class.java)
        order_type = payBean.order_type
        order_id = payBean.order_id
        when (payBean.payment) {
            "wechat" -> {
                weChatPay(this, payBean)
            }

            "alipay" -> {
                aLiPay(this, payBean.info)
            }
        }
    }

    private fun aLiPay(activity: Activity, orderInfo: String) {
        // payV2 blocks until the payment finishes, so it runs off the main thread and hops back
        // before touching the WebView.
        doAsync {
            val payTask = PayTask(activity)
            val result = payTask.payV2(orderInfo, true)
            val resultStatus = result.get("resultStatus")
            // Only resultStatus "9000" yields isSuccess true; memo is passed as the error text.
            runOnUiThread { onPayResult(TextUtils.equals("9000", resultStatus), result["memo"]) }
        }
    }

    private fun weChatPay(activity: Activity, payBean: PayBean) {
        val appId = "YOUR_WECHAT_APP_ID"
        val api = WXAPIFactory.createWXAPI(activity, appId)
        api.registerApp(appId)
        val filter = IntentFilter()
        filter.addAction(JavascriptInterface.INTENTFILTER_ACTION)
        payBroadcastReceiver = PayBroadcastReceiver()
        // The WeChat result does not come from sendReq; it arrives later as a broadcast with this
        // action.
        registerReceiver(payBroadcastReceiver, filter)
        val req = PayReq()
        //以下信息全是需要从服务端拿到的，之后微信资料信息需要提供给后台
        //微信开发平台应用ID
        req.appId = payBean.config.appid
        //微信分配的商户号
        req.partnerId = payBean.config.partnerid
        //微信返回的支付交易会话ID
        req.prepayId = payBean.config.prepayid
        req.packageValue = payBean.config.packageX
        //随机字符串
        req.nonceStr = payBean.config.noncestr
        //时间戳
        req.timeStamp = payBean.config.timestamp.toString()
        //签名
        req.sign = payBean.config.sign
        api.sendReq(req)
    }

    private fun goBackJs() {
        // With order_id 12 and order_type a this runs javascript:paySuccess("12","a").
        binding.webView.evaluateJavascript("javascript:paySuccess(${jsString(order_id)},${jsString(order_type)})", null)
    }

    /**
     * Gson writes a String as a quoted, escaped literal, so a"b becomes "a\"b" and cannot break
     * the script.
     */
    private fun jsString(value: String): String = Gson().toJson(value)

    fun onPayResult(isSuccess: Boolean, errString: String?) {
        goBackJs()
    }

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_web_view)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val url = intent?.getStringExtra("url")
        // Null or empty URLs are ignored, and the guard avoids touching binding before
        // setContentView assigned it.
        if (!TextUtils.isEmpty(url) && this::binding.isInitialized) {
            binding.webView.loadUrl(url)
        }
    }

    override fun getWebView(): WebView? {
        return binding.webView
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return binding.smartRefreshLayout
    }

    override fun onDestroy() {
        if (this::payBroadcastReceiver.isInitialized) {
            unregisterReceiver(payBroadcastReceiver)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * The URL goes under the "url" key that the lazy url property and onNewIntent read.
         */
        fun generateIntent(context: Context, url: String?): Intent =
            AnkoInternals.createIntent(context, OtherWebActivity::class.java, arrayOf("url" to url))
    }
}
