package com.dallania.widgetnetbinnen

import analytics.AnalyticsService
import analytics.AnalyticsStrategy
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import app.widget.WidgetIds
import app.widget.WidgetLayout
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.KubusApplication
import contentserver.ContentServer
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Path
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "Net binnen" home-screen widget as the widget host starts it: the provider
 * NetBinnenWidget from the manifest, then NetBinnenWidgetService's ArticleWidgetFactory, which reads
 * `<base>sections/nieuw/?scale=2` from the content server (base: KubusApplication.current()).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = KubusApplication::class)
class NetBinnenWidgetTest {
    private val server = ContentServer(Path.of("src/test/resources/netbinnen"), 0)
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)
    private val binder = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        System.setProperty("content.server.url", server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("content.server.url")
        binder.shutdownNow()
        server.close()
    }

    /** Runs on a binder thread, as the host calls a RemoteViewsFactory, while the main looper keeps running. */
    private fun <T> onBinder(block: () -> T): T {
        val future = binder.submit(Callable(block))
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (!future.isDone && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return future.get(1, TimeUnit.SECONDS)
    }

    private fun factoryFor(widgetId: Int): RemoteViewsService.RemoteViewsFactory {
        val intent = Intent(app, NetBinnenWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        assertEquals(NetBinnenWidgetService::class.java.name, app.packageManager.resolveService(intent, 0)!!.serviceInfo.name)
        val service = Robolectric.buildService(NetBinnenWidgetService::class.java, intent).create().get()
        return service.onGetViewFactory(intent).also { it.onCreate() }
    }

    /** The rows as the host's list shows them: (title, date) per row, applied from the factory's RemoteViews. */
    private fun rows(factory: RemoteViewsService.RemoteViewsFactory): List<Pair<String, String?>> =
        onBinder { (0 until factory.count).map { factory.getViewAt(it) } }.map { views ->
            views.javaClass.getMethod("addFlags", Int::class.java)
                .invoke(views, RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null))
            val row = views.apply(app, FrameLayout(app))
            row.findViewById<TextView>(WidgetIds.title)!!.text.toString() to
                row.findViewById<TextView?>(WidgetIds.date)?.text?.toString()
        }

    private fun fillIn(factory: RemoteViewsService.RemoteViewsFactory, position: Int): Intent {
        val views = onBinder { factory.getViewAt(position) }
        views.javaClass.getMethod("addFlags", Int::class.java)
            .invoke(views, RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null))
        val row = views.apply(app, FrameLayout(app))
        val tag = Class.forName("com.android.internal.R\$id").getField("fillInIntent").getInt(null)
        val response = (row.findViewById<View>(WidgetIds.row) ?: row).getTag(tag)
        return response.javaClass.getDeclaredField("mFillIntent").apply { isAccessible = true }.get(response) as Intent
    }

    // The widget lists the four newest served articles with title and time, and a row tap opens it.
    @Test
    fun widgetListsFourNewestArticlesAndOpensTheTappedOne() {
        val receiver = app.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), 0).single()
        assertEquals(NetBinnenWidget::class.java.name, receiver.activityInfo.name)
        val widgetId = shadowOf(manager).createWidget(NetBinnenWidget::class.java, WidgetLayout.layout)

        val factory = factoryFor(widgetId)
        onBinder { factory.onDataSetChanged() }
        val rows = rows(factory)
        assertEquals(5, rows.size) // four articles and the "more" item
        assertEquals(
            listOf("Kabinet trekt extra geld uit voor huurwoningen" to "3 maart", "Gladheid zorgt voor lange files" to "4 maart",
                "Code geel: kans op ijzel" to "5 maart", "Nieuwe brug over de Maas geopend" to "6 maart"),
            rows.take(4))

        // The host fills the row's intent into the provider's template and delivers it to the provider.
        val tap = Intent(app, NetBinnenWidget::class.java).setAction("TOAST_ACTION")
        tap.fillIn(fillIn(factory, 1), 0)
        shadowOf(manager).getAppWidgetProviderFor(widgetId).onReceive(app, tap)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ConsentPrivacyActivity::class.java.name, opened.component!!.className)
        assertEquals("https://www.news.example/article/~a20002?context=widget", opened.dataString)
    }

    // Fetched articles leave the widget whole: its top bar and the list stay.
    @Test
    fun fetchedArticlesKeepTheWidgetsList() {
        val widgetId = shadowOf(manager).createWidget(NetBinnenWidget::class.java, WidgetLayout.layout)
        val factory = factoryFor(widgetId)
        onBinder { factory.onDataSetChanged() }
        assertEquals(5, factory.count)
        val widget = shadowOf(manager).getViewFor(widgetId)
        assertNotNull(widget.findViewById<View>(WidgetIds.list))
        assertNotNull(widget.findViewById<View>(WidgetIds.refresh))
    }

    // Refresh shows the loading state, the list reloads the changed served data, and the button comes back.
    @Test
    fun refreshReloadsChangedData() {
        val widgetId = shadowOf(manager).createWidget(NetBinnenWidget::class.java, WidgetLayout.layout)
        val factory = factoryFor(widgetId)
        onBinder { factory.onDataSetChanged() }

        put("mobile/sections/nieuw/", """{"mainContent":[{"articleList":[{"id":"30001","title":"Net binnen: nieuw bericht",
            "publicationDate":"2026-04-01T09:00:00+0100"}]}]}""")
        val provider = shadowOf(manager).getAppWidgetProviderFor(widgetId)
        provider.onReceive(app, Intent(app, NetBinnenWidget::class.java).setAction("REFRESH_ACTION")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        val widget = shadowOf(manager).getViewFor(widgetId)
        assertEquals(View.VISIBLE, widget.findViewById<View>(WidgetIds.loading)!!.visibility)
        assertEquals(View.GONE, widget.findViewById<View>(WidgetIds.refresh)!!.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700))
        val after = shadowOf(manager).getViewFor(widgetId)
        assertEquals(View.GONE, after.findViewById<View>(WidgetIds.loading)!!.visibility)
        assertEquals(View.VISIBLE, after.findViewById<View>(WidgetIds.refresh)!!.visibility)

        onBinder { factory.onDataSetChanged() } // what notifyAppWidgetViewDataChanged makes the host call
        assertEquals(listOf("Net binnen: nieuw bericht" to "1 april"), rows(factory).dropLast(1))
    }

    // After a refresh the widget, rebuilt as the host does on rotation, still has its refresh button's tap.
    @Test
    fun refreshKeepsTheRefreshButtonWhenTheWidgetIsRebuilt() {
        val widgetId = shadowOf(manager).createWidget(NetBinnenWidget::class.java, WidgetLayout.layout)
        shadowOf(manager).getAppWidgetProviderFor(widgetId).onReceive(app, Intent(app, NetBinnenWidget::class.java)
            .setAction("REFRESH_ACTION").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700))
        shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(widgetId)
        assertTrue(shadowOf(manager).getViewFor(widgetId).findViewById<View>(WidgetIds.refresh)!!.hasOnClickListeners())
    }

    // Error path: a failing server gives an empty list (only the "more" item, opening the Net binnen page), no crash;
    // a failed refresh keeps the articles already shown.
    @Test
    fun failingServerGivesEmptyListAndKeepsShownArticles() {
        val widgetId = shadowOf(manager).createWidget(NetBinnenWidget::class.java, WidgetLayout.layout)
        val shown = factoryFor(widgetId)
        onBinder { shown.onDataSetChanged() }
        System.setProperty("content.server.url", server.url() + "missing/")

        val fresh = factoryFor(widgetId)
        onBinder { fresh.onDataSetChanged() }
        assertEquals(1, fresh.count)
        val more = fillIn(fresh, 0)
        assertNull(more.getStringExtra("ARTICLE_ID"))
        shadowOf(manager).getAppWidgetProviderFor(widgetId)
            .onReceive(app, Intent(app, NetBinnenWidget::class.java).setAction("TOAST_ACTION").apply { fillIn(more, 0) })
        assertEquals("https://www.news.example/detail/net-binnen?context=widget", shadowOf(app).nextStartedActivity.dataString)

        server.close()
        onBinder { shown.onDataSetChanged() }
        assertEquals(5, shown.count)
    }

    // onEnabled / onDisabled record "widget_active" as a user property.
    @Test
    fun enablingAndDisablingRecordWidgetActive() {
        val properties = mutableListOf<Pair<String, String>>()
        AnalyticsService.addStrategy(object : AnalyticsStrategy {
            override fun trackEvent(event: String, params: HashMap<String, Any?>) = Unit
            override fun setUserProperty(key: String, value: String) { properties += key to value }
            override fun setCollectionEnabled(enabled: Boolean) = Unit
        })
        val provider = NetBinnenWidget()
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertEquals(listOf("widget_active" to "true", "widget_active" to "false"), properties)
    }

    private fun put(path: String, body: String) {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }
}
