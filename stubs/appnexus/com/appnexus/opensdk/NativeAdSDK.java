// Stand-in for com.appnexus.opensdk.NativeAdSDK of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import android.view.View;
import java.util.List;
import java.util.WeakHashMap;

/** Keeps which view tracks which native response; no impression or click is sent to Xandr. */
public final class NativeAdSDK {
    private static final WeakHashMap<View, NativeAdEventListener> REGISTERED = new WeakHashMap<>();

    private NativeAdSDK() {
    }

    public static void registerTracking(NativeAdResponse response, View container, List<View> views, NativeAdEventListener listener) {
        if (response == null || container == null) {
            return;
        }
        REGISTERED.put(container, listener);
    }

    public static void unRegisterTracking(View container) {
        if (container != null) {
            REGISTERED.remove(container);
        }
    }
}
