package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The passed fragment is used only when the lookup by fragmentTag yields null.
 */
internal fun FragmentManager.show(fragmentTag: String, containerViewId: Int, fragment: Fragment) {
    p().apply {
        (j0(fragmentTag)
            ?.also { f -> r(containerViewId, f, fragmentTag) })
            ?: r(containerViewId, fragment, fragmentTag)
    }
        .h()
}

internal fun <T : Fragment> FragmentManager.show(
    fragmentTag: String,
    containerViewId: Int,
    fragmentClass: Class<T>,
    args: Bundle
) {
    // The class and args are used only when the lookup by fragmentTag yields null.
    p().apply {
        (j0(fragmentTag)
            ?.also { f -> r(containerViewId, f, fragmentTag) })
            ?: t(containerViewId, fragmentClass, args, fragmentTag)
    }
        .h()
}
