/*
 * Wraps a client id into a callback URI string; two instances are equal, and hash alike, exactly
 * when their client ids match.
 */
package net.pellatix.pipoidcsdk.model

class CallbackUri(private val clientId: String) {
    override fun toString() = "pipoidc://callback/$clientId"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CallbackUri

        if (clientId != other.clientId) return false

        return true
    }

    override fun hashCode(): Int {
        return clientId.hashCode()
    }
}
