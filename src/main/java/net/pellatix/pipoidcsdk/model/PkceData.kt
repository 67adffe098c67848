/*
 * Generates a PKCE verifier and its SHA-256 challenge once, at construction; each instance gets
 * its own random pair.
 */
package net.pellatix.pipoidcsdk.model

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

class PkceData {
    val verifier: String
    val challenge: String

    init {
        val randomBytes = ByteArray(32)
        SecureRandom().nextBytes(randomBytes)

        // The 32 random bytes encode, URL-safe and unpadded, to 43 characters; the challenge is
        // hashed from exactly these characters.
        val verifier = Base64.encodeToString(randomBytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        this.verifier = verifier

        val digest = MessageDigest.getInstance("SHA-256").apply {
            val verifierBytes = verifier.toByteArray()
            update(verifierBytes, 0, verifierBytes.size)
        }.digest()

        val challenge = Base64.encodeToString(digest, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        this.challenge = challenge
    }
}
