// Stand-in for com.appnexus.opensdk.ANAdResponseInfo of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

public class ANAdResponseInfo {
    private String creativeId;
    private String auctionId;

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }
}
