/*
 * Empty subclass inheriting its WeChat OAuth callback handling from the DCloud base activity.
 */
package uni.UNIE6D1202.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity{
}
