// Stand-in for Tencent Midas billing: every payment answers unpaid unless a test calls setTestPaid(true).
package com.tencent.midas.api;

import android.app.Activity;

import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;

public class APMidasPayAPI {
    private static boolean testPaid;

    public static void init(Activity activity, APMidasBaseRequest request) {
    }

    public static void setEnv(String env) {
    }

    public static void setLogEnable(boolean logEnable) {
    }

    /** For tests only. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void launchPay(Activity activity, APMidasGoodsRequest request, IAPMidasPayCallBack callBack) {
        if (request.openId == null || request.openKey == null) {
            callBack.MidasPayNeedLogin();
            return;
        }
        APMidasResponse response = new APMidasResponse();
        // Answers at once from the testPaid flag, whereas Midas's launchPay first shows its
        // payment screen.
        response.resultCode = testPaid ? 0 : 2;
        response.resultMsg = testPaid ? "paid" : "unpaid: billing stand-in";
        callBack.MidasPayCallBack(response);
    }
}
