// Stand-in for the AppLovin SDK's privacy settings (an ad service; no registry serves it here):
// there is no SDK to hand the values to, so they are dropped.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
