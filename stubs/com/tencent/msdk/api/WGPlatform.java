// Stand-in for Tencent MSDK's WGPlatform, a sign-in service: logs the player in at once on the
// platform asked for, with new ids and tokens, and reports it to the observer.
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.msdk.consts.EPlatform;

import java.util.Arrays;
import java.util.UUID;

public class WGPlatform {
    private static Activity activity;
    private static WGPlatformObserver observer;
    private static LoginRet login;

    public static String WGGetVersion() {
        // Returns fixed text here, whereas MSDK's WGGetVersion reports its own SDK version.
        return "MSDK stand-in 1.0";
    }

    public static void Initialized(Activity activity, MsdkBaseInfo baseInfo) {
        WGPlatform.activity = activity;
    }

    public static void WGSetPermission(int permission) {
    }

    public static void WGSetObserver(WGPlatformObserver observer) {
        WGPlatform.observer = observer;
    }

    /** True when the intent's extra "launchfrom" says the QQ game hall launched the game. */
    public static boolean wakeUpFromHall(Intent intent) {
        return "qqgamehall".equals(intent.getStringExtra("launchfrom"));
    }

    /** Hands a wake-up, an intent with the extra "platform", to the observer. */
    public static void handleCallback(Intent intent) {
        if (intent != null && intent.hasExtra("platform")) {
            WakeupRet ret = new WakeupRet();
            ret.platform = intent.getIntExtra("platform", 0);
            observer.OnWakeupNotify(ret);
        }
    }

    public static void WGLogin(EPlatform platform) {
        // Logs in at once with random ids and reports before returning, whereas MSDK's WGLogin
        // goes through the QQ or WeChat app and reports later.
        Log.i("MSDK", "WGLogin " + platform);
        login = new LoginRet();
        login.platform = platform.id;
        login.open_id = UUID.randomUUID().toString();
        login.pf = platform.name();
        login.pf_key = UUID.randomUUID().toString();
        login.token = Arrays.asList(new TokenRet(platform.accessTokenType, UUID.randomUUID().toString()),
                new TokenRet(platform.otherTokenType, UUID.randomUUID().toString()));
        observer.OnLoginNotify(login);
    }

    public static void WGQrCodeLogin(EPlatform platform) {
        // MSDK's version shows a QR code to scan; this one just logs in.
        Log.i("MSDK", "WGQrCodeLogin " + platform);
        WGLogin(platform);
    }

    public static void WGLoginWithLocalInfo() {
        if (login != null) {
            observer.OnLoginNotify(login);
        } else {
            LoginRet ret = new LoginRet();
            ret.flag = 1;
            observer.OnLoginNotify(ret);
        }
    }

    public static void WGLogout() {
        login = null;
    }

    public static boolean WGIsPlatformInstalled(EPlatform platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void onRestart() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onStop() {
    }

    public static void onDestory(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
