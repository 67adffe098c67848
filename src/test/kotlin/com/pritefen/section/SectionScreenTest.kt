package com.pritefen.section

import android.net.Uri
import androidx.core.os.bundleOf
import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import com.pritefen.MainScreen.current
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import com.pritefen.article.ArticlePagerFragment
import com.pritefen.dossier.DossierFragment
import com.pritefen.region.RegionSectionFragment
import com.pritefen.region.selection.RegionSelectionFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The news screens in MainActivity as the app runs them, over the served sample data (stubs/server/data): the news
 * tab's section feed (app job 6), a section, a dossier (job 7) and the region picker (job 8) opened by their links.
 * A tall screen, so that each feed lays out all its teasers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SectionScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = MainScreen.start()
        @AfterClass @JvmStatic fun stop() = MainScreen.stop()

        private val HOME = listOf(
            "Kabinet trekt extra geld uit voor betaalbare huurwoningen",
            "Gladheid zorgt voor lange files in de ochtendspits",
            "Code geel: kans op ijzel in het zuiden van het land",
            "Live: storm trekt over het land, treinverkeer ontregeld",
            "PSV wint topper en loopt verder uit in de Eredivisie",
            "Supermarkten verwachten drukste kerstweek ooit",
            "Nieuwe fietsbrug over de Mark gaat in het voorjaar open",
            "Boeren en provincie sluiten akkoord over natuurherstel",
            "Wat betekent het stikstofakkoord voor jouw buurt?",
            "Schaatsers pakken drie medailles bij wereldbeker",
        )
    }

    @After
    fun next() = MainScreen.reset()

    private fun titles(texts: List<String>, known: List<String>) = texts.filter { it in known }

    @Test
    fun newsTabShowsTheServedTeasersInOrderAndATapOpensThatArticleInTheReader() {
        val main = MainScreen.launch()
        val home = main.current()
        assertTrue(home is HomeSectionFragment)
        assertEquals(HOME, titles(texts(home), HOME))

        MainScreen.click(main.window.decorView, "Gladheid zorgt voor lange files in de ochtendspits")
        val reader = main.current()
        assertTrue(reader is ArticlePagerFragment)
        assertEquals("10002", reader.requireArguments().getString("selectedArticleId"))
        // The reader swipes through the feed's articles.
        assertEquals(
            listOf("10001", "10002", "10003", "10009", "10004", "10005", "10013", "10012", "10011"),
            reader.requireArguments().getStringArray("articleIds")!!.toList()
        )
        assertEquals("Gladheid zorgt voor lange files in de ochtendspits", MainScreen.await("the article") { texts(reader).firstOrNull() })
    }

    @Test
    fun aSectionADossierAndTheRegionPickerOpenFromTheirLinksAndTheChosenRegionShowsOnTheRegionTab() {
        val main = MainScreen.launch()
        val sport = main.open(R.id.action_to_section_screen, bundleOf("key" to "sport", "title" to "Sport"))
        assertEquals(
            listOf("PSV wint topper en loopt verder uit in de Eredivisie", "Schaatsers pakken drie medailles bij wereldbeker"),
            MainScreen.await("the sport section") { titles(texts(sport), HOME).takeIf { it.isNotEmpty() } }
        )

        main.handleDeepLink(Uri.parse("https://www.news.example/dossier/stikstof"), null)
        val dossier = MainScreen.await("the dossier") { main.current() as? DossierFragment }
        assertEquals(
            listOf("Boeren en provincie sluiten akkoord over natuurherstel", "Wat betekent het stikstofakkoord voor jouw buurt?"),
            MainScreen.await("the dossier's teasers") { titles(texts(dossier), HOME).takeIf { it.isNotEmpty() } }
        )

        main.handleDeepLink(Uri.parse("https://www.news.example/regio/wijzigen"), null)
        val picker = MainScreen.await("the region picker") { main.current() as? RegionSelectionFragment }
        val regions = listOf("Den Bosch", "Breda", "Tilburg", "Eindhoven")
        assertEquals(listOf("Den Bosch", "Breda", "Tilburg", "Eindhoven", "Den Bosch"), titles(texts(picker), regions))
        MainScreen.search(picker.requireView(), "bre")
        assertEquals(listOf("Breda"), titles(texts(picker), regions))

        MainScreen.click(picker.requireView(), "Breda")
        val regionTab = MainScreen.await("the region tab") { main.current() as? RegionSectionFragment }
        val shown = MainScreen.await("Breda's feed") { texts(regionTab).takeIf { "Net binnen Breda" in it } }
        assertEquals("Breda", shown.first())
        assertTrue("Nieuwe fietsbrug over de Mark gaat in het voorjaar open" in shown)
    }
}
