/*
 * Persists string values under keys in the private "store" SharedPreferences, each wrapped as a
 * JSON-encoded CacheEntry that also records an expiration time one day after the write. store
 * builds and encodes the entry, value and expiration decode it through entry, and remove deletes
 * the key. Expiration is written with Date.toString and read back with a pattern matching that
 * format, so the two must change together.
 */
package be.pellatix.advertising.userprofile.base.cache

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CacheManager(
    private val context: Context,
    private val json: Json = Json,
    private val gregorianCalendarFactory: GregorianCalendarFactory = GregorianCalendarFactory()
) {
    /**
     * Days added to the current time to form each entry's expiration.
     */
    private val EXPIRATION_DATE_OFFSET = 1

    private fun entry(key: String): CacheEntry? {
        val preferences = context.getSharedPreferences("store", Context.MODE_PRIVATE)
        return try {
            val jsonString = preferences.getString(key, null).orEmpty()
            // A missing key is read as an empty string, and any decode that throws
            // SerializationException, such as a corrupt entry, yields null.
            json.decodeFromString<CacheEntry>(jsonString)
        } catch (e: SerializationException) {
            null
        }
    }

    private fun expirationDateAsString(): String {
        val expirationCalendar = gregorianCalendarFactory.instance()
        expirationCalendar.time = Date()
        expirationCalendar.add(Calendar.DAY_OF_MONTH, EXPIRATION_DATE_OFFSET)
        return expirationCalendar.time.toString()
    }

    fun expiration(key: String): Date? {
        return entry(key)?.let {
            val dateFormat = SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH)
            try {
                dateFormat.parse(it.date)
            } catch (e: ParseException) {
                null
            }
        }
    }

    fun remove(key: String) {
        val preferences = context.getSharedPreferences("store", Context.MODE_PRIVATE)

        preferences.edit().remove(key).apply()
    }

    fun store(key: String, value: String?) {
        val preferences = context.getSharedPreferences("store", Context.MODE_PRIVATE)
        val editor = preferences.edit()

        val cacheEntry = CacheEntry(value, expirationDateAsString())
        editor.putString(key, json.encodeToString(cacheEntry))

        editor.apply()
    }

    /**
     * Returns the stored value without checking expiration; null means missing, undecodable, or a
     * stored null.
     */
    fun value(key: String): String? {
        return entry(key)?.value
    }
}
