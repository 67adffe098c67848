/*
 * Hands the Cxense SDK a username and API key fixed at construction, with an empty DMP push id;
 * two providers are equal when both strings match.
 */
package be.pellatix.advertising.cxense

import io.piano.android.cxense.CredentialsProvider

class CxenseCredentialProvider(
    private val cxUser: String,
    private val cxApiKey: String
): CredentialsProvider {

    override fun getUsername(): String {
        return cxUser
    }

    override fun getApiKey(): String {
        return cxApiKey
    }

    override fun getDmpPushPersistentId(): String {
        return ""
    }

    override fun equals(other: Any?): Boolean {
        return other != null && (other is CxenseCredentialProvider && cxUser == other.cxUser && cxApiKey == other.cxApiKey)
    }

    override fun hashCode(): Int {
        // Summing both hashes gives equal providers equal hash codes.
        return cxUser.hashCode() + cxApiKey.hashCode()
    }
}
