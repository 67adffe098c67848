/*
 * Makes PKCE values encoded as Base64url, with no padding or line breaks. computeChallenge and
 * challengeMethod both depend on SHA-256 being available. With it, the challenge is the hashed
 * verifier and the method is S256. Without it, the challenge is the verifier itself and the method
 * is plain, so the two stay consistent.
 */
package auth.oidc

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

internal class PkceVerifierImpl : PkceVerifier {

    private companion object {
        /**
         * Inclusive verifier entropy bounds: 32 bytes give 43 characters and 96 bytes give 128.
         */
        const val MIN_ENTROPY_BYTES = 32
        const val MAX_ENTROPY_BYTES = 96
    }

    override fun computeChallenge(codeVerifier: String): String {
        var codeChallenge = codeVerifier
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            // The verifier is Base64url text, so its ISO-8859-1 bytes match its characters one to
            // one.
            messageDigest.update(codeVerifier.toByteArray(charset("ISO_8859_1")))
            val digest = messageDigest.digest()
            // A SHA-256 digest is 32 bytes, so the encoded challenge here is 43 characters.
            codeChallenge = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            throw IllegalStateException("ISO-8859-1 encoding not supported", e)
        }
        return codeChallenge
    }

    override fun generateVerifier(entropySource: SecureRandom, entropyBytes: Int): String {
        // Out-of-range sizes throw IllegalArgumentException before any random bytes are drawn.
        require(MIN_ENTROPY_BYTES <= entropyBytes) { "entropyBytes is less than the minimum permitted" }
        require(entropyBytes <= MAX_ENTROPY_BYTES) { "entropyBytes is greater than the maximum permitted" }
        val buffer = ByteArray(entropyBytes)
        entropySource.nextBytes(buffer)
        return Base64.encodeToString(buffer, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    override fun challengeMethod() : String {
        var challengeMethod = "plain"
        try {
            MessageDigest.getInstance("SHA-256")
            challengeMethod = "S256"
        } catch (e: NoSuchAlgorithmException) {
            challengeMethod = "plain"
        }
        return challengeMethod
    }
}
