/*
 * Keeps the status bar colour in step with navigation. As a lifecycle observer, it adds a
 * destination listener in onCreate and removes it in onDestroy. On each destination change, the
 * listener picks a colour resource and applies it through applyStatusBarColor. While the current
 * tab is the region tab, every destination gets the region colour except region onboarding. After
 * the colour step, the listener stops all videos in the player manager pool.
 */
package com.pritefen.menu

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.pritefen.MainActivity
import com.pritefen.isRegion
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaPlayerManagerPool

/**
 * Listens to navigation changes and updates the status bar colour accordingly
 * */
class NotificationBarColorHandler(
    private val navController: NavController, private val window: Window, private val activity: MainActivity
) : DefaultLifecycleObserver {

    /**
     * Held in a field so that onDestroy removes the same listener instance that onCreate added.
     */
    private val destinationListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            when {
                // The current tab decides here, not the destination, so any screen reached inside
                // the region tab gets the region colour.
                activity.getCurrentTab().isRegion() -> {
                    if (destination.id == R.id.on_boarding_region) {
                        applyStatusBarColor(R.color.primaryBackgroundColor)
                    } else {
                        applyStatusBarColor(R.color.region_world_notification_bar_color)
                    }
                }

                else -> when (destination.id) {
                    // A destination missing from every branch leaves the previous colour in place,
                    // though the video stop below still runs.
                    R.id.tvguide, R.id.section_screen, R.id.feedback_screen, R.id.search_fragment, R.id.dossier_screen, R.id.obituaries, R.id.read_later_screen, R.id.podcast_screen, R.id.menu_podcasts, R.id.all_sections_list, R.id.football_center, R.id.news_tab, R.id.user_profile -> {
                        applyStatusBarColor(R.color.news_world_notification_bar_color)
                    }

                    R.id.video_tab, R.id.podcast_from_video -> {
                        applyStatusBarColor(R.color.video_world_notification_bar_color)
                    }

                    R.id.region_tab, R.id.region_picker -> {
                        applyStatusBarColor(R.color.region_world_notification_bar_color)
                    }

                    R.id.menu_fun -> {
                        applyStatusBarColor(R.color.fun_world_notification_bar_color)
                    }

                    R.id.super_menu_screen -> {
                        applyStatusBarColor(R.color.super_menu_notification_bar_color)
                    }
                }
            }
            // Runs on every destination change, whatever the tab or branch, so each navigation
            // halts playback.
            MCDPGAmaliaPlayerManagerPool.instance.stopAllVideos()
        }

    private fun applyStatusBarColor(@ColorRes color: Int) {
        // The window must draw the system bar background itself for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, color)
        // Dark-icon mode is turned off, so status bar icons stay light on every colour.
        // requireViewById throws if the nav host view is missing.
        WindowCompat.getInsetsController(window, ViewCompat.requireViewById<View>(window.decorView, R.id.nav_host_fragment_activity_main))
            .isAppearanceLightStatusBars = false
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        navController.removeOnDestinationChangedListener(destinationListener)
    }
}
