package net.pellatix.pipoidcsdk

/**
 * Values of OIDC authorize request parameters used by the SDK.
 */
object OidcParameters {
    enum class Prompt(val value: String) {
        NONE("none"),
        LOGIN("login"),
        SELECT_ACCOUNT("select_account"),
    }
}
