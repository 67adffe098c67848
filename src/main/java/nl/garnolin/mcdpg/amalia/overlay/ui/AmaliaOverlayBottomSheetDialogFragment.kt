package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.garnolin.mcdpg.amalia.overlay.databinding.McdpgOverlayHostFragmentBinding
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.util.platform.ext.setDraggable
import nl.garnolin.mcdpg.amalia.util.platform.ext.setFullscreen
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.ViewBindingLazy
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.ViewBindingLifecycle

/**
 * Internal Fragment-implementation of BottomSheetDialogFragment to be able to extend from and hosting the actual content-Fragment
 *
 */
internal class AmaliaOverlayBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    AmaliaOverlayCloseListener,
    OnBackPressedDispatcherOwner {

    /**
     * Read lazily on first use. A stored value of another type surfaces as
     * IllegalArgumentException, not ClassCastException. Type erasure means only Class is checked
     * here, not that it names a Fragment subclass.
     */
    private val fragmentClass by lazy {
        val args = arguments ?: throw IllegalArgumentException("No arguments passed")
        val value = args.get(FRAGMENT_CLASS)
        try {
            @Suppress("UNCHECKED_CAST")
            value as Class<Fragment>
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$FRAGMENT_CLASS argument is required.")
        }
    }

    /**
     * Same rules as fragmentClass: resolved on first use, and a non-Bundle value becomes
     * IllegalArgumentException.
     */
    private val fragmentArgs by lazy {
        val args = arguments ?: throw IllegalArgumentException("No arguments passed")
        val value = args.get(FRAGMENT_ARGS)
        try {
            value as Bundle
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$FRAGMENT_ARGS argument is required.")
        }
    }

    // Falls back to true only when the stored value is not a Boolean
    private val isDraggable by lazy {
        val value = arguments?.get(IS_DRAGGABLE)
        try {
            value as Boolean
        } catch (e: ClassCastException) {
            true
        }
    }

    /**
     * Scoped to viewLifecycleOwner, so it is only read from view callbacks such as onCreateView
     * and onViewCreated.
     */
    private val binding by ViewBindingLazy<McdpgOverlayHostFragmentBinding>(
        { requireContext() },
        { ViewBindingLifecycle.forLifecycleOwner(viewLifecycleOwner) },
        McdpgOverlayHostFragmentBinding::inflate,
        null
    )

    /**
     * Closing the sheet also finishes the host activity when it is an AmaliaOverlayActivity. Other
     * hosts stay open.
     */
    override fun onCancel(dialog: DialogInterface) {
        (requireActivity() as? AmaliaOverlayActivity)?.finish()
        super.onCancel(dialog)
    }

    override fun onStart() {
        // Runs after super.onStart so the dialog already exists. The cast relies on
        // BottomSheetDialogFragment creating a BottomSheetDialog.
        super.onStart()
        (dialog as BottomSheetDialog).also {
            it.dismissWithAnimation = true
            it.setFullscreen()
            it.setDraggable(isDraggable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The content Fragment goes into this view's container. That is why this runs in
        // onViewCreated, after the binding root has been returned.
        childFragmentManager.show(
            "BottomSheetFragmentTag",
            binding.fragmentContainer.id,
            fragmentClass,
            fragmentArgs
        )
        // Back handling goes through this fragment's own dispatcher, not the activity's.
        onBackPressed {
            onBackPressedDispatcher.onBackPressed()
            onBackPressedDispatcher.hasEnabledCallbacks()
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * Override subclass method and don't call super!
     *
     * @see Fragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }

    /**
     * Interface function
     *
     * @see AmaliaOverlayCloseListener.onOverlayCloseClicked
     */
    override fun onOverlayCloseClicked() {
        // Uses cancel rather than dismiss so that onCancel runs and the host activity is finished
        // too.
        requireDialog().cancel()
    }

    /**
     * A dispatcher owned by this fragment, separate from the activity's.
     */
    override val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher()

    companion object {
        private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val FRAGMENT_ARGS = "FRAGMENT_ARGS"
        private const val IS_DRAGGABLE = "IS_DRAGGABLE"

        /**
         * Creates a new instance of the [AmaliaOverlayBottomSheetDialogFragment]
         * @param fragmentClass [Class] reference to the Fragment to show as overlay
         * @param fragmentArgs [Bundle] containing the arguments to be passed into the overlay Fragment
         * @param isDraggable whether the bottom sheet can be dragged
         * @return [AmaliaOverlayBottomSheetDialogFragment] instance that can be shown as overlay
         */
        fun create(
            fragmentClass: Class<Fragment>,
            fragmentArgs: Bundle,
            isDraggable: Boolean
        ): AmaliaOverlayBottomSheetDialogFragment {
            return AmaliaOverlayBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    FRAGMENT_CLASS to fragmentClass,
                    FRAGMENT_ARGS to fragmentArgs,
                    IS_DRAGGABLE to isDraggable
                )
            }
        }
    }
}
