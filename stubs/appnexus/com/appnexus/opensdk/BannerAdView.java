// Stand-in for com.appnexus.opensdk.BannerAdView of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import android.content.Context;
import java.util.ArrayList;

public class BannerAdView extends AdView {
    private int memberId;
    private String inventoryCode;
    private int autoRefreshInterval = 30000;
    private int rendererId;
    private boolean allowBannerDemand = true;
    private boolean allowNativeDemand = false;
    private boolean allowVideoDemand = false;
    private ArrayList<AdSize> adSizes = new ArrayList<>();
    private int creativeWidth;
    private int creativeHeight;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
        this.memberId = memberId;
        this.inventoryCode = inventoryCode;
    }

    public int getMemberID() {
        return memberId;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public int getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public void setAutoRefreshInterval(int interval) {
        autoRefreshInterval = interval;
    }

    public int getRendererId() {
        return rendererId;
    }

    public void setRendererId(int rendererId) {
        this.rendererId = rendererId;
    }

    public boolean getAllowBannerDemand() {
        return allowBannerDemand;
    }

    public void setAllowBannerDemand(boolean allow) {
        allowBannerDemand = allow;
    }

    public boolean getAllowNativeDemand() {
        return allowNativeDemand;
    }

    public void setAllowNativeDemand(boolean allow) {
        allowNativeDemand = allow;
    }

    public boolean getAllowVideoDemand() {
        return allowVideoDemand;
    }

    public void setAllowVideoDemand(boolean allow) {
        allowVideoDemand = allow;
    }

    public ArrayList<AdSize> getAdSizes() {
        return adSizes;
    }

    public void setAdSizes(ArrayList<AdSize> sizes) {
        adSizes = sizes;
    }

    /** Width of the loaded creative; 0 while none is loaded. */
    public int getCreativeWidth() {
        return creativeWidth;
    }

    /** Height of the loaded creative; 0 while none is loaded. */
    public int getCreativeHeight() {
        return creativeHeight;
    }

    /** The ad server's answer for this slot is the content server's document xandr/<inventory code>. */
    @Override
    protected String adRequestPath() {
        return inventoryCode == null || inventoryCode.isEmpty() ? null : "xandr/" + inventoryCode;
    }

    @Override
    protected void onHtmlCreative(int width, int height) {
        creativeWidth = width;
        creativeHeight = height;
    }
}
