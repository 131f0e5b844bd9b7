/*
 * Stand-in for the app framework runtime's WeChat login/share callback, which no registry serves:
 * the WeChat SDK decodes the reply for the feature waiting for it, then the activity closes.
 */
package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AbsWXCallbackActivity extends Activity {
    /** Set by the login/share feature waiting for WeChat's reply. */
    public static IWXAPIEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPIEventHandler waiting = waiting();
        if (waiting != null) {
            WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), waiting);
        }
        finish();
    }

    protected IWXAPIEventHandler waiting() {
        return handler;
    }
}
