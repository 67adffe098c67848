/*
 * Supplies the consent manager's category string as a context value, storing each read, null
 * included, and returning a placeholder while null.
 */
package com.pritefen.analytics

import androidx.annotation.Keep
import app.privacy.ConsentManager2 as ConsentManager
import gtm.ContextEventsTransmitter

@Keep
class AnalyticsPrivacyProvider : ContextEventsTransmitter {
    override fun getValue(map: Map<String, Any>): String = ConsentManager.categoriesString.also {
        consentsString = it
    } ?: "not initialized yet"

    var consentsString: String? = null
}
