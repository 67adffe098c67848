/*
 * Handles clicks on one native ad view and chooses whether to open the click URL itself or pass it
 * to the listener. A carousel pick is stored by selectionListener and then clicks mainView.
 * handleClick reads the stored index and clears it when it finishes, so a pick applies to at most
 * one click. registerTracking connects the SDK's native-ad callbacks to handleClick, reportClick
 * and the listener's events. setClickThroughReturnUrl and attachClickListenerLater change what
 * happens on a click: one sets how the SDK treats clicks on the response, the other sets a click
 * listener on mainView.
 */
package be.pellatix.advertising.banner.xandr.view

import ads.banner.AdResponseListener
import ads.banner.IntentFactory
import ads.banner.Logger2
import ads.xandr.banner.CarouselItemListener
import ads.xandr.model.NativeAdResponseModel
import ads.xandr.model.XandrAdConfig
import ads.model.ClickThroughAction as ClickBehavior
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import be.pellatix.advertising.banner.base.AdEvent2
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.ANNativeAdResponse
import com.appnexus.opensdk.NativeAdEventListener
import com.appnexus.opensdk.NativeAdSDK
import be.pellatix.advertising.banner.leadform.LeadformState

class NativeAdController(
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val mainView: View,
    private val adResponseListener: AdResponseListener,
    private val adConfig: XandrAdConfig,
    private val carouselEventListener: CarouselItemListener,
    private val leadformState: LeadformState,
    private val intentFactory: IntentFactory = IntentFactory()
) {

    /**
     * Null means no carousel item is chosen. Any value stays until the next handleClick, even if
     * that click opens nothing.
     */
    private var selectedIndex: Int? = null

    /**
     * The index is stored before performClick so that a click handled afterwards sees it. A null
     * index still clicks mainView but does not notify the carousel listener.
     */
    val selectionListener: (Int?) -> Unit = {
        selectedIndex = it
        it?.let { index ->
            carouselEventListener.onItemClicked(index)
        }
        mainView.performClick()
    }

    /**
     * Returns false instead of throwing when no activity accepts the VIEW intent, which lets
     * handleClick try the fallback. Other exceptions are not caught.
     */
    private fun launchUrl(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        val intent: Intent = intentFactory.createIntent(Intent.ACTION_VIEW, uri).apply {
            // Starting an activity from a Context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Logger2.warn("Failed to launch activity with $url", e)
            false
        }
    }

    fun handleClick(context: Context, url: String, fallbackUrl: String?) {
        // AdClicked is reported first on every path, including the else branch that opens nothing.
        adResponseListener.onAdResponse(AdEvent2.AdStateEvent.AdClicked)

        // A selected sub-item's non-empty displayUrl wins over url. With selectedIndex 2 and two
        // subItems, getOrNull gives null and url is used.
        val selected = selectedIndex?.let { nativeAdResponseModel.subItems.getOrNull(it)?.displayUrl }
        val urlToOpen = if (!selected.isNullOrEmpty()) selected else url
        // For the external and SDK browser actions the URL is launched here. For the platform
        // browser the listener receives UnhandledAdClick and has to open it. Any other action only
        // reports AdClicked.
        when (adConfig.adUx.clickThroughAction) {
            ClickBehavior.openExternalBrowser, ClickBehavior.openSDKBrowser -> {
                val isUrlLaunched = launchUrl(context, urlToOpen)
                // The fallback is tried only after the main launch fails, and the result of that
                // second launch is ignored.
                if (!isUrlLaunched && fallbackUrl != null) launchUrl(context, fallbackUrl)
            }
            ClickBehavior.openPlatformBrowser -> {
                adResponseListener.onAdResponse(
                    AdEvent2.AdStateEvent.UnhandledAdClick(
                        url = urlToOpen,
                        fallbackUrl = fallbackUrl
                    )
                )
            }
            else -> {}
        }

        selectedIndex = null
    }

    fun registerTracking() {
        // Removes any earlier registration on mainView before registering it again. mainView is
        // the only clickable view.
        NativeAdSDK.unRegisterTracking(mainView)
        val response = nativeAdResponseModel.nativeAdResponse
        NativeAdSDK.registerTracking(
            response,
            mainView,
            listOf(mainView),
            object : NativeAdEventListener {
                // The variant without a URL only reports the click. The URL variant also reports
                // AdClicked, through handleClick.
                override fun onAdWasClicked() = reportClick()
                override fun onAdWasClicked(url: String, fallbackUrl: String?) =
                    handleClick(mainView.context, url, fallbackUrl)

                override fun onAdWillLeaveApplication() =
                    adResponseListener.onAdResponse(AdEvent2.AdStateEvent.LeftApplication)

                // Expiry callbacks are ignored.
                override fun onAdAboutToExpire() {}
                override fun onAdExpired() {}
                override fun onAdImpression() =
                    adResponseListener.onAdResponse(AdEvent2.AdStateEvent.ImpressionRecorded)
            }
        )
    }

    /**
     * RETURN_URL makes the SDK pass click URLs back instead of opening them. The change is made
     * only when the flag is set and the response is an ANNativeAdResponse; otherwise the response
     * is left as it is.
     */
    fun setClickThroughReturnUrl(fyberInterceptClick: Boolean) {
        val response = nativeAdResponseModel.nativeAdResponse
        if (fyberInterceptClick && response is ANNativeAdResponse) {
            response.clickThroughAction = ANClickThroughAction.RETURN_URL
        }
    }

    fun reportClick() {
        adResponseListener.onAdResponse(AdEvent2.AdStateEvent.AdClicked)
    }

    /**
     * The listener is posted to the main looper, so it is set on a later main-thread pass. It
     * replaces any click listener on mainView, and from then on clicks only set clickedState to
     * true.
     */
    fun attachClickListenerLater() {
        Handler(Looper.getMainLooper()).post {
            mainView.setOnClickListener {
                leadformState.clickedState.value = true
            }
        }
    }

    object Factory {
        /**
         * Builds the controller with the default IntentFactory.
         */
        fun create(
            nativeAdResponseModel: NativeAdResponseModel,
            mainView: View,
            adResponseListener: AdResponseListener,
            adConfig: XandrAdConfig,
            carouselEventListener: CarouselItemListener,
            leadformState: LeadformState
        ): NativeAdController {
            return NativeAdController(
                nativeAdResponseModel,
                mainView,
                adResponseListener,
                adConfig,
                carouselEventListener,
                leadformState
            )
        }
    }
}
