// Part of the stand-in for the Snowplow Android tracker 2.x+ (library not served): the tracker behind
// Snowplow.createTracker. It builds tracker-protocol payloads (with session, platform, application and screen
// entities as configured) and sends them to the collector endpoint of the NetworkConfiguration on a background
// thread; failed sends are logged and dropped.
package com.snowplowanalytics.snowplow.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

internal class Tracker(
    private val context: Context,
    private val namespace: String,
    private val network: NetworkConfiguration,
    configurations: List<Configuration>,
) : TrackerController {

    private val trackerConfig: TrackerConfiguration =
        configurations.filterIsInstance<TrackerConfiguration>().lastOrNull() ?: TrackerConfiguration(context.packageName)
    private val sessionConfig: SessionConfiguration =
        configurations.filterIsInstance<SessionConfiguration>().lastOrNull()
            ?: SessionConfiguration(TimeMeasure(30, TimeUnit.MINUTES), TimeMeasure(30, TimeUnit.MINUTES))
    private val focalMeter: FocalMeterConfiguration? = configurations.filterIsInstance<FocalMeterConfiguration>().lastOrNull()

    @Volatile
    private var appId: String = trackerConfig.appId

    @Volatile
    private var inBackground = false
    private var foregroundIndex = 0
    private var backgroundIndex = 0
    private var lastScreen: ScreenView? = null
    private var lastFocalMeterUserId: String? = null
    private val session = Session(context, namespace)

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "snowplow-$namespace").apply { isDaemon = true }
    }

    private var activityCallbacks: Application.ActivityLifecycleCallbacks? = null
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            inBackground = false
            if (trackerConfig.lifecycleAutotracking) {
                track(SelfDescribing(FOREGROUND_SCHEMA, mapOf("foregroundIndex" to ++foregroundIndex)))
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            inBackground = true
            if (trackerConfig.lifecycleAutotracking) {
                track(SelfDescribing(BACKGROUND_SCHEMA, mapOf("backgroundIndex" to ++backgroundIndex)))
            }
        }
    }

    /** Hooks up the automatic tracking the configuration asks for. */
    fun start() {
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
        if (trackerConfig.screenViewAutotracking) {
            (context as? Application)?.let { application ->
                val callbacks = object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityResumed(activity: Activity) {
                        track(ScreenView(activity.javaClass.simpleName).type(activity.javaClass.name))
                    }

                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
                    override fun onActivityStarted(activity: Activity) = Unit
                    override fun onActivityPaused(activity: Activity) = Unit
                    override fun onActivityStopped(activity: Activity) = Unit
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
                    override fun onActivityDestroyed(activity: Activity) = Unit
                }
                application.registerActivityLifecycleCallbacks(callbacks)
                activityCallbacks = callbacks
            }
        }
        if (trackerConfig.exceptionAutotracking) {
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                try {
                    val payload = buildPayload(SelfDescribing(ERROR_SCHEMA, errorData(thread, throwable)))
                    send(payload)
                } catch (e: Exception) {
                    Log.w(TAG, "could not send the crash event", e)
                }
                previous?.uncaughtException(thread, throwable)
            }
        }
        if (trackerConfig.installAutotracking && session.markInstallTracked()) {
            track(SelfDescribing(INSTALL_SCHEMA, emptyMap()))
        }
    }

    fun close() {
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        }
        activityCallbacks?.let { (context as? Application)?.unregisterActivityLifecycleCallbacks(it) }
        executor.shutdown()
    }

    override fun setAppId(appId: String) {
        this.appId = appId
    }

    override fun track(event: Event): UUID? {
        val payload = synchronized(this) { buildPayload(event) }
        val eventId = UUID.fromString(payload.getValue("eid"))
        executor.execute {
            send(payload)
            notifyFocalMeter()
        }
        return eventId
    }

    private fun buildPayload(event: Event): Map<String, String> {
        val eventId = UUID.randomUUID()
        val now = System.currentTimeMillis()
        if (event is ScreenView) lastScreen = event

        val payload = LinkedHashMap<String, String>()
        payload["eid"] = eventId.toString()
        payload["dtm"] = now.toString()
        payload["tv"] = TRACKER_VERSION
        payload["tna"] = namespace
        payload["aid"] = appId
        payload["p"] = "mob"
        event.payload().forEach { (key, value) ->
            when (value) {
                null -> Unit
                is SelfDescribingJson -> {
                    val unstructured = JSONObject().put("schema", UNSTRUCT_SCHEMA).put("data", value.toJson()).toString()
                    if (trackerConfig.base64encoding) payload["ue_px"] = base64(unstructured) else payload["ue_pr"] = unstructured
                }
                else -> payload[key] = value.toString()
            }
        }

        val entities = ArrayList<SelfDescribingJson>(event.entityList)
        if (trackerConfig.sessionContext) {
            val timeout = if (inBackground) sessionConfig.backgroundTimeout else sessionConfig.foregroundTimeout
            entities += session.onEvent(eventId, now, timeout.convert(TimeUnit.MILLISECONDS), trackerConfig.userAnonymisation)
        }
        if (trackerConfig.platformContext) {
            entities += SelfDescribingJson(
                MOBILE_SCHEMA,
                mapOf(
                    "osType" to "android",
                    "osVersion" to (Build.VERSION.RELEASE ?: ""),
                    "deviceManufacturer" to (Build.MANUFACTURER ?: ""),
                    "deviceModel" to (Build.MODEL ?: ""),
                ),
            )
        }
        if (trackerConfig.applicationContext) {
            applicationData()?.let { entities += SelfDescribingJson(APPLICATION_SCHEMA, it) }
        }
        if (trackerConfig.screenContext) {
            lastScreen?.let { entities += SelfDescribingJson(SCREEN_SCHEMA, it.screenData()) }
        }
        if (entities.isNotEmpty()) {
            val contexts = JSONObject()
                .put("schema", CONTEXTS_SCHEMA)
                .put("data", JSONArray().also { array -> entities.forEach { array.put(it.toJson()) } })
                .toString()
            if (trackerConfig.base64encoding) payload["cx"] = base64(contexts) else payload["co"] = contexts
        }
        return payload
    }

    private fun applicationData(): Map<String, Any?>? = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        val build = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        mapOf("version" to (info.versionName ?: ""), "build" to build.toString())
    } catch (e: Exception) {
        null
    }

    private fun errorData(thread: Thread, throwable: Throwable): Map<String, Any?> = mapOf(
        "message" to (throwable.message ?: throwable.toString()).take(2048),
        "stackTrace" to Log.getStackTraceString(throwable).take(8192),
        "exceptionName" to throwable.javaClass.name,
        "threadName" to thread.name,
        "isFatal" to true,
    )

    /** Sends one event to the collector; the send time (stm) is added here. */
    private fun send(event: Map<String, String>) {
        val payload = LinkedHashMap(event).apply { put("stm", System.currentTimeMillis().toString()) }
        val base = collectorBase()
        try {
            val connection = when (network.method) {
                HttpMethod.GET -> {
                    val query = payload.entries.joinToString("&") { (key, value) -> encode(key) + "=" + encode(value) }
                    (URL("$base/i?$query").openConnection() as HttpURLConnection).apply {
                        requestMethod = "GET"
                        connectTimeout = TIMEOUT_MILLIS
                        readTimeout = TIMEOUT_MILLIS
                    }
                }
                HttpMethod.POST -> {
                    val path = network.customPostPath ?: "com.snowplowanalytics.snowplow/tp2"
                    val body = JSONObject()
                        .put("schema", PAYLOAD_DATA_SCHEMA)
                        .put("data", JSONArray().put(JSONObject(payload as Map<*, *>)))
                        .toString()
                    (URL("$base/${path.trimStart('/')}").openConnection() as HttpURLConnection).apply {
                        requestMethod = "POST"
                        connectTimeout = TIMEOUT_MILLIS
                        readTimeout = TIMEOUT_MILLIS
                        doOutput = true
                        setRequestProperty("Content-Type", "application/json; charset=utf-8")
                        outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                    }
                }
            }
            val code = connection.responseCode
            connection.disconnect()
            if (code !in 200..299) Log.w(TAG, "collector $base answered $code")
        } catch (e: Exception) {
            Log.w(TAG, "could not send event to $base: ${e.message}")
        }
    }

    /** Tells the Focal Meter endpoint the (processed) user id when it changed since the last call. */
    private fun notifyFocalMeter() {
        val focal = focalMeter ?: return
        val userId = session.userId(trackerConfig.userAnonymisation)
        if (userId == lastFocalMeterUserId) return
        val processed = focal.processUserId?.invoke(userId) ?: userId
        try {
            val separator = if (focal.kantarEndpoint.contains("?")) "&" else "?"
            val url = withScheme(focal.kantarEndpoint) + separator + "vendor=snowplow&cs_fpid=" + encode(processed) + "&c12=not_set"
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            val code = connection.responseCode
            connection.disconnect()
            if (code in 200..299) lastFocalMeterUserId = userId else Log.w(TAG, "focal meter answered $code")
        } catch (e: Exception) {
            Log.w(TAG, "could not reach the focal meter: ${e.message}")
        }
    }

    private fun collectorBase(): String = withScheme(network.endpoint).trimEnd('/')

    private fun withScheme(url: String): String = if (url.contains("://")) url else "https://$url"

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    private fun base64(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * Client session kept in SharedPreferences: a session ends when no event came within the timeout.
     */
    private class Session(context: Context, namespace: String) {
        private val prefs = context.getSharedPreferences("snowplow_session_$namespace", Context.MODE_PRIVATE)

        fun userId(anonymous: Boolean): String {
            if (anonymous) return ANONYMOUS_ID
            return prefs.getString("userId", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("userId", it).apply()
            }
        }

        /** True the first time it is called for this install. */
        fun markInstallTracked(): Boolean {
            if (prefs.getBoolean("installTracked", false)) return false
            prefs.edit().putBoolean("installTracked", true).apply()
            return true
        }

        fun onEvent(eventId: UUID, now: Long, timeoutMillis: Long, anonymous: Boolean): SelfDescribingJson {
            var sessionId = prefs.getString("sessionId", null)
            var previousSessionId = prefs.getString("previousSessionId", null)
            var sessionIndex = prefs.getInt("sessionIndex", 0)
            var eventIndex = prefs.getInt("eventIndex", 0)
            var firstEventId = prefs.getString("firstEventId", null)
            var firstEventTimestamp = prefs.getString("firstEventTimestamp", null)
            val lastEventTime = prefs.getLong("lastEventTime", 0L)
            if (sessionId == null || now - lastEventTime > timeoutMillis) {
                previousSessionId = sessionId
                sessionId = UUID.randomUUID().toString()
                sessionIndex += 1
                eventIndex = 0
                firstEventId = eventId.toString()
                firstEventTimestamp = iso8601(now)
            }
            eventIndex += 1
            prefs.edit()
                .putString("sessionId", sessionId)
                .putString("previousSessionId", previousSessionId)
                .putInt("sessionIndex", sessionIndex)
                .putInt("eventIndex", eventIndex)
                .putString("firstEventId", firstEventId)
                .putString("firstEventTimestamp", firstEventTimestamp)
                .putLong("lastEventTime", now)
                .apply()
            return SelfDescribingJson(
                SESSION_SCHEMA,
                mapOf(
                    "userId" to userId(anonymous),
                    "sessionId" to sessionId,
                    "sessionIndex" to sessionIndex,
                    "previousSessionId" to if (anonymous) null else previousSessionId,
                    "storageMechanism" to "LOCAL_STORAGE",
                    "firstEventId" to firstEventId,
                    "firstEventTimestamp" to firstEventTimestamp,
                    "eventIndex" to eventIndex,
                ),
            )
        }

        private fun iso8601(millis: Long): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date(millis))
    }

    private companion object {
        const val TAG = "SnowplowTracker"
        const val TRACKER_VERSION = "andr-stub-2"
        const val TIMEOUT_MILLIS = 5_000
        const val ANONYMOUS_ID = "00000000-0000-0000-0000-000000000000"
        const val UNSTRUCT_SCHEMA = "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0"
        const val CONTEXTS_SCHEMA = "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1"
        const val PAYLOAD_DATA_SCHEMA = "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4"
        const val SESSION_SCHEMA = "iglu:com.snowplowanalytics.snowplow/client_session/jsonschema/1-0-2"
        const val MOBILE_SCHEMA = "iglu:com.snowplowanalytics.snowplow/mobile_context/jsonschema/1-0-2"
        const val APPLICATION_SCHEMA = "iglu:com.snowplowanalytics.mobile/application/jsonschema/1-0-0"
        const val SCREEN_SCHEMA = "iglu:com.snowplowanalytics.mobile/screen/jsonschema/1-0-0"
        const val INSTALL_SCHEMA = "iglu:com.snowplowanalytics.mobile/application_install/jsonschema/1-0-0"
        const val ERROR_SCHEMA = "iglu:com.snowplowanalytics.snowplow/application_error/jsonschema/1-0-2"
        const val FOREGROUND_SCHEMA = "iglu:com.snowplowanalytics.snowplow/application_foreground/jsonschema/1-0-0"
        const val BACKGROUND_SCHEMA = "iglu:com.snowplowanalytics.snowplow/application_background/jsonschema/1-0-0"
    }
}
