/*
 * String helpers: JSON-to-map parsing with Gson, an MD5 hex digest, and equality checks against
 * fixed flag values.
 */
package app.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigInteger
import java.security.MessageDigest

fun String.parseJsonToMap(): HashMap<String, Any> {
    return try {
        val gson = Gson()
        val return_data: HashMap<String, Any> = gson.fromJson(
            this,
            object : TypeToken<HashMap<String, Any?>?>() {}.type
        )
        return_data
    } catch (v: java.lang.Exception) {
        v.printStackTrace()
        // Malformed JSON yields an empty map instead of an exception.
        HashMap()
    }
}
fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    // Signum 1 keeps the number positive, and padStart restores leading zeros dropped by
    // toString(16), so the result is always 32 hex digits.
    return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
}

fun String.isEnabledFlag(): Boolean {
    return this == "enabled"
}

fun String.isMockFlag(): Boolean {
    return this == "mock"
}

fun String.isProductionFlag(): Boolean {
    return this == "production"
}
