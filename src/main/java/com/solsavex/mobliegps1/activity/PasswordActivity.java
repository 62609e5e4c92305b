/*
 * Lets a user reset a password for a phone number by getting an SMS code and sending a new
 * password. Tapping the code label checks the phone format, starts a 60-second countdown that
 * keeps the label disabled, and posts to the send-code endpoint. A code the server returns on
 * success is kept in smscode. Tapping the submit button checks the inputs locally against that
 * stored code. Only then does it post phone, password and code, saving the phone to preferences
 * and closing on success.
 */
package com.solsavex.mobliegps1.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.bean.BindBean;
import com.solsavex.mobliegps1.bean.SpBean;
import com.solsavex.mobliegps1.bean.UserBean;
import com.solsavex.mobliegps1.common.GsonUtil;
import com.solsavex.mobliegps1.common.SPUtils;
import com.solsavex.mobliegps1.utils.RegexUtils;
import com.ta.utdid2.android.utils.StringUtils;

public class PasswordActivity extends BaseActivity implements View.OnClickListener  {
    private Button bt_login;
    private EditText ed_phone,ed_code,ed_pass,ed_pass2;
    private TextView tv_getCode;
    /**
     * Set only when the send-code reply has statusCode 1, and stays empty until then. A later
     * successful request overwrites it with the newest code.
     */
    private String smscode = "";
    /**
     * Runs for 60000 ms with a tick every 1000 ms, so the label counts down about 60 times before
     * being re-enabled.
     */
    CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 45300 ms left shows "45秒".
            tv_getCode.setText(millisUntilFinished/1000+"秒");

        }
        @Override
        public void onFinish() {
            tv_getCode.setClickable(true);
            tv_getCode.setText("获取验证码");
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        setTitleText("找回密码");
        initView();
    }

    @Override
    public void widgetClick(View v) {
        // Both the code label and the submit button register this activity as listener in
        // initView, and their clicks are dispatched here by view id.
        switch (v.getId()){
            case R.id.bt_login:
                resetPassword();
                break;
            case R.id.tv_getCode:
                getCode();
                break;
        }
    }

    @Override
    public void initView() {
        ed_phone = findViewById(R.id.ed_phone);
        ed_pass = findViewById(R.id.ed_pass);
        ed_pass2 = findViewById(R.id.ed_pass2);
        ed_code = findViewById(R.id.ed_code);
        tv_getCode = findViewById(R.id.tv_getCode);
        tv_getCode.setOnClickListener(this);
        bt_login = findViewById(R.id.bt_login);
        bt_login.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, so the timer does not keep updating the label of a destroyed
        // activity.
        timer.cancel();
    }

    private void getCode() {
        final String telphone = ed_phone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(telphone)){
            toast("手机号不合法");
            return;
        }
        // The countdown starts before the request is sent and is not cancelled on error, so the
        // label stays disabled for the full 60 seconds either way.
        timer.start();
        tv_getCode.setClickable(false);
        tv_getCode.setText("正在获取...");
        OkGo.<String>post("http://api.tracker.example/api/message/sendcode.do")//
                .params("telphone", telphone)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BindBean bindBean = GsonUtil.GsonToBean(response.body(), BindBean.class);
                        // On any other status the stored code is left as it was, but the server
                        // message is still shown.
                        if (bindBean.getStatusCode()==1){
                            smscode = bindBean.getContent().getCode();
                        }
                        toast(bindBean.getMessage());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toast(response.message());
                    }
                });
    }

    /**
     * Checks run in a fixed order: phone format, password present, confirmation present, both
     * equal, then code. The first failure shows its message and returns without any request.
     */
    private void resetPassword() {
        final String telphone = ed_phone.getText().toString().trim();
        String pwd2 = ed_pass2.getText().toString().trim();
        String pwd = ed_pass.getText().toString().trim();
        String code = ed_code.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(telphone)){
            toast("手机号不合法");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            toast("密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(pwd2)) {
            toast("请再次输入密码");
            return;
        }
        if (!pwd2.equals(pwd)) {
            toast("两次输入的密码不一致");
            return;
        }
        // an empty code must not match the initial empty smscode
        if (StringUtils.isEmpty(code) || !smscode.equals(code)) {
            toast("验证码不正确");
            return;
        }
        OkGo.<String>post("http://api.tracker.example/api/user/forgetPwd.do")
                .params("telphone", telphone)//
                .params("pwd", pwd)//
                .params("code", code)//
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("respose",response.body());
                // Pairs with the dialog shown in onStart; onError dismisses it too, so it closes
                // on both outcomes.
                dismissProgressDialog();
                UserBean userBean = GsonUtil.GsonToBean(response.body(), UserBean.class);
                // Only status 1 stores the phone and closes the screen; the server message is
                // shown in every case, even after finish.
                if (userBean.getStatusCode()==1){
                    SPUtils.getInstance().put(SpBean.Phone,telphone);
                    finish();
                }
                toast(userBean.getMessage());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                toast(response.message());
                dismissProgressDialog();
            }

            // Runs before the request goes out and shows the dialog that the user cannot cancel.
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showDialogUnCancle();
            }
        });

    }


}
