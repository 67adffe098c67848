/*
 * Keeps the destination's bottom padding in step with the miniplayer visibility flow while the
 * destination is shown. Entering starts a main-scope coroutine. It maps each emitted boolean to
 * one of two dp values computed once at construction and writes that value into the inherited
 * spacing through copy. Exiting cancels the job.
 */
package com.pritefen.mcdpg

import android.content.res.Resources
import com.mecom.bd.nl.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGGetMiniplayerVisibilityFlowUseCase

class DestinationSpacingProvider(
    resources: Resources,
) : MCDPGDestinationSpacingProvider(
    AmaliaDestinationSpacing(
        70,
    ),
) {
    /**
     * The use case is created on first access, which happens on the first entry.
     */
    private val miniplayerUseCaseLazy = lazy { MCDPGGetMiniplayerVisibilityFlowUseCase() }
    private val scope = MainScope()
    private var job: Job? = null

    /**
     * Padding used when the flow emits false: menu height plus bottom margin.
     */
    private val collapsedSpacing = resources.sumDimensions(
        R.dimen.bottom_navigation_menu_height,
        R.dimen.bottom_navigation_menu_bottom_margin,
    )

    /**
     * Menu height counted twice plus margin, so a 56dp height and an 8dp margin give 120.
     */
    private val expandedSpacing = resources.sumDimensions(
        R.dimen.bottom_navigation_menu_height,
        R.dimen.bottom_navigation_menu_height,
        R.dimen.bottom_navigation_menu_bottom_margin,
    )

    override fun onEnterDestination() {
        super.onEnterDestination()
        job = scope.launch {
            // collectLatest cancels the handling of an older value when a newer one arrives.
            miniplayerUseCase.invoke().collectLatest { isExpanded ->
                val bottomPadding = if (isExpanded) {
                    expandedSpacing
                } else {
                    collapsedSpacing
                }

                val currentSpacing = spacing
                spacing = currentSpacing.copy(bottomPadding)
            }
        }
    }

    override fun onExitDestination() {
        super.onExitDestination()
        job?.cancel()
    }

    // Sum of the given dimensions in pixels, converted to dp.
    private fun Resources.sumDimensions(vararg dimensionResourceIds: Int): Int {
        var total = 0f
        for (dimensionResourceId in dimensionResourceIds) {
            total += getDimension(dimensionResourceId)
        }
        // Dividing by density turns pixels into dp, and toInt truncates; for example, 168px at
        // density 2.625 gives 64.
        return (total / displayMetrics.density).toInt()
    }

    private val miniplayerUseCase: MCDPGGetMiniplayerVisibilityFlowUseCase
        get() = miniplayerUseCaseLazy.value
}
