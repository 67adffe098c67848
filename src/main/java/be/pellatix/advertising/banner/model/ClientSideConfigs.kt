/*
 * Carries nested lists of conditions and a list of conditional configs as one serializable,
 * parcelable value.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ClientSideConfigs(
    val conditions: List<List<Condition>>,
    val config: List<ConditionalConfig>
) : Parcelable
