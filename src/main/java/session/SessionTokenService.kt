/*
 * Declares the Retrofit POST that sends the token exchange request as its body and returns a
 * session token.
 */
package session

import retrofit2.http.Body
import retrofit2.http.POST
import session2.GetSessionTokenRequest
import session3.SessionToken

interface SessionTokenService {
    @POST("authentication/token/exchange")
    suspend fun exchangeToken(@Body request: GetSessionTokenRequest): SessionToken
}
