package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * @param userIdSource    Source/provider of external user ID, represented as unique URL, domain of the identity provider or a reverse-DNS identifier (e.g. com.publisherA.idprovider).
 * @param preferredUserId A list of external user IDs for this user in order of preference.
 */
@Parcelize
@Serializable
data class XandrExternalUserId(
    val userIdSource: String,
    val preferredUserId: List<String>,
) : Parcelable
