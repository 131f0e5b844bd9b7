/*
 * An empty subclass of AbsWXCallbackActivity; all its behaviour is inherited unchanged.
 */
package nextv.show.dbosshop.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
