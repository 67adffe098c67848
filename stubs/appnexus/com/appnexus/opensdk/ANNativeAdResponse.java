// Stand-in for com.appnexus.opensdk.ANNativeAdResponse of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import java.util.HashMap;
import org.json.JSONObject;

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

    /** The click URL of the native element's "link", or null. */
    String getClickUrl() {
        Object element = nativeElements.get("ELEMENT");
        JSONObject link = element instanceof JSONObject ? ((JSONObject) element).optJSONObject("link") : null;
        return link == null ? null : link.optString("url", null);
    }

    /**
     * A response from a served document: its "native" object is the native element ("ELEMENT"), and
     * its title, description, additionalDescription, imageUrl, iconUrl, callToAction, sponsoredBy,
     * privacyLink and vastXml fill the fields; creativeId and auctionId are read from the document.
     */
    static ANNativeAdResponse fromJson(JSONObject document) {
        JSONObject element = document.optJSONObject("native");
        if (element == null) {
            element = new JSONObject();
        }
        ANNativeAdResponse response = new ANNativeAdResponse();
        response.title = element.optString("title", null);
        response.description = element.optString("description", null);
        response.additionalDescription = element.optString("additionalDescription", null);
        response.imageUrl = element.optString("imageUrl", null);
        response.iconUrl = element.optString("iconUrl", null);
        response.callToAction = element.optString("callToAction", null);
        response.sponsoredBy = element.optString("sponsoredBy", null);
        response.privacyLink = element.optString("privacyLink", null);
        response.vastXml = element.optString("vastXml", null);
        response.nativeElements.put("ELEMENT", element);
        response.adResponseInfo.setCreativeId(document.optString("creativeId", null));
        response.adResponseInfo.setAuctionId(document.optString("auctionId", null));
        return response;
    }
}
