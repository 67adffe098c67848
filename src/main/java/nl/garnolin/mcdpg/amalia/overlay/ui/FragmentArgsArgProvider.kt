/*
 * Property delegate that lazily reads a Bundle extra from the host activity's intent, so the
 * intent is only read on first access. It fails with IllegalArgumentException when the intent has
 * no extras or the value under its key is not a Bundle.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import android.os.Bundle
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider
import kotlin.reflect.KProperty

internal class FragmentArgsArgProvider(
    private val key: String,
    private val hostActivity: Activity,
) : LazyProvider<Any?, Bundle> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Bundle> = lazy {
        // The delegate is only meant for activities
        thisRef as Activity?
        val extras = hostActivity.intent?.extras ?: throw IllegalArgumentException(
            "No arguments passed",
        )
        try {
            extras.get(key) as Bundle
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
