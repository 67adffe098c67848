package com.pritefen.supermenu

import android.app.Application
import android.os.Looper
import app.experiment.RemoteConfigAssigner
import app.network3.ApiServices
import app.supermenu.SuperMenuRepositoryImpl
import contentserver.ContentServer
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Super menu: SuperMenuViewModel → SuperMenuUseCase → SuperMenuRepositoryImpl → SuperMenuApi
 * (GET <mobile>supermenu), assembled as the app's Dagger component does. The menu's test in the running app: SuperMenuTabTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuperMenuViewModelTest {
    private val server = ContentServer(Path.of("stubs/server/data"), 0).also {
        System.setProperty("content.server.url", it.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("content.server.url")
        server.close()
    }

    private fun load(): SuperMenuState {
        val viewModel = SuperMenuViewModel(
            SuperMenuUseCase(SuperMenuRepositoryImpl(Dispatchers.IO, ApiServices.getArticleService()), RemoteConfigAssigner))
        viewModel.loadSuperMenuData()
        val end = System.nanoTime() + 90_000_000_000L
        while (System.nanoTime() < end && viewModel.uiState.value.isLoading) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.uiState.value
    }

    // Error path: an unreachable server leaves the menu in the error state, not loading.
    @Test
    fun unreachableServerShowsError() {
        server.close()
        val state = load()
        assertTrue(state.isError)
        assertEquals(false, state.isLoading)
        assertTrue(state.error is app.error.ErrorType2.NetworkError)
    }
}
