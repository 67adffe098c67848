/*
 * Property delegate that lazily reads the fragment class extra from the host activity's intent on
 * first access. It fails with IllegalArgumentException when the intent has no extras or the value
 * under its key is not a Class.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider
import kotlin.reflect.KProperty

internal class FragmentClassArgProvider(
    private val key: String,
    private val hostActivity: Activity,
) : LazyProvider<Any?, Class<Fragment>> {
    @Suppress("UNCHECKED_CAST")
    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<Class<Fragment>> = lazy {
        // The delegate is only meant for activities
        thisRef as Activity?
        val extras = hostActivity.intent?.extras ?: throw IllegalArgumentException(
            "No arguments passed",
        )
        try {
            // Only the Class type is checked at runtime. The Fragment type argument is erased and
            // never checked here.
            extras.get(key) as Class<Fragment>
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
