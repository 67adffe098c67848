/*
 * Translates Google Mobile Ads AdListener callbacks into AdResponseListener events, one event per
 * callback. Load errors become typed AdError2 values, and the other callbacks map to AdStateEvent
 * entries.
 */
package app.ads.dfp

import ads.banner.AdResponseListener
import be.pellatix.advertising.banner.base.AdEvent2.AdError2
import be.pellatix.advertising.banner.base.AdEvent2.AdStateEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

public class DelegationAdListener(
    private val listener: AdResponseListener
) : AdListener() {

    public override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Four SDK error codes map to named errors; any other code becomes a CustomError whose
        // message carries the numeric code.
        listener.onAdResponse(
            when (loadAdError.code) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdError2.InternalError
                AdRequest.ERROR_CODE_INVALID_REQUEST -> AdError2.InvalidRequest
                AdRequest.ERROR_CODE_NETWORK_ERROR -> AdError2.NetworkError
                AdRequest.ERROR_CODE_NO_FILL -> AdError2.NoFill
                else -> AdError2.CustomError("Some unknown failure happened while loading the ad. The error code is: ${loadAdError.code}")

            }
        )
    }

    override fun onAdClicked() {
        listener.onAdResponse(AdStateEvent.AdClicked)
    }

    override fun onAdClosed() {
        // Closing the ad's overlay is reported as a return from the ad.
        listener.onAdResponse(AdStateEvent.ReturnedFromAd)
    }

    override fun onAdImpression() {
        listener.onAdResponse(AdStateEvent.ImpressionRecorded)
    }

    override fun onAdLoaded() {
        // A fresh Received event is created for every load callback.
        listener.onAdResponse(AdStateEvent.Received())
    }

    override fun onAdOpened() {
        listener.onAdResponse(AdStateEvent.OverlayOpened)
    }

    /**
     * Named Factory so WeakAdViewListener can take the companion as a parameter and build one
     * listener per AdResponseListener.
     */
    public companion object Factory {
        public fun create(listener: AdResponseListener): DelegationAdListener {
            return DelegationAdListener(listener)
        }
    }
}
