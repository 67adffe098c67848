/*
 * Returns "true" or "false" for whether the consent manager allows purpose 2, ignoring the input
 * map.
 */
package com.pritefen.analytics.GtmProviders

import androidx.annotation.Keep
import app.privacy.ConsentManager2 as ConsentManager
import gtm.ContextEventsTransmitter

@Keep
class IABPurpose2ConsentProvider : ContextEventsTransmitter {
    override fun getValue(map: Map<String, Any>): String {
        return ConsentManager.isPurposeAllowed(2).toString()
    }
}
