/*
 * Drives the registration and password-recovery screens by typing into their fields and clicking,
 * then checks the toasts, the saved preferences and which screen opens next. The sent code is read
 * from the activity's private smscode field by reflection, so renaming that field breaks these
 * tests. The backend is started once for all tests, so accounts can outlive a test, and each test
 * uses its own phone number.
 */
package com.solsavex.mobliegps1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.solsavex.mobliegps1.AppTest;
import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.common.SPUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration and password recovery, against the backend stand-in. */
public class AccountTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * getDeclaredField looks only at the activity's own class, so smscode must be declared there
     * and not in a superclass.
     */
    private static String codeKept(Activity activity) throws ReflectiveOperationException {
        Field smscode = activity.getClass().getDeclaredField("smscode");
        smscode.setAccessible(true);
        return (String) smscode.get(activity);
    }

    /**
     * Runs the whole path of phone, code request, kept code, password and submit; callers check
     * the returned activity and the toasts for the outcome.
     */
    private static RegisterActivity register(String phone, String pwd) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.ed_phone, phone);
        register.findViewById(R.id.tv_getCode).performClick();
        type(register, R.id.ed_code, codeKept(register));
        type(register, R.id.ed_pass, pwd);
        register.findViewById(R.id.bt_login).performClick();
        return register;
    }

    @Test
    public void registerSendsCodeCreatesAccountAndOpensMain() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.ed_phone, "13800000001");
        register.findViewById(R.id.tv_getCode).performClick();
        // The toast is already shown when the click returns, while the countdown text ending in 秒
        // appears only after the main looper runs its queued work.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(register, R.id.tv_getCode).endsWith("秒"));

        type(register, R.id.ed_code, codeKept(register));
        type(register, R.id.ed_pass, "secret1");
        register.findViewById(R.id.bt_login).performClick();
        SPUtils sp = SPUtils.getInstance();
        // A successful registration stores a uid and saves the phone as both Phone and name.
        assertFalse(sp.getString("uid").isEmpty());
        assertEquals("13800000001", sp.getString("Phone"));
        assertEquals("13800000001", sp.getString("name"));
        assertTrue(register.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusals() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A seven-digit number is refused with the invalid-phone toast before any code is sent.
        type(register, R.id.ed_phone, "1380000");
        register.findViewById(R.id.tv_getCode).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        // An empty password is refused even though a valid code was typed.
        register("13800000002", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // no code typed: refused before any request is sent
        type(register, R.id.ed_phone, "13800000002");
        type(register, R.id.ed_pass, "secret2");
        register.findViewById(R.id.bt_login).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // Null means no dialog has been shown so far in this test.
        assertNull(ShadowDialog.getLatestDialog());

        // The first registration of this number succeeds; the next line removes the MainActivity
        // start it recorded, so the null check below sees only what the repeat attempt started.
        assertTrue(register("13800000002", "secret2").isFinishing());
        shadowOf(register).getNextStartedActivity();
        register = register("13800000002", "secret2");
        // Registering the same number again is refused, and the screen stays open.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
    }

    /**
     * Only fills the fields; each caller decides whether to request a code and submit.
     */
    private static PasswordActivity recover(String phone, String pwd, String pwd2) {
        PasswordActivity recover = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(recover, R.id.ed_phone, phone);
        type(recover, R.id.ed_pass, pwd);
        type(recover, R.id.ed_pass2, pwd2);
        return recover;
    }

    @Test
    public void recoverPasswordWithSentCode() throws Exception {
        register("13800000003", "old");
        PasswordActivity recover = recover("13800000003", "new", "new");
        recover.findViewById(R.id.tv_getCode).performClick();
        String code = codeKept(recover);
        // Codes are six characters long, which the wrong-code case in recoverPasswordRefusals
        // relies on.
        assertEquals(6, code.length());

        type(recover, R.id.ed_code, code);
        recover.findViewById(R.id.bt_login).performClick();
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        // Recovery also saves the phone in preferences.
        assertEquals("13800000003", SPUtils.getInstance().getString("Phone"));
        assertTrue(recover.isFinishing());
    }

    @Test
    public void recoverPasswordRefusals() throws Exception {
        // A ten-digit number starting with 2 is refused as an invalid phone.
        PasswordActivity recover = recover("2380000000", "new", "new");
        recover.findViewById(R.id.bt_login).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        // Passwords that differ are refused before the code is checked.
        recover = recover("13800000004", "new", "other");
        recover.findViewById(R.id.bt_login).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // the phone is not registered, so a post would be answered with the server's refusal instead
        recover = recover("13800000004", "new", "new");
        recover.findViewById(R.id.bt_login).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        recover.findViewById(R.id.tv_getCode).performClick();
        // Types a six-digit code that must differ from the kept one: if the kept code is 000000,
        // 111111 is typed, otherwise 000000.
        type(recover, R.id.ed_code, codeKept(recover).equals("000000") ? "111111" : "000000");
        recover.findViewById(R.id.bt_login).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(recover.isFinishing());
    }
}
