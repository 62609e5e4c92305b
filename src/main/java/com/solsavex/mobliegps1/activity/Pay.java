/*
 * Shows a recharge offer and runs an Alipay payment for it. On creation it fetches the subject and
 * amount and fills two text views. Tapping pay shows a loading dialog and asks the server for an
 * order; the returned order string goes to AlipayUtil, and the trade number is kept in code. When
 * Alipay reports success, the raw result is sent to a verify endpoint, and on status 1 PayResult
 * is opened for a result. If that screen returns result code 100, this screen passes the trade
 * number back to its own caller and closes. The other tappable text opens Instructions with a
 * disclaimer title.
 */
package com.solsavex.mobliegps1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.bean.AlipayDesrBean;
import com.solsavex.mobliegps1.bean.AppResult;
import com.solsavex.mobliegps1.bean.SpBean;
import com.solsavex.mobliegps1.common.GsonUtil;
import com.solsavex.mobliegps1.common.SPUtils;
import com.solsavex.mobliegps1.utils.AlipayUtil;
import com.solsavex.mobliegps1.view.CustomDialog;

import java.util.Map;

public class Pay extends BaseActivity {
    private TextView mTextpay;
    private TextView textmz;

    private TextView tv_money,tv_content;
    /**
     * Trade number from the goPay reply; it is sent back to this activity's caller once PayResult
     * returns 100.
     */
    private String code;
    private CustomDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView iv_back = findViewById(R.id.iv_back);
        tv_title.setText("支付详情");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
        // Loads the displayed offer as soon as the views exist, because initView must have bound
        // tv_content and tv_money first.
        query();
    }

    private void query() {
        OkGo.<String>post("http://api.tracker.example/api/getAlipayDesr.do").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("response",response.body());
                AlipayDesrBean appResult = GsonUtil.GsonToBean(response.body(), AlipayDesrBean.class);
                // Reads content from the parsed reply without checking the status code. The amount
                // gets "元" appended, e.g. 30 shows "30元".
                tv_content.setText(appResult.getContent().getAlipaySubject());
                tv_money.setText(appResult.getContent().getRechargeMoney()+"元");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }




    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        mTextpay = findViewById(R.id.textpay);
        textmz = findViewById(R.id.textmz);
        textmz.setOnClickListener(this);
        mTextpay.setOnClickListener(this);
        tv_money = findViewById(R.id.tv_money);
        tv_content = findViewById(R.id.tv_content);
    }

    /**
     * Handles clicks directly and does not call super, so the two text views set up in initView
     * are dispatched here by id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textpay:
                gopay();
                break;
            case R.id.textmz:
                Intent intent = new Intent(this, Instructions.class);
                intent.putExtra("title", "免责声明");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. The launching intent is reused
        // with the trade number added, so the caller gets 100 plus "code".
        if (resultCode == 100) {
            Intent intent = getIntent();
            intent.putExtra("code", code);
            setResult(100, intent);
            finish();
        }
    }

    /**
     * Sends the user id from preferences with flag "1". On status 1 the content is treated as a
     * map holding "orderInfoStr" and "outTradeNo"; otherwise the server message is shown.
     */
    private void gopay() {
        showDialogUnCancle();
        OkGo.<String>post("http://api.tracker.example/api/pay/goPay.do")//
                .params("uid", SPUtils.getInstance().getString(SpBean.uid))//
                .params("flag", "1")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("response",response.body());
                        if (response.body() != null) {
                            AppResult appResult = new Gson().fromJson(response.body(), AppResult.class);
                            if (1 == appResult.getStatusCode()) {
                                // Gson's plain parse turns the JSON object in content into a Map,
                                // which is why the keys are read with get and cast to String.
                                Map payResultBean = (Map) appResult.getContent();
                                doAlipay((String) payResultBean.get("orderInfoStr"));
                                code = (String) payResultBean.get("outTradeNo");
                            } else {
                                toast(appResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Passes the order string to AlipayUtil with a callback. Only onSuccess goes on to server
     * verification; the other outcomes just show a toast.
     */
    private void doAlipay(String pay_param) {
        AlipayUtil alipay = new AlipayUtil(Pay.this, pay_param, new AlipayUtil.AlipayResultCallBack() {

            @Override
            public void onSuccess(Map<String, String> pay_result) {
                Toast.makeText(Pay.this.getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                paySuccessVerify(pay_result);
            }

            @Override
            public void onDealing() {
                // 支付结果确认中
                Toast.makeText(Pay.this.getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Maps the error codes AlipayUtil reports to messages: 1 is a result parse error,
                // 2 a payment failure, 3 a network error, and any other value a generic payment
                // error.
                switch (error_code) {
                    case 2:
                        Toast.makeText(Pay.this.getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;

                    case 3:
                        Toast.makeText(Pay.this.getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        // 结果解析错误
                        Toast.makeText(Pay.this.getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();

                        break;

                    default:
                        Toast.makeText(Pay.this.getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(Pay.this.getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        alipay.doPay();
    }

    /**
     * Forwards only the "result" entry of the Alipay result map, together with the stored user id.
     * PayResult is opened only on status 1; otherwise the server message is shown.
     */
    private void paySuccessVerify(Map<String, String> pay_result) {
        showDialogUnCancle();
        OkGo.<String>post("http://api.tracker.example/api/pay/paySuccessVerify.do")//
                .params("result", pay_result.get("result"))//
                .params("uid", SPUtils.getInstance().getString(SpBean.uid))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("response",response.body());
                        if (response.body() != null) {
                            AppResult appResult = new Gson().fromJson(response.body(), AppResult.class);
                            if (1 == appResult.getStatusCode()) {
                                Intent intent = new Intent(Pay.this, PayResult.class);
                                // Request code 0 is not checked when the result arrives;
                                // onActivityResult reacts only to result code 100.
                                startActivityForResult(intent, 0);

                            } else {
                                toast(appResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }
    @Override
    public void initProgressDialog() {
        // Supplies this screen's own dialog with its own loading text, which showDialogUnCancle
        // then uses.
        mLoadingDialog = new CustomDialog(Pay.this, getString(R.string.loading_txt2));
    }

    @Override
    public void showDialogUnCancle() {
        // Any exception from setting up or showing the dialog is ignored, so the network request
        // that follows is still sent.
        try {
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        } catch (Exception ignored) {
        }
    }
}
