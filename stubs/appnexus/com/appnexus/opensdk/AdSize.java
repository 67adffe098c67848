// Stand-in for com.appnexus.opensdk.AdSize of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
