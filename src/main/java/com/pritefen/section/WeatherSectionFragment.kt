/*
 * Keeps the weather section feed in step with the host's MainViewModel state, reloading it for
 * each location that state emits from onCreate onward.
 */
package com.pritefen.section

import java.util.Locale
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pritefen.UpdateActivity
import com.pritefen.view.MainViewModel
import com.mecom.bd.nl.R
import ko.GeoLocation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WeatherSectionFragment(@LayoutRes layoutId: Int = R.layout.fragment_section) : SectionFragment(layoutId) {

    /**
     * Null when the host is not an UpdateActivity, in which case neither the subscription nor
     * selectSection does anything.
     */
    private val viewModel: MainViewModel? by lazy {
        (activity as? UpdateActivity)?.viewModel
    }

    override fun selectSection(key: String) {
        viewModel?.loadWeather(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToLocationChange()
    }

    /**
     * Collection runs only while the fragment is at least CREATED and ends with lifecycleScope; an
     * upstream error is printed and then the flow completes.
     */
    private fun subscribeToLocationChange() {
        // Reload the weather page on every state change
        viewModel?.getState()?.onEach {
            loadWeather(it.weatherData?.location)
        }?.catch { e ->
            // process custom upstream exception here:
            e.printStackTrace()
        }
            ?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            ?.launchIn(lifecycleScope)
    }

    /**
     * A null location gives "weather"; lat 52.1 and long 4.123456 give "weather/52.1/4.1235", with
     * the longitude rounded to four places and a dot separator under any device locale.
     */
    private fun loadWeather(location: GeoLocation?) {
        if (location == null)
            sectionViewModel.loadSectionFeed("weather")
        else
            sectionViewModel.loadSectionFeed("weather/${location.lat}/${"%.4f".format(Locale.ROOT, location.long)}")
    }

    companion object
}
