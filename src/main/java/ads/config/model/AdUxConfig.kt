package ads.config.model

import ads.model.ClickThroughAction

/**
 * How an ad slot looks and behaves: its container, when it loads, and the video player controls.
 * Heights and margins are in dp. The presentation settings from displayTime on come from the
 * config service's UxConfig (adconfig.UxConfigMapper); times in ms.
 */
data class AdUxConfig(
    val isTitleVisible: Boolean = true,
    val isStateLabelVisible: Boolean = false,
    val minHeight: Int = 0,
    val contentMinHeight: Int = 0,
    val isViewportObserved: Boolean = false,
    val viewportTopMargin: Int = 0,
    val viewportBottomMargin: Int = 0,
    val collapseWhenHidden: Boolean = false,
    val useGone: Boolean = false,
    val clickThroughAction: ClickThroughAction = ClickThroughAction.openSDKBrowser,
    val muted: Boolean = true,
    val showCountdown: Boolean = true,
    val showTopBar: Boolean = true,
    val showAdText: Boolean = true,
    val adText: String = "",
    val showFullScreenControl: Boolean = true,
    val showClickThroughControl: Boolean = true,
    val clickThroughText: String = "",
    val showVolumeControl: Boolean = true,
    val displayTime: Int = 250,
    val closeButtonDelay: Int = 250,
    val closeButton: Boolean = true,
    val mute: Boolean = false,
    val autoplay: Boolean = true,
    val hideOnScroll: Boolean = false,
    val loaderSize: Int = 400,
    val maxShow: Int = 50,
    val sticky: Boolean = false,
    val dismissible: Boolean = true,
    val adLabelTitle: String = "Advertentie",
    val adLabel: Boolean = true,
    val getLeaveButton: Boolean = true,
    val getLeaveButtonText: String = "Meer informatie",
    val buttonIcon: Boolean = true,
    val buttonPlacement: UxPlacement = defaultPlacement(),
    val adOpenModeBanner: Boolean = true,
    val showAdInfo: Boolean = true,
) {
    companion object {
        fun defaultPlacement(): UxPlacement = UxPlacement.BOTTOM_RIGHT
    }
}
