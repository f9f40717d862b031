// Stand-in for the mediation SDK's adapter base class (the host program; no registry serves it).
// The host calls these members; the base versions do nothing.
package com.mitavio.sdk.mediation;

import android.app.Activity;

import java.util.Map;

public abstract class CustomAdsAdapter {
    public abstract int getAdNetworkId();

    public abstract String getAdapterVersion();

    public abstract String getMediationVersion();

    public abstract boolean isInterstitialAdAvailable(String instancesKey);

    public void initInterstitialAd(Activity activity, Map<String, Object> placementSettings, InterstitialAdCallback callback) {
    }

    public void loadInterstitialAd(Activity activity, String instancesKey, Map<String, Object> placementSettings, InterstitialAdCallback callback) {
    }

    public void showInterstitialAd(Activity activity, String instancesKey, InterstitialAdCallback callback) {
    }
}
