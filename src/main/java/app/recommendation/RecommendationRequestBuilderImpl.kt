/*
 * Builds a recommendation request by first fetching the advertising id on the injected dispatcher.
 * It then maps that id, the signed-in user's id, consent data and a configured result count into
 * one request object. A failure to get the advertising id yields a null device id rather than an
 * error.
 */
package app.recommendation

import android.content.Context
import app.dynamicconfig.ConfigSource
import app.models.RecommendationRequest
import app.privacy.ConsentManager2
import authentication.AuthSessionStore
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RecommendationRequestBuilderImpl constructor(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dynamicConfig: ConfigSource
) :
    RecommendationRequestBuilder {

    // Emits the advertising id, or null when it cannot be obtained.
    private fun getAdvertisingId(): Flow<String?> {
        return flow {
            val advertisingId: String? = try {
                val result: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                result.id
            } catch (exception: Exception) {
                val message = exception.toString()
                null
            }
            emit(advertisingId)
        }.flowOn(dispatcher)
    }

    override fun getRecommendationRequestBody(
        articleId: String,
        section: String?
    ): Flow<RecommendationRequest> {
        // The map block runs in the collector's context, because flowOn applies only to the
        // upstream advertising id flow.
        return getAdvertisingId().map { getAdvertisingId ->
            val userInfo = AuthSessionStore.getUserInfo()
            // When no user info is stored, uid is null and the request carries no user id.
            val uid: String? = userInfo?.sub
            val consentString = ConsentManager2.categoriesString
            val tcf2AuthId: String = ConsentManager2.getInstallId()
            // The value comes from config key NUMBER_OF_PERSONALISED_CROSS_PROMOTIONS and defaults
            // to "9", which gives 9. A non-numeric value makes toInt throw, which fails the flow.
            val numberOfCrossPromotions: Int =
                dynamicConfig.getString(arrayOf("NUMBER_OF_PERSONALISED_CROSS_PROMOTIONS"), "9").toInt()
            RecommendationRequest(
                articleId = articleId,
                section = section,
                consentString = consentString,
                tcf2AuthId = tcf2AuthId,
                deviceId = getAdvertisingId,
                userId = uid,
                size = numberOfCrossPromotions,
                platform = "Android"
            )
        }
    }
}
