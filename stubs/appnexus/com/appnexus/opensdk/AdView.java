// Stand-in for com.appnexus.opensdk.AdView of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Base ad view. No request reaches Xandr. When the system property `content.server.url` names the
 * local content server, loadAd reads the ad server's answer for the view from it (see
 * {@link #adRequestPath()}) on a background thread: a document with a "native" object gives a
 * native ad, one with "html" an HTML banner shown in a web view. Anything else, or no such
 * property, reports "unable to fill" to the listener on the main thread, as the SDK does when the
 * ad server has no ad.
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
        String server = System.getProperty("content.server.url");
        String path = adRequestPath();
        if (server == null || path == null) {
            deliver(null);
        } else {
            String url = server.replaceAll("/+$", "") + "/" + path;
            Thread thread = new Thread(() -> deliver(fetch(url)), "xandr-ad-request");
            thread.setDaemon(true);
            thread.start();
        }
        return true;
    }

    /** The content server path of this view's ad, or null when the view has none. */
    protected String adRequestPath() {
        return null;
    }

    /** Called on the main thread with an HTML banner's size in dp, before the listener hears of it. */
    protected void onHtmlCreative(int width, int height) {
    }

    private static JSONObject fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return new JSONObject(out.toString("UTF-8"));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void deliver(JSONObject document) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (destroyed || listener == null) {
                return;
            }
            if (document != null && document.has("native")) {
                ANNativeAdResponse response = ANNativeAdResponse.fromJson(document);
                response.setClickThroughAction(clickThroughAction);
                adResponseInfo.setCreativeId(response.getAdResponseInfo().getCreativeId());
                adResponseInfo.setAuctionId(response.getAdResponseInfo().getAuctionId());
                listener.onAdLoaded(response);
            } else if (document != null && document.has("html")) {
                adResponseInfo.setCreativeId(document.optString("creativeId", null));
                adResponseInfo.setAuctionId(document.optString("auctionId", null));
                WebView webView = new WebView(getContext());
                webView.loadDataWithBaseURL(null, document.optString("html"), "text/html", "UTF-8", null);
                removeAllViews();
                addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                onHtmlCreative(document.optInt("width"), document.optInt("height"));
                listener.onAdLoaded(this);
            } else {
                listener.onAdRequestFailed(this, ResultCode.getNewInstance(ResultCode.UNABLE_TO_FILL, "No ad"));
            }
        });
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
