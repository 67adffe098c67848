package com.pritefen.region

import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import com.pritefen.MainScreen.current
import com.pritefen.MainScreen.texts
import com.pritefen.MainTab
import com.pritefen.region.onboarding.RegionOnBoardingFragment
import com.pritefen.region.selection.RegionSelectionFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The region tab in MainActivity, on a first visit: no region chosen yet. */
@RunWith(RobolectricTestRunner::class)
class RegionTabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = MainScreen.start()
        @AfterClass @JvmStatic fun stop() = MainScreen.stop()
    }

    @Test
    fun withoutARegionTheTabShowsTheIntroWhoseButtonOpensThePickerAndThenTheChosenRegionsFeed() {
        val main = MainScreen.launch()
        main.onTabChanged(MainTab.REGION, hashMapOf())
        val intro = MainScreen.await("the region intro") { main.current() as? RegionOnBoardingFragment }
        assertTrue(intro.getString(R.string.region_on_boarding_text) in texts(intro))

        assertTrue(MainScreen.click(intro.requireView(), "Choose your region"))
        val picker = MainScreen.await("the region picker") { main.current() as? RegionSelectionFragment }
        assertTrue(MainScreen.click(picker.requireView(), "Tilburg"))

        val tab = MainScreen.await("the region tab") { main.current() as? RegionSectionFragment }
        val feed = MainScreen.await("Tilburg's feed") { texts(tab).takeIf { "Net binnen Tilburg" in it } }
        assertEquals("Tilburg", feed.first())
        assertTrue("Kerstmarkt in de Spoorzone trekt duizenden bezoekers" in feed)
    }
}
