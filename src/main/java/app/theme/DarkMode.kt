package app.theme

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.mecom.bd.nl.R

/**
 * @param preferenceKey String resource of the value stored in the preferences for this mode.
 * @param appDelegateMode Night mode passed to [AppCompatDelegate.setDefaultNightMode].
 */
enum class DarkMode(
    @param:StringRes val preferenceKey: Int,
    val appDelegateMode: Int,
    val rnValue: String,
    val analytics: String
) {
    /**
     * The preferenceKey string of each entry is the value stored in preferences, so renaming that
     * resource changes the stored value. rnValue and analytics are fixed literals.
     */
    NIGHT_OFF(R.string.dark_mode_off, AppCompatDelegate.MODE_NIGHT_NO, "light", "off"),
    NIGHT_ON(R.string.dark_mode_on, AppCompatDelegate.MODE_NIGHT_YES, "dark", "on"),
    NIGHT_AUTO(R.string.dark_mode_automatic, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "automatic", "auto");

    companion object {
        /**
         * Retrieves the preference value from the shared preferences and resolves it
         * to a [DarkMode] instance.
         *
         * If no value is stored, the `default_dark_mode` string is used instead.
         *
         * @param context The application context used for accessing shared preferences.
         * @return The [DarkMode] instance corresponding to the shared preference value.
         */
        fun resolveFromPreferences(context: Context): DarkMode {
            // getString is declared nullable, so the default string is applied again when it
            // returns null.
            val preferenceValue =
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(
                        context.getString(R.string.key_dark_mode_list_preference),
                        context.getString(R.string.default_dark_mode)
                    ) ?: context.getString(R.string.default_dark_mode)

            // Any stored value that matches no entry resolves to NIGHT_AUTO.
            return findByPreferenceValue(context, preferenceValue)
        }

        /**
         * Finds a [DarkMode] instance corresponding to the given preference value.
         *
         * This method iterates through all possible [DarkMode] values and compares the
         * string of their `preferenceKey` with the provided input. If no match is found,
         * it defaults to `DarkMode.NIGHT_AUTO`.
         *
         * @param context The application context used to locate the string resources.
         * @param value The value of the preference to match.
         * @return The [DarkMode] instance that corresponds to the provided preference value.
         */
        fun findByPreferenceValue(context: Context, value: String): DarkMode {
            // Compares against the resource text, not the enum name. If a resource changes, values
            // saved earlier stop matching and fall back to NIGHT_AUTO.
            return DarkMode.values()
                .firstOrNull { context.getString(it.preferenceKey) == value }
                ?: NIGHT_AUTO
        }
    }
}
