package com.pritefen.section

import android.app.Application
import android.os.Looper
import app.dossier.DossierRepositoryImpl
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.Divider
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.UnoTeaser
import com.pritefen.db.AppDatabase
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import section.repository.SectionRepository
import section.repository.SectionRepositoryImpl
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import start.ServedApp

/** PENDING until app/network2/RetrofitFactory parses TeaserBlock subtypes (verified passing with RetrofitFactory.fix.kt).
 *
 * Section feed and dossier: the view model chain as BaseSectionFragment and DossierFragment
 * build it, against the content server with the feed-content data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionFeedServedTest {
    companion object {
        private lateinit var data: Path
        private lateinit var server: ContentServer

        @BeforeClass @JvmStatic
        fun startServer() {
            data = ServedApp.data("feed-content")
            server = ContentServer(data, 0)
            System.setProperty("content.server.url", server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty("content.server.url")
        }
    }

    /** As BaseSectionFragment.sectionViewModel / DossierFragment.viewModel build it. */
    private fun viewModel(repository: SectionRepository = SectionRepositoryImpl(
        pillClicksDao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getPillClicksDao()
    )): SectionViewModel = SectionViewModelFactory(
        sectionRepository = repository,
        sectionDataUseCase = SectionDataUseCase(repository, RuntimeEnvironment.getApplication()),
        regionSource = null,
        pillClicksDao = null,
        reportErrors = false
    ).create(SectionViewModel::class.java)

    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 90_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    private fun titles(blocks: List<TeaserBlock>) = blocks.map {
        when (it) {
            is UnoTeaser -> it.nonNullArticle.title
            is CompactTeaser -> it.safeArticle.title
            is Divider -> "divider ${it.id}"
            else -> it.javaClass.simpleName
        }
    }

    @Test
    fun sectionShowsTeasersInServedOrderAndPullToRefreshShowsNewData() {
        val vm = viewModel()
        vm.loadSectionFeed("news")
        val state = await("the section") { vm.uiState.value.takeIf { !it.isLoading && it.sectionContent.isNotEmpty() } }
        // uno, then two compact teasers with the divider the use case puts between adjacent compact teasers
        assertEquals(
            listOf(
                "Kabinet trekt extra geld uit voor betaalbare huurwoningen",
                "PSV wint topper en loopt verder uit in de Eredivisie",
                "divider 0",
                "Supermarkten verwachten drukste kerstweek ooit"
            ),
            titles(state.sectionContent)
        )
        assertEquals("news", state.title)
        assertEquals(listOf("Binnenland", "Sport", "Net binnen"), state.sectionNavigation.map { it.title })
        // A teaser tap hands the reader every article of the section, in feed order.
        assertEquals("10004" to listOf("10001", "10004", "10005"), vm.normalizePair("10004" to listOf("10004")))

        Files.copy(data.resolve("changed/news.json"), data.resolve("mobile/sections/news.json"), REPLACE_EXISTING)
        vm.refreshSection() // SectionFragment.onRefresh: spinner, then the section is selected again
        assertTrue(vm.uiState.value.pullToRefresh)
        vm.loadSectionFeed("news")
        val refreshed = await("the refreshed section") {
            vm.uiState.value.takeIf { it.sectionContent.size == 3 && !it.pullToRefresh }
        }
        assertEquals(
            listOf(
                "Schaatsers pakken drie medailles bij wereldbeker",
                "divider 0",
                "PSV wint topper en loopt verder uit in de Eredivisie"
            ),
            titles(refreshed.sectionContent)
        )
        // the ids handed to the reader follow the latest load only
        assertEquals(listOf("10011", "10004"), vm.getSectionNames())
    }

    @Test
    fun sectionThatFailsShowsErrorAndRetryLoadsIt() {
        val vm = viewModel()
        vm.loadSectionFeed("sport-later")
        val failed = await("the error state") { vm.uiState.value.takeIf { it.isError } }
        assertFalse(failed.isLoading)
        assertNotNull(failed.error)
        assertTrue(failed.sectionContent.isEmpty())

        Files.copy(data.resolve("mobile/sections/news.json"), data.resolve("mobile/sections/sport-later.json"), REPLACE_EXISTING)
        vm.loadSectionFeed("sport-later") // the retry
        val loaded = await("the retried section") { vm.uiState.value.takeIf { !it.isError && it.sectionContent.isNotEmpty() } }
        assertEquals(null, loaded.error)
        assertEquals("sport-later", loaded.title)
    }

    @Test
    fun dossierShowsItsArticlesAsCompactTeasersUnderItsTitle() {
        val vm = viewModel(DossierRepositoryImpl())
        vm.loadSectionFeed("stikstof")
        val state = await("the dossier") { vm.uiState.value.takeIf { it.sectionContent.isNotEmpty() } }
        assertEquals("Stikstof", state.title)
        assertEquals(
            listOf("10012", "divider 0", "10013"),
            state.sectionContent.map { if (it is CompactTeaser) it.safeArticle.id else titles(listOf(it)).single() }
        )
        assertTrue(state.sectionNavigation.isEmpty())
    }
}
