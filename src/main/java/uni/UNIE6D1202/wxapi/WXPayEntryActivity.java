/*
 * Empty subclass inheriting its WeChat payment callback handling from the DCloud base activity.
 */
package uni.UNIE6D1202.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

 public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
