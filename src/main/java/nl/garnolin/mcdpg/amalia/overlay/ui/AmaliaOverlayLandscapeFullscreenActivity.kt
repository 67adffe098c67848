/*
 * Shows a caller-chosen fragment full screen in landscape. A caller builds the launch intent with
 * createIntent, which stores the fragment class and its arguments as extras. The two delegated
 * properties read them back under the same keys. onCreate locks the orientation, hides the system
 * UI and then places the fragment in the layout's container. When the overlay's close button is
 * clicked, the activity finishes.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.component.inject

class AmaliaOverlayLandscapeFullscreenActivity : FragmentActivity(R.layout.mcdpg_activity_overlay_landscape_fullscreen),AmaliaOverlayCloseListener,AmaliaKoinComponent {

    /**
     * Read through a delegate keyed by FRAGMENT_CLASS, the same key createIntent writes under.
     */
    private val fragmentClass: Class<Fragment> by FragmentClassArgProvider(FRAGMENT_CLASS, this)
    private val fragmentArgs: Bundle by FragmentArgsArgProvider(FRAGMENT_ARGS, this)
    private val systemUiManager: SystemUiVisibilityManager by inject()

    private val lockerFactory = OrientationLocker.Factory()

    companion object {
        private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val FRAGMENT_ARGS = "FRAGMENT_ARGS"

        // The Class goes in as a Serializable extra and the args as a Bundle extra, so both keys
        // are set before launch.
        fun createIntent(context: Context, fragmentClass: Class<out Fragment>, fragmentArgs: Bundle) =
            Intent(context, AmaliaOverlayLandscapeFullscreenActivity::class.java).apply {
                putExtra(FRAGMENT_CLASS, fragmentClass)
                putExtra(FRAGMENT_ARGS, fragmentArgs)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val locker = lockerFactory.create(this, OrientationLocker.LockOrientation.Landscape)
        // The locker observes the lifecycle, so the landscape lock follows this activity's
        // lifecycle.
        lifecycle.addObserver(locker)

        systemUiManager.hide(this)

        supportFragmentManager.show(
            "AmaliaOverlayLandscapeFullscreenActivity",
            R.id.fragment_container_view,
            fragmentClass,
            fragmentArgs
        )
    }

    /**
     * Closing the overlay finishes the whole activity.
     */
    override fun onOverlayCloseClicked() {
        finish()
    }
}
