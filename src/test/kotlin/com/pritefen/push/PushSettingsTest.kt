package com.pritefen.push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.mecom.bd.nl.R
import com.pritefen.db.AppDatabase
import com.pritefen.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import com.pritefen.MainScreen
import java.net.HttpURLConnection
import java.net.URI
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push preferences and the subscription worker in the real app: Settings → "Pushmeldingen"
 * (PushOverviewFragment) → a channel list (PushChannelsListFragment) over the served push config; leaving settings
 * hands the selection to PushSubscriptionWorker, which stores it and registers it at <mobile>push-notifications/register.
 */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {
    companion object {
        private lateinit var url: String
        @BeforeClass @JvmStatic fun startServer() { MainScreen.start(); url = MainScreen.server.url() }
        @AfterClass @JvmStatic fun stopServer() = MainScreen.stop()
    }

    @After fun tearDown() = MainScreen.reset()

    private val app get() = RuntimeEnvironment.getApplication()

    /** What the server keeps of the last body sent to <mobile>[path], or null. */
    private fun sent(path: String): String? {
        val connection = URI(url + "mobile/" + path).toURL().openConnection() as HttpURLConnection
        return if (connection.responseCode == 200) connection.inputStream.use { it.readBytes().decodeToString() } else null
    }

    private fun registered() = sent("push-notifications/register")

    private fun overview(): SettingsActivity {
        SettingsActivity.start(app)
        val settings = MainScreen.launch(SettingsActivity::class.java, shadowOf(app).nextStartedActivity)
        assertTrue(MainScreen.click(settings, app.getString(R.string.settings_item_notifications)))
        MainScreen.await(settings) { "Alle categorieën" in it && "Breda" in it }
        return settings
    }

    private fun channelList(): SettingsActivity {
        val settings = overview()
        assertTrue(MainScreen.click(settings, "Alle categorieën"))
        MainScreen.await(settings) { "Regio - Breda" in it }
        return settings
    }

    // The channel list shows the served channels; a channel switched on is, once the user leaves
    // settings, stored and sent to the server by the subscription worker.
    @Test
    fun switchedOnChannelIsStoredAndRegistered() {
        val settings = channelList()
        assertTrue(MainScreen.texts(settings).containsAll(listOf("Belangrijk nieuws", "Regio - Breda", "Nieuws uit Breda")))
        assertFalse(app.getString(R.string.give_permission_for_push_long) in MainScreen.texts(settings))

        assertTrue(MainScreen.toggle(settings, "Regio - Breda"))
        MainScreen.close(settings) // the user leaves settings: the channel view model ends

        val storage = PushChannelsLocalStorage()
        val end = System.nanoTime() + 20_000_000_000L
        while (storage.getUserChannelIds() != setOf("nieuws", "regio-breda") && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(setOf("nieuws", "regio-breda"), storage.getUserChannelIds())
        assertEquals("""[{"categoryId":"nieuws"},{"categoryId":"regio-breda"}]""",
            Regex("\"registrations\":(\\[[^]]*])").find(registered()!!)!!.groupValues[1])
    }

    // A registration the server refuses fails the call and stores nothing, so the next call registers again.
    @Test
    fun refusedRegistrationIsNotStored() {
        val refusing = object : PushChannelsApi {
            override suspend fun registerPushChannels(notBody: PushChannelsBody) = Response.error<Unit>(500, "".toResponseBody())
        }
        val stored = PushChannelsLocalStorage().getUserChannelIds()
        val call = GlobalScope.async(Dispatchers.IO) {
            runCatching { PushChannelRepository(app, pushChannelsNetworkService = refusing).storeUserSubscription(listOf("regio-breda")) }
        }
        val end = System.nanoTime() + 20_000_000_000L
        while (!call.isCompleted && System.nanoTime() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertTrue(call.isCompleted)
        val result = runBlocking { call.await() }
        assertTrue(result.toString(), result.isFailure)
        assertEquals(stored, PushChannelsLocalStorage().getUserChannelIds())
    }

    // When the push settings can't be loaded the overview shows the error screen; once they load, its retry
    // shows the overview.
    @Test
    fun failedOverviewShowsTheErrorAndRetryShowsTheOverview() {
        val served = MainScreen.data.resolve("mobile/push-settings.json")
        val saved = Files.readAllBytes(served)
        Files.delete(served)
        SettingsActivity.start(app)
        val settings = MainScreen.launch(SettingsActivity::class.java, shadowOf(app).nextStartedActivity)
        assertTrue(MainScreen.click(settings, app.getString(R.string.settings_item_notifications)))
        val retry = app.getString(R.string.error_screen_button_text).uppercase() // as the error screen shows it
        MainScreen.await(settings) { retry in it }

        Files.write(served, saved)
        assertTrue(MainScreen.click(settings, retry))
        val texts = MainScreen.await(settings) { "Alle categorieën" in it && "Breda" in it }
        assertTrue(texts.toString(), "Breda" in texts && retry !in texts)
    }

    // With notifications turned off for the app, the channel list says so and asks for the permission.
    @Test
    fun listSaysWhenNotificationsAreOff() {
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val settings = channelList()
        assertTrue(MainScreen.texts(settings).toString(), app.getString(R.string.give_permission_for_push_long) in MainScreen.texts(settings))
    }

    // The banner on a namespace's tag page follows the notifications switched off and on again in the system's
    // settings once the user is back.
    @Test
    fun tagPageFollowsNotificationsSwitchedInTheSystemSettings() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        SettingsActivity.start(app)
        MainScreen.host()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val settings = controller.get()
        assertTrue(MainScreen.click(settings, app.getString(R.string.settings_item_notifications)))
        val overview = MainScreen.await(settings) { "Meer regio's" in it }
        assertTrue(overview.toString(), MainScreen.click(settings, "Meer regio's"))
        val banner = app.getString(R.string.give_permission_for_push_long)
        fun backFromSystemSettings(enabled: Boolean): List<String> {
            controller.pause()
            notifications.setNotificationsEnabled(enabled)
            controller.resume()
            return MainScreen.await(settings) { (banner in it) != enabled && "Den Bosch" in it }
        }
        assertTrue(MainScreen.await(settings) { "Den Bosch" in it }.let { banner !in it && "Den Bosch" in it })
        backFromSystemSettings(enabled = false).let { assertTrue(it.toString(), banner in it) }
        backFromSystemSettings(enabled = true).let { assertTrue(it.toString(), banner !in it && "Den Bosch" in it) }
    }

    // A tag followed in the overview is followed when the overview opens again; unfollowing it removes it.
    @Test
    fun followedTagStaysFollowedUntilUnfollowed() {
        val tags = AppDatabase.getInstance(app).getTagPushCategoryDao()
        fun leave(settings: SettingsActivity, following: Boolean) {
            assertTrue(MainScreen.toggle(settings, "Breda"))
            MainScreen.close(settings) // the tags are stored (and sent) when the user leaves settings
            val end = System.nanoTime() + 90_000_000_000L
            while (runBlocking { tags.findByUri("regio-breda") != null } != following && System.nanoTime() < end) Thread.sleep(20)
        }
        val first = overview()
        assertEquals(false, MainScreen.isOn(first, "Breda"))
        leave(first, following = true)

        val again = overview()
        assertEquals(true, MainScreen.isOn(again, "Breda"))
        leave(again, following = false)
        assertEquals(false, MainScreen.isOn(overview(), "Breda"))
    }
}
