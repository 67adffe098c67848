/*
 * Adds a Fragment extension that passes the fragment and a View-to-binding factory to
 * FragmentViewBindingDelegate.
 */
package app.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dallania.module.core.FragmentViewBindingDelegate

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
