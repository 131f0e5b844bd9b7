/*
 * Stand-in for the app framework runtime's WeChat Pay callback, which no registry serves:
 * as the login/share stand-in, but the pay result goes to the payment waiting for it.
 */
package io.dcloud.feature.payment.weixin;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
    /** Set by the payment waiting for WeChat's reply. */
    public static IWXAPIEventHandler handler;

    @Override
    protected IWXAPIEventHandler waiting() {
        return handler;
    }
}
