/*
 * Hosts the Unity game on Android and bridges it to MSDK login and sharing, Midas payments and a
 * few system intents. Lifecycle callbacks first forward to WGPlatform and then to empty protected
 * *_impl hooks that subclasses can override. Login results arrive in mPlatformObserver, which
 * stores the open id, keys and session fields and then calls InitMidas. MidasPay later reads those
 * same fields, so a successful login must come before a purchase. The game reaches any public
 * method by name through the CallFunction* family, which converts string arguments by reflection.
 */
package com.lanvenia.ToyGame;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lorsavan.util.LanveniaUtil;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.CardRet;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonActivity extends UnityPlayerActivity 
{
	// MI's AppID and Key
	private static final String MI_APPID = "YOUR_MIDAS_APPID";
	/**
	 * Only one of MI_APPKEY and MI_TESTAPPKEY is chosen in getGoodsInfo, by testModel; it goes
	 * into the signature but is never sent as a parameter.
	 */
	private static final String MI_APPKEY = "YOUR_MIDAS_APPKEY";
	private static final String MI_TESTAPPKEY = "YOUR_MIDAS_TEST_APPKEY";
	
	// GameAppConfig
	protected ActivityManager mActivityManager;
	/**
	 * Stays null if the package lookup in onCreate fails, and GetMetaData then returns an empty
	 * string.
	 */
	protected ApplicationInfo mApplicationInfo;
	protected TelephonyManager mTelephonyManager;
	protected Context context;
	
	//MSDK setting
	private static final String MSDK_KEY = "YOUR_MSDK_KEY"; //请将""内的字符复制粘贴到此处
	/**
	 * QQ_APPID also serves as the MSDK offerId in InitMSDK.
	 */
	private static final String QQ_APPID = "YOUR_QQ_APPID";    //请使用QQ的APPID
	private static final String QQ_APPKEY = "YOUR_QQ_APPKEY";   //请使用QQ的APPKEY
	private static final String WX_APPID = "YOUR_WX_APPID";    //请使用微信的APPID
	
	/**
	 * Set only by EnterGame; until then a successful login updates the session fields and Midas
	 * but sends no OnMSDKLoginSuccess to the game.
	 */
	private boolean mEnterGame = false;
	/**
	 * These six session fields are written by OnLoginNotify and by InitMidas, and read by
	 * MidasPay; all those paths run on the UI thread.
	 */
	private String mOpenID;
	private String mOpenKey;
	private String mSessionId;
	private String mSessionType;
	private String mPf;
	private String mPfKey;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // Set before Initialize so that hooks overriding InitJPushInterface or InitUMAnalytics can
        // already use it.
        context = this;
		
		mActivityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		try {
			mApplicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		// Initialize runs after the system services and metadata are fetched, and onCreate_impl
		// runs last, so a subclass hook sees MSDK already set up.
		Initialize();
		onCreate_impl();
    }
	
	/**
	 * Reads a string from the manifest meta-data bundle fetched with GET_META_DATA in onCreate.
	 */
	public String GetMetaData(String key)
	{
		String ret = "";
		if(mApplicationInfo != null)
			ret = mApplicationInfo.metaData.getString(key);
		return ret;
	}
	
	/**
	 * The two hooks run before InitMSDK, so whatever they set up exists before MSDK can deliver
	 * its first callback.
	 */
	public void Initialize( )
	{
		Log.d("Unity","Initialize");
		InitJPushInterface();	
		InitUMAnalytics();
		InitMSDK();
	}
	
	public void InitMSDK()
	{
        Logger.DEFAULT_TAG = "Unity";
		LanveniaUtil.Log("Version : " + WGPlatform.WGGetVersion());
		
		MsdkBaseInfo baseInfo = new MsdkBaseInfo();
		baseInfo.msdkKey = MSDK_KEY;
		baseInfo.qqAppId = QQ_APPID;
		baseInfo.qqAppKey = QQ_APPKEY;
		baseInfo.wxAppId = WX_APPID;
		baseInfo.offerId = QQ_APPID;

		// The base info must be registered before the observer is set and before the launch intent
		// is handled, so callbacks triggered by that intent find a configured platform.
		WGPlatform.Initialized(this,baseInfo);	
		WGPlatform.WGSetPermission(16777215);
		WGPlatform.WGSetObserver(mPlatformObserver);
		// The launch intent is handled here once, in one of two ways; intents that arrive later go
		// through onNewIntent with the same branching.
		if ( WGPlatform.wakeUpFromHall( getIntent() ) )
		{
			LanveniaUtil.Log("LoginPlatform is Hall");
		}
		else
		{
			LanveniaUtil.Log("LoginPlatform is not Hall");
			WGPlatform.handleCallback(this.getIntent());
		}
	}
	
	protected void InitJPushInterface()
	{
		
	}
	
	protected void InitUMAnalytics()
	{
		
	}
	
	/**
	 * Empty hook that runs at the very end of onCreate; subclasses override it instead of
	 * onCreate.
	 */
	protected void onCreate_impl()
	{
		
	}
	@Override
	public void onStart() {
		super.onStart();
		onStart_impl();
	}
	protected void onStart_impl()
	{
		
	}
	
	/**
	 * Unlike the other lifecycle callbacks, this one has no *_impl hook.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		WGPlatform.onRestart();
	}
	@Override
	public void onResume() {
		super.onResume();
		WGPlatform.onResume();
		onResume_impl();
	}
	protected void onResume_impl()
	{
		
	}
	@Override
	public void onPause() {
		super.onPause();
		WGPlatform.onPause();
		onPause_impl();
	}
	protected void onPause_impl()
	{
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		WGPlatform.onStop();
		onStop_impl();
	}
	protected void onStop_impl()
	{
		
	}
	
	
	/**
	 * super.onDestroy runs before WGPlatform.onDestory and the hook, which is the reverse of the
	 * order a subclass might expect for teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		WGPlatform.onDestory(this);
		onDestroy_impl();
	}
	protected void onDestroy_impl()
	{
		
	}

	// Handle activity callback
	@Override
	protected void onNewIntent(Intent intent) {
		// Same wake-up check as InitMSDK, applied to intents delivered while the activity already
		// exists.
		super.onNewIntent(intent);
		if ( WGPlatform.wakeUpFromHall( intent ) )
		{
			Logger.d("LoginPlatform is Hall");
		}
		else
		{
			Logger.d("LoginPlatform is not Hall");
			WGPlatform.handleCallback(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// MSDK sees the result before the subclass hook, so login and share returns are handled
		// whatever the hook does.
		WGPlatform.onActivityResult(requestCode, resultCode, data);
		onActivityResult_impl(requestCode, resultCode, data);
	}
	
	protected void onActivityResult_impl(int request , int response, Intent data)
	{
		
	}
	
	/**
	 * Called by the game once it is ready to receive login success events; see OnLoginNotify.
	 */
	public void EnterGame()
	{
		mEnterGame = true;
	}

	public void InitializeConfig(String configString)
	{
		// A malformed JSON string or any exception from InitUMConfig is only logged; the caller
		// gets no failure signal.
		try 
		{
			JSONObject jsonObject = new JSONObject(configString);
			InitUMConfig(jsonObject);
		}
		catch(Exception e)
		{
			LanveniaUtil.Log("InitializeConfig is error : " + e.toString());
		}
		
	}

	private void InitUMConfig(JSONObject jsonObject) throws JSONException 
	{
	}
	
	public String UMGetConfigParams(String key)
	{
		return "";
	}
	
	public final void UMOnEvent(String name)
	{
	}
	
	public final void UMOnEventBegin(String name)
	{
	}
	
	public final void UMOnEventEnd(String name)
	{
	}
	
	public final void UMReportError(String errorInfo)
	{
	}
	
	
	/**
	 * Posts to the UI thread and returns at once; the fields are overwritten when the runnable
	 * runs, not when this method returns.
	 */
	public final void InitMidas(final String OpenID , final String OpenKey , final String SessionId,final String SessionType , final String pf , final String pfkey)
	{
		runOnUiThread(new Runnable() {
			public void run() 
			{
				mOpenID = OpenID;
				mOpenKey = OpenKey;
				mSessionId = SessionId;
				mSessionType = SessionType;
				mPf = pf;
				mPfKey = pfkey;
				APMidasBaseRequest request = new APMidasGameRequest();
				request.offerId = MI_APPID;
				request.openId = mOpenID; // openId
				request.openKey = mOpenKey; // openKey
				request.sessionId = mSessionId; // session id
				request.sessionType = mSessionType; // session type
				request.pf = mPf; // pf
				request.pfKey = mPfKey; // pfkey
				// Initialises Midas with the same session values that MidasPay will later read
				// from the fields.
				APMidasPayAPI.init(CommonActivity.this, request);

				// 正式后台
				APMidasPayAPI.setEnv("release");

				APMidasPayAPI.setLogEnable(true);
			}
		});
	}
	
	/**
	 * Like the login methods below, it only posts the MSDK call to the UI thread; the result comes
	 * back later through mPlatformObserver.
	 */
	public final void WGLogout()
	{
		runOnUiThread(new Runnable() {
			public void run() 
			{
				WGPlatform.WGLogout();
			}
		});
	}
	
	public final void WGLoginWithLocalInfo()
	{
		runOnUiThread(new Runnable() {
			public void run() 
			{
				WGPlatform.WGLoginWithLocalInfo();
			}
		});
	}
	
	public final void QQLogin()
	{			
		runOnUiThread(new Runnable() {
			public void run() 
			{
				WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
			}
		});
	}
	
	/**
	 * When the WeChat app is missing, it falls back to QR code login instead of failing.
	 */
	public final void WeixinLogin()
	{	
		runOnUiThread(new Runnable() {
			public void run() 
			{
				if(WGPlatform.WGIsPlatformInstalled(EPlatform.ePlatform_Weixin))
				{
					WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
				}
				else
				{
					WGPlatform.WGQrCodeLogin(EPlatform.ePlatform_Weixin);
				}
			}
		});
	}
	
	/**
	 * Encodes the bitmap as PNG into memory; with needRecycle true the bitmap is recycled after
	 * compressing and must not be used by the caller afterwards.
	 */
	public final byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) 
		{
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try 
		{
			// Closing a ByteArrayOutputStream has no effect, so the catch only guards the checked
			// signature.
			output.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Shares a web page link with a thumbnail to WeChat; scene is passed through unchanged to the
	 * request.
	 */
	public final void SendWeChatContent(final String title, final String description, final String image, final String url, final int scene)
	{			
		runOnUiThread(new Runnable() {
			public void run() 
			{
				try
				{
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = url;
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = webpage;
					msg.title = title;
					msg.description = description;
					AssetManager assetManager = getAssets();
					// image is an asset path; a missing asset or an undecodable file throws here
					// or later and ends in the catch below, so nothing is sent.
					InputStream istr = assetManager.open(image);
					Bitmap bmp = BitmapFactory.decodeStream(istr);
					msg.thumbData = bmpToByteArray(bmp, true);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The current time in milliseconds gives each request its own transaction
					// string, for example "webpage1700000000000".
					req.transaction = "webpage" + System.currentTimeMillis();
					req.message = msg;
					req.scene = scene;
					WeGame.getInstance().api.sendReq(req);
				}
				catch( Exception e)
				{
					LanveniaUtil.Log("SendWeChatContent is error : " + e.toString());
				}
			}
		});
	}
	
	/**
	 * Relies on the session fields from the last login or InitMidas call; if no login has happened
	 * yet, they are still null when the request is built.
	 */
	public final void MidasPay(final boolean testModel, final String index, final int cost, final String name, final String des, final String uid, final String args)
	{
		runOnUiThread(new Runnable() {
			public void run() 
			{
				APMidasGoodsRequest request = new APMidasGoodsRequest();

				////////基本参数////////
				request.offerId = MI_APPID;
				request.openId = mOpenID; // openId
				request.openKey = mOpenKey; // openKey
				request.sessionId = mSessionId; // session id
				request.sessionType = mSessionType; // session type
				request.zoneId = "1"; // zone id
				request.pf = mPf; // pf
				request.pfKey = mPfKey; // pfkey
				request.saveValue = "1"; // save Value
				request.acctType = "common"; // acctType
				request.tokenType = 3;  // tokenType
				// The field name is spelled prodcutId as the request class declares it; it carries
				// the signed query string built by getGoodsInfo.
				request.prodcutId = getGoodsInfo(testModel, index, cost, name, des, uid);
				LanveniaUtil.Log("MidasPay : " + request.prodcutId);
				APMidasPayAPI.launchPay(CommonActivity.this, request, new IAPMidasPayCallBack() {

					@Override
					public void MidasPayNeedLogin() 
					{
						LanveniaUtil.Log("MidasPayNeedLogin");
						LanveniaUtil.Call("OnMidasPayNeedLogin", "");
					}

					@Override
					public void MidasPayCallBack(APMidasResponse response) 
					{
						// A result code of 0 means success and sends args back to the game
						// unchanged, so the caller can use it to match the purchase; any other
						// code is sent as a decimal string.
						if (response.resultCode == 0) 
						{
							LanveniaUtil.Log("米大师支付成功");
							LanveniaUtil.Call("OnMidasPaySuccess", args);
						}
						else 
						{
							LanveniaUtil.Call("OnMidasPayFail", "" +  response.resultCode);
							LanveniaUtil.Log("米大师支付失败 code:" + response.resultCode + " msg:" + response.resultMsg);
							LanveniaUtil.Log("realSaveNum:" + response.realSaveNum);
							LanveniaUtil.Log("payChannel:" + response.payChannel);
							LanveniaUtil.Log("payState:" + response.payState);
							LanveniaUtil.Log("provideState:" + response.provideState);
							LanveniaUtil.Log("extendInfo:" + response.extendInfo);
							LanveniaUtil.Log("payReserve1:" + response.payReserve1);
							LanveniaUtil.Log("payReserve2:" + response.payReserve2);
							LanveniaUtil.Log("payReserve3:" + response.payReserve3);
							LanveniaUtil.Log("mAPPurchase:" + response.mAPPurchase);
						}
					}
				});
			}
		});
	}
	
	/**
	 * Builds the signed goods query string. Example: index "gem01", cost 60, name "Gems", des
	 * "Pack", uid "u1" give payitem "gem01*60*1", appmode "1", goodsmeta "Gems*Pack" and
	 * app_metadata "u1".
	 */
	private String getGoodsInfo(final boolean testModel, final String index, final int cost, final String name, final String des , final String uid) 
	{
		Map<String, String> params = new HashMap<String, String>();
		String payItem = index + "*" + cost + "*" + 1;
		String appMode = "1";
		String goodsMeta = name + "*" + des;
		String app_metadata = uid;
		// The four values and the key go into one array so that they can be sorted together for
		// the signature.
		String[] strs = new String[5];
		strs[0] = payItem;
		strs[1] = appMode;
		strs[2] = goodsMeta;
		strs[3] = app_metadata;
		String key = testModel ? MI_TESTAPPKEY : MI_APPKEY;
		strs[4] = key;
		// String order compares UTF-16 code units, so the example sorts as "1", "Gems*Pack",
		// "gem01*60*1", "u1", with the key placed by its own characters.
		Arrays.sort(strs); // 升序排序参数
		// The sorted strings are joined with no separator, so the signature depends on their order
		// and not on their parameter names.
		String signStr = strs[0] + strs[1] + strs[2] + strs[3] + strs[4];

		params.put("payitem", payItem);
		params.put("appmode", appMode);
		params.put("goodsmeta", goodsMeta);
		params.put("app_metadata", app_metadata);
		// appkey参与签名，但不作为一个参数传递
		SHA sha1 = new SHA();
		String strEncode = sha1.Digest(signStr);
		// 签名
		params.put("sig", strEncode);

		StringBuffer strBuff = new StringBuffer();
		// 拼接字符串
		for (Map.Entry<String, String> entry : params.entrySet()) 
		{
			strBuff.append(entry.getKey());
			strBuff.append("=");
			strBuff.append(entry.getValue());
			strBuff.append("&");
		}
		// params always holds five entries here, so the trailing '&' is always removed.
		if (strBuff.length() > 0) 
		{
			// 删除最后一个'&'
			strBuff.deleteCharAt(strBuff.length() - 1);
		}
		
		return strBuff.toString();
	}
	
	public final void MidasLaunchSaveGoodsView()
	{
		runOnUiThread(new Runnable() {
			public void run() 
			{
			}
		});
	}
	
	public final String GetDeviceID()
	{
		// mTelephonyManager is fetched in onCreate, so this must not be called before the activity
		// is created.
		return mTelephonyManager.getDeviceId();
	}
	
	public final void GotoUri(final String uri)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// NEW_TASK lets the viewer open as a separate task from the game activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	public final void GotoStore(final String packageName)
	{
		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	public final void GotoRate(final String packageName)
	{
		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	public final void GotoShare(final String share_text, final String url)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/*");
		// The text and the URL are joined with a single space into one plain-text extra; the
		// system picks the target app.
		sendIntent.putExtra(Intent.EXTRA_TEXT, share_text + " " + url);
		startActivity(sendIntent);
	}

	

	/**
	 * Receives every MSDK notification; most handlers only log, and OnLoginNotify is the one that
	 * changes the session state.
	 */
	private WGPlatformObserver mPlatformObserver = new WGPlatformObserver() 
	{
		@Override
		public void OnWakeupNotify(WakeupRet wakeupRet) 
		{ 
			LanveniaUtil.Log("OnWakeupNotify : "+wakeupRet.toString());
		}
		
		public void OnShareNotify(ShareRet shareRet)
		{
			LanveniaUtil.Log("OnShareNotify : "+shareRet.toString());
		}
		
		public void OnRelationNotify(RelationRet relationRet) 
		{
			LanveniaUtil.Log("OnRelationNotify : "+relationRet.toString());
		}
		
		public void OnLoginNotify(LoginRet loginRet) 
		{
			LanveniaUtil.Log("OnLoginNotify : "+loginRet.toLogStr());
			// Any nonzero flag counts as a failure and is sent to the game as a decimal string,
			// with the session fields left untouched.
			if (loginRet.flag != 0)
			{
				LanveniaUtil.Call("OnMSDKLoginFail", "" + loginRet.flag);
			}
			else
			{
				mOpenID = loginRet.open_id;
				mPf = loginRet.pf;
				mPfKey = loginRet.pf_key;
				//登录成功回调
				if (loginRet.platform == WeGame.QQPLATID)
				{
					LanveniaUtil.Log("QQ登录成功");
					// Every token of the matching type is visited, so if several are present, the
					// last one wins.
					for (TokenRet token : loginRet.token)
					{
						switch (token.type) 
						{
							case 2: // QQ access token
								mOpenKey = token.value;
								break;
						}
					}
					
					// QQ and WeChat logins use different fixed sessionId and sessionType pairs;
					// for any other platform the fields keep their values from an earlier login.
					mSessionId = "openid";
					mSessionType = "kp_actoken";
				}
				else if (loginRet.platform == WeGame.WXPLATID)
				{
					LanveniaUtil.Log("微信登录成功");
					for (TokenRet token : loginRet.token)
					{
						switch (token.type)
						{
							case 3: // WeChat access token
								mOpenKey = token.value;
								break;
						}
					}
					mSessionId = "hy_gameid";
					mSessionType = "wc_actoken";
				}
				
				if(mEnterGame)
				{
					LanveniaUtil.Call("OnMSDKLoginSuccess", loginRet.platform + ";" + mOpenID);
				}
				
				// Runs after every successful login, whether or not EnterGame was called, so Midas
				// always holds the newest session.
				InitMidas(mOpenID, mOpenKey, mSessionId, mSessionType, mPf, mPfKey);
			}
		}
		
		public void OnLocationNotify(RelationRet relationRet)
		{
			LanveniaUtil.Log("OnLocationNotify : "+relationRet.toString());
		}
		
		public void OnLocationGotNotify(LocationRet locationRet)
		{
			LanveniaUtil.Log("OnLocationGotNotify : "+locationRet.toString());
		}
		
		public void OnFeedbackNotify(int flag, String desc)
		{
			LanveniaUtil.Log("OnFeedbackNotify : "+flag);
		}
		
		// Returning null supplies no extra crash message; OnCrashExtDataNotify does the same for
		// data.
		public String OnCrashExtMessageNotify()
		{
			LanveniaUtil.Log("OnCrashExtMessageNotify");
			return null;
		}
		
		public byte[] OnCrashExtDataNotify()
		{
			LanveniaUtil.Log("OnCrashExtDataNotify");
			return null;
		}
		

		@Override
		public void OnAddWXCardNotify(CardRet cardRet) 
		{
			LanveniaUtil.Log("OnAddWXCardNotify : "+cardRet);
			
		}
	};
	
	/**
	 * Entry point for the game to call a public method by name; any failure is logged and passed
	 * to UMReportError, never thrown back.
	 */
	public final void CallFunctionNoReturn(String function , String ... params)
	{
		try
		{
			CallFunction_impl(function , params);
		}
		catch( Exception e)
		{
			String error = "CallFunctionNoReturn is error " + " function : " + function + "   error : " + LanveniaUtil.ToString(e);
			UMReportError(error);
			LanveniaUtil.Log(error);
		}
	}
	
	public final String CallFunctionReturnString(String function , String ... params)
	{
		try
		{
			// A method that returns something other than a String throws ClassCastException here;
			// it is caught, and the call returns "".
			return (String)CallFunction_impl(function , params);
		}
		catch( Exception e)
		{
			String error = "CallFunctionReturnString is error " + " function : " + function + "   error : " + LanveniaUtil.ToString(e);
			UMReportError(error);
			LanveniaUtil.Log(error);
		}
		return "";
	}
	
	public final boolean CallFunctionReturnBool(String function , String ... params)
	{
		
		try
		{
			// A void method yields null, so unboxing throws NullPointerException; this ends in the
			// catch and returns false, and the same happens in the int, float and long variants.
			return (Boolean)CallFunction_impl(function , params);
		}
		catch( Exception e)
		{
			String error = "CallFunctionReturnBool is error " + " function : " + function + "   error : " + LanveniaUtil.ToString(e);
			UMReportError(error);
			LanveniaUtil.Log(error);
		}
		return false;
	}
	
	public final int CallFunctionReturnInt(String function , String ... params)
	{
		try
		{
			return (Integer)CallFunction_impl(function , params);
		}
		catch( Exception e)
		{
			String error = "CallFunctionReturnInt is error " + " function : " + function + "   error : " + LanveniaUtil.ToString(e);
			UMReportError(error);
			LanveniaUtil.Log(error);
		}
		return 0;
	}
	
	public final float CallFunctionReturnFloat(String function , String ... params)
	{
		try
		{
			return (Float)CallFunction_impl(function , params);
		}
		catch( Exception e)
		{
			String error = "CallFunctionReturnFloat is error " + " function : " + function + "   error : " + LanveniaUtil.ToString(e);
			UMReportError(error);
			LanveniaUtil.Log(error);
		}
		return 0;
	}
	
	public final long CallFunctionReturnLong(String function , String ... params)
	{
		try
		{
			return (Long)CallFunction_impl(function , params);
		}
		catch( Exception e)
		{
			String error = "CallFunctionReturnLong is error " + " function : " + function + "   error : " + LanveniaUtil.ToString(e);
			UMReportError(error);
			LanveniaUtil.Log(error);
		}
		return 0;
	}
	
	/**
	 * Looks up a public method by name, converts each string argument to its parameter type, and
	 * invokes it on this activity.
	 */
	protected final Object CallFunction_impl(String function , String ... params) throws Exception
	{
		// getMethods returns only public methods, inherited ones included, so protected hooks and
		// private helpers cannot be reached this way.
		Method[] methods = getClass().getMethods();
		Method method = null;
		for ( int i = 0 ; i < methods.length ; i ++ )
		{
			// Only the name is matched, and the first match is taken, so with overloads the chosen
			// method depends on the order getMethods returns them in.
			if(methods[i].getName().equals(function))
			{
				method = methods[i];
				break;
			}
		}
		
		if( method == null )
		{
			throw new Exception("function '" + function + "' is not find");
		}
		
		Type[] paramsType = method.getGenericParameterTypes();
		// An argument count that differs from the parameter count fails before any conversion, for
		// example two strings for a three-parameter method.
		if(params.length != paramsType.length)
		{
			throw new Exception("function param count is error  need = " + paramsType.length + "  real = " + params.length);
		}
		
		Object[] values = new Object[params.length];
		for( int i = 0 ; i < params.length ; i ++)
		{
			// A string that cannot be parsed, such as "abc" for an int, throws
			// NumberFormatException, which the calling wrapper catches and logs.
			if(paramsType[i].equals(int.class))
			{
				values[i] = Integer.parseInt(params[i]);
			}
			else if(paramsType[i].equals(float.class))
			{
				values[i] = Float.parseFloat(params[i]);
			}
			else if(paramsType[i].equals(double.class))
			{
				values[i] = Double.parseDouble(params[i]);
			}
			else if(paramsType[i].equals(long.class))
			{
				values[i] = Long.parseLong(params[i]);
			}
			else if(paramsType[i].equals(boolean.class))
			{
				// Only the exact lowercase "true" gives true; "True" or "1" give false.
				values[i] = params[i].equals("true");
			}
			else
			{
				// Every other parameter type receives the raw string, so only String parameters
				// work; for any other type, invoke throws IllegalArgumentException.
				values[i] = params[i];
			}
		}
		
		// Methods with up to 16 arguments are invoked; with more, nothing is called and null is
		// returned. Exceptions thrown by the target arrive wrapped in InvocationTargetException.
		return  (values.length == 0 ? method.invoke(this) :
				(values.length == 1 ? method.invoke(this , values[0]) : 
				(values.length == 2 ? method.invoke(this , values[0] , values[1]) : 
				(values.length == 3 ? method.invoke(this , values[0] , values[1] , values[2]) : 
				(values.length == 4 ? method.invoke(this , values[0] , values[1] , values[2] , values[3]) : 
				(values.length == 5 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4]) : 
				(values.length == 6 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5]) : 
				(values.length == 7 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6]) : 
				(values.length == 8 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7]) : 
				(values.length == 9 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7], values[8]) : 
				(values.length == 10 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7], values[8], values[9]) : 
				(values.length == 11 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10]) : 
				(values.length == 12 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10], values[11]) : 
				(values.length == 13 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10], values[11], values[12]) : 
				(values.length == 14 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10], values[11], values[12], values[13]) : 
				(values.length == 15 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10], values[11], values[12], values[13], values[14]) : 
				(values.length == 16 ? method.invoke(this , values[0] , values[1] , values[2] , values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10], values[11], values[12], values[13], values[14], values[15]) : null)))))))))))))))));
	}
}
