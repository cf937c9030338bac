// Stands in for the Alipay pay SDK's PayTask (com.alipay.sdk.app), which no registry serves: no payment
// can be made, so every order is answered as not paid (resultStatus 6001, cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers unpaid for any order string. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付宝支付不可用");
        result.put("result", "");
        return result;
    }
}
