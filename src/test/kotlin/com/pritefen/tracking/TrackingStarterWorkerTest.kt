package com.pritefen.tracking

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import contentserver.ContentServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** TrackingStarterWorker.schedule(ctx), as the privacy screen calls it, runs the worker through WorkManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingStarterWorkerTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: ContentServer
    private val collected = CopyOnWriteArrayList<String>()
    private val defaultProxies = ProxySelector.getDefault()
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ContentServer(folder.root.toPath(), 0)
        // The Snowplow and comScore collectors, which follow `content.server.url` as the other base URLs do.
        for (path in listOf("/com.snowplowanalytics.snowplow/tp2", "/p2")) server.handle(path) { exchange ->
            collected += exchange.requestMethod + " " + exchange.requestURI + " " + String(exchange.requestBody.readAllBytes())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        System.setProperty("content.server.url", server.url())
        // Guard: a connection to any host outside this machine goes to a closed local port and is refused.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
        })
        // The manifest has no androidx.startup InitializationProvider (no manifest merger in this build), so nothing
        // initializes WorkManager; it is initialized here as WorkManagerInitializer would, in the app's process.
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
    }

    @After
    fun tearDown() {
        // WorkManager is a process-wide singleton (its instance and the default one kept for the next initialize): each
        // test's app gets its own, with its own database.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        ProxySelector.setDefault(defaultProxies)
        System.clearProperty("content.server.url")
        server.close()
    }

    // The worker finishes with success and tracking is started (the tracker's first event reaches the collector).
    @Test
    fun scheduledWorkerStartsTracking() {
        TrackingStarterWorker.schedule(app)

        fun work() = WorkManager.getInstance(app).getWorkInfosByTag("TrackingStarterTag").get()
        val end = System.nanoTime() + 20_000_000_000L
        while (System.nanoTime() < end && (work().singleOrNull()?.state?.isFinished != true || collected.isEmpty())) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work().single().state)
        assertTrue(collected.toString(), collected.any { it.contains("application_install") })
    }

    // Other queued work of the app (here a request due in an hour) stays queued when tracking is scheduled.
    @Test
    fun schedulingLeavesOtherQueuedWorkAlone() {
        val other = OneTimeWorkRequest.Builder(TrackingStarterWorker::class.java).setInitialDelay(1, TimeUnit.HOURS).build()
        WorkManager.getInstance(app).enqueue(other).result.get()

        TrackingStarterWorker.schedule(app)

        WorkManager.getInstance(app).getWorkInfosByTag("TrackingStarterTag").get()
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfoById(other.id).get()?.state)
    }
}
