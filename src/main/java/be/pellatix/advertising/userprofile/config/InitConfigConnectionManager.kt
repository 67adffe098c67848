/*
 * Fetches an initial configuration by posting a JSON body, built from the context and device info,
 * to the host that the environment picks for the platform, then decoding the reply into
 * InitConfigModel. The one Json instance both encodes the request and decodes the response.
 * Request, response and serialization failures are logged as warnings and give null, as does a
 * null response.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.http.RequestException
import be.pellatix.advertising.userprofile.base.http.ResponseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class InitConfigConnectionManager(
    private val httpClient: HttpClient = HttpClient(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val logger: Logger = Logger,
    private val jsonInstance: Json = Json {
        /**
         * Response keys missing from InitConfigModel are skipped instead of failing the decode.
         */
        ignoreUnknownKeys = true
        /**
         * Lenient mode also accepts relaxed JSON such as unquoted strings.
         */
        isLenient = true
    }
) {

    companion object Factory {
        fun create(): InitConfigConnectionManager {
            return InitConfigConnectionManager()
        }
    }

    private fun buildBody(context: Context): String =
        jsonInstance.encodeToString(InitConfigRequest.serializer(), initConfigRequestBuilder.build(context, deviceInfo))

    // Malformed text throws SerializationException, which fetchConfig catches.
    private fun convertToInitConfigModel(response: String?): InitConfigModel? =
        response?.let {
            jsonInstance.decodeFromString<InitConfigModel>(it)
        }

    fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigModel? =
        try {
            val response = httpClient.post(
                url = environment.host(platform),
                body = buildBody(context),
                contentType = "application/json"
            )
            val result = convertToInitConfigModel(response)
            logger.i("Got a $result")
            result
        } catch (responseException: ResponseException) {
            logger.w("response error: $responseException")
            null
        } catch (exception: RequestException) {
            logger.w("request exception: $exception")
            null
        } catch (ex: SerializationException) {
            logger.w("Serialization exception: $ex")
            null
        }
}
