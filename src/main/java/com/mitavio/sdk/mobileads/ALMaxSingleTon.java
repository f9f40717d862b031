/*
 * Starts the AppLovin SDK once per process, with MAX as the mediation provider, and passes the
 * outcome to every callback that asked while the start was pending. A lazily created holder gives
 * one shared instance, so all callers share the init state and the queued callbacks. It also
 * stores one mediation id listener and one ad revenue listener, each replaced by the next set
 * call, for other code to read back.
 */
package com.mitavio.sdk.mobileads;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.mitavio.sdk.MediationIdListener;
import com.mitavio.sdk.utils.AdLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ALMaxSingleTon {
    /**
     * Moves from NOT_INIT to INIT_PENDING, then to INIT_SUCCESS or, when starting the SDK throws,
     * to INIT_FAIL; only SUCCESS and PENDING make init return early, so a call after a failure
     * tries again.
     */
    private InitState mInitState = InitState.NOT_INIT;
    /**
     * Copy-on-write, so the notify loops iterate over a snapshot and an add during a loop does not
     * throw.
     */
    private final List<InitCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private MediationIdListener mListener;
    public AdRevenueListener mAdRevenueListener;

    ALMaxSingleTon() {
    }

    /**
     * The holder class loads on the first call, so INSTANCE is created once and only when first
     * needed.
     */
    public static ALMaxSingleTon getInstance() {
        return AppLovinHolder.INSTANCE;
    }

    /**
     * Example: two calls while the SDK starts both queue their callbacks, only the first starts
     * the SDK, and both get onSuccess when it reports; a null or empty-key call fails at once and
     * leaves the state unchanged.
     */
    public void init(Context context, String key, InitCallback callback) {
        if (context == null || TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onFailed("Init Failed: AppKey is empty");
            }
            return;
        }
        if (InitState.INIT_SUCCESS == mInitState) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        if (callback != null) {
            mCallbacks.add(callback);
        }
        if (InitState.INIT_PENDING == mInitState) {
            return;
        }

        // Set before starting so that calls made during the start are queued and do not start the
        // SDK a second time.
        mInitState = InitState.INIT_PENDING;
        try {
            AppLovinSdk.getInstance(context).setMediationProvider("max");
            AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    AdLog.getSingleton().LogE("ALMaxAdapter", "max SDK Init Success");
                    mInitState = InitState.INIT_SUCCESS;
                    for (InitCallback item : mCallbacks) {
                        if (item != null) {
                            item.onSuccess();
                        }
                    }
                    // Cleared after notifying so each callback fires once; later calls take the
                    // early success branch.
                    mCallbacks.clear();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the SDK reach here; all queued callbacks get
            // the failure and the queue is emptied.
            mInitState = InitState.INIT_FAIL;
            for (InitCallback item : mCallbacks) {
                if (item != null) {
                    item.onFailed("Init Failed: " + e.getMessage());
                }
            }
            mCallbacks.clear();
        }
    }

    public void setMediationIdListener(MediationIdListener listener) {
        mListener = listener;
    }

    public MediationIdListener getMediationIdListener() {
        return mListener;
    }

    private void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestrictedUser, context);
    }

    private void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context);
    }

    private static class AppLovinHolder {
        private static final ALMaxSingleTon INSTANCE = new ALMaxSingleTon();
    }

    public void setAdRevenueListener(AdRevenueListener listener) {
        mAdRevenueListener = listener;
    }

    /**
     * Receives a MAX ad so its revenue can be read; held in one public field.
     */
    public interface AdRevenueListener {
        void onAdRevenue(final MaxAd ad);
    }

    public AdRevenueListener getAdRevenueListener() {
        return mAdRevenueListener;
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(String error);
    }

    public enum InitState {
        NOT_INIT,
        INIT_PENDING,
        INIT_SUCCESS,
        INIT_FAIL
    }

}
