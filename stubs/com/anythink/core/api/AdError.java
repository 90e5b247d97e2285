// Stand-in for the ad SDK's error.
package com.anythink.core.api;

public class AdError {
	final String fullErrorInfo;

	public AdError(String fullErrorInfo) {
		this.fullErrorInfo = fullErrorInfo;
	}

	public String getFullErrorInfo() {
		return fullErrorInfo;
	}
}
