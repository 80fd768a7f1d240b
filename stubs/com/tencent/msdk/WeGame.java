// Stand-in for Tencent MSDK's WeGame: platform ids and the WeChat API, which logs what WeChat would receive.
package com.tencent.msdk;

import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeGame {
    public static final int WXPLATID = 1;
    public static final int QQPLATID = 2;
    private static final WeGame instance = new WeGame();

    public final IWXAPI api = req -> {
        // Only logs; WeChat's sendReq hands the request to WeChat.
        Log.i("WeChat", "sendReq scene=" + req.scene + " title=" + req.message.title
                + " description=" + req.message.description + " url=" + req.message.mediaObject.webpageUrl
                + " thumb=" + req.message.thumbData.length + " bytes");
        return true;
    };

    public static WeGame getInstance() {
        return instance;
    }
}
