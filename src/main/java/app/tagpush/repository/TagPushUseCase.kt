package app.tagpush.repository

import android.os.Build
import com.pritefen.push.PushPermissionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

class TagPushUseCase(
    private val tagPushRepository: TagPushRepository,
    private val tagPushNamespaceMapper: TagPushNamespaceMapper,
    private val pushPermissionManager: PushPermissionManager,
) {
    // With API level 28+ the notification state is observed as a flow.
    // If notifications aren't enabled, we just return the tag as unsubscribed.
    // If they are enabled, we return the tag status.
    //
    // Below API level 28, the notification state is checked for every emitted tag status.
    fun isTagSubscribedFlow(urn: String): Flow<MCDPGPushSubscriptionResult<Boolean>> =
        if (Build.VERSION.SDK_INT >= 28) {
            // combine waits until both flows have emitted once, then emits on every change of
            // either.
            combine(
                pushPermissionManager.notificationsEnabledFlow(),
                tagPushRepository.observeTagSubscribed(urn)
            ) { isEnabled, isSubscribed ->
                if (isEnabled) {
                    MCDPGPushSubscriptionResult.Success(isSubscribed)
                } else {
                    MCDPGPushSubscriptionResult.Success(false)
                }
            }
        } else {
            // Permission is read only when a tag status arrives, so a permission change alone
            // emits nothing.
            object : Flow<MCDPGPushSubscriptionResult.Success<Boolean>> {
                override suspend fun collect(collector: FlowCollector<MCDPGPushSubscriptionResult.Success<Boolean>>) {
                    tagPushRepository.observeTagSubscribed(urn).collect {
                        collector.emit(
                            if (!pushPermissionManager.areNotificationsEnabled()) {
                                MCDPGPushSubscriptionResult.Success(false)
                            } else {
                                MCDPGPushSubscriptionResult.Success(it)
                            }
                        )
                    }
                }
            }
        }

    /**
     * With notifications off this asks for permission and returns false without changing the tag.
     * If permission is granted, the caller must call again.
     */
    suspend fun updateTagSubscription(
        namespace: MCDPGPushSubscriptionNamespace,
        urn: String
    ): Boolean = if (pushPermissionManager.areNotificationsEnabled()) {
        val mappedNamespace = tagPushNamespaceMapper.map(namespace)
        tagPushRepository.setTagSubscribed(mappedNamespace, urn)
    } else {
        pushPermissionManager.requestPermission()
        false
    }

    /**
     * Unlike isTagSubscribedFlow, this ignores whether notifications are enabled, so it can report
     * true while pushes are off.
     */
    suspend fun isTagSubscribed(urn: String) = tagPushRepository.isSubscribed(urn)

    /** Unsubscribes from the tag; true once the backend accepted it and it left storage. */
    suspend fun removeTagSubscription(urn: String) = tagPushRepository.unsubscribe(urn)
}
