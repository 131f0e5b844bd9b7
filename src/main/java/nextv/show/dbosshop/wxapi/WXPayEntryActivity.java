/*
 * An empty subclass of AbsWXPayCallbackActivity; all its behaviour is inherited unchanged.
 */
package nextv.show.dbosshop.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
