// Stand-in for com.appnexus.opensdk.ANUserId of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

public final class ANUserId {
    private final String source;
    private final String userId;

    public ANUserId(String source, String userId) {
        this.source = source;
        this.userId = userId;
    }

    public String getSource() {
        return source;
    }

    public String getUserId() {
        return userId;
    }
}
