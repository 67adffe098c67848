/*
 * Fetches the signed-in account's email from a remote JSON service. A Retrofit client is built
 * once per instance and sends the access token as a bearer header. Every outcome is folded into a
 * UserInfoResult instead of being thrown.
 */
package net.pellatix.pipoidcsdk.client.ooas

import android.util.Log
import java.io.IOException
import net.pellatix.pipoidcsdk.model.UserInfo
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class OoasClient {
    private val httpClient = OkHttpClient.Builder().build()

    /**
     * Read once when the client is built, so a property set later does not affect this instance.
     */
    val baseUrl = System.getProperty("content.server.url") ?: "https://ooas-api-prod.example/"

    private var ooasService: OoasService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(httpClient)
        .build()
        .create(OoasService::class.java)

    fun getUserInfo(accessToken: String): UserInfoResult {
        try {
            // execute() runs the call synchronously and blocks the calling thread until a response
            // or exception arrives.
            val response = ooasService.getAccount("Bearer $accessToken").execute()
            return if (response.isSuccessful) {
                if (response.body() != null) {
                    response.body()?.let { body ->
                        val userInfo = UserInfo(
                            email = body.email
                        )
                        UserInfoResult.Success(userInfo)
                    }!!
                } else {
                    UserInfoResult.Failure.UnknownException(response.message(), null)
                }
            } else {
                UserInfoResult.Failure.UnknownException(response.message(), null)
            }
        } catch (error: IOException) {
            // Connection failures land here, and so does malformed JSON, because Moshi reports it
            // as an IOException subtype.
            return UserInfoResult.Failure.NetworkFailure(error)
        } catch (error: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when calling OOAS: ${error.message}", error)
            return UserInfoResult.Failure.UnknownException("Exception when calling OOAS: ${error.message}", error)
        }
    }
}
