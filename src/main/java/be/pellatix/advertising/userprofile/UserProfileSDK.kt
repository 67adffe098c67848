/*
 * Bundles the four managers an initializer produces into one object. The constructor runs the
 * given initializer once, in init, and copies each manager out of the returned result into a
 * read-only field. Factory.create builds the default initializer from the optional event listener
 * unless the caller passes another.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent

class UserProfileSDK(
    applicationContext: Context,
    userProfileConfigs: List<UserProfileConfig>,
    userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<List<UserProfileConfig>>
) {
    val consentManager: ConsentManager
    val userSegmentsManager: be.pellatix.advertising.userprofile.base.UserSegmentsManager
    val eventsManager: EventsManager
    val idManager: IdManager

    init {
        // This is the only call to the initializer for this instance, and the four val fields can
        // be assigned only here.
        val userProfileSdk = userProfileInitializer.init(applicationContext, userProfileConfigs)
        consentManager = userProfileSdk.consentManager
        userSegmentsManager = userProfileSdk.userSegmentsManager
        eventsManager = userProfileSdk.eventsManager
        idManager = userProfileSdk.idManager
    }

    companion object Factory {
        /**
         * The default initializer is this package's UserProfileInitializer, built from
         * eventListener; when a caller supplies an initializer, eventListener is not used by this
         * method.
         */
        fun create(
            applicationContext: Context,
            userProfileConfigs: List<UserProfileConfig>,
            eventListener: ((UserProfileSdkEvent) -> Unit)?,
            userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<List<UserProfileConfig>> = UserProfileInitializer(eventListener)
        ): UserProfileSDK {
            return UserProfileSDK(applicationContext, userProfileConfigs, userProfileInitializer)
        }
    }
}
