// Stand-in for the mediation SDK's logger (the host program; no registry serves it): writes to android.util.Log.
package com.mitavio.sdk.utils;

import android.util.Log;

public class AdLog {
    private static final AdLog INSTANCE = new AdLog();

    public static AdLog getSingleton() {
        return INSTANCE;
    }

    public void LogE(String msg) {
        LogE("AdLog", msg);
    }

    public void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
