/*
 * Fetches the initial tracking configuration over HTTP and decodes it into InitConfigModel. fetch
 * builds a request from the context and device parameters, serializes it with the injected Json,
 * posts it to the environment's host for the given platform with the API key header, then decodes
 * the response body. Request, response and serialization exceptions are logged and turned into
 * null, so a null result means either a failure or a null body. create supplies the default
 * collaborators and needs only the Json instance.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import device.info.DeviceParams
import tracking.init.Environment
import tracking.init.InitConfigRequestFactory
import tracking.init.Platform
import be.pellatix.tracking.log.Logger2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class InitConfigClient(
    private val httpClient: HttpClient = HttpClient(),
    private val initConfigRequestBuilder: InitConfigRequestFactory = InitConfigRequestFactory,
    private val deviceInfo: DeviceParams = DeviceParams(),
    private val logger: Logger2 = Logger2,
    private val json: Json
) {

    /**
     * Called inside fetch's try block, so a SerializationException thrown while encoding is caught
     * there and yields null, just like a decode failure.
     */
    private fun encodeRequest(context: Context): String {
        return json.encodeToString(
            serializer = InitConfigRequest.serializer(),
            value = initConfigRequestBuilder.createRequest(context, deviceInfo)
        )
    }

    /**
     * A null body short-circuits to null without calling the decoder; a body that does not match
     * InitConfigModel throws SerializationException up to fetch.
     */
    private fun decodeModel(body: String?): InitConfigModel? {
        return body?.let {
            json.decodeFromString<InitConfigModel>(body)
        }
    }

    fun fetch(
        context: Context,
        platform: Platform,
        environment: Environment,
        apiKey: String
    ): InitConfigModel? {
        // Any exception other than the three caught types propagates to the caller; a null body
        // still reaches the info log as "Got a null".
        return try {
            // decode body to data model
            decodeModel(
                // get body from http response
                body = httpClient.post(
                    // environment related host
                    url = environment.host(platform),
                    // headers
                    headers = mapOf("x-api-key" to apiKey),
                    // serialized request
                    body = encodeRequest(context),
                    // json mediatype
                    mediaType = "application/json"
                )
            ).also {
                // just log any response
                logger.info("Got a $it")
            }
        } catch (e: ResponseException) {
            logger.error("response error: $e")
            null
        } catch (e: RequestException) {
            logger.error("request exception: $e")
            null
        } catch (e: SerializationException) {
            logger.error("Serialization exception: $e")
            null
        }
    }

    companion object {
        /**
         * Uses the default HttpClient, request factory, DeviceParams and Logger2; Json is the only
         * parameter without a default.
         */
        fun create(json: Json): InitConfigClient {
            return InitConfigClient(json = json)
        }
    }
}
