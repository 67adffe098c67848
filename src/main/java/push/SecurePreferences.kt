/*
 * Keeps string sets in a SecureSharedPreferences store named by the constructor argument. The
 * store's key comes from the device: build-property digits, the serial or a fallback, and the
 * Android ID are joined and hashed with SHA-256 into hex. The store opens lazily, so
 * MainApplication.current must be available before the first read or write.
 */
package push

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.pritefen.MainApplication
import java.security.MessageDigest
import kotlin.experimental.and
import securestorage.SecureSharedPreferences

open class SecurePreferences(storage: String) {

    private val preferences: SecureSharedPreferences by lazy {
        val context = MainApplication.current.applicationContext
        SecureSharedPreferences(context, buildDeviceId(context), storage)
    }

    /**
     * Derives a device-bound key from build properties, the serial number and the Android ID.
     */
    private fun buildDeviceId(context: Context): String {
        val seeIds: ByteArray = buildDeviceSeed()
        val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or blank Android ID is replaced by a fixed literal, so a key is still produced.
        val anIds: ByteArray = (if (androidId.isNullOrBlank()) "androidId" else androidId).toByteArray()
        val bytes = ByteArray(seeIds.size + anIds.size)
        // Seed bytes come first, then Android ID bytes; swapping them changes the hash.
        for (i in bytes.indices) {
            bytes[i] = if (i < seeIds.size) {
                seeIds[i]
            } else {
                anIds[i - seeIds.size]
            }
        }
        return sha256Hex(bytes)
    }

    private fun buildDeviceSeed(): ByteArray {
        // Each length modulo 10 adds one digit, e.g. a 12-character model adds 2.
        val s: String = "35" + (Build.BOARD.length % 10) + (Build.BRAND.length % 10) +
            (Build.DEVICE.length % 10) + (Build.MANUFACTURER.length % 10) + (Build.MODEL.length % 10) + (Build.PRODUCT.length % 10)
        // SERIAL is read by reflection; any exception swaps in a fixed literal.
        return try {
            (s + Build::class.java.getField("SERIAL").get(null).toString()).toByteArray()
        } catch (e: Exception) {
            (s + "serial").toByteArray()
        }
    }

    /**
     * Hex string built from the SHA-256 hash of [bytes].
     */
    private fun sha256Hex(bytes: ByteArray): String {
        val hash = MessageDigest.getInstance("SHA-256").digest(bytes)
        val sbBuffer = StringBuffer()
        for (b in hash) {
            // For byte 10: 10 + 0x100 = 266, hex 10a, kept as 0a.
            val hex = Integer.toString((b and 0xff.toByte()) + 0x100, 16)
            sbBuffer.append(hex.substring(1))
        }
        return sbBuffer.toString()
    }

    private fun getPrefs(): SecureSharedPreferences {
        return preferences
    }

    open fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        return getPrefs().getStringSet(key, defValues)
    }

    open fun putStringSet(key: String, values: Set<String>) {
        getPrefs().edit().putStringSet(key, values).apply()
    }
}
