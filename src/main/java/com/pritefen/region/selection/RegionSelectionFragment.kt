/*
 * Hosts the Compose region-picker screen in a fragment, logs one page view per fragment instance,
 * and passes user actions to the activity-scoped RegionViewModel. Picking a region stores it off
 * the main thread and then navigates up. A new pick also sends an analytics event; a re-pick does
 * not.
 */
package com.pritefen.region.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsService2
import app.compose.AppTheme
import com.pritefen.region.RegionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import region.selection.ui.RegionSelectionScreen

class RegionSelectionFragment : Fragment() {
	/**
	 * Scoped to the host activity, so this instance and its state outlive this fragment.
	 */
	private val viewModel: RegionViewModel by activityViewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Called in onCreate, not onCreateView, so recreating the view from the back stack does
		// not log the page again.
		trackPageView()
	}

	private fun trackPageView() {
		val analyticsData = HashMap<String, Any>().apply {
			put("page_category", "Regio")
			put("page_screen_name", "Regio")
			put("page_navpath", "|Regio|")
			put("page_type", "region_select")
		}

		AnalyticsService2.trackScreenInfo(analyticsData, requireContext())
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		// Dispose of the Composition when the view's LifecycleOwner is destroyed
		setViewCompositionStrategy(
			ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
		)

		setContent {
			AppTheme {
				// Recomposes the screen each time uiState emits.
				val regionUiState by viewModel.uiState.collectAsState()

				RegionSelectionScreen(
					onCloseButtonPressed = { navigateUp() },
					removeFromRecentlySelected = { viewModel.removeFromRecentlySelected(it) },
					onRegionSelected = { selectRegion(it) },
					onRegionReSelected = { storeSelectedRegion(it) },
					regionsState = regionUiState,
					onSearchFilter = { viewModel.filterRegions(it) },
					onErrorActionTap = { viewModel.extractRegionsIfNeeded() }
				)
			}
		}
	}

	private fun navigateUp(): Boolean = findNavController().navigateUp()

	private fun selectRegion(regionId: String): Unit {
		storeSelectedRegion(regionId)

		// Sent once the store is launched, before it or the navigation completes.
		AnalyticsService2.trackEvent("region_select", hashMapOf("item_id" to regionId))
	}

	private fun storeSelectedRegion(regionId: String): Unit {
		lifecycleScope.launch {
			withContext(Dispatchers.IO) {
				viewModel.storeSelectedRegion(regionId)
			}

			// Navigation runs on Main only after the store returns, and is skipped if
			// lifecycleScope is cancelled first.
			withContext(Dispatchers.Main) {
				navigateUp()
			}
		}
	}
}
