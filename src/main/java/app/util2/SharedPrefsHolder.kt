/*
 * Lazily opens the default shared preferences and a private named preferences file from one
 * context, each on first access; both are open so subclasses can override them.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

internal open class SharedPrefsHolder(private val context: Context) {
    open val defaultPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }
    open val internalPreferences by lazy {
        context.getSharedPreferences("com.criteo.publisher.sdkSharedPreferences", Context.MODE_PRIVATE)
    }
}
