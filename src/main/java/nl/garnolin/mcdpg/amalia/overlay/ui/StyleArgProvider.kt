/*
 * Property delegate that lazily reads an AmaliaOverlayStyle extra from the host activity's intent
 * on first access. It fails with IllegalArgumentException when the intent has no extras or the
 * value under its key has another type.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider
import kotlin.reflect.KProperty

internal class StyleArgProvider(
    private val key: String,
    private val hostActivity: Activity,
) : LazyProvider<Any?, AmaliaOverlayStyle> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<AmaliaOverlayStyle> = lazy {
        // The delegate is only meant for activities
        thisRef as Activity?
        val extras = hostActivity.intent?.extras ?: throw IllegalArgumentException(
            "No arguments passed",
        )
        try {
            extras.get(key) as AmaliaOverlayStyle
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
