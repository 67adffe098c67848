/*
 * Authorization URL paired with the verifier needed later to redeem its code.
 */
package auth.oidc

data class LoginUrl(val url: String, val codeVerifier: String)
