/*
 * Passes tracked events to an optional listener through a rendezvous channel, drained by one
 * background coroutine. initialise(true) starts the drain, and any other value cancels the
 * channel, so later track calls return early.
 */
package tracking

import ads.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PerformanceTracker(
  private val listener: ((PerformanceEvent2) -> Unit)?,
  private val dispatchers: CoroutineDispatchers = CoroutineDispatchers.DEFAULT,
  private val scope: CoroutineScope = MainScope(),
) {
  private val channel = Channel<PerformanceEvent2>()

  fun initialise(enabled: Boolean?) {
    val listener = listener ?: return
    if (enabled == true) {
      scope.launch(dispatchers.background()) {
        for (event in channel) {
          listener.invoke(event)
        }
      }
    } else {
      channel.cancel()
    }
  }

  fun track(performanceEvent: PerformanceEvent2) {
    listener ?: return
    if (channel.isClosedForSend) return
    // Each send suspends until the drain loop receives the event, so events tracked before
    // initialise(true) wait in their launched coroutines.
    scope.launch(dispatchers.background()) { channel.send(performanceEvent) }
  }
}
