// Stand-in for the AppLovin SDK's start-up configuration (an ad service; no registry serves it here).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
