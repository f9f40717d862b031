/*
 * Mediation adapter for network id 60 whose interstitials need no network request: init and load
 * report success at once, and an ad is always available. Each load registers this adapter with
 * TcashSingleTon, and each show stores its callback, reports show success and opens an activity
 * chosen by the form of instancesKey. The activities later report clicks and closes through
 * TcashSingleTon, which sends them to the first registered adapter, and that adapter sends them to
 * its oldest stored callback. Clicks and closes reach the right ad only while loads and shows pair
 * up in order.
 */
package com.mitavio.sdk.mobileads;

import android.app.Activity;
import android.content.Intent;

import com.mitavio.sdk.mediation.CustomAdsAdapter;
import com.mitavio.sdk.mediation.InterstitialAdCallback;
import com.mitavio.sdk.utils.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TcashAdapter extends CustomAdsAdapter {

    /**
     * Show callbacks, oldest first; the head gets clicks and closes and is removed only on close.
     */
    private List<InterstitialAdCallback> mIntersCallbacksList = new ArrayList<>();

    @Override
    public int getAdNetworkId() {
        return 60;
    }

    @Override
    public String getAdapterVersion() {
        return "1.1.0";
    }

    @Override
    public String getMediationVersion() {
        return "1.1.0";
    }

    @Override
    public boolean isInterstitialAdAvailable(String instancesKey) {
        // Returns true for any key, loaded or not.
        return true;
    }

    @Override
    public void initInterstitialAd(final Activity activity, Map<String, Object> placementSettings, InterstitialAdCallback callback) {
        super.initInterstitialAd(activity, placementSettings, callback);
        AdLog.getSingleton().LogE(getClass().getName() + "插屏广告初始化...");
        if (callback != null) {
            callback.onInterstitialAdInitSuccess();
        }
    }

    @Override
    public void loadInterstitialAd(final Activity activity, String instancesKey, Map<String, Object> placementSettings, InterstitialAdCallback callback) {
        super.loadInterstitialAd(activity, instancesKey, placementSettings, callback);
        // One entry per load; a close removes one entry, so two loads before a show leave two
        // entries.
        TcashSingleTon.getInstance().addTcashAdapter(this);
        AdLog.getSingleton().LogE(getClass().getName() + "插屏广告加载成功...");
        if (callback != null) {
            callback.onInterstitialAdLoadSuccess();
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, String instancesKey, InterstitialAdCallback callback) {
        super.showInterstitialAd(activity, instancesKey, callback);
        AdLog.getSingleton().LogE(getClass().getName() + "show 插屏广告...");
        // Stored before the activity starts so that a click or close from it can reach this
        // callback.
        mIntersCallbacksList.add(callback);
        if (callback != null) {
            callback.onInterstitialAdShowSuccess();
        }
        try {
            // Example: "a.png#b.html" gives ivUrl "a.png" and adUrl "b.html" and opens the image
            // ad. Any other key is loaded directly as a URL. A key ending in "#" splits to one
            // element, so arr[1] throws, and the catch below ends the shown ad as a close would.
            if(instancesKey.contains("#")){
                String[] arr = instancesKey.split("#");
                String ivUrl = arr[0];
                String adUrl = arr[1];
                Intent intent = new Intent(activity, TcashAdActivity.class);
                intent.putExtra("ivUrl", ivUrl);
                intent.putExtra("adUrl", adUrl);
                activity.startActivity(intent);
            }else {
                Intent intent = new Intent(activity, TcashActivity.class);
                intent.putExtra("url", instancesKey);
                intent.putExtra("flag","0");
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            AdLog.getSingleton().LogE(getClass().getName() + "InterstitialAd show异常..." + e.getMessage());
            TcashSingleTon.getInstance().onAdDestroy();
        }
    }

    /**
     * Closes only the oldest shown ad and drops its callback, so the next close goes to the next
     * one.
     */
    public void onClose() {
        if (mIntersCallbacksList != null && mIntersCallbacksList.size() > 0) {
            InterstitialAdCallback callback = mIntersCallbacksList.get(0);
            callback.onInterstitialAdClosed();
            mIntersCallbacksList.remove(callback);
        }
    }

    /**
     * Leaves the callback in place, so repeated clicks on the same ad are each reported.
     */
    public void onClick() {
        if (mIntersCallbacksList != null && mIntersCallbacksList.size() > 0) {
            InterstitialAdCallback callback = mIntersCallbacksList.get(0);
            AdLog.getSingleton().LogE(getClass().getName() + " Tcash广告点击...");
            callback.onInterstitialAdClick();
        }
    }
}
