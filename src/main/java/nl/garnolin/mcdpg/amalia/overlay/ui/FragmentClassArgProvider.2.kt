package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider
import kotlin.reflect.KProperty

// Lazily reads the fragment class stored under the given key in the activity's intent extras.
internal class FragmentClassArgProvider(
    private val key: String,
    private val activity: Activity,
) : LazyProvider<Any?, Class<Fragment>> {
    /**
     * The cast checks only that the value is a Class; the generic type is erased, so a
     * non-Fragment class passes here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<Class<Fragment>> =
        lazy {
            val extras = activity.intent?.extras
                ?: throw IllegalArgumentException("No arguments passed")
            try {
                extras.get(key) as Class<Fragment>
            } catch (e: ClassCastException) {
                // Rethrown so callers see a message naming the key.
                throw IllegalArgumentException("$key argument is required.")
            }
        }
}
