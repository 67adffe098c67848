package nl.garnolin.mcdpg.amalia.overlay.ext

import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayCloseListener

/**
 * Simple extension function on Fragment for acquiring the
 * Listener offered by the host.
 *
 * It checks both the parent fragment and the context.
 *
 * @return Listener, null if it has not been found.
 */
internal fun Fragment.findOverlayCloseListener(): AmaliaOverlayCloseListener? =
    (parentFragment as? AmaliaOverlayCloseListener) ?: context as? AmaliaOverlayCloseListener
