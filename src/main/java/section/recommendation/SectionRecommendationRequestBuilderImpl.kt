/*
 * Builds a recommendation request. The advertising ID is fetched on the injected dispatcher and
 * then combined with the signed-in user's subject, consent data from ConsentManager2 and a
 * configured article count, with the platform fixed to Android.
 */
package section.recommendation

import android.content.Context
import app.dynamicconfig.ConfigSource
import app.privacy.ConsentManager2
import authentication.AuthSessionStore
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SectionRecommendationRequestBuilderImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dynamicConfig: ConfigSource
) : SectionRecommendationRequestBuilder {

    private fun deviceIdFlow(): Flow<String?> {
        return flow {
            // Any failure reading the advertising ID yields null instead of ending the flow, so
            // the request is still built without a device ID.
            val deviceId = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: Exception) {
                e.toString()
                null
            }
            emit(deviceId)
        }.flowOn(dispatcher)
    }

    override fun getRecommendationRequestBody(section: String): Flow<SectionRecommendationRequest> {
        val deviceIdFlow = deviceIdFlow()
        // The map sits downstream of flowOn, so the user, consent and config reads run in the
        // collector's context.
        return deviceIdFlow.map { deviceId ->
            val userInfo = AuthSessionStore.getUserInfo()
            val userId = userInfo?.sub
            val consentString = ConsentManager2.categoriesString
            val tcf2AuthId: String? = ConsentManager2.getInstallId()
            // The count is parsed with toInt, which throws on non-numeric text; "5" is the
            // fallback passed to getString.
            val articleCount = dynamicConfig.getString(arrayOf("NUMBER_OF_PERSONALISED_SECTION_RECOMMENDATIONS"), "5").toInt()

            SectionRecommendationRequest(
                section = section,
                consentString = consentString,
                tcf2AuthId = tcf2AuthId,
                deviceId = deviceId,
                userId = userId,
                size = articleCount,
                platform = "Android"
            )
        }
    }
}
