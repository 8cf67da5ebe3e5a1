/*
 * Payment request parsed by Gson, where payment picks the channel, info holds the Alipay order
 * string and config holds the WeChat parameters.
 */
package com.evdevex.redwine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 页面发起的支付
 */
public class PayBean {
    public String order_type;
    public String order_id;
    /**
     * "wechat" 或 "alipay"
     */
    public String payment;
    /**
     * 支付宝的订单信息
     */
    public String info;
    public Config config;

    /**
     * 微信支付参数
     */
    public static class Config {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * The JSON key package is a Java keyword, so this annotation maps it to packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
