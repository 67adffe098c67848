/*
 * Parcelable tracking event with name, type, origin and string parameters, so it can be put into
 * Android intents and bundles.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCDPGTrackingEvent(
    val name: String,
    val type: String,
    val origin: String,
    val parameters: HashMap<String, String>,
) : Parcelable
