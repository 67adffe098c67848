package com.pritefen.section

import android.Manifest
import android.app.Application
import android.location.LocationManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import android.view.View
import android.view.ViewGroup
import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import com.pritefen.MainScreen.current
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import com.pritefen.view.MainViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.GeoLocation
import weather.WeatherData
import java.util.TimeZone

/**
 * The weather section (WeatherSectionFragment) as the section toolbar's weather button opens it, over the
 * served weather section (stubs/server/data/mobile/sections/weather.json): the weather teasers and the section's
 * article; the weather detail's location branch (without location its button asks for the permission, with location
 * it shows the day parts, forecast and table); and, once the device's place is known, that place's served weather
 * (mobile/sections/weather/<lat>/<long>.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WeatherSectionTest {
    companion object {
        private val zone = TimeZone.getDefault()

        // The served times are Dutch (+0100): the app shows them in the device's zone, here the Netherlands'.
        @BeforeClass @JvmStatic fun start() {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"))
            MainScreen.start()
        }

        @AfterClass @JvmStatic fun stop() {
            MainScreen.stop()
            TimeZone.setDefault(zone)
        }

        private const val TEASER = "Code geel: kans op ijzel in het zuiden van het land"
    }

    @Test
    fun theWeatherButtonOpensTheServedWeatherWhichAsksForTheLocationAndThenShowsTheFullForecastOfThePlace() {
        val main = MainScreen.launch()
        main.open(R.id.action_to_weather_screen, bundleOf("key" to "weather", "title" to "Weer"))
        val weather = MainScreen.await("the weather section") { (main.current() as? WeatherSectionFragment)?.takeIf { TEASER in texts(it) } }
        val shown = texts(weather)
        for (text in listOf("Den Bosch", "Bewolkt, kans op ijzel", "2", "Max 4° / Min -1°", "Deel je locatie en zie het weer bij jou in de buurt.", TEASER)) {
            assertTrue("$text in $shown", text in shown)
        }
        assertFalse("Ochtend" in shown)

        // Without location the weather detail offers its location button, which asks for the permission.
        clickButtonBefore(weather.requireView(), "Deel je locatie en zie het weer bij jou in de buurt.")
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(34, asked.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)

        // The user grants it with GPS on and pulls to refresh: the detail shows the day parts, forecast and table.
        val app = RuntimeEnvironment.getApplication() as Application
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        weather.onRefresh()
        val full = MainScreen.await("the full forecast") { texts(weather).takeIf { "Ochtend" in it } }
        for (text in listOf("Den Bosch", "Middag", "08:45 / 16:31", "40%", "92%", "Vr 18 Dec", "W4", TEASER)) {
            assertTrue("$text in $full", text in full)
        }
        assertFalse("Deel je locatie en zie het weer bij jou in de buurt." in full)

        // The device then reports its place. Google Play's location service, absent here, hands it to the main view
        // model's state, as its weather flow does: the section loads that place's weather.
        @Suppress("UNCHECKED_CAST")
        val state = MainViewModel::class.java.getDeclaredField("state").apply { isAccessible = true }
            .get(main.viewModel) as MutableStateFlow<MainViewModel.MainState>
        state.update { it.copy(weatherData = WeatherData(GeoLocation("Vught", "5261", "NL", 51.6536, 5.2911))) }
        val here = MainScreen.await("the weather of Vught") { texts(weather).takeIf { "Zonnig en droog" in it } }
        // The device's place names the weather, over the served station.
        assertTrue("Vught in $here", "Vught" in here && "Den Bosch" !in here && "5" in here)
        assertFalse(TEASER in here)
    }

    /** Clicks the clickable node just before the node showing [label] (the weather detail's icon-only button). */
    private fun clickButtonBefore(view: View, label: String) {
        val nodes = roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
        val at = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label }
        nodes.subList(0, at).last { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.settle()
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
