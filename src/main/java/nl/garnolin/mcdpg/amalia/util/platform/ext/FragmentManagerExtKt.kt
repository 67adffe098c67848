/*
 * Replaces the container's content by tag and commits at once; an existing fragment with that tag
 * is reused, and only otherwise is the given instance, or the class built with args, put in.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal fun FragmentManager.show(fragmentTag: String, containerViewId: Int, fragment: Fragment) {
    beginTransaction().apply {
        (findFragmentByTag(fragmentTag)
            ?.also { f -> replace(containerViewId, f, fragmentTag) })
            ?: replace(containerViewId, fragment, fragmentTag)
    }
        .commit()
}

internal fun <T : Fragment> FragmentManager.show(
    fragmentTag: String,
    containerViewId: Int,
    fragmentClass: Class<T>,
    args: Bundle
) {
    beginTransaction().apply {
        (findFragmentByTag(fragmentTag)
            ?.also { f -> replace(containerViewId, f, fragmentTag) })
            ?: replace(containerViewId, fragmentClass, args, fragmentTag)
    }
        .commit()
}
