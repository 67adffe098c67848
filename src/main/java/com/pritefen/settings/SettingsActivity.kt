/*
 * Hosts the settings navigation graph under a toolbar whose up button walks back through the graph
 * and finishes the activity once nothing is left. Callers launch it through the companion, either
 * plainly or with an extra that makes the first creation jump to the terms-of-use screen. A
 * NavigationStackObserver is attached with a lambda that supplies the SUPER_MENU page identifier.
 */
package com.pritefen.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import analytics.NavigationStackObserver
import app.extensions.lockPortraitIfPhone
import com.pritefen.MainTab
import com.mecom.bd.nl.R

class SettingsActivity : HiltSettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitIfPhone()
        setContentView(R.layout.setting_activity)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.host_settings_fragment) as NavHostFragment

        val navController = navHostFragment.navController
        val graph = navController.graph

        // Top-level destinations come from the graph, and no drawer layout is used.
        val appBarConfiguration = AppBarConfiguration.Builder(graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.settings_toolbar)

        // Keeps the toolbar title and icon in step with the current destination, and the click
        // listener set below replaces the default up handling.
        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Close the screen once there is no destination left to go up to
        toolbar.setNavigationOnClickListener {
            if (!navController.navigateUp()) {
                finish()
            }
        }

        // Runs only on first creation, because after recreation the nav controller restores its
        // own back stack and a second navigate would stack another terms screen.
        if (savedInstanceState == null && intent.hasExtra(OPEN_TERMS_OF_USE_KEY)) {
            navController.navigate(R.id.terms_of_use_fragment, Bundle.EMPTY)
        }
        NavigationStackObserver(navController, lifecycleScope) {
            MainTab.SUPER_MENU.pageWorldIdentifier
        }
    }

    companion object SettingsActivityCompanion {
        private const val OPEN_TERMS_OF_USE_KEY = "OPEN_TERMS_OF_USE_KEY"

        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java).apply {
                // NEW_TASK allows starting from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        fun createOpenTermsIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // onCreate only checks whether the extra is present, so its value is never read.
                putExtra(OPEN_TERMS_OF_USE_KEY, OPEN_TERMS_OF_USE_KEY)
            }
        }
    }
}
