// Stand-in for the mediation SDK's interstitial callback (the host program; no registry serves it).
package com.mitavio.sdk.mediation;

public interface InterstitialAdCallback {
    void onInterstitialAdInitSuccess();

    void onInterstitialAdLoadSuccess();

    void onInterstitialAdShowSuccess();

    void onInterstitialAdClick();

    void onInterstitialAdClosed();
}
