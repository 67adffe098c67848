// Stand-in for com.appnexus.opensdk.SDKSettings of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import java.util.ArrayList;
import java.util.List;

/** Process-wide settings, kept as the SDK keeps them. */
public final class SDKSettings {
    private static boolean testMode = false;
    private static boolean preventWebViewScrolling = true;
    private static List<ANUserId> userIds = new ArrayList<>();
    private static String publisherUserId = "";

    private SDKSettings() {
    }

    public static void enableTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static boolean isTestModeEnabled() {
        return testMode;
    }

    public static void setPreventWebViewScrolling(boolean prevent) {
        preventWebViewScrolling = prevent;
    }

    public static boolean getPreventWebViewScrolling() {
        return preventWebViewScrolling;
    }

    public static void setUserIds(List<ANUserId> ids) {
        userIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    public static List<ANUserId> getUserIds() {
        return userIds;
    }

    public static void setPublisherUserId(String id) {
        publisherUserId = id;
    }

    public static String getPublisherUserId() {
        return publisherUserId;
    }
}
