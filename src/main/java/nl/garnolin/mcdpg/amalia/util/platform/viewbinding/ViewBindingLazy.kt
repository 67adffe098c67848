package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

class ViewBindingLazy<VB : ViewBinding>(
    private val contextProducer: () -> Context,
    private val lifecycleProducer: () -> ViewBindingLifecycle,
    private val viewBindingProducer: (LayoutInflater) -> VB,

    /**
     * An optional, additional cleanup function that's invoked when the lifecycle owner is being
     * destroyed. This is invoked before the view binding is released.
     */
    private val onReleaseBinding: ((VB) -> Unit)?
) : Lazy<VB> {

    private var binding: VB? = null

    private fun createViewBinding(): VB {
        val layoutInflater = LayoutInflater.from(contextProducer())
        val viewBinding = viewBindingProducer(layoutInflater)

        binding = viewBinding

        // The lifecycle is fetched again on each creation, so after a destroy the next access
        // builds a new binding tied to the owner current at that time.
        lifecycleProducer().addOnDestroyListener {
            // This runs while binding is still set, so cleanup can still read value.
            onReleaseBinding?.invoke(viewBinding)
            binding = null
        }

        return viewBinding
    }

    override val value: VB
        get() = binding ?: createViewBinding()

    override fun isInitialized(): Boolean = binding != null
}
