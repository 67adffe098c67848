// Stand-in for io.piano.android.cxense.CxenseSdk of the Piano Cxense SDK (library not served).
// The Cxense service is the local content server named by the system property `content.server.url`:
// events and user links are posted to it as JSON, persisted queries and user segments are read from it
// (GET cxense<url>/<persisted query id>, GET cxense/profile/user/segment), on a background thread; the
// callbacks run on that thread. Without the property no request is made: events are dropped and every
// load reports a failure through its LoadCallback, as the SDK does when the service cannot be reached.
package io.piano.android.cxense

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.piano.android.cxense.model.UserIdentity
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class CxenseSdk private constructor() {
    val configuration: CxenseConfiguration = CxenseConfiguration()

    /** The SDK makes its own user id; here a random one for the life of the process. */
    val userId: String = UUID.randomUUID().toString()

    val defaultUserId: String?
        get() = userId

    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "cxense").apply { isDaemon = true } }

    fun pushEvents(vararg events: Any) {
        val server = server() ?: return
        val json = JSONArray()
        events.forEach { event ->
            try {
                json.put(JSONObject(moshi.adapter(event.javaClass).toJson(event)))
            } catch (e: RuntimeException) {
                // an event the adapter can't write is dropped
            }
        }
        executor.execute {
            try {
                request("POST", "$server/cxense/dmp/push", JSONObject().put("events", json).toString())
            } catch (e: IOException) {
                // events are not retried
            }
        }
    }

    fun <T : Any> executePersistedQuery(url: String, persistentQueryId: String, data: Any? = null, callback: LoadCallback<T>) {
        load(callback) { server ->
            val type = callbackType(callback) ?: throw IllegalStateException("Unknown result type")
            moshi.adapter<T>(type).fromJson(request("GET", "$server/cxense/${url.trim('/')}/$persistentQueryId", null))
                ?: throw IOException("Empty response")
        }
    }

    fun getUserSegmentIds(identities: List<UserIdentity>, siteGroupIds: List<String>, callback: LoadCallback<List<String>>) {
        load(callback) { server ->
            val segments = JSONObject(request("GET", "$server/cxense/profile/user/segment", null)).optJSONArray("segments")
            List(segments?.length() ?: 0) { segments!!.getString(it) }
        }
    }

    fun addUserExternalLink(cxenseId: String, identity: UserIdentity, callback: LoadCallback<UserIdentity>) {
        load(callback) { server ->
            val body = JSONObject().put("cxid", cxenseId).put("type", identity.type).put("id", identity.id)
            request("POST", "$server/cxense/profile/user/external/link/update", body.toString())
            identity
        }
    }

    private fun <T> load(callback: LoadCallback<T>, block: (server: String) -> T) {
        val server = server() ?: return callback.onError(unavailable())
        executor.execute {
            val result = try {
                Result.success(block(server))
            } catch (e: Exception) {
                Result.failure(e)
            }
            result.fold(callback::onSuccess, callback::onError)
        }
    }

    /** The T of the callback's LoadCallback<T>, as the SDK reads it to parse a persisted query's answer. */
    private fun callbackType(callback: LoadCallback<*>): Type? =
        callback.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
            .firstOrNull { it.rawType == LoadCallback::class.java }?.actualTypeArguments?.firstOrNull()

    private fun request(method: String, url: String, body: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for $url")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private fun server(): String? = System.getProperty(CONTENT_SERVER_URL)?.trimEnd('/')

    private fun unavailable() = IllegalStateException("Cxense service not available")

    companion object {
        private const val CONTENT_SERVER_URL = "content.server.url"
        private const val TIMEOUT_MILLIS = 5_000

        @Volatile
        private var instance: CxenseSdk? = null

        @JvmStatic
        fun getInstance(): CxenseSdk =
            instance ?: synchronized(this) { instance ?: CxenseSdk().also { instance = it } }
    }
}
