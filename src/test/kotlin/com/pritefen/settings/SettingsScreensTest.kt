package com.pritefen.settings

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import app.extensions.updateDarkModeFromAppStartApp
import app.theme.DarkMode
import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Settings in the real app, started as the app starts it: SettingsActivity.start (the super menu's
 * "Instellingen") and createOpenTermsIntent, with the settings list, the dark-mode dialog, app info and the terms page.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { MainScreen.start() }
        @AfterClass @JvmStatic fun stopServer() = MainScreen.stop()
    }

    @After
    fun tearDown() {
        MainScreen.reset()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) // process-wide, as a new process has it
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(intent: Intent): SettingsActivity = MainScreen.launch(SettingsActivity::class.java, intent)

    private fun started(): SettingsActivity {
        SettingsActivity.start(app)
        return launch(shadowOf(app).nextStartedActivity)
    }

    // The settings list shows its rows, and "App-informatie" opens app info with the app's version.
    @Test
    fun settingsListShowsItsRowsAndOpensAppInfo() {
        val settings = started()
        val rows = listOf(R.string.dark_mode_title, R.string.settings_item_notifications, R.string.settings_item_widget,
            R.string.settings_item_privacy, R.string.settings_item_terms_of_use, R.string.settings_item_contact_info,
            R.string.settings_item_app_info, R.string.settings_item_remove_account).map { app.getString(it) }
        assertTrue(MainScreen.texts(settings).toString(), MainScreen.texts(settings).containsAll(rows))

        assertTrue(MainScreen.click(settings, app.getString(R.string.settings_item_app_info)))
        val info = MainScreen.await(settings) { "App version" in it }
        assertEquals(info.toString(), "8.49.1 (8490100)", info[info.indexOf("App version") + 1])
    }

    // Choosing dark mode in its dialog applies it at once and stores it; the app's start applies the stored mode again.
    @Test
    fun darkModeChoiceIsAppliedAndRestoredOnTheNextStart() {
        val settings = started()
        assertTrue(MainScreen.click(settings, app.getString(R.string.dark_mode_title)))
        assertTrue(MainScreen.click(settings, app.getString(R.string.dark_mode_on)))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(DarkMode.NIGHT_ON, DarkMode.resolveFromPreferences(app))

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) // a new process starts without it
        CoroutineScope(Dispatchers.IO).launch { app.updateDarkModeFromAppStartApp() } // as MainApplication.onCreate does
        val end = System.nanoTime() + 90_000_000_000L
        while (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES && System.nanoTime() < end) {
            MainScreen.settle(settings)
        }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    // The terms page (createOpenTermsIntent) shows the served terms; with the server unreachable it says so.
    @Test
    fun termsPageShowsServedTermsOrTheNoInternetMessage() {
        val served = "Door deze app te gebruiken ga je akkoord met onze voorwaarden."
        val terms = MainScreen.await(launch(SettingsActivity.createOpenTermsIntent(app))) { it.any { text -> served in text } }
        assertTrue(terms.toString(), terms.any { served in it })

        val server = System.getProperty("content.server.url")
        System.setProperty("content.server.url", "http://127.0.0.1:9/") // nothing listens there
        try {
            val message = app.getString(R.string.errorNoInternet)
            val offline = MainScreen.await(launch(SettingsActivity.createOpenTermsIntent(app))) { message in it }
            assertTrue(offline.toString(), message in offline)
        } finally {
            System.setProperty("content.server.url", server)
        }
    }
}
