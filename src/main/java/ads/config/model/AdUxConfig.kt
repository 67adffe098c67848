package ads.config.model

import ads.model.ClickThroughAction

/**
 * How an ad slot looks and behaves: its container, when it loads, and the video player controls.
 * Heights and margins are in dp.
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
)
