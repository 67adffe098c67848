/*
 * Declares Retrofit POSTs that fetch ad targeting for games and video, plus the brand's ad
 * settings. The brand is read lazily from AmaliaSdkSettings through AmaliaKoinContext. Any call
 * that relies on a default argument therefore needs that Koin instance to be available first.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.JsonRequestBody
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto.AdSettingsRequestDTO
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto.AdSettingsResultDTO
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TargetApi {

    companion object {
        /**
         * Profile is replaced before type; e.g. type "games" with brand "b" yields "/games/b".
         */
        private const val ENDPOINT = "/{type}/{profile}"

        /**
         * Resolved once, on first access, from the Koin instance held by AmaliaKoinContext.
         */
        internal val sdkSettings: AmaliaSdkSettings by lazy {
            AmaliaKoinContext.instance
                .requireKoin("Inject koin instances")
                .get<AmaliaSdkSettings>()
        }

        private val brand: String by lazy { sdkSettings.brand }

        // Fills the brand profile and the tag type into the endpoint template
        fun getEnrichedEndpoint(type: String): String = ENDPOINT
            .replace("{profile}", brand)
            .replace("{type}", type)
    }

    /**
     * encoded = true keeps the slashes in the filled template as path separators instead of
     * escaping them.
     */
    @POST("{endpoint}")
    fun getGameTag(
        @Body body: JsonRequestBody,
        @Path("endpoint", encoded = true) endpoint: String = getEnrichedEndpoint("games"),
    ): Call<Ad.Target>

    @POST("{endpoint}")
    fun getVideoTag(
        @Body body: JsonRequestBody,
        @Path("endpoint", encoded = true) endpoint: String = getEnrichedEndpoint("video"),
    ): Call<Ad.Target>

    /**
     * Unlike the tag calls, the brand fills its own path part here. It is encoded as usual.
     */
    @POST("/video/settings/{brand}")
    fun getAdSettings(
        @Path("brand") brand: String = TargetApi.brand,
        @Body dto: AdSettingsRequestDTO = AdSettingsRequestDTO(),
    ): Call<AdSettingsResultDTO>
}
