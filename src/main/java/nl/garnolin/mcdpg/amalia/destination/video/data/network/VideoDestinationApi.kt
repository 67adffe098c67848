/*
 * Fetches video destination content from the Amalia backend with Ktor and returns each response as
 * an AmaliaResult instead of throwing. Every public suspend method builds a GET URL from the
 * client's base URL, an API version segment and the wall-type path read from the data module at
 * construction. Each asks for JSON and lets Ktor decode the body into the method's declared result
 * type. First-page calls return one Component, while the calls ending in next take a
 * caller-supplied offset and page size and return a list of tiles. All methods share the same
 * two-level error handling: an inner catch logs and maps failures, and an outer catch turns any
 * exception except cancellation into a Failure.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Needs an AmaliaHttpClient, which supplies the Ktor client, the base URL and the debug flag, and
 * a data module whose wall type fixes the path prefix for the whole life of the instance; to query
 * another wall type, build another instance. No mutable state is kept between calls, so no call
 * order is required.
 */
class VideoDestinationApi(
    private val amaliaHttpClient: AmaliaHttpClient,
    videoDestinationDataModule: AmaliaDestinationVideoDataModule
) {

    /**
     * Version segments placed right after the base URL; only the MidForm branch of getHome uses
     * v2, and every other request in this class goes to v1.
     */
    private object Version {
        const val v1 = "v1"
        const val v2 = "v2"
    }

    companion object {

        /**
         * Query parameter names sent to the backend as written here; renaming one changes what the
         * server receives.
         */
        private const val URL_PARAM_PAGE_SIZE = "pageSize"
        private const val URL_PARAM_OFFSET = "offset"
        /**
         * Used only by getProductions.
         */
        private const val URL_PARAM_FIRST_ITEM_PLAYED = "firstItemPlayed"
    }

    /**
     * Kept only so getHome can pick its endpoint; it is read once, when the instance is built.
     */
    private val wallType: AmaliaDestinationVideoDataModule.WallType = videoDestinationDataModule.wallType
    /**
     * Path segment that follows the version in every URL; for example, with a path of "x",
     * getShows requests baseUrl + "/v1/x/shows". Because it is copied here at construction, later
     * changes to the module's wall type do not reach this instance.
     */
    private val wallTypePath: String = videoDestinationDataModule.wallType.path

    /**
     * Loads the featured page for the configured wall type. The two branches differ only in the
     * version segment: a ShortForm module requests /v1/<path>/featured and a MidForm module
     * requests /v2/<path>/featured.
     */
    suspend fun getHome(): AmaliaResult<Component> {
        return try {
            // Request failures are mapped to AmaliaNetworkException and rethrown, then wrapped as Failure
            val result: Component = try {
                // Used as an expression with no else branch, so the compiler requires a branch for
                // every WallType; adding a value stops compilation here until its endpoint is
                // chosen.
                val response = when (wallType) {
                    AmaliaDestinationVideoDataModule.WallType.ShortForm -> {
                        amaliaHttpClient.ktorClient.request(
                            amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/featured"
                        ) {
                            method = HttpMethod.Get
                            accept(ContentType.Application.Json)
                            // Hands the request builder to AmaliaHttpClientBuilder without any URL
                            // parameters, as getShows also does.
                            AmaliaHttpClientBuilder(this)
                        }
                    }

                    AmaliaDestinationVideoDataModule.WallType.MidForm -> {
                        amaliaHttpClient.ktorClient.request(
                            amaliaHttpClient.baseUrl + "/${Version.v2}/$wallTypePath/featured"
                        ) {
                            method = HttpMethod.Get
                            accept(ContentType.Application.Json)
                            AmaliaHttpClientBuilder(this)
                        }
                    }
                }
                // The type to decode is inferred from the declared type of result, here Component;
                // a conversion failure that Ktor reports as ContentConvertException is mapped in
                // the catch below.
                response.body()
            } catch (originalException: Exception) {
                // The stack trace is printed before mapping and only when the client was installed
                // with debug on, so the log shows the raw cause that the mapped exception no
                // longer carries.
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                // IOException, which covers connection and socket failures, becomes NetworkError,
                // and ContentConvertException becomes SerializationError; the mapped cases are
                // referenced without arguments, so the original exception is not passed to them.
                // Anything else, CancellationException included, falls to the else branch and is
                // rethrown unchanged.
                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            // Reached only when the body decoded, so Success always holds a non-null Component.
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            // This clause must stay ahead of the Exception clause. Cancellation passes through the
            // inner else branch untouched and is rethrown here, so the coroutine stops instead of
            // recording a Failure.
            throw e
        } catch (exception: Exception) {
            // Every other exception, mapped or not, becomes the Failure value, so callers see no
            // Exception thrown apart from cancellation.
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Fetches the first page for a keyword from /v1/<path>/keywords/<keyword>, with the page size
     * sent as a query parameter. The keyword goes into the path as given; no encoding is applied
     * in this method.
     */
    suspend fun getKeyword(keyword: String, pageSize: Int): AmaliaResult<Component> {
        return try {
            val result: Component = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/keywords/$keyword"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    // pageSize is the only query parameter for this call; the offset is sent only
                    // by the paging calls.
                    AmaliaHttpClientBuilder(this).urlParameters {
                        URL_PARAM_PAGE_SIZE with pageSize
                    }
                }
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }
                // This mapping is repeated in every method of the class, so a change to it has to
                // be made in each copy for the methods to keep behaving the same way.
                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Fetches a later page for the same keyword at the first-page path plus /next. The caller
     * supplies the offset: for example, after holding 20 items, a caller might send offset 20 and
     * pageSize 20. Nothing here tracks or checks how many items the caller already has.
     */
    suspend fun getMoreKeywordEpisodes(keyword: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> {
        return try {
            val result: List<TileComponent> = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/keywords/$keyword/next"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        URL_PARAM_PAGE_SIZE with pageSize
                        // Both the offset and the page size are sent, unlike the first-page call,
                        // which sends only pageSize.
                        URL_PARAM_OFFSET with itemsOffset
                    }
                }
                // The body is decoded as a JSON list into List<TileComponent>, while the
                // first-page calls decode a single Component.
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }
                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Paging call for playlists at /v1/<path>/playlists/<id>/next, with the same offset and page
     * size handling as getMoreKeywordEpisodes; it pairs with getPlaylist, which requests the same
     * path without /next.
     */
    suspend fun getMorePlaylistEpisodes(id: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> {
        return try {
            val result: List<TileComponent> = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/playlists/$id/next"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        URL_PARAM_PAGE_SIZE with pageSize
                        URL_PARAM_OFFSET with itemsOffset
                    }
                }
                // The list type comes from result's declared type; if the server sends an object
                // here instead of a list, decoding fails and the call returns a SerializationError
                // Failure, provided Ktor reports the failure as ContentConvertException.
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Paging call for segments at /v1/<path>/segments/<id>/next; it pairs with getSegment, and it
     * returns tiles rather than a Component.
     */
    suspend fun getMoreSegmentEpisodes(id: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> {
        return try {
            val result: List<TileComponent> = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/segments/$id/next"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        URL_PARAM_PAGE_SIZE with pageSize
                        URL_PARAM_OFFSET with itemsOffset
                    }
                }
                // Decoded into List<TileComponent>, the same way as in the other calls ending in
                // next.
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Paging call for shows at /v1/<path>/shows/<id>/next; it pairs with getShow, which requests
     * the first page at the same path without /next.
     */
    suspend fun getMoreShowEpisodes(id: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> {
        return try {
            val result: List<TileComponent> = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/shows/$id/next"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        URL_PARAM_PAGE_SIZE with pageSize
                        URL_PARAM_OFFSET with itemsOffset
                    }
                }
                // Decoded into List<TileComponent>; an empty JSON list yields Success with an
                // empty list, not a Failure.
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * First page of a playlist at /v1/<path>/playlists/<id>, limited by pageSize; its later pages
     * come from getMorePlaylistEpisodes.
     */
    suspend fun getPlaylist(id: String, pageSize: Int): AmaliaResult<Component> {
        return try {
            val result: Component = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/playlists/$id"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        URL_PARAM_PAGE_SIZE with pageSize
                    }
                }
                // Decoded into a single Component; an empty or mismatched body goes through the
                // same mapping as the other calls.
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Loads /v1/<path>/productions/<id> with only the firstItemPlayed flag as a query parameter.
     * This call sends no page size and has no paging counterpart in this class.
     */
    suspend fun getProductions(
        id: String,
        firstItemPlayed: Boolean
    ): AmaliaResult<Component> {
        return try {
            val result: Component = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/productions/$id"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        // The Boolean is passed to the builder unchanged; its text form in the
                        // query is left to AmaliaHttpClientBuilder.
                        URL_PARAM_FIRST_ITEM_PLAYED with firstItemPlayed
                    }
                }
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * First page of a segment at /v1/<path>/segments/<id>, limited by pageSize; its later pages
     * come from getMoreSegmentEpisodes.
     */
    suspend fun getSegment(id: String, pageSize: Int): AmaliaResult<Component> {
        return try {
            val result: Component = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/segments/$id"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        URL_PARAM_PAGE_SIZE with pageSize
                    }
                }
                // Decoded into a single Component, as in getPlaylist and getShow.
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * First page of a show at /v1/<path>/shows/<id>, limited by pageSize; for example,
     * getShow("42", 20) requests /v1/<path>/shows/42 with pageSize 20. Later pages come from
     * getMoreShowEpisodes.
     */
    suspend fun getShow(id: String, pageSize: Int): AmaliaResult<Component> {
        return try {
            val result: Component = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/shows/$id"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        URL_PARAM_PAGE_SIZE with pageSize
                    }
                }
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Requests /v1/<path>/shows with no query parameters and returns one Component. Unlike
     * getShow, it takes no id and no page size.
     */
    suspend fun getShows(): AmaliaResult<Component> {
        return try {
            val result: Component = try {
                val response = amaliaHttpClient.ktorClient.request(
                    amaliaHttpClient.baseUrl + "/${Version.v1}/$wallTypePath/shows"
                ) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    // The builder is created with no URL parameters, as in getHome.
                    AmaliaHttpClientBuilder(this)
                }
                response.body()
            } catch (originalException: Exception) {
                if (amaliaHttpClient.installSettings.debug) {
                    originalException.printStackTrace()
                }

                val exception: Exception = when (originalException) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }

                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }

                    else -> {
                        originalException
                    }
                }
                throw exception
            }
            // As in the other methods, Success is built only after decoding has finished without
            // an exception.
            AmaliaResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }
}
