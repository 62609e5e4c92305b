/*
 * Signs in through the WeChat button with a preset profile, opens the pay screen and clicks pay
 * after telling PayTask which resultStatus to report. It then checks toasts, whether PayResult is
 * started for a result, and the vipFlag the backend returns on a later sign-in. Payment finishes
 * on another thread, so waitFor runs the main looper until the expected effect shows, and
 * backToUnpaid clears the preset status and WeChat profile after each test so they do not carry
 * over.
 */
package com.solsavex.mobliegps1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.sdk.app.PayTask;
import com.solsavex.mobliegps1.AppTest;
import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.common.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Paying for VIP through the Alipay stand-in, for a user signed in through the app. */
public class PayTest extends AppTest {

    @After
    public void backToUnpaid() {
        PayTask.setResultStatus(null);
        UMShareAPI.get(null).setProfile(SHARE_MEDIA.WEIXIN, null);
    }

    /** Signs in with WeChat as the app does and gives the vipFlag that the backend answered. */
    private static String signIn(String openid) throws Exception {
        // The openid doubles as screen name, and signing in again with the same openid returns to
        // the same user, so a second signIn reads that user's updated vipFlag.
        UMShareAPI.get(null).setProfile(SHARE_MEDIA.WEIXIN, Map.of("openid", openid, "screen_name", openid));
        launchApp().findViewById(R.id.btn_weixin).performClick();
        return SPUtils.getInstance().getString("vipFlag");
    }

    private static Pay clickPay() {
        Pay pay = Robolectric.buildActivity(Pay.class).setup().get();
        pay.findViewById(R.id.textpay).performClick();
        return pay;
    }

    /**
     * Peeks without removing, so the started intent is still there for
     * getNextStartedActivityForResult later.
     */
    private static boolean payResultStarted(Pay pay) {
        IntentForResult next = shadowOf(pay).peekNextStartedActivityForResult();
        return next != null && next.intent.getComponent().getClassName().equals(PayResult.class.getName());
    }

    @Test
    public void purchaseMakesUserVipAndReturnsTradeNumber() throws Exception {
        signIn("pay-vip");
        PayTask.setResultStatus("9000");
        Pay pay = clickPay();
        assertEquals("VIP会员(一年)", text(pay, R.id.tv_content));
        assertEquals("30元", text(pay, R.id.tv_money));
        // The wait is needed because the payment result reaches the main thread only after the
        // payment thread posts it.
        waitFor(() -> payResultStarted(pay));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        PayResult result = Robolectric.buildActivity(PayResult.class, started.intent).setup().get();
        result.findViewById(R.id.bt_ok).performClick();
        assertEquals(100, shadowOf(result).getResultCode());
        // Feeds PayResult's code 100 back into Pay by hand, as the system would when PayResult
        // returns.
        shadowOf(pay).receiveResult(started.intent, shadowOf(result).getResultCode(), null);
        assertEquals(100, shadowOf(pay).getResultCode());
        // The trade number Pay returns must match an outTradeNo that appears in a log entry under
        // the tag response.
        String code = shadowOf(pay).getResultIntent().getStringExtra("code");
        assertTrue(ShadowLog.getLogsForTag("response").stream()
                .anyMatch(log -> log.msg.contains("\"outTradeNo\":\"" + code + "\"")));
        assertTrue(pay.isFinishing());
        // Signing in again shows the backend now reports this user as VIP.
        assertEquals("1", signIn("pay-vip"));
    }

    @Test
    public void unpaidOrUnknownUserGetsNoVip() throws Exception {
        // A uid the backend does not know is refused before any payment starts.
        SPUtils.getInstance().put("uid", "999999");
        clickPay();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

        // No status is preset here, and the test expects this payment to end as cancelled.
        signIn("pay-unpaid");
        Pay pay = clickPay();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payResultStarted(pay));
        assertFalse(pay.isFinishing());
        assertEquals("0", signIn("pay-unpaid"));
    }

    @Test
    public void eachAlipayStatusReachesItsBranch() throws Exception {
        signIn("pay-status");
        // Each row pairs a preset resultStatus with the toast Pay must show; the empty string
        // reaches the parse-failure branch and 5000 the default branch.
        String[][] statusToast = {
                {"9000", "支付成功"},
                {"8000", "支付处理中..."},
                {"6004", "支付处理中..."},
                {"6001", "支付取消"},
                {"4000", "支付错误:支付码支付失败"},
                {"6002", "支付失败:网络连接错误"},
                {"", "支付失败:支付结果解析错误"},
                {"5000", "支付错误"}};
        for (String[] expected : statusToast) {
            PayTask.setResultStatus(expected[0]);
            // The count is taken first, so the wait ends on a new toast and not on an earlier one
            // with the same text.
            int shown = ShadowToast.shownToastCount();
            clickPay();
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            // The status string is the assertion message, which names the row that failed.
            assertEquals(expected[0], expected[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
