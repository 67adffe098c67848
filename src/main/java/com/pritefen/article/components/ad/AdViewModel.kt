/*
 * Keeps banner ad states per position in a StateFlow. loadAd collects the ad flow from
 * AdvertisementHandler in the view model scope, storing each emitted state under its position,
 * except unhandled ad clicks, which only set unhandledAdUrl. A position that already has an entry
 * is not loaded again. clearAds empties both the map and the URL, while resetState clears only the
 * URL.
 */
package com.pritefen.article.components.ad

import android.content.Context
import advertising.AdState2
import advertising.AdvertisementHandler
import ad.banner.factory.BannerAdFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class AdViewModel(private val adManager: BannerAdFactory) : ViewModel() {

    private val _state = MutableStateFlow(AdState())
    val state: StateFlow<AdState> = _state

    fun loadAd(
        viewLifecycleOwner: LifecycleOwner,
        position: Int,
        context: Context,
        config: Map<String, Any>
    ) {
        if (_state.value.ads.containsKey(position)) return
        AdvertisementHandler.getAdViewFlow(
            config,
            position,
            context,
            adManager,
            viewLifecycleOwner
        ).onEach { _state.update { currentState ->
            if (it is AdState2.UnhandledAdClick) {
                currentState.copy(unhandledAdUrl = it.url)
            } else currentState.copy(ads = currentState.ads.toMutableMap().apply { this[position] = it })
        } }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    fun clearAds() = _state.update { it.copy(ads = emptyMap(), unhandledAdUrl = null) }

    fun resetState() = _state.update { it.copy(unhandledAdUrl = null) }
}
