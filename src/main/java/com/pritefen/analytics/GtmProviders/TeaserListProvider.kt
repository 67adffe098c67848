/*
 * Serializes the cached teasers for the map's page log id to JSON, also storing that list in
 * teaserList.
 */
package com.pritefen.analytics.GtmProviders

import com.google.gson.Gson
import com.dallania.module.network.model.TeaserInfo
import gtm.ContextEventsTransmitter
import teasers.TeaserInfoCache

class TeaserListProvider : ContextEventsTransmitter {
    override fun getValue(map: Map<String, Any>): String {
        // Throws if the key is absent; a non-string value falls back to an empty id.
        val pageLogId = map.getValue("pageLogId") as? String ?: ""
        teaserList = TeaserInfoCache.getTeasers(pageLogId)
        return Gson().toJson(teaserList)
    }

    var teaserList: List<TeaserInfo> = emptyList()
}
