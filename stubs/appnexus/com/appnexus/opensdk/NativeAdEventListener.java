// Stand-in for com.appnexus.opensdk.NativeAdEventListener of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

public interface NativeAdEventListener {
    void onAdWasClicked();

    void onAdWasClicked(String clickUrl, String fallbackURL);

    void onAdWillLeaveApplication();

    void onAdImpression();

    void onAdAboutToExpire();

    void onAdExpired();
}
