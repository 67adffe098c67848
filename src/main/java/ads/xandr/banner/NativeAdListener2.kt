/*
 * Declares a callback that receives a loaded native ad response.
 */
package ads.xandr.banner

import com.appnexus.opensdk.NativeAdResponse

interface NativeAdListener2 {
    fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse)
}
