/*
 * Receives WeChat pay callbacks. The intent from onCreate or onNewIntent goes to the WeChat API,
 * which calls onResp with the result. onResp broadcasts the JavascriptInterface action with
 * isSuccess and errStr extras, then closes the activity.
 */
package com.evdevex.redwine.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evdevex.redwine.utils.JavascriptInterface
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果：以广播交给 OtherWebActivity
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest callback intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        sendBroadcast(Intent(JavascriptInterface.INTENTFILTER_ACTION)
                .putExtra("isSuccess", resp.errCode == BaseResp.ErrCode.ERR_OK)
                .putExtra("errStr", resp.errStr))
        finish()
    }
}
