// Stand-in for com.appnexus.opensdk.AdView of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base ad view. No request reaches Xandr: loadAd reports "unable to fill" to the listener on the
 * main thread, as the SDK does when the ad server has no ad.
 */
public abstract class AdView extends FrameLayout {
    private AdListener adListener;
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;
    private final ANAdResponseInfo adResponseInfo = new ANAdResponseInfo();
    private final HashMap<String, List<String>> customKeywords = new HashMap<>();
    private boolean destroyed = false;

    public AdView(Context context) {
        super(context);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public ANClickThroughAction getClickThroughAction() {
        return clickThroughAction;
    }

    public void setClickThroughAction(ANClickThroughAction action) {
        clickThroughAction = action;
    }

    public ANAdResponseInfo getAdResponseInfo() {
        return adResponseInfo;
    }

    public void addCustomKeywords(String key, String value) {
        List<String> values = customKeywords.get(key);
        if (values == null) {
            values = new ArrayList<>();
            customKeywords.put(key, values);
        }
        values.add(value);
    }

    public void clearCustomKeywords() {
        customKeywords.clear();
    }

    public HashMap<String, List<String>> getCustomKeywords() {
        return customKeywords;
    }

    public boolean loadAd() {
        if (destroyed) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdRequestFailed(this, ResultCode.getNewInstance(ResultCode.UNABLE_TO_FILL, "No ad"));
            }
        });
        return true;
    }

    public void activityOnResume() {
    }

    public void activityOnPause() {
    }

    public void activityOnDestroy() {
        destroy();
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
