/*
 * Registers an account with a phone number, a password and an SMS code. Getting the code works as
 * on the reset screen: the phone format is checked, a 60-second countdown disables the label, and
 * a successful reply stores the code in smscode. Submitting checks the fields against that stored
 * code and posts them. On status 1 the returned user profile is written to preferences,
 * CacheActivity.finishActivity() runs, and MainActivity is started.
 */
package com.solsavex.mobliegps1.activity;

import android.content.Intent;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener  {
    private Button bt_login;
    private EditText ed_phone,ed_code,ed_pass;
    private TextView tv_getCode;
    /**
     * Empty until a send-code reply with status 1 arrives; together with the emptiness check in
     * register, a code typed before that never passes.
     */
    private String smscode = "";
    CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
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
        setContentView(R.layout.activity_register);
        setTitleText("注册");
        // Adds this activity to CacheActivity, whose finishActivity() is called after a successful
        // registration.
        CacheActivity.addActivity(this);

        initView();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.bt_login:
                register();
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
        ed_code = findViewById(R.id.ed_code);
        tv_getCode = findViewById(R.id.tv_getCode);
        tv_getCode.setOnClickListener(this);
        bt_login = findViewById(R.id.bt_login);
        bt_login.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void getCode() {
        final String telphone = ed_phone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(telphone)){
            toast("手机号不合法");
            return;
        }
        // Starts before the request and runs on even if it fails, so the label is re-enabled only
        // by onFinish after 60 seconds.
        timer.start();
        tv_getCode.setClickable(false);
        tv_getCode.setText("正在获取...");
        OkGo.<String>post("http://api.tracker.example/api/message/sendcode.do")//
                .params("telphone", telphone)//
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        BindBean bindBean = GsonUtil.GsonToBean(response.body(), BindBean.class);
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
     * Unlike getCode, this only checks that the phone is non-empty and not its format. Password
     * and code follow, and the first failure shows its message and returns.
     */
    private void register() {
        final String telphone = ed_phone.getText().toString().trim();
        final String pwd = ed_pass.getText().toString().trim();
        String code = ed_code.getText().toString().trim();
        if (StringUtils.isEmpty(telphone)) {
            toast("用户名不能为空");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            toast("密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(code) || !smscode.equals(code)) {
            toast("验证码不正确");
            return;
        }
        // The phone number is sent under the parameter "name", not "telphone" as in the send-code
        // request.
        OkGo.<String>post("http://api.tracker.example/api/user/register.do")//
                .params("name", telphone)//
                .params("pwd", pwd)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("respose",response.body());
                        dismissProgressDialog();
                        UserBean loginBean = GsonUtil.GsonToBean(response.body(), UserBean.class);
                        if (loginBean.getStatusCode()==1){
                            saveData(loginBean);
                            // Called before MainActivity is started. The server message is shown
                            // whether or not the status was 1.
                            CacheActivity.finishActivity();
                            startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                        }
                        toast(loginBean.getMessage());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toast(response.message());
                        dismissProgressDialog();

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showDialogUnCancle();
                    }
                });
    }
    /**
     * Copies the profile from the register reply into preferences, one key per field, reading
     * getContent() each time.
     */
    private void saveData(UserBean userBean) {
        SPUtils.getInstance().put(SpBean.figureurlQq1,userBean.getContent().getFigureurlQq1());
        SPUtils.getInstance().put(SpBean.qqNickname,userBean.getContent().getQqNickname());
        SPUtils.getInstance().put(SpBean.qqOpenid,userBean.getContent().getQqOpenid());
        SPUtils.getInstance().put(SpBean.qqSex,userBean.getContent().getQqSex());
        // The numeric id is turned into a String by concatenation, e.g. 42 becomes "42".
        SPUtils.getInstance().put(SpBean.uid,userBean.getContent().getId()+"");
        SPUtils.getInstance().put(SpBean.vipFlag,userBean.getContent().getVipFlag());
        // The alias is always reset to an empty string here rather than taken from the reply.
        SPUtils.getInstance().put(SpBean.alias,"");
        SPUtils.getInstance().put(SpBean.Phone,userBean.getContent().getTelphone());
        SPUtils.getInstance().put(SpBean.name,userBean.getContent().getName());
        // The head image key is written only when the reply has a picture bean; otherwise this
        // method leaves that key as it was.
        if (userBean.getContent().getHeadpicFileBean()!=null){
            SPUtils.getInstance().put(SpBean.Headimgurl,userBean.getContent().getHeadpicFileBean().getThumb_fileSrc());

        }

    }


}
