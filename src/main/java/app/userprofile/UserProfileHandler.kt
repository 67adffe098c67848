/*
 * Connects the app's consent, login and storage state to an external user-profile SDK. initialize
 * constructs InitConfigHandler with an environment, an event listener and remote-config options.
 * It then refreshes the external user ids each time the auth token flow emits. The other methods
 * go through InitConfigHandler.INSTANCE to push consent, set ids and read back ids and segments,
 * and any "dmoi" id seen is copied to StoreHelper.
 */
package app.userprofile

import android.content.Context
import app.extensions.isProductionFlag
import app.privacy.ConsentManager2
import app.remoteconfig.RemoteConfigUtils
import app.storage.StoreHelper
import authentication.AuthSessionStore
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.InitialisationOption
import be.pellatix.advertising.userprofile.config.Platform
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object UserProfileHandler {

    /**
     * Evaluated once, when the object is first used, so later remote config changes do not alter
     * the options; with both flags off the list is empty.
     */
    private val initOptions: List<InitialisationOption> = buildList {
        if (RemoteConfigUtils.getBooleanValue("FEATURE_USERPROFILE_INIT_OPTION_CLEAR_CACHE", "disabled")) {
            add(InitialisationOption.CLEAR_CACHE)
        }
        if (RemoteConfigUtils.getBooleanValue("FEATURE_USERPROFILE_INIT_OPTION_SHIPPED", "disabled")) {
            add(InitialisationOption.SHIPPED)
        }
    }

    private val sdkEventListener: ((UserProfileSdkEvent) -> Unit) = {
        when (it) {
            is UserProfileSdkEvent.UserIdsUpdated -> storeDmoi(it.userIds)
        }
    }

    private fun buildConsent() : UserProfileConsent {
        val consentState = ConsentManager2
        // hasFullConsent feeds both the second and third arguments, so those two always agree.
        return UserProfileConsent(
            consentState.isStoreAndAccessAllowed(),
            consentState.hasFullConsent(),
            consentState.hasFullConsent()
        )
    }

    private fun storeDmoi(userIds: Map<String, String>) {
        // Stores only when the key is present; a missing key leaves any earlier stored value
        // untouched.
        userIds["dmoi"]?.let {
            StoreHelper.store("dmoi", it)
        }
    }

    fun initialize(context: Context) {
        InitConfigHandler(context, Platform("brabantsdagblad"), if ("production".isProductionFlag()) Environment.PRODUCTION else Environment.ACCEPTANCE,
            sdkEventListener,
            initOptions
        )
        // collect suspends for as long as the token flow lasts, calling refreshUserIds on the main
        // dispatcher for every emitted value.
        MainScope().launch {
            AuthSessionStore.getTokenFlow().collect {
                refreshUserIds(context)
            }
        }
    }

    fun applyConsent() {
        InitConfigHandler.INSTANCE.userProfileSDK.consentManager.setConsent(buildConsent())
    }

    fun refreshUserIds(context: Context) {
        val userIds = mutableMapOf<String, String>()
        userIds["pw_id"] = ConsentManager2.getInstallId()
        // pw_id is always sent; gigya_id is added only when both the user info and its sub are
        // non-null.
        AuthSessionStore.getUserInfo()?.sub?.let {
            userIds["gigya_id"] = it
        }
        InitConfigHandler.INSTANCE.userProfileSDK.idManager.setExternalUserIds(userIds, context)
        // Reads the ids back from the SDK after setting them, so a dmoi value the SDK holds is
        // stored.
        storeDmoi(InitConfigHandler.INSTANCE.userProfileSDK.idManager.userIds)
    }

    fun getUserSegments() : Map<String, Set<String>> {
        return InitConfigHandler.INSTANCE.userProfileSDK.userSegmentsManager.segments()
    }

    fun getUserIds2() : Map<String, String> {
        return InitConfigHandler.INSTANCE.userProfileSDK.idManager.userIds
    }
}
