// Stand-in for the ad SDK's reward video: no network.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
	final String placementId;
	ATRewardVideoListener listener;
	boolean ready;

	public ATRewardVideoAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(ATRewardVideoListener listener) {
		this.listener = listener;
	}

	/**
	 * The stub reports success or failure at once, inside load, while the real SDK calls the
	 * listener later, after a network load.
	 */
	public void load() {
		if (placementId.isEmpty()) {
			listener.onRewardedVideoAdFailed(new AdError("empty placement id"));
			return;
		}
		ready = true;
		listener.onRewardedVideoAdLoaded();
	}

	public boolean isAdReady() {
		return ready;
	}

	public void show(Activity activity) {
		ATAdInfo info = new ATAdInfo();
		if (activity == null) {
			listener.onRewardedVideoAdPlayFailed(new AdError("no activity"), info);
			return;
		}
		listener.onRewardedVideoAdPlayStart(info);
		listener.onReward(info);
		listener.onRewardedVideoAdPlayEnd(info);
		listener.onRewardedVideoAdClosed(info);
		ready = false;
	}
}
