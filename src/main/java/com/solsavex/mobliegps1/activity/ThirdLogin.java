/*
 * Signs a user in through WeChat or QQ, then trades the platform profile for an account on the
 * app's server. A click on a platform's button or icon asks UMShareAPI for that platform's user
 * info, and authListener receives it. WXlogin or QQlogin then posts the openid, nickname, avatar
 * URL and gender to a login endpoint. When the server answers with statusCode 1, saveData writes
 * the account into SPUtils preferences under SpBean keys, and the activity opens MainActivity and
 * finishes. The progress dialog opened in onStart stays up across both steps until a callback that
 * ends the flow dismisses it.
 */
package com.solsavex.mobliegps1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.bean.SpBean;
import com.solsavex.mobliegps1.bean.UserBean;
import com.solsavex.mobliegps1.common.GsonUtil;
import com.solsavex.mobliegps1.common.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdLogin extends BaseActivity {

    private Button mBtnWeixin;
    private TextView mTextmz;
    /**
     * The QQ entry is a TextView, unlike the WeChat Button; both only need a click listener.
     */
    private TextView mBtnQQ;
    private ImageView iv_weixin;
    private ImageView iv_qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin);
        setTitleText("登录");
        HideLeftImg();
        // Must run after setContentView, because findViewById searches the layout inflated there.
        initView();

    }

    @Override
    public void initView() {
        mBtnWeixin = findViewById(R.id.btn_weixin);
        mTextmz = findViewById(R.id.textmz);
        mBtnQQ = findViewById(R.id.btn_qq);

        // All five views send clicks to this activity's onClick, where each platform's button and
        // icon share one case.
        mTextmz.setOnClickListener(this);
        mBtnQQ.setOnClickListener(this);
        mBtnWeixin.setOnClickListener(this);
        iv_weixin = findViewById(R.id.iv_weixin);
        iv_qq = findViewById(R.id.iv_qq);
        iv_qq.setOnClickListener(this);
        iv_weixin.setOnClickListener(this);
    }

    /**
     * Left empty; clicks are handled in onClick instead.
     */
    @Override
    public void widgetClick(View v) {

    }

    /*
    *
    * 点击事件
    *
    * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textmz:
                //免责声明
                Intent intent = new Intent(this, Instructions.class);
                // Passes the disclaimer heading to Instructions as the "title" extra.
                intent.putExtra("title", "免责声明");
                startActivity(intent);
                break;
            case R.id.btn_weixin:
            case R.id.iv_weixin:
                //微信登录
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btn_qq:
            case R.id.iv_qq:
                //QQ登录
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
        }
    }

    /*
    *
    * 第三方登录信息回调
    *
    * */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The dialog is not closed here; it stays open until onError, onCancel or a login
            // request's callback dismisses it.
            showDialogUnCancle();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("authListener", "onComplete");
            //获取微信用户信息
            if (platform.name().equals("WEIXIN")) {
                // Uses the same four map keys as the QQ branch below; Map.get returns null for any
                // key that is absent.
                String wechartOpenid = data.get("openid");
                String wechartNickname = data.get("screen_name");
                String wechartHeadimgurl = data.get("iconurl");
                String wechartSex = data.get("gender");

                //请求微信登录

                WXlogin("http://server.example/api/user/loginByWechat.do", wechartOpenid, wechartNickname, wechartHeadimgurl, wechartSex);

            }

            if (platform.name().equals("QQ")) {
                String qqOpenid = data.get("openid");
                String qqNickname = data.get("screen_name");
                String figureurlQq1 = data.get("iconurl");
                String qqSex = data.get("gender");

                //请求QQ登录

                QQlogin("http://server.example/api/user/loginByQQ.do", qqOpenid, qqNickname, figureurlQq1, qqSex);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Ends the flow begun in onStart and shows the throwable's message after the error
            // text.
            dismissProgressDialog();
            toast("错误" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissProgressDialog();
            // Shows the numeric action code after the cancel text.
            toast("取消" + action);
        }
    };

    /*
    * 微信登录请求
    * */

    private void WXlogin(String url, String wechartOpenid, String wechartNickname, String wechartHeadimgurl, String wechartSex) {
        // Sends a POST with the four profile values as request parameters, named the same as the
        // SpBean keys that saveData later fills.
        OkGo.<String>post(url)
                .params("wechartOpenid", wechartOpenid)
                .params("wechartNickname", wechartNickname)
                .params("wechartHeadimgurl", wechartHeadimgurl)
                .params("wechartSex", wechartSex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed first, so the dialog closes whatever status the server
                        // returns.
                        dismissProgressDialog();
                        UserBean userBean = GsonUtil.GsonToBean(response.body(), UserBean.class);
                        // Only statusCode 1 counts as success; any other code keeps the user on
                        // this screen, and the toast below shows the server's message.
                        if (userBean.getStatusCode() == 1) {
                            // Saving happens before MainActivity is started, so the account is
                            // already in preferences when it opens.
                            saveData(userBean, "WEIXIN");
                            startActivity(new Intent(ThirdLogin.this, MainActivity.class));
                            finish();
                        }
                        // Runs on success too, after finish(), so the server's message is shown
                        // either way.
                        toast(userBean.getMessage());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike QQlogin, this shows a fixed text instead of the response's
                        // message.
                        toast("登录请求错误");
                        dismissProgressDialog();
                    }
                });
    }

    /*
* QQ登录请求
* */
    private void QQlogin(String url, String qqOpenid, String qqNickname, String figureurlQq1, String qqSex) {
        // Same flow as WXlogin, with QQ-named parameters and the "QQ" flag passed to saveData.
        OkGo.<String>post(url)
                .params("qqOpenid", qqOpenid)
                .params("qqNickname", qqNickname)
                .params("figureurlQq1", figureurlQq1)
                .params("qqSex", qqSex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissProgressDialog();
                        UserBean userBean = GsonUtil.GsonToBean(response.body(), UserBean.class);
                        if (userBean.getStatusCode() == 1) {
                            saveData(userBean, "QQ");
                            startActivity(new Intent(ThirdLogin.this, MainActivity.class));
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
                });
    }

    //保存信息到SP
    private void saveData(UserBean userBean, String flag) {
        // flag chooses which platform's four profile fields are stored and is itself saved as
        // LOGIN_TYPE; any other flag stores only the shared fields below.
        if (flag.equals("QQ")) {
            SPUtils.getInstance().put(SpBean.figureurlQq1, userBean.getContent().getFigureurlQq1());
            SPUtils.getInstance().put(SpBean.qqNickname, userBean.getContent().getQqNickname());
            SPUtils.getInstance().put(SpBean.qqOpenid, userBean.getContent().getQqOpenid());
            SPUtils.getInstance().put(SpBean.qqSex, userBean.getContent().getQqSex());
            SPUtils.getInstance().put(SpBean.LOGIN_TYPE, flag);
        } else if (flag.equals("WEIXIN")) {
            SPUtils.getInstance().put(SpBean.wechartHeadimgurl, userBean.getContent().getWechartHeadimgurl());
            SPUtils.getInstance().put(SpBean.wechartNickname, userBean.getContent().getWechartNickname());
            SPUtils.getInstance().put(SpBean.wechartOpenid, userBean.getContent().getWechartOpenid());
            SPUtils.getInstance().put(SpBean.wechartSex, userBean.getContent().getWechartSex());
            SPUtils.getInstance().put(SpBean.LOGIN_TYPE, flag);
        }
        // id is an int, so appending "" turns it into a String before storing, e.g. 42 becomes
        // "42".
        SPUtils.getInstance().put(SpBean.uid, userBean.getContent().getId() + "");

        SPUtils.getInstance().put(SpBean.vipFlag, userBean.getContent().getVipFlag());

        // At every login the alias entry is overwritten with an empty string instead of a value
        // from the response.
        SPUtils.getInstance().put(SpBean.alias, "");

        // telphone is stored under SpBean.Phone for both login types.
        SPUtils.getInstance().put(SpBean.Phone, userBean.getContent().getTelphone());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the authorization started by getPlatformInfo can
        // finish and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
