// Stand-in for io.piano.android.cxense.model.PageViewEvent of the Piano Cxense SDK (library not served):
// the builder members the project calls.
package io.piano.android.cxense.model

class PageViewEvent private constructor(
    val siteId: String,
    val location: String?,
    val referrer: String?,
    val contentId: String?,
    val eventId: String?,
    val newUser: Boolean,
    val customParameters: List<CustomParameter>,
    val customUserParameters: List<CustomParameter>,
    val externalUserIds: List<ExternalUserId>,
) {
    class Builder(private val siteId: String) {
        private var location: String? = null
        private var referrer: String? = null
        private var contentId: String? = null
        private var eventId: String? = null
        private var newUser: Boolean = false
        private val customParameters = mutableListOf<CustomParameter>()
        private val customUserParameters = mutableListOf<CustomParameter>()
        private val externalUserIds = mutableListOf<ExternalUserId>()

        fun location(location: String?) = apply { this.location = location }
        fun referrer(referrer: String?) = apply { this.referrer = referrer }
        fun contentId(contentId: String?) = apply { this.contentId = contentId }
        fun eventId(eventId: String?) = apply { this.eventId = eventId }
        fun newUser(newUser: Boolean) = apply { this.newUser = newUser }
        fun addCustomParameters(vararg parameters: CustomParameter) = apply { customParameters += parameters }
        fun addCustomUserParameters(vararg parameters: CustomParameter) = apply { customUserParameters += parameters }
        fun addExternalUserIds(vararg ids: ExternalUserId) = apply { externalUserIds += ids }

        /** A page view needs a location or a content id, as in the SDK. */
        fun build(): PageViewEvent {
            check(!location.isNullOrEmpty() || !contentId.isNullOrEmpty()) { "You should set url or content id" }
            return PageViewEvent(
                siteId, location, referrer, contentId, eventId, newUser,
                customParameters.toList(), customUserParameters.toList(), externalUserIds.toList(),
            )
        }
    }
}
