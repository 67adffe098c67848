package com.pritefen.region

import android.app.Application
import app.di.AppDatabaseProvider
import app.di.DispatcherProvider
import app.di.RegionDaoProvider
import app.di.RegionRepositoryProvider
import com.pritefen.FeedContent
import com.pritefen.FeedContent.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.nio.file.Files

/** Region picker and region tab: RegionViewModel as the Dagger component builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionViewModelTest {
    private val content = FeedContent()

    @After
    fun stop() = content.close()

    private fun viewModel() = RegionViewModel(
        RegionRepositoryProvider.provide(
            DispatcherProvider.provide(),
            RegionDaoProvider.provide(AppDatabaseProvider.provide(RuntimeEnvironment.getApplication()))
        )
    )

    @Test
    fun pickerListsServedRegionsSearchNarrowsAndTheChosenRegionIsKept() {
        val vm = viewModel()
        vm.extractRegionsIfNeeded()
        val loaded = await("the regions") { vm.uiState.value.takeIf { it.loaded && !it.loading } }
        assertEquals(listOf("Den Bosch", "Breda", "Tilburg", "Eindhoven", "Den Bosch"), loaded.availableRegionsList.map { it.name })
        assertEquals(listOf("den-bosch"), loaded.highlightedRegionsList.map { it.key })

        vm.filterRegions("BRE")
        assertEquals(listOf("Breda"), vm.uiState.value.searchResultsList.map { it.name })
        assertEquals("BRE", vm.uiState.value.searchTerm)
        vm.filterRegions("  ")
        assertNull(vm.uiState.value.searchTerm)
        assertTrue(vm.uiState.value.searchResultsList.isEmpty())

        vm.storeSelectedRegion("breda")
        val chosen = await("the chosen region") { vm.uiState.value.takeIf { it.activeRegion?.key == "breda" } }
        assertEquals("Breda", chosen.activeRegion!!.name)
        assertEquals(listOf("breda" to true), chosen.recentRegionsList.map { it.key to it.active })

        // The region tab's view model (a new one, as after a restart) reads the stored region.
        val again = viewModel()
        again.extractRegionsIfNeeded()
        val restored = await("the stored region") { again.uiState.value.takeIf { it.loaded && !it.loading } }
        assertEquals("breda", restored.activeRegion?.key)
    }

    @Test
    fun failedRegionListShowsErrorAndRetryLoadsIt() {
        val navigation = content.data.resolve("mobile/regions/navigation.json")
        val saved = Files.readAllBytes(navigation)
        Files.delete(navigation)
        val vm = viewModel()
        vm.extractRegionsIfNeeded()
        await("the error") { vm.uiState.value.takeIf { it.isError } }

        Files.write(navigation, saved)
        vm.extractRegionsIfNeeded()
        val loaded = await("the retried list") { vm.uiState.value.takeIf { it.loaded && !it.isError && !it.loading } }
        assertEquals(5, loaded.availableRegionsList.size)
    }
}
