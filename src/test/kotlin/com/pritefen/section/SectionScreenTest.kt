package com.pritefen.section

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.config.ConfigCache
import app.remoteconfig.RemoteConfigUtils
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import java.time.Duration

/**
 * The news screens in MainActivity as the app runs them, over the served sample data (stubs/server/data): the news
 * tab's section feed, a section, a dossier and the region picker opened by their links.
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

    /** The Compose root under [view] that shows [text]. */
    private fun composeRoot(view: View, text: String): View? = when {
        view is ViewRootForTest -> view.takeIf { text in texts(view) }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * 16 ms of the main looper, at most 100 tasks: the live teaser's pulse animates for ever, so the looper never
     * idles (MainScreen's idleFor would not return).
     */
    private fun frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16))
        val looper = shadowOf(Looper.getMainLooper())
        repeat(100) { if (!looper.isIdle) looper.runOneTask() }
    }

    private fun <T> awaitFrames(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 90_000
        while (true) {
            frame()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Drags the feed in [root] down from the teaser [label], as a finger pulls a list to refresh it. */
    private fun pullDown(root: View, label: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label } ?: node.children.firstNotNullOfOrNull { find(it) }
        val from = find((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)!!.boundsInRoot.center.y
        fun send(action: Int, y: Float) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, root.width / 2f, y, 0).also {
            root.dispatchTouchEvent(it)
            it.recycle()
        }
        send(MotionEvent.ACTION_DOWN, from)
        for (step in 1..20) {
            frame()
            send(MotionEvent.ACTION_MOVE, from + step * 30f)
        }
        send(MotionEvent.ACTION_UP, from + 600f)
    }

    private fun spinning(root: View): Boolean {
        fun spinning(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate || node.children.any { spinning(it) }
        return spinning((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun pullingTheNewsTabDownShowsTheChangedFeedAndTheSpinnerStops() {
        val main = MainScreen.launch()
        val home = main.current()
        val feed = composeRoot(home.requireView(), HOME.first())!!
        val served = MainScreen.data.resolve("mobile/sections/home.json")
        val before = Files.readAllBytes(served)
        Files.copy(Path.of("src/test/resources/feed-content/changed/news.json"), served, REPLACE_EXISTING)
        try {
            pullDown(feed, HOME[1])
            val changed = listOf("Schaatsers pakken drie medailles bij wereldbeker", "PSV wint topper en loopt verder uit in de Eredivisie")
            awaitFrames("the changed feed") { titles(texts(home), HOME).takeIf { it == changed } }
            awaitFrames("the spinner to stop") { true.takeIf { !spinning(feed) } }
        } finally {
            Files.write(served, before)
        }
    }

    /**
     * The news tab with [block] served first in the feed, under variant A of the served config's [experiment]: the
     * texts it shows.
     */
    private fun homeWith(experiment: String, block: String): List<String> {
        val config = MainScreen.data.resolve("config/brand/prod.json")
        val served = MainScreen.data.resolve("mobile/sections/home.json")
        val before = Files.readAllBytes(config) to Files.readAllBytes(served)
        try {
            Files.writeString(config, Files.readString(config).replaceFirst("{", "{\"$experiment\": \"A\", "))
            Files.writeString(served, Files.readString(served).replaceFirst("\"mainContent\": [", "\"mainContent\": [$block, "))
            // The config is read again, as a new process's start would read it (its cache keeps the last answer).
            ConfigCache::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            RemoteConfigUtils.fetchConfig()
            MainScreen.await("the config") { RemoteConfigUtils.getString(experiment, "").takeIf { it == "A" } }
            val main = MainScreen.launch()
            return texts(main.current())
        } finally {
            Files.write(config, before.first)
            Files.write(served, before.second)
        }
    }

    // A live blog teaser whose article has no pictures shows its title over the fallback image.
    @Test
    fun aLiveBlogTeaserWithoutPicturesShows() {
        val shown = homeWith("AB_TEST_SELRITIA", """{"type": "selritia", "article": {"id": "10020", "title": "Live: ijzel in het zuiden"}, "pictures": []}""")
        assertTrue("Live: ijzel in het zuiden" in shown)
    }

    // The video playlist teaser as duo rows shows a list of fewer than four videos.
    @Test
    fun aVideoPlaylistTeaserWithTwoVideosShowsThemAsDuoRows() {
        val video = { id: String -> """{"id": "$id", "title": "Video $id"}""" }
        val shown = homeWith("AB_TEST_VIDEO_PLAYLIST", """{"type": "pelderio", "primaryArticle": ${video("10021")}, "articleList": [${video("10022")}, ${video("10023")}]}""")
        assertTrue(shown.containsAll(listOf("Video 10022", "Video 10023")))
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
