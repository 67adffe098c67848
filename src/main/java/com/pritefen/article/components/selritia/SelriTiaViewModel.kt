package com.pritefen.article.components.selritia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.SelriTia
import selritia.SelriTiaType
import selritia.SelriTiaUpdateFilter
import selritia.SelriTiaUseCase
import selritia.SelriTiaViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class SelriTiaViewModel(private val selriTiaUseCase: SelriTiaUseCase) : ViewModel() {

    private val state = MutableStateFlow(SelriTiaViewState())

    fun getState(): StateFlow<SelriTiaViewState> = state.asStateFlow()

    private var selriTiaMode = SelriTiaType.NORMAL

    fun checkForNewMessagesArrival() {
        // Each call starts another collection in viewModelScope (none while no live blog with an
        // updates URL is known). State is written only when the flag differs from its current value.
        selriTiaUseCase.checkForSelriTiaUpdate(state.value.selriTia?.updatesUrl ?: return)
            .onEach { newMessageArrived ->
                if (state.value.newMessageArrived != newMessageArrived) {
                    state.update { it.copy(newMessageArrived = newMessageArrived) }
                }

            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    fun initialize(initialSelriTia: SelriTia) {
        // An existing live blog is kept, so initializing again does not overwrite later updates.
        // The mode is still reset on every call.
        if (state.value.selriTia == null) {
            state.update { it.copy(selriTia = initialSelriTia) }
        }

        // Any type other than exactly "NORMAL" maps to FOOTBALL.
        val type = if (initialSelriTia.type == "NORMAL") SelriTiaType.NORMAL else SelriTiaType.FOOTBALL
        selriTiaMode = type
    }

    fun updateSelriTiaState(loadingState: SelriTiaUpdateFilter) {
        val uri = when (loadingState) {
            SelriTiaUpdateFilter.LOAD_MORE -> state.value.selriTia?.loadMoreUrl
            SelriTiaUpdateFilter.IMPORTANT_UPDATES -> state.value.selriTia?.highlightsUrl
            SelriTiaUpdateFilter.ALL_UPDATES -> state.value.selriTia?.selfUrl
            SelriTiaUpdateFilter.SELF_UPDATE -> state.value.selriTia?.selfUrl
        }

        // Nothing is loaded without a URL for the filter. The new-message flag is cleared when
        // loading starts. A response without live content leaves both the live blog and the
        // filter state unchanged.
        selriTiaUseCase.getSelriTia(uri ?: return)
            .onStart { state.update { it.copy(newMessageArrived = false) } }
            .onEach { selriTiaResponse ->
                selriTiaResponse?.selriTia?.let { selriTia ->
                    state.update { it.copy(selriTia = selriTia, selriTiaState = loadingState) }
                }
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    fun getSelriTiaMode(): SelriTiaType = selriTiaMode

}
