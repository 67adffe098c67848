/*
 * Exchanges an ID token and an access token for a session token by sending them through a Retrofit
 * service built with Gson, on the IO dispatcher. Any failure is logged and returned as an error
 * result instead of being thrown.
 */
package session

import android.util.Log
import app.models.Result2
import app.network2.ClientConfig
import app.network2.RetrofitFactory
import app.network3.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session2.GetSessionTokenRequest
import session3.SessionToken

class SessionTokenRepository {

    /**
     * A new Retrofit instance and service are built on every call; nothing is cached between
     * calls.
     */
    private fun createService(): SessionTokenService {
        val retrofit = RetrofitFactory.createGsonRetrofit(NetworkConfig())
        return retrofit.create(SessionTokenService::class.java)
    }

    suspend fun retrieveSessionToken(idToken: String, accessToken: String): Result2<SessionToken> = withContext(Dispatchers.IO) {
        try {
            val sessionToken = createService().exchangeToken(
                GetSessionTokenRequest(idToken = idToken, accessToken = accessToken)
            )
            Result2.Success(sessionToken)
        } catch (e: Exception) {
            Log.e("SessionTokenRepository", "Failed to retrieve session token", e)
            Result2.Error(e)
        }
    }

    /**
     * The base URL comes from ApiConfig.serverUrl with a fixed default, the timeout is 10000 and
     * no extra headers are added.
     */
    private class NetworkConfig : ClientConfig {
        override fun getBaseUrl() = ApiConfig.serverUrl("https://mobileapi.newsapp.example/mobile/")
        override fun getTimeout() = 10000L
        override fun getHeaders() = null
    }
}
