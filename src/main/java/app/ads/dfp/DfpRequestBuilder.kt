/*
 * Contract for producing an Ad Manager request builder from a config, suspending while any
 * enhancers run.
 */
package app.ads.dfp

import android.content.Context
import ads.banner.AdResponseListener
import ads.dfp.DfpAdConfig
import com.google.android.gms.ads.admanager.AdManagerAdRequest

public interface DfpRequestBuilder {
    public suspend fun buildRequest(
        context: Context,
        adConfig: DfpAdConfig,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder
}
