package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.User

/**
 * A video whose production info is already known, so it is played without fetching.
 */
data class ProductionMediaSource(
    var productionInfo: ProductionInfo? = null,
    var user: User? = null
) : VideoAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "production"

        const val KEY_PRODUCTION_INFO = "productionInfo"
        const val KEY_USER = "user"
    }

    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            putAll(super.toMap())
            set(KEY_PRODUCTION_INFO, productionInfo?.toMap())
            set(KEY_USER, user?.toMap())
        }
    }

    /**
     * Production id "abc" gives "rn:production:abc"; without production info it is
     * "rn:production:".
     */
    override val uniqueIdentifier: String
        get() = "rn:${TYPE}:${productionInfo?.id.orEmpty()}"
}
