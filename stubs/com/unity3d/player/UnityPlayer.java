// Stand-in for Unity's player: prints each message sent to the game.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println(gameObject + "." + method + ": " + message);
	}
}
