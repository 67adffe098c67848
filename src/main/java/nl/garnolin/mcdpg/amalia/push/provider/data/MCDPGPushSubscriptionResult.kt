/*
 * Success wraps data of type T; Failure, typed Nothing, fits a result of any T.
 */
package nl.garnolin.mcdpg.amalia.push.provider.data

sealed class MCDPGPushSubscriptionResult<out T> {
    data class Success<T>(val data: T) : MCDPGPushSubscriptionResult<T>()
    data class Failure(val e: Throwable) : MCDPGPushSubscriptionResult<Nothing>()
}
