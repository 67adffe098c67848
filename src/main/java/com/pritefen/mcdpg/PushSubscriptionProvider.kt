/*
 * Adapts the tag push use case to the MCDPGPushSubscriptionProvider interface. subscribe and
 * unsubscribe turn the use case's boolean outcome into Success(Unit) or a Failure. The
 * subscription-state flow is handed through from the use case unchanged. The class is also its own
 * CoroutineScope, built on a private Job.
 */
package com.pritefen.mcdpg

import app.tagpush.repository.TagPushUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

class PushSubscriptionProvider(
    private val tagPushUseCase: TagPushUseCase,
) : MCDPGPushSubscriptionProvider, CoroutineScope {
    /**
     * The scope's context holds only this Job, with no dispatcher.
     */
    private val job = Job()

    override suspend fun subscribe(
        namespace: MCDPGPushSubscriptionNamespace,
        urn: MCDPGTagUrn,
    ): MCDPGPushSubscriptionResult<Unit> {
        // The namespace is passed as is, while only the urn string is taken from the tag urn.
        val success = tagPushUseCase.updateTagSubscription(namespace, urn.urn)
        return if (success) {
            MCDPGPushSubscriptionResult.Success(Unit)
        } else {
            // The Throwable has no message or cause, so callers learn only that the use case
            // returned false.
            MCDPGPushSubscriptionResult.Failure(Throwable())
        }
    }

    override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
        val success = tagPushUseCase.removeTagSubscription(urn.urn)
        return if (success) {
            MCDPGPushSubscriptionResult.Success(Unit)
        } else {
            MCDPGPushSubscriptionResult.Failure(Throwable())
        }
    }

    override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> =
        tagPushUseCase.isTagSubscribedFlow(urn.urn)

    override val coroutineContext: CoroutineContext
        get() = job
}
