/*
 * Requests paywall templates for a piece of content from the Temptation resolver and turns each
 * response into PaywallBundle items. A ResolveRequest is built from the signed-in user's subject,
 * the caller's content, zone and access values and the current dark or light theme. Every result
 * emitted by the resolver's flow is mapped to a list holding one bundle per returned paywall.
 */
package app.temptation.paywall

import android.app.Application
import android.content.Context
import app.actions.ActionRouter
import app.paywall.TemptationResolver
import app.theme.ThemeManager
import authentication.AuthSessionStore
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PaywallResolver(val context: Context) {
    /**
     * Created on the first resolvePaywalls call; the cast means context must be an Application,
     * otherwise that first access throws ClassCastException.
     */
    private val sdk: TemptationResolver by lazy {
        TemptationResolver(
            context as Application,
            ActionRouter(context)
        )
    }
    fun resolvePaywalls(
        contentId: String,
        zoneId: String,
        contentType: ContentType?,
        accessLevel: String = "free",
        preferredTemplateType: PreferredTemplateType = PreferredTemplateType.NATIVE,
        apiKey: String = "YOUR_API_KEY"
    ): Flow<List<PaywallBundle>> {
        val userInfo = AuthSessionStore.getUserInfo()
        // Without a signed-in user, or without a subject, the request carries an empty user id.
        val userId = userInfo?.sub ?: ""

        // The appearance is read from the theme once here, so a theme change after this call does
        // not alter the request already made.
        val resolveRequest = ResolveRequest(
            zoneId = zoneId,
            apiKey = apiKey,
            userId = userId,
            contentId = contentId,
            contentType = contentType,
            accessLevel = accessLevel,
            appearance = getAppearanceAsTint(),
            preferredTemplateType = preferredTemplateType,
        )

        val flow = sdk.getWallTemplateFlow(resolveRequest)

        return flow.map { value ->
            val paywalls = mutableListOf<PaywallBundle>()
            // A failed result yields an empty list rather than an error, so collectors simply see
            // no paywalls; every bundle from one response shares its reducedContent flag and has
            // showPaywall set.
            value.getOrNull()?.let { resolveResponse ->
                resolveResponse.payWalls.forEach { payWall ->
                    paywalls.add(
                        PaywallBundle(
                            reducedContent = resolveResponse.reducedContent,
                            showPaywall = true,
                            payWallView = payWall.view,
                            paywallPosition = payWall.position.name
                        )
                    )
                }
            }
            paywalls
        }
    }

    companion object {
        /**
         * Maps the app's dark mode setting to the SDK appearance value.
         */
        fun getAppearanceAsTint(): Appearance {
            return if (ThemeManager.isDarkModeEnabled()) Appearance.DARK else Appearance.LIGHT
        }
    }
}
