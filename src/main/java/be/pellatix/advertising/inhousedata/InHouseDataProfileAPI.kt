/*
 * Fetches the dmoi id from the environment's /dmoi endpoint and keeps it, along with a rotating id
 * derived from it, in CacheManager. fetchDMOI posts the external user ids as JSON with the API key
 * header, stores both ids and reports through a callback rather than throwing. cachedDMOI and
 * cachedRDMOI only read the cache, so they return null until a fetch has stored ids. As a consent
 * listener, it wipes both cache entries once consent is withdrawn.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.inhousedata.model.DmoiResponseModel
import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.http.RequestException
import be.pellatix.advertising.userprofile.base.http.ResponseException
import java.util.Date
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class InHouseDataProfileAPI(
    private val environment: InHouseDataEnvironment,
    private val apiKey: String,
    private val cacheManager: CacheManager,
    private val inHouseRotatingIdManager: InHouseRotatingIdManager,
    private val httpClient: HttpClient,
    private val jsonInstance: Json,
    private val consentReader: ConsentReader
) : ConsentChangeListener {
    private val DMOI_KEY = "dmoi"
    private val RDMOI_KEY = "rdmoi"

    private fun convertToDmoiResponseModel(response: String): DmoiResponseModel {
        return jsonInstance.decodeFromString<DmoiResponseModel>(response)
    }

    private fun convertUserIdMapToRequestBody(userIds: Map<String, String>): String {
        return jsonInstance.encodeToString(userIds)
    }

    /**
     * Renews when no expiration is stored or when the expiration lies strictly in the past, so an
     * expiration equal to the current time still counts as valid.
     */
    private fun shouldRenewDMOI(): Boolean {
        val expiration = cacheManager.expiration(DMOI_KEY)
        return if (expiration == null) {
            true
        } else {
            val now = Date()
            now > expiration
        }
    }

    fun fetchDMOI(externalUserIds: Map<String, String>, callback: (RemoteIdManager.Result) -> Unit) {
        // A missing consent ends in a Failure and a still-valid cached id in a Success, with no
        // request made.
        if (consentReader.hasConsent && !shouldRenewDMOI()) {
            callback(RemoteIdManager.Result.Success)
        } else if (consentReader.hasConsent) {
            try {
                // Serialization can throw here, so it stays inside the try and ends in a Failure
                // rather than escaping.
                val data = this.convertUserIdMapToRequestBody(externalUserIds)

                val response = httpClient.post(
                    url = "${environment.host()}/dmoi",
                    requestProperties = mapOf("x-api-key" to apiKey),
                    body = data,
                    contentType = "application/json"
                )
                // A null response stores nothing and leaves any earlier cached ids in place, and
                // the callback still reports Success.
                response?.let {
                    val dmoiResponse = this.convertToDmoiResponseModel(it)
                    cacheManager.store(DMOI_KEY, dmoiResponse.dmoi)
                    // The rotating id is recomputed from the fresh dmoi on every store, so the two
                    // cache entries stay consistent.
                    cacheManager.store(RDMOI_KEY, inHouseRotatingIdManager.calculateRotatingUserId(dmoiResponse.dmoi))
                }
                callback(RemoteIdManager.Result.Success)
            } catch (e: ResponseException) {
                Logger.e("Response error: $e", e)
                callback(RemoteIdManager.Result.Failure(e))
            } catch (e: RequestException) {
                Logger.e("IOException: $e", e)
                callback(RemoteIdManager.Result.Failure(e))
            } catch (e: SerializationException) {
                Logger.e("Json exception: $e", e)
                callback(RemoteIdManager.Result.Failure(e))
            } catch (e: Exception) {
                Logger.e("Exception: $e", e)
                callback(RemoteIdManager.Result.Failure(e))
            }
        } else {
            callback(RemoteIdManager.Result.Failure(Throwable("No consents given")))
        }
    }

    /**
     * Only withdrawal acts here: granting consent clears nothing and fetches nothing, so a fetch
     * is still needed to fill the cache.
     */
    override fun onChange() {
        if (!consentReader.hasConsent) {
            cacheManager.remove(DMOI_KEY)
            cacheManager.remove(RDMOI_KEY)
        }
    }

    fun cachedDMOI(): String? {
        return cacheManager.value(DMOI_KEY)
    }

    fun cachedRDMOI(): String? {
        return cacheManager.value(RDMOI_KEY)
    }

    companion object {
        class Factory {
            fun create(
                environment: InHouseDataEnvironment,
                apiKey: String,
                cacheManager: CacheManager,
                inHouseRotatingIdManager: InHouseRotatingIdManager,
                consentReader: ConsentReader,
                httpClient: HttpClient = HttpClient(),
                jsonInstance: Json = Json {
                    // The default parser tolerates response fields it does not know and lenient
                    // JSON, and coerceInputValues replaces invalid values, such as null for a
                    // non-null field, with defaults.
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                    useAlternativeNames = false
                    isLenient = true
                    coerceInputValues = true
                }
            ): InHouseDataProfileAPI {
                return InHouseDataProfileAPI(
                    environment,
                    apiKey,
                    cacheManager,
                    inHouseRotatingIdManager,
                    httpClient,
                    jsonInstance,
                    consentReader
                )
            }
        }
    }
}
