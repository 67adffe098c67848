// Stand-in for com.appnexus.opensdk.ANClickThroughAction of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

public enum ANClickThroughAction {
    OPEN_SDK_BROWSER,
    OPEN_DEVICE_BROWSER,
    RETURN_URL
}
