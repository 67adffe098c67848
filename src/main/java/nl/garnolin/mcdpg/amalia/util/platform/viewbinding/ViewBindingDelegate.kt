package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The attach flag passed to the producer is true with this group as parent, so a producer that
 * honours it adds a new root to this group on every call.
 */
fun <VB : ViewBinding> ViewGroup.viewBinding(
    viewBindingProducer: (LayoutInflater, ViewGroup, Boolean) -> VB
): VB = viewBindingProducer(
    LayoutInflater.from(context),
    this,
    true
)

/**
 * Returns a lazy property delegate that produces an instance of a *ViewBinding.
 *
 * @param viewBindingProducer Used to create an instance of a *ViewBinding.
 * @param onReleaseBinding An optional, additional cleanup function that's invoked when the
 *                         fragment's view is being destroyed. This is invoked before the view
 *                         binding is released.
 */
fun <VB : ViewBinding> Fragment.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> = ViewBindingLazy(
    contextProducer = { requireContext() },
    lifecycleProducer = { ViewBindingLifecycle.forLifecycleOwner(viewLifecycleOwner) },
    viewBindingProducer = viewBindingProducer,
    onReleaseBinding = onReleaseBinding
)

/**
 * Returns a lazy property delegate that produces an instance of a *ViewBinding.
 *
 * @param viewBindingProducer Used to create an instance of a *ViewBinding.
 * @param onReleaseBinding An optional, additional cleanup function that's invoked when the
 *                         activity is being destroyed. This is invoked before the view
 *                         binding is released.
 */
fun <VB : ViewBinding> AppCompatActivity.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> = ViewBindingLazy(
    contextProducer = { this },
    lifecycleProducer = { ViewBindingLifecycle.forLifecycleOwner(this) },
    viewBindingProducer = viewBindingProducer,
    onReleaseBinding = onReleaseBinding
)
