/*
 * Returns "true" or "false" for whether the consent manager allows content recommendation; the
 * input map is not read.
 */
package com.pritefen.analytics.GtmProviders

import androidx.annotation.Keep
import app.privacy.ConsentManager2 as ConsentManager
import gtm.ContextEventsTransmitter

@Keep
class PersonalisationConsentProvider : ContextEventsTransmitter {
    override fun getValue(map: Map<String, Any>): String {
        return ConsentManager.isContentRecommendationAllowed().toString()
    }
}
