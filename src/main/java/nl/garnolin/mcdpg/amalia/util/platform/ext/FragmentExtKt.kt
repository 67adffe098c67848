package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment

/**
 * Resolve the instance of [OnBackPressedDispatcherOwner], either the nearest parent fragment or the hosting activity.
 * Either one have to implement this interface.
 *
 * @return [OnBackPressedDispatcherOwner], the resolved owner, or null if neither implements it.
 */
internal fun Fragment.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    // The parent fragment is preferred when it implements the interface; otherwise the host
    // context is tried.
    return parentFragment as? OnBackPressedDispatcherOwner ?: context as? OnBackPressedDispatcherOwner
}
