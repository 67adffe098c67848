/*
 * Initializes the Criteo SDK from a Criteo header-bidding config by pairing each warm-up ad unit
 * with every warm-up size; other header-bidding kinds do nothing. The SDK receives the application
 * context cast to Application and the publisher id.
 */
package be.pellatix.advertising.banner.config

import android.app.Application
import android.content.Context
import ads.banner.Size2
import be.pellatix.advertising.banner.config.InitConfig.HeaderBidding
import criteo.CriteoSdk

class CriteoHeaderBiddingSideEffect(private val criteoSdk: CriteoSdk = CriteoSdk) :
    HeaderBiddingSideEffect {
    override fun apply(context: Context, headerBidding: HeaderBidding) {
        if (headerBidding is HeaderBidding.Criteo) {
            // Duplicate ad unit ids collapse into one map key, which loses nothing because every
            // key maps to the same size list.
            val units = headerBidding.warmUpAdUnitsAndroid
            // Every warm-up ad unit gets the full list of warm-up sizes
            val sizesByAdUnit: Map<String, List<Size2>> = units.associateWith { _ ->
                headerBidding.warmUpSizes.map { item ->
                    Size2(
                        item.width,
                        item.height
                    )
                }
            }

            criteoSdk.initialize(
                context.applicationContext as Application, headerBidding.publisherId, sizesByAdUnit.toMap()
            )
        }
    }
}
