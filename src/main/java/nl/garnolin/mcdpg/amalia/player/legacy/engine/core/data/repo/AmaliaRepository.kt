/*
 * Fetches ad tags, ad settings, podcast clips and production info from three remote services and
 * returns each outcome as an AmaliaResult. Every public method hands its service call to
 * safeApiCall together with the shared IO dispatcher and monitor, so all requests go through the
 * same wrapping. Ad-tag requests take a loose key/value map that is serialised to JSON with
 * AmaliaGson before sending, and production requests first convert PlaybackOptions into query
 * options. The methods keep no state between calls apart from the lazily created service
 * instances.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Clips
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.playbackoptions.TufTufConverter
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.AmaliaGson
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.JsonRequestBody
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.safeApiCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.McWorldApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.OmnyStudioApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.TargetApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto.AdSettingsResultDTO
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Repository that handles all Api requests
 */
class AmaliaRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val retrofitFactory: RetrofitFactory,
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings,
) {

    /**
     * Each service is created by the factory only on first use, so building the repository never
     * touches RetrofitFactory, and a service that is never called is never created.
     */
    private val mcWorldApi: McWorldApi by lazy { retrofitFactory.mcWorld }
    private val targetAdApi: TargetApi by lazy { retrofitFactory.target }
    private val omnyStudioApi: OmnyStudioApi by lazy { retrofitFactory.omny }

    suspend fun getGameAdTag(requestBody: HashMap<String, Any?>): AmaliaResult<Ad.Target> {
        // The body is logged only when ad-tag logging is enabled: one line per entry between START
        // and END markers, with null values printed as "null".
        if (sdkSettings.logging.adTagsEnabled) {
            log("[AdTagEnrichment] START Request Body START")
            for ((k, v) in requestBody.entries) {
                log("[AdTagEnrichment] Key: $k Value: $v")
            }
            log("[AdTagEnrichment] END Request Body END")
        }

        return safeApiCall(ioDispatcher, monitor) {
            // Serialisation happens inside the lambda passed to safeApiCall, so it is part of the
            // wrapped work rather than done before it.
            targetAdApi.getGameTag(JsonRequestBody(AmaliaGson.gson.toJson(requestBody)))
        }
    }

    suspend fun getVideoAdTag(requestBody: HashMap<String, Any?>): AmaliaResult<Ad.Target> {
        if (sdkSettings.logging.adTagsEnabled) {
            log("[AdTagEnrichment] START Request Body START")
            for ((k, v) in requestBody.entries) {
                log("[AdTagEnrichment] Key: $k Value: $v")
            }
            log("[AdTagEnrichment] END Request Body END")
        }
        return safeApiCall(ioDispatcher, monitor) {
            targetAdApi.getVideoTag(JsonRequestBody(AmaliaGson.gson.toJson(requestBody)))
        }
    }

    suspend fun getAdSettings(): AmaliaResult<AdSettingsResultDTO> {
        return safeApiCall(
            ioDispatcher,
            monitor,
        ) { targetAdApi.getAdSettings() }
    }

    /**
     * When org is omitted, the organisation from the SDK settings is used.
     */
    suspend fun getPodcastClip(clipId: String, org: String = sdkSettings.omnyStudioOrganisation): AmaliaResult<Clip> {
        return safeApiCall(
            ioDispatcher,
            monitor,
        ) { omnyStudioApi.getClipsDetails(org, clipId) }
    }

    /**
     * Because the defaulted org comes before the required playlistId, a caller who leaves out org
     * must pass playlistId by name.
     */
    suspend fun getPodcastPlaylistClips(org: String = sdkSettings.omnyStudioOrganisation, playlistId: String): AmaliaResult<Clips> {
        return safeApiCall(
            ioDispatcher,
            monitor,
        ) { omnyStudioApi.getPlaylistClips(org, playlistId) }
    }

    suspend fun getProductionInfo(type: String, id: String, options: PlaybackOptions): AmaliaResult<ProductionInfo> {
        return safeApiCall(
            ioDispatcher,
            monitor,
        ) {
            // The options conversion also runs inside the wrapped block, together with the
            // request.
            val queryOptions = TufTufConverter.toTufTuf(options)
            mcWorldApi.getVideoInfo(type, id, queryOptions)
        }
    }
}
