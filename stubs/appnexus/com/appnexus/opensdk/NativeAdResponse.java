// Stand-in for com.appnexus.opensdk.NativeAdResponse of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import java.util.HashMap;

public interface NativeAdResponse {
    enum Network {
        APPNEXUS,
        FACEBOOK,
        ADMOB,
        YAHOO,
        CUSTOM
    }

    Network getNetworkIdentifier();

    String getTitle();

    String getDescription();

    String getAdditionalDescription();

    String getImageUrl();

    String getIconUrl();

    String getCallToAction();

    String getSponsoredBy();

    String getPrivacyLink();

    String getVastXml();

    HashMap<String, Object> getNativeElements();

    ANAdResponseInfo getAdResponseInfo();
}
