package analytics

import j6.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NavigationStackObserver(
    navController: n_2,
    lifecycleScope: CoroutineScope,
    private val getWorldIdentifier: () -> String
) {
    init {
        // Clears the previous page fields so they are not copied onto events from this stack.
        AnalyticsService.clearPageData()
        AnalyticsService.setPageWorldIdentifier(getWorldIdentifier())
        navController.B()
            .onEach {
                AnalyticsService.setPageWorldIdentifier(getWorldIdentifier())
            }
            .launchIn(lifecycleScope)
    }
}
