package be.pellatix.advertising.userprofile.config

import be.pellatix.advertising.userprofile.base.annotation.Generated

@Generated
@kotlinx.serialization.Serializable
data class InitConfig constructor(
    val debug: Boolean = false,
    val cxense: Cxense? = null,
    val inHouseData: InHouseData? = null
) {

    @Generated
    @kotlinx.serialization.Serializable
    data class Cxense(
        val username: String,
        val apiKey: String,
        val persistedQueryIds: Map<String, String>? = emptyMap(),
        val siteGroupIds: List<SiteGroup>
    ) {
        @Generated
        @kotlinx.serialization.Serializable
        data class SiteGroup(
            val type: String,
            val siteGroupIds: List<String>
        )
    }

    @Generated
    @kotlinx.serialization.Serializable
    data class InHouseData(
        val dmoiApiKey: String,
        val rdmoiRotatingFrequencyInDays: Int? = null
    )
}
