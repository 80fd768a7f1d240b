/*
 * Robolectric tests that drive MainActivity's game-facing methods and read back what reached the
 * game from log lines under the UnityPlayer tag, with the MSDK and WeChat tags showing the SDK
 * side. Each test starts from an activity that setUp has already taken through its start. tearDown
 * resets the static login, paid flag and game-object name that tests change, so one test's state
 * does not leak into the next. ShadowLog.clear is called between steps so that a later assertion
 * can only match output from the steps after it. ProbeActivity adds echo methods so the reflective
 * CallFunction bridge can be checked for each parameter type.
 */
package com.lanvenia.ToyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.Gardevex.Plugin.ScorpioUtil;
import com.lorsavan.util.LanveniaUtil;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.tmgp.xxmxj.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can send further lifecycle events, such as newIntent, to the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** A game-side class with the parameter and return types that the CallFunction bridge converts. */
    public static class ProbeActivity extends MainActivity {
        /**
         * Each echo returns its argument unchanged, so a wrong conversion of the string parameter
         * shows up in the returned value.
         */
        public int EchoInt(int value) { return value; }
        public float EchoFloat(float value) { return value; }
        public long EchoLong(long value) { return value; }
        public boolean EchoBool(boolean value) { return value; }
        /**
         * Returns a String so that a double parameter can be checked through
         * CallFunctionReturnString: 2.25 comes back as "double 2.25".
         */
        public String EchoDouble(double value) { return "double " + value; }
    }

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the start-up messages checked in the first
        // test are already logged.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Clears the login that WGPlatform holds statically, so WGLoginWithLocalInfo in a later
        // test starts with nothing.
        WGPlatform.WGLogout();
        // Left true, this static flag would make every later payment succeed.
        APMidasPayAPI.setTestPaid(false);
        // Restores the default target that the "__PluginNotify." prefixes in other tests expect.
        LanveniaUtil.SetGameObject("__PluginNotify");
    }

    /**
     * Joins every message logged under the tag, one per line, in logging order; gives an empty
     * string when nothing was logged.
     */
    private static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /**
     * UnityPlayer logs each message as "object.method: message", so this is everything sent to the
     * game.
     */
    private static String game() {
        return logs("UnityPlayer");
    }

    @Test
    public void startTellsTheGameTheVersionAndWhetherTheHallLaunchedIt() {
        // The expected text is built from WGPlatform's version string, so the test does not depend
        // on its exact wording.
        assertTrue(game().contains("__PluginNotify.Log: Version : " + WGPlatform.WGGetVersion()));
        assertTrue(game().contains("__PluginNotify.Log: LoginPlatform is not Hall"));
        // Cleared so that the second activity's "is Hall" is not mixed with the first activity's
        // "is not Hall".
        ShadowLog.clear();
        // The extra launchfrom=qqgamehall is the value WGPlatform.wakeUpFromHall checks for.
        Intent hall = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("launchfrom", "qqgamehall");
        Robolectric.buildActivity(MainActivity.class, hall).setup();
        assertTrue(game().contains("LoginPlatform is Hall"));
        assertFalse(game().contains("is not Hall"));
    }

    @Test
    public void wakeUpIntentsReachTheGame() {
        // The platform extra is what WGPlatform.handleCallback needs to build a WakeupRet; the
        // test expects that WakeupRet's text to reach the game.
        controller.newIntent(new Intent().putExtra("platform", WeGame.QQPLATID));
        assertTrue(game().contains("OnWakeupNotify : WakeupRet platform=" + WeGame.QQPLATID));
        ShadowLog.clear();
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("platform", WeGame.WXPLATID);
        // create() alone is enough: the test expects onCreate to pass the wake-up on and finish,
        // which isFinishing confirms.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
        assertTrue(game().contains("OnWakeupNotify : WakeupRet platform=" + WeGame.WXPLATID));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void qqLoginReachesTheGameOnlyAfterEnterGame() {
        // Before EnterGame, a login must not yet be reported to the game as a success.
        activity.QQLogin();
        assertFalse(game().contains("OnMSDKLoginSuccess"));
        activity.EnterGame();
        activity.QQLogin();
        // Both logins log an open_id; the second match belongs to the login made after EnterGame,
        // and its id must follow the platform, as in "OnMSDKLoginSuccess:2;<id>".
        Matcher openId = Pattern.compile("open_id=(\\S+)").matcher(game());
        assertTrue(openId.find() && openId.find());
        assertTrue(game().contains("__PluginNotify.Call: OnMSDKLoginSuccess:" + WeGame.QQPLATID + ";" + openId.group(1)));
    }

    @Test
    public void weixinLoginUsesQrCodeUnlessWeChatIsInstalled() {
        activity.EnterGame();
        // No WeChat package is installed yet, so the login is expected to go through
        // WGQrCodeLogin; the Weixin platform id is 1.
        activity.WeixinLogin();
        assertTrue(logs("MSDK").contains("WGQrCodeLogin ePlatform_Weixin"));
        assertTrue(game().contains("OnMSDKLoginSuccess:" + WeGame.WXPLATID + ";"));
        ShadowLog.clear();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // com.tencent.mm is the package ePlatform_Weixin names, so WGIsPlatformInstalled now gives
        // true and the QR-code path is expected to be skipped.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        activity.WeixinLogin();
        assertFalse(logs("MSDK").contains("WGQrCodeLogin"));
        assertTrue(game().contains("OnMSDKLoginSuccess:" + WeGame.WXPLATID + ";"));
    }

    @Test
    public void localLoginRepeatsTheLastLoginUntilLogout() {
        activity.EnterGame();
        activity.QQLogin();
        ShadowLog.clear();
        // WGPlatform still holds the QQ login, so the same LoginRet is reported again.
        activity.WGLoginWithLocalInfo();
        assertTrue(game().contains("OnMSDKLoginSuccess:" + WeGame.QQPLATID + ";"));
        activity.WGLogout();
        // After logout no login is held, so WGPlatform reports flag 1, which reaches the game as
        // OnMSDKLoginFail:1.
        activity.WGLoginWithLocalInfo();
        assertTrue(game().contains("__PluginNotify.Call: OnMSDKLoginFail:1"));
    }

    @Test
    public void midasPayNeedsLoginThenAnswersUnpaidOrPaid() {
        // Without a login the request is expected to lack openId or openKey, so launchPay answers
        // MidasPayNeedLogin.
        activity.MidasPay(false, "1001", 60, "Sword", "Sharp", "uid42", "order7");
        assertTrue(game().contains("__PluginNotify.Call: OnMidasPayNeedLogin:"));
        activity.QQLogin();
        // With testPaid false, launchPay answers resultCode 2, and the game receives
        // OnMidasPayFail:2.
        activity.MidasPay(true, "1001", 60, "Sword", "Sharp", "uid42", "order7");
        assertTrue(game().contains("__PluginNotify.Call: OnMidasPayFail:2"));
        assertFalse(game().contains("OnMidasPaySuccess"));
        // SHA-1 of "1" "1001*60*1" "Sword*Sharp" "YOUR_MIDAS_TEST_APPKEY" "uid42", sorted and joined
        assertTrue(game().contains("sig=67d3835fd3411b2b62e34e5a89bca7d22dca6eca"));
        // The item id and the 60 passed in appear joined by '*' with a trailing 1.
        assertTrue(game().contains("payitem=1001*60*1"));
        // From here launchPay answers resultCode 0, and the game gets OnMidasPaySuccess with the
        // order id passed last.
        APMidasPayAPI.setTestPaid(true);
        activity.MidasPay(false, "1001", 60, "Sword", "Sharp", "uid42", "order7");
        assertTrue(game().contains("__PluginNotify.Call: OnMidasPaySuccess:order7"));
    }

    @Test
    public void sendWeChatContentSharesThePageWithThePngOfTheAsset() throws Exception {
        // The final argument 1 is expected to arrive as the request's scene.
        activity.SendWeChatContent("Title", "Desc", "share_icon.png", "https://example.com/p", 1);
        // Builds the expected thumbnail from the same asset, so the logged size can be compared.
        byte[] png = activity.bmpToByteArray(BitmapFactory.decodeStream(activity.getAssets().open("share_icon.png")), false);
        // A PNG file starts with byte 0x89 followed by "PNG", so this shows the thumbnail is
        // PNG-encoded.
        assertEquals("\u0089PNG", new String(png, 0, 4, "ISO-8859-1"));
        // Comparing the whole WeChat log also proves that exactly one sendReq was made.
        assertEquals("sendReq scene=1 title=Title description=Desc url=https://example.com/p thumb=" + png.length + " bytes\n",
                logs("WeChat"));
        // A missing asset is reported to the game as a log line and is not thrown out of the
        // method.
        activity.SendWeChatContent("Title", "Desc", "missing.png", "https://example.com/p", 1);
        assertTrue(game().contains("SendWeChatContent is error"));
    }

    @Test
    public void metaDataAndConfig() {
        assertEquals("official", activity.GetMetaData("channel"));
        // Input that is not JSON is reported to the game and is not thrown.
        activity.InitializeConfig("not json");
        assertTrue(game().contains("InitializeConfig is error"));
    }

    @Test
    public void deviceFacts() {
        // Before InitContext, ScorpioUtil has no context, and the test expects a
        // NullPointerException.
        try {
            ScorpioUtil.GetDeviceID();
            fail();
        } catch (NullPointerException expected) {
        }
        // Robolectric's telephony shadow checks READ_PHONE_STATE before it returns the device id,
        // so the permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
        phone.setDeviceId("860000000000001");
        phone.setLine1Number("13800000000");
        // The activity reads the device id itself, without InitContext.
        assertEquals("860000000000001", activity.GetDeviceID());
        ScorpioUtil.InitContext(activity);
        assertEquals("860000000000001", ScorpioUtil.GetDeviceID());
        assertEquals("13800000000", ScorpioUtil.GetLineNumber());
        assertEquals("com.tencent.tmgp.xxmxj", ScorpioUtil.GetPackageName());
        // These are compared with the Build fields and not with fixed text, because Robolectric
        // sets those fields.
        assertEquals(Build.MANUFACTURER, ScorpioUtil.GetManufacturer());
        assertEquals(Build.MODEL, ScorpioUtil.GetModel());
        assertEquals(Build.VERSION.RELEASE, ScorpioUtil.GetSystemVersion());
    }

    @Test
    public void gotoMethodsStartTheirIntents() {
        // getNextStartedActivity takes started intents in order, so each assertion reads the
        // intent started by the call just before it.
        activity.GotoUri("https://example.com/news");
        Intent uri = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, uri.getAction());
        assertEquals(Uri.parse("https://example.com/news"), uri.getData());
        activity.GotoStore("com.example.store");
        assertEquals(Uri.parse("market://details?id=com.example.store"), shadowOf(activity).getNextStartedActivity().getData());
        activity.GotoRate("com.example.rate");
        assertEquals(Uri.parse("market://details?id=com.example.rate"), shadowOf(activity).getNextStartedActivity().getData());
        activity.GotoShare("Come play", "https://example.com");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/*", share.getType());
        // The text and the link are joined by a single space.
        assertEquals("Come play https://example.com", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void callFunctionConvertsParametersAndReturnsOrLogsErrors() {
        // Built as its own activity so the bridge can find the Echo methods by name on its class.
        ProbeActivity probe = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        // Each string parameter is converted to the declared type: "7" becomes int 7, and
        // "9000000000" becomes a long beyond the int range.
        assertEquals(7, probe.CallFunctionReturnInt("EchoInt", "7"));
        assertEquals(1.5f, probe.CallFunctionReturnFloat("EchoFloat", "1.5"), 0f);
        assertEquals(9000000000L, probe.CallFunctionReturnLong("EchoLong", "9000000000"));
        assertTrue(probe.CallFunctionReturnBool("EchoBool", "true"));
        assertEquals("double 2.25", probe.CallFunctionReturnString("EchoDouble", "2.25"));
        // Methods inherited from MainActivity can be called as well, in the same
        // EnterGame-then-login order used above.
        probe.CallFunctionNoReturn("EnterGame");
        probe.CallFunctionNoReturn("QQLogin");
        assertTrue(game().contains("OnMSDKLoginSuccess"));

        // An unknown name logs two lines, the bridge error and "is not find", and nothing is
        // thrown.
        probe.CallFunctionNoReturn("NoSuchFunction");
        assertTrue(game().contains("CallFunctionNoReturn is error  function : NoSuchFunction"));
        assertTrue(game().contains("function 'NoSuchFunction' is not find"));
        // GetMetaData takes one parameter; called with none, the String variant returns "" and
        // logs need = 1 real = 0.
        assertEquals("", probe.CallFunctionReturnString("GetMetaData"));
        assertTrue(game().contains("function param count is error  need = 1  real = 0"));
        // An int that cannot be parsed gives 0 and an error line that names the function.
        assertEquals(0, probe.CallFunctionReturnInt("EchoInt", "seven"));
        assertTrue(game().contains("CallFunctionReturnInt is error  function : EchoInt"));
    }

    @Test
    public void messagesGoToTheGameObject() {
        // Cleared so the exact comparison below sees only this test's three lines.
        ShadowLog.clear();
        LanveniaUtil.Call("Pay", "ok");
        // Changes the target of every later message, Call and Log alike.
        LanveniaUtil.SetGameObject("Bridge");
        // The map is sent as JSON, so id 7 becomes {"id":7}.
        LanveniaUtil.CallJson("Goods", Collections.singletonMap("id", 7));
        LanveniaUtil.Log("hello");
        // Call sends "name:message" through the game's Call method, while Log goes through its Log
        // method.
        assertEquals("__PluginNotify.Call: Pay:ok\nBridge.Call: Goods:{\"id\":7}\nBridge.Log: hello\n", game());
    }

    @Test
    public void toStringEndsEveryStackTraceLineAndKeepsWhatWasWritten() {
        Exception ex = new Exception("boom");
        StringWriter printed = new StringWriter();
        ex.printStackTrace(new PrintWriter(printed));
        // The platform line separator, which printStackTrace also uses.
        String sep = System.getProperty("line.separator");
        // ToString gives exactly the text that printStackTrace writes.
        assertEquals(printed.toString(), LanveniaUtil.ToString(ex));
        assertTrue(LanveniaUtil.ToString(ex).endsWith(sep));

        // A Throwable whose printStackTrace fails partway through writing.
        Throwable failing = new Throwable() {
            @Override
            public void printStackTrace(PrintWriter pw) {
                pw.print("first line");
                throw new IllegalStateException("broken");
            }
        };
        // Text written before the failure is kept and still ended with the separator, and the
        // exception is not thrown out of ToString.
        assertEquals("first line" + sep, LanveniaUtil.ToString(failing));
    }
}
