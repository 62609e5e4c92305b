/*
 * Runs one Alipay payment: doPay calls the SDK's blocking payV2 on a new thread, then posts the
 * result map to the main thread, where handleResult turns its resultStatus into one callback call.
 * Callbacks therefore run on the main thread and may touch views. Each doPay call starts a
 * separate thread.
 */
package com.solsavex.mobliegps1.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，在主线程回调结果
 */

public class AlipayUtil {

    private final Activity activity;
    private final String orderInfo;
    private final AlipayResultCallBack callBack;

    public AlipayUtil(Activity activity, String orderInfo, AlipayResultCallBack callBack) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callBack = callBack;
    }

    public void doPay() {
        // Created on the calling thread but bound to the main looper, so the post below lands on
        // the UI thread whichever thread called doPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs off the main
                // thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result);
                    }
                });
            }
        }).start();
    }

    private void handleResult(Map<String, String> result) {
        int status;
        try {
            // A missing or non-numeric resultStatus, such as the empty string, throws here and is
            // reported as error 1.
            status = Integer.parseInt(result.get("resultStatus"));
        } catch (NumberFormatException e) {
            callBack.onError(1); //结果解析错误
            return;
        }
        switch (status) {
            case 9000: //支付成功
                callBack.onSuccess(result);
                break;
            case 8000: //正在处理中
            case 6004: //结果未知
                callBack.onDealing();
                break;
            case 6001: //用户取消
                callBack.onCancel();
                break;
            case 4000: //支付失败
                callBack.onError(2);
                break;
            case 6002: //网络连接出错
                callBack.onError(3);
                break;
            // Any other status is passed on as its own number, so 5000 becomes onError(5000);
            // callers must tell these apart from codes 1 to 3 above.
            default:
                callBack.onError(status);
                break;
        }
    }

    public interface AlipayResultCallBack {
        void onSuccess(Map<String, String> pay_result);

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
