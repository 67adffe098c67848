/*
 * Converts a push subscription namespace into the matching TagPushCategory, one to one.
 */
package app.tagpush.repository

import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

class TagPushNamespaceMapper {
    /**
     * The when has no else branch, so a new namespace value stops compilation until it gets a
     * branch.
     */
    fun map(mcDPGNamespace: MCDPGPushSubscriptionNamespace): TagPushCategory = when (mcDPGNamespace) {
        MCDPGPushSubscriptionNamespace.Audio -> TagPushCategory.AUDIO
        MCDPGPushSubscriptionNamespace.Video -> TagPushCategory.VIDEO
        MCDPGPushSubscriptionNamespace.Games -> TagPushCategory.GAMES
    }
}
