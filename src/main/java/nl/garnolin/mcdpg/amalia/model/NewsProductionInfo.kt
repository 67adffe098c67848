/*
 * Serializable pairing of one production with its share info.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsProductionInfo(val production: ProductionInfo, val shareInfo: ShareInfo)
