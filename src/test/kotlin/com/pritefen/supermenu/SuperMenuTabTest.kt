package com.pritefen.supermenu

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.mecom.bd.nl.R
import com.pritefen.MainActivity
import com.pritefen.MainScreen
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Super menu as the user opens it: MainActivity's "more" tab, SuperMenuFragment over the served supermenu. */
@RunWith(RobolectricTestRunner::class)
class SuperMenuTabTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { MainScreen.start() }
        @AfterClass @JvmStatic fun stopServer() = MainScreen.stop()
    }

    @After fun tearDown() = MainScreen.reset()

    // The menu shows the served cards (account, digital paper, news with its sections, ...), and a tap on a
    // section opens that section.
    @Test
    fun superMenuShowsServedCardsAndOpensATappedSection() {
        val activity = MainScreen.launch(MainActivity::class.java)
        activity.findViewById<NavigationBarView>(R.id.bottom_navigation)!!.selectedItemId = R.id.menu_super_menu

        val shown = MainScreen.await(activity) { "TOON ALLES" in it }
        for (card in listOf("Log in of maak een account", "Digitale krant", "Nieuws", "Binnenland", "Sport", "TOON ALLES")) {
            assertTrue("$card in $shown", card in shown)
        }

        assertTrue(MainScreen.click(activity, "Sport"))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        assertEquals(R.id.section_screen, nav.currentDestination!!.id)
        assertEquals("sport", nav.currentBackStackEntry!!.arguments!!.getString("key"))
        val section = MainScreen.await(activity) { "PSV wint topper en loopt verder uit in de Eredivisie" in it }
        assertTrue(section.toString(), "PSV wint topper en loopt verder uit in de Eredivisie" in section)
    }
}
