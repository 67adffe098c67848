/*
 * Navigation data; all fields are nullable except the id list, which defaults empty.
 */
package app.models

import com.zenvafen.core.model.data.TrackingEvents

data class NavAttribute(
    val id: String?,
    val trackingEvents: List<TrackingEvents>?,
    val externalUrl: String?,
    val lanviTecNavigationIdsList: List<String> = emptyList()
)
