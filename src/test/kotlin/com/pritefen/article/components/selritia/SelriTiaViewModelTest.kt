package com.pritefen.article.components.selritia

import android.app.Application
import android.os.Looper
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import selritia.SelriTiaRepository
import selritia.SelriTiaUpdateFilter
import selritia.SelriTiaUseCase

/** SelriTiaViewModel: each update filter loads the live blog from its own URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelriTiaViewModelTest {
    private val requested = mutableListOf<String>()
    private val blog = SelriTia("1", "NORMAL", null, emptyList(), false, "self", "more", "highlights", "updates", null, null)

    private val vm = SelriTiaViewModel(SelriTiaUseCase(object : SelriTiaRepository {
        override fun loadSelriTiaData(id: String): Flow<SelriTiaResponse?> {
            requested += id
            return flowOf(SelriTiaResponse(blog))
        }
        override fun checkForSelriTiaUpdate(id: String): Flow<SelriTiaUpdateResponse?> = flowOf(null)
    }))

    @Test
    fun importantThenAllUpdatesLoadHighlightsThenTheWholeBlog() {
        vm.initialize(blog)
        vm.updateSelriTiaState(SelriTiaUpdateFilter.IMPORTANT_UPDATES)
        vm.updateSelriTiaState(SelriTiaUpdateFilter.ALL_UPDATES)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("highlights", "self"), requested)
        assertEquals(SelriTiaUpdateFilter.ALL_UPDATES, vm.getState().value.selriTiaState)
    }
}
