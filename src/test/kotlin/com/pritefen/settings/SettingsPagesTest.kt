package com.pritefen.settings

import android.app.Application
import android.os.Looper
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import contentserver.ContentServer
import java.nio.file.Path
import on.ZalbeNorViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Settings pages that load from the content server: the customer-service / user-environment pages
 * (ZalbeNorViewModel → ZalbeNorRepositoryImpl → ZalbeNorApi). The terms page: SettingsScreensTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPagesTest {
    private val server = ContentServer(Path.of("stubs/server/data"), 0).also {
        System.setProperty("content.server.url", it.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("content.server.url")
        server.close()
    }

    private fun until(condition: () -> Boolean) {
        val end = System.nanoTime() + 90_000_000_000L
        while (System.nanoTime() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // The customer-service and user-environment pages load from the served page lists; a failing server
    // gives the error state.
    @Test
    fun zalbeNorPagesLoadServedContent() {
        fun load(type: ZalbeNorType) = ZalbeNorViewModel(type).also { vm ->
            until { vm.uiState.value.content != null || vm.uiState.value.isError }
        }.uiState.value

        val service = load(ZalbeNorType.CUSTOMER_SERVICE).content!!
        assertEquals("Klantenservice", service.title)
        assertEquals(listOf("Contact" to listOf("Bezorgklacht melden")), service.sections.map { s -> s.title to s.items.map { it.title } })
        val environment = load(ZalbeNorType.USER_ENVIRONMENT).content!!
        assertEquals("Mijn omgeving", environment.title)
        assertTrue(environment.sections.single().items.single().authRequired)

        server.close()
        assertTrue(load(ZalbeNorType.CUSTOMER_SERVICE).isError)
    }
}
