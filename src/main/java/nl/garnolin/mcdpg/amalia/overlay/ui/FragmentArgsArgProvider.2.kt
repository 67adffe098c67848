package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import android.os.Bundle
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider
import kotlin.reflect.KProperty

// Lazily reads the fragment arguments bundle stored under the given key in the activity's intent extras.
internal class FragmentArgsArgProvider(
    private val key: String,
    private val activity: Activity,
) : LazyProvider<Any?, Bundle> {
    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<Bundle> =
        lazy {
            // Runs on the first read of the delegated property, so the activity's intent must be
            // set by then.
            val extras = activity.intent?.extras
                ?: throw IllegalArgumentException("No arguments passed")
            try {
                extras.get(key) as Bundle
            } catch (e: ClassCastException) {
                // A value of another type becomes an IllegalArgumentException naming the key.
                throw IllegalArgumentException("$key argument is required.")
            }
        }
}
