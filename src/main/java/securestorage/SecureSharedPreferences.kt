package securestorage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import org.json.JSONArray
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Preferences whose values are stored AES-GCM encrypted, with a key derived from [secret]; the
 * rows live in the private preferences file [storageName].
 */
class SecureSharedPreferences(
    context: Context,
    secret: String,
    storageName: String,
) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(storageName, Context.MODE_PRIVATE)
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.toByteArray()), "AES")
    private val random = SecureRandom()

    /** The stored set, or [defValues] when none is stored or it cannot be decrypted. */
    fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        val stored = preferences.getString(key, null) ?: return defValues
        return try {
            val array = JSONArray(decrypt(stored))
            (0 until array.length()).mapTo(LinkedHashSet()) { array.getString(it) }
        } catch (e: Exception) {
            defValues
        }
    }

    fun edit(): Editor = Editor(preferences.edit())

    inner class Editor internal constructor(private val editor: SharedPreferences.Editor) {
        fun putStringSet(key: String, values: Set<String>?): Editor {
            if (values == null) editor.remove(key) else editor.putString(key, encrypt(JSONArray(values.toList()).toString()))
            return this
        }

        fun apply() = editor.apply()
    }

    private fun encrypt(plain: String): String {
        val iv = ByteArray(IV_SIZE).also(random::nextBytes)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    private fun decrypt(stored: String): String {
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
