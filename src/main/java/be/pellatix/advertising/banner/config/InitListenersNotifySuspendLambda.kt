/*
 * Calls every listener registered on the initializer with the init result, then clears the list so
 * each listener is notified once.
 */
package be.pellatix.advertising.banner.config

internal class InitListenersNotifySuspendLambda(
    private val initializer: SDKsInitializer,
    private val success: Boolean
) {
    suspend fun invokeSuspend() {
        val listeners = initializer.listeners

        for (element in listeners) {
            element.invoke(success)
        }

        initializer.listeners.clear()
    }
}
