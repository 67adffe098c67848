// Stand-in for com.appnexus.opensdk.XandrAd of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import android.content.Context;

/** SDK start-up. Nothing needs starting offline, so initialisation reports success; ad requests then report no fill. */
public final class XandrAd {
    private XandrAd() {
    }

    public interface InitListener {
        void onInitFinished(boolean success);
    }

    public static void init(int memberId, Context context, boolean preCacheContent, InitListener listener) {
        if (listener != null) {
            listener.onInitFinished(true);
        }
    }
}
