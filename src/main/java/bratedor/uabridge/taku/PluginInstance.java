/*
 * Bridges Unity to a rewarded-video ad SDK through one shared instance. The Unity side calls the
 * AD_ methods with semicolon-separated strings. Each outcome goes back through CallUnity as one
 * semicolon-joined message for the UABridge object. InitUABridge should run first, because its
 * module name leads every message. AD_Load has to run before AD_Play, and all of them share one ad
 * object and the last ad id.
 */
package bratedor.uabridge.taku;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class PluginInstance {
	
	static PluginInstance _instance = null;
	/**
	 * Creates the instance on first use and returns that same one afterwards.
	 */
	public static PluginInstance GetInstance() {
        if (_instance == null){
            _instance = new PluginInstance();
        }
        return _instance;
    }
	
	Logger logger = Logger.getLogger("Unity UABridge");
    StringBuilder stringBuilder = new StringBuilder();
    String moduleName;
    
	Activity unityActivity(){
		return UnityPlayer.currentActivity;
	}

   	void InitUABridge(String moduleName){
		// If this never runs, StringBuilder appends a null String as "null", so messages start
		// with "null;".
		this.moduleName = moduleName;
	}

	/**
	 * Clears the shared builder, then joins the module name and each field with ";". For example,
	 * with module "M", CallUnity("AD_Load_Fail", "id", "err") sends "M;AD_Load_Fail;id;err".
	 */
	void CallUnity(String... datas){
		stringBuilder.setLength(0);
		if(datas.length == 0){
			logger.severe("Datas is empty");
			return;
		}

		stringBuilder.append(moduleName);
        for(int i = 0 ; i < datas.length ; i++){
            stringBuilder.append(";");
            stringBuilder.append(datas[i]);
        }
        try{
            // 反射调用
            Class<?> playerClass = Class.forName("com.unity3d.player.UnityPlayer");
             // UnitySendMessage
            Method unitySendMessageMethod = playerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // UnitySendMessage is static, so the receiver argument is ignored.
            unitySendMessageMethod.invoke(playerClass, "UABridge", "FromAndroid", stringBuilder.toString());

            stringBuilder.setLength(0);
        }catch(Exception e){
            logger.severe(e.getMessage());
        }
	}

	// ============ 广告 ================
	public void AD_Init(String rawdata){
		// Expects "appId;appKey;channel". With fewer than three fields, the indexing throws
		// ArrayIndexOutOfBoundsException.
		String[] datas = rawdata.split(";");
		String AppID = datas[0];
		String AppKEY = datas[1];
		String Channel = datas[2];

		ATSDK.init(unityActivity(), AppID, AppKEY);
		Map<String, Object> customMap = new HashMap<>();
		customMap.put("channel", Channel);
		ATSDK.initCustomMap(customMap);
		ATSDK.start();

		// Success is reported right after start, without waiting for any SDK callback.
		CallUnity("AD_InitResult", "1");
	}
	
	ATRewardVideoAd mRewardVideoAd;
	String ADID;
	private void AD_Load(String rawdata){
		ADID = rawdata;
		if(mRewardVideoAd == null){
			// The ad object is built once until AD_Clean drops it. Later calls update only the
			// ADID that callbacks report.
			mRewardVideoAd = new ATRewardVideoAd(unityActivity() ,ADID);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
				@Override
				public void onRewardedVideoAdLoaded() {
					// A single load sends two messages, success followed by cached.
					CallUnity("AD_Load_Success", ADID);
					CallUnity("AD_Load_Cached", ADID);
				}

				@Override
				public void onRewardedVideoAdFailed(AdError adError) {
					CallUnity("AD_Load_Fail", ADID, adError.getFullErrorInfo());
				}

				@Override
				public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
					CallUnity("AD_Play_Shown", ADID);
				}

				@Override
				public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
				}

				@Override
				public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
					CallUnity("AD_Play_Fail", ADID, adError.getFullErrorInfo());
				}

				@Override
				public void onRewardedVideoAdClosed(ATAdInfo entity) {
					CallUnity("AD_Play_Close", ADID);
				}

				@Override
				public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
				}

				@Override
				public void onReward(ATAdInfo entity) {
					// The reward callback, not the close callback, is what reports play success.
					CallUnity("AD_Play_Success", ADID);
				}
			});
		}
		mRewardVideoAd.load();
	}
	private void AD_Play(String rawdata){
		// If there is no ad or it isn't ready, nothing is shown and Unity gets no message.
		if(mRewardVideoAd != null && mRewardVideoAd.isAdReady()){
			mRewardVideoAd.show(unityActivity());
		}
	}
	
	private void AD_Clean(String rawdata){
		// The next AD_Load builds a new ad object and listener.
		mRewardVideoAd = null;
	}
}
