// Stand-in for Tencent MSDK's Logger: logs under DEFAULT_TAG.
package com.tencent.msdk.tools;

import android.util.Log;

public class Logger {
    public static String DEFAULT_TAG = "MSDK";

    public static void d(String message) {
        Log.d(DEFAULT_TAG, message);
    }
}
