/*
 * Wraps one private SharedPreferences file with typed getters and setters. It stores any object as
 * Gson JSON under the key plus a _json suffix. Writes use apply, so they are written to disk
 * asynchronously. getObject reads what setObject wrote and blanks entries it cannot parse.
 */
package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class AmaliaCache(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "AmaliaPrefs", Context.MODE_PRIVATE,
    )

    val gson: Gson by lazy {
        GsonBuilder().create()
    }

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    fun setFloat(key: String, value: Float) {
        prefs.edit()?.putFloat(key, value)?.apply()
    }

    fun getFloat(key: String, defaultValue: Float): Float =
        prefs.getFloat(key, defaultValue)

    fun setInt(key: String, value: Int) {
        prefs.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun setLong(key: String, value: Long) {
        prefs.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun setString(key: String, value: String) {
        prefs.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String, defValue: String = ""): String? = prefs.getString(key, defValue)

    fun setObject(key: String, value: Any?) {
        // A null value serializes to the text null, which getObject then reports as absent.
        setString("${key}_json", gson.toJson(value))
    }

    /**
     * Reified T lets Gson target T::class.java, but generic arguments of T are erased, so nested
     * generic types lose their type information.
     */
    inline fun <reified T> getObject(key: String): T? {
        return try {
            // make sure empty string or null does not cause exception
            val json = getString("${key}_json", "") ?: ""
            // Example: after setObject(k, null) the stored text is null, so this returns null
            // without calling Gson.
            return if (json.isNotEmpty() && json != "null") {
                gson.fromJson(json, T::class.java)
            } else {
                null
            }
        } catch (ex: Exception) {
            log("Exception: $ex")
            // Blanking the entry makes later reads return null instead of failing again.
            setString("${key}_json", "")
            null
        }
    }
}
