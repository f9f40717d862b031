// Stand-in for the mediation SDK's banner base class (the host program; no registry serves it).
// The host sets a Listener to receive the banner's view and events.
package com.mitavio.sdk.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public abstract class CustomBannerEvent {
    /** The config entry that holds the instance key. */
    public static final String INSTANCE_KEY = "instanceKey";

    protected String mInstancesKey;
    protected boolean isDestroyed;
    private Listener mListener;

    public interface Listener {
        void onReady(View view);

        void onClicked();

        void onError(String error);

        void onShow();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public abstract int getMediation();

    public abstract void destroy(Activity activity);

    public void loadAd(Activity activity, Map<String, String> config) throws Throwable {
    }

    /** Takes the instance key from the config and says whether the load may go on. */
    protected boolean check(Activity activity, Map<String, String> config) {
        mInstancesKey = config == null ? null : config.get(INSTANCE_KEY);
        return !isDestroyed && !TextUtils.isEmpty(mInstancesKey);
    }

    protected void onInsReady(View view) {
        if (mListener != null) {
            mListener.onReady(view);
        }
    }

    protected void onInsClicked() {
        if (mListener != null) {
            mListener.onClicked();
        }
    }

    protected void onInsError(String error) {
        if (mListener != null) {
            mListener.onError(error);
        }
    }

    protected void onBannerShow() {
        if (mListener != null) {
            mListener.onShow();
        }
    }
}
