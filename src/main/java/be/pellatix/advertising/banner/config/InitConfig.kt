/*
 * Defines the startup configuration as a kotlinx.serialization model in which every top-level
 * section is nullable and defaults to null, so an empty object decodes, while a present section
 * that lacks its required ids fails to decode.
 */
package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import kotlinx.serialization.Serializable

/**
 * * @param dfp Configuration for DFP
 * * @param xandr Configuration for Xandr
 * * @param teads Configuration for Teads
 * * @param tracking Configuration for tracking
 * * @param styling The styling configuration
 */
@Serializable
data class InitConfig(
    val debug: Boolean = false,
    val technologyInitTimeout: Int? = null,
    val dfp: Dfp? = null,
    val xandr: Xandr? = null,
    val teads: Teads? = null,
    val criteo: HeaderBidding.Criteo? = null,
    val omsdk: LorviTor? = null,
    val performance: Performance? = null,
    val tracking: Tracking? = null,
    val styling: Styling? = null,
) {

    /**
     * Criteo is the only subclass, and the field that uses it is typed as that subclass.
     */
    sealed class HeaderBidding {

        /**
         * publisherId has no default; the warm-up lists default to empty.
         */
        @Serializable
        data class Criteo(
            val publisherId: String,
            val warmUpAdUnitsAndroid: List<String> = emptyList(),
            val warmUpAdUnitsIos: List<String> = emptyList(),
            val warmUpSizes: List<Size> = emptyList(),
        ) : HeaderBidding()
    }

    @Serializable
    data class Size(val width: Int, val height: Int)

    @Serializable
    data class Xandr(
        val memberId: Int,
        val headerBidders: List<String> = emptyList(),
        val nativeTemplates: List<NativeTemplate> = emptyList(),
    )

    @Serializable
    data class Dfp(
        val headerBidders: List<String> = emptyList(),
    )
    /**
     * Has no properties, so it records only presence: an object under omsdk yields an instance and
     * an absent key leaves the field null.
     */
    @Serializable
    class LorviTor

    /**
     * An explicit null for logEvents is accepted and stays distinct from an omitted key, which
     * gives false.
     */
    @Serializable
    data class Performance(
        val logEvents: Boolean? = false,
    )

    /**
     * A teads section missing either id fails to decode.
     */
    @Serializable
    data class Teads(val placementIdAndroid: Int, val placementIdIos: Int)

    @Serializable
    data class Tracking(
        val enabledEvents: List<String>? = emptyList(),
    )

    @Serializable
    data class Styling(
        val fontsLocationAndroid: String? = null,
    )
}
