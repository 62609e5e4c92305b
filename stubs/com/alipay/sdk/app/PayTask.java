// Stand-in for the Alipay SDK's PayTask, a billing service that can't be had here. It answers unpaid
// (resultStatus 6001) unless a test's own call to setResultStatus says otherwise; when paid (9000),
// its result carries the order string it was given.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";
    private static String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Only tests call this; null puts it back to unpaid. */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? UNPAID : status;
    }

    /**
     * Gives no memo key, unlike Alipay's; isShowPayLoading is ignored.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        return result;
    }
}
