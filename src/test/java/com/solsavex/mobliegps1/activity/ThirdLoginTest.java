/*
 * Covers the launcher's login screen: its title and controls, WeChat and QQ sign-in with preset
 * profiles, a sign-in with no preset profile that ends as cancelled, and the disclaimer link.
 * Successful sign-ins are checked through the saved preferences, the MainActivity start and the
 * toast. forgetProfiles clears both presets after each test so profiles do not carry over.
 */
package com.solsavex.mobliegps1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.solsavex.mobliegps1.AppTest;
import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.common.SPUtils;
import com.solsavex.mobliegps1.common.URL;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ThirdLoginTest extends AppTest {

    @After
    public void forgetProfiles() {
        UMShareAPI.get(null).setProfile(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(null).setProfile(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Activity login = launchApp();
        assertTrue(login instanceof ThirdLogin);
        assertEquals("登录", text(login, R.id.tv_title));
        // The login screen hides its back arrow.
        assertEquals(View.GONE, login.findViewById(R.id.iv_back).getVisibility());
        assertEquals("微信登录", text(login, R.id.btn_weixin));
        assertEquals("QQ登录", text(login, R.id.btn_qq));
        assertEquals("免责声明", text(login, R.id.textmz));
        // The icons must be visible too, since sign-in can start from either the button or the
        // icon.
        assertTrue(login.findViewById(R.id.iv_weixin).isShown() && login.findViewById(R.id.iv_qq).isShown());
    }

    @Test
    public void weixinSignInSavesUserAndOpensMain() throws Exception {
        // Sign-in saves these fields, with openid as wechartOpenid and screen_name as
        // wechartNickname.
        UMShareAPI.get(null).setProfile(SHARE_MEDIA.WEIXIN,
                Map.of("openid", "wx-open-1", "screen_name", "微信用户", "iconurl", "http://img.example/wx.png", "gender", "男"));
        Activity login = launchApp();
        login.findViewById(R.id.btn_weixin).performClick();

        SPUtils sp = SPUtils.getInstance();
        assertEquals("wx-open-1", sp.getString("wechartOpenid"));
        assertEquals("微信用户", sp.getString("wechartNickname"));
        assertEquals("WEIXIN", sp.getString("loginType"));
        // A new user starts without VIP.
        assertEquals("0", sp.getString("vipFlag"));
        assertFalse(sp.getString("uid").isEmpty());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Builds the started MainActivity with the intent sign-in sent, checking that it opens.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqSignInSavesUserAndOpensMain() throws Exception {
        UMShareAPI.get(null).setProfile(SHARE_MEDIA.QQ,
                Map.of("openid", "qq-open-1", "screen_name", "QQ用户", "iconurl", "http://img.example/qq.png", "gender", "女"));
        Activity login = launchApp();
        // Clicks the icon, not the button, covering the second way to start sign-in.
        login.findViewById(R.id.iv_qq).performClick();

        SPUtils sp = SPUtils.getInstance();
        assertEquals("qq-open-1", sp.getString("qqOpenid"));
        assertEquals("女", sp.getString("qqSex"));
        assertEquals("QQ", sp.getString("loginType"));
        assertFalse(sp.getString("uid").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledSignInSavesNothing() throws Exception {
        Activity login = launchApp();
        // No profile is preset, so this sign-in ends as cancelled.
        login.findViewById(R.id.iv_weixin).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("取消"));
        // The loading dialog shown for sign-in must be dismissed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // SPUtils gives the empty string for a missing uid.
        assertEquals("", SPUtils.getInstance().getString("uid"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void disclaimerOpensAndBackArrowCloses() throws Exception {
        Activity login = launchApp();
        login.findViewById(R.id.textmz).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();

        Instructions page = Robolectric.buildActivity(Instructions.class, next).setup().get();
        assertEquals("免责声明", text(page, R.id.tv_title));
        // The page must load URL.editExempt, whether that url was passed or taken as Instructions'
        // fallback.
        assertEquals(URL.editExempt, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The listener that setTitleText put on the back arrow finishes the page.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
