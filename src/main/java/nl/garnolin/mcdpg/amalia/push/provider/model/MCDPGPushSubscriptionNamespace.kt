package nl.garnolin.mcdpg.amalia.push.provider.model

/**
 * The kind of content a push subscription belongs to, so the host app can file the tag under the
 * matching push category.
 */
enum class MCDPGPushSubscriptionNamespace {
    Audio,
    Video,
    Games,
}
