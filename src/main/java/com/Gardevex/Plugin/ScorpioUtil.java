/*
 * Static helpers that report device, build and app details, partly from an Activity stored by
 * InitContext. InitContext must run first, since GetDeviceID, GetLineNumber and GetPackageName
 * read the stored Activity or its telephony service, while the Build getters need no setup.
 */
package com.Gardevex.Plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class ScorpioUtil {
    private static Activity mContext = null;
    private static TelephonyManager mTelephonyManager;
    
    public static void InitContext(Activity context) {
        mContext = context;

        // The telephony service is fetched once here and cached for the later getters.
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String GetDeviceID() {
        return mTelephonyManager.getDeviceId();
    }

    public static String GetManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String GetModel() {
        return Build.MODEL;
    }

    public static String GetPackageName() {
        return mContext.getPackageName();
    }

    public static String GetSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String GetLineNumber() {
        return mTelephonyManager.getLine1Number();
    }
}
