/*
 * Resets AnalyticsService page data when created, then keeps its world identifier current by
 * rereading it on every back-stack change.
 */
package analytics

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NavigationStackObserver(
    navController: NavController,
    lifecycleScope: CoroutineScope,
    private val getWorldIdentifier: () -> String
) {
    init {
        // This drops saved page fields, so events before the next screen_info carry null page
        // fields; collection ends when lifecycleScope is cancelled.
        AnalyticsService.clearPageData()
        AnalyticsService.setPageWorldIdentifier(getWorldIdentifier())
        navController.currentBackStackEntryFlow
            .onEach {
                AnalyticsService.setPageWorldIdentifier(getWorldIdentifier())
            }
            .launchIn(lifecycleScope)
    }
}
