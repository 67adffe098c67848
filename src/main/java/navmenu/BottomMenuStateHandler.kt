/*
 * Slides the bottom navigation bar, its shadow and the podcast mini player away or back depending
 * on the navigation destination. Collecting initListener registers a destination listener, which
 * is removed when collection stops. Each destination change maps to expand, collapse or hiding the
 * mini player. The three animators share one distance chosen by an experiment. They play forward
 * to collapse and in reverse to expand, and state stops repeated calls from rerunning an
 * animation.
 */
package navmenu

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import app.experiment.Experiment
import app.experiment.RemoteConfigAssigner
import app.experiment.Variant
import com.mecom.bd.nl.R
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BottomMenuStateHandler(
    val resources: Resources,
    val navigationView: View,
    val navigationShadow: View,
    val navController: NavController,
    val podcastMiniPlayer: View
) {

    /**
     * Nothing is ever emitted, since the flow only ties the listener's registration to the
     * collector's lifetime. NavController calls a newly added listener at once for the current
     * destination, if there is one.
     */
    fun initListener(): Flow<Unit> = callbackFlow {
        navController.addOnDestinationChangedListener(destinationListener)

        awaitClose {
            navController.removeOnDestinationChangedListener(destinationListener)
        }
    }

    /**
     * Resolved on first animator use, so the experiment is assigned then rather than at
     * construction. Variant A uses the menu height, and any other variant uses the transition
     * height.
     */
    private val menuHeight by lazy {
        if (RemoteConfigAssigner.assign(Experiment.AB_BOTTOMBAR) == Variant.A) {
            resources.getDimension(R.dimen.bottom_navigation_menu_height)
        } else {
            resources.getDimension(R.dimen.transition_height)
        }
    }

    private val navigationAnimator by lazy {
        // Animates from the view's current translation to menuHeight, and reverse() plays it back
        // to that start.
        ObjectAnimator.ofFloat(navigationView, "translationY", menuHeight)
    }

    private val shadowAnimator by lazy {
        ObjectAnimator.ofFloat(navigationShadow, "translationY", menuHeight)
    }

    private val miniPlayerAnimator by lazy {
        ObjectAnimator.ofFloat(
            podcastMiniPlayer,
            "translationY",
            menuHeight
        )
    }

    /**
     * Starts expanded. collapse and expand act only when the state actually changes.
     */
    private var state = MenuState.EXPAND

    private val expandDestinations = hashSetOf(
        R.id.news_tab,
        R.id.region_tab,
        R.id.on_boarding_region,
        R.id.video_tab,
        R.id.menu_fun,
        R.id.super_menu_screen,
        R.id.menu_podcasts,
        R.id.super_menu_video
    )

    private val destinationListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            navController: NavController,
            destination: NavDestination,
            bundle: Bundle?
        ) {
            onDestinationChanged(destination.id, navController)
        }
    }

    private fun collapse() {
        if (state == MenuState.EXPAND) {
            state = MenuState.COLLAPSE
            navigationAnimator.start()
            shadowAnimator.start()
            miniPlayerAnimator.start()
        }
    }

    private fun expand() {
        if (state == MenuState.COLLAPSE) {
            state = MenuState.EXPAND
            navigationAnimator.reverse()
            shadowAnimator.reverse()
            miniPlayerAnimator.reverse()
            // hideMiniPlayer always leaves state as COLLAPSE, so the next expand runs and undoes
            // its INVISIBLE.
            podcastMiniPlayer.visibility = View.VISIBLE
        }
    }

    private fun onDestinationChanged(destinationId: Int, navController: NavController) {
        // Checks run in order: expand destinations, then feedback, then the four detail screens,
        // and every other destination collapses. For example, a section screen opened with
        // super_menu_screen in the back stack collapses, while one opened without it expands.
        when {
            expandDestinations.contains(destinationId) -> expand()
            destinationId == R.id.feedback_screen -> hideMiniPlayer()
            destinationId == R.id.football_center
                    || destinationId == R.id.section_screen
                    || destinationId == R.id.weather_section_screen
                    || destinationId == R.id.dossier_screen -> if (navController.hasSuperMenuInBackStack()) collapse() else expand()
            else -> collapse()
        }
    }

    private fun hideMiniPlayer() {
        collapse()
        // Applied right after the collapse animation starts, so the player disappears at once
        // instead of sliding.
        podcastMiniPlayer.visibility = View.INVISIBLE
    }

    private fun NavController.hasSuperMenuInBackStack(): Boolean {
        // Scans every entry, including the current destination.
        currentBackStack.value.forEach { navBackStackEntry ->
            if (navBackStackEntry.destination.id == R.id.super_menu_screen) return true
        }

        return false
    }
}
