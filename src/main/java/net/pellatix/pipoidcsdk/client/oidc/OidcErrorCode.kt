package net.pellatix.pipoidcsdk.client.oidc

@Suppress("ktlint:standard:enum-entry-name-case")
enum class OidcErrorCode(
    val errorCode: String,
) {
    /**
     * The codes are strings and skip ranges, so declaration order implies nothing about the
     * values.
     */
    NOT_LOGGED_IN("OIDC-001"),
    LOGIN_CANCELED("OIDC-002"),
    INVALID_CLIENT_ID("OIDC-007"),
    VERIFICATION_TOKEN_EXPIRED("OIDC-046"),
    VERIFICATION_TOKEN_INVALID("OIDC-047"),
    DEVICE_FLOW_USER_CODE_EXPIRED("OIDC-051"),
    ACCOUNT_REGISTRATION_NOT_ALLOWED("OIDC-060"),

    /**
     * Returned from /authorize when the prompt was none, but the user is not logged in (no session)
     */
    LOGIN_REQUIRED("OIDC-990"),

    /**
     * Used to indicate there is no network connection
     */
    NO_NETWORK("OIDC-991"),
    UNAUTHORIZED_CLIENT("OIDC-992"),
    INVALID_REQUEST("OIDC-993"),
    INVALID_GRANT("OIDC-994"),
    TOKEN_EXCHANGE_FAILED("OIDC-995"),
    /**
     * NO_INTERNET is separate from NO_NETWORK, and the failures shown here use NO_NETWORK.
     */
    NO_INTERNET("OIDC-996"),
    ACCESS_DENIED("OIDC-997"),
    DEVICE_FLOW_TOKEN_ACCESS_DENIED("OIDC-998"),

    /**
     * Generic unknown error.
     */
    UNKNOWN_ERROR("OIDC-999"),
}
