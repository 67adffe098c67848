/*
 * Supplies the user's advertising segments from the Cxense SDK, but only when consent is given.
 * segments() either resolves each persisted query into site group ids or uses the configured site
 * group ids directly. It then asks the SDK, per key, for the user's segment ids within those
 * groups. The SDK's callback calls are wrapped as suspend functions and run inside runBlocking, so
 * the caller's thread waits for every request. A key whose request fails is logged and left out of
 * the result.
 */
package be.pellatix.advertising.cxense

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier
import be.pellatix.advertising.cxense.models.SiteGroupResponse
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.UserSegmentsManager
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.LoadCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class CxenseUserSegmentsManager(
    private val cxenseSdk: CxenseSdk,
    private val consentReader: ConsentReader,
    private val persistedQueryIds: Map<String, String>?,
    private val siteGroupIds: Map<String, Set<String>>?,
    private val logger: Logger = be.pellatix.advertising.userprofile.base.Logger
) : UserSegmentsManager {

    companion object {
        /**
         * Endpoint path sent with every persisted query to resolve it into site groups.
         */
        private const val ENDPOINT_SITE_GROUP = "/site/group"
    }

    override fun segments(): Map<String, Set<String>> {
        val persistedQueryIds = persistedQueryIds
        val siteGroupIds = siteGroupIds

        return when {
            !consentReader.hasConsent -> {
                emptyMap()
            }
            // Persisted queries take precedence, so if both maps are set, siteGroupIds is ignored
            // entirely.
            !persistedQueryIds.isNullOrEmpty() || !siteGroupIds.isNullOrEmpty() -> {
                // Requests run one after another on the blocked calling thread, so the total wait
                // grows with the number of keys.
                runBlocking {
                    // Reaching the else branch means persistedQueryIds is empty, so the outer
                    // check guarantees siteGroupIds is non-empty and the !! holds.
                    when {
                        !persistedQueryIds.isNullOrEmpty() -> {
                            // Resolve the site group ids of every persisted query; failed queries are skipped
                            val resolvedSiteGroupIds = LinkedHashMap<String, Set<String>>()
                            for ((key, persistedQueryId) in persistedQueryIds) {
                                try {
                                    resolvedSiteGroupIds[key] = getSiteGroupIds(persistedQueryId)
                                } catch (ex: Throwable) {
                                    logger.e("Failed to retrieve siteGroupIds : $ex")
                                }
                            }
                            // If every query failed, the map is empty and no segment request is
                            // made.
                            segments(resolvedSiteGroupIds)
                        }
                        else -> segments(siteGroupIds!!)
                    }
                }
            }
            else -> {
                emptyMap()
            }
        }
    }

    private suspend fun segments(siteGroupIds: Map<String, Set<String>>): Map<String, Set<String>> {
        return when {
            // Empty input returns at once without contacting the SDK.
            siteGroupIds.isEmpty() -> emptyMap()
            else -> {
                val segments = LinkedHashMap<String, Set<String>>()
                for ((key, value) in siteGroupIds) {
                    try {
                        // A failing key is omitted rather than mapped to an empty set: with keys a
                        // and b where b fails, the result is only {a}.
                        segments[key] = getSegments(value)
                    } catch (ex: Throwable) {
                        logger.e("Failed to retrieve segments : $ex")
                    }
                }
                segments
            }
        }
    }

    private suspend fun getSiteGroupIds(persistedQueryId: String): Set<String> =
        suspendCoroutine { continuation ->
            cxenseSdk.executePersistedQuery(
                ENDPOINT_SITE_GROUP,
                persistedQueryId,
                callback = object : LoadCallback<SiteGroupResponse> {
                    override fun onSuccess(data: SiteGroupResponse) {
                        // Duplicate site group ids collapse into one entry of the set.
                        continuation.resume(data.siteGroups.map { it.id }.toSet())
                    }

                    override fun onError(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }
                }
            )
        }

    private suspend fun getSegments(siteGroupIds: Set<String>): Set<String> {
        // A null default user id throws IllegalStateException here, which the caller's catch logs,
        // then skips that key.
        val defaultUserId = cxenseSdk.defaultUserId ?: error("Cxense user id is null")

        // The user is identified to the SDK by the default user id, tagged with type "cx".
        return suspendCoroutine { continuation ->
            cxenseSdk.getUserSegmentIds(
                CxenseUserIdentifier.asUserIdentities(
                    mapOf(defaultUserId to "cx")
                ),
                siteGroupIds.toList(),
                object : LoadCallback<List<String>> {
                    override fun onSuccess(data: List<String>) {
                        // Duplicates and order of the returned ids are dropped by the set
                        // conversion.
                        continuation.resume(data.toSet())
                    }

                    override fun onError(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }
                }
            )
        }
    }

    /**
     * No results are kept between calls, so there is nothing to clear and every segments() call
     * queries the SDK again.
     */
    override fun resetCache() {
        // nothing to do
    }
}
