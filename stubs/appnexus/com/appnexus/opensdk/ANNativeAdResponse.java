// Stand-in for com.appnexus.opensdk.ANNativeAdResponse of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import java.util.HashMap;

/** A native response from the Xandr network, with its click-through setting. */
public class ANNativeAdResponse implements NativeAdResponse {
    private String title;
    private String description;
    private String additionalDescription;
    private String imageUrl;
    private String iconUrl;
    private String callToAction;
    private String sponsoredBy;
    private String privacyLink;
    private String vastXml;
    private final HashMap<String, Object> nativeElements = new HashMap<>();
    private final ANAdResponseInfo adResponseInfo = new ANAdResponseInfo();
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;

    @Override
    public Network getNetworkIdentifier() {
        return Network.APPNEXUS;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getAdditionalDescription() {
        return additionalDescription;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getSponsoredBy() {
        return sponsoredBy;
    }

    @Override
    public String getPrivacyLink() {
        return privacyLink;
    }

    @Override
    public String getVastXml() {
        return vastXml;
    }

    @Override
    public HashMap<String, Object> getNativeElements() {
        return nativeElements;
    }

    @Override
    public ANAdResponseInfo getAdResponseInfo() {
        return adResponseInfo;
    }

    public ANClickThroughAction getClickThroughAction() {
        return clickThroughAction;
    }

    public void setClickThroughAction(ANClickThroughAction action) {
        clickThroughAction = action;
    }
}
