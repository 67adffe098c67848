// Stand-in for com.appnexus.opensdk.NativeAdSDK of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Keeps which view tracks which native response; nothing is sent to Xandr. A tap on a registered
 * view is a click: with the RETURN_URL click-through the listener gets the click URL to open,
 * otherwise the URL is opened in the device browser and the listener is told of the click and of
 * leaving the app. The impression counts once the container is attached to a window.
 */
public final class NativeAdSDK {
    private static final WeakHashMap<View, NativeAdEventListener> REGISTERED = new WeakHashMap<>();

    private NativeAdSDK() {
    }

    public static void registerTracking(NativeAdResponse response, View container, List<View> views, NativeAdEventListener listener) {
        if (response == null || container == null) {
            return;
        }
        REGISTERED.put(container, listener);
        String clickUrl = response instanceof ANNativeAdResponse ? ((ANNativeAdResponse) response).getClickUrl() : null;
        View.OnClickListener onClick = v -> {
            if (REGISTERED.get(container) != listener || listener == null) {
                return;
            }
            boolean returnUrl = response instanceof ANNativeAdResponse
                    && ((ANNativeAdResponse) response).getClickThroughAction() == ANClickThroughAction.RETURN_URL;
            if (returnUrl && clickUrl != null) {
                listener.onAdWasClicked(clickUrl, null);
                return;
            }
            listener.onAdWasClicked();
            if (clickUrl != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    v.getContext().startActivity(intent);
                    listener.onAdWillLeaveApplication();
                } catch (RuntimeException e) {
                    // no browser to open the click URL
                }
            }
        };
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(onClick);
            }
        }
        Runnable impression = () -> {
            if (REGISTERED.get(container) == listener && listener != null) {
                listener.onAdImpression();
            }
        };
        if (container.isAttachedToWindow()) {
            container.post(impression);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    v.post(impression);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public static void unRegisterTracking(View container) {
        if (container != null) {
            REGISTERED.remove(container);
        }
    }
}
