/*
 * Supplies the two section-header slots for the region list as LazyItemScope lambdas, each passing
 * a localized header string to RegionSelectHeader.
 */
package region.selection.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mecom.bd.nl.R

object RegionSelectionComposables {

    /**
     * The LazyItemScope receiver lets this lambda be passed where a lazy list expects item
     * content.
     */
    val resultsHeaderComposable: @Composable LazyItemScope.() -> Unit = {
        RegionSearchResultsHeader()
    }

    val recentRegionsHeaderComposable: @Composable LazyItemScope.() -> Unit = {
        RecentRegionsHeader()
    }

    @Composable
    private fun RegionSearchResultsHeader() {
        RegionSelectHeader(text = stringResource(id = R.string.region_searc_results_header))
    }

    @Composable
    private fun RecentRegionsHeader() {
        RegionSelectHeader(text = stringResource(id = R.string.region_recent_regions_header))
    }
}
