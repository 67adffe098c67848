// Stand-in for com.appnexus.opensdk.ANVideoPlayerSettings of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

/** Video player options for outstream video, one instance per process. */
public final class ANVideoPlayerSettings {
    private static final ANVideoPlayerSettings INSTANCE = new ANVideoPlayerSettings();

    private boolean showTopBar = true;
    private boolean showAdText = true;
    private String adText = "";
    private boolean showFullScreenControl = true;
    private boolean showClickThroughControl = true;
    private String clickThroughText = "";
    private boolean showVolumeControl = true;

    private ANVideoPlayerSettings() {
    }

    public static ANVideoPlayerSettings getVideoPlayerSettings() {
        return INSTANCE;
    }

    public void shouldShowTopBar(boolean show) {
        showTopBar = show;
    }

    public void shouldShowAdText(boolean show) {
        showAdText = show;
    }

    public void setAdText(String text) {
        adText = text;
    }

    public void shouldShowFullScreenControl(boolean show) {
        showFullScreenControl = show;
    }

    public void shouldShowClickThroughControl(boolean show) {
        showClickThroughControl = show;
    }

    public void setClickThroughText(String text) {
        clickThroughText = text;
    }

    public void shouldShowVolumeControl(boolean show) {
        showVolumeControl = show;
    }
}
