// Stand-in for the mediation SDK's error builder (the host program; no registry serves it).
// An error is a plain message here.
package com.mitavio.sdk.mediation;

public class AdapterErrorBuilder {
    public static String buildLoadError(String adType, String adapter, String error) {
        return adType + " " + adapter + ": " + error;
    }
}
