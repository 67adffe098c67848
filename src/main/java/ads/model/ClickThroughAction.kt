package ads.model

/**
 * Where a click on an ad opens its landing page.
 */
enum class ClickThroughAction {
    openExternalBrowser,
    openPlatformBrowser,
    openSDKBrowser,
}
