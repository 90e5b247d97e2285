// Stand-in for the ad SDK: prints what it is given.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public class ATSDK {
	public static void init(Context context, String appId, String appKey) {
		System.out.println("ATSDK.init: " + appId + " " + appKey);
	}

	public static void initCustomMap(Map<String, Object> customMap) {
		System.out.println("ATSDK.initCustomMap: " + customMap);
	}

	public static void start() {
		System.out.println("ATSDK.start");
	}
}
