package com.pritefen.section

import android.app.Application
import app.dossier.DossierNetworkService
import app.dossier.DossierRepositoryImpl
import app.section.api.SectionApi
import com.dallania.module.network.model.AllSectionsResponse
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.Divider
import com.dallania.module.network.model.DossierResponse
import com.dallania.module.network.model.SectionResponse
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.UnoTeaser
import com.google.gson.Gson
import com.pritefen.FeedContent
import com.pritefen.FeedContent.Companion.await
import com.pritefen.db.AppDatabase
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.SectionNavigationItem
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import section.repository.SectionRepository
import section.repository.SectionRepositoryImpl

/**
 * Section feed and dossier: SectionViewModel with SectionDataUseCase over
 * SectionRepositoryImpl / DossierRepositoryImpl, as BaseSectionFragment and DossierFragment build them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionFeedTest {
    private val content = FeedContent()

    @After
    fun stop() = content.close()

    private val dao get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getPillClicksDao()

    private fun viewModel(repository: SectionRepository): SectionViewModel = SectionViewModelFactory(
        sectionRepository = repository,
        sectionDataUseCase = SectionDataUseCase(repository, RuntimeEnvironment.getApplication()),
        regionSource = null,
        pillClicksDao = null,
        reportErrors = false
    ).create(SectionViewModel::class.java)

    private fun article(id: String) = Gson().fromJson("""{"id":"$id","title":"Title $id"}""", ArticleItem::class.java)

    /** The section API answering [responses] in turn (what the content server would serve). */
    private class Served(vararg responses: SectionResponse) : SectionApi {
        private val queue = ArrayDeque(responses.toList())
        override suspend fun getSection(key: String, scale: Float) = queue.removeFirst()
        override suspend fun getAllSections(): AllSectionsResponse = error("not used")
    }

    private fun ids(blocks: List<TeaserBlock>) = blocks.map {
        when (it) {
            is UnoTeaser -> "uno ${it.nonNullArticle.id}"
            is CompactTeaser -> it.safeArticle.id
            is Divider -> "divider ${it.id}"
            else -> it.javaClass.simpleName
        }
    }

    @Test
    fun sectionThatFailsToLoadShowsTheErrorState() {
        val vm = viewModel(SectionRepositoryImpl(pillClicksDao = dao))
        vm.refreshSection()
        vm.loadSectionFeed("no-such-section")
        val failed = await("the error state") { vm.uiState.value.takeIf { it.isError } }
        assertFalse(failed.isLoading)
        assertFalse(failed.pullToRefresh)
        assertNotNull(failed.error)
        assertTrue(failed.sectionContent.isEmpty())
    }

    @Test
    fun compactNeighboursGetDividersTapsOpenAllArticlesAndPullToRefreshShowsNewData() {
        val first = SectionResponse(
            listOf(
                CompactTeaser(article("1")), CompactTeaser(article("2")), UnoTeaser(article("3")),
                CompactTeaser(article("4")), CompactTeaser(article("2"))
            ),
            listOf(SectionNavigationItem(title = "Sport", uri = "sport"), SectionNavigationItem(title = "Nieuw", uri = "nieuw", trending = true)),
            emptyList()
        )
        val second = SectionResponse(listOf(UnoTeaser(article("9"))), emptyList(), emptyList())
        val vm = viewModel(SectionRepositoryImpl(pillClicksDao = dao, sectionNetworkService = Served(first, second)))

        vm.loadSectionFeed("news")
        val state = await("the section") { vm.uiState.value.takeIf { it.sectionContent.isNotEmpty() } }
        assertEquals(listOf("1", "divider 0", "2", "uno 3", "4", "divider 1", "2"), ids(state.sectionContent))
        assertEquals("news", state.title)
        // the baseline arm keeps the server's pill order
        assertEquals(listOf("Sport", "Nieuw"), state.sectionNavigation.map { it.title })
        // a tap on a teaser opens the reader on every article of the section, in feed order, once each
        assertEquals("4" to listOf("1", "2", "3", "4"), vm.normalizePair("4" to listOf("4")))

        vm.refreshSection()
        assertTrue(vm.uiState.value.pullToRefresh)
        vm.loadSectionFeed("news")
        val refreshed = await("the refreshed section") { vm.uiState.value.takeIf { !it.pullToRefresh } }
        assertEquals(listOf("uno 9"), ids(refreshed.sectionContent))
        assertEquals(listOf("9"), vm.getSectionNames())
    }

    // A served section whose pill has "trending": null loads with all its pills.
    @Test
    fun servedSectionWhosePillHasANullTrendingLoads() {
        val news = content.data.resolve("mobile/sections/news.json")
        Files.writeString(news, Files.readString(news).replaceFirst("\"trending\": false", "\"trending\": null"))
        val vm = viewModel(SectionRepositoryImpl(pillClicksDao = dao))
        vm.loadSectionFeed("news")
        val state = await("the section") { vm.uiState.value.takeIf { it.isError || it.sectionContent.isNotEmpty() } }
        assertNull(state.error)
        assertEquals(listOf("Binnenland", "Sport", "Net binnen"), state.sectionNavigation.map { it.title })
    }

    @Test
    fun dossierShowsItsArticlesAsCompactTeasersUnderItsTitleOrItsId() {
        val dossiers = mapOf(
            "stikstof" to DossierResponse(listOf(article("12"), article("13")), "Stikstof", listOf(mapOf("event" to "dossier", "empty" to null))),
            "zonder-titel" to DossierResponse(listOf(article("14")), null, null)
        )
        val api = object : DossierNetworkService {
            override suspend fun getDossier(dossierId: String, scale: Float) = dossiers.getValue(dossierId)
        }
        val vm = viewModel(DossierRepositoryImpl(api))
        vm.loadSectionFeed("stikstof")
        val state = await("the dossier") { vm.uiState.value.takeIf { it.sectionContent.isNotEmpty() } }
        assertEquals("Stikstof", state.title)
        assertEquals(listOf("12", "divider 0", "13"), ids(state.sectionContent))
        assertTrue(state.sectionNavigation.isEmpty())

        val untitled = viewModel(DossierRepositoryImpl(api))
        untitled.loadSectionFeed("zonder-titel")
        assertEquals("zonder-titel", await("the untitled dossier") { untitled.uiState.value.takeIf { it.sectionContent.isNotEmpty() } }.title)
    }
}
