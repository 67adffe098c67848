/*
 * Shows a fragment, given by its class and argument bundle, inside a modal dialog that is 90% of
 * the measured height tall with a 9:16 width to height ratio. create stores the class and bundle
 * in the arguments, and lazy properties read them back when onViewCreated adds the child fragment
 * to the binding's container. The dialog size is recomputed on every resume and configuration
 * change. Cancelling the dialog, including through onOverlayCloseClicked, finishes the hosting
 * AmaliaOverlayActivity. Back presses go to this fragment's own dispatcher rather than the
 * activity's.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.databinding.McdpgOverlayHostFragmentBinding
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.util.platform.ext.setSize
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.ViewBindingLazy
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.ViewBindingLifecycle

internal class AmaliaOverlayModalDialogFragment :
    AppCompatDialogFragment(), AmaliaOverlayCloseListener, OnBackPressedDispatcherOwner {

    companion object {
        private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val FRAGMENT_ARGS = "FRAGMENT_ARGS"
        private const val HEIGHT_PERCENTAGE: Double = 0.9
        private const val MODAL_SIZE_RATIO: Float = 9f/16f
        fun create(
            fragmentClass: Class<Fragment>,
            fragmentArgs: Bundle,
        ): AmaliaOverlayModalDialogFragment {
            return AmaliaOverlayModalDialogFragment().apply {
                // Both values travel in the fragment arguments, which the framework keeps across
                // recreation.
                arguments =
                    bundleOf(
                        FRAGMENT_CLASS to fragmentClass,
                        FRAGMENT_ARGS to fragmentArgs,
                    )
            }
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val fragmentClass: Class<Fragment> by lazy {
        // Read lazily and only once; absent arguments throw, and a value of the wrong type is
        // rethrown as IllegalArgumentException.
        val arguments = arguments ?: throw IllegalArgumentException("No arguments passed")
        try {
            arguments.get(FRAGMENT_CLASS) as Class<Fragment>
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$FRAGMENT_CLASS argument is required.")
        }
    }

    @Suppress("DEPRECATION")
    private val fragmentArgs: Bundle by lazy {
        val arguments = arguments ?: throw IllegalArgumentException("No arguments passed")
        try {
            arguments.get(FRAGMENT_ARGS) as Bundle
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$FRAGMENT_ARGS argument is required.")
        }
    }

    /**
     * The binding's lifecycle comes from viewLifecycleOwner, so use it only while the view exists.
     */
    private val binding by ViewBindingLazy(
        { requireContext() },
        { ViewBindingLifecycle.forLifecycleOwner(viewLifecycleOwner) },
        McdpgOverlayHostFragmentBinding::inflate,
        null,
    )

    /**
     * A separate dispatcher, so child fragments that register here are not mixed with the
     * activity's callbacks.
     */
    override val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher()

    /**
     * Takes 90% of the given height and derives the width from it with a fixed 9:16 width to height ratio.
     */
    fun scaleDownForModal(actualSize: Size): Size {
        // Example: a measured height of 2000 gives height 1800 and width 0.5625 × 1800 = 1012.5,
        // which toInt truncates to 1012.
        val height: Double = HEIGHT_PERCENTAGE * actualSize.height
        val width: Double = MODAL_SIZE_RATIO * height
        return Size(width.toInt(), height.toInt())
    }

    override fun onCancel(dialog: DialogInterface) {
        // The safe cast means any other host activity is left open while the dialog still cancels.
        val activity = (requireActivity() as? AmaliaOverlayActivity)
        activity?.finish()
        super.onCancel(dialog)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rotation or resizing changes the measured size, so the dialog is scaled again.
        setDialogSize()
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        setDialogSize()
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FrameLayout = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Runs after the view exists, because the container id comes from the binding.
        childFragmentManager.show(
            fragmentTag = "ModalFragmentTag",
            containerViewId = binding.fragmentContainer.id,
            fragmentClass = fragmentClass,
            args = fragmentArgs,
        )
        // The block dispatches first, then reports whether any enabled callback was present to
        // take the press.
        onBackPressed {
            onBackPressedDispatcher.onBackPressed()
            onBackPressedDispatcher.hasEnabledCallbacks()
        }
    }

    override fun onOverlayCloseClicked() {
        // Cancelling leads to onCancel, which finishes the overlay activity.
        requireDialog().cancel()
    }

    private fun setDialogSize() {
        requireDialog().setSize { actualSize ->
            this@AmaliaOverlayModalDialogFragment.scaleDownForModal(actualSize = actualSize)
        }
    }
}
