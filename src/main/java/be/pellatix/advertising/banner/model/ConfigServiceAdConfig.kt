package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An ad slot's config as the config service gives it. The "provider" field (the class
 * discriminator of json.ConditionJsonConfig) picks the technology: "disabled", "dfp", "teads",
 * "xandr" or "omsdk". [clientSideConfigs] hold the conditional changes applied on the device.
 */
@Serializable
sealed class ConfigServiceAdConfig : Parcelable {
    abstract val clientSideConfigs: List<ClientSideConfigs>
    abstract val ux: UxConfig?
    abstract val performance: PerformanceConfig?
    abstract val adType: AdTypeConfig?

    @Parcelize
    @Serializable
    @SerialName("disabled")
    data class Disabled(
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
        override val ux: UxConfig? = null,
        override val performance: PerformanceConfig? = null,
        override val adType: AdTypeConfig? = null,
    ) : ConfigServiceAdConfig()

    @Parcelize
    @Serializable
    @SerialName("dfp")
    data class Dfp(
        val adUnit: String,
        val sizes: List<Size> = emptyList(),
        val targeting: Map<String, String> = emptyMap(),
        val deviceTargetingMappings: Map<String, String> = emptyMap(),
        val headerBidding: HeaderBiddingConfig? = null,
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
        override val ux: UxConfig? = null,
        override val performance: PerformanceConfig? = null,
        override val adType: AdTypeConfig? = null,
    ) : ConfigServiceAdConfig()

    @Parcelize
    @Serializable
    @SerialName("teads")
    data class Teads(
        val pageUrl: String = "",
        val validationMode: Boolean = false,
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
        override val ux: UxConfig? = null,
        override val performance: PerformanceConfig? = null,
        override val adType: AdTypeConfig? = null,
    ) : ConfigServiceAdConfig()

    @Parcelize
    @Serializable
    @SerialName("xandr")
    data class Xandr(
        val memberId: Int? = null,
        val inventoryCode: String,
        val sizes: List<Size> = emptyList(),
        val targeting: Map<String, String> = emptyMap(),
        val targetingArrayKeys: List<String> = emptyList(),
        val targetingFilterKeys: List<String>? = null,
        val deviceTargetingMappings: Map<String, String> = emptyMap(),
        val headerBidding: HeaderBiddingConfig? = null,
        val nativeAdConfig: NativeAdConfig? = null,
        val preferredPublisherId: List<String> = emptyList(),
        val externalUserIds: List<XandrExternalUserId> = emptyList(),
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
        override val ux: UxConfig? = null,
        override val performance: PerformanceConfig? = null,
        override val adType: AdTypeConfig? = null,
    ) : ConfigServiceAdConfig()

    @Parcelize
    @Serializable
    @SerialName("omsdk")
    data class OmSdk(
        val creativeUrl: String,
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
        override val ux: UxConfig? = null,
        override val performance: PerformanceConfig? = null,
        override val adType: AdTypeConfig? = null,
    ) : ConfigServiceAdConfig()
}
