/*
 * Launches an activity that hosts one overlay fragment. The fragment's class, arguments and
 * presentation style travel as intent extras written by createIntent and read back through lazy
 * property delegates under the same keys. On create, the style decides whether the target fragment
 * is wrapped in a bottom-sheet or modal dialog fragment, or instantiated directly as a fullscreen
 * fragment. Whatever is shown carries one shared tag, so the activity can skip creation when the
 * fragment manager already holds it after recreation. Closing goes through the close-listener
 * callback, which finishes the activity.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle
import nl.garnolin.mcdpg.amalia.util.platform.ext.show

internal class AmaliaOverlayActivity : FragmentActivity(R.layout.mcdpg_activity_overlay),
    AmaliaOverlayCloseListener {

    /**
     * Each delegate reads its extra on first access, which happens in onCreate. It throws
     * IllegalArgumentException when the intent has no extras or the value has another type.
     */
    private val fragmentClass by FragmentClassArgProvider(FRAGMENT_CLASS, this)
    private val fragmentArgs by FragmentArgsArgProvider(FRAGMENT_ARGS, this)
    private val style by StyleArgProvider(STYLE, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda runs only when no tagged fragment exists, so a fragment restored after
        // recreation is kept rather than duplicated.
        showOverlay(supportFragmentManager) {
            createFragment(this, fragmentClass, fragmentArgs, style)
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish() so the transition applies to this exit. The dialog styles
        // use R.anim.still for both directions, and Fullscreen keeps the default.
        when (style) {
            is AmaliaOverlayStyle.BottomSheet,
            AmaliaOverlayStyle.Modal,
            -> overridePendingTransition(R.anim.still, R.anim.still)

            else -> {
            }
        }
    }

    override fun onOverlayCloseClicked() {
        finish()
    }

    companion object {
        private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val FRAGMENT_ARGS = "FRAGMENT_ARGS"
        private const val STYLE = "STYLE"
        private const val OVERLAY_FRAGMENT_TAG = "AMALIA_OVERLAY_FRAGMENT_TAG"

        private fun showOverlay(
            supportFragmentManager: FragmentManager,
            fragmentProvider: () -> Fragment,
        ) {
            if (!supportFragmentManager.containsFragment()) {
                val initialFragment = fragmentProvider()
                // A dialog fragment shows itself. Any other fragment goes into
                // fragment_container_view. Both use the same tag that containsFragment looks up.
                when (initialFragment) {
                    is DialogFragment -> initialFragment.show(supportFragmentManager, OVERLAY_FRAGMENT_TAG)
                    else -> supportFragmentManager.show(
                        OVERLAY_FRAGMENT_TAG,
                        R.id.fragment_container_view,
                        initialFragment,
                    )
                }
            }
        }

        private fun createFragment(
            context: Context,
            fragmentClass: Class<Fragment>,
            fragmentArgs: Bundle,
            style: AmaliaOverlayStyle,
        ): Fragment {
            return when (style) {
                is AmaliaOverlayStyle.BottomSheet -> {
                    AmaliaOverlayBottomSheetDialogFragment.create(
                        fragmentClass,
                        fragmentArgs,
                        style.isDraggable
                    )
                }

                AmaliaOverlayStyle.Modal -> {
                    AmaliaOverlayModalDialogFragment.create(fragmentClass, fragmentArgs)
                }

                AmaliaOverlayStyle.Fullscreen -> {
                    // The default factory builds the class by reflection, so a fullscreen target
                    // needs a public no-argument constructor.
                    FragmentFactory()
                        .instantiate(context.classLoader, fragmentClass.name).apply {
                            arguments = fragmentArgs
                        }
                }
            }
        }

        private fun FragmentManager.containsFragment(): Boolean {
            return findFragmentByTag(OVERLAY_FRAGMENT_TAG) != null
        }

        fun createIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            fragmentArgs: Bundle = bundleOf(),
            style: AmaliaOverlayStyle,
        ): Intent {
            return Intent(context, AmaliaOverlayActivity::class.java).apply {
                putExtra(FRAGMENT_CLASS, fragmentClass)
                putExtra(FRAGMENT_ARGS, fragmentArgs)
                putExtra(STYLE, style)
            }
        }
    }
}
