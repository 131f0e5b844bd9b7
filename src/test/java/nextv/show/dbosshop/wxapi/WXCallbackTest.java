/*
 * Robolectric tests that act as WeChat sending a reply to the app's wxapi activities and check
 * which waiting handler gets the decoded response. reply() puts the two recording handlers into
 * the static fields that the callback activities read. It then packs the response into a bundle,
 * lets the SDK start the target activity, and runs that activity through creation. Each test then
 * inspects login.resp or pay.resp.
 */
package nextv.show.dbosshop.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;
import io.dcloud.share.mm.AbsWXCallbackActivity;
import nextv.show.dbosshop.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackTest {
    /**
     * Keeps only the last response it was given. Requests are ignored because the tests only send
     * replies.
     */
    static class Waiting implements IWXAPIEventHandler {
        /**
         * Stays null until a reply is delivered, which is what replyNotFromWeChatReachesNobody
         * checks.
         */
        BaseResp resp;
        public void onReq(BaseReq req) {}
        public void onResp(BaseResp resp) { this.resp = resp; }
    }

    private final Waiting login = new Waiting();
    private final Waiting pay = new Waiting();

    /** Plays WeChat: sends its reply to the activity named, which Android resolves and starts. */
    private Activity reply(String activity, BaseResp resp, boolean fromWeChat) throws Exception {
        // These fields are static, so they are reassigned on every call. This must happen before
        // the activity is built, because its onCreate reads them.
        AbsWXCallbackActivity.handler = login;
        AbsWXPayCallbackActivity.handler = pay;
        var app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BuildConfig.APPLICATION_ID;
        // For example, "WXEntryActivity" gives APPLICATION_ID + ".wxapi.WXEntryActivity".
        args.targetClassName = BuildConfig.APPLICATION_ID + ".wxapi." + activity;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token marks the bundle as WeChat's message. Without it,
        // replyNotFromWeChatReachesNobody expects no handler to receive the response.
        if (fromWeChat) args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
        // Robolectric records the intent that send() starts instead of launching it, so the test
        // takes it from the shadow application.
        var intent = shadowOf(app).getNextStartedActivity();
        // The class is found through the package manager, so a missing manifest entry for the
        // activity fails here.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup() runs the activity through create, start and resume, and the callback's onCreate
        // calls finish().
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void loginReplyReachesWaitingFeature() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code1";
        resp.state = "state1";
        // isFinishing is true whether or not a handler was called, so the handler's contents are
        // checked separately.
        assertTrue(reply("WXEntryActivity", resp, true).isFinishing());
        SendAuth.Resp got = (SendAuth.Resp) login.resp;
        assertEquals("code1", got.code);
        assertEquals("state1", got.state);
        // errCode was never set, so the default ERR_OK must survive the round trip.
        assertEquals(BaseResp.ErrCode.ERR_OK, got.errCode);
    }

    @Test
    public void replyNotFromWeChatReachesNobody() throws Exception {
        assertTrue(reply("WXEntryActivity", new SendAuth.Resp(), false).isFinishing());
        assertNull(login.resp);
    }

    @Test
    public void payReplyReachesWaitingPayment() throws Exception {
        PayResp resp = new PayResp();
        // A non-default code shows the error value itself is carried rather than its default.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx1";
        resp.extData = "order1";
        assertTrue(reply("WXPayEntryActivity", resp, true).isFinishing());
        PayResp got = (PayResp) pay.resp;
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, got.errCode);
        assertEquals("wx1", got.prepayId);
        assertEquals("order1", got.extData);
    }
}
