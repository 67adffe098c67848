package tracking

import com.snowplowanalytics.snowplow.controller.TrackerController
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Snowplow trackers the app has created, each registered as a provider.
 */
object TrackerRegistry {
    private val providers = CopyOnWriteArrayList<() -> TrackerController>()

    fun register(provider: () -> TrackerController) {
        providers.add(provider)
    }
}
