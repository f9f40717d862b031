// Stand-in for the AppLovin SDK's ad type (an ad service; no registry serves it here): only named
// by ALMaxSingleTon's ad-revenue listener.
package com.applovin.mediation;

public interface MaxAd {
}
