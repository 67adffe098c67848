package app.search

import android.app.Application
import com.pritefen.FeedContent
import com.pritefen.FeedContent.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.file.Files

/** Search: SearchViewModel over SearchRepositoryImpl as SearchFragment builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    private val content = FeedContent()

    @After
    fun stop() = content.close()

    private fun viewModel() =
        SearchViewModelFactory(SearchRepositoryImpl()).create(SearchViewModel::class.java)

    @Test
    fun queryListsTheServedTeasersAndTheirRegions() {
        val vm = viewModel()
        assertFalse(vm.getUiState().value.isLaunched)
        vm.search("huur")
        val state = await("the results") { vm.getUiState().value.takeIf { !it.isLoading && it.searchContent.isNotEmpty() } }
        assertEquals(listOf("10001"), state.searchContent.map { it.id })
        assertEquals(listOf("Breda"), state.regions.map { it.name })
        assertEquals("huur", state.searchQuery)
        assertTrue(state.isLaunched)
        assertFalse(state.isError)
    }

    @Test
    fun emptyQuerySearchesNothingAndAFailedSearchKeepsTheResultsTheReaderSwipesThrough() {
        val vm = viewModel()
        vm.search("  ")
        assertFalse(vm.getUiState().value.isLaunched)

        vm.search("huur")
        await("the results") { vm.getUiState().value.takeIf { it.searchContent.isNotEmpty() && !it.isLoading } }
        assertEquals(listOf("10001"), vm.getRecentSearches())

        Files.delete(content.data.resolve("mobile/search.json"))
        vm.search("fiets")
        val failed = await("the error") { vm.getUiState().value.takeIf { it.isError } }
        assertFalse(failed.isLoading)
        assertNull(failed.searchQuery)
        assertTrue(failed.regions.isEmpty())
        assertEquals(listOf("10001"), failed.searchContent.map { it.id })
        assertEquals(listOf("10001"), vm.getRecentSearches())
    }
}
