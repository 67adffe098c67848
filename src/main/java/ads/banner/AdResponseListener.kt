/*
 * Callback that receives each ad event produced while loading an ad.
 */
package ads.banner

import be.pellatix.advertising.banner.base.AdEvent2

interface AdResponseListener {
    fun onAdResponse(adResponse: AdEvent2)
}
