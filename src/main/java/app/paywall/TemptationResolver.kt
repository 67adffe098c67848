/*
 * Wraps an SDK resolve call in a callback-based Flow that emits a Result for the success or error
 * callback. On success, each returned paywall view routes its action events to the action handler
 * and its analytics events, one map at a time, to AnalyticsHelper. The SDK instance is fetched
 * once per resolver, using a base URL read from a system property.
 */
package app.paywall

import android.app.Application
import app.actions.ActionHandler
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class TemptationResolver(
    private val application: Application,
    val actionHandler: ActionHandler,
    private val analyticsHelper: AnalyticsHelper = AnalyticsHelper()
) {

    /**
     * A trailing slash is stripped, so a value ending in "/api/" becomes "/api"; an unset property
     * falls back to a built-in default.
     */
    private val baseUrl = System.getProperty("content.server.url")?.trimEnd('/') ?: "https://paywall.service.example"

    private val temptation = Temptation.getInstance(TemptationInitBundle(application, baseUrl))
    
    fun getWallTemplateFlow(resolveRequest: ResolveRequest): Flow<Result<ResolveResponse>> = callbackFlow {

        val task = temptation.resolve(
            resolveRequest,
            object : ResolveDelegate {
                override fun success(resolveResponse: ResolveResponse) {
                    resolveResponse.payWalls.forEach {
                        it.view.actionDelegate = object : ActionDelegate {
                            override fun onActionEvent(action: Action) =
                                actionHandler.handleAction(action)
                        }
                        it.view.analyticsDelegate = object : AnalyticsDelegate {
                            override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
                                analyticsEvent.forEach {
                                    analyticsHelper.sendAnalytics(it)
                                }
                            }
                        }
                    }
                    // The delegates are attached before the response is sent, so collectors never
                    // receive a paywall without them.
                    trySend(Result.success(resolveResponse))
                }

                override fun error(sdkErrorType: SdkErrorType, error: Exception) {
                    trySend(Result.failure(error))
                }

            })

        // awaitClose keeps the flow open after a result until collection ends, and then cancels
        // the resolve task if one was returned.
        awaitClose {
            task?.cancel("")
        }
    }
}
