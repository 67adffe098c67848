/*
 * Links the device's default Cxense user to each external identity carried in a link-users event.
 * Every usable parameter becomes its own link request through the SDK, and the callback only logs
 * the outcome.
 */
package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier
import be.pellatix.advertising.userprofile.base.EventHandler
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.LoadCallback
import io.piano.android.cxense.model.UserIdentity

/**
 * Linking Cxense user with the external user.
 */
class CxenseLinkUserEventHandler(
    private val cxenseSdk: CxenseSdk,
    private val logger: Logger = Logger
) : EventHandler<UserProfileEvent.LinkUsers> {

    override fun handleEvent(event: UserProfileEvent.LinkUsers) {
        // Without a default user id there is nothing to link to, so the whole event is dropped.
        val userId = cxenseSdk.defaultUserId ?: return
        // For example, {method=link, email=, crm=42} leaves only crm=42, which produces a single
        // link request.
        val data = event.parameters.filterNot { it.key == "method" }
            .filter { it.value.isNotEmpty() }

        // Each potential user identity is linked in a separate request.
        data.asSequence()
            .map { CxenseUserIdentifier.asUserIdentity(it.value, it.key) }
            .toList()
            .forEach { externalUserIdentity ->
                logger.d("Linking with external user id: $externalUserIdentity")
                // The callback is the only place the result is seen; nothing is retried or
                // reported back to the caller.
                cxenseSdk.addUserExternalLink(
                    userId,
                    externalUserIdentity,
                    object : LoadCallback<UserIdentity> {
                        override fun onSuccess(data: UserIdentity) {
                            logger.d("User linked successfully")
                        }

                        override fun onError(throwable: Throwable) {
                            logger.e("Unable to link user: ${throwable.message}", throwable)
                        }
                    }
                )
            }
    }
}
