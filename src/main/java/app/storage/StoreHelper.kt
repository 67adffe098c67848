package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.pritefen.MainApplication

/**
 * Small persistent key-value store of the app (ids handed out by the SDKs and the like).
 */
object StoreHelper {

    private const val PREFERENCES_NAME = "app_store"

    private val preferences: SharedPreferences by lazy {
        MainApplication.current.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun store(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
