/*
 * Gives ViewModelProvider SectionViewModel instances built from the dependencies stored here.
 */
package com.pritefen.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pritefen.view.MainViewModel
import app.pills.data.PillClicksDao
import kotlinx.coroutines.flow.StateFlow
import section.repository.SectionRepository

class SectionViewModelFactory(
    private val sectionRepository: SectionRepository,
    private val sectionDataUseCase: SectionDataUseCase,
    private val regionSource: StateFlow<MainViewModel.MainState>?,
    private val pillClicksDao: PillClicksDao?,
    private val reportErrors: Boolean

) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // appRefreshHandler is not passed, so each created view model gets its own default
        // RateLimiter. The result is cast to T whatever modelClass requests.
        return SectionViewModel(
            sectionRepository,
            sectionDataUseCase,
            regionSource,
            pillClicksDao = pillClicksDao,
            reportErrors = reportErrors
        ) as T
    }
}
