/*
 * Exposes the in-house ids cached by InHouseDataProfileAPI and drives their fetch. Both cached ids
 * are read only while the ConsentReader reports consent, and external user ids set here are sent
 * with the next fetch.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class InHouseDataIdManager(
    private val inHouseDataProfileAPI: InHouseDataProfileAPI,
    private val consentReader: ConsentReader
) : IdManager, RemoteIdManager {
    /**
     * Starts empty, so a fetch before setExternalUserIds posts an empty JSON object, and each call
     * replaces the whole map.
     */
    private var externalUserIds: Map<String, String> = mapOf()

    private fun dmoi(): String? {
        return if (consentReader.hasConsent) {
            inHouseDataProfileAPI.cachedDMOI()
        } else {
            null
        }
    }

    private fun rdmoi(): String? {
        return if (consentReader.hasConsent) {
            inHouseDataProfileAPI.cachedRDMOI()
        } else {
            null
        }
    }

    override suspend fun fetch(): RemoteIdManager.Result {
        // Suspends until fetchDMOI calls back, which it does on each of its branches, and returns
        // that result.
        return suspendCoroutine { continuation ->
            inHouseDataProfileAPI.fetchDMOI(externalUserIds) { result ->
                continuation.resume(result)
            }
        }
    }

    override val userIds: Map<String, String> get() {
        return mutableMapOf<String, String>().apply {
            dmoi()?.let {
                put(UserProfileIdType.INHOUSEDATA.toString(), it)
                // The rotating id is added only when the plain id exists, and without consent the
                // map is empty.
                rdmoi()?.let { rdmoi ->
                    put(UserProfileIdType.ROTATING_INHOUSEDATA.toString(), rdmoi)
                }
            }
        }
    }

    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        this.externalUserIds = externalUserIds
    }
}
