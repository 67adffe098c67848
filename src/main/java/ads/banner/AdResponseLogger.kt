/*
 * Default listener; events reach the debug log only while Logger2 is enabled.
 */
package ads.banner

import be.pellatix.advertising.banner.base.AdEvent2

object AdResponseLogger : AdResponseListener {
    override fun onAdResponse(adResponse: AdEvent2) =
        Logger2.debug(adResponse)
}
